/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleK {
    private long nativePtr;

    protected NativeHandleK() {
        this.nativePtr = 0;
    }
}
