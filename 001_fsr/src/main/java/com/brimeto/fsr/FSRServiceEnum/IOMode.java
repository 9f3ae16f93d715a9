/*
 * Two input modes, ModePcmMic and ModePcmFile; copyValues returns a cloned array.
 */
package com.brimeto.fsr.FSRServiceEnum;

public enum IOMode {
	ModePcmMic,
	ModePcmFile,
	;
	public static IOMode[] copyValues() {
		return values().clone();
	}
}
