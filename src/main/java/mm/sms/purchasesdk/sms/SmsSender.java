/*
 * Sends a text message to the platform's SMS address, attaching broadcast intents for the sent and
 * delivered results. It then starts an SmsSendTask on the platform handler, carrying the caller's
 * Message. The static done flag on SmsSendTask is cleared just before each task starts.
 */
package mm.sms.purchasesdk.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.telephony.gsm.SmsManager;

import mm.sms.purchasesdk.f.Logger;
import mm.sms.purchasesdk.f.Platform;

public final class SmsSender {
	private String tag = "SMSManager";

	public final void sendSms(String text, Message msg) {
		String address = Platform.getSmsAddress();
		Logger.log(tag, "send message address:" + address);
		Logger.log(tag, "send message:" + text);

		SmsManager smsManager = SmsManager.getDefault();
		try {
			Intent sentIntent = new Intent(SMSReceiver.SENT_ACTION);
			Intent deliverIntent = new Intent(SMSReceiver.DELIVERED_ACTION);
			
			smsManager.sendTextMessage(address, null, text,
					PendingIntent.getBroadcast(Platform.getContext()
							.getApplicationContext(), 0, sentIntent, 0),
					PendingIntent.getBroadcast(Platform.getContext()
							.getApplicationContext(), 0, deliverIntent, 0));

			// If building the intents or sendTextMessage throws, no task is started and msg goes
			// nowhere.
			SmsSendTask smsSendTask = new SmsSendTask(Platform.getHandler(), msg);
			SmsSendTask.setDone(false);
			smsSendTask.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
