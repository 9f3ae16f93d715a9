/*
 * Holds two file names: a PCM source and a recording target.
 */
package com.brimeto.fsr.entity;

public class IOSourceEntity {
	private String pcmFileName;
	private String recFileName;
	
	public void setPcmFileName(String pcmFileName) {
		this.pcmFileName = pcmFileName;
	}
	public String getPcmFileName() {
		return this.pcmFileName;
	}

	public void setRecFileName(String recFileName) {
		this.recFileName = recFileName;
	}
	public String getRecFileName() {
		return this.recFileName;
	}
}
