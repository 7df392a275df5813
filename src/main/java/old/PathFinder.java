/*
 * Searches a TileMap grid for a Guest, moving in four directions from the guest's position to its
 * destination. Each round takes the open node with the lowest totalCost. The open and closed sets
 * are static singly linked PathNode lists with dummy heads, shared by all instances and emptied at
 * the start and end of each search. On success the guest gets a start-first Vector of Cells and
 * hasPlate true; otherwise hasPlate is false. hasOrder is set true either way.
 */
package old;

import java.util.Vector;

public final class PathFinder
{
  TileMap map;


  /**
   * Static copy of the latest search's goal; the search itself uses locals of the same names.
   */
  protected static int goalX, goalY;

  private static final int[] dirX = { 0, -1, 0, 1 },
      dirY = { -1, 0, 1, 0 };

  private static PathNode openList = new PathNode();
  private static PathNode closedList = new PathNode();

  public PathFinder(TileMap _map)
  {
    map = _map;

  }

  /**
   * Linear scan from the first real node, where ties keep the earlier node; the open list must not
   * be empty.
   */
  private static PathNode pollCheapest()
  {
    PathNode minNode = openList.next;
    PathNode node = minNode.next;

    while (node != null)
    {
      if (node.totalCost < minNode.totalCost)
      {
        minNode = node;
      }
      node = node.next;
    }

    return minNode;
  }

  /**
   * Walks to the tail, so each append takes time proportional to the list length.
   */
  private static void appendNode(PathNode list, PathNode node)
  {
    while (list.next != null)
    {
      list = list.next;
    };

    list.next = node;
  }

  private static boolean containsNode(int x, int y, PathNode list)
  {
    boolean found = false;

    while (true)
    {
      list = list.next;

      if (list == null)
      {
        break;
      }

      if ( (list.x == x) && (list.y == y))
      {
        found = true;
        break;
      }
    };

    return found;
  }

  /**
   * Unlinks by identity and clears the node's next link; an absent node leaves the list unchanged.
   */
  private static void removeNode(PathNode list, PathNode node)
  {
    PathNode next;

    while (true)
    {
      next = list.next;

      if (next != null)
      {
        if (next == node)
        {
          list.next = next.next;
          next.next = null;
          break;
        }
      }
      else
      {
        break;
      }
      list = next;
    }
  }

  public final void findPath(Guest _guest)
  {

	  int startX = 0;
	  int startY = 0;
    startX = _guest.posX;
    startY = _guest.posY;

    int goalX = _guest.destination.x;
    int goalY = _guest.destination.y;

    PathFinder.goalX = goalX;
    PathFinder.goalY = goalY;

    
    openList.next = null;
    closedList.next = null;

    appendNode(openList, new PathNode(startX, startY, null));
    // A start equal to the goal yields a one-cell path without searching.
    if ( (startX == goalX) &&
        (startY == goalY))
    {
      Vector path = new Vector();

      path.addElement(new Cell(startX, startY));
      _guest.setPath(path);
      _guest.hasPlate = true;
      _guest.hasOrder = true;
    }
    else
    {
      PathNode bestNode = null;

      while (openList.next != null)
      {
        bestNode = pollCheapest();
        if ( (bestNode.x == goalX) && (bestNode.y == goalY))
        {
          break;
        }

        appendNode(closedList, bestNode);

        removeNode(openList, bestNode);

        for (int direction = 0; direction < 4; direction++)
        {
          int newX = bestNode.x + dirX[direction];
          int newY = bestNode.y + dirY[direction];

          // Neighbours outside the grid, already in either list, or blocked are skipped, so each
          // cell enters the open list at most once.
          if ( (newX >= 0) && (newX <  map.cols) &&
              (newY >= 0) && (newY < map.rows))
          {
            if ( (containsNode(newX, newY, openList) == false) &&
	            (containsNode(newX, newY, closedList) == false) &&
	            !map.isBlocked(newX,newY))
            {
              appendNode(openList, new PathNode(newX, newY, bestNode));
            }
          }
        }
      }

      // A non-empty open list means the loop broke at the goal. An emptied list means no path,
      // except when the last node polled was the start, which yields a one-cell path.
      if ( (openList.next != null) || ((bestNode.x == startX) && (bestNode.y == startY)))
      {
        Vector path = new Vector();
        PathNode backPos = bestNode;

        while (backPos != null)
        {
          // Inserting at 0 while following parents puts the start first and the goal last.
          path.insertElementAt(new Cell(backPos.x, backPos.y), 0);
          backPos = backPos.parent;
        }

        _guest.setPath(path);
        _guest.hasPlate = true;
        _guest.hasOrder = true;
      }
      else
      {

        _guest.hasPlate = false;
        _guest.hasOrder = true;
System.out.println("nofind");
      }

      openList.next = null;
      closedList.next = null;

    }

  }

}
