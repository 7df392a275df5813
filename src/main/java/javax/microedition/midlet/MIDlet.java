/*
 * Base class for the game MIDlet. MIDletAccess exposes the protected startApp to outside code, and
 * getDisplayAccess hands out the shared Display's event forwarder, creating that Display on first
 * use. The three platform calls pass straight to the AndroidSystem instance, which must exist
 * before they are called.
 */
package javax.microedition.midlet;

import com.nordanex.achieve.AndroidSystem;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;

/**
 * MIDlet on Android: CantingActivity starts it through getMidletAccess(); requests to the
 * platform go to AndroidSystem.
 */
public abstract class MIDlet {
	private final MIDletAccess access = new MIDletAccess();

	protected abstract void startApp();

	public final MIDletAccess getMidletAccess() {
		return access;
	}

	public final void notifyDestroyed() {
		AndroidSystem.instance.notifyDestroyed();
	}

	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		return AndroidSystem.instance.platformRequest(url);
	}

	public final String getAppProperty(String key) {
		return AndroidSystem.instance.getProperty(key);
	}

	public final class MIDletAccess {
		public void startApp() {
			MIDlet.this.startApp();
		}

		public Display.DisplayAccess getDisplayAccess() {
			return Display.getDisplay(MIDlet.this).access;
		}
	}
}
