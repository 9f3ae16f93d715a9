/*
 * Holds a private native pointer, set to zero by its constructor.
 */
package com.brimeto.fsr.jni;

public class NativeHandleO {
    private long nativePtr;

    protected NativeHandleO() {
        this.nativePtr = 0;
    }
}
