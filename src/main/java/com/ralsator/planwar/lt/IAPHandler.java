/*
 * Shows billing result text as a short toast, on the UI thread because the handler is bound to the
 * main looper.
 */
package com.ralsator.planwar.lt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

// 计费结果的handler：在主线程把结果文字提示给玩家
public class IAPHandler extends Handler {

	private Context context;

	public IAPHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what code are ignored, and obj must hold a String.
		if (msg.what == 10000) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
