/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleBeta {
  private transient long cPtr;

  protected NativeHandleBeta() {
      this.cPtr = 0;
  }
}
