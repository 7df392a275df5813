/*
 * Keeps all records of a store in memory as byte arrays in a Vector, at index record id minus one;
 * openRecordStore loads the whole file and save rewrites it after each addRecord or setRecord.
 * Each open builds a new object, so two opens of one name share no records and the later save
 * wins. Records are copied in and out, so callers' arrays never alias stored bytes.
 */
package javax.microedition.rms;

import android.content.Context;

import com.nordanex.achieve.AndroidSystem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * MIDP 记录库: 每个库一个文件, 放在应用私有目录 app_rms 里, 每次增改即写盘, 所以活动重启后存档仍在。
 * 记录号从 1 开始 (第 n 条 addRecord 得到 n)。
 * 文件格式: int 记录数, 每条 int 长度 + 数据。
 */
public class RecordStore {
	private final File file;
	private final Vector records = new Vector();

	private RecordStore(File file) {
		this.file = file;
	}

	private static File storeFile(String name) {
		// The store name is used as the file name unchanged.
		return new File(AndroidSystem.getActivity().getDir("rms", Context.MODE_PRIVATE), name);
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException {
		RecordStore store = new RecordStore(storeFile(recordStoreName));
		if (store.file.exists()) {
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(store.file));
				// Counts and lengths are big-endian ints; a file cut short throws EOFException,
				// reported as RecordStoreException.
				int count = in.readInt();
				for (int i = 0; i < count; i++) {
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					store.records.addElement(data);
				}
				in.close();
			} catch (IOException e) {
				throw new RecordStoreException(e.toString());
			}
		} else if (createIfNecessary) {
			// A new store is written at once as a file holding count 0, so the next open finds it.
			store.save();
		} else {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
		return store;
	}

	public static void deleteRecordStore(String recordStoreName) throws RecordStoreException {
		// File.delete returns false when the file is absent, which is reported as a missing store.
		if (!storeFile(recordStoreName).delete()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
	}

	public int getNumRecords() {
		return records.size();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		return ((byte[]) records.elementAt(index(recordId))).clone();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.addElement(copy(data, offset, numBytes));
		save();
		// The record is added in memory before save, so if save throws it stays in this object but
		// not on disk.
		return records.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException {
		records.setElementAt(copy(newData, offset, numBytes), index(recordId));
		save();
	}

	/**
	 * 增改时已写盘, 这里无事可做
	 */
	public void closeRecordStore() throws RecordStoreException {
	}

	private int index(int recordId) throws RecordStoreException {
		// Ids run from 1 to size; with 3 records, id 3 maps to index 2, and ids 0 or 4 throw.
		if (recordId < 1 || recordId > records.size()) {
			throw new RecordStoreException("invalid record id " + recordId);
		}
		return recordId - 1;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		// A range that runs past the end of data throws from arraycopy.
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	private void save() throws RecordStoreException {
		try {
			// FileOutputStream truncates the file, so each save replaces the whole store.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			out.writeInt(records.size());
			for (int i = 0; i < records.size(); i++) {
				byte[] data = (byte[]) records.elementAt(i);
				// The length prefix comes first, matching the read loop in openRecordStore.
				out.writeInt(data.length);
				out.write(data);
			}
			out.close();
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}
}
