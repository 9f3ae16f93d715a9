/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleJ {
    private long nativePtr;

    protected NativeHandleJ() {
        this.nativePtr = 0;
    }
}
