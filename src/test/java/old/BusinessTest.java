package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Open for business, as played: the tutorial restaurant opens at 10:00; customers arrive, sit,
 * order, are cooked for, served, eat and pay; the day ends with its report, and the next day opens.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class BusinessTest {

	@Test
	public void customersPayAndTheDayEndsWithItsReport() throws Exception {
		GameDriver game = new GameDriver();
		GameSystem gs = openTutorialRestaurant(game);
		assertEquals(39, GameSystem.GameState);
		assertFalse(gs.xiaban);
		int money = GameSystem.money, renqi = GameSystem.renqi;
		int stock = stock();
		// played on, a day lasts minutes: the clock is moved on to 21:40, and the rest is played
		GameSystem.shiZhen = 21;
		GameSystem.fenZhen = 40;
		// a group is seated, orders, is cooked for, served, eats and pays, each in the game's time
		assertTrue(waitUntil(game, 120000, () -> GameSystem.money > money));
		shot(game, "open");
		assertTrue(GameSystem.renqi > renqi);
		assertTrue(stock() < stock);
		assertTrue(gs.arrInfo[2] > 0);
		// at 22:00, once the last guests have gone, the day closes with its report
		assertTrue(waitUntil(game, 120000, () -> gs.isShow));
		shot(game, "report");
		assertEquals(39, GameSystem.GameState);
		assertTrue(gs.xiaban);
		game.tap(320, 282); // the report's OK
		assertTrue(gs.kaiguanTiShi);
		game.tap(408, 270); // 否 to 是否整理餐厅: open at once
		assertEquals(3, GameSystem.GameState);
		assertFalse(gs.xiaban);
		assertEquals(10, GameSystem.shiZhen);
	}

	/**
	 * From the start to the tutorial restaurant, as GameDriver.newGame with 否 (no music): the
	 * host's looping MediaPlayer would flood the main looper over minutes. The tutorial's first
	 * lines, a tap a page, then hand over the menu of the restaurant, open since 10:00.
	 */
	static GameSystem openTutorialRestaurant(GameDriver game) {
		game.newGame(false);
		for (int i = 0; i < 20 && GameSystem.GameState != 39; i++)
			game.tap(320, 150);
		return GameSystem.instance;
	}

	/** The game's picture, saved once the frame it paints is whole. */
	static void shot(GameDriver game, String name) throws Exception {
		GameSystem.instance.isPause = true;
		game.waitMs(300);
		game.save(new File("target/business/" + name + ".png"));
		GameSystem.instance.isPause = false;
	}

	static int stock() {
		int n = 0;
		for (int c : GameSystem.caiNumArray)
			n += c;
		return n;
	}

	static boolean waitUntil(GameDriver game, long ms, BooleanSupplier done) {
		for (long t = 0; t < ms && !done.getAsBoolean(); t += 200)
			game.waitMs(200);
		return done.getAsBoolean();
	}
}
