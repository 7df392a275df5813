package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * Game canvas. timeLogic advances the in-game clock and runs the end-of-day and level-goal checks,
 * and yanFaInput handles the dish research screen.
 */
public class GameSystem extends Canvas implements Runnable {

    public static int GameState;

    public static int screenWidth = 640;
    public static int screenHeight = 360;

    public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Width of one full-width glyph in the small system font. Text wrapping keeps this much room
     * so the next character cannot overrun a line.
     */
    public static final int wordWidth = sysFont.stringWidth("田");

    static int guanSelect = 0;

    static int erjiSelect = 0;

    static int gamebeginmenuSelect = 0;

    public static boolean teachStage = false;

    static int yanfaTiShiFlag = 0;

    static int PageSelect = 0;

    int[] arrInfo;

    static int msgButNum = 0;

    public static boolean isjifei = false;

    public static boolean endjifei = false;

    public static int money = 10000;

    static int renqi = 0;

    /**
     * The clock shiZhen:fenZhen starts each day at 10:00, and the day closes from 22:00 onward.
     */
    static int shiZhen = 10;

    static int fenZhen = 0;

    static int jishiTime = 0;

    static int yuanziTime = 0;

    static Vector eventVector;

    static Vector noactpeopleVector;

    static Vector jiaJuVector;

    static Vector peopleVector;

    static boolean kaiQi = false;

    int nowNum;

    boolean msgCenter;

    boolean kaiguanFlag;

    String strOP;

    int yanfaLabel;

    int opedY;

    int overTime;

    boolean clearFlag;

    boolean isShow;

    Vector vecResign;

    int stage;

    String[] stageName;
    static int dengJi = 0;
    /**
     * One {money, renqi} row per dengJi. Both values must be strictly exceeded, and dengJi has to
     * stay within 0..7, the rows of this table.
     */
    static int[][] guoGuanShuZhi = {{300000, 500}, {500000, 800},
        {800000, 1000}, {1000000, 1200}, {2000000, 1500},
        {5000000, 2000}, {10000000, 2400}, {20000000, 3000}};
    static int yanfaSelect = 0;
    int nowYuan;
    CaiData selectCai;
    String[] strCaiLabel;
    boolean movieFlag;
    boolean isTongGuan;
    String[] yanfatishistring;
    boolean yanfajinbiTiShiFlag;
    int yanshiStep;
    int yanshismallStep;
    Vector tishiVector;

    /**
     * Called once per tick. Seven calls make one in-game minute, so an hour takes 420 calls.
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
        // fenZhen == 0 && jishiTime == 0 holds only on the call where the minute has just rolled
        // over. Each hourly check therefore fires once, not on all seven ticks of that minute.
        if (shiZhen == 12 && fenZhen == 0 && jishiTime == 0) {
            hasWaiterHelper = false;
            // Both the active and the idle lists are searched. A kind 4 guest in either one
            // suppresses the warning.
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
        // Within the 10–21 day this warns at 12:00, 15:00, 18:00 and 21:00.
        if (shiZhen % 3 == 0 && fenZhen == 0 && jishiTime == 0) {
            if (money < 0) {
                msgBox("出现负债", GameState, GameState, 0, false);
            }
        }
        // This runs on every call during hours 10, 12, ... 20. Each kind 4 guest whose task is
        // still 0 gets another Action queued on each such tick.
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
            // Tutorial only: from 12:00, once yanshiStep reaches 40, the state becomes 3 and event
            // 8 is created.
            if (shiZhen >= 12 && isOneDay) {
                if (yanshiStep == 40) {
                    GameState = 3;
                    createShiJian(null, 8);
                }
            }
        }
        if (shiZhen >= 17) {
            if (teachStage && isOneDay) {
                // isjifei makes setJiFei run once, although this block repeats on every tick after
                // 17:00.
                if (!endjifei) {
                    if (!isjifei) {
                        isjifei = true;
                        setJiFei(0);
                    }
                }
                loadsms();

                if (endjifei) {
                    // The wrap width is two thirds of the screen, 426 pixels on a 640-wide screen.
                    // arrMovieYH[0] and opedY both start at screenHeight, the bottom edge.
                    strOPED = breakWord(strOP, screenWidth / 3 * 2);
                    movieFlag = true;
                    arrMovieYH = new int[2];
                    arrMovieYH[0] = screenHeight;
                    opedY = screenHeight;
                    // Clearing isOneDay keeps this block from starting again on later ticks.
                    isOneDay = false;
                }
            }
        }
        if (shiZhen >= 22) {
            // The day does not close until every queued event has finished, so the clock may run
            // past 22:00 in the meantime.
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
                for (int i = 0; i < jiaJuVector.size(); i++) {
                    Actor actor = (Actor) jiaJuVector.elementAt(i);
                    if (actor.kind == 2 || actor.kind == 3) {
                        // Each kind 2 or 3 item adds level*2+1 popularity, e.g. 5 at level 2.
                        renqi = renqi + (actor.level * 2 + 1);
                    }
                }
                // Paid guests are first copied into refunds and removed afterwards, so the list is
                // not changed while it is being walked.
                Vector refunds = new Vector();
                int yuanGongFei = 0;
                for (int i = 0; i < peopleVector.size(); i++) {
                    Guest guest = (Guest) peopleVector.elementAt(i);
                    if (guest.paid) {
                        refunds.addElement(guest);
                    } else {
                        // animFrame is summed as the day's wage, and a bodyIndex above 2 steps
                        // down by 2.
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
                                // A guest is matched to the first item whose kind is one less than
                                // the guest's. Only then is it added to vecResign and taken off
                                // that item's occupants.
                                if (a.kind == guest.kind - 1) {
                                    actorItem = a;
                                    vecResign.addElement(guest);
                                    break;
                                }
                            }
                            if (actorItem != null) {
                                actorItem.occupants.removeElement(guest);
                                // When an item's last occupant leaves, kind 0 items reset pose and
                                // kind 1 items reset state2.
                                if (actorItem.occupants.size() == 0) {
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
                // Example: arrInfo[0]=300, an earlier arrInfo[1]=200 and wages of 500 give
                // arrInfo[1]=1000. With arrInfo[2]=4000, arrInfo[4] becomes 3000.
                arrInfo[1] = arrInfo[1] + arrInfo[0] + arrInfo[3];
                // A negative arrInfo[2] counts as zero before the difference is taken.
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
        // Any tick with money at zero or more resets the debt counter.
        if (money >= 0) {
            overTime = 0;
        }
        if (money < 0) {
            // Checked before the increment below. Once the failure message has set overTime to 50,
            // the next tick still in debt clears the game and returns to GameState 4.
            if (overTime > 40) {
                clearGame();
                loadGuanImage();
                GameState = 4;
                overTime = 0;
            }
            if (fenZhen == 0 && jishiTime == 0) {
                // overTime counts hour marks spent in debt, so the 37th such hour shows the
                // failure message.
                overTime++;
                if (overTime > 6 * 6) {
                    msgCenter = true;
                    overTime = 50;
                    msgBox("游戏失败", GameState, GameState, 1, true);
                }
            }
        }

        if (money > guoGuanShuZhi[dengJi][0] && renqi > guoGuanShuZhi[dengJi][1]) {
            // The first tick that meets the goal only shows a message. The level advances on a
            // later tick where the goal still holds.
            if (!clearFlag) {
                msgCenter = true;
                msgBox("达到目标", GameState, GameState, 1, true);
                clearFlag = true;
                kaiQi = false;
            } else {
                // In the tutorial nothing happens after the goal message.
                if (!teachStage) {
                    clearGame();
                    loadGuanImage();
                    GameState = 4;
                    clearFlag = false;
                    if (dengJi < 7) {
                        // stage is used as an index into stageName, which must have an entry for
                        // it.
                        stage++;
                        msgCenter = true;
                        msgBox("开启新关卡： " + stageName[stage], GameState, GameState, 1, true);
                        guanSelect = stage;
                    } else if (!isTongGuan) {
                        // Final level: progress resets, savesms is called, CaiData is reset and
                        // the main menu opens. isTongGuan keeps this from running again.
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
     * Breaks str into lines no wider than width and stores them in tishiVector. '|' forces a line
     * break and is dropped. An empty str yields one empty line, and consecutive '|' give empty
     * lines.
     */
    private void tishiChuli(String str, int width) {
        tishiVector.removeAllElements();
        int i;
        StringBuffer retStr = new StringBuffer();
        for (i = 0; i < str.length(); i++) {

            // The width is tested before the character is added. Leaving wordWidth free keeps a
            // line within width for characters no wider than 田.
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

    int[] arrMovieYH;
    String[] strOPED;
    boolean isOneDay;

    /**
     * Tutorial version of closing time. It drops pending events, sets the clock to 21:50 and takes
     * wages straight from money instead of adding them to arrInfo. vecResign must already exist,
     * since it is not created here.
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
                        actorItem.occupants.removeElement(guest);
                        if (actorItem.occupants.size() == 0) {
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

    boolean xiaban;

    /**
     * Research screen input. yanfajinbiTiShiFlag (instant upgrade confirm) is handled first. Next
     * comes yanfaTiShiFlag 1 (normal, instant or cancel via erjiSelect 0, 1, 2), then 2 (confirm
     * normal upgrade); otherwise the dish list is browsed.
     */
    private void yanFaInput() {

        // Tutorial step 12 shows its prompt once, and yanshismallStep 1 stops it repeating.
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
                if (money >= 100000) {
                    money -= 100000;
                    arrInfo[1] += 100000;
                    CaiData.instance = selectCai;
                    // Instant upgrade costs 100000 and sets level 3 with no pending count. The
                    // cost is also added to arrInfo[1].
                    selectCai.level = 3;
                    CaiData.pendingCount = 0;
                    // Example: bonus 5 gives totalCount 60.
                    CaiData.totalCount = selectCai.bonus * 12;
                    // Marks the tutorial upgrade as done, which lets the back key leave the
                    // screen.
                    yanshismallStep = 2;
                } else {
                    msgBox("金币不够", GameState, GameState, 1, true);
                }
                yanfajinbiTiShiFlag = false;
            }
            // Both sides of the single | are always evaluated, so ButtonDrawer.isPressed is called
            // even when the key test succeeds.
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
                    || ButtonDrawer.isIndexPressed(erjiSelect)) {
                if (erjiSelect == 0) {
                    // In tutorial step 12 only the instant option is accepted.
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

                if (money >= selectCai.percentB) {
                    CaiData.instance = selectCai;
                    money -= CaiData.instance.percentB;
                    arrInfo[1] += CaiData.instance.percentB;
                    // A normal upgrade starts with pendingCount equal to totalCount, bonus*12.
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
            // Tab buttons 4–8 select tabs 0–4. Each tab's dishes start at index 0, 13, 20, 30 or
            // 43 in CaiData.all.
            if (ButtonDrawer.isPressed((byte) 4)) {
                yanfaLabel = 0;

                yanfaSelect = 0;
                nowYuan = 0;
                // yanfaSelect is the absolute index into CaiData.all, nowYuan the tab's first
                // index and nowNum the offset within the tab.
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
                // Left wraps from the first tab to the last, and right wraps through the modulo
                // below. The switch maps tabs 0–4 only.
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
                // The tab's last dish is nowYuan + countTier(yanfaLabel) - 1, e.g. 13 + 7 - 1 = 19
                // if tab 1 holds seven dishes.
                if (yanfaSelect < nowYuan + CaiData.countTier(yanfaLabel) - 1) {
                    yanfaSelect++;
                    nowNum++;
                }
            }
            if ((testKeyDown(32768)
                    || testKeyDown(262144))
                    | ButtonDrawer.isPressed((byte) -2)
                    || ButtonDrawer.isIndexPressed(PageSelect)) {
                if (yanshiStep == 12) {
                    msgBox("请选择瞬间升级", GameState, GameState, 1, true);
                }
                selectCai = (CaiData) CaiData.all.elementAt(yanfaSelect);
                // Only one dish can be upgrading at a time, tracked by CaiData.instance, and level
                // 4 is the maximum.
                if (selectCai.level < 4 && CaiData.instance == null) {
                    if (yanshiStep == 12) {
                        yanfaTiShiFlag = 1;
                        // The tutorial preselects the instant upgrade.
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
                // During tutorial step 12 the back key is refused until the instant upgrade has
                // been bought.
                if (yanshiStep == 12) {
                    if (yanshismallStep != 2) {
                        msgBox("请升级一到菜品", GameState, GameState, 1, true);
                    }
                } else {
                    GameState = 39;
                }
            }

        }
        // Runs on every call, whichever input branch was taken.
        caiYanFa();
    }

}
