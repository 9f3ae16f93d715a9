/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleKappa {
  private transient long cPtr;

  protected NativeHandleKappa() {
      this.cPtr = 0;
  }
}
