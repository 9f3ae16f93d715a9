/*
 * Plain holder that pairs one RecognizeEntity with its array of ResultInfoEntity. The setters
 * store the references as given, so the array stays shared with whoever passed it in, and the
 * getters return null until a setter has run.
 */
package com.brimeto.fsr.entity.event;

import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;

/**
 * The results of one recognition (getResultInfoEntities and getResultInfos read the same array).
 */
public class SessionResult {
	private RecognizeEntity recognizeEntity;
	private ResultInfoEntity[] resultInfos;

	public RecognizeEntity getRecognizeEntity() {
		return recognizeEntity;
	}
	public void setRecognizeEntity(RecognizeEntity recognizeEntity) {
		this.recognizeEntity = recognizeEntity;
	}

	public void setResultInfoEntities(ResultInfoEntity[] resultInfos) {
		this.resultInfos = resultInfos;
	}
	public ResultInfoEntity[] getResultInfoEntities() {
		return resultInfos;
	}
	public ResultInfoEntity[] getResultInfos() {
		return resultInfos;
	}
}
