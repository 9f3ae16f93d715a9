package com.brimeto.fsr.entity.event;

import com.brimeto.fsr.entity.AbortInfoEntity;

/**
 * An engine abort (getEntity and getAbortInfo read the same information).
 */
public class AbortEvent implements EventData {
	private AbortInfoEntity abortInfo;

	public void setAbortInfo(AbortInfoEntity abortInfo) {
		this.abortInfo = abortInfo;
	}
	public AbortInfoEntity getAbortInfo() {
		return abortInfo;
	}
	public AbortInfoEntity getEntity() {
		return abortInfo;
	}
}
