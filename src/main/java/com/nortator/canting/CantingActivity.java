/*
 * Hosts a MIDlet-based game in an Android activity and wires in a purchase SDK. onCreate registers
 * the activity with a shared AndroidSystem, sets up a full-screen, always-on window holding a
 * GameSurfaceView, creates the MIDlet once by reflection and starts it, then initialises the SDK
 * with a PurchaseListener. Purchases start in showPurchaseDialog, go through
 * PurchaseDialogHandler, whose Yes button calls startPurchase with the index kept in
 * purchaseIndex, and results come back through PurchaseListener. Pause and resume are forwarded to
 * the MIDlet display as hideNotify and showNotify.
 */
package com.nortator.canting;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.nordanex.achieve.AndroidSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

import mm.sms.purchasesdk.a_2;
import mm.sms.purchasesdk.c_2;

public class CantingActivity extends Activity {
	/**
	 * Static, so the same AndroidSystem survives activity recreation; onCreate builds it only on
	 * the first run and rebinds it to each new activity.
	 */
	private static AndroidSystem system;

	public static String midletClassName;
	/**
	 * Created at most once per process, so later onCreate calls reuse the running MIDlet instead
	 * of starting it again.
	 */
	public static MIDlet midlet;

	public static boolean started = false;

	public static CantingActivity instance;

	private Bundle savedInstanceState;
	private Configuration configuration;

	// 游戏视图
	public GameSurfaceView surfaceView;

	private String paycode;

	// / 进展条
	private ProgressDialog progressDialog;

	// 处理购买对话框的handler
	public final int messageCode = 10000;
	/**
	 * Created in the constructor, so it is bound to the thread that builds the activity.
	 * PurchaseDialogHandler acts only on messages whose what equals messageCode, 10000.
	 */
	public Handler handler;

	HashMap map;

	/**
	 * 获取当前Activity的实例
	 */
	public static CantingActivity getInstance() {
		return instance;
	}

	public CantingActivity() {
		this.handler = new PurchaseDialogHandler(this);
		this.map = new HashMap<>();
	}

	PurchaseListener purchaseListener;

	/*
	 * 每个paycode表示一个具体的计费项
	 */
	public static final String[] paycodes = new String[] { "YOUR_PAYCODE_1", "YOUR_PAYCODE_2",
			"YOUR_PAYCODE_3", "YOUR_PAYCODE_4", };

	// 需要购买的项目
	public static int purchaseIndex = 0;

	/**
	 * Assigned in onCreate, and startPurchase calls through it, so purchases can only start after
	 * the activity has been created.
	 */
	public static c_2 purchaseSdk;

	// 显示购买对话框
	public final void showPurchaseDialog(int index) {
		// 购买项目
		CantingActivity.purchaseIndex = index;

		// Posting instead of showing the dialog directly lets a caller on any thread open it,
		// since the dialog is built on the handler's thread; the empty obj array is not read by
		// the handler.
		Message msg = new Message();
		msg.what = this.messageCode;
		msg.obj = new Object[] {};
		this.handler.sendMessage(msg);
	}

	// 隐藏进度条
	public final void hideProgress() {
		// Does nothing when the dialog does not exist or is not showing.
		if (this.progressDialog != null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
	}

	/**
	 * 开始购买,调用某个付费点
	 */
	public static void startPurchase(Context context, a_2 listener) {
		// The shared purchaseIndex picks the code, so index 2 sends paycodes[2]. An index outside
		// 0 to 3 throws, and that is caught here like any other exception from the call, leaving
		// only a stack trace.
		try {
			purchaseSdk.a(context, paycodes[purchaseIndex],
					listener);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	};

	/**
	 * Asset names are relative, so a leading slash is stripped: "/img/a.png" opens "img/a.png". A
	 * missing asset yields an empty stream instead of an exception, so callers read zero bytes.
	 */
	public final InputStream openAsset(String filename) {
		InputStream in = null;

		if (filename.startsWith("/")) {
			filename = filename.substring(1);
			System.out.println("err open file经济纠纷据福建福建福建减肥减肥减肥: " + filename);
		}

		try {

			in = this.getAssets().open(filename);

		} catch (IOException e) {
			e.printStackTrace();
			in = new ByteArrayInputStream(new byte[0]);
		}
		return in;
	}

	public final AudioManager getAudioManager() {
		return (AudioManager) this.getSystemService(AUDIO_SERVICE);
	}

	public final NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
		// Sends the new display size to AndroidSystem after each configuration change.
		configuration = newConfig;

		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		system.setScreen(display.getWidth(), display.getHeight());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate()");

		this.savedInstanceState = savedInstanceState;
		// ----------------------------------------------------
		super.onCreate(savedInstanceState);

		// Set before the view is built, because GameSurfaceView's constructor reaches the activity
		// through getInstance.
		instance = this;

		if (system == null) {
			system = new AndroidSystem();
		}

		system.setActivity(this);
		System.out.println("system === 111 === " + system.getWidth());
		System.out.println("system === 111 === " + system.getHeight());

		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();

		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 全屏并保持屏幕常亮
		final Window window = this.getWindow();
		// The no-title request and these flags come before setContentView below; requesting a
		// window feature after content is set throws.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		system.setScreen(display.getWidth(), display.getHeight());

		System.out.println("system === 222 === " + display.getWidth());
		System.out.println("system === 222 === " + display.getHeight());

		System.out.println("================initContentView=====================");

		surfaceView = new GameSurfaceView(this.getBaseContext());
		setContentView(surfaceView);

		// ----------------------------------------------------
		if (midlet == null) {
			System.out.println("execute:" + "old.GameMIDlet" + ".startApp");

			midletClassName = "old.GameMIDlet";

			try {
				// Loaded by name, so the class needs a public no-argument constructor; any
				// exception here is only printed and startup continues.
				midlet = (MIDlet) Class.forName("old.GameMIDlet")
						.newInstance();

				midlet.getMidletAccess().startApp();

			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		// ----------------------------------------------------
		// 创建进度条
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setMessage("请稍候...");

		// 初始化处理
		InitToastHandler handler = new InitToastHandler(this);

		final SharedPreferences perferences = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);

		this.paycode = perferences.getString("Paycode", "0000000000");
		// The listener is given the toast handler, so its callbacks report through
		// InitToastHandler messages rather than touching views directly.
		this.purchaseListener = new PurchaseListener(this, handler);

		// 初始化游戏计费
		purchaseSdk = c_2.a();
		// The two setup calls are guarded separately, so an exception in the first still lets the
		// second run.
		try {
			// 初始化游戏计费
			purchaseSdk.a("YOUR_APP_ID", "YOUR_APP_KEY");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// 初始化API环境
		try {
			purchaseSdk.a(this, this.purchaseListener);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy()");

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back does not finish the activity: it tells the MIDlet display it is hidden and consumes
		// the key by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// pauseApp
			midlet.getMidletAccess().getDisplayAccess().hideNotify();
			super.onPause();

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onPause() {
		System.out.println("onPause()");

		// pauseApp
		midlet.getMidletAccess().getDisplayAccess().hideNotify();

		super.onPause();
	}

	@Override
	protected void onRestart() {
		System.out.println("onRestart()");

		super.onRestart();
	}

	@Override
	protected void onResume() {
		System.out.println("onResume()");

		// resumeApp
		midlet.getMidletAccess().getDisplayAccess().showNotify();

		super.onResume();
	}

	@Override
	protected void onStop() {
		System.out.println("onStop()");

		super.onStop();
	}

	// description table
	public String[][] productTexts = {
			{ "游戏激活",
				"仇恨、情爱，强者怎能倒下，快速建立起自己的餐饮帝国，装饰餐厅，雇员工，快快乐乐经营属于自己的餐厅（另赠送20000金钱）。" }, // 激活
			{ "获取金币",
					"短暂经营不善没关系，立刻获得150000金钱（另赠送50000金钱），总200000金钱，让你扭亏为盈。" },
			{ "双倍收入", "双倍赚钱，双倍的快感，体验金钱用之不尽的爽！一次购买，所有关卡都有效。" },
			{ "超值大礼包",
					"你运气太棒了，获取超值豪华大礼包，送所有食材各加200份，100000金币，附送200人气！超值组合！" } };
}
