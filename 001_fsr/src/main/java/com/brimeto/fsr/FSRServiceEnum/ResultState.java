package com.brimeto.fsr.FSRServiceEnum;

/**
 * State of a recognition result.
 */
public enum ResultState {
	NORMAL,
	NODATA,
	TIMEOUT,
	NETWORK_TIMEOUT,
	INVALID_SERVICEID,
	BACKEND_BUSY,
	BACKEND_ERROR,
	ERROR,
	CANCEL;
}
