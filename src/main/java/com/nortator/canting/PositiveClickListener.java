/*
 * Yes button of the purchase dialog: it closes the dialog and starts the purchase for
 * CantingActivity.purchaseIndex, passing the activity and its purchase listener.
 */
package com.nortator.canting;

import android.content.DialogInterface;

// "是"按钮事件
final class PositiveClickListener implements DialogInterface.OnClickListener {
	final PurchaseDialogHandler handler;

	PositiveClickListener(PurchaseDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int clickd) {

		// 关闭购买对话框
		dialog.cancel();

		CantingActivity.startPurchase(handler.activity, handler.activity.purchaseListener);
	
	}
}
