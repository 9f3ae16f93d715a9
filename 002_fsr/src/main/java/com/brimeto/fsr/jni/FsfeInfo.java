/*
 * Wraps a native struct whose version and config strings are read through FSMIJNI on each call.
 */
package com.brimeto.fsr.jni;

public class FsfeInfo {
  public final String getVersion() {
    return FSMIJNI.TFSR_FSFEInfo_version_get(handle, this);
  }

  public final String getConfig() {
    return FSMIJNI.TFSR_FSFEInfo_config_get(handle, this);
  }

  public FsfeInfo() {
    this(FSMIJNI.new_TFSR_FSFEInfo(), true);
  }

  /**
   * With cMemoryOwn false the struct belongs to someone else, and release only zeroes the handle.
   */
  protected FsfeInfo(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    handle = cPtr;
  }

  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_FSFEInfo(handle);
      }
      handle = 0;
    }
  }

  private transient long handle;
  protected transient boolean owned;
}
