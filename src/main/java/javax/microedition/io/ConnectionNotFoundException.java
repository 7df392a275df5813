/*
 * IOException subtype that holds a message; MIDlet.platformRequest declares it.
 */
package javax.microedition.io;

import java.io.IOException;

/**
 * 目标无法连接 (platformRequest)
 */
public class ConnectionNotFoundException extends IOException {
	public ConnectionNotFoundException(String message) {
		super(message);
	}
}
