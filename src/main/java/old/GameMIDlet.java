/*
 * MIDlet entry point that builds the GameSystem canvas, makes it full screen and current, and
 * forwards pause and resume to its hide and show notifications.
 */
package old;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet
{

	
	public static GameSystem gs;
	public static Display display;
	public static GameMIDlet instance;
	 

	public GameMIDlet()
	{
		instance = this;
		gs = new GameSystem();
		gs.iniGameState(0, this, 2);
		gs.setFullScreenMode(true);
		
		display = Display.getDisplay(this);
		
		display.setCurrent(gs);
	}

	public void destroyApp(boolean unconditional)
	{

	}

	public void pauseApp()
	{
		gs.hideNotify();
	}

	public void startApp()
	{
		// Shows again only when GameState equals 1510 and the canvas is flagged paused.
		if(GameSystem.GameState==1510&&gs.isPause)
		gs.showNotify();
	}

	public void quitApp()
	{
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}
}
