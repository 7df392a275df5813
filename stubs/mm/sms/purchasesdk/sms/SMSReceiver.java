// 替身：运营商短信计费 SDK 的 mm.sms.purchasesdk.sms.SMSReceiver（原 SDK 不在本项目中），只有两个广播动作。
package mm.sms.purchasesdk.sms;

public final class SMSReceiver {
	public static final String SENT_ACTION = "mm.sms.purchasesdk.SMS_SENT";
	public static final String DELIVERED_ACTION = "mm.sms.purchasesdk.SMS_DELIVERED";
}
