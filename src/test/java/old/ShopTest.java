package old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nordanex.MidpRunner;
import com.nortator.canting.CantingActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import mm.sms.purchasesdk.a_2;
import mm.sms.purchasesdk.c_2;
import mm.sms.purchasesdk.f.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Shop (49): an order the stand-in answers unpaid grants nothing; paid orders grant and save. */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ShopTest {

	/** Only test code makes an order paid: it answers 1001 through the listener. */
	static class PaidOrders extends c_2 {
		@Override
		public void a(Context context, String paycode, final a_2 listener) {
			Platform.getHandler().post(() -> listener.a(1001, null));
		}
	}

	@Test
	public void unpaidOrderGrantsNothingPaidOrdersGrantAndSaveToSlotFour() throws Exception {
		// The shop is refused in the tutorial; its restaurant stands in for a stage's.
		GameSystem gs = GameMenuTest.tutorialDone();
		GameMenuTest.tapTo(29, 77, 49); // SHOP
		int money = GameSystem.money;
		buy(93, 1); // 购买金币: the stand-in answers unpaid
		assertEquals(money, GameSystem.money);
		assertFalse(gs.havedang[3]);

		CantingActivity.purchaseSdk = new PaidOrders();
		buy(93, 1);
		assertEquals(money + 200000, GameSystem.money);
		assertEquals(GameSystem.money, slotFour()[1]);
		buy(147, 2); // 双倍收入
		assertTrue(GameSystem.isShuangBei);
		assertTrue(gs.havedang[3]);
		int renqi = GameSystem.renqi;
		int[] stock = GameSystem.caiNumArray.clone();
		buy(201, 3); // 超值礼包
		assertEquals(renqi + 200, GameSystem.renqi);
		assertArrayEquals(new int[] { renqi + 200, money + 300000, stock[0] + 200, stock[1] + 200,
				stock[2] + 200, stock[3] + 200 }, slotFour());
		GameMenuTest.tapTo(600, 340, 3); // 返回
	}

	/** Taps the row at y (the first tap selects it, the next orders it) and answers 是. */
	private static void buy(int y, int row) {
		GameMenuTest.game.tapUntil(320, y, () -> GameSystem.gameMenuSelect == row);
		GameMenuTest.game.tapUntil(320, y, ShopActivationTest::purchaseDialogShowing);
		GameMenuTest.game.answer(true);
		if (GameSystem.msmsgBoxShowFlag) {
			GameMenuTest.game.tapUntil(500, 250, () -> !GameSystem.msmsgBoxShowFlag); // 游戏已保存第四存档点
		}
	}

	/** renqi, money and the four stocks as saveGame wrote them to the fourth slot ("cai3"). */
	private static int[] slotFour() throws Exception {
		RecordStore store = RecordStore.openRecordStore("cai3", false);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		in.skipBytes(12);
		int[] v = { in.readInt(), in.readInt(), 0, 0, 0, 0 };
		in.skipBytes(3);
		for (int i = 2; i < 6; i++) {
			v[i] = in.readInt();
		}
		return v;
	}
}
