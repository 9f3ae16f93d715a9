/*
 * Enum-like engine states with explicit codes from 0 to 144, which fromCode looks up from native
 * integers, as StateInfo.getFsrState does.
 */
package com.brimeto.fsr.jni;

public final class StateCode {
	private final int code;
	private final String name;

	public final String toString() {
		return this.name;
	}

	public static StateCode fromCode(int code) {
		// Only StateNone (0) passes the fast-path test, since every other code exceeds its index.
		// For example, 5 finds StateFeature (49) in values[5], falls through and throws.
		if ((code < values.length) && (code >= 0) && (values[code].code == code) ) {
			return values[code];
		}
		// Finds codes 16 and above by linear search; for example, 48 gives StateStart after five
		// comparisons.
		for (int i=0; i < values.length; i++) {
			if (values[i].code == code) {
				return values[i];
			}
		}
		throw new IllegalArgumentException("No enum " + StateCode.class + " with value " + code);
	}

	private StateCode(String name, int code) {
		this.name = name;
		this.code = code;
		// nextOrdinal is set here, but its own initializer later resets it to 0.
		nextOrdinal = code + 1;
	}

	public final static StateCode StateNone = new StateCode("EFSR_StateNone", 0);
	public final static StateCode StateIdle = new StateCode("EFSR_StateIdle", 16);
	public final static StateCode StateWait = new StateCode("EFSR_StateWait", 17);
	public final static StateCode StateReady = new StateCode("EFSR_StateReady", 32);
	public final static StateCode StateStart = new StateCode("EFSR_StateStart", 48);
	public final static StateCode StateFeature = new StateCode("EFSR_StateFeature", 49);
	public final static StateCode StateStop = new StateCode("EFSR_StateStop", 50);
	public final static StateCode StateResult = new StateCode("EFSR_StateResult", 52);
	public final static StateCode StateCancel = new StateCode("EFSR_StateCancel", 64);
	public final static StateCode StateAbort = new StateCode("EFSR_StateAbort", 144);

	private static StateCode[] values = {
		StateNone,
		StateIdle,
		StateWait,
		StateReady,
		StateStart,
		StateFeature,
		StateStop,
		StateResult,
		StateCancel,
		StateAbort,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of StateCode.java--------------*/
