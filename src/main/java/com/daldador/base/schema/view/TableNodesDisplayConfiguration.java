package com.daldador.base.schema.view;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.DefaultTableViewBridge;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.ValueFunctionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Details about how the nodes of a table are displayed.
 */
public final class TableNodesDisplayConfiguration
{

  private final CfTableFunction tableFunction;
  private final List tabNodes = new ArrayList();

  public TableNodesDisplayConfiguration(CfTableFunction tableFunction)
  {
    this.tableFunction = tableFunction;
  }

  public void registerNode(TNode node)
  {
    DefaultViewProperties defaultViewProperties = node.getDefaultViewProperties();
    if (defaultViewProperties == null)
      return;
    NodeDisplayMode displayMode = defaultViewProperties.getNodeDisplayModeOnDisplayMode();
    if (displayMode == null)
      return;

    if ((displayMode.isDefaultMode()) || (displayMode.isInlineMode()))
      ;
    else if (displayMode.isTabMode())
      this.tabNodes.add(node);
  }

  public void finalize(ValueFunctionContext valueContext)
  {
    if (this.tabNodes.isEmpty())
      return;
    sortTabNodes();
  }

  private void sortTabNodes()
  {
    Collections.sort(this.tabNodes, new TabOrderComparator(this));
  }

  /** Returns the list of nodes that are displayed as tabs. */
  public List getTabsNodes()
  {
    return this.tabNodes;
  }

  /** Returns the table itself */
  public TNode getTable()
  {
    return tableFunction.getTNode().getTableTNode();
  }

  /** Returns the main tab label, or null if the table has no default view properties. */
  public UserMessage getMainTabLabel()
  {
    DefaultTableViewProperties props = DefaultTableViewBridge.getDefaultTableViewProperties(tableFunction);
    if (props == null)
      return null;
    return props.getMainTabLabelUserMessage();
  }

  /**
   * Returns the mode used to display groups in table.
   * 
   * @return the mode defined in the default table view properties,
   *         or {@link NodeDisplayMode#DEFAULT_MODE} if no properties are defined.
   */
  public NodeDisplayMode getDisplayOfGroups()
  {
    DefaultTableViewProperties props = DefaultTableViewBridge.getDefaultTableViewProperties(tableFunction);
    if (props == null)
      return NodeDisplayMode.DEFAULT_MODE;
    return props.getNodeDisplayModeOnDisplayOfGroups();
  }

  /**
   * Returns the default display mode for groups.
   * 
   * @return the mode defined in the default table view properties,
   *         or {@link NodeDisplayMode#DEFAULT_MODE} if no properties are defined.
   */
  public NodeDisplayMode getDefaultViewForGroups()
  {
    DefaultTableViewProperties props = DefaultTableViewBridge.getDefaultTableViewProperties(tableFunction);
    if (props == null)
      return NodeDisplayMode.DEFAULT_MODE;
    return props.getNodeDisplayModeOnDefaultViewForGroups();
  }

}
