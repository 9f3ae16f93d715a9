package com.brimeto.fsr.FSRServiceEnum;

/**
 * Noise reduction type.
 */
public enum NRType {
	NONE,
	LOW_POWER,
	DEFAULT;
}
