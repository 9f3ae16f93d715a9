package com.brimeto.fsr.device;

/**
 * Wraps a native handle pointer. Only a handle created with owned true deletes the native object.
 */
public class AudioHandle {
    private long cPtr;
    protected boolean owned;

    protected AudioHandle(long cPtr, boolean owned) {
        this.owned = owned;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(AudioHandle handle) {
        return handle == null ? 0L : handle.cPtr;
    }

    @Override
    protected void finalize() {
        this.release();
    }

    /**
     * Synchronized, and zeroes cPtr afterwards, so the native delete runs at most once however
     * often release is called.
     */
    private synchronized void release() {
        if (this.cPtr != 0L) {
            if (this.owned) {
                this.owned = false;
                FSRAUDIFJNI.delete_TAUD_Handle(this.cPtr);
            }

            this.cPtr = 0L;
        }
    }

    public AudioHandle() {
        this(FSRAUDIFJNI.new_TAUD_Handle(), true);
    }
}
