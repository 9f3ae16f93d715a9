package com.brimeto.fsr.entity;

/**
 * Información del servidor de reconocimiento
 */
public class ServerInfo {

    // IP o dominio del servidor de reconocimiento
    private String application;

    // IP o dominio del servidor proxy
    private String terminalType;

    // nombre del servidor de reconocimiento
    private String terminalId;


    /**
     * @param application the application name
     */
    public final void setUrl( String application ) {
        // application, terminalType and terminalId start null and are stored without format checks.
        this.application = application;
    }

    /**
     * @return the application name
     */
    public final String getUrl() {
        return application;
    }

    /**
     * @param terminalType the terminal type
     */
    public final void setProxyUrl( String terminalType ) {
        // May stay null. Nothing here requires a terminal type to be set.
        this.terminalType = terminalType;
    }

    /**
     * @return the terminal type
     */
    public final String getProxyUrl() {
        return terminalType;
    }

    /**
     * @param terminalId the terminal id
     */
    public final void setLabel( String terminalId ) {
        // Stored as given, with no uniqueness check.
        this.terminalId = terminalId;
    }

    /**
     * @return the terminal id
     */
    public final String getLabel() {
        return terminalId;
    }

}
