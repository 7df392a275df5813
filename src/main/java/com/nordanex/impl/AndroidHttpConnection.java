/*
 * Opens an HttpURLConnection for the URL without contacting the server yet; output is enabled only
 * when mode has the bit of value 2 set.
 */
package com.nordanex.impl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.io.Connection;

/**
 * http: 连接, 由 HttpURLConnection 完成 (mode 含写时可发送数据)
 */
public class AndroidHttpConnection implements Connection {
	final HttpURLConnection conn;

	public AndroidHttpConnection(String url, int mode, boolean timeouts) throws IOException {
		conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput((mode & 2) != 0);
	}
}
