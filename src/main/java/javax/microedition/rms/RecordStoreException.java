/*
 * Base checked exception for store failures; RecordStore wraps I/O errors in it.
 */
package javax.microedition.rms;

/**
 * 记录库出错
 */
public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
