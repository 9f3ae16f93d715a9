/*
 * Enum-like return codes for every FsmiFacade call; fromCode turns each native integer result into
 * one of these constants. Codes come from declaration order, from RetOk at 0 through ErrorUnknown
 * at 16, and values lists the constants in that same order.
 */
package com.brimeto.fsr.jni;

public final class ReturnCode {
	private final int code;
	private final String name;

	public final int getCode() {
		return code;
	}

	public final String toString() {
		return this.name;
	}

	public static ReturnCode fromCode(int code) {
		// Because values[i].code equals i for every constant, any code from 0 to 16 is answered
		// here; for example, 10 gives ErrorHandle.
		if ((code < values.length) && (code >= 0) && (values[code].code == code) ) {
			return values[code];
		}
		// Reached only for codes outside 0..16, where no constant matches, so this scan always
		// ends in the exception below.
		for (int i=0; i < values.length; i++) {
			if (values[i].code == code) {
				return values[i];
			}
		}
		// This exception propagates out of whichever FsmiFacade method made the native call.
		throw new IllegalArgumentException("No enum " + ReturnCode.class + " with value " + code);
	}

	private ReturnCode(String name) {
		this.name = name;
		// nextCode is at its default of 0 while the constants are built, and its own initializer
		// runs after them.
		this.code = nextCode++;
	}

	/**
	 * Inserting or reordering a constant shifts the code of every later constant.
	 */
	public final static ReturnCode RetOk = new ReturnCode("EFSR_RetOk");
	public final static ReturnCode RetASync = new ReturnCode("EFSR_RetASync");
	public final static ReturnCode ErrorAbort = new ReturnCode("EFSR_ErrorAbort");
	public final static ReturnCode ErrorMemory = new ReturnCode("EFSR_ErrorMemory");
	public final static ReturnCode ErrorParameter = new ReturnCode("EFSR_ErrorParameter");
	public final static ReturnCode ErrorOperation = new ReturnCode("EFSR_ErrorOperation");
	public final static ReturnCode ErrorNoResource = new ReturnCode("EFSR_ErrorNoResource");
	public final static ReturnCode ErrorTimeout = new ReturnCode("EFSR_ErrorTimeout");
	public final static ReturnCode ErrorFormat = new ReturnCode("EFSR_ErrorFormat");
	public final static ReturnCode ErrorIllegalModel = new ReturnCode("EFSR_ErrorIllegalModel");
	public final static ReturnCode ErrorHandle = new ReturnCode("EFSR_ErrorHandle");
	public final static ReturnCode ErrorNoData = new ReturnCode("EFSR_ErrorNoData");
	public final static ReturnCode ErrorTooManyData = new ReturnCode("EFSR_ErrorTooManyData");
	public final static ReturnCode ErrorInvalidData = new ReturnCode("EFSR_ErrorInvalidData");
	public final static ReturnCode ErrorProtocol = new ReturnCode("EFSR_ErrorProtocol");
	public final static ReturnCode ErrorAbnormal = new ReturnCode("EFSR_ErrorAbnormal");
	public final static ReturnCode ErrorUnknown = new ReturnCode("EFSR_ErrorUnknown");

	private static ReturnCode[] values = {
		RetOk,
		RetASync,
		ErrorAbort,
		ErrorMemory,
		ErrorParameter,
		ErrorOperation,
		ErrorNoResource,
		ErrorTimeout,
		ErrorFormat,
		ErrorIllegalModel,
		ErrorHandle,
		ErrorNoData,
		ErrorTooManyData,
		ErrorInvalidData,
		ErrorProtocol,
		ErrorAbnormal,
		ErrorUnknown,
	};
	private static int nextCode = 0;
}

/*--------------End of ReturnCode.java--------------*/
