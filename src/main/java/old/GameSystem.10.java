package old;

import com.nortator.canting.CantingActivity;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable {
    private static int Key_State = 0;
    TileMap myMap;
    public static int GameState;
    public static int screenWidth = 640;
    public static int screenHeight = 360;
    public static int dituscrX = 0;
    public static int dituscrY = 0;
    public static boolean teachStage = false;

    // 金钱、人气、时间
    public static int money = 10000;
    static int renqi = 0;
    int renqiZZ;
    static int shiZhen = 10;
    static int fenZhen = 0;
    static int dengJi = 0;
    static boolean yanshiFlag = false;
    static Vector peopleVector;
    static Vector noactpeopleVector;
    static Vector jiaJuVector;
    static Vector eventVector;
    static Vector eventtempVector;
    static Vector eventdeadVector;


    String s;
    static Image X2;
    Image gamemenu;
    Image anniubeijing;

    static Random random = new Random();
    static Image rqnum;

    SpriteAnimator ujiantou;
    SpriteAnimator djiantou;
    SpriteAnimator rjiantou;
    SpriteAnimator ljiantou;
    static SpriteAnimator star_act;



    static int caiNumArray[] = { 100, 100, 100, 100 };

    static Image lian;
    Image mainmenubeijing;
    Image mainmenuzi;

    boolean isOneDay;
    boolean isOne;
    static int chufangDengji = 0;
    static int shouyinDengji = 0;
    boolean firstTime;
    static int gamebeginmenuSelect = 0;
    static boolean allCanSelect = false;

    // 人气条
    Image renqitu;
    Image renqitiao;
    // 钱相关
    Image qiandi;
    Image qiantu;
    static Image upnum;


    private void guNewYuanGong(MenuItem menuItem_in) {
        // The kitchen cap follows chufangDengji: 1–2 gives 1, 3–4 gives 2, 5 gives 3. Level 0
        // leaves the stored cap unchanged. The cashier cap below follows shouyinDengji the same
        // way.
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
        int X = 2;
        // 判断人数是否已满
        if (MenuItem.counts[menuItem_in.group] < MenuItem.initialStats[menuItem_in.group]) {
            MenuItem.counts[menuItem_in.group] += 1;// 数量增加
            Guest guest = new Guest(menuItem_in.group, menuItem_in.variant);// 创建工人对象
            // nextInt() can be negative, so the remainder is -1, 0 or 1. abs maps it to a column
            // offset of 0 or 1 from the start tile.
            int i = myMap.startCol + Math.abs(random.nextInt() % 2);
            int j = myMap.startRow + Math.abs(random.nextInt() % 2);
            // 服务员单独处理
            if (menuItem_in.group == 3) {
                i = myMap.startCol + 1;
                j = myMap.startRow;
            } else if (menuItem_in.group == 5) {
                i = myMap.startCol + 1;
                j = myMap.startRow + 2;
                X = 3;
            } else if (menuItem_in.group == 0) {
                guest.speed2 = menuItem_in.count / 10;
                X = 3;
            }
            guest.place(i, j, X);
            guest.cursorX = menuItem_in.code;
            guest.dialogText = menuItem_in.label;
            guest.waitTime = menuItem_in.count;

            guest.bodyIndex = menuItem_in.waitTime;
            guest.animFrame = menuItem_in.level;
            // The hire cost is level and is taken even if money goes negative. The popularity gain
            // is level/1000 + count/10, for example level 2500 and count 35 give 2 + 3 = 5.
            money = money - menuItem_in.level;
            renqi = renqi + (menuItem_in.level/1000+menuItem_in.count/10);
            System.out.println("雇员工人气增长 ===================== " +(menuItem_in.level/1000+menuItem_in.count/10));
            if (guest.kind == 0)
                guest.speed2 = guest.waitTime / 10;
            peopleVector.addElement(guest);
            menuItem_in.selected = true;
            // No message is shown while yanshiStep is 43 or 5.
            if (yanshiStep != 43 && yanshiStep != 5)
                msgBox("雇佣成功,增加人气" + renqiZZ, GameSystem.GameState, GameSystem.GameState, 1, true);
        } else {
            msgBox(MenuItem.roleNames[menuItem_in.group] + "人数已满，请下班后调整", GameSystem.GameState, GameSystem.GameState, 1,
                    true);
        }
    }

    /**
     * 判断矩形是否和屏幕矩形重叠。
     */
    private boolean inScreen(int posX, int posY, int w, int h) {
        return isPeng(posX, posY, w, h, 0, 0, screenWidth, screenHeight);
    }

    /**
     * 判断精灵是否处于屏幕范围内（四周各留16像素）。
     */
    private boolean inScreen(final Sprite sprite) {
        // Tests originY against the horizontal scroll and speed against the vertical scroll, with
        // a 16 pixel margin on every side.
        return sprite.originY > dituscrX - 16
                && sprite.originY < dituscrX + GameSystem.screenWidth + 16
                && sprite.speed > dituscrY - 16
                && sprite.speed < dituscrY + GameSystem.screenHeight + 16;
    }

    boolean movieFlag;

    int yanshiStep;
    int yanshismallStep;
    Image yanshiTouXiang;
    Image yanfatu;
    Image star_jiajutu;
    Image yanfatiao;
    Image timetu;
    Image timedi;



    private void init() {
        // Every image loads inside one try, so a failed load skips all the images after it.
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

        
        // The table file holds a row count and a column count as ints, then rows*cols UTF strings
        // in row-major order.
        InputStream first_jianpan = CantingActivity.getInstance().openAsset("/wbevent.bin"); 
        

        DataInputStream one_DI = new DataInputStream(first_jianpan);
        try {

            int k = one_DI.readInt();// 行数
            int m = one_DI.readInt();// 列数
            int[] n = new int[k];
            // 给数组赋值
            dims[0] = k;
            dims[1] = m;
            StageData.indices = n;
            // Builds a rectangular k x m String array, so every row has exactly m cells.
            StageData.table = (String[][]) Array.newInstance(String.class, dims);
            // 读取表格内容
            for (int i = 0; i < k; i++)
                for (int j = 0; j < m; j++)
                    StageData.table[i][j] = one_DI.readUTF();
            one_DI.close();
            first_jianpan.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        CaiData.loadTable();

        MenuItem.loadRecords();
        // The lists are created only after the tables load, so nothing added earlier survives
        // init().
        jiaJuVector = new Vector();
        peopleVector = new Vector();
        noactpeopleVector = new Vector();
        eventVector = new Vector();
        eventtempVector = new Vector();
        eventdeadVector = new Vector();

        GameSystem.GameState = 0;
        musicInit(0);
    }

    private void initSMS() {

    }

    final void initTeach() {
        int i;
        GameSystem.dengJi = 7;
        money = 10000000;
        renqi = 1000;
        // These values are set before newStage() and newGame(), which run with them in place.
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
        // Runs after newStage, newGame and loadTeach, so all four entries end at 100 whatever
        // those calls left.
        for (i = 0; i < caiNumArray.length; i++)
            caiNumArray[i] = 100;
        yanshiDelay = 2;

    }

    /**
     * Keeps the vector in draw order: the new sprite goes before the first existing sprite that
     * must be drawn after it, or at the end if none must. The list is assumed already sorted by
     * the same rule. Returns the index used.
     */
    private int insert(final Vector vector, final Sprite newItem) {
        int i;
        for (i = 0; i < vector.size(); i++) {
            final Sprite existing = (Sprite) vector.elementAt(i);
            // Sprites are grouped by state first, and a higher state always sorts later.
            if (existing.state > newItem.state) {
                // 新的处于较下的位置
                break;
            } else if (existing.state == newItem.state) {
                // Here the existing sprite is on a lower row. It can stay ahead of the new one
                // only when the new one, spanning posX to posX + frame, ends at or left of its
                // posX.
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
                // speed sorts earlier.
                if (existing.posY == newItem.posY) {
                    // 处于同一行
                    if (existing.posX < newItem.posX) {
                        break;
                    }
                    if (existing.posX == newItem.posX) {
                        if (existing.speed > newItem.speed) {
                            break;
                        }
                    }
                } else { // 新的处于较下的行
                    // Here the existing sprite is on a higher row. It stays ahead when its rows,
                    // posY to posY + frameCount, end at or above the new row, or when the new
                    // sprite starts left of its right edge.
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

    Image anniubeijing_0;
    Image anniubeijing_1;
    Image allbutton;
    Image timenum;
    Image Jianpan_1;
    Image Jianpan_2;
    public Image OJian;
    Image Sdown;
    Image Sleft;
    Image Sright;
    Image Sup;
    Image lock;
    Image menututishikuang;
    Image say_player;
    Image shicaibig;
    Image shicaismall;
    Image star;
    Image talkkuangjian;
    Image uizi;
    Image xuanzhuan;
    int yanshiDelay;
    InputStream is1;
    int dY;

    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}. Only the low byte is kept at each step, so the
     * sign carried by >> never reaches the result.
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
        // Compares centre distances with half the summed sizes, so edges that only touch count as
        // a hit. For example, A at 0,0 and B at 10,0, both 10x10, have centres 10 apart and 10 <=
        // 10 is true. Odd sizes lose half a pixel to integer division.
        final int centerXDis = Math.abs(aW / 2 + aX - (bW / 2 + bX));
        final int centerYDis = Math.abs(aH / 2 + aY - (bH / 2 + bY));
        if (centerXDis <= (aW + bW) / 2 && centerYDis <= (aH + bH) / 2) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isPressAnyKey() {
        return Key_State != 0;
    }

}
