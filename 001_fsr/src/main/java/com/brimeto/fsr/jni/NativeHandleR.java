/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleR {
    private long nativePtr;

    protected NativeHandleR() {
        this.nativePtr = 0;
    }
}
