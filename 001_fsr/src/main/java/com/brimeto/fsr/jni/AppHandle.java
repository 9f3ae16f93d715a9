package com.brimeto.fsr.jni;

/**
 * Owns its native handle from creation. release frees it at most once and then zeroes the pointer,
 * so later calls do nothing.
 */
public class AppHandle {
    protected boolean ownsNative = true;
    private long nativePtr;

    private AppHandle(long nativeHandle) {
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
                FSMIJNI.delete_TFSMIF_AppHandle(nativePtr);
            }
            this.nativePtr = 0;
        }
    }

    public AppHandle() {
        this(FSMIJNI.new_TFSMIF_AppHandle());
    }
}
