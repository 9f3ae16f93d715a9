/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleM {
    private long nativePtr;

    protected NativeHandleM() {
        this.nativePtr = 0;
    }
}
