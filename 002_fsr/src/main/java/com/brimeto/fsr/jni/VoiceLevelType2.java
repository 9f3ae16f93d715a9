package com.brimeto.fsr.jni;

public final class VoiceLevelType2 {
	private final int code;
	private final String name;

	public final int getCode() {
		return code;
	}

	public final String toString() {
		return this.name;
	}

	private VoiceLevelType2(String name) {
		this.name = name;
		// Codes follow declaration order: VoiceLevelRms 0, VoiceLevelLinear 1. getCode() exposes
		// them, so reordering the constants changes these values.
		this.code = nextOrdinal++;
	}

	public final static VoiceLevelType2 VoiceLevelRms = new VoiceLevelType2
		("EFSR_VoiceLevelTypeRMS");
	public final static VoiceLevelType2 VoiceLevelLinear = new VoiceLevelType2
		("EFSR_VoiceLevelTypeLinear");

	private static VoiceLevelType2[] values = {
		VoiceLevelRms,
		VoiceLevelLinear,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of VoiceLevelType2.java--------------*/
