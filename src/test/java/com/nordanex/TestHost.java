package com.nordanex;

import android.content.res.AssetManager;

import com.nortator.canting.CantingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.microedition.midlet.MIDlet;

import org.robolectric.Robolectric;

/**
 * Test host: a created CantingActivity without the game (a MIDlet that does nothing stands in
 * for old.GameMIDlet), whose assets also hold the given files (name, bytes, name, bytes ...).
 */
public final class TestHost {
	public static CantingActivity start(Object... files) throws Exception {
		CantingActivity.midlet = new MIDlet() {
			protected void startApp() {
			}
		};
		CantingActivity activity = Robolectric.buildActivity(CantingActivity.class).create().get();
		File zip = File.createTempFile("assets", ".zip");
		zip.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (int i = 0; i < files.length; i += 2) {
				out.putNextEntry(new ZipEntry("assets/" + files[i]));
				out.write((byte[]) files[i + 1]);
			}
		}
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(activity.getAssets(), zip.getPath());
		return activity;
	}
}
