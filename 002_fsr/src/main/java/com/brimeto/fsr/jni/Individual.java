/*
 * Wraps a native struct with write-only string fields for application, terminal type and terminal
 * id. It is filled in here and attached to CreateParam through handleOf, which gives 0 for null.
 */
package com.brimeto.fsr.jni;

public class Individual {
  public final void setApplication(String value) {
    FSMIJNI.TFSR_Individual_application_set(handle, this, value);
  }

  public final void setTerminalType(String value) {
    FSMIJNI.TFSR_Individual_terminalType_set(handle, this, value);
  }

  public final void setTerminalId(String value) {
    FSMIJNI.TFSR_Individual_terminalId_set(handle, this, value);
  }

  public Individual() {
    this(FSMIJNI.new_TFSR_Individual());
  }

  private Individual(long cPtr) {
    owned = true;
    handle = cPtr;
  }

  protected static long handleOf(Individual obj) {
    return (obj == null) ? 0 : obj.handle;
  }

  protected void finalize() {
    release();
  }

  /**
   * Clearing owned before the delete and zeroing handle afterwards turns any repeat call into a
   * no-op.
   */
  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_Individual(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
