/*
 * Holds one queued game action as a tagged record: the constructor fixes type, and that type
 * decides which public fields are filled. After construction, fields outside that type's case keep
 * their defaults (null or zero), so callers read type before using them.
 */
package old;

import java.util.Random;
import java.util.Vector;

//操作类
public final class Action {
	public static Random random = new Random();
	//操作类型
	//0：加灶（一次加一个）
	//1：移动
	//2：跟踪点;3：离去点
	//4：服饰
	//5：扩展
	//6：菜单
	//7：保安驱逐（怒气值小于0），8：保安叫停和扩展	
	public int type, count, limit;
	public Actor path, target, destination; //路线，目标，目的地
	public CaiData source; //菜数
	public Vector items; //菜单列表
	public int energy = 0, maxEnergy = 15; //充能
	public Guest sprite;

	//移动操作
	public Action(int type, Actor target) {
		this.type = type;
		switch (this.type) {
		case 1: // 移动
		case 5: // 扩展
			this.target = target;
			break;
		}
	}

	//跟踪/离去操作
	public Action(int type, Actor target, CaiData cai, Actor destination) {
		this.type = type;
		switch (this.type) {
		case 2:
		case 3:
			this.target = target;
			this.source = cai;
			this.destination = destination;
			break;
		default:
			break;
		}
	}

	//保安操作
	public Action(int type, Guest guest) {
		this.type = type;
		switch (this.type) {
		case 7: // 驱逐
		case 8: // 叫停
			this.sprite = guest;
			break;
		default:
			break;
		}
	}

	//菜单操作
	public Action(Vector items, CaiData cai, Actor path) {
		this.type = 6;
		switch (type) {
		case 6: 
			this.path = path;
			// The menu copies each element into a fresh Vector, so later changes to the caller's
			// list are not seen here, while the add-stove constructor keeps the caller's Vector
			// itself.
			this.items = new Vector();
			for (int i = 0; i < items.size(); i++) {
				this.items.addElement(items.elementAt(i));
			}
			source = cai;
			break;
		default:
			break;
		}
	}

	//服饰操作
	public Action(Actor target, CaiData cai) {
		this.type = 4;
		switch (type) {
		case 4: 
			this.target = target;
			source = cai;
			break;
		default:
			break;
		}
	}

	//生成加灶操作
	public Action(Guest guest, Vector items) {
		this.type = 0;
		switch (type) {
		case 0: 
			this.sprite = guest;
			this.items = items;
			this.limit = 50;
			break;
		default:
			break;
		}
	}
}
