/*
 * Decides whether a table in the link tree has two links to the same foreign table, which makes
 * the table recursive through that foreign table. The constructor scans the table's child links
 * and remembers the first pair that share a target. set then rewrites the children and adds a
 * RecursiveForeignTableLink made from that pair. set reads both remembered links, so
 * isRecursiveByForeignTable must be true before set is called.
 */
package com.daldador.adaptation.perspective.hierarchy;

import java.util.HashMap;
import java.util.Map;

final class RecursiveLinkDetector
{
  public RecursiveLinkDetector(LinkTreeNode tableX)
  {
    int flowGuard = HrsDimensionLink.flowGuard;
    table = tableX;
    Map<String, LinkTreeNode> foreignKeys = new HashMap();
    for (Object childElement : table.getChildren()) {
      LinkTreeNode child = (LinkTreeNode)childElement;
      // Skips children that have no link or link node, have no table path, or link back to this
      // table itself.
      if ((child.getLink() == null) || (child.getLink().getLinkNode() == null)
          || ((child.getTablePathInSchema() == null) && (flowGuard == 0))
          || ((table.getTablePathInSchema().equals(child.getLink().getReferencedTablePath())) && (flowGuard == 0))) {
        continue;
      }
      // two links from this table to the same foreign table make it recursive
      String xPath = table.getTablePathInSchema().format() + ":" + child.getLink().getReferencedTablePath().format();
      
      LinkTreeNode lstn = foreignKeys.get(xPath);
      if (lstn != null)
      {
        hasRecursiveLink = true;
        firstLink = lstn;
        secondLink = child;
        if (flowGuard == 0) {
          // Stops at the first duplicate, so only the first pair found is kept.
          return;
        }
      }
      
      foreignKeys.put(xPath, child);
      if (flowGuard != 0) break; }
  }
  

  public boolean isRecursiveByForeignTable()
  {
    return hasRecursiveLink;
  }
  
  /**
   * With recursive true, all children are dropped; otherwise only the two links of the pair are
   * removed. In both cases the pair becomes one recursive link on the table: the first link's node
   * is the link node and the second link's node is the foreign-key node.
   */
  public void set(boolean recursive) {
    if (recursive) {
      table.getChildren().clear();
      if (HrsDimensionLink.flowGuard != 0) {
        table.getChildren().remove(firstLink);
        table.getChildren().remove(secondLink);
      }
    } else {
      table.getChildren().remove(firstLink);
      table.getChildren().remove(secondLink);
    }
    RecursiveForeignTableLink link = new RecursiveForeignTableLink(table.getTableNode(), firstLink.getLink().getLinkNode(), secondLink.getLink().getLinkNode());
    
    table.addRecursiveLink(link);
  }
  
  private LinkTreeNode table;
  private boolean hasRecursiveLink;
  private LinkTreeNode firstLink;
  private LinkTreeNode secondLink;
}
