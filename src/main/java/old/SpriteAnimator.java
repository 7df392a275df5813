/*
 * Steps through the cells of one animation of a SpriteData and draws the current cell; data and
 * image come from SpriteCache by name. advance is called once per tick, and each cell's duration
 * in ticks decides when the next cell shows.
 */
package old;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimator
{
	SpriteData sprite;

	Image image;

	int animIndex;

	int cellIndex;

	int loopCount = 0;

	int frameLimit = 0;

	int frameTick;

	public SpriteAnimator(String name)
	{
		sprite = SpriteCache.acquire(name);
		image = SpriteCache.loadImage(name);

		loopCount = 0;
	}

	final void advance()
	{
		int duration;

		duration = sprite.getCellDuration(animIndex, cellIndex);

		// A cell with duration 0 never advances, holding the animation on that cell.
		if (duration != 0)
			{
				frameTick++;

				if (frameTick >= duration)
				{
					frameTick = 0;
					cellIndex++;

					if (cellIndex >= sprite.getCellCount(animIndex))
					{
						// Counts completed cycles and wraps back to 0 once it passes 200.
						loopCount++;
						if (loopCount > 200){
							loopCount = 0;	}
					
					
					cellIndex = 0;				
				}

			}
			} 
	}

	
	/**
	 * Choosing the animation already playing keeps its progress.
	 */
	final void setAnimation(int _id)
	{
		if (_id != animIndex)
		{
			animIndex = _id;
			cellIndex = 0;
			frameTick = 0;
		}
	}

	final void paint(Graphics g, int x, int y, int flip)
	{
		if (frameTick >= 0)
			{sprite.draw(g, image, animIndex, cellIndex, x, y, flip);
			}
	}

	public final void reset()
	{
		loopCount = 0;
		cellIndex = 0;
		frameTick = 0;
	}

}
