/*
 * Loads a string table from the asset cai.bin and builds CaiData records from its rows. Each
 * record holds an id, label, four piece counts, derived percentages and bonus, an icon pair and a
 * category. loadTable must run before loadItems. loadItems loads 23 large and 23 small icons once,
 * then puts every record into all and into one of five tier vectors by category. countTier reads
 * those vectors, clearItems drops them, and releaseIcons drops only the large icons.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class CaiData
{
  /**
   * Indexed table[row][column] and filled by loadTable; fillItem and loadItems read columns 0–5
   * and 7.
   */
  public static String[][] table = null;

  static Vector all ;
  static Vector tier0 ;
  static Vector tier1 ;
  static Vector tier2 ;
  static Vector tier3 ;
  static Vector tier4 ;
  static CaiData instance = null;

  static int pendingCount = 0;

  static int totalCount = 0;

  static Image[] icons; 

  static Image[] smallIcons;	

  
  int level;

  int itemId;

  int category;

  String label;

  int pieces[];

  int percentA;

  int percentB;

  int bonus;

  Image icon;

  Image smallIcon;

  
	/**
	 * Any index outside 0–4 returns 0, and the tier vectors must already exist from loadItems.
	 */
	public static int countTier(int i)
	{
		int tmpCount = 0;
		switch (i)
		{
			case 0:
			{
				tmpCount = tier0.size();
				break;
			}
			case 1:
			{
				tmpCount = tier1.size();
				break;
			}
			case 2:
			{
				tmpCount = tier2.size();
				break;
			}
			case 3:
			{
				tmpCount = tier3.size();
				break;
			}
			case 4:
			{
				tmpCount = tier4.size();
				break;
			}
		}

		return tmpCount;
	}

  public static void loadTable()
  {
    
	  
	  // The stream holds two ints (row count, then column count) followed by row*column
	  // modified-UTF strings in row order; e.g. 2 and 3 means six strings, three per row.
	  InputStream inputStream = CantingActivity.getInstance().openAsset("/cai.bin");
	  DataInputStream input = new DataInputStream(inputStream);
	  
	  
	  try
	  {
		  int row = input.readInt();
		  int column = input.readInt();
		  
		 table = new String[row][column];
		  
		  for (int i=0;i<row;i++)
		  {
			  for(int j=0;j<column;j++)
			  {
				  table[i][j] = input.readUTF();
			  }  
		  }
		  
		  
		  input.close();
		  inputStream.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	  
	  
  }

  /**
   * Id and label come from row i, but the percentage and bonus columns come from the row whose
   * index equals the id, so ids must be valid row indices. item.level must be set beforehand;
   * loadItems sets it to 0.
   */
  public static void fillItem(CaiData item, int i)
  {
    int row;
    int level;
	  item.itemId = Integer.parseInt(table[i][0]);
    item.label = table[i][1];
    String piecesText = table[i][2];
    int[] pieces = new int[4];

		// A 4-character text gives one digit per piece (1203 -> 1,2,0,3), an 8-character text
		// gives two digits each (01100305 -> 1,10,3,5), and any other length leaves all four at 0.
		if (piecesText.length() == 4) {
			for (int j = 0; j < 4; j++)
				pieces[j] = piecesText.charAt(j) - '0';

		} else if (piecesText.length() == 8) {
			pieces[0] = Integer.valueOf(piecesText.substring(0, 2));
			pieces[1] = Integer.valueOf(piecesText.substring(2, 4));
			pieces[2] = Integer.valueOf(piecesText.substring(4, 6));
			pieces[3] = Integer.valueOf(piecesText.substring(6, 8));
		}
		item.pieces = pieces;

		row = item.itemId;
		level = item.level;
		// percentA and percentB are computed the same way, from column 3 and level*10.
		item.percentA = GameSystem.getPercent(Integer
				.parseInt(CaiData.table[row][3]), level * 10);

		row = item.itemId;
		level = item.level;
		// Bonus is column 4 plus level, e.g. column value 5 at level 0 gives 5.
		item.bonus = Integer.valueOf(CaiData.table[row][4]) + level;
		row = item.itemId;
		level = item.level;
		item.percentB = GameSystem.getPercent(Integer
				.parseInt(CaiData.table[row][3]), level * 10);

		item.category = Integer.parseInt(CaiData.table[i][7]);
	}	
  
	  

  public static void loadItems()
  {
    // Icons load only once. If one image fails, loading stops there and the remaining slots stay
    // null, while loadGauge has already counted the successes.
    if (icons == null)
    {
    	
        icons = new Image[23];
        int i = 0;
        try{
         for ( i = 0; i < icons.length; i++){  
        	 // File numbers are 1-based and zero-padded below 10: index 0 gives /cai_ico_s_01.png
        	 // and index 9 gives /cai_ico_s_10.png.
        	 String path = i<9?"/cai_ico_s_0"+(i+1)+".png":"/cai_ico_s_"+(i+1)+".png";
        	icons[i] = Image.createImage(path);  
        	GameSystem.loadGauge ++;
        	}
        }catch(Exception e){
        	System.out.println("Cai Image");
        }
    }  
    
    loadSmallIcons();

    all = new Vector();
    tier0 = new Vector();
    tier1 = new Vector();
    tier2 = new Vector();
    tier3= new Vector();
    tier4 = new Vector();

    for (int i = 0; i < table.length; i++)
    {
      CaiData insCai = new CaiData();
      insCai.level = 0;
      fillItem( insCai,i);

      // Column 5 is a 1-based icon number, so it must lie in 1–23 to index both icon arrays.
      int l = Integer.parseInt(table[i][5]) - 1;

      insCai.icon = icons[l];
      insCai.smallIcon = smallIcons[l];
  
      all.addElement(insCai);

      // A category outside 0–4 leaves the record only in all.
      switch (insCai.category)
      {
        case 0:
          tier0.addElement(insCai);
          break;
        case 1:
          tier1.addElement(insCai);
          break;
        case 2:
          tier2.addElement(insCai);
          break;
        case 3:
          tier3.addElement(insCai);
          break;
        case 4:
          tier4.addElement(insCai);
          break;
      }

    }

  }
  
  
  public static void clearItems()
  {
    all = null;
    instance = null;
    tier0 = null;
    tier1 = null;
    tier2 = null;
    tier3 = null;
    tier4 = null;
  }
  
  
  /**
   * Small icons are left loaded.
   */
  public static void releaseIcons()
  {
    if (icons != null)
    {
      for (int i = 0; i < icons.length; i++)
      {
        icons[i] = null;
      }
      icons = null;
    }
  }
  
  
  private static void loadSmallIcons(){
      if (smallIcons == null){
          smallIcons = new Image[23];
          int i = 0;
   	 	 try{  
      		 for ( i = 0; i < smallIcons.length; i++){ 
      			String smallpath = i<9?"/cai_ico_s_0"+(i+1)+"_s.png":"/cai_ico_s_"+(i+1)+"_s.png";
      			smallIcons[i] = Image.createImage(smallpath); 
      			GameSystem.loadGauge ++;
      		 } 
      	 }catch(Exception e){  
      		 System.out.println("SmallCai Image");
        }  
          
      }
  }
  
}
