package com.nortator.sms.QQ;

/**
 * 短信计费的设置与发送进度，GGameScreen 读写。
 */
public final class AppConfig {
	private static AppConfig instance;
	// 0：按条计费，单价由 mode 定；否则一条短信付全价
	public static int counter = 0;
	// 按条计费时 0 为 1元/条，否则 2元/条
	public static int mode = 0;
	// 已成功发送的条数
	public static int sentCount;
	// 共需发送的条数
	public static int errorCount;
	// 续发欠费时已发送的条数
	public static int retryCount;
	// 上次发送结果：1 表示已发出而未记入存档
	public static int lastResult;
	// 上次的计费点
	public static int lastIndex;
	// 计费说明后附的文字
	public static String pendingText = "客服电话：" + GGameScreen.servicePhoneNumber;

	public static AppConfig getInstance() {
		if (instance == null)
			instance = new AppConfig();
		return instance;
	}

	/**
	 * 为 GGameScreen.price 的这次计费算出需发送的条数，从 0 条发起；价格不足一条时不能计费。
	 */
	public static boolean isSupported() {
		int perSms = (counter == 0) ? ((mode == 0) ? 1 : 2) : GGameScreen.price;
		sentCount = 0;
		retryCount = 0;
		errorCount = (perSms > 0) ? GGameScreen.price / perSms : 0;
		return errorCount > 0;
	}
}
