/*
 * Builds a tree wizard for picking a table node in the values tree of each data set instance
 * passed to `init`, and the chosen node's path replaces the field text. `init` requires a display
 * policy and a repository and reads the instance list. `getTree` walks each instance's full values
 * tree through a model path helper. `addTreeLines` descends only through complex nodes, enables
 * only table nodes with a non-empty path, and prunes branches that lead to no table.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfRepository;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIInputTextWizard;

import java.util.Iterator;
import java.util.List;

public final class UIInputTextWizard_dataSetInstanceRNodeTables extends UIInputTextWizard
{

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getDisplayMode()
   */
  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getInsertionMode()
   */
  @Override
  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  /**
   * Set by `init`. `instances` may stay null, and `getTree` then returns null.
   */
  private DisplayPolicy displayPolicy;
  private CfRepository repository;
  private List instances;

  @Override
  public void init(WizardParametersMap parameters)
  {
    displayPolicy = (DisplayPolicy) parameters.getParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY);
    // A missing display policy or repository fails fast with `IllegalArgumentException`. A missing
    // instance list is allowed here.
    if (displayPolicy == null)
      throw new IllegalArgumentException(literals[0]);
    repository = (CfRepository) parameters.getParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY);
    if (repository == null)
      throw new IllegalArgumentException(literals[1]);
    instances = (List) parameters.getParameterValue(UIInputTextWizard.WizardParameterName.INSTANCES_RNODES_DATASETS);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getTree()
   */
  @Override
  public TreeElement getTree()
  {
    // No instances means no tree.
    if ((instances == null) || instances.isEmpty())
      return null;

    // The root and each instance node are disabled labels. An instance node reads reference name
    // followed by schema canonical unique name, and it is added only if its walk produced a child.
    TreeElement root = new TreeElement(
        displayPolicy.formatUserMessage(CoreMessages.get_Wizard_DataSets_Label()), null, null,
        literals[4], false);
    Iterator iterator = instances.iterator();
    while (iterator.hasNext())
    {
      CfInstanceRNode instance = (CfInstanceRNode) iterator.next();

      TreeElement instanceNode = new TreeElement(new StringBuffer()
          .append(instance.getReference().getStringName()).append(literals[2])
          .append(instance.getSchemaName().getCanonicalUniqueName()).append("")
          .toString(), null, null, literals[3], false);

      // Unlike the table-fields wizard, the walk starts from the whole values tree of the instance
      // rather than from a node at a given path.
      TNode startNode = instance.getTNodeOrNull(CfContentType.VALUES);
      TreePathHelperOnTNodeForModel treePathHelper = new TreePathHelperOnTNodeForModel(startNode);
      TreeElement start = addTreeLines(treePathHelper.getStartTNodeForTree(), treePathHelper);
      if (start != null)
        instanceNode.addChild(start);
      if (instanceNode.hasChildren())
        root.addChild(instanceNode);

      if (AjaxWizardAbstractComponent.flowControl != 0)
        break;
    }

    if (root.hasChildren())
      return root;
    return null;
  }

  /**
   * Returns null when the helper hides the node. A node is enabled only if its path formats to a
   * non-empty string and it is a table node. Its value is the bare path with no prefix or suffix.
   */
  private TreeElement addTreeLines(TNode current, TreePathHelperOnTNode treePathHelper)
  {
    if (!treePathHelper.displayNode(current))
      return null;

    Path path = treePathHelper.getNodePath(current);
    String pathString = null;
    if (path != null)
      pathString = path.format();
    boolean enabled = true;
    if (StringUtils.isEmpty(pathString))
      enabled = false;
    else if (!current.isTableNode())
      enabled = false;

    TreeElement root = new TreeElement(displayPolicy.getSchemaNodeLabelOrName(current), pathString,
        null, getNodeIcon(current), enabled);
    SchemaNode children[];
    // For a table node, the children come from its occurrence root node, so tables nested inside
    // table rows are reached.
    if (current.isTableNode())
    {
      children = current.getTableOccurrenceRootNode().getNodeChildren();
      if (AjaxWizardAbstractComponent.flowControl != 0)
        children = current.getNodeChildren();
    }
    else
      children = current.getNodeChildren();
    for (int i = 0; i < children.length; i++)
    {
      TNode child = (TNode) children[i];
      // Only complex nodes can lead to tables
      if (child.isComplex())
      {
        TreeElement childNode = addTreeLines(child, treePathHelper);
        if ((childNode != null) || (AjaxWizardAbstractComponent.flowControl != 0))
          root.addChild(childNode);
      }
      if (AjaxWizardAbstractComponent.flowControl != 0)
        break;
    }

    // A childless node survives only if it is a table node and the helper's `displayOrphan`
    // accepts it. Complex nodes with no table below them are therefore dropped.
    if (!root.hasChildren() && !(treePathHelper.displayOrphan(current) && current.isTableNode()))
      return null;
    return root;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getLabel()
   */
  @Override
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title();
  }

  /**
   * Package-private accessors for the state set by `init`.
   */
  Repository getRepository()
  {
    return repository;
  }

  DisplayPolicy getDisplayPolicy()
  {
    return displayPolicy;
  }

  /**
   * A single-character input has its one char XORed with a fixed value. Longer inputs are returned
   * as their char array unchanged.
   */
  private static char[] toCharBuffer(String literal)
  {
    char[] chars = literal.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x52;
    return chars;
  }

  // Decodes the XOR-masked string literals
  private static String decodeLiteral(char[] chars)
  {
    int max = chars.length;
    for (int i = 0; i < max; ++i)
    {
      chars[i] ^= (char) (switch (i % 5)
      {
        case 2 :
          yield 27;
        case 3 :
          yield 2;
        case 4 :
          yield 82;
        case 1 :
          yield 56;
        case 0 :
        default:
          yield 45;
      });
    }
    return new String(chars).intern();
  }

  /**
   * Built once at class initialization. Entries are used by position: two exception messages, an
   * instance-label separator and two icon names.
   */
  private static String[] literals = { decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")) };

}
