/*
 * Wraps a transient native pointer that its only constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleIota {
  private transient long cPtr;

  protected NativeHandleIota() {
      this.cPtr = 0;
  }
}
