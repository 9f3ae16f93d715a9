/*
 * Holds connection settings: backend name, port, connect limit, and an optional proxy host and
 * port.
 */
package com.brimeto.fsr.entity;

public class DtypeInfoEntity {
	private String backend;
	private int portNo;
	/**
	 * Defaults to 30000 until set; proxyHost starts null and both port numbers start at 0.
	 */
	private long connectLimit = 30000;
	private String proxyHost = null;
	private int proxyPortNo = 0;

	public void setBackend(String backend) {
		this.backend = backend;
	}
	public String getBackend() {
		return this.backend;
	}

	public void setPortNo(int portNo) {
		this.portNo = portNo;
	}
	public int getPortNo() {
		return this.portNo;
	}
	
	public void setConnectLimit(long connectLimit) {
		this.connectLimit = connectLimit;
	}

	public long getConnectLimit() {
		return this.connectLimit;
	}

	public void setProxyHost(String hostName) {
		proxyHost = hostName;
	}
	public String getProxyHost() {
		return proxyHost;
	}
	public void setProxyPortNo(int portNo) {
		proxyPortNo = portNo;
	}
	public int getProxyPortNo() {
		return proxyPortNo;
	}
}
