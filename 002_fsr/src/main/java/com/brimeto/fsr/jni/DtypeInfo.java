/*
 * Wraps a native struct configured by write-only setters for a backend string, a port number and a
 * connection limit, each forwarded to FSMIJNI; the struct is deleted on finalization when this
 * wrapper owns it.
 */
package com.brimeto.fsr.jni;

public class DtypeInfo {
  public DtypeInfo() {
    this(FSMIJNI.new_TFSR_DtypeInfo());
  }

  private DtypeInfo(long cPtr) {
    owned = true;
    handle = cPtr;
  }

  protected static long handleOf(DtypeInfo obj) {
    return (obj == null) ? 0 : obj.handle;
  }

  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_DtypeInfo(handle);
      }
      handle = 0;
    }
  }

  public final void setBackend(String value) {
    FSMIJNI.TFSR_DtypeInfo_backend_set(handle, this, value);
  }

  /**
   * portNo takes an int while connectLimit takes a long, matching the parameter types of their
   * FSMIJNI setters.
   */
  public final void setPortNo(int value) {
    FSMIJNI.TFSR_DtypeInfo_portNo_set(handle, this, value);
  }

  public final void setConnectLimit(long value) {
    FSMIJNI.TFSR_DtypeInfo_connectLimit_set(handle, this, value);
  }

  private transient long handle;
  protected transient boolean owned;
}
