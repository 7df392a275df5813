/*
 * Implements the two a_2 callbacks and relays their results. The one-argument a logs the status
 * code and posts a text with what 10000 to InitToastHandler. The two-argument a builds a result
 * text, tells GameSystem whether the purchase succeeded, hides the progress dialog and prints the
 * text.
 */
package com.nortator.canting;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.a_2;
import mm.sms.purchasesdk.c_2;

import old.GameSystem;

// /初始化sdk短信监听
public final class PurchaseListener implements a_2 {
	private final String tag = "IAPListener";
	private CantingActivity activity;
	private InitToastHandler handler;

	/**
	 * 构造函数用于传入activity对象,用于再handler中显示Toast信息
	 * 
	 */
	public PurchaseListener(final Context context, final InitToastHandler hand) {
		activity = ((CantingActivity) context);
		handler = hand;
	}

	/**
	 * 初始化回调函数,初始化成功后,便可调用购买代码执行购买操作
	 * 
	 */
	@Override
	public final void a(final int result) {
		Log.d(tag, "Init finish, status code = " + result);
		String text = "初始化结果：" + c_2.a(result);
		Message msg = handler.obtainMessage(10000);
		msg.obj = text;
		msg.sendToTarget();
	}

	@Override
	public final void a(
			final int result, final HashMap arg) {
		Log.d(tag, "billing finish, status code = " + result);
		String text = "订购结果：订购成功";
		Message msg = handler.obtainMessage(10001);

		// 1001和1214视为订购成功
		if (result == 1001 || result == 1214) {
			// 通过HashMap接收返回信息

			if (arg != null) {
				
				String paycode = (String) (arg.get("Paycode"));
				if (paycode != null && paycode.trim().length() != 0) {
					text += ",Paycode:" + paycode;
				}

				String ticketId = (String) (arg.get("TradeID"));
				if (ticketId != null && ticketId.trim().length() != 0) {
					text += ",tradeid:" + ticketId;
				}
			}
			
			GameSystem.instance.jifeiSuccesss();
			
		} else {
			text = "订购结果：" + c_2.a(result);
			
			GameSystem.instance.jifeiFail();
			
		}

		// Reached on both outcomes, so the progress dialog is hidden whether the purchase
		// succeeded or failed.
		CantingActivity.getInstance().hideProgress();
		
		System.out.println(text);
	}
}
