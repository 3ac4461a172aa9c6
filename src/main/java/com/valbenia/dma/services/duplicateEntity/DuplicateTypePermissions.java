/*
 * Decides whether the type duplication service appears on a record. Guard checks return hidden at
 * the first test that fails, and only a record whose entity is a type reaches the enabled result.
 */
package com.valbenia.dma.services.duplicateEntity;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Permissions of the service that duplicates a type: enabled on the records of the types.
 */
public final class DuplicateTypePermissions extends AbstracDMAServicePermissions
{
  @Override
  public ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session)
  {
    if (isServiceForbiddenOnHome(adaptation)) { return ActionPermission.getHidden(); }
    if (!adaptation.isTableOccurrence()) { return ActionPermission.getHidden(); }
    if (adaptation.getHome().isVersion()) { return ActionPermission.getHidden(); }
    if (isServiceForbiddenOnDataModel(adaptation, session)) { return ActionPermission.getHidden(); }
    // The entity is built only after the checks above have shown that the adaptation is a table
    // occurrence, so it is always read from a record.
    DmpEntity entity = DmpFactory.newEntityForRead(adaptation);
    if (!entity.isType()) { return ActionPermission.getHidden(); }
    return ActionPermission.getEnabled();
  }
}
