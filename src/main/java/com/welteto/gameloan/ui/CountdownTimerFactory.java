package com.welteto.gameloan.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.welteto.gameloan.support.ResourceHelper;

import java.util.Timer;
import java.util.TimerTask;

//验证码按钮倒计时
public final class CountdownTimerFactory {
	
	/**
	 * Sends handler message 0 each second with the seconds left (arg1) and the grey background
	 * (arg2), then message 1 with gl_get_security_code and the main background; the handler
	 * cancels the returned Timer on message 1.
	 */
	public final Timer startCountdown(Activity activity, final Handler handler, final int interval) {
		ResourceHelper.attach(activity);
		final int grayBg = ResourceHelper.getDrawableId("gl_btn_gray_bg");
		final int mainBg = ResourceHelper.getDrawableId("gl_btn_main_bg");
		final int text = ResourceHelper.getStringId("gl_get_security_code");
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			int seconds = interval;
			@Override
			public void run() {
				if (seconds > 0) {
					handler.sendMessage(Message.obtain(handler, 0, seconds--, grayBg));
				} else {
					handler.sendMessage(Message.obtain(handler, 1, text, mainBg));
				}
			}
		}, 0, 1000);
		return timer;
	}
}
