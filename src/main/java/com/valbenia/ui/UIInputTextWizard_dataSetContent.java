/*
 * Builds a tree-style wizard over schema nodes, starting from the node that the tree helper picks.
 * init takes the UI builder and the tree helper from the parameter map without null checks, and
 * getTree then walks the schema recursively through buildTree. Each node becomes a tree element
 * labelled through the builder's display policy and keyed by its formatted path. A node the helper
 * hides is left out, and so is a childless node the helper will not show as an orphan.
 */
package com.valbenia.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/**
 * The Class UIInputTextWizard_dataSetContent.
 */
public class UIInputTextWizard_dataSetContent extends UIInputTextWizard
{
  // Divers
  /** The tree helper. */
  private TreePathHelperOnTNode treeHelper;

  /** The builder. */
  private UIBuilder builder;


  /*
   * (non-Javadoc)
   * @see com.valbenia.ui.UIInputTextWizard#getLabel()
   */
  @Override
  public final UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_DataSet_Label();
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.ui.UIInputTextWizard#getDisplayMode()
   */
  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.ui.UIInputTextWizard#getInsertionMode()
   */
  @Override
  public final InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.ui.UIInputTextWizard#init(com.valbenia.ui.
   * UIInputTextWizard.WizardParametersMap)
   */
  @Override
  public void init(WizardParametersMap parameters)
  {
    // Neither value is checked for null here. A missing builder or tree helper only shows up
    // later, when getTree and buildTree call them.
    this.builder = (UIBuilder) parameters.getParameterValue(WizardParameterName.BUILDER);
    this.treeHelper = (TreePathHelperOnTNode) parameters
        .getParameterValue(WizardParameterName.TREE_HELPER);
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.ui.UIInputTextWizard#getTree()
   */
  @Override
  public TreeElement getTree()
  {
    // The root has no parent, so null is passed. The result is null when the start node itself is
    // filtered out.
    return buildTree(this.treeHelper.getStartTNodeForTree(), null);
  }

  /**
   * Builds the tree.
   *
   * @param p_node
   *          the p node
   * @param p_parentElement
   *          the p parent element
   * @return the tree element
   */
  private TreeElement buildTree(final TNode p_node, final TreeElement p_parentElement)
  {
    // A non-zero shared flag changes the child selection and stops the loop after its first pass.
    int editorFlag = UIBeanEditor.controlFlag;
    if (!this.treeHelper.displayNode(p_node))
    {
      return null;
    }

    // When the helper gives no path, nodePathString stays null, and the element is built with its
    // last flag false because isEmpty is true for that string.
    final Path nodePath = this.treeHelper.getNodePath(p_node);
    String nodePathString = null;
    if (nodePath != null)
    {
      nodePathString = nodePath.format();
    }

    final TreeElement element = new TreeElement(
        this.builder.getDisplayPolicy().getSchemaNodeLabelOrName(p_node), nodePathString, null,
        getNodeLabel(p_node), !StringUtils.isEmpty(nodePathString));

    SchemaNode[] children = null;

    if (p_node.isTableNode())
    {
      // For a table node, the children come from its occurrence root node, so the tree shows the
      // fields under that root rather than the table node's own children.
      children = p_node.getTableOccurrenceRootNode().getNodeChildren();

      if (editorFlag != 0)
      {
        children = p_node.getNodeChildren();
      }
    }

    else
    {
      children = p_node.getNodeChildren();
    }

    for (int i = 0; i < children.length; i++)
    {
      final TNode childNode = (TNode) children[i];
      // Each child is attached here by this loop, not inside the recursive call. A null result
      // means the child was filtered out.
      final TreeElement child = buildTree(childNode, element);
      if (child != null || editorFlag != 0)
      {
        element.addChild(child);
      }

      if (editorFlag != 0)
        break;
    }

    // This check runs after the children are added, so a node that has at least one displayed
    // descendant is kept even when the helper would drop it as an orphan.
    if (!element.hasChildren() && !this.treeHelper.displayOrphan(p_node))
    {
      return null;
    }
    return element;
  }

}
