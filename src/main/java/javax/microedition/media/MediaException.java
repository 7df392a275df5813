/*
 * Checked exception with a reason; Player wraps prepare's IOException in it.
 */
package javax.microedition.media;

/**
 * 播放器出错
 */
public class MediaException extends Exception {
	public MediaException(String reason) {
		super(reason);
	}
}
