/*
 * Holds a handle to a native handle struct that is created on construction and deleted once by
 * release when the wrapper is finalized.
 */
package com.brimeto.fsr.jni;

public class Handle {
  public Handle() {
    this(FSMIJNI.new_TFSR_Handle());
  }

  private Handle(long cPtr) {
    owned = true;
    handle = cPtr;
  }

  /**
   * Gives other wrappers the raw pointer, with null mapped to 0.
   */
  protected static long handleOf(Handle obj) {
    return (obj == null) ? 0 : obj.handle;
  }

  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_Handle(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
