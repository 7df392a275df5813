/*
 * Plays into the tutorial restaurant and presses back, then checks that the game pauses in state
 * 1510. It then checks that one tap in the middle of the screen takes it back to state 3.
 */
package com.nortator.canting;

import static org.junit.Assert.assertEquals;

import com.nordanex.MidpRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PauseTest {

	@Test
	public void backPausesAndATapResumes() {
		GameDriver game = new GameDriver();
		game.newGame(true);
		game.back();
		assertEquals(1510, game.waitForState(3000, 1510));
		game.tap(320, 180);
		assertEquals(3, game.waitForState(3000, 3));
	}
}
