package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the furniture taps reach: Actor.canPlace on the map's blocks (jiaJuInput and
 * yiDongInput place only where it holds), the refund of a sale and the view that follows the
 * sale list's selection (chaiJiaJuInput).
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FurnitureRulesTest {
	private static Actor at(Actor a, int x, int y, int mode) {
		a.setPosition(x, y, mode);
		return a;
	}

	@Test
	public void placementIsRefusedOnWallsPiecesAndTheRowAroundThem() throws Exception {
		TestHost.start();
		TileMap map = new TileMap();
		map.load("map_wall_01"); // walls on row 0 and columns 0 and 29
		Vector placed = new Vector();
		placed.addElement(at(new Actor(5, 1, 4), 10, 10, 2)); // a 4x2 table: cells 10-13, rows 10-11
		map.updateBlocksWithMargin(placed);
		Actor basin = new Actor(3, 0, 0); // 2x2
		assertTrue(at(basin, 15, 10, 2).canPlace(map));
		assertFalse(at(basin, 11, 10, 2).canPlace(map)); // on the table
		assertFalse(at(basin, 14, 10, 2).canPlace(map)); // beside it, in its margin
		assertFalse(at(basin, 10, 13, 2).canPlace(map)); // its own row before reaches the margin
		assertTrue(at(basin, 10, 14, 2).canPlace(map));
		assertFalse(at(basin, 28, 5, 2).canPlace(map)); // on the wall
		// rotation swaps the footprint: a 4x2 kitchen fits, turned 2x4 it reaches the margin
		Actor kitchen = new Actor(0, 1, 0);
		assertTrue(at(kitchen, 9, 5, 2).canPlace(map));
		assertFalse(at(kitchen, 9, 5, 3).canPlace(map));
	}

	@Test
	public void aSaleRefundsHalfThePiecesOwnPrice() throws Exception {
		TestHost.start();
		GameSystem.allCanSelect = true;
		MenuItem.loadRecords();
		MenuItem.loadItems(0);
		assertEquals(2000, MenuItem.findValue(new Actor(5, 1, 4)) / 2); // 四人普通桌 4000
		assertEquals(12500, MenuItem.findValue(new Actor(0, 2, 0)) / 2); // 三级厨房 25000
		assertEquals(3000, MenuItem.findValue(new Actor(3, 0, 0)) / 2); // 洗手台 6000, not 盆栽's 3000
	}

	@Test
	public void steppingThroughTheSaleListCentresTheSelectedPiece() throws Exception {
		TestHost.start();
		GameSystem gs = new GameSystem();
		GameSystem.instance = gs;
		gs.myMap = new TileMap();
		gs.myMap.load("map_wall_01"); // 960 x 480 px
		GameSystem.dengJi = 2; // the view follows the selection from the third restaurant on
		GameSystem.GameState = 44;
		GameSystem.yidongTiShiFlag = false;
		GameSystem.chaijiajuTiShiFlag = false;
		GameSystem.jiaJuVector = new Vector();
		GameSystem.jiaJuVector.addElement(at(new Actor(5, 1, 4), 20, 10, 2));
		Actor basin = at(new Actor(3, 0, 0), 10, 10, 2); // on the map's middle line
		GameSystem.jiaJuVector.addElement(basin);
		gs.nowJiaJu = (Actor) GameSystem.jiaJuVector.elementAt(0);
		gs.chaijiajuSelect = 0;
		ButtonDrawer.addTouchArea((byte) 1, 300, 320, 40, 40); // 下
		ButtonDrawer.onPointer(310, 330, true);
		ButtonDrawer.takeTap();
		Method input = GameSystem.class.getDeclaredMethod("chaiJiaJuInput");
		input.setAccessible(true);
		input.invoke(gs);
		ButtonDrawer.pressed = false;
		GameSystem.dengJi = 0;
		assertSame(basin, gs.nowJiaJu);
		assertEquals(GameSystem.screenHeight / 2, basin.getDrawY() + gs.mapScreenY);
	}
}
