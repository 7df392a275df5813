/*
 * Surface view that shows the game's off-screen buffer and forwards touches. The constructor
 * registers this view as the static instance, takes the shared AndroidSystem, wraps the holder's
 * canvas in an LCDUI Graphics and looks up launcher activities through CantingActivity. drawScreen
 * then locks the surface for each frame, clears it to black and draws the buffer bitmap scaled
 * from the system's game rectangle to its screen rectangle with filtering. Touch events go
 * straight to AndroidSystem.checkPointEvent.
 */
package com.nortator.canting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nordanex.achieve.AndroidSystem;

import java.util.List;

import javax.microedition.lcdui.Graphics;

public final class GameSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	public static GameSurfaceView instance;

	public AndroidSystem system;

	public SurfaceHolder holder;
	public Graphics graphics;

	public List launcherActivities;

	public Paint paint = new Paint();


	public GameSurfaceView(Context context) {
		super(context);

		instance = this;

		system = AndroidSystem.instance;

		holder = this.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

		// One Graphics object is reused; drawScreen swaps in each freshly locked canvas before
		// drawing.
		graphics = new Graphics(holder.lockCanvas());

		final Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");

		launcherActivities = CantingActivity.getInstance()
				.getPackageManager().queryIntentActivities(intent, 0);
	}

	public final void drawScreen() {
		Canvas canvas = holder.lockCanvas();
		// lockCanvas returns null when the surface is not ready, so that frame is skipped and only
		// logged; a locked canvas is always posted back.
		if (null != canvas) {

			graphics.canvas = canvas;

			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, AndroidSystem.SCREEN_WIDTH,
					AndroidSystem.SCREEN_HEIGHT);

			// 以抗锯齿和位图过滤方式把缓冲区缩放绘制到屏幕
			graphics.canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			graphics.canvas.drawBitmap(system.buff.bitmap, system.game,
					system.screen, graphics.fillPaint);

			holder.unlockCanvasAndPost(canvas);
		} else {
			System.out.println(canvas + " canvas paint error!");
		}

	}

	@Override
	public final boolean onTouchEvent(final MotionEvent me) {
		system.checkPointEvent(me);

		return true;
	}

	@Override
	public final void surfaceChanged(final SurfaceHolder holder,
			final int format, final int width, final int height) {
	}

	@Override
	public final void surfaceCreated(final SurfaceHolder holder) {
	}

	@Override
	public final void surfaceDestroyed(final SurfaceHolder holder) {
	}

}
