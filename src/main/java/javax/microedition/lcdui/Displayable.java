package javax.microedition.lcdui;

/**
 * 可显示对象；本移植只显示 Canvas。
 */
public abstract class Displayable {
}
