package com.brimeto.fsr.jni;

public final class VadType2 {
	private final int code;
	private final String name;

	public final int getCode() {
		return code;
	}

	public final String toString() {
		return this.name;
	}

	private VadType2(String name) {
		this.name = name;
		// Codes follow declaration order: VadTypeNormal 0, VadTypeLight 1. Reordering the
		// constants changes what getCode() returns.
		this.code = nextOrdinal++;
	}

	public final static VadType2 VadTypeNormal = new VadType2("EFSR_VadTypeNormal");
	public final static VadType2 VadTypeLight = new VadType2("EFSR_VadTypeLight");

	private static VadType2[] values = {
		VadTypeNormal,
		VadTypeLight,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of VadType2.java--------------*/
