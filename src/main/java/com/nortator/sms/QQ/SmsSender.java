package com.nortator.sms.QQ;

/**
 * 一条计费短信的发送状态：1 已发出，2 失败，3 用户取消。
 */
public final class SmsSender {
	public int status;
}
