/*
 * Implements Connection over one Java-WebSocket client at a time. connect validates the URL,
 * retires any previous client and starts a new one. Each client's callbacks set its own flags and
 * pass events on to the handler, and those flags let a newer connect silence an older socket.
 * connect and disconnect are synchronized, while isConnected and send read the volatile client
 * without locking.
 */
package com.taldevan.smaetrader.mobile_core.socket;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket 客户端(RFC 6455, 文本帧), 由 Java-WebSocket 完成底层工作.<br>
 * 连接成功时先置为已连接再回调 onOpen; 连不上与连接断开都回调 onClose.
 */
public class ConnectionImpl implements Connection {

	/** 正常关闭 */
	public static final int CLOSE_NORMAL = 1;
	/** 无法连接 */
	public static final int CLOSE_CANNOT_CONNECT = 2;
	/** 连接丢失 */
	public static final int CLOSE_CONNECTION_LOST = 3;
	/** 协议错误 */
	public static final int CLOSE_PROTOCOL_ERROR = 4;

	/**
	 * Connect timeout in milliseconds, passed to WebSocketClient.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	private volatile Client client;

	@Override
	public synchronized void connect(String wsUrl, ConnectionHandler handler) throws ConnectionException {
		// Only a fully opened client counts, so a call made during a handshake goes ahead and
		// replaces that attempt.
		if (isConnected()) {
			throw new ConnectionException("already connected");
		}
		URI uri;
		try {
			uri = new URI(wsUrl);
		} catch (URISyntaxException e) {
			throw new ConnectionException("invalid url: " + wsUrl, e);
		} catch (NullPointerException e) {
			throw new ConnectionException("no url", e);
		}
		if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
			throw new ConnectionException("unsupported scheme: " + wsUrl);
		}
		if (client != null) {
			// Marked before closing, so the old client's onClose and any late messages are not
			// forwarded to the handler.
			client.replaced = true;
		}
		disconnect(); // a socket still connecting is let go: it closes and reports nothing more
		client = new Client(uri, handler);
		// WebSocketClient.connect returns at once and works on its own thread; the result arrives
		// later as onOpen or onClose.
		client.connect();
	}

	@Override
	public synchronized void disconnect() {
		Client current = client;
		if (current != null) {
			// Set before close, so onClose reports CLOSE_NORMAL and a handshake that finishes
			// later closes itself in onOpen.
			current.closedByUser = true;
			current.close();
		}
	}

	@Override
	public boolean isConnected() {
		Client current = client;
		return current != null && current.connected;
	}

	@Override
	public void send(String text) {
		Client current = client;
		// Text sent while the link is not open is dropped without any notice.
		if (current == null || !current.connected) {
			return;
		}
		try {
			// The socket can drop between the check above and this call, and that shows up as this
			// exception.
			current.send(text);
		} catch (WebsocketNotConnectedException e) {
			// 连接已断开, onClose 会另行通知
		}
	}

	private static final class Client extends WebSocketClient {
		private final ConnectionHandler handler;
		volatile boolean connected;
		/**
		 * opened records that the handshake finished, even if the client closes right after;
		 * connected is true only while the link is usable.
		 */
		volatile boolean opened;
		volatile boolean closedByUser;
		volatile boolean replaced;

		Client(URI uri, ConnectionHandler handler) {
			super(uri, new Draft_6455(), null, CONNECT_TIMEOUT);
			this.handler = handler;
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
			opened = true;
			if (closedByUser) { // closed before the handshake ended: close() then had nothing to close
				close();
				return;
			}
			connected = true;
			if (handler != null) {
				handler.onOpen();
			}
		}

		@Override
		public void onMessage(String message) {
			if (handler != null && !replaced) {
				handler.onTextMessage(message);
			}
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			connected = false;
			int status;
			// Mapping: a client that never opened gives CLOSE_CANNOT_CONNECT, even after a user
			// close. An opened socket closed by the user or with WebSocket code 1000 gives
			// CLOSE_NORMAL, code 1002 gives CLOSE_PROTOCOL_ERROR, and anything else gives
			// CLOSE_CONNECTION_LOST.
			if (!opened) {
				status = CLOSE_CANNOT_CONNECT;
			} else if (closedByUser || code == CloseFrame.NORMAL) {
				status = CLOSE_NORMAL;
			} else if (code == CloseFrame.PROTOCOL_ERROR) {
				status = CLOSE_PROTOCOL_ERROR;
			} else {
				status = CLOSE_CONNECTION_LOST;
			}
			if (handler != null && !replaced) {
				handler.onClose(status, reason);
			}
		}

		@Override
		public void onError(Exception ex) {
			// Java-WebSocket 随后会调用 onClose
		}
	}
}
