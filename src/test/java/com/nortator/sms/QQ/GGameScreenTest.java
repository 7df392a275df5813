/*
 * Exercises GGameScreen, the payment screen opened over a game Canvas, reading its static state
 * straight from the class. The tests check which text it picks given a saved record, and that
 * exiting ends its loop and shows the canvas again. They also check that up and down keys scroll
 * the TextPager within bounds but only resume while paused, and that a null text draws without
 * failing.
 */
package com.nortator.sms.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;
import com.nortator.canting.CantingActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class GGameScreenTest {
	/**
	 * Set by the canvas's showNotify, so it shows whether the screen handed the display back.
	 */
	private final boolean[] shown = { false };
	private final Canvas game = new Canvas() {
		protected void paint(Graphics g) {
		}

		protected void showNotify() {
			shown[0] = true;
		}
	};

	private GGameScreen open(int product, int price) {
		// The screen gets the canvas to return to, a product number and its price.
		return new GGameScreen(CantingActivity.midlet, Display.getDisplay(CantingActivity.midlet), game, product, price, "", price, 0);
	}

	@Test
	public void chargeTextOrArrearsTextFromTheStore() throws Exception {
		TestHost.start();
		open(0, 6);
		assertEquals(GGameScreen.GS_PAYMENT, GGameScreen.GameState);
		assertTrue(GGameScreen.totalDesc, GGameScreen.totalDesc.startsWith("游戏激活只需信息费6元，需发送6条短信，1元/条"));

		GGameScreen.saveGameData(2, 1, 4);
		// With a record saved for product 2, opening that product shows the arrears text; its 3 of
		// 4 matches the saved 4 less the saved 1.
		GGameScreen screen = open(2, 4);
		assertEquals(GGameScreen.GS_INFOARREARS, GGameScreen.GameState);
		assertTrue(GGameScreen.totalDesc, GGameScreen.totalDesc.startsWith("您上次还欠发 <双倍收入> 短信3条，总共4条"));

		// 退出：循环结束，交回原来的画面
		GGameScreen.updateDescription(GGameScreen.GS_EXIT);
		// run returns once the exit state is set, instead of looping on.
		screen.run();
		assertEquals(GGameScreen.SECONDLOOK, GGameScreen.paymentResult);
		assertTrue(shown[0]);
	}

	@Test
	public void upAndDownKeysScrollWithinTheText() throws Exception {
		TestHost.start();
		GGameScreen screen = open(1, 2);
		TextPager pager = TextPager.getInstance();
		// Four lines in a window two lines high, so the scroll offset ranges from 0 to 2.
		pager.setText("1\n2\n3\n4", GGameScreen.font, 640, GGameScreen.font.getHeight() * 2);
		int[] keys = { -2, -2, -2, -1 }; // 下 下 下 上
		// The third down stops at the bottom, 2, and the up then goes back to 1.
		int[] offsets = { 1, 2, 2, 1 };
		for (int i = 0; i < keys.length; i++) {
			screen.keyPressed(keys[i]);
			screen.keyReleased(keys[i]);
			screen.updateInput();
			assertEquals(offsets[i], pager.getScrollOffset());
		}
		// 暂停时按键只继续，不滚动
		screen.hideNotify();
		screen.keyPressed(-1);
		screen.updateInput();
		assertEquals(1, pager.getScrollOffset());
		screen.updateInput();
		assertEquals(1, pager.getScrollOffset());
	}

	@Test
	public void noTextDrawsNothing() throws Exception {
		TestHost.start();
		TextPager pager = TextPager.getInstance();
		pager.setText(null, GGameScreen.font, 640, 320);
		// Passes if drawing with a null text throws nothing; there is no assertion.
		pager.draw(Image.createImage(640, 360).getGraphics(), 0);
	}
}
