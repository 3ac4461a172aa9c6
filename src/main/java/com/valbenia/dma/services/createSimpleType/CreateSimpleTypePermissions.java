package com.valbenia.dma.services.createSimpleType;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Permissions of the create simple type service.
 */
public class CreateSimpleTypePermissions extends AbstracDMAServicePermissions {

  /**
   * Gets the permission.
   * 
   * @param schemaNode the schema node
   * @param entityAdaptation the entity adaptation
   * @param session the session
   * 
   * @return the permission
   * 
   */
  public ActionPermission getPermission(SchemaNode schemaNode,
      Adaptation entityAdaptation, Session session) {
    // Check DMA-specific permissions
    if (isServiceForbiddenOnHome(entityAdaptation)) {
      return ActionPermission.getHidden();
    }
    if (entityAdaptation.isTableOccurrence()) {
      return ActionPermission.getHidden();
    }
    if (isServiceForbiddenOnDataModel(entityAdaptation, session)) {
      return ActionPermission.getHidden();
    }

    // Check if the schema node is the root node of the metamodel
    if (MetaModel_All._Root_Node.getPathInSchema().equals(schemaNode.getPathInSchema())) {
      return ActionPermission.getEnabled();
    }
    return ActionPermission.getHidden();
  }

}
