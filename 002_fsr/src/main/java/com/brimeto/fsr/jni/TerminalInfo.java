/*
 * Java owner of a native terminal-info struct, filled through setVolume and setOffsetTime and
 * passed by pointer in FsmiFacade.setTerminalInfo. release frees the struct on finalization.
 */
package com.brimeto.fsr.jni;

public class TerminalInfo {
	private transient long nativePointer;
	protected transient boolean owned = true;

	private TerminalInfo(long cPtr) {
		nativePointer = cPtr;
	}

	protected static long getCPtr(TerminalInfo obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	protected void finalize() {
		release();
	}

	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_TerminalInfo(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public TerminalInfo() {
		this(FSMIJNI.new_TFSR_TerminalInfo());
	}

	public final void setVolume(long value) {
	      // The long is stored with no range check on this side.
	      FSMIJNI.TFSR_TerminalInfo_volume_set(nativePointer, this, value);
	  }

	public final void setOffsetTime(long value) {
	      FSMIJNI.TFSR_TerminalInfo_offsetTime_set(nativePointer, this, value);
	  }
}

/*--------------End of TerminalInfo.java--------------*/
