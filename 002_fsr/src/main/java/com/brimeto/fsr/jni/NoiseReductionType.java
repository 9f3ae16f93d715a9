/*
 * Enum-like noise reduction choices whose integer codes, read through getCode, come from
 * declaration order: NrTypeDefault is 0, NrTypeLowPower 1 and NrTypeNone 2. Reordering or
 * inserting a constant changes the code of every constant after it.
 */
package com.brimeto.fsr.jni;

public final class NoiseReductionType {
	private final int code;
	private final String name;

	public final int getCode() {
		return code;
	}

	public final String toString() {
		return this.name;
	}

	private NoiseReductionType(String name) {
		this.name = name;
		this.code = nextOrdinal++;
	}

	public final static NoiseReductionType NrTypeDefault = new NoiseReductionType
		("EFSR_NRTypeDefault");
	public final static NoiseReductionType NrTypeLowPower = new NoiseReductionType
		("EFSR_NRTypeLowPower");
	public final static NoiseReductionType NrTypeNone = new NoiseReductionType
		("EFSR_NRTypeNone");

	private static NoiseReductionType[] values = {
		NrTypeDefault,
		NrTypeLowPower,
		NrTypeNone,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of NoiseReductionType.java--------------*/
