/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleP {
    private long nativePtr;

    protected NativeHandleP() {
        this.nativePtr = 0;
    }
}
