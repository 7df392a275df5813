/*
 * Search node for PathFinder: cost counts steps through the parent chain, heuristic is the
 * Manhattan distance to the goal, and totalCost sums them.
 */
package old;

public final class PathNode {
	public int cost;
	public int heuristic;
	public int totalCost;
	public PathNode next;
	public PathNode parent;
	public int x;
	public int y;

	public PathNode() {
	}

	public PathNode(int x, int y, PathNode parent) {
		this.x = x;
		this.y = y;
		this.parent = parent;
		// With goal (5, 1), node (2, 3) and parent cost 4, the heuristic is 5, cost 5 and total
		// 10.
		this.heuristic = Math.abs(PathFinder.goalY - y) + Math.abs(PathFinder.goalX - x);
		if (parent != null)
			this.cost = parent.cost + 1;
		else
			this.cost = 0;
		this.totalCost = this.cost + this.heuristic;
	}
}
