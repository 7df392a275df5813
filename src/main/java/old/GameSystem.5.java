package old;
import app.ui.SpriteWrapper;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameSystem extends Canvas implements Runnable {
    
    static int guanSelect;
    public static int screenWidth = 640;
    public static int screenHeight = 360;
    public static final Font sysFont;
    public static final int wordHeight;
    public static final int wordWidth;
    public static int GameState;
    static int configSelect;
    static boolean chaijiajuTiShiFlag;
    static boolean yidongTiShiFlag;
    static int erjiSelect;
    static int gamebeginmenuSelect;
    static int gameMenuSelect;
    private SpriteWrapper CG1;
    Image allbutton;
    Image anniubeijing;
    Image anniubeijing_0;
    Image anniubeijing_1;
    Actor nowJiaJu;

    String s;
    boolean stageNameFlag;
    int dY;
    String stCG1;

    Image lock;
    Image arrow;
    Image gamemenu;
    Image worldmap;
    Image xuanzhuan;
    /**
     * Both offsets start at 0. Every drawBegin position adds them, so changing them moves the
     * whole start menu.
     */
    int tranX = screenWidth - screenWidth;
    int tranY = screenHeight - screenHeight;

    String[] stCG;
    String[] stageName;
    int[][] arrowxwh;
    int[][] arrowPos;

    String[] configString;
    int[] configcaikuangxywh;
    String[] chaijiajustring;
    int[] erjikuangwh;
    int[] helpkuangxywh;

    boolean firstTime;
    boolean xiaban;
    int mapScreenX;
    int mapScreenY;
    
    String[] gameMenuString;
    int[] gamemenuxywh;
    int[] gamemenukuangxywh;
    int[] gamemenucaikuangxywh;
    Vector duanxinduihuaVector;
    int duanxinhuanowpage;
    int duanxinhang;
    Vector paintVector;
    int arrowFrame;
    int loopBegin;

    String[] gamebeginmenuString;

    public boolean gotoMenuFlag;
    boolean kaiguanFlag;
    boolean kaiguanTiShi;
    int stage; //记开到第几关
    Image menututishikuang;
    boolean isShow;

    private void drawBegin(Graphics g) {  
        drawMap(g, false);  
        int i;
        // Buttons are re-registered on every paint, so the list is cleared first.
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
                    // With firstTime or xiaban set, entries 0, 1 and 6 are hidden. Otherwise
                    // entries 3, 4 and 5 are hidden, so the two modes show different item sets.
                    if (i == 0 || i == 1 || i == 6) {
                        continue;
                    } 
                    // Source row 48 is the normal look and row 0 the highlight. The selected item
                    // shows row 0 while loopBegin is under 10, giving a blink; loopBegin wraps to
                    // 0 after 20.
                    int j = 48;
                    if (gamebeginmenuSelect == i) {
                        if (loopBegin < 10) {
                            j = 0;
                        } else if (loopBegin > 20) {
                            loopBegin = 0;
                        }
                    }
                    if (i > 4) {
                        if (i == 5) {
                            if (kaiguanFlag) {
                                // With kaiguanFlag, item 5 takes the next 48-pixel column (x 288)
                                // instead of its own (x 240).
                                myDrawImage(g, gamemenu, 48 + i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] - 49 + i * 49 + tranY, 0);   
                            } else {
                                myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] - 49 + i  * 49 + tranY, 0);
                            }
                        } else {
                            myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] - 49 + i  * 49 + tranY, 0);
                        }
                    } else {
                        // Items 0 and 1 are skipped here, so the i*49-49 step puts item 2 at +49
                        // and item 3 at +98.
                        myDrawImage(g, gamemenu, i * 48, j, gamemenuxywh[2] , gamemenuxywh[3] , 0, gamemenuxywh[0] + tranX, gamemenuxywh[1] + i * 49 - 49 + tranY, 0);
                    }
                } else {
                    if (i == 3 || i == 4 || i == 5) {
                        continue;
                    }
                    int j = 48;
                    // loopBegin only advances in this branch, so in firstTime or xiaban mode the
                    // blink depends on loopBegin being changed elsewhere.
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
                            // The -106 pulls item 6 up into the slot left by the hidden items 3 to
                            // 5. Item 2 sits at 159 and item 6 at 212, one 53-pixel step lower.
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
            int i1 = tranX;
            int j1 = tranY;
            if (firstTime == false && xiaban == false) {
                // The tip box offset must match the row spacing above. For example, selection 2
                // gives 2*49-26+75 = 147, and selection 6 gives 6*49-100 = 194.
                if (gamebeginmenuSelect <= 4) {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + i1, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 + 75 + j1, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 + (30 - sysFont.getHeight()) / 2 + 75 + j1, 0);  
                } else {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + i1, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 100 + j1, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 100 + (30 - sysFont.getHeight()) / 2 + j1, 0);   
                }
            } else {

                // Selection 7 is pulled up two extra 49-pixel rows, to 7*49-26-98 = 219.
                if (gamebeginmenuSelect == 7) {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + i1, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 - 49 - 49 + j1, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 26 + (30 - sysFont.getHeight()) / 2 - 49 - 49 + j1, 0);   
                } else {
                    myDrawImage(g, menututishikuang, 0, 0, menututishikuang.getWidth(), menututishikuang.getHeight(), 0, gamemenuxywh[0] - 132 + i1, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 49 + j1, 0);
                    g.setColor(0);
                    g.drawString(gamebeginmenuString[gamebeginmenuSelect], gamemenuxywh[0] - 112 + (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 + tranX, gamemenuxywh[1] + gamebeginmenuSelect * 49 - 49 + (30 - sysFont.getHeight()) / 2 + j1, 0);   
                }
            }


        } else {
            drawMsg(g);
        }
    }

    /**
     * Three nested rounded rectangles give a 1-pixel outer rim, a 2-pixel middle band and the
     * inner fill.
     */
    private void drawBigKuang(Graphics g, int x, int y, int w, int h) {
        g.setColor(15624962);
        g.fillRoundRect(x, y, w, h, 12, 12);
        g.setColor(16365896);
        g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 12, 12);
        g.setColor(14579638);
        g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 12, 12);
    }

    private void drawBigKuang(Graphics g, int[] i) {
        g.setColor(14938359);
        g.fillRoundRect(i[0], i[1], i[2], i[3], 12, 12);
        g.setColor(955086);
        g.fillRoundRect(i[0] + 3, i[1] + 3, i[2] - 6, i[3] - 6, 12, 12);
    }

    private void drawBotBut(Graphics g, int x, int y, int ind, int flag) {
        // ind picks a 40-pixel row of allbutton. The same 83x40 area is registered as a touch
        // button for the current GameState with the given flag.
        myDrawImage(g, allbutton, 0, ind * 40, 83, 40, 0, x, y, 0);
        ButtonDrawer.addButton(x, y, 83, 40, GameState, flag);
    }

    private void drawButton(Graphics g, int x, int y, int w, int h, int st) {
        int i = st * 22;
        int MidLen = (w - 8 - 8) / 2;
        // The loop runs MidLen+1 times, so the 2-pixel slices overrun the middle. The caps are
        // drawn afterwards to cover the overrun. For w=40, 13 slices span x+8 to x+34, then the
        // right cap covers x+32 to x+40.
        for (int a = 0; a <= MidLen; a++) {
            myDrawImage(g, anniubeijing, 8, i, 2, 22, 0, (x + 8) + a * 2, y, 0);
        }
        myDrawImage(g, anniubeijing, 0, i, 8, 22, 0, x, y, 0);
        myDrawRegion(g, anniubeijing, 0, i, 8, 22, Sprite.TRANS_MIRROR, (x + w) - 8, y, 0);
    }

    private void drawButton_0(Graphics g, int x, int y, int w, int h, int st) {
        int i = st * 44;
        int MidLen = (w - 16 - 22) / 2;
        for (int a = 0; a <= MidLen; a++) {
            myDrawImage(g, anniubeijing_0, 16, i, 16, 44, 0, (x + 16) + a * 2, y, 0);
        }
        myDrawImage(g, anniubeijing_0, 0, i, 16, 44, 0, x, y, 0);
        myDrawRegion(g, anniubeijing_0, 0, i, 16, 44, Sprite.TRANS_MIRROR, (x + w) - 16, y, 0);
    }

    private void drawButton_1(Graphics g, int x, int y, int w, int h, int st) {
        int i = st * 66;
        // Tiles are 24 wide and step 24. For w=120, MidLen is 3, so 4 tiles fill x+24 to x+120,
        // and the mirrored cap at x+96 is drawn over the last one.
        int MidLen = (w - 24 - 24) / 24;
        for (int a = 0; a <= MidLen; a++) {
            myDrawImage(g, anniubeijing_1, 24, i, 24, 66, 0, (x + 24) + a * 24, y, 0);
        }
        myDrawImage(g, anniubeijing_1, 0, i, 24, 66, 0, x, y, 0);
        myDrawRegion(g, anniubeijing_1, 0, i, 24, 66, Sprite.TRANS_MIRROR, (x + w) - 24, y, 0);
    }

    private void drawCG1(Graphics g) {
        // The first call only loads the sprite and wraps the text to two thirds of the width. The
        // CG itself appears from the next frame.
        if (CG1 == null) {
            CG1 = new SpriteWrapper("/C_00"); 
            stCG = breakWord(stCG1, screenWidth/3*2);           
        } 
        else {     
            CG1.sprite.setAction(0, 1);
            CG1.draw(g, screenWidth/2, screenHeight/2-60); //画CG

            g.setColor(0xffffff);
            // With a 360-pixel screen, the clip starts at y 230 and is 170 high. dY scrolls the
            // text through this window.
            g.setClip(0, screenHeight-130, screenWidth, screenHeight-190);
            for (int cgph = 0; cgph<stCG.length; cgph++)
                g.drawString(stCG[cgph], screenWidth/2, cgph*(wordHeight+1)+dY, Graphics.TOP|Graphics.HCENTER);  
               
            
        }

        g.setColor(0xffff00);
        g.drawString("跳过", screenWidth-2, screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
    }

    private void drawCaiKuang(Graphics g, int x, int y, int w, int h, int st) {
        // The negative colours are the same RGB values as in drawBigKuang(int[]), since setColor
        // ignores the high byte: -1838857 gives 14938359 and -15822130 gives 955086.
        g.setColor(-1838857);
        g.fillRoundRect(x, y, w, h, 10, 10);
        if (st == 0) {
            g.setColor(15225);
        } else {
            g.setColor(-15822130);
        }
        g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 10, 10);
    }

    private void drawChaiJiaJu(Graphics g) {
        drawMap(g, yidongTiShiFlag);
        for (int i = 0;i < paintVector.size();i++) {
            ((Scene)paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
        }

        if (yidongTiShiFlag) {
            
            nowJiaJu.paint(g, mapScreenX, mapScreenY);
            drawJianpan(g);

            // This clip limits drawing to the 36x36 rotate icon and is still set for anything
            // drawn after it.
            g.setClip(471, 146, 36, 36);
            g.drawImage(xuanzhuan, 471, 146, 0);
        }

        if (chaijiajuTiShiFlag) {
            int x = (screenWidth - erjikuangwh[0] + 4) / 2;
            // The popup rows are erjikuangwh[1]+1 apart inside a box (erjikuangwh[1]+2)*n+2 high.
            int y = (screenHeight - (erjikuangwh[1] + 2) * chaijiajustring.length + 2) / 2;
            drawCaiKuang(g, x, y, erjikuangwh[0] + 4, (erjikuangwh[1] + 2) * chaijiajustring.length + 2, 1);
            for (int i = 0; i < chaijiajustring.length; i++) {
                drawButton_1(g, x + 2, y + 2 + (erjikuangwh[1] + 1) * i, erjikuangwh[0], erjikuangwh[1], i == erjiSelect ? 0 : 1);
                g.setColor(16777215);
                g.drawString(chaijiajustring[i], x + 2 + (erjikuangwh[0] - sysFont.stringWidth(chaijiajustring[i])) / 2, y + 3 + (erjikuangwh[1] + 1) * i + (erjikuangwh[1] - sysFont.getHeight()) / 2, 0);
            }
            // While the popup is shown, the method returns here and skips the keypad drawn below.
            return;
        }
        drawJianpan(g);
    }

    private void drawConfig(Graphics g) {
        drawBigKuang(g, gamemenukuangxywh);
        
        ButtonDrawer.addButton(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        ButtonDrawer.addButton(0, screenHeight - 40, 40, 40, GameState, 1);
        
        for (int i = 0; i < configString.length; i++) {
            drawCaiKuang(g, configcaikuangxywh[0], configcaikuangxywh[1] + (configcaikuangxywh[3] + 12) * i, configcaikuangxywh[2], configcaikuangxywh[3], i == configSelect ? 0 : 1);
            
            g.setColor(16777215);
            g.drawString(configString[i], configcaikuangxywh[0] + (configcaikuangxywh[2] - sysFont.stringWidth(configString[i])) / 2, configcaikuangxywh[1] + (configcaikuangxywh[3] + 12) * i + (configcaikuangxywh[3] - sysFont.getHeight()) / 2, 0);
        }
        g.setColor(16777215);
        g.drawString("确定", 5, screenHeight - wordHeight, 0);
        g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
    }

    private void drawGameMenu(Graphics g) {
        // Hides the regular button overlay while the in-game menu is shown.
        ButtonDrawer.showButtons = false;
        drawBigKuang(g, gamemenukuangxywh);
        
        ButtonDrawer.addButton(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        ButtonDrawer.addButton(0, screenHeight - 40, 40, 40, GameState, 1);
        
        for (int i = 0; i < gameMenuString.length; i++) {
            drawCaiKuang(g, gamemenucaikuangxywh[0], gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + 12) * i, gamemenucaikuangxywh[2], gamemenucaikuangxywh[3], i == gameMenuSelect ? 0 : 1);
           
            // Row 0 is drawn in red and the rest in white.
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

    private void drawGuan(Graphics g) {
        int j;
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(worldmap, 0, 0, 0);
        if(stage<7){
            // Every stage after the reached one up to 7 gets a lock, so arrowPos needs at least 8
            // entries. 0x21 is BOTTOM|HCENTER.
            for(j = stage+1; j<=7; j++)
                g.drawImage(lock, arrowPos[j][0], arrowPos[j][1], 0x21);
        }

        int sx = g.getClipX(), sy = g.getClipY(), sw = g.getClipWidth(), sh = g.getClipHeight();
        // Each arrow frame is held for two ticks. arrowxwh[f][0] is the frame's x in the strip and
        // [1] its width.
        j = arrowPos[guanSelect][0] - arrowxwh[arrowFrame / 2][1] / 2;
        // The clip window is one frame wide and runs from 20 above to 4 below the point. Shifting
        // the strip left by the frame's x leaves only that frame visible.
        g.setClip(j, arrowPos[guanSelect][1] - 20, arrowxwh[arrowFrame / 2][1], 24);
        g.drawImage(arrow, j - arrowxwh[arrowFrame / 2][0], arrowPos[guanSelect][1], 0x24);
        // The clip is restored so the stage name and message are not cut to the arrow window.
        g.setClip(sx, sy, sw, sh);
        
        if (stageNameFlag == true) {
            int stageNameW = sysFont.stringWidth(stageName[guanSelect]) + 16;
            int stageNameH = wordHeight + 10;
            j = arrowPos[guanSelect][0] - stageNameW / 2;
            int k = arrowPos[guanSelect][1] - stageNameH - 25;

            if (j < 0) {
                j = 0;
            }
            // Keeps the name box on screen. The left edge is clamped to 0, and the right edge to
            // one pixel inside the screen.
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
    
    private void drawGuanSelectKuang(Graphics g, int x, int y, int w, int h) {
        g.setColor(9131522);
        g.fillRoundRect(x, y, w, h, 12, 12);
        g.setColor(16443084);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 12, 12);
    }

    private void drawJiFei(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);       
        g.setClip(helpkuangxywh[0], helpkuangxywh[1], helpkuangxywh[2], helpkuangxywh[3] );

        g.setColor(0xffffff);
        // Lines are paged. For example, page 2 with 5 lines per page shows entries 10 to 14,
        // stopping early at the end of the vector.
        int rang=duanxinhuanowpage*duanxinhang;
        for(int i=rang;i<rang+duanxinhang&&i<duanxinduihuaVector.size();i++){
            g.drawString((String)duanxinduihuaVector.elementAt(i),helpkuangxywh[0],helpkuangxywh[1]+(i-duanxinhuanowpage*duanxinhang)*sysFont.getHeight(),0);
        }

        g.setClip(0,0, screenWidth, screenHeight);
        g.setFont(sysFont);
        g.drawString("确认", 0, screenHeight-wordHeight+2, 0); 
        g.drawString("返回", screenWidth-wordWidth*2, screenHeight-wordHeight+2, 0); 
    }

    static {
        // System face, plain style, small size.
        sysFont = Font.getFont(0, 0, 8);
        wordHeight = sysFont.getHeight() + 2;
        // Width of one CJK glyph. Two-character labels are right-aligned with wordWidth*2.
        wordWidth = sysFont.stringWidth("田");
    }
}
