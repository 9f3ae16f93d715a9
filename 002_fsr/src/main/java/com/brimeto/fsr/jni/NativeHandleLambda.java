/*
 * Wraps a native pointer, not marked transient, that the constructor sets to zero.
 */
package com.brimeto.fsr.jni;

public class NativeHandleLambda {
  private long cPtr;

  protected NativeHandleLambda() {
      this.cPtr = 0;
  }
}
