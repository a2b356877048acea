/*
 * Opens the TCP connection for a NetComponent on its own thread and stores the socket and its two
 * streams in the component's fields. It reports the remote and local endpoints through MessageHub
 * as message 2, then starts the ReaderTask thread, which reads component.inputStream. If the
 * lookup or connect fails, it closes whatever was opened and reports the exception as message 1.
 */
package com.taldevan.smaetrader.mobile_core.net;

import android.os.Message;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.MessageHub;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

class ConnectTask implements Runnable {
	final NetComponent component;
	final String host;
	final int port;

	ConnectTask(NetComponent component, String host, int port) {
		this.component = component;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		try {
			// The socket goes into the component before connecting, so closeConnection on another
			// thread can reach it while connect is still pending.
			component.socket = new Socket();
			synchronized (component.socket) {
				InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
				// Blocks for up to 10000 ms; a timeout is an IOException and is handled by the
				// catch below.
				component.socket.connect(remoteAddress, 10000);
				// Both streams must be assigned before the reader thread starts below, because
				// ReaderTask reads component.inputStream.
				component.inputStream = component.socket.getInputStream();
				component.outputStream = component.socket.getOutputStream();
				String lIP = ((java.net.InetSocketAddress) component.socket.getLocalSocketAddress()).getHostName();
				int lPort = ((java.net.InetSocketAddress) component.socket.getLocalSocketAddress()).getPort();
				Message msg = MessageHub.handler.obtainMessage();
				msg.what = 2;
				msg.obj = new ConnectionInfo(component, host, port, lIP, lPort);
				MessageHub.handler.sendMessage(msg);
				AppLog.info("NetComponent", String.format("",
					host, port, lIP, lPort));
			}
			//创建读线程
			component.readerThread = new Thread(new ReaderTask(component));
			component.readerThread.start();
		} catch (UnknownHostException e) {
			component.closeConnection();
			component.reportError(e);
			e.printStackTrace();
		} catch (IOException e) {
			component.closeConnection();
			component.reportError(e);
			e.printStackTrace();
		}
	}
}
