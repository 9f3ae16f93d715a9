/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleEta {
  private transient long cPtr;

  protected NativeHandleEta() {
      this.cPtr = 0;
  }
}
