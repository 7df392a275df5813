/*
 * Grid cell position; guests copy index into their facing direction on arrival.
 */
package old;

public final class Cell {
	int index;
	int x;
	int y;

	public Cell(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
