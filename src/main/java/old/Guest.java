/*
 * Moves a restaurant character cell by cell over a 16-pixel grid and draws it in an isometric
 * projection. goTo stores a target Cell and a follow-up task, then asks GameSystem.heAI.findPath
 * for a Vector of Cells, which setPath stores. Each update runs the task state machine for kinds 0
 * and 4: walking tasks call move, which steers toward the first Cell of the path on one axis at a
 * time and maps each walking task to its arrival task once the path is empty. Arrival tasks then
 * clean, eat, reposition or idle before returning to task 0. After each step computeFrame picks
 * the animation frame from kind, facing and state.
 */
package old;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Guest extends Scene {

	/**
	 * Rows are indexed by kind, entries by variant; only kinds 0, 3, 4, 5 and 7 are read by the
	 * constructor, so the empty rows belong to kinds that get no animator.
	 */
	public static String[][] roleNames = { { "waiter", "womanwaiter" },
			{}, {}, { "jiedai" }, { "cleaner" }, { "cop" }, {},
			{ "aunt", "boy", "girl", "oldman", "oldwoman", "uncle", "yongman",
					"yongwoman" } };
	public static Random random = new Random();
	public int kind;
	public int variant;
	public int bodyIndex;
	int mood;
	public int seatIndex;
	int task;
	public Actor table;
	public Actor counter;
	public int waitTime;
	private int returnTask;
	/**
	 * The 16 pixels per cell match the factor used in place.
	 */
	private int tileSize = 16;
	public Cell destination;
	public Vector path;
	private int velX;
	private int velY;
	int dir;
	int prevDir;
	public int lastDir;
	int eatTimer;
	public int walkSpeed;
	int cleanTimer;
	public int staffCode;
	boolean isBusy;
	boolean hasPlate;
	boolean hasOrder;
	public boolean showingFood;
	public String dialogText;
	public int imageIndex;
	public int animFrame;
	public int animState;
	String roleName;
	SpriteAnimator animator;
	public boolean paid;
	private int prevX;
	private int prevY;

	public Guest(int kind, int variant) {
		this.mood = 0;
		this.task = 0;
		this.returnTask = 0;
		this.velX = 0;
		this.velY = 0;
		this.dir = 0;
		this.prevDir = 0;
		this.lastDir = 1;
		this.walkSpeed = 6;
		this.isBusy = false;
		this.hasOrder = false;
		this.hasPlate = false;
		this.showingFood = false;
		this.paid = false;
		this.eatTimer = 0;
		this.cleanTimer = 0;
		width = 1;
		this.mood = 0;
		this.imageIndex = 0;
		this.kind = kind;
		this.variant = variant;
		// Any other kind keeps a null animator, and paint then draws the static image from
		// MenuItem.images instead.
		switch (this.kind) {
		case 0:
		case 3:
		case 4:
		case 5:
		case 7:
			this.roleName = roleNames[this.kind][this.variant];
			this.animator = new SpriteAnimator(this.roleName);
			break;
		}
	}

	/**
	 * Direction codes are 0 stop, 1 up, 2 down, 3 left and 4 right. Nothing happens when the
	 * direction is unchanged, so prevDir records the direction before the last real change.
	 * lastDir keeps the last non-zero direction, so a stopped guest still faces the way it walked.
	 */
	private void setDirection(int direction) {
		if (this.dir != direction) {
			this.prevDir = this.dir;
			this.dir = direction;
			if (this.dir != 0) {
				this.lastDir = this.dir;
				this.animState = 1;
			} else {
				this.animState = 0;
			}
			switch (this.dir) {
			case 0:
				this.velX = 0;
				this.velY = 0;
				break;
			case 1:
				this.velX = 0;
				this.velY = -this.walkSpeed;
				break;
			case 2:
				this.velX = 0;
				this.velY = this.walkSpeed;
				break;
			case 3:
				this.velX = -this.walkSpeed;
				this.velY = 0;
				break;
			case 4:
				this.velX = this.walkSpeed;
				this.velY = 0;
				break;
			}
		}
	}

	/**
	 * pixelX and pixelY hold the position in pixels. mapX and mapY get copies that paint
	 * reads.
	 */
	private void move() {

		this.prevX = pixelX;
		this.prevY = pixelY;
		pixelY += this.velY;
		pixelX += this.velX;
		mapX = pixelX;
		mapY = pixelY;

		/** 除以tileSize得到格子坐标 */
		posX = pixelX / this.tileSize;
		posY = pixelY / this.tileSize;
		// An empty path ends the walk: 1 becomes 8 (clean, countdown 5), 2 becomes 3, 7 becomes 5,
		// 4 becomes 9 and 10 becomes 11 (eat, countdown 5).
		if (this.path.size() == 0 || this.path == null) {
			setDirection(0);
			if (task == 1) {
				task = 8;
				cleanTimer = 5;
			}
			if (task == 2)
				task = 3;
			if (task == 7)
				task = 5;
			if (task == 4)
				task = 9;
			if (task == 10) {
				task = 11;
				eatTimer = 5;
			}
			return;
		}
		// The column is matched first and the row only after it; when both match the cell is
		// removed, and the next call steers toward the following cell.
		Cell cell = (Cell) this.path.firstElement();
		if (posX == cell.x && posY == cell.y)
			this.path.removeElementAt(0);
		else if (posX != cell.x) {
			if (cell.x < posX)
				setDirection(3);
			else
				setDirection(4);
		} else if (cell.y < posY)
			setDirection(1);
		else
			setDirection(2);
	}

	private int computeFrame() {
		int frame = 0;
		switch (this.kind) {
		case 0:
			// Two frames per direction, plus a block of 8 when seated; lastDir 4 while walking
			// with seatIndex 1 gives 6 + 1 + 8 = 15.
			frame = (this.lastDir - 1) * 2 + this.animState + this.seatIndex * 8;
			break;
		case 3:
			// The frame follows waitTime; a waitTime of 60 gives frame 1.
			frame = waitTime / 10 - 5;
			break;
		case 4:
			// Eating (animState 2) uses frame 8 whatever the direction.
			if (this.animState == 2)
				frame = 8;
			else
				frame = (this.lastDir - 1) * 2 + this.animState;
			break;
		case 5:
			frame = this.lastDir - 1;
			break;
		}
		return frame;
	}

	public final void update() {
		Cell nextCell = null;
		switch (this.kind) {
		case 0:
			switch (this.task) {
			case 4:
			case 7:
			case 10:
				move();
				break;
			case 0:
				setDirection(0);
				break;
			// Task 12 holds the guest until hasOrder is true, then resumes the task stored by goTo
			// if hasPlate is set and idles otherwise.
			case 12:
				if (this.hasOrder)
					if (this.hasPlate)
						this.task = this.returnTask;
					else
						this.task = 0;
				break;
			case 1:
				move();
				break;
			case 2:
				move();
				break;
			case 3:
			case 11:
				// Finishing a meal (task 11) frees the table's slot; both arrivals then face the
				// direction stored in the destination cell.
				if (this.task == 11)
					this.table.slot = 0;
				this.lastDir = this.destination.index;
				this.task = 0;
				break;
			case 5:
				this.lastDir = this.destination.index;
				this.counter.pose = 1;
				// The loop leaves nextCell at the table's last child cell, which becomes the walk
				// target with follow-up task 4.
				for (int i = 0; i < this.table.children.size(); i++) {
					nextCell = (Cell) this.table.children.elementAt(i);
				}
				this.seatIndex = 1;
				goTo(nextCell, 4);
				break;
			case 8:
				this.lastDir = this.destination.index;
				// Starting from 5, the guest sets off for the trash after six updates, when the
				// counter drops below 0.
				this.cleanTimer--;
				if (this.cleanTimer < 0) {
					Cell trash = null;
					// When several actors have kind 0, the last one wins; Math.abs of nextInt
					// modulo size yields a child index from 0 to size - 1.
					for (int i = 0; i < GameSystem.jiaJuVector.size(); i++) {
						Actor jj = (Actor) GameSystem.jiaJuVector.elementAt(i);
						if (jj.kind == 0)
							trash = (Cell) jj.children.elementAt(Math
									.abs(random.nextInt() % jj.children.size()));
					}
					goTo(trash, 2);
				}
				break;
			case 9:
				this.lastDir = this.destination.index;
				this.task = 0;
				this.seatIndex = 0;
				break;
			}
			break;

		case 4:
			switch (this.task) {
			case 10:
				move();
				break;
			case 0:
				setDirection(0);
				break;
			case 12:
				if (this.hasOrder)
					if (this.hasPlate)
						this.task = this.returnTask;
					else
						this.task = 0;
				break;
			case 11:
				// The eating pose lasts until eatTimer drops below 0, then the guest returns to
				// idle with the standing pose.
				this.animState = 2;
				this.eatTimer--;
				if (this.eatTimer < 0) {
					this.task = 0;
					this.animState = 0;
				}
				break;
			}
			break;
		}
		// The animation is reset only when the frame changes, so advance keeps cycling the current
		// animation between changes.
		if (this.imageIndex != computeFrame()) {
			this.imageIndex = computeFrame();
			this.animator.setAnimation(this.imageIndex);
		}
		if (this.animator != null)
			this.animator.advance();
	}

	public final void place(int x, int y, int dir) {
		posX = x;
		posY = y;
		// Placing snaps the pixel position and drawn position to the cell's corner, 16 pixels per
		// cell.
		pixelX = posX * 16;
		pixelY = posY * 16;
		this.lastDir = dir;
		switch (this.kind) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			frame = 1;
			frameCount = 1;
			mapX = posX * 16;
			mapY = posY * 16;
			break;
		}
	}

	public final void setPath(Vector path) {
		this.path = path;
	}

	@Override
	public final void paint(Graphics g, int x, int y) {
		// Isometric projection: x2 = mapX + mapY and y2 = (mapY - mapX) / 2, so mapX 32 and mapY
		// 16 draw at offset 48, -8.
		int x2 = mapX + mapY;
		int y2 = -(mapX - mapY) / 2;
		if (this.animator != null) {
			this.animator.paint(g, x2 + x - 12, y2 + y + 8, 0);
			// A kind 3 guest showing food also draws frame 1 of the shared dengZuoDaKuan sprite,
			// 16 pixels right and 8 down from its own.
			if (this.kind == 3 && this.showingFood) {
				GameSystem.dengZuoDaKuan.animator.setAnimation(1);
				GameSystem.dengZuoDaKuan.animator.paint(g, x2 + x - 12 + 16, y2 + y + 8
						+ 8, 0);
			}
		} else {
			// Without an animator the static image is drawn with its bottom at the projected point
			// and its centre 16 pixels to the right.
			int imgWidth = MenuItem.images[this.kind][this.variant].getWidth();
			int imgHeight = MenuItem.images[this.kind][this.variant]
					.getHeight();
			GameSystem.myDrawImage(g, MenuItem.images[this.kind][this.variant],
					0, 0, imgWidth, imgHeight, 0, x2 + x - imgWidth / 2 + 16,
					y2 + y - imgHeight, 0);
		}
	}

	public final void goTo(Cell cell, int task) {
		// The task becomes 12 before findPath runs; returnTask is written only after findPath
		// returns.
		this.task = 12;
		this.destination = cell;
		GameSystem.heAI.findPath(this);
		this.returnTask = task;
	}
}
