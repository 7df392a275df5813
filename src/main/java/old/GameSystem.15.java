package old;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import app.ui.SpriteWrapper;

public class GameSystem extends Canvas implements Runnable {

    GameMap myMap;
    static Vector peopleVector;
    static Vector noactpeopleVector;
    static Vector eventVector;
    static Vector jiaJuVector;
    public static int screenWidth = 640;
    public static int screenHeight = 360;

    public static int dituscrX = 0;
    public static int dituscrY = 0;
    int nowJiaJuCellx;
    int nowJiaJuCelly;
    int nowJiaJuMianXiang;
    int yuangongLabel;
    static int yuangongSelect;

    static Random random = new Random();
    static boolean yidongTiShiFlag = false;
    public static boolean teachStage = false; //是否处于新手指导阶段
    static int msgButNum = 0;
    boolean kaiguanFlag;
    public static int money = 10000;
    public static final Font sysFont = Font.getFont(0, 0, 8);
    public static final int wordHeight = sysFont.getHeight() + 2;
    public static final int wordWidth = sysFont.stringWidth("\u7530");
    boolean xiaban;
    static boolean yanshiFlag = false;
    int[] yanshitalkxywh;
    int yanshiStep;
    int yanshismallStep;
    String yanshiString[];
    boolean playerSay;
    int[] shijianbigkuangxywh;
    boolean firstTime;
    int loadTishiIndex;
    int huanowpage;
    int huapage;
    String guOrJie;
    boolean isOne;
    boolean isOneDay;
    Furniture nowJiaJu;
    Actor selectRen;
    int mapScreenX;
    int mapScreenY;

    /**
     * 整理并开张
     */
    private void zhengLiAndKaiZhang() {

        // People are gathered into these lists first because they are removed from peopleVector
        // below; removing while scanning peopleVector would skip elements.
        Vector guVector = new Vector();
        Vector jieVector = new Vector();

        // Cleared first so that after this call the list holds only the people parked at furniture
        // this time.
        noactpeopleVector.removeAllElements();

        Person one;
        for (int i = 0; i < peopleVector.size(); i++) {
            one = (Person) peopleVector.elementAt(i);
            if (one.kind == 1) {
                guVector.addElement(one);
            } else if (one.kind == 2) {
                jieVector.addElement(one);
            }
        }

        Furniture f;
        for (int i = 0; i < jiaJuVector.size(); i++) {
            f = (Furniture) jiaJuVector.elementAt(i);
            // Kind-1 people go to kind-0 furniture and kind-2 people to kind-1 furniture. They
            // move from peopleVector to noactpeopleVector, so they are no longer in the active
            // list.
            if (f.kind == 0) {
                for (int j = 0; j < guVector.size(); j++) {
                    f.occupants.addElement(guVector.elementAt(j));
                    noactpeopleVector.addElement(guVector.elementAt(j));
                    peopleVector.removeElement(guVector.elementAt(j));
                }
                if (guVector.size() > 0) {
                    f.occupiedA = 1;
                }
            } else if (f.kind == 1) {
                for (int j = 0; j < jieVector.size(); j++) {
                    f.occupants.addElement(jieVector.elementAt(j));
                    noactpeopleVector.addElement(jieVector.elementAt(j));
                    peopleVector.removeElement(jieVector.elementAt(j));
                }
                if (jieVector.size() > 0) {
                    f.occupiedB = 1;
                }
            }
        }
        // Runs after occupancy is set so the map's blocking reflects the placed furniture.
        myMap.updateBlocks(jiaJuVector);

        // Only idle kind-4 people get an event of type 7; limit 10 and count 5 are its starting
        // values.
        for (int i = 0; i < peopleVector.size(); i++) {
            one = (Person) peopleVector.elementAt(i);
            if (one.kind == 4 && one.task == 0) {
                GameEvent g = new GameEvent(7, one);
                g.limit = 10;
                g.count = 5;
                eventVector.addElement(g);
            }
        }
        // State 3 is the opened state; kaiguanFlag marks the shop as open and xiaban as not off
        // shift.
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
    int nowYuan;
    int nowNum;
    private SpriteWrapper yuangongUI;
    boolean kaiguanTiShi;
    public boolean ishua;
    public  int GameStateNext = 3;
    public static int GameState;
    public static int GameStateBack = 101;
    String[] about;
    String[] stryuangongLabel;
    String s;

    public void NewGame() {
        myWait(100);
        initTeach();
    }

    public void AboutInput() {

        // Leaving the about screen drops its text so it can be collected.
        if (testKeyDown(524288)
                || testKeyDown(32768)
                || KeyInput.isPressed((byte) -1)) {
            GameState = 101;

            about = null;

        }

    }

    /**
     * Only stores the text and raises ishua; nothing is drawn here.
     */
    public void DrawBox(String str) {
        ishua = true;
        s = str;

    }

    /**
     * Splits s into lines no wider than about i pixels. A character is appended only while the
     * line so far is at most i - wordWidth wide, so one more wide glyph still fits. For example,
     * with i = 100 and a wordWidth of 12, characters are added while the line measures 88 or less.
     * A '|' forces a break and is dropped, so "||" yields an empty line. An empty s returns one
     * empty string.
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
            // Once the line is full, the current character starts the next line rather than being
            // lost.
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
     * Moves the furniture being placed one cell per key. Each cell step moves it diagonally on
     * screen, so both axes are checked for scrolling. The map scrolls 16 px horizontally or 8 px
     * vertically when the sprite enters the outer quarter of the screen.
     */
    private void yiDongInput() {
            if (testKeyKeep(2048) || KeyInput.isPressed((byte) 0)) {
                // Row 4 is the lowest row the furniture may reach.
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
            if (testKeyKeep(8192) || KeyInput.isPressed((byte) 2)) {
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
            if (testKeyKeep(4096) || KeyInput.isPressed((byte) 1)) {
                if (nowJiaJuCelly < myMap.rows - nowJiaJu.cellHeight - 1) {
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
            if (testKeyKeep(16384) || KeyInput.isPressed((byte) 3)) {
                // The column limit is measured against myMap.rows as written.
                if (nowJiaJuCellx < myMap.rows - nowJiaJu.cellWidth - 3) {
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
            if (testKeyDown(65536) || KeyInput.isPressed((byte) 5)) {
                // Kind 5 never rotates; other furniture toggles between facings 2 and 3.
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
            // The offsets are refreshed after moving, so this frame's edge checks used the
            // previous frame's values.
            mapScreenX = dituscrX;
            mapScreenY = dituscrY + myMap.getPixelHeight() / 2;
            if (testKeyDown(32768) || KeyInput.isPressed((byte) 4)) {
                // On a valid spot the furniture joins jiaJuVector and its kind's room count rises.
                // On tutorial step 23 the dialogue advances one step.
                if (nowJiaJu.canPlace(myMap)) {
                    nowJiaJu.showGrid = false;
                    insert(jiaJuVector, nowJiaJu);
                    Actor.roomOwned[nowJiaJu.kind]++;
                    yidongTiShiFlag = false;
                    GameState = 39;
                    if (yanshiStep == 23) {
                        yanshiStep++;
                        playerSay = true;
                        // Index 2 of the box array is its width; the dialogue is made two text
                        // lines narrower.
                        int dBabble = shijianbigkuangxywh[2]-wordHeight*2;
                        duihuaChuLi(yanshiString[yanshiStep], dBabble, yanshitalkxywh[3]);
                        yanshiFlag = true;
                    }
                } else {
                    msgBox("不能摆放区域", GameState, GameState, 1, true);
                }



            }
            paintJiaPaiXu();
    }

    private void yuanGongInput() {
        if (kaiguanTiShi) {
            if (testKeyDown(262144) || KeyInput.isPressed((byte) -2)) {
                //确认雇佣或解雇
                kaiguanTiShi = false;
                selectRen = (Actor) Actor.staffList.elementAt(yuangongSelect);

                // Group checks come before cost checks, so a wrong-group pick always gets the
                // group message first. Tutorial step 5 requires groups 1, 0, 3, 2 in that order of
                // substeps.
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
                    // A selected entry is already employed, so confirming fires it. Off shift or
                    // on the first day the person is removed at once. During a shift they are only
                    // flagged paid, in both active and parked lists.
                    if (selectRen.selected) {
                        if (firstTime || xiaban) {
                            int z;
                            for (z = 0; z < peopleVector.size(); z++) {
                                Person person = (Person) peopleVector.elementAt(z);
                                if (person.cursorX == selectRen.code) {
                                    break;
                                }
                            }
                            peopleVector.removeElementAt(z);
                            Actor.staffCount[selectRen.group]--;
                        } else {
                            for (int i = 0; i < peopleVector.size(); i++) {
                                Person person = (Person) peopleVector.elementAt(i);
                                if (person.cursorX == selectRen.code) {
                                    person.paid = true;
                                }
                            }
                            for (int i = 0; i < noactpeopleVector.size(); i++) {
                                Person person = (Person) noactpeopleVector.elementAt(i);
                                if (person.cursorX == selectRen.code) {
                                    person.paid = true;
                                }
                            }
                        }
                        selectRen.selected = false;
                    } else {
                        // Hiring needs strictly more money than the level value.
                        if (money > selectRen.level) {
                            if (firstTime || xiaban) {
                                guNewYuanGong(selectRen);
                                
                            } else {

                                // During a shift, a fired person who is still present is taken
                                // back by clearing the paid flag instead of creating a duplicate.
                                // A new employee is only created and given work when none is
                                // found.
                                boolean z = false;
                                for (int i = 0; i < peopleVector.size(); i++) {
                                    Person person = (Person) peopleVector.elementAt(i);
                                    if (person.cursorX == selectRen.code) {
                                        person.paid = false;
                                        selectRen.selected = true;
                                        z = true;
                                        break;
                                    }
                                }
                                for (int i = 0; i < noactpeopleVector.size(); i++) {
                                    Person person = (Person) noactpeopleVector.elementAt(i);
                                    if (person.cursorX == selectRen.code) {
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
                                // At step 43 the tutorial advances only after huapage successful
                                // hires.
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
                            // Each substep of step 5 advances once the required group has exactly
                            // one member. Step 6 starts when groups 0 to 3 all have at least one
                            // member.
                            if (yanshiStep == 5) {
                                
                                if ((yanshismallStep == 1) && Actor.staffCount[1] == 1) {
                                    msgBox("再雇佣服务员", GameState, GameState, 1, true);
                                    yanshismallStep = 2;

                                }

                                if ((yanshismallStep == 2) && Actor.staffCount[0] == 1) {
                                    msgBox("然后雇佣接待员", GameState, GameState, 1, true);
                                    yanshismallStep = 3;

                                }

                                if ((yanshismallStep == 3) && Actor.staffCount[3] == 1) {
                                    msgBox("最后雇佣收银员", GameState, GameState, 1, true);
                                    yanshismallStep = 4;

                                }

                                if ((yanshismallStep == 4) && Actor.staffCount[0] > 0 && Actor.staffCount[1] > 0 && Actor.staffCount[2] > 0 && Actor.staffCount[3] > 0) {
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
            } else if (testKeyDown(524288) || KeyInput.isPressed((byte) -1)) {
                //取消
                kaiguanTiShi = false;
            }
        } else {
                if (yanshiStep == 5 && yanshismallStep == 0) {
                    msgBox("请先雇佣一个厨师", GameState, GameState, 1, true);
                    yanshismallStep = 1;
                }
                // Keys 4 to 9 jump straight to tabs 0 to 5. Each tab's first list index is 0, 6,
                // 15, 18, 23 or 27. nowYuan holds the tab start and nowNum the offset within it.
                if (KeyInput.isPressed((byte) 4)) {
                    yuangongLabel = 0;
                    yuangongSelect = 0;
                    nowYuan = 0;
                    nowNum = 0;
                } else if (KeyInput.isPressed((byte) 5)) {
                    yuangongLabel = 1;
                    yuangongSelect = 6;
                    nowYuan = 6;
                    nowNum = 0;
                } else if (KeyInput.isPressed((byte) 6)) {
                    yuangongLabel = 2;
                    yuangongSelect = 15;
                    nowYuan = 15;
                    nowNum = 0;
                } else if (KeyInput.isPressed((byte) 7)) {
                    yuangongLabel = 3;
                    yuangongSelect = 18;
                    nowYuan = 18;
                    nowNum = 0;
                } else if (KeyInput.isPressed((byte) 8)) {
                    yuangongLabel = 4;
                    yuangongSelect = 23;
                    nowYuan = 23;
                    nowNum = 0;
                } else if (KeyInput.isPressed((byte) 9)) {
                    yuangongLabel = 5;
                    yuangongSelect = 27;
                    nowYuan = 27;
                    nowNum = 0;
                }
                if (testKeyDown(2048)) { //上
                    yuangongLabel--;
                    // Moving up from the first tab wraps to the last, and moving down from the
                    // last wraps to the first.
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
                // Left stops at the tab's first entry.
                if ((testKeyDown(8192) || KeyInput.isPressed((byte) 2)) && yuangongSelect > nowYuan) { //左
                    yuangongSelect--;
                    nowNum--;
                }
                if (testKeyDown(16384) || KeyInput.isPressed((byte) 3)) { //右
                    // On tab 3 the cursor may reach nowYuan + count, one further than the other
                    // tabs. Tab 4 stops two entries short of its count.
                    if (yuangongLabel == 3) {
                        if (yuangongSelect < nowYuan + Actor.countGroup(yuangongLabel)) {
                            yuangongSelect++;
                            nowNum++;
                        }
                    } else if (yuangongLabel == 4) {
                        if (yuangongSelect < nowYuan + Actor.countGroup(yuangongLabel) - 2) {
                            yuangongSelect++;
                            nowNum++;
                        }

                    } else {
                        if (yuangongSelect < nowYuan + Actor.countGroup(yuangongLabel) - 1) {
                            yuangongSelect++;
                            nowNum++;
                        }
                    }
                }
                // Opening the prompt sets a two-button message; the hire or fire decision is made
                // on the next confirm.
                if (testKeyDown(32768) || testKeyDown(262144) || KeyInput.isPressed((byte) -2) || KeyInput.isPressed((byte) 10)) {
                    //选择人员
                    kaiguanTiShi = true;
                    if(guOrJie!=null){
                        msgChuLi(guOrJie, screenWidth - 50);
                    }

                    msgButNum = 2;
                }
                if (testKeyDown(524288) || KeyInput.isPressed((byte) -1)) {//返回
                    // Leaving is refused at step 43, and at step 5 until groups 0 to 3 each have
                    // staff. Otherwise it returns to state 39 and drops the staff UI.
                    if (yanshiStep == 43) {
                        msgBox("请雇佣一个保安", GameState, GameState, 1, true);

                    } else if (yanshiStep == 5) {
                        if (Actor.staffCount[0] <= 0 || Actor.staffCount[1] <= 0 || Actor.staffCount[2] <= 0 || Actor.staffCount[3] <= 0) {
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
     * Reverses zhengLiAndKaiZhang: moves everyone to the start area, returns parked people to
     * peopleVector and clears furniture occupancy.
     */
    private void yuanGongKaiHui() {
        for (int i = 0; i < peopleVector.size(); i++) {
            Person one = (Person) peopleVector.elementAt(i);
            // nextInt() % 2 is -1, 0 or 1, so abs gives an offset of 0 or 1 and spreads people
            // over a 2x2 block.
            int x = myMap.startCol + Math.abs(random.nextInt() % 2);
            int y = myMap.startRow + Math.abs(random.nextInt() % 2);
            if (one.kind == 3) { //位置固定，不随机
                x = myMap.startCol + 1;
                y = myMap.startRow;
            } else if (one.kind == 5) { //位置固定，不随机
                x = myMap.startCol + 1;
                y = myMap.startRow + 2;
            }

            // Kind 5 is placed facing 3 and everyone else facing 2; task and animState are reset
            // so nobody keeps a task from the shift.
            if (one.kind != 5) {
                one.place(x, y, 2);
            } else {
                one.place(x, y, 3);
            }
            one.task = 0;
            one.animState = 0;
        }

        // Parked people rejoin only after the placement loop, so this pass does not reposition
        // them.
        for (int j = 0; j < noactpeopleVector.size(); j++) {
            peopleVector.addElement(noactpeopleVector.elementAt(j));
        }
        noactpeopleVector.removeAllElements();
        Furniture f;
        for (int i = 0; i < jiaJuVector.size(); i++) {
            f = (Furniture) jiaJuVector.elementAt(i);
            // Kind-5 furniture frees its slots; kinds 0 and 1 empty their occupant list and flag.
            if (f.kind == 5) {
                for (int z = 0; z < f.slots.length; z++) {
                    f.slots[z] = null;
                }
            } else if (f.kind == 0 || f.kind == 1) {
                f.occupants.removeAllElements();
                if (f.kind == 0) {
                    f.occupiedA = 0;
                } else {
                    f.occupiedB = 0;
                }
            }
        }
    }

    /**
     * Records previous, current and next states together. Keys are cleared so a key still held is
     * not read by the new state's input. Entering state 2 picks one of six loading tips.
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
}
