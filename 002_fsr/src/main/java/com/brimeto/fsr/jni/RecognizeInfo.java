/*
 * Java wrapper over a native recognition struct that exposes its state, timings, count and result.
 * Unlike most wrappers here, ownership is set per instance: the public constructor allocates and
 * owns the struct, while the protected constructor can wrap an existing pointer without ever
 * freeing it.
 */
package com.brimeto.fsr.jni;

public class RecognizeInfo {
	private transient long nativePointer;
	protected transient boolean owned;

	protected RecognizeInfo(long cPtr, boolean cMemoryOwn) {
		owned = cMemoryOwn;
		nativePointer = cPtr;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_Recognize(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public final ResultCode getResultState() {
        // ResultCode.fromCode throws IllegalArgumentException for a state code not in its table,
        // for example 1.
        return ResultCode.fromCode(FSMIJNI.TFSR_Recognize_resultState_get(nativePointer, this));
    }

	public final long getResponseTime() {
       return FSMIJNI.TFSR_Recognize_responseTime_get(nativePointer, this);
    }

	public final long getSpeechTime() {
       return FSMIJNI.TFSR_Recognize_speechTime_get(nativePointer, this);
    }

	public final long getCount() {
       return FSMIJNI.TFSR_Recognize_count_get(nativePointer, this);
    }

	public final ResultInfo getResult() {
		long cPtr = FSMIJNI.TFSR_Recognize_result_get(nativePointer, this);
              return (cPtr == 0) ? null : new ResultInfo(cPtr, false);
    }

	public RecognizeInfo() {
		this(FSMIJNI.new_TFSR_Recognize(), true);
	}
}

/*--------------End of RecognizeInfo.java--------------*/
