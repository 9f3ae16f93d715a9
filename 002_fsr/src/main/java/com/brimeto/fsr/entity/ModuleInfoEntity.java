/*
 * Holds version strings for several modules, a configured name list, and a nested info object.
 */
package com.brimeto.fsr.entity;

public class ModuleInfoEntity {
	private String version;
	private String fsrVersion;
	private String fsspVersion;
	private String lsrNames;
	private FSFEInfoEntity fsfeInfo;
    /**
     *  バージョン情報を返します。
     */
    public String getVersion(){
        return this.version;
    }
    public void setVersion(String version){
        this.version = version;
    }
    /**
     * FSRのバージョンを表します。
     */
    public String getFsrVersion(){
        return this.fsrVersion;
    }
    public void setFsrVersion(String fsrVersion){
        this.fsrVersion = fsrVersion;
    }
    /**
     * FSSPのバージョンを表します。
     */
    public String getFsspVersion() {
		return fsspVersion;
	}
    public void setFsspVersion(String fsspVersion) {
		this.fsspVersion = fsspVersion;
	}
    /**
     * 設定されたLSRの名前を表します。
     */
    public String getLsrNames(){
        return this.lsrNames;
    }
    public void setLsrNames(String lsrNames){
        this.lsrNames = lsrNames;    	
    }
    /**
     * Returns the nested object as set, or null when no setter has run.
     */
    public FSFEInfoEntity getFsfeInfo() {
		return fsfeInfo;
	}
    public void setFsfeInfo(FSFEInfoEntity fsfeInfo) {
		this.fsfeInfo = fsfeInfo;
	}
}
