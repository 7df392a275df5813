/*
 * Builds one stage from a row of the shared static table: the constructor slices the row into an
 * image list, an item list and groups of four columns per state slot. loadImages fills images from
 * those paths. parseBranches must then run for the slot in stageIndex before getOptionText or
 * getItemImage, since it fills options, singleOptions and altValues. selected picks the branch in
 * dual mode, and getOptionText writes the parsed effect numbers into statValues as it returns an
 * option's text.
 */
package old;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * StageData 保存一个阶段的数据，数据来自静态表 table 中的一行。
 * 选项会影响五个状态值：<br>
 * 第0个：金钱<br>
 * 第1个：客人<br>
 * 第2个：人气<br>
 * 第3个：食材<br>
 * 第4个：心情
 */
public final class StageData {
    /**
     * Shared by all instances and must be filled before any StageData is constructed; each row is
     * read by column position.
     */
    public static String[][] table;
    public static int[] indices;
    public Image[] images;//该阶段的图片
    public String[][] options;//每个分支中的选项
    public String[] singleOptions;//只有一个分支时的所有选项
    public int[] optionCounts;//每个分支中选项的数量
    public int stageIndex;//当前使用的状态槽
    public String[] branches;//本阶段的分支信息
    public String[] altValues;//有两个分支时每个分支的数值信息
    public int selected;//被选择的分支
    public int phase = 0;
    public int itemCount = 0;//本阶段物品的数量
    public int singleCount = 0;//本阶段选项的数量
    public boolean dualMode = false;//该阶段是否有两个分支
    Image lastImage = null; //最近一次取得的图像

    public int[] statValues = new int[5];//状态值（金钱、客人、人气、食材、心情)
    public String[] categoryNames = new String[] {"金钱", "客人", "人气", "食材", "心情"};

    public int code;//阶段的编号
    public int slotCount;//状态槽的数量
    public String[] slotTitles;
    public String[] slotValues;
    public String[] slotEffects;
    public String[] slotTexts;
    public String tag;

    public String[] imagePaths;//图像的路径
    public String itemList;//物品的列表
    public String[] items;//每件特定的物品

    /**
     * 构造函数，根据索引从 table 中读取阶段数据
     */
    public StageData(int s) {
        this.code = Integer.valueOf(table[s][0]);
        // Only the first character of column 1 is read as the slot count, so it holds a single
        // digit, 0 to 9.
        this.slotCount = Integer.valueOf(table[s][1].substring(0, 1));
        this.slotTitles=(new String[this.slotCount]);
        this.slotValues=(new String[this.slotCount]);
        this.slotEffects=(new String[this.slotCount]);
        this.slotTexts=(new String[this.slotCount]);
        // Any text after the slot-count digit becomes the tag, and a one-character column gives
        // "NUL"; loadImages compares the tag with "YGS".
        this.tag = table[s][1].length() > 1 ? table[s][1].substring(1) : "NUL";
        this.imagePaths = split(table[s][2], '|');
        this.itemList = table[s][3];
        this.items = split(this.itemList, ';');
        this.itemCount = this.items.length;

        //循环被用来将每个状态槽的信息存储到相应的字符串数组中
        for (int m = 0; m < this.slotCount; ++m) {
            // Each slot takes four consecutive columns after column 3, so slot m uses columns 4m+4
            // to 4m+7; for slot 1 these are columns 8, 9, 10 and 11.
            this.slotTitles[m] = table[s][3 + m * 4 + 1];
            this.slotValues[m] = table[s][3 + m * 4 + 2];
            this.slotEffects[m] = table[s][3 + m * 4 + 3];
            this.slotTexts[m] = table[s][3 + m * 4 + 4];
        }
    }

    /**
     * 文字以p开头时去除开头的两个字符
     */
    private static String stripPrefix(String s) {
        // Drops the first two characters, the 'p' and one index digit, so "p2Tea" gives "Tea"; an
        // empty string throws an ArrayIndexOutOfBoundsException.
        return s.toCharArray()[0] == 'p' ? s.substring(2) : s;
    }

    /**
     * 用于分割字符串
     *
     * @s：需要分割的字符串
     * @c：分隔的标志
     */
    private static String[] split(String s, char c) {
        // 创建一个Vector用于动态数组和一个StringBuffer用于构建子字符串
        int i = 0;
        Vector resultList = new Vector();
        StringBuffer buffer = new StringBuffer();
        // 遍历整个字符串
        for (int m = 0; m < s.length(); ++m) {
            // Empty pieces are kept, so "a;;b" gives {"a", "", "b"}, a trailing separator adds a
            // final "", and an empty input gives a one-element array holding "".
            if (s.charAt(m) == c) {
                // 如果遇到分隔符，将buffer中的字符串添加到Vector中
                resultList.addElement(buffer.toString());
                // 清除buffer
                buffer.delete(0, buffer.toString().length());
            } else {
                // 将当前字符添加到buffer中
                buffer.append(s.charAt(m));
            }
        }
        // 将最后的子字符串添加到Vector中
        resultList.addElement(buffer.toString());

        // 将Vector转换为字符串数组
        String[] result = new String[resultList.size()];
        while (i < result.length) {
            result[i] = (String)resultList.elementAt(i);
            ++i;
        }
        return result;
    }

    /**
     * 文字以p开头时返回其后的数字作为图片索引，否则返回-1
     *
     *@s：需要转换的文字
     **/
    private static int parseImageIndex(String s) {
        char[] chars = s.toCharArray();
        // Subtracting 48 turns the ASCII digit after 'p' into 0 to 9, so "p3x" gives 3; only one
        // digit is read.
        return chars[0] == 'p' ? chars[1] - 48 : -1;
    }

    public final Image getImage(int s) {
        Image resultImage = null;
        int imageIndex = parseImageIndex(this.items[s]);
        // Both -1 and 9 give null without touching images; any other index also updates lastImage.
        if(imageIndex!=-1&&imageIndex!=9){
            this.lastImage = this.images[imageIndex];
            resultImage = this.images[imageIndex];
        }
        return resultImage;
    }

    //根据标签和参数的不同，会加载不同的图片
    public final void loadImages(int code, int selected) {
        if(this.tag.equals("YGS")){
            try {
                this.images = new Image[2];
                this.images[0] = Image.createImage("/"+this.imagePaths[0]);
                String path = "/"+this.imagePaths[code+1];
                // With the "YGS" tag only two images are kept: image 0 and the path at code+1, or
                // the path at position 7 when code is 0 and selected is 1.
                if(code==0&&selected==1){
                    path = "/"+this.imagePaths[7];
                }
                this.images[1] = Image.createImage(path);
            } catch (IOException e) {
                // After an IOException the image that failed and any after it stay null.
                e.printStackTrace();
            }
        }else {
            this.images = new Image[this.imagePaths.length];
            try {
                for (int j = 0; j < this.images.length; ++j) {
                    this.images[j] = Image.createImage("/" + this.imagePaths[j]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    //分割当前状态槽中下一步选择的信息
    public final boolean parseBranches() {
        // slotValues for the current slot holds the branches separated by '|' and the options
        // inside each branch separated by ';'.
        this.branches = split(this.slotValues[this.stageIndex], '|');
        this.options = new String[this.branches.length][];
        this.optionCounts = new int[this.branches.length];
        for (int m = 0; m < this.branches.length; ++m) {
            this.options[m] = split(this.branches[m], ';');
            this.optionCounts[m] = this.options[m].length;
        }
        // With exactly two branches the slot's effect column is split by ';' into one effect
        // string per branch; otherwise the whole slot value is split by ';', so any '|' stays
        // inside the option text.
        if (this.branches.length == 2) {
            this.dualMode = true;
            this.altValues = split(this.slotEffects[this.stageIndex], ';');
        } else {
            this.singleOptions = split(this.slotValues[this.stageIndex], ';');
            this.singleCount = this.singleOptions.length;
        }
        return this.dualMode;
    }

    /**
     * 取得当前状态槽对应的文字
     */
    public final String getLabel() {
        String[] labels = split(this.slotTexts[this.stageIndex], ';');
        // A text column with two ';' parts picks the part for the selected branch; otherwise the
        // first part is used.
        return labels.length == 2 ? labels[this.selected] : labels[0];
    }

    public final String getItemName(int m) {
        return stripPrefix(this.items[m]);
    }

    public final String getOptionText(int n) {
        String[] effects;
        if (dualMode) {
            effects = split(this.altValues[this.selected], '|');
        } else {
            effects = split(this.slotEffects[this.stageIndex], '|');
        }

        //把每一项的数值写入对应的状态值
        for (int i = 0; i < effects.length; i ++){
            char[] values = effects[i].toCharArray();
            //values[0]表示区分状态类型，随后的部分保存了数值
            int shu = Integer.valueOf(effects[i].substring(1));
            System.out.println("shu = "+shu);
            if (values[0] == 'J'){
                statValues[0] = shu;
            }else if (values[0] == 'K'){
                statValues[1] = shu;
            }else if (values[0] == 'R'){
                statValues[2] = shu;
            }else if (values[0] == 'S'){
                statValues[3] = shu;
            }else if (values[0] == 'X'){
                statValues[4] = shu;
            }
        }
        // The option text comes from the selected branch in dual mode and from singleOptions
        // otherwise, with any 'p' and index digit prefix removed.
        return this.dualMode ? stripPrefix(this.options[this.selected][n]) : stripPrefix(this.singleOptions[n]);
    }

    public final Image getItemImage(int m) {
        int imgIndex = this.dualMode ? parseImageIndex(this.options[this.selected][m])
                : parseImageIndex(this.singleOptions[m]);
        // As in getImage, -1 and 9 return null, but lastImage is left as it was.
        return imgIndex != -1 && imgIndex != 9 ? this.images[imgIndex] : null;
    }

}
