package com.nordanex.impl;

import java.io.IOException;
import java.net.Socket;

import javax.microedition.io.Connection;

/**
 * socket://主机:端口 连接
 */
public class AndroidSocketConnection implements Connection {
	final Socket socket;

	public AndroidSocketConnection(String url, int mode, boolean timeouts) throws IOException {
		String address = url.substring("socket://".length());
		// The last colon splits host from port, so "a:80" gives host "a" and port 80.
		int colon = address.lastIndexOf(':');
		socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
	}
}
