package old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules a business day rests on, on the tutorial restaurant without the game loop: the
 * customers' actions as eventLogic runs them each tick, and the events as createShiJian raises
 * them and shiJianInput answers them.
 */
@RunWith(MidpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessRulesTest {
	GameSystem gs;

	@Before
	public void tutorialRestaurant() throws Exception {
		TestHost.start();
		gs = new GameSystem();
		GameSystem.instance = gs;
		call("init");
		gs.initTeach();
	}

	@Test
	public void payingRaisesMoneyAndPopularityAndMissingStaffOrIngredientsWarn() throws Exception {
		Actor kitchen = furniture(0), cashier = furniture(1), table = furniture(5);
		CaiData dish = (CaiData) CaiData.all.firstElement();
		Vector group = new Vector();
		group.addElement(new Guest(7, 0));
		group.addElement(new Guest(7, 1));
		int money = GameSystem.money, renqi = GameSystem.renqi;
		Action pay = new Action(group, dish, cashier);
		for (int i = 0; i < 200 && pay.energy != 2; i++)
			call("eventlogic", pay);
		assertEquals(money + dish.percentA * 2, GameSystem.money);
		assertEquals(renqi + 1, GameSystem.renqi);
		assertEquals(dish.percentA * 2, gs.arrInfo[2]);

		// the kitchen cooks for the whole table from the stock
		table.listeners = group;
		Action cook = new Action(2, table, dish, kitchen);
		call("eventlogic", cook);
		assertEquals(2, kitchen.pose);
		assertEquals(100 - dish.pieces[0] * 2, GameSystem.caiNumArray[0]);
		// without the ingredients it warns, and after a while the table leaves
		GameSystem.caiNumArray = new int[4];
		kitchen.pose = 1;
		cook = new Action(2, table, dish, kitchen);
		assertTrue(warning(cook).endsWith("食材不足"));
		for (int i = 0; i < 16; i++)
			call("eventlogic", cook);
		assertEquals(0, table.listeners.size());
		assertArrayEquals(new int[4], GameSystem.caiNumArray);
		kitchen.pose = 0;
		assertEquals("缺少厨师", warning(new Action(2, table, dish, kitchen)));
		// an order nobody takes, a bill nobody takes
		Action order = new Action(1, table);
		order.limit = 0;
		assertEquals("服务生太少", warning(order));
		table.listeners = group;
		cashier.listeners = new Vector();
		assertEquals("缺少收银员", warning(new Action(table, dish)));
	}

	@Test
	public void aTiredWorkerRaisesTheMoodEventAndTheAnswersApplyTheirEffects() throws Exception {
		GameSystem.GameState = 3;
		Guest worker = (Guest) GameSystem.peopleVector.firstElement();
		worker.bodyIndex = 0;
		// the check at the top of an even hour
		GameSystem.shiZhen = 12;
		GameSystem.fenZhen = 0;
		GameSystem.jishiTime = 0;
		call("createShiJian");
		assertEquals(45, GameSystem.GameState);
		assertEquals(16, gs.nowEvent.code);
		assertSame(worker, gs.nowEventPeople);
		assertSame(gs.nowEvent.images[1], gs.shijiantouxiang);
		int money = GameSystem.money;
		tap(320, 100); // its line
		tap(200, 237); // 加薪安抚: the selected option, so it acts
		tap(320, 100); // its outcome
		tap(0, 0); // the effects apply
		assertEquals(money - 1000, GameSystem.money);
		assertEquals(1000, gs.arrInfo[1]);

		// an income goes to the day's income; the stock never falls below zero
		GameSystem.caiNumArray = new int[] { 10, 30, 10, 30 };
		call("createShiJian", null, 9);
		tap(320, 100);
		tap(200, 237); // 接受: 金钱+5000, 食材-20
		tap(320, 100);
		tap(0, 0);
		assertEquals(money + 4000, GameSystem.money);
		assertEquals(5000, gs.arrInfo[2]);
		assertArrayEquals(new int[] { 0, 10, 0, 10 }, GameSystem.caiNumArray);
	}

	Actor furniture(int kind) {
		for (Object o : GameSystem.jiaJuVector)
			if (((Actor) o).kind == kind)
				return (Actor) o;
		throw new AssertionError("no furniture of kind " + kind);
	}

	String warning(Action action) throws Exception {
		call("eventlogic", action);
		return (String) gs.toastStringVector.lastElement();
	}

	/** A tap as the event screen gets it, then one tick of its input. */
	void tap(int x, int y) throws Exception {
		ButtonDrawer.onPointer(x, y, true);
		ButtonDrawer.takeTap();
		call("shiJianInput");
		ButtonDrawer.pressed = false;
	}

	void call(String name, Object... args) throws Exception {
		for (Method m : GameSystem.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				m.invoke(gs, args);
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}
}
