/*
 * Loads a layered isometric tile map from a .dat asset and its .png tile sheet, draws it, and
 * keeps a blocked grid that placement checks read. load must run first, since it allocates
 * tileData and blockedGrid and sets the sizes the rest use. updateBlocks or updateBlocksWithMargin
 * then rebuilds blockedGrid from tiles and actor footprints for isBlocked and drawGrid. A tile
 * value of 0 is not drawn, and 0 or below in any layer blocks the cell.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//瓦片地图类
public final class TileMap {
	private int[][][] tileData; //地图数据，层，行，列
	private int layers, tileWidth, tileHeight, pixelWidth, pixelHeight, tilesPerRow; //瓦片地图属性
	public int cols, rows; //列数，行数
	private Image tileImage; //瓦片图像
	public int startCol, startRow; //起点列，起点行
	private int[][] blockedGrid; //占位网格
	private final String MAGIC = "DIAMONDMAPEDIT_1.1"; //版本
	public int extentX = 2, extentY = 2; //扩展宽度

	//获取像素宽度
	public final int getPixelWidth() {
		return pixelWidth;
	}

	//获取像素高度
	public final int getPixelHeight() {
		return pixelHeight;
	}

	//读取地图文件
	public final void load(String indexStr) {
		InputStream inputStream;
		String filePath = "/" + indexStr + ".dat";
		try {
			this.tileImage = Image.createImage("/" + indexStr + ".png");
			GameSystem.loadGauge++; //加载进度
		} catch (IOException e) {
			e.printStackTrace();
		}
		inputStream = CantingActivity.getInstance().openAsset(filePath);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		try {
			if (!MAGIC.equals(dataInputStream.readUTF())) {
				throw new Exception("地图文件 " + filePath + " 版本与当前版本不符, 无法导入! ");
			}
			
			//读取地图头部
			this.layers = dataInputStream.readInt(); //地图图层
			this.cols = dataInputStream.readInt(); //列
			this.rows = dataInputStream.readInt(); //行
			this.blockedGrid = (int[][]) Array.newInstance(int.class, new int[] { this.rows, this.cols });
			this.tileWidth = dataInputStream.readInt(); //瓦片宽度
			this.tileHeight = dataInputStream.readInt(); //瓦片高度
			this.tileData = (int[][][]) Array.newInstance(int.class, new int[] { this.layers, this.rows, this.cols });
			this.tilesPerRow = this.tileImage.getWidth() / this.tileWidth;

			for (int layer = 0; layer < this.layers; layer++) {
				for (int row = 0; row < this.rows; row++) {
					for (int col = 0; col < this.cols; col++) {
						this.tileData[layer][row][col] = dataInputStream.readInt(); //数据
					}
				}
			}
			//更新宽度
			this.pixelWidth = (this.cols * this.tileWidth);
			this.pixelHeight = (this.rows * this.tileHeight);
			
			// The start area sits five columns from the right edge at row 6; with 20 columns it
			// begins at column 15.
			this.startCol = this.cols - 5;
			this.startRow = 6;
			
			return;
		} catch (Exception e) {
			System.out.println("读取地图文件 " + filePath + " 出错! " + e);
		} finally {
			try {
				dataInputStream.close();
			} catch (IOException e) {
			}
		}
	}

	//更新占位
	public final void updateBlocks(Vector actorList) {
		//清空占位
		for (int col = 0; col < this.cols; col++) {
			for (int row = 0; row < this.rows; row++) {
				this.blockedGrid[row][col] = 0;
				//寻找阻挡单元
				for (int layer = 0; layer < this.layers; layer++) {
					if (this.tileData[layer][row][col] <= 0) {
						this.blockedGrid[row][col] = -1;
					}
				}
			}
		}

		for (int count = 0; count < actorList.size(); count++) {
			Actor actor = (Actor) actorList.elementAt(count);
			for (int col = actor.posX; col < actor.posX + actor.frame; col++) {
				for (int row = actor.posY; row < actor.posY + actor.frameCount; row++) {
					this.blockedGrid[row][col] = -1;
				}
			}
		}
	}

	//绘制地图 MapPaint
	public final void draw(Graphics graphics, int x, int y) {
		// Layers draw from the highest index down, so layer 0 is painted last, on top.
		int layer = this.layers - 1;

		int halfTileW = this.tileWidth >> 1;
		int halfTileH = this.tileHeight >> 1;

		for (; layer >= 0; layer--) {
			for (int row = 0; row < this.rows; row++) {
				for (int col = 0; col < this.cols; col++) {
					int tileIndex = this.tileData[layer][row][col];
					if (tileIndex != 0) {
						// With 32 by 16 tiles, row 2, column 3 draws at x + 80, y - 16; tiles
						// wholly off screen are skipped.
						int drawX = row * halfTileW + col * halfTileW + x;
						int drawY = row * halfTileH - col * halfTileH - halfTileH + y;

						if ((drawX < -this.tileWidth) || (drawX >= GameSystem.screenWidth))
							continue;
						if ((drawY < -this.tileHeight) || (drawY >= GameSystem.screenHeight)) {
							continue;
						}
						// Stored values are 1-based and may be negative: -7 with 4 tiles per row
						// gives index 6, source (64, 16).
						tileIndex = Math.abs(tileIndex) - 1;
						int sx = tileIndex % this.tilesPerRow * this.tileWidth;
						int sy = tileIndex / this.tilesPerRow * this.tileHeight;
						GameSystem.myDrawRegion1(graphics, this.tileImage, sx, sy, this.tileWidth, this.tileHeight, 0, drawX, drawY, 0);
					}
				}
			}
		}
	}

	//判断是否阻挡
	public final boolean isBlocked(int x, int y) {
		// Off-map cells count as blocked; the grid is indexed row first.
		return ((x < 0) || (x >= this.cols) || (y < 0) || (y >= this.rows) || (this.blockedGrid[y][x] < 0));
	}

	//更新占位
	public final void updateBlocksWithMargin(Vector actorList) {
		for (int col = 0; col < cols; col++) {
			for (int row = 0; row < rows; row++) {
				blockedGrid[row][col] = 0;
				for (int layer = 0; layer < layers; layer++) {
					if (tileData[layer][row][col] <= 0) {
						blockedGrid[row][col] = -1;
					}
				}
				if (col == 0) {
					blockedGrid[row][col] = -1;
				}
			}
		}
		for (int col = startCol; col < startCol + extentX; col++) {
			for (int row = startRow; row < startRow + extentY; row++) {
				blockedGrid[row][col] = -1;
			}
		}
		for (int count = 0; count < actorList.size(); count++) {
			Actor actor = (Actor) actorList.elementAt(count);
			for (int col = actor.posX - 1; col < actor.posX + actor.frame + 1; col++) {
				for (int row = actor.posY - 1; row < actor.posY + actor.frameCount + 1; row++) {
					if (col >= 0) {
						blockedGrid[row][col] = -1;
					}
				}
			}
		}
	}

	//绘制占位网格
	public final void drawGrid(Graphics g, int scrollX, int scrollY) {
		//阻挡格子画成红色菱形
		for (int col = 0; col < cols; col++) {
			for (int row = 0; row < rows; row++) {
				if (blockedGrid[row][col] < 0) {
					int x0 = col * 16 + row * 16;
					int y0 = -(col * 16 - row * 16) / 2;

					int x1 = x0 + 16;     // 中点
					int y1 = y0 - 8;

					int x2 = x0 + 8 * 4;  // 右点
					int y2 = y0 + 8;

					//线
					g.setColor(0xff0000);
					g.drawLine(x0 + scrollX, y0 + scrollY, x1 + scrollX, y1 + scrollY);
					g.drawLine(x1 + scrollX, y1 + scrollY, x2 + scrollX, y0 + scrollY);
					g.drawLine(x0 + scrollX, y0 + scrollY, x1 + scrollX, y2 + scrollY);
					g.drawLine(x1 + scrollX, y2 + scrollY, x2 + scrollX, y0 + scrollY);

					g.drawLine(x0 + scrollX, y0 + scrollY, x2 + scrollX, y0 + scrollY);
					g.drawLine(x1 + scrollX, y1 + scrollY, x1 + scrollX, y2 + scrollY);
					//内部
					g.fillTriangle(x0 + scrollX, y0 + scrollY, x1 + scrollX, y1 + scrollY, x1 + scrollX, y2 + scrollY);
					g.fillTriangle(x2 + scrollX, y0 + scrollY, x1 + scrollX, y1 + scrollY, x1 + scrollX, y2 + scrollY);
				}
			}
		}
	}	
}
