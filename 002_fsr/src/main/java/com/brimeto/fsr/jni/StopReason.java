/*
 * Enum-like stop reasons numbered by declaration order: StopTimeout is 0 and StopNoVoice is 1.
 * nextOrdinal is reset to 0 after both constants are built.
 */
package com.brimeto.fsr.jni;

public final class StopReason {
	private final int code;
	private final String name;

	public final String toString() {
		return this.name;
	}

	private StopReason(String name) {
		this.name = name;
		this.code = nextOrdinal++;
	}

	public final static StopReason StopTimeout = new StopReason("EFSR_StopTimeout");
	public final static StopReason StopNoVoice = new StopReason("EFSR_StopNoVoice");

	private static StopReason[] values = {
		StopTimeout,
		StopNoVoice,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of StopReason.java--------------*/
