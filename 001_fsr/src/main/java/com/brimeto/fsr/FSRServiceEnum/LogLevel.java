/*
 * Three log levels, None, Normal and Debug, with no methods.
 */
package com.brimeto.fsr.FSRServiceEnum;

public enum LogLevel {
	None,
	Normal,
	Debug;
}
