/*
 * Thrown with the store name when a store to open or delete has no file.
 */
package javax.microedition.rms;

/**
 * 记录库不存在
 */
public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
