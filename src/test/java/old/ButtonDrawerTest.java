/*
 * Exercises ButtonDrawer's static tap handling. onPointer records a touch, takeTap hands it to the
 * next logic step, and the isPressed, anyPressed, isMenuTouched and isItemTouched queries answer
 * from that step's tap. The drawer's state is static and shared across tests, so each test starts
 * from cleared buttons, pressed false and GameState 3. Touch areas count only under the state they
 * were added for.
 */
package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class ButtonDrawerTest {
	@Before
	public void frame() {
		ButtonDrawer.clearButtons();
		ButtonDrawer.pressed = false;
		GameSystem.GameState = 3;
	}

	/**
	 * Down then up at one point, then takeTap, so the tap is seen by the queries that follow, as a
	 * logic step would see it.
	 */
	private static void tap(int x, int y) {
		ButtonDrawer.onPointer(x, y, true);
		ButtonDrawer.onPointer(x, y, false);
		ButtonDrawer.takeTap(); // the next logic step
	}

	@Test
	public void codeAndSoftButtonHoldForTheirStateAndOneFrame() {
		// Code button 4 covers x 0..58 and y 37..117, so the tap at (10, 50) hits it.
		ButtonDrawer.addTouchArea((byte) 4, 0, 37, 58, 80);
		// Area index 0, at the bottom right, answers to code -1 in the state it was added under.
		ButtonDrawer.addTouchArea(600, 320, 40, 40, GameSystem.GameState, 0);
		ButtonDrawer.addTouchArea(0, 320, 40, 40, GameSystem.GameState, 1);
		tap(10, 50);
		assertTrue(ButtonDrawer.isPressed((byte) 4));
		assertFalse(ButtonDrawer.isPressed((byte) -1));
		tap(610, 330);
		assertTrue(ButtonDrawer.isPressed((byte) -1));
		assertFalse(ButtonDrawer.isPressed((byte) -2));
		// Under another state the soft button no longer counts, although the tap is unchanged.
		GameSystem.GameState = 39;
		assertFalse(ButtonDrawer.isPressed((byte) -1));
		GameSystem.GameState = 3;
		ButtonDrawer.pressed = false; // paint, next frame
		ButtonDrawer.takeTap();
		assertFalse(ButtonDrawer.isPressed((byte) -1));
		assertFalse(ButtonDrawer.anyPressed());
		// a tap after the handlers looked and before paint cleared is the next step's
		ButtonDrawer.onPointer(610, 330, true);
		// Clearing pressed must not drop the pending touch; takeTap still delivers it to this
		// step.
		ButtonDrawer.pressed = false;
		ButtonDrawer.takeTap();
		assertTrue(ButtonDrawer.isPressed((byte) -1));
	}

	@Test
	public void rowsAndMenuColumnMoveTheSelection() {
		GameSystem.instance = new GameSystem();
		// Rows run 49 apart from y 76: item 2 covers y 76..124 and item 3 covers y 125..173, so y
		// 130 selects item 3.
		tap(600, 130); // closed menu: items 2..5 from y 76, 49 apart
		assertTrue(ButtonDrawer.isMenuTouched(true));
		assertEquals(3, GameSystem.gamebeginmenuSelect);
		tap(600, 245); // open menu: item 6 at y 239
		assertTrue(ButtonDrawer.isMenuTouched(false));
		assertEquals(6, GameSystem.gamebeginmenuSelect);
		// x 560 lies outside the column that x 600 hit, so nothing is touched.
		tap(560, 245);
		assertFalse(ButtonDrawer.isMenuTouched(false));

		GameSystem.GameState = 104; // game menu rows from y 18, 54 apart
		GameSystem.gameMenuSelect = 0;
		// y 131 is in row 2 (y 126..179). The first query, made with selection 0, moves the
		// selection to 2 and returns false; the second, on the now-selected row, returns true.
		tap(320, 18 + 54 * 2 + 5);
		assertFalse(ButtonDrawer.isItemTouched(GameSystem.gameMenuSelect));
		assertEquals(2, GameSystem.gameMenuSelect);
		assertTrue(ButtonDrawer.isItemTouched(GameSystem.gameMenuSelect));
	}

	@Test
	public void elsewhereTheItemIsATapOffTheButtons() {
		// In state 1510, with no buttons added, a tap anywhere counts as item 0.
		GameSystem.GameState = 1510;
		tap(320, 180);
		assertTrue(ButtonDrawer.isItemTouched(0));
		GameSystem.GameState = 47;
		ButtonDrawer.addTouchArea(600, 320, 40, 40, GameSystem.GameState, 0);
		tap(610, 330);
		// In state 47, a tap on a registered button is a button press, not an item tap.
		assertFalse(ButtonDrawer.isItemTouched(0));
	}
}
