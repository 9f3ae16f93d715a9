/*
 * Wraps a native abort-information struct through FSMIJNI, reading its thread name and code on
 * demand and deleting the struct on finalization when this wrapper owns it.
 */
package com.brimeto.fsr.jni;

public class AbortInfo {
  public final String getThreadName() {
    return FSMIJNI.TFSR_AbortInfo_threadName_get(handle, this);
  }

  public final ReturnCode getCode() {
    return ReturnCode.fromCode(FSMIJNI.TFSR_AbortInfo_code_get(handle, this));
  }

  public AbortInfo() {
    this(FSMIJNI.new_TFSR_AbortInfo(), true);
  }

  /**
   * With cMemoryOwn false the wrapper only reads a struct owned elsewhere, and release never
   * deletes it.
   */
  protected AbortInfo(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    handle = cPtr;
  }

  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_AbortInfo(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
