/*
 * Shows a full-screen SMS billing screen and tracks how many messages of one purchase have been
 * sent. The constructor loads the stored progress for the item type: a saved record with fewer
 * sent than required leads to the arrears state, otherwise to the normal payment state. Each state
 * rebuilds a description that TextPager wraps and scrolls. A thread started by start() runs input
 * handling, state logic and repaint every 100 ms until GameState becomes GS_EXIT, then publishes
 * paymentState as paymentResult and shows the previous screen again. Progress is kept per item
 * type in the "SMS_DATA" record store.
 */
package com.nortator.sms.QQ;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GGameScreen extends Canvas implements Runnable {
    /**
     * Static and shared by every instance; it stays -1 until updateDescription first sets a state,
     * and the run loop stops only when it equals GS_EXIT.
     */
    public static byte GameState=-1;
    /**
     * Payment result codes held in paymentState: LOOK and HALF apply to a normal purchase, the
     * SECOND codes to resuming arrears, and ISDOING has the same -1 value that paymentResult holds
     * until the loop ends.
     */
    public static final int ISDOING=-1;
    public static final int LOOK=0;
    public static final int HALF=1;
    private int paymentState;
    // 计费结果编码
    public static final int FINISH=2;
    public static final int SECONDLOOK=3;
    public static final int SECONDHALF=4;
    public static final int SECONDSFINISH=5;
    
    public static byte last_state;
    // 消息状态
    // 退出
    public static final byte GS_EXIT=0;
    // 信息
    public static final byte GS_INFO=1;
    // 支付
    public static final byte GS_PAYMENT=2;
    // 支付成功

    public static final byte GS_SUCCESS=3;
    // 提示
    public static final byte GS_ALERT=4;
    // 欠费
    public static final byte GS_INFOARREARS=5;
    // 发送短信
    public static final byte GS_SENDING=6;
    // 支付失败
    public static final byte GS_FAILT = 7;

    // 系统配置读取失败
    public static final byte GS_DCN_BIN_FAILT = 8;
        
    // 用户取消发送
    public static final byte GS_USECANCEL = 9;
 

    /**
     * Both are filled by isHaveArrears from the stored record: the sent count and the required
     * count for the current item type.
     */
    static int arrearsCur = 0;//欠费条数
    static int arrearsTotal = 0;//欠费共多少条

    // 支付总描述信息
    public static String totalDesc = "";

    public static String spStartDesc= "";

    public static String spEndDesc = "";

    public static String okMessage = "信息发送成功！请注意保存游戏。";

    public static String alertMessage = "您还未完成付费，建议你继续付费。";

 

    public static String propsDesc = "";

    public static int price = 0;

    public static String servicePhoneNumber = "010-55501234";
    public static int paymentResult = -1;

    public static int srcWidth=640;
    public static int srcHeight=360;
    static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
    public static int currentPropsType = 0;
    boolean isNormalPayment;

    static boolean isSendFree=false;
    final int  UNIT_TIMER = 100;
    int count = 0;
    public int   price_new = 0;
    public boolean isPause = false;

    /**
     * Each row is left, top, right, bottom: row 0 is a 46x40 box at the bottom-left corner, row 1
     * the same at the bottom-right. Field initializers run before the constructor body, so these
     * use the static size at that moment, 640x360 for the first instance.
     */
    public int[][] BUTTON_BOX = {{0,srcHeight-40,46,srcHeight}, {srcWidth-46,srcHeight-40,srcWidth,srcHeight}};
    /**
     * -10 lies off screen, so touch_button fails until a real touch is stored.
     */
    public int point_x = -10;
    public int point_y = -10;

    
    Display display;
    Displayable displayable;

    SmsSender sms;
    /**
     * Full-screen mode is set before getWidth and getHeight so the stored size is the full canvas.
     * price_new becomes the static price through initializationParameter.
     */
    public GGameScreen(MIDlet midlet,Display display,Displayable displayable,int propsType,int price_new ,String propsDesc,int nPrice,int bouns){
    	
        this.setFullScreenMode(true);
        this.price_new = price_new;
    	this.display = display;
    	this.displayable = displayable;
        srcWidth = getWidth();
        srcHeight = getHeight();
        
        SlotScheduler.selectTemplate();
        initializationParameter(midlet,propsType, price_new, propsDesc, nPrice, bouns);      
        returnflag = false;
        // returnflag marks text longer than one page, so the left command reads next page; with 10
        // lines and 6 visible, offset 0 is less than 4 and the flag is set.
        if(TextPager.getInstance().getScrollOffset() < TextPager.getInstance().getLineCount() - TextPager.getInstance().getVisibleLines())
           returnflag = true;
        
        isPause = false;
        this.display.setCurrent(this);
    }

    /**
     * Builds the progress text shown once some messages have gone. When AppConfig.counter is 0 the
     * per-message price is 1 if mode is 0 and 2 otherwise; in any other case it equals the whole
     * price.
     */
    public static String getSpEndDescription(int payType){
            int price_per_sms = price;
            if (AppConfig.counter==0)
            {
                price_per_sms = (AppConfig.mode==0)?1:2;
            }
            String description;
            description = "已成功发送";
            description += Integer.toString( AppConfig.sentCount);
            description += "条短信，\n";
            description += "将要发送第";
            // The next message number is one past sentCount: after 2 sent the text names message
            // 3, out of errorCount in total.
            description += Integer.toString(AppConfig.sentCount+ 1);
            description += "条，点击\"确定\"继续。";
            description += "信息费";
            description += price_per_sms;//设点计费
            description += "元/条,";
            description += "共需发送";
            description += Integer.toString(AppConfig.errorCount);
            description +="条（不含通信费），共计";
            description += price;//商品价格
            description += "元。";
            return description;
    }

    /**
     * Starts from propsDesc. When AppConfig.counter is 0 it is replaced by the catalog name for
     * the item with price, message count and per-message price. Both forms end with the
     * confirm-or-return sentence.
     */
    public static String getSpStartDescription(int payType)
    {
            String description = propsDesc;
            if (AppConfig.counter==0)
            {
                int price_per_sms = (AppConfig.mode==0)?1:2;
                description = SmsCatalog.descriptionsAlt[currentPropsType];
                description +="只需信息费";
                description += price;//商品价格
                description += "元，";
                description +="需发送";
                description += AppConfig.errorCount;
                description += "条短信，";
                description += price_per_sms;
                description += "元/条(不含通信费)";
            }
            description += "。点击确定开始享受服务，返回则不扣费。";
            return description;
    }

    /**
     * currentPropsType must be set before isHaveArrears, which searches the store for that type.
     * In the arrears branch sentCount and retryCount take the stored sent count and errorCount the
     * stored total.
     */
    public void initializationParameter(MIDlet midlet,int propsType, int price_new ,String propsDesc,int nPrice,int bouns)
    {
        paymentResult = -1;
        isSendFree=false;// 不是免费发送
        price = price_new;           // 价格
        GGameScreen.propsDesc = propsDesc;  // 计费点说明
        // 计费操作
       
        currentPropsType = propsType; //相当于特征码
        
        AppConfig.getInstance();
        AppConfig.isSupported();
        if(isHaveArrears())
        {
        	    // 判断是否有欠费
                isNormalPayment = false;
                paymentState = SECONDLOOK; // 欠费状态
                if (AppConfig.lastResult==1)
                {

                    isSendFree = true;
                    // When lastResult is 1 the free-send flag is set and one message is taken off
                    // the count, so a stored 3 of 5 resumes with sentCount 2.
                    arrearsCur--;
                }
                AppConfig.retryCount = arrearsCur;
                AppConfig.sentCount = arrearsCur;

                AppConfig.errorCount = arrearsTotal;
                updateDescription(GS_INFOARREARS);
        }
        else
        {
	        
	        paymentState = LOOK;
	        isNormalPayment = true;
	        updateDescription(GS_PAYMENT);
        }
    }

   public void cleanpoint()
   {
	   point_x = -10;
	   point_y = -10;
   }
   
   
    /**
     * Saves the previous state in last_state, sets the new one and builds totalDesc. The text is
     * then rewrapped at full width and at the height less two font lines for the title bar and
     * command bar. States with no case here, such as GS_INFO, pass null, which TextPager stores as
     * no lines.
     */
    public static void updateDescription(byte state)
    {
        last_state = GameState;
        GameState = state;
        totalDesc = null;
        switch(GameState)
        {
        case GS_INFOARREARS:
        {
            // Messages still owed: with 5 required and 2 sent the text says 3.
            int kfTime = AppConfig.errorCount-AppConfig.sentCount;
            totalDesc = "您上次还欠发 ";
            totalDesc += "<"+SmsCatalog.descriptionsAlt[currentPropsType]+"> 短信";
            totalDesc += Integer.toString(kfTime);
            totalDesc += "条，";
            totalDesc += "总共";
            totalDesc += Integer.toString(AppConfig.errorCount);
            totalDesc += "条，";
            totalDesc += "点击\"确定\"继续。\n";
            totalDesc = totalDesc.concat(AppConfig.pendingText);
            break;
        }
        case GS_PAYMENT:
        {
            spStartDesc = getSpStartDescription(AppConfig.lastIndex);
            spStartDesc = spStartDesc.concat("\n");
        	
            spEndDesc = getSpEndDescription(AppConfig.lastIndex);
            spEndDesc = spEndDesc.concat("\n");
            
           
            // With nothing sent yet the start text is shown; otherwise the progress text. Both
            // have AppConfig.pendingText appended.
            if (AppConfig.sentCount == 0)// 当时正在发送时，不可能为0
            {
                totalDesc = spStartDesc.concat(AppConfig.pendingText);
            }
            else
            {
                totalDesc = spEndDesc.concat(AppConfig.pendingText).concat("\n");
            }
            break;
        }
        
        case GS_FAILT:
            totalDesc= "信息发送失败，请检查手机网络状态以及是否欠费。\n";
            break;
        case GS_DCN_BIN_FAILT:
            totalDesc = "游戏配置文件读取失败，请检查jad文件中信息是否正确。\n";
            break;
        case GS_USECANCEL:
            totalDesc = "用户取消短信发送\n或者您的手机设置为Java程序禁止发送短信，请退出游戏检查短信发送设置。\n";
            break;
        case GS_SUCCESS:
            totalDesc  = "共需发送";
            totalDesc += Integer.toString(AppConfig.errorCount);
            totalDesc += "条短信。\n";
            totalDesc += "已成功发送";
            totalDesc += Integer.toString(AppConfig.sentCount);
            totalDesc += "条。\n";
            totalDesc = totalDesc.concat(okMessage);
            totalDesc += "\n";
            break;
        case GS_ALERT:
        	totalDesc  = alertMessage;
        	totalDesc = totalDesc.concat("\n");
            break;
        case GS_SENDING:
            totalDesc= "信息发送中，请稍等...\n";
            break;
        }
        TextPager.getInstance().setText(totalDesc, font, srcWidth, (srcHeight-font.getHeight()*2));

    }

    /**
     * The screen does nothing until this runs: the thread executes run, the input, logic and paint
     * loop.
     */
    public   void start() {
        new Thread(this).start();
    }

    public void run() {
        while (GameState != GS_EXIT) {
            updateInput();
            updateLogical();
            repaint();
            try {
                Thread.sleep(UNIT_TIMER);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        // paymentState holds the value last chosen in initializationParameter or updateLogical.
        paymentResult = this.paymentState;
        display.setCurrent(displayable);
    }
    /**
     * Key events are only handed to SlotScheduler; updateInput polls them once per frame.
     */
    protected void keyPressed(int keyCode) {   
    	SlotScheduler.markSent(keyCode);
    }
    protected void keyReleased(int keyCode) {
    	SlotScheduler.markReady(keyCode);
    }
    /**
     * While paused a touch only resumes the screen and the point is cleared, so the same touch
     * cannot also press a button.
     */
    protected void pointerPressed(int x, int y) {
	       point_x = x;
	       point_y = y;               
	       if(isPause) 
	       {
	    	  isPause = false;
	    	  cleanpoint();
	       }
	}
   /**
    * Bounds are strict, so a touch on an edge pixel misses. A hit clears the point, so one touch
    * triggers at most one press.
    */
   public boolean  touch_button(int nID)
   {
	boolean pastLeft = (point_x > BUTTON_BOX[nID][0]);
	boolean beforeRight = (point_x < BUTTON_BOX[nID][2]);
	boolean belowTop = (point_y > BUTTON_BOX[nID][1]);
	boolean aboveBottom = (point_y < BUTTON_BOX[nID][3]);


    if( pastLeft & beforeRight & belowTop & aboveBottom)
    {
    	cleanpoint();
    	return true;
    }
    else
    	return false;
   }
   
   public void hideNotify()
   {
       isPause = true;
   }

   public void showNotify()
   {
       isPause = false;
   }
   
    /**
     * While paused, an active key resumes the screen and that frame is spent on it. Otherwise the
     * checks run in order: left soft key 5 or the left box, right soft key 6 or the right box,
     * then up 0 and down 1 for scrolling. checkTimeouts ends each frame.
     */
    void updateInput() {
        if (isPause && SlotScheduler.hasActive()) {
            isPause = false;
            SlotScheduler.checkTimeouts();
            return;
        } 
        if (SlotScheduler.markAcknowledged(5) || touch_button(0)) 
        {
           switch (GameState) {
                default:
                    break;
            }
           
        } else if (SlotScheduler.markAcknowledged(6) || touch_button(1)) {
            switch(GameState)
            {
                default:
                    break;
            }
        }
      else
        {
            if (SlotScheduler.markAcknowledged(0))// 向上键
            {
            	if(TextPager.getInstance().getScrollOffset() > 0)//得到文本移动量
            	   TextPager.getInstance().scrollBy(-1);
            } 
           else if (SlotScheduler.markAcknowledged(1)) // 向下键
           {
            	// Down scrolls only while the offset is below lineCount minus visibleLines: 10
            	// lines with 6 visible allow offsets up to 4.
            	if(TextPager.getInstance().getScrollOffset() < TextPager.getInstance().getLineCount() - TextPager.getInstance().getVisibleLines())//得到行数
            		TextPager.getInstance().scrollBy(1);
            }
         }
            SlotScheduler.checkTimeouts();
     }

    /**
     * Acts only in GS_SENDING and reads sms.status: 1 counts a sent message, 2 shows the failure
     * text and 3 the cancel text.
     */
    void updateLogical()
    {
        if(GameState == GS_SENDING)
        {
            if(sms.status == 1)
            {
                AppConfig.sentCount++;
                // Progress is written after each sent message, so an interrupted purchase leaves a
                // record with sent below total and is found as arrears next time.
                saveGameData(currentPropsType, AppConfig.sentCount, AppConfig.errorCount);
                
                if(AppConfig.sentCount == AppConfig.errorCount)
                {
                	updateDescription(GS_SUCCESS);
                }
                else
                {
                	if(isNormalPayment)
                	{
                		// retryCount holds the count already sent when the screen opened on
                		// arrears. Passing it selects the HALF code, otherwise the LOOK code, and
                		// the payment text for the next message follows.
                		if(AppConfig.sentCount>AppConfig.retryCount)
                		  paymentState = HALF;
                		else
                		  paymentState =LOOK;
                	}
                	else
                	{
                		if(AppConfig.sentCount>AppConfig.retryCount)
                          paymentState = SECONDHALF;
                		else
                		  paymentState =SECONDLOOK;
               	    }
                	
                	updateDescription(GS_PAYMENT);
                }
            }
            else if(sms.status == 2)
            {
            	updateDescription(GS_FAILT);
            }
            else if(sms.status == 3)
            {
            	updateDescription(GS_USECANCEL);
            }
        }

    }

    /**
     * Record 1 holds a flat list of int triples: item type, sent count, required count. An empty
     * store gets a first record with one triple; otherwise the first triple of the same type is
     * updated, or a new one is appended, and record 1 is rewritten. Any exception is printed and
     * the save is skipped.
     */
    public static void saveGameData(int nIDType, int sendcount, int securecount)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore("SMS_DATA", true);
            if (rs.getNumRecords() <= 0)
            {
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteOut);
                dataOut.writeInt(nIDType);
                dataOut.writeInt(sendcount);
                dataOut.writeInt(securecount);
                byte[] data = byteOut.toByteArray();
                rs.addRecord(data, 0, data.length);
                rs.closeRecordStore();
            }
            else
            {
                byte[] store = rs.getRecord(1);
                ByteArrayInputStream in = new ByteArrayInputStream(store);
                DataInputStream dataOut = new DataInputStream(in);
                // Each int takes 4 bytes: a 24-byte record gives 6 ints, that is 2 triples.
                int nArray[] = new int[dataOut.available()/4];
                for (int i = 0; i < nArray.length; i++)
                {
                    nArray[i] = dataOut.readInt();
                }

                boolean isExistRecord = false;
                // The list is read as consecutive triples, so its length must be a multiple of
                // three.
                for (int idx = 0; idx < nArray.length; idx += 3)
                {
                    int tIndex = nArray[idx];
                    if (tIndex == nIDType)
                    {
                        isExistRecord = true;
                        nArray[idx + 1] = sendcount;
                        nArray[idx + 2] = securecount;
                        break;
                    }
                }

                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(byteOut);
                for (int i = 0; i < nArray.length; i++)
                {
                    out.writeInt(nArray[i]);
                }
                if (!isExistRecord)
                {
                    out.writeInt(nIDType);
                    out.writeInt(sendcount);
                    out.writeInt(securecount);
                }

                byte[] data = byteOut.toByteArray();
                rs.setRecord(1, data, 0, data.length);
                rs.closeRecordStore();
            }
        }
        catch (RecordStoreFullException ec)
        {
            ec.printStackTrace();
        }
        catch (RecordStoreNotFoundException ea)
        {
            ea.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Paints a black bar one font line high at the bottom, with the left label at the bottom-left
     * and the right label at the bottom-right; a null label is left out.
     */
    public void drawCommand(Graphics g, String left, String right)
    {
        g.setColor(0);
        g.fillRect(0, srcHeight - font.getHeight(), srcWidth, font.getHeight());
        g.setColor(0xebe9e9);
        if (left != null)
            g.drawString(left, 0, srcHeight, Graphics.BOTTOM | Graphics.LEFT);
        if (right != null)
            g.drawString(right, srcWidth, srcHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    boolean returnflag;

    /**
     * The size is read again on each paint. On GS_EXIT only the black clear is drawn. While paused
     * a centered resume prompt replaces the page.
     */
    protected void paint(Graphics g) {
        srcWidth = getWidth();
        srcHeight = getHeight();
        g.setColor(0);
        g.fillRect(0, 0, srcWidth, srcHeight);
        if(GameState == GS_EXIT)
        	return;
        
        if(isPause)
        {
            g.setColor(0xffffff);
            g.drawString("按任意键继续~", srcWidth>>1, srcHeight>>1, 
                         Graphics.BOTTOM | Graphics.HCENTER);
        }
        else
        {
             g.setColor(0Xe9e8e8);
             g.fillRect(0, 0, srcWidth, srcHeight);
             // Text starts one font line down, below the title bar drawn next, and the command bar
             // covers the last line of the area.
             TextPager.getInstance().draw(g, font.getHeight());
             g.setColor(0x999595);
             g.fillRect(0, 0, srcWidth, font.getHeight());
             g.setColor(0Xebe9e9);
             g.drawString("订购", srcWidth/2, 0, Graphics.TOP | Graphics.HCENTER);
             g.setFont(font);

             switch(GameState)
             {
                 case GS_FAILT:
                 case GS_DCN_BIN_FAILT:
                 case GS_USECANCEL:
                 {
                     drawCommand(g,  "确定", null);
                     break;
                 }         

                 case GS_ALERT:
                 {
                     drawCommand(g,  "付费", "退出");
                     break;
                 }
 
                 case GS_INFOARREARS:
                 {
                     drawCommand(g,  "确定", "返回");
                     break;
                 }
                 case GS_INFO:
                 case GS_PAYMENT:
                 {
                     if(returnflag)
                       drawCommand(g,  "下页", "返回");
                     else
                       drawCommand(g,  "确定", "返回");
                     break;
                 }
                 case GS_SUCCESS:
                 {
                     drawCommand(g,  "确定", null);
                     break;
                 }       
             }   

             // count rises each frame: the up arrow shows while count%12 is below 8 and the down
             // arrow while it is above 4, so the two blink out of phase.
             count ++;
             if(TextPager.getInstance().getScrollOffset() > 0 &&  count%12 < 8)
             {
                 g.setColor(0xffffff);
                 g.fillTriangle(srcWidth/2-14,srcHeight-3,srcWidth/2-4,srcHeight-3,srcWidth/2-9,srcHeight-12);
             }
             if(TextPager.getInstance().getScrollOffset() < TextPager.getInstance().getLineCount()-TextPager.getInstance().getVisibleLines() && count%12 > 4)
             {
                 g.setColor(0xffffff);
                 g.fillTriangle(srcWidth/2+14,srcHeight-12,srcWidth/2+3,srcHeight-12, srcWidth/2+9,srcHeight-3);
             }
             
             // Once the last page is in view the left command becomes confirm; nothing here sets
             // the flag again.
             if(TextPager.getInstance().getScrollOffset() > 0 &&  TextPager.getInstance().getScrollOffset() >= TextPager.getInstance().getLineCount()-TextPager.getInstance().getVisibleLines())
               returnflag = false;
       }
    }

    /**
     * Scans the stored triples for currentPropsType; the first match with sent below total fills
     * arrearsCur and arrearsTotal and returns true. No match, an empty store or any exception
     * gives false.
     */
    public boolean isHaveArrears()
    {
        try
        {
        	RecordStore recordStore;
        	recordStore = RecordStore.openRecordStore("SMS_DATA", true);
            if (recordStore.getNumRecords() > 0)
            {	
                byte[] store = recordStore.getRecord(1);
                ByteArrayInputStream in = new ByteArrayInputStream(store);
                DataInputStream dataOut = new DataInputStream(in);
                int nArray[] = new int[dataOut.available()/4];
                for (int i = 0; i < nArray.length; i++)
                {
                    nArray[i] = dataOut.readInt();
                }
                for (int idx = 0; idx < nArray.length; idx += 3)
                {
                    if (nArray[idx] == currentPropsType)
                    {
                        if (nArray[idx + 1] < nArray[idx + 2])
                        {
                            arrearsCur = nArray[idx + 1];
                            arrearsTotal =  nArray[idx + 2];
                            recordStore.closeRecordStore();
                            return true;
                        }
                    }
                }
            }
            recordStore.closeRecordStore();
        }
        catch (RecordStoreFullException ec)
        {
            ec.printStackTrace();
        }
        catch (RecordStoreNotFoundException ea)
        {
            ea.printStackTrace();
        }
        catch (Exception e)
        { 
            e.printStackTrace();
        }
        return false;
    }
}
