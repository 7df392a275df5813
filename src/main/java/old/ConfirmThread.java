/*
 * Reports a charge confirmation: if the counter for jifeiIndex has reached its required count it
 * sets DXSendFlag, otherwise clears it, then enters state 1111 and shows a success or failure
 * dialog.
 */
package old;

//计费确认线程
final class ConfirmThread extends Thread {
	GameSystem	system;

	@Override
	public final synchronized void run() {
		if (this.system.tiaoCount[this.system.jifeiIndex] >= this.system.tiaoNum[this.system.jifeiIndex]) {
			this.system.DXSendFlag = true;
			GameSystem.GameState = 1111;
			this.system.duanxinduihuaChuLi("操作成功，感谢您对游戏的认可，稍后您将会收到确认短信。", this.system.helpkuangxywh[2], this.system.helpkuangxywh[3]);
		} else {
			this.system.DXSendFlag = false;
			GameSystem.GameState = 1111;
			this.system.duanxinduihuaChuLi("对不起，操作失败！", this.system.helpkuangxywh[2], this.system.helpkuangxywh[3]);
		}
	}
}
