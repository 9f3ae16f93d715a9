package com.brimeto.fsr.entity;

/**
 * Connection settings for the backend server
 */
public class ServerConfig {

    private String url; /* The server URL */

    private int port; /* The server port */

    private long timeout; /* The server timeout */

    private String proxyUrl = null; /* The proxy URL */

    private int proxyPort = 0; /* The proxy port */


    /**
     * Only timeout gets a default here. url stays null and port stays 0 until they are set.
     */
    public ServerConfig() {
        // default timeout
        timeout = 30000;
    }

    public final void setUrl( String url ) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setPort( int port ) {
        this.port = port;
    }

    public final int getPort() {
        return port;
    }

    public final void setTimeout( long timeout ) {
        this.timeout = timeout;
    }

    public final long getTimeout() {
        return timeout;
    }

    /**
     * There is no setter, so the proxy URL is always null and the proxy port always 0.
     */
    public final String getProxyUrl() {
        return proxyUrl;
    }

    public final int getProxyPort() {
        return proxyPort;
    }

}
