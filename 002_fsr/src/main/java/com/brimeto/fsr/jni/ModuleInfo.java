/*
 * Java owner of a native module-info struct: the public constructor allocates it, and the getters
 * read its version and name strings.
 */
package com.brimeto.fsr.jni;

public class ModuleInfo {
	private transient long nativePointer;
	protected transient boolean owned = true;

	private ModuleInfo(long cPtr) {
		nativePointer = cPtr;
	}

	protected static long getCPtr(ModuleInfo obj) {
		return (obj == null) ? 0 : obj.nativePointer;
	}

	protected void finalize() {
		release();
	}

	/**
	 * Frees the native struct only while owned is true, then zeroes the pointer, so a second call
	 * does nothing.
	 */
	private synchronized void release() {
		if (nativePointer != 0) {
			if (owned) {
				owned = false;
				FSMIJNI.delete_TFSR_ModuleInfo(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public ModuleInfo() {
		this(FSMIJNI.new_TFSR_ModuleInfo());
	}

	public final String getVersion() {
       return FSMIJNI.TFSR_ModuleInfo_version_get(nativePointer, this);
    }

	public final String getFsspVersion() {
       return FSMIJNI.TFSR_ModuleInfo_fsspVersion_get(nativePointer, this);
    }

	public final String getLsrNames() {
       return FSMIJNI.TFSR_ModuleInfo_lsrNames_get(nativePointer, this);
    }

	public final FsfeInfo getFsfeInfo() {
		long cPtr = FSMIJNI.TFSR_ModuleInfo_fsfeInfo_get(nativePointer, this);
              // A zero pointer gives null. Otherwise the FsfeInfo is built around the raw pointer
              // with the flag false, and it holds no reference back to this ModuleInfo.
              return (cPtr == 0) ? null : new FsfeInfo(cPtr, false);
    }
}

/*--------------End of ModuleInfo.java--------------*/
