/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleU {
    private long nativePtr;

    protected NativeHandleU() {
        this.nativePtr = 0;
    }
}
