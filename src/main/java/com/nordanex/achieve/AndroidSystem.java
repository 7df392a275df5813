/*
 * Stands between the game's MIDP-style calls and Android. It holds the 640 by 360 game resolution,
 * the real screen size and an off-screen Image buffer of game size. It maps touch events and key
 * codes to the game's coordinates and codes, and routes connections, vibration, URLs and process
 * exit to Android services. The constructor stores itself in the static instance and reads
 * manifest properties. setScreen must run before getGraphics or repaint, since buff stays null
 * until then.
 */
package com.nordanex.achieve;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.nordanex.impl.AndroidHttpConnection;
import com.nordanex.impl.AndroidMessageConnection;
import com.nordanex.impl.AndroidSocketConnection;
import com.nordanex.impl.sms.SMSRecvListener;
import com.nordanex.tool.multipoint.WrapMotionEvent;
import com.nortator.canting.CantingActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AndroidSystem {

    public static int GAME_WIDTH = 640;
    public static int GAME_HEIGHT = 360;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static AndroidSystem instance;
    public static boolean enableModeMenu = false;

    public static boolean landScape = true;
    public static boolean zoom = false;
    public static boolean antiAlias = false;
    public Image buff;
    /**
     * Both rects are built from the static sizes current at construction; SCREEN_WIDTH and
     * SCREEN_HEIGHT are zero unless set earlier, and setGameRect rebuilds both rects.
     */
    public Rect game = new Rect(0, 0, GAME_WIDTH, GAME_HEIGHT);
    public Rect screen = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    private SMSRecvListener smsRecvListener;
    private HashMap properties = new HashMap();
    /**
     * Reported unchanged by numColors.
     */
    private int syscolor = 65536;
    private CantingActivity activity = null;

    public AndroidSystem() {
        this.activity = CantingActivity.getInstance();
        // instance is static, so the most recently constructed object replaces any earlier one.
        this.instance = this;
        loadProperties();
    }

    public static CantingActivity getActivity() {
        return CantingActivity.getInstance();
    }

    /**
     * Each manifest line is split on every colon, and the trimmed first two pieces become key and
     * value, so "Key: a:b" stores "a" under "Key". Lines without a colon are skipped, and a
     * repeated key keeps its last value. A read error is printed, and the entries stored before it
     * are kept.
     */
    private void loadProperties() {
        InputStream is = activity.openAsset("/META-INF/MANIFEST.MF");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();

            while (line != null) {
                String kv[] = line.split(":");
                int length = kv.length;
                if (length > 1) {
                    for (int i = 0; i < length; i++) {
                        kv[i] = kv[i].trim();
                    }
                    properties.put(kv[0], kv[1]);
                }
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Scales the touch point from screen size to game size and truncates it to int: on a 1280 by
     * 720 screen, a touch at (640, 360) becomes (320, 180). Only down, up and move actions reach
     * the current display; every other action is dropped.
     */
    public void checkPointEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        x = x * game.width() / screen.width();
        y = y * game.height() / screen.height();
        int x_ = (int) x;
        int y_ = (int) y;
        switch (WrapMotionEvent.wrap(event).getAction()) {
            case MotionEvent.ACTION_DOWN:
                Display.getCurrentDisplayAccess().pointerPressed(x_, y_);
                break;
            case MotionEvent.ACTION_UP:
                Display.getCurrentDisplayAccess().pointerReleased(x_, y_);
                break;
            case MotionEvent.ACTION_MOVE:
                Display.getCurrentDisplayAccess().pointerDragged(x_, y_);
                break;
        }

    }

    /**
     * Maps the negative navigation codes and the digit codes for '1', '3', '7' and '9' to game
     * action numbers. getKeyCode is its inverse, and both return 0 for any value they do not list.
     */
    public int getGameAction(int key) {
        int res = 0;
        switch (key) {
            case -3: // left key
                res = 2;
                break;

            case -4: // right key
                res = 5;
                break;

            case -1: // up key
                res = 1;
                break;

            case -2: // down key
                res = 6;
                break;

            case -5: // select key
                res = 8;
                break;
            case 49: // '1'
                res = 9;
                break;
            case 51: // '3'
                res = 10;
                break;
            case 55: // '7'
                res = 11;
                break;
            case 57: // '9'
                res = 12;
                break;
        }
        return res;
    }

    public Graphics getGraphics() {
        return buff.getGraphics();
    }

    /**
     * getHeight and getWidth report the game size, not the screen size.
     */
    public int getHeight() {
        return game.height();
    }

    public int getKeyCode(int key) {
        int res = 0;
        switch (key) {
            case 2: // left
                res = -3;
                break;
            case 5: // right
                res = -4;
                break;
            case 1: // up
                res = -1;
                break;
            case 6: // down
                res = -2;
                break;
            case 8: // fire
                res = -5;
                break;
            case 9: // game A
                res = 49;
                break;
            case 10: // game B
                res = 51;
                break;
            case 11: // game C
                res = 55;
                break;
            case 12: // game D
                res = 57;
                break;
        }
        return res;
    }

    /**
     * Returns null for any unlisted code, and an empty name for -6 and -7.
     */
    public String getKeyName(int keyCode) {
        String name = null;
        switch (keyCode) {
            case 48:
                name = "0";
                break;
            case 49:
                name = "1";
                break;
            case 50:
                name = "2";
                break;
            case 51:
                name = "3";
                break;
            case 52:
                name = "4";
                break;
            case 53:
                name = "5";
                break;
            case 54:
                name = "6";
                break;
            case 55:
                name = "7";
                break;
            case 56:
                name = "8";
                break;
            case 57:
                name = "9";
                break;
            case -1:
                name = "Up";
                break;
            case -4:
                name = "Right";
                break;
            case -2:
                name = "Down";
                break;
            case -3:
                name = "Left";
                break;
            case -5:
                name = "Select";
                break;
            case -6:
            case -7:
                name = "";
                break;
        }
        return name;
    }

    /**
     * A missing key gives the string "0", never null.
     */
    public String getProperty(String key) {
        String p = (String) properties.get(key);
        return p == null ? "0" : p;
    }

    public SMSRecvListener getSmsRecvListener() {
        return smsRecvListener;
    }

    public int getWidth() {
        return game.width();
    }

    public boolean hasPointerEvents() {
        return true;
    }

    public boolean hasPointerMotionEvents() {
        return true;
    }

    public boolean hasRepeatEvents() {
        return true;
    }

    public boolean isColor() {
        return true;
    }

    /**
     * Ends the app's process at once rather than returning control to the game.
     */
    public void notifyDestroyed() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public int numAlphaLevels() {
        return 8;
    }

    public int numColors() {
        return syscolor;
    }

    /**
     * Chooses the connection type by a case-sensitive URL prefix; any other scheme throws
     * IOException instead of returning null.
     */
    public Connection open(String url, int mode, boolean timeouts) throws IOException {
        Connection conn = null;
        if (url.startsWith("http:"))
            conn = new AndroidHttpConnection(url, mode, timeouts);
        else if (url.startsWith("sms:"))
            conn = new AndroidMessageConnection(url);
        else if (url.startsWith("socket:")) {
            conn = new AndroidSocketConnection(url, mode, timeouts);
        } else
            throw new IOException("Unkown protocl:" + url);
        return conn;

    }

    /**
     * Starts a view intent for the URL and always returns true.
     */
    public final boolean platformRequest(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
        return true;
    }

    /**
     * Does nothing before the activity has a surface view. After drawing, the buffer's graphics
     * are reset for the next frame.
     */
    public void repaint() {
        if (activity.surfaceView != null) {
            activity.surfaceView.drawScreen();
            buff.getGraphics().reset();
        }
    }

    /**
     * The rectangle arguments are not used; this does the same full draw and reset as repaint().
     */
    public void repaint(int x, int y, int w, int h) {
        if (activity.surfaceView != null) {
            activity.surfaceView.drawScreen();

            buff.getGraphics().reset();
        }
    }

    public void setActivity(CantingActivity act) {
        activity = act;
    }

    public void setGameRect() {
        game = new Rect(0, 0, GAME_WIDTH, GAME_HEIGHT);
        screen = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }


    /**
     * Stores the real screen size, rebuilds both rects and replaces buff with a fresh blank image
     * at game size, so anything drawn on the old buffer is dropped.
     */
    public void setScreen(int w, int h) {
        SCREEN_WIDTH = w;
        SCREEN_HEIGHT = h;
        setGameRect();
        buff = Image.createImage(GAME_WIDTH, GAME_HEIGHT);
    }

    public void setSmsRecvListener(SMSRecvListener smsRecvListener) {
        this.smsRecvListener = smsRecvListener;
    }

    public void updateDisplayable(Displayable disp) {
    }


    /**
     * The pattern waits 10 ms, then vibrates for duration ms; -1 makes it play once without
     * repeating. The result is always false.
     */
    public boolean vibrate(int duration) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{10, duration}, -1);
        return false;
    }
}
