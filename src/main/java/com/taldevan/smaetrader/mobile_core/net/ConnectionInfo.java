/*
 * Holds one connection's remote host and port and its local host and port, all fixed at
 * construction. ConnectTask and NetComponent.connect send it as the payload of handler message 2.
 */
package com.taldevan.smaetrader.mobile_core.net;

public class ConnectionInfo {
	final NetComponent component;
	private String host;
	private int port;
	private String localHost;
	private int localPort;

	public ConnectionInfo(NetComponent component, String host, int port, String localHost, int localPort) {
		this.component = component;
		this.host = host;
		this.port = port;
		this.localHost = localHost;
		this.localPort = localPort;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getLocalHost() {
		return localHost;
	}

	public int getLocalPort() {
		return localPort;
	}
}
