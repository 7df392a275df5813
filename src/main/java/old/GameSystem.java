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

/**
 * A canvas that also implements Runnable, so an instance can be handed to a Thread to be run. Most
 * game state is held in static fields, so every instance sees the same values.
 */
public class GameSystem extends Canvas implements Runnable {

    /**
     * The key states are static, so all code shares one copy. They keep their values until code
     * assigns them, even after a new game starts.
     */
    private static int Key_State_Store = 0;
    private static int Key_State = 0;
    private static int Key_DownState = 0;
    private static int Key_UpState = 0;
    private static int Cur_KeyState = 0;
    private static int Cur_KeyDownState = 0;
    private static int Cur_KeyUpState = 0;
    public static boolean isDebug = false;
    /**
     * The default canvas size is 640 by 360. These fields are static and not final, so later code
     * may overwrite them.
     */
    public static int screenWidth = 640;
    public static int screenHeight = 360;

    /**
     * These finals have no initializer, so every constructor must assign each of them exactly
     * once, or the class will not compile. The same holds for the TOUCH_XUANXIANG bytes, caiCount
     * and QQStr.
     */
    final byte TOUCH_SOFT_RIGHT;
    final byte TOUCH_SOFT_LEFT;

    final byte TOUCH_FIRE;

    final byte TOUCH_STAR;

    final byte TOUCH_UP;
    final byte TOUCH_DOWN;
    final byte TOUCH_LEFT;
    final byte TOUCH_RIGHT;

    /**
     * Every key constant is a single distinct bit, so any set of held keys fits in one int and can
     * be tested with a mask. KEYS_ANY is bit 0, digits 0 to 9 are bits 1 to 10, UP/DOWN/LEFT/RIGHT
     * are bits 11 to 14, FIRE is 15, STAR is 16, CROSS is 17, and the soft keys are 18 and 19. A
     * new key must take an unused bit, bit 20 or above.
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
    public int jifeiIndex, DXIndex, DXSelect;
    public boolean isJifeiRun, ishua, DXSendFlag;
    public int isJiHuo;
    public final static int Nokia = 0;
    public final static int Moto = 1;
    public final static int SonyE = 2;
    public final static int MotoE2 = 3;
    /**
     * Must hold one of the four handset constants, 0 to 3. The default is SonyE (2).
     */
    public static int handSetType = SonyE;
    public static long systemTime;
    public static final int linePrePage = 10;

    public static int FPS = 15;
    /**
     * Frame period in milliseconds, computed once when the class loads. With FPS = 15 the integer
     * division gives 66, not 66.67. Assigning FPS later does not update this value.
     */
    public static int systemDiDa = 1000 / FPS;

// ---游戏所有状态 开始------------------------------------
    public final static int GS_LOGO = 0;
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
    /**
     * Equal to GS_CONTINUE (500), so the two states cannot be told apart in GameState, and one
     * switch cannot carry case labels for both.
     */
    public static final int GS_YINGJIFEI = 500;
    /**
     * Equal to GS_GEIXUNZHANG (510); the same rule applies: one switch can hold only one case
     * label for this value.
     */
    public static final int GS_RUANJIFEI = 510;
    public static final int GS_GEIXUNZHANG = 510;
    // ------------------------------------------
    public static GameSystem instance;

    static boolean kaiQi;
    int testx1, testx2, testy1, testy2;
    public static int dituscrX = 0;
    public static int dituscrY = 0;
    public static int lastdituScrX = 0;
    public static int lastdituScrY = 0;
    public static boolean music = false;
    public static boolean zhendong = true;
    public int[] tiaoCount;
    public int[] tiaoNum;
    /**
     * Starts true.
     */
    private boolean isPaintOver = true;

    Image Jianpan_1, Jianpan_2;

    final byte TOUCH_XUANXIANG0;
    final byte TOUCH_XUANXIANG1;
    final byte TOUCH_XUANXIANG2;
    final byte TOUCH_XUANXIANG3;
    final byte TOUCH_XUANXIANG4;
    final byte TOUCH_XUANXIANG5;
    final byte TOUCH_XUANXIANG6;

    public static GameMIDlet midlet;

    /**
     * Created when the class loads. wordHeight and wordWidth are derived from it, so they must
     * stay declared after it.
     */
    public final static Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Line height is the font height plus 2 pixels of spacing. For example, a 12-pixel font gives
     * 14 per line.
     */
    public final static int wordHeight = sysFont.getHeight() + 2; // 文字的高度
    // -----------------

    public int rowStringWidth;
    private SpriteWrapper CG1;
    private SpriteWrapper caiUI;
    private SpriteWrapper shicaiUI;
    private SpriteWrapper yanfaUI;
    private SpriteWrapper yuangongUI;

    /**
     * The width of one full-width character in the small system font, measured once when the class
     * loads.
     */
    public static final int wordWidth = sysFont.stringWidth("田");

    Player p1;
    InputStream is1;
    int loop;
    /**
     * Both expressions always evaluate to 0, whatever the screen size is.
     */
    int tranY = screenHeight - screenHeight, tranX = screenWidth - screenWidth;
    /**
     * A single generator shared by all users of this class.
     */
    static Random random = new Random();

    long testTime = 0;
    int circle = 0;
    int circlenum = 0;

    /**
     * Defaults to GS_PLAYING.
     */
    public int GameStateNext = GS_PLAYING;
    public Runtime rt = Runtime.getRuntime();

    GGameScreen smsScreen;
    MenuItem selectRen;
    /**
     * Starts at -1.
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
    static int guanSelect = 0;
    int jiaoduIndex;
    int gukeDelay;
    static int configSelect = 0;
    Actor yizi;
    static int shijianSelect = 0;
    static boolean chaijiajuTiShiFlag = false;
    static boolean yidongTiShiFlag = false;
    static int jiajuLabel = 0;
    static boolean baiFlag = false;
    public static boolean endjifei = false;
    static int yuangongBegin = 0;
    static int erjiSelect = 0;
    static int yuangongSelect;
    static boolean guyongTiShiFlag = false;
    static boolean jieguTiShiFlag = false;
    static int gamebeginmenuSelect = 0;
    static boolean allCanSelect = false;
    public static boolean teachStage = false;
    static int chufangDengji = 0;
    static int shouyinDengji = 0;
    static int yanfaBegin = 0;
    static int yanfaTiShiFlag = 0;
    static int yanfaSelect;
    static int PageSelect = 0;
    static int caiSelect = 0;
    static boolean maiCaiFlag = false;
    static int gameMenuSelect = 0;
    static boolean msmsgBoxShowFlag = false;
    static int msgButNum = 0;
    static int saveSelect;
    public static boolean isjifei = false;
    static boolean qianupFlag = false;
    static int qianupnum = 0;
    static int qianupDelay = 10;
    static int[] caiNumArray = {100, 100, 100, 100};
    Image mainmenuzi;

    /**
     * Static, so the starting 10000 is set only when the class loads. It is not reset between
     * games in the same run unless code assigns it.
     */
    public static int money = 10000;
    static int renqi = 0;
    static int shiZhen = 10;
    static int fenZhen = 0;
    static int dengJi = 0;
    /**
     * Eight entries here, against four in caiNumArray. An index that is valid for one array is not
     * valid for the other beyond 3.
     */
    static int[] caiNum = {100, 95, 90, 85, 80, 70, 70, 70};
    static Vector eventVector;
    static Vector jiaJuVector;
    static Vector peopleVector;
    static Vector eventtempVector;
    static Vector eventdeadVector;
    static Vector noactpeopleVector;
    /**
     * Eight rows of two values, and both columns rise from row to row. Any row index must stay
     * within 0 to 7. The largest entry, 20000000, is still well inside int range.
     */
    static int[][] guoGuanShuZhi = {{300000, 500}, {500000, 800}, {800000, 1000}, {1000000, 1200}, {2000000, 1500},
            {5000000, 2000}, {10000000, 2400}, {20000000, 3000}};
    static boolean yanshiFlag = false;
    static int jishiTime;
    public static boolean isLoad = false;
    int loadBackState;
    int loadId;
    static int loadGauge = 0;
    public static boolean isShuangBei = false;
    public static boolean hideshow = true;
    public static boolean qqboxFlag = false;

    public static int GameState;
    static Image X2;
    static Person dengZuoDaKuan;
    public static GameAI heAI;
    static Image lian;
    public static Vector linevector;
    public static int payType;
    static Image rqnum;
    static Animation star_act;
    static Image upnum;
    static int yuanziTime;
    /**
     * Defaults to GS_MAINMENU.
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
    int[] arrInfo;
    int[][] arrMoneySP;
    int[] arrMovieYH;
    Image arrow;
    Animation baoandajia;
    int caitempnum;
    int caitempqian;
    Animation djiantou;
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
    LogoScreen lg;
    Image ljanniu;
    Image ljguntu;
    Animation ljiantou;
    Image ljshuoming;
    int loadTishiIndex;
    Image[] loadWaiter;
    Image lock;
    int loopBegin;
    Image menututishikuang;
    public Graphics mg;
    Image moneykuang;
    public RecommendPanel moreRecommend;
    int msgBackState;
    int msgNextState;
    Vector msgStringVector;
    Vector msgStringVector1;
    Cell myCell;
    GameMap myMap;
    public Image myScreen;
    GameEvent nowEvent;
    Person nowEventPeople;
    Actor nowJiaJu;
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
    Animation rjiantou;
    Image say_player;
    Dish selectCai;
    String shengmingtishi;
    Image shicaibig;
    Image shicaismall;
    int shijianbackState;
    int shopMaiMaiSelect;
    String[] stCG;
    boolean stageNameFlag;
    Image star;
    Image star_jiajutu;
    String[] strOPED;
    Animation t;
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
    Animation ujiantou;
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
    int showTime;
    String Stringhelp;
    int helpy;
    int helpEnd;
    String strAbout;
    boolean exitflag;
    int arrowFrame;
    String[] configString;
    int[] configcaikuangxywh;
    int shangchengSelect;
    String[] shangchengString;
    boolean shangchengTiShi;
    int[] shangchengkuangxywh;
    boolean buyRenqi;
    int renqiSelect;
    int[][] arrRenqi;
    int[] savecaikuangxywh;
    boolean saveTiShi;
    int[] yanshitalkxywh;
    boolean playerSay;
    int[] shijianbigkuangxywh;
    int[] shijiantouxiangmbxy;
    int[] shijianbuttonkuangxywh;
    int[] shijiantalkkuanglbxyw;
    int jiaoDelay;
    int eventAnNiuShu;
    int eventSta;
    int huanow;
    int chaijiajuSelect;
    String[] chaijiajustring;
    int[] jiajubigkuangxywh;
    int[] jiajucaikuangxywh;
    int[][] jiajutwobuttonxyindex;
    int[] jiajucaismallkuangxy;
    int[] jiajuqiansmallkuangxy;
    int[] jiajumingsmallkuangxy;
    int jiajuBegin;
    int yuangongLabel;
    int jiajuzijiangex;
    int jiajukuangjiangex;
    String[] strLabel;
    String[] stryuangongLabel;
    String[] strCaiLabel;
    int nowJiaJuMianXiang;
    int chaijiaIndex;
    int[] yuangongbigkuangxywh;
    int[] yuangongcaikuangxywh;
    int[] yuangongguyongkuangxywh;
    int[] yuangongzhiyekuangxywh;
    int[] yuangongnamekuangxywh;
    int yuangongkuangjiangex;
    int yuangongkuangjiangey;
    int[] erjikuangwh;
    int[] yuangongcaismallkuangwh;
    String[] guyongstring;
    String[] jiegustring;
    boolean msgCenter;
    int[] msgkuangxywh;
    int[] msgtiaoxywh;
    int[] gamemenuxywh;
    int gamemenuH;
    String[] gamebeginmenuString;
    boolean kaiguanFlag;
    boolean firstTime;
    boolean xiaban;
    int[] yanfatuxy;
    int[] yanfatiaoxy;
    int[] yanfabigkuangxywh;
    int[] yanfacaikuangxywh;
    int[] yanfamingkuangxywh;
    int[] shengjikuangxywh;
    int[] yanfaxinxikuangxywh;
    int[][] yanfatwobuttonxyindex;
    int[] yanfagundongtiaoxywh;
    int[] yanfacaibuttonkuangxywh;
    int yanfazijiangex;
    int yanfakuangjiangex;
    int[] yanfacaismallkuangwh;
    String[] yanfatishistring;
    boolean yanfajinbiTiShiFlag;
    int yanfaLabel;
    final int caiCount;
    String[] cainame;
    int[] stageMoney;
    int[] caiDanJia;
    int[] bigkuangxywh;
    int[] caikuangxywh;
    int[] maicaikuangxywh;
    int[][] twobuttonxyindex;
    int[][] maicaitwobuttonxyindex;
    int zijiangex;
    int kuangjiangex;
    int[] caismallkuangwh;
    int[] caibuttonkuangxywh;
    int mapScreenX;
    int mapScreenY;
    String strOP;
    String strED;
    int opedY;
    int movieDelay;
    int[] timekuangxy;
    int[] renqizhixy;
    int[] renqikuangxy;
    int[] qiankuangxy;
    int jinduDelay;
    int jinduqianDelay;
    int jinduhouDelay;
    String[] loadTishi;
    String[] gameMenuString;
    String[] shopMenuString;
    int[] gamemenukuangxywh;
    int[] gamemenucaikuangxywh;
    boolean isPause;
    boolean msgBoxShowFlag;
    int msgDelay;
    Vector duihuaVector;
    Vector yanshiduihuaVector;
    int huapage;
    int huanowpage;
    int hang;
    Vector duanxinduihuaVector;
    int duanxinhuapage;
    int duanxinhuanowpage;
    int duanxinhang;
    boolean yijingtouFlag;
    int mapid;
    Vector paintVector;
    Vector painttempVector;
    Vector npcVector;
    Vector shopVector;
    boolean kaiguanTiShi;
    int jiantoufangxiang;
    int overTime;
    int creatshijianDelay;
    boolean movieFlag;
    boolean clearFlag;
    int[][] shijianfenlei;
    int[][] shijianshuju;
    boolean isShow;
    Vector vecResign;
    boolean resignTishi;
    int[] infoxywh;
    int jiangeDelay;
    public boolean gotoMenuFlag;
    int stage;
    boolean flag;
    int[][] arrowxwh;
    int[][] arrowPos;
    boolean starFlag;
    int yanshiStep;
    int yanshismallStep;
    String[] yanshiString;
    String[] stageName;
    boolean isact;
    Vector tishiVector;
    public boolean isDengLu;
    boolean isNewGame;
    boolean[] havedang;
    int maxDengJi;
    int loadType;
    int pauseLastState;
    int[] helpkuangxywh;
    SendThread mySendThread;
    public boolean isExit;
    boolean maiLe;
    boolean isDaZhe;
    boolean loadOK;
    LoadThread myLoadThread;
    String stCG1;
    int dY;
    public String[] jifeiString;
    boolean jifeiJieGuo;
    final String QQStr;
    int mSingleChoiceID;
    String s;
}
