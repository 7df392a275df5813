package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.nordanex.MidpRunner;
import com.nortator.canting.CantingActivity;
import com.nortator.canting.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Activation at 17:00 of the tutorial refused: back to the main menu, the gate still closed. */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class ActivationTest {

	@Test
	public void refusedActivationReturnsToTheMainMenuWithTheGateClosed() {
		GameDriver game = new GameDriver();
		game.newGame(true);
		for (int i = 0; i < 50 && !GameSystem.yanshiFlag; i++) {
			game.waitMs(100);
		}
		// Set while the dialogue holds the clock, not played: the tutorial's business day at 17:00.
		GameSystem.instance.isOneDay = true;
		GameSystem.shiZhen = 17;
		for (int i = 0; i < 30 && !ShopActivationTest.purchaseDialogShowing(); i++) {
			game.tap(450, 260); // pages the dialogue; the clock runs again once it ends
		}
		assertEquals(0, CantingActivity.purchaseIndex);
		game.answer(false); // 否
		assertEquals(101, game.waitForState(5000, 101));
		assertFalse(GameSystem.endjifei);
	}
}
