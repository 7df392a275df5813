/*
 * Starts the game as Android would and follows the opening path: the sound prompt (state 2011)
 * appears, and a tap on its left answer leads to the main menu (state 101) with music on.
 */
package com.nortator.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;

import old.GameSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartTest {

	@Test
	public void logoThenSoundPromptThenMainMenuWithMusic() {
		GameDriver game = new GameDriver();
		// Allows up to ten seconds for the opening screens to reach the prompt.
		assertEquals(2011, game.waitForState(10000, 2011));
		game.tapAway(10, 350); // 是: music on
		assertEquals(101, game.waitForState(3000, 101));
		assertTrue(GameSystem.music);
	}
}
