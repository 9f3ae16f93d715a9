/*
 * Holds a long handle value and, when owned, passes it once to FSRAUDIFJNI.delete_TAUD_Handle from
 * release, which finalize calls when the object is collected.
 */
package com.brimeto.fsr.device;

public class AudioHandle {
    protected boolean owned = false;
    private long cPtr;

    /**
     * When owned is true, release will delete the native handle.
     */
    public AudioHandle(long cPtr, boolean owned) {
        this.owned = owned;
        this.cPtr = cPtr;
    }

    public static long getCPtr(AudioHandle obj) {
        return obj == null ? 0L : obj.cPtr;
    }
    @Override
    protected void finalize() {
        this.release();
    }

    private synchronized void release() {
        if(this.cPtr != 0L) {
            if(this.owned) {
                this.owned = false;
                FSRAUDIFJNI.delete_TAUD_Handle(this.cPtr);
            }

            // Zeroing cPtr makes later release calls do nothing, and getCPtr then returns 0, as it
            // does for null.
            this.cPtr = 0L;
        }

    }


    public AudioHandle() {
        this(FSRAUDIFJNI.new_TAUD_Handle(), true);
    }
}
