/*
 * Checks that the MIDP record store persists through the activity. Added records get ids 1 and 2
 * in order, and setRecord replaces a record's bytes under its id. After the activity is rebuilt,
 * the store reopens without create and holds the same records. Deleting the store empties it, and
 * absent stores or records raise the RMS exceptions.
 */
package javax.microedition.rms;

import static org.junit.Assert.*;

import com.nordanex.MidpRunner;
import com.nortator.canting.CantingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MidpRunner.class)
public class RecordStoreTest {
	@Before
	public void activity() {
		// Each call builds a fresh activity as the static instance, so a second call mid-test
		// stands for a restart that stored data must survive.
		CantingActivity.instance = Robolectric.buildActivity(CantingActivity.class).get();
	}

	@Test
	public void recordsFromOneKeepTheirIdsAcrossARestart() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("cai0", true);
		assertEquals(0, rs.getNumRecords());
		// Only bytes 1..2 of the array, {1, 2}, are stored, and the first id is 1.
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2 }, 1, 2));
		assertEquals(2, rs.addRecord(new byte[] { 3 }, 0, 1));
		// Record 1 shrinks from two bytes to one while keeping its id.
		rs.setRecord(1, new byte[] { 7 }, 0, 1);
		rs.closeRecordStore();

		activity(); // 活动重启
		rs = RecordStore.openRecordStore("cai0", false);
		assertEquals(2, rs.getNumRecords());
		assertArrayEquals(new byte[] { 7 }, rs.getRecord(1));
		assertArrayEquals(new byte[] { 3 }, rs.getRecord(2));

		RecordStore.deleteRecordStore("cai0"); // 新游戏删档
		assertEquals(0, RecordStore.openRecordStore("cai0", true).getNumRecords());
	}

	@Test
	public void missingStoresAndRecordsAreErrors() throws Exception {
		try {
			RecordStore.deleteRecordStore("sms");
			fail();
		} catch (RecordStoreNotFoundException e) {
		}
		try {
			RecordStore.openRecordStore("sms", false);
			fail();
		} catch (RecordStoreNotFoundException e) {
		}
		RecordStore rs = RecordStore.openRecordStore("sms", true);
		try {
			// A fresh empty store has no record 1; any RecordStoreException subtype passes.
			rs.getRecord(1);
			fail();
		} catch (RecordStoreException e) {
		}
		// 建好的空库在, 不带 create 也能打开 (saveSMS)
		assertEquals(0, RecordStore.openRecordStore("sms", false).getNumRecords());
	}
}
