package com.brimeto.fsr.FSRServiceEnum;

/**
 * Voice activity detection type.
 */
public enum VadType {
	NORMAL,
	LIGHT;
}
