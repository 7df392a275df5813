// 替身：运营商短信计费 SDK 的入口 mm.sms.purchasesdk.c_2（原 SDK 不在本项目中）。
// 不计费：初始化报告完成，每笔订购都答未付费（结果码不是 1001 也不是 1214），
// 回调投递到主线程，如 SDK 一样。只有测试代码可以用子类让订购付费。
package mm.sms.purchasesdk;

import android.content.Context;

import mm.sms.purchasesdk.f.Platform;

public class c_2 {
	private static final int INIT_FINISH = 100;
	private static final int ORDER_UNPAID = 402;

	private static c_2 instance;

	public static c_2 a() {
		if (instance == null) {
			instance = new c_2();
		}
		return instance;
	}

	/**
	 * The app ID and key are ignored in this stub, but the real SDK keeps them for its later
	 * orders.
	 */
	public void a(String appId, String appKey) {
	}

	// 初始化
	public void a(Context context, final a_2 listener) {
		Platform.context = context;
		Platform.getHandler().post(new Runnable() {
			public void run() {
				listener.a(INIT_FINISH);
			}
		});
	}

	// 订购：替身不收费，答未付费
	public void a(Context context, String paycode, final a_2 listener) {
		Platform.getHandler().post(new Runnable() {
			public void run() {
				listener.a(ORDER_UNPAID, null);
			}
		});
	}

	// 结果码的文字
	public static String a(int code) {
		switch (code) {
		case INIT_FINISH:
			return "初始化完成";
		case ORDER_UNPAID:
			return "未付费（计费替身不收费）";
		default:
			return "结果码 " + code;
		}
	}
}
