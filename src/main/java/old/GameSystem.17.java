package old;

import android.content.Intent;
import android.net.Uri;

import app.codec.Assets;
import app.ui.SpriteWrapper;
import com.nortator.canting.CantingActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * Game canvas holding the shared state for save loading, the tutorial scene, the loading gauge,
 * the main menu, message boxes and background music.
 */
public class GameSystem extends Canvas implements Runnable {
    /**
     * Face 0, style 0 and size 8 select the system face, plain style and small size.
     */
    public static final Font sysFont = Font.getFont(0, 0, 8);

    /**
     * Line height including 2 px of spacing.
     */
    public static final int wordHeight = (sysFont.getHeight() + 2);
    /**
     * Width of one sample character, used as the right margin when wrapping text.
     */
    public static final int wordWidth = sysFont.stringWidth("\u7530");

    public static int GameState;
    public static int GameStateBack = 101;
    public int mainmenuSelect; //主menu选择
    int loadId; //loading 不同类型对应编号
    int loadBackState;
    int loop; //音乐循环次数
    /**
     * 640 px.
     */
    public static int screenWidth = 240 * 2 + 160;
    MyLoadThread myLoadThread;
    boolean msgBoxShowFlag; //对话框显示标志位
    Vector msgStringVector; //提示内容向量
    Vector msgStringVector1; //提示内容向量
    int msgDelay; //自动消失的延时
    int msgBackState; //返回状态
    int msgNextState; //下一个状态
    public int isJiHuo;
    int nowMusic; //背景音乐
    boolean loadOK; //loading 完毕标志位
    boolean firstTime;
    boolean xiaban; //是否还在下班时间状态
    public static boolean music = false;
    Image mainmenubeijing;
    Image mainmenuzi;
    String Stringhelp; //游戏帮助字符串
    String strAbout; //关于字符串
    int helpy;
    int helpEnd; //帮助文本总高度
    int helpIndex; //帮助的索引值
    boolean kaiguanFlag; //开关标志位
    private SpriteWrapper CG1;
    String[] stCG;

    String stCG1;
    String[] help;
    String[] about;
    boolean isJiHuoFlag;
    boolean isTongGuan;
    public static boolean isjifei = false;
    public static boolean endjifei = false;

    static Random random = new Random();
    static int gamebeginmenuSelect = 0;
    Player p1;
    InputStream is1;
    static Vector peopleVector;
    static Vector noactpeopleVector;
    static Vector jiaJuVector;
    GameMap myMap;
    static boolean allCanSelect = false;

    static boolean msmsgBoxShowFlag = false;
    static int msgButNum = 0;
    static int[] caiNumArray = {100, 100, 100, 100};
    public static int money = 10000;
    static int renqi = 0;
    static int shiZhen = 10;
    static int fenZhen = 0;
    static int dengJi = 0;
    static int loadGauge = 0;
    public static boolean isShuangBei = false;

    int stage; //关卡
    int yanshiStep; //演示步骤
    public static boolean teachStage = false; //新手指导
    Image yanshiTouXiang; //解除提示后头像
    int overTime; //返回正常时间



    public void loadGame(int slot, boolean hasData) {
        // slot存档位置, hasData为true时先删除该存档
        try {
            if (hasData) { // 新游戏
                RecordStore.deleteRecordStore("cai" + slot);
            }

            // Each slot has its own record store, named "cai" plus the slot, so slot 2 opens
            // "cai2". A missing store is created empty, and an empty store loads nothing.
            RecordStore rs = RecordStore.openRecordStore("cai" + slot, true);
            if (rs.getNumRecords() != 0) {
                // Staff counts are zeroed here because the person loops below rebuild them with
                // one increment per stored person.
                for (int nE = 0; nE < Actor.staffCount.length; nE++) {
                    Actor.staffCount[nE] = 0;
                }

                int nZ;
                int nZ3;
                // Record 1 holds the whole save. Fields are read strictly in write order, so any
                // layout change must change the writer and this reader together, or every later
                // field shifts.
                byte[] data = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                allCanSelect = true;
                firstTime = false;
                dengJi = dis.readInt();
                // Only the level is read before newGame(). Every field read after it is assigned
                // later, so the saved values win over whatever that call sets.
                newGame();
                shiZhen = dis.readInt();
                fenZhen = dis.readInt();
                renqi = dis.readInt();
                money = dis.readInt();
                firstTime = dis.readBoolean();
                xiaban = dis.readBoolean();
                kaiguanFlag = dis.readBoolean();
                // A save taken on first start or during closing time resumes in state 39 with
                // begin-menu entry 2. Any other save resumes play directly in state 3.
                if (firstTime || xiaban) {
                    gamebeginmenuSelect = 2;
                    GameState = 39;
                } else {
                    GameState = 3;
                }
                for (int nA = 0; nA < 4; nA++) {
                    caiNumArray[nA] = dis.readInt();
                }
                // A dishId of -1 means no dish was selected. It is matched against itemId only
                // after the dish levels are restored below.
                int dishId = dis.readInt();
                Dish.selectedId = dis.readInt();
                int jp = dis.readInt();
                for (int nB = 0; nB < jp; nB++) {
                    int id = dis.readInt();
                    int kind = dis.readInt();
                    int pose = dis.readInt();
                    int x = dis.readInt();
                    int y = dis.readInt();
                    int state = dis.readInt();
                    Furniture jiaju = new Furniture(id, kind, pose);
                    jiaju.setPosition(x, y, state);
                    jiaJuVector.addElement(jiaju);
                    Actor.roomOwned[id]++;
                }
                // The block map is rebuilt from the restored furniture before any person is read.
                myMap.updateBlocks(jiaJuVector);
                int rP = dis.readInt();
                for (int nD = 0; nD < rP; nD++) {
                    int id = dis.readInt();
                    int kind = dis.readInt();
                    int x = dis.readInt();
                    int y = dis.readInt();
                    int direction = dis.readInt();
                    int cursorX = dis.readInt();
                    int workTime = dis.readInt();
                    boolean isPaid = dis.readBoolean();
                    Person p = new Person(id, kind);
                    p.place(x, y, direction);
                    p.cursorX = cursorX;
                    p.bodyIndex = workTime;
                    p.paid = isPaid;
                    // Links the person to the first staff entry whose staffId equals cursorX and
                    // copies its wait time, dialog and animation frame. Kind 0 also gets speed2 as
                    // a tenth of the wait time with integer division, so 95 gives 9.
                    for (int nX = 0; nX < Actor.staffList.size(); nX++) {
                        Actor myStaff = (Actor) Actor.staffList.elementAt(nX);
                        if (myStaff.staffId == p.cursorX) {
                            myStaff.workTime = workTime;
                            myStaff.assigned = true;
                            p.waitTime = myStaff.waitTime;
                            p.dialogText = myStaff.dialogText;
                            p.animFrame = myStaff.animFrame;
                            if (p.kind == 0) {
                                p.speed2 = p.waitTime / 10;
                            }
                            break;
                        }
                    }
                    peopleVector.addElement(p);
                    Actor.staffCount[id]++;
                }
                // This second list stores no position or direction, so these people are never
                // passed to place().
                int rawPt = dis.readInt();
                for (int nC = 0; nC < rawPt; nC++) {
                    int id = dis.readInt();
                    int kind = dis.readInt();
                    int cursorX = dis.readInt();
                    int workTime = dis.readInt();
                    boolean isPaid = dis.readBoolean();
                    Person p = new Person(id, kind);
                    p.cursorX = cursorX;
                    p.bodyIndex = workTime;
                    p.paid = isPaid;
                    peopleVector.addElement(p);
                    Actor.staffCount[id]++;
                    for (int nY = 0; nY < Actor.staffList.size(); nY++) {
                        Actor myStaff = (Actor) Actor.staffList.elementAt(nY);
                        if (myStaff.staffId == p.cursorX) {
                            myStaff.workTime = workTime;
                            myStaff.assigned = true;
                            p.animFrame = myStaff.animFrame;
                            p.waitTime = myStaff.waitTime;
                            p.dialogText = myStaff.dialogText;
                            break;
                        }
                    }
                }
                stage = dis.readInt();
                overTime = dis.readInt();
                yanshiStep = dis.readInt();
                teachStage = dis.readBoolean();
                // Outside the tutorial the demo step is forced to 45 and the portrait is dropped,
                // whatever step was saved.
                if (!teachStage && yanshiStep != 45) {
                    yanshiStep = 45;
                    yanshiTouXiang = null;
                }
                for (int nF = 0; nF < Dish.dishes.size(); nF++) {
                    Dish d = (Dish) Dish.dishes.elementAt(nF);
                    d.level = dis.readInt();
                    Dish.init(d, nF);
                    if (dishId != -1) {
                        if (d.itemId == dishId) {
                            Dish.selected = d;
                            // The timer is the dish bonus times 12, so a bonus of 5 gives 60.
                            Dish.timer = d.bonus * 12;
                            break;
                        }
                    }
                }
                // Kind 1 people are attached to every kind 0 piece and kind 2 people to every kind
                // 1 piece, then moved from peopleVector to noactpeopleVector. The flag on a piece
                // is set only when at least one person was attached.
                Vector chef = new Vector();
                Vector waiter = new Vector();
                for (nZ = 0; nZ < peopleVector.size(); nZ++) {
                    Person person = (Person) peopleVector.elementAt(nZ);
                    if (person.kind == 1) {
                        chef.addElement(person);
                    } else if (person.kind == 2) {
                        waiter.addElement(person);
                    }
                }
                for (nZ = 0; nZ < jiaJuVector.size(); nZ++) {
                    Furniture furniture = (Furniture) jiaJuVector.elementAt(nZ);
                    if (furniture.kind == 0) {
                        for (nZ3 = 0; nZ3 < chef.size(); nZ3++) {
                            furniture.occupants.addElement(chef.elementAt(nZ3));
                            noactpeopleVector.addElement(chef.elementAt(nZ3));
                            peopleVector.removeElement(chef.elementAt(nZ3));
                        }
                        if (chef.size() > 0) {
                            furniture.pose = 1;
                        }
                    } else if (furniture.kind == 1) {
                        for (nZ3 = 0; nZ3 < waiter.size(); nZ3++) {
                            furniture.occupants.addElement(waiter.elementAt(nZ3));
                            noactpeopleVector.addElement(waiter.elementAt(nZ3));
                            peopleVector.removeElement(waiter.elementAt(nZ3));
                        }
                        if (waiter.size() > 0) {
                            furniture.state2 = 1;
                        }
                    }
                }
            }
            // Reached only when every read succeeds. Any failure jumps to the catch and keeps
            // whatever fields were already assigned.
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tutorial scene from an asset whose sections come in the same order as a save:
     * furniture, placed people, then unplaced people. It has no header fields and no paid flag, so
     * paid is always false.
     */
    public void loadTeach(String fileName) {
        InputStream is = CantingActivity.getInstance().openAsset(fileName);
        DataInputStream dis = new DataInputStream(is);
        try {
            int len = dis.readInt();
            for (int nE = 0; nE < len; nE++) {
                int id = dis.readInt();
                int kind = dis.readInt();
                int p = dis.readInt();
                int x = dis.readInt();
                int y = dis.readInt();
                int j = dis.readInt();
                // Poses 4 and 2 are both loaded as pose 6.
                if (p == 4 || p == 2) {
                    p = 6;
                }
                // Pieces at these four cells are skipped. All six fields are already read, so the
                // stream stays aligned.
                if (x == 33 && y == 26 || (x == 33 && y == 18) || (x == 27 && y == 19) || (x == 27 && y == 29)) {
                    continue;
                }
                Furniture f = new Furniture(id, kind, p);
                f.setPosition(x, y, j);
                jiaJuVector.addElement(f);
                Actor.roomOwned[id]++;
            }
            myMap.updateBlocks(jiaJuVector);
            int rP = dis.readInt();
            for (int nD = 0; nD < rP; nD++) {
                int id = dis.readInt();
                int kind = dis.readInt();
                int x = dis.readInt();
                int y = dis.readInt();
                int direction = dis.readInt();
                int type = dis.readInt();
                int workTime = dis.readInt();
                // Only these four types are created. Other records are still read in full so the
                // next record starts at the right offset.
                if (type == 1 || type == 7 || type == 26 || type == 19) {
                    Person p = new Person(id, kind);
                    p.place(x, y, direction);
                    p.cursorX = type;
                    p.bodyIndex = workTime;
                    p.paid = false;
                    for (int nX = 0; nX < Actor.staffList.size(); nX++) {
                        Actor myStaff = (Actor) Actor.staffList.elementAt(nX);
                        if (myStaff.staffId == p.cursorX) {
                            myStaff.workTime = workTime;
                            myStaff.assigned = true;
                            p.waitTime = myStaff.waitTime;
                            p.animFrame = myStaff.animFrame;
                            p.dialogText = myStaff.dialogText;
                            if (p.kind == 0) {
                                p.speed2 = p.waitTime / 10;
                            }
                            break;
                        }
                    }
                    peopleVector.addElement(p);
                    Actor.staffCount[id]++;
                }
            }
            int rawPt = dis.readInt();
            for (int nC = 0; nC < rawPt; nC++) {
                int id = dis.readInt();
                int kind = dis.readInt();
                int a = dis.readInt();
                int mb = dis.readInt();
                Person p = new Person(id, kind);
                p.cursorX = a;
                p.bodyIndex = mb;
                p.paid = false;
                peopleVector.addElement(p);
                Actor.staffCount[id]++;
                for (int nY = 0; nY < Actor.staffList.size(); nY++) {
                    Actor myStaff = (Actor) Actor.staffList.elementAt(nY);
                    if (myStaff.staffId == p.cursorX) {
                        myStaff.workTime = mb;
                        myStaff.assigned = true;
                        p.animFrame = myStaff.animFrame;
                        p.waitTime = myStaff.waitTime;
                        p.dialogText = myStaff.dialogText;
                        break;
                    }
                }
            }
            Vector chef = new Vector();
            Vector waiter = new Vector();
            int nZ;
            for (nZ = 0; nZ < peopleVector.size(); nZ++) {
                Person person = (Person) peopleVector.elementAt(nZ);
                if (person.kind == 1) {
                    chef.addElement(person);
                } else if (person.kind == 2) {
                    waiter.addElement(person);
                }
            }
            for (nZ = 0; nZ < jiaJuVector.size(); nZ++) {
                Furniture furniture = (Furniture) jiaJuVector.elementAt(nZ);
                if (furniture.kind == 0) {
                    for (int j = 0; j < chef.size(); j++) {
                        furniture.occupants.addElement(chef.elementAt(j));
                        noactpeopleVector.addElement(chef.elementAt(j));
                        peopleVector.removeElement(chef.elementAt(j));
                    }
                    if (chef.size() > 0) {
                        furniture.pose = 1;
                    }
                } else if (furniture.kind == 1) {
                    for (int j = 0; j < waiter.size(); j++) {
                        furniture.occupants.addElement(waiter.elementAt(j));
                        noactpeopleVector.addElement(waiter.elementAt(j));
                        peopleVector.removeElement(waiter.elementAt(j));
                    }
                    if (waiter.size() > 0) {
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
     * Once loading has finished, the gauge climbs by 5 per call. At 120, which takes 24 calls from
     * 0, the load id picks the next state, and the gauge and flag reset so the next load starts
     * empty.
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
                            // nextInt() % 2 is -1, 0 or 1, so abs plus 1 picks track 1 or 2.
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
                    // Case 2 leaves GameState unchanged.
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
     * Store "sms2012" holds one record: an int activation state followed by three booleans, read
     * in that order. When the store is empty these fields keep their current values.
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
     * Keys can reach entries 0 to 4 and 7. Stepping down past 4 and stepping up from 7 both skip 5
     * and 6, and the list wraps between 0 and 7.
     */
    public void mainmenuInput() {
        // The single | makes KeyInput.isPressed run on every call, even when a bit key already
        // matched.
        if ((testKeyDown(4096) || testKeyDown(16384)) | KeyInput.isPressed((byte) 3)) {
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

        if ((testKeyDown(2048) || testKeyDown(8192)) | KeyInput.isPressed((byte) 2)) {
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
        if (testKeyDown(32768) | KeyInput.isPressed((byte) -3)) {
            switch (mainmenuSelect) {
                case 0:
                    // Activation state 1 interrupts both new game and continue with a two-button
                    // prompt instead of entering the game.
                    if (isJiHuo == 1) {
                        isJiHuoFlag = true;
                        msgChuLi("上次未激活成功,是否继续付费", 240);
                        msgButNum = 2;
                        return;
                    } else {
                        GameState = 51;
                        if (CG1 == null) {
                            CG1 = new SpriteWrapper("/C_00");
                            // The intro text is wrapped to two thirds of the screen, 640 / 3 * 2 =
                            // 426 with integer division.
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
                    // Lines that are only "%" add 25 px to the help height. All other lines add
                    // one line height plus 1.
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
            Assets.isRowVisible(KeyInput.cursorX, KeyInput.cursorY, screenWidth - 40);
        }
    }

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
     * mod true opens a modal box that locks keys and clears pending input. mod false queues a
     * toast with a delay of 50 that keeps at most three lines, dropping the oldest.
     */
    public void msgBox(String str, int nextState, int backState, int buttonNum, boolean mod) {
        if (mod) {
            KeyInput.locked = true;
            msmsgBoxShowFlag = true;
            msgNextState = nextState;
            msgBackState = backState;
            clearKey();
            msgButNum = buttonNum;
            msgChuLi(str, 200);
        } else {
            msgBoxShowFlag = true;
            msgDelay = 50;
            if (msgStringVector1 == null) {
                msgStringVector1 = new Vector();
            }
            if (msgStringVector1.size() >= 3) {
                msgStringVector1.removeElementAt(0);
            }
            msgStringVector1.addElement(str);
        }
    }

    /**
     * Wraps msg into lines for a box dialogWidth wide. A '|' forces a break and is dropped.
     * Otherwise a new line starts once the current one is already wider than dialogWidth minus one
     * wordWidth, since the width is checked before the character is added. An empty msg gives one
     * empty line, and two '|' in a row give an empty line between them.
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
     * Replaces the player with track n and leaves it stopped, so musicStart must follow before
     * anything is heard.
     */
    protected void musicChange(int n) {
        if (p1 != null) {
            p1.initVolume();
        }
        musicStop();
        // musicInit builds a player only when p1 is null, so the old one must be closed first.
        musicKill();
        musicInit(n);
        musicStop();
    }

    protected void musicInit(int musicCommand) {
        nowMusic = musicCommand;
        // Track 3 plays once. A loop count of -1 makes MMAPI repeat the other tracks indefinitely.
        loop = (nowMusic == 3) ? 1 : -1;
        if (p1 == null) {
            try {
                // Track 2, for example, loads "/Sound/sound2.mid".
                is1 = Assets.openAsset("/Sound/sound" + musicCommand + ".mid");
                p1 = Manager.createPlayer(is1, "audio/midi");
                p1.realize();
                p1.prefetch();
                p1.setLoopCount(loop);
                p1.setMediaTime(0);
                VolumeControl vc = (VolumeControl) p1.getControl("javax.microedition.media.control.VolumeControl");
                vc.setLevel(60);
                // The stream is closed once the player is prefetched.
                is1.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void musicKill() {
        try {
            if (p1 != null) {
                p1.stop();
                p1.close();
                p1 = null;
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public void musicStart() {
        try {
            if (p1 != null) {
                // STARTED and CLOSED players fall through to default and are left alone.
                switch (p1.getState()) {
                    case Player.UNREALIZED:
                        p1.prefetch();
                        p1.realize();
                        p1.start();
                        break;
                    case Player.REALIZED:
                        p1.prefetch();
                        p1.start();
                        break;
                    case Player.PREFETCHED:
                        p1.start();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void musicStop() {
        try {
            // Only a started player is stopped. Players in any other state are left unchanged.
            if (p1 != null && p1.getState() == Player.STARTED) {
                p1.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Interruption is swallowed, so the wait can end early with no sign.
     */
    public void myWait(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }
}
