/*
 * Writes a target node's field value into the link field of one or several nodes, either
 * overwriting a single value or swapping the old parent's value inside a list. execute loops over
 * the nodes, builds a value context for each, logs the pair and modifies the occurrence.
 * buildValueContext returns the context unchanged for link nodes it cannot edit: a missing link
 * node, a multi-occurrenced non-list, or a non-terminal or nested terminal value.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LinkValueUpdateProcedure
  implements Procedure
{
  private final List nodes;
  private final HriNode targetNode;
  private static final String[] encodedStrings;
  
  public LinkValueUpdateProcedure(HriNode node, HriNode targetNode)
  {
    this.nodes = new ArrayList();
    this.nodes.add(node);
    this.targetNode = targetNode;
  }
  
  public LinkValueUpdateProcedure(List nodes, HriNode targetNode)
  {
    this.nodes = nodes;
    this.targetNode = targetNode;
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    context.setHistoryActivation(true);
    for (Iterator iterator = this.nodes.iterator(); iterator.hasNext();)
    {
      HriNode node = (HriNode)iterator.next();
      ValueContextForUpdate valueContext = buildValueContext(context, node, this.targetNode);
      context.setExecutionInformation(encodedStrings[1] + node.getOccurrence().getOccurrencePrimaryKey().format() + encodedStrings[0] + this.targetNode.getFieldValue());
      context.doModifyContent(node.getOccurrence(), valueContext);
    }
  }
  
  private ValueContextForUpdate buildValueContext(ProcedureContext context, HriNode node, HriNode targetNode)
  {
    HriNode parent = node.getParent();
    // The link is resolved toward the new target, while the value to replace comes from the node's
    // current parent, or is null when the node has none.
    HrsDimensionLink parentLink = node.getParentLink(targetNode);
    Object oldParentValue = parent == null ? null : parent.getFieldValue();
    ValueContextForUpdate valueContext = context.getContext(node.getOccurrence().getAdaptationName());
    TNode linkNode = parentLink.getLinkNode();
    if (linkNode == null) {
      return valueContext;
    }
    Path path = linkNode.getPathInAdaptation();
    // A node that is multi-occurrenced through an ancestor but is not itself a list is left alone.
    if ((linkNode.isAncestorOrSelfMultiOccurrenced()) && (!linkNode.isList())) {
      return valueContext;
    }
    if ((linkNode.isTerminalValueDescendant()) || (!linkNode.isTerminalValue())) {
      return valueContext;
    }
    Object currentValue = valueContext.getValue(path);
    Object newValue = targetNode.getFieldValue();
    // Single-valued fields are simply overwritten with the target's value.
    if (!linkNode.isAncestorOrSelfMultiOccurrenced())
    {
      valueContext.setValue(newValue, path);
      return valueContext;
    }
    // Multi-valued link: replace the old parent value with the new one
    ArrayList values = new ArrayList();
    // An empty field becomes [new].
    if (currentValue == null)
    {
      values.add(newValue);
      valueContext.setValue(values, path);
      return valueContext;
    }
    values.addAll((List)currentValue);
    // Old value absent means the new one is appended: [A,B] with old X and new C gives [A,B,C].
    int oldIndex = values.indexOf(oldParentValue);
    if (oldIndex == -1)
    {
      values.add(newValue);
      valueContext.setValue(values, path);
      return valueContext;
    }
    int newIndex = values.indexOf(newValue);
    // Old present and new absent keeps the position: [A,X,B] with old X and new C gives [A,C,B].
    if (newIndex == -1)
    {
      values.set(oldIndex, newValue);
      valueContext.setValue(values, path);
      return valueContext;
    }
    // Both present means the old entry is dropped: [X,C] with old X and new C gives [C]. When old
    // equals new, the indices match and the list is kept as is.
    if (newIndex != oldIndex) {
      values.remove(oldIndex);
    }
    valueContext.setValue(values, path);
    return valueContext;
  }
  
  private static char[] toKeyChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x3F));
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by its index modulo 5, then returns the
   * interned result.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 11;
        break;
      case 1: 
        key = 72;
        break;
      case 2: 
        key = 78;
        break;
      case 3: 
        key = 76;
        break;
      default: 
        key = 63;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  static
  {
    String[] strings = new String[2];
    strings[0] = decodeString(toKeyChars(""));
    strings[1] = decodeString(toKeyChars(""));
    encodedStrings = strings;
  }
}
