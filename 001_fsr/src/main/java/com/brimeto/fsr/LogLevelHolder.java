package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.LogLevel;

/** 
 * Holder class of LogLevel constant 
 */
public class LogLevelHolder{

	/** holds the LogLevel constant */
	static LogLevel logLevel = LogLevel.None;
}
