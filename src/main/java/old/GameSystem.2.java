package old;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;

// Sets up the game's fixed display boxes, menu and dialogue strings, touch key codes
// and initial state.
public class GameSystem extends Canvas implements Runnable
{
	/**
	 * Mutable statics, but the layout arrays below copy them once per instance at construction, so
	 * changing them later does not move boxes already built.
	 */
	public static int screenWidth = 640;
	public static int screenHeight = 360;	
	static Random random = new Random();
	/**
	 * Soft keys and fire use negative codes, directions use 0..3, and options use 4..10, so no two
	 * touch codes collide.
	 */
	final byte TOUCH_SOFT_RIGHT = -1;     								//  右软键
	final byte TOUCH_SOFT_LEFT = -2;     								//  左软键
	final byte TOUCH_FIRE = -3;											//	确认键
	final byte TOUCH_STAR = -4;											//  星号键
	final byte TOUCH_UP = 0,											//  上方向键
	TOUCH_DOWN = 1,											//  下方向键
	TOUCH_LEFT = 2,											//  左方向键
	TOUCH_RIGHT = 3;	
	/**
	 * Option codes are consecutive, so option n is TOUCH_XUANXIANG0+n for n in 0..6.
	 */
	final byte TOUCH_XUANXIANG0 = 4;          							//  选项0
	final byte TOUCH_XUANXIANG1 = 5;          							//  选项1 
	final byte TOUCH_XUANXIANG2 = 6;          							//  选项2
	final byte TOUCH_XUANXIANG3 = 7;          							//  选项3
	final byte TOUCH_XUANXIANG4 = 8;          							//  选项4
	final byte TOUCH_XUANXIANG5 = 9;          							//  选项5
	final byte TOUCH_XUANXIANG6 = 10;         							//  选项6
	

	
    public int mainmenuSelect=0;												//   主菜单选择项
	int showTime=20;
	
	String Stringhelp="操作说明|屏幕移动操作|方向键对应上下左右移动|确定图标为确定键|@|系统菜单说明|%|购买食材|%|菜品升级.出售价格|%|雇佣、解雇员工|%|摆设装饰餐厅|%|出售、移动摆放的装饰|%|开店按钮|%|本关目标|%|系统帮助";
	int helpy=0;
	int helpEnd=0;
	
	String strAbout="游戏名称：|开心餐厅|版本号：| V1.0|游戏类型：|动作类|公司名称：|示例游戏工作室|客服电话：|000-00000000|免责声明：|本游戏的版权归示例游戏工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，移动MM对此不承担任何法律责任。|";
	
    boolean exitflag=false; 													//     是否退出游戏
  	int arrowFrame=0;
  	
  	String configString[]={"开启音乐","关闭音乐"};
  	/**
  	 * Centred on the screen: x = 320-53 = 267 with width 106 puts the middle at 320.
  	 */
  	int configcaikuangxywh[]={screenWidth/2-53,138,106,32};
  	
  	int shangchengSelect=0;
  	String shangchengString[]={"员工心情满","研发完成","提高人气"};
  	boolean shangchengTiShi=false;
  	int shangchengkuangxywh[]={0,34,240,264};
  	boolean buyRenqi=false;
  	
  	int renqiSelect=0;
  	int[][]arrRenqi=
  		{
  			{10000,10},
  			{20000,20},
  			{30000,30},
  			{40000,40},
  			{50000,50},
  			};
  	
  	int savecaikuangxywh[]={screenWidth/2-73,88,146,42};
  	boolean saveTiShi=false;
  	
  	int[] yanshitalkxywh={90, 220, 500, 120};
	boolean playerSay = false;
	
  	int shijianbigkuangxywh[]={0,213,640,147};
  	int shijiantouxiangmbxy[]={46,335};
  	int shijianbuttonkuangxywh[]={96,215,228,44};
  	int shijiantalkkuanglbxyw[]={10,213,590};
  	int jiaoDelay=0;
  	int eventAnNiuShu=0;
  	int eventSta=0;
  	int huanow=0;
  	
  	int chaijiajuSelect=0;
  	String chaijiajustring[]={"出售","移动","返回"};
  	int jiajubigkuangxywh[]={0,0,640,360};
  	int jiajucaikuangxywh[]={320,50,140,170};
  	/**
  	 * The second button lands at (556, 319), 84 in from the right edge and 41 up from the bottom.
  	 */
  	int jiajutwobuttonxyindex[][]={{8,280,0},{screenWidth-84,screenHeight-41,2}};	
  	int jiajucaismallkuangxy[]={372,220,};
  	int jiajuqiansmallkuangxy[]={343,260,};
  	int jiajumingsmallkuangxy[]={385,260,};
  	int jiajuBegin=0;  	
  	
  	int yuangongLabel=0;
  	int jiajuzijiangex=112;
  	int jiajukuangjiangex=143;
  	String strLabel[]={"桌椅","厨房","收银台","其他",};
  	String stryuangongLabel[]={"厨师","服务生","收银员","保洁","保安","接待",};
  	String strCaiLabel[]={"荤菜","素菜","海鲜","特色","其他",};
  	int nowJiaJuMianXiang=2;
  	int chaijiaIndex=0;
  	int yuangongbigkuangxywh[]={0,0,640,360};
  	int yuangongcaikuangxywh[]={342,94,59,81};
  	int yuangongguyongkuangxywh[]={320,243,67,35};
  	int yuangongzhiyekuangxywh[]={339,176,28,15};
  	int yuangongnamekuangxywh[]={335,203,59,81};
 	int yuangongkuangjiangex=163;
  	int yuangongkuangjiangey=6;
  	int erjikuangwh[]={160,66};
  	int yuangongcaismallkuangwh[]={79,24};
  	String guyongstring[]={"雇佣","返回"};
  	String jiegustring[]={"解雇","返回"};
  	
  	boolean msgCenter = false;
  	/**
  	 * Centred 270x230 box: x = 320-135 = 185, y = 180-115 = 65.
  	 */
  	int msgkuangxywh[] = {
  		screenWidth/2 - 135,			/** 信封背景框位置 */
  		screenHeight/2 - 115,
  		270,
  		230,
  	};
 	/**
 	 * The y value works out to 435-230 = 205.
 	 */
 	int msgtiaoxywh[] = {
		0,			/** 信封滚动条位置 */
		435 - 230,
		86,
		30,
	};
 	int gamemenuxywh[]={591,27,48,48};
 	int gamemenuH=48;
 	String gamebeginmenuString[]={"购买食材","菜品升级","员工管理","饭店装饰","出售","营业","目标要求",};
	boolean kaiguanFlag=false;
	boolean firstTime=true;
	boolean xiaban=false;
	int yanfatuxy[]={175,18};
	int yanfatiaoxy[]={192,22};
	int yanfabigkuangxywh[]={80,35,479,329};
	int yanfacaikuangxywh[]={300,80,90,70};
	int yanfamingkuangxywh[]={286,192,406,192};
	int shengjikuangxywh[]={340,240,56,19};
	int yanfaxinxikuangxywh[]={285,280,30,10};
	int yanfatwobuttonxyindex[][]={{0,screenHeight-41,0},{screenWidth-84,screenHeight-41,2}};
	int yanfagundongtiaoxywh[]={230,69,5,208};
	int yanfacaibuttonkuangxywh[]={4,45,96,22};
	int yanfazijiangex=107;
	int yanfakuangjiangex=30;
	int yanfacaismallkuangwh[]={79,24};
	String yanfatishistring[]={"升级","瞬间升级","返回"};
	boolean yanfajinbiTiShiFlag=false;
	/** 研发等级*/
  	int yanfaLabel=0;
  	
  	final int caiCount = 1;
  	String cainame[]={
  		"肉类","蔬菜","海鲜","杂类",
  		};
  	
	/*
	* 每关需要达到的目标额
	*/
  	int stageMoney[]={100000,120000,150000,160000,170000,180000,200000,220000};
  	/**
  	 * Four prices, one per entry of cainame in the same order.
  	 */
  	int caiDanJia[]={700,400,800,300};
  	int bigkuangxywh[]={195,52,222,250};
  	int caikuangxywh[]={180,76,100,60};
  	int maicaikuangxywh[]={screenWidth/2-135,screenHeight/2-115,270,230};
  	int twobuttonxyindex[][]={{0,screenHeight-41,0},{screenWidth-84,screenHeight-41,2}};
	/**
	 * Buttons sit inside the bottom edge of the 270x230 box centred on screen: y = 65+230-43 =
	 * 252, and the second x = 185+270-86 = 369.
	 */
	int maicaitwobuttonxyindex[][]={{screenWidth/2-135,screenHeight/2-115+230-43,3},{screenWidth/2-135+270-86,screenHeight/2-115+230-43,2}};
  	int zijiangex=160;
  	/**
  	 * Field initialisers run in declaration order, so zijiangex must stay above this line; this
  	 * gives 160+60 = 220.
  	 */
  	int kuangjiangex=zijiangex+60;
  	int caismallkuangwh[]={86,29};
  	int caibuttonkuangxywh[]={20,29,62,22};
  	
  	int mapScreenX = 0;
	int mapScreenY = 160;
	String strOP = "可是好景不长，建辉的父亲突然查出身患绝症并且母亲在去医院的路上发生车祸当场死亡。一时之间建辉仿佛失去了全世界，他痛苦的趴在父亲的病榻前看着父亲日渐消瘦的脸。由于一系列的家变使得金氏餐厅面临倒闭的危机，父亲也在几个月后撒手人寰。";
	String strED = "临终前父亲再三叮嘱建辉一定要守住金氏餐厅这个招牌。可是他哪里敢告诉父亲如今的金氏餐厅已经变成韩彩琦家的，而且韩家已经和金家取消了婚约。曾今风光无限的金家大公子如今沦落成一无所有的穷小子一个人在街上看招聘广告。正当他在街角啃馒头时撞见了韩彩琦！彩琦看见建辉现在的样子眼泪盈眶立刻告诉建辉父母如何逼自己悔婚并且一直深爱着建辉，她决定瞒着父母偷偷帮助建辉。建辉也发誓一定要重新开始让昔日的金氏餐厅辉煌重现，并且赢得彩琦父母的尊重。";
	int opedY = 0;
	int movieDelay = 30;
	
	
	int timekuangxy[]={0,1};
	int renqizhixy[]={60,35};
	int renqikuangxy[]={0,24};
	int qiankuangxy[]={screenWidth-143,1};
	
	int jinduDelay=10;
	int jinduqianDelay=10;
	int jinduhouDelay=10;
	
    String loadTishi[]={
    		"使用左软键开启人物菜单"  ,
    		"使用右软键开启系统菜单"                      ,
    		"在左软键中查看任务进度"  ,
    		"装备界面点 * 键自动换装"  ,
    		"战斗中可以购买药品"      ,
    		"使用 # 键开启不遇敌功能"
    	};
	
	String gameMenuString[]={		//  游戏菜单选项
			"返回游戏","游戏存档","游戏读档","游戏帮助","音乐开关","返回主菜单",
	};
			
	String shopMenuString[]={		//  商城菜单选项
			"","购买金币","双倍收入","超值礼包"
	};
	
	int gamemenukuangxywh[]={0,0,screenWidth,screenHeight};
	int gamemenucaikuangxywh[]={screenWidth/2-73,18,146,42};
	boolean isPause=false;
	
	boolean msgBoxShowFlag = false;
	int msgDelay = 10;
	Vector duihuaVector = new Vector();
	Vector yanshiduihuaVector = new Vector();
	int huapage = 0;
	int huanowpage = 0;
	int hang = 0;
	Vector duanxinduihuaVector = new Vector();
	int duanxinhuapage = 0;
	int duanxinhuanowpage = 0;
	int duanxinhang = 0;	
	boolean yijingtouFlag = false;
	
	int stage = 0;

	public GameSystem()
	{
		mapid = 0;
		paintVector = new Vector();
		painttempVector = new Vector();
		npcVector = new Vector();
		shopVector = new Vector();
		
		kaiguanTiShi = false;
		jiantoufangxiang = 0;
		
		overTime = 0;
		// nextInt()%4 lies in -3..3, so abs gives 0..3 and +2 gives 2..5; times 60*6 that is
		// 720..1800. Taking the remainder before abs keeps abs away from Integer.MIN_VALUE.
		creatshijianDelay = (Math.abs(random.nextInt()%4)+2)*60*6;
		
		movieFlag = false;
		clearFlag = false;
		// The first two rows hold 0..15 between them, each value exactly once. The third row is
		// empty, so any lookup into it must allow for length 0.
		shijianfenlei = new int[][] {
				{0,1,7,8,13,9,10,11,12,14,},
				{2,3,4,5,6,15,},
				{},
		};
		// Each non-empty row holds eight values, the same count as stageName.
		shijianshuju = new int[][] {
				{15000,20000,30000,40000,50000,60000,80000,100000},
				{150,200,300,500,700,900,900,900},
				{}
		};
		
		isShow = false;
		vecResign = null;
		resignTishi = false;
		
		infoxywh = new int[]{screenWidth/2-111,52,222,260};
		
		jiangeDelay = 100;
		jiaoduIndex = 10;
		gotoMenuFlag = false;
		
		flag = false;
		arrowxwh = new int[][] {
				{0,16,19},
				{16,18,17},
				{34,20,16},
		};
		
		arrowPos = new int[][] {
				{152,131},
				{367,248},
				{237,308},
				{601,309},
				{606,163},
				{514,79},
				{338,70},
				{47,80},
		};
		starFlag = false;
		yanshiStep = 0;
		yanshismallStep = 0;
		// Empty strings still take an index, so removing any entry shifts every later one.
		yanshiString = new String[]{
				"建辉，这是以前你们家最偏僻的一家餐厅，因为业绩一直不是很好就没有列入金氏，现在这家餐厅父母也不知道有它的存在，你就利用它好好营业吧！我们的将来就靠你了！",
				"不说废话了，我们先来布置下餐厅，先选择沙发的图标，点击进入装饰界面，先买一张桌子，然后购买厨房跟收银台。",
				"缺少必要的家具，请确认至少有一张桌子以及厨房和收银台",	
				"如果对布局不满意还可以选择出售。点击出售后这些东西就会消失！", 
				"总算布局好了，现在就缺人手了，需要雇佣一些员工。在菜单中选择员工管理，点击进入员工管理界面，先雇佣厨师吧。",
				"缺少必要的员工，请确认至少雇佣了1名厨师1名服务员1名收银员1名接待员",
				"呵呵，果然有企业家的才干。我会不遗余力的帮助你，现在就点击菜单-营业。如果想要继续摆放装饰就点击菜单-装饰。",
				"欢迎光临金氏餐厅，我是社长的准儿媳，看来您就是我们下一个餐厅的经理吧！呀，这不是建辉吗？有什么需要我帮忙的吗？",
				"嘻嘻，彩琦，是父亲叫我来学习的，你能告诉我怎样才能打理好餐厅吗？",
				"哈哈！为你效劳我太开心了，你只要不嫌我太罗嗦就好了！",
				"跟未婚妻学习东西我怎么会觉得罗嗦呢！",
				"首先要考虑的是如何让顾客吃到高品质的食物。",
				"",
				"哈哈，真不错，瞬间研发能使菜品直接提升到满级，建议餐厅资金充裕时使用。当然也可以一级一级的慢慢升。",
				"嗯，看来菜品满级将会给餐厅带来更大的收益！",
				"做菜需要消耗食材，食材不够有些菜是做不出来的。",
				"",
				"学的很快呀！当提示食材不足的时候就要适当的购买相应的食材了，别买太多哦，小心亏本的！",
				"嗯，我会注意的，谢谢彩琦！",
				"对了，餐厅晚上十点后休息，我们趁着休息学习下如何装饰餐厅吧。",
				"",
				"餐厅内的装饰可以移动和出售。我们先来移动它",
				"选择一件装饰，再按确认键选择移动，来移动到一个合适的位置。",
				"",
				"感觉这边摆放的桌椅有点多，卖掉几个会让餐厅显得不那么拥挤。",
				"太棒了！基本的流程就是这样，接下来就可以营业了。点击菜单-营业。父亲一定会以你为傲的！",
				"",
				"随着餐厅的不断壮大，目标也会越来越高，按右软键在弹出的界面选择任务即可查看通关目标。",
				"嗯，只有达到每关的目标需求才能进行下一关，只有不断的提升餐厅才会越来越漂亮。",
				"",
				"餐厅营业的时候会随时出现一些突发事件，你可以采取不同的措施来应对，会有不同的惊喜呢！有时候人气和金钱就会大大的提升！",
				"这么好的机会什么时候才能降临到我身上呢？",
				"", "",
				"嘻嘻…… 这不,幸运的事件马上降临了.",
				"恩恩,我会继续努力的.", "",
				"对了，差点忘记个大事。千万别小瞧菜品升级，这个可是重要的活，菜品等级越高赚的钱也会越多。",
				"放心吧，彩琦，我会记住的。谢谢你！",
				"我们来练习下出售。", "嗯，我这就办！",
				"", "我们还是雇佣个保安比较妥当。", "",
				"看这些人以后还敢不敢来闹事！", "",
		};
		/*   地图名字   */
		stageName = new String[]{
				"社区餐厅",
				"粉红餐厅",
				"蜀香阁餐厅",
				"竹雅风",
				"忆江南",
				"欧洲城堡",
				"万寿阁",
				"梦幻宇宙",
		};
		isact = false;
		
		tishiVector = new Vector();
		 
		p1 = null;
		is1 = null;
		loop = -1;
		
		isDengLu = true;
		isNewGame = true;
		// Java starts every slot false.
		havedang = new boolean[4]; 
		maxDengJi = 0;
		loadType = 0;
		pauseLastState = -1;
		
		helpkuangxywh = new int[]{10,10,screenWidth-20,screenHeight-20};
		
		jifeiIndex = 0;
		DXIndex = 0;
		DXSelect = 0;
		mySendThread = null;
		DXSendFlag = false;
		
		isExit = false;
		maiLe = false;
		isDaZhe = false;
		loadOK = false;
		myLoadThread = null;
		
		stCG1 = "金氏餐厅在全国属于顶尖级餐厅，韩氏餐具在全国也有很高的评价，|"+
				"这两家相处一直很好，而且他们的子女从小青梅竹马。|"+
				"据说这对金童玉女也快完婚了，这真是让人羡慕的一对呀！";
		dY = 320;
		
		jifeiString = new String[]{"已成功激活","获得二十万金币",
								 "开启双倍收入","获得食材二百,金币十万,人气二百"};
		isJiHuo = 0;
		jifeiJieGuo = false;
		
		QQStr = "进行联网操作将自动关闭游戏程序,是否继续？";
		mSingleChoiceID = -1;
		
		isJifeiRun = false;
		ishua = false;
		
		s = "";
		
		// Called last so the canvas switches to the whole display only after all state is set up.
		setFullScreenMode(true);
		
	}
}
