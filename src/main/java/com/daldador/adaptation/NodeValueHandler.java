/*
 * Base for strategies that read a schema node's value from the many places a value can come from:
 * instances, revision contents, inherited occurrences, content holders for creation and update,
 * cached revisions and raw records. Most sources have three abstract variants, reading from the
 * source itself, from its parent, or from the source falling back to the parent, and every variant
 * receives a flag for the initial occurrence. Beyond the abstract reads, getValue and toAdaptation
 * carry default behaviour.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.cce.rm.RecordOccurrence;

public abstract class NodeValueHandler
{
  private static final String message = decodeString(toXorChars(""));

  protected NodeValueHandler()
  {
  }

  /**
   * Instance reads: own value, parent value, and own value falling back to the parent.
   */
  protected abstract Object getFromInstance(boolean initialOccurrence, CfInstance instance, TNode tnode);

  protected abstract Object getFromParentInstance(boolean initialOccurrence, CfInstance instance, TNode tnode);

  protected abstract Object getFromInstanceOrParent(boolean initialOccurrence, CfInstance instance, TNode tnode);

  protected abstract Object getFromRevisionContent(boolean initialOccurrence, RevisionOccurrence occurrence, TNode tnode);

  protected abstract Object getFromParentRevisionContent(boolean initialOccurrence, RevisionOccurrence occurrence, TNode tnode);

  protected abstract Object getFromRevisionContentOrParent(boolean initialOccurrence, RevisionOccurrence occurrence, TNode tnode);

  protected abstract Object getFromInheritedContent(boolean initialOccurrence, InheritingOccurrence occurrence, TNode tnode);

  protected abstract Object getFromInheritedParent(boolean initialOccurrence, InheritingOccurrence occurrence, TNode tnode);

  protected abstract Object getFromInheritedContentOrParent(boolean initialOccurrence, InheritingOccurrence occurrence, TNode tnode);

  /**
   * The default read delegates to the content holder's inherited value for the terminal node; the
   * validation context is not used here.
   */
  public Object getValue(boolean initialOccurrence, ValidationContext vc, CfContentHolder contentHolder, TNode tnodeToGet)
  {
    return contentHolder.getInheritedValueForTerminalNode(initialOccurrence, tnodeToGet);
  }

  public abstract Object getForCreate(boolean initialOccurrence, CfContentHolderForCreate contentHolder, TNode tnode);

  public abstract Object getParentForCreate(boolean initialOccurrence, CfContentHolderForCreate contentHolder, TNode tnode);

  public abstract Object getForCreateOrParent(boolean initialOccurrence, CfContentHolderForCreate contentHolder, TNode tnode);

  public abstract Object getForUpdate(boolean initialOccurrence, CfContentHolderForUpdate contentHolder, TNode tnode);

  public abstract Object getParentForUpdate(boolean initialOccurrence, CfContentHolderForUpdate contentHolder, TNode tnode);

  public abstract Object getForUpdateOrParent(boolean initialOccurrence, CfContentHolderForUpdate contentHolder, TNode tnode);

  /**
   * Unlike the other variants, these receive the table cache to read from, and the parent variant
   * also the parent's cache.
   */
  protected abstract Object getFromRevision(boolean initialOccurrence, ContentOccurrence occurrence, CfTableCache tableCache, TNode tnode);

  protected abstract Object getFromRevisionWithParent(boolean initialOccurrence, ContentOccurrence occurrence, CfTableCache tableCache, CfTableCache parentTableCache, TNode tnode);

  public abstract Object getFromRecord(boolean initialOccurrence, RecordOccurrence record, TNode tnode);

  public abstract Object getParentFromRecord(boolean initialOccurrence, RecordOccurrence record, TNode tnode);

  public abstract Object getFromRecordOrParent(boolean initialOccurrence, RecordOccurrence record, TNode tnode);

  /**
   * Unless overridden, conversion to an adaptation is not supported and fails with
   * IllegalStateException carrying the class's shared message.
   */
  public Adaptation toAdaptation(Adaptation aOriginal, TNode curTNode)
  {
    throw new IllegalStateException(message);
  }

  private static char[] toXorChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ ';');
    return chars;
  }

  // XORs each character with a key cycling over five values.
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ (char)(i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 59 : 116 : 85 : 58 : 96));
    return new String(chars).intern();
  }
}
