package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game menu (104) as played by taps: save to a slot, overwrite (asks), load it back into the
 * restaurant it saved, music off, help, resume. Rows (game menu y = 39 + 54i, slots y = 109 + 54i,
 * music y = 154 + 44i): a tap selects, a tap on the selected row acts.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class GameMenuTest {
	static GameDriver game;

	static void tapTo(int x, int y, int state) {
		game.tapUntil(x, y, () -> GameSystem.GameState == state);
	}

	/** The tutorial restaurant, its tutorial over (the game menu is refused in the tutorial). */
	static GameSystem tutorialDone() {
		game = new GameDriver();
		game.newGame(true);
		GameSystem.teachStage = false;
		GameSystem.instance.yanshiStep = 45;
		GameSystem.yanshiFlag = false;
		game.waitMs(300);
		return GameSystem.instance;
	}

	@Test
	public void saveOverwriteLoadMusicHelpResume() {
		GameSystem gs = tutorialDone();
		tapTo(40, 340, 104); // 系统
		game.tapUntil(320, 93, () -> GameSystem.gameMenuSelect == 1);
		tapTo(320, 93, 46); // 游戏存档
		game.tapUntil(320, 217, () -> GameSystem.saveSelect == 2);
		game.tapUntil(320, 217, () -> GameSystem.msmsgBoxShowFlag); // 已保存
		assertTrue(gs.havedang[2]);
		game.tapUntil(320, 265, () -> !GameSystem.msmsgBoxShowFlag);
		int furniture = GameSystem.jiaJuVector.size();
		int staff = GameSystem.peopleVector.size() + GameSystem.noactpeopleVector.size();
		GameSystem.money = 4321;
		((CaiData) CaiData.all.elementAt(20)).level = 2;
		game.tapUntil(320, 217, () -> gs.saveTiShi); // a saved slot asks first
		game.tapUntil(230, 270, () -> GameSystem.msmsgBoxShowFlag); // OK: overwritten
		game.tapUntil(320, 265, () -> !GameSystem.msmsgBoxShowFlag);
		GameSystem.money = 5;
		((CaiData) CaiData.all.elementAt(20)).level = 0;

		tapTo(620, 340, 104); // 返回
		game.tapUntil(320, 147, () -> GameSystem.gameMenuSelect == 2);
		tapTo(320, 147, 47); // 游戏读档
		game.tapUntil(320, 217, () -> GameSystem.saveSelect == 2);
		game.tapUntil(320, 217, () -> GameSystem.GameState != 47);
		assertEquals(3, game.waitForState(15000, 3));
		assertEquals(4321, GameSystem.money);
		for (int i = 0; i < 50 && !gs.loadOK; i++) {
			game.waitMs(100); // loadGame goes on after it has set state 3
		}
		assertEquals(2, ((CaiData) CaiData.all.elementAt(20)).level);
		assertEquals(furniture, GameSystem.jiaJuVector.size());
		assertEquals(staff, GameSystem.peopleVector.size() + GameSystem.noactpeopleVector.size());

		tapTo(40, 340, 104);
		game.tapUntil(320, 255, () -> GameSystem.gameMenuSelect == 4);
		tapTo(320, 255, 102); // 音乐开关
		game.tapUntil(320, 198, () -> GameSystem.configSelect == 1);
		tapTo(320, 198, 104); // 关闭音乐
		assertFalse(GameSystem.music);
		assertFalse(gs.midiPlayer.getState() == Player.STARTED);
		game.tapUntil(320, 201, () -> GameSystem.gameMenuSelect == 3);
		tapTo(320, 201, 106); // 游戏帮助
		tapTo(620, 340, 104); // 返回
		game.tapUntil(320, 39, () -> GameSystem.gameMenuSelect == 0);
		tapTo(320, 39, 3); // 返回游戏
	}
}
