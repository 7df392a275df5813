/*
 * Callback interface: implementors receive each incoming text message as an SmsMessage.
 */
package com.nordanex.impl.sms;

import android.telephony.gsm.SmsMessage;

/**
 * 收到短信时由 SmsReceiverService 通知
 */
public interface SMSRecvListener {
	void recv(SmsMessage msg);
}
