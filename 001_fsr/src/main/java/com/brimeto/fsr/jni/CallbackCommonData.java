package com.brimeto.fsr.jni;

/**
 * Ownership is set per instance. The public constructor allocates and owns the data, while the
 * protected one takes the caller's flag as given.
 */
public class CallbackCommonData {
    protected boolean ownsNative = false;
    private long nativePtr;

    protected CallbackCommonData(long nativeHandle, boolean ownNativeMemory) {
        ownsNative = ownNativeMemory;
        nativePtr = nativeHandle;
    }

    @Override
    protected void finalize() {
        release();
    }

    /**
     * Synchronized, and clears ownsNative and the pointer together, so the native block is deleted
     * at most once even if release runs again.
     */
    private synchronized void release() {
        if (nativePtr != 0) {
            if (ownsNative) {
                ownsNative = false;
                FSMIJNI.delete_TFSMIF_CallbackCommonData(nativePtr);
            }
            nativePtr = 0;
        }
    }

    public final BackendId getType() {
        return BackendId.fromValue(FSMIJNI.TFSMIF_CallbackCommonData_aType_get(nativePtr, this));
    }

    public final NativeReturn getResult() {
        return NativeReturn.fromValue(FSMIJNI.TFSMIF_CallbackCommonData_aRet_get(nativePtr, this));
    }

    public CallbackCommonData() {
        this(FSMIJNI.new_TFSMIF_CallbackCommonData(), true);
    }
}
