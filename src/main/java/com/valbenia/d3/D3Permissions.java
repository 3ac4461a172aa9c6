/*
 * Returns the visibility of a D3 schema node for a session: hidden on schema instances and for
 * users not in the administrator role, enabled otherwise.
 */
package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * 
 * <p>
 * Permissions of visibility on D3 related schemas
 * </p>
 */
public final class D3Permissions implements ServicePermission {

  public ActionPermission getPermission(SchemaNode node, Adaptation adapt, Session session) {
    // Tested before the role check, so schema instances stay hidden even for administrators.
    if (adapt.isSchemaInstance()) {
      return ActionPermission.getHidden();
    }
    if (!session.isUserInRole(Profile.ADMINISTRATOR)) {
      return ActionPermission.getHidden();
    }
    return ActionPermission.getEnabled();
  }
}
