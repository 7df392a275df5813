/*
 * Loads the shipped asset files through the game's own loaders and checks the shapes the screens
 * depend on. It covers dish tiers and their icons, staff and furniture groups for each stage, and
 * event records with pictures and options. It also covers tile maps with a free start cell, sprite
 * animations and action packs. TestHost.start runs before each test, and each test loads what it
 * reads itself.
 */
package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;
import com.nortator.canting.CantingActivity;

import game.sprite.Player2;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shipped files of src/main/assets, each read through the game's own loader.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataFilesTest {
	@Before
	public void host() throws Exception {
		TestHost.start();
	}

	@Test
	public void dishesFillTheUpgradeTabsWithTheirIcons() {
		CaiData.loadTable();
		CaiData.loadItems();
		// yanFaInput starts tabs 0..4 at these rows of CaiData.all
		int[] starts = { 0, 13, 20, 30, 43 };
		for (int t = 0; t < 5; t++) {
			// Tab t's last row is its start plus its tier count minus one, for example 13 +
			// countTier(1) - 1 for tab 1. Both ends must carry category t, so the fixed starts
			// agree with countTier.
			CaiData last = (CaiData) CaiData.all.elementAt(starts[t] + CaiData.countTier(t) - 1);
			assertEquals(t, ((CaiData) CaiData.all.elementAt(starts[t])).category);
			assertEquals(t, last.category);
			// Each tier's last dish needs a small icon 20 pixels wide and a large icon 68 pixels
			// high.
			assertEquals(20, last.smallIcon.getWidth());
			assertEquals(68, last.icon.getHeight());
		}
	}

	@Test
	public void staffAndFurnitureServeTheStaffScreenAndEveryStage() {
		MenuItem.loadRecords();
		MenuItem.loadBundle();
		// yuanGongInput starts tabs 0..5 at these rows; the tutorial hires a guard at row 27
		int[] starts = { 0, 6, 15, 18, 23, 27 };
		// groups[t] is the group expected at tab t's first row; the tab order does not follow the
		// group numbers.
		int[] groups = { 1, 0, 3, 4, 2, 5 };
		for (int t = 0; t < 6; t++) {
			MenuItem m = (MenuItem) MenuItem.allItems.elementAt(starts[t]);
			assertEquals(groups[t], m.group);
			// images is indexed by group, then variant.
			assertNotNull(MenuItem.images[m.group][m.variant]);
		}
		// Row 27 plus group 5's count must stay within allItems, so the guard hired by the
		// tutorial exists.
		assertTrue(27 + MenuItem.countGroup(5) <= MenuItem.allItems.size());
		for (int stage = 0; stage <= 7; stage++) {
			MenuItem.loadItems(stage);
			assertTrue(MenuItem.countItems(1) > 0 && MenuItem.countItems(2) > 0);
			assertNotNull(MenuItem.firstItem.sprite.sprite);
		}
	}

	@Test
	public void everyEventCreateShiJianPicksHasItsPicturesAndOptions() throws Exception {
		// read as init() reads it
		DataInputStream in = new DataInputStream(CantingActivity.getInstance().openAsset("/wbevent.bin"));
		// Java evaluates the two dimensions left to right, so the first int is the row count and
		// the second the column count. Then rows times columns UTF strings follow, read row by
		// row.
		StageData.table = new String[in.readInt()][in.readInt()];
		for (String[] row : StageData.table)
			for (int j = 0; j < row.length; j++)
				row[j] = in.readUTF();
		for (int i = 0; i <= 16; i++) {
			StageData e = new StageData(i);
			e.loadImages(0, 0);
			assertNotNull(e.getImage(0));
			// Each option slot is parsed on a fresh record with stageIndex set to s, and each must
			// yield its first option text.
			for (int s = 0; s < e.slotCount; s++) {
				StageData o = new StageData(i);
				o.stageIndex = s;
				o.parseBranches();
				assertNotNull(o.getOptionText(0));
			}
		}
		assertEquals("B3", new StageData(8).tag);
		assertEquals("BAS", new StageData(13).tag);
		assertEquals("YGS", new StageData(16).tag);
	}

	@Test
	public void mapsLoadWithAWalkableFloor() {
		// Maps map_wall_01 through map_wall_08.
		for (int s = 1; s <= 8; s++) {
			TileMap map = new TileMap();
			map.load("map_wall_0" + s);
			map.updateBlocks(new Vector());
			assertTrue(map.getPixelWidth() > 640);
			// The start cell must be free while row 0 in the same column is blocked.
			assertTrue(!map.isBlocked(map.startCol, map.startRow) && map.isBlocked(map.startCol, 0));
		}
	}

	@Test
	public void spritesDrawEveryAnimationTheirCallersSelect() {
		String[] names = { "waiter", "womanwaiter", "cleaner", "cop", "jiedai", "aunt", "boy", "girl", "oldman",
				"oldwoman", "uncle", "yongman", "yongwoman", "chufang_01", "chufang_02", "chufang_03", "chufang_04",
				"chufang_05", "yintai_01", "yintai_02", "yintai_03", "yintai_04", "yintai_05", "show01", "show02",
				"show03", "wc01", "wc02", "2pzhuoyi_buzhi", "4pzhuoyi_putong", "6pzhuoyi_xishi", "4pzhuoyi_zhongshi",
				"6pzhuoyi_huangjin", "select_lr", "star_act", "dajia1" };
		// people: frames up to 15 (waiter), furniture: states 0..3, select_lr: 4 arrows
		int[] animations = { 16, 4, 4, 1, 1 };
		// One off-screen 640x360 canvas takes every draw; the loop checks only that no animation
		// fails to draw.
		Graphics g = Image.createImage(640, 360).getGraphics();
		for (int i = 0; i < names.length; i++) {
			SpriteData data = SpriteCache.acquire(names[i]);
			Image image = SpriteCache.loadImage(names[i]);
			// This picks the animation count by index. Indexes 0..12, the people, use 16 and
			// indexes 13..32, the furniture, use 4. Then i - 31 gives 2 for select_lr (4), 3 for
			// star_act (1) and 4 for dajia1 (1).
			int n = animations[i < 13 ? 0 : i < 33 ? 1 : i - 31];
			for (int a = 0; a < n; a++)
				data.draw(g, image, a, 0, 320, 180, 1);
		}
		// drawStar waits for cell 3
		assertEquals(4, SpriteCache.acquire("star_act").getCellCount(0));
	}

	@Test
	public void packsHaveTheActionsTheScreensPlay() {
		String[] packs = { "/U_06", "/U_08", "/U_12", "/U_09", "/C_00" };
		// last[i] is the highest action each pack must accept; actionIndex must hold it after
		// setAction.
		int[] last = { 13, 14, 11, 0, 1 };
		for (int i = 0; i < packs.length; i++) {
			Player2 player = new Player2(packs[i]);
			player.setAction(last[i], 0);
			assertEquals(last[i], player.actionIndex);
			Image screen = Image.createImage(640, 360);
			player.draw(screen.getGraphics(), 320, 180);
			// A new mutable MIDP image starts white, so a non-white pixel at (180, 100), up and
			// left of the draw point, shows that the pack painted there.
			assertNotEquals(0xffffffff, screen.bitmap.getPixel(180, 100));
		}
	}
}
