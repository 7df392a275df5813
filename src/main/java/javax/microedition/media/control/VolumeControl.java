/*
 * Maps a 0-100 level to Android's 0.0-1.0 gain on both channels; level 50 sets 0.5, and the level
 * is not clamped.
 */
package javax.microedition.media.control;

import android.media.MediaPlayer;

/**
 * 播放器音量, 0 到 100
 */
public class VolumeControl {
	private final MediaPlayer mediaPlayer;

	public VolumeControl(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void setLevel(int level) {
		mediaPlayer.setVolume(level / 100f, level / 100f);
	}
}
