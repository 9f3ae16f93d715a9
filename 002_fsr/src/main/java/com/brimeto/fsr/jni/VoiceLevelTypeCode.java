/*
 * Enum-like voice level types numbered by declaration order, read through getCode: VoiceLevelRms
 * is 0 and VoiceLevelLinear is 1. nextOrdinal's own initializer runs after both constants and
 * resets it to 0.
 */
package com.brimeto.fsr.jni;

public final class VoiceLevelTypeCode {
	private final int code;
	private final String name;

	public final int getCode() {
		return code;
	}

	public final String toString() {
		return this.name;
	}

	private VoiceLevelTypeCode(String name) {
		this.name = name;
		this.code = nextOrdinal++;
	}

	public final static VoiceLevelTypeCode VoiceLevelRms = new VoiceLevelTypeCode
		("EFSR_VoiceLevelTypeRMS");
	public final static VoiceLevelTypeCode VoiceLevelLinear = new VoiceLevelTypeCode
		("EFSR_VoiceLevelTypeLinear");

	private static VoiceLevelTypeCode[] values = {
		VoiceLevelRms,
		VoiceLevelLinear,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of VoiceLevelTypeCode.java--------------*/
