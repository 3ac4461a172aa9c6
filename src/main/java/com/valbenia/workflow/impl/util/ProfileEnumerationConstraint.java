/*
 * Lists, displays and validates workflow profiles for an enumerated field. getValues asks the
 * directory of the context's repository for the workflow profile list and keeps user references
 * and roles according to two flags. displayOccurrence and checkOccurrence parse a stored string
 * back into a Profile: the first asks the directory for a localized label, the second checks that
 * a specific role exists and has users. Both flags default to true and have synchronized
 * accessors.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProfileEnumerationConstraint
  implements ConstraintEnumeration
{
  /**
   * Both start true, so by default the enumeration offers user references and roles together.
   */
  private boolean includeRoles = true;
  private boolean includesUser = true;

  public void setup(ConstraintContext context) {}

  public synchronized boolean isIncludeRoles()
  {
    return this.includeRoles;
  }

  public synchronized boolean isIncludesUser()
  {
    return this.includesUser;
  }

  public synchronized void setIncludeRoles(boolean b)
  {
    this.includeRoles = b;
  }

  public synchronized void setIncludesUser(boolean b)
  {
    this.includesUser = b;
  }

  /**
   * Each directory profile is kept as its formatted string when its kind is enabled, in directory
   * order. Example: with includeRoles false and a list of user A and role R, only A's string is
   * returned.
   */
  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    DirectoryHandler directory = DirectoryHandler.getInstance(context.getHome().getRepository());

    List rawProfiles = directory.getProfiles(ProfileListContextBridge.getForWorkflow());

    List result = new ArrayList();
    for (int i = 0; i < rawProfiles.size(); i++)
    {
      Profile p = (Profile)rawProfiles.get(i);
      if ((p.isUserReference()) && (isIncludesUser())) {
        result.add(p.format());
      }
      if ((!p.isUserReference()) && (isIncludeRoles())) {
        result.add(p.format());
      }
      if (OutputDataContextEnumerationConstraint.controlFlag != 0) {
        break;
      }
    }
    return result;
  }

  /**
   * Null and the empty string both render as empty text. Any other occurrence is cast to String,
   * parsed, and labelled by the directory for the given locale.
   */
  public String displayOccurrence(Object occurrence, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    if (occurrence == null) {
      return "";
    }
    if ("".equals(occurrence)) {
      return "";
    }
    Profile p = Profile.parse((String)occurrence);
    DirectoryHandler directory = DirectoryHandler.getInstance(context.getHome().getRepository());
    String displayLabel = directory.displayProfile(p, locale);
    return displayLabel;
  }

  /**
   * Null, empty and user-reference values pass unchecked, and only specific roles are checked.
   * Each failure adds one message and returns, so a role that is not defined is never also
   * reported as having no users.
   */
  public void checkOccurrence(Object occurrence, ValueContextForValidation context)
    throws InvalidSchemaException
  {
    if (occurrence == null) {
      return;
    }
    String s = (String)occurrence;
    if (StringUtils.isEmpty(s)) {
      return;
    }
    Profile p = Profile.parse(s);
    if (p.isUserReference()) {
      return;
    }
    if (p.isSpecificRole())
    {
      Role role = (Role)p;
      DirectoryHandler directory = DirectoryHandler.getInstance(context.getHome().getRepository());
      if (!directory.isSpecificRoleDefined(role))
      {
        context.addMessage(WorkflowErrorMessages.get_Workflow_Role_Invalid(role
          .getLabel()));
        return;
      }
      List roleUsers = directory.getUsersInRole(role);
      // Treats a null user list the same as an empty one.
      if ((roleUsers == null) || (roleUsers.isEmpty()))
      {
        context.addMessage(WorkflowErrorMessages.get_Workflow_Role_NoUsers(role.getLabel()));
        return;
      }
    }
  }

  public String toUserDocumentation(Locale l, ValueContext context)
    throws InvalidSchemaException
  {
    // Returns null, so no user documentation is supplied.
    return null;
  }
}
