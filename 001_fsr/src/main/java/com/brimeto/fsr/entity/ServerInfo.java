package com.brimeto.fsr.entity;

/**
 * Información del servidor de reconocimiento
 */
public class ServerInfo {

    // IP o dominio del servidor de reconocimiento
    private String url;

    // IP o dominio del servidor proxy
    private String proxyUrl;

    // nombre del servidor de reconocimiento
    private String label;


    /**
     * @param url the server address
     */
    public final void setUrl( String url ) {
        // url, proxyUrl and label all start null and are stored without format checks.
        this.url = url;
    }

    /**
     * @return the server address
     */
    public final String getUrl() {
        return url;
    }

    /**
     * @param proxyUrl the server proxy address
     */
    public final void setProxyUrl( String proxyUrl ) {
        // May stay null. Nothing here requires a proxy to be set.
        this.proxyUrl = proxyUrl;
    }

    /**
     * @return the server proxy address
     */
    public final String getProxyUrl() {
        return proxyUrl;
    }

    /**
     * @param label the server label
     */
    public final void setLabel( String label ) {
        // Stored as given, with no uniqueness check.
        this.label = label;
    }

    /**
     * @return the server label
     */
    public final String getLabel() {
        return label;
    }

}
