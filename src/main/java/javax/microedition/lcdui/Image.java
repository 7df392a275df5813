package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nortator.canting.CantingActivity;

import java.io.IOException;

/**
 * MIDP 图片，像素存放在 Android 的 Bitmap 中。
 */
public class Image {
	public Bitmap bitmap;
	private Graphics graphics;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * A mutable image, filled white as in MIDP.
	 */
	public static Image createImage(int width, int height) {
		Image image = new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		image.bitmap.eraseColor(0xffffffff);
		return image;
	}

	/**
	 * Reads an asset; a leading '/' is dropped by CantingActivity.openAsset. A missing or
	 * undecodable file throws IOException.
	 */
	public static Image createImage(String name) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeStream(CantingActivity.getInstance().openAsset(name));
		if (bitmap == null) {
			throw new IOException("no image: " + name);
		}
		return new Image(bitmap);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
		if (bitmap == null) {
			throw new IllegalArgumentException("bad image data");
		}
		return new Image(bitmap);
	}

	/**
	 * The region (x, y, width, height) of source, turned by transform (Sprite.TRANS_*).
	 */
	public static Image createImage(Image source, int x, int y, int width, int height, int transform) {
		boolean turned = transform >= 4;
		Image image = new Image(Bitmap.createBitmap(turned ? height : width, turned ? width : height,
				Bitmap.Config.ARGB_8888));
		new Graphics(new android.graphics.Canvas(image.bitmap)).drawRegion(source, x, y, width, height,
				transform, 0, 0, 0);
		return image;
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		Bitmap bitmap = Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888);
		bitmap.setHasAlpha(processAlpha);
		return new Image(bitmap);
	}

	/**
	 * One Graphics per image; AndroidSystem resets the back buffer's after each frame.
	 */
	public Graphics getGraphics() {
		if (graphics == null) {
			graphics = new Graphics(new android.graphics.Canvas(bitmap));
		}
		return graphics;
	}

	public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height) {
		bitmap.getPixels(rgb, offset, scanlength, x, y, width, height);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
