/*
 * Reads the whole stream into a byte array in 4096-byte chunks, stopping when read returns -1 (or
 * 0), then builds a new Player from those bytes.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 建立播放器: 流读完后交给 Android 的 MediaPlayer (类型由 MediaPlayer 自己辨认)
 */
public class Manager {
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = stream.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return new Player(out.toByteArray());
	}
}
