/*
 * Wraps a native object created through FSMIJNI by its pointer; finalize calls release, which
 * deletes the object at most once and then zeroes handle.
 */
package com.brimeto.fsr.jni;

public class AppHandle {
	private transient long handle;
	protected transient boolean owned = true;

	private AppHandle(long handle) {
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
				FSMIJNI.delete_TFSMIF_AppHandle(handle);
			}
			handle = 0;
		}
	}

	// C++ のコンストラクタを呼び出す
	public AppHandle() {
		this(FSMIJNI.new_TFSMIF_AppHandle());
	}
}
