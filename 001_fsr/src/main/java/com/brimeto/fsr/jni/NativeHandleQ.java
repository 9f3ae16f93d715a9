/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleQ {
    private long nativePtr;

    protected NativeHandleQ() {
        this.nativePtr = 0;
    }
}
