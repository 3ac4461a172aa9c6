/*
 * Lists the profiles for defining global permissions. getValues takes the parent's formatted
 * profile strings for the permission-defining context and parses them. It returns the formatted
 * form of those profiles other than Profile.OWNER.
 */
package com.daldador.base.schema.definition;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileForGlobalPermissionConstraintEnumeration extends AbstractProfileConstraintEnumeration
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
    int controlFlag = TNode.controlFlag;
    List constributeProfileList = super.getValues(context);
    // Results go into a new list, so the parent's list is left as it was. Kept entries are
    // re-formatted after parsing rather than copied as strings.
    List removeProfileList = new ArrayList();
    for (Iterator iter = constributeProfileList.iterator(); iter.hasNext(); )
    {
      String pathProfileToStringString = (String)iter.next();
      Profile pathProfileToString = Profile.parse(pathProfileToStringString);
      try {
        if (!Profile.OWNER.equals(pathProfileToString))
          removeProfileList.add(pathProfileToString.format());
      } catch (InvalidSchemaException e) {
        throw e;
      }
      if (controlFlag != 0)
        break;
    }
    return removeProfileList;
  }
}
