/*
 * Holds a native session-result-info structure allocated by the public constructor and deleted at
 * most once, on finalization, after which cPtr is 0.
 */
package com.brimeto.fsr.jni;

public class SessionResultInfo {
  private long cPtr;

  protected boolean owned = true;

  private SessionResultInfo(long cPtr) {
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
        FSMIJNI.delete_TFSMIF_SessionResultInfo(cPtr);
      }
      cPtr = 0;
    }
  }

  public SessionResultInfo()
  {
    this(FSMIJNI.new_TFSMIF_SessionResultInfo());
  }
}
