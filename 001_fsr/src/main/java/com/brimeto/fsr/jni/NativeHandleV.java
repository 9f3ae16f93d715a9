/*
 * Holds a native pointer that is either given at construction or left zero, and is read through
 * the static getPointer.
 */
package com.brimeto.fsr.jni;

public class NativeHandleV {
    private long nativePtr = 0;

    protected NativeHandleV(long cPtr) {
        this.nativePtr = cPtr;
    }

    protected NativeHandleV() {
    }

    protected static long getPointer(NativeHandleV obj) {
        // A null handle yields zero, the same value as an unset handle.
        if (obj == null) {
            return 0;
        }
        return obj.nativePtr;
    }
}
