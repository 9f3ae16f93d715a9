/*
 * Java owner of a native recognition-progress struct, allocated by the public constructor and
 * freed by release on finalization. FsmiFacade.setProgressResult passes it to native code through
 * getCPtr.
 */
package com.brimeto.fsr.jni;

public class RecognitionProgress {
    private transient long nativePointer;
    protected transient boolean owned = true;

    private RecognitionProgress(long cPtr) {
        nativePointer = cPtr;
    }

    protected static long getCPtr(RecognitionProgress obj) {
        return (obj == null) ? 0 : obj.nativePointer;
    }

    protected void finalize() {
        release();
    }

    /**
     * Deletes the struct only while owned is true and then zeroes the pointer, so repeated calls
     * do nothing.
     */
    private synchronized void release() {
        if (nativePointer != 0) {
            if (owned) {
                owned = false;
                FSMIJNI.delete_TFSR_RecognitionProgress(nativePointer);
            }
            nativePointer = 0;
        }
    }

    public final long getCount() {
        return FSMIJNI.TFSR_RecognitionProgress_count_get(nativePointer, this);
    }

    public final ResultInfo getResult() {
        long cPtr = FSMIJNI.TFSR_RecognitionProgress_result_get(nativePointer, this);
        // A zero pointer gives null. Otherwise the ResultInfo has owned set to false, so
        // finalizing it never frees the memory it points at.
        return (cPtr == 0) ? null : new ResultInfo(cPtr, false);
    }

    public RecognitionProgress() {
        this(FSMIJNI.new_TFSR_RecognitionProgress());
    }

}

/*--------------End of RecognitionProgress.java--------------*/
