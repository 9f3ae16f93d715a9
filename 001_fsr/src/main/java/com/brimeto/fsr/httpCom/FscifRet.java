/*
 * Result codes from FsrCom calls, which FSCIF converts into short codes.
 */
package com.brimeto.fsr.httpCom;

public enum FscifRet {
	RetOk,
	RetASync,
	ErrorParameter,
	ErrorOperation,
	ErrorTimeout,
	ErrorMemory,
	ErrorNetwork,
	ErrorNoResource,
	ErrorAbnormal
}
