/*
 * Turns incoming SMS broadcasts into listener calls off the main thread. beginStartingService
 * takes a shared partial wake lock and starts the service. onStart then posts each intent with its
 * start id to a ServiceHandler on a background HandlerThread. The handler calls handleSmsReceived,
 * which decodes the PDUs and hands each message to the listener held by AndroidSystem.
 * finishStartingService then stops the service and drops the lock, and the static wake lock and
 * its lock object are shared by every instance.
 */
package com.nordanex.impl.sms;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.gsm.SmsMessage;
import android.util.Log;

import com.nordanex.achieve.AndroidSystem;

public class SmsReceiverService extends Service {
	public static final String LOG_TAG = "SMSRecv";

	private ServiceHandler mServiceHandler;
	private Looper mServiceLooper;
	private int mResultCode;
	private Context context;

	/**
	 * Guards creating, acquiring and releasing the shared wake lock, so a start and a finish on
	 * different threads cannot interleave.
	 */
	private static final Object mStartingServiceSync = new Object();
	private static PowerManager.WakeLock mStartingService;

	static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	public static final String MESSAGE_SENT_ACTION = "com.android.mms.transaction.MESSAGE_SENT";
	private static final String ACTION_MMS_RECEIVED = "android.provider.Telephony.WAP_PUSH_RECEIVED";
	private static final String MMS_DATA_TYPE = "application/vnd.wap.mms-message";

	private static final String ACTION_MESSAGE_RECEIVED = "net.everythingandroid.smspopup.MESSAGE_RECEIVED";
	private static final int MESSAGE_RETRY = 8;
	private static final int MESSAGE_RETRY_PAUSE = 500;

	public static void beginStartingService(final Context context,
			final Intent intent) {
		synchronized (mStartingServiceSync) {
			Log.v(LOG_TAG, "SMSReceiverService: beginStartingService()");

			if (mStartingService == null) {
				final PowerManager pm = (PowerManager) context
						.getSystemService(Context.POWER_SERVICE);
				mStartingService = pm
						.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOG_TAG);
				// The lock is not reference counted, so any number of acquires is undone by one
				// release, and overlapping starts keep the device awake until the last start id
				// finishes.
				mStartingService.setReferenceCounted(false);
			}
			mStartingService.acquire();
			context.startService(intent);
		}
	}

	public static void finishStartingService(final Service service,
			final int startId) {
		synchronized (mStartingServiceSync) {
			Log.v(LOG_TAG, "SMSReceiverService: finishStartingService()");
			if (mStartingService != null) {
				// stopSelfResult returns true only when startId is the most recent start, so
				// earlier ids leave the lock held while a newer intent is still queued.
				if (service.stopSelfResult(startId)) {
					mStartingService.release();
				}
			}
		}
	}

	public static final SmsMessage[] getMessagesFromIntent(final Intent intent) {
		// Each element of the pdus extra is cast to one raw PDU byte array. A missing or
		// zero-length array yields null rather than an empty result.
		final Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
		if (messages == null 
				|| messages.length==0) {
			return null;
		}
		
		byte[][] pduObjs = new byte[messages.length][];

		for (int i = 0; i < messages.length; i++) {
			pduObjs[i] = (byte[]) messages[i];
		}
		
		final int pduCount = pduObjs.length;
		final SmsMessage[] msgs = new SmsMessage[pduCount];

		for (int i = 0; i < pduCount; i++) {
			msgs[i] = SmsMessage.createFromPdu(pduObjs[i]);
		}
		return msgs;
	}
	
	/**
	 * Returns without work when no listener is registered or the intent has no extras; otherwise
	 * each decoded message goes to the listener in PDU order.
	 */
	final void handleSmsReceived(final Intent intent) {
		Log.v(LOG_TAG, "SMSReceiver: Intercept SMS");

		// Get SMS message
		// Retrieves a map of extended data from the intent.
		final Bundle bundle = intent.getExtras();
		
		SMSRecvListener listener = AndroidSystem.instance
				.getSmsRecvListener();
		if(listener == null
				|| bundle == null
				){
			return;
		}

		final SmsMessage msgs[] = getMessagesFromIntent(intent);
		if (msgs == null) {
			return;
		}

		for (final SmsMessage msg : msgs) {
			listener.recv(msg);
		}
	}
	
	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Start up the thread running the service. Note that we create a
		// separate thread because the service normally runs in the process's
		// main thread, which we don't want to block.
		final HandlerThread thread = new HandlerThread(LOG_TAG,
				Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();

		context = getApplicationContext();
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(this, mServiceLooper);
	}

	@Override
	public void onDestroy() {
		Log.v(LOG_TAG, "SMSReceiverService: onDestroy()");
		// Looper.quit ends the background thread's loop, and messages still queued are discarded
		// unhandled.
		mServiceLooper.quit();
	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		Log.v(LOG_TAG, "SMSReceiverService: onStart()");

		mResultCode = intent != null ? intent.getIntExtra("result", 0) : 0;

		// Only queues the work here. A null intent reaches ServiceHandler as an unmatched action
		// and is simply finished.
		final Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		mServiceHandler.sendMessage(msg);
	}
}
