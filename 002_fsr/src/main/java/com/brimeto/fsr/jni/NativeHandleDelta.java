/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleDelta {
  private transient long cPtr;

  protected NativeHandleDelta() {
      this.cPtr = 0;
  }
}
