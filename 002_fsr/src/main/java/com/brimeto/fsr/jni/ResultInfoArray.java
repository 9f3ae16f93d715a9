/*
 * Wraps a native result-info array: fromPointer builds one from a ResultInfo pointer, getItem
 * reads elements through FSMIJNI, and finalization frees the array only when swigCMemOwn is set.
 */
package com.brimeto.fsr.jni;

public class ResultInfoArray {
  private transient long cPtr;
  /**
   * Starts false, so by default release only zeroes cPtr and never calls delete.
   */
  protected transient boolean swigCMemOwn = false;

  protected ResultInfoArray(long cPtr) {
    this.cPtr = cPtr;
  }

  @Override
  protected void finalize() {
    releaseNative();
  }

  private synchronized void releaseNative() {
    if (this.cPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        FSMIJNI.delete_ResultInfoArray(this.cPtr);
      }
      this.cPtr = 0;
    }
  }

  public final ResultInfo getItem(int index) {
    return new ResultInfo(FSMIJNI.ResultInfoArray_getitem(this.cPtr, this, index), true);
  }

  public static ResultInfoArray fromPointer(ResultInfo ptr) {
	  long cPtr = FSMIJNI.ResultInfoArray_frompointer(ResultInfo.getCPtr(ptr), ptr);
	  return (cPtr == 0) ? null : new ResultInfoArray(cPtr);
  }
}
