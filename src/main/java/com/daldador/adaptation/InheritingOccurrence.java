/*
 * Represents a record occurrence whose values come from an inherited revision rather than from
 * content of its own. It pairs the ContentOccurrence being inherited with two table caches: the
 * one being viewed and the one the revision is inherited from. Key, cache and deletion lookups are
 * delegated to the inherited revision. Terminal-node values are resolved through each node's
 * content getter, with this occurrence passed back in. The mode is fixed to INHERIT and the
 * edition state to RELEASE, and both raw-value copying and change application are refused.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.DefinitionMode;

final class InheritingOccurrence
  extends CfOccurrence
{
  /**
   * The viewed cache is what getTableImpl exposes, so table-level operations act on the table
   * being looked at, not on the one supplying the content.
   */
  private final CfTableCache viewedTableCache;
  private final ContentOccurrence revisionBeingInherited;
  private final CfTableCache inheritedTableCache;
  /**
   * Messages for the two refused operations: index 0 is thrown by
   * copyThisContentToRawValuesOfXtbTuple and index 1 by applyChange.
   */
  private static final String[] strings = { decode(toChars("")), 
    decode(toChars("")) };
  
  protected InheritingOccurrence(ContentOccurrence revisionBeingInherited, CfTableCache inheritedTableCache, CfTableCache viewedTableCache)
  {
    this.viewedTableCache = viewedTableCache;
    this.revisionBeingInherited = revisionBeingInherited;
    this.inheritedTableCache = inheritedTableCache;
  }
  
  public final CfTableCache getTableCacheViewed()
  {
    return this.viewedTableCache;
  }
  
  @Override
  public final TableImpl getTableImpl()
  {
    return this.viewedTableCache;
  }
  
  public final ContentOccurrence getRevisionBeingInherited()
  {
    return this.revisionBeingInherited;
  }
  
  @Override
  public IccRecord getRevisionEntityAsTuple()
  {
    return getRevisionBeingInherited();
  }
  
  @Override
  protected OccurrenceCache getOccurrenceContext()
  {
    // The cache belongs to the inherited revision and is created there on first access, so
    // getIccRecordKey reads the revision's cached content rather than state held here.
    ContentOccurrence revision = getRevisionBeingInherited();
    return revision.getOrCreateCache();
  }
  
  @Override
  public final TerminalValueSource getPrimaryKeyRevision()
  {
    return getRevisionBeingInherited();
  }
  
  @Override
  public final Object getIccRecordKey()
  {
    return getOccurrenceContext().getContent();
  }
  
  @Override
  public DefinitionMode getDefinitionMode()
  {
    return DefinitionMode.INHERIT;
  }
  
  @Override
  public CfEditionState getEditionState()
  {
    return CfEditionState.RELEASE;
  }
  
  @Override
  public Object[] copyThisContentToRawValuesOfXtbTuple(boolean keepExtendedContent, TNodeRoot root)
  {
    // Always throws, so raw tuple values can never be produced from an inheriting occurrence.
    throw new UnsupportedOperationException(strings[0]);
  }
  
  public Object getValueForTerminalNode(boolean keepExtendedContent, TNode node)
  {
    // The combined lookup lets the node's content getter choose between inherited content and the
    // parent; the own and inherited variants below each query only one of those sources.
    return node.getNodeContentGetter().getFromInheritedContentOrParent(keepExtendedContent, this, node);
  }
  
  @Override
  public Object getOwnValueForTerminalNode(boolean keepExtendedContent, TNode node)
  {
    return node.getNodeContentGetter().getFromInheritedContent(keepExtendedContent, this, node);
  }
  
  @Override
  public Object getInheritedValueForTerminalNode(boolean keepExtendedContent, TNode node)
  {
    return node.getNodeContentGetter().getFromInheritedParent(keepExtendedContent, this, node);
  }
  
  @Override
  protected boolean isCompatibleWith(CfOccurrence dbOccurrence)
  {
    // The cast requires the other occurrence to be an InheritingOccurrence; any other subclass
    // raises ClassCastException. Both fields are compared by reference, not with equals.
    InheritingOccurrence occurrence1 = (InheritingOccurrence)dbOccurrence;
    return (occurrence1.getRevisionBeingInherited() != getRevisionBeingInherited()) || (occurrence1.getInheritedTableCache() != getInheritedTableCache());
  }
  
  public boolean isDeleted()
  {
    // Deletion status is read from the inherited revision, so this occurrence keeps no deleted
    // state of its own.
    return getRevisionBeingInherited().hasOtherOccurrence();
  }
  
  @Override
  protected final boolean isDeletedIncluded()
  {
    return false;
  }
  
  protected CfTableCache getInheritedTableCache()
  {
    return this.inheritedTableCache;
  }
  
  @Override
  protected final void applyChange(CfnChangeUnit changeUnit)
  {
    // Always throws, so no change unit can be written through an inheriting occurrence.
    throw new UnsupportedOperationException(strings[1]);
  }
  
  // First step of decoding the masked string constants: single characters get an extra XOR.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x1b;
    }
    return chars;
  }
  
  // Second step: XOR every character with a five-value rotating key.
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 37;
        break;
      case 1:
        key = 85;
        break;
      case 2:
        key = 23;
        break;
      case 3:
        key = 13;
        break;
      default:
        key = 27;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
