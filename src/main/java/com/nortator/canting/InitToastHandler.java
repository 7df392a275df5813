/*
 * Handler that, for what 10000 or 10001, shows a long toast built from the message's string obj
 * and then hides the activity's progress dialog; other codes are ignored. It uses
 * CantingActivity.getInstance() rather than the stored activity, so it acts on the most recently
 * created activity.
 */
package com.nortator.canting;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 初始化Handler 处理初始化结果通知
public final class InitToastHandler extends Handler {
	/**
	 * Activity视图上下文
	 */
	private CantingActivity activity;

	public InitToastHandler(final Activity activity) {
		this.activity = (CantingActivity) activity;
	}

	@Override
	public final void handleMessage(final Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:
		case 10001:
			final String text = (String) msg.obj;
			Toast.makeText(CantingActivity.getInstance(), "初始化：" + text, Toast.LENGTH_LONG)
					.show();
			
			CantingActivity.getInstance().hideProgress();
			break;
		}
	}
}
