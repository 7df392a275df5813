/*
 * Wraps one MediaPlayer whose data source is a temporary file written in the constructor. state
 * moves through UNREALIZED, REALIZED, PREFETCHED and STARTED; realize, prefetch and start each
 * first call the step before, so start on a new player prepares and plays, and each step does
 * nothing once past its state. After close, realize, prefetch, start, stop and close all do
 * nothing.
 */
package javax.microedition.media;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.media.control.VolumeControl;

/**
 * MMAPI 播放器, 由 Android 的 MediaPlayer 播放。
 * 数据先写进临时文件 (Android 上 java.io.tmpdir 是应用的 cache 目录), close 时删除。
 * stop 是暂停, 再 start 从停下处接着放。
 */
public class Player {
	public static final int CLOSED = 0;
	public static final int UNREALIZED = 100;
	public static final int REALIZED = 200;
	public static final int PREFETCHED = 300;
	public static final int STARTED = 400;

	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private final VolumeControl volume = new VolumeControl(mediaPlayer);
	private final File file;
	private int state = UNREALIZED;

	Player(byte[] data) throws IOException {
		file = File.createTempFile("player", null);
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		mediaPlayer.setDataSource(file.getPath());
	}

	public void realize() throws MediaException {
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) {
			try {
				// prepare is synchronous, so prefetch, and a first start, block until the data is
				// ready.
				mediaPlayer.prepare();
			} catch (IOException e) {
				throw new MediaException(e.toString());
			}
			state = PREFETCHED;
		}
	}

	public void start() throws MediaException {
		prefetch();
		if (state == PREFETCHED) {
			mediaPlayer.start();
			state = STARTED;
		}
	}

	public void stop() throws MediaException {
		if (state == STARTED) {
			// Going back to PREFETCHED lets the next start call mediaPlayer.start directly without
			// preparing again.
			mediaPlayer.pause();
			state = PREFETCHED;
		}
	}

	public void close() {
		if (state != CLOSED) {
			mediaPlayer.release();
			file.delete();
			state = CLOSED;
		}
	}

	/**
	 * -1 为无限循环, 否则放一遍
	 */
	public void setLoopCount(int count) {
		mediaPlayer.setLooping(count == -1);
	}

	/**
	 * 时间单位为微秒
	 */
	public long setMediaTime(long now) throws MediaException {
		// Microseconds to milliseconds, e.g. 2500000 becomes 2500; the requested time is returned,
		// not the position reached.
		mediaPlayer.seekTo((int) (now / 1000));
		return now;
	}

	public int getState() {
		return state;
	}

	/**
	 * 只有音量控制 ("...VolumeControl"), 其余为 null
	 */
	public Object getControl(String controlType) {
		// Matched by suffix, so the full class name and the short name both return the same
		// VolumeControl.
		return controlType.endsWith("VolumeControl") ? volume : null;
	}

	/**
	 * 音量恢复到初始的 100
	 */
	public void initVolume() {
		volume.setLevel(100);
	}
}
