/*
 * Feeds SmsReceiverService under Robolectric. One test delivers a received-message intent and
 * checks that the listener registered on AndroidSystem gets the decoded body and sender. The other
 * restarts the service with no intent and checks that it stops itself.
 */
package com.nordanex.impl.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.gsm.SmsMessage;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;
import com.nordanex.achieve.AndroidSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(MidpRunner.class)
public class SmsReceiverServiceTest {
	@Test
	public void receivedPduReachesTheListener() throws Exception {
		TestHost.start();
		// A one-slot array lets the anonymous listener hand the message back.
		final SmsMessage[] got = { null };
		AndroidSystem.instance.setSmsRecvListener(new SMSRecvListener() {
			public void recv(SmsMessage msg) {
				got[0] = msg;
			}
		});
		// SMS-DELIVER from +15123456789, 7-bit text "hi"
		byte[] pdu = { 0x00, 0x04, 0x0B, (byte) 0x91, 0x51, 0x21, 0x43, 0x65, (byte) 0x87, (byte) 0xF9, 0x00, 0x00,
				0x62, 0x21, 0x10, 0x31, 0x05, 0x40, 0x00, 0x02, (byte) 0xE8, 0x34 };
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu });
		Robolectric.buildService(SmsReceiverService.class, intent).create().startCommand(0, 1);
		// Idles every looper, so work the service posted to any of them has run before the result
		// is read.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		assertEquals("hi", got[0].getMessageBody());
		assertEquals("+15123456789", got[0].getOriginatingAddress());
	}

	@Test
	public void aRestartWithNoIntentFinishesItsStart() throws Exception {
		TestHost.start();
		SmsReceiverService service = Robolectric.buildService(SmsReceiverService.class).create().get();
		// A start is begun first, as for a normal start; the onStart with a null intent must then
		// leave the service stopped by itself.
		SmsReceiverService.beginStartingService(service, new Intent(service, SmsReceiverService.class));
		service.onStart(null, 1);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
