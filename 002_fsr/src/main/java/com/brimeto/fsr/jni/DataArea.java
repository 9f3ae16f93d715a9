/*
 * Wraps a native struct holding a size and a data pointer, with each field read and written
 * through FSMIJNI.
 */
package com.brimeto.fsr.jni;

public class DataArea {
  public DataArea() {
    this(FSMIJNI.new_TFSR_DataArea());
  }

  private DataArea(long cPtr) {
    owned = true;
    handle = cPtr;
  }

  protected static long handleOf(DataArea obj) {
    return (obj == null) ? 0 : obj.handle;
  }

  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_DataArea(handle);
      }
      handle = 0;
    }
  }

  public final void setSize(long value) {
    FSMIJNI.TFSR_DataArea_size_set(handle, this, value);
  }

  public final long getSize() {
    return FSMIJNI.TFSR_DataArea_size_get(handle, this);
  }

  /**
   * Only the raw pointer is stored and size stays as it was, so set both fields.
   */
  public final void setData(UnsignedCharPointer value) {
    FSMIJNI.TFSR_DataArea_data_set(handle, this, UnsignedCharPointer.getCPtr(value));
  }

  /**
   * Each call wraps a non-zero pointer in a new UnsignedCharPointer and returns null when the
   * native pointer is 0.
   */
  public final UnsignedCharPointer getData() {
    long cPtr = FSMIJNI.TFSR_DataArea_data_get(handle, this);
    return (cPtr == 0) ? null : new UnsignedCharPointer(cPtr);
  }

  private transient long handle;
  protected transient boolean owned;
}
