/*
 * Holds a handle to a native capability struct that is created on construction and deleted once by
 * release when the wrapper is finalized.
 */
package com.brimeto.fsr.jni;

public class Capability {
  public Capability() {
    this(FSMIJNI.new_TFSR_Capability());
  }

  private Capability(long cPtr) {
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
        FSMIJNI.delete_TFSR_Capability(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
