/*
 * Owns one native D-type test-control struct. The public constructor allocates it through FSMIJNI,
 * the setters write target message, error code and count into it, and finalize frees it.
 */
package com.brimeto.fsr.jni;

public class DtypeTestControl {
  /**
   * Set to zero by release; a setter called after that passes zero to native code.
   */
  private long cPtr;

  protected boolean owned = true;

  private DtypeTestControl(long cPtr) {
    this.cPtr = cPtr;
  }

  /**
   * Gives package classes the raw pointer for native calls; null maps to zero.
   */
  protected static long getCPtr(DtypeTestControl obj) {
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
        FSMIJNI.delete_TFSMIF_TestControl_Dtype(cPtr);
      }
      cPtr = 0;
    }
  }

  public DtypeTestControl() {
    this(FSMIJNI.new_TFSMIF_TestControl_Dtype());
  }

  public final void setTarget(EtestMsgDtype value) {
    FSMIJNI.TFSMIF_TestControl_Dtype_testMsg_set(cPtr, this, value.swigValue());
  }

  public final void setError(ReturnCode value) {
    FSMIJNI.TFSMIF_TestControl_Dtype_ret_set(cPtr, this, value.getCode());
  }

  public final void setCount(int value) {
    FSMIJNI.TFSMIF_TestControl_Dtype_param_set(cPtr, this, value);
  }
}
