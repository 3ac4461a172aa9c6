/*
 * Appends the target node's occurrence primary key to the list-valued link field of each given
 * node, recording history. For each node, buildValueContext resolves the link from the node's
 * current parent to the node's level and reads the field at that link node's path. It then returns
 * a value context with the key added once; execute logs the pair and modifies the occurrence.
 * Single-valued link fields are returned unchanged, so this procedure never overwrites them.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LinkAddValueProcedure
  implements Procedure
{
  private final List nodes;
  private final HriNode targetNode;
  /**
   * Message fragments filled once at class load by decodeString; they are concatenated into
   * execution information and exception messages.
   */
  private static final String[] encodedStrings;
  
  public LinkAddValueProcedure(List nodes, HriNode targetNode)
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
      // Execution information names this node's key and the target's key before the modification
      // runs.
      context.setExecutionInformation(encodedStrings[3] + node.getOccurrence().getOccurrencePrimaryKey().format() + encodedStrings[2] + this.targetNode.getOccurrence().getOccurrencePrimaryKey().format());
      context.doModifyContent(node.getOccurrence(), valueContext);
    }
  }
  
  private ValueContextForUpdate buildValueContext(ProcedureContext context, HriNode node, HriNode targetNode)
  {
    HriNode parent = node.getParent();
    // The link comes from the node's parent rather than from the target, so its link node path
    // decides which field of the node's occurrence receives the key.
    HrsDimensionLink parentLink = parent.getLinkForTargetLevel(node.getLevel());
    ValueContextForUpdate valueContext = context.getContext(node.getOccurrence().getAdaptationName());
    TNode linkNode = parentLink.getLinkNode();
    // Only multi-occurrenced link nodes are edited here.
    if (!linkNode.isAncestorOrSelfMultiOccurrenced()) {
      return valueContext;
    }
    Path path = linkNode.getPathInAdaptation();
    Object currentValue = valueContext.getValue(path);
    Adaptation targetOccurrence = targetNode.getOccurrence();
    if (targetOccurrence == null) {
      throw new IllegalStateException(encodedStrings[1]);
    }
    String targetKey = targetOccurrence.getOccurrencePrimaryKey().format();
    ArrayList values = new ArrayList();
    // A null field starts a one-element list; otherwise the existing list is copied into a new
    // list, leaving the original object unchanged. A key already present is not added again: [A,B]
    // plus B stays [A,B], plus C gives [A,B,C].
    if (currentValue == null)
    {
      values.add(targetKey);
    }
    else
    {
      values.addAll((List)currentValue);
      int index = values.indexOf(targetKey);
      if (index == -1) {
        values.add(targetKey);
      }
    }
    // Checked after adding: with maxOccurs 3 and three distinct keys already stored, a fourth key
    // throws and nothing is set in the context.
    if (values.size() > linkNode.getMaxOccurs()) {
      throw new IllegalStateException(encodedStrings[0]);
    }
    valueContext.setValue(values, path);
    return valueContext;
  }
  
  private static char[] toKeyChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x4A));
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
        key = 120;
        break;
      case 1: 
        key = 64;
        break;
      case 2: 
        key = 57;
        break;
      case 3: 
        key = 122;
        break;
      default: 
        key = 74;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  static
  {
    String[] strings = new String[4];
    strings[0] = decodeString(toKeyChars(""));
    strings[1] = decodeString(toKeyChars(""));
    strings[2] = decodeString(toKeyChars(""));
    strings[3] = decodeString(toKeyChars(""));
    encodedStrings = strings;
  }
}
