/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleAlpha {
  private transient long cPtr;

  protected NativeHandleAlpha() {
      this.cPtr = 0;
  }
}
