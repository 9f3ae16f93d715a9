/*
 * Holds a handle to a native wrapper instance that is created on construction and deleted once by
 * release when this object is finalized.
 */
package com.brimeto.fsr.jni;

public class FsmIfWrapper {
  public FsmIfWrapper() {
    this(FSMIJNI.new_TFSMIF_WrapperInstance());
  }

  private FsmIfWrapper(long cPtr) {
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
        FSMIJNI.delete_TFSMIF_WrapperInstance(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
