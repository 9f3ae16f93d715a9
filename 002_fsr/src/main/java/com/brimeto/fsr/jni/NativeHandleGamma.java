/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleGamma {
  private transient long cPtr;

  protected NativeHandleGamma() {
      this.cPtr = 0;
  }
}
