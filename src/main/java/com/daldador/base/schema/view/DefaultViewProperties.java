/*
 * Holds the view settings of a schema node: hidden flags, display mode, tab order and widget spec.
 * During schema compilation it also checks the display mode against the node's kind and the
 * containing table's group display setup. setupDefaultView runs validateDisplayMode, and if the
 * mode is rejected it clears both the display mode and the tab order, so later lookups fall back
 * to the default mode. Checks report warnings or errors through the SchemaCompiler passed in. A
 * mode that passes every check is registered with the containing table's function.
 */
package com.daldador.base.schema.view;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

/**
 * Internal view configurer for a node (association, fields).
 *
 */
public final class DefaultViewProperties
{

  /**
   * Visibility of the field in view.
   */
  public static boolean flipFlag;

  private boolean hidden;
  private boolean hiddenInSearch;
  
  /**
   * Display mode for an instance node.
   */
  private String displayMode;
  
  /**
   * Only kept when the displayMode is tabbed (case of displayMode = TAB): position of the tab.
   */
  private Integer tabOrder;

  /**
   * The widget that displays the node, with its parameters.
   */
  private JBSJavaBeanSpec widgetJBSSpec;

  public boolean isHidden()
  {
    return hidden;
  }

  public void setHidden(boolean hidden)
  {
    this.hidden = hidden;
  }

  public boolean isHiddenInSearch()
  {
    return hiddenInSearch;
  }

  public void setHiddenInSearch(boolean hiddenInSearch)
  {
    this.hiddenInSearch = hiddenInSearch;
  }

  public String getDisplayMode()
  {
    return displayMode;
  }

  public void setDisplayMode(String displayMode)
  {
    // A tab order only means something in tab mode, so any other value, including null, drops it.
    // Setting tab mode keeps whatever order is already stored.
    if(!NodeDisplayMode.TAB_MODE.getFlagString().equals(displayMode))
    {
      this.tabOrder=null;
    }
    this.displayMode = displayMode;
  }

  public Integer getTabOrder()
  {
    return this.tabOrder;
  }

  public void setTabOrder(Integer order)
  {
    this.tabOrder = order;
  }
 
  public JBSJavaBeanSpec getWidgetJBSSpec()
  {
    return this.widgetJBSSpec;
  }

  public void setWidgetJBSSpec(JBSJavaBeanSpec spec)
  {
    this.widgetJBSSpec = spec;
  }
 
  public NodeDisplayMode getNodeDisplayModeOnDisplayMode()
  {
    // A null or empty mode is never parsed and maps to DEFAULT_MODE; after a rejected mode is
    // cleared, this is what callers get.
    if(StringUtils.isEmpty(this.displayMode))
    {
      return NodeDisplayMode.DEFAULT_MODE;
    }
    return NodeDisplayMode.parseString(this.displayMode);
  }
  
  private void clearDisplayModeAndTabOrder()
  {
    this.displayMode = null;
    this.tabOrder = null;
  }
  
  /**
   * Meant to run while the schema compiles, once the display mode has been set. A rejected mode
   * leaves no trace here, only the message the compiler recorded.
   */
  public void setupDefaultView(TNode node, SchemaCompiler compiler)
  {
    boolean validityDisplayMode = this.validateDisplayMode(node,compiler);
    if(!validityDisplayMode)
    {
      this.clearDisplayModeAndTabOrder();
    }
  }
  
  /**
   * An empty mode is accepted at once and never registered with the table. Node checks run in
   * order (table node, not a table occurrence, not complex), and the first failure returns false.
   * So at most one of these node messages is added, and only the non-complex case is an error
   * rather than a warning.
   */
  private boolean validateDisplayMode(TNode node, SchemaCompiler compiler)
  {
    // NODE TYPE CONSTRAINTS
    if(StringUtils.isEmpty(this.displayMode))
    {
      return true; // Nothing todo
    }
    
    if (node.isTableNode())
    {
      compiler.addSpecificCompilationMessage(node, CompilationMessages.get_Schema_Property_DisplayMode_NotAllowed_Table(Severity.WARNING));
      return false;
    }
    
    if (!node.isTableOccurrenceNode())//various instances like node,association,.. 
    {
      compiler.addSpecificCompilationMessage(node, CompilationMessages.get_Schema_Property_DisplayMode_NotAllowed_InstanceNodes(Severity.WARNING));
      return false;
    }
    
    if(!node.isComplex())//simple nodes
    {
      compiler.addSpecificCompilationError(node,CompilationMessages.get_Schema_Property_DisplayMode_NotAllowed_NotComplex(Severity.ERROR));
      return false;
    }
    
    // CHECK OF ALL MODE SPECIFIC CONSTRAINTS
    NodeDisplayMode displayMode = getNodeDisplayModeOnDisplayMode();
    // Stays true for modes that are neither tab nor link, so those pass straight to registration.
    boolean isDisplayAllowed=true;
    
    if (displayMode.isTabMode())
    {
      isDisplayAllowed = checkTabModeAllowed(node,compiler);
      // hasErrors takes no node, so any error the compiler already holds, not only one from this
      // check, also rejects the mode.
      if (compiler.hasErrors() || !isDisplayAllowed)
      {
        return false;
      }
    }
    
    if (displayMode.isLinkMode())
    {
      isDisplayAllowed = checkLinkModeAllowed(node,compiler);
      if (compiler.hasErrors() || !isDisplayAllowed)
      {
        return false;
      }
    }
    
    //At this point the display mode is valid
    //Tells to the containing table that there is a node in tab or link mode
    ((TNode)node.getTableNode()).getTableFunction().registerDisplayModeForTNode(node);
    
    return true;
  }
  
  /**
   * Tab mode needs tab mode on the containing table's group display and a node that is not under a
   * terminal value. Either failure adds a warning and returns false.
   */
  private boolean checkTabModeAllowed(TNode node, SchemaCompiler compiler)
  {
    // tab mode must be enabled on the containing table
    if (!node.getTableTNode().getTableFunction().getTableNodesDisplayConfiguration().getDisplayOfGroups().isTabMode())
    {
      compiler.addSpecificCompilationMessage(node,
              CompilationMessages.get_Schema_Property_DisplayMode_Tab_NotAllowed_NotEnabled(Severity.WARNING));
      return false;
    }
    
    // terminal check
    if (node.isTerminalValueDescendant())
    {
      compiler.addSpecificCompilationMessage(node,
              CompilationMessages.get_Schema_Property_DisplayMode_Tab_NotAllowed_UnderTerminal(Severity.WARNING));
      return false;
    }
    return true;
  }
  
  /**
   * The same two conditions as tab mode, tested against the link flag of the table's group
   * display; the under-terminal case reports through the same message call as the tab check.
   */
  private boolean checkLinkModeAllowed(TNode node, SchemaCompiler compiler)
  {
    if (!node.getTableTNode().getTableFunction().getTableNodesDisplayConfiguration().getDisplayOfGroups().isLinkMode())
    {
      compiler.addSpecificCompilationMessage(node,
              CompilationMessages.get_Schema_Property_DisplayMode_Link_NotAllowed_NotEnabled(Severity.WARNING));
      return false;
    }
    
    if (node.isTerminalValueDescendant())
    {
      compiler.addSpecificCompilationMessage(node,
              CompilationMessages.get_Schema_Property_DisplayMode_Tab_NotAllowed_UnderTerminal(Severity.WARNING));
      return false;
    }
    return true;
  }
}
