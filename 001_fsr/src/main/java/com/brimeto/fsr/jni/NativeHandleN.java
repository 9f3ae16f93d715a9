/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleN {
    private long nativePtr;

    protected NativeHandleN() {
        this.nativePtr = 0;
    }
}
