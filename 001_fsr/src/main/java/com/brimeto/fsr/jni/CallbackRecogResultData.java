/*
 * Wraps a native recognition-result record and reaches it only through FSMIJNI calls that take the
 * stored pointer. The public constructor allocates a record that this object owns, while the
 * protected one may wrap a borrowed pointer. Finalization runs the synchronized release, which
 * deletes owned memory once and then zeroes the pointer.
 */
package com.brimeto.fsr.jni;

public class CallbackRecogResultData {
    protected boolean ownsNative = false;
    private long nativePtr;

    protected CallbackRecogResultData(long nativeHandle, boolean ownNativeMemory) {
        ownsNative = ownNativeMemory;
        nativePtr = nativeHandle;
    }

    @Override
    protected void finalize() {
        release();
    }

    private synchronized void release() {
        if (nativePtr != 0) {
            if (ownsNative) {
                // Ownership is cleared before the delete, so a repeated release cannot free the
                // same record twice.
                ownsNative = false;
                FSMIJNI.delete_TFSMIF_CallbackRecogResultData(nativePtr);
            }
            nativePtr = 0;
        }
    }

    public final RecognitionType getType() {
        return RecognitionType.fromValue(FSMIJNI.TFSMIF_CallbackRecogResultData_aType_get(nativePtr, this));
    }

    public final RecognizeInfo getResultInfo() {
        long cPtr = FSMIJNI.TFSMIF_CallbackRecogResultData_aResultInfo_get(nativePtr, this);
        // A zero native pointer yields null; any other pointer is wrapped with the ownership flag
        // set to false.
        return cPtr == 0 ? null : new RecognizeInfo(cPtr, false);
    }

    public CallbackRecogResultData() {
        this(FSMIJNI.new_TFSMIF_CallbackRecogResultData(), true);
    }
}
