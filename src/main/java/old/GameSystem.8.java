package old;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import app.ui.SpriteWrapper;

//游戏中UI页面
public class GameSystem
    extends Canvas
    implements Runnable {

public static int GameState;
public static int screenWidth = 640;
public static int screenHeight = 360;
/**
 * sysFont must be assigned in the static block before wordHeight and wordWidth below, because
 * static initializers run in text order and both of those call methods on it.
 */
public static final Font sysFont;
static {
    sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}

    static int yanfaSelect;
    static int yuangongSelect;

    /**
     * Row height is the font height plus 2 px of spacing, used for every multi-line text layout
     * here.
     */
    public static final  int wordHeight = sysFont.getHeight() + 2; //行高
    /**
     * Width of the sample character, used as a one-character margin when wrapping text.
     */
    public static final int wordWidth = sysFont.stringWidth("\u7530");

    public static int SMALL_BUTTON_SITE = -1;
    static int yuangongBegin = 0;
    static int erjiSelect = 0;
    static boolean guyongTiShiFlag = false;
    static boolean jieguTiShiFlag = false;
    static int yanfaTiShiFlag = 0;
    static int PageSelect = 0;
    private SpriteWrapper caiUI;
    String guOrJie;
    String jiaozhu;
    Image last;
    int nowNum;
    Image qiantu;
    int renqiZZ;
    Image shicaismall;
    Image star;
    Image ui_02;
    Image ui_04;
    Image uizi;
    int yanfaXinxiY;
    Image yanfatiao;
    Image yanfatu;
    Image yanshiTouXiang;
    private SpriteWrapper yuangongUI;
    int[] yanshitalkxywh;
    boolean playerSay;
    int[] shijianbigkuangxywh;
    int[] shijiantouxiangmbxy;
    int yuangongLabel;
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
    int[] yanfatuxy;
    int[] yanfatiaoxy;
    int[] yanfabigkuangxywh;
    int[] yanfacaikuangxywh;
    int[] yanfamingkuangxywh;
    int[] shengjikuangxywh;
    int[] yanfaxinxikuangxywh;
    int[][] yanfatwobuttonxyindex;
    int yanfakuangjiangex;
    int[] yanfacaismallkuangwh;
    String[] yanfatishistring;
    boolean yanfajinbiTiShiFlag;
    int yanfaLabel;
    int mapScreenX;
    int mapScreenY;
    Vector yanshiduihuaVector;
    int huanowpage;
    int hang;
    Vector duanxinduihuaVector;
    int duanxinhuapage;
    int duanxinhuanowpage;
    int duanxinhang;
    Vector paintVector;
    boolean kaiguanTiShi;
    Player p1;
    String s;

//研发面板
    private void drawYanFa(Graphics g) {
      // Map sprites are drawn first, offset by the map scroll, so the panel covers them.
      for (int i = 0; i < paintVector.size(); i++) {
        Sprite temp = (Sprite) paintVector.elementAt(i);
        temp.draw(g, mapScreenX, mapScreenY);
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
          // The panel sprite is loaded once and reused on later paints.
          caiUI = new SpriteWrapper("/U_06");
      }
      //设置触摸区域
      TouchArea.setArea((byte) 2, 165, 101, 85, 70);
      TouchArea.setArea((byte) 3, 462, 101, 85, 70);
      TouchArea.setArea((byte) 4, 53, 47, 96, 50);
      TouchArea.setArea((byte) 5, 53, 97, 96, 50);
      TouchArea.setArea((byte) 6, 53, 147, 96, 50);
      TouchArea.setArea((byte) 7, 53, 197, 96, 50);
      TouchArea.setArea((byte) 8, 53, 247, 96, 50);
      //按标签切换面板帧
      caiUI.sprite.setFrame(yanfaLabel + 9, 0);
      caiUI.draw(g,screenWidth/2,screenHeight/2);
      //菜
      for (int i = yanfaSelect; i < yanfaSelect + 1; i++) {
        Dish dish = (Dish) Dish.list.elementAt(i);
        int j = i - yanfaSelect;
        SMALL_BUTTON_SITE = 0; //一定要写
        myDrawImage(g, dish.icon, 0, 0, 190 / 2, 68, 0,
                    yanfacaikuangxywh[0] + 6,
                    yanfacaikuangxywh[1] + (yanfacaikuangxywh[3] + 3) * j + 3 + 10, 0);
        g.setColor(0x0);
        // Text is roughly centred on the box x, assuming about 6 px per character, hence length*3
        // as half the width.
        g.drawString(dish.label, yanfamingkuangxywh[0]
                     - dish.label.length() * 3, yanfamingkuangxywh[1], 0);
        String strshengji;
        int shengjiyi;
        // Dishes below level 4 show the upgrade text, and the dish matching Dish.current gets the
        // in-progress variant. Level 4 and above shows the alternate text and the strip 19 px
        // lower.
        if (dish.level < 4) {
          if (Dish.current != null && dish.itemId == Dish.current.itemId) {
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
        if (ui_04 == null) {
          try {
            // If loading fails, ui_04 stays null and loading is tried again on the next paint.
            ui_04 = Image.createImage("/U_04.png");
          }
          catch (IOException ex) {
            System.out.println("error~");
          }
        }
        // The clip limits drawing to the upgrade box, and the image is shifted up by shengjiyi (0
        // or 19) so a different strip of U_04 shows through.
        g.setClip(shengjikuangxywh[0], shengjikuangxywh[1],
                  shengjikuangxywh[2], shengjikuangxywh[3]);
        g.drawImage(ui_04,
                    shengjikuangxywh[0],
                    shengjikuangxywh[1] - shengjiyi, 0);

        g.setClip(0, 0, screenWidth, screenHeight);
        yanfaXinxiY = 2;
        g.drawString("\u5355\u4ef7", yanfaxinxikuangxywh[0],
                      yanfaxinxikuangxywh[1], 0);
        drawNumber(g, dish.price,
                   yanfaxinxikuangxywh[0] + yanfaxinxikuangxywh[2] +
                   qiantu.getWidth() + 15,
                   yanfaxinxikuangxywh[1]);
        g.drawString("\u7b49\u7ea7", yanfaxinxikuangxywh[0],
                     yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3] * 2 + 12 +
                     yanfaXinxiY * 2, 0);
        // The number of stars is level + 1, so level 0 shows one star.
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
        // Ingredients are laid out right to left, from index 3 down to 0, and zero counts are
        // skipped. p moves left by the number's text width plus 25 px, and row k*16 of shicaismall
        // is that ingredient's icon.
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
      yanfapage = Dish.countTier(yanfaLabel);
      // The page label is 1-based: nowNum + 1 out of the tier's dish count.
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
      // yanfaTiShiFlag 1 shows the option popup, and 2, like yanfajinbiTiShiFlag, shows the
      // message box instead.
      if (yanfaTiShiFlag == 1) {
        SMALL_BUTTON_SITE = 0;
        int x1 = yanfacaikuangxywh[0] - erjikuangwh[0] / 2;
        int y1 = yanfacaikuangxywh[1] + 20;
        // The popup height is (row height + 2) per option plus 2, while rows are spaced row height
        // + 1 apart. For example, 20 px rows and 3 options give 68 px.
        drawCaiKuang(g, x1, y1,
                     erjikuangwh[0] + 4, (erjikuangwh[1] + 2) * yanfatishistring.length + 2, 1);
        for (int s = 0; s < yanfatishistring.length; s++) {
          // Only the row equal to erjiSelect is drawn in the highlighted style.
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
      if (Dish.current != null) {
        myDrawImage(g, yanfatu, 0, 0, 16, 14, 0, yanfatuxy[0], yanfatuxy[1], 0);
        myDrawImage(g, yanfatiao, 0, 0, 46, 7, 0, yanfatiaoxy[0], yanfatiaoxy[1], 0);
        // The second strip, from row 7 of the image, shrinks as upgradeTime grows. For example,
        // with upgradeTime 23 and upgradeTotal 46 it is 46 - 23*46/46 = 23 px wide. Multiplying
        // before dividing keeps the integer result exact. upgradeTotal must not be 0.
        myDrawImage(g, yanfatiao, 0, 7, 46 - Dish.upgradeTime * 46 / Dish.upgradeTotal, 7, 0,
                    yanfatiaoxy[0], yanfatiaoxy[1], 0);
      }
  }

private void drawYanShi(Graphics g) {
    if (playerSay) { //绘制玩家对话
        // This counts the lines on the current page: min(size, (page+1)*hang) - page*hang. For
        // example, hang 4, 10 lines, page 2 gives 10 - 8 = 2 lines, so the height is 2*wordHeight
        // + 30.
        int talkHeight = wordHeight * ( (huanowpage * hang + hang > yanshiduihuaVector.size() ?
                                         yanshiduihuaVector.size() : huanowpage * hang + hang) - huanowpage * hang) + 30;
        // The dialog box sits 18 px above the bottom edge, growing upward with its line count.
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
        Sprite temp = (Sprite) paintVector.elementAt(i);
        temp.draw(g, mapScreenX, mapScreenY);
      }
      //设置触摸区域
      TouchArea.setArea((byte) 2, 205, 175, 70, 60);
      TouchArea.setArea((byte) 3, 435, 175, 70, 60);



      // Six stacked 45 px rows starting at y = 48, the last ending at y = 318.
      TouchArea.setArea((byte) 4, 59, 48, 90, 45); //员工选中区域1
      TouchArea.setArea((byte) 5, 59, 93, 90, 45); //员工选中区域2
      TouchArea.setArea((byte) 6, 59, 138, 90, 45); //员工选中区域3
      TouchArea.setArea((byte) 7, 59, 183, 90, 45); //员工选中区域4
      TouchArea.setArea((byte) 8, 59, 228, 90, 45); //员工选中区域5
      TouchArea.setArea((byte) 9, 59, 273, 90, 45); //员工选中区域6

      TouchArea.setArea((byte) 10, 303, 235, 100, 45);

      drawTimeRenQian(g);

      if (yuangongUI == null) {
          yuangongUI = new SpriteWrapper("/U_08");
      }
      // The frame is yuangongLabel + 9, the same frame offset the recipe panel uses.
      yuangongUI.sprite.setFrame(yuangongLabel+9,0);
      yuangongUI.draw(g,screenWidth/2,screenHeight/2);
      for (int i = yuangongSelect; i < yuangongSelect + 1; i++) {
        Actor tmp = (Actor) Actor.staffList.elementAt(i);
        int j = i-yuangongSelect;
        // PageSelect is the selection's position relative to the first staff entry shown.
        PageSelect = yuangongSelect - yuangongBegin;
        SMALL_BUTTON_SITE = 0; //一定要写
        g.setColor(0x0);
        g.drawString(tmp.name, yuangongnamekuangxywh[0]
                     - tmp.name.length() * 3, yuangongnamekuangxywh[1], 0);

        g.drawString(Actor.roleNames[tmp.group], yuangongzhiyekuangxywh[0]
                     - Actor.roleNames[tmp.group].length() * 3,
                     yuangongzhiyekuangxywh[1], 0);
        //头像显示
        myDrawImage(g, Actor.images[tmp.group][tmp.variant], 0, 0,
                  Actor.images[tmp.group][tmp.variant].getWidth(), Actor.images[tmp.group][tmp.variant].getHeight(), 0,
                    yuangongcaikuangxywh[0] + 8,
                    yuangongcaikuangxywh[1]
                    + (yuangongcaikuangxywh[3] + 3) * j + 3, 0);



        int offset = 0;

        //雇用选项
        if (tmp.selected) {
          offset = yuangongguyongkuangxywh[3];
          guOrJie = "\u662f\u5426\u89e3\u96c7:" + Actor.roleNames[tmp.group] + "-" + tmp.name +
              "?";
        }
        else {
          offset = 0;
          guOrJie = "\u662f\u5426\u96c7\u4f63:" + Actor.roleNames[tmp.group] + "-" + tmp.name +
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
      // The same clip-and-shift trick as in the upgrade box: selected staff shift ui_02 up by the
      // box height to show its other strip.
      g.setClip(yuangongguyongkuangxywh[0], yuangongguyongkuangxywh[1], yuangongguyongkuangxywh[2], yuangongguyongkuangxywh[3]);
      g.drawImage(ui_02, yuangongguyongkuangxywh[0],
                  yuangongguyongkuangxywh[1] - offset, 0);
      // The full-screen clip is restored here, otherwise everything drawn afterwards would be cut
      // to the button box.
      g.setClip(0, 0, screenWidth, screenHeight);

        drawNumber(g,tmp.count,
                   yuangongcaikuangxywh[0] + yuangongkuangjiangex +
                   yuangongcaismallkuangwh[0] - 4 - 100,
                   yuangongcaikuangxywh[1] +
                   (yuangongcaikuangxywh[3] + 3) * j +
                   (yuangongcaismallkuangwh[1] - sysFont.getHeight()) / 2 + 2 -
                   yuangongkuangjiangey );

        drawNumber(g,tmp.level,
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
        // Both terms use integer division. For example, level 2500 and count 37 give 2 + 3 = 5.
        renqiZZ = tmp.level / 1000 + tmp.count / 10;
        drawNumber(g,renqiZZ,pingci - 12 - 95,shendu- yuangongkuangjiangey);

      }
      // The total shown depends on the tab: tab 3 shows the group count plus 1, tab 4 the count
      // minus 1, and every other tab the count itself.
      switch (yuangongLabel) {
        case 3:
          jiaozhu = String.valueOf(nowNum + 1) + "/"
              + String.valueOf(Actor.countGroup(yuangongLabel) + 1);
          break;
        case 4:
          jiaozhu = String.valueOf(nowNum + 1) + "/"
              + String.valueOf(Actor.countGroup(yuangongLabel) - 1);
          break;
        default:
          jiaozhu = String.valueOf(nowNum + 1) + "/"
              + String.valueOf(Actor.countGroup(yuangongLabel));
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


private void drawmoregame(Graphics g) {
      //更多游戏
      TouchArea.setArea(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
      TouchArea.setArea(0, screenHeight - 40, 40, 40, GameState, 1);
      brushScreen(0,g);
      // Anchor 3 is HCENTER|VCENTER, which centres the image on screen.
      g.drawImage(last,screenWidth / 2, screenHeight / 2, 3);
      g.setColor(0xffffff);
      // Anchor 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT, matching the two touch corners.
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
            // Width is checked before appending, so a line can reach w - wordWidth plus one
            // character. A '|' forces a break and is never stored, and two '|' in a row produce an
            // empty line.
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
        // The last buffer is always added, so an empty msg, or one ending in '|', leaves a
        // trailing empty line.
        duanxinduihuaVector.addElement(tempString.toString());
        // h must be at least wordHeight, otherwise duanxinhang is 0 and the division below throws
        // ArithmeticException.
        duanxinhang = h / wordHeight;
        // The page count rounds up. For example, 7 lines with 3 rows per page give 7/3+1 = 3
        // pages, while 6 lines give 6/3+1 = 3, minus 1 because 6%3 == 0, so 2 pages.
        duanxinhuapage = duanxinduihuaVector.size() / duanxinhang + 1;
        if (duanxinduihuaVector.size() % duanxinhang == 0) {
            duanxinhuapage--;
        }
        duanxinhuanowpage = 0;
    }
}
