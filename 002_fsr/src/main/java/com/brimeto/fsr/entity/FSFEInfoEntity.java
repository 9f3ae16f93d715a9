package com.brimeto.fsr.entity;

/**
 * Version and configuration of the front end (FSFE).
 */
public class FSFEInfoEntity {
	private String version;
	private String config;

	public void setVersion(String version){
		this.version = version;
	}
	public String getVersion(){
		return this.version;
	}
	public void setConfig(String config){
		this.config = config;
	}
	public String getConfig(){
		return this.config;
	}
}
