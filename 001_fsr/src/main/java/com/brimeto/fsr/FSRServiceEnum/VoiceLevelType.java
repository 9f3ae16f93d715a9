package com.brimeto.fsr.FSRServiceEnum;

/**
 * How the voice level is measured.
 */
public enum VoiceLevelType {
	RMS,
	LINEAR;
}
