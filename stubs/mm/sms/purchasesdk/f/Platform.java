// 替身：运营商短信计费 SDK 的 mm.sms.purchasesdk.f.Platform（原 SDK 不在本项目中）。
package mm.sms.purchasesdk.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Platform {
	// c_2 初始化时给的 Context
	public static Context context;

	public static Context getContext() {
		return context;
	}

	// 计费短信的号码：替身没有，用占位号码
	public static String getSmsAddress() {
		return "0000000000";
	}

	// 主线程的 Handler
	public static Handler getHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
