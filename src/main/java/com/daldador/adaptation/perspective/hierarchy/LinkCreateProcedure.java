/*
 * Creates one join-table record per node, linking it to a fixed target node, with history
 * recorded. The constructor wraps each node in a JoinOccurrenceFinder through addLink. addLink may
 * also be called later to queue more links before execute runs. execute asks each finder for the
 * value context, logs the target and parent values, and creates the occurrence in the finder's
 * join table.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LinkCreateProcedure
  implements Procedure
{
  private final HriNode targetNode;
  /**
   * Finders in the order their nodes were added; that is also the creation order in execute.
   */
  private final List linkUpdates;
  private static final String[] encodedStrings;
  
  public LinkCreateProcedure(List nodes, HriNode targetNode)
  {
    this.linkUpdates = new ArrayList();
    this.targetNode = targetNode;
    Iterator iterator = nodes.iterator();
    while (iterator.hasNext())
    {
      HriNode node = (HriNode)iterator.next();
      addLink(node);
    }
  }
  
  public void addLink(HriNode node)
  {
    // Each finder pairs its node with the same targetNode passed to the constructor.
    JoinOccurrenceFinder joinOccurrenceFinder = new JoinOccurrenceFinder(node, this.targetNode);
    this.linkUpdates.add(joinOccurrenceFinder);
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    context.setHistoryActivation(true);
    for (Iterator iterator = this.linkUpdates.iterator(); iterator.hasNext();)
    {
      JoinOccurrenceFinder joinOccurrenceFinder = (JoinOccurrenceFinder)iterator.next();
      ValueContextForUpdate valueContext = joinOccurrenceFinder.getValueContextForUpdate(context);
      context.setExecutionInformation(encodedStrings[0] + joinOccurrenceFinder.getTargetValue() + encodedStrings[1] + joinOccurrenceFinder.getParentValue());
      // No de-duplication is done here: a node listed twice leads to two creation calls.
      context.doCreateOccurrence(valueContext, joinOccurrenceFinder.getJoinTable());
    }
  }
  
  private static char[] toKeyChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x15));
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
        key = 3;
        break;
      case 1: 
        key = 70;
        break;
      case 2: 
        key = 104;
        break;
      case 3: 
        key = 81;
        break;
      default: 
        key = 21;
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
