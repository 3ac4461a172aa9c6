/*
 * Lists candidate profiles for owning an adaptation. It reuses the parent's owner-profile
 * enumeration with the owning-adaptation context from ProfileListContextBridge.
 */
package com.daldador.base.schema.definition;

import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;

public class ProfileForInstanceOwnerConstraintEnumeration extends AbstractProfileForOwnerConstraintEnumeration
{
  @Override
  protected ProfileListContext getProfileListContext()
  {
    return ProfileListContextBridge.getForOwningAdaptation();
  }
}
