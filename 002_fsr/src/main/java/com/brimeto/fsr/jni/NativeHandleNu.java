/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleNu {
  private transient long cPtr;

  protected NativeHandleNu() {
      this.cPtr = 0;
  }
}
