/*
 * Predicate over schema nodes, with shared instances for every node, table nodes, terminal values,
 * and terminal values that are not table nodes.
 */
package com.daldador.base.schema.definition;

public abstract interface TNodeFilter
{
  public static final TNodeFilter ALWAYS_INCLUDE = new TNodeFilter_AlwaysInclude();
  public static final TNodeFilter TABLE_NODE = new TNodeFilter_TableNode();
  public static final TNodeFilter NOT_TABLE_NODE = new TNodeFilter_Terminal_AND_NotTableNode();
  public static final TNodeFilter TERMINAL = new TNodeFilter_Terminal();
  
  public abstract boolean accept(TNode node);
}
