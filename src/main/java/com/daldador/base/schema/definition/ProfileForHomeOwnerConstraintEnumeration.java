/*
 * Lists candidate profiles for owning a branch. It reuses the parent's owner-profile enumeration
 * with the owning-branch context from ProfileListContextBridge.
 */
package com.daldador.base.schema.definition;

import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;

public class ProfileForHomeOwnerConstraintEnumeration extends AbstractProfileForOwnerConstraintEnumeration
{
  @Override
  protected ProfileListContext getProfileListContext()
  {
    return ProfileListContextBridge.getForOwningBranch();
  }
}
