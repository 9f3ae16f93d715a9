/*
 * Enum-like vad types numbered by declaration order, read through getCode: VadTypeNormal is 0 and
 * VadTypeLight is 1. nextOrdinal is reset to 0 once both constants exist.
 */
package com.brimeto.fsr.jni;

public final class VadTypeCode {
	private final int code;
	private final String name;

	public final int getCode() {
		return code;
	}

	public final String toString() {
		return this.name;
	}

	private VadTypeCode(String name) {
		this.name = name;
		this.code = nextOrdinal++;
	}

	public final static VadTypeCode VadTypeNormal = new VadTypeCode("EFSR_VadTypeNormal");
	public final static VadTypeCode VadTypeLight = new VadTypeCode("EFSR_VadTypeLight");

	private static VadTypeCode[] values = {
		VadTypeNormal,
		VadTypeLight,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of VadTypeCode.java--------------*/
