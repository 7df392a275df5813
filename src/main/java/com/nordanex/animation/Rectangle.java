package com.nordanex.animation;

import android.graphics.Point;

public class Rectangle {

	public int x;

	public int y;

	public int width;

	public int height;

	public Rectangle() {
	};

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Grows this rectangle to the union with r. An r with negative width or height adds nothing.
	 */
	public void add(Rectangle r) {
		long tw = this.width;
		long th = this.height;
		if ((tw | th) < 0) {
			// This rectangle has negative dimensions: take r
			reshape(r.x, r.y, r.width, r.height);
		}
		long rw = r.width;
		long rh = r.height;
		if ((rw | rh) >= 0) {
			int tx = this.x;
			int ty = this.y;
			// Edges are summed in long so that, for example, x = Integer.MAX_VALUE - 1 with width
			// 10 does not wrap. The width is then clamped below.
			long tx2 = tx + tw;
			long ty2 = th + ty;
			int rx = r.x;
			int ry = r.y;
			long rx2 = rw + rx;
			long ry2 = ry + rh;
			if (tx <= rx) {
				rx = tx;
			}
			if (ty <= ry) {
				ry = ty;
			}
			// union size, clamped to Integer.MAX_VALUE
			long w = (tx2 >= rx2 ? tx2 : rx2) - rx;
			long h = (ty2 >= ry2 ? ty2 : ry2) - ry;
			reshape(rx, ry, (int) (w > Integer.MAX_VALUE ? Integer.MAX_VALUE : w), (int) (h > Integer.MAX_VALUE ? Integer.MAX_VALUE : h));
		}
	}

	/**
	 * rx, ry, rw and rh are the other rectangle's x, y, width and height. A zero size on either
	 * rectangle always gives false.
	 */
	public boolean contains(int rx, int ry, int rw, int rh) {
		int W = this.width;
		int H = this.height;
		if ((W | H | rw | rh) < 0) {
			// At least one of the dimensions is negative...
			return false;
		}
		// Note: if any dimension is zero, tests below must return false...
		int x = this.x;
		int y = this.y;
		if (rx < x || ry < y) {
			return false;
		}
		W += x;
		rw += rx;
		if (rw <= rx) {
			// rx+rw overflowed or rw was zero, return false if...
			// either original W or rw was zero or
			// x+W did not overflow or
			// the overflowed x+W is smaller than the overflowed
			// rx+rw
			if (W >= x || rw > W)
				return false;
		} else {
			// rx+rw did not overflow and rw was not zero, return false
			// if original W or rw was zero or
			// x+W is smaller than rx+rw
			if (W >= x && W < rw)
				return false;
		}
		H += y;
		rh += ry;
		if (rh <= ry) {
			// ry+rh overflowed or rh was zero, return false if...
			// either original H or rh was zero or
			// y+H did not overflow or
			// the overflowed y+H is smaller than the overflowed
			// ry+rh
			if (H >= y || rh > H)
				return false;
		} else {
			// ry+rh did not overflow and rh was not zero, return false
			// if original H or rh was zero or
			// y+H is smaller than ry+rh
			if (H >= y && H < rh)
				return false;
		}
		return true;
	}

	public boolean contains(Point p) {
		return inside(p.x, p.y);
	}

	public boolean contains(Rectangle r) {
		return contains(r.x, r.y, r.width, r.height);
	}

	/**
	 * Half-open bounds: with x = 0 and width = 10, the point 9 is inside and 10 is not.
	 */
	public boolean inside(int x, int y) {
		int w = this.width;
		int h = this.height;
		if ((w | h) < 0) {
			return false;
		}
		int ox = this.x;
		int oy = this.y;
		if (x < ox || y < oy) {
			return false;
		}
		w += ox;
		h += oy;
		// overflow || intersect
		return ((w < ox || w > x) && (h < oy || h > y));
	}

	/**
	 * Rectangles with zero or negative size never intersect. Touching edges do not count, so
	 * (0,0,10,10) and (10,0,5,5) return false.
	 */
	public boolean intersects(Rectangle r) {
		int tw = this.width;
		int th = this.height;
		int rw = r.width;
		int rh = r.height;
		if (rw <= 0 || rh <= 0 || tw <= 0 || th <= 0) {
			return false;
		}
		int tx = this.x;
		int ty = this.y;
		int rx = r.x;
		int ry = r.y;
		rw += rx;
		rh += ry;
		tw += tx;
		th += ty;
		// overflow || intersect
		return ((rw < rx || rw > tx) && (rh < ry || rh > ty) && (tw < tx || tw > rx) && (th < ty || th > ry));
	}

	public void reshape(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * No overflow check: x and y wrap on int overflow.
	 */
	public void translate(Point p) {
		this.x += p.x;
		this.y += p.y;
	}
}
