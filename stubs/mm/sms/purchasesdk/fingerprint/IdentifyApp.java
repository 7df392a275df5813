// 替身：运营商短信计费 SDK 的 mm.sms.purchasesdk.fingerprint.IdentifyApp（原 SDK 的本地库不在本项目中）。
// 不装载任何库，没有错误。
package mm.sms.purchasesdk.fingerprint;

import android.content.Context;

public final class IdentifyApp {
	public static void init(Context context, String abi, boolean debug) {
	}

	public static int getLastError() {
		return 0;
	}
}
