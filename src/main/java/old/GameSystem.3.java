package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

public class GameSystem extends Canvas implements Runnable {
    public static int screenWidth = 640;
    public static int screenHeight = 360;





    public static int GameState;


    //开场动画：逐帧上移，移到顶端或按键时进入游戏
private void CGInput() {
        // The corner touch area is registered again on every call so the skip button stays active.
        ButtonDrawer.addTouchArea(screenWidth - 40, screenHeight - 40, 40, 40, GameState,
			0);
	// Scrolls 2 pixels per call, and the game starts once dY drops below 120.
	dY -= 2;
	if (dY < 120)
	    stGame();
	if (testKeyDown(524288) || ButtonDrawer.isSoftKeyTouched((byte) -1))
	    stGame();
    }

    private void RenJiaBiaoTongBu(Guest guest) {
        // Only the first staff entry whose code matches cursorX is updated. Nothing changes when
        // none matches.
        for (int i = 0; i < MenuItem.staffList.size(); i++) {
	    MenuItem menuitem = (MenuItem)MenuItem.staffList.elementAt(i);
	    if (menuitem.code == guest.cursorX) {
		menuitem.waitTime = guest.bodyIndex;
		break;
	    }
	}
    }

    


    private void beginInput() {
	if (isShow) {
	    if (testKeyDown(32768) || ButtonDrawer.isSoftKeyTouched((byte) -3)) {
		// The first confirm with pending entries in vecResign only sets resignTishi. The second
		// confirm goes on to the tidy prompt.
		if ((vecResign == null || vecResign.isEmpty()
		     || resignTishi)) {
		    isShow = false;
		    arrInfo = null;
		    // Gives a fresh five-slot array of zeros.
		    arrInfo = new int[5];
		    kaiguanTiShi = true;
		    msgChuLi("是否整理餐厅", screenWidth - 50);
		    msgButNum = 2;
		    resignTishi = false;
		    vecResign.removeAllElements();
		} else
		    resignTishi = true;
	    }
	} else if (kaiguanTiShi) {
	    // Declining clears kaiguanFlag. Accepting sets it and runs zhengLiAndKaiZhang right away.
	    if (testKeyDown(262144) || ButtonDrawer.isSoftKeyTouched((byte) -2)) {
		kaiguanTiShi = false;
		kaiguanFlag = false;
	    } else if (testKeyDown(524288) || ButtonDrawer.isSoftKeyTouched((byte) -1)) {
		kaiguanTiShi = false;
		kaiguanFlag = true;
		zhengLiAndKaiZhang();
	    }
	} else {
	    if (!yanshiFlag) {
		int i;
		//新手演示的这些步骤中菜单光标不能移动
		if (!firstTime && !xiaban) {
		    // During these tutorial steps the cursor is frozen. The confirm check below shows a
		    // hint unless the preselected item is chosen.
		    if (yanshiStep != 2 && yanshiStep != 5
			&& yanshiStep != 26 && yanshiStep != 43
			&& yanshiStep != 12 && yanshiStep != 16
			&& yanshiStep != 20 && yanshiStep != 23
			&& yanshiStep != 41) {
			i = 0;
			// While the restaurant is open, the cursor stops at 0 and moving up from 6 jumps
			// straight to 2. Items 3, 4 and 5 are skipped both ways.
			if (testKeyDown(2048) && gamebeginmenuSelect > i) {
			    gamebeginmenuSelect--;
			    if (gamebeginmenuSelect == 5)
				gamebeginmenuSelect = 2;
			}
			i = gamebeginmenuString.length;
			if (testKeyDown(4096)
			    && gamebeginmenuSelect < i - 1) {
			    gamebeginmenuSelect++;
			    if (gamebeginmenuSelect == 3)
				gamebeginmenuSelect = 6;
			}
		    }
		} else {
		    if (yanshiStep != 2 && yanshiStep != 5
			&& yanshiStep != 26 && yanshiStep != 43
			&& yanshiStep != 12 && yanshiStep != 16
			&& yanshiStep != 20 && yanshiStep != 23
			&& yanshiStep != 41) {
			i = 2;
			// When firstTime or xiaban is set, the cursor stops at 2, and key moves pass over
			// index 6.
			if (testKeyDown(2048) && gamebeginmenuSelect > i) {
			    gamebeginmenuSelect--;
			    if (gamebeginmenuSelect == 6)
				gamebeginmenuSelect = 5;
			}
			i = gamebeginmenuString.length;
			if ((testKeyDown(4096)
			     && gamebeginmenuSelect < i - 1)) {
			    gamebeginmenuSelect++;
			    if (gamebeginmenuSelect == 6)
				gamebeginmenuSelect = 5;
			}
		    }
		}
		// The single | means isMenuTouched is always evaluated, even when the key test is already
		// true.
		if (testKeyDown(32768)
		    | ButtonDrawer.isMenuTouched(firstTime || xiaban)) {
		    yanshismallStep = 0;
		    if (yanshiStep == 2 && gamebeginmenuSelect != 3)
			msgBox("请先购买家具", GameState, GameState, 1, true);
		    else if (yanshiStep == 5 && gamebeginmenuSelect != 2)
			msgBox("请雇佣人员", GameState, GameState, 1, true);
		    else if (yanshiStep == 26 && gamebeginmenuSelect != 5)
			msgBox("请营业", GameState, GameState, 1, true);
		    else if (yanshiStep == 12 && gamebeginmenuSelect != 1)
			msgBox("请升级菜品", GameState, GameState, 1, true);
		    else if (yanshiStep == 16 && gamebeginmenuSelect != 0)
			msgBox("请购买食材", GameState, GameState, 1, true);
		    else if (yanshiStep == 20 && gamebeginmenuSelect != 3)
			msgBox("请选择装饰", GameState, GameState, 1, true);
		    else if (yanshiStep == 23 && gamebeginmenuSelect != 4)
			msgBox("请选择出售", GameState, GameState, 1, true);
		    else {
			switch (gamebeginmenuSelect) {
			case 1: // '\001'
			    GameState = 41;
			    yanfaSelect = 0;
			    yanfaBegin = 0;
			    PageSelect = 0;
			    nowNum = 0;
			    nowYuan = 0;
			    yanfaLabel = 0;
			    break;

			case 2: // '\002'
			    GameState = 42;
			    yuangongSelect = 0;
			    yuangongBegin = 0;
			    PageSelect = 0;
			    nowNum = 0;
			    nowYuan = 0;
			    yuangongLabel = 0;
			    break;

			case 3: // '\003'
			    // Furniture can only be placed when the restaurant is not open.
			    if (!firstTime && !xiaban)
				break;
			    GameState = 43;
			    jiajuLabel = 0;
			    if (!MenuItem.staffs.isEmpty()) {
				MenuItem.firstItem = MenuItem.getItem(jiajuLabel, 0);
				jiajuSelect = 0;
			    }
			    break;

			case 4: // '\004'
			    if (!firstTime && !xiaban) {
				msgBox("没有家具", GameState, GameState, 1, true);
				break;
			    }
			    if (jiaJuVector.size() > 0) {
				// In tutorial step 23 the piece picked by chaijiaIndex is preselected. Otherwise
				// it starts at the first piece.
				if (yanshiStep == 23)
				    chaijiajuSelect = chaijiaIndex;
				else
				    chaijiajuSelect = 0;
				nowJiaJu = (Actor) jiaJuVector.elementAt(chaijiajuSelect);
				nowJiaJu.showGrid = true;
				if (dengJi > 1)
				    resetScreenXY(nowJiaJu);
				GameState = 44;
				yanshismallStep = 0;
			    }
			    break;

			case 5: // '\005'
			    // While open, this item only toggles kaiguanFlag. All the checks below apply only
			    // to opening from a closed state.
			    if (!firstTime && !xiaban)
                      kaiguanFlag=(!kaiguanFlag);
			    else if(MenuItem.stats[0]==0||MenuItem.stats[1]==0||MenuItem.stats[5]==0) {
				StringBuffer stringbuffer = new StringBuffer();
				if (MenuItem.stats[0] == 0) {
				    if (stringbuffer.length() != 0)
					stringbuffer.append(',');
				    stringbuffer.append("厨房");
				}
				if (MenuItem.stats[1] == 0) {
				    if (stringbuffer.length() != 0)
					stringbuffer.append(',');
				    stringbuffer.append("收银台");
				}
				if (MenuItem.stats[5] == 0) {
				    if (stringbuffer.length() != 0)
					stringbuffer.append(',');
				    stringbuffer.append("餐桌");
				}
				msgBox((new StringBuilder("缺少"))
				       .append(stringbuffer.toString()).toString(),
				       GameState, GameState, 1, true);
			    } else if ((MenuItem.counts[0]!=0 && MenuItem.counts[3]!=0
				      && ((MenuItem.counts[1]!=0) ||(chufangDengji>=3))
				      && ((MenuItem.counts[1]>=2) ||(chufangDengji>=5) ||(chufangDengji<=2))
	                && ((MenuItem.counts[1]>=3) || (chufangDengji!=5)) 
	                	&& (((MenuItem.counts[2]!=0) ) || (shouyinDengji>=3)) 
		                && ( (MenuItem.counts[2]>=2) ||(shouyinDengji>=5) || (shouyinDengji<=2) )
		     	       && ((MenuItem.counts[2]>=3) || (shouyinDengji !=5)))
			        		|| teachStage) {
			        	// Caps on counts[1]: 1 below chufangDengji 3, 2 at level 3, 3 above. Caps
			        	// on counts[2]: 1 below shouyinDengji 3, 2 at levels 3 and 4, 3 at level
			        	// 5. teachStage skips these caps too.
			        	if( (((MenuItem.counts[1]>1)&&(chufangDengji<3))
				    	||((MenuItem.counts[1]>2)&&(chufangDengji==3))
				    	||((MenuItem.counts[1]>3)&&(chufangDengji>3))
				    	||((MenuItem.counts[2]>1)&&(shouyinDengji<3))
				    	||((MenuItem.counts[2]>2)&&(shouyinDengji<5)&&(shouyinDengji>2))
				    	||((MenuItem.counts[2]>3)&&(shouyinDengji==5)))
				    	&& !teachStage) {
					//员工人数超过厨房或收银台等级的上限
					StringBuffer stringbuffer = new StringBuffer();				    
					if( (MenuItem.counts[1]>1)&&(chufangDengji<3))
					{
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此厨房最多雇佣" + "1" + "名厨师,现在" +MenuItem.counts[1] +"名");				
					}
					if( (MenuItem.counts[1]>2)&&(chufangDengji==3))
					{					    						
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此厨房最多雇佣" + "2" + "名厨师,现在" +MenuItem.counts[1] +"名");				
					}
					if( (MenuItem.counts[1]>3)&&(chufangDengji>3))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此厨房最多雇佣" + "3" + "名厨师,现在" +MenuItem.counts[1] +"名");				
					}
					if( (MenuItem.counts[2]>1)&&(shouyinDengji<3))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此收银台最多雇佣" + "1" + "名收银员,现在" +MenuItem.counts[2] +"名");				
					}
					if( (MenuItem.counts[2]>2)&&(shouyinDengji<5)&&(shouyinDengji>2))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此收银台最多雇佣" + "2" + "名收银员,现在" +MenuItem.counts[2] +"名");				
					}
					if( (MenuItem.counts[2]>3)&&(shouyinDengji==5))
					{					    
					    if (stringbuffer.length() != 0)stringbuffer.append(',');
					    stringbuffer.append("此收银台最多雇佣" + "3" + "名收银员,现在" +MenuItem.counts[2] +"名");				
					}			   
					msgBox(stringbuffer.toString(), GameState, GameState, 1, true);		        	
					}
			        else if(MenuItem.firstItem.category !=0 || MenuItem.firstItem.kind !=1)	{		    
			    		zhengLiAndKaiZhang();				
			    		if(yanshiStep==26)
			    		{
						    yanshiDelay=3;
						    yanshiFlag = false;
			    		}
                    			else if (yanshiStep == 7 || yanshiStep == 37) { 						
                                        yanshiStep = 37;
                                        huanowpage = 0;
                                        duihuaChuLi(yanshiString[yanshiStep],
                                                    yanshitalkxywh[2], yanshitalkxywh[3]);
                                        yanshiFlag = true;
                                        playerSay = false;
			    		}
			        }
				} 
				else {		
				    StringBuffer stringbuffer = new StringBuffer();
				    if(MenuItem.counts[0]==0)
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("服务员");				
				    }
				    if((MenuItem.counts[2]==0) && (shouyinDengji<3))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("1名收银员");				
				    }
				    if((MenuItem.counts[2]<2)  	&& (shouyinDengji<5) 	&& (shouyinDengji>2))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');				
					// Lists the shortfall, not the total. At shouyinDengji 4 with one cashier, it
					// adds 2-1 = 1.
					stringbuffer.append(""+(2-MenuItem.counts[2])+"收银员");				
				    }
				    if((MenuItem.counts[2]<3)  	&& 	(shouyinDengji==5))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');				
					stringbuffer.append(""+(3-MenuItem.counts[2])+"收银员");				
				    }			
	         
				    if(MenuItem.counts[3]==0)
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("接待员");				
				    }
				    if((MenuItem.counts[1]==0) && (chufangDengji<3))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append("1名厨师");				
				    }
				    if((MenuItem.counts[1]<2)  	&& (chufangDengji<5)	&& (chufangDengji>2))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append(""+(2-MenuItem.counts[1])+"名厨师");						
				    }
				    if((MenuItem.counts[1]<3)  	&& (chufangDengji==5))
				    {
					if (stringbuffer.length() != 0)stringbuffer.append(',');
					stringbuffer.append(""+(3-MenuItem.counts[1])+"名厨师");				
				    }
				    msgBox("缺少"+stringbuffer.toString(), GameState, GameState, 1, true);
				    }
			
			    break;
			case 6: // '\006'
			    // guoGuanShuZhi is indexed by dengJi, so dengJi must stay within 0..7. At level 0
			    // this shows the 300000 money and 500 popularity targets.
			    String info = (("本关目标|目标金钱："
					  + guoGuanShuZhi[dengJi][0])
				       + "|当前金钱：" + money) + "|目标人气："
				+ guoGuanShuZhi[dengJi][1]
				+ "|当前人气：" + renqi;
			    msgCenter = true;
			    msgBox(info, GameState, GameState, 1, true);
			    break;

			case 7: // '\007'
			    GameState = 104;
			    gameMenuSelect = 0;
			    clearKey();
			    break;

			case 0: // '\0'
			    GameState = 40;
			    caiSelect = 0;
			    break;
			}
		    }
		}
		// In tutorial steps 9 and 12 the back key only shows a hint. While closed it is ignored.
		if (testKeyDown(524288) || ButtonDrawer.isSoftKeyTouched((byte) -1)) {
		    if (yanshiStep == 9)
			msgBox("请升级菜品", GameState, GameState, 1, true);
		    else if (yanshiStep == 12)
			msgBox("请购买食材", GameState, GameState, 1, true);
		    else if (firstTime || xiaban)
			;
		    else
			GameState = 3;
		}
		// Furniture and guests are updated before paintPaiXu. Events, new guests and time run only
		// while open.
		for (i = 0; i < jiaJuVector.size(); i++) {
		    Actor actor = (Actor) jiaJuVector.elementAt(i);
		    actor.update();
		}

		for (i = 0; i < peopleVector.size(); i++) {
		    Guest guest = (Guest) peopleVector.elementAt(i);
		    guest.update();
		}

		paintPaiXu(false);
		if (!firstTime && !xiaban) {
		    eventLogic();
		    creatGuKe();
		    timeLogic();
		    caiYanFa();
		}
	    } else {
		// Each confirm or touch shows the next page. When huanowpage reaches huapage, the tutorial
		// moves on.
		if (testKeyDown(32768) || ButtonDrawer.isScreenTouched(0)) {
		    if (yanshiStep == 0) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 1;
			    duihuaChuLi(yanshiString[1], yanshitalkxywh[2],
					yanshitalkxywh[3]);
			    playerSay = false;
			}
		    } else if (yanshiStep == 1) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 2;
			    // Clearing yanshiFlag hands input back to the menu with the expected item already
			    // selected.
			    yanshiFlag = false;
			    gamebeginmenuSelect = 3;
			    playerSay = false;
			    msgBox("选择饭店装饰，点击确认键进入。", GameState, GameState, 1,
				   true);
			}
		    } else if (yanshiStep == 3) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 4;
			    duihuaChuLi(yanshiString[4], yanshitalkxywh[2],
					yanshitalkxywh[3]);
			    playerSay = false;
			}
		    } else if (yanshiStep == 4) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 5;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 2;
			    playerSay = false;
			}
		    } else if (yanshiStep == 6) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep = 7;
			    yanshiDelay = 20;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 5;
			    playerSay = false;
			}
		    } else if (yanshiStep == 19) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 3;
			    msgBox("选择饭店装饰按钮，点击确认键进入。", GameState, GameState, 1,
				   true);
			}
		    } else if (yanshiStep == 21) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			    yanshiFlag = true;
			    playerSay = false;
			}
		    } else if (yanshiStep == 22) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 4;
			    playerSay = false;
			}
		    } else if (yanshiStep == 24) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			    yanshiFlag = true;
			    playerSay = false;
			}
		    } else if (yanshiStep == 25) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 5;
			    playerSay = false;
			    msgBox("选择营业，点击确认键。", GameState, GameState, 1,
				   true);
			}
		    } else if (yanshiStep == 39) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			    yanshiFlag = true;
			    playerSay = true;
			}
		    } else if (yanshiStep == 40) {
			huanowpage++;
			if (huanowpage >= huapage) {
			    huanowpage = 0;
			    yanshiStep++;
			    yanshismallStep = 0;
			    yanshiFlag = false;
			    gamebeginmenuSelect = 4;
			    playerSay = false;
			    msgBox("选择出售，点击确认键。", GameState, GameState, 1,
				   true);
			}
		    }
		}
	    }
	}
    }
public static final void brushScreen(int color, Graphics g) {
	g.setClip(0, 0, screenWidth, screenHeight);
	g.setColor(color);
	g.fillRect(0, 0, screenWidth, screenHeight);
    }
    //四个字节按高位在前拼成整数
    private int byteToInt(byte[] bs) {
        int i = 0;
        for (int j = 0; j < 3; j++) {
            i += bs[j];
            if (bs[j] < 0)
                i += 256;
            i *= 256;
        }

        i += bs[3];
        if (bs[3] < 0)
            i += 256;
        return i;
    }

    /**
     * Holds Actor objects, and beginInput casts them as such.
     */
    static Vector jiaJuVector;//所有家具
    /**
     * Holds Guest objects, and beginInput casts them as such.
     */
    static Vector peopleVector;//所有顾客
    static int jiajuLabel = 0;
    static int yuangongBegin = 0;
    static int gamebeginmenuSelect = 0;
    public static boolean teachStage=false; //是否为教学关卡
    
    static int chufangDengji = 0;           //厨房等级
    static int shouyinDengji = 0;           //收银等级
    static int yuangongSelect;
    static int msgButNum = 0;
    public static int money = 10000; //游戏资金
    static int renqi = 0; //游戏人气
    static int dengJi = 0; //游戏等级
    /**
     * One row per level: {target money, target popularity}.
     */
    static int guoGuanShuZhi[][] = { {300000, 500}, {500000, 800},
            {800000, 1000}, {1000000, 1200}, {2000000, 1500},
            {5000000, 2000}, {10000000, 2400},{20000000,3000}};
    static boolean yanshiFlag = false;    //新手演示的标记



	static int yanfaBegin = 0;
	static int yanfaSelect;
	
    static int PageSelect = 0;
    static int caiSelect = 0;           //菜品被选中的项目


    static int gameMenuSelect = 0;

    int[] arrInfo;
    int jiajuSelect;          //家具选择
    Actor nowJiaJu;    //选中家具
    int nowNum;
    int nowYuan;
    int yanshiDelay;
    int yanshitalkxywh[];
    boolean playerSay;
    int chaijiajuSelect;      //拆家具选择
    int yuangongLabel;
    int chaijiaIndex;
    boolean msgCenter;
    String gamebeginmenuString[];
    boolean kaiguanFlag;
    boolean firstTime;
    boolean xiaban;
    int yanfaLabel;
    int huapage;
    int huanowpage;
    boolean kaiguanTiShi;
    boolean isShow; 
    Vector vecResign;
    boolean resignTishi;
    int yanshiStep;
    int yanshismallStep;
    String yanshiString[];
    Player p1;
    int dY;
}
