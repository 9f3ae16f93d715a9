package com.brimeto.fsr.jni;

public class AbortInfo {
  private long cPtr;

  protected boolean owned;

  /**
   * With cMemoryOwn false, as notify passes, release only zeroes the pointer and leaves the native
   * struct in place.
   */
  protected AbortInfo(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    this.cPtr = cPtr;
  }

  @Override
  protected void finalize() {
	release();
  }

  private synchronized void release() {
    if (cPtr != 0) {
      if (owned) {
        owned = false;
        FSMIJNI.delete_TFSR_AbortInfo(cPtr);
      }
      cPtr = 0;
    }
  }

  public final String getThreadName() {
    return FSMIJNI.TFSR_AbortInfo_threadName_get(this.cPtr, this);
  }

  /**
   * The raw native code is mapped through NativeReturn.fromValue.
   */
  public final NativeReturn getCode() {
    return NativeReturn.fromValue(FSMIJNI.TFSR_AbortInfo_code_get(this.cPtr, this));
  }

  public AbortInfo()
  {
    this(FSMIJNI.new_TFSR_AbortInfo(), true);
  }
}
