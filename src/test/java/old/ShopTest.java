package old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nordanex.MidpRunner;
import com.nortator.canting.CantingActivity;
import com.nortator.canting.GameDriver;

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
		GameDriver game = new GameDriver();
		game.newGame();
		for (int i = 0; i < 50 && !GameSystem.yanshiFlag; i++) {
			game.waitMs(100);
		}
		// The shop is closed in the tutorial, and a stage's play screen is reached only by the
		// furniture and staff jobs: the tutorial's play screen stands in for it, dialogue closed.
		GameSystem.teachStage = false;
		GameSystem.yanshiFlag = false;
		game.tap(29, 77); // SHOP
		assertEquals(49, GameSystem.GameState);
		game.tap(320, 93); // 购买金币: the first tap selects the row, the second buys
		game.tap(320, 93);
		int money = GameSystem.money;
		game.answer(true); // the stand-in answers unpaid
		assertEquals(money, GameSystem.money);
		assertFalse(GameSystem.instance.havedang[3]);

		CantingActivity.purchaseSdk = new PaidOrders();
		game.tap(320, 93);
		game.answer(true);
		assertEquals(money + 200000, GameSystem.money);
		assertEquals(GameSystem.money, slotFour()[1]);
		closeBox(game); // 游戏已保存第四存档点
		game.tap(320, 147); // 双倍收入
		game.tap(320, 147);
		game.answer(true);
		assertTrue(GameSystem.isShuangBei);
		assertTrue(GameSystem.instance.havedang[3]);
		closeBox(game);
		game.tap(320, 201); // 超值礼包
		game.tap(320, 201);
		int renqi = GameSystem.renqi;
		int[] stock = GameSystem.caiNumArray.clone();
		game.answer(true);
		assertEquals(money + 300000, GameSystem.money);
		assertEquals(renqi + 200, GameSystem.renqi);
		int[] saved = slotFour();
		assertArrayEquals(new int[] { renqi + 200, money + 300000, stock[0] + 200, stock[1] + 200,
				stock[2] + 200, stock[3] + 200 }, saved);
		closeBox(game);
		game.tap(600, 340); // 返回
		assertEquals(3, GameSystem.GameState);
	}

	private static void closeBox(GameDriver game) {
		for (int i = 0; i < 5 && GameSystem.msmsgBoxShowFlag; i++) {
			game.tap(500, 250);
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
