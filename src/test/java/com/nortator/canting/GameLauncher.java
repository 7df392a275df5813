package com.nortator.canting;

import com.nordanex.MidpRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import old.GameSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher: starts the game under Robolectric and plays the steps it is given, then saves the
 * game's picture after each step under target/launcher/. Run by the README's start command only.
 * Steps (property "steps", ';'-separated, or a file named by property "stepsFile", one a line):
 * "tap X Y" (game coordinates, 640x360), "back", "yes" / "no" (the purchase dialog), "wait MS".
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class GameLauncher {

	@Test
	public void play() throws Exception {
		List<String> steps = new ArrayList<>();
		String file = System.getProperty("stepsFile");
		if (file != null) {
			steps.addAll(Files.readAllLines(new File(file).toPath()));
		}
		String inline = System.getProperty("steps");
		if (inline != null) {
			steps.addAll(Arrays.asList(inline.split(";")));
		}
		File out = new File("target/launcher");
		GameDriver game = new GameDriver();
		game.waitMs(1000);
		report(game, out, 0, "start");
		int n = 1;
		for (String step : steps) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "back":
				game.back();
				break;
			case "yes":
			case "no":
				game.answer(w[0].equals("yes"));
				break;
			case "wait":
				game.waitMs(Long.parseLong(w[1]));
				break;
			default:
				continue;
			}
			report(game, out, n++, step.trim());
		}
	}

	private static void report(GameDriver game, File dir, int n, String step) throws Exception {
		File png = new File(dir, String.format("%02d.png", n));
		game.save(png);
		System.out.println("step " + n + " [" + step + "] GameState=" + GameSystem.GameState + " -> " + png);
	}
}
