/*
 * Wraps a zero-initialised native pointer; getCPtr reads it and returns 0 for null.
 */
package com.brimeto.fsr.jni;

public class NativeHandleMu {
  private transient long cPtr;

  protected NativeHandleMu() {
      this.cPtr = 0;
  }

  protected static long getCPtr(NativeHandleMu obj) {
    return obj == null ? 0 : obj.cPtr;
  }
}
