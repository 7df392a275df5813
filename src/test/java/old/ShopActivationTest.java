package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.nordanex.MidpRunner;
import com.nortator.canting.CantingActivity;
import com.nortator.canting.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Paid activation at 17:00 of the tutorial: the story plays, the stage map opens, a stage starts. */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ShopActivationTest {

	@Test
	public void paidActivationPlaysTheStoryThenAStageChosenOnTheMapStarts() {
		GameDriver game = new GameDriver();
		CantingActivity.purchaseSdk = new ShopTest.PaidOrders();
		game.newGame(true);
		for (int i = 0; i < 50 && !GameSystem.yanshiFlag; i++) {
			game.waitMs(100);
		}
		// Set while the dialogue holds the clock, not played: the tutorial's business day (its
		// second opening sets isOneDay) at 17:00.
		GameSystem.instance.isOneDay = true;
		GameSystem.shiZhen = 17;
		for (int i = 0; i < 30 && !purchaseDialogShowing(); i++) {
			game.tap(450, 260); // pages the dialogue; the clock runs again once it ends
		}
		assertEquals(0, CantingActivity.purchaseIndex);
		game.answer(true);
		assertTrue(GameSystem.endjifei);
		for (int i = 0; i < 20 && !GameSystem.instance.movieFlag; i++) {
			game.tap(450, 260); // closes 游戏激活成功
		}
		assertTrue(GameSystem.instance.movieFlag); // the story
		for (int i = 0; i < 30 && GameSystem.GameState != 4; i++) {
			game.tap(620, 340); // 跳过
		}
		assertEquals(4, GameSystem.GameState);
		assertTrue(GameSystem.msmsgBoxShowFlag); // 开启新关卡
		assertEquals(0, GameSystem.instance.stage);
		GameSystem.instance.stage = 1; // as if the first stage were cleared: two to choose from
		game.waitMs(1000); // drawn with its two restaurants
		for (int i = 0; i < 5 && GameSystem.GameState == 4; i++) {
			game.tap(367, 248); // the second restaurant
		}
		assertEquals(39, game.waitForState(10000, 39));
		assertFalse(GameSystem.teachStage);
		assertEquals(1, GameSystem.dengJi);
	}

	static boolean purchaseDialogShowing() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing();
	}
}
