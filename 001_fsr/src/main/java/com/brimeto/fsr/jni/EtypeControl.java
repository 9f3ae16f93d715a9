package com.brimeto.fsr.jni;

public class EtypeControl {
  private long cPtr;

  protected boolean owned = true;

  private EtypeControl(long cPtr) {
    this.cPtr = cPtr;
  }

  @Override
  protected void finalize() {
    release();
  }

  /**
   * Frees the native control once when owned, then zeroes the pointer so repeat calls do nothing.
   */
  private synchronized void release() {
    if (cPtr != 0) {
      if (owned) {
        owned = false;
        FSMIJNI.delete_TFSMIF_Etype_Cntl(cPtr);
      }
      cPtr = 0;
    }
  }

  public EtypeControl() {
    this(FSMIJNI.new_TFSMIF_Etype_Cntl());
  }
}
