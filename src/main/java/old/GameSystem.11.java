package old;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class GameSystem extends Canvas implements Runnable{
	public static GameMIDlet midlet;
	public static int screenWidth=640;//屏幕宽度
    public static int screenHeight=360;//屏幕高度
    /**
     * sysFont must already be set when this static field initialises, since static fields
     * initialise in textual order.
     */
    public static final int wordHeight=GameSystem.sysFont.getHeight()+2;

    public static int handSetType=2;//手机类型
    
    public static int GameState;
    public static int GameStateBack=101;//返回时的游戏状态
    public int GameStateNext=3;//加载完成后进入的游戏状态
    
    public static int dituscrX=0,dituscrY=0;//地图当前屏幕的坐标
    public static boolean music=false;
    public static int SMALL_BUTTON_SITE=-1;
    
    static int jiajuLabel=0;
    static boolean baiFlag=false;//安置家具的标记  true >>正在安置  false>>不在安置
    
	boolean exitflag;//true:退出程序    false:返回上一状态
	static int saveSelect;//选择的存档序号
	int[] arrInfo;
	int loadBackState;//读档界面返回的游戏状态
	int loadId;
	int loadType;
	boolean loadOK;//加载是否完成
	LoadThread myLoadThread;//加载线程
	boolean[] havedang;//各存档是否存在
	
	public static AiSystem heAI;//ai寻路系统
	//家居系统
	GameMap myMap;//地图对象
	static Vector jiaJuVector;//存放已摆放的家具
	Furniture nowJiaJu;//当前摆放的家具
	int nowJiaJuCellx,nowJiaJuCelly;//当前摆放家具的起始地图坐标
	int nowJiaJuMianXiang;//当前摆放家具的面向：2 或 3
	//与菜单有关的变量
	int jiajuSelect;//选择家具序号
	
	int mapScreenX;//当前地图的绘制坐标
	int mapScreenY;//当前地图的绘制坐标
	
	public static int money=10000;//金币数
	static int renqi=0;
	static int dengJi=0;//等级
	
	static boolean yanshiFlag=false;//是否显示演示对话
	int huapage;//总共多少句话 用来判断播放完毕
	int huanowpage;//当前播放到第几句话
	
	Image leftAndRightImg;
	Image upAndDownImg;
	boolean movieFlag;
	int yanshiStep;//演示动画阶段
	int yanshismallStep;//演示动画阶段小步骤
	
	//演示对话框位置尺寸
	int []yanshitalkxywh;
	int []shijianbigkuangxywh;
	
	String[] yanshiString;//演示对话内容
    String[] strLabel;//家具类别
    public int[]tiaoCount;//条数 0: 得到成就的条数  1：得到打折券的条数
    public int[]tiaoNum;//对应需要的条数
    boolean maiLe;
    boolean isDaZhe;
    int maxDengJi;//最高等级
    
    int chaijiaIndex;//拆家具序号 
      
     Image worldmap;//世界地图背景图片
     Image arrow;//箭头图片
     int arrowFrame;//动箭头
     boolean stageNameFlag;//关卡名位置标记
   
    
    private void newGame(){//新游戏 
    	try{
    		leftAndRightImg=null;
    		upAndDownImg=null;
    		leftAndRightImg=javax.microedition.lcdui.Image.createImage("/dilr.png");
    		upAndDownImg=javax.microedition.lcdui.Image.createImage("/diud.png");
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    	movieFlag=false;
		
		myMap=new GameMap();
		// The level is appended as plain digits: dengJi 0 loads "map_wall_01", dengJi 9 loads
		// "map_wall_010".
		myMap.load("map_wall_0"+String.valueOf(dengJi+1));
		// heAI is rebuilt over each new map, so it must follow the load above.
		heAI=new AiSystem(myMap);

    	//地图初始坐标
        dituscrY=0;
        dituscrX=(screenWidth-myMap.getPixelWidth())/2;
        mapScreenX=dituscrX; //地图绘制
        mapScreenY=dituscrY+myMap.getPixelHeight()/2;
    	this.myWait(100);
    	//家居参量
    	if(Dish.all==null)Dish.loadItems();
    	this.myWait(100);
    	Actor.loadBundle();//物品组信息
    	this.myWait(100);
    	Actor.loadItems(dengJi);//加载及初始化商品信息
    	arrInfo = new int[5];
    	
    }
	
	boolean playerSay;//对话框内容是否播放完毕 true：播放完 false：没播放完
    
  //...........自定义函数............//
	//按键码转换为内部按键值
	private static final int keyExchange(int translatekey) {
		// Every path below overwrites this start value. Negative codes are negated first, so -5
		// and 5 map alike.
		int resultKey = 0x00000800;
		if (translatekey < 0) translatekey = -translatekey;
	    switch(translatekey){
	    case 35:	//#
	    resultKey = 0x00020000;
	    break;
	    
	    case 42:	//* 旋转键
	    resultKey = 0x00010000;
	    break;
	   
	    case 53:	//5 确认键
	    resultKey = 0x00008000;
	    break;
	    
	    case 50://2  上方向键
	    resultKey = 0x00000800;
	    break;
	    case 56://8 下方向键
	    resultKey = 0x00001000;
	    break;
	    case 52://4  左方向键
	    resultKey = 0x00002000;
	    break;
	    case 54://6  右方向键 
	    resultKey = 0x00004000;
	    break;
	    default:
	    if (translatekey >= 48 && translatekey <= 57) {//其余数字键
	      // Remaining digits map to low bits: '0' (48) gives 1<<1, '9' (57) gives 1<<10, below the
	      // 0x800 used for up.
	      resultKey = 1<<(translatekey-47);
	    }
	    else{
	    // Codes that are not digits depend on handSetType; types 0 and 2 share one table, and any
	    // code without an entry yields 0.
	    switch (handSetType) {
	      case 0:
	      case 2:
	        switch (translatekey) {
	          case 5:	resultKey = 0x00008000; break;
	          case 6:	resultKey = 0x00040000; break; // 左选择
	          case 7:	resultKey = 0x00080000; break; // 右选择
	          case 1:	resultKey = 0x00000800; break;
	          case 2:	resultKey = 0x00001000; break;
	          case 3:	resultKey = 0x00002000; break;
	          case 4:	resultKey = 0x00004000; break;
	          default:	resultKey = 0; break;
	        }
	        break;
	      case 1:
	        switch (translatekey) {
	          case 20:	resultKey = 0x00008000; break;
	          case 21:	resultKey = 0x00040000; break; // 左选择
	          case 22:	resultKey = 0x00080000; break; // 右选择
	          case 1:	resultKey = 0x00000800; break;
	          case 6:	resultKey = 0x00001000; break;
	          case 2:	resultKey = 0x00002000; break;
	          case 5:	resultKey = 0x00004000; break;
	          default:	resultKey = 0; break;
	        }
	        break;
	      case 3:
	        switch (translatekey) {
	          case 5:	resultKey = 0x00008000; break;
	          case 21:	resultKey = 0x00040000; break; // 左选择
	          case 22:	resultKey = 0x00080000; break; // 右选择
	          case 1:	resultKey = 0x00000800; break;
	          case 2:	resultKey = 0x00001000; break;
	          case 3:	resultKey = 0x00002000; break;
	          case 4:	resultKey = 0x00004000; break;
	          default:	resultKey = 0; break;
	        }
	        break;
	       default:
	        resultKey = 0;
	        break;
	    }
	    }
	    }
	    
	    return resultKey;
	}
    
    //家具操作
    private void jiaJuInput(){
		if(yanshiStep==2){//实习期 
			if(yanshismallStep==0){//说请先购买一张桌子
				msgBox("\u8bf7\u5148\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				yanshismallStep=1;//进入购买桌子步骤
			}
		}
		else if(yanshiStep==20){//营业过程中讲话
			if(yanshismallStep==0){
				msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				yanshismallStep=1;//进入购买桌子步骤
			}
		}
		
		if(yanshiFlag){//展示说话页
			//按下确定键 翻到下一句
			if(testKeyDown(0x8000)  || KeyInput.isKeyPressed(0)){
				huanowpage++;
				if(huanowpage>=huapage){
					huanowpage=0;
					yanshiFlag=false;//不再提示对话
				}
			}
		}
		else if(baiFlag){
		  	//安置时上键限制
		  	if((testKeyKeep(0x00000800)||KeyInput.isButtonTouched((byte)0))&&nowJiaJuCelly>4){
		    	nowJiaJuCelly--;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX)<screenWidth*1/4&&dituscrX<=-80){
	        		dituscrX+=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY)<screenHeight*1/4&&dituscrY<=-8){
	        		dituscrY+=(8);        		
	        	}
		    }
			//安置时左键限制
		    if((testKeyKeep(0x00002000)||KeyInput.isButtonTouched((byte)2))&&nowJiaJuCellx>1){
		    	nowJiaJuCellx--;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX)<screenWidth*1/4&&dituscrX<=-80){
	        		dituscrX+=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY+nowJiaJu.getHeightPixels()>screenHeight*3/4&&dituscrY>=screenHeight-myMap.getPixelHeight()+8)){
	        		dituscrY-=(8);
	        	}
		    }
		    //安置时下键限制
		    if((testKeyKeep(0x00001000)||KeyInput.isButtonTouched((byte)1))&&nowJiaJuCelly<myMap.rows-nowJiaJu.height-1){
		    	nowJiaJuCelly++;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX+nowJiaJu.getWidthPixels())>screenWidth*3/4&&dituscrX>=screenWidth-myMap.getPixelWidth()+80){
	        		dituscrX-=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY+nowJiaJu.getHeightPixels())>screenHeight*3/4&&dituscrY>=screenHeight-myMap.getPixelHeight()+8){
	        		dituscrY-=(8);        		
	        	}
		    }
		    //安置时右键限制
		    if((testKeyKeep(0x00004000)||KeyInput.isButtonTouched((byte)3))&&nowJiaJuCellx<myMap.rows-nowJiaJu.width-3){
		    	nowJiaJuCellx++;
		    	nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);//坐标，面向不变
	        	//屏幕跟随	        	
	        	if((nowJiaJu.getDrawX()+mapScreenX+nowJiaJu.getWidthPixels())>screenWidth*3/4&&dituscrX>=screenWidth-myMap.getPixelWidth()+80){
	        		dituscrX-=(16);
	        	}
	        	if((nowJiaJu.getDrawY()+mapScreenY)<screenHeight*1/4&&dituscrY<=-8){
	        		dituscrY+=(8);        		
	        	}
		    }

        	 //家具旋转处理,餐桌不能旋转
        	 if(((testKeyDown(0x00010000))||KeyInput.isButtonTouched((byte)5))&&nowJiaJu.kind!=5){
    	           	if(nowJiaJuMianXiang==2){
    	           		nowJiaJuMianXiang=3;
    	           		nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
    	           	}
    	           	else{
    	           		nowJiaJuMianXiang=2;
    	           		nowJiaJu.setPosition(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
    	           	}
        	 }
		  
		  nowJiaJu.update();
		  // mapScreenX/Y must be refreshed after dituscrX/Y change; the follow checks above read
		  // the previous frame's values.
		  this.mapScreenX=dituscrX; //地图绘制
          this.mapScreenY=(dituscrY+myMap.getPixelHeight()/2);
			  //>>摆放当前道具 
			  if(((testKeyDown(0x00008000))||KeyInput.isButtonTouched((byte)4))){
			      if(nowJiaJu.canPlace(myMap)){
	                 nowJiaJu.showGrid=false;
	                 this.chaijiaIndex=this.insert(jiaJuVector,nowJiaJu);
	            	 nowJiaJu=null;//道具置无效
	       		     baiFlag=false;//切换回非摆放模式
					 Actor.roomOwned[Actor.currentFurniture.category]++;//当前家具大类数量加
					 // Cost and popularity come from Actor.currentFurniture, not nowJiaJu; this
					 // holds because the buying branch, the only place that changes
					 // currentFurniture, is skipped while baiFlag is true.
					 money-=Actor.currentFurniture.price;
					 // Integer division: price 7000 gives 14000/10000 = 1, while any price below
					 // 5000 gives 0.
					 renqi+=Actor.currentFurniture.price*2/10000;//2倍价格/10000
					 if(yanshiStep >45){
					 	 msgBox("\u8d2d\u4e70"+Actor.currentFurniture.name+"\uff0c\u83b7\u5f97\u4eba\u6c14"+Actor.currentFurniture.price*2/10000+"\u3002", GameState, GameState, 1, true);
					 }
					
					 if(yanshiStep==2){
						 if(yanshismallStep==1&&Actor.roomOwned[5]==1){//买了一张桌子
						 	msgBox("\u518d\u8d2d\u4e70\u4e00\u4e2a\u53a8\u623f", GameState, GameState, 1, true);
							yanshismallStep=2;
						}
						else if(yanshismallStep==2&&Actor.roomOwned[0]==1){//厨房
							msgBox("\u6700\u540e\u8d2d\u4e70\u4e00\u4e2a\u6536\u94f6\u53f0", GameState, GameState, 1, true);
							yanshismallStep=3;
						}
						else if(yanshismallStep==3&&Actor.roomOwned[1]==1&&yanshiStep==2){//收银台
							// The last tutorial purchase moves to state 39 here; the back key in
							// step 2 never does, it only replays dialogue 2 while a piece is still
							// missing.
							GameState=39;
							yanshiStep=3;
							//显示编号为3的内容
							duihuaChuLi(yanshiString[3], yanshitalkxywh[2], yanshitalkxywh[3]);
				    		yanshiFlag=true;//显示摆放后对话内容
						}
					}
					else if(yanshiStep==20){
						GameState=39;
						// Step 20 always moves to step 21, so yanshiString must hold at least 22
						// entries.
						yanshiStep=yanshiStep+1;
						playerSay=false;
			    		int dialogX=shijianbigkuangxywh[2]- wordHeight*2;
						duihuaChuLi(yanshiString[yanshiStep], dialogX,yanshitalkxywh[3]);
						yanshiFlag=true;//显示摆放后对话内容
					}
			      }
	              else{
	                msgBox("\u4e0d\u80fd\u6446\u653e\u533a\u57df", GameState, GameState, 1, true);
	              }			          
			  }
			  if(testKeyDown(0x00080000)||KeyInput.isButtonTouched((byte)-1)){//取消摆放模式
	       		nowJiaJu=null;//道具置无效
	       		baiFlag=false;//切换回非摆放模式
			  }
			  paintJiaPaiXu();
	  }

	  //购买界面
	  else{  //>>移动选择家具所在列表
	// SMALL_BUTTON_SITE starts at -1, so on the first frame this resyncs to jiajuLabel and selects
	// that label's first item; it also resyncs whenever the two differ, unless
	// isKeyPressed(jiajuLabel) holds.
	if(!(KeyInput.isKeyPressed(jiajuLabel)||(SMALL_BUTTON_SITE == jiajuLabel))){//切换小标签了  
		SMALL_BUTTON_SITE=jiajuLabel;
		jiajuSelect = 0;
		Actor.currentFurniture=Actor.getItem(jiajuLabel,jiajuSelect);
	}
	
	if (testKeyDown(0x00000800)){
		jiajuLabel=((--jiajuLabel)<0)?strLabel.length-1:jiajuLabel;
		jiajuSelect = 0;
		Actor.currentFurniture=Actor.getItem(jiajuLabel,jiajuSelect);
	}
	if (testKeyDown(0x00001000)){
		jiajuLabel=((++jiajuLabel)%strLabel.length);
		jiajuSelect = 0;
		Actor.currentFurniture=Actor.getItem(jiajuLabel,jiajuSelect);
	}

	if ((testKeyDown(0x00002000)||KeyInput.isButtonTouched((byte)2))&&jiajuSelect > 0){
		jiajuSelect--;
		Actor.currentFurniture=Actor.getItem(jiajuLabel,jiajuSelect);
	}
	
	if ((testKeyDown(0x00004000)||KeyInput.isButtonTouched((byte)3))&&jiajuSelect < (Actor.countItems(jiajuLabel) - 1)){
		jiajuSelect++;
		Actor.currentFurniture=Actor.getItem(jiajuLabel,jiajuSelect);
	}
	
	  //>>切换到摆放模式(如果金钱足够并且不超出最大购买量)
	  if (testKeyDown(0x00008000)||KeyInput.isButtonTouched((byte)4)){	
		  if(Actor.currentFurniture==null){
			  return;
		  }
		  //实习期买桌子,不能买其他东西
		  if(yanshiStep==2&&yanshismallStep==1&&Actor.currentFurniture.category!=5){
		  	msgBox("\u8bf7\u5148\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
		  }
		  else if(yanshiStep==2&&yanshismallStep==2&&Actor.currentFurniture.category!=0){
			msgBox("\u518d\u8d2d\u4e70\u4e00\u4e2a\u53a8\u623f", GameState, GameState, 1, true);
		  }
		  else if(yanshiStep==2&&yanshismallStep==3&&Actor.currentFurniture.category!=1){
			msgBox("\u6700\u540e\u8d2d\u4e70\u4e00\u4e2a\u6536\u94f6\u53f0", GameState, GameState, 1, true);
		  }

		  //营业过程中,到购买界面不能买其他的
		  else if(yanshiStep==20&&yanshismallStep==1&&Actor.currentFurniture.category!=5){
		  	msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
		  }
		  //买桌子阶段,不能买2人桌子以上
		  else if(yanshiStep==2&&yanshismallStep==1&&Actor.currentFurniture.subKind>2){
			msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e702\u4eba\u684c", GameState, GameState, 1, true);
		  }
		  //买厨房阶段只能买一级厨房
		  else if(yanshiStep==2&&yanshismallStep==2&&Actor.currentFurniture.kind!=0){
			msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e70\u4e00\u7ea7\u53a8\u623f", GameState, GameState, 1, true);
		  }
		  //最后买收银台只能买一级收银台
		  else if(yanshiStep==2&&yanshismallStep==3&&Actor.currentFurniture.kind!=0){
			msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e70\u4e00\u7ea7\u6536\u94f6\u53f0", GameState, GameState, 1, true);
		  }
		  
		  else if (money < Actor.currentFurniture.price){
	        	msgBox("\u91d1\u5e01\u4e0d\u591f", GameState, GameState, 1, true);
	      }
	      else if (Actor.roomOwned[Actor.currentFurniture.category] < Actor.maxStats[Actor.currentFurniture.category]){
	    	baiFlag=true;//切换到摆放模式    
	    	
    		// Blocks are refreshed from the already placed pieces before the new piece exists, so
    		// it is not counted against itself.
    		this.myMap.updateBlocksWithMargin(this.jiaJuVector);
    		//初始化位置 
			nowJiaJu=new Furniture(Actor.currentFurniture.category,Actor.currentFurniture.kind,Actor.currentFurniture.subKind);

			// New pieces start near the right edge (cols - 3 - width) with facing 2, and the view
			// is re-centred; a 960-pixel map on a 640 screen gives dituscrX = -160.
			this.nowJiaJuCellx=myMap.cols-3-Actor.currentFurniture.width;
			this.nowJiaJuCelly=myMap.startRow+myMap.extentY;
			
			nowJiaJu.setPosition(this.nowJiaJuCellx, this.nowJiaJuCelly, 2);
			nowJiaJu.showGrid=true;  
			nowJiaJuMianXiang=2;
			 
			dituscrY=0;
			dituscrX=(screenWidth-myMap.getPixelWidth())/2;
			
	        this.mapScreenX=dituscrX; //地图绘制
	        this.mapScreenY=(dituscrY+myMap.getPixelHeight()/2);
	        
	        if(nowJiaJu.kind!=5){
	        	msgBox("\u53cb\u60c5\u63d0\u793a\uff1a\u70b9\u51fb\u65cb\u8f6c\u952e\u53ef\u4ee5\u65cb\u8f6c\u5bb6\u5177(\u9664\u9910\u684c)", GameState, GameState, 1, true);
	        }
	      }
	      else{
           	msgBox("\u5355\u4e00\u5bb6\u5177\uff0c\u4e0d\u80fd\u8d2d\u4e70\u4e8c\u4e2a\u4ee5\u4e0a", GameState, GameState, 1, true);
	      }
	  }
	  
	  //>>返回
	  if (testKeyDown(0x00080000)||KeyInput.isButtonTouched((byte)-1)){
		  if(yanshiStep==2){
			  //厨房、收银台、桌子都买了才能退出
			  if(!(Actor.roomOwned[0] ==1 && Actor.roomOwned[1]==1&&Actor.roomOwned[5]>0)){
			  	duihuaChuLi(yanshiString[2], yanshitalkxywh[2], yanshitalkxywh[3]);
	    		yanshiFlag=true;
			  }
			  
		  }
		  else if(yanshiStep==20){
			 msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
		  }
		  else{
		  	GameState=39;
	      }
	  }
	}
}
	private void jinduChuLi(){
		if(loadOK){
			// Runs every frame until loadOK is set; the thread reference is dropped before the
			// state switch.
			myLoadThread = null;
			System.gc();
			GameState = GameStateNext;
			if(music){//背景音乐打开就播放
	           	musicStart();
	        }
		}
	}


	private void loadDang(boolean deleteall){
		try{
    		   if(deleteall){//删除档
    			   // deleteRecordStore throws if "cai" does not exist, and the catch then skips
    			   // the rest, leaving havedang untouched.
    			   RecordStore.deleteRecordStore("cai");
    		   }
    		RecordStore recordStore = RecordStore.openRecordStore("cai",true);
			
			// An empty store resets the tutorial step and the top level; havedang must already be
			// allocated in both branches.
			if(recordStore.getNumRecords()==0){
				//没有档
				for(int i=0;i<havedang.length;i++){
					havedang[i]=false;
				}
				
				//还原演示阶段
				yanshiStep=0;
				//最高等级为0
				maxDengJi=0;
			}
			else{
				// Record 1 holds havedang.length booleans followed by one int; reading a shorter
				// record throws and lands in the catch.
				byte []buf= recordStore.getRecord(1);//取第一条记录
				ByteArrayInputStream bais = new ByteArrayInputStream(buf);
				DataInputStream dais = new DataInputStream(bais);//包装字节输入流
				//读
				for(int i=0;i<havedang.length;i++){
					havedang[i]=dais.readBoolean();
				}
				maxDengJi=dais.readInt();

			}
    		recordStore.closeRecordStore();
    		
    	   }catch(Exception e){
    		   e.printStackTrace();
    	   }
	  }

	private void loadGuanImage(){
		arrowFrame=0;
		stageNameFlag=false;
		try{
			// Images stay cached after the first load; only the arrow frame and name flag reset.
			if(worldmap==null)
				worldmap=Image.createImage("/worldmap.png");
			if(arrow==null)
				arrow=Image.createImage("/arrow.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
	}
	
	private void loadInput(){
		if(testKeyDown(0x00000800)&&saveSelect>0)
			saveSelect--;
		// saveSelect ranges 0..3, so havedang needs at least four slots.
		if(testKeyDown(0x00001000)&&saveSelect<3)
			saveSelect++;
		if(testKeyDown(0x00008000)||testKeyDown(0x00040000)||
				(KeyInput.isButtonTouched((byte)-2) || (KeyInput.isKeyPressed(saveSelect)))){
			if(havedang[saveSelect]){
				//有存档可以加载,切换到loading进程
				GameState=2010;
			    loadId=2;
			    loadOK=false;
			    loadType=1;
			    initLoadingImg();
			    myLoadThread = new LoadThread(this);	 
			    myLoadThread.start();
			}
			else{
				msgBox("\u6ca1\u6709\u5b58\u6863\u65e0\u6cd5\u8bfb\u53d6", GameState, GameState, 1, true);
			}
		}
		if(testKeyDown(0x00080000)|KeyInput.isButtonTouched((byte)-1)){
			GameState=loadBackState;
			// State 101 needs its menu images rebuilt before it is shown again.
			if(loadBackState==101){
				this.mainmenuimageInit();
			}
		}
		
		
	}
	
	private void loadSMS(){
		try{
    		RecordStore recordStore = RecordStore.openRecordStore("sms",true);
			if(recordStore.getNumRecords()==0){
				//还没有档记录
				for(int i=0;i<tiaoCount.length;i++){
					tiaoCount[i]=0;
				}
			}
			else{
				byte []buf= recordStore.getRecord(1);//取第一条记录
				ByteArrayInputStream bais = new ByteArrayInputStream(buf);
				DataInputStream dais = new DataInputStream(bais);//包装字节输入流
				//读
				for(int i=0;i<tiaoCount.length;i++){
					tiaoCount[i]=dais.readInt();
				}
				//计算条数
				if(tiaoCount[0]>=tiaoNum[0]){
					maiLe=true;//买了
					
				}
				if(tiaoCount[1]>=tiaoNum[1]){
					isDaZhe=true;//折扣没用完
				}
				dais.close();
				bais.close();
			}
			
    		recordStore.closeRecordStore();
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
	}
	
	 
	
	private void moregameInput(){
	    //查看更多游戏
		if(testKeyDown(0x00040000)||KeyInput.isButtonTouched((byte)-2)){//左软键
			try{
				GameMIDlet.instance.platformRequest("http://games.example/gamecms/go/jpgd");
				}catch(javax.microedition.io.ConnectionNotFoundException error){
					error.printStackTrace();
			}
			// The app quits whether or not the platform request succeeded.
			midlet.quitApp();
		}//...................more game end..............//
	   //退出按钮    
		if(testKeyDown(0x00080000)||KeyInput.isButtonTouched((byte)-1)){//右软键
           // exitflag picks between quitting and returning to GameStateBack.
           if(exitflag){
        	   midlet.quitApp();
		   }
           else
           {
            GameState=GameStateBack;//返回
           }
		}//...................exit game end..............//
	}
/**横向代替画图
 * @param g
 * @param img
 * @param src_x
 * @param src_y
 * @param src_w
 * @param src_h
 * @param flip
 * @param g_x
 * @param g_y
 * @param g_anchor
 */
public static void myDrawImage(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int flip,int g_x,int g_y,int g_anchor){
	int oldDrawingClipx;
	int oldDrawingClipy;
	int oldDrawingClipw;
	int oldDrawingCliph;
	
	int newDrawingClipx=g_x;
	int newDrawingClipy=g_y;
	int newDrawingClipw=src_w;
	int newDrawingCliph=src_h;
	
	oldDrawingClipx=g.getClipX();
	oldDrawingClipy=g.getClipY();
	oldDrawingClipw=g.getClipWidth();
	oldDrawingCliph=g.getClipHeight();
	
	// setClip replaces the caller's clip rather than intersecting it, and flip is ignored.
	g.setClip(newDrawingClipx, newDrawingClipy, newDrawingClipw, newDrawingCliph);//设置绘制区域
	// Shifting by -src puts pixel (src_x, src_y) at (g_x, g_y): source (32,0) drawn at (100,50)
	// places the image at (68,50), and the clip shows 100..115 for src_w 16. This assumes an
	// anchor on the image's top-left.
	g.drawImage(img, g_x-src_x, g_y-src_y, g_anchor);//压缩绘制原点
	g.setClip(oldDrawingClipx, oldDrawingClipy, oldDrawingClipw, oldDrawingCliph);//还原绘制区域	

}
//不设置剪裁区域的绘制
public static void myDrawImage1(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int flip,int g_x,int g_y,int g_anchor){
	int oldDrawingClipx;
	int oldDrawingClipy;
	int oldDrawingClipw;
	int oldDrawingCliph;
	
	oldDrawingClipx=g.getClipX();
	oldDrawingClipy=g.getClipY();
	oldDrawingClipw=g.getClipWidth();
	oldDrawingCliph=g.getClipHeight();
	
	// Without a clip the whole image is drawn, shifted the same way.
	g.drawImage(img, g_x-src_x, g_y-src_y, g_anchor);//压缩绘制原点

}
/**区域绘制
 * @param g
 * @param img
 * @param src_x
 * @param src_y
 * @param src_w
 * @param src_h
 * @param transform
 * @param g_x
 * @param g_y
 * @param g_anchor
 */
public static void myDrawRegion(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int transform,int g_x,int g_y,int g_anchor)
{
	g.drawRegion(img, src_x, src_y, src_w, src_h, transform, g_x, g_y, g_anchor);
}
//无剪裁，不做变换
public static void myDrawRegion1(Graphics g,Image img,int src_x,int src_y,int src_w,int src_h,int transform,int g_x,int g_y,int g_anchor){
	// The transform argument is ignored; the region is always drawn untransformed.
	g.drawRegion(img, src_x, src_y, src_w, src_h, 0, g_x, g_y, g_anchor);

}

	
}
