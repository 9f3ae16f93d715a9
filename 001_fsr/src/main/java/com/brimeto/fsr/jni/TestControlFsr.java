package com.brimeto.fsr.jni;

public class TestControlFsr {
  private long cPtr;

  protected boolean owned = true;

  private TestControlFsr(long cPtr) {
    this.cPtr = cPtr;
  }

  @Override
  protected void finalize() {
    release();
  }

  /**
   * Deletes the native struct only once when owned, then zeroes the pointer against repeat calls.
   */
  private synchronized void release() {
    if (cPtr != 0) {
      if (owned) {
        owned = false;
        FSMIJNI.delete_TFSMIF_TestControl_FSR(cPtr);
      }
      cPtr = 0;
    }
  }

  public TestControlFsr() {
    this(FSMIJNI.new_TFSMIF_TestControl_FSR());
  }
}
