/*
 * Subtype of RecordStoreException with a message; catching the base type also catches it.
 */
package javax.microedition.rms;

/**
 * 记录库已满
 */
public class RecordStoreFullException extends RecordStoreException {
	public RecordStoreFullException(String message) {
		super(message);
	}
}
