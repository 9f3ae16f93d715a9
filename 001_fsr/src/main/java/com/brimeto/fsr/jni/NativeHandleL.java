/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleL {
    private long nativePtr;

    protected NativeHandleL() {
        this.nativePtr = 0;
    }
}
