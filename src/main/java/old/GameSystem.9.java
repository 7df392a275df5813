package old;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable {
	public static GameMIDlet midlet;
	
	static Vector peopleVector; // 地图上的人
	static Vector jiaJuVector; // 地图上的家具
	static int renqi = 0;
	static Vector eventVector; // 事件队列
	static Vector eventdeadVector;
	static Vector eventtempVector;
	static Vector noactpeopleVector;
	static Guest dengZuoDaKuan;

	
	static int saveSelect;

	public static int screenWidth = 640;
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final int wordHeight = sysFont.getHeight() + 2;
	public static final int wordWidth = sysFont.stringWidth("田");

	// FPS 每秒帧数
	public static int FPS = 15;

	// 键状态
	private static int Key_State = 0;
	private static int Key_DownState = 0;
	private static int Key_UpState = 0;
	private static int Cur_KeyState = 0;
	private static int Cur_KeyDownState = 0;
	private static int Cur_KeyUpState = 0;

	// 游戏流程framework
	public static int GameState;
	public static int GameStateBack = 101;

	static Random random = new Random();
 
	public int mainmenuSelect;

	static int gameMenuSelect = 0;
	static int msgButNum = 0;

	static boolean qianupFlag = false;
	static int qianupnum = 0;
	static int qianupDelay = 10;
	static int[] caiNumArray = {100, 100, 100, 100};
	public static int money = 10000;
	public static boolean isShuangBei = false;

	int[] arrInfo;
	GameMap myMap;

	int helpIndex;
	String Stringhelp;
	
	String[] help;
	int helpy;
	int helpEnd;

	int loadBackState;

	boolean exitflag;
	
	String[] gameMenuString;

	Vector duihuaVector;
	Vector yanshiduihuaVector;
	int duihuakuangHeight;
	int huapage;
	int huanowpage;
	int hang;

	public boolean gotoMenuFlag;

	/**
	 * Wraps text to the box width less 20. A line breaks before it would pass the width less one
	 * wide character. '|' forces a break and is dropped.
	 */
	private void duihuaChuLi(String source,int kuangWidth) {
		
		int duihuakuangWidth = kuangWidth - 20;
		int len = 0;
		
		duihuaVector = null;
		hang = 0;
		duihuaVector = new Vector();
		duihuaVector.removeAllElements();
		StringBuffer dd = new StringBuffer();
		
		for(int i = 0;i<source.length(); i++){
			len = wordWidth;
			if((sysFont.stringWidth(dd.toString())) <= (duihuakuangWidth-len)&&source.charAt(i)!='|'){
				dd.append(source.charAt(i));
			}else{
				duihuaVector.addElement(dd.toString());
				dd.delete(0, dd.toString().length());
				if(source.charAt(i)!='|')
					dd.append(source.charAt(i));
			}
		}
		duihuaVector.addElement(dd.toString());
		// Box height is lines times wordHeight plus 30, e.g. 3 lines at 14 give 72.
		duihuakuangHeight = duihuaVector.size()*wordHeight+30;
	}
	
	/**
	 * Same wrapping for paged text; hanghang must be at least wordHeight or hang is 0 and the
	 * division throws.
	 */
	private void duihuaChuLi(String source,int kuangWidth, int hanghang) {
		
		int duihuakuangWidth = kuangWidth - 10;
		int len = 0;
		yanshiduihuaVector = null;
		hang = 0;
		yanshiduihuaVector = new Vector();
		yanshiduihuaVector.removeAllElements();
		StringBuffer dd = new StringBuffer();
		
		for(int i = 0;i<source.length(); i++){
			len = wordWidth;
			if((sysFont.stringWidth(dd.toString())) <= (duihuakuangWidth-len)&&source.charAt(i)!='|'){
				dd.append(source.charAt(i));
			}else{
				yanshiduihuaVector.addElement(dd.toString());
				dd.delete(0, dd.toString().length());
				if(source.charAt(i)!='|')
					dd.append(source.charAt(i));
			}
		}
		yanshiduihuaVector.addElement(dd.toString());
		hang = hanghang/wordHeight;
		// Rounds up, e.g. 7 lines at 3 per page give 3 pages, 6 lines give 2.
		huapage = yanshiduihuaVector.size()/hang + 1;
		if(yanshiduihuaVector.size()%hang==0)huapage--;
		huanowpage = 0;
		
	}

	/**
	 * An action with energy 2 is finished. Finished actions are removed only after the pass so
	 * indexes do not shift mid-loop. Follow-up actions wait in eventtempVector and join the queue
	 * on the next tick.
	 */
	private void eventLogic(){
		Action action;
		Action action1;
		
		for (int i = 0; i < eventVector.size(); i++) {
			action = (Action) eventVector.elementAt(i);
			eventlogic(action);
			if(action.energy==2)eventdeadVector.addElement(action);
		}		
		for (int i = 0; i < eventdeadVector.size(); i++) {
			action = (Action) eventdeadVector.elementAt(i);
			for (int j = 0; j < eventVector.size(); j++) {
				action1 = (Action) eventVector.elementAt(j);
				if(action.equals(action1)){
					eventVector.removeElement(action1);
					break;
				}
			}			
		}		
		eventdeadVector.removeAllElements();
		for (int i = 0; i < eventtempVector.size(); i++) {
			eventVector.addElement(eventtempVector.elementAt(i));			
		}		
		eventtempVector.removeAllElements();
	}
	
	/**
	 * energy means 0 waiting to start, 1 in progress, 2 done; actions already done are skipped.
	 */
	private void eventlogic(Action action){
		Guest people;
		Actor jiaju;
		
		if(action.energy == 2)return;
		switch(action.type){
		case 0:
			if(action.energy == 0){
				for (int j = 0; j < jiaJuVector.size(); j++) {
					jiaju = (Actor) jiaJuVector.elementAt(j);
					// A seat is tried only on ticks where limit is a multiple of 8. The table
					// needs kind 5, slot 0, no seated guests and count at least the group size.
					if(0 == action.limit%8&&jiaju.kind==5&&0==jiaju.slot&&0==jiaju.seatedGuests.size()&&jiaju.count>=action.items.size()){
					
						action.target = jiaju;
						action.target.seatedGuests = action.items;
						for(int f =0;f<action.items.size();f++){
							people = (Guest)action.items.elementAt(f);
							people.place(jiaju.posX, jiaju.posY, 0);
							action.target.guestSlots[f] = people;
						}
						
						Action ack = new Action(1,action.target);
						ack.limit = 100;
						eventtempVector.addElement(ack);
						action.energy = 2;
						action.sprite.showingFood=false;
						dengZuoDaKuan = null;
						break;
					}
				}
				// The group gives up once limit falls below zero.
				action.limit--;
				if(action.limit<0){
					action.energy = 2;
					action.sprite.showingFood=false;
					dengZuoDaKuan = null;
				}
			}
			break;
			
		case 1:
			if(action.energy == 0){
				action.limit--;
				if(action.limit<0){
					// maxEnergy starting at 15 makes the warning show only on the first failing
					// tick; after 16 failing ticks the table is cleared.
					if(MenuItem.counts[0]<5&&action.maxEnergy==15){
						msgBox("服务生太少",GameState,GameState,0,false);
						action.target.showEffect = true;
						action.target.effectFrame = 3; 
					}
					action.maxEnergy--;
					if(action.maxEnergy<0){
						action.target.showEffect = false;
						action.energy = 2;
						action.target.seatedGuests.removeAllElements();
						for(int f =0;f<action.target.guestSlots.length;f++){
							action.target.guestSlots[f] = null;
						}
					}
					break;
				}

				for (int i = 0; i < peopleVector.size(); i++) {
					people = (Guest) peopleVector.elementAt(i);
					
					if(people.kind == 0&&people.task==0){
						
						action.sprite = people;
						// Math.abs of a remainder gives 0 to size-1, so the lists must not be
						// empty.
						action.source = (CaiData) CaiData.all.elementAt(Math.abs(random.nextInt() % CaiData.all
								.size()));
						
						int size = action.target.cells.size();
						int ran = Math.abs(random.nextInt() % size);
						Cell c = (Cell) action.target.cells.elementAt(ran);
						// Only one neighbouring cell is tried; it is not checked for blocking
						// again.
						if(myMap.isBlocked(c.x, c.y)){
							c = (Cell) action.target.cells.elementAt(((ran+1) % size));
						}
						people.goTo(c, 1);
						action.energy = 1;
						break;
					}
				}
			}
			else if(action.energy == 1){
				if(action.sprite.task==0){
					// The order reaches the first kind 0 actor only if the waiter actually reached
					// the chosen cell; otherwise the table is cleared.
					if(action.sprite.posX == action.sprite.destination.x &&action.sprite.posY == action.sprite.destination.y){
						action.energy = 2;
						for (int j = 0; j < jiaJuVector.size(); j++) {
							jiaju = (Actor) jiaJuVector.elementAt(j);
							if(jiaju.kind==0){
								
								Action ack = new Action(2,action.target,action.source,jiaju);

								eventtempVector.addElement(ack);
								break;
							}
						}
					}
					else{
						action.target.seatedGuests.removeAllElements();
						for(int f =0;f<action.target.guestSlots.length;f++){
							action.target.guestSlots[f] = null;
						}
						action.energy = 2;
					}
				}
			}
			break;
		case 2:
			if(action.energy == 0){
				if(action.destination.pose==1){
					// checkCaiLiao gives "ok" or text that is shown before "食材不足".
					String checkcai = checkCaiLiao(action.source,action.target.seatedGuests.size());
					
					
					if(checkcai.equals("ok")){
						for (int i = 0; i < caiNumArray.length; i++) {
							// Stock drops by pieces times group size, e.g. pieces {2,0,1,0} for 3
							// guests takes 6, 0, 3 and 0.
							caiNumArray[i]= caiNumArray[i] - action.source.pieces[i]*action.target.seatedGuests.size();
						}
						
						// Cooking lasts 12 ticks, then the dish is handed on as a type 3 action.
						action.limit = 12;
						
						action.destination.pose = 2;
						action.energy = 1;
						// facing rotates among the seated cooks.
						action.destination.facing++;
						if(action.destination.facing >= action.destination.seatedGuests.size()){
							action.destination.facing = 0;
						}
						break;
					}
					else{
						if(action.maxEnergy==15){
							action.target.showEffect = true;
							action.target.effectFrame = 3; 
							if(!checkcai.equals("ok")){
								msgBox(checkcai+"食材不足",GameState,GameState,0,false);
							}
						}
						action.maxEnergy--;
						if(action.maxEnergy<0){
							action.target.showEffect = false;
							action.energy = 2;
							action.target.seatedGuests.removeAllElements();
							for(int f =0;f<action.target.guestSlots.length;f++){
								action.target.guestSlots[f] = null;
							}
						}
						break;
					}
				}
				else if(action.destination.pose==0){
					if(action.maxEnergy==15){
						action.target.showEffect = true;
						action.target.effectFrame = 3; 
						msgBox("缺少厨师",GameState,GameState,0,false);
					}
					action.maxEnergy--;
					if(action.maxEnergy<0){
						action.target.showEffect = false;
						action.energy = 2;
						action.target.seatedGuests.removeAllElements();
						for(int f =0;f<action.target.guestSlots.length;f++){
							action.target.guestSlots[f] = null;
						}
					}
				}
			}
			else if(action.energy == 1){
				action.limit--;
				if(action.limit<0){
					action.destination.pose = 3;
					action.energy = 2;

					Action ack = new Action(3,action.target,action.source,action.destination);

					eventtempVector.addElement(ack);
				}
			}
			
			break;
		case 3:
			if(action.energy == 0){
				for (int i = 0; i < peopleVector.size(); i++) {
					people = (Guest) peopleVector.elementAt(i);
					
					if(people.kind == 0&&people.task==0){						
						action.sprite = people;
						action.sprite.table = action.target;
						action.sprite.counter = action.destination;

						int size = action.destination.cells.size();
						int ran = Math.abs(random.nextInt() % size);
						people.goTo((Cell) action.destination.cells.elementAt(ran), 7);
						action.energy = 1;
						break;
					}
				}
			}
			else if(action.energy == 1){
				if(action.sprite.task==0){
					action.energy = 2;
					action.target.slot = 1;
					action.target.showEffect = true;
					action.target.effectFrame = 0;

					Action ack = new Action(action.target,action.source);
					// Eating lasts FPS*3 ticks, 45 at 15 FPS. count gives 20 more ticks, 65 in
					// all, before the slow-cashier warning starts.
					ack.limit = FPS*3;
					ack.count = ack.limit+20;
					eventtempVector.addElement(ack);
				}
			}
			break;
		case 4:
			if(action.energy == 0){
				action.limit--;
				if(action.limit<0){
					action.target.showEffect = false;
					action.target.slot = 2;
					for (int j = 0; j < jiaJuVector.size(); j++) {
						jiaju = (Actor) jiaJuVector.elementAt(j);
						if(jiaju.kind==1){
							// A cashier actor takes the bill only while it has staff and state2 is
							// 1; state2 is 2 during a payment.
							if(jiaju.seatedGuests.size()>0&&jiaju.state2==1){
								Action ack = new Action(action.target.seatedGuests,action.source,jiaju);
								eventtempVector.addElement(ack);
								Action ack1 = new Action(5,action.target);
								// Clearing the table takes FPS*5 ticks, 75 at 15 FPS.
								ack1.limit = FPS*5;
								eventtempVector.addElement(ack1);
								action.target.seatedGuests.removeAllElements();
								for(int f =0;f<action.target.guestSlots.length;f++){
									action.target.guestSlots[f] = null;
								}
								action.energy = 2;
								break;
							}
							else if(jiaju.seatedGuests.size()==0){
								if(action.maxEnergy==15){
									msgBox("缺少收银员",GameState,GameState,0,false);
									action.target.showEffect = true;
									action.target.effectFrame = 3; 
								}
								action.maxEnergy--;
								if(action.maxEnergy<0){
									action.target.showEffect = false;
									Action ack1 = new Action(5,action.target);
									ack1.limit = FPS*5;
									eventtempVector.addElement(ack1);
									action.target.seatedGuests.removeAllElements();
									for(int f =0;f<action.target.guestSlots.length;f++){
										action.target.guestSlots[f] = null;
									}
									action.energy = 2;
								}
							}
						}
					}
					action.count--;
					if(action.count<0){
						if(action.maxEnergy==15){
							msgBox("收银员收费太慢",GameState,GameState,0,false);
							action.target.showEffect = true;
							action.target.effectFrame = 3; 
						}
						action.maxEnergy--;
						if(action.maxEnergy<0){
							action.target.showEffect = false;
							action.energy = 2;
							action.target.seatedGuests.removeAllElements();
							for(int f =0;f<action.target.guestSlots.length;f++){
								action.target.guestSlots[f] = null;
							}
							Action ack1 = new Action(5,action.target);
							ack1.limit = FPS*5;
							eventtempVector.addElement(ack1);
						}
					}
				}
			}
			break;
		case 5:
			if(action.energy == 0){

				for (int i = 0; i < peopleVector.size(); i++) {
					people = (Guest) peopleVector.elementAt(i);
					
					if(people.kind == 0&&people.task==0){
						action.sprite = people;
						action.sprite.table = action.target;
						int size = action.target.cells.size();
						int ran = Math.abs(random.nextInt() % size);
						Cell c = (Cell) action.target.cells.elementAt(ran);
						if(myMap.isBlocked(c.x, c.y)){
							c = (Cell) action.target.cells.elementAt(((ran+1) % size));
						}
						people.goTo(c, 10);
						action.energy = 1;
						break;
					}
				}
			}
			else if(action.energy == 1){
				if(action.sprite.task==0){
					action.energy = 2;
				}
			}
			break;
		case 6:
			if(action.energy == 0){
				// Payment wait is 100 ticks minus the waitTime of the cashier whose turn it is;
				// facing then moves on so cashiers take turns.
				action.limit = 100 - ((Guest)action.path.seatedGuests.elementAt(action.path.facing)).waitTime;
				action.path.state2 = 2;
				action.path.path = action.items;
				int ran = Math.abs(random.nextInt() % action.path.path.size());
				Guest g = (Guest) action.path.path.elementAt(ran);
				action.path.sprite = g;
			
				action.path.showEffect = true;
				action.path.effectFrame = 1; 
				action.energy = 1;
				action.path.facing++;
				if(action.path.facing >= action.path.seatedGuests.size()){
					action.path.facing = 0;
				}
			}
			else if(action.energy == 1){
				// The floating amount appears when 15 ticks remain, then the money is added once
				// the count passes zero.
				if(action.limit==15){
					qianupFlag = true;
					qianupnum = action.source.percentA*action.items.size();
					qianupDelay = 10;
				}
				action.limit--;
				if(action.limit<0){
					// Example: percentA 30 and 4 guests add 120, or 240 when doubled; arrInfo[2]
					// always records the undoubled 120.
					if(isShuangBei)
						money = money + action.source.percentA*action.items.size()*2;
					else
						money = money + action.source.percentA*action.items.size();
					arrInfo[2] = arrInfo[2] + action.source.percentA*action.items.size();
					qianupFlag = false;
					qianupnum = 0;
					renqi++;
					action.path.path = null;
					action.path.state2 = 1;
					action.path.showEffect = false;
					action.energy = 2;
				}
			}
			break;
		case 7:
			if (action.energy == 0 && action.sprite.task == 0) {
				Action ack = new Action(8,action.sprite);
				ack.limit  = action.limit;
				// This goes straight into eventVector, so it is handled later in the same pass.
				// One wander is queued per idle tick until count falls below zero.
				eventVector.addElement(ack);
				action.count--;
				if(action.count<0){
					action.energy = 2;
				}
			}
			break;
		case 8:
			if(action.energy == 0){
				// x ranges 0 to cols-4 and y ranges 3 to rows-1; e.g. 20 columns give x 0 to 16.
				// cols and rows must exceed 3.
				int x = Math.abs(random.nextInt() % (myMap.cols-3));
				int y = Math.abs(random.nextInt() % (myMap.rows-3)) + 3;
				// A blocked target ends the wander without moving.
				if (!myMap.isBlocked(x,y)) {
					Cell c = new Cell(x, y);
					c.index = 1;
					action.sprite.goTo(c,10);
					action.energy = 1;
				}
				else
					action.energy = 2;
			}
			else if(action.energy == 1&&action.sprite.task==0){
				action.energy = 2;
			}
			break;
		}
	}

	private void exitInput() {
		if (testKeyDown(262144)||ButtonDrawer.isPressed((byte) -2)) {
			midlet.quitApp();
			exitflag = true;
		}
		if (testKeyDown(524288)||ButtonDrawer.isPressed((byte) -1)) {
			GameState = 101;
		}
	}



	/**
	 * Every kind 0 actor gets all kind 1 people and every kind 1 actor gets all kind 2 people.
	 * They leave peopleVector so they are never picked as free staff.
	 */
	private void fenPeiGongZuo(){// 分配工作
		
		Guest passenger;
		Actor jiaju;
		Vector psVector= new Vector();
		Vector bPsVector= new Vector();
		for (int i = 0; i < peopleVector.size(); i++) {
			passenger = (Guest) peopleVector.elementAt(i);
			if(passenger.kind==1)
				psVector.addElement(passenger);
			else if(passenger.kind==2){
				bPsVector.addElement(passenger);
			}
		}
		for (int i = 0; i < jiaJuVector.size(); i++) {
			jiaju = (Actor) jiaJuVector.elementAt(i);
			if (jiaju.kind==0){
				for(int m =0;m<psVector.size();m++){
					jiaju.seatedGuests.addElement(psVector.elementAt(m));
					noactpeopleVector.addElement(psVector.elementAt(m));
					peopleVector.removeElement(psVector.elementAt(m));
				}
				// pose 1 marks the actor as staffed; pose 0 makes orders report a missing cook.
				if(psVector.size()>0)jiaju.pose = 1;
			}
			else if (jiaju.kind==1){
				for(int m =0;m<bPsVector.size();m++){
					jiaju.seatedGuests.addElement(bPsVector.elementAt(m));
					noactpeopleVector.addElement(bPsVector.elementAt(m));
					peopleVector.removeElement(bPsVector.elementAt(m));
				}
				if(bPsVector.size()>0)jiaju.state2 = 1;
			}
		}
	}


	private void gamemenuInput() {
		if (testKeyDown(2048)) {
			if (gameMenuSelect > 0)
				gameMenuSelect--;
		}
		if (testKeyDown(4096)) {
			if (gameMenuSelect < gameMenuString.length-1)
				gameMenuSelect++;
		}	
		if (testKeyDown(32768)||testKeyDown(262144)||ButtonDrawer.isPressed((byte) -2)||ButtonDrawer.isIndexPressed(gameMenuSelect)) {
			switch (gameMenuSelect) {
			case 0: // 返回游戏
				GameState = 3;
				gameMenuSelect = 0;
				break;
			case 1: // 保存游戏
				loadDang(false);
				GameState = 46;
				saveSelect = 0;
				break;
			case 2: // 读取游戏
				loadDang(false);
				GameState = 47;
				loadBackState= 104;
				saveSelect = 0;
				break;
			case 3: // 游戏帮助
				if (help != null)
					help = null;
				
				// A "%" line counts 25 pixels and any other line wordHeight+1, giving the scroll
				// end.
				help = breakWord(Stringhelp, screenWidth - wordHeight*2);

				helpEnd = 0;
				for (int i = 0; i < help.length; i++) {
					if(help[i].equals("%"))
						helpEnd = helpEnd + 25;
					else{
						helpEnd = helpEnd+ wordHeight + 1;
					}
				}
				helpIndex = 0;
				helpy = 50;

				GameState = 106;
				GameStateBack = 104;
				break;

			case 4: // 游戏设置
				GameState = 102;
				GameStateBack = 104;
				break;			
			case 5: // 菜单
				// Needs two confirms: the first shows the question, the second clears the game and
				// returns to the main menu.
				if(gotoMenuFlag){

					CaiData.clearItems();
					CaiData.releaseIcons();
					clearGame();
					GameState = 101;
					mainmenuimageInit();
					mainmenuSelect = 0;	
					gotoMenuFlag = false;
				}
				else{
					gotoMenuFlag = true;
					msgChuLi("是否退回到主菜单？",screenWidth-30);
					msgButNum = 2;
				}
				break;
			}
		}
		if (testKeyDown(524288)||ButtonDrawer.isPressed((byte) -1)) {
			// Back first cancels a pending confirm and only then leaves the menu.
			if(gotoMenuFlag){
				
				gotoMenuFlag = false;
			}
			else{
				GameState = 3;
			}
		}

	}

	
	public static Image getImage(String name) {
		Image i = null;
		try {
			// 从程序的压缩包中得到图片
			i = Image.createImage(name);
		} catch (IOException e) {
			 // A missing image becomes a 1x1 black image, so callers never get null.
			 i = Image . createImage (1, 1) ;
			 Graphics g = i.getGraphics();
			 g.setColor (0x000000) ;
			 g.setClip (0 , 0 , 1 , 1);
			 g.fillRect (0 , 0 , 1 , 1);
		}
		return i;
	}

	/**
	 * Called once per frame. Down and up edges are cleared so each press or release is seen in one
	 * frame only.
	 */
	private static final void getKey() {
		Cur_KeyDownState = Key_DownState;
		Cur_KeyUpState = Key_UpState;
		Cur_KeyState = Key_State;
		Key_DownState = 0;
		Key_UpState = 0;
	}

	/**
	 * Adds per percent, rounding the part down, e.g. 200 and 15 give 230.
	 */
	public static int getPercent(int num,int per){
		return (num*per/100+num);
	}
	
	public static int getRandom(int num){
		int temp = random.nextInt();
		if(temp<0){
			temp = -temp;
		}
		return temp%num;
	}
}
