/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleTheta {
  private transient long cPtr;

  protected NativeHandleTheta() {
      this.cPtr = 0;
  }
}
