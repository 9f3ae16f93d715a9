/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleEpsilon {
  private transient long cPtr;

  protected NativeHandleEpsilon() {
      this.cPtr = 0;
  }
}
