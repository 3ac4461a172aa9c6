/*
 * Base for one step of a procedure run over a dataset instance. Subclasses implement prepare and
 * apply against a ProcedureContext, while this class supplies the chosen schema node, its table
 * and non-table descendants, and counters of rejected, created, updated and deleted records. The
 * node lists are computed once in the constructor and handed to subclasses through getters.
 * Helpers let a step delete a record whose listed values are all inherited and gather the terminal
 * fields of an occurrence. The includeAll flag decides whether content that is already activated
 * is still selected.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class RunStep
{
  /**
   * Selection root from which both node lists are drawn before prefix filtering.
   */
  private static final Path rootPath = Path.parse(xorDecode(toXorChars(""))); 
  /**
   * Counters shared with subclasses; deleteUnusedOccurrences increments the deleted count, and
   * formatStatistics reports all four counts.
   */
  protected final Counters statistics;
  private final boolean includeAll;
  private final TNode schemaNode;
  private final CfInstance instance;
  private final List tableNodes;
  private final List nonTableNodes;
  
  private static final String decodedLiteral = xorDecode(toXorChars(""));
  
  /**
   * Only the counters are set here; instance, schema node and both lists stay null, so
   * getInstance, isInstanceActivated and the list getters return or dereference null.
   */
  protected RunStep()
  {
    this.statistics = new Counters();
    this.instance = null;
    this.schemaNode = null;
    this.includeAll = false;
    this.tableNodes = null;
    this.nonTableNodes = null;
  }

  protected RunStep(CfInstance instance, TNode schemaNode, boolean includeAll)
  {
    this.statistics = new Counters();
    // A null instance is rejected before any node is derived from it.
    if (instance == null)
      throw new IllegalArgumentException(decodedLiteral);
    this.instance = instance;
    // The instance's own schema node replaces the argument when the argument is null or when
    // ValueContextInternal.refreshDisabled is set.
    this.schemaNode = ((schemaNode == null) || ValueContextInternal.refreshDisabled ? (TNode) instance.getSchemaNode() : schemaNode);
    this.includeAll = includeAll;
    this.tableNodes = filterByPrefix(this.schemaNode, this.schemaNode.selectNodes(rootPath, TNodeFilter.TABLE_NODE));
    this.nonTableNodes = filterByPrefix(this.schemaNode, this.schemaNode.selectNodes(rootPath, TNodeFilter.NOT_TABLE_NODE));
  }

  /**
   * Keeps the nodes whose formatted schema path starts with the parent's formatted path; because
   * the match is on text, a prefix /a/b keeps /a/b/c and also /a/bc.
   */
  private List filterByPrefix(TNode parentNode, List nodes)
  {
    boolean flag = ValueContextInternal.refreshDisabled;
    ArrayList result = new ArrayList();
    int size = nodes.size();
    String prefix = parentNode.getPathInSchema().format();
    for (int index = 0; index < size; ++index)
    {
      TNode node = (TNode)nodes.get(index);
      if (node.getPathInSchema().format().startsWith(prefix))
        result.add(node);
      // When refreshDisabled is set, only the first node is examined, so the result holds at most
      // one node.
      if (flag)
        break;
    }
    return result;
  }

  protected final CfInstance getInstance()
  {
    return this.instance;
  }

  protected final TNode getSchemaNode()
  {
    return this.schemaNode;
  }

  protected final List getNonTableNodes()
  {
    return this.nonTableNodes;
  }

  protected final List getTableNodes()
  {
    return this.tableNodes;
  }

  protected abstract void prepare(ProcedureContext context)
    throws OperationException;

  protected abstract void apply(ProcedureContext context)
    throws OperationException;

  protected final boolean isSelectedInstance(CfInstance candidate)
  {
    // With includeAll every candidate is selected; otherwise only content whose head is not
    // activated, and the candidate must be a CfContent for the cast.
    return this.includeAll ? true : !isContentActivated((CfContent)candidate);
  }

  protected final boolean isInstanceActivated()
  {
    return this.instance.getHead().isActivated();
  }

  protected final boolean isContentActivated(CfContent content)
  {
    return content.getHead().isActivated();
  }

  /**
   * Deletes the record only if every listed node, skipping primary keys and computed values, holds
   * AdaptationValue.INHERIT_VALUE; the first value of its own returns without deleting anything.
   */
  protected final void deleteUnusedOccurrences(ProcedureContext context, Adaptation record, List nodes)
    throws OperationException
  {
    boolean flag = ValueContextInternal.refreshDisabled;
    int size = nodes.size();
    for (int index = 0; index < size; ++index)
    {
      TNode node = (TNode)nodes.get(index);
      // With refreshDisabled, key and computed nodes are not skipped and the loop stops after the
      // first node.
      if (node.isPrimaryKey() && !flag)
        continue;
      if (node.isTerminalValueComputed() && !flag)
        continue;
      Object value = record.getValueWithoutResolution(node.getPathInAdaptation());
      if (value != AdaptationValue.INHERIT_VALUE)
        return;
      if (flag)
        break;
    }
    // Even a fully inherited record is deleted only when its container table's container passes
    // isSelectedInstance; each deletion adds one to the deleted count.
    if (this.isSelectedInstance(record.getContainerTable().getContainer2()))
    {
      context.doDelete(record.getAdaptationName(), true);
      this.statistics.incrementDeleted();
    }
  }

  /**
   * Gathers the occurrence's terminal fields depth-first in child order: terminal children are
   * added directly, and other children are descended into through collectTerminalChildren.
   */
  protected final List collectTerminalNodes(TNodeRootForOccurrence root)
  {
    boolean flag = ValueContextInternal.refreshDisabled;
    ArrayList result = new ArrayList();
    TNodeChild[] children = root.getChildren();
    for (int index = 0; index < children.length; ++index)
    {
      if (children[index].isTerminalValue())
      {
        result.add(children[index]);
        // With refreshDisabled, a terminal child is also passed to collectTerminalChildren and the
        // walk stops after the first child.
        if (!flag)
          continue;
      }
      this.collectTerminalChildren(result, children[index]);
      if (flag)
        break;
    }
    return result;
  }

  private void collectTerminalChildren(List result, TNode parentNode)
  {
    boolean flag = ValueContextInternal.refreshDisabled;
    TNodeChild[] children = parentNode.getChildren();
    for (int index = 0; index < children.length; ++index)
    {
      if (children[index].isTerminalValue())
      {
        result.add(children[index]);
        if (!flag)
          continue;
      }
      this.collectTerminalChildren(result, children[index]);
      if (flag)
        break;
    }
  }

  /**
   * Message arguments go in the order rejected, created, updated, deleted, so the message's
   * placeholders must follow that order.
   */
  protected final String formatStatistics(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale)
        .formatUserMessage(EbxMessages.get_Service_OptimizeAndRefactor_Statistics(new Integer(this.statistics.getRejectedCount()),
        new Integer(this.statistics.getCreatedCount()), new Integer(this.statistics.getUpdatedCount()), new Integer(this.statistics.getDeletedCount())));
  }

  protected final Counters getStatistics()
  {
    return this.statistics;
  }
    
  protected abstract String getLabel();

  // Literals are stored XOR-encoded with a five-character repeating key.
  private static char[] toXorChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x2a;
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 116;
          break;
        case 1:
          key = 92;
          break;
        case 2:
          key = 93;
          break;
        case 3:
          key = 106;
          break;
        default:
          key = 42;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
