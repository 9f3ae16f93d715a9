/*
 * Wraps a native byte array, held by address in cPtr, with element access and conversion to and
 * from UnsignedCharPointer through FSMIJNI calls. Only instances built with owned true free the
 * native memory.
 */
package com.brimeto.fsr.jni;

public class ByteArray {
  private long cPtr;
  protected boolean owned;

  private ByteArray(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    this.cPtr = cPtr;
  }

  @Override
  protected void finalize() {
    release();
  }

  /**
   * Clearing owned before the delete and zeroing cPtr afterwards makes any later call do nothing.
   */
  private synchronized void release() {
    if (cPtr != 0) {
      if (owned) {
        owned = false;
        FSMIJNI.delete_ByteArray(cPtr);
      }
      cPtr = 0;
    }
  }

  public ByteArray(int nelements) {
    this(FSMIJNI.new_ByteArray(nelements), true);
  }

  public final short getItem(int index) {return FSMIJNI.ByteArray_getitem(this.cPtr, this, index);}

  public final void setItem(int index, short value) {FSMIJNI.ByteArray_setitem(this.cPtr, this, index, value);
  }

  public final UnsignedCharPointer cast() {
    long cPtr = FSMIJNI.ByteArray_cast(this.cPtr, this);
    return cPtr == 0 ? null : new UnsignedCharPointer(cPtr);
  }

  public static ByteArray fromPointer(UnsignedCharPointer t)
  {
    long cPtr = FSMIJNI.ByteArray_frompointer(UnsignedCharPointer.getCPtr(t));
    // The wrapper is built with owned false, so finalizing it never deletes the array behind t.
    return cPtr == 0 ? null : new ByteArray(cPtr, false);
  }
}
