/*
 * Key listener for the purchase dialog that consumes the Back key by returning true, so Back
 * cannot dismiss the dialog and only its buttons close it.
 */
package com.nortator.canting;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final PurchaseDialogHandler handler;

	BackKeyListener(PurchaseDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;

		default:
			return false;
		}

	}
}
