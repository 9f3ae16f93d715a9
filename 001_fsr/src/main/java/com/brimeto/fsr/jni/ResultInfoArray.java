package com.brimeto.fsr.jni;

/**
 * ownsNative starts false and nothing here sets it, so release never deletes the native array.
 */
public class ResultInfoArray {
    protected boolean ownsNative = false;
    private long nativePtr;

    protected ResultInfoArray(long nativeHandle) {
        this.nativePtr = nativeHandle;
    }

    @Override
    protected void finalize() {
        release();
    }

    private synchronized void release() {
        if (this.nativePtr != 0) {
            if (ownsNative) {
                ownsNative = false;
                FSMIJNI.delete_ResultInfoArray(nativePtr);
            }
            this.nativePtr = 0;
        }
    }

    /**
     * The index is passed on unchecked. Each item wrapper is built with the ownership flag true.
     */
    public final ResultInfo getItem(int index) {
        long temp_resultInfoArray = FSMIJNI.ResultInfoArray_getitem(this.nativePtr, this, index);
        ResultInfo temp_ResultInfo = new ResultInfo(temp_resultInfoArray, true);
        return temp_ResultInfo;
    }

    /**
     * Returns null when the native lookup yields 0.
     */
    public static ResultInfoArray fromPointer(ResultInfo Ptr) {
        long cPtr = FSMIJNI.ResultInfoArray_frompointer(ResultInfo.getPointer(Ptr), Ptr);
        return cPtr == 0 ? null : new ResultInfoArray(cPtr);
    }
}
