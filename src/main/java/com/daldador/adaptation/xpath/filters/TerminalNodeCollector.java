/*
 * Walks a node tree depth first and gathers terminal value nodes into one list, which getNodes
 * returns. collect stops at select and association nodes and descends through complex nodes to
 * look for terminals. Once a node counts as a terminal value or a descendant of one,
 * collectTerminal takes over and adds leaves. The list persists across calls, so repeated collect
 * calls add to the same result.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;

import java.util.ArrayList;
import java.util.List;

/** Collects the terminal value nodes of a node tree, skipping select and association nodes. */
final class TerminalNodeCollector
{
  /**
   * Raw list of TNode, appended in visit order; getNodes hands out this same instance.
   */
  private final List nodes = new ArrayList();

  protected TerminalNodeCollector()
  {
    
  }
  
  protected void collect(TNode node)
  {
    // A select node prunes its whole subtree, including any terminals below it.
    if (node.isSelectNode())
    {
      return;
    }

    if (node.isAssociationNode())
    {
      return;
    }

    if (node.isTerminalValue() || node.isTerminalValueDescendant())
    {
      collectTerminal(node);
    }

    if (node.isComplex())
    {
      collectChildren(node);
    }
  }

  private void collectChildren(TNode node)
  {
    // Read once per loop; when nonzero, only the first child is visited, and even a null one is
    // passed on.
    int guard = PipeFilter.guard;
    TNodeChild[] children = node.getChildren();

    for (int i = 0; i < children.length; i++)
    {
      TNodeChild child = children[i];

      if (child != null || guard != 0)
      {
        collect(child);
      }

      if (guard != 0)
        break;
    }
  }

  private void collectTerminal(TNode node)
  {
    // When PipeFilter.guard is zero, a complex node is not added itself, only its descendants.
    if (node.isComplex())
    {
      collectTerminalChildren(node);

      if (PipeFilter.guard == 0)
        return;
    }

    addNode(node);
  }

  private void collectTerminalChildren(TNode node)
  {
    int guard = PipeFilter.guard;
    TNodeChild[] children = node.getChildren();

    for (int i = 0; i < children.length; i++)
    {
      collectTerminal(children[i]);

      if (guard != 0)
        break;
    }
  }

  private void addNode(TNode node)
  {
    this.nodes.add(node);
  }

  protected final List getNodes()
  {
    return this.nodes;
  }
}
