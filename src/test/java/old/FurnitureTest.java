package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Furniture played by taps in the tutorial restaurant, its lessons over and closed for the night:
 * 装饰 (43) buys, places, rotates and cancels; 出售 (44) sells and moves.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class FurnitureTest {
	static final int OK_X = 493, OK_Y = 254, BACK_X = 597, BACK_Y = 339;
	GameDriver game;

	/** Taps again while nothing shows (a tap landing between the logic step and paint is lost). */
	void tap(int x, int y, BooleanSupplier done) {
		for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
			game.tap(x, y);
		}
		assertTrue("tap " + x + "," + y + " in state " + GameSystem.GameState, done.getAsBoolean());
	}

	/** 是 (music), 新游戏, 跳过: the tutorial restaurant (state 3). */
	void start() {
		game = new GameDriver();
		game.waitForState(10000, 2011);
		tap(10, 350, () -> GameSystem.GameState == 101);
		tap(320, 330, () -> GameSystem.GameState == 51);
		tap(620, 340, () -> GameSystem.GameState != 51);
		assertEquals(3, game.waitForState(10000, 3));
	}

	@Test
	public void buyPlaceRotateCancelThenSellAndMove() {
		start();
		GameSystem gs = GameSystem.instance;
		GameSystem.yanshiFlag = false;
		gs.yanshiStep = 45;
		gs.xiaban = true;
		tap(BACK_X, BACK_Y, () -> GameSystem.GameState == 39); // 菜单
		tap(615, 150, () -> GameSystem.GameState == 43); // 装饰
		tap(100, 220, () -> GameSystem.jiajuLabel == 3); // tab 其他
		tap(100, 70, () -> GameSystem.jiajuLabel == 0); // tab 桌椅
		tap(550, 180, () -> gs.jiajuSelect == 1); // 四人普通桌, 4000
		int money = GameSystem.money, owned = GameSystem.jiaJuVector.size();
		tap(388, 315, () -> GameSystem.baiFlag); // buy: the piece waits at the entry (23, 8)
		tap(OK_X, OK_Y, () -> GameSystem.msmsgBoxShowFlag); // refused: the entry is blocked
		tap(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
		tap(105, 309, () -> gs.nowJiaJuCelly == 9); // down
		game.tap(160, 255); // right: 23 is the last column for a 4-wide piece
		assertEquals(23, gs.nowJiaJuCellx);
		tap(55, 255, () -> gs.nowJiaJuCellx == 22); // left
		tap(OK_X, OK_Y, () -> !GameSystem.baiFlag);
		assertEquals(money - 4000, GameSystem.money);
		assertEquals(owned + 1, GameSystem.jiaJuVector.size());
		Actor table = (Actor) GameSystem.jiaJuVector.elementAt(gs.chaijiaIndex);

		tap(100, 220, () -> GameSystem.jiajuLabel == 3);
		tap(550, 180, () -> gs.jiajuSelect == 1);
		tap(550, 180, () -> gs.jiajuSelect == 2);
		tap(550, 180, () -> gs.jiajuSelect == 3); // 洗手台
		tap(388, 315, () -> GameSystem.baiFlag && GameSystem.msmsgBoxShowFlag); // rotation hint
		tap(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
		tap(488, 162, () -> gs.nowJiaJuMianXiang == 3); // rotate
		tap(BACK_X, BACK_Y, () -> !GameSystem.baiFlag); // cancel: nothing bought
		assertEquals(money - 4000, GameSystem.money);
		assertEquals(owned + 1, GameSystem.jiaJuVector.size());

		tap(BACK_X, BACK_Y, () -> GameSystem.GameState == 39);
		tap(615, 195, () -> GameSystem.GameState == 44); // 出售: the first piece
		for (int i = 1; i <= gs.chaijiaIndex; i++) {
			int next = i;
			tap(105, 309, () -> gs.chaijiajuSelect == next); // down to the table bought
		}
		assertSame(table, gs.nowJiaJu);
		tap(OK_X, OK_Y, () -> GameSystem.chaijiajuTiShiFlag);
		tap(324, 110, () -> GameSystem.GameState == 39); // 出售
		assertEquals(money - 4000 + 2000, GameSystem.money);
		assertEquals(owned, GameSystem.jiaJuVector.size());

		tap(615, 195, () -> GameSystem.GameState == 44);
		Actor piece = gs.nowJiaJu;
		int row = piece.posY;
		tap(OK_X, OK_Y, () -> GameSystem.chaijiajuTiShiFlag);
		tap(324, 180, () -> GameSystem.erjiSelect == 1); // 移动 selected
		tap(324, 180, () -> GameSystem.yidongTiShiFlag); // and chosen
		tap(105, 309, () -> piece.posY == row + 1);
		tap(OK_X, OK_Y, () -> GameSystem.GameState == 39);
		assertTrue(GameSystem.jiaJuVector.contains(piece));
		assertFalse(GameSystem.yidongTiShiFlag);
		tap(615, 195, () -> GameSystem.GameState == 44);
		tap(BACK_X, BACK_Y, () -> GameSystem.GameState == 39);
	}
}
