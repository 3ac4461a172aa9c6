/*
 * Resolves a terminal node's value by inheritance: the own value is used unless it is
 * AdaptationValue.INHERIT_VALUE, in which case the lookup climbs to parents. For a CfInstance it
 * climbs parent instances, for revisions it climbs parent table caches, and for create and update
 * it uses the holder's parent content. When nothing supplies a value, the result is either the
 * node's default or the ICC adapter's handling of an external null. That choice depends on the
 * module's FSM flag and, for table walks, on whether an ancestor revision existed or the caller
 * flags a PK table. Record lookups return the raw record value in all three forms.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.rm.RecordOccurrence;

final class InheritanceValueResolver
  extends NodeValueHandler
{
  /**
   * This is the one shared instance; the private constructor prevents any others.
   */
  protected static final InheritanceValueResolver INSTANCE = new InheritanceValueResolver();
  
  /**
   * This flag, read from the node's schema module, makes a missing parent yield the default value
   * instead of the adapter's null handling.
   */
  private boolean isFsmEnabled(TNode node)
  {
    return node.getSchema().getModule().isFSMEnabled();
  }
  
  private InheritanceValueResolver() {}
  
  // Walks up the parent table caches until an ancestor revision defines a value for the node.
  private Object resolveFromAncestors(boolean isPKTable, boolean isMainValue, TNode node, CfTableCache startTable, ContentOccurrence currentOcc)
  {
    CfTableCache table = startTable;
    // Stays true only when no ancestor table has a revision corresponding to currentOcc.
    boolean exhausted = true;
    for (;;)
    {
      // The walk steps to the parent first, so the start table's own revision is never examined
      // here.
      table = table.getParentTableCache();
      if (table == null) {
        break;
      }
      ContentOccurrence occ = table.getCorrespondingRevision(currentOcc);
      if (occ != null)
      {
        exhausted = false;
        // An unselected ancestor contributes its value unless that value is INHERIT_VALUE, in
        // which case the climb goes on. A selected ancestor ends the walk with the default value.
        if (!occ.isSelected())
        {
          Object v = occ.getValue(isMainValue, node);
          if (v != AdaptationValue.INHERIT_VALUE) {
            return v;
          }
        }
        else
        {
          return node.getDefaultValue(isMainValue);
        }
      }
    }
    // Example: two ancestor revisions are found and both hold INHERIT_VALUE, so exhausted is false
    // and the default is returned. If no ancestor revision exists, the table is not PK and FSM is
    // off, the adapter's external null handling decides the result.
    if ((!exhausted) || (isPKTable) || (isFsmEnabled(node))) {
      return node.getDefaultValue(isMainValue);
    }
    return node.getIccAdapter().handleExternalNullValue(isMainValue);
  }
  
  @Override
  protected Object getFromInstance(boolean isMainValue, CfInstance instance, TNode node)
  {
    // The instance's content type is passed along to the revision lookup.
    return instance.getRevision().getValue(isMainValue, node, instance.getContentType());
  }
  
  @Override
  protected Object getFromParentInstance(boolean isMainValue, CfInstance instance, TNode node)
  {
    CfInstance parent = instance.getParentInstance();
    if (parent == null)
    {
      if (isFsmEnabled(node)) {
        return node.getDefaultValue(isMainValue);
      }
      return node.getIccAdapter().handleExternalNullValue(isMainValue);
    }
    // The recursion alternates: it takes the parent's own value, then the parent's parent, until
    // an instance has no parent.
    return getFromInstanceOrParent(isMainValue, parent, node);
  }
  
  @Override
  protected Object getFromInstanceOrParent(boolean isMainValue, CfInstance instance, TNode node)
  {
    Object valueInRevision = getFromInstance(isMainValue, instance, node);
    if (valueInRevision != AdaptationValue.INHERIT_VALUE) {
      return valueInRevision;
    }
    return getFromParentInstance(isMainValue, instance, node);
  }
  
  @Override
  protected Object getFromRevisionContent(boolean isMainValue, RevisionOccurrence content, TNode node)
  {
    ContentOccurrence occ = content.getRevision();
    return occ.getValue(isMainValue, node);
  }
  
  @Override
  protected Object getFromParentRevisionContent(boolean isMainValue, RevisionOccurrence content, TNode node)
  {
    ContentOccurrence occ = content.getRevision();
    CfTableCache table = content.getTableCache();
    // The parent-only form passes isPKTable as true, so an exhausted walk still yields the
    // default. The combined form below passes false.
    return resolveFromAncestors(true, isMainValue, node, table, occ);
  }
  
  @Override
  protected Object getFromRevisionContentOrParent(boolean isMainValue, RevisionOccurrence content, TNode node)
  {
    Object valueInRevision = getFromRevisionContent(isMainValue, content, node);
    if (valueInRevision != AdaptationValue.INHERIT_VALUE) {
      return valueInRevision;
    }
    CfTableCache table = content.getTableCache();
    ContentOccurrence occ = content.getRevision();
    return resolveFromAncestors(false, isMainValue, node, table, occ);
  }
  
  @Override
  protected Object getFromInheritedContent(boolean isMainValue, InheritingOccurrence content, TNode node)
  {
    return AdaptationValue.INHERIT_VALUE;
  }
  
  @Override
  protected Object getFromInheritedParent(boolean isMainValue, InheritingOccurrence content, TNode node)
  {
    // Inheriting content has no own value here, so the parent-only form is the same as the
    // combined form.
    return getFromInheritedContentOrParent(isMainValue, content, node);
  }
  
  @Override
  protected Object getFromInheritedContentOrParent(boolean isMainValue, InheritingOccurrence content, TNode node)
  {
    ContentOccurrence occ = content.getRevisionBeingInherited();
    Object v = occ.getValue(isMainValue, node);
    // Reads the revision being inherited, then climbs from the inherited table cache if that
    // revision holds INHERIT_VALUE.
    return v != AdaptationValue.INHERIT_VALUE ? v : resolveFromAncestors(true, isMainValue, node, content.getInheritedTableCache(), occ);
  }
  
  @Override
  public Object getForCreate(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    Object v = holder.getValueToSetForTerminalNode(isMainValue, node);
    // UNSET on create becomes VlnValueState.INHERIT; any other value, null included, passes
    // through unchanged.
    if (v == VlnValueState.UNSET) {
      return VlnValueState.INHERIT;
    }
    return v;
  }
  
  @Override
  public Object getParentForCreate(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    CfContent partialReference = holder.getParentContent();
    // With no parent content on create the default is returned regardless of FSM, unlike
    // getParentForUpdate.
    if (partialReference == null) {
      return node.getDefaultValue(isMainValue);
    }
    return partialReference.getValueForTerminalNode(isMainValue, node);
  }
  
  @Override
  public Object getForCreateOrParent(boolean isMainValue, CfContentHolderForCreate holder, TNode node)
  {
    Object valueInRevision = getForCreate(isMainValue, holder, node);
    if (valueInRevision != AdaptationValue.INHERIT_VALUE) {
      return valueInRevision;
    }
    return getParentForCreate(isMainValue, holder, node);
  }
  
  @Override
  public Object getForUpdate(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    Object v = holder.getValueToSetForTerminalNode(isMainValue, node);
    if (v == VlnValueState.UNSET) {
      // On update, an unset field falls back to the value already stored in the content.
      return holder.getContent().getOwnValueForTerminalNode(isMainValue, node);
    }
    return v;
  }
  
  @Override
  public Object getParentForUpdate(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    CfContent partialReference = holder.getParentContent();
    if (partialReference == null)
    {
      if (isFsmEnabled(node)) {
        return node.getDefaultValue(isMainValue);
      }
      return node.getIccAdapter().handleExternalNullValue(isMainValue);
    }
    return partialReference.getValueForTerminalNode(isMainValue, node);
  }
  
  @Override
  public Object getForUpdateOrParent(boolean isMainValue, CfContentHolderForUpdate holder, TNode node)
  {
    Object valueInRevision = getForUpdate(isMainValue, holder, node);
    if (valueInRevision != AdaptationValue.INHERIT_VALUE) {
      return valueInRevision;
    }
    return getParentForUpdate(isMainValue, holder, node);
  }
  
  @Override
  protected Object getFromRevision(boolean isMainValue, ContentOccurrence occ, CfTableCache table, TNode node)
  {
    Object v = occ.getValue(isMainValue, node);
    if (v != AdaptationValue.INHERIT_VALUE) {
      return v;
    }
    return resolveFromAncestors(false, isMainValue, node, table, occ);
  }
  
  @Override
  protected Object getFromRevisionWithParent(boolean isMainValue, ContentOccurrence occ, CfTableCache contentTable, CfTableCache parentTable, TNode node)
  {
    Object v = occ.getValue(isMainValue, node);
    if (v != AdaptationValue.INHERIT_VALUE) {
      return v;
    }
    // The walk starts from parentTable and is flagged as PK, so an exhausted walk gives the
    // default value.
    return resolveFromAncestors(true, isMainValue, node, parentTable, occ);
  }
  
  @Override
  public Object getFromRecord(boolean isMainValue, RecordOccurrence content, TNode node)
  {
    return content.getRawValue(isMainValue, node);
  }
  
  @Override
  public Object getParentFromRecord(boolean isMainValue, RecordOccurrence content, TNode node)
  {
    // Records have no separate parent lookup here; own, parent and combined forms all return the
    // raw value.
    return content.getRawValue(isMainValue, node);
  }
  
  @Override
  public Object getFromRecordOrParent(boolean isMainValue, RecordOccurrence content, TNode node)
  {
    return content.getRawValue(isMainValue, node);
  }
}
