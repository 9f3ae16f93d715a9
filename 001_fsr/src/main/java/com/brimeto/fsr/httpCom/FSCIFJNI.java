package com.brimeto.fsr.httpCom;

/**
 *   FSCIF completion native functions.<br>
 *   FSCIF hands each asynchronous result of an FsrCom instance back to the engine through these
 *   functions. The library is loaded by the service classes, not by this class.
 */
public class FSCIFJNI {
	/**
	 * Reset completion.
	 *
	 * @param jarg1 FSR handle
	 * @param jarg2 FSCIF result code
	 */
	public final static native void fscifCompleteReset(long jarg1, short jarg2);

	/**
	 * Connect completion.
	 *
	 * @param jarg1 FSR handle
	 * @param jarg2 FSCIF result code
	 */
	public final static native void fscifCompleteConnect(long jarg1, short jarg2);

	/**
	 * Disconnect completion.
	 *
	 * @param jarg1 FSR handle
	 * @param jarg2 FSCIF result code
	 */
	public final static native void fscifCompleteDisconnect(long jarg1, short jarg2);

	/**
	 * Response completion.
	 *
	 * @param jarg1 FSR handle
	 * @param jarg2 FSCIF result code
	 * @param jarg3 Response data (may be null)
	 */
	public final static native void fscifCompleteResponse(long jarg1, short jarg2, byte[] jarg3);

	/**
	 * Abort notification.
	 *
	 * @param jarg1 FSR handle
	 * @param jarg2 FSCIF result code
	 */
	public final static native void fscifNotifyAbort(long jarg1, short jarg2);
}
