/*
 * Runs one loading job on a background thread, chosen by loadId: 0 starts a new game, 1 clears
 * data and enters the tutorial, 2 clears the game and loads slot saveSelect.
 */
package old;

//加载线程
final class LoadThread extends Thread {
	final GameSystem system; //游戏核心类

	LoadThread(GameSystem system) {
		this.system = system;
	}

	//后台加载
	@Override
	public final synchronized void run() {
		try {
			if (system.loadId == 0) {
				system.myWait(100L);
				system.startGame(); //开始新游戏
			} else if (system.loadId == 1) {
				system.cleaData();
				system.myWait(100L);
				system.initTeach(); //进入教学关
			} else if (system.loadId == 2) {
				system.myWait(100L);
				system.clearGame();
				GameSystem.GameState = 2010;
				system.myWait(100L);
				system.loadGame(GameSystem.saveSelect, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// loadOK is set after any outcome, including an exception or an unmatched loadId.
		system.loadOK = true;
	}
}
