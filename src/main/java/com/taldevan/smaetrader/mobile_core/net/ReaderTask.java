package com.taldevan.smaetrader.mobile_core.net;

import android.os.Message;

import com.taldevan.smaetrader.mobile_core.packages.ReceivedData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.MessageHub;

import java.io.EOFException;
import java.io.IOException;

class ReaderTask implements Runnable {
	final NetComponent component;
	private ReceivedData received;

	ReaderTask(NetComponent component) {
		this.component = component;
	}

	@Override
	public void run() {
		try {
			while (!component.readerThread.isInterrupted()) {
				int available = component.inputStream.available();
				// With nothing waiting after a pause, the read blocks for the next byte, and gives -1
				// once the server has closed the connection.
				if (available == 0) {
					Thread.sleep(100);
					available = component.inputStream.available();
				}
				received = new ReceivedData();
				received.bytes = new byte[Math.max(available, 1)];
				received.count = component.inputStream.read(received.bytes);
				AppLog.log("NetComponent", "");
				if (received.count < 0)
					throw new EOFException();
				if (received.count > 0) {
					Message msg = MessageHub.handler.obtainMessage();
					msg.what = 10;
					msg.obj = received;
					MessageHub.handler.sendMessage(msg);
				}
			}
		} catch (IOException e) {
			// A read cut short by closing the connection here, which interrupts this thread first,
			// is not reported.
			if (component.readerThread.isInterrupted())
				return;
			AppLog.log("NetComponent", "");
			e.printStackTrace();
			component.closeConnection();
			component.reportError(e);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
