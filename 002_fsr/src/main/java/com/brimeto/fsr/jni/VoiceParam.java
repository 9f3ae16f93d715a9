/*
 * Owns a native TFSR_VoiceParam created by the public constructor. The setters write
 * noise-reduction, voice-level and VAD codes into it through FSMIJNI, and finalization deletes it
 * once.
 */
package com.brimeto.fsr.jni;

public class VoiceParam {
  private transient long cPtr;
  protected transient boolean swigCMemOwn = true;

  private VoiceParam(long cPtr) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(VoiceParam obj) {
    return obj == null ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    releaseNative();
  }

  private synchronized void releaseNative() {
    if (this.cPtr != 0) {
      if (this.swigCMemOwn) {
        // The flag is cleared and cPtr zeroed under the lock, so a second call skips the delete.
        this.swigCMemOwn = false;
        FSMIJNI.delete_TFSR_VoiceParam(this.cPtr);
      }
      this.cPtr = 0;
    }
  }

  /**
   * ノイズ抑圧種別
   * @see NoiseReductionType
   */
  public final void setNrType(NoiseReductionType value) {
    // A null value throws NullPointerException at getCode before any native call.
    FSMIJNI.TFSR_VoiceParam_nrType_set(this.cPtr, this, value.getCode());
  }

  /**
   * 音声レベル種別
   * @see VoiceLevelTypeCode
   */
  public final void setVoiceLevelType(VoiceLevelTypeCode value) {
    FSMIJNI.TFSR_VoiceParam_voiceLevelType_set(this.cPtr, this, value.getCode());
  }

  /**
   * VAD種別
   * @see VadTypeCode
   */
  public final void setVadType(VadTypeCode value) {
    FSMIJNI.TFSR_VoiceParam_vadType_set(this.cPtr, this, value.getCode());
  }

  public VoiceParam() {
    this(FSMIJNI.new_TFSR_VoiceParam());
  }
}
