/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleZeta {
  private transient long cPtr;

  protected NativeHandleZeta() {
      this.cPtr = 0;
  }
}
