package com.brimeto.fsr.jni;

public class TestControlDtype {
  private long cPtr;

  protected boolean owned = true;

  private TestControlDtype(long cPtr) {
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
        FSMIJNI.delete_TFSMIF_TestControl_Dtype(cPtr);
      }
      cPtr = 0;
    }
  }

  public TestControlDtype() {
    this(FSMIJNI.new_TFSMIF_TestControl_Dtype());
  }
}
