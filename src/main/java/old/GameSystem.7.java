package old;

import app.ui.SpriteWrapper;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that paints the game screens. Most state is package or static fields, shared with code
 * elsewhere in the class.
 */
public class GameSystem extends Canvas implements Runnable{
	/**
	 * 游戏状态设定
	 */
	public static int GameState;

	Image renqitiao,renqitu,uizi,shicaibig,shijiantouxiang,talkkuangjian;
	static Image rqnum;
	int huanow,duihuakuangHeight;
	String s;
	Vector duihuaVector,paintVector;
	StageData nowEvent;
	TileMap myMap;
	SpriteAnimator baoandajia;
	private SpriteWrapper shicaiUI;
	public static int screenWidth=640;
	public static int screenHeight=360;
	int mapScreenX,mapScreenY;
	
	
	public static final Font sysFont= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL); 
	//中文字符的宽度
	public static final int wordWidth=sysFont.stringWidth("田");
	/**
	 * Line pitch for text: font height plus 2 pixels of spacing.
	 */
	public static final int wordHeight=sysFont.getHeight()+2;
	
	public static int SMALL_BUTTON_SITE=-1;
	/**
	 * 事件基本属性
	 */
	static Vector eventVector;

	
	int eventSta;
	
	int [] bigkuangxywh,caikuangxywh,caibuttonkuangxywh,	shijianbigkuangxywh,shijianbuttonkuangxywh,shijiantalkkuanglbxyw,gamemenucaikuangxywh,
	caismallkuangwh,qiankuangxy,renqikuangxy,timekuangxy,shijiantouxiangmbxy,maicaikuangxywh,shangchengkuangxywh;
	String[] shangchengString,cainame;
	int[] caiDanJia;
	/**
	 * Starting stock for each dish. It is drawn as "x 100" under 余量, one entry per row of cainame.
	 */
	static int[] caiNumArray={100,100,100,100};

	int [][]  twobuttonxyindex,maicaitwobuttonxyindex;
	//自己、款的x距离
	int  zijiangex,kuangjiangex,shangchengSelect;
	public Image OJian;
	int caitempnum,caitempqian;
	static int shijianSelect=0;
	static boolean baiFlag=false;
	static int caiSelect=0;
	static boolean maiCaiFlag=false;
	boolean buyRenqi;
	int renqiSelect;
	int[][] arrRenqi;
	
	boolean shangchengTiShi;
	private void drawShangCheng(Graphics g) {
		drawMap(g, false);drawTimeRenQian(g);
		//画背景的大框
		drawBigKuang(g, shangchengkuangxywh);
		// Centers three option rows vertically. Each row pitch is option height plus 12. For
		// example, with box height 300 and option height 40 the pitch is 52, so the first row sits
		// (300-156)/2 = 72 pixels below the box top.
		int iStartY= (shangchengkuangxywh[3]- (gamemenucaikuangxywh[3]+12)*3)/2+shangchengkuangxywh[1];
		//画按钮
		ButtonDrawer.addButtonArea((int) (screenWidth-40), (int) (screenHeight-40), 40, 40, GameState, 0);		
		ButtonDrawer.addButtonArea((int) (0), (int) (screenHeight-40), 40, 40, GameState, 1);
		if(buyRenqi){
			// Same centering, but over arrRenqi.length rows instead of three.
			iStartY=(shangchengkuangxywh[3]- (gamemenucaikuangxywh[3]+12)*arrRenqi.length)/2+shangchengkuangxywh[1];
			//画选项框
			for (int i = 0; i < arrRenqi.length; i++) {
				// 0 draws the highlighted style for the selected row, 1 draws the normal style.
				byte flag=(byte) (i==(renqiSelect)?0:1);
				drawCaiKuang(g, 40, iStartY+(gamemenucaikuangxywh[3]+12)*i, 160, 
						gamemenucaikuangxywh[3], flag);		
				//画字儿
				g.setColor(0xffffff);
				// Label reads price in coins, then popularity gained, taken from arrRenqi[i][0]
				// and arrRenqi[i][1].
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
	
	private void drawShiCai(Graphics g) {
		drawMap(g,false);
		// Touch areas are registered again on every paint of this screen.
		ButtonDrawer.addTouchArea((byte) 2, 217, 78, 100, 100);
		ButtonDrawer.addTouchArea((byte) 3, 371, 78, 100, 100);
		for (int i = 0; i < paintVector.size(); i++) {
			((Scene) paintVector.elementAt(i)).paint(g,mapScreenX,mapScreenY);
		}
		drawTimeRenQian(g);
		// The sprite is loaded on first paint only, then reused.
		if(shicaiUI==null)
			shicaiUI = new SpriteWrapper("/U_09");
		// The animation advances one step per paint, so its speed follows the repaint rate.
		shicaiUI.sprite.advance().draw(g, screenWidth/2, screenHeight/2);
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
			// Anchor 24 is TOP|RIGHT, so the number is right-aligned 8 pixels inside the small
			// box.
			g.drawString(String.valueOf(caiDanJia[i]), caikuangxywh[0]+kuangjiangex+caismallkuangwh[0]-8, caikuangxywh[1]+(caikuangxywh[3]+3)*i+(caismallkuangwh[1]- sysFont.getHeight())/2,24);
			//画余量
			g.drawString(String.valueOf("x "+caiNumArray[i]), caikuangxywh[0]+kuangjiangex +caismallkuangwh[0]-8, caikuangxywh[1]+(caikuangxywh[3]+3)*i+30+(caismallkuangwh[1]- sysFont.getHeight())/2,24);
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
		    int cai=30;
		    // Left and right triangles flank a 40-pixel number field that starts at the panel's
		    // center.
		    g.fillTriangle(x-20,y-10, x-20, y2+10, x-cai-8, (y+y2)/2);
		    x=maicaikuangxywh[0]+maicaikuangxywh[2]/2+40;
		    y=maicaikuangxywh[1]+50+2;
		    y2=y+ sysFont.getHeight()-4;
		    g.fillTriangle(x+20,y-10, x+20, y2+10, x+cai+8, (y+y2)/2);
			// Centers the quantity text inside that 40-pixel field.
			g.drawString(String.valueOf(caitempnum), maicaikuangxywh[0]+maicaikuangxywh[2]/2+(40- sysFont.stringWidth(String.valueOf(caitempnum)))/2, maicaikuangxywh[1]+50, 0);
			
			g.drawString("总价:", maicaikuangxywh[0]+maicaikuangxywh[2]/2-100, maicaikuangxywh[1]+50+40, 0);
			g.drawString(String.valueOf(caitempqian), maicaikuangxywh[0]+maicaikuangxywh[2]/2, maicaikuangxywh[1]+50+40, 0);
			//下面2键
			drawBotBut(g, maicaitwobuttonxyindex[1][0], maicaitwobuttonxyindex[1][1], maicaitwobuttonxyindex[1][2], 4);
			drawBotBut(g, maicaitwobuttonxyindex[0][0], maicaitwobuttonxyindex[0][1], maicaitwobuttonxyindex[0][2], 5);
		}else{
			//离开键
			drawBotBut(g,twobuttonxyindex[1][0], twobuttonxyindex[1][1], twobuttonxyindex[1][2],0);
			//菜单键
			drawBotBut(g,twobuttonxyindex[0][0], twobuttonxyindex[0][1], twobuttonxyindex[0][2],1);		
		}  
	}

	private void drawShiJian(Graphics g) {
		drawMap(g,baiFlag);
		for (int i = 0; i < paintVector.size(); i++) {
			((Scene) paintVector.elementAt(i)).paint(g,mapScreenX,mapScreenY);
		}
		
		for (int i = 0; i < eventVector.size(); i++) {
			Action action=(Action) eventVector.elementAt(i);
			// The icon is drawn only for actions with type 1, energy 1 and sprite energy 8. It is
			// placed 25 pixels left of and 50 pixels above the projected tile.
			if(action.type==1&&action.energy==1&&action.sprite.energy==8){
				int mapX=(action.target.posX+2)*16;
				int mapY=(action.target.posY+1)*16;
				// Isometric projection from tile pixels to screen. Tile (0,0) gives mapX=32,
				// mapY=16, so x=48 and y=-8 before the screen offset.
				int x=mapX+mapY+mapScreenX;
				int y=-(mapX-mapY)/2+mapScreenY;
				myDrawImage(g, action.source.branches, 0, 0, 20, 20, 0, x-25, y-50, 0);
			}
		}
		drawTimeRenQian(g);
		
		// Every state except 1 clears SMALL_BUTTON_SITE. In state 1 the option loop sets it for
		// each row, so the value from the last row remains.
		if(eventSta==0||eventSta==2||eventSta==3||eventSta==4){
			SMALL_BUTTON_SITE=-1;
		}
		if((eventSta==2||eventSta==3||eventSta==4)){
			// This sprite appears only in event 8 at stage 2 or event 13 at stage 0.
			if(baoandajia!=null&&((nowEvent.code==8&&nowEvent.stageIndex==2)||(nowEvent.code==13&&nowEvent.stageIndex==0))){
				int mapX=(myMap.startCol+2)*16+(myMap.startRow-1)*16;
				int mapY=-((myMap.startCol+2)*16-(myMap.startRow-1)*16)/2;
				baoandajia.paint(g, mapX+mapScreenX, mapY+mapScreenY, 0);
				baoandajia.advance();
			}
		}
		switch(eventSta){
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
				// The box grows with the line count and ends 8 pixels above the bottom edge. For 3
				// lines with wordHeight 14, h=72 and y=360-72-8=280.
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
				// In event "B3", when MenuItem.counts[5] is 0, the third option always uses style
				// 2, whatever the selection.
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

	private void drawSmallKuang(Graphics g, int x, int y, int w, int h) {
		// setColor ignores the high byte, so this is the RGB value 0xe3f0f7. It forms a 1-pixel
		// border.
		g.setColor(0xffe3f0f7);
		g.fillRoundRect(x, y, w, h,10,10);
		g.setColor(0x0e92ce);
		g.fillRoundRect(x+1, y+1, w-2, h-2, 10, 10);
	}
	
	private void drawTalkKuang(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x8b5602);
		g.fillRoundRect(x, y, w, h,12,12);
		g.setColor(0xfae6cc);
		g.fillRoundRect(x+2, y+2, w-4, h-4, 12, 12);	
		// The tail image overlaps the box's bottom edge by 5 pixels.
		myDrawImage(g, talkkuangjian, 0, 0, 42, 31, 0, x+67, y+h-5, 0);
	}
	private void drawTest2(Graphics g) {
	}

	//时间、人气、钱
	Image timedi,timetu,timenum,qiandi,qiantu;
	/**
	 * The clock starts at hour 10, minute 0, level 0.
	 */
	static int shiZhen=10,fenZhen=0,dengJi=0;
	static int renqi=0;
	public static int money=10000;
	/**
	 * One pair per level. Index 1 is the popularity target shown on the bar and in the
	 * "renqi:target" text.
	 */
	static int[][] guoGuanShuZhi={{300000,500},{500000,800},{800000,1000},{1000000,1200},{2000000,1500},
			{5000000,2000},{10000000,2400},{20000000,3000}};
	private void drawTimeRenQian(Graphics g) {
		// Resets any clip left by earlier drawing so the status panels are not cut off.
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(timedi,timekuangxy[0],timekuangxy[1],0);
		g.drawImage(timetu,timekuangxy[0],timekuangxy[1],0);
		// The hour wraps into 0 to 23, so 26 shows as 2.
		drawNum(g, shiZhen%24, timekuangxy[0]+33, timekuangxy[1]+2);
		myDrawImage(g,timenum,120,0,12,15, 0, timekuangxy[0]+33+24, timekuangxy[1]+2, 0);
		drawNum(g, fenZhen, timekuangxy[0]+33+34, timekuangxy[1]+2);
		//画人气面板
		g.drawImage(timedi,renqikuangxy[0],renqikuangxy[1],0);
		g.drawImage(renqitu,renqikuangxy[0],renqikuangxy[1]+2,0);
		myDrawImage(g, renqitiao, 0, 0,72, 11, 0, renqikuangxy[0]+20, renqikuangxy[1]+6, 0);
		// The bar fill is proportional to popularity over the level target. Popularity 250 against
		// 500 fills 36 of 72 pixels.
		myDrawImage(g, renqitiao, 0, 11,renqi*72/guoGuanShuZhi[dengJi][1], 11,0, renqikuangxy[0]+20, renqikuangxy[1]+6, 0);
		//画标记
		myDrawImage(g, OJian, 0, 0,43, 28, 0, renqikuangxy[0]+8, renqikuangxy[1]+34, 0);
		//画人气
		char []i =String.valueOf(renqi+":"+guoGuanShuZhi[dengJi][1]).toCharArray();
		for (int j = 0; j < i.length; j++) {
			// Character code minus 48 selects a 5-pixel cell in rqnum, so ':' (58) uses the cell
			// at offset 50. The text is right-aligned to end at x+87.
			myDrawImage(g, rqnum, (i[j]-48)*5, 0, 5, 9, 0, renqikuangxy[0]+87-(i.length-j)*5, renqikuangxy[1]+8, 0);
		}
		//画钱
		g.drawImage(qiandi,qiankuangxy[0],qiankuangxy[1],0);
		g.drawImage(qiantu,qiankuangxy[0]+3,qiankuangxy[1]+3,0);
		drawNum1(g, money, qiankuangxy[0]+3+128,qiankuangxy[1]+8);
	}
	
 
}
