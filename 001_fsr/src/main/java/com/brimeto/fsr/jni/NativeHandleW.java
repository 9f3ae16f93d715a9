/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleW {
    private long nativePtr;

    protected NativeHandleW() {
        this.nativePtr = 0;
    }
}
