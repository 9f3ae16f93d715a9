/*
 * Holds a handle to a native frame-info struct that is created on construction and deleted once by
 * release when the wrapper is finalized.
 */
package com.brimeto.fsr.jni;

public class FrameInfo {
  public FrameInfo() {
    this(FSMIJNI.new_TFSR_FrameInfo());
  }

  private FrameInfo(long cPtr) {
    owned = true;
    handle = cPtr;
  }

  protected void finalize() {
    release();
  }

  /**
   * Clearing owned before the delete and zeroing handle afterwards turns any repeat call into a
   * no-op.
   */
  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_FrameInfo(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
