/*
 * Wrapper over a native result struct that exposes its binary length and number info. Instances
 * made by the public constructor own and free their struct; those made by the RecognizeInfo and
 * RecognitionProgress getters have owned set to false and only drop the pointer.
 */
package com.brimeto.fsr.jni;

public class ResultInfo {
	private transient long nativePointer;
	protected transient boolean owned;

	protected ResultInfo(long cPtr, boolean cMemoryOwn) {
		owned = cMemoryOwn;
		nativePointer = cPtr;
	}

	protected static long getCPtr(ResultInfo obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_ResultInfo(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public ResultInfo() {
		this(FSMIJNI.new_TFSR_ResultInfo(), true);
	}

	public final long getBinaryLength() {
       return FSMIJNI.TFSR_ResultInfo_binaryLength_get(nativePointer, this);
    }

	public final int getNumberInfo() {
       return FSMIJNI.TFSR_ResultInfo_numberInfo_get(nativePointer, this);
    }
}

/*--------------End of ResultInfo.java--------------*/
