package old;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameSystem extends Canvas
  implements Runnable
{
  public static int screenWidth = 640;
  public static int screenHeight = 360;
  private static int Key_State_Store = 0;

  private static int Key_State = 0;
  private static int Key_DownState = 0;
  private static int Key_UpState = 0;

  private static int Cur_KeyState = 0;
  private static int Cur_KeyDownState = 0;
  private static int Cur_KeyUpState = 0;
  public static int GameState;
  public static int GameStateBack = 101;

  public static boolean music = false;
  static Random random = new Random();

  static int configSelect = 0;

  static Vector peopleVector;
  static Vector jiaJuVector;
  static Vector eventVector;
  static Vector noactpeopleVector;
  static int shijianSelect = 0;
  static boolean chaijiajuTiShiFlag = false;
  static boolean yidongTiShiFlag = false;
  static int erjiSelect = 0;
  public static boolean teachStage = false;

  static int[] caiNumArray = { 100, 100, 100, 100 };
  public static int money = 10000;
  static int renqi = 0;
  static int shiZhen = 10;
  static int fenZhen = 0;
  static int dengJi = 0;
  static boolean yanshiFlag = false;

  static Person dengZuoDaKuan = null;

  String[] QQStrArray;
  ArrowButton baoandajia;
  int gukeDelay;
  boolean isShunJian;
  static ArrowButton star_act;
  GameMap myMap;
  GameEvent2 nowEvent;
  Person nowEventPeople;
  Furniture nowJiaJu;
  int nowJiaJuCellx;
  int nowJiaJuCelly;
  int shijianbackState;
  Image shijiantouxiang;
  int[] yanshitalkxywh;
  boolean playerSay;
  int[] shijiantalkkuanglbxyw;
  int eventSta;
  int huanow;
  int chaijiajuSelect;
  String[] chaijiajustring;
  int nowJiaJuMianXiang;
  String[] cainame;
  boolean msgBoxShowFlag;
  int creatshijianDelay;
  int[][] shijianfenlei;
  int[][] shijianshuju;
  static int jishiTime;
  boolean starFlag;
  int yanshiStep;
  int yanshismallStep;
  String[] yanshiString;
  Player musicPlayer;

  private void drawAsk(Graphics g)
  {
    int dw = 40; int dh = 40; int font = 0;
    // The right corner uses touch id 0 and the left corner id 1, matching "否" and "是" drawn below.
    KeyInput.setTouchArea(screenWidth - dw, screenHeight - dh, dw, dh, 
      GameState, font);
    KeyInput.setTouchArea(0, screenHeight - dh, dw, dh, 
      GameState, 1);

    brushScreen(0, g);

    // 16777215 is 0xFFFFFF, white.
    g.setColor(16777215);
    // Anchor 1|32 is horizontal center plus bottom; 4|32 and 8|32 below are left and right plus
    // bottom.
    g.drawString("是否退出游戏", screenWidth / 2, screenHeight / 2, 1 | 

      32);

    g.drawString("是", 2, screenHeight - 2, 4 | 

      32);

    g.drawString("否", screenWidth - 2, screenHeight - 2, 

      8 | 32);
  }

  private void caseScreenQQCenter()
  {
    if (testKeyDown(262144))
      try {
        // The request is sent before the app quits; any exception only prints its stack trace.
        GameMIDlet.instance.platformRequest(GameMIDlet.instance.getAppProperty("GameCenterUrl"));
        GameMIDlet.instance.quitApp();
      } catch (Exception e) {
        e.printStackTrace();
      }
    else if (testKeyDown(524288)) {
      GameState = 101;
      QQStrArray = null;
    }
    clearKey();
  }

  private void caiYanFa()
  {
    if (Dish.instance != null) {
      // The upgrade finishes only once the pre-decremented counter drops below zero, so a count of
      // N lets N more calls pass before it completes.
      if (--Dish.pendingCount < 0) {
        // The level is raised before the popularity gain is worked out, so the normal gain uses
        // the new level: itemId 2 going to level 3 adds 2+3+1 = 6.
        Dish.instance.level += 1;
        Dish.fillItem(Dish.instance, Dish.instance.itemId);
        starFlag = true;
        star_act.reset();
        if (isShunJian) {
          // An instant upgrade ignores the level: itemId 2 adds (2+6)*2 = 16.
          msgBox(new StringBuilder(String.valueOf(Dish.instance.label)).append("瞬间升级完成,增加人气").append((Dish.instance.itemId + 6) * 2).toString(), GameState, GameState, 
            1, true);
          renqi += (Dish.instance.itemId + 6) * 2;

          System.out.println("瞬间升级人气增加 =========== " + (Dish.instance.itemId + 6) * 
            2);
        } else {
          msgBox(new StringBuilder(String.valueOf(Dish.instance.label)).append("升级完成,增加人气").append(Dish.instance.itemId + Dish.instance.level + 1).toString(), GameState, GameState, 
            1, true);
          renqi += Dish.instance.itemId + 
            Dish.instance.level + 1;

          System.out.println("菜品升级人气增加 =========== " + (Dish.instance.itemId + 
            Dish.instance.level + 1));
        }
        // Clearing the instance makes later calls do nothing until another dish is set.
        Dish.instance = null;
      }
    }
  }

  private void chaiJiaJuInput()
  {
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
      if (testKeyDown(32768) || KeyInput.isItemTouched(erjiSelect)) {
        // option 0 sells the piece, option 1 moves it
        if (erjiSelect == 0) {
          if (yanshiStep == 23) {
            msgBox("请选择移动", GameState, GameState, 1, true);
          } else {
            jiaJuVector.removeElement(nowJiaJu);
            Actor.roomOwned[nowJiaJu.kind] -= 1;
            // The refund is half the price with integer division, so a price of 75 gives 37.
            money += Actor.priceOf(nowJiaJu) / 2;
            GameState = 39;
            if (!teachStage) {
              msgBox("卖出" + Actor.selectedItem.name + "，获得原价的50%：" + 
                Actor.priceOf(nowJiaJu) / 2 + "金币。", GameState, GameState, 1, true);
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
            // The old cell and facing are kept so the piece can be put back where it was.
            nowJiaJuCellx = nowJiaJu.cellX;
            nowJiaJuCelly = nowJiaJu.cellY;
            nowJiaJuMianXiang = nowJiaJu.facing;
            yidongTiShiFlag = true;
            nowJiaJu.selected = true;
            // The piece leaves the list and the room count while it is moved, so the rebuilt map
            // blocks do not include it.
            jiaJuVector.removeElement(nowJiaJu);
            Actor.roomOwned[nowJiaJu.kind] -= 1;
            myMap.updateBlocksWithMargin(jiaJuVector);
          }
        }
        chaijiajuTiShiFlag = false;
      }
    } else {
      if ((testKeyDown(2048) || KeyInput.isTouched((byte)0)) && (chaijiajuSelect > 0)) {
        chaijiajuSelect -= 1;
        nowJiaJu.selected = false;
        nowJiaJu = (Furniture)jiaJuVector.elementAt(chaijiajuSelect);
        nowJiaJu.selected = true;
        if (dengJi > 1) {
          resetScreenXY(nowJiaJu);
        }
      }
      if ((testKeyDown(4096) || KeyInput.isTouched((byte)1)) && (chaijiajuSelect < jiaJuVector.size() - 1)) {
        chaijiajuSelect += 1;
        nowJiaJu.selected = false;
        nowJiaJu = (Furniture)jiaJuVector.elementAt(chaijiajuSelect);
        nowJiaJu.selected = true;
        if (dengJi > 1) {
          resetScreenXY(nowJiaJu);
        }
      }
      if (testKeyDown(32768) || KeyInput.isTouched((byte)4)) {
        // The tutorial move step opens the menu on the move option.
        if (yanshiStep == 23) {
          chaijiajuTiShiFlag = true;
          erjiSelect = 1;
        } else {
          chaijiajuTiShiFlag = true;
          erjiSelect = 0;
        }
      }
      if (testKeyDown(524288) || KeyInput.isTouched((byte)-1)) {
        if (yanshiStep == 23) {
          msgBox("请移动这张桌子", GameState, GameState, 1, true);
        } else {
          nowJiaJu.selected = false;
          GameState = 39;
        }
      }
    }
  }

  private String checkCaiLiao(Dish d, int plateNum) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < caiNumArray.length; i++) {
      // Example: 2 pieces per plate for 60 plates needs 120, which is more than a stock of 100, so
      // that ingredient is listed.
      int need = d.pieces[i] * plateNum;
      if (need > caiNumArray[i]) {
        sb.append("," + cainame[i]);
      }
    }
    // Drops the leading comma; if nothing is short the result is "ok".
    if (sb.length() > 0)
      sb.deleteCharAt(0);
    else {
      sb.append("ok");
    }
    return sb.toString();
  }

  private boolean checkXinqingMax()
  {
    // Returns true when every working staff member has mood 100 or more, and also when no one is
    // working.
    boolean b = false;
    for (int i = 0; i < Actor.staffList.size(); i++) {
      Actor a = (Actor)Actor.staffList.elementAt(i);
      if ((a.working) && (a.mood < 100)) {
        return b;
      }
    }
    b = true;
    return b;
  }

  public static final void clearKey() {
    // The key state is stored before everything is zeroed so the last held keys are still known.
    Key_State_Store = Cur_KeyState;
    Key_State = 0;
    Key_DownState = 0;
    Key_UpState = 0;

    Cur_KeyState = 0;
    Cur_KeyDownState = 0;
    Cur_KeyUpState = 0;
  }

  private void configInput() {
    if (testKeyDown(2048) || testKeyDown(4096)) {
      // There are only two options, so up and down both flip between 0 and 1.
      configSelect = (1 - configSelect);
    }

    if ((testKeyDown(524288)) | (KeyInput.isTouched((byte)-1))) {
      GameState = GameStateBack;
    }

    if ((testKeyDown(262144)) | (testKeyDown(32768)) | 

      (KeyInput.isTouched((byte)-2)) || KeyInput.isItemTouched(configSelect)) {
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

  private void creatGuKe()
  {
    if ((shiZhen < 22) && 
      (dengZuoDaKuan == null)) {
      gukeDelay -= 1;
      if (gukeDelay < 0) {
        gukeDelay = (Math.abs(random.nextInt() % 20) + 10);
        for (int i = 0; i < peopleVector.size(); i++) {
          Person p = 
            (Person)peopleVector.elementAt(i);
          if ((p.kind == 3) && 
            (!p.showingFood)) {
            p.showingFood = true;

            // The draw gives 2..8 and anything above 6 becomes 2, so groups have 2..6 members with
            // 2 the most likely (3 of 7 draws).
            int num = Math.abs(random.nextInt() % 7) + 2;
            if (num > 6)
              num = 2;
            Person guest = null;
            Vector creatPeople = new Vector();
            for (int j = 0; j < num; j++) {
              guest = new Person(7, 
                Math.abs(random.nextInt() % 8));
              creatPeople.addElement(guest);
              if (j == 0) {
                // The first guest is remembered, and while it is non-null no new group is created
                // at all.
                dengZuoDaKuan = guest;
              }
            }
            GameEvent e = new GameEvent(p, 
              creatPeople);
            // The event is allowed half of the waiting person's wait time.
            e.limit = (p.waitTime / 2);
            e.count = 5;
            eventVector.addElement(e);
          }
        }
      }
    }
  }

  private void createShiJian()
  {
    boolean flag = false;
    // This check runs only at minute 0 of an even hour while jishiTime is 0.
    if ((fenZhen == 0) && (shiZhen % 2 == 0) && 
      (jishiTime == 0)) {
      for (int i = 0; i < peopleVector.size(); i++) {
        Person p = (Person)peopleVector.elementAt(i);
        p.bodyIndex -= 1;
        RenJiaBiaoTongBu(p);

        System.out.print(p.bodyIndex + "|");
        // Only one unpaid person whose bodyIndex went below zero raises an event per check; the
        // break skips the rest of this list.
        if ((!p.paid) && (p.bodyIndex < 0)) {
          createShiJian(p, 16);
          flag = true;
          break;
        }
      }
      for (int i = 0; i < noactpeopleVector.size(); i++) {
        Person p = (Person)noactpeopleVector.elementAt(i);
        p.bodyIndex -= 1;
        RenJiaBiaoTongBu(p);

        System.out.print(p.bodyIndex + "|");
        // Once an event exists, this loop still lowers every bodyIndex but raises no second event.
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
        // Gives 2..5 times 360, so 720 to 1800 ticks pass before the next random event.
        creatshijianDelay = ((Math.abs(random.nextInt() % 4) + 2) * 60 * 6);
        // draws a value that is not used, keeping the random sequence
        Math.abs(random.nextInt() % 16);

        int mini = Math.abs(random.nextInt() % 2);
        if ((mini == 0) && (money > shijianshuju[0][dengJi])) {
          int a = Math.abs(random.nextInt() % shijianfenlei[0].length);
          int index = shijianfenlei[0][a];
          GameEvent2 e = new GameEvent2(index);
          // These two event tags need staff of kind 5 or 4; without that staff nothing is raised,
          // and the delay already reset means the next try waits a full delay.
          if (((e.tag.equals("BAS")) && (Actor.staffCount[5] == 0)) || ((e.tag.equals("BJS")) && (Actor.staffCount[4] == 0)))
          {
            return;
          }
          createShiJian(null, index);
        }
        else if ((mini == 1) && (renqi > shijianshuju[1][dengJi])) {
          int a = Math.abs(random.nextInt() % shijianfenlei[1].length);
          int index = shijianfenlei[1][a];
          GameEvent2 e = new GameEvent2(index);
          if (((e.tag.equals("BAS")) && (Actor.staffCount[5] == 0)) || ((e.tag.equals("BJS")) && (Actor.staffCount[4] == 0)))
          {
            return;
          }
          createShiJian(null, index);
        }
      }
    }
  }

  private void createShiJian(Person p, int index) {
    // The current state is saved so the event screen can go back to it.
    shijianbackState = GameState;
    GameEvent2.indices[index] += 1;
    nowEvent = new GameEvent2(index);
    // Index 16 is the unpaid customer event and uses that person's images; all other events use
    // the default set.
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
    if ((nowEvent.code == 8) || (nowEvent.code == 13)) {
      baoandajia = new ArrowButton("dajia1");
      baoandajia.setAnimation(0);
    }
  }
}
