/*
 * Holds a native pointer, zero after construction, which the static getPointer reads.
 */
package com.brimeto.fsr.jni;

public class NativeHandleT {
    private long nativePtr;

    protected NativeHandleT() {
        this.nativePtr = 0;
    }

    protected static long getPointer(NativeHandleT obj) {
        // A null handle maps to pointer zero.
        if (obj == null) {
            return 0;
        }
        return obj.nativePtr;
    }
}
