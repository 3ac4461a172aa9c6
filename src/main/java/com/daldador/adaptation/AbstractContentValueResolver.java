/*
 * Resolves a terminal node's value by handing the lookup to a subclass whenever the own content
 * holds no value of its own, which is signalled by AdaptationValue.INHERIT_VALUE. Each "OrParent"
 * method reads the own value first and falls back to resolveContent, or to the create/update
 * parent method, only when it sees INHERIT_VALUE. The parent-only methods go to resolveContent
 * directly. resolveContent passes the content and its instance to the abstract
 * resolveAdaptationInstance, which subclasses implement, typically through resolveAdaptationValue.
 * The three instance-based handlers always throw ShouldNotBeCalledException, and own values on
 * create and update are read through InheritanceValueResolver.INSTANCE.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rm.RecordOccurrence;

abstract class AbstractContentValueResolver
  extends NodeValueHandler
{
  /**
   * Messages for the three unsupported instance handlers: index 0 for getFromInstance, 1 for
   * getFromInstanceOrParent, 2 for getFromParentInstance.
   */
  private static final String[] errorMessages;
  
  private static char[] xorKeyChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] =  ((char)(chars[0] ^ 0x3));
    }
    return chars;
  }
  
  /**
   * XORs each character in place with one of five keys, chosen by its index modulo 5, and returns
   * the interned result.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        c = (char)(c ^ ':');
        break;
      case 1: 
        c = (char)(c ^ 's');
        break;
      case 2: 
        c = (char)(c ^ 'g');
        break;
      case 3: 
        c = (char)(c ^ 0x5);
        break;
      case 4: 
        c = (char)(c ^ 0x3);
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }
  
  static
  {
    char[] c = xorKeyChars("");char[] d = xorKeyChars("");char[] e = xorKeyChars("");String[] obfuscated = { decodeString(c), decodeString(d), decodeString(e) };

    errorMessages = obfuscated;
  }
  
  protected AbstractContentValueResolver() {}
  
  /**
   * The content serves twice, as the value source and through content.getInstance(). Callers in
   * this class pass isMainValue into the wantInternalIccValue slot.
   */
  protected final Object resolveContent(boolean wantInternalIccValue, ICfContent content, TNode node)
  {
    return resolveAdaptationInstance(wantInternalIccValue, content, content.getInstance(), node);
  }
  
  /**
   * Subclass hook that produces the node's value from the given source or instance. In this class
   * it is called only by resolveContent and getValue.
   */
  protected abstract Object resolveAdaptationInstance(boolean paramBoolean, TerminalValueSource paramTerminalValueSource, CfInstance paramCfInstance, TNode paramTNode);
  
  // Reads the value from the source node, converting it to the target node's internal ICC value when their adapters differ.
  protected final Object resolveAdaptationValue(boolean wantInternalIccValue, TerminalValueSource valueSource, TNode nodeFromWhereWeReadTheDataValue, TNode nodeWhereWeWantToGetTheValue)
  {
    // An internal value is wanted: when both nodes' list-element adapters are of the same class,
    // the stored internal value is returned without conversion.
    if (wantInternalIccValue) {
      try
      {
        // Classes are compared rather than instances, so two distinct adapter objects of the same
        // class count as compatible.
        if (nodeFromWhereWeReadTheDataValue.getIccAdapterForListElement().getClass() == nodeWhereWeWantToGetTheValue.getIccAdapterForListElement().getClass()) {
          return valueSource.getValueForTerminalNode(true, nodeFromWhereWeReadTheDataValue);
        }
      }
      catch (ShouldNotBeCalledException aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue)
      {
        throw aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue;
      }
    }
    try
    {
      // An external value was asked for, so the source node's external value is returned as is.
      if (!wantInternalIccValue) {
        return valueSource.getValueForTerminalNode(false, nodeFromWhereWeReadTheDataValue);
      }
    }
    catch (ShouldNotBeCalledException aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue)
    {
      throw aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue;
    }
    // Reached only when an internal value is wanted and the adapter classes differ. Example:
    // source adapter class A, target class B; the external value v is read and then converted with
    // the target node's adapter, which also accepts null.
    Object v = valueSource.getValueForTerminalNode(false, nodeFromWhereWeReadTheDataValue);
    return nodeWhereWeWantToGetTheValue.getIccAdapter().convertExternalValueOrNullToInternalIccValue(v);
  }
  
  @Override
  protected final Object getFromInstance(boolean isMainValue, CfInstance instance, TNode node)
  {
    // Instance-based lookup is not supported by this resolver, so it throws with message 0.
    throw new ShouldNotBeCalledException(errorMessages[0]);
  }
  
  @Override
  protected final Object getFromParentInstance(boolean isMainValue, CfInstance instance, TNode node)
  {
    throw new ShouldNotBeCalledException(errorMessages[2]);
  }
  
  @Override
  protected final Object getFromInstanceOrParent(boolean isMainValue, CfInstance instance, TNode node)
  {
    throw new ShouldNotBeCalledException(errorMessages[1]);
  }
  
  @Override
  protected final Object getFromRevisionContent(boolean isMainValue, RevisionOccurrence content, TNode node)
  {
    // This own value may be INHERIT_VALUE, which getFromRevisionContentOrParent checks for.
    ContentOccurrence occ = content.getRevision();
    return occ.getValue(isMainValue, node);
  }
  
  @Override
  protected final Object getFromParentRevisionContent(boolean isMainValue, RevisionOccurrence content, TNode node)
  {
    return resolveContent(isMainValue, content, node);
  }
  
  @Override
  protected final Object getFromRevisionContentOrParent(boolean isMainValue, RevisionOccurrence occ, TNode node)
  {
    Object v = getFromRevisionContent(isMainValue, occ, node);
    // Example: an own value "x" is returned unchanged, while INHERIT_VALUE triggers resolveContent
    // on the same occurrence.
    return v != AdaptationValue.INHERIT_VALUE ? v : resolveContent(isMainValue, occ, node);
  }
  
  @Override
  protected final Object getFromInheritedContent(boolean isMainValue, InheritingOccurrence content, TNode node)
  {
    // Inheriting occurrences report no own value here, so callers always take their parent path.
    return AdaptationValue.INHERIT_VALUE;
  }
  
  @Override
  protected final Object getFromInheritedParent(boolean isMainValue, InheritingOccurrence content, TNode node)
  {
    return resolveContent(isMainValue, content, node);
  }
  
  @Override
  protected final Object getFromInheritedContentOrParent(boolean isMainValue, InheritingOccurrence content, TNode node)
  {
    // Because the own value is always INHERIT_VALUE, the combined form goes straight to
    // resolveContent.
    return resolveContent(isMainValue, content, node);
  }
  
  @Override
  public final Object getValue(boolean isMainValue, ValidationContext rootOnCreate, CfContentHolder holder, TNode node)
  {
    // The validation context acts as the value source and the holder supplies the instance,
    // bypassing resolveContent.
    return resolveAdaptationInstance(isMainValue, rootOnCreate, holder.getInstance(), node);
  }
  
  @Override
  public final Object getForCreate(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    // The own value on create is read exactly as the inheritance resolver reads it.
    return InheritanceValueResolver.INSTANCE.getForCreate(isMainValue, holder, node);
  }
  
  @Override
  public final Object getParentForCreate(boolean isMainValue, CfContentHolderForCreate sourceContent, TNode node)
  {
    return resolveContent(isMainValue, sourceContent, node);
  }
  
  @Override
  public final Object getForCreateOrParent(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    Object valueInRevision = getForCreate(isMainValue, holder, node);
    try
    {
      // The holder itself becomes the parent source when its own value is INHERIT_VALUE.
      return valueInRevision != AdaptationValue.INHERIT_VALUE ? valueInRevision : getParentForCreate(isMainValue, holder, node);
    }
    catch (ShouldNotBeCalledException aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue)
    {
      throw aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue;
    }
  }
  
  @Override
  public final Object getForUpdate(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    return InheritanceValueResolver.INSTANCE.getForUpdate(isMainValue, holder, node);
  }
  
  @Override
  public final Object getParentForUpdate(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    // The update holder's content is turned into an occurrence so that it can serve as a value
    // source.
    return resolveContent(isMainValue, holder.getContent().toOccurrence(), node);
  }
  
  @Override
  public final Object getForUpdateOrParent(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    Object valueInRevision = getForUpdate(isMainValue, holder, node);
    try
    {
      return valueInRevision != AdaptationValue.INHERIT_VALUE ? valueInRevision : getParentForUpdate(isMainValue, holder, node);
    }
    catch (ShouldNotBeCalledException aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue)
    {
      throw aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue;
    }
  }
  
  @Override
  protected final Object getFromRevision(boolean isMainValue, ContentOccurrence occ, CfTableCache table, TNode node)
  {
    Object v = occ.getValue(isMainValue, node);
    try
    {
      // The occurrence and its table are wrapped in a RevisionOccurrence, giving resolveContent
      // both a value source and an instance.
      return v != AdaptationValue.INHERIT_VALUE ? v : resolveContent(isMainValue, new RevisionOccurrence(occ, table), node);
    }
    catch (ShouldNotBeCalledException aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue)
    {
      throw aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue;
    }
  }
  
  @Override
  protected final Object getFromRevisionWithParent(boolean isMainValue, ContentOccurrence occ, CfTableCache contentTable, CfTableCache parentTable, TNode node)
  {
    // In the InheritingOccurrence constructor the parent table comes before the content table.
    InheritingOccurrence content = new InheritingOccurrence(occ, parentTable, contentTable);
    return resolveContent(isMainValue, content, node);
  }
  
  @Override
  public final Object getFromRecord(boolean isMainValue, RecordOccurrence record, TNode node)
  {
    // This is the raw stored value, which may be INHERIT_VALUE.
    return record.getRawValue(isMainValue, node);
  }
  
  @Override
  public final Object getParentFromRecord(boolean isMainValue, RecordOccurrence record, TNode node)
  {
    return resolveContent(isMainValue, record, node);
  }
  
  @Override
  public final Object getFromRecordOrParent(boolean isMainValue, RecordOccurrence record, TNode node)
  {
    Object value = getFromRecord(isMainValue, record, node);
    try
    {
      // The same fallback rule applies: a non-inherit value wins, otherwise the parent path is
      // used.
      return value != AdaptationValue.INHERIT_VALUE ? value : getParentFromRecord(isMainValue, record, node);
    }
    catch (ShouldNotBeCalledException aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue)
    {
      throw aServiceDoesNotWantToGetAtThisPlaceTheInternalIccValue;
    }
  }
}
