// 替身：运营商短信计费 SDK 的 mm.sms.purchasesdk.sms.SmsSendTask（原 SDK 不在本项目中）。
// 线程：把发送结果的消息交给 Handler。
package mm.sms.purchasesdk.sms;

import android.os.Handler;
import android.os.Message;

public final class SmsSendTask extends Thread {
	private static boolean done;

	private final Handler handler;
	private final Message msg;

	public SmsSendTask(Handler handler, Message msg) {
		this.handler = handler;
		this.msg = msg;
	}

	public static void setDone(boolean value) {
		done = value;
	}

	public void run() {
		handler.sendMessage(msg);
	}
}
