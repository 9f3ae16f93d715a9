/*
 * Owns one native E-type test-control struct. The public constructor allocates it through FSMIJNI,
 * the setters write the enable flag, target message, error number and count into it, and finalize
 * frees it.
 */
package com.brimeto.fsr.jni;

public class EtypeTestControl {
  /**
   * Set to zero by release; a setter called after that passes zero to native code.
   */
  private long cPtr;

  protected boolean owned = true;

  private EtypeTestControl(long cPtr) {
    this.cPtr = cPtr;
  }

  /**
   * Gives package classes the raw pointer for native calls; null maps to zero.
   */
  protected static long getCPtr(EtypeTestControl obj) {
    return (obj == null) ? 0 : obj.cPtr;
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

  public EtypeTestControl() {
    this(FSMIJNI.new_TFSMIF_Etype_Cntl());
  }

  public final void setEnabled(FsrBoolean value) {
    FSMIJNI.TFSMIF_Etype_Cntl_testOn_set(cPtr, this, value.getValue());
  }

  public final void setTarget(EtestEtype value) {
    FSMIJNI.TFSMIF_Etype_Cntl_msgNo_set(cPtr, this, value.swigValue());
  }

  public final void setError(ReturnCode value) {
    FSMIJNI.TFSMIF_Etype_Cntl_errorNo_set(cPtr, this, value.getCode());
  }

  /**
   * Unlike the D-type and FSR controls, the count here is a long.
   */
  public final void setCount(long value) {
    FSMIJNI.TFSMIF_Etype_Cntl_count_set(cPtr, this, value);
  }
}
