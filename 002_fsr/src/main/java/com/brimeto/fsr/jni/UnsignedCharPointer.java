/*
 * Holds an opaque native pointer; getCPtr returns it, or 0 when the wrapper is null.
 */
package com.brimeto.fsr.jni;

public class UnsignedCharPointer {
  private transient long cPtr;

  protected UnsignedCharPointer(long cPtr) {
      this.cPtr = cPtr;
  }

  protected UnsignedCharPointer() {
      this.cPtr = 0;
  }

  protected static long getCPtr(UnsignedCharPointer obj) {
    return obj == null ? 0 : obj.cPtr;
  }
}
