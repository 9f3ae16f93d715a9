/*
 * Holds a native session-result-status structure allocated by the public constructor; finalization
 * deletes it once and zeroes cPtr so repeats do nothing.
 */
package com.brimeto.fsr.jni;

public class SessionResultStatus {
  private long cPtr;

  protected boolean owned = true;

  private SessionResultStatus(long cPtr) {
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
        FSMIJNI.delete_TFSMIF_SessionResultStatus(cPtr);
      }
      cPtr = 0;
    }
  }

  public SessionResultStatus() {
    this(FSMIJNI.new_TFSMIF_SessionResultStatus());
  }
}
