/*
 * Java owner of a native voice-control struct, which FsmiFacade.startRecognition receives through
 * getCPtr. Its setters write the auto start and stop flags, the vad off time and two sensibility
 * values, and release frees it on finalization.
 */
package com.brimeto.fsr.jni;

public class VoiceControl {
	private transient long nativePointer;
	protected transient boolean owned = true;

	private VoiceControl(long cPtr) {
		nativePointer = cPtr;
	}

	protected static long getCPtr(VoiceControl obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_VoiceControl(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public VoiceControl() {
		this(FSMIJNI.new_TFSR_VoiceControl());
	}

	public final void setAutoStart(FsrBoolean value) {
	      // value must be non-null, because only its getValue integer is stored.
	      FSMIJNI.TFSR_VoiceControl_autoStart_set(nativePointer, this, value.getValue());
	}

	public final void setAutoStop(FsrBoolean value) {
		FSMIJNI.TFSR_VoiceControl_autoStop_set(nativePointer, this, value.getValue());
	}

	public final void setVadOffTime(int value) {
		FSMIJNI.TFSR_VoiceControl_vadOffTime_set(nativePointer, this, value);
	}

	public final void setVadSensibility(char value) {
		// A Java char is an unsigned 16-bit value, so this passes 0..65535 with no range check
		// here.
		FSMIJNI.TFSR_VoiceControl_vadSensibility_set(nativePointer, this, value);
	}

	public final void setLevelSensibility(char value) {
		FSMIJNI.TFSR_VoiceControl_levelSensibility_set(nativePointer, this, value);
	}

}

/*--------------End of VoiceControl.java--------------*/
