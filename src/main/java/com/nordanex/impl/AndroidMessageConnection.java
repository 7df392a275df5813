package com.nordanex.impl;

import javax.microedition.io.Connection;

/**
 * sms://号码 连接
 */
public class AndroidMessageConnection implements Connection {
	final String address;

	public AndroidMessageConnection(String url) {
		address = url.substring("sms://".length());
	}
}
