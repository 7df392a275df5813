/*
 * Builds and shows the purchase confirmation dialog on its own thread when it receives a message
 * whose what equals the activity's messageCode. The title and text come from productTexts row
 * purchaseIndex, so index 1 uses productTexts[1][0] and productTexts[1][1]. Back is consumed by
 * BackKeyListener, so only the two buttons close the dialog.
 */
package com.nortator.canting;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

// 处理购买对话框的handler
final class PurchaseDialogHandler extends Handler {
	final CantingActivity activity;

	PurchaseDialogHandler(CantingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {

		if (msg.what == activity.messageCode) {
			AlertDialog.Builder builder;
			AlertDialog alertDialog;
			builder = new AlertDialog.Builder(CantingActivity.getInstance());
			alertDialog = builder.create();
			alertDialog.setTitle(activity.productTexts[CantingActivity.purchaseIndex][0]);
			alertDialog.setMessage(activity.productTexts[CantingActivity.purchaseIndex][1]);

			alertDialog.setOnKeyListener(new BackKeyListener(this));

			alertDialog.setButton("是", new PositiveClickListener(this));
			alertDialog.setButton2("否", new NegativeClickListener(this));

			alertDialog.show();
		
		}
	}
}
