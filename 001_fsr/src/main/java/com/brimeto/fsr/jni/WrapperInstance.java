/*
 * Holds a native wrapper-instance structure allocated by the public constructor and freed at most
 * once, when finalized, with cPtr then set to 0.
 */
package com.brimeto.fsr.jni;

public class WrapperInstance {
  private long cPtr;

  protected boolean owned = true;

  private WrapperInstance(long cPtr) {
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
        FSMIJNI.delete_TFSMIF_WrapperInstance(cPtr);
      }
      cPtr = 0;
    }
  }

  public WrapperInstance() {
    this(FSMIJNI.new_TFSMIF_WrapperInstance());
  }
}
