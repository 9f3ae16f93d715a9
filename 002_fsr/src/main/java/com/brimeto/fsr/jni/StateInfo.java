/*
 * Java owner of a native state struct, which FsmiFacade.getStatus and getStatusReal receive
 * through getCPtr. The getters then turn its raw fields into StateCode and BackendStateCode
 * values.
 */
package com.brimeto.fsr.jni;

public class StateInfo {
	private transient long nativePointer;
	protected transient boolean owned = true;

	private StateInfo(long cPtr) {
		nativePointer = cPtr;
	}

	protected static long getCPtr(StateInfo obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_StateInfo(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public StateInfo() {
		this(FSMIJNI.new_TFSR_StateInfo());
	}

	public final StateCode getFsrState() {
        // Throws IllegalArgumentException if the native state is not one of StateCode's ten codes.
        return StateCode.fromCode(FSMIJNI.TFSR_StateInfo_fsrState_get(nativePointer, this));
    }

	public final BackendStateCode getETypeState() {
        return BackendStateCode.fromValue(FSMIJNI.TFSR_StateInfo_eTypeState_get(nativePointer, this));
    }

	public final BackendStateCode getDTypeState() {
        return BackendStateCode.fromValue(FSMIJNI.TFSR_StateInfo_dTypeState_get(nativePointer, this));
    }
}

/*--------------End of StateInfo.java--------------*/
