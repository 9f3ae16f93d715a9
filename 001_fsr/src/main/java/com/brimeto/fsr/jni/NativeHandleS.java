/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleS {
    private long nativePtr;

    protected NativeHandleS() {
        this.nativePtr = 0;
    }
}
