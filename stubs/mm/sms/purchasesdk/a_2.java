// 替身：运营商短信计费 SDK 的回调接口 mm.sms.purchasesdk.a_2（原 SDK 不在本项目中）。
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface a_2 {
	// 初始化完成
	void a(int result);

	// 订购完成：1001、1214 为订购成功
	void a(int result, HashMap arg);
}
