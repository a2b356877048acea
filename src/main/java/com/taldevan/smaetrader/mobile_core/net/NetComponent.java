/*
 * An Android Service that keeps one TCP connection and is driven by start intents whose action
 * strings select connect, disconnect or send. Connecting runs on a ConnectTask thread, which fills
 * in the shared socket, stream and readerThread fields; ReaderTask then reads from those same
 * fields. Results go out as MessageHub handler messages: 2 carries a ConnectionInfo and 1 carries
 * an exception. closeConnection tears down the connection but leaves the service running, whereas
 * disconnect also stops the service.
 */
package com.taldevan.smaetrader.mobile_core.net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.MessageHub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetComponent extends Service {
	private Thread connectThread;
	/**
	 * These fields are shared with ConnectTask, which assigns them, and ReaderTask, which reads
	 * inputStream; a null or closed socket means there is no connection.
	 */
	Socket socket;
	InputStream inputStream;
	OutputStream outputStream;
	Thread readerThread;

	public NetComponent() {
	}

	/**
	 * 断开当前连接
	 */
	private void disconnect() {
		// Does the same teardown as closeConnection, then records the closing flag and stops the
		// service.
		if (readerThread != null)
			readerThread.interrupt();
		if (connectThread != null)
			connectThread.interrupt();

			if (socket != null && !socket.isClosed()) {
				try {
					if (inputStream != null)
						inputStream.close();
					if (outputStream != null)
						outputStream.close();
					if (socket != null) {
						socket.close();
						socket = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		// commit writes synchronously, so the flag is stored before stopSelf ends the service.
		getSharedPreferences("socket_info",MODE_PRIVATE).edit().putBoolean("closing",false).commit();
		stopSelf();
	}

	/**
	 * 向系统汇报连接错误
	 *
	 * @param e 要汇报的异常
	 */
	void reportError(Exception e) {
		Message msg = MessageHub.handler.obtainMessage();
		msg.what = 1;
		msg.obj = e;
		MessageHub.handler.sendMessage(msg);
	}

	/**
	 * 连接服务器
	 *
	 * @param ip   服务器ip
	 * @param port 服务器端口
	 */
	private void connect(String ip, int port) {
		// An open socket is reused: the ip and port arguments are ignored, and the current remote
		// and local endpoints are reported again as message 2.
		if (socket != null && !socket.isClosed()) {
			AppLog.info("NetComponent", String.format(""));
			String obnIP = ((java.net.InetSocketAddress) socket.getRemoteSocketAddress()).getHostName();
			int obnPort = ((java.net.InetSocketAddress) socket.getRemoteSocketAddress()).getPort();
			String lIP = ((java.net.InetSocketAddress) socket.getLocalSocketAddress()).getHostName();
			int lPort = ((java.net.InetSocketAddress) socket.getLocalSocketAddress()).getPort();
			Message msg = MessageHub.handler.obtainMessage();
			msg.what = 2;
			msg.obj = new ConnectionInfo(this, obnIP, obnPort, lIP, lPort);
			MessageHub.handler.sendMessage(msg);
		} else {
			// Otherwise the blocking connect runs on a new thread rather than the caller's.
			connectThread = new Thread(new ConnectTask(this, ip, port));
			connectThread.start();
		}
	}

	/**
	 * 发送消息
	 *
	 * @param data 消息包
	 */
	private void sendBytes(byte[] data) {
		// Data sent while no socket is open is dropped without any report; a failed write tears
		// the connection down and reports the exception as message 1.
		if (socket != null && !socket.isClosed()) {
			try {
				outputStream.write(data);
				outputStream.flush();
			} catch (IOException e) {
				AppLog.log("NetComponent", "");
				e.printStackTrace();
				closeConnection();
				reportError(e);
			}
		}
	}

	/**
	 * 关闭连接
	 */
	final void closeConnection() {
		// The reader is interrupted before its stream is closed, so ReaderTask sees the flag and
		// does not report the IOException that the close causes.
		if (readerThread != null)
			readerThread.interrupt();
		if (connectThread != null)
			connectThread.interrupt();
		if (socket != null && !socket.isClosed()) {
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
				if (socket != null) {
					socket.close();
					// Setting the socket to null lets the next connect start a fresh ConnectTask.
					socket = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so the service is driven only through start intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Unknown actions do nothing, a missing port extra becomes 0, and any exception thrown
			// here is printed and not rethrown.
			if (intent.getAction().equals("INTENT_ACTION_CONNECT_SERVER"))
				this.connect(intent.getStringExtra("BUNDLE_KEY_SERVER_IP"), intent.getIntExtra("BUNDLE_KEY_SERVER_PORT", 0));
			else if (intent.getAction().equals("INTENT_ACTION_DISCONNECT"))
				this.disconnect();
			else if (intent.getAction().equals("INTENT_ACTION_SEND_MESSAGE"))
				this.sendBytes(intent.getByteArrayExtra("BUNDLE_KEY_MESSAGE_CONENT"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
