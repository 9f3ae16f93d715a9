/*
 * Enum-like recognition result states with explicit, non-consecutive codes ranging from 11 down to
 * -10, which fromCode maps back from native integers.
 */
package com.brimeto.fsr.jni;

public final class ResultCode {
	private final int code;
	private final String name;

	public final String toString() {
		return this.name;
	}

	public static ResultCode fromCode(int code) {
		// The fast path works only where a constant's code equals its index. For example, 0 hits
		// ResultNormal at values[0], but 1 finds ResultExec (11) there, falls to the scan, finds
		// nothing and throws.
		if ((code < values.length) && (code >= 0) && (values[code].code == code) ) {
			return values[code];
		}
		// Codes outside 0..8, such as 11 or -3, skip the fast path and are found here by linear
		// search.
		for (int i=0; i < values.length; i++) {
			if (values[i].code == code) {
				return values[i];
			}
		}
		throw new IllegalArgumentException("No enum " + ResultCode.class + " with value " + code);
	}

	private ResultCode(String name, int code) {
		this.name = name;
		this.code = code;
		// nextOrdinal is set to code + 1 here, but its own initializer resets it to 0 after all
		// constants are built.
		nextOrdinal = code + 1;
	}

	public final static ResultCode ResultNormal = new ResultCode("EFSR_ResultNormal", 0);
	public final static ResultCode ResultExec = new ResultCode("EFSR_ResultExec", 11);
	public final static ResultCode ResultNoData = new ResultCode("EFSR_ResultNoData", -1);
	public final static ResultCode ResultTimeout = new ResultCode("EFSR_ResultTimeout", -2);
	public final static ResultCode ResultNetworkTimeout = new ResultCode
		("EFSR_ResultNetworkTimeout", -3);
	public final static ResultCode ResultInvalidServiceId = new ResultCode
		("EFSR_ResultInvalidServiceID", -4);
	public final static ResultCode ResultBackendBusy = new ResultCode
		("EFSR_ResultBackendBusy", -5);
	public final static ResultCode ResultBackendError = new ResultCode
		("EFSR_ResultBackendError", -6);
	public final static ResultCode ResultError = new ResultCode("EFSR_ResultError", -10);

	private static ResultCode[] values = {
		ResultNormal,
		ResultExec,
		ResultNoData,
		ResultTimeout,
		ResultNetworkTimeout,
		ResultInvalidServiceId,
		ResultBackendBusy,
		ResultBackendError,
		ResultError,
	};
	private static int nextOrdinal = 0;
}

/*--------------End of ResultCode.java--------------*/
