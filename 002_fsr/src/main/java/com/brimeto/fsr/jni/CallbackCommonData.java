/*
 * Wraps a native callback data object by its pointer and reads its recognition type and return
 * code through FSMIJNI. finalize calls release, which deletes the object only when owned.
 */
package com.brimeto.fsr.jni;

public class CallbackCommonData {
	private transient long handle;
	protected transient boolean owned;

	/**
	 * When owned is false, release only zeroes handle and leaves the native object alive.
	 */
	protected CallbackCommonData(long handle, boolean owned) {
		this.owned = owned;
		this.handle = handle;
	}

	@Override
	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (handle != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSMIF_CallbackCommonData(handle);
			}
			handle = 0;
		}
	}

	public final RecognitionType getType() {
		return RecognitionType.fromValue(FSMIJNI.TFSMIF_CallbackCommonData_aType_get(handle, this));
	}

	public final ReturnCode getResult() {
		return ReturnCode.fromCode(FSMIJNI.TFSMIF_CallbackCommonData_aRet_get(handle, this));
	}

	// C++ のコンストラクタを呼び出す
	public CallbackCommonData() {
		this(FSMIJNI.new_TFSMIF_CallbackCommonData(), true);
	}

}
