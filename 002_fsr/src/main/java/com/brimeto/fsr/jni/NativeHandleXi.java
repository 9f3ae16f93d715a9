package com.brimeto.fsr.jni;

/**
 * Wraps a caller-supplied native pointer or zero; getCPtr maps null to zero.
 */
public class NativeHandleXi {
  private transient long cPtr;

  protected NativeHandleXi(long cPtr) {
      this.cPtr = cPtr;
  }

  protected NativeHandleXi() {
      this.cPtr = 0;
  }

  protected static long getCPtr(NativeHandleXi obj) {
    return obj == null ? 0 : obj.cPtr;
  }
}
