package old;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

// Main game canvas: state cleanup, drawing of menus, help, shop and loading screens,
// key input handling, and the stage and purchase flow.
public class GameSystem extends Canvas implements Runnable {
	public static int GameState;
	static Image X2;
	static Guest dengZuoDaKuan;
	static Vector eventVector;
	static Vector eventdeadVector;
	static Vector eventtempVector;
	public static PathFinder heAI;
	public static GameSystem instance;
	static Vector jiaJuVector;
	public static GameMIDlet midlet;
	static Vector noactpeopleVector;
	public static int payType;
	static Vector peopleVector;
	static SpriteAnimator star_act;
	static Image upnum;
	public static int screenWidth=640,screenHeight=360;
	public static final Font sysFont = Font.getFont( Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final int wordHeight = sysFont.getHeight()+2;
	/**
	 * Width of one CJK glyph; drawShop uses it twice to right-align the two-glyph label.
	 */
	public static final int wordWidth = sysFont.stringWidth("田");
	private static int Key_State=0,Key_DownState=0,Key_UpState=0;
	public static int handSetType=2;
	public static int GameStateBack = 101;
	public static boolean music = false;
	static int guanSelect=0;
	static int gamebeginmenuSelect=0;
	static boolean allCanSelect=false;
	public static boolean	teachStage=false;
	static int gameMenuSelect =0;
	public static boolean isjifei =false;
	public static boolean endjifei =false;
	static int qianupnum=0;
	static int qianupDelay=10;
	static int caiNumArray[] = {100,100,100,100};
	public static int money = 10000;
	static int renqi=0;
	static int dengJi=0;
	static boolean yanshiFlag=false;
	static int loadGauge =0;
	public static boolean isShuangBei=false;
	Image Jianpan_1;
	Image Jianpan_2;
	String[] about;
	SpriteAnimator djiantou;
	Image gamemenu;
	String[] help;
	boolean isJiHuoFlag;
	Image leftAndRightImg;
	GameLogic lg;
	SpriteAnimator ljiantou;
	int loadId;
	Image[] loadWaiter;
	Image mainmenubeijing,mainmenuzi;
	TileMap myMap;
	Image renqitiao;
	Image renqitu;
	SpriteAnimator rjiantou;
	boolean stageNameFlag;
	Image timenum;
	Image uizi;
	SpriteAnimator ujiantou;
	Image upAndDownImg;
	Vector vecChushi,vecFuwuy,vecJiedai,vecOther,vecShouyiny;
	long testTime = 0;
	public int mainmenuSelect;
	int helpy;
	int helpEnd ,arrowFrame;
	int gamemenuH;
	boolean firstTime;
	boolean xiaban;
	int[] stageMoney;
	int renqikuangxy[], qiankuangxy[];
	String[] gameMenuString;
	String[] shopMenuString;
	int gamemenukuangxywh[], gamemenucaikuangxywh[];
	Vector paintVector;
	boolean isShow;
	public boolean gotoMenuFlag;
	int stage;
	int yanshiStep;
	Player p1;
	int loadType;
	int pauseLastState;
	public int jifeiIndex;
	boolean loadOK;
	LoadThread  myLoadThread;
	public boolean isJifeiRun = false;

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
	 * Same teardown as cleaData, then back to the main menu with its images reloaded.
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

	public void drawAbout(Graphics g){
		drawBigKuang(g,gamemenukuangxywh);
		g.setColor(0xffffff);
		g.drawString("关于我们", screenWidth/2, 4, Graphics.HCENTER|Graphics.TOP);
		for (int i = 0; i < about.length; i++) {
			g.drawString(about[i], 8, wordHeight+8+(wordHeight+1)*i, 0);
		}
		ButtonDrawer.draw(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		g.drawString("返回", screenWidth-4, screenHeight-2, Graphics.RIGHT|Graphics.BOTTOM);
	}

	public void drawGameOver(Graphics g){

	}

	public void drawHelp(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		// The clip is one ninth of uizi's height, and the image is lifted by six ninths, so only
		// the seventh strip shows. With a height of 270 that is rows 180..210.
		g.setClip(0, 2, screenWidth, uizi.getHeight()/9);
		g.drawImage(uizi, screenWidth/2, 2-uizi.getHeight()*6/9, Graphics.HCENTER
				| Graphics.TOP);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);


		int tempy = helpy;
		g.setClip(0, 50, screenWidth, screenHeight-80);

		ButtonDrawer.draw(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		ButtonDrawer.draw((byte)0, screenWidth/2-9,  uizi.getHeight()/9,18, 18);
		ButtonDrawer.draw((byte)1, screenWidth/2-9,  screenHeight-20,18, 18);

		// "%" lines draw the next frame of the menu image, "@" switches the rest to centred text
		int _wdith=0,index=0;
		for (int i = 0; i < help.length; i++) {
			if(help[i].equals("%")){
				// Lines outside the visible band are skipped but still advance tempy and _wdith,
				// so the lines below keep their places.
				if(tempy<=10 || tempy >=screenHeight){
					tempy+=gamemenuH+1;
					_wdith++;
					continue;
				}
				g.clipRect(screenWidth/2-12, tempy, gamemenuH, gamemenuH);
				// Each "%" line shifts the strip left by one more gamemenuH, so it shows the next
				// frame.
				g.drawImage(gamemenu, screenWidth/2-12-gamemenuH*_wdith, tempy, 0);
				g.setClip(0, 50, screenWidth, screenHeight-80);
				_wdith++;
				tempy+=gamemenuH+1;
			}else if(help[i].equals("@")){
				index=1;
				continue;
			}else {
				if(tempy<=10 || tempy >=screenHeight){
					tempy+=wordHeight+1;
					continue;
				}
				if(index==1){
					g.drawString(help[i], screenWidth/2, tempy, Graphics.HCENTER|Graphics.TOP);
				}else{
					g.drawString(help[i], 20, tempy, Graphics.LEFT|Graphics.TOP);
				}
				tempy+=wordHeight+1;
			}

		}
		g.setClip(0, 0, screenWidth, screenHeight);
		if (helpy <50) {
			ujiantou.paint(g, screenWidth/2-9, 5 + uizi.getHeight()/9, 0);
			ujiantou.advance();
		}

		// The down arrow shows while helpInput still allows scrolling down.
		if (helpy >screenHeight - 30 - helpEnd) {
			djiantou.paint(g, screenWidth/2-9, screenHeight-20, 0);
			djiantou.advance();
		}

		g.drawString("返回", screenWidth-4, screenHeight-2, Graphics.RIGHT|Graphics.BOTTOM);
	}

	public void drawJianpan(Graphics g){
		g.setClip(460, 220, 66, 66);
		// The image sits 66 px above the clip, so only its second 66 px cell shows.
		g.drawImage(Jianpan_2, 460, 154, 0);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(Jianpan_1, 30, 180, 0);
		ButtonDrawer.draw((byte) 0, 75, 170, 66, 66);
		ButtonDrawer.draw((byte) 1, 72, 276, 66, 66);
		ButtonDrawer.draw((byte) 2, 24, 224, 66, 66);
		ButtonDrawer.draw((byte) 3, 130, 223, 66, 66);
		ButtonDrawer.draw((byte) 4, 454, 215, 78, 78);
		ButtonDrawer.draw((byte) 5, 463, 137, 50, 50);
	}

	public void drawLoading(Graphics g) {
		brushScreen(0x000000, g);
		g.setClip(0,0,screenWidth,screenHeight);
		
		g.drawImage(loadWaiter[0], screenWidth/2-loadWaiter[0].getWidth()/2,screenHeight/3*2+20-loadWaiter[0].getHeight()-5, 0);
		
		// The bar is cropped to loadGauge percent of its width. With gauge 50 and a width of 200,
		// 100 px show.
		myDrawImage(g, loadWaiter[1], 0, 0, loadWaiter[1].getWidth()*loadGauge/100, loadWaiter[1].getHeight(), 0, screenWidth/2-loadWaiter[0].getWidth()/2,screenHeight/3*2+20-loadWaiter[0].getHeight()-5, 0);
		
		g.setColor(0xffffff);
		// The text is capped at 100% even if the gauge goes past it.
		g.drawString(((loadGauge < 100) ?loadGauge+ "%" : "100%"), screenWidth/2, screenHeight/3*2+20,Graphics.HCENTER|Graphics.TOP);
	}
	
	public void drawMainmenu(Graphics g) {
		ButtonDrawer.draw(248, 307, 145, 51, GameState, 2);
		ButtonDrawer.draw((byte) 2, 187, 300, 60, 60);
		ButtonDrawer.draw((byte) 3, 394, 300, 60, 60);
		g.drawImage(mainmenubeijing, 0, 0, 0);
		// mainmenuzi holds one 39 px row per menu entry. Selection 2 reads from y 78.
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

	public void drawMoneyUP(Graphics g) {
		int uix = qiankuangxy[0] + 3 + 88;
		int uiy = qiankuangxy[1] + 30;
		char[] c = String.valueOf(qianupnum).toCharArray();
		// The popup is right-aligned: the digits end 20 px left of uix and the small glyph sits
		// just before them. qianupDelay shifts every part by the same amount, so they move as one.
		myDrawImage(g, upnum, 80, 0, 8, 10, 0, uix - (c.length + 1) * 8 - 1, qianupDelay + (uiy - 10), 0);
		for (int i = 0; i < c.length; i++) {
			// Each digit takes its 12 px cell at digit*12. A 7 reads from x 84.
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

	public void drawNumber(Graphics g, int n, int x, int y) {
		char[] c = String.valueOf(n).toCharArray();
		for (int i = 0; i < c.length; i++) {
			myDrawImage(g, upnum, (c[i] - '0') * 12, 0, 12, 15, 0, x + i * 12 + 3, y, 0);
		}
	}

	public void drawShop(Graphics g){
		ButtonDrawer.draw(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		ButtonDrawer.draw(0, screenHeight-40, 40, 40, GameState, 1);
		drawBigKuang(g, gamemenukuangxywh);
		for(int i=0;i< shopMenuString.length;i++){
			// Row y is offset by (h+12)*i, so skipping entry 0 leaves its slot empty and keeps row
			// positions fixed.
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

	public void drawSound(Graphics g){
		ButtonDrawer.draw(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		ButtonDrawer.draw(0, screenHeight-40, 40, 40, GameState, 1);
		brushScreen(0, g);
		g.setColor(0xffffff);
		g.drawString("是否开启音乐", screenWidth/2, screenHeight/2, 33);
		g.drawString("是",2,screenHeight-2,36);
		g.drawString("否", screenWidth-2,screenHeight-2,40);
	}

	// Plays the star animation until it reaches the given frame; returns true once it is there
	public boolean drawStar(Graphics g, int x, int y, int mode, int endFrame) {
		boolean done = true;
		// Once the animation is at or past endFrame, nothing is drawn and true is returned.
		if (star_act.frameIndex < endFrame) {
			star_act.paint(g, x, y, mode);
			star_act.advance();
			if (star_act.frameIndex != endFrame) {
				done = false;
			}
		}
		return done;
	}

	public void gameOverInput(){

	}

	/**
	 * An unknown type gives 0. initRenVector must have run first, or the lists are null.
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

	public void guanInput(){
		// Moving wraps over 0..7 and is then capped at the highest unlocked stage. With stage=2,
		// left from 0 gives 7 and then 2; right from 2 gives 3 and then 2. Right only wraps to 0
		// once stage is 7.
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
		// The non-short-circuit | makes both the key test and the button test run every tick.
		if((testKeyDown(262144)|ButtonDrawer.isPressed((byte)-2))&&gotoMenuFlag){
			GameState=101;
			releaseGuanImage();
			mainmenuimageInit();
			gotoMenuFlag=false;
			ButtonDrawer.enabled=false;
		}
		// Play is only possible on an unlocked stage. Every stage starts with that stage's money
		// and zero renqi.
		if((testKeyDown(32768)|ButtonDrawer.isPressed())&&guanSelect<=stage) {
			stage=(guanSelect==stage?guanSelect:stage);
			dengJi=guanSelect;
			renqi=0;
			money=stageMoney[dengJi];
			allCanSelect=true;
			firstTime=true;
			teachStage=false;
			// The first stage starts its sequence at step 0; any other stage starts at step 37.
			yanshiStep=guanSelect==0?0:37;
			yanshiFlag=false;
			xiaban=true;
			isShow = false;
			mainmenubeijing=null;
			mainmenuzi=null;
			
			gamebeginmenuSelect=2;
			// The state and loading images are set up before the load thread starts, so
			// drawLoading never sees a null loadWaiter.
			GameState=2010;
			initLoadingImg();
			loadType=0;
			loadId=0;
			loadOK=false;
			myLoadThread=new LoadThread(this);
			myLoadThread.start();
		}
		// arrowFrame cycles 1..5 and then 0, six ticks in all. The stage name shows once it first
		// reaches 5 after a selection change.
		arrowFrame=++arrowFrame<=5?arrowFrame:0;
 		if(arrowFrame==5&&!stageNameFlag){
 			stageNameFlag=true;
		}
	}

	public void helpInput() {
		// helpy moves in steps of 10. Down stops once it reaches screenHeight-30-helpEnd; up stops
		// above 40, so helpy never goes past 50.
		if (helpy >screenHeight-30-helpEnd&& (testKeyKeep(4096)||ButtonDrawer.isPressed((byte)1))) {
			helpy-=10;
		}
		if (helpy <=40 && (testKeyKeep(2048)||ButtonDrawer.isPressed((byte)0))) {
			helpy+=10;
		}
		
		if(testKeyDown(524288)||testKeyDown(32768)||ButtonDrawer.isPressed((byte)-1)){
			GameState=GameStateBack;
		
			// help is dropped on exit, so drawHelp must not run again until help is reloaded.
			help=null;
		}
	}

	@Override
	public void hideNotify() {
		// While a payment is running, hiding the canvas neither stops music nor pauses.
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

	public final void iniGameState(int state, GameMIDlet midlet, int reserved) {
		testTime = System.currentTimeMillis();
		handSetType = 0;
		lg = new GameLogic();
		// instance and midlet are set before init() and the thread start, so both can rely on
		// them.
		GameState = state;
		GameSystem.midlet = midlet;
		instance = this;
		init();
		new Thread(this).start();
	}

	public void initLoadingImg() {
		if (loadWaiter != null) {
			loadWaiter = null;
		}
		loadWaiter = new Image[2];
		for (int i = 0; i < 2; i++) {
			// This reads /loading_01.png into slot 0, the frame, and /loading_02.png into slot 1,
			// the fill.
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
		for (int i = 0; i < MenuItem.staffList.size(); i++) {
			MenuItem item = (MenuItem) MenuItem.staffList.elementAt(i);
			switch (item.jobType) {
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
			// Any jobType outside 0..3 goes to vecOther.
			default:
				vecOther.addElement(item);
				break;
			}
		}
	}

	public void jifei(int num){
		jifeiIndex = num;
	}

	public void jifeiFail(){
		// showNotify runs first so the screen resumes before the result is applied.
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

	public void jifeiSuccesss(){
		showNotify();

		switch (payType)  {
			// Activation adds money and goes to state 3. Every other success also writes slot 3,
			// the fourth save point the message names.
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
			// drawMoneyUP shows the X2 mark while this flag is set.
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
			// A negative balance is reset to 0 before the bonus, so a debt does not eat into it.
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


		// Key_DownState latches a press until it is read, so a press and release between two ticks
		// still counts. Key_State holds the key only while it is down.
		Key_DownState|= key; // 按键按下时，对映在Key_DownState中的位置为1
		Key_State |= key; // 将对应位设置为1		
	}

	@Override
	protected final void keyReleased(int keyCode) {
		int key = keyExchange(keyCode);
		// Key_UpState latches the release on its own. Only Key_State is cleared here, so a press
		// not yet read stays in Key_DownState.
		Key_UpState|=key;
		// 按键弹起时，将Key_State中对应的位设置为0
		Key_State &= ~key;

	}
}
