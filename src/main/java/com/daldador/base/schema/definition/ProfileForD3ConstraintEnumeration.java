/*
 * Supplies the profiles for defining permissions as enumeration values. It overrides the inherited
 * getValues to pass the permission-defining context straight to ProfilesConstraintsHelper.
 */
package com.daldador.base.schema.definition;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.service.directory.ProfilesConstraintsHelper;

import java.util.List;

public class ProfileForD3ConstraintEnumeration extends AbstractProfileForOwnerConstraintEnumeration
{
  @Override
  protected ProfileListContext getProfileListContext()
  {
    return ProfileListContextBridge.getForDefiningPermission();
  }

  @Override
  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    // The context comes through getProfileListContext, so an override of that method changes this
    // list.
    return ProfilesConstraintsHelper.getProfileListForConstraintEnumeration(context, getProfileListContext());
  }
}
