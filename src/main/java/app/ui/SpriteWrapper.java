/*
 * Builds a Player2 from the given name once and forwards each draw call, with its graphics and
 * position, to it.
 */
package app.ui;

import game.sprite.Player2;

import javax.microedition.lcdui.Graphics;

public final class SpriteWrapper {
   public Player2 sprite = null;

   public SpriteWrapper(String name) {
      this.sprite = new Player2(name);
   }

   public final void draw(Graphics graphics, int x, int y) {
      this.sprite.draw(graphics, x, y);
   }
}
