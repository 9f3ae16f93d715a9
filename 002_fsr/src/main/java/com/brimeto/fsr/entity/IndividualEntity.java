/*
 * Holds application name, terminal type and terminal ID strings.
 */
package com.brimeto.fsr.entity;

public class IndividualEntity {
	private String application;
	private String terminalType;
	private String terminalId;


    /**
     * Every accessor here is final, so a subclass cannot change how these values are stored or
     * read.
     */
    final public void setApplication(String application) {
        this.application = application;
    }


    final public String getApplication() {
        return this.application;
    }

    final public void setTerminalType(String terminalType){
    	this.terminalType = terminalType;
    }

    final public String getTerminalType() {
    	return this.terminalType;
    }

    final public void setTerminalId(String terminalId) {
    	this.terminalId = terminalId;
    }

    final public String getTerminalId() {
    	return this.terminalId;
    }
}
