package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nortator.canting.GameDriver;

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

	@Test
	public void buyPlaceRotateCancelThenSellAndMove() {
		GameDriver game = new GameDriver();
		game.newGame(true);
		GameSystem gs = GameSystem.instance;
		GameSystem.yanshiFlag = false;
		gs.yanshiStep = 45;
		gs.xiaban = true;
		game.tapUntil(BACK_X, BACK_Y, () -> GameSystem.GameState == 39); // 菜单
		game.tapUntil(615, 150, () -> GameSystem.GameState == 43); // 装饰
		game.tapUntil(100, 220, () -> GameSystem.jiajuLabel == 3); // tab 其他
		game.tapUntil(100, 70, () -> GameSystem.jiajuLabel == 0); // tab 桌椅
		game.tapUntil(550, 180, () -> gs.jiajuSelect == 1); // 四人普通桌, 4000
		int money = GameSystem.money, owned = GameSystem.jiaJuVector.size();
		game.tapUntil(388, 315, () -> GameSystem.baiFlag); // buy: the piece waits at the entry (23, 8)
		game.tapUntil(OK_X, OK_Y, () -> GameSystem.msmsgBoxShowFlag); // refused: the entry is blocked
		game.tapUntil(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
		game.tapUntil(105, 309, () -> gs.nowJiaJuCelly == 9); // down
		game.tap(160, 255); // right: 23 is the last column for a 4-wide piece
		assertEquals(23, gs.nowJiaJuCellx);
		game.tapUntil(55, 255, () -> gs.nowJiaJuCellx == 22); // left
		game.tapUntil(OK_X, OK_Y, () -> !GameSystem.baiFlag);
		assertEquals(money - 4000, GameSystem.money);
		assertEquals(owned + 1, GameSystem.jiaJuVector.size());
		Actor table = (Actor) GameSystem.jiaJuVector.elementAt(gs.chaijiaIndex);

		game.tapUntil(100, 220, () -> GameSystem.jiajuLabel == 3);
		game.tapUntil(550, 180, () -> gs.jiajuSelect == 1);
		game.tapUntil(550, 180, () -> gs.jiajuSelect == 2);
		game.tapUntil(550, 180, () -> gs.jiajuSelect == 3); // 洗手台
		game.tapUntil(388, 315, () -> GameSystem.baiFlag && GameSystem.msmsgBoxShowFlag); // rotation hint
		game.tapUntil(320, 200, () -> !GameSystem.msmsgBoxShowFlag);
		game.tapUntil(488, 162, () -> gs.nowJiaJuMianXiang == 3); // rotate
		game.tapUntil(BACK_X, BACK_Y, () -> !GameSystem.baiFlag); // cancel: nothing bought
		assertEquals(money - 4000, GameSystem.money);
		assertEquals(owned + 1, GameSystem.jiaJuVector.size());

		game.tapUntil(BACK_X, BACK_Y, () -> GameSystem.GameState == 39);
		game.tapUntil(615, 195, () -> GameSystem.GameState == 44); // 出售: the first piece
		for (int i = 1; i <= gs.chaijiaIndex; i++) {
			int next = i;
			game.tapUntil(105, 309, () -> gs.chaijiajuSelect == next); // down to the table bought
		}
		assertSame(table, gs.nowJiaJu);
		game.tapUntil(OK_X, OK_Y, () -> GameSystem.chaijiajuTiShiFlag);
		game.tapUntil(324, 110, () -> GameSystem.GameState == 39); // 出售
		assertEquals(money - 4000 + 2000, GameSystem.money);
		assertEquals(owned, GameSystem.jiaJuVector.size());

		game.tapUntil(615, 195, () -> GameSystem.GameState == 44);
		Actor piece = gs.nowJiaJu;
		int row = piece.posY;
		game.tapUntil(OK_X, OK_Y, () -> GameSystem.chaijiajuTiShiFlag);
		game.tapUntil(324, 180, () -> GameSystem.erjiSelect == 1); // 移动 selected
		game.tapUntil(324, 180, () -> GameSystem.yidongTiShiFlag); // and chosen
		game.tapUntil(105, 309, () -> piece.posY == row + 1);
		game.tapUntil(OK_X, OK_Y, () -> GameSystem.GameState == 39);
		assertTrue(GameSystem.jiaJuVector.contains(piece));
		assertFalse(GameSystem.yidongTiShiFlag);
		game.tapUntil(615, 195, () -> GameSystem.GameState == 44);
		game.tapUntil(BACK_X, BACK_Y, () -> GameSystem.GameState == 39);
	}
}
