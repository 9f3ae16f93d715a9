/*
 * Owns one native FSR test-control struct. The public constructor allocates it through FSMIJNI,
 * the setters write target message, error code and count into it, and finalize frees it.
 */
package com.brimeto.fsr.jni;

public class FsrTestControl {
  /**
   * Set to zero by release; a setter called after that passes zero to native code.
   */
  private long cPtr;

  protected boolean owned = true;

  private FsrTestControl(long cPtr) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(FsrTestControl obj) {
    return (obj == null) ? 0 : obj.cPtr;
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

  public FsrTestControl() {
    this(FSMIJNI.new_TFSMIF_TestControl_FSR());
  }

  public final void setTarget(TestMessageType value) {
    // The target is sent as its getOrdinal value.
    FSMIJNI.TFSMIF_TestControl_FSR_testMsg_set(cPtr, this, value.getOrdinal());
  }

  public final void setError(ReturnCode value) {
    FSMIJNI.TFSMIF_TestControl_FSR_ret_set(cPtr, this, value.getCode());
  }

  public final void setCount(int value) {
    FSMIJNI.TFSMIF_TestControl_FSR_param_set(cPtr, this, value);
  }
}
