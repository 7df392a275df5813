/*
 * Runs on the service's background looper: each message carries a start id in arg1 and the
 * starting Intent in obj. SMS_RECEIVED intents go to the service, and every message then ends its
 * start.
 */
package com.nordanex.impl.sms;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ServiceHandler extends Handler{ 
		final SmsReceiverService service;
		public ServiceHandler(SmsReceiverService service, Looper mServiceLooper) {
			super(mServiceLooper);
			this.service = service;
		}
	
		@Override
		public final void handleMessage(final Message msg) {
			Log.v(SmsReceiverService.LOG_TAG, "SMSReceiverService: handleMessage()");
			final int serviceId = msg.arg1;
			final Intent intent = (Intent) msg.obj;
			String action = intent == null ? null : intent.getAction();
			if (SmsReceiverService.ACTION_SMS_RECEIVED.equals(action)) {
				service.handleSmsReceived(intent);
			} 
			// This runs for every message, whether or not the action matched, so the wake lock
			// taken in beginStartingService is released once this id is the latest start.
			SmsReceiverService.finishStartingService(service, serviceId);
		}
	}
