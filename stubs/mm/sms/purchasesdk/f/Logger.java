// 替身：运营商短信计费 SDK 的 mm.sms.purchasesdk.f.Logger（原 SDK 不在本项目中）。
package mm.sms.purchasesdk.f;

import android.util.Log;

public final class Logger {
	public static boolean debugEnabled = false;

	public static void log(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, msg);
		}
	}
}
