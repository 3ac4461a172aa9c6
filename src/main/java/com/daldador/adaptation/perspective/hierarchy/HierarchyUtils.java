/*
 * Static helpers over the schema tree of a table and over a dimension level tree. Field collection
 * walks the schema tree depth first from the occurrence root, keeping leaf nodes and skipping each
 * UDA node together with its whole subtree; the link and select filters both start from that leaf
 * list. Reference propagation searches a level tree for levels with a given reference and checks
 * each match along with all its ancestors.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HierarchyUtils
{


  // Test purpose.
  public static List getAllMembersForTest(final HriNode node)
  {
      return node.getAllMembers();
  }

  public static List<TNode> getFieldSchemaNodes(final TNodeRootForOccurrence rootNode)
  {
    final List<TNode> nodes=new ArrayList<TNode>();

    collectFieldSchemaNodes(rootNode,nodes);

    return nodes;
  }

  private static void collectFieldSchemaNodes(final SchemaNode currentNode,final List list)
  {

    // Ignore les UDA
    if (((TNode)currentNode).isUDA())
    {
      // A UDA node returns before its children are visited, so nothing below it is collected; the
      // cast above requires every node in the tree to be a TNode.
      return;
    }
    // Only leaves are kept, so a group contributes its descendants and not itself; leaves come out
    // in depth-first child order.
    if (currentNode.getNodeChildren().length==0)
    {
      list.add(currentNode);
    }
    for (int i=0;i<currentNode.getNodeChildren().length;i++)
    {
      final SchemaNode node=currentNode.getNodeChildren()[i];
      collectFieldSchemaNodes(node,list);

    }


  }

  public static List getLinkNodes(final TNodeRootForOccurrence rootNode)
  {
    final List list=new ArrayList();

    final List<TNode> fieldNodes=getFieldSchemaNodes(rootNode);

    for (final TNode node:fieldNodes)
    {
      // Either an enumeration facet or enumerability is enough for a leaf to count as a link node.
      if ((node.getFacetEnumeration()!=null)||node.isEnumerable())
      {
        list.add(node);
      }

    }

    return list;
  }

  public static List getOsdSelectNodes(final TNodeRootForOccurrence rootNode)
  {
    final List list=new ArrayList();

    final List<TNode> fieldNodes=getFieldSchemaNodes(rootNode);

    for (final TNode node:fieldNodes)
    {

      if (node.isSelectNode())
      {
        list.add(node);
      }
    }

    return list;
  }


  /**
   * Propagation de la reference de dimension dans l'arbre
   */
  public static void setDimensionReference(final HriDimensionLevel levelToCheck,final String reference,final Session session)
  {
    // On a match the search does not go below that level, but sibling branches are still searched,
    // so several matching levels in different branches are each checked with their ancestors.
    if  (levelToCheck.getReference().equals(reference))
    {
      HriDimensionLevel level=levelToCheck;
      // Check the current level
      level.check(session);

      // Check all previous levels
      while ((level=level.getPreviousLevel())!=null)
      {
        level.check(session);
      }


    } else
    {
      // No match at this level: every child level is searched recursively.
      final Iterator childIterator=levelToCheck.childIterator();
      while (childIterator.hasNext())
      {
        final HriDimensionLevel aLevel=(HriDimensionLevel)childIterator.next();
        setDimensionReference(aLevel,reference,session);
      }
    }
  }




}
