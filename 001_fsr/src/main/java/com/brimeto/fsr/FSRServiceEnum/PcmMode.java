package com.brimeto.fsr.FSRServiceEnum;

public enum PcmMode {
	ModePcmMic,
	ModePcmFile,
	;
	/**
	 * Callers get their own array, and writes to it never reach the enum.
	 */
	public static PcmMode[] copyValues() {
		return (PcmMode[]) values().clone();
	}
}
