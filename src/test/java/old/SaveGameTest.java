package old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * saveGame / loadGame as the load screen's LoadThread runs them (clearGame, then loadGame), on the
 * tutorial restaurant, without the game loop.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveGameTest {

	@Test
	public void aSaveTakenDuringAnUpgradeLoadsEveryDishLevelAndTheFurnitureCounts() throws Exception {
		TestHost.start();
		GameSystem gs = new GameSystem();
		GameSystem.instance = gs;
		Method init = GameSystem.class.getDeclaredMethod("init");
		init.setAccessible(true);
		init.invoke(gs);
		gs.initTeach();
		// the first dish is upgrading, a later one has level 2
		CaiData.instance = (CaiData) CaiData.all.firstElement();
		((CaiData) CaiData.all.elementAt(20)).level = 2;
		int[] furniture = MenuItem.stats.clone();
		gs.saveGame(1);

		gs.clearGame();
		gs.loadGame(1, false);
		assertEquals(CaiData.all.firstElement(), CaiData.instance);
		assertEquals(2, ((CaiData) CaiData.all.elementAt(20)).level);
		// the furniture counts are rebuilt, not added to those of the restaurant played before
		assertArrayEquals(furniture, MenuItem.stats);
	}
}
