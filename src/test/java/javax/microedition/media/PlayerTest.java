/*
 * Drives a MIDP Player over an in-memory stream through realize, prefetch, start, stop and close.
 * It checks both the Player's state and the Android MediaPlayer it builds underneath, which the
 * shadow's create listener captures.
 */
package javax.microedition.media;

import static org.junit.Assert.*;

import android.media.MediaPlayer;

import com.nordanex.MidpRunner;

import java.io.ByteArrayInputStream;

import javax.microedition.media.control.VolumeControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(MidpRunner.class)
public class PlayerTest {
	/**
	 * Filled by the create listener; it stays null until the backing MediaPlayer is built.
	 */
	MediaPlayer created;

	@Test
	public void midiStreamStartsStopsAndCloses() throws Exception {
		// the host says what the data source holds; the game's calls of musicInit/musicStart follow
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created = player);
		Player p = Manager.createPlayer(new ByteArrayInputStream("MThd".getBytes()), "audio/midi");
		assertEquals(Player.UNREALIZED, p.getState());
		p.realize();
		p.prefetch();
		// A loop count of -1 means endless looping, which the backing player must show as
		// isLooping once started.
		p.setLoopCount(-1);
		p.setMediaTime(0);
		((VolumeControl) p.getControl("javax.microedition.media.control.VolumeControl")).setLevel(60);
		p.start();
		assertEquals(Player.STARTED, p.getState());
		assertTrue(created.isPlaying() && created.isLooping());

		p.stop();
		// Stopping returns the Player to PREFETCHED, not to REALIZED, and pauses the backing
		// player.
		assertEquals(Player.PREFETCHED, p.getState());
		assertFalse(created.isPlaying());
		p.close();
		assertEquals(Player.CLOSED, p.getState());
	}
}
