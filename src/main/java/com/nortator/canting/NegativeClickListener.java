/*
 * No button of the purchase dialog: it closes the dialog, and when the pending purchase is index 0
 * it reports a failed purchase to GameSystem; any other index just closes.
 */
package com.nortator.canting;

import android.content.DialogInterface;

import old.GameSystem;

// "否"按钮事件
final class NegativeClickListener implements DialogInterface.OnClickListener {
	final PurchaseDialogHandler handler;

	NegativeClickListener(PurchaseDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int clickd) {

		// 关闭购买对话框
		dialog.cancel();
		
		// 激活购买失败....
		if(CantingActivity.purchaseIndex == 0){
			GameSystem.instance.jifeiFail();
		}
		
	}
}
