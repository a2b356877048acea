/*
 * Runs on the Timer's own thread, so it touches no views; it only hands message 1 to the
 * fragment's handler, which does the UI work on that handler's thread.
 */
package com.calrafen.tas.fragment;

import android.os.Message;

import java.util.TimerTask;

/*
 * LoginAccountTimerTask：登录超时后向 LoginAccountFragment 的 handler 发送失败消息
 */
class LoginAccountTimerTask extends TimerTask {
    final LoginAccountFragment fragment;

    LoginAccountTimerTask(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 1、创建一个发送到消息队列的消息
        Message message = Message.obtain();

        // 2、消息类型为 1，handler 收到后关闭进度框并提示连接错误
        message.what = 1;

        // 3、发送消息
        fragment.handler.sendMessage(message);
    }
}
