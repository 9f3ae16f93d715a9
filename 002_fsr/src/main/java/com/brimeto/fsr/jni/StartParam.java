/*
 * Java owner of a native start-parameter struct, which FsmiFacade.startRecognition receives
 * through getCPtr. The setters write the charset, dTypeService, dTypeOption and progress flag into
 * the struct, and release frees it on finalization.
 */
package com.brimeto.fsr.jni;

public class StartParam {
	private transient long nativePointer;
	protected transient boolean owned = true;

	private StartParam(long cPtr) {
		nativePointer = cPtr;
	}

	protected static long getCPtr(StartParam obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_StartParam(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public StartParam() {
		this(FSMIJNI.new_TFSR_StartParam());
	}

	public final void setCharSet(Charset value) {
	      // value must be non-null, because only its getValue integer is stored.
	      FSMIJNI.TFSR_StartParam_charSet_set(nativePointer, this, value.getValue());
	}

	public final void setDTypeService(String value) {
	      FSMIJNI.TFSR_StartParam_dTypeService_set(nativePointer, this, value);
	}

	public final void setDTypeOption(DataArea value) {
	      // A DataArea is passed as both handleOf(value) and the object, the same way FsmiFacade
	      // passes it.
	      FSMIJNI.TFSR_StartParam_dTypeOption_set(nativePointer, this, DataArea.handleOf(value), value);
	}

	public final void setDTypeResultProgress(FsrBoolean value) {
	      FSMIJNI.TFSR_StartParam_dTypeResultProgress_set(nativePointer, this,  value.getValue());
	}
}

/*--------------End of StartParam.java--------------*/
