/*
 * Wraps a native creation-parameter struct whose setters write each field straight into it through
 * FSMIJNI, with nothing cached on the Java side. The struct is deleted once on finalization when
 * this wrapper owns it.
 */
package com.brimeto.fsr.jni;

public class CreateParam {
  public CreateParam() {
    this(FSMIJNI.new_TFSR_CreateParam());
  }

  private CreateParam(long cPtr) {
    owned = true;
    handle = cPtr;
  }

  /**
   * Lets other wrappers pass this struct by pointer, with null mapped to 0.
   */
  protected static long handleOf(CreateParam obj) {
    return (obj == null) ? 0 : obj.handle;
  }

  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if(handle != 0) {
      if(owned) {
        owned = false;
        FSMIJNI.delete_TFSR_CreateParam(handle);
      }
      handle = 0;
    }
  }

  public final void setIndividual(Individual value) {
    // The Individual is passed both as its pointer, which is 0 for null, and as the object.
    FSMIJNI.TFSR_CreateParam_individual_set(handle, this, Individual.handleOf(value), value);
  }

  public final void setCodec(String value) {
    // Passing this with the handle keeps the wrapper reachable during the native call, so its
    // finalizer cannot free the struct mid-call.
    FSMIJNI.TFSR_CreateParam_codec_set(handle, this, value);
  }

  public final void setRecordTime(long value) {
    FSMIJNI.TFSR_CreateParam_recordTime_set(handle, this, value);
  }

  public final void setMaxSpeechTime(long value) {
    FSMIJNI.TFSR_CreateParam_maxSpeechTime_set(handle, this, value);
  }

  public final void setMaxRecognizeTime(long value) {
    FSMIJNI.TFSR_CreateParam_maxRecognizeTime_set(handle, this, value);
  }

  /**
   * value must not be null, because its int value is read before the call.
   */
  public final void setRapidMode(FsrBoolean value) {
    FSMIJNI.TFSR_CreateParam_isRapidMode_set(handle, this, value.getValue());
  }

  private transient long handle;
  protected transient boolean owned;
}
