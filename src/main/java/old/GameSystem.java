/*
 * Runs a restaurant-management game on a MIDP-style Canvas. A single thread in run() takes one key
 * snapshot per frame, sends input to the handler chosen by the integer GameState, then repaints,
 * and paint() draws the screen for that same state. Almost all data lives in fields that both
 * paths share: the furniture, staff and action vectors, money, popularity (renqi), the clock
 * (shiZhen, fenZhen) and tutorial progress (yanshiStep). During business, eventlogic moves Action
 * objects in eventVector through numbered types once per frame: seating a group, taking the order,
 * cooking, serving, eating, paying and cleaning up. Modal boxes opened by msgBox take over input
 * until they are dismissed, and record stores hold the save slots, the slot index and the purchase
 * flags; iniGameState must run first because it sets the singleton, calls init() and starts the
 * thread.
 */
package old;
import app.ui.SpriteWrapper;
import com.nortator.sms.QQ.GGameScreen;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.lcdui.game.Sprite;
import java.io.IOException;
import com.nortator.canting.CantingActivity;
import java.io.DataInputStream;
import java.lang.reflect.Array;
import java.io.ByteArrayInputStream;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import android.content.Intent;
import android.net.Uri;
import app.codec.Assets;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;

/**
 * The canvas is also the Runnable for the game thread, since iniGameState starts new Thread(this).
 * run() and the system-called paint() therefore read and write the same fields from two threads;
 * the synchronized paint and the isPaintOver flag are the only coordination in this class.
 */
public class GameSystem extends Canvas implements Runnable {


    /**
     * Copy of the held-key mask that clearKey saves before zeroing everything; restoreKey copies
     * it back into Cur_KeyState, so a caller can clear the keys and later bring back the keys that
     * were held.
     */
    private static int Key_State_Store = 0;
    /**
     * Mask of keys held right now. keyPressed ORs a bit in and keyReleased clears it, so unlike
     * the down and up masks it is kept from frame to frame.
     */
    private static int Key_State = 0;
    /**
     * Presses collected since the last getKey. getKey copies this mask to Cur_KeyDownState and
     * then zeroes it, so testKeyDown reports each press in exactly one frame.
     */
    private static int Key_DownState = 0;
    /**
     * Releases collected since the last getKey, handled the same way as the down mask and read
     * through testKeyUp.
     */
    private static int Key_UpState = 0;
    /**
     * Held mask as captured by getKey at the start of the frame; testKeyKeep reads it, and screens
     * use it for movement that repeats while a key is held.
     */
    private static int Cur_KeyState = 0;
    /**
     * Frame snapshot of the presses, the mask that testKeyDown tests.
     */
    private static int Cur_KeyDownState = 0;
    /**
     * Frame snapshot of the releases, the mask that testKeyUp tests.
     */
    private static int Cur_KeyUpState = 0;
    public static boolean isDebug = false;
    /**
     * Logical screen size used for every layout calculation. Many coordinate arrays below are
     * built from these values when the object is constructed, so changing them later does not move
     * those arrays.
     */
    public static int screenWidth = 640;
    public static int screenHeight = 360;

    /**
     * Key bits produced by keyExchange. Digit key codes map to 1 << (code - 47), so '0' gives 2
     * and '9' gives 1024. The codes for '2', '4', '5', '6' and '8' are caught earlier by the
     * direction and fire cases and yield those bits instead. Fire, star, cross and the two soft
     * keys use the bits from 32768 up.
     */
    public static final int KEYS_CROSS = 131072;
    public static final int KEYS_FIRE = 32768;
    public static final int KEYS_UP = 2048;
    public static final int KEYS_DOWN = 4096;
    public static final int KEYS_LEFT = 8192;
    public static final int KEYS_RIGHT = 16384;
    public static final int KEYS_SOFT_LEFT = 262144;
    public static final int KEYS_SOFT_RIGHT = 524288;

    public static final int KEYS_STAR = 65536;

    public static final int KEYS_0 = 2;
    public static final int KEYS_1 = 4;
    public static final int KEYS_2 = 8;
    public static final int KEYS_3 = 16;
    public static final int KEYS_4 = 32;
    public static final int KEYS_5 = 64;
    public static final int KEYS_6 = 128;
    public static final int KEYS_7 = 256;
    public static final int KEYS_8 = 512;
    public static final int KEYS_9 = 1024;

    public static final int KEYS_ANY = 1;
    /**
     * jifeiIndex picks the entry of tiaoNum and tiaoCount that drawSMS reports; jifei(num) sets
     * it.
     */
    public int jifeiIndex, DXIndex, DXSelect;
    /**
     * isJifeiRun makes run() skip the whole frame body and makes hideNotify do nothing. ishua
     * makes paint end with renderLoading's text box for s, and any touch clears it again.
     */
    public boolean isJifeiRun, ishua, DXSendFlag;
    /**
     * Purchase status kept in the "sms2012" store by savesms and read back by loadsms. When it is
     * 1, main-menu items 0 and 1 ask about resuming payment instead of starting; mainmenuimageInit
     * clears isjifei when it is 0.
     */
    public int isJiHuo;
    /**
     * Handset ids that select keyExchange's fallback table for key codes outside the standard
     * ones; types 0 and 2 share one table.
     */
    public final static int Nokia = 0;
    public final static int Moto = 1;
    public final static int SonyE = 2;
    public final static int MotoE2 = 3;
    /**
     * iniGameState resets this to 0, so keyExchange uses the table shared by types 0 and 2 unless
     * something changes it afterwards.
     */
    public static int handSetType = SonyE;
    /**
     * Frame counter advanced in run() whenever a frame is processed; it wraps from 121 back to 0.
     */
    public static long systemTime;
    public static final int linePrePage = 10;

    /**
     * Frames per second. It also serves as a timing unit: FPS * 3 = 45 frames of eating time and
     * FPS * 5 = 75 frames before a table is cleaned.
     */
    public static int FPS = 15;
    /**
     * Frame period in milliseconds: 1000 / 15 = 66 with integer division. run() sleeps for
     * whatever part of it the frame did not use.
     */
    public static int systemDiDa = 1000 / FPS;

// ---游戏所有状态 开始------------------------------------
    public final static int GS_LOGO = 0;
    /**
     * Ids stored in GameState. Much of the code assigns the raw numbers instead of these names,
     * for example 39 for GS_BEGIN, 3 for GS_PLAYING, 101 for GS_MAINMENU, 1510 for GS_PAUSE and
     * 2010 for GS_LOADING, so renumbering a state means updating both forms.
     */
    public final static int GS_SMS = 1;
    public final static int GS_JINDU = 2;
    public final static int GS_PLAYING = 3;
    public final static int GS_GUAN = 4;
    public final static int GS_PIANTOU = 201;
    public final static int GS_PIANWEI = 202;
    public final static int GS_PIANWEITISHI = 203;
    public final static int GS_GAMEOVER = 2000;
    public final static int GS_EXIT = 2012;
    public final static int GS_QQZX = 2013;
    public final static int GS_QQSQ = 2014;
    public final static int GS_QQBD = 2015;
    public final static int GS_JINGPIN = 2016;
    public final static int GS_SUANZHANG = 3333;
    public final static int GS_JIANJIE = 2009;
    public final static int GS_LOADING = 2010;
    public final static int GS_JINDUQIAN = 22;
    public final static int GS_PLAYINGQIAN = 33;
    public final static int GS_JINDUHOU = 222;
    public final static int GS_PLAYINGHOU = 333;
    public final static int GS_JiFeiPause = 3344;

    public final static int GS_SMSQIAN = 11;
    public final static int GS_SMSHOU = 1111;
    public final static int GS_MAINMENU = 101;
    public final static int GS_CONFIG = 102;
    public final static int GS_GAMEUI = 105;
    public final static int GS_GAMEMENU = 104;
    public final static int GS_NEWGAMETISHI = 103;
    /**
     * Shares the value 500 with GS_YINGJIFEI, so a comparison on GameState cannot tell the two
     * apart. GS_RUANJIFEI and GS_GEIXUNZHANG likewise share 510.
     */
    public final static int GS_CONTINUE = 500;
    public final static int GS_CG1 = 51;
    //
    public final static int GS_MOREGAME = 1511;
    public final static int GS_ABOUT = 107;
    public final static int GS_HELP = 106;
    public final static int GS_BEGIN = 39;
    public final static int GS_SOUND = 2011;
    public final static int GS_SHIJIAN = 45;
    public final static int GS_LOAD = 47;
    public final static int GS_SAVE = 46;
    public final static int GS_JIAOYIXUANZE = 48;
    public final static int GS_SHOP = 49;

    //
    public final static int GS_PAUSE = 1510;
    public final static int GS_CHAIJIAJU = 44; //
    public final static int GS_YUANGONG = 42;
    public final static int GS_JIAJU = 43;
    public final static int GS_YANFA = 41;
    public final static int GS_SHICAI = 40;
    public final static int GS_SHANGCHENG = 50;
    public static final int GS_YINGJIFEI = 500;
    public static final int GS_RUANJIFEI = 510;
    public static final int GS_GEIXUNZHANG = 510;
    // ------------------------------------------
    public static GameSystem instance;

    static boolean kaiQi;
    int testx1, testx2, testy1, testy2;
    /**
     * Scroll offset of the map in pixels; it is zero or negative while the map is scrolled. Input
     * handlers clamp it and then derive mapScreenX from it, plus mapScreenY, which adds half the
     * map's pixel height.
     */
    public static int dituscrX = 0;
    public static int dituscrY = 0;
    public static int lastdituScrX = 0;
    public static int lastdituScrY = 0;
    /**
     * Whether background music should play. configInput and soundInput set it, and every state
     * change that restarts the music checks it first.
     */
    public static boolean music = false;
    public static boolean zhendong = true;
    /**
     * Per-purchase counters that saveSMS and loadSMS keep in the "sms" store. drawSMS shows
     * tiaoNum[jifeiIndex] - tiaoCount[jifeiIndex] as the number of messages still to send.
     */
    public int[] tiaoCount;
    public int[] tiaoNum;
    /**
     * paint clears this at its start and sets it at its end. run() only takes a key snapshot and
     * runs input when it is true, so the state does not change under a paint that is still
     * running.
     */
    private boolean isPaintOver = true;

    /**
     * Images for the on-screen direction pad drawn by drawJianpan; Jianpan_2 is shown through a 66
     * x 66 clip.
     */
    Image Jianpan_1, Jianpan_2;

    public static GameMIDlet midlet;

    /**
     * Every width that the line-wrapping routines measure uses this font, and paint sets it on the
     * Graphics each frame, so drawn text matches the measured widths.
     */
    public final static Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public final static int wordHeight = sysFont.getHeight() + 2; // 文字的高度
    // -----------------

    public int rowStringWidth;
    private SpriteWrapper CG1;
    private SpriteWrapper caiUI;
    private SpriteWrapper shicaiUI;
    private SpriteWrapper yanfaUI;
    private SpriteWrapper yuangongUI;

    /**
     * Width of one wide glyph. The wrap routines stop adding characters once a line is within this
     * amount of the limit, leaving room for the next glyph.
     */
    public static final int wordWidth = sysFont.stringWidth("田");

    /**
     * The single background-music player. musicInit only builds one when this is null, so
     * musicChange closes the old player first.
     */
    Player midiPlayer;
    InputStream musicStream;
    /**
     * Loop count passed to the player: -1 repeats forever, and track 3 plays once.
     */
    int loop;
    /**
     * Both expressions evaluate to 0. drawBegin adds these offsets to every menu coordinate.
     */
    int tranY = screenHeight - screenHeight, tranX = screenWidth - screenWidth;
    /**
     * Shared generator for all random choices in the game: guest groups, events, path cells and
     * music tracks.
     */
    static Random random = new Random();

    /**
     * Start of the current one-second window for the frame counter in paint.
     */
    long testTime = 0;
    /**
     * circle keeps the number of frames drawn in the last complete second; circlenum counts the
     * frames of the current one.
     */
    int circle = 0;
    int circlenum = 0;

    /**
     * State entered by jinduChuLi once loadOK is set; changeGameState also sets it.
     */
    public int GameStateNext = GS_PLAYING;
    public Runtime rt = Runtime.getRuntime();

    GGameScreen smsScreen;
    MenuItem selectRen;
    /**
     * Shared marker. drawShiJian sets it to 2 or 3 depending on the event's option list, the
     * upgrade and staff screens set it to 0, and jiaJuInput compares it with jiajuLabel to detect
     * a tab change. Its starting value of -1 matches no tab.
     */
    public static int SMALL_BUTTON_SITE = -1;
    String QQStrArray[];

    //----------主菜单
    Image mainmenubeijing;//背景
    Image worldmap;//世界地图
    Image anniubeijing;
    Image anniubeijing_0;
    Image anniubeijing_1;
//---------------全局------------
    Image shijiantouxiang;
    /**
     * Stage highlighted on the world map, 0 to 7. guanInput never lets it go past the highest
     * unlocked stage.
     */
    static int guanSelect = 0;
    int jiaoduIndex;
    /**
     * Frames left before creatGuKe tries to bring in the next guest group; it is refilled with 10
     * to 29 after each attempt.
     */
    int gukeDelay;
    static int configSelect = 0;
    Actor yizi;
    static int shijianSelect = 0;
    /**
     * While true, the sell/move/back popup of state 44 has the input.
     */
    static boolean chaijiajuTiShiFlag = false;
    /**
     * While true, state 44 is moving an already placed piece, and yiDongInput handles the input.
     */
    static boolean yidongTiShiFlag = false;
    /**
     * Current furniture tab, an index into strLabel (0 to 3).
     */
    static int jiajuLabel = 0;
    /**
     * Placement mode in the furniture screen: a newly bought piece follows the keys until it is
     * placed or cancelled.
     */
    static boolean baiFlag = false;
    /**
     * Persisted purchase flag. Once set, the tutorial day skips its payment request and starts the
     * closing story.
     */
    public static boolean endjifei = false;
    static int yuangongBegin = 0;
    /**
     * Cursor inside the small popup lists (sell/move/back, upgrade options, hire or fire).
     */
    static int erjiSelect = 0;
    static int yuangongSelect;
    static boolean guyongTiShiFlag = false;
    static boolean jieguTiShiFlag = false;
    /**
     * Cursor in the base menu of state 39; its value is an index into gamebeginmenuString.
     */
    static int gamebeginmenuSelect = 0;
    static boolean allCanSelect = false;
    /**
     * True in the tutorial restaurant. It relaxes the staffing check for opening and blocks the
     * in-game menu and the shop.
     */
    public static boolean teachStage = false;
    /**
     * Kitchen and cash-desk levels. They set how many chefs and cashiers may be hired and how many
     * are needed before opening.
     */
    static int chufangDengji = 0;
    static int shouyinDengji = 0;
    static int yanfaBegin = 0;
    /**
     * Upgrade popup state: 0 none, 1 the option list of yanfatishistring, 2 the confirmation for a
     * normal upgrade.
     */
    static int yanfaTiShiFlag = 0;
    /**
     * Index into CaiData.all of the dish shown on the upgrade screen.
     */
    static int yanfaSelect;
    /**
     * Row used by the upgrade screen's touch check. drawYuanGong sets it to yuangongSelect -
     * yuangongBegin.
     */
    static int PageSelect = 0;
    static int caiSelect = 0;
    /**
     * True while the quantity panel of the ingredient shop is open.
     */
    static boolean maiCaiFlag = false;
    /**
     * Cursor of the in-game menu. drawShop and shopInput reuse it as the cursor of the purchase
     * list.
     */
    static int gameMenuSelect = 0;
    /**
     * True while a modal box from msgBox is on screen. run() then handles only that box, and paint
     * draws it over any state except pause.
     */
    static boolean msmsgBoxShowFlag = false;
    /**
     * Button count of the modal box: with 1, any key or touch closes it; with 2, the left soft key
     * confirms and the right soft key cancels.
     */
    static int msgButNum = 0;
    /**
     * Save slot under the cursor on the save and load screens, 0 to 3.
     */
    static int saveSelect;
    /**
     * Keeps the tutorial from starting its payment request more than once; jifeiFail clears it so
     * the request can be made again.
     */
    public static boolean isjifei = false;
    /**
     * Floating income figure: type-6 actions set qianupFlag and qianupnum 15 frames before paying,
     * and drawPlay shows it through drawMoneyUP.
     */
    static boolean qianupFlag = false;
    static int qianupnum = 0;
    static int qianupDelay = 10;
    /**
     * Stock of the four ingredient types, indexed like cainame and caiDanJia. Buying adds to it,
     * cooking takes pieces times the number of guests, and event rewards can add or remove stock,
     * never going below 0.
     */
    static int[] caiNumArray = {100, 100, 100, 100};
    Image mainmenuzi;

    /**
     * Current money. It may go negative, and timeLogic counts the hours spent in debt.
     */
    public static int money = 10000;
    /**
     * Current popularity. It rises with hires, decoration, served tables, upgrades and events, and
     * is compared with guoGuanShuZhi[dengJi][1].
     */
    static int renqi = 0;
    /**
     * Game clock. timeLogic advances it one minute every 7 frames; business runs from 10:00 until
     * 22:00, after which the day is closed.
     */
    static int shiZhen = 10;
    static int fenZhen = 0;
    /**
     * Level being played, 0 to 7. It indexes every per-level table: targets, starting stock, event
     * thresholds and the map file.
     */
    static int dengJi = 0;
    /**
     * Starting stock of each ingredient per level; newStage copies caiNum[dengJi] into all four
     * entries of caiNumArray.
     */
    static int[] caiNum = {100, 95, 90, 85, 80, 70, 70, 70};
    /**
     * Actions that eventLogic advances every frame.
     */
    static Vector eventVector;
    /**
     * Placed furniture, kept in painting order through insert().
     */
    static Vector jiaJuVector;
    /**
     * Staff and guests that walk around and are updated each frame.
     */
    static Vector peopleVector;
    /**
     * Actions created while eventVector is being walked; they are appended after the pass, so they
     * start on the next frame.
     */
    static Vector eventtempVector;
    /**
     * Actions that reached energy 2 during this pass; they are removed after the walk so indexes
     * do not shift in the middle of it.
     */
    static Vector eventdeadVector;
    /**
     * Chefs and cashiers attached to a kitchen or cash desk. They are taken off peopleVector while
     * they work and put back at the end of the day.
     */
    static Vector noactpeopleVector;
    /**
     * Per-level goal {money, popularity}. timeLogic clears the level only when both are strictly
     * exceeded; for level 0 that means money above 300000 and renqi above 500.
     */
    static int[][] guoGuanShuZhi = {{300000, 500}, {500000, 800}, {800000, 1000}, {1000000, 1200}, {2000000, 1500},
            {5000000, 2000}, {10000000, 2400}, {20000000, 3000}};
    /**
     * True while a tutorial dialogue is on screen. Most input handlers then only turn its pages,
     * and playInput stops the simulation.
     */
    static boolean yanshiFlag = false;
    /**
     * Frame counter within a game minute: it counts 1 to 6, and the seventh frame resets it to 0
     * and adds a minute, so one game hour is 420 frames.
     */
    static int jishiTime;
    /**
     * When true, pointerPressed ignores touches.
     */
    public static boolean isLoad = false;
    int loadBackState;
    int loadId;
    /**
     * Loading progress. loadingInput raises it by 5 per frame up to 120 once loading has finished,
     * and drawLoading caps the printed value at 100%.
     */
    static int loadGauge = 0;
    /**
     * Double-income purchase: type-6 payments add twice the amount to money while this is set.
     */
    public static boolean isShuangBei = false;
    public static boolean hideshow = true;
    public static boolean qqboxFlag = false;

    /**
     * Current screen id, read by both run() and paint().
     */
    public static int GameState;
    static Image X2;
    /**
     * First guest of the group that is waiting for a table. creatGuKe starts no new group while it
     * is set, and the type-0 action clears it when the group sits down or gives up.
     */
    static Guest dengZuoDaKuan;
    /**
     * Path finder rebuilt for each new map, and shared statically.
     */
    public static PathFinder heAI;
    static Image lian;
    public static Vector linevector;
    public static int payType;
    static Image rqnum;
    /**
     * Star animation shown in the OK box after an upgrade; drawStar plays it up to frame 3.
     */
    static SpriteAnimator star_act;
    static Image upnum;
    static int yuanziTime;
    /**
     * Screen to return to from config, help, shop and similar screens.
     */
    public static int GameStateBack = GS_MAINMENU;
    public static int scrX = 0;
    public static int scrY = 0;

    boolean ManFlag;
    public Image OJian;
    Image Sdown;
    Image Sleft;
    Image Sright;
    Image Sup;
    String[] about;
    Image allbutton;
    /**
     * Daily ledger: [0] ingredient spending, [1] total spending, [2] income, [3] wages, [4]
     * profit. timeLogic completes [1], [3] and [4] at closing and showInfo prints them; beginInput
     * replaces the array when a new day starts.
     */
    int[] arrInfo;
    int[][] arrMoneySP;
    /**
     * Letterbox of the story movie: [0] is the top edge of the text band and [1] its height.
     * playInput widens it by 4 px per frame until the height reaches a third of the screen.
     */
    int[] arrMovieYH;
    Image arrow;
    SpriteAnimator baoandajia;
    int caitempnum;
    int caitempqian;
    SpriteAnimator djiantou;
    /**
     * Height of the event talk box: the wrapped line count times wordHeight plus 30, set by the
     * two-argument duihuaChuLi.
     */
    int duihuakuangHeight;
    byte fangxiang;
    Image gamemenu;
    String guOrJie;
    String[] help;
    int helpIndex;
    int herocellx;
    int herocelly;
    int heromianxiang;
    boolean isJiHuoFlag;
    boolean isOne;
    boolean isOneDay;
    boolean isShunJian;
    boolean isTongGuan;
    int jiajuSelect;
    String jiaozhu;
    int jifeidian;
    public Image jinbi;
    boolean jinbibugouFlag;
    Cell jingtou;
    Image last;
    Image leftAndRightImg;
    SplashScreen lg;
    Image ljanniu;
    Image ljguntu;
    SpriteAnimator ljiantou;
    Image ljshuoming;
    /**
     * Index of the hint that drawJinDu shows; changeGameState picks it at random when it enters
     * state 2.
     */
    int loadTishiIndex;
    /**
     * The two loading images. drawLoading shows [0] whole and [1] clipped to the progress
     * percentage.
     */
    Image[] loadWaiter;
    Image lock;
    /**
     * Blink counter for the highlighted base-menu icon: row 0 is used while it is under 10, and it
     * restarts after passing 20.
     */
    int loopBegin;
    Image menututishikuang;
    public Graphics mg;
    Image moneykuang;
    public CarouselMenu moreRecommend;
    /**
     * States that a two-button modal box switches to: msgNextState on confirm, msgBackState on
     * cancel. A one-button box always uses msgNextState.
     */
    int msgBackState;
    int msgNextState;
    /**
     * Wrapped lines of the current modal box, filled by msgChuLi and drawn by drawMsg.
     */
    Vector msgStringVector;
    /**
     * Up to three toast lines, drawn only during play; the oldest line is dropped when a fourth
     * arrives.
     */
    Vector toastStringVector;
    Cell myCell;
    /**
     * Tile map of the current level, replaced by newGame and set to null by clearGame.
     */
    TileMap myMap;
    public Image myScreen;
    /**
     * Staff member tied to event 16; their kind and variant choose the event's portraits.
     */
    Guest nowEventPeople;
    /**
     * Piece currently selected, being placed or being moved in the furniture screens.
     */
    Actor nowJiaJu;
    /**
     * Cell and facing of the piece being placed or moved. They are changed first and then applied
     * with setPosition.
     */
    int nowJiaJuCellx;
    int nowJiaJuCelly;
    int nowMusic;
    int nowNum;
    int nowYuan;
    Image num;
    Image qiandi;
    Image qiantu;
    int renqiZZ;
    Image renqitiao;
    Image renqitu;
    Image renqitubiao;
    SpriteAnimator rjiantou;
    Image say_player;
    /**
     * Dish chosen on the upgrade screen, kept until its popup is confirmed or cancelled.
     */
    CaiData selectCai;
    String shengmingtishi;
    Image shicaibig;
    Image shicaismall;
    /**
     * State to return to when the current event closes.
     */
    int shijianbackState;
    int shopMaiMaiSelect;
    String[] stCG;
    /**
     * Becomes true once the world-map arrow has run through its frames; only then is the name box
     * of the stage drawn.
     */
    boolean stageNameFlag;
    Image star;
    Image star_jiajutu;
    /**
     * Wrapped lines of the scrolling story text, built from strOP by breakWord.
     */
    String[] strOPED;
    SpriteAnimator t;
    Image talkkuangjian;
    Image timedi;
    Image timekuang;
    Image timenum;
    Image timetu;
    Image timetubiao;
    int tux;
    int tuy;
    byte twice;
    Image ui_02;
    Image ui_04;
    Image uizi;
    SpriteAnimator ujiantou;
    Image upAndDownImg;
    Vector vecChushi;
    Vector vecFuwuy;
    Vector vecJiedai;
    Vector vecOther;
    Vector vecShouyiny;
    Image xuanzhuan;
    int yanfaXinxiY;
    Image yanfatiao;
    Image yanfatu;
    int yanshiDelay;
    Image yanshiTouXiang;
    public boolean isExitGame = false;
    public int mainmenuSelect;
    /**
     * Vertical scroll of the help text. It starts at 50, and helpInput moves it in steps of 10
     * between the top limit and screenHeight - 30 - helpEnd.
     */
    int helpy;
    /**
     * Total height of the help text: 25 per "%" line and wordHeight + 1 for each other line. It
     * bounds the downward scroll.
     */
    int helpEnd;
    /**
     * Set just after quitApp is requested from the exit screen; moregameInput quits instead of
     * going back when it is set.
     */
    boolean exitflag;
    /**
     * World-map arrow frame, cycling 0 to 5; arrowFrame / 2 selects one of the three rows of
     * arrowxwh.
     */
    int arrowFrame;
    int shangchengSelect;
    boolean shangchengTiShi;
    boolean buyRenqi;
    int renqiSelect;
    boolean saveTiShi;
    boolean playerSay;
    int jiaoDelay;
    /**
     * Phase of the open event: 0 intro talk, 1 choice list, 2 outcome talk, 3 apply rewards, 4
     * close and return.
     */
    int eventAnNiuShu;
    int eventSta;
    /**
     * Line of the event dialogue being shown; it is reset to 0 at each phase change.
     */
    int huanow;
    int chaijiajuSelect;
    int jiajuBegin;
    int yuangongLabel;
    /**
     * Index that insert() returned when the last piece was placed; tutorial step 23 uses it to
     * preselect that piece.
     */
    int chaijiaIndex;
    /**
     * When set, drawMsg centres each line on the screen. Closing a box clears it again.
     */
    boolean msgCenter;
    /**
     * Business switch. It is true after zhengLiAndKaiZhang, flips when the open icon is used
     * during business, is cleared at closing, and selects the icon variant that drawBegin shows.
     */
    boolean kaiguanFlag;
    /**
     * End-of-day flag. Together with firstTime it marks the restaurant as closed, which enables
     * building and hiring and stops the clock and the events.
     */
    boolean xiaban;
    boolean yanfajinbiTiShiFlag;
    int yanfaLabel;
    /**
     * Screen position of the map origin; it is always set from dituscrX and dituscrY after
     * scrolling.
     */
    int mapScreenX;
    /**
     * Top of the scrolling story text; drawMovie moves it up by 1 px per frame.
     */
    int opedY;
    boolean isPause;
    boolean msgBoxShowFlag;
    /**
     * Tutorial dialogue paging: huapage is the number of pages, huanowpage the page shown and hang
     * the lines per page.
     */
    int huapage;
    int huanowpage;
    int hang;
    /**
     * Paging of the purchase text (duanxin): line list, lines per page, page count and current
     * page.
     */
    int duanxinhuapage;
    int duanxinhuanowpage;
    int duanxinhang;
    boolean yijingtouFlag;
    int mapid;
    /**
     * Furniture, and during play also people, in painting order; it is rebuilt every frame with
     * insert().
     */
    Vector paintVector;
    Vector painttempVector;
    Vector npcVector;
    Vector shopVector;
    /**
     * True while the base menu shows the "tidy and open" question, or the staff screen shows its
     * hire/fire question.
     */
    boolean kaiguanTiShi;
    /**
     * Direction the map is scrolling in this frame, for the arrow animation: 0 none, 1 up, 2 down,
     * 3 left, 4 right.
     */
    int jiantoufangxiang;
    /**
     * Consecutive game hours spent in debt. Getting out of debt resets it; after 36 hours the game
     * is lost.
     */
    int overTime;
    /**
     * Frames until the next random event is tried; it is refilled with 720 to 1800 frames.
     */
    int creatshijianDelay;
    /**
     * While true, playInput and drawPlay run the story movie instead of normal play.
     */
    boolean movieFlag;
    /**
     * Set in the first frame the goal is reached. The frame after that, the level is actually
     * closed.
     */
    boolean clearFlag;
    int[][] shijianfenlei;
    int[][] shijianshuju;
    /**
     * The end-of-day summary is showing on the base menu.
     */
    boolean isShow;
    /**
     * Staff who left today, listed by showInfo before the summary is confirmed.
     */
    Vector vecResign;
    /**
     * True once the list of staff who left is on screen; the next confirm continues.
     */
    boolean resignTishi;
    int[] infoxywh;
    int jiangeDelay;
    public boolean gotoMenuFlag;
    /**
     * Highest unlocked stage; the world map draws locks above it and clamps guanSelect to it.
     */
    int stage;
    boolean flag;
    int[][] arrowxwh;
    int[][] arrowPos;
    boolean starFlag;
    /**
     * Tutorial step, an index into yanshiString. Values 45 and above mean the tutorial is over.
     */
    int yanshiStep;
    /**
     * Sub-step within a tutorial step; for example, in step 2 it tracks the order table, kitchen,
     * cash desk.
     */
    int yanshismallStep;
    String[] yanshiString;
    String[] stageName;
    boolean isact;
    Vector tishiVector;
    public boolean isDengLu;
    boolean isNewGame;
    /**
     * Which of the four save slots hold data. Saved together with maxDengJi in record 1 of the
     * "cai" store.
     */
    boolean[] havedang;
    /**
     * Kept in the slot index by saveDang and loadDang.
     */
    int maxDengJi;
    int loadType;
    /**
     * State saved by hideNotify and restored when the pause screen is touched or a key is pressed.
     */
    int pauseLastState;
    int[] helpkuangxywh;
    ConfirmThread mySendThread;
    public boolean isExit;
    boolean maiLe;
    boolean isDaZhe;
    /**
     * Set when the loading thread has finished. It starts the gauge fill in loadingInput and the
     * jump in jinduChuLi.
     */
    boolean loadOK;
    /**
     * The background loader. It is started by stGame, guanInput and loadInput, and dropped once
     * loading completes.
     */
    LoadThread myLoadThread;
    String stCG1;
    /**
     * Baseline of the intro text. CGInput moves it up by 2 px per frame, starting at 320.
     */
    int dY;
    public String[] jifeiString;
    boolean jifeiJieGuo;
    final String QQStr;
    int mSingleChoiceID;
    String s;

// Sets up the game's fixed display boxes, menu and dialogue strings, touch key codes
// and initial state.
	final byte TOUCH_SOFT_RIGHT = -1;     								//  右软键
	final byte TOUCH_SOFT_LEFT = -2;     								//  左软键
	final byte TOUCH_FIRE = -3;											//	确认键
	final byte TOUCH_STAR = -4;											//  星号键
	final byte TOUCH_UP = 0,											//  上方向键
	TOUCH_DOWN = 1,											//  下方向键
	TOUCH_LEFT = 2,											//  左方向键
	TOUCH_RIGHT = 3;	
	final byte TOUCH_XUANXIANG0 = 4;          							//  选项0
	final byte TOUCH_XUANXIANG1 = 5;          							//  选项1 
	final byte TOUCH_XUANXIANG2 = 6;          							//  选项2
	final byte TOUCH_XUANXIANG3 = 7;          							//  选项3
	final byte TOUCH_XUANXIANG4 = 8;          							//  选项4
	final byte TOUCH_XUANXIANG5 = 9;          							//  选项5
	final byte TOUCH_XUANXIANG6 = 10;         							//  选项6
	int showTime=20;
	
	/**
	 * Help text for breakWord: '|' ends a line, a lone "%" line stands for one menu icon (helpEnd
	 * counts it as 25 px) and "@" marks the rest as centred.
	 */
	String Stringhelp="操作说明|屏幕移动操作|方向键对应上下左右移动|确定图标为确定键|@|系统菜单说明|%|购买食材|%|菜品升级.出售价格|%|雇佣、解雇员工|%|摆设装饰餐厅|%|出售、移动摆放的装饰|%|开店按钮|%|本关目标|%|系统帮助";
	
	/**
	 * About text; breakWord splits it at each '|' and wraps it to screenWidth - 10.
	 */
	String strAbout="游戏名称：|开心餐厅|版本号：| V1.0|游戏类型：|动作类|公司名称：|示例游戏工作室|客服电话：|000-00000000|免责声明：|本游戏的版权归示例游戏工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，移动MM对此不承担任何法律责任。|";
  	
  	/**
  	 * Option 0 turns music on and option 1 turns it off, matching configInput.
  	 */
  	String configString[]={"开启音乐","关闭音乐"};
  	/**
  	 * Arrays named ...xywh hold x, y, width and height; ...xy hold a position and ...wh a size.
  	 * Values built from screenWidth or screenHeight are fixed at construction.
  	 */
  	int configcaikuangxywh[]={screenWidth/2-53,138,106,32};
  	String shangchengString[]={"员工心情满","研发完成","提高人气"};
  	/**
  	 * Frame of the in-game shop; drawShangCheng centres its rows vertically inside it.
  	 */
  	int shangchengkuangxywh[]={0,34,240,264};
  	/**
  	 * Popularity packs {coins, popularity}. shangchengInput charges [0] and adds [1], for example
  	 * 30000 coins for 30 popularity.
  	 */
  	int[][]arrRenqi=
  		{
  			{10000,10},
  			{20000,20},
  			{30000,30},
  			{40000,40},
  			{50000,50},
  			};
  	
  	/**
  	 * Save-slot rows: 146 x 42 boxes, centred, spaced 54 px apart.
  	 */
  	int savecaikuangxywh[]={screenWidth/2-73,88,146,42};
  	
  	/**
  	 * Tutorial talk area: [2] is the wrap width and [3] the page height passed to duihuaChuLi; [0]
  	 * and [1] place the text.
  	 */
  	int[] yanshitalkxywh={90, 220, 500, 120};
	
  	/**
  	 * Event panel across the bottom of the screen, 640 x 147 starting at y 213.
  	 */
  	int shijianbigkuangxywh[]={0,213,640,147};
  	/**
  	 * Bottom-centre anchor of the event portrait.
  	 */
  	int shijiantouxiangmbxy[]={46,335};
  	/**
  	 * Rows of the event choice buttons, stacked 45 px apart.
  	 */
  	int shijianbuttonkuangxywh[]={96,215,228,44};
  	/**
  	 * Talk box given as left, bottom and width; the height comes from the wrapped line count.
  	 */
  	int shijiantalkkuanglbxyw[]={10,213,590};
  	/**
  	 * Popup choices of state 44: 0 sells and 1 moves the piece; 2 matches neither branch and only
  	 * closes the popup.
  	 */
  	String chaijiajustring[]={"出售","移动","返回"};
  	int jiajubigkuangxywh[]={0,0,640,360};
  	int jiajucaikuangxywh[]={320,50,140,170};
  	/**
  	 * Rows of {x, y, button image row} for the furniture screen's bottom buttons.
  	 */
  	int jiajutwobuttonxyindex[][]={{8,280,0},{screenWidth-84,screenHeight-41,2}};	
  	int jiajucaismallkuangxy[]={372,220,};
  	int jiajuqiansmallkuangxy[]={343,260,};
  	int jiajumingsmallkuangxy[]={385,260,};
  	int jiajuzijiangex=112;
  	int jiajukuangjiangex=143;
  	/**
  	 * Furniture tabs; jiaJuInput wraps the tab index around this length.
  	 */
  	String strLabel[]={"桌椅","厨房","收银台","其他",};
  	/**
  	 * Staff tabs. yuanGongInput jumps to the fixed start indexes 0, 6, 15, 18, 23 and 27 in
  	 * MenuItem.allItems for tabs 0 to 5.
  	 */
  	String stryuangongLabel[]={"厨师","服务生","收银员","保洁","保安","接待",};
  	/**
  	 * Dish tabs. yanFaInput jumps to the fixed start indexes 0, 13, 20, 30 and 43 in CaiData.all.
  	 */
  	String strCaiLabel[]={"荤菜","素菜","海鲜","特色","其他",};
  	/**
  	 * Facing of the piece being placed: 2 or 3, toggled by the rotate key.
  	 */
  	int nowJiaJuMianXiang=2;
  	int yuangongbigkuangxywh[]={0,0,640,360};
  	int yuangongcaikuangxywh[]={342,94,59,81};
  	int yuangongguyongkuangxywh[]={320,243,67,35};
  	int yuangongzhiyekuangxywh[]={339,176,28,15};
  	int yuangongnamekuangxywh[]={335,203,59,81};
 	int yuangongkuangjiangex=163;
  	int yuangongkuangjiangey=6;
  	/**
  	 * Size of each row in the small popups. Rows are stacked with 1 px gaps inside a box 4 px
  	 * wider.
  	 */
  	int erjikuangwh[]={160,66};
  	int yuangongcaismallkuangwh[]={79,24};
  	String guyongstring[]={"雇佣","返回"};
  	String jiegustring[]={"解雇","返回"};
  	/**
  	 * Centred modal box: 320 - 135 = 185 and 180 - 115 = 65, 270 x 230.
  	 */
  	int msgkuangxywh[] = {
  		screenWidth/2 - 135,			/** 信封背景框位置 */
  		screenHeight/2 - 115,
  		270,
  		230,
  	};
 	/**
 	 * Origin of the toast text; y is 435 - 230 = 205.
 	 */
 	int msgtiaoxywh[] = {
		0,			/** 信封滚动条位置 */
		435 - 230,
		86,
		30,
	};
 	/**
 	 * First base-menu icon, 48 x 48 at x 591 near the right edge.
 	 */
 	int gamemenuxywh[]={591,27,48,48};
 	/**
 	 * Size of one icon cell in the gamemenu image; drawHelp uses it to step through icon frames.
 	 */
 	int gamemenuH=48;
 	/**
 	 * Base-menu entries. Entry i is drawn from column i * 48 of the gamemenu image, and
 	 * beginInput's switch acts on the same indexes.
 	 */
 	String gamebeginmenuString[]={"购买食材","菜品升级","员工管理","饭店装饰","出售","营业","目标要求",};
	/**
	 * True until the first day of a level is opened. With xiaban it marks the restaurant as closed
	 * in many checks.
	 */
	boolean firstTime=true;
	int yanfatuxy[]={175,18};
	int yanfatiaoxy[]={192,22};
	int yanfabigkuangxywh[]={80,35,479,329};
	int yanfacaikuangxywh[]={300,80,90,70};
	int yanfamingkuangxywh[]={286,192,406,192};
	int shengjikuangxywh[]={340,240,56,19};
	int yanfaxinxikuangxywh[]={285,280,30,10};
	/**
	 * Rows of {x, y, button row} for the bottom buttons of the upgrade and staff screens.
	 */
	int yanfatwobuttonxyindex[][]={{0,screenHeight-41,0},{screenWidth-84,screenHeight-41,2}};
	int yanfagundongtiaoxywh[]={230,69,5,208};
	int yanfacaibuttonkuangxywh[]={4,45,96,22};
	int yanfazijiangex=107;
	int yanfakuangjiangex=30;
	int yanfacaismallkuangwh[]={79,24};
	/**
	 * Upgrade options matched by index in yanFaInput: 0 normal upgrade, 1 instant upgrade to the
	 * top level, 2 close.
	 */
	String yanfatishistring[]={"升级","瞬间升级","返回"};
  	
  	final int caiCount = 1;
  	/**
  	 * Ingredient names, indexed like caiNumArray, caiDanJia and each dish's pieces array.
  	 */
  	String cainame[]={
  		"肉类","蔬菜","海鲜","杂类",
  		};
  	
	/*
	* 每关需要达到的目标额
	*/
  	int stageMoney[]={100000,120000,150000,160000,170000,180000,200000,220000};
  	/**
  	 * Unit price per ingredient. The buy panel multiplies it by the quantity, for example 200
  	 * units of index 1 cost 80000.
  	 */
  	int caiDanJia[]={700,400,800,300};
  	int bigkuangxywh[]={195,52,222,250};
  	int caikuangxywh[]={180,76,100,60};
  	/**
  	 * Quantity panel of the ingredient shop, centred and 270 x 230.
  	 */
  	int maicaikuangxywh[]={screenWidth/2-135,screenHeight/2-115,270,230};
  	int twobuttonxyindex[][]={{0,screenHeight-41,0},{screenWidth-84,screenHeight-41,2}};
	/**
	 * Rows of {x, y, button row} for the two buttons placed along the bottom edge of the quantity
	 * panel.
	 */
	int maicaitwobuttonxyindex[][]={{screenWidth/2-135,screenHeight/2-115+230-43,3},{screenWidth/2-135+270-86,screenHeight/2-115+230-43,2}};
  	int zijiangex=160;
  	/**
  	 * Offset of the small price and stock boxes in each ingredient row, 60 px right of the labels
  	 * at 160.
  	 */
  	int kuangjiangex=zijiangex+60;
  	int caismallkuangwh[]={86,29};
  	int caibuttonkuangxywh[]={20,29,62,22};
	/**
	 * First map origin used before any scrolling; newGame replaces it once the map is loaded.
	 */
	int mapScreenY = 160;
	/**
	 * Story text scrolled at the end of the tutorial, wrapped to two thirds of the screen width.
	 */
	String strOP = "可是好景不长，建辉的父亲突然查出身患绝症并且母亲在去医院的路上发生车祸当场死亡。一时之间建辉仿佛失去了全世界，他痛苦的趴在父亲的病榻前看着父亲日渐消瘦的脸。由于一系列的家变使得金氏餐厅面临倒闭的危机，父亲也在几个月后撒手人寰。";
	String strED = "临终前父亲再三叮嘱建辉一定要守住金氏餐厅这个招牌。可是他哪里敢告诉父亲如今的金氏餐厅已经变成韩彩琦家的，而且韩家已经和金家取消了婚约。曾今风光无限的金家大公子如今沦落成一无所有的穷小子一个人在街上看招聘广告。正当他在街角啃馒头时撞见了韩彩琦！彩琦看见建辉现在的样子眼泪盈眶立刻告诉建辉父母如何逼自己悔婚并且一直深爱着建辉，她决定瞒着父母偷偷帮助建辉。建辉也发誓一定要重新开始让昔日的金氏餐厅辉煌重现，并且赢得彩琦父母的尊重。";
	/**
	 * Frames the finished story text stays before the movie ends on its own.
	 */
	int movieDelay = 30;
	
	
	int timekuangxy[]={0,1};
	int renqizhixy[]={60,35};
	int renqikuangxy[]={0,24};
	/**
	 * Money panel, placed 143 px from the right edge.
	 */
	int qiankuangxy[]={screenWidth-143,1};
	
	/**
	 * drawJinDu draws its bar 100 - jinduDelay * 10 px wide, so the value 10 gives an empty bar.
	 */
	int jinduDelay=10;
	int jinduqianDelay=10;
	int jinduhouDelay=10;
	
    /**
     * Hints shown under the progress bar of state 2; there are six, matching getRandom(6) in
     * changeGameState.
     */
    String loadTishi[]={
    		"使用左软键开启人物菜单"  ,
    		"使用右软键开启系统菜单"                      ,
    		"在左软键中查看任务进度"  ,
    		"装备界面点 * 键自动换装"  ,
    		"战斗中可以购买药品"      ,
    		"使用 # 键开启不遇敌功能"
    	};
	
	/**
	 * Order matches the cases of gamemenuInput: back, save, load, help, music, main menu.
	 */
	String gameMenuString[]={		//  游戏菜单选项
			"返回游戏","游戏存档","游戏读档","游戏帮助","音乐开关","返回主菜单",
	};
			
	/**
	 * Index 0 is blank and drawShop skips it, so the rows that can be bought are 1 to 3.
	 */
	String shopMenuString[]={		//  商城菜单选项
			"","购买金币","双倍收入","超值礼包"
	};
	
	/**
	 * Full-screen background box shared by the menu, save, config, help and about screens.
	 */
	int gamemenukuangxywh[]={0,0,screenWidth,screenHeight};
	int gamemenucaikuangxywh[]={screenWidth/2-73,18,146,42};
	/**
	 * Lifetime of a toast in frames; msgBox resets it to 50, about 3.3 s at 66 ms per frame.
	 */
	int msgDelay = 10;
	/**
	 * Wrapped lines of the current event dialogue.
	 */
	Vector duihuaVector = new Vector();
	/**
	 * Wrapped lines of the tutorial dialogue, paged by hang and huanowpage.
	 */
	Vector yanshiduihuaVector = new Vector();
	/**
	 * Wrapped lines of the purchase text, paged by duanxinhang.
	 */
	Vector duanxinduihuaVector = new Vector();

	/**
	 * Sets the defaults that do not need loaded data, such as the event tables, the tutorial
	 * script, stage names and flags, and then switches the canvas to full screen. Images and
	 * tables are loaded later by init(), from iniGameState.
	 */
	public GameSystem()
	{
		mapid = 0;
		paintVector = new Vector();
		painttempVector = new Vector();
		npcVector = new Vector();
		shopVector = new Vector();
		
		kaiguanTiShi = false;
		jiantoufangxiang = 0;
		
		overTime = 0;
		// First random-event delay: (abs(r % 4) + 2) * 360 gives 720 to 1800 frames, about 48 to
		// 119 seconds at 66 ms per frame.
		creatshijianDelay = (Math.abs(random.nextInt()%4)+2)*60*6;
		
		movieFlag = false;
		clearFlag = false;
		// Event ids per trigger: row 0 is drawn from when money triggers the event, row 1 when
		// popularity does; createShiJian() picks one entry of the row at random.
		shijianfenlei = new int[][] {
				{0,1,7,8,13,9,10,11,12,14,},
				{2,3,4,5,6,15,},
				{},
		};
		// Per-level thresholds for random events: row 0 money, row 1 popularity. For example, a
		// level-0 money event needs more than 15000.
		shijianshuju = new int[][] {
				{15000,20000,30000,40000,50000,60000,80000,100000},
				{150,200,300,500,700,900,900,900},
				{}
		};
		
		isShow = false;
		vecResign = null;
		resignTishi = false;
		
		// Summary box: 222 x 260, centred horizontally at y 52.
		infoxywh = new int[]{screenWidth/2-111,52,222,260};
		
		jiangeDelay = 100;
		jiaoduIndex = 10;
		gotoMenuFlag = false;
		
		flag = false;
		// Arrow frames as {source x, clip width, ...}. drawGuan clips to [1] around the stage
		// point and shifts the image left by [0].
		arrowxwh = new int[][] {
				{0,16,19},
				{16,18,17},
				{34,20,16},
		};
		
		// Pixel position of each of the eight stages on the world map. It anchors the arrow, the
		// lock, the name box and the 50 x 50 touch area.
		arrowPos = new int[][] {
				{152,131},
				{367,248},
				{237,308},
				{601,309},
				{606,163},
				{514,79},
				{338,70},
				{47,80},
		};
		starFlag = false;
		yanshiStep = 0;
		yanshismallStep = 0;
		// Tutorial script indexed by yanshiStep. Empty entries are steps with no dialogue, where
		// the player acts in a menu instead.
		yanshiString = new String[]{
				"建辉，这是以前你们家最偏僻的一家餐厅，因为业绩一直不是很好就没有列入金氏，现在这家餐厅父母也不知道有它的存在，你就利用它好好营业吧！我们的将来就靠你了！",
				"不说废话了，我们先来布置下餐厅，先选择沙发的图标，点击进入装饰界面，先买一张桌子，然后购买厨房跟收银台。",
				"缺少必要的家具，请确认至少有一张桌子以及厨房和收银台",	
				"如果对布局不满意还可以选择出售。点击出售后这些东西就会消失！", 
				"总算布局好了，现在就缺人手了，需要雇佣一些员工。在菜单中选择员工管理，点击进入员工管理界面，先雇佣厨师吧。",
				"缺少必要的员工，请确认至少雇佣了1名厨师1名服务员1名收银员1名接待员",
				"呵呵，果然有企业家的才干。我会不遗余力的帮助你，现在就点击菜单-营业。如果想要继续摆放装饰就点击菜单-装饰。",
				"欢迎光临金氏餐厅，我是社长的准儿媳，看来您就是我们下一个餐厅的经理吧！呀，这不是建辉吗？有什么需要我帮忙的吗？",
				"嘻嘻，彩琦，是父亲叫我来学习的，你能告诉我怎样才能打理好餐厅吗？",
				"哈哈！为你效劳我太开心了，你只要不嫌我太罗嗦就好了！",
				"跟未婚妻学习东西我怎么会觉得罗嗦呢！",
				"首先要考虑的是如何让顾客吃到高品质的食物。",
				"",
				"哈哈，真不错，瞬间研发能使菜品直接提升到满级，建议餐厅资金充裕时使用。当然也可以一级一级的慢慢升。",
				"嗯，看来菜品满级将会给餐厅带来更大的收益！",
				"做菜需要消耗食材，食材不够有些菜是做不出来的。",
				"",
				"学的很快呀！当提示食材不足的时候就要适当的购买相应的食材了，别买太多哦，小心亏本的！",
				"嗯，我会注意的，谢谢彩琦！",
				"对了，餐厅晚上十点后休息，我们趁着休息学习下如何装饰餐厅吧。",
				"",
				"餐厅内的装饰可以移动和出售。我们先来移动它",
				"选择一件装饰，再按确认键选择移动，来移动到一个合适的位置。",
				"",
				"感觉这边摆放的桌椅有点多，卖掉几个会让餐厅显得不那么拥挤。",
				"太棒了！基本的流程就是这样，接下来就可以营业了。点击菜单-营业。父亲一定会以你为傲的！",
				"",
				"随着餐厅的不断壮大，目标也会越来越高，按右软键在弹出的界面选择任务即可查看通关目标。",
				"嗯，只有达到每关的目标需求才能进行下一关，只有不断的提升餐厅才会越来越漂亮。",
				"",
				"餐厅营业的时候会随时出现一些突发事件，你可以采取不同的措施来应对，会有不同的惊喜呢！有时候人气和金钱就会大大的提升！",
				"这么好的机会什么时候才能降临到我身上呢？",
				"", "",
				"嘻嘻…… 这不,幸运的事件马上降临了.",
				"恩恩,我会继续努力的.", "",
				"对了，差点忘记个大事。千万别小瞧菜品升级，这个可是重要的活，菜品等级越高赚的钱也会越多。",
				"放心吧，彩琦，我会记住的。谢谢你！",
				"我们来练习下出售。", "嗯，我这就办！",
				"", "我们还是雇佣个保安比较妥当。", "",
				"看这些人以后还敢不敢来闹事！", "",
		};
		/*   地图名字   */
		stageName = new String[]{
				"社区餐厅",
				"粉红餐厅",
				"蜀香阁餐厅",
				"竹雅风",
				"忆江南",
				"欧洲城堡",
				"万寿阁",
				"梦幻宇宙",
		};
		isact = false;
		
		tishiVector = new Vector();
		 
		midiPlayer = null;
		musicStream = null;
		loop = -1;
		
		isDengLu = true;
		isNewGame = true;
		// One flag per save slot, filled by loadDang.
		havedang = new boolean[4]; 
		maxDengJi = 0;
		loadType = 0;
		pauseLastState = -1;
		
		// Text area of the purchase screens: the whole screen minus a 10 px margin.
		helpkuangxywh = new int[]{10,10,screenWidth-20,screenHeight-20};
		
		jifeiIndex = 0;
		DXIndex = 0;
		DXSelect = 0;
		mySendThread = null;
		DXSendFlag = false;
		
		isExit = false;
		maiLe = false;
		isDaZhe = false;
		loadOK = false;
		myLoadThread = null;
		
		stCG1 = "金氏餐厅在全国属于顶尖级餐厅，韩氏餐具在全国也有很高的评价，|"+
				"这两家相处一直很好，而且他们的子女从小青梅竹马。|"+
				"据说这对金童玉女也快完婚了，这真是让人羡慕的一对呀！";
		dY = 320;
		
		jifeiString = new String[]{"已成功激活","获得二十万金币",
								 "开启双倍收入","获得食材二百,金币十万,人气二百"};
		isJiHuo = 0;
		jifeiJieGuo = false;
		
		// Assigned here because the field is final and has no initializer.
		QQStr = "进行联网操作将自动关闭游戏程序,是否继续？";
		mSingleChoiceID = -1;
		
		isJifeiRun = false;
		ishua = false;
		
		s = "";
		
		// Full-screen mode, so getWidth and getHeight are not reduced by a title or soft-key bar.
		setFullScreenMode(true);
		
	}


    //开场动画：逐帧上移，移到顶端或按键时进入游戏
private void CGInput() {
        // Registers the bottom-right 40 x 40 corner for this state each frame, where drawCG1
        // prints the skip label.
        ButtonDrawer.addTouchArea(screenWidth - 40, screenHeight - 40, 40, 40, GameState,
			0);
	// Text rises 2 px per frame from 320; it crosses 120 after 100 frames, about 6.6 s, which then
	// starts the game.
	dY -= 2;
	if (dY < 120)
	    stGame();
	if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1))
	    stGame();
    }

    /**
     * Keeps the staff catalogue entry in step with the walking person, so the staff screen and the
     * shop's mood refill (which sets waitTime to 100) work on the current value.
     */
    private void RenJiaBiaoTongBu(Guest guest) {
        // Only the first staff entry whose code matches staffCode is updated. Nothing changes when
        // none matches.
        for (int i = 0; i < MenuItem.allItems.size(); i++) {
	    MenuItem menuitem = (MenuItem)MenuItem.allItems.elementAt(i);
	    if (menuitem.code == guest.staffCode) {
		menuitem.waitTime = guest.bodyIndex;
		break;
	    }
	}
    }

    


    /**
     * Input for the base menu (state 39), shown before opening and after closing. It checks three
     * layers in order: the end-of-day summary (isShow), the open-for-business question
     * (kaiguanTiShi), and otherwise the side menu, or tutorial paging while yanshiFlag is set.
     */
    private void beginInput() {
	if (isShow) {
	    // Confirm on the summary. If some staff left today, the first press shows their list
	    // (resignTishi) and the second press moves on.
	    if (testKeyDown(32768) || ButtonDrawer.isPressed((byte) -3)) {
		if ((vecResign == null || vecResign.isEmpty()
		     || resignTishi)) {
		    isShow = false;
		    arrInfo = null;
		    // A fresh five-entry ledger starts the new day before the opening question is shown.
		    arrInfo = new int[5];
		    kaiguanTiShi = true;
		    // Asks whether to tidy and open, with two buttons; the answer is handled in the
		    // kaiguanTiShi branch on later frames.
		    msgChuLi("是否整理餐厅", screenWidth - 50);
		    msgButNum = 2;
		    resignTishi = false;
		    vecResign.removeAllElements();
		} else
		    resignTishi = true;
	    }
	} else if (kaiguanTiShi) {
	    // Left soft key or its touch area declines, keeping the restaurant closed.
	    if (testKeyDown(262144) || ButtonDrawer.isPressed((byte) -2)) {
		kaiguanTiShi = false;
		kaiguanFlag = false;
	    } else if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
		kaiguanTiShi = false;
		kaiguanFlag = true;
		zhengLiAndKaiZhang();
	    }
	} else {
	    if (!yanshiFlag) {
		int i;
		//新手演示的这些步骤中菜单光标不能移动
		if (!firstTime && !xiaban) {
		    // The tutorial steps listed here wait for one particular entry, so the cursor is
		    // frozen while the step's hint is shown.
		    if (yanshiStep != 2 && yanshiStep != 5
			&& yanshiStep != 26 && yanshiStep != 43
			&& yanshiStep != 12 && yanshiStep != 16
			&& yanshiStep != 20 && yanshiStep != 23
			&& yanshiStep != 41) {
			i = 0;
			if (testKeyDown(2048) && gamebeginmenuSelect > i) {
			    gamebeginmenuSelect--;
			    if (gamebeginmenuSelect == 5)
				gamebeginmenuSelect = 2;
			}
			i = gamebeginmenuString.length;
			if (testKeyDown(4096)
			    && gamebeginmenuSelect < i - 1) {
			    gamebeginmenuSelect++;
			    if (gamebeginmenuSelect == 3)
				gamebeginmenuSelect = 6;
			}
		    }
		} else {
		    // While closed, the drawn entries are 2 to 5: the lower bound is 2, and a step onto 6
		    // is pulled back to 5.
		    if (yanshiStep != 2 && yanshiStep != 5
			&& yanshiStep != 26 && yanshiStep != 43
			&& yanshiStep != 12 && yanshiStep != 16
			&& yanshiStep != 20 && yanshiStep != 23
			&& yanshiStep != 41) {
			i = 2;
			if (testKeyDown(2048) && gamebeginmenuSelect > i) {
			    gamebeginmenuSelect--;
			    if (gamebeginmenuSelect == 6)
				gamebeginmenuSelect = 5;
			}
			i = gamebeginmenuString.length;
			if ((testKeyDown(4096)
			     && gamebeginmenuSelect < i - 1)) {
			    gamebeginmenuSelect++;
			    if (gamebeginmenuSelect == 6)
				gamebeginmenuSelect = 5;
			}
		    }
		}
		// Confirm comes from the fire key or a touch on the menu. The single | makes isMenuTouched
		// run even when the key already matched.
		if (testKeyDown(32768)
		    | ButtonDrawer.isMenuTouched(firstTime || xiaban)) {
		    // Each tutorial step below accepts only its own entry; any other choice shows that
		    // step's hint and does nothing else.
		    yanshismallStep = 0;
		    if (yanshiStep == 2 && gamebeginmenuSelect != 3)
			msgBox("请先购买家具", GameState, GameState, 1, true);
		    else if (yanshiStep == 5 && gamebeginmenuSelect != 2)
			msgBox("请雇佣人员", GameState, GameState, 1, true);
		    else if (yanshiStep == 26 && gamebeginmenuSelect != 5)
			msgBox("请营业", GameState, GameState, 1, true);
		    else if (yanshiStep == 12 && gamebeginmenuSelect != 1)
			msgBox("请升级菜品", GameState, GameState, 1, true);
		    else if (yanshiStep == 16 && gamebeginmenuSelect != 0)
			msgBox("请购买食材", GameState, GameState, 1, true);
		    else if (yanshiStep == 20 && gamebeginmenuSelect != 3)
			msgBox("请选择装饰", GameState, GameState, 1, true);
		    else if (yanshiStep == 23 && gamebeginmenuSelect != 4)
			msgBox("请选择出售", GameState, GameState, 1, true);
		    else {
			switch (gamebeginmenuSelect) {
			// Dish upgrade screen: start from the first dish of tab 0.
			case 1: // '\001'
			    GameState = 41;
			    yanfaSelect = 0;
			    yanfaBegin = 0;
			    PageSelect = 0;
			    nowNum = 0;
			    nowYuan = 0;
			    yanfaLabel = 0;
			    break;

			// Staff screen, starting at tab 0.
			case 2: // '\002'
			    GameState = 42;
			    yuangongSelect = 0;
			    yuangongBegin = 0;
			    PageSelect = 0;
			    nowNum = 0;
			    nowYuan = 0;
			    yuangongLabel = 0;
			    break;

			case 3: // '\003'
			    // Decoration is only available while closed; during business the press is ignored.
			    if (!firstTime && !xiaban)
				break;
			    GameState = 43;
			    jiajuLabel = 0;
			    // Preselects item 0 of tab 0 so drawJiaJu has something to show; it is skipped
			    // when MenuItem.staffs is empty.
			    if (!MenuItem.staffs.isEmpty()) {
				MenuItem.firstItem = MenuItem.getItem(jiajuLabel, 0);
				jiajuSelect = 0;
			    }
			    break;

			// Selling or moving is only allowed while closed. The piece picked first is index 0,
			// or in step 23 the piece placed last.
			case 4: // '\004'
			    if (!firstTime && !xiaban) {
				msgBox("没有家具", GameState, GameState, 1, true);
				break;
			    }
			    if (jiaJuVector.size() > 0) {
				if (yanshiStep == 23)
				    chaijiajuSelect = chaijiaIndex;
				else
				    chaijiajuSelect = 0;
				nowJiaJu = (Actor) jiaJuVector.elementAt(chaijiajuSelect);
				nowJiaJu.showGrid = true;
				// Re-centres the view on the chosen piece only when dengJi is above 1.
				if (dengJi > 1)
				    resetScreenXY(nowJiaJu);
				GameState = 44;
				yanshismallStep = 0;
			    }
			    break;

			case 5: // '\005'
			    // During business this entry flips kaiguanFlag. While closed it checks that the
			    // kitchen (stats[0]), the cash desk (stats[1]) and at least one table (stats[5])
			    // have been bought.
			    if (!firstTime && !xiaban)
                      kaiguanFlag=(!kaiguanFlag);
			    else if(MenuItem.stats[0]==0||MenuItem.stats[1]==0||MenuItem.stats[5]==0) {
				StringBuffer stringbuffer = new StringBuffer();
				if (MenuItem.stats[0] == 0) {
				    if (stringbuffer.length() != 0)
					stringbuffer.append(',');
				    stringbuffer.append("厨房");
				}
				if (MenuItem.stats[1] == 0) {
				    if (stringbuffer.length() != 0)
					stringbuffer.append(',');
				    stringbuffer.append("收银台");
				}
				if (MenuItem.stats[5] == 0) {
				    if (stringbuffer.length() != 0)
					stringbuffer.append(',');
				    stringbuffer.append("餐桌");
				}
				msgBox((new StringBuilder("缺少"))
				       .append(stringbuffer.toString()).toString(),
				       GameState, GameState, 1, true);
			    } else if ((MenuItem.counts[0]!=0 && MenuItem.counts[3]!=0
				      && ((MenuItem.counts[1]!=0) ||(chufangDengji>=3))
				      && ((MenuItem.counts[1]>=2) ||(chufangDengji>=5) ||(chufangDengji<=2))
	                && ((MenuItem.counts[1]>=3) || (chufangDengji!=5)) 
	                	&& (((MenuItem.counts[2]!=0) ) || (shouyinDengji>=3)) 
		                && ( (MenuItem.counts[2]>=2) ||(shouyinDengji>=5) || (shouyinDengji<=2) )
		     	       && ((MenuItem.counts[2]>=3) || (shouyinDengji !=5)))
			        		|| teachStage) {
			        	// Upper staffing limits: 1 chef below kitchen level 3, 2 at level 3, 3
			        	// above it. For cashiers: 1 below desk level 3, 2 at levels 3 and 4, 3 at
			        	// level 5. Any excess is reported and opening is refused.
			        	if( (((MenuItem.counts[1]>1)&&(chufangDengji<3))
				    	||((MenuItem.counts[1]>2)&&(chufangDengji==3))
				    	||((MenuItem.counts[1]>3)&&(chufangDengji>3))
				    	||((MenuItem.counts[2]>1)&&(shouyinDengji<3))
				    	||((MenuItem.counts[2]>2)&&(shouyinDengji<5)&&(shouyinDengji>2))
				    	||((MenuItem.counts[2]>3)&&(shouyinDengji==5)))
				    	&& !teachStage) {
					//员工人数超过厨房或收银台等级的上限
					StringBuffer stringbuffer = new StringBuffer();				    
					if( (MenuItem.counts[1]>1)&&(chufangDengji<3))
					{
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此厨房最多雇佣" + "1" + "名厨师,现在" +MenuItem.counts[1] +"名");				
					}
					if( (MenuItem.counts[1]>2)&&(chufangDengji==3))
					{					    						
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此厨房最多雇佣" + "2" + "名厨师,现在" +MenuItem.counts[1] +"名");				
					}
					if( (MenuItem.counts[1]>3)&&(chufangDengji>3))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此厨房最多雇佣" + "3" + "名厨师,现在" +MenuItem.counts[1] +"名");				
					}
					if( (MenuItem.counts[2]>1)&&(shouyinDengji<3))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此收银台最多雇佣" + "1" + "名收银员,现在" +MenuItem.counts[2] +"名");				
					}
					if( (MenuItem.counts[2]>2)&&(shouyinDengji<5)&&(shouyinDengji>2))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此收银台最多雇佣" + "2" + "名收银员,现在" +MenuItem.counts[2] +"名");				
					}
					if( (MenuItem.counts[2]>3)&&(shouyinDengji==5))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此收银台最多雇佣" + "3" + "名收银员,现在" +MenuItem.counts[2] +"名");				
					}			   
					msgBox(stringbuffer.toString(), GameState, GameState, 1, true);		        	
					}
			        else if(MenuItem.firstItem.category !=0 || MenuItem.firstItem.kind !=1)	{		    
			    		zhengLiAndKaiZhang();				
			    		if(yanshiStep==26)
			    		{
						    yanshiDelay=3;
						    yanshiFlag = false;
			    		}
                    			else if (yanshiStep == 7 || yanshiStep == 37) { 						
                                        yanshiStep = 37;
                                        huanowpage = 0;
                                        duihuaChuLi(yanshiString[yanshiStep],
                                                    yanshitalkxywh[2], yanshitalkxywh[3]);
                                        yanshiFlag = true;
                                        playerSay = false;
			    		}
			        }
				} 
				else {		
				    // Lists each missing role. For cashiers and chefs the shortfall is the level's
				    // minimum minus the current count, for example "2" when none are hired at
				    // level 3.
				    StringBuffer stringbuffer = new StringBuffer();
				    if(MenuItem.counts[0]==0)
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("服务员");				
				    }
				    if((MenuItem.counts[2]==0) && (shouyinDengji<3))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("1名收银员");				
				    }
				    if((MenuItem.counts[2]<2)  	&& (shouyinDengji<5) 	&& (shouyinDengji>2))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');				
					stringbuffer.append(""+(2-MenuItem.counts[2])+"收银员");				
				    }
				    if((MenuItem.counts[2]<3)  	&& 	(shouyinDengji==5))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');				
					stringbuffer.append(""+(3-MenuItem.counts[2])+"收银员");				
				    }			
	         
				    if(MenuItem.counts[3]==0)
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("接待员");				
				    }
				    if((MenuItem.counts[1]==0) && (chufangDengji<3))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("1名厨师");				
				    }
				    if((MenuItem.counts[1]<2)  	&& (chufangDengji<5)	&& (chufangDengji>2))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append(""+(2-MenuItem.counts[1])+"名厨师");						
				    }
				    if((MenuItem.counts[1]<3)  	&& (chufangDengji==5))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append(""+(3-MenuItem.counts[1])+"名厨师");				
				    }
				    msgBox("缺少"+stringbuffer.toString(), GameState, GameState, 1, true);
				    }
			
			    break;
			case 6: // '\006'
			    // Goal box text; '|' splits it into lines and msgCenter centres them.
			    String info = (("本关目标|目标金钱："
					  + guoGuanShuZhi[dengJi][0])
				       + "|当前金钱：" + money) + "|目标人气："
				+ guoGuanShuZhi[dengJi][1]
				+ "|当前人气：" + renqi;
			    msgCenter = true;
			    msgBox(info, GameState, GameState, 1, true);
			    break;

			case 7: // '\007'
			    // Index 7 opens the in-game menu. clearKey keeps this confirm press from being
			    // read again there.
			    GameState = 104;
			    gameMenuSelect = 0;
			    // Drops the pending keys; the press that opened the in-game menu must not also
			    // select an entry in it.
			    clearKey();
			    break;

			case 0: // '\0'
			    GameState = 40;
			    caiSelect = 0;
			    break;
			}
		    }
		}
		// Right soft key goes back to play only during business. Tutorial steps 9 and 12 show
		// their hints instead, and while closed nothing happens.
		if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
		    if (yanshiStep == 9)
			msgBox("请升级菜品", GameState, GameState, 1, true);
		    else if (yanshiStep == 12)
			msgBox("请购买食材", GameState, GameState, 1, true);
		    else if (firstTime || xiaban)
			;
		    else
			GameState = 3;
		}
		// The scene keeps moving behind the menu: furniture and people update and the painting
		// order is rebuilt every frame. Guest arrivals, events, the clock and the dish upgrade
		// only run while open.
		for (i = 0; i < jiaJuVector.size(); i++) {
		    Actor actor = (Actor) jiaJuVector.elementAt(i);
		    actor.update();
		}

		for (i = 0; i < peopleVector.size(); i++) {
		    Guest guest = (Guest) peopleVector.elementAt(i);
		    guest.update();
		}

		paintPaiXu(false);
		if (!firstTime && !xiaban) {
		    eventLogic();
		    creatGuKe();
		    timeLogic();
		    caiYanFa();
		}
	    } else {
		// Tutorial paging: each press shows the next page, and after the last page the step
		// advances. Here that applies to steps 0, 1, 3, 4, 6, 19, 21, 22, 24, 25, 39 and 40; other
		// steps ignore the press.
		if (testKeyDown(32768) || ButtonDrawer.anyPressed()) {
		    if (yanshiStep == 0) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 1;
			    duihuaChuLi(yanshiString[1], yanshitalkxywh[2],
					yanshitalkxywh[3]);
			    playerSay = false;
			}
		    } else if (yanshiStep == 1) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 2: the player must buy furniture. The dialogue closes and the cursor is put
			    // on decoration (entry 3).
			    yanshiStep = 2;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 3;
			    playerSay = false;
			    msgBox("选择饭店装饰，点击确认键进入。", GameState, GameState, 1,
				   true);
			}
		    } else if (yanshiStep == 3) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 4;
			    duihuaChuLi(yanshiString[4], yanshitalkxywh[2],
					yanshitalkxywh[3]);
			    playerSay = false;
			}
		    } else if (yanshiStep == 4) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 5: hiring starts on the staff entry (2) with sub-step 0, so yuanGongInput
			    // shows its first hint.
			    yanshiStep = 5;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 2;
			    playerSay = false;
			}
		    } else if (yanshiStep == 6) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 7 waits 20 frames with the cursor on the open entry (5).
			    yanshiStep = 7;
			    yanshiDelay = 20;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 5;
			    playerSay = false;
			}
		    } else if (yanshiStep == 19) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 20: back to decoration, to buy one more table.
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 3;
			    msgBox("选择饭店装饰按钮，点击确认键进入。", GameState, GameState, 1,
				   true);
			}
		    } else if (yanshiStep == 21) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			    yanshiFlag = true;
			    playerSay = false;
			}
		    } else if (yanshiStep == 22) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 23: the player must move a piece, so the cursor goes to the sell/move entry
			    // (4).
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 4;
			    playerSay = false;
			}
		    } else if (yanshiStep == 24) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			    yanshiFlag = true;
			    playerSay = false;
			}
		    } else if (yanshiStep == 25) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 26: the player must open the restaurant.
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 5;
			    playerSay = false;
			    msgBox("选择营业，点击确认键。", GameState, GameState, 1,
				   true);
			}
		    } else if (yanshiStep == 39) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			    yanshiFlag = true;
			    // In step 40 it is the player who speaks, so drawYanShi uses the bubble style.
			    playerSay = true;
			}
		    } else if (yanshiStep == 40) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    // Step 41: the player must sell a piece.
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 4;
			    playerSay = false;
			    msgBox("选择出售，点击确认键。", GameState, GameState, 1,
				   true);
			}
		    }
		}
	    }
	}
    }
/**
 * Fills the whole screen with one colour. The clip is reset first, so a smaller clip left by
 * earlier drawing does not limit the fill.
 */
public static final void brushScreen(int color, Graphics g) {
	g.setClip(0, 0, screenWidth, screenHeight);
	g.setColor(color);
	g.fillRect(0, 0, screenWidth, screenHeight);
    }
    //四个字节按高位在前拼成整数
    private int byteToInt(byte[] bs) {
        // Adding 256 to a negative byte turns it into its unsigned value 0 to 255. For example {0,
        // 0, 1, -1} gives 1 * 256 + 255 = 511; intToByte does the reverse.
        int i = 0;
        for (int j = 0; j < 3; j++) {
            i += bs[j];
            if (bs[j] < 0)
                i += 256;
            i *= 256;
        }

        i += bs[3];
        if (bs[3] < 0)
            i += 256;
        return i;
    }
  /**
   * Event shown in state 45; createShiJian(Guest, int) creates it and shiJianInput drops it in
   * phase 4.
   */
  StageData nowEvent;
  Player musicPlayer;

  /**
   * Exit question screen (state 2012). It registers both bottom corners as touch areas; exitInput
   * treats the left soft key as "yes" and the right soft key as "no".
   */
  private void drawAsk(Graphics g)
  {
    int dw = 40; int dh = 40;
    ButtonDrawer.addTouchArea(screenWidth - dw, screenHeight - dh, dw, dh, 
      GameState, 0);
    ButtonDrawer.addTouchArea(0, screenHeight - dh, dw, dh, 
      GameState, 1);

    brushScreen(0, g);

    g.setColor(16777215);
    // Anchor 1 | 32 is HCENTER | BOTTOM; below, 4 | 32 and 8 | 32 put the answers at the
    // bottom-left and bottom-right corners.
    g.drawString("是否退出游戏", screenWidth / 2, screenHeight / 2, 1 | 

      32);

    g.drawString("是", 2, screenHeight - 2, 4 | 

      32);

    g.drawString("否", screenWidth - 2, screenHeight - 2, 

      8 | 32);
  }

  /**
   * Input of the online-service question (state 2013). The left soft key opens the address from
   * the "GameCenterUrl" property and quits; the right soft key goes back to the main menu.
   */
  private void caseScreenQQCenter()
  {
    if (testKeyDown(262144))
      try {
        GameMIDlet.instance.platformRequest(GameMIDlet.instance.getAppProperty("GameCenterUrl"));
        GameMIDlet.instance.quitApp();
      } catch (Exception e) {
        e.printStackTrace();
      }
    else if (testKeyDown(524288)) {
      GameState = 101;
      QQStrArray = null;
    }
    // Clears the keys every frame, so a press made on this screen is never seen by the next one.
    clearKey();
  }

  /**
   * Advances the running dish upgrade by one step per call; the play, base-menu and upgrade
   * screens each call it once per frame. A normal upgrade starts at bonus * 12, so a dish with
   * bonus 5 finishes on the 61st call.
   */
  private void caiYanFa()
  {
    if (CaiData.instance != null) {
      // The level goes up once the counter falls below 0. fillItem then refreshes the dish's
      // figures for the new level, and the OK box plays the star.
      if (--CaiData.pendingCount < 0) {
        CaiData.instance.level += 1;
        CaiData.fillItem(CaiData.instance, CaiData.instance.itemId);
        starFlag = true;
        star_act.reset();
        if (isShunJian) {
          msgBox(new StringBuilder(String.valueOf(CaiData.instance.label)).append("瞬间升级完成,增加人气").append((CaiData.instance.itemId + 6) * 2).toString(), GameState, GameState, 
            1, true);
          // Instant reward: (itemId + 6) * 2, so dish 4 gives 20 popularity.
          renqi += (CaiData.instance.itemId + 6) * 2;

          System.out.println("瞬间升级人气增加 =========== " + (CaiData.instance.itemId + 6) * 
            2);
        } else {
          msgBox(new StringBuilder(String.valueOf(CaiData.instance.label)).append("升级完成,增加人气").append(CaiData.instance.itemId + CaiData.instance.level + 1).toString(), GameState, GameState, 
            1, true);
          // Normal reward: itemId + the new level + 1; dish 4 reaching level 2 gives 7.
          renqi += CaiData.instance.itemId + 
            CaiData.instance.level + 1;

          System.out.println("菜品升级人气增加 =========== " + (CaiData.instance.itemId + 
            CaiData.instance.level + 1));
        }
        // Clearing instance ends the upgrade; until then no other dish can be upgraded.
        CaiData.instance = null;
      }
    }
  }

  /**
   * Input of state 44, where placed furniture is picked to sell or move. A piece being moved goes
   * to yiDongInput; the popup takes the keys while open; otherwise the keys walk through
   * jiaJuVector.
   */
  private void chaiJiaJuInput()
  {
    // Tutorial steps 23 (move) and 41 (sell) show their instruction once, using yanshismallStep as
    // the shown-once flag.
    if ((yanshiStep == 23) && (yanshismallStep == 0)) {
      msgBox("选择一件装饰，再按确认键选择移动，来移动到一个合适的位置。", 
        GameState, GameState, 1, true);
      yanshismallStep = 1;
    }
    if ((yanshiStep == 41) && (yanshismallStep == 0)) {
      msgBox("选择一件装饰，再按确认键选择出售，来卖掉它。不过你只能得到原价格的一半。", 
        GameState, GameState, 1, true);
      yanshismallStep = 1;
    }
    if (yidongTiShiFlag) {
      yiDongInput();
    } else if (chaijiajuTiShiFlag) {
      if ((testKeyDown(2048)) && (erjiSelect > 0)) {
        erjiSelect -= 1;
      }
      if ((testKeyDown(4096)) && (erjiSelect < chaijiajustring.length - 1)) {
        erjiSelect += 1;
      }
      if (testKeyDown(32768) || ButtonDrawer.isItemTouched(erjiSelect)) {
        // option 0 sells the piece, option 1 moves it
        if (erjiSelect == 0) {
          if (yanshiStep == 23) {
            msgBox("请选择移动", GameState, GameState, 1, true);
          } else {
            // Selling removes the piece, lowers the count for its kind and refunds half of
            // findValue; step 41 then moves on to dialogue 25.
            jiaJuVector.removeElement(nowJiaJu);
            MenuItem.stats[nowJiaJu.kind] -= 1;
            money += MenuItem.findValue(nowJiaJu) / 2;
            GameState = 39;
            if (!teachStage) {
              msgBox("卖出" + MenuItem.firstItem.name + "，获得原价的50%：" + 
                MenuItem.findValue(nowJiaJu) / 2 + "金币。", GameState, GameState, 1, true);
            }
            if (yanshiStep == 41) {
              yanshiStep = 25;
              playerSay = false;
              duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
              yanshiFlag = true;
            }
          }
        } else if (erjiSelect == 1) {
          if (yanshiStep == 41) {
            msgBox("请选择出售", GameState, GameState, 1, true);
          } else {
            // Moving keeps the old cell and facing, then takes the piece off the list and the
            // counts. updateBlocksWithMargin rebuilds the blocked cells without it, so it does not
            // collide with itself.
            nowJiaJuCellx = nowJiaJu.posX;
            nowJiaJuCelly = nowJiaJu.posY;
            nowJiaJuMianXiang = nowJiaJu.mode;
            yidongTiShiFlag = true;
            nowJiaJu.showGrid = true;
            jiaJuVector.removeElement(nowJiaJu);
            MenuItem.stats[nowJiaJu.kind] -= 1;
            myMap.updateBlocksWithMargin(jiaJuVector);
          }
        }
        chaijiajuTiShiFlag = false;
      }
    } else {
      // Up and down walk jiaJuVector in stored (painting) order, clamped at both ends; only the
      // selected piece shows its grid.
      if ((testKeyDown(2048) || ButtonDrawer.isPressed((byte)0)) && (chaijiajuSelect > 0)) {
        chaijiajuSelect -= 1;
        nowJiaJu.showGrid = false;
        nowJiaJu = (Actor)jiaJuVector.elementAt(chaijiajuSelect);
        nowJiaJu.showGrid = true;
        if (dengJi > 1) {
          resetScreenXY(nowJiaJu);
        }
      }
      if ((testKeyDown(4096) || ButtonDrawer.isPressed((byte)1)) && (chaijiajuSelect < jiaJuVector.size() - 1)) {
        chaijiajuSelect += 1;
        nowJiaJu.showGrid = false;
        nowJiaJu = (Actor)jiaJuVector.elementAt(chaijiajuSelect);
        nowJiaJu.showGrid = true;
        if (dengJi > 1) {
          resetScreenXY(nowJiaJu);
        }
      }
      if (testKeyDown(32768) || ButtonDrawer.isPressed((byte)4)) {
        // Step 23 opens the popup already on "move", since selling is refused in that step.
        if (yanshiStep == 23) {
          chaijiajuTiShiFlag = true;
          erjiSelect = 1;
        } else {
          chaijiajuTiShiFlag = true;
          erjiSelect = 0;
        }
      }
      // Right soft key leaves for the base menu, except in step 23, which insists the table is
      // moved first.
      if (testKeyDown(524288) || ButtonDrawer.isPressed((byte)-1)) {
        if (yanshiStep == 23) {
          msgBox("请移动这张桌子", GameState, GameState, 1, true);
        } else {
          nowJiaJu.showGrid = false;
          GameState = 39;
        }
      }
    }
  }

  /**
   * Checks the stock for plateNum portions of dish d. It returns "ok", or the names of the short
   * ingredients joined by commas. For example, pieces[0] = 2 for 3 guests needs 6, so a stock of 5
   * returns cainame[0].
   */
  private String checkCaiLiao(CaiData d, int plateNum) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < caiNumArray.length; i++) {
      int need = d.pieces[i] * plateNum;
      if (need > caiNumArray[i]) {
        sb.append("," + cainame[i]);
      }
    }
    if (sb.length() > 0)
      sb.deleteCharAt(0);
    else {
      sb.append("ok");
    }
    return sb.toString();
  }

  /**
   * True when every hired staff entry (selected) has waitTime of 100 or more, which also holds
   * when nobody is hired. The shop refuses the mood refill in that case.
   */
  private boolean checkXinqingMax()
  {
    for (int i = 0; i < MenuItem.allItems.size(); i++) {
      MenuItem a = (MenuItem) MenuItem.allItems.elementAt(i);
      if ((a.selected) && (a.waitTime < 100)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Forgets every pending and current key, so the press that changed screens is not read again by
   * the next screen. The current held mask is saved first so restoreKey can bring it back. Keys
   * still physically held are not seen again until pressed anew.
   */
  public static final void clearKey() {
    Key_State_Store = Cur_KeyState;
    Key_State = 0;
    Key_DownState = 0;
    Key_UpState = 0;

    Cur_KeyState = 0;
    Cur_KeyDownState = 0;
    Cur_KeyUpState = 0;
  }

  /**
   * Music settings screen (state 102). Up or down flips between the two options; the right soft
   * key leaves without a change; the left soft key, fire or a touch applies the choice and returns
   * to GameStateBack.
   */
  private void configInput() {
    if (testKeyDown(2048) || testKeyDown(4096)) {
      // With two options, 1 - configSelect toggles between 0 and 1.
      configSelect = (1 - configSelect);
    }

    // The single | evaluates isPressed on every call, even when the key already matched.
    if ((testKeyDown(524288)) | (ButtonDrawer.isPressed((byte)-1))) {
      GameState = GameStateBack;
    }

    if ((testKeyDown(262144)) | (testKeyDown(32768)) | 

      (ButtonDrawer.isPressed((byte)-2)) || ButtonDrawer.isItemTouched(configSelect)) {
      if (configSelect == 0) {
        music = true;
        musicStart();
      } else {
        music = false;
        musicStop();
      }
      GameState = GameStateBack;
    }
  }

  /**
   * Starts a guest group when it is before 22:00 and no group is already waiting. Every 10 to 29
   * frames, the first receptionist (kind 3) not already busy greets a new group and a seating
   * action is queued.
   */
  private void creatGuKe()
  {
    if ((shiZhen < 22) && 
      (dengZuoDaKuan == null)) {
      gukeDelay -= 1;
      if (gukeDelay < 0) {
        // Next attempt in abs(r % 20) + 10 frames, that is 10 to 29.
        gukeDelay = (Math.abs(random.nextInt() % 20) + 10);
        for (int i = 0; i < peopleVector.size(); i++) {
          Guest p = 
            (Guest)peopleVector.elementAt(i);
          if ((p.kind == 3) && 
            (!p.showingFood)) {
            p.showingFood = true;

            // Group size 2 to 6. abs(r % 7) + 2 gives 2 to 8, and 7 and 8 fold back to 2, so 2
            // comes up 3 times in 7.
            int num = Math.abs(random.nextInt() % 7) + 2;
            if (num > 6)
              num = 2;
            Guest guest = null;
            Vector creatPeople = new Vector();
            for (int j = 0; j < num; j++) {
              guest = new Guest(7, 
                Math.abs(random.nextInt() % 8));
              creatPeople.addElement(guest);
              if (j == 0) {
                // The first guest marks the waiting group, which blocks new groups until the
                // seating action clears it.
                dengZuoDaKuan = guest;
              }
            }
            Action e = new Action(p, 
              creatPeople);
            // The group waits half the receptionist's waitTime in frames for a table; with 60 it
            // waits 30 frames, checking on every 8th value of limit.
            e.limit = (p.waitTime / 2);
            e.count = 5;
            eventVector.addElement(e);
            break;
          }
        }
      }
    }
  }

  /**
   * Hourly staff check and random events. On the first frame of each even hour, every staff
   * member's bodyIndex drops by 1 and is copied to the catalogue. The first one not flagged paid
   * that falls below 0 triggers event 16. Otherwise the random-event countdown runs until 22:00.
   */
  private void createShiJian()
  {
    boolean flag = false;
    // fenZhen is 0 for a whole minute, but jishiTime is 0 only on its first frame, so this block
    // runs once per even hour.
    if ((fenZhen == 0) && (shiZhen % 2 == 0) && 
      (jishiTime == 0)) {
      for (int i = 0; i < peopleVector.size(); i++) {
        Guest p = (Guest)peopleVector.elementAt(i);
        p.bodyIndex -= 1;
        RenJiaBiaoTongBu(p);

        System.out.print(p.bodyIndex + "|");
        if ((!p.paid) && (p.bodyIndex < 0)) {
          createShiJian(p, 16);
          flag = true;
          break;
        }
      }
      for (int i = 0; i < noactpeopleVector.size(); i++) {
        Guest p = (Guest)noactpeopleVector.elementAt(i);
        p.bodyIndex -= 1;
        RenJiaBiaoTongBu(p);

        System.out.print(p.bodyIndex + "|");
        // flag stops a second event 16 in the same hour once one came from the walking staff.
        if ((!p.paid) && (p.bodyIndex < 0) && (!flag)) {
          createShiJian(p, 16);
          flag = true;
          break;
        }
      }
    }
    if ((!flag) && (shiZhen < 22)) {
      creatshijianDelay -= 1;
      if (creatshijianDelay < 0) {
        creatshijianDelay = ((Math.abs(random.nextInt() % 4) + 2) * 60 * 6);
        // draws a value that is not used, keeping the random sequence
        Math.abs(random.nextInt() % 16);

        // mini chooses the trigger: 0 needs money above shijianshuju[0][dengJi], 1 needs
        // popularity above shijianshuju[1][dengJi]. If the threshold is not met, nothing happens
        // until the next countdown.
        int mini = Math.abs(random.nextInt() % 2);
        if ((mini == 0) && (money > shijianshuju[0][dengJi])) {
          int a = Math.abs(random.nextInt() % shijianfenlei[0].length);
          int index = shijianfenlei[0][a];
          StageData e = new StageData(index);
          // Events tagged "BAS" need a staff member of group 5 and "BJS" one of group 4; without
          // one the event is dropped for this countdown.
          if (((e.tag.equals("BAS")) && (MenuItem.counts[5] == 0)) || ((e.tag.equals("BJS")) && (MenuItem.counts[4] == 0)))
          {
            return;
          }
          createShiJian(null, index);
        }
        else if ((mini == 1) && (renqi > shijianshuju[1][dengJi])) {
          int a = Math.abs(random.nextInt() % shijianfenlei[1].length);
          int index = shijianfenlei[1][a];
          StageData e = new StageData(index);
          if (((e.tag.equals("BAS")) && (MenuItem.counts[5] == 0)) || ((e.tag.equals("BJS")) && (MenuItem.counts[4] == 0)))
          {
            return;
          }
          createShiJian(null, index);
        }
      }
    }
  }

  /**
   * Opens an event: remembers the state to return to, counts the event in StageData.indices, loads
   * its portraits and switches to state 45 with the first line. Event 16 uses the given staff
   * member's kind and variant for its portraits.
   */
  private void createShiJian(Guest p, int index) {
    shijianbackState = GameState;
    StageData.indices[index] += 1;
    nowEvent = new StageData(index);
    if (index == 16) {
      nowEventPeople = p;
      nowEvent.loadImages(nowEventPeople.kind, nowEventPeople.variant);
    } else {
      nowEvent.loadImages(0, 0);
    }
    duihuaChuLi(nowEvent.getItemName(huanow), shijiantalkkuanglbxyw[2]);

    shijiantouxiang = nowEvent.getImage(huanow);
    GameState = 45;
    msgBoxShowFlag = false;
    eventSta = 0;
    shijianSelect = 0;
    // Events with code 8 or 13 load the "dajia1" animation, which drawShiJian plays for their
    // fight outcome; shiJianInput releases it on close.
    if ((nowEvent.code == 8) || (nowEvent.code == 13)) {
      baoandajia = new SpriteAnimator("dajia1");
      baoandajia.setAnimation(0);
    }
  }

    /**
     * Draws the base menu: map, scene, and then either the summary, the icon column with its
     * tooltip, or the opening question. clearButtons runs first so only this frame's touch areas
     * stay registered.
     */
    private void drawBegin(Graphics g) {  
        drawMap(g, false);  
        int i;
        ButtonDrawer.clearButtons();
        for (i = 0; i < paintVector.size(); i++) { 
            ((Scene)paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
        }
        
        if(isShow){
            showInfo(g);

        }else
        if (kaiguanTiShi == false) {

            for (i = 0; i < gamebeginmenuString.length; i++) {
                if (firstTime || xiaban) {
                    // While closed, entries 0, 1 and 6 are hidden and 2 to 5 are drawn at y = 27 -
                    // 49 + i * 49, that is 76, 125, 174 and 223.
                    if (i == 0 || i == 1 || i == 6) {
                        continue;
                    } 
                    int j = 48;
                    // The selected icon alternates between row 0 and row 48 of the strip as
                    // loopBegin counts.
                    if (gamebeginmenuSelect == i) {
                        if (loopBegin < 10) {
                            j = 0;
                        } else if (loopBegin > 20) {
                            loopBegin = 0;
                        }
                    }
                    if (i > 4) {
                        if (i == 5) {
                            // When open, the open icon is taken from the next column, (i + 1) *
                            // 48, to show its switched state.
                            if (kaiguanFlag) {
                                myDrawImage(g, gamemenu, 48 + i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] - 49 + i * 49 + tranY, 0);   
                            } else {
                                myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] - 49 + i  * 49 + tranY, 0);
                            }
                        } else {
                            myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] - 49 + i  * 49 + tranY, 0);
                        }
                    } else {
                        myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] + i * 49 - 49 + tranY, 0);
                    }
                } else {
                    // During business, entries 3, 4 and 5 are hidden. Entries 0 to 2 are drawn at
                    // 27 + i * 53 + 53 (80, 133, 186), and entry 6 at 27 + 318 - 106 = 239.
                    if (i == 3 || i == 4 || i == 5) {
                        continue;
                    }
                    int j = 48;
                    loopBegin++;
                    if (gamebeginmenuSelect == i) {
                        if (loopBegin < 10) {
                            j = 0;
                        } else if (loopBegin > 20) {
                            loopBegin = 0;
                        }
                    }
                    if (i > 4) {  
                        if(i==6){
                            myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2], gamemenuxywh[3], 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] + i * 53 - 53 - 53 + tranY, 0);
                        }else {
                        myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2], gamemenuxywh[3], 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] + i * 53 + tranY, 0);
                        }
                    }else myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] + i * 53 + 53 + tranY, 0);
                       
                }
                if (firstTime == false && xiaban == false) {
                        drawBotBut(g, screenWidth - 84, screenHeight - 41, 2, 0);
                }
            }
            if (firstTime == false && xiaban == false) {
                // Tooltip next to the selected icon: for entries up to 4 it sits at 27 + s * 49 +
                // 49; for entry 6 at 27 + 294 - 100 = 221. The label is centred in an 82 px box.
                if (gamebeginmenuSelect <= 4) {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 + 75 + tranY, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 + (30 - sysFont.getHeight()) / 2 + 75 + tranY, 0);  
                } else {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 100 + tranY, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 100 + (30 - sysFont.getHeight()) / 2 + tranY, 0);   
                }
            } else {

                if (gamebeginmenuSelect == 7) {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 - 49 - 49 + tranY, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 + (30 - sysFont.getHeight()) / 2 - 49 - 49 + tranY, 0);   
                } else {
                    // Closed-menu tooltip, level with the icon positions used above: 27 + s * 49 -
                    // 49.
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 49 + tranY, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 49 + (30 - sysFont.getHeight()) / 2 + tranY, 0);   
                }
            }


        } else {
            drawMsg(g);
        }
    }

    /**
     * Three nested rounded rectangles, each inset further (1 px, then 3 px), build the border of a
     * box.
     */
    private void drawBigKuang(Graphics g, int x, int y, int w, int h) {
        g.setColor(15624962);
        g.fillRoundRect(x, y, w, h, 12, 12);
        g.setColor(16365896);
        g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 12, 12);
        g.setColor(14579638);
        g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 12, 12);
    }

    /**
     * Two-layer box with a 3 px border, used by most full-screen panels.
     */
    private void drawBigKuang(Graphics g, int[] i) {
        g.setColor(14938359);
        g.fillRoundRect(i[0], i[1], i[2], i[3], 12, 12);
        g.setColor(955086);
        g.fillRoundRect(i[0] + 3, i[1] + 3, i[2] - 6, i[3] - 6, 12, 12);
    }

    /**
     * Draws row ind (40 px rows) of the 83 x 40 button strip, and registers the same rectangle as
     * a touch area carrying flag.
     */
    private void drawBotBut(Graphics g, int x, int y, int ind, int flag) {
        myDrawImage(g, allbutton, 0, ind * 40, 83, 40, 0, x, y, 0);
        ButtonDrawer.addTouchArea(x, y, 83, 40, GameState, flag);
    }

    /**
     * Builds a 22 px high button with a stretchable middle. With w = 62: MidLen = 23, so 24 slices
     * of 2 px cover x + 8 to x + 56, and the 8 px caps cover both ends.
     */
    private void drawButton(Graphics g, int x, int y, int w, int h, int st) {
        int i = st * 22;
        int MidLen = (w - 8 - 8) / 2;
        for (int a = 0; a <= MidLen; a++) {
            myDrawImage(g, anniubeijing, 8, i, 2, 22, 0, (x + 8) + a * 2, y, 0);
        }
        myDrawImage(g, anniubeijing, 0, i, 8, 22, 0, x, y, 0);
        // The right cap is the left cap mirrored, so the strip only needs one end.
        myDrawRegion(g, anniubeijing, 0, i, 8, 22, Sprite.TRANS_MIRROR, (x + w) - 8, y, 0);
    }

    /**
     * Same as drawButton with 44 px rows and 16 px caps. The middle slices are 16 px wide but step
     * by 2, so they overlap.
     */
    private void drawButton_0(Graphics g, int x, int y, int w, int h, int st) {
        int i = st * 44;
        int MidLen = (w - 16 - 22) / 2;
        for (int a = 0; a <= MidLen; a++) {
            myDrawImage(g, anniubeijing_0, 16, i, 16, 44, 0, (x + 16) + a * 2, y, 0);
        }
        myDrawImage(g, anniubeijing_0, 0, i, 16, 44, 0, x, y, 0);
        myDrawRegion(g, anniubeijing_0, 0, i, 16, 44, Sprite.TRANS_MIRROR, (x + w) - 16, y, 0);
    }

    /**
     * 66 px high popup rows with 24 px caps. With w = 160, MidLen = 4, so five slices cover x + 24
     * to x + 144, and the right cap sits at x + 136.
     */
    private void drawButton_1(Graphics g, int x, int y, int w, int h, int st) {
        int i = st * 66;
        int MidLen = (w - 24 - 24) / 24;
        for (int a = 0; a <= MidLen; a++) {
            myDrawImage(g, anniubeijing_1, 24, i, 24, 66, 0, (x + 24) + a * 24, y, 0);
        }
        myDrawImage(g, anniubeijing_1, 0, i, 24, 66, 0, x, y, 0);
        myDrawRegion(g, anniubeijing_1, 0, i, 24, 66, Sprite.TRANS_MIRROR, (x + w) - 24, y, 0);
    }

    /**
     * Intro screen (state 51). The first call only loads the picture and wraps the text, so the
     * picture and text appear from the second frame on. The text is drawn at dY, which CGInput
     * moves up.
     */
    private void drawCG1(Graphics g) {
        if (CG1 == null) {
            CG1 = new SpriteWrapper("/C_00"); 
            stCG = breakWord(stCG1, screenWidth/3*2);           
        } 
        else {     
            CG1.sprite.setAction(0, 1);
            CG1.draw(g, screenWidth/2, screenHeight/2-60); //画CG

            g.setColor(0xffffff);
            g.setClip(0, screenHeight-130, screenWidth, screenHeight-190);
            for (int cgph = 0; cgph<stCG.length; cgph++)
                g.drawString(stCG[cgph], screenWidth/2, cgph*(wordHeight+1)+dY, Graphics.TOP|Graphics.HCENTER);  
               
            
        }

        g.setColor(0xffff00);
        g.drawString("跳过", screenWidth-2, screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
    }

    /**
     * Rounded box with a 1 px border; st 0 fills the selected style and any other value the normal
     * one.
     */
    private void drawCaiKuang(Graphics g, int x, int y, int w, int h, int st) {
        g.setColor(-1838857);
        g.fillRoundRect(x, y, w, h, 10, 10);
        if (st == 0) {
            g.setColor(15225);
        } else {
            g.setColor(-15822130);
        }
        g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 10, 10);
    }

    /**
     * Draws state 44. The grid is shown only while a piece is being moved; that piece is painted
     * on its own because it is not in jiaJuVector during the move.
     */
    private void drawChaiJiaJu(Graphics g) {
        drawMap(g, yidongTiShiFlag);
        for (int i = 0;i < paintVector.size();i++) {
            ((Scene)paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
        }

        if (yidongTiShiFlag) {
            
            nowJiaJu.paint(g, mapScreenX, mapScreenY);
            drawJianpan(g);

            g.setClip(471, 146, 36, 36);
            g.drawImage(xuanzhuan, 471, 146, 0);
        }

        if (chaijiajuTiShiFlag) {
            // Centres the popup: x = (640 - 160 + 4) / 2 = 242 and y = (360 - 68 * 3 + 2) / 2 = 79
            // for the three choices.
            int x = (screenWidth - erjikuangwh[0] + 4) / 2;
            int y = (screenHeight - (erjikuangwh[1] + 2) * chaijiajustring.length + 2) / 2;
            drawCaiKuang(g, x, y, erjikuangwh[0] + 4, (erjikuangwh[1] + 2) * chaijiajustring.length + 2, 1);
            for (int i = 0; i < chaijiajustring.length; i++) {
                drawButton_1(g, x + 2, y + 2 + (erjikuangwh[1] + 1) * i, erjikuangwh[0], erjikuangwh[1], i == erjiSelect ? 0 : 1);
                g.setColor(16777215);
                g.drawString(chaijiajustring[i], x + 2 + (erjikuangwh[0] - sysFont.stringWidth(chaijiajustring[i])) / 2, y + 3 + (erjikuangwh[1] + 1) * i + (erjikuangwh[1] - sysFont.getHeight()) / 2, 0);
            }
            // While the popup is open, the back button and the direction pad are not drawn or
            // registered.
            return;
        }
        if (!yidongTiShiFlag)
            drawBotBut(g, screenWidth - 42 * 2, screenHeight - 41, 2, 0);
        drawJianpan(g);
    }

    /**
     * Music settings panel: two option boxes 44 px apart, plus corner touch areas for configInput.
     */
    private void drawConfig(Graphics g) {
        drawBigKuang(g, gamemenukuangxywh);
        
        ButtonDrawer.addTouchArea(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        ButtonDrawer.addTouchArea(0, screenHeight - 40, 40, 40, GameState, 1);
        
        for (int i = 0; i < configString.length; i++) {
            drawCaiKuang(g, configcaikuangxywh[0], configcaikuangxywh[1] + (configcaikuangxywh[3] + 12) * i, configcaikuangxywh[2], configcaikuangxywh[3], i == configSelect ? 0 : 1);
            
            g.setColor(16777215);
            g.drawString(configString[i], configcaikuangxywh[0] + (configcaikuangxywh[2] - sysFont.stringWidth(configString[i])) / 2, configcaikuangxywh[1] + (configcaikuangxywh[3] + 12) * i + (configcaikuangxywh[3] - sysFont.getHeight()) / 2, 0);
        }
        g.setColor(16777215);
        g.drawString("确定", 5, screenHeight - wordHeight, 0);
        g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
    }

    /**
     * In-game menu panel. Entry 0 is drawn in a different colour from the rest, and the main-menu
     * confirmation is drawn over it while gotoMenuFlag is set.
     */
    private void drawGameMenu(Graphics g) {
        ButtonDrawer.showButtons = false;
        drawBigKuang(g, gamemenukuangxywh);
        
        ButtonDrawer.addTouchArea(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        ButtonDrawer.addTouchArea(0, screenHeight - 40, 40, 40, GameState, 1);
        
        for (int i = 0; i < gameMenuString.length; i++) {
            drawCaiKuang(g, gamemenucaikuangxywh[0], gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + 12) * i, gamemenucaikuangxywh[2], gamemenucaikuangxywh[3], i == gameMenuSelect ? 0 : 1);
           
            if (i == 0) {
                g.setColor(16711680);
            } else {
                g.setColor(16777215);
            }
            g.drawString(gameMenuString[i], gamemenucaikuangxywh[0] + (gamemenucaikuangxywh[2] - sysFont.stringWidth(gameMenuString[i])) / 2, gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + 12) * i + (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, 0);  
        }
        g.setColor(16777215);
        g.drawString("确定", 5, screenHeight - wordHeight, 0);  
        g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
        
        if(gotoMenuFlag){
            drawMsg(g);
        }
    }

    /**
     * World map (state 4): locks on the stages above stage, a touch area on each unlocked stage,
     * the bouncing arrow and, after the arrow's first cycle, the stage name.
     */
    private void drawGuan(Graphics g) {
        int j;
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(worldmap, 0, 0, 0);
        if(stage<7){
            for(j = stage+1; j<=7; j++)
                g.drawImage(lock, arrowPos[j][0], arrowPos[j][1], 0x21);
        }
        // Each unlocked restaurant is a touch area; guanInput starts the one tapped.
        for (j = 0; j <= stage; j++)
            ButtonDrawer.addTouchArea((byte) j, arrowPos[j][0] - 25, arrowPos[j][1] - 25, 50, 50);

        // Saves the clip around the arrow drawing so the name box below is not cut off.
        int sx = g.getClipX(), sy = g.getClipY(), sw = g.getClipWidth(), sh = g.getClipHeight();
        j = arrowPos[guanSelect][0] - arrowxwh[arrowFrame / 2][1] / 2;
        g.setClip(j, arrowPos[guanSelect][1] - 20, arrowxwh[arrowFrame / 2][1], 24);
        g.drawImage(arrow, j - arrowxwh[arrowFrame / 2][0], arrowPos[guanSelect][1], 0x24);
        g.setClip(sx, sy, sw, sh);
        
        if (stageNameFlag == true) {
            int stageNameW = sysFont.stringWidth(stageName[guanSelect]) + 16;
            int stageNameH = wordHeight + 10;
            j = arrowPos[guanSelect][0] - stageNameW / 2;
            int k = arrowPos[guanSelect][1] - stageNameH - 25;

            // Keeps the name box inside the screen horizontally.
            if (j < 0) {
                j = 0;
            }
            if (j + stageNameW > screenWidth) {
                j = screenWidth - stageNameW - 1;
            }

            drawGuanSelectKuang(g, j, k, stageNameW, stageNameH);
            g.setColor(0);
            g.drawString(stageName[guanSelect], stageNameW / 2 + j, k + 6, Graphics.TOP | Graphics.HCENTER);
        }
        
        if(gotoMenuFlag){
            drawMsg(g);
        }
    }
    
    /**
     * Two-layer box behind the stage name.
     */
    private void drawGuanSelectKuang(Graphics g, int x, int y, int w, int h) {
        g.setColor(9131522);
        g.fillRoundRect(x, y, w, h, 12, 12);
        g.setColor(16443084);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 12, 12);
    }

    /**
     * Paged purchase text. The lines from duanxinhuanowpage * duanxinhang up to the next page
     * boundary are drawn inside helpkuangxywh.
     */
    private void drawJiFei(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);       
        g.setClip(helpkuangxywh[0], helpkuangxywh[1], helpkuangxywh[2], helpkuangxywh[3] );

        g.setColor(0xffffff);
        int rang=duanxinhuanowpage*duanxinhang;
        for(int i=rang;i<rang+duanxinhang&&i<duanxinduihuaVector.size();i++){
            g.drawString((String)duanxinduihuaVector.elementAt(i),helpkuangxywh[0],helpkuangxywh[1]+(i-duanxinhuanowpage*duanxinhang)*sysFont.getHeight(),0);
        }

        g.setClip(0,0, screenWidth, screenHeight);
        g.setFont(sysFont);
        g.drawString("确认", 0, screenHeight-wordHeight+2, 0); 
        g.drawString("返回", screenWidth-wordWidth*2, screenHeight-wordHeight+2, 0); 
    }

/**
 * 游戏的主程序类
 */

	private void drawJiFeiOver(Graphics g) {
		// 底色
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		g.setFont(sysFont);
		g.setColor(0xffffff);
		for (int i = 0; i < duanxinduihuaVector.size(); i++) {
			g.drawString((String) duanxinduihuaVector.elementAt(i),
					helpkuangxywh[0], helpkuangxywh[1]
							+ i * (sysFont.getHeight()), 0);
		}
	}

	/**
	 * 家具购买
	 */
	private void drawJiaJu(Graphics g) {
		// 地图
		drawMap(g, baiFlag);
		// The furniture panel sprite is loaded the first time this screen is drawn.
		if (yanfaUI == null) {
			yanfaUI = new SpriteWrapper("/U_12");
		}
		// 家具界面
		if (baiFlag) {
			// 画笔渲染（里面有一部分家具）
			for (int i = 0; i < paintVector.size(); i++) {
				((Scene) paintVector.elementAt(i)).paint(g, mapScreenX,
						mapScreenY);
			}
			nowJiaJu.paint(g, mapScreenX, mapScreenY);
			// In placement mode the screen shows the map with its grid, the piece, the rotate icon
			// and the direction pad, plus a touch area with flag 3 at the top centre.
			ButtonDrawer.addTouchArea(screenWidth / 2 - 7 * 2, 0, 7 * 2,
					8 * 2, GameState, 3);
			drawBotBut(g, screenWidth - 42 * 2, screenHeight - 41, 2, 0);
			g.setClip(471, 146, 36, 36);
			g.drawImage(xuanzhuan, 471, 146, 0);
			drawJianpan(g);
			drawTimeRenQian(g);
			return;
		}
		// Frame jiajuLabel + 8 of the panel shows the current tab.
		yanfaUI.sprite.setAction(jiajuLabel + 8, 0);
		yanfaUI.draw(g, screenWidth / 2, screenHeight / 2);
		ButtonDrawer.addTouchArea((byte) 2, 190, 140, 160 / 2, 160 / 2);
		ButtonDrawer.addTouchArea((byte) 3, 510, 140, 160 / 2, 160 / 2);
		ButtonDrawer.addTouchArea((byte) 4, 343 , 285,
				180 / 2, 120 / 2);
		String itempage;// 分页的字符串
		if (MenuItem.firstItem != null) {
			drawJiaJuTu(g, jiajucaikuangxywh, MenuItem.firstItem);
			g.setColor(0x000000);

			g.drawString(MenuItem.firstItem.name,
					jiajucaismallkuangxy[0]
							- MenuItem.firstItem.name.length() * 3,
					jiajucaismallkuangxy[1] + 2, 0);
			g.drawImage(qiantu, jiajuqiansmallkuangxy[0],
					jiajuqiansmallkuangxy[1], 0);
			drawNumber(g, MenuItem.firstItem.price, jiajumingsmallkuangxy[0],
					jiajumingsmallkuangxy[1] - 3);

			// Page text like "2/5": the item position and the item count of this tab.
			itempage = (jiajuSelect + 1) + "/" + MenuItem.countItems(jiajuLabel);
			ButtonDrawer.addTouchArea(337 , 265,
					88, 84 / 2, GameState, 2);
		} else { // 没有物品则显示为“0/0”
			itempage = "0/0";

		}

		g.drawString(itempage, jiajubigkuangxywh[0]
				+ (jiajubigkuangxywh[2] - sysFont.stringWidth(itempage)) / 2,
				jiajubigkuangxywh[1] + jiajubigkuangxywh[3] - wordHeight + 5, 0);
		// 底栏
		drawBotBut(g, jiajutwobuttonxyindex[1][0], jiajutwobuttonxyindex[1][1],
				jiajutwobuttonxyindex[1][2], 0);
	}

	/**
	 * 画商品图，按物品的宽高居中
	 */
	private void drawJiaJuTu(Graphics g, int[] area, MenuItem mi) {
		int picwidth, picheight;
		if (mi.width >= mi.height) {
			picwidth = mi.width * 32 - (mi.width - mi.height) * 16;
			picheight = mi.width * 16 - (mi.height) * 16;
		} else {
			picwidth = mi.height * 32 - (mi.height - mi.width) * 16;
			picheight = mi.height * 32 - (mi.height - mi.width) * 8;
		}
		mi.sprite.paint(g, area[0] + (area[2] - picwidth) / 2, area[1]
				+ area[3] + 8 - (area[3] - picheight) / 2, 0);
	}

	// 画箭头
	private void drawJianTou(Graphics g) {

		// 引入箭头 up down left right
		if (dituscrX < -80) { // 地图向左移动
			g.drawImage(Sleft, 5, screenHeight / 2 - 5, 0); // 向左箭头
		}
		if (dituscrX > screenWidth - myMap.getPixelWidth() + 80) {
			g.drawImage(Sright, screenWidth - 18 - 5, screenHeight / 2 - 9, 0);
		}

		if (screenHeight + 32 <= myMap.getPixelHeight()) {
			if (dituscrY < -16) {
				// 向上移动
				g.drawImage(Sup, screenWidth / 2 - 18, 5, 0);
			}
			if (dituscrY > screenHeight - myMap.getPixelHeight() + 16) {
				g.drawImage(Sdown, screenWidth / 2 - 18, screenHeight - 9 - 13,
						0);
			}
		}
		// 箭头动画
		if (jiantoufangxiang == 0) {
			// 不显示箭头，重归原位
			ujiantou.cellIndex = 0;
			djiantou.cellIndex = 0;
			ljiantou.cellIndex = 0;
			rjiantou.cellIndex = 0;
		} else if (jiantoufangxiang == 1) {
			ljiantou.cellIndex = 0;
			rjiantou.cellIndex = 0;
			ujiantou.advance();
			djiantou.cellIndex = 0;
		} else if (jiantoufangxiang == 2) {
			ljiantou.cellIndex = 0;
			rjiantou.cellIndex = 0;
			ujiantou.cellIndex = 0;
			djiantou.advance();
		} else if (jiantoufangxiang == 3) {
			ljiantou.advance();
			rjiantou.cellIndex = 0;
			ujiantou.cellIndex = 0;
			djiantou.cellIndex = 0;
		} else if (jiantoufangxiang == 4) {
			ljiantou.cellIndex = 0;
			rjiantou.advance();
			ujiantou.cellIndex = 0;
			djiantou.cellIndex = 0;
		}
	}

	/**
	 * 画提示箭头
	 * 
	 * @param g
	 * @param tox
	 * @param toy
	 */
	private void drawJiao(Graphics g, int tox, int toy) {
		g.setColor(0xbb3625);
		g.fillTriangle(tox, toy + jiaoDelay, tox + 15, toy + jiaoDelay,
				tox + 7, toy + 8 + jiaoDelay);
		g.setColor(0xffeecc);
		g.fillTriangle(tox + 4, toy + jiaoDelay, tox + 11, toy + jiaoDelay,
				tox + 7, jiaoDelay + (toy + 4));
		// 上下跳动 0-2
		jiaoDelay++;
		if (jiaoDelay > 2) {
			jiaoDelay = 0;
		}
	}

	// 画进度条
	private void drawJinDu(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		g.drawRect(screenWidth / 2 - 50, screenHeight - 40, 100, 6);

		g.fillRect(screenWidth / 2 - 50, screenHeight - 40, 100 - jinduDelay
				* 10, 6);
		g.drawString(loadTishi[loadTishiIndex], screenWidth / 2,
				screenHeight - 80, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Draws the map with its surroundings. The edge images fill each quarter around the diamond
	 * map, clipped to that quarter and only when their rectangle overlaps the screen. Then the
	 * tiles are drawn, and the grid if requested.
	 */
	private void drawMap(Graphics g, boolean isGridDrawn) {
		int fillMargin = 0;
		// 判断等级
		if (dengJi < 2) {
			// Levels 0 and 1 extend the fill 40 px above and below the map.
			fillMargin = 40;
		}
		/**
		 * 上下空白的填充
		 */
		tux = dituscrX + myMap.getPixelWidth() / 2 - upAndDownImg.getWidth();
		tuy = dituscrY - fillMargin;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX, dituscrY - fillMargin, myMap.getPixelWidth() / 2,
					myMap.getPixelHeight() / 2 + fillMargin);
			g.drawImage(upAndDownImg, tux, tuy, 0);
		}

		tux = dituscrX + myMap.getPixelWidth() / 2;
		tuy = dituscrY + myMap.getPixelHeight() - upAndDownImg.getHeight()
				+ fillMargin;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX + myMap.getPixelWidth() / 2, dituscrY
					+ myMap.getPixelHeight() / 2, myMap.getPixelWidth() / 2,
					myMap.getPixelHeight() / 2 + fillMargin * 2);
			g.drawImage(upAndDownImg, tux, tuy, 0);
		}

		tux = dituscrX + myMap.getPixelWidth() / 2 - leftAndRightImg.getWidth();
		tuy = dituscrY + myMap.getPixelHeight() - leftAndRightImg.getHeight()
				+ fillMargin;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX, dituscrY + myMap.getPixelHeight() / 2,
					myMap.getPixelWidth() / 2, myMap.getPixelHeight() / 2
							+ fillMargin * 2);
			g.drawImage(leftAndRightImg, tux, tuy, 0);
		}

		tux = dituscrX + myMap.getPixelWidth() / 2;
		tuy = dituscrY - fillMargin;
		if (inScreen(tux, tuy, 640, 360)) {
			g.setClip(dituscrX + myMap.getPixelWidth() / 2, dituscrY - fillMargin,
					myMap.getPixelWidth() / 2, fillMargin + myMap.getPixelHeight()
							/ 2);
			g.drawImage(leftAndRightImg, tux - 10, tuy, 0);
		}

		g.setClip(0, 0, GameSystem.screenWidth, GameSystem.screenHeight);
		myMap.draw(g, mapScreenX, mapScreenY);
		if (isGridDrawn) {
			myMap.drawGrid(g, mapScreenX, mapScreenY);
		}
	}

	/**
	 * Story movie. Once the letterbox height reaches a third of the screen, the picture shows and
	 * the text moves up 1 px per frame, until its last line passes the band's top edge
	 * (arrMovieYH[0]).
	 */
	private void drawMovie(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		ButtonDrawer.addTouchArea(screenWidth - (10 * 4), screenHeight
				- (10 * 4), (10 * 4), 10 * 4, GameState, 0);
		if (arrMovieYH[1] >= screenHeight / 3) {
			if (CG1 == null) {
				CG1 = new SpriteWrapper("/C_00");
			}
			if (CG1 != null) {
				CG1.sprite.setAction(1, 1);
				CG1.draw(g, screenWidth / 2, screenHeight
						/ 2-20);
			}
			g.setClip(0, arrMovieYH[0] + wordHeight / 2, screenWidth,
					arrMovieYH[1] - wordHeight / 2);
			g.setColor(-1);
			if (opedY + (wordHeight + 1) * strOPED.length > arrMovieYH[0]) {
				opedY--;
				for (int i = 0; i < (strOPED).length; i++) {
					g.drawString(strOPED[i], screenWidth/2 , opedY
							+ (wordHeight + 1) * i, Graphics.TOP|Graphics.HCENTER);
					
				}
			}

			g.setColor(0xffff00);
			g.drawString("跳过", screenWidth - 2, screenHeight,
					Graphics.RIGHT | Graphics.BOTTOM);
		}
	}

	/**
	 * 画对话框
	 */
	private void drawMsg(Graphics g) {
		boolean needdraw = false;
		drawBigKuang(g, msgkuangxywh);
		g.setColor(0xffffff);
		ButtonDrawer.needsRedraw = true;
		int textX = msgkuangxywh[0] + 15;

		int anchor = 0;// 默认是左对齐
		if (msgCenter) {
			textX = screenWidth / 2;
			// 17 is Graphics.TOP | HCENTER, so textX becomes the centre x instead of the left edge.
			anchor = 17;
		}
		for (int i = 0; i < msgStringVector.size(); i++) {
			g.drawString((String) msgStringVector.elementAt(i), textX,
					msgkuangxywh[1] + 11 + sysFont.getHeight() * i, anchor);
		}

		// 最后是按键
		if (msgButNum == 1) {
			ButtonDrawer.addTouchArea(msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, msgkuangxywh[1] + msgkuangxywh[3] - 50, 83, 40, GameState, 2);
			myDrawImage(g, allbutton, 0, 120, 83, 40, 0, msgkuangxywh[0]
					+ msgkuangxywh[2] / 2 - 42, msgkuangxywh[1]
					+ msgkuangxywh[3] - 50, 0);
			// 画星的动画
			if (starFlag) {
				// The star plays until drawStar reports frame 3; starFlag then turns off so it is
				// not replayed.
				needdraw = !drawStar(g, msgkuangxywh[0] + msgkuangxywh[2] - 10,
						msgkuangxywh[1] + 10, 0, 3);
				starFlag = needdraw;

			}

		} else if (msgButNum == 2) {
			ButtonDrawer.addTouchArea(msgkuangxywh[0] + msgkuangxywh[2] - 83 - 5, msgkuangxywh[1] + msgkuangxywh[3] - 40, 83, 40, GameState, 0);
			ButtonDrawer.addTouchArea(msgkuangxywh[0] + 5, msgkuangxywh[1]
					+ msgkuangxywh[3] - 40, 83, 40, GameState, 1);
			myDrawImage(g, allbutton, 0, 120, 83, 40, 0, msgkuangxywh[0] + 5,
					msgkuangxywh[1] + msgkuangxywh[3] - 50, 0);
			myDrawImage(g, allbutton, 0, 80, 83, 40, 0, msgkuangxywh[0] + msgkuangxywh[2]
					- 83 - 5, msgkuangxywh[1] + msgkuangxywh[3] - 50, 0);
		}

	}

	// 描绘边框字
	private void drawToast(Graphics g) {
		for (int i = 0; i < toastStringVector.size(); i++) {
			String str = (String) toastStringVector.elementAt(i);
			g.setColor(0xe3f0f7);
			g
					.drawString(str, msgtiaoxywh[0] + 5 - 1, msgtiaoxywh[1] + 11
							+ sysFont.getHeight() * i, 0);
			g
					.drawString(str, msgtiaoxywh[0] + 5 + 1, msgtiaoxywh[1] + 11
							+ sysFont.getHeight() * i, 0);
			g.drawString(str, msgtiaoxywh[0] + 5, msgtiaoxywh[1] + 11
					+ sysFont.getHeight() * i - 1, 0);
			g.drawString(str, msgtiaoxywh[0] + 5, msgtiaoxywh[1] + 11
					+ sysFont.getHeight() * i + 1, 0);

			g.setColor(0x0e92ce);
			g.drawString(str, msgtiaoxywh[0] + 5, msgtiaoxywh[1] + 11
					+ sysFont.getHeight() * i, 0);
		}
	}

	/**
	 * Two-digit clock number from the timenum strip, with zero padding. 7 shows as "07", and
	 * values above 99 keep only their last two digits (123 shows "23").
	 */
	private void drawNum(Graphics g, int id, int x, int y) {
		int iWidth = 12;
		int srcY = 0;
		char[] MoneyChar = new char[2];
		char[] digits = String.valueOf(id).toCharArray();
		int j = digits.length - 1;
		// 不足两位时前面补0
		for (int i = MoneyChar.length - 1; i >= 0; i--) {
			if (j >= 0) {
				MoneyChar[i] = digits[j];
				j--;
			} else {
				MoneyChar[i] = '0';
			}
		}

		for (int i = 0; i < MoneyChar.length; i++) {
			myDrawImage(g, timenum, (MoneyChar[i] - 48) * iWidth, srcY,
					iWidth, iWidth + 3, 0, x + i * iWidth, y, 0);
		}

	}

	/**
	 * Right-aligned number ending at x. For -45 the minus glyph (strip cell 11) goes at x - 36 and
	 * the digits at x - 24 and x - 12.
	 */
	private void drawNum1(Graphics g, int id, int x, int y) {
		if (id < 0) {
			char[] MoneyChar = String.valueOf(Math.abs(id)).toCharArray();
			// 负号
			myDrawImage(g, timenum, 12 * 11, 0, 12, 15, 0, x - 12
					* MoneyChar.length - 12, y, 0);
			for (int i = 0; i < MoneyChar.length; i++) {
				myDrawImage(g, timenum, (MoneyChar[i] - 48) * 12, 0, 12, 15, 0,
						x - 12 * (MoneyChar.length - i), y, 0);
			}

		} else {
			char[] MoneyChar = String.valueOf(id).toCharArray();
			for (int i = 0; i < MoneyChar.length; i++) {
				myDrawImage(g, timenum, (MoneyChar[i] - 48) * 12, 0, 12, 15, 0,
						x - 12 * (MoneyChar.length - i), y, 0);
			}
		}
	}

	/**
	 * 绘画游戏的主体界面
	 * 
	 * @param g
	 */
	private void drawPlay(Graphics g) {
		drawMap(g, false);

		ButtonDrawer.addTouchArea((byte) 4, 0, 37, 58, 80);

		// 画笔渲染
		for (int i = 0; i < paintVector.size(); i++) {
			((Scene) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}
		// 渲染特效
		for (int i = 0; i < eventVector.size(); i++) {
			Action a = (Action) eventVector.elementAt(i);
			// Only actions of type 1 with energy 1 whose sprite has task 8 get the overlay.
			if (a.type == 1 && a.energy == 1 && a.sprite.task == 8) {

				// Isometric projection of a table cell: x = (posX + 2) * 16 + (posY + 1) * 16 and
				// y = -((posX + 2) * 16 - (posY + 1) * 16) / 2. Cell (4, 2) gives x = 144 and y =
				// -24 before the screen offset is added.
				int x = mapScreenX + (a.target.posX + 2) * 16 + (a.target.posY + 1) * 16;
				int y = mapScreenY
						+ -((a.target.posX + 2) * 16 - (a.target.posY + 1) * 16) / 2;
				myDrawImage1(g, a.source.smallIcon, 0, 0, 20, 20, 0, x - 5
						- 20, y - 50, 0);
			}
		}

		drawTimeRenQian(g);
		drawYanFaTiao(g);
		if (qianupFlag) {
			drawMoneyUP(g);
		}

		// 上下左右按钮

		ButtonDrawer.addTouchArea((byte) 0, screenWidth / 2 - 40, 0, 60, 60);
		ButtonDrawer.addTouchArea((byte) 1, screenWidth / 2 - 40, screenHeight - 60, 60, 60);
		ButtonDrawer.addTouchArea((byte) 2, 0, screenHeight / 2 - 40, 60, 60);
		ButtonDrawer.addTouchArea((byte) 3, screenWidth - 60, screenHeight / 2 - 40, 60, 60);

		drawBotBut(g,screenWidth - 42 * 2, screenHeight - 41, 1, 0);
		drawBotBut(g, 0, screenHeight - 41, 4, 1);

		// 箭头
		drawJianTou(g);
		if (kaiguanTiShi) {
			drawMsg(g);
		}
		if (movieFlag) {
			drawMovie(g);
		}
	}

	/**
	 * 泡泡
	 */
	private void drawPlayerSay(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x5c1400);
		g.fillRoundRect(x, y, w, h, 7, 7);
	}

	/**
	 * 联网提示画面
	 * 
	 * @param g
	 */
	private void drawQQCenter(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);

		g.drawString("进行联网操作将", screenWidth / 2, screenHeight / 2 - 50,
				Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("自动关闭游戏程", screenWidth / 2, screenHeight / 2 - 50
				+ (sysFont.getHeight()), Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("序，是否继续?", screenWidth / 2, screenHeight / 2 - 50
				+ (sysFont.getHeight()) * 2, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("是", 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("否", screenWidth, 0, Graphics.TOP | Graphics.RIGHT);

		g.drawString("是", 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("否", screenWidth, screenHeight, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	/**
	 * Purchase wait screen. Both lines start at the left edge of a fixed sample text centred on
	 * screen, so they line up whatever the count.
	 */
	private void drawSMS(Graphics g) {
		// 底色
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		g.setFont(sysFont);

		// 剩余发送次数
		String str = "系统将" + (tiaoNum[jifeiIndex] - tiaoCount[jifeiIndex])
				+ "次发送文";
		int bx = sysFont.stringWidth("系统将4次发送文") / 2;
		int by = screenHeight / 2 - sysFont.getHeight() * 2;
		g.drawString(str, screenWidth / 2 - bx, by, 0);
		str = "字短信,请稍候";
		g.drawString(str, screenWidth / 2 - bx, by + 20, 0);

	}

	/**
	 * 画存档进度
	 * 
	 * @param g
	 */
	private void drawSave(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		g.setColor(0xffffff);
		// 底栏
		ButtonDrawer.addTouchArea(screenWidth - (10 * 4), screenHeight
				- (10 * 4), (10 * 4), 10 * 4, GameState, 0);

		ButtonDrawer.addTouchArea(0, screenHeight - (10 * 4),
				(10 * 4), 10 * 4, GameState, 1);

		if (GameState == 47) {
			g.drawString("读取进度", screenWidth / 2
					- sysFont.stringWidth("读取进度") / 2, 10, 0);
		} else {
			g.drawString("存储进度", screenWidth / 2
					- sysFont.stringWidth("存储进度") / 2, 10, 0);
		}
		// 选择框，选中的存档位用不同的框
		for (int i = 0; i < 4; i++) {
			drawCaiKuang(g, savecaikuangxywh[0], savecaikuangxywh[1]
					+ i * (savecaikuangxywh[3] + 12), savecaikuangxywh[2],
					savecaikuangxywh[3], i == saveSelect ? 0 : 1);
			g.setColor(0xffffff);
			String slotLabel = "空";
			if (havedang[i]) {
				slotLabel = "存档" + (i + 1);
			}
			g.drawString(slotLabel, savecaikuangxywh[0]
					+ (savecaikuangxywh[2] - sysFont.stringWidth(slotLabel)) / 2,
					savecaikuangxywh[1] + i
							* (savecaikuangxywh[3] + 12)
							+ (savecaikuangxywh[3] - sysFont.getHeight()) / 2,
					0);
		}
		// 底栏
		g.setColor(0xffffff);
		g.drawString("确定", 5, screenHeight - wordHeight, 0);
		g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight
				- wordHeight, 0);

		// 提示
		if (saveTiShi) {
			drawMsg(g);
		}

	}


	/**
	 * In-game shop panel. Rows are centred vertically: (264 - 54 * 3) / 2 + 34 = 85 for the three
	 * main options and (264 - 270) / 2 + 34 = 31 for the five popularity packs.
	 */
	private void drawShangCheng(Graphics g) {
		drawMap(g, false);drawTimeRenQian(g);
		//画背景的大框
		drawBigKuang(g, shangchengkuangxywh);
		int iStartY= (shangchengkuangxywh[3]- (gamemenucaikuangxywh[3]+12)*3)/2+shangchengkuangxywh[1];
		//画按钮
		ButtonDrawer.addTouchArea((int) (screenWidth-40), (int) (screenHeight-40), 40, 40, GameState, 0);		
		ButtonDrawer.addTouchArea((int) (0), (int) (screenHeight-40), 40, 40, GameState, 1);
		if(buyRenqi){
			iStartY=(shangchengkuangxywh[3]- (gamemenucaikuangxywh[3]+12)*arrRenqi.length)/2+shangchengkuangxywh[1];
			//画选项框
			for (int i = 0; i < arrRenqi.length; i++) {
				byte flag=(byte) (i==(renqiSelect)?0:1);
				drawCaiKuang(g, 40, iStartY+(gamemenucaikuangxywh[3]+12)*i, 160, 
						gamemenucaikuangxywh[3], flag);		
				//画字儿
				g.setColor(0xffffff);
				String con=arrRenqi[i][0]+"金币得"+arrRenqi[i][1]+"人气";
				g.drawString(con, gamemenucaikuangxywh[0]+
						(gamemenucaikuangxywh[2]- sysFont.stringWidth(con))/2,
						(gamemenucaikuangxywh[3]+12)*i+ iStartY+(gamemenucaikuangxywh[3]- sysFont.getHeight())/2,0);
			}
		}else{
			//画选项框
			for (int i = 0; i < shangchengString.length; i++) {
				byte flag=(byte) (i==(shangchengSelect)?0:1);
				drawCaiKuang(g, gamemenucaikuangxywh[0], iStartY+(gamemenucaikuangxywh[3]+12)*i, gamemenucaikuangxywh[2], 
						gamemenucaikuangxywh[3], flag);				
				g.setColor(0xffffff);
				g.drawString(shangchengString[i], gamemenucaikuangxywh[0]+
						(gamemenucaikuangxywh[2]- sysFont.stringWidth(shangchengString[i]))/2,
						(gamemenucaikuangxywh[3]+12)*i+ iStartY+(gamemenucaikuangxywh[3]- sysFont.getHeight())/2,0);
			}
		}
		g.setColor(0xffffff);
		int starty=shangchengkuangxywh[1]+shangchengkuangxywh[3]-wordHeight-2;
		g.drawString("确定", 5, starty, 0);
		g.drawString("返回", screenWidth-wordWidth*2-5, starty, 0);
		//画提示
		if(shangchengTiShi){			
			drawMsg(g);		
		}
	}
	
	/**
	 * Ingredient shop: four rows 63 px apart, each with an icon, name, buy button, unit price and
	 * stock. It registers touch areas 2 and 3 and, when the quantity panel is open, draws that
	 * panel over the rows.
	 */
	private void drawShiCai(Graphics g) {
		drawMap(g,false);
		ButtonDrawer.addTouchArea((byte) 2, 217, 78, 100, 100);
		ButtonDrawer.addTouchArea((byte) 3, 371, 78, 100, 100);
		for (int i = 0; i < paintVector.size(); i++) {
			((Scene) paintVector.elementAt(i)).paint(g,mapScreenX,mapScreenY);
		}
		drawTimeRenQian(g);
		if(shicaiUI==null)
			shicaiUI = new SpriteWrapper("/U_09");
		shicaiUI.sprite.setAction(0, 0);
		shicaiUI.draw(g, screenWidth/2, screenHeight/2);
		myDrawImage(g, uizi, 0, 0, 80, 26, 0, bigkuangxywh[0]+(bigkuangxywh[2]-80)/2,bigkuangxywh[1]-13,0);
		//画选项
		for (int i = 0; i < cainame.length; i++) {
			drawCaiKuang(g, caikuangxywh[0], caikuangxywh[1]+(caikuangxywh[3]+3)*i, caikuangxywh[2], 
					caikuangxywh[3], i==(caiSelect)?0:1);
			drawButton(g, caikuangxywh[0]+caibuttonkuangxywh[0],caikuangxywh[1]+(caikuangxywh[3]+3)*i+caibuttonkuangxywh[1], caibuttonkuangxywh[2], caibuttonkuangxywh[3], i==(caiSelect)?0:1);
			//画菜
			myDrawImage(g, shicaibig,0,i*22, 22, 22, 0, caikuangxywh[0]+20, caikuangxywh[1]+(caikuangxywh[3]+3)*i+2,0);
			//画小框
			drawSmallKuang(g, caikuangxywh[0]+kuangjiangex, caikuangxywh[1]+(caikuangxywh[3]+3)*i, caismallkuangwh[0], caismallkuangwh[1]);
			drawSmallKuang(g, caikuangxywh[0]+kuangjiangex, caikuangxywh[1]+(caikuangxywh[3]+3)*i+30, caismallkuangwh[0], caismallkuangwh[1]);
			//画菜名
			g.setColor(0xffffff);
			g.drawString(cainame[i], caikuangxywh[0]+50, caikuangxywh[1]+(caikuangxywh[3]+3)*i+5,0);
			//画购买
			g.drawString("购买", caikuangxywh[0]+caibuttonkuangxywh[0]+(caibuttonkuangxywh[2]-sysFont.stringWidth("购买"))/2, caikuangxywh[1]+(caikuangxywh[3]+3)*i+caibuttonkuangxywh[1]+(caibuttonkuangxywh[3]- sysFont.getHeight())/2,0);
			//画单价
			g.setColor(0xc23110);
			g.drawString("单价", caikuangxywh[0]+zijiangex, caikuangxywh[1]+(caikuangxywh[3]+3)*i+(caismallkuangwh[1]- sysFont.getHeight())/2,0);
			//画余量
			g.drawString("余量", caikuangxywh[0]+zijiangex, caikuangxywh[1]+(caikuangxywh[3]+3)*i+30+(caismallkuangwh[1]- sysFont.getHeight())/2,0);
			//画单价钱
			g.setColor(0xffffff);
			g.drawString(String.valueOf(caiDanJia[i]), caikuangxywh[0]+kuangjiangex+caismallkuangwh[0]-8, caikuangxywh[1]+(caikuangxywh[3]+3)*i+(caismallkuangwh[1]- sysFont.getHeight())/2,24);
			//画余量
			g.drawString("x "+caiNumArray[i], caikuangxywh[0]+kuangjiangex +caismallkuangwh[0]-8, caikuangxywh[1]+(caikuangxywh[3]+3)*i+30+(caismallkuangwh[1]- sysFont.getHeight())/2,24);
			//画钱图标
			g.drawImage(qiantu,caikuangxywh[0]+kuangjiangex+5, caikuangxywh[1]+(caikuangxywh[3]+3)*i+(caismallkuangwh[1]-qiantu.getHeight())/2, 0);
			
		}
		if(maiCaiFlag){
			//购买提示面板
			//画大框
			drawBigKuang(g, maicaikuangxywh);
			g.setColor(0xffffff);
			//画数量
			g.drawString("数量:", maicaikuangxywh[0]+maicaikuangxywh[2]/2-100, maicaikuangxywh[1]+50, 0);
			
			//三角形								
		    int x=maicaikuangxywh[0]+maicaikuangxywh[2]/2-2;
		    int y=maicaikuangxywh[1]+50+2;
		    int y2=y+ sysFont.getHeight()-4;
		    int tipGap=30;
		    g.fillTriangle(x-20,y-10, x-20, y2+10, x-tipGap-8, (y+y2)/2);
		    x=maicaikuangxywh[0]+maicaikuangxywh[2]/2+40;
		    y=maicaikuangxywh[1]+50+2;
		    y2=y+ sysFont.getHeight()-4;
		    g.fillTriangle(x+20,y-10, x+20, y2+10, x+tipGap+8, (y+y2)/2);
			g.drawString(String.valueOf(caitempnum), maicaikuangxywh[0]+maicaikuangxywh[2]/2+(40- sysFont.stringWidth(String.valueOf(caitempnum)))/2, maicaikuangxywh[1]+50, 0);
			
			g.drawString("总价:", maicaikuangxywh[0]+maicaikuangxywh[2]/2-100, maicaikuangxywh[1]+50+40, 0);
			g.drawString(String.valueOf(caitempqian), maicaikuangxywh[0]+maicaikuangxywh[2]/2, maicaikuangxywh[1]+50+40, 0);
			//下面2键
			// 返回 is the right soft key (-1) and 确定 the left (-2), as shiCaiInput asks
			drawBotBut(g, maicaitwobuttonxyindex[1][0], maicaitwobuttonxyindex[1][1], maicaitwobuttonxyindex[1][2], 0);
			drawBotBut(g, maicaitwobuttonxyindex[0][0], maicaitwobuttonxyindex[0][1], maicaitwobuttonxyindex[0][2], 1);
		}else{
			//离开键
			drawBotBut(g,twobuttonxyindex[1][0], twobuttonxyindex[1][1], twobuttonxyindex[1][2],0);
			//菜单键
			drawBotBut(g,twobuttonxyindex[0][0], twobuttonxyindex[0][1], twobuttonxyindex[0][2],1);		
		}  
	}

	/**
	 * Draws state 45: the scene, the event dialogue or choice list for the current eventSta, and
	 * the fight animation for the outcomes of events 8 and 13.
	 */
	private void drawShiJian(Graphics g) {
		drawMap(g,baiFlag);
		for (int i = 0; i < paintVector.size(); i++) {
			((Scene) paintVector.elementAt(i)).paint(g,mapScreenX,mapScreenY);
		}
		
		for (int i = 0; i < eventVector.size(); i++) {
			Action action=(Action) eventVector.elementAt(i);
			// The icon is drawn only for actions with type 1, energy 1 and sprite task 8. It is
			// placed 25 pixels left of and 50 pixels above the projected tile.
			if(action.type==1&&action.energy==1&&action.sprite.task==8){
				int mapX=(action.target.posX+2)*16;
				int mapY=(action.target.posY+1)*16;
				int x=mapX+mapY+mapScreenX;
				int y=-(mapX-mapY)/2+mapScreenY;
				myDrawImage(g, action.source.smallIcon, 0, 0, 20, 20, 0, x-25, y-50, 0);
			}
		}
		drawTimeRenQian(g);
		
		if(eventSta==0||eventSta==2||eventSta==3||eventSta==4){
			SMALL_BUTTON_SITE=-1;
		}
		if((eventSta==2||eventSta==3||eventSta==4)){
			if(baoandajia!=null&&((nowEvent.code==8&&nowEvent.stageIndex==2)||(nowEvent.code==13&&nowEvent.stageIndex==0))){
				// The fight is drawn at the entrance cell (startCol + 2, startRow - 1), projected
				// like the table icons.
				int mapX=(myMap.startCol+2)*16+(myMap.startRow-1)*16;
				int mapY=-((myMap.startCol+2)*16-(myMap.startRow-1)*16)/2;
				baoandajia.paint(g, mapX+mapScreenX, mapY+mapScreenY, 0);
				baoandajia.advance();
			}
		}
		switch(eventSta){
		// Phase 0: with a portrait, the text goes in the brown talk box above the panel. Without
		// one, the player's bubble rises from the bottom and grows with the line count.
		case  0:
			//画对话
			if(shijiantouxiang!=null){
				
				//画大框
				drawBigKuang(g, shijianbigkuangxywh);
				//画头像
				myDrawImage(g, shijiantouxiang, 0, 0, shijiantouxiang.getWidth(), 
						shijiantouxiang.getHeight(), 0, shijiantouxiangmbxy[0]-shijiantouxiang.getWidth()/2,
						shijiantouxiangmbxy[1]-shijiantouxiang.getHeight(), 0);
				drawTalkKuang(g, shijiantalkkuanglbxyw[0], shijiantalkkuanglbxyw[1]-duihuakuangHeight, shijiantalkkuanglbxyw[2], duihuakuangHeight);
				//画文字
				g.setColor(0x000000);
				for (int i = 0; i < duihuaVector.size(); i++) {
					g.drawString((String)duihuaVector.elementAt(i), shijiantalkkuanglbxyw[0]+10, shijiantalkkuanglbxyw[1]-duihuakuangHeight+15+wordHeight*i, 0);
				}
				//还有后续对话时画角标
				if(huanow<nowEvent.singleCount-1){
					drawJiao(g, shijiantalkkuanglbxyw[0]+shijiantalkkuanglbxyw[2]-25,shijiantalkkuanglbxyw[1]-15);				
				}
			}else{
				int x=4;
				int y=screenHeight-(duihuaVector.size()*wordHeight+30)-8;
				int w=shijianbigkuangxywh[2]-8;
				int h=duihuaVector.size()*wordHeight+30;
				drawPlayerSay(g, x, y, w, h);
				//画文字
				g.setColor(0xffffff);
				for (int i = 0; i < duihuaVector.size(); i++) {
					g.drawString((String)duihuaVector.elementAt(i), x+10, y+15+wordHeight*i, 0);
				}
				//还有后续对话时画角标
				if(huanow<nowEvent.singleCount-1){
					drawJiao(g, x+w-25,y+h-15);				
				}
			}
			
			break;
		case 1:
			//画选项
			drawBigKuang(g, shijianbigkuangxywh);
			myDrawImage(g, nowEvent.lastImage, 0, 0, nowEvent.lastImage.getWidth(), nowEvent.lastImage.getHeight(),
					0, shijiantouxiangmbxy[0]-nowEvent.lastImage.getWidth()/2, shijiantouxiangmbxy[1]-nowEvent.lastImage.getHeight(), 0);
			for (int i = 0; i < nowEvent.slotCount; i++) {
				// For "B3" events with no group-5 staff, option 2 is drawn in the disabled style;
				// shiJianInput stops the cursor before it.
				if(nowEvent.tag.equals("B3")&&MenuItem.counts[5]==0&&i==2){
					drawButton_0(g, shijianbuttonkuangxywh[0], shijianbuttonkuangxywh[1]+(shijianbuttonkuangxywh[3]+1)*i, shijianbuttonkuangxywh[2], shijianbuttonkuangxywh[3], 2);
					SMALL_BUTTON_SITE=2;
				}else{
					drawButton_0(g, shijianbuttonkuangxywh[0], shijianbuttonkuangxywh[1]+(shijianbuttonkuangxywh[3]+1)*i, shijianbuttonkuangxywh[2], shijianbuttonkuangxywh[3], shijianSelect==i?0:1);
					SMALL_BUTTON_SITE=3;
				}
				g.setColor(0xffffff);
				g.drawString(nowEvent.slotTitles[i], shijianbuttonkuangxywh[0]+10, shijianbuttonkuangxywh[1]+(shijianbuttonkuangxywh[3]+1)*i+
						(shijianbuttonkuangxywh[3]- sysFont.getHeight())/2, 0);
			}
			break;
		case 4:
			
			break;
		default:
			if(shijiantouxiang!=null){
				drawBigKuang(g, shijianbigkuangxywh);
				myDrawImage(g, shijiantouxiang, 0, 0, shijiantouxiang.getWidth(), 
						shijiantouxiang.getHeight(), 0, shijiantouxiangmbxy[0]-shijiantouxiang.getWidth()/2,
						shijiantouxiangmbxy[1]-shijiantouxiang.getHeight(), 0);
				drawTalkKuang(g, shijiantalkkuanglbxyw[0], shijiantalkkuanglbxyw[1]-duihuakuangHeight, shijiantalkkuanglbxyw[2], duihuakuangHeight);
				//画文字
				g.setColor(0x000000);
				for (int i = 0; i < duihuaVector.size(); i++) {
					g.drawString((String)duihuaVector.elementAt(i), shijiantalkkuanglbxyw[0]+10, shijiantalkkuanglbxyw[1]-duihuakuangHeight+15+wordHeight*i, 0);
				}
				//还有后续对话时画角标
				if(huanow<nowEvent.itemCount-1){
					drawJiao(g, shijiantalkkuanglbxyw[0]+shijiantalkkuanglbxyw[2]-25,shijiantalkkuanglbxyw[1]-15);				
				}
			}else{
				int x=4;
				int y=screenHeight-(duihuaVector.size()*wordHeight+30)-8;
				int w=shijianbigkuangxywh[2]-8;
				int h=duihuaVector.size()*wordHeight+30;
				drawPlayerSay(g, x, y, w, h);
				//画文字
				g.setColor(0xffffff);
				for (int i = 0; i < duihuaVector.size(); i++) {
					g.drawString((String)duihuaVector.elementAt(i), x+10, y+15+wordHeight*i, 0);
				}
				//还有后续对话时画角标
				if(huanow<nowEvent.singleCount-1){
					drawJiao(g, x+w-25,y+h-15);				
				}
			}
			
			break;
		}
	} 

	/**
	 * Small two-layer box for the price and stock figures.
	 */
	private void drawSmallKuang(Graphics g, int x, int y, int w, int h) {
		g.setColor(0xffe3f0f7);
		g.fillRoundRect(x, y, w, h,10,10);
		g.setColor(0x0e92ce);
		g.fillRoundRect(x+1, y+1, w-2, h-2, 10, 10);
	}
	
	/**
	 * Talk box with its tail image 67 px in, hanging below the bottom edge.
	 */
	private void drawTalkKuang(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x8b5602);
		g.fillRoundRect(x, y, w, h,12,12);
		g.setColor(0xfae6cc);
		g.fillRoundRect(x+2, y+2, w-4, h-4, 12, 12);	
		myDrawImage(g, talkkuangjian, 0, 0, 42, 31, 0, x+67, y+h-5, 0);
	}
	private void drawTest2(Graphics g) {
	}
	/**
	 * HUD: the HH:MM clock, the popularity bar with its "value:target" figure, and the money
	 * figure right-aligned at 628.
	 */
	private void drawTimeRenQian(Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(timedi,timekuangxy[0],timekuangxy[1],0);
		g.drawImage(timetu,timekuangxy[0],timekuangxy[1],0);
		// shiZhen % 24 keeps the hour to two digits; the colon comes from column 120 of the same
		// strip.
		drawNum(g, shiZhen%24, timekuangxy[0]+33, timekuangxy[1]+2);
		myDrawImage(g,timenum,120,0,12,15, 0, timekuangxy[0]+33+24, timekuangxy[1]+2, 0);
		drawNum(g, fenZhen, timekuangxy[0]+33+34, timekuangxy[1]+2);
		//画人气面板
		g.drawImage(timedi,renqikuangxy[0],renqikuangxy[1],0);
		g.drawImage(renqitu,renqikuangxy[0],renqikuangxy[1]+2,0);
		myDrawImage(g, renqitiao, 0, 0,72, 11, 0, renqikuangxy[0]+20, renqikuangxy[1]+6, 0);
		// Popularity bar width is renqi * 72 / target; 250 of 500 gives 36 px.
		myDrawImage(g, renqitiao, 0, 11,renqi*72/guoGuanShuZhi[dengJi][1], 11,0, renqikuangxy[0]+20, renqikuangxy[1]+6, 0);
		//画标记
		myDrawImage(g, OJian, 0, 0,43, 28, 0, renqikuangxy[0]+8, renqikuangxy[1]+34, 0);
		//画人气
		char []digits =(renqi+":"+guoGuanShuZhi[dengJi][1]).toCharArray();
		// Each character maps to a 5 px cell of rqnum. ':' (code 58) lands in cell 10, and the
		// text is right-aligned to end at x + 87.
		for (int j = 0; j < digits.length; j++) {
			myDrawImage(g, rqnum, (digits[j]-48)*5, 0, 5, 9, 0, renqikuangxy[0]+87-(digits.length-j)*5, renqikuangxy[1]+8, 0);
		}
		//画钱
		g.drawImage(qiandi,qiankuangxy[0],qiankuangxy[1],0);
		g.drawImage(qiantu,qiankuangxy[0]+3,qiankuangxy[1]+3,0);
		drawNum1(g, money, qiankuangxy[0]+3+128,qiankuangxy[1]+8);
	}
	
 

//游戏中UI页面

//研发面板
    private void drawYanFa(Graphics g) {
      for (int i = 0; i < paintVector.size(); i++) {
        Scene scene = (Scene) paintVector.elementAt(i);
        scene.paint(g, mapScreenX, mapScreenY);
      }
      drawTimeRenQian(g);
      //画框框
      drawBigKuang(g, yanfabigkuangxywh);
      //画招牌标签
      myDrawImage(g, uizi, 0, 13 * 2, 20 * 4, 13 * 2, 0,
                  yanfabigkuangxywh[0] +
                  ( (yanfabigkuangxywh[2] - 20 * 4) / 2),
                  yanfabigkuangxywh[1] - 13 * 1, 0); //标签

      //画招牌层
      if (caiUI == null) {
          caiUI = new SpriteWrapper("/U_06");
      }
      //设置触摸区域
      ButtonDrawer.addTouchArea((byte) 2, 165, 101, 85, 70);
      ButtonDrawer.addTouchArea((byte) 3, 462, 101, 85, 70);
      ButtonDrawer.addTouchArea((byte) 4, 53, 47, 96, 50);
      ButtonDrawer.addTouchArea((byte) 5, 53, 97, 96, 50);
      ButtonDrawer.addTouchArea((byte) 6, 53, 147, 96, 50);
      ButtonDrawer.addTouchArea((byte) 7, 53, 197, 96, 50);
      ButtonDrawer.addTouchArea((byte) 8, 53, 247, 96, 50);
      //按标签切换面板帧
      caiUI.sprite.setAction(yanfaLabel + 9, 0);
      caiUI.draw(g,screenWidth/2,screenHeight/2);
      //菜
      for (int i = yanfaSelect; i < yanfaSelect + 1; i++) {
        CaiData dish = (CaiData) CaiData.all.elementAt(i);
        int j = i - yanfaSelect;
        SMALL_BUTTON_SITE = 0; //一定要写
        myDrawImage(g, dish.icon, 0, 0, 190 / 2, 68, 0,
                    yanfacaikuangxywh[0] + 6,
                    yanfacaikuangxywh[1] + (yanfacaikuangxywh[3] + 3) * j + 3 + 10, 0);
        g.setColor(0x0);
        g.drawString(dish.label, yanfamingkuangxywh[0]
                     - dish.label.length() * 3, yanfamingkuangxywh[1], 0);
        String strshengji;
        int shengjiyi;
        // Dishes below level 4 show the upgrade text, and the dish matching CaiData.instance gets the
        // in-progress variant. Level 4 and above shows the alternate text and the strip 19 px
        // lower.
        if (dish.level < 4) {
          if (CaiData.instance != null && dish.itemId == CaiData.instance.itemId) {
            strshengji = "\u5347\u7ea7\u4e2d";
            shengjiyi = 0;
          }
          else {
            strshengji = "\u5347\u7ea7";
            shengjiyi = 0;
          }
        }
        else {
          strshengji = "\u5df2\u6ee1\u7ea7";
          shengjiyi = 19;
        }
        g.drawString(strshengji,
                     yanfamingkuangxywh[2] - strshengji.length() * 3,
                     yanfamingkuangxywh[3], 0);
        // The status button image is loaded the first time it is needed; on failure it stays null
        // and the error is printed.
        if (ui_04 == null) {
          try {
            ui_04 = Image.createImage("/U_04.png");
          }
          catch (IOException ex) {
            System.out.println("error~");
          }
        }
        g.setClip(shengjikuangxywh[0], shengjikuangxywh[1],
                  shengjikuangxywh[2], shengjikuangxywh[3]);
        // The clip shows one 19 px band of the image; shengjiyi 19 picks the lower band for maxed
        // dishes.
        g.drawImage(ui_04,
                    shengjikuangxywh[0],
                    shengjikuangxywh[1] - shengjiyi, 0);

        g.setClip(0, 0, screenWidth, screenHeight);
        yanfaXinxiY = 2;
        g.drawString("\u5355\u4ef7", yanfaxinxikuangxywh[0],
                      yanfaxinxikuangxywh[1], 0);
        drawNumber(g, dish.percentA,
                   yanfaxinxikuangxywh[0] + yanfaxinxikuangxywh[2] +
                   qiantu.getWidth() + 15,
                   yanfaxinxikuangxywh[1]);
        g.drawString("\u7b49\u7ea7", yanfaxinxikuangxywh[0],
                     yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3] * 2 + 12 +
                     yanfaXinxiY * 2, 0);
        // One star per level: level + 1 stars, up to 5 at level 4.
        int len = dish.level + 1;
        for (int k = 0; k < len; k++) {
          g.drawImage(star, yanfaxinxikuangxywh[0] +
                      yanfaxinxikuangxywh[2] + 28 + k * 12,
                      yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3] * 2 +
                      15 + yanfaXinxiY * 2, Graphics.TOP | Graphics.RIGHT);
        }
        g.drawString("\u6750\u6599", yanfaxinxikuangxywh[0],
                     yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3] + 6 +
                     yanfaXinxiY, 0);

        int p = yanfaxinxikuangxywh[0] + yanfakuangjiangex +
            yanfacaismallkuangwh[0] + 3;
        // Ingredients are laid out right to left, from k = 3 down to 0, skipping those not needed;
        // p moves left by the number's width plus 25 for each one drawn.
        for (int k = 3; k >= 0; k--) {
          if (dish.pieces[k] != 0) {
            drawNumber(g, dish.pieces[k],
                         p -
                         String.valueOf(dish.pieces[k]).length() * 8 + 10,
                         yanfaxinxikuangxywh[1] +
                         (yanfaxinxikuangxywh[3] + 3) * j +
                         (yanfacaismallkuangwh[1] + 1) +
                         (yanfacaismallkuangwh[1] - sysFont.getHeight()) / 2 -
                         12 + yanfaXinxiY);

          p = p - sysFont.stringWidth(String.valueOf(dish.pieces[k])) - 25;
          myDrawImage(g,
                      shicaismall,
                      0, k * 16, 16, 16, 0,
                      p + 20, yanfaXinxiY +
                         yanfaxinxikuangxywh[1] +
                         (yanfaxinxikuangxywh[3] + 3) * j +
                         (yanfacaismallkuangwh[1] + 1) - 7,
                         0);
          }
        }
      }
      int yanfapage;
      // Page count of the tab from CaiData.countTier; nowNum is the position within it.
      yanfapage = CaiData.countTier(yanfaLabel);
      String pageyanfa = String.valueOf(nowNum + 1) + "/" +
          String.valueOf(yanfapage);
      g.drawString(pageyanfa,
                   yanfabigkuangxywh[0] +
                   ( (yanfabigkuangxywh[2] - sysFont.stringWidth(pageyanfa)) /
                    2),
                   yanfabigkuangxywh[1] + yanfabigkuangxywh[3] - wordHeight, 0);
      drawBotBut(g, yanfatwobuttonxyindex[1][0], yanfatwobuttonxyindex[1][1],
                 yanfatwobuttonxyindex[1][2], 0);
      drawBotBut(g, yanfatwobuttonxyindex[0][0], yanfatwobuttonxyindex[0][1],
                 yanfatwobuttonxyindex[0][2], 1);
      drawYanFaTiao(g);
      if (yanfaTiShiFlag == 1) {
        SMALL_BUTTON_SITE = 0;
        // The option popup opens to the left of the dish box: x = 300 - 80 = 220.
        int x1 = yanfacaikuangxywh[0] - erjikuangwh[0] / 2;
        int y1 = yanfacaikuangxywh[1] + 20;
        drawCaiKuang(g, x1, y1,
                     erjikuangwh[0] + 4, (erjikuangwh[1] + 2) * yanfatishistring.length + 2, 1);
        for (int s = 0; s < yanfatishistring.length; s++) {
          drawButton_1(g, x1 + 2, y1 + 2 + (erjikuangwh[1] + 1) * s,
                       erjikuangwh[0], erjikuangwh[1], (s == erjiSelect) ? 0 : 1);
          g.setColor(0xffffff);
          g.drawString(yanfatishistring[s],
                       x1 + 2 +
                       ( (erjikuangwh[0] - sysFont.stringWidth(yanfatishistring[s])) /
                        2),
                       y1 + 5 + (erjikuangwh[1] + 1) * s +
                       (erjikuangwh[1] - sysFont.getHeight()) / 2, 0);
        }
      }
      if (yanfajinbiTiShiFlag || yanfaTiShiFlag == 2) {
        drawMsg(g);
      }
    }

  //研发进度条
  private void drawYanFaTiao(Graphics g) {
      if (CaiData.instance != null) {
        myDrawImage(g, yanfatu, 0, 0, 16, 14, 0, yanfatuxy[0], yanfatuxy[1], 0);
        myDrawImage(g, yanfatiao, 0, 0, 46, 7, 0, yanfatiaoxy[0], yanfatiaoxy[1], 0);
        // The second strip, from row 7 of the image, shrinks as pendingCount grows. For example,
        // with pendingCount 23 and totalCount 46 it is 46 - 23*46/46 = 23 px wide. Multiplying
        // before dividing keeps the integer result exact. totalCount must not be 0.
        myDrawImage(g, yanfatiao, 0, 7, 46 - CaiData.pendingCount * 46 / CaiData.totalCount, 7, 0,
                    yanfatiaoxy[0], yanfatiaoxy[1], 0);
      }
  }

/**
 * Tutorial dialogue. If playerSay is set, the player's lines go in a bottom bubble whose height
 * fits the lines on this page (lines * wordHeight + 30). Otherwise the guide's portrait panel is
 * used. Both show the lines of page huanowpage, hang lines per page.
 */
private void drawYanShi(Graphics g) {
    if (playerSay) { //绘制玩家对话
        int talkHeight = wordHeight * ( (huanowpage * hang + hang > yanshiduihuaVector.size() ?
                                         yanshiduihuaVector.size() : huanowpage * hang + hang) - huanowpage * hang) + 30;
        int fangkuang_height = screenHeight - talkHeight - 18;
        drawPlayerSay(g, 4, fangkuang_height, shijianbigkuangxywh[2] - 8,
                      talkHeight);
        g.setColor(0xffffff);
        for (int i = huanowpage * hang;
             i < huanowpage * hang + hang && i < yanshiduihuaVector.size(); i++) {
            g.drawString( (String) yanshiduihuaVector.elementAt(i),
                         4 + wordWidth,
                         fangkuang_height + 15 +
                         (i - huanowpage * hang) * wordHeight, 0);
          }
      }
      else {
        drawBigKuang(g, shijianbigkuangxywh);
        myDrawImage(g, yanshiTouXiang, 0, 0,
                    yanshiTouXiang.getWidth(),
                    yanshiTouXiang.getHeight(), 0,
                    shijiantouxiangmbxy[0] - yanshiTouXiang.getWidth() / 2,
                    shijiantouxiangmbxy[1] - yanshiTouXiang.getHeight(), 0);
        g.setColor(0xffffff);
        for (int i = huanowpage * hang;
             i < huanowpage * hang + hang && i < yanshiduihuaVector.size(); i++) {
            g.drawString( (String) yanshiduihuaVector.elementAt(i),
                         yanshitalkxywh[0],
                         yanshitalkxywh[1] + 5 +
                         (i - huanowpage * hang) * wordHeight, 0);
          }
      }

  }
  /**
   * 员工面板
   * @param g Graphics
   */
private void drawYuanGong(Graphics g) {
      drawMap(g, false);
      for (int i = 0; i < paintVector.size(); i++) {
        Scene scene = (Scene) paintVector.elementAt(i);
        scene.paint(g, mapScreenX, mapScreenY);
      }
      //设置触摸区域
      ButtonDrawer.addTouchArea((byte) 2, 205, 175, 70, 60);
      ButtonDrawer.addTouchArea((byte) 3, 435, 175, 70, 60);



      // Touch areas 4 to 9 are the six tabs, 45 px apart; 10 is the hire/fire button.
      ButtonDrawer.addTouchArea((byte) 4, 59, 48, 90, 45); //员工选中区域1
      ButtonDrawer.addTouchArea((byte) 5, 59, 93, 90, 45); //员工选中区域2
      ButtonDrawer.addTouchArea((byte) 6, 59, 138, 90, 45); //员工选中区域3
      ButtonDrawer.addTouchArea((byte) 7, 59, 183, 90, 45); //员工选中区域4
      ButtonDrawer.addTouchArea((byte) 8, 59, 228, 90, 45); //员工选中区域5
      ButtonDrawer.addTouchArea((byte) 9, 59, 273, 90, 45); //员工选中区域6

      ButtonDrawer.addTouchArea((byte) 10, 303, 235, 100, 45);

      drawTimeRenQian(g);

      if (yuangongUI == null) {
          yuangongUI = new SpriteWrapper("/U_08");
      }
      yuangongUI.sprite.setAction(yuangongLabel+9,0);
      yuangongUI.draw(g,screenWidth/2,screenHeight/2);
      for (int i = yuangongSelect; i < yuangongSelect + 1; i++) {
        MenuItem staff = (MenuItem) MenuItem.allItems.elementAt(i);
        int j = i-yuangongSelect;
        PageSelect = yuangongSelect - yuangongBegin;
        SMALL_BUTTON_SITE = 0; //一定要写
        g.setColor(0x0);
        g.drawString(staff.label, yuangongnamekuangxywh[0]
                     - staff.label.length() * 3, yuangongnamekuangxywh[1], 0);

        g.drawString(MenuItem.roleNames[staff.group], yuangongzhiyekuangxywh[0]
                     - MenuItem.roleNames[staff.group].length() * 3,
                     yuangongzhiyekuangxywh[1], 0);
        //头像显示
        myDrawImage(g, MenuItem.images[staff.group][staff.variant], 0, 0,
                  MenuItem.images[staff.group][staff.variant].getWidth(), MenuItem.images[staff.group][staff.variant].getHeight(), 0,
                    yuangongcaikuangxywh[0] + 8,
                    yuangongcaikuangxywh[1]
                    + (yuangongcaikuangxywh[3] + 3) * j + 3, 0);



        int offset = 0;

        //雇用选项
        if (staff.selected) {
          offset = yuangongguyongkuangxywh[3];
          guOrJie = "\u662f\u5426\u89e3\u96c7:" + MenuItem.roleNames[staff.group] + "-" + staff.label +
              "?";
        }
        else {
          offset = 0;
          guOrJie = "\u662f\u5426\u96c7\u4f63:" + MenuItem.roleNames[staff.group] + "-" + staff.label +
              "?";
        }
        if (ui_02 == null) {
          try {
            ui_02 = Image.createImage("/U_02.png");
          }
          catch (IOException ex) {
            System.out.println("error~");
          }
        }
      g.setClip(yuangongguyongkuangxywh[0], yuangongguyongkuangxywh[1], yuangongguyongkuangxywh[2], yuangongguyongkuangxywh[3]);
      g.drawImage(ui_02, yuangongguyongkuangxywh[0],
                  yuangongguyongkuangxywh[1] - offset, 0);
      g.setClip(0, 0, screenWidth, screenHeight);

        drawNumber(g,staff.count,
                   yuangongcaikuangxywh[0] + yuangongkuangjiangex +
                   yuangongcaismallkuangwh[0] - 4 - 100,
                   yuangongcaikuangxywh[1] +
                   (yuangongcaikuangxywh[3] + 3) * j +
                   (yuangongcaismallkuangwh[1] - sysFont.getHeight()) / 2 + 2 -
                   yuangongkuangjiangey );

        drawNumber(g,staff.level,
                yuangongcaikuangxywh[0] + yuangongkuangjiangex +
                yuangongcaismallkuangwh[0] - 4 - 100,
                yuangongcaikuangxywh[1] + (yuangongcaikuangxywh[3] + 3) * j +
                yuangongcaismallkuangwh[1] +
                (yuangongcaismallkuangwh[1] - sysFont.getHeight()) / 2 + 2 -
                yuangongkuangjiangey);



        int pingci, shendu;
        pingci = yuangongcaikuangxywh[0] + yuangongkuangjiangex +
            yuangongcaismallkuangwh[0] + 4;
        shendu = yuangongcaikuangxywh[1] + (yuangongcaikuangxywh[3] + 3) * j +
            yuangongcaismallkuangwh[1] * 2 + 8;
        // Popularity this hire brings: level / 1000 + count / 10, the same formula guNewYuanGong
        // applies; level 3000 with count 45 gives 7.
        renqiZZ = staff.level / 1000 + staff.count / 10;
        drawNumber(g,renqiZZ,pingci - 12 - 95,shendu- yuangongkuangjiangey);

      }
      // Tabs 3 and 4 show one page more and one page less than their group counts, matching the
      // right-arrow limits in yuanGongInput.
      switch (yuangongLabel) {
        case 3:
          jiaozhu = String.valueOf(nowNum + 1) + "/"
              + String.valueOf(MenuItem.countGroup(yuangongLabel) + 1);
          break;
        case 4:
          jiaozhu = String.valueOf(nowNum + 1) + "/"
              + String.valueOf(MenuItem.countGroup(yuangongLabel) - 1);
          break;
        default:
          jiaozhu = String.valueOf(nowNum + 1) + "/"
              + String.valueOf(MenuItem.countGroup(yuangongLabel));
          break;
      }
      g.drawString(jiaozhu,
                   yuangongbigkuangxywh[0] +
                   ( (yuangongbigkuangxywh[2] - sysFont.stringWidth(jiaozhu)) /
                    2),
                   yuangongbigkuangxywh[1] + yuangongbigkuangxywh[3] -
                   wordHeight + 5, 0);
      drawBotBut(g, yanfatwobuttonxyindex[1][0], yanfatwobuttonxyindex[1][1],
                 yanfatwobuttonxyindex[1][2], 0);
      drawBotBut(g, yanfatwobuttonxyindex[0][0], yanfatwobuttonxyindex[0][1],
                 yanfatwobuttonxyindex[0][2], 1);
      //雇佣
      if (guyongTiShiFlag) {
        SMALL_BUTTON_SITE = 0;
        //雇佣提示框
        int x1 = (yuangongcaikuangxywh[0] - erjikuangwh[0]) / 2 + 60;
        int y1 = yuangongcaikuangxywh[1] + 40;
        drawCaiKuang(g, x1, y1,
                     erjikuangwh[0] + 4, (erjikuangwh[1] + 2) * guyongstring.length + 2, 1);
        for (int s = 0; s < guyongstring.length; s++) {
          drawButton_1(g, x1 + 2, y1 + 2 + (erjikuangwh[1] + 1) * s,
                       erjikuangwh[0], erjikuangwh[1], (s == erjiSelect) ? 0 : 1);
          g.setColor(0xffffff);
          g.drawString(guyongstring[s],
                       x1 + 2 +
                       ( (erjikuangwh[0] - sysFont.stringWidth(guyongstring[s])) /
                        2),
                       y1 + 3 + (erjikuangwh[1] + 1) * s +
                       (erjikuangwh[1] - sysFont.getHeight()) / 2, 0);
        }
      }
      if (jieguTiShiFlag) {
        SMALL_BUTTON_SITE = 0;
        //解雇提示框
        int x1 = (yuangongcaikuangxywh[0] - erjikuangwh[0]) / 2 + 60;
        int y1 = yuangongcaikuangxywh[1] + 40;
        drawCaiKuang(g, x1, y1,
                     erjikuangwh[0] + 4, (erjikuangwh[1] + 2) * jiegustring.length + 2, 1);
        for (int s = 0; s < jiegustring.length; s++) {
          drawButton_1(g, x1 + 2, y1 + 2 + (erjikuangwh[1] + 1) * s,
                       erjikuangwh[0], erjikuangwh[1], (s == erjiSelect) ? 0 : 1);
          g.setColor(0xffffff);
          g.drawString(jiegustring[s],
                       x1 + 2 +
                       ( (erjikuangwh[0] - sysFont.stringWidth(jiegustring[s])) /
                        2),
                       y1 + 3 + (erjikuangwh[1] + 1) * s +
                       (erjikuangwh[1] - sysFont.getHeight()) / 2, 0);
        }

      }
      if (kaiguanTiShi) { //员工开关提示
        drawMsg(g);
      }
    }


/**
 * Screen for more games: a picture with confirm and exit labels and corner touch areas.
 */
private void drawmoregame(Graphics g) {
      //更多游戏
      ButtonDrawer.addTouchArea(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
      ButtonDrawer.addTouchArea(0, screenHeight - 40, 40, 40, GameState, 1);
      brushScreen(0,g);
      g.drawImage(last,screenWidth / 2, screenHeight / 2, 3);
      g.setColor(0xffffff);
      g.drawString("\u786e\u8ba4", 2, screenHeight - 2, 36);
      g.drawString("\u9000\u51fa", screenWidth-2, screenHeight-2, 40);
  }
/**
     * 按宽度和'|'把文字分行，并按高度计算页数
     */
    final void duanxinduihuaChuLi(String msg, int w, int h) {
        duanxinduihuaVector = null;
        duanxinduihuaVector = new Vector();
        duanxinduihuaVector.removeAllElements();
        StringBuffer tempString = new StringBuffer();
        for (int i = 0; i < msg.length(); i++) {
            // A character is appended while the line is still within one glyph of the limit. A '|'
            // or a full line closes the line; the '|' itself is dropped, and any other character
            // starts the next line.
            if (sysFont.stringWidth(tempString.toString()) <= w - wordWidth &&
                msg.charAt(i) != '|') {
                tempString.append(msg.charAt(i));
            }
            else {
                duanxinduihuaVector.addElement(tempString.toString());
                tempString.delete(0, tempString.toString().length());
                if (msg.charAt(i) != '|') {
                    tempString.append(msg.charAt(i));
                }
            }
        }
        duanxinduihuaVector.addElement(tempString.toString());
        duanxinhang = h / wordHeight;
        duanxinhuapage = duanxinduihuaVector.size() / duanxinhang + 1;
        if (duanxinduihuaVector.size() % duanxinhang == 0) {
            duanxinhuapage--;
        }
        duanxinhuanowpage = 0;
    }

	/**
	 * Wraps event dialogue into duihuaVector for a box 20 px narrower than kuangWidth. It also
	 * sets duihuakuangHeight to lines * wordHeight + 30, which the event screen uses to size its
	 * talk box.
	 */
	private void duihuaChuLi(String source,int kuangWidth) {
		
		int duihuakuangWidth = kuangWidth - 20;
		int len = 0;
		
		duihuaVector = null;
		hang = 0;
		duihuaVector = new Vector();
		duihuaVector.removeAllElements();
		StringBuffer line = new StringBuffer();
		
		for(int i = 0;i<source.length(); i++){
			len = wordWidth;
			if((sysFont.stringWidth(line.toString())) <= (duihuakuangWidth-len)&&source.charAt(i)!='|'){
				line.append(source.charAt(i));
			}else{
				duihuaVector.addElement(line.toString());
				line.delete(0, line.toString().length());
				if(source.charAt(i)!='|')
					line.append(source.charAt(i));
			}
		}
		duihuaVector.addElement(line.toString());
		duihuakuangHeight = duihuaVector.size()*wordHeight+30;
	}
	
	/**
	 * Wraps tutorial dialogue 10 px narrower than kuangWidth and pages it by hanghang. With height
	 * 120 and a wordHeight of 20, for example, each page holds 6 lines. Paging restarts at page 0.
	 */
	private void duihuaChuLi(String source,int kuangWidth, int hanghang) {
		
		int duihuakuangWidth = kuangWidth - 10;
		int len = 0;
		yanshiduihuaVector = null;
		hang = 0;
		yanshiduihuaVector = new Vector();
		yanshiduihuaVector.removeAllElements();
		StringBuffer line = new StringBuffer();
		
		for(int i = 0;i<source.length(); i++){
			len = wordWidth;
			if((sysFont.stringWidth(line.toString())) <= (duihuakuangWidth-len)&&source.charAt(i)!='|'){
				line.append(source.charAt(i));
			}else{
				yanshiduihuaVector.addElement(line.toString());
				line.delete(0, line.toString().length());
				if(source.charAt(i)!='|')
					line.append(source.charAt(i));
			}
		}
		yanshiduihuaVector.addElement(line.toString());
		hang = hanghang/wordHeight;
		huapage = yanshiduihuaVector.size()/hang + 1;
		if(yanshiduihuaVector.size()%hang==0)huapage--;
		huanowpage = 0;
		
	}

	/**
	 * Advances every action once, then removes the finished ones and appends the ones created
	 * during the pass. Removal waits for the end so indexes do not shift, and the appended actions
	 * first run on the next frame.
	 */
	private void eventLogic(){
		Action action;
		Action queued;
		
		for (int i = 0; i < eventVector.size(); i++) {
			action = (Action) eventVector.elementAt(i);
			eventlogic(action);
			// energy 2 means finished; energy 0 is waiting and energy 1 in progress.
			if(action.energy==2)eventdeadVector.addElement(action);
		}		
		for (int i = 0; i < eventdeadVector.size(); i++) {
			action = (Action) eventdeadVector.elementAt(i);
			for (int j = 0; j < eventVector.size(); j++) {
				queued = (Action) eventVector.elementAt(j);
				if(action.equals(queued)){
					eventVector.removeElement(queued);
					break;
				}
			}			
		}		
		eventdeadVector.removeAllElements();
		for (int i = 0; i < eventtempVector.size(); i++) {
			eventVector.addElement(eventtempVector.elementAt(i));			
		}		
		eventtempVector.removeAllElements();
	}
	
	/**
	 * Steps one action according to its type: 0 seating, 1 order, 2 cooking, 3 serving, 4 eating
	 * and paying, 5 table cleanup, 6 cash desk, 7 and 8 the cleaner's rounds. limit and count are
	 * per-type timers, and maxEnergy is a patience counter: a warning shows when it is 15, and the
	 * table gives up when it drops below 0.
	 */
	private void eventlogic(Action action){
		Guest people;
		Actor jiaju;
		
		if(action.energy == 2)return;
		switch(action.type){
		// Seating: a table fits when it is kind 5, empty (slot 0, no listeners) and has at least
		// as many seats (count) as the group. Guests are placed at it and an order action starts
		// with 100 frames.
		case 0:
			if(action.energy == 0){
				for (int j = 0; j < jiaJuVector.size(); j++) {
					jiaju = (Actor) jiaJuVector.elementAt(j);
					// Tables are only searched when limit is a multiple of 8, so once every 8
					// frames.
					if(0 == action.limit%8&&jiaju.kind==5&&0==jiaju.slot&&0==jiaju.listeners.size()&&jiaju.count>=action.items.size()){
					
						action.target = jiaju;
						action.target.listeners = action.items;
						for(int f =0;f<action.items.size();f++){
							people = (Guest)action.items.elementAt(f);
							people.place(jiaju.posX, jiaju.posY, 0);
							action.target.guests[f] = people;
						}
						
						Action ack = new Action(1,action.target);
						ack.limit = 100;
						eventtempVector.addElement(ack);
						action.energy = 2;
						action.sprite.showingFood=false;
						dengZuoDaKuan = null;
						break;
					}
				}
				// When limit runs out the group leaves, and the receptionist and the waiting
				// marker are freed.
				action.limit--;
				if(action.limit<0){
					action.energy = 2;
					action.sprite.showingFood=false;
					dengZuoDaKuan = null;
				}
			}
			break;
			
		// Order: the first idle waiter (kind 0, task 0) gets a random dish and walks to a free
		// cell next to the table. The search only runs while limit is 0 or more; after that only
		// patience counts down, with a warning at 15 when there are fewer than 5 waiters.
		case 1:
			if(action.energy == 0){
				action.limit--;
				if(action.limit<0){
					if(MenuItem.counts[0]<5&&action.maxEnergy==15){
						msgBox("服务生太少",GameState,GameState,0,false);
						action.target.showEffect = true;
						action.target.effectFrame = 3; 
					}
					action.maxEnergy--;
					if(action.maxEnergy<0){
						action.target.showEffect = false;
						action.energy = 2;
						action.target.listeners.removeAllElements();
						for(int f =0;f<action.target.guests.length;f++){
							action.target.guests[f] = null;
						}
					}
					break;
				}

				for (int i = 0; i < peopleVector.size(); i++) {
					people = (Guest) peopleVector.elementAt(i);
					
					if(people.kind == 0&&people.task==0){
						
						action.sprite = people;
						action.source = (CaiData) CaiData.all.elementAt(Math.abs(random.nextInt() % CaiData.all
								.size()));
						
						int size = action.target.children.size();
						int ran = Math.abs(random.nextInt() % size);
						Cell c = (Cell) action.target.children.elementAt(ran);
						// If the random cell is blocked, the next neighbour in the list is used
						// instead.
						if(myMap.isBlocked(c.x, c.y)){
							c = (Cell) action.target.children.elementAt(((ran+1) % size));
						}
						people.goTo(c, 1);
						action.energy = 1;
						break;
					}
				}
			}
			else if(action.energy == 1){
				// When the waiter goes idle again: if he reached the cell, cooking starts at the
				// first kitchen (kind 0); otherwise the table is cleared and the order is dropped.
				if(action.sprite.task==0){
					if(action.sprite.posX == action.sprite.destination.x &&action.sprite.posY == action.sprite.destination.y){
						action.energy = 2;
						for (int j = 0; j < jiaJuVector.size(); j++) {
							jiaju = (Actor) jiaJuVector.elementAt(j);
							if(jiaju.kind==0){
								
								Action ack = new Action(2,action.target,action.source,jiaju);

								eventtempVector.addElement(ack);
								break;
							}
						}
					}
					else{
						action.target.listeners.removeAllElements();
						for(int f =0;f<action.target.guests.length;f++){
							action.target.guests[f] = null;
						}
						action.energy = 2;
					}
				}
			}
			break;
		// Cooking: pose 1 means the kitchen has chefs. When the stock covers pieces times the
		// number of guests, it is taken, the kitchen switches to pose 2 for 13 frames and the next
		// chef takes a turn. A shortage or missing chefs run down patience instead.
		case 2:
			if(action.energy == 0){
				if(action.destination.pose==1){
					String checkcai = checkCaiLiao(action.source,action.target.listeners.size());
					
					
					if(checkcai.equals("ok")){
						for (int i = 0; i < caiNumArray.length; i++) {
							caiNumArray[i]= caiNumArray[i] - action.source.pieces[i]*action.target.listeners.size();
						}
						
						action.limit = 12;
						
						action.destination.pose = 2;
						action.energy = 1;
						// facing rotates through the kitchen's chefs, so orders are shared out
						// round-robin.
						action.destination.facing++;
						if(action.destination.facing >= action.destination.listeners.size()){
							action.destination.facing = 0;
						}
						break;
					}
					else{
						if(action.maxEnergy==15){
							action.target.showEffect = true;
							action.target.effectFrame = 3; 
							if(!checkcai.equals("ok")){
								msgBox(checkcai+"食材不足",GameState,GameState,0,false);
							}
						}
						action.maxEnergy--;
						if(action.maxEnergy<0){
							action.target.showEffect = false;
							action.energy = 2;
							action.target.listeners.removeAllElements();
							for(int f =0;f<action.target.guests.length;f++){
								action.target.guests[f] = null;
							}
						}
						break;
					}
				}
				else if(action.destination.pose==0){
					if(action.maxEnergy==15){
						action.target.showEffect = true;
						action.target.effectFrame = 3; 
						msgBox("缺少厨师",GameState,GameState,0,false);
					}
					action.maxEnergy--;
					if(action.maxEnergy<0){
						action.target.showEffect = false;
						action.energy = 2;
						action.target.listeners.removeAllElements();
						for(int f =0;f<action.target.guests.length;f++){
							action.target.guests[f] = null;
						}
					}
				}
			}
			else if(action.energy == 1){
				// After limit 12 counts below 0 (13 frames) the kitchen shows pose 3 and a serving
				// action is queued.
				action.limit--;
				if(action.limit<0){
					action.destination.pose = 3;
					action.energy = 2;

					Action ack = new Action(3,action.target,action.source,action.destination);

					eventtempVector.addElement(ack);
				}
			}
			
			break;
		// Serving: an idle waiter walks to a random cell next to the kitchen (task 7). When he
		// goes idle, the table turns to eating (slot 1) for 45 frames, with count 65 as the wait
		// for payment.
		case 3:
			if(action.energy == 0){
				for (int i = 0; i < peopleVector.size(); i++) {
					people = (Guest) peopleVector.elementAt(i);
					
					if(people.kind == 0&&people.task==0){						
						action.sprite = people;
						action.sprite.table = action.target;
						action.sprite.counter = action.destination;

						int size = action.destination.children.size();
						int ran = Math.abs(random.nextInt() % size);
						people.goTo((Cell) action.destination.children.elementAt(ran), 7);
						action.energy = 1;
						break;
					}
				}
			}
			else if(action.energy == 1){
				if(action.sprite.task==0){
					action.energy = 2;
					action.target.slot = 1;
					action.target.showEffect = true;
					action.target.effectFrame = 0;

					Action ack = new Action(action.target,action.source);
					ack.limit = FPS*3;
					ack.count = ack.limit+20;
					eventtempVector.addElement(ack);
				}
			}
			break;
		// Eating and paying: after the meal the table is slot 2 and the first cash desk (kind 1)
		// is used. A staffed desk (state2 1) gets a payment action and a cleanup in 75 frames.
		// With no cashiers, patience runs down; a slow desk runs down count, and then patience.
		case 4:
			if(action.energy == 0){
				action.limit--;
				if(action.limit<0){
					action.target.showEffect = false;
					action.target.slot = 2;
					for (int j = 0; j < jiaJuVector.size(); j++) {
						jiaju = (Actor) jiaJuVector.elementAt(j);
						if(jiaju.kind==1){
							if(jiaju.listeners.size()>0&&jiaju.state2==1){
								Action ack = new Action(action.target.listeners,action.source,jiaju);
								eventtempVector.addElement(ack);
								Action cleanUp = new Action(5,action.target);
								cleanUp.limit = FPS*5;
								eventtempVector.addElement(cleanUp);
								action.target.listeners.removeAllElements();
								for(int f =0;f<action.target.guests.length;f++){
									action.target.guests[f] = null;
								}
								action.energy = 2;
								break;
							}
							else if(jiaju.listeners.size()==0){
								if(action.maxEnergy==15){
									msgBox("缺少收银员",GameState,GameState,0,false);
									action.target.showEffect = true;
									action.target.effectFrame = 3; 
								}
								action.maxEnergy--;
								if(action.maxEnergy<0){
									action.target.showEffect = false;
									Action cleanUp = new Action(5,action.target);
									cleanUp.limit = FPS*5;
									eventtempVector.addElement(cleanUp);
									action.target.listeners.removeAllElements();
									for(int f =0;f<action.target.guests.length;f++){
										action.target.guests[f] = null;
									}
									action.energy = 2;
								}
							}
						}
					}
					// count is only reduced in frames after the meal has ended, so with count 65
					// the slow-cashier warning comes 66 frames later.
					action.count--;
					if(action.count<0){
						if(action.maxEnergy==15){
							msgBox("收银员收费太慢",GameState,GameState,0,false);
							action.target.showEffect = true;
							action.target.effectFrame = 3; 
						}
						action.maxEnergy--;
						if(action.maxEnergy<0){
							action.target.showEffect = false;
							action.energy = 2;
							action.target.listeners.removeAllElements();
							for(int f =0;f<action.target.guests.length;f++){
								action.target.guests[f] = null;
							}
							Action cleanUp = new Action(5,action.target);
							cleanUp.limit = FPS*5;
							eventtempVector.addElement(cleanUp);
						}
					}
				}
			}
			break;
		// Cleanup: an idle waiter walks to a free cell by the table (task 10); the action ends
		// when he goes idle again.
		case 5:
			if(action.energy == 0){

				for (int i = 0; i < peopleVector.size(); i++) {
					people = (Guest) peopleVector.elementAt(i);
					
					if(people.kind == 0&&people.task==0){
						action.sprite = people;
						action.sprite.table = action.target;
						int size = action.target.children.size();
						int ran = Math.abs(random.nextInt() % size);
						Cell c = (Cell) action.target.children.elementAt(ran);
						if(myMap.isBlocked(c.x, c.y)){
							c = (Cell) action.target.children.elementAt(((ran+1) % size));
						}
						people.goTo(c, 10);
						action.energy = 1;
						break;
					}
				}
			}
			else if(action.energy == 1){
				if(action.sprite.task==0){
					action.energy = 2;
				}
			}
			break;
		// Cash desk: the wait is 100 minus the current cashier's waitTime, so a cashier with 60
		// takes 40 frames. The desk is busy (state2 2) and the next cashier takes the following
		// customer.
		case 6:
			if(action.energy == 0){
				action.limit = 100 - ((Guest)action.path.listeners.elementAt(action.path.facing)).waitTime;
				action.path.state2 = 2;
				action.path.path = action.items;
				int ran = Math.abs(random.nextInt() % action.path.path.size());
				Guest g = (Guest) action.path.path.elementAt(ran);
				action.path.sprite = g;
			
				action.path.showEffect = true;
				action.path.effectFrame = 1; 
				action.energy = 1;
				action.path.facing++;
				if(action.path.facing >= action.path.listeners.size()){
					action.path.facing = 0;
				}
			}
			else if(action.energy == 1){
				// Fifteen frames before paying, the floating income figure appears with percentA
				// times the number of guests.
				if(action.limit==15){
					qianupFlag = true;
					qianupnum = action.source.percentA*action.items.size();
					qianupDelay = 10;
				}
				action.limit--;
				if(action.limit<0){
					// Money is doubled with the double-income purchase. The ledger records the
					// single amount, and each paid table adds 1 popularity.
					if(isShuangBei)
						money = money + action.source.percentA*action.items.size()*2;
					else
						money = money + action.source.percentA*action.items.size();
					arrInfo[2] = arrInfo[2] + action.source.percentA*action.items.size();
					qianupFlag = false;
					qianupnum = 0;
					renqi++;
					action.path.path = null;
					action.path.state2 = 1;
					action.path.showEffect = false;
					action.energy = 2;
				}
			}
			break;
		// Cleaner round: while the cleaner is idle, a wander action is queued; after 6 of them
		// (count 5 going below 0) the round ends. The new action goes straight into eventVector,
		// so the current pass reaches it too.
		case 7:
			if (action.energy == 0 && action.sprite.task == 0) {
				Action ack = new Action(8,action.sprite);
				ack.limit  = action.limit;
				eventVector.addElement(ack);
				action.count--;
				if(action.count<0){
					action.energy = 2;
				}
			}
			break;
		// Wander: a random cell with x from 0 to cols - 4 and y from 3 to rows - 1. If it is free
		// the cleaner walks there (task 10); if it is blocked the action just ends.
		case 8:
			if(action.energy == 0){
				int x = Math.abs(random.nextInt() % (myMap.cols-3));
				int y = Math.abs(random.nextInt() % (myMap.rows-3)) + 3;
				if (!myMap.isBlocked(x,y)) {
					Cell c = new Cell(x, y);
					c.index = 1;
					action.sprite.goTo(c,10);
					action.energy = 1;
				}
				else
					action.energy = 2;
			}
			else if(action.energy == 1&&action.sprite.task==0){
				action.energy = 2;
			}
			break;
		}
	}

	/**
	 * Exit question: the left soft key quits, the right soft key goes back to the main menu.
	 */
	private void exitInput() {
		if (testKeyDown(262144)||ButtonDrawer.isPressed((byte) -2)) {
			midlet.quitApp();
			exitflag = true;
		}
		if (testKeyDown(524288)||ButtonDrawer.isPressed((byte) -1)) {
			GameState = 101;
		}
	}



	/**
	 * Gives every chef (kind 1) to kitchens and every cashier (kind 2) to cash desks as listeners
	 * and takes them off the walking list. pose 1 and state2 1 mark the place as staffed.
	 */
	private void fenPeiGongZuo(){// 分配工作
		
		Guest person;
		Actor jiaju;
		Vector chef= new Vector();
		Vector cashier= new Vector();
		for (int i = 0; i < peopleVector.size(); i++) {
			person = (Guest) peopleVector.elementAt(i);
			if(person.kind==1)
				chef.addElement(person);
			else if(person.kind==2){
				cashier.addElement(person);
			}
		}
		for (int i = 0; i < jiaJuVector.size(); i++) {
			jiaju = (Actor) jiaJuVector.elementAt(i);
			if (jiaju.kind==0){
				for(int m =0;m<chef.size();m++){
					jiaju.listeners.addElement(chef.elementAt(m));
					noactpeopleVector.addElement(chef.elementAt(m));
					peopleVector.removeElement(chef.elementAt(m));
				}
				if(chef.size()>0)jiaju.pose = 1;
			}
			else if (jiaju.kind==1){
				for(int m =0;m<cashier.size();m++){
					jiaju.listeners.addElement(cashier.elementAt(m));
					noactpeopleVector.addElement(cashier.elementAt(m));
					peopleVector.removeElement(cashier.elementAt(m));
				}
				if(cashier.size()>0)jiaju.state2 = 1;
			}
		}
	}


	/**
	 * In-game menu (state 104): up and down move, confirm acts on gameMenuSelect, and the right
	 * soft key returns to play or cancels the main-menu question.
	 */
	private void gamemenuInput() {
		if (testKeyDown(2048)) {
			if (gameMenuSelect > 0)
				gameMenuSelect--;
		}
		if (testKeyDown(4096)) {
			if (gameMenuSelect < gameMenuString.length-1)
				gameMenuSelect++;
		}	
		if (testKeyDown(32768)||testKeyDown(262144)||ButtonDrawer.isPressed((byte) -2)||ButtonDrawer.isItemTouched(gameMenuSelect)) {
			switch (gameMenuSelect) {
			case 0: // 返回游戏
				GameState = 3;
				gameMenuSelect = 0;
				break;
			case 1: // 保存游戏
				// Reads the slot index first so the save screen can label which slots are filled.
				loadDang(false);
				GameState = 46;
				saveSelect = 0;
				break;
			case 2: // 读取游戏
				loadDang(false);
				GameState = 47;
				loadBackState= 104;
				saveSelect = 0;
				break;
			case 3: // 游戏帮助
				if (help != null)
					help = null;
				
				help = breakWord(Stringhelp, screenWidth - wordHeight*2);

				// Total help height: 25 per "%" line and wordHeight + 1 per text line; helpInput
				// uses it to stop scrolling at the end.
				helpEnd = 0;
				for (int i = 0; i < help.length; i++) {
					if(help[i].equals("%"))
						helpEnd = helpEnd + 25;
					else{
						helpEnd = helpEnd+ wordHeight + 1;
					}
				}
				helpIndex = 0;
				helpy = 50;

				GameState = 106;
				GameStateBack = 104;
				break;

			case 4: // 游戏设置
				GameState = 102;
				GameStateBack = 104;
				break;			
			case 5: // 菜单
				// Leaving takes two confirms. The first opens the question; the second clears the
				// dishes, icons and game data and goes to the main menu.
				if(gotoMenuFlag){

					CaiData.clearItems();
					CaiData.releaseIcons();
					clearGame();
					GameState = 101;
					mainmenuimageInit();
					mainmenuSelect = 0;	
					gotoMenuFlag = false;
				}
				else{
					gotoMenuFlag = true;
					msgChuLi("是否退回到主菜单？",screenWidth-30);
					msgButNum = 2;
				}
				break;
			}
		}
		if (testKeyDown(524288)||ButtonDrawer.isPressed((byte) -1)) {
			if(gotoMenuFlag){
				
				gotoMenuFlag = false;
			}
			else{
				GameState = 3;
			}
		}

	}

	
	/**
	 * Loads an image. If loading fails, it returns a 1 x 1 black image, so callers never get null.
	 */
	public static Image getImage(String name) {
		Image i = null;
		try {
			// 从程序的压缩包中得到图片
			i = Image.createImage(name);
		} catch (IOException e) {
			 i = Image . createImage (1, 1) ;
			 Graphics g = i.getGraphics();
			 g.setColor (0x000000) ;
			 g.setClip (0 , 0 , 1 , 1);
			 g.fillRect (0 , 0 , 1 , 1);
		}
		return i;
	}

	/**
	 * Called once per frame by run() before input. It freezes the down, up and held masks into the
	 * Cur_ snapshot and clears the down and up masks, so each press is seen in one frame only.
	 * ButtonDrawer.takeTap is called at the same point.
	 */
	private static final void getKey() {
		Cur_KeyDownState = Key_DownState;
		Cur_KeyUpState = Key_UpState;
		Cur_KeyState = Key_State;
		Key_DownState = 0;
		Key_UpState = 0;
		ButtonDrawer.takeTap();
	}

	/**
	 * num plus per percent of num, with integer division: (200, 15) gives 230.
	 */
	public static int getPercent(int num,int per){
		return (num*per/100+num);
	}
	
	/**
	 * Value from 0 to num - 1, from the absolute value of a random int.
	 */
	public static int getRandom(int num){
		int temp = random.nextInt();
		if(temp<0){
			temp = -temp;
		}
		return temp%num;
	}


    /**
     * Hires one person from a catalogue entry when the role is not full. The limit for chefs and
     * cashiers follows the kitchen and desk level: 1 up to level 2, 2 at levels 3 and 4, 3 at
     * level 5. The hire costs the entry's level and adds level / 1000 + count / 10 popularity.
     */
    private void guNewYuanGong(MenuItem menuItem_in) {
        if (chufangDengji > 0 && chufangDengji < 3)
            MenuItem.initialStats[1] = 1;// 厨房的初始化人数
        else if (chufangDengji >= 3 && chufangDengji < 5)
            MenuItem.initialStats[1] = 2;
        else if (chufangDengji == 5)
            MenuItem.initialStats[1] = 3;

        if (shouyinDengji > 0 && shouyinDengji < 3)
            MenuItem.initialStats[2] = 1;// 收银的初始化人数
        else if (shouyinDengji >= 3 && shouyinDengji < 5)
            MenuItem.initialStats[2] = 2;
        else if (shouyinDengji == 5)
            MenuItem.initialStats[2] = 3;
        int direction = 2;
        // 判断人数是否已满
        if (MenuItem.counts[menuItem_in.group] < MenuItem.initialStats[menuItem_in.group]) {
            MenuItem.counts[menuItem_in.group] += 1;// 数量增加
            Guest guest = new Guest(menuItem_in.group, menuItem_in.variant);// 创建工人对象
            // Starting cell is one of the four cells at the entrance corner, chosen at random.
            // Group 3 and group 5 instead get fixed cells next to it.
            int i = myMap.startCol + Math.abs(random.nextInt() % 2);
            int j = myMap.startRow + Math.abs(random.nextInt() % 2);
            // 服务员单独处理
            if (menuItem_in.group == 3) {
                i = myMap.startCol + 1;
                j = myMap.startRow;
            } else if (menuItem_in.group == 5) {
                i = myMap.startCol + 1;
                j = myMap.startRow + 2;
                direction = 3;
            } else if (menuItem_in.group == 0) {
                // walkSpeed is count / 10, so 45 gives 4.
                guest.walkSpeed = menuItem_in.count / 10;
                direction = 3;
            }
            guest.place(i, j, direction);
            guest.staffCode = menuItem_in.code;
            guest.dialogText = menuItem_in.label;
            guest.waitTime = menuItem_in.count;

            // The catalogue's current waitTime becomes the person's bodyIndex, which the hourly
            // check counts down.
            guest.bodyIndex = menuItem_in.waitTime;
            guest.animFrame = menuItem_in.level;
            money = money - menuItem_in.level;
            renqi = renqi + (menuItem_in.level/1000+menuItem_in.count/10);
            System.out.println("雇员工人气增长 ===================== " +(menuItem_in.level/1000+menuItem_in.count/10));
            if (guest.kind == 0)
                guest.walkSpeed = guest.waitTime / 10;
            peopleVector.addElement(guest);
            menuItem_in.selected = true;
            // Tutorial steps 5 and 43 show their own hints, so the hire message is skipped there.
            if (yanshiStep != 43 && yanshiStep != 5)
                msgBox("雇佣成功,增加人气" + (menuItem_in.level/1000+menuItem_in.count/10), GameSystem.GameState, GameSystem.GameState, 1, true);
        } else {
            msgBox(MenuItem.roleNames[menuItem_in.group] + "人数已满，请下班后调整", GameSystem.GameState, GameSystem.GameState, 1,
                    true);
        }
    }

    /**
     * 判断矩形是否和屏幕矩形重叠。
     */
    private boolean inScreen(int posX, int posY, int w, int h) {
        // Overlap test of a rectangle with the screen rectangle; drawMap passes the screen size
        // (640 x 360) as the rectangle size.
        return isPeng(posX, posY, w, h, 0, 0, screenWidth, screenHeight);
    }

    /**
     * 判断精灵是否处于屏幕范围内（四周各留16像素）。
     */
    private boolean inScreen(final Scene sprite) {
        // Tests mapX against the horizontal scroll and mapY against the vertical scroll, with
        // a 16 pixel margin on every side.
        return sprite.mapX > dituscrX - 16
                && sprite.mapX < dituscrX + GameSystem.screenWidth + 16
                && sprite.mapY > dituscrY - 16
                && sprite.mapY < dituscrY + GameSystem.screenHeight + 16;
    }



    /**
     * Loads every image, the event table, dish and catalogue data, creates the runtime vectors and
     * sets state 0. One try covers all the image loads, so one missing file skips the rest of
     * them.
     */
    private void init() {
        try {
            yanshiTouXiang=Image.createImage("/head_mishu.png");
            star_jiajutu=Image.createImage("/star_act.png");
            mainmenubeijing = Image.createImage("/mainmenubeijing.png");
            mainmenuzi = Image.createImage("/mainmenuzi.png");

            ujiantou = new SpriteAnimator("select_lr");
            ujiantou.setAnimation(0);

            djiantou = new SpriteAnimator("select_lr");
            djiantou.setAnimation(1);

            ljiantou = new SpriteAnimator("select_lr");
            ljiantou.setAnimation(2);

            rjiantou = new SpriteAnimator("select_lr");
            rjiantou.setAnimation(3);

            star_act = new SpriteAnimator("star_act");
            star_act.setAnimation(0);

            gamemenu = Image.createImage("/gamemenu.png");
            menututishikuang = Image.createImage("/menututishikuang.png");
            shicaibig = Image.createImage("/shicaibig.png");
            shicaismall = Image.createImage("/shicaismall.png");
            uizi = Image.createImage("/uizi.png");
            anniubeijing = Image.createImage("/anniubeijing.png");
            anniubeijing_0 = Image.createImage("/anniubeijing_0.png");
            anniubeijing_1 = Image.createImage("/anniubeijing_1.png");
            allbutton = Image.createImage("/allbutton.png");
            yanfatu = Image.createImage("/yanfatu.png");
            yanfatiao = Image.createImage("/yanfatiao.png");
            timetu = Image.createImage("/timetu.png");
            timenum = Image.createImage("/timenum.png");
            timedi = Image.createImage("/timedi.png");
            renqitu = Image.createImage("/renqitu.png");
            renqitiao = Image.createImage("/renqitiao.png");
            qiandi = Image.createImage("/qiandi.png");
            qiantu = Image.createImage("/qiantu.png");
            upnum = Image.createImage("/qianupnum.png");
            X2 = Image.createImage("/X2.png");
            Sup = Image.createImage("/select_up.png");
            Sdown = Image.createImage("/select_down.png");
            Sright = Image.createImage("/select_right.png");
            Sleft = Image.createImage("/select_left.png");
            OJian = Image.createImage("/0Jian.png");
            rqnum = Image.createImage("/renqinum.png");
            lian = Image.createImage("/lian.png");
            talkkuangjian = Image.createImage("/talkkuangjian.png");
            star = Image.createImage("/star.png");
            lock = Image.createImage("/lock.png");
            say_player = Image.createImage("/say_player.png");
            Jianpan_1 = Image.createImage("/jp.png");
            Jianpan_2 = Image.createImage("/Jianpan_2.png");
            xuanzhuan = Image.createImage("/xuanzhuan.png");
            initLoadingImg();
        } catch (IOException e1) {
            e1.printStackTrace();
        }


        int[] dims = new int[2];

        
        // wbevent.bin holds a row count, a column count, then rows x columns UTF strings in row
        // order; StageData.indices gets one counter per row.
        InputStream eventStream = CantingActivity.getInstance().openAsset("/wbevent.bin"); 
        

        DataInputStream eventData = new DataInputStream(eventStream);
        try {

            int k = eventData.readInt();// 行数
            int m = eventData.readInt();// 列数
            int[] n = new int[k];
            // 给数组赋值
            dims[0] = k;
            dims[1] = m;
            StageData.indices = n;
            StageData.table = (String[][]) Array.newInstance(String.class, dims);
            // 读取表格内容
            for (int i = 0; i < k; i++)
                for (int j = 0; j < m; j++)
                    StageData.table[i][j] = eventData.readUTF();
            eventData.close();
            eventStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        CaiData.loadTable();

        MenuItem.loadRecords();
        jiaJuVector = new Vector();
        peopleVector = new Vector();
        noactpeopleVector = new Vector();
        eventVector = new Vector();
        eventtempVector = new Vector();
        eventdeadVector = new Vector();

        // State 0 shows the splash screen; music track 0 is prepared but not started.
        GameSystem.GameState = 0;
        musicInit(0);
    }

    private void initSMS() {

    }

    /**
     * Sets up the tutorial restaurant: level 7 map, large money and popularity, script step 6, and
     * furniture and staff from teach.bin. newStage clears the counts before newGame and loadTeach
     * fill them.
     */
    final void initTeach() {
        int i;
        GameSystem.dengJi = 7;
        money = 10000000;
        renqi = 1000;
        GameSystem.shiZhen = 21;// 初始时间
        GameSystem.fenZhen = 50;
        firstTime = false;
        isOneDay = false;
        isOne = false;
        movieFlag = false;
        dY = 320;
        allCanSelect = true;
        teachStage = true;
        mainmenubeijing = null;
        mainmenuzi = null;
        gamebeginmenuSelect = 2;
        yanshiStep = 6;
        yanshismallStep = 0;
        yanshiFlag = false;
        newStage();
        newGame();
        loadTeach("/teach.bin");	
        // Tutorial stock is 100 of each ingredient, replacing the value newStage took from caiNum.
        for (i = 0; i < caiNumArray.length; i++)
            caiNumArray[i] = 100;
        yanshiDelay = 2;

    }

    /**
     * Inserts newItem into a list kept in painting order (earlier entries are painted first) and
     * returns its index. Items compare first by state, then by their cell rows and columns. Here
     * frame and frameCount act as the footprint's length along posX and posY.
     */
    private int insert(final Vector vector, final Scene newItem) {
        int i;
        for (i = 0; i < vector.size(); i++) {
            final Scene existing = (Scene) vector.elementAt(i);
            if (existing.state > newItem.state) {
                // 新的处于较下的位置
                break;
            } else if (existing.state == newItem.state) {
                if (existing.posY > newItem.posY) {
                    // 新的处于较上的行
                    if (newItem.posX + newItem.frame <= existing.posX) {
                        // 新精灵的右边不会碰到已有的精灵
                        continue;
                    }
                    // 新精灵的右边会碰到已有的精灵
                    break;
                }
                // On the same row, a larger posX sorts earlier. On an equal posX, the smaller
                // mapY sorts earlier.
                if (existing.posY == newItem.posY) {
                    // 处于同一行
                    if (existing.posX < newItem.posX) {
                        break;
                    }
                    if (existing.posX == newItem.posX) {
                        if (existing.mapY > newItem.mapY) {
                            break;
                        }
                    }
                } else { // 新的处于较下的行
                    if (existing.posY + existing.frameCount <= newItem.posY) {
                        // 新精灵的上边不会碰到已有的精灵
                        continue;
                    }
                    if (newItem.posX < existing.posX + existing.frame) {
                        // 新精灵的左边处于已有精灵的右边之内
                        continue;
                    }
                    // 新精灵位于已有精灵的右侧且上边与之重叠
                    break;
                }

            }
        }
        vector.insertElementAt(newItem, i);
        return i;
    }

    /**
     * Big-endian bytes of i, the reverse of byteToInt: 511 gives {0, 0, 1, -1}.
     */
    private byte[] intToByte(int i) {
        byte[] bytes = new byte[4];
        for (int j = bytes.length - 1; j >= 0; j--) {
            bytes[j] = new Integer(i & 0xff).byteValue();
            i = i >> 8;
        }
        return bytes;
    }

    /**
     * 判断矩形碰撞
     *
     * @param aX:物体A的X坐标
     * @param aY:物体A的Y坐标
     * @param aW:物体A的宽度
     * @param aH:物体A的高度
     * @param bX:物体B的X坐标
     * @param bY:物体B的Y坐标
     * @param bW:物体B的宽度
     * @param bH:物体B的高度
     * @return:物体未碰撞返回false，碰撞了返回true
     */
    public static boolean isPeng(final int aX, final int aY, final int aW,
                                 final int aH, final int bX, final int bY, final int bW, final int bH) {
        final int centerXDis = Math.abs(aW / 2 + aX - (bW / 2 + bX));
        final int centerYDis = Math.abs(aH / 2 + aY - (bH / 2 + bY));
        if (centerXDis <= (aW + bW) / 2 && centerYDis <= (aH + bH) / 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the live held mask rather than the frame snapshot, so it sees any key still held down.
     */
    public static final boolean isPressAnyKey() {
        return Key_State != 0;
    }

   
    
    /**
     * Loads the current level's map and data: the edge fill images, map "map_wall_0" + (dengJi +
     * 1) (map_wall_01 for level 0), a new path finder, and the dish and catalogue data. The view
     * starts centred horizontally at the top. The short waits run on the loading thread.
     */
    private void newGame(){//新游戏 
    	try{
    		leftAndRightImg=null;
    		upAndDownImg=null;
    		leftAndRightImg=javax.microedition.lcdui.Image.createImage("/dilr.png");
    		upAndDownImg=javax.microedition.lcdui.Image.createImage("/diud.png");
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    	movieFlag=false;
		
		myMap=new TileMap();
		myMap.load("map_wall_0"+String.valueOf(dengJi+1));
		heAI=new PathFinder(myMap);

    	//地图初始坐标
        dituscrY=0;
        dituscrX=(screenWidth-myMap.getPixelWidth())/2;
        mapScreenX=dituscrX; //地图绘制
        mapScreenY=dituscrY+myMap.getPixelHeight()/2;
    	this.myWait(100);
    	//家居参量
    	if(CaiData.all==null)CaiData.loadItems();
    	this.myWait(100);
    	MenuItem.loadBundle();//物品组信息
    	this.myWait(100);
    	MenuItem.loadItems(dengJi);//加载及初始化商品信息
    	arrInfo = new int[5];
    	
    }
    
  //...........自定义函数............//
	//按键码转换为内部按键值
	private static final int keyExchange(int translatekey) {
		int resultKey = 0x00000800;
		if (translatekey < 0) translatekey = -translatekey;
	    switch(translatekey){
	    case 35:	//#
	    resultKey = 0x00020000;
	    break;
	    
	    case 42:	//* 旋转键
	    resultKey = 0x00010000;
	    break;
	   
	    case 53:	//5 确认键
	    resultKey = 0x00008000;
	    break;
	    
	    case 50://2  上方向键
	    resultKey = 0x00000800;
	    break;
	    case 56://8 下方向键
	    resultKey = 0x00001000;
	    break;
	    case 52://4  左方向键
	    resultKey = 0x00002000;
	    break;
	    case 54://6  右方向键 
	    resultKey = 0x00004000;
	    break;
	    default:
	    if (translatekey >= 48 && translatekey <= 57) {//其余数字键
	      resultKey = 1<<(translatekey-47);
	    }
	    else{
	    switch (handSetType) {
	      case 0:
	      case 2:
	        switch (translatekey) {
	          case 5:	resultKey = 0x00008000; break;
	          case 6:	resultKey = 0x00040000; break; // 左选择
	          case 7:	resultKey = 0x00080000; break; // 右选择
	          case 1:	resultKey = 0x00000800; break;
	          case 2:	resultKey = 0x00001000; break;
	          case 3:	resultKey = 0x00002000; break;
	          case 4:	resultKey = 0x00004000; break;
	          default:	resultKey = 0; break;
	        }
	        break;
	      case 1:
	        switch (translatekey) {
	          case 20:	resultKey = 0x00008000; break;
	          case 21:	resultKey = 0x00040000; break; // 左选择
	          case 22:	resultKey = 0x00080000; break; // 右选择
	          case 1:	resultKey = 0x00000800; break;
	          case 6:	resultKey = 0x00001000; break;
	          case 2:	resultKey = 0x00002000; break;
	          case 5:	resultKey = 0x00004000; break;
	          default:	resultKey = 0; break;
	        }
	        break;
	      case 3:
	        switch (translatekey) {
	          case 5:	resultKey = 0x00008000; break;
	          case 21:	resultKey = 0x00040000; break; // 左选择
	          case 22:	resultKey = 0x00080000; break; // 右选择
	          case 1:	resultKey = 0x00000800; break;
	          case 2:	resultKey = 0x00001000; break;
	          case 3:	resultKey = 0x00002000; break;
	          case 4:	resultKey = 0x00004000; break;
	          default:	resultKey = 0; break;
	        }
	        break;
	       default:
	        resultKey = 0;
	        break;
	    }
	    }
	    }
	    
	    return resultKey;
	}
    
    //家具操作
    private void jiaJuInput(){
		if(yanshiStep==2){//实习期 
			if(yanshismallStep==0){//说请先购买一张桌子
				msgBox("\u8bf7\u5148\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				yanshismallStep=1;//进入购买桌子步骤
			}
		}
		else if(yanshiStep==20){//营业过程中讲话
			if(yanshismallStep==0){
				msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				yanshismallStep=1;//进入购买桌子步骤
			}
		}
		
		if(yanshiFlag){//展示说话页
			//按下确定键 翻到下一句
			if(testKeyDown(0x8000)  || ButtonDrawer.isItemTouched(0)){
				huanowpage++;
				if(huanowpage>=huapage){
					huanowpage=0;
					yanshiFlag=false;//不再提示对话
				}
			}
		}
		else if(baiFlag){
		  	//安置时上键限制
		  	if((testKeyKeep(0x00000800)||ButtonDrawer.isPressed((byte)0))&&nowJiaJuCelly>4){
		    	nowJiaJuCelly--;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX)<screenWidth*1/4&&dituscrX<=-80){
	        		dituscrX+=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY)<screenHeight*1/4&&dituscrY<=-8){
	        		dituscrY+=(8);        		
	        	}
		    }
			//安置时左键限制
		    if((testKeyKeep(0x00002000)||ButtonDrawer.isPressed((byte)2))&&nowJiaJuCellx>1){
		    	nowJiaJuCellx--;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX)<screenWidth*1/4&&dituscrX<=-80){
	        		dituscrX+=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY+nowJiaJu.getHeightPixels()>screenHeight*3/4&&dituscrY>=screenHeight-myMap.getPixelHeight()+8)){
	        		dituscrY-=(8);
	        	}
		    }
		    //安置时下键限制
		    if((testKeyKeep(0x00001000)||ButtonDrawer.isPressed((byte)1))&&nowJiaJuCelly<myMap.rows-nowJiaJu.frameCount-1){
		    	nowJiaJuCelly++;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX+nowJiaJu.getWidthPixels())>screenWidth*3/4&&dituscrX>=screenWidth-myMap.getPixelWidth()+80){
	        		dituscrX-=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY+nowJiaJu.getHeightPixels())>screenHeight*3/4&&dituscrY>=screenHeight-myMap.getPixelHeight()+8){
	        		dituscrY-=(8);        		
	        	}
		    }
		    //安置时右键限制
		    if((testKeyKeep(0x00004000)||ButtonDrawer.isPressed((byte)3))&&nowJiaJuCellx<myMap.cols-nowJiaJu.frame-3){
		    	nowJiaJuCellx++;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX+nowJiaJu.getWidthPixels())>screenWidth*3/4&&dituscrX>=screenWidth-myMap.getPixelWidth()+80){
	        		dituscrX-=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY)<screenHeight*1/4&&dituscrY<=-8){
	        		dituscrY+=(8);        		
	        	}
		    }

        	 //家具旋转处理,餐桌不能旋转
        	 if(((testKeyDown(0x00010000))||ButtonDrawer.isPressed((byte)5))&&nowJiaJu.kind!=5){
    	           	if(nowJiaJuMianXiang==2){
    	           		nowJiaJuMianXiang=3;
    	           		nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
    	           	}
    	           	else{
    	           		nowJiaJuMianXiang=2;
    	           		nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
    	           	}
        	 }
		  
		  nowJiaJu.update();
		  this.mapScreenX=dituscrX; //地图绘制
          this.mapScreenY=(dituscrY+myMap.getPixelHeight()/2);
			  //>>摆放当前道具 
			  if(((testKeyDown(0x00008000))||ButtonDrawer.isPressed((byte)4))){
			      if(nowJiaJu.canPlace(myMap)){
	                 nowJiaJu.showGrid=false;
	                 // The piece goes into jiaJuVector at its painting position; the index is kept
	                 // for tutorial step 23.
	                 this.chaijiaIndex=this.insert(jiaJuVector,nowJiaJu);
	            	 nowJiaJu=null;//道具置无效
	       		     baiFlag=false;//切换回非摆放模式
					 MenuItem.stats[MenuItem.firstItem.category]++;//当前家具大类数量加
					 // Cost and popularity come from MenuItem.firstItem, not nowJiaJu; this
					 // holds because the buying branch, where this screen changes
					 // firstItem, is skipped while baiFlag is true.
					 money-=MenuItem.firstItem.price;
					 // Popularity gain is price * 2 / 10000 with integer division, so 15000 gives
					 // 3 and anything under 5000 gives 0.
					 renqi+=MenuItem.firstItem.price*2/10000;//2倍价格/10000
					 if(yanshiStep >45){
					 	 msgBox("\u8d2d\u4e70"+MenuItem.firstItem.name+"\uff0c\u83b7\u5f97\u4eba\u6c14"+MenuItem.firstItem.price*2/10000+"\u3002", GameState, GameState, 1, true);
					 }
					
					 // Tutorial step 2 wants a table, then a kitchen, then a cash desk; after the
					 // third purchase, dialogue 3 starts on the base menu.
					 if(yanshiStep==2){
						 if(yanshismallStep==1&&MenuItem.stats[5]==1){//买了一张桌子
						 	msgBox("\u518d\u8d2d\u4e70\u4e00\u4e2a\u53a8\u623f", GameState, GameState, 1, true);
							yanshismallStep=2;
						}
						else if(yanshismallStep==2&&MenuItem.stats[0]==1){//厨房
							msgBox("\u6700\u540e\u8d2d\u4e70\u4e00\u4e2a\u6536\u94f6\u53f0", GameState, GameState, 1, true);
							yanshismallStep=3;
						}
						else if(yanshismallStep==3&&MenuItem.stats[1]==1&&yanshiStep==2){//收银台
							GameState=39;
							yanshiStep=3;
							//显示编号为3的内容
							duihuaChuLi(yanshiString[3], yanshitalkxywh[2], yanshitalkxywh[3]);
				    		yanshiFlag=true;//显示摆放后对话内容
						}
					}
					else if(yanshiStep==20){
						GameState=39;
						yanshiStep=yanshiStep+1;
						playerSay=false;
			    		int dialogX=shijianbigkuangxywh[2]- wordHeight*2;
						duihuaChuLi(yanshiString[yanshiStep], dialogX,yanshitalkxywh[3]);
						yanshiFlag=true;//显示摆放后对话内容
					}
			      }
	              else{
	                msgBox("\u4e0d\u80fd\u6446\u653e\u533a\u57df", GameState, GameState, 1, true);
	              }			          
			  }
			  // Cancel drops the unplaced piece; nothing has been charged yet.
			  if(testKeyDown(0x00080000)||ButtonDrawer.isPressed((byte)-1)){//取消摆放模式
	       		nowJiaJu=null;//道具置无效
	       		baiFlag=false;//切换回非摆放模式
			  }
			  // The painting list is rebuilt every frame so the moving piece keeps a correct
			  // order.
			  paintJiaPaiXu();
	  }

	  //购买界面
	  else{  //>>移动选择家具所在列表
	// SMALL_BUTTON_SITE starts at -1, so on the first frame this resyncs to jiajuLabel and selects
	// that label's first item; it also resyncs whenever the two differ, unless
	// isItemTouched(jiajuLabel) holds.
	if(!(ButtonDrawer.isItemTouched(jiajuLabel)||(SMALL_BUTTON_SITE == jiajuLabel))){//切换小标签了  
		SMALL_BUTTON_SITE=jiajuLabel;
		jiajuSelect = 0;
		MenuItem.firstItem=MenuItem.getItem(jiajuLabel,jiajuSelect);
	}
	
	// Up and down change tabs with wrap-around and go back to the first item of the new tab.
	if (testKeyDown(0x00000800)){
		jiajuLabel=((--jiajuLabel)<0)?strLabel.length-1:jiajuLabel;
		jiajuSelect = 0;
		MenuItem.firstItem=MenuItem.getItem(jiajuLabel,jiajuSelect);
	}
	if (testKeyDown(0x00001000)){
		jiajuLabel=((++jiajuLabel)%strLabel.length);
		jiajuSelect = 0;
		MenuItem.firstItem=MenuItem.getItem(jiajuLabel,jiajuSelect);
	}

	if ((testKeyDown(0x00002000)||ButtonDrawer.isPressed((byte)2))&&jiajuSelect > 0){
		jiajuSelect--;
		MenuItem.firstItem=MenuItem.getItem(jiajuLabel,jiajuSelect);
	}
	
	// Left and right step through the tab's items, clamped at both ends.
	if ((testKeyDown(0x00004000)||ButtonDrawer.isPressed((byte)3))&&jiajuSelect < (MenuItem.countItems(jiajuLabel) - 1)){
		jiajuSelect++;
		MenuItem.firstItem=MenuItem.getItem(jiajuLabel,jiajuSelect);
	}
	
	  //>>切换到摆放模式(如果金钱足够并且不超出最大购买量)
	  if (testKeyDown(0x00008000)||ButtonDrawer.isPressed((byte)4)){	
		  // Nothing happens on confirm when the tab is empty.
		  if(MenuItem.firstItem==null){
			  return;
		  }
		  //实习期买桌子,不能买其他东西
		  if(yanshiStep==2&&yanshismallStep==1&&MenuItem.firstItem.category!=5){
		  	msgBox("\u8bf7\u5148\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
		  }
		  else if(yanshiStep==2&&yanshismallStep==2&&MenuItem.firstItem.category!=0){
			msgBox("\u518d\u8d2d\u4e70\u4e00\u4e2a\u53a8\u623f", GameState, GameState, 1, true);
		  }
		  else if(yanshiStep==2&&yanshismallStep==3&&MenuItem.firstItem.category!=1){
			msgBox("\u6700\u540e\u8d2d\u4e70\u4e00\u4e2a\u6536\u94f6\u53f0", GameState, GameState, 1, true);
		  }

		  //营业过程中,到购买界面不能买其他的
		  else if(yanshiStep==20&&yanshismallStep==1&&MenuItem.firstItem.category!=5){
		  	msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
		  }
		  //买桌子阶段,不能买2人桌子以上
		  else if(yanshiStep==2&&yanshismallStep==1&&MenuItem.firstItem.subKind>2){
			msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e702\u4eba\u684c", GameState, GameState, 1, true);
		  }
		  //买厨房阶段只能买一级厨房
		  else if(yanshiStep==2&&yanshismallStep==2&&MenuItem.firstItem.kind!=0){
			msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e70\u4e00\u7ea7\u53a8\u623f", GameState, GameState, 1, true);
		  }
		  //最后买收银台只能买一级收银台
		  else if(yanshiStep==2&&yanshismallStep==3&&MenuItem.firstItem.kind!=0){
			msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e70\u4e00\u7ea7\u6536\u94f6\u53f0", GameState, GameState, 1, true);
		  }
		  
		  else if (money < MenuItem.firstItem.price){
	        	msgBox("\u91d1\u5e01\u4e0d\u591f", GameState, GameState, 1, true);
	      }
	      else if (MenuItem.stats[MenuItem.firstItem.category] < MenuItem.maxStats[MenuItem.firstItem.category]){
	    	baiFlag=true;//切换到摆放模式    
	    	
    		// Blocked cells are rebuilt from the placed furniture, so canPlace tests against the
    		// current layout.
    		this.myMap.updateBlocksWithMargin(this.jiaJuVector);
    		//初始化位置 
			nowJiaJu=new Actor(MenuItem.firstItem.category,MenuItem.firstItem.kind,MenuItem.firstItem.subKind);

			// New pieces start near the right end of the entrance row, offset by the item's width
			// so they fit.
			this.nowJiaJuCellx=myMap.cols-3-MenuItem.firstItem.width;
			this.nowJiaJuCelly=myMap.startRow+myMap.extentY;
			
			nowJiaJu.setPosition(this.nowJiaJuCellx, this.nowJiaJuCelly, 2);
			nowJiaJu.showGrid=true;  
			nowJiaJuMianXiang=2;
			 
			dituscrY=0;
			dituscrX=(screenWidth-myMap.getPixelWidth())/2;
			
	        this.mapScreenX=dituscrX; //地图绘制
	        this.mapScreenY=(dituscrY+myMap.getPixelHeight()/2);
	        
	        if(nowJiaJu.kind!=5){
	        	msgBox("\u53cb\u60c5\u63d0\u793a\uff1a\u70b9\u51fb\u65cb\u8f6c\u952e\u53ef\u4ee5\u65cb\u8f6c\u5bb6\u5177(\u9664\u9910\u684c)", GameState, GameState, 1, true);
	        }
	      }
	      else{
           	msgBox("\u5355\u4e00\u5bb6\u5177\uff0c\u4e0d\u80fd\u8d2d\u4e70\u4e8c\u4e2a\u4ee5\u4e0a", GameState, GameState, 1, true);
	      }
	  }
	  
	  //>>返回
	  if (testKeyDown(0x00080000)||ButtonDrawer.isPressed((byte)-1)){
		  // Tutorial step 2 cannot leave until exactly one kitchen, one cash desk and at least one
		  // table are placed; step 20 needs its table too.
		  if(yanshiStep==2){
			  //厨房、收银台、桌子都买了才能退出
			  if(!(MenuItem.stats[0] ==1 && MenuItem.stats[1]==1&&MenuItem.stats[5]>0)){
			  	duihuaChuLi(yanshiString[2], yanshitalkxywh[2], yanshitalkxywh[3]);
	    		yanshiFlag=true;
			  }
			  
		  }
		  else if(yanshiStep==20){
			 msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
		  }
		  else{
		  	GameState=39;
	      }
	  }
	}
}
	/**
	 * When the loader has finished, drops it, runs a collection, enters GameStateNext and restarts
	 * the music if it is on.
	 */
	private void jinduChuLi(){
		if(loadOK){
			myLoadThread = null;
			System.gc();
			GameState = GameStateNext;
			if(music){//背景音乐打开就播放
	           	musicStart();
	        }
		}
	}


	/**
	 * Reads the slot index (record 1 of "cai"): four slot flags and maxDengJi. An empty store
	 * means no slot is filled and the tutorial starts from step 0. deleteall removes the whole
	 * store first.
	 */
	private void loadDang(boolean deleteall){
		try{
    		   if(deleteall){//删除档
    			   RecordStore.deleteRecordStore("cai");
    		   }
    		RecordStore recordStore = RecordStore.openRecordStore("cai",true);
			
			if(recordStore.getNumRecords()==0){
				//没有档
				for(int i=0;i<havedang.length;i++){
					havedang[i]=false;
				}
				
				//还原演示阶段
				yanshiStep=0;
				//最高等级为0
				maxDengJi=0;
			}
			else{
				byte []buf= recordStore.getRecord(1);//取第一条记录
				ByteArrayInputStream bais = new ByteArrayInputStream(buf);
				DataInputStream dais = new DataInputStream(bais);//包装字节输入流
				//读
				for(int i=0;i<havedang.length;i++){
					havedang[i]=dais.readBoolean();
				}
				maxDengJi=dais.readInt();

			}
    		recordStore.closeRecordStore();
    		
    	   }catch(Exception e){
    		   e.printStackTrace();
    	   }
	  }

	/**
	 * Loads the world map images when they are missing and resets the arrow and name box.
	 */
	private void loadGuanImage(){
		arrowFrame=0;
		stageNameFlag=false;
		try{
			if(worldmap==null)
				worldmap=Image.createImage("/worldmap.png");
			if(arrow==null)
				arrow=Image.createImage("/arrow.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
	}
	
	/**
	 * Load screen (state 47). Confirm on a filled slot shows the loading screen and starts the
	 * loader with loadId 2; the right soft key goes back to loadBackState, reloading the menu
	 * images if that is the main menu.
	 */
	private void loadInput(){
		if(testKeyDown(0x00000800)&&saveSelect>0)
			saveSelect--;
		if(testKeyDown(0x00001000)&&saveSelect<3)
			saveSelect++;
		if(testKeyDown(0x00008000)||testKeyDown(0x00040000)||
				(ButtonDrawer.isPressed((byte)-2) || (ButtonDrawer.isItemTouched(saveSelect)))){
			if(havedang[saveSelect]){
				//有存档可以加载,切换到loading进程
				GameState=2010;
			    loadId=2;
			    loadOK=false;
			    loadType=1;
			    initLoadingImg();
			    myLoadThread = new LoadThread(this);	 
			    myLoadThread.start();
			}
			else{
				msgBox("\u6ca1\u6709\u5b58\u6863\u65e0\u6cd5\u8bfb\u53d6", GameState, GameState, 1, true);
			}
		}
		if(testKeyDown(0x00080000)|ButtonDrawer.isPressed((byte)-1)){
			GameState=loadBackState;
			if(loadBackState==101){
				this.mainmenuimageInit();
			}
		}
		
		
	}
	
	/**
	 * Reads the per-purchase counters from record 1 of "sms"; maiLe and isDaZhe are set when a
	 * counter reaches its required count.
	 */
	private void loadSMS(){
		try{
    		RecordStore recordStore = RecordStore.openRecordStore("sms",true);
			if(recordStore.getNumRecords()==0){
				//还没有档记录
				for(int i=0;i<tiaoCount.length;i++){
					tiaoCount[i]=0;
				}
			}
			else{
				byte []buf= recordStore.getRecord(1);//取第一条记录
				ByteArrayInputStream bais = new ByteArrayInputStream(buf);
				DataInputStream dais = new DataInputStream(bais);//包装字节输入流
				//读
				for(int i=0;i<tiaoCount.length;i++){
					tiaoCount[i]=dais.readInt();
				}
				//计算条数
				if(tiaoCount[0]>=tiaoNum[0]){
					maiLe=true;//买了
					
				}
				if(tiaoCount[1]>=tiaoNum[1]){
					isDaZhe=true;//折扣没用完
				}
				dais.close();
				bais.close();
			}
			
    		recordStore.closeRecordStore();
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
	}
	
	 
	
	/**
	 * More-games screen: the left soft key opens a web page and quits, and the right soft key goes
	 * back (or quits when exitflag is set).
	 */
	private void moregameInput(){
	    //查看更多游戏
		if(testKeyDown(0x00040000)||ButtonDrawer.isPressed((byte)-2)){//左软键
			try{
				GameMIDlet.instance.platformRequest("http://games.example/gamecms/go/jpgd");
				}catch(javax.microedition.io.ConnectionNotFoundException error){
					error.printStackTrace();
			}
			midlet.quitApp();
		}//...................more game end..............//
	   //退出按钮    
		if(testKeyDown(0x00080000)||ButtonDrawer.isPressed((byte)-1)){//右软键
           if(exitflag){
        	   midlet.quitApp();
		   }
           else
           {
            GameState=GameStateBack;//返回
           }
		}//...................exit game end..............//
	}
/**横向代替画图
 * @param g
 * @param img
 * @param src_x
 * @param src_y
 * @param src_w
 * @param src_h
 * @param flip
 * @param g_x
 * @param g_y
 * @param g_anchor
 */
public static void myDrawImage(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int flip,int g_x,int g_y,int g_anchor){
	int oldDrawingClipx;
	int oldDrawingClipy;
	int oldDrawingClipw;
	int oldDrawingCliph;
	
	int newDrawingClipx=g_x;
	int newDrawingClipy=g_y;
	int newDrawingClipw=src_w;
	int newDrawingCliph=src_h;
	
	oldDrawingClipx=g.getClipX();
	oldDrawingClipy=g.getClipY();
	oldDrawingClipw=g.getClipWidth();
	oldDrawingCliph=g.getClipHeight();
	
	// setClip replaces the current clip instead of intersecting it, so the cell may draw outside a
	// smaller clip the caller had set; the old clip is restored afterwards.
	g.setClip(newDrawingClipx, newDrawingClipy, newDrawingClipw, newDrawingCliph);//设置绘制区域
	g.drawImage(img, g_x-src_x, g_y-src_y, g_anchor);//压缩绘制原点
	g.setClip(oldDrawingClipx, oldDrawingClipy, oldDrawingClipw, oldDrawingCliph);//还原绘制区域	

}
//不设置剪裁区域的绘制
public static void myDrawImage1(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int flip,int g_x,int g_y,int g_anchor){
	int oldDrawingClipx;
	int oldDrawingClipy;
	int oldDrawingClipw;
	int oldDrawingCliph;
	
	oldDrawingClipx=g.getClipX();
	oldDrawingClipy=g.getClipY();
	oldDrawingClipw=g.getClipWidth();
	oldDrawingCliph=g.getClipHeight();
	
	g.drawImage(img, g_x-src_x, g_y-src_y, g_anchor);//压缩绘制原点

}
/**区域绘制
 * @param g
 * @param img
 * @param src_x
 * @param src_y
 * @param src_w
 * @param src_h
 * @param transform
 * @param g_x
 * @param g_y
 * @param g_anchor
 */
public static void myDrawRegion(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int transform,int g_x,int g_y,int g_anchor)
{
	g.drawRegion(img, src_x, src_y, src_w, src_h, transform, g_x, g_y, g_anchor);
}
//无剪裁，不做变换
public static void myDrawRegion1(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int transform,int g_x,int g_y,int g_anchor){
	g.drawRegion(img, src_x, src_y, src_w, src_h, 0, g_x, g_y, g_anchor);

}

	

	/**
	 * Resets what a level starts from: closed and not open, cursors at 0, clock at 10:00, stock
	 * from caiNum[dengJi] (90 each on level 2) and all staff and furniture counts at 0.
	 */
	private void newStage() {
		xiaban = false;
		kaiguanFlag = false;
		qianupFlag = false;
		jiajuSelect = 0;
		yuangongSelect = 0;
		caiSelect = 0;
		yanfaSelect = 0;
		shiZhen = 10;
		fenZhen = 0;
		for (int i = 0; i < caiNumArray.length; i++) {
			caiNumArray[i] = caiNum[dengJi];
		}
		for (int i = 0; i < MenuItem.counts.length; i++) {
			MenuItem.counts[i] = 0;
		}
		for (int i = 0; i < MenuItem.stats.length; i++) {
			MenuItem.stats[i] = 0;
		}
	}

	// 材料不足时返回 true
	private boolean noCaiLiao(CaiData recipe) {
		boolean lacking = false;
		for (int i = 0; i < caiNumArray.length; i++) {
			if (recipe.pieces[i] > caiNumArray[i]) {
				lacking = true;
				break;
			}
		}
		return lacking;
	}

	/**
	 * Same check for amount portions: pieces times amount against the stock.
	 */
	private boolean noCaiLiao(CaiData recipe, int amount) {
		boolean lacking = false;
		for (int i = 0; i < caiNumArray.length; i++) {
			if (recipe.pieces[i] * amount > caiNumArray[i]) {
				lacking = true;
				break;
			}
		}
		return lacking;
	}

	/**
	 * Rebuilds the painting list from furniture only, as the furniture screens draw no people.
	 */
	private void paintJiaPaiXu() {
		paintVector.removeAllElements();
		for (int i = 0; i < jiaJuVector.size(); i++) {
			Actor item = (Actor) jiaJuVector.elementAt(i);
			insert(paintVector, item);
		}
	}

	/**
	 * Rebuilds the painting list from furniture and then people. shiJianInput passes true during
	 * the fight outcomes of events 8 and 13, which leaves out kind 5.
	 */
	private void paintPaiXu(boolean excludeHidden) {
		int i = 0;
		paintVector.removeAllElements();
		for (int k = 0; k < jiaJuVector.size(); k++) {
			Actor item = (Actor) jiaJuVector.elementAt(k);
			insert(paintVector, item);
		}
		for (; i < peopleVector.size(); i++) {
			Guest person = (Guest) peopleVector.elementAt(i);
			if (!excludeHidden || person.kind != 5) {
				insert(paintVector, person);
			}
		}
	}

	/**
	 * Input for the playing state. During the story movie it only keeps the simulation moving and
	 * waits for the text or a skip. During tutorial dialogue it turns pages. Otherwise it scrolls
	 * the map and handles the menu keys. The simulation and the timed tutorial steps run only when
	 * no dialogue is showing.
	 */
	private void playInput() {
		if (movieFlag) {
			for (int i = 0; i < jiaJuVector.size(); i++) {
				((Actor) jiaJuVector.elementAt(i)).update();
			}
			for (int i = 0; i < peopleVector.size(); i++) {
				((Guest) peopleVector.elementAt(i)).update();
			}
			paintPaiXu(false);
			eventLogic();
			creatGuKe();
			// The letterbox opens 4 px per frame at the top and height; from a height of 0, it
			// reaches 120 (a third of the screen) after 30 frames.
			if (arrMovieYH[1] < screenHeight / 3) {
				arrMovieYH[0] -= 4;
				arrMovieYH[1] += 4;
				return;
			}
			// The skip and finish checks only start once the text has risen by at least wordHeight
			// above the bottom.
			if (opedY < screenHeight - wordHeight) {
				if (!testKeyDown(524288) && !testKeyDown(32768)
						&& !ButtonDrawer.isPressed((byte) -1)) {
					// After the text has fully passed the band, movieDelay counts 30 frames before
					// the movie ends by itself.
					if (opedY + (wordHeight + 1) * strOPED.length <= arrMovieYH[0]) {
						movieDelay--;
						if (movieDelay <= 0) {
							movieFlag = false;
							// Ending the tutorial movie clears the tutorial restaurant, resets
							// every dish to level 0 and goes to the world map at stage 0.
							if (teachStage) {
								clearGame();
								loadGuanImage();
								stage = 0;
								dengJi = 0;
								renqi = 0;
								teachStage = false;
								GameState = 4;
								clearFlag = false;
								msgCenter = true;
								CaiData.instance = null;
								if(CaiData.all==null)CaiData.loadItems();
								for (int i = 0; i < CaiData.all.size(); i++) {
									CaiData recipe = (CaiData) CaiData.all.elementAt(i);
									recipe.level = 0;
									CaiData.fillItem(recipe, i);
								}
							}
							// A finished game (isTongGuan) unlocks all eight stages.
							if (isTongGuan) {
								stage = 7;
								dengJi = 7;
								return;
							}
							stage = 0;
							dengJi = 0;
							msgBox("\u5f00\u542f\u65b0\u5173\u5361\uff1a "
									+ stageName[stage], GameState, GameState,
									1, true);
							guanSelect = stage;
							return;
						}
					}
					return;
				}
				// A skip key or touch ends the movie at once, with the same follow-up as the
				// natural end.
				movieFlag = false;
				if (teachStage) {
					clearGame();
					loadGuanImage();
					stage = 0;
					dengJi = 0;
					renqi = 0;
					teachStage = false;
					GameState = 4;
					clearFlag = false;
					msgCenter = true;
					CaiData.instance = null;
					if(CaiData.all==null)CaiData.loadItems();
					for (int i = 0; i < CaiData.all.size(); i++) {
						CaiData recipe = (CaiData) CaiData.all.elementAt(i);
						recipe.level = 0;
						CaiData.fillItem(recipe, i);
					}
					if (isTongGuan) {
						stage = 7;
						dengJi = 7;
						return;
					}
					stage = 0;
					dengJi = 0;
					msgBox("\u5f00\u542f\u65b0\u5173\u5361\uff1a "
							+ stageName[stage], GameState, GameState, 1, true);
					guanSelect = stage;
					return;
				}
			}
			return;
		}
		if (yanshiFlag) {
			// 教学对话翻页
			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(0)) {
				switch (yanshiStep) {
				// Steps 7 to 10 and 13 to 14 alternate speakers: even steps are the player's
				// bubble, with a width of screen minus two lines, and odd steps use the guide's
				// panel.
				case 7:
				case 8:
				case 9:
				case 10:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = yanshiStep % 2 == 0;
						int boxWidth = playerSay ? shijianbigkuangxywh[2]
								- wordHeight * 2 : yanshitalkxywh[2];
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				// Step 11 ends the talk and sends the player to the base menu with the upgrade
				// entry selected (step 12).
				case 11:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiStep = 12;
						yanshiFlag = false;
						GameState = 39;
						gamebeginmenuSelect = 1;
						playerSay = false;
					}
					break;
				case 13:
				case 14:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = yanshiStep % 2 == 0;
						int boxWidth = playerSay ? shijianbigkuangxywh[2]
								- wordHeight * 2 : yanshitalkxywh[2];
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				// Step 15 ends the talk and sends the player to buy ingredients (step 16).
				case 15:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiStep = 16;
						yanshiFlag = false;
						GameState = 39;
						gamebeginmenuSelect = 0;
						playerSay = false;
					}
					break;
				case 17:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				// Step 18 closes the day early with xiabanTeach so the decoration lesson can run
				// while closed.
				case 18:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						playerSay = false;
						yanshiStep++;
						duihuaChuLi(yanshiString[yanshiStep],
								yanshitalkxywh[2], yanshitalkxywh[3]);
						xiabanTeach();
						gamebeginmenuSelect = 3;
						isShow = false;
					}
					break;
				case 27:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				// Steps 28, 31 and 35 close the talk and start a countdown (24, 60 and 240 frames)
				// before the timed step that follows.
				case 28:
					huanowpage++;
					if (huanowpage >= huapage) {
						yanshiDelay = 24;
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
					}
					break;
				case 30:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 31:
					huanowpage++;
					if (huanowpage >= huapage) {
						yanshiDelay = 60;
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
					}
					break;
				case 34:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 35:
					huanowpage++;
					if (huanowpage >= huapage) {
						yanshiDelay = 240;
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
					}
					break;
				case 37:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				// Step 38 ends the scripted part and jumps to step 45.
				case 38:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep = 45;
						playerSay = false;
					}
					break;
				case 40:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = true;
						yanshiStep++;
						playerSay = true;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				// Step 42 opens the staff screen on tab 5 at index 27 for the required hire.
				case 42:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiStep++;
						yanshismallStep = 0;
						GameState = 42;
						yuangongSelect = 27;
						nowYuan = 27;
						yuangongLabel = 5;
						nowNum = 0;
						yanshiFlag = false;
						gamebeginmenuSelect = 2;
						playerSay = false;
					}
					break;
				case 43:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				case 44:
					huanowpage++;
					if (huanowpage >= huapage) {
						huanowpage = 0;
						yanshiFlag = false;
						yanshiStep++;
						playerSay = false;
						int boxWidth = shijianbigkuangxywh[2] - wordHeight;
						duihuaChuLi(yanshiString[yanshiStep], boxWidth,
								yanshitalkxywh[3]);
					}
					break;
				default:
					break;
				}
			}
		} else {
			// 地图滚动
			jiantoufangxiang = 0;
			if (testKeyKeep(4096) | ButtonDrawer.isPressed((byte) 1)) {
				if (dituscrY >= screenHeight - myMap.getPixelHeight() + 16) {
					dituscrY -= 16;
				}
				jiantoufangxiang = 2;
			} else if (testKeyKeep(2048) | ButtonDrawer.isPressed((byte) 0)) {
				if (dituscrY <= -16) {
					dituscrY += 16;
				}
				jiantoufangxiang = 1;
			} else if (testKeyKeep(16384) | ButtonDrawer.isPressed((byte) 3)) {
				if (dituscrX >= screenWidth - myMap.getPixelWidth() + 80) {
					dituscrX -= 16;
				}
				jiantoufangxiang = 4;
			} else if (testKeyKeep(8192) | ButtonDrawer.isPressed((byte) 2)) {
				if (dituscrX <= -80) {
					dituscrX += 16;
				}
				jiantoufangxiang = 3;
			}
			testKeyDown(32768);
			// Right soft key opens the base menu, except in step 26.
			if (testKeyDown(524288) | ButtonDrawer.isPressed((byte) -1)
					&& yanshiStep != 26) {
				gamebeginmenuSelect = 0;
				GameState = 39;
			}
			if (testKeyDown(262144) | ButtonDrawer.isPressed((byte) -2)) {
				if (!teachStage) {
					GameState = 104;
					gameMenuSelect = 0;
					clearKey();
				} else {
					msgBox("\u6559\u5b66\u5173\u4e0d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c",
							GameState, GameState, 1, true);
				}
			}
			// The # key (cross) shows this level's goals.
			if (testKeyDown(131072)) {
				String goalText = "\u672c\u5173\u76ee\u6807|\u91d1\u94b1\uff1a"
						+ guoGuanShuZhi[dengJi][0] + "|\u4eba\u6c14\uff1a"
						+ guoGuanShuZhi[dengJi][1];
				msgCenter = true;
				msgBox(goalText, GameState, GameState, 1, true);
			}
			// The 0 key or touch area 4 opens the shop (state 49); the tutorial refuses.
			if (testKeyDown(2) || ButtonDrawer.isPressed((byte) 4)) {
				if (!teachStage) {
					GameState = 49;
					GameStateBack = 3;
					gameMenuSelect = 0;
				} else {
					msgBox("\u6559\u5b66\u5173\u4e0d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c",
							GameState, GameState, 1, true);
				}
			}
		}
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + myMap.getPixelHeight() / 2;
		if (!yanshiFlag) {
			for (int i = 0; i < jiaJuVector.size(); i++) {
				((Actor) jiaJuVector.elementAt(i)).update();
			}
			for (int i = 0; i < peopleVector.size(); i++) {
				((Guest) peopleVector.elementAt(i)).update();
			}
			paintPaiXu(false);
			eventLogic();
			creatGuKe();
			if (!firstTime && !xiaban) {
				timeLogic();
			}
			caiYanFa();
			// Only steps 6, 26, 29, 32, 33 and 36 are timed; every other step returns here after
			// the simulation.
			if (yanshiStep != 6 && yanshiStep != 26 && yanshiStep != 29
					&& yanshiStep != 32 && yanshiStep != 33
					&& yanshiStep != 36) {
				return;
			}
			yanshiDelay--;
			if (yanshiDelay < 0) {
				// Step 32 ends in event 4 opened on the play screen.
				if (yanshiStep == 32) {
					huanowpage = 0;
					yanshiStep++;
					GameState = 3;
					createShiJian(null, 4);
					yanshiFlag = false;
					return;
				}
				// Step 36 moves to step 40 and prepares the story text and letterbox values.
				if (yanshiStep == 36) {
					yanshiDelay = 20;
					huanowpage = 0;
					yanshiStep = 40;
					strOPED = breakWord(strOP, screenWidth / 3 * 2);
					arrMovieYH = new int[2];
					arrMovieYH[0] = screenHeight;
					opedY = screenHeight;
					yanshiFlag = false;
					return;
				}
				yanshiDelay = 20;
				huanowpage = 0;
				yanshiStep++;
				duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
						yanshitalkxywh[3]);
				yanshiFlag = true;
				playerSay = false;
			}
			return;
		}
	}

	/**
	 * Reads a string stored as an unsigned 16-bit length and that many UTF-16 chars; this is not
	 * the modified UTF-8 of readUTF.
	 */
	public static String readString(DataInputStream stream) throws IOException {
		int length = stream.readUnsignedShort();
		StringBuffer buffer = new StringBuffer(length);
		for (int i = 0; i < length; i++) {
			buffer.append(stream.readChar());
		}
		return buffer.toString();
	}

	/**
	 * Drops the world map images and resets the arrow, so they are reloaded when the map is shown
	 * again.
	 */
	private void releaseGuanImage() {
		arrowFrame = 0;
		stageNameFlag = false;
		if (worldmap != null) {
			worldmap = null;
		}
		if (arrow != null) {
			arrow = null;
		}

	}

	// 以给定对象为中心定位地图，并限制在地图范围内
	private void resetScreenXY(Actor item) {
		dituscrY = -item.getDrawY() + screenHeight / 2 - myMap.getPixelHeight() / 2;
		dituscrX = -item.getDrawX() + screenWidth / 2;
		if (dituscrY > 0) {
			dituscrY = 0;
		}
		if (dituscrY < screenHeight - myMap.getPixelHeight()) {
			dituscrY = screenHeight - myMap.getPixelHeight();
		}
		if (dituscrX > -64) {
			dituscrX = -64;
		}
		if (dituscrX < screenWidth - myMap.getPixelWidth() + 64) {
			dituscrX = screenWidth - myMap.getPixelWidth() + 64;
		}
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + myMap.getPixelHeight() / 2;
	}

	/**
	 * Puts the held mask saved by clearKey back into the frame snapshot.
	 */
	public static final void restoreKey() {

		Cur_KeyState = Key_State_Store;

	}

	/**
	 * Writes the slot index as record 1 of "cai": four slot flags, then maxDengJi. The record is
	 * added when the store is empty and replaced otherwise.
	 */
	private void saveDang() {
		try {
			RecordStore store = RecordStore.openRecordStore("cai", true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(stream);
			for (int i = 0; i < havedang.length; i++) {
				data.writeBoolean(havedang[i]);
			}
			data.writeInt(maxDengJi);
			byte[] bytes = stream.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(bytes, 0, bytes.length);
			} else {
				store.setRecord(1, bytes, 0, bytes.length);
			}
			data.close();
			stream.close();
			store.closeRecordStore();
			isNewGame = false;
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save screen (state 46). Saving to a filled slot first asks whether to overwrite. Nothing can
	 * be saved before the level's first opening (firstTime). The right soft key goes back to the
	 * in-game menu.
	 */
	private void saveInput() {
		if (saveTiShi) {
			if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
				saveTiShi = false;
			}
			if (testKeyDown(262144) || ButtonDrawer.isPressed((byte) -2)) {
				saveTiShi = false;
				if (!firstTime) {
					saveGame(saveSelect);
					havedang[saveSelect] = true;
					saveDang();
					msgCenter = true;
					msgBox("\u5df2\u4fdd\u5b58", GameState, GameState, 1, true);
				} else {
					msgBox("\u6ca1\u6709\u5f00\u59cb\u65e0\u6cd5\u5b58",
							GameState, GameState, 1, true);
				}
			}
		} else {
			if (testKeyDown(2048) && saveSelect > 0) {
				saveSelect--;
			}
			if (testKeyDown(4096) && saveSelect < 3) {
				saveSelect++;
			}
			if (testKeyDown(32768) || testKeyDown(262144)
					|| ButtonDrawer.isPressed((byte) -2)
					|| ButtonDrawer.isItemTouched(saveSelect)) {
				if (havedang[saveSelect]) {
					saveTiShi = true;
					msgChuLi("\u662f\u5426\u8986\u76d6", screenWidth - 50);
					msgButNum = 2;
				} else if (!firstTime) {
					saveGame(saveSelect);
					havedang[saveSelect] = true;
					saveDang();
					msgBox("\u5df2\u4fdd\u5b58", GameState, GameState, 1, true);
				} else {
					msgBox("\u6ca1\u6709\u5f00\u59cb\u65e0\u6cd5\u5b58",
							GameState, GameState, 1, true);
				}
			}
			if (testKeyDown(524288) | ButtonDrawer.isPressed((byte) -1)) {
				GameState = 104;
			}
		}
	}

	/**
	 * Writes the per-purchase counters as record 1 of "sms", the same layout loadSMS reads.
	 */
	private void saveSMS() {
		try {
			RecordStore store = RecordStore.openRecordStore("sms", false);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(stream);
			for (int i = 0; i < tiaoCount.length; i++) {
				data.writeInt(tiaoCount[i]);
			}
			byte[] bytes = stream.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(bytes, 0, bytes.length);
			} else {
				store.setRecord(1, bytes, 0, bytes.length);
			}
			data.close();
			stream.close();
			store.closeRecordStore();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In-game shop for coins (state 50): three options, plus a popularity pack list. Each purchase
	 * is asked for in a two-button box, and the chosen branch charges when confirmed.
	 */
	private void shangchengInput() {

		if (shangchengTiShi) {
			if (testKeyDown(262144) || testKeyDown(32768)) {
				shangchengTiShi = false;
				switch (shangchengSelect) {
					case 0:

						if (money >= 10000) {
							money -= 10000;
							// Spending goes into the ledger's total-spending entry.
							arrInfo[1] += 10000;
							for (int i = 0; i < MenuItem.allItems.size(); i++) {
								MenuItem p = (MenuItem) MenuItem.allItems.elementAt(i);
								if (p.selected)
									p.waitTime = 100;
							}
							msgBox("员工心情满值", GameState, GameState, 1, true);
						} else {
							msgBox("金币不够", GameState, GameState, 1, true);
						}

						break;
					case 1:

						if (money >= 50000) {
							money -= 50000;
							arrInfo[1] += 50000;
							// Finishes the running upgrade at once; pendingCount -1 matches the
							// end state caiYanFa leaves.
							CaiData.pendingCount = -1;
							CaiData.instance.level++;
							CaiData.fillItem(CaiData.instance, CaiData.instance.itemId);
							starFlag = true;
							star_act.reset();
							msgBox(CaiData.instance.label + "升级完成", GameState, GameState, 1, true);
							CaiData.instance = null;

						} else {
							msgBox("金币不够", GameState, GameState, 1, true);
						}

						break;
					case 2:

						if (money >= arrRenqi[renqiSelect][0]) {
							renqi += arrRenqi[renqiSelect][1];
							money -= arrRenqi[renqiSelect][0];
							arrInfo[1] += arrRenqi[renqiSelect][0];
							msgBox("提升" + arrRenqi[renqiSelect][1] + "人气", GameState, GameState, 1,
									true);
						} else {
							msgBox("金币不够", GameState, GameState, 1, true);
						}

						break;

				}
			}
			if (testKeyDown(524288)) {
				shangchengTiShi = false;
			}

		} else if (buyRenqi) {
			if (testKeyDown(2048) && renqiSelect > 0) {
				renqiSelect--;
			}
			if (testKeyDown(4096) && renqiSelect < arrRenqi.length - 1) {
				renqiSelect++;
			}

			if (testKeyDown(32768)) {
				shangchengTiShi = true;
				msgChuLi("扣除" + arrRenqi[renqiSelect][0] + "金币得" + arrRenqi[renqiSelect][1] + "人气", 240);
				msgButNum = 2;
			}
			if (testKeyDown(524288)) {
				buyRenqi = false;
				renqiSelect = 0;
			}

		} else {
			if (testKeyDown(2048) && shangchengSelect > 0) {
				shangchengSelect--;
			}
			if (testKeyDown(4096) && shangchengSelect < shangchengString.length - 1) {
				shangchengSelect++;
			}

			if (testKeyDown(524288)) {
				GameState = 3;

			}

			// The mood refill is refused when everyone hired is at 100 already, and the instant
			// finish when no upgrade is running.
			if (testKeyDown(32768) || testKeyDown(262144)) {
				switch (shangchengSelect) {
					case 0:
						if (checkXinqingMax()) {
							msgBox("员工心情已满", GameState, GameState, 1, true);
						} else {
							shangchengTiShi = true;
							msgChuLi("扣除10000金币员工心情满", 240);
							msgButNum = 2;
						}
						break;
					case 1:
						if (CaiData.instance != null) {
							shangchengTiShi = true;
							msgChuLi("扣除50000金币立刻完成菜品升级", 240);
							msgButNum = 2;
						} else {
							msgBox("没有正在升级的菜", GameState, GameState, 1, true);
						}
						break;
					case 2:
						buyRenqi = true;
						renqiSelect = 0;
						break;
				}
			}

		}
	}

	/**
	 * Ingredient shop (state 40). Up and down pick the ingredient; confirm opens the quantity
	 * panel, where left and right change the amount by 5 (repeating while held) and down and up by
	 * 100. The price is the amount times the unit price, recomputed after each change.
	 */
	private void shiCaiInput() {

		if (yanshiStep == 16 && yanshismallStep == 0) {
			msgBox("购买任意食材至少100单位，点击确认键。", GameState, GameState, 1, true);
			yanshismallStep = 1;
		}

		if (maiCaiFlag) {
			if (testKeyDown(8192) || ButtonDrawer.isPressed((byte) 2) || testKeyKeep(8192)) {
				if (caitempnum >= 5) {
					caitempnum -= 5;
				}
				caitempqian = caitempnum * caiDanJia[caiSelect];
			}
			if (testKeyDown(16384) || ButtonDrawer.isPressed((byte) 3) || testKeyKeep(16384)) {
				// Right adds 5 only while the amount is below 990.
				if (caitempnum < 990) {
					caitempnum += 5;
				}
				caitempqian = caitempnum * caiDanJia[caiSelect];
			}

			if (testKeyDown(4096)) {
				if (caitempnum > 100)
					caitempnum -= 100;
				caitempqian = caitempnum * caiDanJia[caiSelect];
			}
			if (testKeyDown(2048)) {
				if (caitempnum < 1000)
					caitempnum += 100;

				caitempqian = caitempnum * caiDanJia[caiSelect];
			}

			if ((testKeyDown(32768) || testKeyDown(262144))
					| ButtonDrawer.isPressed((byte) -2) || ButtonDrawer.isItemTouched(caiSelect)) {
				if (money >= caitempqian) {
					// Tutorial step 16 needs a purchase of at least 100 units; it then returns to
					// play with dialogue 17.
					if (yanshiStep == 16) {
						if (caitempnum >= 100) {
							yanshismallStep = 2;
							money -= caitempqian;
							arrInfo[0] += caitempqian;
							caiNumArray[caiSelect] += caitempnum;
							maiCaiFlag = false;

							GameState = 3;
							yanshiStep++;
							huanowpage = 0;
							duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
							yanshiFlag = true;
							playerSay = false;

						} else {
							msgBox("请至少购买100个食材", GameState, GameState, 1, true);
						}
					} else {
						money -= caitempqian;
						arrInfo[0] += caitempqian;
						caiNumArray[caiSelect] += caitempnum;
						maiCaiFlag = false;
					}
				} else {
					msgBox("金币不够", GameState, GameState, 1, true);
				}
			}
			if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
				maiCaiFlag = false;
			}

		} else {

			if (testKeyDown(2048) && caiSelect > 0) {
				caiSelect--;
				caitempnum = 0;
				caitempqian = 0;
			}
			// Only four ingredients, so the cursor stops at 3.
			if (testKeyDown(4096) && caiSelect < 3) {
				caiSelect++;
				caitempnum = 0;
				caitempqian = 0;

			}

			if ((testKeyDown(32768) || testKeyDown(262144))
					| ButtonDrawer.isPressed((byte) -2) || ButtonDrawer.isItemTouched(caiSelect)) {
				if (yanshiStep == 16) {
				}
				maiCaiFlag = true;
				caitempnum = 0;
				caitempqian = 0;

			}
			if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
				if (yanshiStep == 16) {
					if (yanshismallStep == 2) {
					} else {
						msgBox("请购买至少100个食材", GameState, GameState, 1, true);
					}
				} else {
					GameState = 39;
				}

			}

		}
	}

	/**
	 * Event input by phase. Phase 0 pages the intro; phase 1 picks an option; phase 2 pages the
	 * outcome; phase 3 applies money, popularity and stock changes and shows the result label;
	 * phase 4 returns to the saved state and releases the event.
	 */
	private void shiJianInput() {
		if (eventSta == 0) {
			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(0)) {
				huanow++;
				if (huanow >= nowEvent.itemCount) {
					eventSta = 1;
					huanow = 0;
				} else {
					duihuaChuLi(nowEvent.getItemName(huanow), shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getImage(huanow);
				}
			}

		} else if (eventSta == 1) {
			if (testKeyDown(2048)) {
				if (shijianSelect > 0) {
					shijianSelect--;
				}
			}

			if (testKeyDown(4096)) {

				// For "B3" events with no group-5 staff, the last option cannot be reached.
				if (nowEvent.tag.equals("B3") && MenuItem.counts[5] == 0) {
					if (shijianSelect < nowEvent.slotCount - 2) {
						shijianSelect++;
					}
				} else {
					if (shijianSelect < nowEvent.slotCount - 1) {

						shijianSelect++;
					}
				}

			}

			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(shijianSelect)) {

				nowEvent.stageIndex = shijianSelect;
				// When parseBranches reports that the option has two outcomes, one is picked at
				// random.
				if (nowEvent.parseBranches()) {

					nowEvent.selected = Math.abs(random.nextInt() % 2);

				}

				duihuaChuLi(nowEvent.getOptionText(huanow), shijiantalkkuanglbxyw[2]);
				shijiantouxiang = nowEvent.getItemImage(huanow);
				eventSta = 2;

				// The fight outcomes of events 8 and 13 rebuild the painting list without kind 5.
				if ((nowEvent.code == 8 && nowEvent.stageIndex == 2)
						|| (nowEvent.code == 13 && nowEvent.stageIndex == 0)) {
					paintPaiXu(true);

				}

			}

		} else if (eventSta == 2) {
			if (testKeyDown(32768) || ButtonDrawer.isItemTouched(0)) {
				huanow++;
				if (nowEvent.dualMode) {
					if (huanow >= nowEvent.optionCounts[nowEvent.selected]) {
						eventSta = 3;

						huanow = 0;
					} else {
						duihuaChuLi(nowEvent.getOptionText(huanow), shijiantalkkuanglbxyw[2]);
						shijiantouxiang = nowEvent.getItemImage(huanow);
					}

				} else {
					if (huanow >= nowEvent.singleCount) {
						eventSta = 3;

						huanow = 0;
					} else {
						duihuaChuLi(nowEvent.getOptionText(huanow), shijiantalkkuanglbxyw[2]);
						shijiantouxiang = nowEvent.getItemImage(huanow);
					}
				}
			}

		} else if (eventSta == 3) {
			System.out.println("nowEvent.jiangliNum[0] = " + nowEvent.statValues[0]);
			money += nowEvent.statValues[0];
			renqi += nowEvent.statValues[2];

			// Positive money counts as income and negative as spending in the ledger.
			if (nowEvent.statValues[0] > 0)
				arrInfo[2] += nowEvent.statValues[0];
			else
				arrInfo[1] += -nowEvent.statValues[0];

			// statValues[3] changes every ingredient by the same amount, floored at 0.
			for (int i = 0; i < caiNumArray.length; i++) {
				caiNumArray[i] += nowEvent.statValues[3];
				if (caiNumArray[i] < 0)
					caiNumArray[i] = 0;
			}

			msgBox(nowEvent.getLabel(), GameState, GameState, 1, true);
			eventSta = 4;
		} else if (eventSta == 4) {

			GameState = shijianbackState;

			nowEvent = null;
			nowEventPeople = null;
			shijiantouxiang = null;
			if (baoandajia != null) {
				SpriteCache.release("dajia1");
				baoandajia = null;
			}

			// Tutorial steps 33 and 40 continue their script after the event closes.
			if (yanshiStep == 33) {
				yanshiStep = 34;
				duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
				yanshiFlag = true;
				playerSay = false;
			}

			if (yanshiStep == 40) {

				huanowpage++;
				if (huanowpage >= huapage) {
					huanowpage = 0;

					yanshiFlag = true;
					yanshiStep = 42;
					playerSay = false;
					duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);

				}

			}

		}
	}

	/**
	 * Confirm only clears the keys here, whichever DXSendFlag is.
	 */
	private void smsHouInput() {

		if (DXSendFlag) {
			if (testKeyDown(32768)) {
				int jifeiIndex = this.jifeiIndex;
				clearKey();
			}

		} else {
			if (testKeyDown(32768)) {
				int jifeiIndex = this.jifeiIndex;
				clearKey();
			}

		}
	}

	/**
	 * Leaves the intro: reads the slot index, unlocks all stages (stage 7), frees the intro
	 * picture and text, and starts the loader with loadId 1, which leads to the playing state.
	 */
	private void stGame() {
		loadDang(false);

		stage = 7;
		GameState = 2010;
		initLoadingImg();
		loadGauge = 0;
		loadOK = false;
		loadType = 0;
		loadId = 1;
		SpriteWrapper panel = CG1;
		panel.sprite.release();
		panel.sprite = null;
		CG1 = null;
		dY = 0;
		for (int i = 0; i < stCG.length; i++)
			stCG[i] = null;

		myLoadThread = new LoadThread(this);
		myLoadThread.start();
	}

	/**
	 * True only in the frame the key was pressed.
	 */
	public static final boolean testKeyDown(int whichKey) {
		return (Cur_KeyDownState & whichKey) != 0;
	}

	/**
	 * True in every frame the key is held.
	 */
	public static final boolean testKeyKeep(int key) {
		return (Cur_KeyState & key) != 0;
	}

	/**
	 * True only in the frame the key was released.
	 */
	public static final boolean testKeyUp(int whichKey) {
		return (Cur_KeyUpState & whichKey) != 0;
	}

	/**
	 * Builds a fixed sample restaurant with kitchen, cash desk, tables and staff, plus cleaner
	 * rounds, without the purchase flow.
	 */
	private void testbegin() {
		firstTime = false;

		Actor j = new Actor(0, 4, 2);
		j.setPosition(15, 5, 2);
		Guest aa = new Guest(2, 0);
		aa.bodyIndex = 13;
		j.listeners.addElement(aa);
		noactpeopleVector.addElement(aa);
		aa = new Guest(2, 0);
		aa.bodyIndex = 15;
		j.listeners.addElement(aa);
		noactpeopleVector.addElement(aa);
		jiaJuVector.addElement(j);

		j = new Actor(1, 4, 2);
		j.setPosition(25, 5, 2);
		aa = new Guest(3, 0);
		aa.bodyIndex = 23;
		aa.waitTime = 120;
		j.listeners.addElement(aa);
		noactpeopleVector.addElement(aa);
		aa = new Guest(3, 0);
		aa.bodyIndex = 27;
		aa.waitTime = 120;
		j.listeners.addElement(aa);
		noactpeopleVector.addElement(aa);
		jiaJuVector.addElement(j);

		j = new Actor(5, 4, 2);
		j.setPosition(10, 8, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 2);
		j.setPosition(10, 10, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 4);
		j.setPosition(10, 15, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(10, 20, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(10, 25, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(10, 30, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 2);
		j.setPosition(20, 10, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 4);
		j.setPosition(20, 15, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(20, 20, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(20, 25, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(20, 30, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 2);
		j.setPosition(30, 10, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 4);
		j.setPosition(30, 15, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(30, 20, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(30, 25, 2);
		jiaJuVector.addElement(j);
		j = new Actor(5, 4, 6);
		j.setPosition(30, 30, 2);
		jiaJuVector.addElement(j);
		myMap.updateBlocks(jiaJuVector);
		heAI = new PathFinder(myMap);
		Guest m = new Guest(0, 0);
		m.place(10, 10, 2);
		m.bodyIndex = 4;
		peopleVector.addElement(m);
		m = new Guest(0, 0);
		m.place(15, 15, 2);
		m.bodyIndex = 26;
		peopleVector.addElement(m);
		m = new Guest(0, 0);
		m.place(15, 15, 2);
		m.bodyIndex = 27;
		peopleVector.addElement(m);
		m = new Guest(0, 0);
		m.place(15, 15, 2);
		m.bodyIndex = 29;
		peopleVector.addElement(m);

		m = new Guest(4, 0);
		m.bodyIndex = 67;
		m.place(5, 5, 1);
		m.walkSpeed = 4;
		peopleVector.addElement(m);
		aa = new Guest(3, 0);
		aa.bodyIndex = 80;
		aa.waitTime = 60;
		aa.place(myMap.startCol + 1, myMap.startRow, 2);
		peopleVector.addElement(aa);
		aa = new Guest(5, 0);
		aa.bodyIndex = 80;
		aa.waitTime = 60;
		aa.place(myMap.startCol + 1, myMap.startRow + 2, 2);
		MenuItem.counts[5] = 1;
		peopleVector.addElement(aa);

		for (int i = 0; i < peopleVector.size(); i++) {
			aa = (Guest) peopleVector.elementAt(i);
			if (aa.kind == 4 && aa.task == 0) {
				Action d = new Action(7, aa);
				d.limit = 10;
				d.count = 5;
				eventVector.addElement(d);
			}
		}
	}


    /**
     * Game clock and the day's rules. One minute every 7 frames, so one hour is 420 frames (about
     * 28 s) and 10:00 to 22:00 is about 5.5 minutes. It also runs noon and debt warnings, cleaner
     * rounds, events, the tutorial's payment and ending, closing time, game over and level
     * completion.
     */
    private void timeLogic() {
        jishiTime++;
        if (jishiTime > 6) {
            jishiTime = 0;
            yuanziTime++;
            fenZhen++;
            if (fenZhen > 59) {
                fenZhen = 0;
                shiZhen++;
            }
        }

        boolean hasWaiterHelper;
        // At noon, a toast asks for a cleaner when there is no kind 4 on the walking or working
        // lists.
        if (shiZhen == 12 && fenZhen == 0 && jishiTime == 0) {
            hasWaiterHelper = false;
            for (int i = 0; i < peopleVector.size(); i++) {
                Guest guest = (Guest) peopleVector.elementAt(i);
                if (guest.kind == 4) {
                    hasWaiterHelper = true;
                    break;
                }
            }
            for (int i = 0; i < noactpeopleVector.size(); i++) {
                Guest guest = (Guest) noactpeopleVector.elementAt(i);
                if (guest.kind == 4) {
                    hasWaiterHelper = true;
                    break;
                }
            }
            if (!hasWaiterHelper) {
                msgBox("餐厅太脏需要保洁员", GameState, GameState, 0, false);
            }
        }
        if (shiZhen % 3 == 0 && fenZhen == 0 && jishiTime == 0) {
            if (money < 0) {
                msgBox("出现负债", GameState, GameState, 0, false);
            }
        }
        // Every frame of an even hour before 22:00, each idle cleaner gets a new round.
        if (shiZhen < 22 && shiZhen % 2 == 0) {
            for (int i = 0; i < peopleVector.size(); i++) {
                Guest guest = (Guest) peopleVector.elementAt(i);
                if (guest.kind == 4 && guest.task == 0) {
                    Action action = new Action(7, guest);
                    action.limit = 10;
                    action.count = 5;
                    eventVector.addElement(action);
                }
            }
        }
        // 以下是事件
        if (!teachStage) {
            createShiJian();
        } else {
            if (shiZhen >= 12 && isOneDay) {
                if (yanshiStep == 40) {
                    GameState = 3;
                    createShiJian(null, 8);
                }
            }
        }
        // In the tutorial, from 17:00 on, the payment request is made once unless already paid;
        // after payment succeeds the story movie starts.
        if (shiZhen >= 17) {
            if (teachStage && isOneDay) {
                if (!endjifei) {
                    if (!isjifei) {
                        isjifei = true;
                        setJiFei(0);
                    }
                }
                loadsms();

                if (endjifei) {
                    strOPED = breakWord(strOP, screenWidth / 3 * 2);
                    movieFlag = true;
                    arrMovieYH = new int[2];
                    arrMovieYH[0] = screenHeight;
                    opedY = screenHeight;
                    isOneDay = false;
                }
            }
        }
        // Closing happens only once all actions have finished, so tables still being served can
        // complete after 22:00.
        if (shiZhen >= 22) {
            if (eventVector.size() == 0) {
                jishiTime = 0;
                yuanziTime = 0;
                shiZhen = 10;
                fenZhen = 0;
                if (vecResign == null) {
                    vecResign = new Vector();
                } else {
                    if (!vecResign.isEmpty()) {
                        vecResign.removeAllElements();
                    }
                }
                // Decor pieces of kinds 2 and 3 add level * 2 + 1 popularity each night.
                for (int i = 0; i < jiaJuVector.size(); i++) {
                    Actor actor = (Actor) jiaJuVector.elementAt(i);
                    if (actor.kind == 2 || actor.kind == 3) {
                        renqi = renqi + (actor.level * 2 + 1);
                    }
                }
                Vector refunds = new Vector();
                int yuanGongFei = 0;
                // Wages add up each remaining person's animFrame (the hire price). Mood drops by 2
                // but not below 3. Staff flagged paid are removed and listed as leaving.
                for (int i = 0; i < peopleVector.size(); i++) {
                    Guest guest = (Guest) peopleVector.elementAt(i);
                    if (guest.paid) {
                        refunds.addElement(guest);
                    } else {
                        yuanGongFei = yuanGongFei + guest.animFrame;
                        if (guest.bodyIndex > 2) {
                            guest.bodyIndex = guest.bodyIndex - 2;
                        }
                    }
                }
                for (int i = 0; i < refunds.size(); i++) {
                    Guest refund = (Guest) refunds.elementAt(i);
                    for (int j = 0; j < peopleVector.size(); j++) {
                        Guest guest = (Guest) peopleVector.elementAt(j);
                        if (refund.equals(guest)) {
                            vecResign.addElement(guest);
                            MenuItem.counts[guest.kind] = MenuItem.counts[guest.kind] - 1;
                            peopleVector.removeElement(guest);
                            break;
                        }
                    }
                }
                refunds.removeAllElements();
                for (int i = 0; i < noactpeopleVector.size(); i++) {
                    Guest guest = (Guest) noactpeopleVector.elementAt(i);
                    if (guest.paid) {
                        refunds.addElement(guest);
                    } else {
                        yuanGongFei = yuanGongFei + guest.animFrame;
                        if (guest.bodyIndex > 2) {
                            guest.bodyIndex = guest.bodyIndex - 2;
                        }
                    }
                }

                for (int i = 0; i < refunds.size(); i++) {
                    Guest refund = (Guest) refunds.elementAt(i);
                    for (int j = 0; j < noactpeopleVector.size(); j++) {
                        Guest guest = (Guest) noactpeopleVector.elementAt(j);
                        if (refund.equals(guest)) {
                            MenuItem.counts[guest.kind] = MenuItem.counts[guest.kind] - 1;
                            Actor actorItem = null;
                            for (int k = 0; k < jiaJuVector.size(); k++) {
                                Actor a = (Actor) jiaJuVector.elementAt(k);
                                // A working person is detached from the first piece of kind
                                // guest.kind - 1. When nobody is left there, the kitchen or desk
                                // returns to its unstaffed pose.
                                if (a.kind == guest.kind - 1) {
                                    actorItem = a;
                                    vecResign.addElement(guest);
                                    break;
                                }
                            }
                            if (actorItem != null) {
                                actorItem.listeners.removeElement(guest);
                                if (actorItem.listeners.size() == 0) {
                                    if (actorItem.kind == 0) {
                                        actorItem.pose = 0;
                                    } else if (actorItem.kind == 1) {
                                        actorItem.state2 = 0;
                                    }
                                }
                            }
                            noactpeopleVector.removeElement(guest);
                            break;
                        }
                    }
                }
                if (teachStage) {
                    arrInfo[2] = arrInfo[2] + 2999999;
                }
                refunds.removeAllElements();
                arrInfo[3] = yuanGongFei;
                // Total spending = other spending + ingredients + wages, and profit = income (not
                // below 0) - total spending.
                arrInfo[1] = arrInfo[1] + arrInfo[0] + arrInfo[3];
                if (arrInfo[2] < 0) {
                    arrInfo[2] = 0;
                }
                arrInfo[4] = arrInfo[2] - arrInfo[1];

                kaiguanFlag = false;
                yuanGongKaiHui();
                xiaban = true;
                GameState = 39;
                gamebeginmenuSelect = 2;
                isShow = true;
            }
        }
        if (money >= 0) {
            overTime = 0;
        }
        // Debt counter: one step each game hour in debt. After 36 hours the loss box shows and the
        // counter jumps to 50, so the next call (after the box is closed) sees more than 40 and
        // leaves for the world map.
        if (money < 0) {
            if (overTime > 40) {
                clearGame();
                loadGuanImage();
                GameState = 4;
                overTime = 0;
            }
            if (fenZhen == 0 && jishiTime == 0) {
                overTime++;
                if (overTime > 6 * 6) {
                    msgCenter = true;
                    overTime = 50;
                    msgBox("游戏失败", GameState, GameState, 1, true);
                }
            }
        }

        // The goal takes two calls: the first shows the message and sets clearFlag; the next,
        // after the box is closed, ends the level. The next stage unlocks only when the level
        // played is the highest one.
        if (money > guoGuanShuZhi[dengJi][0] && renqi > guoGuanShuZhi[dengJi][1]) {
            if (!clearFlag) {
                msgCenter = true;
                msgBox("达到目标", GameState, GameState, 1, true);
                clearFlag = true;
                kaiQi = false;
            } else {
                if (!teachStage) {
                    clearGame();
                    loadGuanImage();
                    GameState = 4;
                    clearFlag = false;
                    if (dengJi < 7) {
                        if (dengJi == stage) stage++;
                        msgCenter = true;
                        msgBox("开启新关卡： " + stageName[stage], GameState, GameState, 1, true);
                        guanSelect = stage;
                    } else if (!isTongGuan) {
                        stage = 0;
                        dengJi = 0;
                        renqi = 0;
                        isTongGuan = true;
                        savesms();
                        clearFlag = false;
                        CaiData.instance = null;
                        CaiData.clearItems();
                        CaiData.releaseIcons();
                        clearGame();
                        GameState = 101;
                        mainmenuimageInit();
                        msgBox("恭喜通关!", GameState, GameState, 1, true);
                    }
                }
            }
        }
    }

    /**
     * Wraps str into tishiVector with the same rule as breakWord.
     */
    private void tishiChuli(String str, int width) {
        tishiVector.removeAllElements();
        int i;
        StringBuffer retStr = new StringBuffer();
        for (i = 0; i < str.length(); i++) {

            if (sysFont.stringWidth(retStr.toString()) <= width - wordWidth
                    && str.charAt(i) != '|') {
                retStr.append(str.charAt(i));
            } else {
                tishiVector.addElement(retStr.toString());
                retStr.delete(0, retStr.toString().length());
                if (str.charAt(i) != '|') {
                    retStr.append(str.charAt(i));
                }
            }
        }
        tishiVector.addElement(retStr.toString());
    }

    /**
     * Tutorial version of closing time. Actions are dropped at once, the clock is set to 21:50,
     * and wages come straight out of money rather than the ledger.
     */
    private void xiabanTeach() {

        eventVector.removeAllElements();
        jishiTime = 0;
        yuanziTime = 0;
        shiZhen = 21;
        fenZhen = 50;
        for (int i = 0; i < jiaJuVector.size(); i++) {
            Actor actor = (Actor) jiaJuVector.elementAt(i);
            if (actor.kind == 2 || actor.kind == 3) {
                renqi = renqi + (actor.level * 2 + 1);
            }
        }
        Vector refunds = new Vector();
        for (int i = 0; i < peopleVector.size(); i++) {
            Guest guest = (Guest) peopleVector.elementAt(i);
            if (guest.paid) {
                refunds.addElement(guest);
            } else {
                money = money - guest.animFrame;
                if (guest.bodyIndex > 2) {
                    guest.bodyIndex = guest.bodyIndex - 2;
                }
            }
        }
        for (int i = 0; i < refunds.size(); i++) {
            Guest refund = (Guest) refunds.elementAt(i);
            for (int j = 0; j < peopleVector.size(); j++) {
                Guest guest = (Guest) peopleVector.elementAt(j);
                if (refund.equals(guest)) {
                    vecResign.addElement(guest);
                    MenuItem.counts[guest.kind] = MenuItem.counts[guest.kind] - 1;
                    peopleVector.removeElement(guest);
                    break;
                }
            }
        }
        refunds.removeAllElements();
        for (int i = 0; i < noactpeopleVector.size(); i++) {
            Guest guest = (Guest) noactpeopleVector.elementAt(i);
            if (guest.paid) {
                refunds.addElement(guest);
            } else {
                money = money - guest.animFrame;
                if (guest.bodyIndex > 2) {
                    guest.bodyIndex = guest.bodyIndex - 2;
                }
            }
        }
        for (int i = 0; i < refunds.size(); i++) {
            Guest refund = (Guest) refunds.elementAt(i);
            for (int j = 0; j < noactpeopleVector.size(); j++) {
                Guest guest = (Guest) noactpeopleVector.elementAt(j);
                if (refund.equals(guest)) {
                    MenuItem.counts[guest.kind] = MenuItem.counts[guest.kind] - 1;
                    Actor actorItem = null;
                    for (int k = 0; k < jiaJuVector.size(); k++) {
                        Actor a = (Actor) jiaJuVector.elementAt(k);
                        if (a.kind == guest.kind - 1) {
                            actorItem = a;
                            vecResign.addElement(guest);
                            break;
                        }
                    }
                    if (actorItem != null) {
                        actorItem.listeners.removeElement(guest);
                        if (actorItem.listeners.size() == 0) {
                            if (actorItem.kind == 0) {
                                actorItem.pose = 0;
                            } else if (actorItem.kind == 1) {
                                actorItem.state2 = 0;
                            }
                        }
                    }
                    noactpeopleVector.removeElement(guest);
                    break;
                }
            }
        }
        refunds.removeAllElements();
        kaiguanFlag = false;
        yuanGongKaiHui();
        xiaban = true;
        GameState = 39;
    }

    /**
     * Dish upgrade screen (state 41). The confirm box for the instant upgrade comes first, then
     * the option popup, then the normal-upgrade confirm, then browsing. Tab touches and keys jump
     * to fixed start indexes in CaiData.all. caiYanFa runs at the end of every call.
     */
    private void yanFaInput() {

        if (yanshiStep == 12) {
            if (yanshismallStep == 0) {
                msgBox("选择一道菜品,点击确认键", GameState, GameState, 1, true);
                yanshismallStep = 1;
            }
        }

        if (yanfajinbiTiShiFlag) {
            if (testKeyDown(262144)
                    || testKeyDown(32768)
                    | ButtonDrawer.isPressed((byte) -2)) {
                // The instant upgrade costs 100000: the dish is set to level 3 with pendingCount
                // 0, so caiYanFa's next call raises it to level 4, the top.
                if (money >= 100000) {
                    money -= 100000;
                    arrInfo[1] += 100000;
                    CaiData.instance = selectCai;
                    selectCai.level = 3;
                    CaiData.pendingCount = 0;
                    CaiData.totalCount = selectCai.bonus * 12;
                    yanshismallStep = 2;
                } else {
                    msgBox("金币不够", GameState, GameState, 1, true);
                }
                yanfajinbiTiShiFlag = false;
            }
            if (testKeyDown(524288)
                    | ButtonDrawer.isPressed((byte) -1)) {
                yanfajinbiTiShiFlag = false;
            }
            ButtonDrawer.pressed = false;
        } else if (yanfaTiShiFlag == 1) {
            if (testKeyDown(2048)) {
                if (erjiSelect > 0) {
                    erjiSelect--;
                }
            }
            if (testKeyDown(4096)) {
                if (erjiSelect < yanfatishistring.length - 1) {
                    erjiSelect++;
                }
            }
            if (testKeyDown(32768)
                    || testKeyDown(262144)
                    || ButtonDrawer.isItemTouched(erjiSelect)) {
                if (erjiSelect == 0) {
                    if (yanshiStep == 12) {
                        msgBox("请选择瞬间升级", GameState, GameState, 1, true);
                    } else {
                        msgChuLi("升级需要" + selectCai.percentB + "金币,是否升级？", 240);
                        msgButNum = 2;
                        yanfaTiShiFlag = 2;
                    }
                } else if (erjiSelect == 1) {
                    yanfajinbiTiShiFlag = true;
                    msgChuLi("瞬间升级需要100000金币，直接满级", 240);
                    msgButNum = 2;
                    yanfaTiShiFlag = 0;
                } else if (erjiSelect == 2) {
                    yanfaTiShiFlag = 0;
                    erjiSelect = 0;
                }
            }

            if (testKeyDown(524288)) {
                yanfaTiShiFlag = 0;
                erjiSelect = 0;
            }
        } else if (yanfaTiShiFlag == 2) {
            if (testKeyDown(32768)
                    || testKeyDown(262144)
                    | ButtonDrawer.isPressed((byte) -2)) {

                // A normal upgrade costs percentB and runs for bonus * 12 + 1 calls of caiYanFa.
                if (money >= selectCai.percentB) {
                    CaiData.instance = selectCai;
                    money -= CaiData.instance.percentB;
                    arrInfo[1] += CaiData.instance.percentB;
                    CaiData.pendingCount = selectCai.bonus * 12;
                    CaiData.totalCount = selectCai.bonus * 12;
                } else {
                    msgBox("金币不够", GameState, GameState, 1, true);
                }
                yanfaTiShiFlag = 0;
            } else if (testKeyDown(524288)
                    | ButtonDrawer.isPressed((byte) -1)) {
                yanfaTiShiFlag = 0;
            }
        } else {
            if (ButtonDrawer.isPressed((byte) 4)) {
                yanfaLabel = 0;

                yanfaSelect = 0;
                nowYuan = 0;
                nowNum = 0;
            } else if (ButtonDrawer.isPressed((byte) 5)) {
                yanfaLabel = 1;

                yanfaSelect = 13;
                nowYuan = 13;
                nowNum = 0;
            } else if (ButtonDrawer.isPressed((byte) 6)) {
                yanfaLabel = 2;

                yanfaSelect = 20;
                nowYuan = 20;
                nowNum = 0;
            } else if (ButtonDrawer.isPressed((byte) 7)) {
                yanfaLabel = 3;

                yanfaSelect = 30;
                nowYuan = 30;
                nowNum = 0;
            } else if (ButtonDrawer.isPressed((byte) 8)) {
                yanfaLabel = 4;

                yanfaSelect = 43;
                nowYuan = 43;
                nowNum = 0;
            }
            if (testKeyDown(2048)) {
                yanfaLabel--;
                if (yanfaLabel < 0) {
                    yanfaLabel = strCaiLabel.length - 1;
                }
                switch (yanfaLabel) {
                    case 0:
                        yanfaSelect = 0;
                        nowYuan = 0;
                        break;
                    case 1:
                        yanfaSelect = 13;
                        nowYuan = 13;
                        break;
                    case 2:
                        yanfaSelect = 20;
                        nowYuan = 20;
                        break;
                    case 3:
                        yanfaSelect = 30;
                        nowYuan = 30;
                        break;
                    case 4:
                        yanfaSelect = 43;
                        nowYuan = 43;
                        break;
                }
                nowNum = 0;
            } else if (testKeyDown(4096)) {
                yanfaLabel++;
                yanfaLabel = yanfaLabel % strCaiLabel.length;
                switch (yanfaLabel) {
                    case 0:
                        yanfaSelect = 0;
                        nowYuan = 0;
                        break;
                    case 1:
                        yanfaSelect = 13;
                        nowYuan = 13;
                        break;
                    case 2:
                        yanfaSelect = 20;
                        nowYuan = 20;
                        break;
                    case 3:
                        yanfaSelect = 30;
                        nowYuan = 30;
                        break;
                    case 4:
                        yanfaSelect = 43;
                        nowYuan = 43;
                        break;
                }
                nowNum = 0;
            } else if (testKeyDown(8192)
                    || ButtonDrawer.isPressed((byte) 2)) {
                if (yanfaSelect > nowYuan) {
                    yanfaSelect--;
                    nowNum--;
                }
            } else if (testKeyDown(16384)
                    || ButtonDrawer.isPressed((byte) 3)) {
                // Right stops at the last dish of the tab: nowYuan + countTier - 1.
                if (yanfaSelect < nowYuan + CaiData.countTier(yanfaLabel) - 1) {
                    yanfaSelect++;
                    nowNum++;
                }
            }
            if ((testKeyDown(32768)
                    || testKeyDown(262144))
                    | ButtonDrawer.isPressed((byte) -2)
                    || ButtonDrawer.isItemTouched(PageSelect)) {
                if (yanshiStep == 12) {
                    msgBox("请选择瞬间升级", GameState, GameState, 1, true);
                }
                selectCai = (CaiData) CaiData.all.elementAt(yanfaSelect);
                // Only one dish can upgrade at a time, and level 4 is the top.
                if (selectCai.level < 4 && CaiData.instance == null) {
                    if (yanshiStep == 12) {
                        yanfaTiShiFlag = 1;
                        erjiSelect = 1;
                    } else {
                        yanfaTiShiFlag = 1;
                        erjiSelect = 0;
                    }
                } else if (selectCai.level >= 4) {
                    msgBox("已满级", GameState, GameState, 1, true);
                } else {
                    msgBox("有菜升级中", GameState, GameState, 1, true);
                }
            }

            if (testKeyDown(524288)
                    | ButtonDrawer.isPressed((byte) -1)) {
                if (yanshiStep == 12) {
                    if (yanshismallStep != 2) {
                        msgBox("请升级一到菜品", GameState, GameState, 1, true);
                    }
                } else {
                    GameState = 39;
                }
            }

        }
        caiYanFa();
    }


    /**
     * 整理并开张
     */
    private void zhengLiAndKaiZhang() {

        Vector guVector = new Vector();
        Vector jieVector = new Vector();

        noactpeopleVector.removeAllElements();

        Guest one;
        for (int i = 0; i < peopleVector.size(); i++) {
            one = (Guest) peopleVector.elementAt(i);
            if (one.kind == 1) {
                guVector.addElement(one);
            } else if (one.kind == 2) {
                jieVector.addElement(one);
            }
        }

        Actor f;
        for (int i = 0; i < jiaJuVector.size(); i++) {
            f = (Actor) jiaJuVector.elementAt(i);
            if (f.kind == 0) {
                for (int j = 0; j < guVector.size(); j++) {
                    f.listeners.addElement(guVector.elementAt(j));
                    noactpeopleVector.addElement(guVector.elementAt(j));
                    peopleVector.removeElement(guVector.elementAt(j));
                }
                if (guVector.size() > 0) {
                    f.pose = 1;
                }
            } else if (f.kind == 1) {
                for (int j = 0; j < jieVector.size(); j++) {
                    f.listeners.addElement(jieVector.elementAt(j));
                    noactpeopleVector.addElement(jieVector.elementAt(j));
                    peopleVector.removeElement(jieVector.elementAt(j));
                }
                if (jieVector.size() > 0) {
                    f.state2 = 1;
                }
            }
        }
        myMap.updateBlocks(jiaJuVector);

        for (int i = 0; i < peopleVector.size(); i++) {
            one = (Guest) peopleVector.elementAt(i);
            if (one.kind == 4 && one.task == 0) {
                Action g = new Action(7, one);
                g.limit = 10;
                g.count = 5;
                eventVector.addElement(g);
            }
        }
        GameState = 3;
        firstTime = false;
        xiaban = false;
        kaiguanFlag = true;
        if (teachStage && isOne) {
            msgBox("下面我们来试着为客人服务吧！", GameState, GameState, 1, true);
            isOne = false;
            isOneDay = true;
        }
        if (teachStage) {
            isOne = true;
        }

    }

    /**
     * Starts the tutorial after a short wait.
     */
    public void NewGame() {
        myWait(100);
        initTeach();
    }

    /**
     * About screen: back, confirm or the corner touch returns to the main menu and drops the text.
     */
    public void AboutInput() {

        if (testKeyDown(524288)
                || testKeyDown(32768)
                || ButtonDrawer.isPressed((byte) -1)) {
            GameState = 101;

            about = null;

        }

    }

    /**
     * Shows str in renderLoading's box on top of every frame until a touch clears ishua.
     */
    public void DrawBox(String str) {
        ishua = true;
        s = str;

    }

    /**
     * Splits s into lines no wider than i, with the same rule as the other wrap routines: '|'
     * forces a break and is dropped. Returns the lines as an array.
     */
    public String[] breakWord(String s, int i) {

        Vector vector = new Vector();
        StringBuffer stringbuffer = new StringBuffer();
        int j;
        for (j = 0; j < s.length(); j++) {
            if (sysFont.stringWidth(stringbuffer.toString()) <= i - wordWidth && s.charAt(j) != '|') {
                stringbuffer.append(s.charAt(j));
                continue;
            }
            vector.addElement(stringbuffer.toString());
            stringbuffer.delete(0, stringbuffer.toString().length());
            if (s.charAt(j) != '|') {
                stringbuffer.append(s.charAt(j));
            }
        }

        vector.addElement(stringbuffer.toString());
        String as[] = new String[vector.size()];
        for (j = 0; j < vector.size(); j++) {
            as[j] = vector.elementAt(j).toString();
        }
        return as;
    }

    /**
     * Moves an already placed piece. It uses the same cell limits, screen following and rotation
     * as placement mode. Confirm puts the piece back into the list and counts and returns to the
     * base menu; step 23 then goes on to its player line.
     */
    private void yiDongInput() {
            if (testKeyKeep(2048) || ButtonDrawer.isPressed((byte) 0)) {
                if (nowJiaJuCelly > 4) {
                    nowJiaJuCelly--;
                    nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
                    if (nowJiaJu.getDrawX() + mapScreenX < screenWidth * 1 / 4
                            && dituscrX <= -80) {
                        dituscrX += 16;
                    }
                    if (nowJiaJu.getDrawY() + mapScreenY < screenHeight * 1 / 4
                            && dituscrY <= -8) {
                        dituscrY += 8;
                    }
                }

            }
            if (testKeyKeep(8192) || ButtonDrawer.isPressed((byte) 2)) {
                if (nowJiaJuCellx > 1) {
                    nowJiaJuCellx--;
                    nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
                    if (nowJiaJu.getDrawX() + mapScreenX < screenWidth * 1 / 4
                            && dituscrX <= -80) {
                        dituscrX += 16;
                    }
                    if ((nowJiaJu.getDrawY() + mapScreenY + nowJiaJu.getHeightPixels()) > screenHeight * 3 / 4
                            && dituscrY >= screenHeight - myMap.getPixelHeight() + 8) {
                        dituscrY -= 8;
                    }
                }
            }
            if (testKeyKeep(4096) || ButtonDrawer.isPressed((byte) 1)) {
                if (nowJiaJuCelly < myMap.rows - nowJiaJu.frameCount - 1) {
                    nowJiaJuCelly++;
                    nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
                    if ((nowJiaJu.getDrawX() + mapScreenX + nowJiaJu.getWidthPixels()) > screenWidth * 3 / 4
                            && dituscrX >= screenWidth - myMap.getPixelWidth() + 80) {
                        dituscrX -= 16;
                    }
                    if ((nowJiaJu.getDrawY() + mapScreenY + nowJiaJu.getHeightPixels()) > screenHeight * 3 / 4
                            && dituscrY >= screenHeight - myMap.getPixelHeight() + 8) {
                        dituscrY -= 8;
                    }
                }

            }
            if (testKeyKeep(16384) || ButtonDrawer.isPressed((byte) 3)) {
                if (nowJiaJuCellx < myMap.rows - nowJiaJu.frame - 3) {
                    nowJiaJuCellx++;
                    nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
                    if ((nowJiaJu.getDrawX() + mapScreenX + nowJiaJu.getWidthPixels()) > screenWidth * 3 / 4
                            && dituscrX >= screenWidth - myMap.getPixelWidth() + 80) {
                        dituscrX -= 16;
                    }
                    if (nowJiaJu.getDrawY() + mapScreenY < screenHeight * 1 / 4
                            && dituscrY <= -8) {
                        dituscrY += 8;
                    }
                }
            }
            if (testKeyDown(65536) || ButtonDrawer.isPressed((byte) 5)) {
                if (nowJiaJu.kind != 5) {
                    if (nowJiaJuMianXiang == 2) {
                        nowJiaJuMianXiang = 3;
                        nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang); //翻转
                    } else {
                        nowJiaJuMianXiang = 2;
                        nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang); //翻转
                    }
                }
            }
            nowJiaJu.update();
            mapScreenX = dituscrX;
            mapScreenY = dituscrY + myMap.getPixelHeight() / 2;
            if (testKeyDown(32768) || ButtonDrawer.isPressed((byte) 4)) {
                if (nowJiaJu.canPlace(myMap)) {
                    nowJiaJu.showGrid = false;
                    insert(jiaJuVector, nowJiaJu);
                    MenuItem.stats[nowJiaJu.kind]++;
                    yidongTiShiFlag = false;
                    GameState = 39;
                    if (yanshiStep == 23) {
                        yanshiStep++;
                        playerSay = true;
                        int dialogWidth = shijianbigkuangxywh[2]-wordHeight*2;
                        duihuaChuLi(yanshiString[yanshiStep], dialogWidth, yanshitalkxywh[3]);
                        yanshiFlag = true;
                    }
                } else {
                    msgBox("不能摆放区域", GameState, GameState, 1, true);
                }



            }
            paintJiaPaiXu();
    }

    /**
     * Staff screen input. With the question open, the left soft key hires or fires the selected
     * catalogue entry, subject to the tutorial's role and cost rules; the right soft key cancels.
     * Otherwise tabs, paging, confirm (which opens the question) and back are handled.
     */
    private void yuanGongInput() {
        if (kaiguanTiShi) {
            if (testKeyDown(262144) || ButtonDrawer.isPressed((byte) -2)) {
                //确认雇佣或解雇
                kaiguanTiShi = false;
                selectRen = (MenuItem) MenuItem.allItems.elementAt(yuangongSelect);

                // Tutorial step 5 fixes the order chef, waiter, receptionist, cashier and caps the
                // cost by count; the guard (group 5) is only hired in step 43.
                if ((yanshiStep == 5) && (yanshismallStep == 1) && (selectRen.group != 1)) {
                    msgBox("请先雇佣一个厨师", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 2) && (selectRen.group != 0)) {
                    msgBox("请雇佣一个服务员", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 3) && (selectRen.group != 3)) {
                    msgBox("请雇佣一个接待员", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 4) && (selectRen.group != 2)) {
                    msgBox("请雇佣一个收银员", GameState, GameState, 1, true);
                } else if (yanshiStep < 43 && selectRen.group == 5) {
                    msgBox("现在还没有保安,一会在雇佣吧!", GameState, GameState, 1, true);
                } else if (yanshiStep == 43 && selectRen.group != 5) {
                    msgBox("请雇佣一个保安", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 1) && selectRen.count > 10) {
                    msgBox("资金紧张，先雇佣初级厨师吧", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 2) && selectRen.count > 30) {
                    msgBox("资金紧张，先雇佣初级服务员吧", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 3) && selectRen.count > 65) {
                    msgBox("资金紧张，先雇佣初级接待员吧", GameState, GameState, 1, true);
                } else if ((yanshiStep == 5) && (yanshismallStep == 4) && selectRen.count > 20) {
                    msgBox("资金紧张，先雇佣初级收银员吧", GameState, GameState, 1, true);
                } else {
                    if (selectRen.selected) {
                        // While closed, the first walking person with the entry's code is removed
                        // at once. During business the person is only flagged paid, and timeLogic
                        // removes them at closing.
                        if (firstTime || xiaban) {
                            int z;
                            for (z = 0; z < peopleVector.size(); z++) {
                                Guest person = (Guest) peopleVector.elementAt(z);
                                if (person.staffCode == selectRen.code) {
                                    break;
                                }
                            }
                            peopleVector.removeElementAt(z);
                            MenuItem.counts[selectRen.group]--;
                        } else {
                            for (int i = 0; i < peopleVector.size(); i++) {
                                Guest person = (Guest) peopleVector.elementAt(i);
                                if (person.staffCode == selectRen.code) {
                                    person.paid = true;
                                }
                            }
                            for (int i = 0; i < noactpeopleVector.size(); i++) {
                                Guest person = (Guest) noactpeopleVector.elementAt(i);
                                if (person.staffCode == selectRen.code) {
                                    person.paid = true;
                                }
                            }
                        }
                        selectRen.selected = false;
                    } else {
                        if (money > selectRen.level) {
                            if (firstTime || xiaban) {
                                guNewYuanGong(selectRen);
                                
                            } else {

                                // Rehiring during business first looks for a person still flagged
                                // to leave and clears the flag; only if none is found is someone
                                // new hired and assigned to work.
                                boolean z = false;
                                for (int i = 0; i < peopleVector.size(); i++) {
                                    Guest person = (Guest) peopleVector.elementAt(i);
                                    if (person.staffCode == selectRen.code) {
                                        person.paid = false;
                                        selectRen.selected = true;
                                        z = true;
                                        break;
                                    }
                                }
                                for (int i = 0; i < noactpeopleVector.size(); i++) {
                                    Guest person = (Guest) noactpeopleVector.elementAt(i);
                                    if (person.staffCode == selectRen.code) {
                                        person.paid = false;
                                        selectRen.selected = true;
                                        z = true;
                                        break;
                                    }
                                }
                                if (!z) {
                                    guNewYuanGong(selectRen);
                                    fenPeiGongZuo();

                                }
                                if (yanshiStep == 43) {
                                    huanowpage++;
                                    if (huanowpage >= huapage) {
                                        huanowpage = 0;
                                        yanshiStep++;
                                        GameState = 3;

                                        duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
                                        yanshiFlag = true;
                                        playerSay = true;
                                    }
                                }
                            }
                            if (yanshiStep == 5) {
                                
                                if ((yanshismallStep == 1) && MenuItem.counts[1] == 1) {
                                    msgBox("再雇佣服务员", GameState, GameState, 1, true);
                                    yanshismallStep = 2;

                                }

                                if ((yanshismallStep == 2) && MenuItem.counts[0] == 1) {
                                    msgBox("然后雇佣接待员", GameState, GameState, 1, true);
                                    yanshismallStep = 3;

                                }

                                if ((yanshismallStep == 3) && MenuItem.counts[3] == 1) {
                                    msgBox("最后雇佣收银员", GameState, GameState, 1, true);
                                    yanshismallStep = 4;

                                }

                                // When all four roles have someone, step 5 ends and dialogue 6
                                // starts on the base menu.
                                if ((yanshismallStep == 4) && MenuItem.counts[0] > 0 && MenuItem.counts[1] > 0 && MenuItem.counts[2] > 0 && MenuItem.counts[3] > 0) {
                                    GameState = 39;
                                    yanshiStep = 6;
                                    duihuaChuLi(yanshiString[6], yanshitalkxywh[2], yanshitalkxywh[3]);
                                    yanshiFlag = true;

                                }
                            }
                        } else {
                            msgBox("金币不够", GameState, GameState, 1, true);
                        }
                    }
                }                
            } else if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
                //取消
                kaiguanTiShi = false;
            }
        } else {
                if (yanshiStep == 5 && yanshismallStep == 0) {
                    msgBox("请先雇佣一个厨师", GameState, GameState, 1, true);
                    yanshismallStep = 1;
                }
                if (ButtonDrawer.isPressed((byte) 4)) {
                    yuangongLabel = 0;
                    yuangongSelect = 0;
                    nowYuan = 0;
                    nowNum = 0;
                } else if (ButtonDrawer.isPressed((byte) 5)) {
                    yuangongLabel = 1;
                    yuangongSelect = 6;
                    nowYuan = 6;
                    nowNum = 0;
                } else if (ButtonDrawer.isPressed((byte) 6)) {
                    yuangongLabel = 2;
                    yuangongSelect = 15;
                    nowYuan = 15;
                    nowNum = 0;
                } else if (ButtonDrawer.isPressed((byte) 7)) {
                    yuangongLabel = 3;
                    yuangongSelect = 18;
                    nowYuan = 18;
                    nowNum = 0;
                } else if (ButtonDrawer.isPressed((byte) 8)) {
                    yuangongLabel = 4;
                    yuangongSelect = 23;
                    nowYuan = 23;
                    nowNum = 0;
                } else if (ButtonDrawer.isPressed((byte) 9)) {
                    yuangongLabel = 5;
                    yuangongSelect = 27;
                    nowYuan = 27;
                    nowNum = 0;
                }
                if (testKeyDown(2048)) { //上
                    yuangongLabel--;
                    yuangongLabel = yuangongLabel < 0 ? stryuangongLabel.length - 1 : yuangongLabel;


                    switch (yuangongLabel) {
                        case 0:
                            yuangongSelect = 0;
                            nowYuan = 0;
                            break;
                        case 1:
                            yuangongSelect = 6;
                            nowYuan = 6;
                            break;
                        case 2:
                            yuangongSelect = 15;
                            nowYuan = 15;
                            break;
                        case 3:
                            yuangongSelect = 18;
                            nowYuan = 18;
                            break;
                        case 4:
                            yuangongSelect = 23;
                            nowYuan = 23;
                            break;
                        case 5:
                            yuangongSelect = 27;
                            nowYuan = 27;
                            break;
                    }
                    nowNum = 0;
                }
                if (testKeyDown(4096)) { //下
                    yuangongLabel++;
                    yuangongLabel = yuangongLabel % stryuangongLabel.length;
                    switch (yuangongLabel) {
                        case 0:
                            yuangongSelect = 0;
                            nowYuan = 0;
                            break;
                        case 1:
                            yuangongSelect = 6;
                            nowYuan = 6;
                            break;
                        case 2:
                            yuangongSelect = 15;
                            nowYuan = 15;
                            break;
                        case 3:
                            yuangongSelect = 18;
                            nowYuan = 18;
                            break;
                        case 4:
                            yuangongSelect = 23;
                            nowYuan = 23;
                            break;
                        case 5:
                            yuangongSelect = 27;
                            nowYuan = 27;
                            break;
                    }
                    nowNum = 0;
                }
                if ((testKeyDown(8192) || ButtonDrawer.isPressed((byte) 2)) && yuangongSelect > nowYuan) { //左
                    yuangongSelect--;
                    nowNum--;
                }
                if (testKeyDown(16384) || ButtonDrawer.isPressed((byte) 3)) { //右
                    // Tab 3 may go one entry past its group count and tab 4 stops two entries
                    // early, matching the page counts that drawYuanGong shows.
                    if (yuangongLabel == 3) {
                        if (yuangongSelect < nowYuan + MenuItem.countGroup(yuangongLabel)) {
                            yuangongSelect++;
                            nowNum++;
                        }
                    } else if (yuangongLabel == 4) {
                        if (yuangongSelect < nowYuan + MenuItem.countGroup(yuangongLabel) - 2) {
                            yuangongSelect++;
                            nowNum++;
                        }

                    } else {
                        if (yuangongSelect < nowYuan + MenuItem.countGroup(yuangongLabel) - 1) {
                            yuangongSelect++;
                            nowNum++;
                        }
                    }
                }
                if (testKeyDown(32768) || testKeyDown(262144) || ButtonDrawer.isPressed((byte) -2) || ButtonDrawer.isPressed((byte) 10)) {
                    //选择人员
                    kaiguanTiShi = true;
                    if(guOrJie!=null){
                        msgChuLi(guOrJie, screenWidth - 50);
                    }

                    msgButNum = 2;
                }
                if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {//返回
                    if (yanshiStep == 43) {
                        msgBox("请雇佣一个保安", GameState, GameState, 1, true);

                    } else if (yanshiStep == 5) {
                        if (MenuItem.counts[0] <= 0 || MenuItem.counts[1] <= 0 || MenuItem.counts[2] <= 0 || MenuItem.counts[3] <= 0) {
                            msgBox(yanshiString[5], GameState, GameState, 1, true);
                        }
                    } else {
                        GameState = 39;
                        yuangongUI = null;
                    }
                }
            }
        
    }

    /**
     * End-of-day reset of staff: everyone returns to the entrance area and goes idle, working
     * staff rejoin the walking list, tables lose their guests, and kitchens and desks lose their
     * staff and return to the unstaffed pose.
     */
    private void yuanGongKaiHui() {
        for (int i = 0; i < peopleVector.size(); i++) {
            Guest one = (Guest) peopleVector.elementAt(i);
            int x = myMap.startCol + Math.abs(random.nextInt() % 2);
            int y = myMap.startRow + Math.abs(random.nextInt() % 2);
            if (one.kind == 3) { //位置固定，不随机
                x = myMap.startCol + 1;
                y = myMap.startRow;
            } else if (one.kind == 5) { //位置固定，不随机
                x = myMap.startCol + 1;
                y = myMap.startRow + 2;
            }

            // The guard faces direction 3 and the rest face 2.
            if (one.kind != 5) {
                one.place(x, y, 2);
            } else {
                one.place(x, y, 3);
            }
            one.task = 0;
            one.animState = 0;
        }

        for (int j = 0; j < noactpeopleVector.size(); j++) {
            peopleVector.addElement(noactpeopleVector.elementAt(j));
        }
        noactpeopleVector.removeAllElements();
        Actor f;
        for (int i = 0; i < jiaJuVector.size(); i++) {
            f = (Actor) jiaJuVector.elementAt(i);
            if (f.kind == 5) {
                for (int z = 0; z < f.guests.length; z++) {
                    f.guests[z] = null;
                }
            } else if (f.kind == 0 || f.kind == 1) {
                f.listeners.removeAllElements();
                if (f.kind == 0) {
                    f.pose = 0;
                } else {
                    f.state2 = 0;
                }
            }
        }
    }

    /**
     * Switches state and records the back and next states, clearing keys and running a collection.
     * Entering state 2 picks one of the six loading hints at random.
     */
    public final void changeGameState(int i, int j, int k) {
        GameStateBack = i;
        GameState = j;
        GameStateNext = k;
        clearKey();
        System.gc();
        if (j == 2) {
            loadTishiIndex = getRandom(6);
        }
    }

// Main game canvas: state cleanup, drawing of menus, help, shop and loading screens,
// key input handling, and the stage and purchase flow.

	public void cleaData(){
		jiaJuVector.removeAllElements();
		peopleVector.removeAllElements();
		noactpeopleVector.removeAllElements();
		eventVector.removeAllElements();
		eventtempVector.removeAllElements();
		eventdeadVector.removeAllElements();
		paintVector.removeAllElements();
		leftAndRightImg = null;
		upAndDownImg=null;
		myMap = null;
		heAI = null;
		MenuItem.clear();
		SpriteCache.clearAll();
		dengZuoDaKuan=null;
		CaiData.clearItems();
		CaiData.releaseIcons();
	}

	/**
	 * Same release as cleaData, then returns to the main menu with its images reloaded and the
	 * cursor reset.
	 */
	public void clearGame(){
		jiaJuVector.removeAllElements();
		peopleVector.removeAllElements();
		noactpeopleVector.removeAllElements();
		eventVector.removeAllElements();
		eventtempVector.removeAllElements();
		eventdeadVector.removeAllElements();
		paintVector.removeAllElements();
		leftAndRightImg = null;
		upAndDownImg=null;
		myMap = null;
		heAI = null;
		MenuItem.clear();
		SpriteCache.clearAll();
		dengZuoDaKuan=null;
		CaiData.clearItems();
		CaiData.releaseIcons();
		GameState=101;
		instance.mainmenuimageInit();
		instance.mainmenuSelect=0;
		instance.gotoMenuFlag=false;
	}

	public void creatNpc(){
	}

	/**
	 * About panel: the wrapped text lines below a title and a return label in the corner.
	 */
	public void drawAbout(Graphics g){
		drawBigKuang(g,gamemenukuangxywh);
		g.setColor(0xffffff);
		g.drawString("关于我们", screenWidth/2, 4, Graphics.HCENTER|Graphics.TOP);
		for (int i = 0; i < about.length; i++) {
			g.drawString(about[i], 8, wordHeight+8+(wordHeight+1)*i, 0);
		}
		ButtonDrawer.addTouchArea(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		g.drawString("返回", screenWidth-4, screenHeight-2, Graphics.RIGHT|Graphics.BOTTOM);
	}

	public void drawGameOver(Graphics g){

	}

	/**
	 * Help panel: a title cell from uizi, then the text scrolled by helpy inside a clip from y 50
	 * to 30 px above the bottom, and the up and down arrows while more text lies in that
	 * direction.
	 */
	public void drawHelp(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		g.setClip(0, 2, screenWidth, uizi.getHeight()/9);
		g.drawImage(uizi, screenWidth/2, 2-uizi.getHeight()*6/9, Graphics.HCENTER
				| Graphics.TOP);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);


		int lineY = helpy;
		g.setClip(0, 50, screenWidth, screenHeight-80);

		ButtonDrawer.addTouchArea(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		ButtonDrawer.addTouchArea((byte)0, screenWidth/2-9,  uizi.getHeight()/9,18, 18);
		ButtonDrawer.addTouchArea((byte)1, screenWidth/2-9,  screenHeight-20,18, 18);

		// "%" lines draw the next frame of the menu image, "@" switches the rest to centred text
		int frame=0,index=0;
		for (int i = 0; i < help.length; i++) {
			if(help[i].equals("%")){
				// Lines outside the visible band are skipped but still advance lineY and frame,
				// so the lines below keep their places.
				if(lineY<=10 || lineY >=screenHeight){
					lineY+=gamemenuH+1;
					frame++;
					continue;
				}
				// clipRect intersects the help clip with a 48 px cell, and the icon strip is
				// shifted by frame * 48 so only that icon shows.
				g.clipRect(screenWidth/2-12, lineY, gamemenuH, gamemenuH);
				g.drawImage(gamemenu, screenWidth/2-12-gamemenuH*frame, lineY, 0);
				g.setClip(0, 50, screenWidth, screenHeight-80);
				frame++;
				lineY+=gamemenuH+1;
			}else if(help[i].equals("@")){
				index=1;
				continue;
			}else {
				if(lineY<=10 || lineY >=screenHeight){
					lineY+=wordHeight+1;
					continue;
				}
				if(index==1){
					g.drawString(help[i], screenWidth/2, lineY, Graphics.HCENTER|Graphics.TOP);
				}else{
					g.drawString(help[i], 20, lineY, Graphics.LEFT|Graphics.TOP);
				}
				lineY+=wordHeight+1;
			}

		}
		g.setClip(0, 0, screenWidth, screenHeight);
		if (helpy <50) {
			ujiantou.paint(g, screenWidth/2-9, 5 + uizi.getHeight()/9, 0);
			ujiantou.advance();
		}

		if (helpy >screenHeight - 30 - helpEnd) {
			djiantou.paint(g, screenWidth/2-9, screenHeight-20, 0);
			djiantou.advance();
		}

		g.drawString("返回", screenWidth-4, screenHeight-2, Graphics.RIGHT|Graphics.BOTTOM);
	}

	/**
	 * On-screen pad: touch areas 0 to 3 are up, down, left and right, 4 is confirm and 5 is
	 * rotate, the ids the placement and move code check.
	 */
	public void drawJianpan(Graphics g){
		g.setClip(460, 220, 66, 66);
		g.drawImage(Jianpan_2, 460, 154, 0);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(Jianpan_1, 30, 180, 0);
		ButtonDrawer.addTouchArea((byte) 0, 75, 170, 66, 66);
		ButtonDrawer.addTouchArea((byte) 1, 72, 276, 66, 66);
		ButtonDrawer.addTouchArea((byte) 2, 24, 224, 66, 66);
		ButtonDrawer.addTouchArea((byte) 3, 130, 223, 66, 66);
		ButtonDrawer.addTouchArea((byte) 4, 454, 215, 78, 78);
		ButtonDrawer.addTouchArea((byte) 5, 463, 137, 50, 50);
	}

	/**
	 * Loading screen: the bar image is clipped to loadGauge percent of its width (60 on a 200 px
	 * image gives 120 px), and the percentage is printed, capped at 100.
	 */
	public void drawLoading(Graphics g) {
		brushScreen(0x000000, g);
		g.setClip(0,0,screenWidth,screenHeight);
		
		g.drawImage(loadWaiter[0], screenWidth/2-loadWaiter[0].getWidth()/2,screenHeight/3*2+20-loadWaiter[0].getHeight()-5, 0);
		
		myDrawImage(g, loadWaiter[1], 0, 0, loadWaiter[1].getWidth()*loadGauge/100, loadWaiter[1].getHeight(), 0, screenWidth/2-loadWaiter[0].getWidth()/2,screenHeight/3*2+20-loadWaiter[0].getHeight()-5, 0);
		
		g.setColor(0xffffff);
		g.drawString(((loadGauge < 100) ?loadGauge+ "%" : "100%"), screenWidth/2, screenHeight/3*2+20,Graphics.HCENTER|Graphics.TOP);
	}
	
	/**
	 * Main menu: the background, the label cell for mainmenuSelect (39 px rows), the animated
	 * arrows and, after a payment question, the modal box. Touch area 2 of this state covers the
	 * label, and areas 2 and 3 the arrows.
	 */
	public void drawMainmenu(Graphics g) {
		ButtonDrawer.addTouchArea(248, 307, 145, 51, GameState, 2);
		ButtonDrawer.addTouchArea((byte) 2, 187, 300, 60, 60);
		ButtonDrawer.addTouchArea((byte) 3, 394, 300, 60, 60);
		g.drawImage(mainmenubeijing, 0, 0, 0);
		myDrawImage(g, mainmenuzi, 0, mainmenuSelect*39, 146, 39, 0, (screenWidth-146)/2, screenHeight-45,0);
		ljiantou.paint(g,(screenWidth-98)/2-37, screenHeight-38, 0);
		ljiantou.advance();
		rjiantou.paint(g,(screenWidth-98)/2+128-2, screenHeight-38, 0);
		rjiantou.advance();
		if(isJiHuoFlag){

			drawMsg(g);
		}
	}

	public void drawMoneySP(Graphics g) {
		timenum.getHeight();
	}

	/**
	 * Floating income: the amount from upnum glyphs, the double-income mark when bought, and the
	 * popularity icon with two glyphs for the single point added. qianupDelay shifts everything
	 * down.
	 */
	public void drawMoneyUP(Graphics g) {
		int uix = qiankuangxy[0] + 3 + 88;
		int uiy = qiankuangxy[1] + 30;
		char[] c = String.valueOf(qianupnum).toCharArray();
		myDrawImage(g, upnum, 80, 0, 8, 10, 0, uix - (c.length + 1) * 8 - 1, qianupDelay + (uiy - 10), 0);
		for (int i = 0; i < c.length; i++) {
			myDrawImage(g, upnum, (c[i] - '0') * 12, 0, 12, 15, 0, uix - (c.length - i) * 12 - 20, qianupDelay + (uiy - 15), 0);
		}
		if (isShuangBei) {
			myDrawImage(g, X2, 0, 0, 28, 15, 0, uix - 12, qianupDelay + (uiy - 14), 0);
		}
		int renqiX = renqikuangxy[0] + 17;
		int renqiY = renqikuangxy[1] + renqitiao.getHeight() + 2;
		g.drawImage(renqitu, renqiX, qianupDelay + renqiY, 0);
		myDrawImage(g, upnum, 120, 0, 12, 15, 0, renqitu.getWidth() + renqiX + 1, renqiY + qianupDelay, 0);
		myDrawImage(g, upnum, 12, 0, 12, 15, 0, renqitu.getWidth() + renqiX + 10, renqiY + qianupDelay, 0);
	}

	/**
	 * Draws n left to right with 12 px glyphs from upnum, starting at x + 3.
	 */
	public void drawNumber(Graphics g, int n, int x, int y) {
		char[] c = String.valueOf(n).toCharArray();
		for (int i = 0; i < c.length; i++) {
			myDrawImage(g, upnum, (c[i] - '0') * 12, 0, 12, 15, 0, x + i * 12 + 3, y, 0);
		}
	}

	/**
	 * Purchase menu (state 49): rows 1 to 3 in boxes stacked 54 px apart, using gameMenuSelect as
	 * the cursor.
	 */
	public void drawShop(Graphics g){
		ButtonDrawer.addTouchArea(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		ButtonDrawer.addTouchArea(0, screenHeight-40, 40, 40, GameState, 1);
		drawBigKuang(g, gamemenukuangxywh);
		for(int i=0;i< shopMenuString.length;i++){
			if(i==0){

				continue;
			}

			drawCaiKuang(g, gamemenucaikuangxywh[0],gamemenucaikuangxywh[1]+(gamemenucaikuangxywh[3]+12)*i,gamemenucaikuangxywh[2],gamemenucaikuangxywh[3],i==gameMenuSelect ?0:1);
			g.setColor(0xffffff);
			g.drawString(shopMenuString[i], gamemenucaikuangxywh[0]+(gamemenucaikuangxywh[2]-sysFont.stringWidth(shopMenuString[i]))/2, gamemenucaikuangxywh[1]+(gamemenucaikuangxywh[3]+12)*i+(gamemenucaikuangxywh[3]-sysFont.getHeight())/2, 0);
		}
		g.setColor(0xffffff);
		
		g.drawString("确定",  5, screenHeight-wordHeight, 0);
		g.drawString("返回",  screenWidth-wordWidth*2-5, screenHeight-wordHeight, 0);

	}

	/**
	 * Music question shown at start-up: the left soft key says yes and the right soft key no,
	 * handled by soundInput.
	 */
	public void drawSound(Graphics g){
		ButtonDrawer.addTouchArea(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		ButtonDrawer.addTouchArea(0, screenHeight-40, 40, 40, GameState, 1);
		brushScreen(0, g);
		g.setColor(0xffffff);
		g.drawString("是否开启音乐", screenWidth/2, screenHeight/2, 33);
		g.drawString("是",2,screenHeight-2,36);
		g.drawString("否", screenWidth-2,screenHeight-2,40);
	}

	// Plays the star animation until it reaches the given frame; returns true once it is there
	public boolean drawStar(Graphics g, int x, int y, int mode, int endFrame) {
		boolean done = true;
		if (star_act.cellIndex < endFrame) {
			star_act.paint(g, x, y, mode);
			star_act.advance();
			if (star_act.cellIndex != endFrame) {
				done = false;
			}
		}
		return done;
	}

	public void gameOverInput(){

	}

	/**
	 * Number of catalogue entries in one of the role lists built by initRenVector.
	 */
	public int getVecSize(int type){
		int len=0;
		switch(type){
		case 0:len = vecFuwuy.size();break;
		case 1:len =  vecChushi.size();break;
		case 2:len =  vecShouyiny.size();break;
		case 3:len =  vecJiedai.size();break;
		case 4:len = vecOther.size();break;
		}
		return len;
	}

	/**
	 * World map input. Up and down wrap 0 to 7 and are then clamped to stage, so with stage 3, up
	 * from 0 gives 7 and clamps to 3. A touch selects a stage directly. Confirm starts the chosen
	 * level through the loader with loadId 0, which ends on the base menu.
	 */
	public void guanInput(){
		if(testKeyDown(2048)){
			guanSelect--;
			if(guanSelect<0) guanSelect=7;
			guanSelect=guanSelect>stage?stage:guanSelect;
			arrowFrame=0;
			stageNameFlag=false;
		}
		if(testKeyDown(4096)){
			guanSelect++;
			if(guanSelect>7) guanSelect=0;
			guanSelect=guanSelect>stage?stage:guanSelect;
			arrowFrame=0;
			stageNameFlag=false;
		}
		if((testKeyDown(262144)|ButtonDrawer.isPressed((byte)-2))&&gotoMenuFlag){
			GameState=101;
			releaseGuanImage();
			mainmenuimageInit();
			gotoMenuFlag=false;
			ButtonDrawer.enabled=false;
		}
		for (int i = 0; i <= stage; i++) {
			if (ButtonDrawer.isPressed((byte) i))
				guanSelect = i;
		}
		if((testKeyDown(32768)|ButtonDrawer.anyPressed())&&guanSelect<=stage) {
			stage=(guanSelect==stage?guanSelect:stage);
			dengJi=guanSelect;
			renqi=0;
			// Entering a level resets popularity and gives stageMoney[dengJi] as money.
			money=stageMoney[dengJi];
			allCanSelect=true;
			firstTime=true;
			teachStage=false;
			// Stage 0 starts the tutorial script at step 0; the others start at 37.
			yanshiStep=guanSelect==0?0:37;
			yanshiFlag=false;
			xiaban=true;
			isShow = false;
			mainmenubeijing=null;
			mainmenuzi=null;
			
			gamebeginmenuSelect=2;
			GameState=2010;
			initLoadingImg();
			loadType=0;
			loadId=0;
			loadOK=false;
			myLoadThread=new LoadThread(this);
			myLoadThread.start();
		}
		// arrowFrame cycles 0 to 5; the stage name appears the first time it reaches 5.
		arrowFrame=++arrowFrame<=5?arrowFrame:0;
 		if(arrowFrame==5&&!stageNameFlag){
 			stageNameFlag=true;
		}
	}

	/**
	 * Help scrolling: 10 px per frame while down or up is held, within the text's limits; back,
	 * fire or a touch returns to GameStateBack.
	 */
	public void helpInput() {
		if (helpy >screenHeight-30-helpEnd&& (testKeyKeep(4096)||ButtonDrawer.isPressed((byte)1))) {
			helpy-=10;
		}
		if (helpy <=40 && (testKeyKeep(2048)||ButtonDrawer.isPressed((byte)0))) {
			helpy+=10;
		}
		
		if(testKeyDown(524288)||testKeyDown(32768)||ButtonDrawer.isPressed((byte)-1)){
			GameState=GameStateBack;
		
			help=null;
		}
	}

	@Override
	public void hideNotify() {
		// Nothing here runs while isJifeiRun is set, so a purchase does not send the game to the
		// pause screen.
		if (!isJifeiRun) {
			clearKey();
			if (music) {
				musicStop();
			}
			// remember the running state and switch to the pause screen
			if (GameState != 1510) {
				pauseLastState = GameState;
				GameState = 1510;
			}
		}
	}

	/**
	 * Entry point. It records the frame-counter start, uses the default key table, sets the given
	 * state and the singletons, loads resources and starts the game thread. Resources must be
	 * loaded before the thread starts, because the thread uses them at once.
	 */
	public final void iniGameState(int state, GameMIDlet midlet, int reserved) {
		testTime = System.currentTimeMillis();
		handSetType = 0;
		lg = new SplashScreen();
		GameState = state;
		GameSystem.midlet = midlet;
		instance = this;
		init();
		new Thread(this).start();
	}

	/**
	 * Loads the two loading images, loading_01 and loading_02.
	 */
	public void initLoadingImg() {
		if (loadWaiter != null) {
			loadWaiter = null;
		}
		loadWaiter = new Image[2];
		for (int i = 0; i < 2; i++) {
			loadWaiter[i] = getImage("/loading_0" + String.valueOf(i + 1) + ".png");
		}
	}

	// Sorts all staff into lists by job type
	public void initRenVector() {
		vecFuwuy = new Vector();
		vecChushi = new Vector();
		vecShouyiny = new Vector();
		vecJiedai = new Vector();
		vecOther = new Vector();
		for (int i = 0; i < MenuItem.allItems.size(); i++) {
			MenuItem item = (MenuItem) MenuItem.allItems.elementAt(i);
			switch (item.group) {
			case 0:
				vecFuwuy.addElement(item);
				break;
			case 1:
				vecChushi.addElement(item);
				break;
			case 2:
				vecShouyiny.addElement(item);
				break;
			case 3:
				vecJiedai.addElement(item);
				break;
			// Any group outside 0..3 goes to vecOther.
			default:
				vecOther.addElement(item);
				break;
			}
		}
	}

	/**
	 * Sets which purchase counter drawSMS reports.
	 */
	public void jifei(int num){
		jifeiIndex = num;
	}

	/**
	 * A failed purchase of type 0 (the tutorial's request) returns to the main menu and lets the
	 * request be made again; other types only resume.
	 */
	public void jifeiFail(){
		showNotify();

		switch (payType)  {
			case 0:{
				CaiData.clearItems();
				CaiData.releaseIcons();
				clearGame();
				GameState = 101;
				instance.mainmenuimageInit();
				instance.mainmenuSelect = 0;
				instance.gotoMenuFlag = false;
			
				isjifei = false;
			}
				
				break;
			default:
				break;
		}
	}

	/**
	 * Rewards per purchase type. Type 0 ends the tutorial request, adds 20000 and returns to play.
	 * Types 1 to 5 add their rewards and save to slot 4 (index 3), updating the slot index and the
	 * purchase flags.
	 */
	public void jifeiSuccesss(){
		showNotify();

		switch (payType)  {
			case 0:{
				endjifei = true;
				money+=20000;
				instance.savesms();
			}
				GameState = 3;
				instance.msgBox("游戏激活成功", GameState,GameState, 1, true);
				break;
				
			case 1:{
				money+=200000;	
				instance.saveGame(3);
				instance.havedang[3] = true;
				instance.saveDang();
				instance.savesms();
			}instance.msgBox("游戏已保存第四存档点",GameState, GameState, 1, true);
			break;
		case 2:{
			isShuangBei = true;
			instance.saveGame(3);
			instance.havedang[3] = true;
			instance.saveDang();
			instance.savesms();
		}instance.msgBox("游戏已保存第四存档点",GameState, GameState, 1, true);
		break;
		case 3:{
			for(int i =0;i<caiNumArray.length;i++){
				caiNumArray[i]+=200;
			}
			money+=100000;	
			renqi+=200;
			instance.saveGame(3);
			instance.havedang[3] = true;
			instance.saveDang();
			instance.savesms();
		}instance.msgBox("游戏已保存第四存档点",GameState, GameState, 1, true);
		break;
		case 4:{
			if (money<0) {
				money=0;
			}
			
			money+=100000;
			instance.saveGame(3);
			instance.havedang[3] = true;
			instance.saveDang();
			instance.savesms();
		}instance.msgBox("游戏已保存第四存档点",GameState, GameState, 1, true);
		break;
		case 5:{
			money+=150000;	
			renqi+=200;
			instance.saveGame(3);
			instance.havedang[3] = true;
			instance.saveDang();
			instance.savesms();
		}instance.msgBox("游戏已保存第四存档点",GameState, GameState, 1, true);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void keyPressed(int keyCode) {

		int key = keyExchange(keyCode);


		Key_DownState|= key; // 按键按下时，对映在Key_DownState中的位置为1
		Key_State |= key; // 将对应位设置为1		
	}

	@Override
	protected final void keyReleased(int keyCode) {
		int key = keyExchange(keyCode);
		Key_UpState|=key;
		// 按键弹起时，将Key_State中对应的位设置为0
		Key_State &= ~key;

	}




    /**
     * Loads slot "cai" + slot. Its record must be read in exactly the order saveGame writes it.
     * Counts are rebuilt from the loaded furniture and staff, and hasData deletes the slot first.
     * dengJi is read before newGame so the map and catalogue match the level before anything is
     * placed.
     */
    public void loadGame(int slot, boolean hasData) {
        // slot存档位置, hasData为true时先删除该存档
        try {
            if (hasData) { // 新游戏
                RecordStore.deleteRecordStore("cai" + slot);
            }

            RecordStore rs = RecordStore.openRecordStore("cai" + slot, true);
            if (rs.getNumRecords() != 0) {
                for (int nE = 0; nE < MenuItem.counts.length; nE++) {
                    MenuItem.counts[nE] = 0;
                }
                // so are the furniture counts, rebuilt by the furniture loop
                for (int nE = 0; nE < MenuItem.stats.length; nE++) {
                    MenuItem.stats[nE] = 0;
                }

                int nZ;
                int j;
                byte[] data = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                allCanSelect = true;
                firstTime = false;
                dengJi = dis.readInt();
                newGame();
                shiZhen = dis.readInt();
                fenZhen = dis.readInt();
                renqi = dis.readInt();
                money = dis.readInt();
                firstTime = dis.readBoolean();
                xiaban = dis.readBoolean();
                kaiguanFlag = dis.readBoolean();
                // A save made while closed resumes on the base menu; otherwise play resumes.
                if (firstTime || xiaban) {
                    gamebeginmenuSelect = 2;
                    GameState = 39;
                } else {
                    GameState = 3;
                }
                for (int nA = 0; nA < 4; nA++) {
                    caiNumArray[nA] = dis.readInt();
                }
                int dishId = dis.readInt();
                CaiData.pendingCount = dis.readInt();
                int furnitureCount = dis.readInt();
                for (int nB = 0; nB < furnitureCount; nB++) {
                    // saveGame writes kind, level, count, posX, posY and mode; they come back in
                    // that order as the three constructor arguments and the setPosition arguments.
                    int id = dis.readInt();
                    int kind = dis.readInt();
                    int pose = dis.readInt();
                    int x = dis.readInt();
                    int y = dis.readInt();
                    int state = dis.readInt();
                    Actor jiaju = new Actor(id, kind, pose);
                    jiaju.setPosition(x, y, state);
                    jiaJuVector.addElement(jiaju);
                    MenuItem.stats[id]++;
                }
                myMap.updateBlocks(jiaJuVector);
                int placedCount = dis.readInt();
                for (int nD = 0; nD < placedCount; nD++) {
                    int id = dis.readInt();
                    int kind = dis.readInt();
                    int x = dis.readInt();
                    int y = dis.readInt();
                    int direction = dis.readInt();
                    int staffCode = dis.readInt();
                    int workTime = dis.readInt();
                    boolean isPaid = dis.readBoolean();
                    Guest p = new Guest(id, kind);
                    p.place(x, y, direction);
                    p.staffCode = staffCode;
                    p.bodyIndex = workTime;
                    p.paid = isPaid;
                    // Links the person to the first staff entry whose code equals staffCode and
                    // copies its wait time, dialog and animation frame. Kind 0 also gets walkSpeed as
                    // a tenth of the wait time with integer division, so 95 gives 9.
                    for (int nX = 0; nX < MenuItem.allItems.size(); nX++) {
                        MenuItem myStaff = (MenuItem) MenuItem.allItems.elementAt(nX);
                        if (myStaff.code == p.staffCode) {
                            myStaff.waitTime = workTime;
                            myStaff.selected = true;
                            p.waitTime = myStaff.count;
                            p.dialogText = myStaff.label;
                            p.animFrame = myStaff.level;
                            if (p.kind == 0) {
                                p.walkSpeed = p.waitTime / 10;
                            }
                            break;
                        }
                    }
                    peopleVector.addElement(p);
                    MenuItem.counts[id]++;
                }
                // Staff saved as working carry no position and go onto the walking list; the chef
                // and cashier loop below puts them back at their places.
                int unplacedCount = dis.readInt();
                for (int nC = 0; nC < unplacedCount; nC++) {
                    int id = dis.readInt();
                    int kind = dis.readInt();
                    int staffCode = dis.readInt();
                    int workTime = dis.readInt();
                    boolean isPaid = dis.readBoolean();
                    Guest p = new Guest(id, kind);
                    p.staffCode = staffCode;
                    p.bodyIndex = workTime;
                    p.paid = isPaid;
                    peopleVector.addElement(p);
                    MenuItem.counts[id]++;
                    for (int nY = 0; nY < MenuItem.allItems.size(); nY++) {
                        MenuItem myStaff = (MenuItem) MenuItem.allItems.elementAt(nY);
                        if (myStaff.code == p.staffCode) {
                            myStaff.waitTime = workTime;
                            myStaff.selected = true;
                            p.animFrame = myStaff.level;
                            p.waitTime = myStaff.count;
                            p.dialogText = myStaff.label;
                            break;
                        }
                    }
                }
                stage = dis.readInt();
                overTime = dis.readInt();
                yanshiStep = dis.readInt();
                teachStage = dis.readBoolean();
                // Outside the tutorial, any save is treated as past the script (step 45).
                if (!teachStage && yanshiStep != 45) {
                    yanshiStep = 45;
                    yanshiTouXiang = null;
                }
                for (int nF = 0; nF < CaiData.all.size(); nF++) {
                    CaiData d = (CaiData) CaiData.all.elementAt(nF);
                    d.level = dis.readInt();
                    CaiData.fillItem(d, nF);
                    // The dish that was upgrading is found by itemId; totalCount is recomputed
                    // from its bonus because only pendingCount was saved.
                    if (dishId != -1) {
                        if (d.itemId == dishId) {
                            CaiData.instance = d;
                            CaiData.totalCount = d.bonus * 12;
                        }
                    }
                }
                Vector chef = new Vector();
                Vector cashier = new Vector();
                for (nZ = 0; nZ < peopleVector.size(); nZ++) {
                    Guest person = (Guest) peopleVector.elementAt(nZ);
                    if (person.kind == 1) {
                        chef.addElement(person);
                    } else if (person.kind == 2) {
                        cashier.addElement(person);
                    }
                }
                for (nZ = 0; nZ < jiaJuVector.size(); nZ++) {
                    Actor furniture = (Actor) jiaJuVector.elementAt(nZ);
                    if (furniture.kind == 0) {
                        for (j = 0; j < chef.size(); j++) {
                            furniture.listeners.addElement(chef.elementAt(j));
                            noactpeopleVector.addElement(chef.elementAt(j));
                            peopleVector.removeElement(chef.elementAt(j));
                        }
                        if (chef.size() > 0) {
                            furniture.pose = 1;
                        }
                    } else if (furniture.kind == 1) {
                        for (j = 0; j < cashier.size(); j++) {
                            furniture.listeners.addElement(cashier.elementAt(j));
                            noactpeopleVector.addElement(cashier.elementAt(j));
                            peopleVector.removeElement(cashier.elementAt(j));
                        }
                        if (cashier.size() > 0) {
                            furniture.state2 = 1;
                        }
                    }
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tutorial restaurant from a bundled file laid out like a save (furniture, placed
     * staff, working staff). Poses 2 and 4 become 6, four listed cells are skipped, and placed
     * staff are only kept for codes 1, 7, 19 and 26.
     */
    public void loadTeach(String fileName) {
        InputStream is = CantingActivity.getInstance().openAsset(fileName);
        DataInputStream dis = new DataInputStream(is);
        try {
            int len = dis.readInt();
            for (int nE = 0; nE < len; nE++) {
                int id = dis.readInt();
                int kind = dis.readInt();
                int pose = dis.readInt();
                int x = dis.readInt();
                int y = dis.readInt();
                int state = dis.readInt();
                if (pose == 4 || pose == 2) {
                    pose = 6;
                }
                if (x == 33 && y == 26 || (x == 33 && y == 18) || (x == 27 && y == 19) || (x == 27 && y == 29)) {
                    continue;
                }
                Actor f = new Actor(id, kind, pose);
                f.setPosition(x, y, state);
                jiaJuVector.addElement(f);
                MenuItem.stats[id]++;
            }
            myMap.updateBlocks(jiaJuVector);
            int placedCount = dis.readInt();
            for (int nD = 0; nD < placedCount; nD++) {
                int id = dis.readInt();
                int kind = dis.readInt();
                int x = dis.readInt();
                int y = dis.readInt();
                int direction = dis.readInt();
                int type = dis.readInt();
                int workTime = dis.readInt();
                if (type == 1 || type == 7 || type == 26 || type == 19) {
                    Guest p = new Guest(id, kind);
                    p.place(x, y, direction);
                    p.staffCode = type;
                    p.bodyIndex = workTime;
                    p.paid = false;
                    for (int nX = 0; nX < MenuItem.allItems.size(); nX++) {
                        MenuItem myStaff = (MenuItem) MenuItem.allItems.elementAt(nX);
                        if (myStaff.code == p.staffCode) {
                            myStaff.waitTime = workTime;
                            myStaff.selected = true;
                            p.waitTime = myStaff.count;
                            p.animFrame = myStaff.level;
                            p.dialogText = myStaff.label;
                            if (p.kind == 0) {
                                p.walkSpeed = p.waitTime / 10;
                            }
                            break;
                        }
                    }
                    peopleVector.addElement(p);
                    MenuItem.counts[id]++;
                }
            }
            int unplacedCount = dis.readInt();
            for (int nC = 0; nC < unplacedCount; nC++) {
                int id = dis.readInt();
                int kind = dis.readInt();
                int staffCode = dis.readInt();
                int workTime = dis.readInt();
                Guest p = new Guest(id, kind);
                p.staffCode = staffCode;
                p.bodyIndex = workTime;
                p.paid = false;
                peopleVector.addElement(p);
                MenuItem.counts[id]++;
                for (int nY = 0; nY < MenuItem.allItems.size(); nY++) {
                    MenuItem myStaff = (MenuItem) MenuItem.allItems.elementAt(nY);
                    if (myStaff.code == p.staffCode) {
                        myStaff.waitTime = workTime;
                        myStaff.selected = true;
                        p.animFrame = myStaff.level;
                        p.waitTime = myStaff.count;
                        p.dialogText = myStaff.label;
                        break;
                    }
                }
            }
            Vector chef = new Vector();
            Vector cashier = new Vector();
            int nZ;
            for (nZ = 0; nZ < peopleVector.size(); nZ++) {
                Guest person = (Guest) peopleVector.elementAt(nZ);
                if (person.kind == 1) {
                    chef.addElement(person);
                } else if (person.kind == 2) {
                    cashier.addElement(person);
                }
            }
            for (nZ = 0; nZ < jiaJuVector.size(); nZ++) {
                Actor furniture = (Actor) jiaJuVector.elementAt(nZ);
                if (furniture.kind == 0) {
                    for (int j = 0; j < chef.size(); j++) {
                        furniture.listeners.addElement(chef.elementAt(j));
                        noactpeopleVector.addElement(chef.elementAt(j));
                        peopleVector.removeElement(chef.elementAt(j));
                    }
                    if (chef.size() > 0) {
                        furniture.pose = 1;
                    }
                } else if (furniture.kind == 1) {
                    for (int j = 0; j < cashier.size(); j++) {
                        furniture.listeners.addElement(cashier.elementAt(j));
                        noactpeopleVector.addElement(cashier.elementAt(j));
                        peopleVector.removeElement(cashier.elementAt(j));
                    }
                    if (cashier.size() > 0) {
                        furniture.state2 = 1;
                    }
                }
            }
            dis.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After loading ends, fills the gauge 5 per frame up to 120 (24 frames, about 1.6 s), then
     * moves on by loadId: 0 to the base menu, 1 to play, 2 stays put with the cursor on staff.
     * Music restarts with track 1 or 2 when on.
     */
    public void loadingInput() {
        if (loadOK) {
            if (loadGauge < 120) {
                loadGauge += 5;
            } else {
                switch (loadId) {
                    case 0:
                        myLoadThread = null;
                        GameState = 39;
                        if (music) {
                            musicChange(Math.abs(random.nextInt() % 2) + 1);
                            musicStart();
                        }
                        releaseGuanImage();
                        break;
                    case 1:
                        myLoadThread = null;
                        GameState = 3;
                        if (music) {
                            musicChange(Math.abs(random.nextInt() % 2) + 1);
                            musicStart();
                        }
                        releaseGuanImage();
                        break;
                    case 2:
                        myLoadThread = null;
                        gamebeginmenuSelect = 2;
                        break;
                }
                loadOK = false;
                loadGauge = 0;
            }
        }
    }

    /**
     * Reads the purchase flags from record 1 of "sms2012", the layout savesms writes; an empty
     * store leaves the fields as they are.
     */
    public void loadsms() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms2012", true);
            if (rs.getNumRecords() != 0) {
                byte[] data = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                isJiHuo = dis.readInt();
                isShuangBei = dis.readBoolean();
                isTongGuan = dis.readBoolean();
                endjifei = dis.readBoolean();
                dis.close();
                bais.close();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main menu input. Right or down steps forward, skipping 5 and 6, and left or up steps back,
     * pulled down to 4, so the keys visit 0 to 4 and 7 with wrap-around. Fire or the label touch
     * acts on the selection.
     */
    public void mainmenuInput() {
        // The single | makes ButtonDrawer.isPressed run on every call, even when a bit key already
        // matched.
        if ((testKeyDown(4096) || testKeyDown(16384)) | ButtonDrawer.isPressed((byte) 3)) {
            mainmenuSelect++;
            if (mainmenuSelect == 6) {
                mainmenuSelect = 7;
            } else if (mainmenuSelect > 7) {
                mainmenuSelect = 0;
            }
            if (mainmenuSelect == 5) {
                mainmenuSelect = 7;
            }
        }

        // Stepping back from 7 lands on 6 and then on 5, which the second check turns into 4.
        if ((testKeyDown(2048) || testKeyDown(8192)) | ButtonDrawer.isPressed((byte) 2)) {
            mainmenuSelect--;
            if (mainmenuSelect < 0) {
                mainmenuSelect = 7;
            } else if (mainmenuSelect == 6) {
                mainmenuSelect = 5;
            }
            if (mainmenuSelect == 5) {
                mainmenuSelect = 4;
            }
        }
        if (testKeyDown(32768) | ButtonDrawer.isPressed((byte) -3)) {
            switch (mainmenuSelect) {
                case 0:
                    // With an unfinished payment (isJiHuo 1), starting or loading asks about
                    // paying first.
                    if (isJiHuo == 1) {
                        isJiHuoFlag = true;
                        msgChuLi("上次未激活成功,是否继续付费", 240);
                        msgButNum = 2;
                        return;
                    } else {
                        GameState = 51;
                        if (CG1 == null) {
                            CG1 = new SpriteWrapper("/C_00");
                            stCG = breakWord(stCG1, screenWidth / 3 * 2);
                        }
                    }
                    break;
                case 1:
                    if (isJiHuo == 1) {
                        isJiHuoFlag = true;
                        msgChuLi("上次未激活成功,是否继续付费", 240);
                        msgButNum = 2;
                        return;
                    } else {
                        mainmenubeijing = null;
                        mainmenuzi = null;
                        firstTime = false;
                        loadDang(false);
                        GameState = 47;
                        loadBackState = 101;
                    }
                    break;
                case 2:
                    GameState = 102;
                    GameStateBack = 101;
                    break;
                case 3:
                    if (help != null) {
                        help = null;
                    }
                    help = breakWord(Stringhelp, screenWidth - wordHeight * 2);
                    helpEnd = 0;
                    for (int j = 0; j < help.length; j++) {
                        if (help[j].equals("%")) {
                            helpEnd += 25;
                        } else {
                            helpEnd += wordHeight + 1;
                        }
                    }
                    helpIndex = 0;
                    helpy = 50;
                    GameState = 106;
                    GameStateBack = 101;
                    break;
                case 4:
                    if (about != null) {
                        about = null;
                    }
                    about = breakWord(strAbout, screenWidth - 10);
                    GameState = 107;
                    GameStateBack = 101;
                    break;
                case 5:
                    // Opens a web page in the platform browser through an Android view intent.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://wapgame.189.cn"));
                    CantingActivity.instance.startActivity(intent);
                    break;
                case 7:
                    GameState = 2012;
                    break;
            }
        }
        if (!testKeyDown(524288)) {
            Assets.isInTopSquare(ButtonDrawer.cursorX, ButtonDrawer.cursorY, screenWidth - 40);
        }
    }

    /**
     * Refreshes the purchase flags and reloads the menu images if they were released.
     */
    public void mainmenuimageInit() {
        loadsms();
        if (isJiHuo == 0) {
            isjifei = false;
        }
        try {
            if (mainmenubeijing == null) {
                mainmenubeijing = Image.createImage("/mainmenubeijing.png");
            }
            if (mainmenuzi == null) {
                mainmenuzi = Image.createImage("/mainmenuzi.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a message. A modal box (mod true) freezes the state handlers until dismissed and
     * records where each button leads, clears keys and wraps the text to 200 px. A toast (mod
     * false) joins the up-to-three toast lines and shows for 50 frames during play.
     */
    public void msgBox(String str, int nextState, int backState, int buttonNum, boolean mod) {
        if (mod) {
            ButtonDrawer.locked = true;
            msmsgBoxShowFlag = true;
            msgNextState = nextState;
            msgBackState = backState;
            clearKey();
            msgButNum = buttonNum;
            msgChuLi(str, 200);
        } else {
            msgBoxShowFlag = true;
            msgDelay = 50;
            if (toastStringVector == null) {
                toastStringVector = new Vector();
            }
            if (toastStringVector.size() >= 3) {
                toastStringVector.removeElementAt(0);
            }
            toastStringVector.addElement(str);
        }
    }

    /**
     * Wraps msg for the modal box with the same rule as breakWord, into msgStringVector.
     */
    public void msgChuLi(String msg, int dialogWidth) {
        msgStringVector = null;
        msgStringVector = new Vector();
        msgStringVector.removeAllElements();
        StringBuffer temp = new StringBuffer();
        for (int i = 0; i < msg.length(); i++) {
            if (sysFont.stringWidth(temp.toString()) <= dialogWidth - wordWidth && msg.charAt(i) != '|') {
                temp.append(msg.charAt(i));
            } else {
                msgStringVector.addElement(temp.toString());
                temp.delete(0, temp.toString().length());
                if (msg.charAt(i) != '|') {
                    temp.append(msg.charAt(i));
                }
            }
        }
        msgStringVector.addElement(temp.toString());
    }

    /**
     * Swaps the music track: the old player is stopped and closed, and a new one is prepared for
     * track n and left stopped until musicStart.
     */
    protected void musicChange(int n) {
        if (midiPlayer != null) {
            midiPlayer.initVolume();
        }
        musicStop();
        // musicInit builds a player only when midiPlayer is null, so the old one must be closed first.
        musicKill();
        musicInit(n);
        musicStop();
    }

    /**
     * Builds a player for /Sound/sound<n>.mid when none exists: realized, prefetched, looped
     * (track 3 once) and at 60 volume. Any failure is printed and leaves midiPlayer as it is.
     */
    protected void musicInit(int musicCommand) {
        nowMusic = musicCommand;
        loop = (nowMusic == 3) ? 1 : -1;
        if (midiPlayer == null) {
            try {
                musicStream = Assets.openAsset("/Sound/sound" + musicCommand + ".mid");
                midiPlayer = Manager.createPlayer(musicStream, "audio/midi");
                midiPlayer.realize();
                midiPlayer.prefetch();
                midiPlayer.setLoopCount(loop);
                midiPlayer.setMediaTime(0);
                VolumeControl vc = (VolumeControl) midiPlayer.getControl("javax.microedition.media.control.VolumeControl");
                vc.setLevel(60);
                musicStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and closes the player and forgets it, so the next musicInit creates a new one.
     */
    protected void musicKill() {
        try {
            if (midiPlayer != null) {
                midiPlayer.stop();
                midiPlayer.close();
                midiPlayer = null;
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the player from whatever lifecycle state it has reached; prefetch itself realizes an
     * unrealized player.
     */
    public void musicStart() {
        try {
            if (midiPlayer != null) {
                switch (midiPlayer.getState()) {
                    case Player.UNREALIZED:
                        midiPlayer.prefetch();
                        midiPlayer.realize();
                        midiPlayer.start();
                        break;
                    case Player.REALIZED:
                        midiPlayer.prefetch();
                        midiPlayer.start();
                        break;
                    case Player.PREFETCHED:
                        midiPlayer.start();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a player that is running, so calls on a stopped or missing player are harmless.
     */
    protected void musicStop() {
        try {
            if (midiPlayer != null && midiPlayer.getState() == Player.STARTED) {
                midiPlayer.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sleeps the calling thread, ignoring any interruption.
     */
    public void myWait(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }


	/**
	 * 本方法直接被系统调用
	 */
	@Override
	protected final synchronized void paint(Graphics g) {
		// Counts this frame for the per-second figure and marks painting as in progress, so run()
		// holds off input until it ends.
		circlenum++;
		isPaintOver = false;
		brushScreen(0, g);

		g.setFont(sysFont);// 设置字体
		try {

			ButtonDrawer.pressed = false;
			// Draws the screen for GameState. States without a case draw only the black
			// background. The modal box, the play toasts and the tutorial dialogue are drawn on
			// top afterwards, except on the pause screen.
			switch (GameState) {
			case 0:
				lg.draw(g);
				break;
			case 2:
				this.drawJinDu(g);
				break;
			case 3:
				this.drawPlay(g);
				break;
			case 4:
				drawGuan(g);
				break;
			case 39:
				drawBegin(g);
				break;
			case 40:
				drawShiCai(g);
				break;
			case 41:
				drawYanFa(g);
				break;
			case 42:
				drawYuanGong(g);
				break;
			case 43:
				drawJiaJu(g);
				break;
			case 44:
				drawChaiJiaJu(g);
				break;
			case 45:
				drawShiJian(g);
				break;
			case 46:
			// Save and load share one screen; drawSave picks the title by state.
			case 47:
				drawSave(g);// 为了省空间重用了存储图
				break;
			case 49:
				drawShop(g);
				break;
			case 50:
				this.drawShangCheng(g);
				break;
			case 51:
				this.drawCG1(g);
				break;
			case 101:
				this.drawMainmenu(g);
				break;
			case 102:
				drawConfig(g);
				break;
			case 104:
				drawGameMenu(g);
				break;
			case 106:
				drawHelp(g);
				break;
			case 107:
				this.drawAbout(g);
				break;
			case 1510:
				g.setColor(0);
				g.fillRect(0, 0, screenWidth, screenHeight);// 填充背景
				g.setColor(0xffffff);
				g.drawString("暂停中", screenWidth >> 1, screenHeight >> 1,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("点击屏幕继续游戏", screenWidth / 2, screenHeight / 2
						+ wordHeight + 5, Graphics.HCENTER | Graphics.TOP);
				break;
			case 1511:
				this.drawmoregame(g);
				break;
			case 2000:
				drawGameOver(g);
				break;
			case 2010:
				this.drawLoading(g);
				break;
			case 2011:
				this.drawSound(g);
				break;
			case 2012:
				this.drawAsk(g);
				break;
			case 2013:
				drawQQCenter(g);
				break;
			case 3344:
				g.setColor(0x50000000);
				g.fillRect(0, 0, screenWidth, screenHeight);// 填充背景
				g.setColor(0xffffff);
				g.drawString("计费处理中", screenWidth >> 1, screenHeight >> -99,
						Graphics.HCENTER | Graphics.TOP);
				break;
			default:
				break;
			}
			// The modal box is drawn over any state except pause.
			if (msmsgBoxShowFlag && GameState != 1510)
				drawMsg(g);
			if (GameState == 3 && msgBoxShowFlag && !movieFlag
					&& GameState != 1510)
				drawToast(g);
			// Tutorial dialogue is not drawn over loading, pause or the in-game menu.
			if (yanshiFlag && GameState != 2010
					&& GameState != 1510 && GameState != 104)
				drawYanShi(g);

			// 每秒统计一次绘制次数
			if (System.currentTimeMillis() - testTime > 1000) {
				testTime = System.currentTimeMillis();
				circle = circlenum;
				circlenum = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		isPaintOver = true;// 标志画面绘制完毕
		// The text box from DrawBox is drawn last, over everything except the pause screen.
		if (ishua && GameState != 1510)
			renderLoading(g);
	}

	/**
	 * 指针拖动
	 */
	@Override
	protected void pointerDragged(int x, int y) {
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Touches are passed on only when isLoad is clear; any touch also clears the DrawBox
		// overlay.
		if (!isLoad) {
			ButtonDrawer.onPointer(x, y, true);
			ishua = false;
			int currentState = GameState;
		}

	}

	@Override
	protected void pointerReleased(int x, int y) {
		ButtonDrawer.onPointer(x, y, false);
	}

	/**
	 * Injects key bits that are already converted, for callers that do not have a platform key
	 * code.
	 */
	protected void putKeyPressed(int key) {
		Key_DownState |= key;
		Key_State |= key;
	}

	protected void putKeyReleased(int key) {
		Key_UpState |= key;
		Key_State &= (~key);
	}

	/**
	 * Drops the role lists built by initRenVector.
	 */
	public void releaseRenVector() {

		vecFuwuy = null;
		vecChushi = null;
		vecShouyiny = null;
		vecJiedai = null;
		vecOther = null;
	}

	/**
	 * White box with s, 24 px per character, centred on 640. Shift binds looser than minus, so x =
	 * (640 - len * 24) >> 1; 5 characters give 260.
	 */
	public void renderLoading(Graphics g) {
		g.setColor(0xffffff);
		g.fillRoundRect((640 - s.length() * 24 >> 1) - 5, 163,
				s.length() * 24 + 5, 29, 3, 3);
		g.drawString1(s, 640 - s.length() * 24 >> 1, 168, 24, 0);
	}

	/**
	 * 重载的run()方法
	 */
	@Override
	public final void run() {
		// One loop per frame: key snapshot, toast countdown, modal box or state input, then
		// repaint and wait for the rest of the 66 ms period. Input and the snapshot are skipped
		// while a paint is still running.
		while (!isExitGame) {
			long loopTime = System.currentTimeMillis();
			if (isJifeiRun) {
				continue;
			}
			// 暂停直接让出CPU
			if (isPause) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			if (isPaintOver) {
				// 系统时间存储(用于动画刷新)
				systemTime++;
				if (systemTime > 120) {
					systemTime = 0;
				}

				/** 获取按键，并放入键值寄存器中 */
				getKey();

				try {

					// Toasts disappear after msgDelay frames.
					if (msgBoxShowFlag) {
						msgDelay--;
						if (msgDelay < 0) {
							msgBoxShowFlag = false;
							toastStringVector.removeAllElements();
						}
					}
					// While a modal box is showing, only it gets input. One button closes on any
					// key or touch; two buttons go to msgNextState on the left soft key and to
					// msgBackState on the right.
					if (msmsgBoxShowFlag) {
						if (msgButNum == 1) {
							if (isPressAnyKey() | ButtonDrawer.anyPressed()) {
								msmsgBoxShowFlag = false;
								GameState = msgNextState;
								msgCenter = false;
								starFlag = false;
								// Closing the box in tutorial step 12 after the upgrade was bought
								// moves on to play with dialogue 13.
								if (yanshiStep == 12 && yanshismallStep == 2) {
									GameState = 3;
									yanshiStep++;
									huanowpage = 0;
									yanshiFlag = true;
									yanshismallStep = 0;
									playerSay = false;
									duihuaChuLi(yanshiString[yanshiStep],
											yanshitalkxywh[2],
											yanshitalkxywh[3]);
								}
								ButtonDrawer.pressed = false;
							}
						} else if (msgButNum == 2) {
							if (testKeyDown(262144) | ButtonDrawer.isPressed((byte) -2)) {
								msmsgBoxShowFlag = false;
								GameState = msgNextState;
								msgCenter = false;
								starFlag = false;
							}
							if (testKeyDown(524288) | ButtonDrawer.isPressed((byte) -1)) {
								msmsgBoxShowFlag = false;
								GameState = msgBackState;
								msgCenter = false;
								starFlag = false;
							}
							ButtonDrawer.pressed = false;
						}
						ButtonDrawer.pressed = false;
					}

					else {
						switch (GameState) {
						case 3:
							this.playInput();
							break;
						case 4:
							guanInput();
							break;
						case 39:
							this.beginInput();
							break;
						case 40:
							shiCaiInput();
							break;
						case 41:
							yanFaInput();
							break;
						case 42:
							yuanGongInput();
							break;
						case 43:
							jiaJuInput();
							break;
						case 44:
							chaiJiaJuInput();
							break;
						case 45:
							shiJianInput();
							break;
						case 46:
							saveInput();
							break;
						case 47:
							loadInput();
							break;
						case 49:
							shopInput();
							break;
						case 50:
							shangchengInput();
							break;
						case 51:
							CGInput();
							break;
						case 101:
							this.mainmenuInput();
							break;
						case 102:
							configInput();
							break;
						case 104:
							gamemenuInput();
							break;
						case 106:
							helpInput();
							break;
						case 107:
							AboutInput();
							break;
						// Pause: the first key or touch restores the state saved by hideNotify and
						// resumes the music.
						case 1510:
							if (music) {
								musicStop();
							}
							if (!isPressAnyKey()
									&& !ButtonDrawer.isItemTouched(0)) {
								break;
							}
							if (GameState == 1510) {
								GameState = pauseLastState;
							}
							if (music) {
								musicStart();
							}
							break;
						case 1511:
							moregameInput();
							break;
						case 2000:
							gameOverInput();
							break;
						case 2010:
							loadingInput();
							break;
						case 2011:
							this.soundInput();
							break;
						case 2012:
							exitInput();
							break;
						case 2013:
							caseScreenQQCenter();
							break;
						case 2016:
							this.moreRecommend.update();
							break;
						case 3344:
							if (endjifei) {
								GameState = 3;
							}
							break;
						default:
							break;
						}
					}

				} catch (Exception e) {
					System.out.println("GameSystem.run");
					e.printStackTrace();
				}

			}
			repaint();// 重绘当前屏幕
			serviceRepaints();
			long endTime = System.currentTimeMillis();
			long updateTime = endTime - loopTime;
			// 如果提前刷完了则等待
			if (updateTime < systemDiDa) {
				// 等待下一次刷新
				myWait(systemDiDa - updateTime);
			}
		}
		System.out.println("GameSystem.allCanSelect：" + allCanSelect);
		// 最后退出
		midlet.notifyDestroyed();
	}

	/**
	 * 保存游戏进度到指定存档位
	 */
	public void saveGame(int slot) {
		// Writes slot "cai" + slot as one record: level, clock, popularity, money, the three
		// flags, stock, the upgrading dish id (-1 if none) and its counter, then the furniture,
		// the walking staff, the working staff, the tutorial state and every dish level. loadGame
		// reads the same order.
		try {
			RecordStore store = RecordStore.openRecordStore("cai" + slot, true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			out.writeInt(dengJi);
			out.writeInt(shiZhen);
			out.writeInt(fenZhen);
			out.writeInt(renqi);
			out.writeInt(money);
			out.writeBoolean(firstTime);
			out.writeBoolean(xiaban);
			out.writeBoolean(kaiguanFlag);
			for (int i = 0; i < 4; i++) {
				out.writeInt(caiNumArray[i]);
			}
			if (CaiData.instance != null) {
				out.writeInt(CaiData.instance.itemId);
			} else {
				out.writeInt(-1);
			}
			out.writeInt(CaiData.pendingCount);
			// 家具
			out.writeInt(jiaJuVector.size());
			for (int i = 0; i < jiaJuVector.size(); i++) {
				Actor furniture = (Actor) jiaJuVector.elementAt(i);
				out.writeInt(furniture.kind);
				out.writeInt(furniture.level);
				out.writeInt(furniture.count);
				out.writeInt(furniture.posX);
				out.writeInt(furniture.posY);
				out.writeInt(furniture.mode);
			}
			// 在岗人员
			out.writeInt(peopleVector.size());
			for (int i = 0; i < peopleVector.size(); i++) {
				Guest person = (Guest) peopleVector.elementAt(i);
				out.writeInt(person.kind);
				out.writeInt(person.variant);
				out.writeInt(person.posX);
				out.writeInt(person.posY);
				out.writeInt(person.lastDir);
				out.writeInt(person.staffCode);
				out.writeInt(person.bodyIndex);
				out.writeBoolean(person.paid);
			}
			// 未上岗人员
			out.writeInt(noactpeopleVector.size());
			for (int i = 0; i < noactpeopleVector.size(); i++) {
				Guest person = (Guest) noactpeopleVector.elementAt(i);
				out.writeInt(person.kind);
				out.writeInt(person.variant);
				out.writeInt(person.staffCode);
				out.writeInt(person.bodyIndex);
				out.writeBoolean(person.paid);
			}
			out.writeInt(stage);
			out.writeInt(overTime);
			out.writeInt(yanshiStep);
			out.writeBoolean(teachStage);
			// Dish levels are written with no count, so reading depends on CaiData.all having the
			// same size.
			for (int i = 0; i < CaiData.all.size(); i++) {
				out.writeInt(((CaiData) CaiData.all.elementAt(i)).level);
			}
			byte[] data = stream.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			out.close();
			stream.close();
			store.closeRecordStore();
			isNewGame = false;
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存计费状态
	 */
	public void savesms() {
		// Writes the purchase flags as record 1 of "sms2012": activation status, double income,
		// finished game and paid tutorial.
		try {
			RecordStore store = RecordStore.openRecordStore("sms2012", true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(stream);
			out.writeInt(isJiHuo);
			out.writeBoolean(isShuangBei);
			out.writeBoolean(isTongGuan);
			out.writeBoolean(endjifei);
			byte[] data = stream.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			out.close();
			stream.close();
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the purchase type and asks the activity to show its purchase dialog; jifeiSuccesss
	 * or jifeiFail later act on payType.
	 */
	public void send_Set(int payType) {
		GameSystem.payType = payType;
		CantingActivity.instance.showPurchaseDialog(GameSystem.payType);
	}

	public void setJiFei(int payType) {
		send_Set(payType);
	}

	/**
	 * Purchase menu input: rows 1 to 3 start the purchase of that type, double income is refused
	 * once owned, and the right soft key goes back.
	 */
	public void shopInput() {
		if (testKeyDown(2048) && gameMenuSelect > 0) {
			gameMenuSelect--;
		}
		if (testKeyDown(4096) && gameMenuSelect < shopMenuString.length - 1) gameMenuSelect++;
		if (testKeyDown(32768) || testKeyDown(262144)
				|| ButtonDrawer.isPressed((byte) -2)
				|| ButtonDrawer.isItemTouched(gameMenuSelect)) {
			switch (gameMenuSelect) {
			case 1:
				setJiFei(1);
				break;
			case 2:
				if (isShuangBei) {
					msgBox("已购买双倍收入。", GameState, GameState, 1, true);
					break;
				}
				setJiFei(2);
				break;
			case 3:
				setJiFei(3);
				break;
			default:
				break;
			}
		}
		if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
			GameState = GameStateBack;
			gameMenuSelect = 0;
		}
	}

	/**
	 * 显示本日离职员工或本日结算
	 */
	public void showInfo(Graphics g) {
		drawBigKuang(g, infoxywh);
		if (resignTishi) {
			g.setColor(0xffffff);
			g.drawString("本日离职员工", screenWidth / 2, infoxywh[1] + 20, 17);
			int top = infoxywh[1] + 20 + wordHeight + 15;
			for (int i = 0; i < vecResign.size(); i++) {
				Guest person = (Guest) vecResign.elementAt(i);
				g.drawString(String.valueOf(MenuItem.roleNames[person.kind]) + "  " + person.dialogText,
						screenWidth / 2, (wordHeight + 1) * i + top, 17);
			}
		} else {
			g.setColor(0xffffff);
			g.drawString("本日结算", screenWidth / 2, infoxywh[1] + 20, 17);
			g.drawString("当前人气", infoxywh[0] + 20, infoxywh[1] + 50, 0);
			g.drawString("" + renqi, infoxywh[0] + 140, infoxywh[1] + 50, 0);
			g.drawString("员工支出", infoxywh[0] + 20, infoxywh[1] + 50 + wordHeight + 2, 0);
			g.drawString("" + arrInfo[3], infoxywh[0] + 140, infoxywh[1] + 50 + wordHeight + 2, 0);
			g.drawString("食材支出", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
			g.drawString("" + arrInfo[0], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
			g.drawString("总支出", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
			g.drawString("" + arrInfo[1], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
			g.drawString("总收入", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
			g.drawString("" + arrInfo[2], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
			g.drawString("盈利", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
			g.drawString("" + arrInfo[4], infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
		}
		myDrawImage(g, allbutton, 0, 120, 83, 40, 0, msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42,
				infoxywh[1] + infoxywh[3] - 50, 0);
		ButtonDrawer.addTouchArea(msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, infoxywh[1] + infoxywh[3] - 50,
				83, 40, GameState, 2);
	}

	/**
	 * Clears the pause flag that run() checks.
	 */
	@Override
	public void showNotify() {
		isPause = false;
	}

	/**
	 * Start-up music question: yes turns music on and starts it, no leaves it off; both continue
	 * to the main menu.
	 */
	public void soundInput() {
		if (testKeyDown(262144) || ButtonDrawer.isPressed((byte) -2)) {
			music = true;
			System.out.println(music);
			if (music) {
				musicStart();
			}
			GameState = 101;
			mainmenuimageInit();
		}
		if (testKeyDown(524288) || ButtonDrawer.isPressed((byte) -1)) {
			music = false;
			GameState = 101;
			mainmenuimageInit();
		}
	}

	/**
	 * Starts the current level: resets the stage counts, loads the map and data, and shows the
	 * opening dialogue when the script is at step 0.
	 */
	public void startGame() {
		newStage();
		newGame();
		if (yanshiStep == 0) {
			duihuaChuLi(yanshiString[0], yanshitalkxywh[2], yanshitalkxywh[3]);
			yanshiFlag = true;
		}
	}
}
