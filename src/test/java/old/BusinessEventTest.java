package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A random event, as played: createShiJian raises the one its random choice may pick (8, a
 * troublemaker), and the player answers it by taps.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class BusinessEventTest {

	@Test
	public void anEventIsAnsweredByTapsAndItsEffectApplies() throws Exception {
		GameDriver game = new GameDriver();
		GameSystem gs = BusinessTest.openTutorialRestaurant(game);
		// raised between two ticks of the game loop, held meanwhile
		gs.isPause = true;
		game.waitMs(300);
		Method create = GameSystem.class.getDeclaredMethod("createShiJian", Guest.class, int.class);
		create.setAccessible(true);
		create.invoke(gs, null, 8);
		int money = GameSystem.money, renqi = GameSystem.renqi;
		gs.isPause = false;
		game.tap(320, 100); // its two lines
		game.tap(320, 100);
		assertEquals(1, gs.eventSta);
		BusinessTest.shot(game, "event-options");
		game.tap(200, 327); // 叫保安: there is no guard, out of reach
		assertEquals(0, GameSystem.shijianSelect);
		game.tap(200, 282); // 据理力争: selected
		assertEquals(1, GameSystem.shijianSelect);
		assertEquals(1, gs.eventSta);
		game.tap(200, 282); // and chosen
		assertEquals(2, gs.eventSta);
		game.tap(320, 100); // its outcome
		assertTrue(BusinessTest.waitUntil(game, 5000, () -> GameSystem.msmsgBoxShowFlag));
		BusinessTest.shot(game, "event-effect");
		assertEquals(renqi - 10, GameSystem.renqi);
		assertEquals(money, GameSystem.money);
		game.tap(320, 282); // OK
		assertEquals(39, game.waitForState(3000, 39));
	}
}
