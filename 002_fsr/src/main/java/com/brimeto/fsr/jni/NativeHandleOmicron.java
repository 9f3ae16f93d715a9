/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleOmicron {
  private transient long cPtr;

  protected NativeHandleOmicron() {
      this.cPtr = 0;
  }
}
