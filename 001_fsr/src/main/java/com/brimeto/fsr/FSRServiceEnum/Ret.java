package com.brimeto.fsr.FSRServiceEnum;

/**
 * Result of a service request; mirrors the engine's return codes in the same order.
 */
public enum Ret {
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
	ErrorUnknown;
}
