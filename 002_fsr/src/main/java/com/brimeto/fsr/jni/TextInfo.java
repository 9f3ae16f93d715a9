/*
 * Java owner of a native text struct: the public constructor allocates it, and release frees it on
 * finalization. It has no accessors and no getCPtr.
 */
package com.brimeto.fsr.jni;

public class TextInfo {
	private transient long nativePointer;
	protected transient boolean owned = true;

	private TextInfo(long cPtr) {
		nativePointer = cPtr;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_TextInfo(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public TextInfo() {
		this(FSMIJNI.new_TFSR_TextInfo());
	}
}

/*--------------End of TextInfo.java--------------*/
