/*
 * Rejects every value lookup. Each handler calls unsupported, which throws an
 * IllegalArgumentException whose message is built from two fixed parts around the node's string
 * id, so no handler returns normally. Callers use the single shared INSTANCE.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.RecordOccurrence;

final class StrictValueResolver
  extends NodeValueHandler
{
  protected static final StrictValueResolver INSTANCE = new StrictValueResolver();
  /**
   * Holds the message prefix at index 0 and the suffix at index 1, placed around the node id.
   */
  private static final String[] errorMessages;
  
  private static char[] xorKeyChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] =  ((char)(chars[0] ^ 0x7F));
    }
    return chars;
  }
  
  /**
   * XORs each character in place with one of five keys, chosen by its index modulo 5, and interns
   * the result.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        c = (char)(c ^ 0x7);
        break;
      case 1: 
        c = (char)(c ^ 0x1F);
        break;
      case 2: 
        c = (char)(c ^ ')');
        break;
      case 3: 
        c = (char)(c ^ 'q');
        break;
      case 4: 
        c = (char)(c ^ 0x7F);
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }
  
  static
  {
    char[] c = xorKeyChars("");char[] d = xorKeyChars("");String[] obfuscated = { decodeString(c), decodeString(d) };

    errorMessages = obfuscated;
  }
  
  private StrictValueResolver() {}
  
  /**
   * The Object return type lets each handler write "return unsupported(node)" even though this
   * method never returns.
   */
  private Object unsupported(TNode node)
  {
    // Example: for a node whose id is N, the message is part 0, then N, then part 1.
    throw new IllegalArgumentException(errorMessages[0] + node.toStringId() + errorMessages[1]);
  }
  
  /**
   * Instance lookups are rejected like every other form.
   */
  @Override
  protected Object getFromInstance(boolean isMainValue, CfInstance instance, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromParentInstance(boolean isMainValue, CfInstance instance, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromInstanceOrParent(boolean isMainValue, CfInstance instance, TNode node)
  {
    return unsupported(node);
  }
  
  /**
   * Revision lookups, whether own, parent or combined, all throw.
   */
  @Override
  protected Object getFromRevisionContent(boolean isMainValue, RevisionOccurrence revision, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromParentRevisionContent(boolean isMainValue, RevisionOccurrence revision, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromRevisionContentOrParent(boolean isMainValue, RevisionOccurrence revision, TNode node)
  {
    return unsupported(node);
  }
  
  /**
   * Inherited-content lookups throw as well, including the own-value form, which
   * InheritanceValueResolver answers with INHERIT_VALUE.
   */
  @Override
  protected Object getFromInheritedContent(boolean isMainValue, InheritingOccurrence inherited, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromInheritedParent(boolean isMainValue, InheritingOccurrence inherited, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromInheritedContentOrParent(boolean isMainValue, InheritingOccurrence inherited, TNode node)
  {
    return unsupported(node);
  }
  
  /**
   * Create and update paths also throw, so there is no fallback to a parent here.
   */
  @Override
  public Object getForCreate(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getParentForCreate(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getForCreateOrParent(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getForUpdate(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getParentForUpdate(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getForUpdateOrParent(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    return unsupported(node);
  }
  
  /**
   * Table-cache revision lookups, with or without a parent table, throw too.
   */
  @Override
  protected Object getFromRevision(boolean isMainValue, ContentOccurrence occ, CfTableCache table, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  protected Object getFromRevisionWithParent(boolean isMainValue, ContentOccurrence occ, CfTableCache contentTable, CfTableCache parentTable, TNode node)
  {
    return unsupported(node);
  }
  
  /**
   * Record reads throw too, whereas InheritanceValueResolver returns the raw record value.
   */
  @Override
  public Object getFromRecord(boolean isMainValue, RecordOccurrence record, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getParentFromRecord(boolean isMainValue, RecordOccurrence record, TNode node)
  {
    return unsupported(node);
  }
  
  @Override
  public Object getFromRecordOrParent(boolean isMainValue, RecordOccurrence record, TNode node)
  {
    return unsupported(node);
  }
}
