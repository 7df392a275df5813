/*
 * Loads two string tables from assets and turns their rows into catalogue entries. loadRecords
 * must run first: it fills renRecords from ren.bin and jiaRecords from jia.bin. loadItems(level)
 * rebuilds the purchasable entries that the level allows and files them into chefs, cashiers,
 * staffs or miscItems by their category digit. loadBundle turns renRecords into character entries
 * grouped into six lists, and it loads one image per group and variant. The count and get helpers
 * read these lists, and clear drops them.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class MenuItem {

    public static String[][] renRecords;
    static Vector chefs;
    static Vector cookList;
    static Vector guestList;
    static Vector cleanerList;
    static Vector otherList;
    static Vector cookerList;
    static Vector waiterList;
    static MenuItem firstCategoryItem;
    static MenuItem firstItem;
    static Vector staffs;
    static Vector cashiers;
    static Vector miscItems;
    static String[][] jiaRecords;
    static String[] roleNames = {"\u670D\u52A1\u5458", "\u53A8\u5E08", "\u6536\u94F6\u5458", "\u63A5\u5F85\u5458",
            "\u4FDD\u6D01\u5458", "\u4FDD\u5B89", "\u8868\u6F14\u5458", "\u987E\u5BA2"};
    static String[] attributeNames = {"\u901F\u5EA6", "\u6280\u5DE7", "\u8BA1\u7B97", "\u9B45\u529B", "\u80FD\u529B",
            "\u6B66\u529B", "\u70ED\u5EA6", "\u987E\u5BA2"};
    static int[] initialStats = {100, 100, 100, 1, 1, 1, 0, 0};
    static Vector allItems;
    static int[] stats = new int[6];
    static int[] maxStats = {1, 1, 1, 1, 0, 100};
    static Image[][] images;
    public static Random random = new Random();
    static int[] counts = new int[8];

    public String imagePath;
    public SpriteAnimator sprite;
    public String name;
    public int kind;
    public int price;
    public String label;
    public int group;
    public int variant;
    public int count;
    public int level;
    public int waitTime;
    public int id;
    public int category;
    public int subKind;
    public String description;
    public boolean selected = false;
    public int width;
    public int height;
    public int code;
    public boolean locked = false;

    /**
     * Looks in the list chosen by actor.kind (0 chefs, 1 cashiers, 5 staffs, others miscItems).
     * Returns the price of the first item of category actor.kind and kind actor.level, or 0.
     */
    public static int findValue(Actor actor) {
        Vector src;
        int result = 0;
        switch (actor.kind) {
            case 0:
                src = chefs;
                break;
            case 1:
                src = cashiers;
                break;
            case 5:
                src = staffs;
                break;
            default:
                src = miscItems;
                break;
        }
        // The first item that matches both fields wins; for an actor of kind 0 and level 2, this
        // is the first chef item with kind 2 and category 0.
        for (int j = 0; j < src.size(); j++) {
            MenuItem item = (MenuItem) src.elementAt(j);
            if (item.kind == actor.level && item.category == actor.kind) {
                result = item.price;
                break;
            }
        }
        return result;
    }

    public static MenuItem getItem(int category, int index) {
        MenuItem result = null;
        // Categories here are 0 staffs, 1 chefs, 2 cashiers and 3 miscItems, which is not the
        // category digit loadItems files items under. An empty list returns null, but an index
        // past the end of a non-empty list still throws.
        switch (category) {
            case 0:
                if (!staffs.isEmpty())
                    result = (MenuItem) staffs.elementAt(index);
                break;
            case 1:
                if (!chefs.isEmpty())
                    result = (MenuItem) chefs.elementAt(index);
                break;
            case 2:
                if (!cashiers.isEmpty())
                    result = (MenuItem) cashiers.elementAt(index);
                break;
            case 3:
                if (!miscItems.isEmpty())
                    result = (MenuItem) miscItems.elementAt(index);
                break;
        }
        return result;
    }

    // each file holds the row and column count followed by the cells as UTF strings
    public static void loadRecords() {
        int[] ren = new int[2];
        InputStream is = CantingActivity.getInstance().openAsset("/ren.bin");
        DataInputStream dataIn = new DataInputStream(is);
        try {
            int row = ren[0] = dataIn.readInt();
            int col = ren[1] = dataIn.readInt();
            // Creating the array from the dimensions {row, col} makes every row the same length.
            renRecords = (String[][]) Array.newInstance(String.class, ren);
            for (int i = 0; i < row; i++)
                for (int j = 0; j < col; j++)
                    renRecords[i][j] = dataIn.readUTF();
            dataIn.close();
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        int[] jia = new int[2];
        InputStream jiaStream = CantingActivity.getInstance().openAsset("/jia.bin");
        DataInputStream jiaIn = new DataInputStream(jiaStream);
        try {
            int row = jia[0] = jiaIn.readInt();
            int col = jia[1] = jiaIn.readInt();
            jiaRecords = (String[][]) Array.newInstance(String.class, jia);
            for (int i = 0; i < row; i++)
                for (int j = 0; j < col; j++)
                    jiaRecords[i][j] = jiaIn.readUTF();
            jiaIn.close();
            jiaStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void loadItems(int level) {
        staffs = new Vector();
        chefs = new Vector();
        cashiers = new Vector();
        miscItems = new Vector();
        // Column 3 holds two digits, the min and max level. "25" lets levels 2 to 5 through,
        // unless allCanSelect is set.
        for (int i = 0; i < jiaRecords.length; i++) {
            char[] levels = jiaRecords[i][3].toCharArray();
            // Subtracting 48, the code of '0', turns each digit character into its number.
            int minLevel = levels[0] - 48;
            int maxLevel = levels[1] - 48;
            if (GameSystem.allCanSelect || level >= minLevel && level <= maxLevel) {
                MenuItem ji = new MenuItem();
                // Columns are 0 id, 1 name, 2 price, 4 image file name, 5 a three-digit type code
                // and 6 description.
                ji.id = Integer.valueOf(jiaRecords[i][0]);
                ji.name = jiaRecords[i][1];
                char[] typeInfo = jiaRecords[i][5].toCharArray();
                // The type code is read digit by digit; "512" gives category 5, kind 1 and subKind
                // 2.
                ji.category = typeInfo[0] - 48;
                ji.kind = typeInfo[1] - 48;
                ji.subKind = typeInfo[2] - 48;
                ji.price = Integer.valueOf(jiaRecords[i][2]);
                // Dropping the last four characters removes a file extension, so "chair.png"
                // becomes "chair".
                ji.imagePath = jiaRecords[i][4].substring(0, jiaRecords[i][4].length() - 4);
                ji.description = jiaRecords[i][6];
                ji.sprite = new SpriteAnimator(ji.imagePath);
                if (ji.category != 5) {
                    // Other categories take their size from Actor.sizes by category and kind;
                    // category 5 goes through sizeIndex to Actor.tableSizes instead.
                    ji.width = Actor.sizes[ji.category][ji.kind][0];
                    ji.height = Actor.sizes[ji.category][ji.kind][1];
                } else {
                    // maps the table sub kind to its row in Actor.tableSizes
                    int[] sizeIndex = {0, 0, 0, 0, 1, 0, 2};
                    // subKind 4 selects row 1, subKind 6 row 2, and every other value up to 6
                    // selects row 0.
                    ji.width = Actor.tableSizes[sizeIndex[ji.subKind]][0];
                    ji.height = Actor.tableSizes[sizeIndex[ji.subKind]][1];
                }
                ji.locked = false;
                switch (ji.category) {
                    case 0:
                        chefs.addElement(ji);
                        break;
                    case 1:
                        cashiers.addElement(ji);
                        break;
                    case 5:
                        staffs.addElement(ji);
                        break;
                    default:
                        miscItems.addElement(ji);
                        break;
                }
            }
        }
        // firstElement throws NoSuchElementException when no category 5 item passed the level
        // filter.
        firstItem = (MenuItem) staffs.firstElement();
    }

    public static int countItems(int category) {
        int result = 0;
        switch (category) {
            case 0:
                result = staffs.size();
                break;
            case 1:
                result = chefs.size();
                break;
            case 2:
                result = cashiers.size();
                break;
            case 3:
                result = miscItems.size();
                break;
        }
        return result;
    }

    public static void loadBundle() {
        waiterList = new Vector();
        cookerList = new Vector();
        cleanerList = new Vector();
        guestList = new Vector();
        cookList = new Vector();
        otherList = new Vector();
        allItems = new Vector();
        images = new Image[8][2];
        for (int i = 0; i < renRecords.length; i++) {
            // Columns are 0 code, 1 label, 2 group, 3 count, 4 level and 5 a digit string whose
            // third character gives the variant, used only for group 0.
            char[] kindInfo = renRecords[i][5].toCharArray();
            MenuItem ji = new MenuItem();
            ji.code = Integer.valueOf(renRecords[i][0]);
            ji.label = renRecords[i][1];
            ji.group = Integer.valueOf(renRecords[i][2]);
            ji.variant = 0;
            if (ji.group == 0)
                ji.variant = kindInfo[2] - 48;
            ji.count = Integer.valueOf(renRecords[i][3]);
            ji.level = Integer.valueOf(renRecords[i][4]);
            // Math.abs of nextInt modulo 30 is 0 to 29, so waitTime falls between 50 and 79.
            ji.waitTime = 50 + Math.abs(random.nextInt() % 30);
            allItems.addElement(ji);
            try {
                // Each group and variant pair loads its image once, named from the two digits;
                // group 1, variant 0 loads "/10.png". The 8 by 2 array bounds group to 0..7 and
                // variant to 0..1, and loadGauge counts each image loaded.
                if (images[ji.group][ji.variant] == null) {
                    images[ji.group][ji.variant] = Image.createImage("/" + String.valueOf(ji.group) +
                            String.valueOf(ji.variant) + ".png");
                    GameSystem.loadGauge++;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Group codes map to lists as 0 cookers, 1 waiters, 2 cooks, 3 cleaners and 4 guests,
            // with every other code going to otherList.
            switch (ji.group) {
                case 0:
                    cookerList.addElement(ji);
                    break;
                case 1:
                    waiterList.addElement(ji);
                    break;
                case 2:
                    cookList.addElement(ji);
                    break;
                case 3:
                    cleanerList.addElement(ji);
                    break;
                case 4:
                    guestList.addElement(ji);
                    break;
                default:
                    otherList.addElement(ji);
                    break;
            }
        }
        // firstElement throws when renRecords has no group 0 row.
        firstCategoryItem = (MenuItem) cookerList.firstElement();
    }

    public static int countGroup(int group) {
        int result = 0;
        // countGroup numbers the lists in its own order, so argument 0 counts waiterList even
        // though loadBundle fills that list from group 1.
        switch (group) {
            case 0:
                result = waiterList.size();
                break;
            case 1:
                result = cookerList.size();
                break;
            case 2:
                result = cleanerList.size();
                break;
            case 3:
                result = guestList.size();
                break;
            case 4:
                result = cookList.size();
                break;
            case 5:
                result = otherList.size();
                break;
        }
        return result;
    }

    public static void clear() {
        // renRecords, jiaRecords and allItems are kept, so loadItems and loadBundle can rebuild
        // the lists without rereading the files.
        waiterList = null;
        cookerList = null;
        cleanerList = null;
        guestList = null;
        cookList = null;
        otherList = null;
        firstCategoryItem = null;
        staffs = null;
        chefs = null;
        cashiers = null;
        miscItems = null;
        images = null;
        firstItem = null;
    }
}
