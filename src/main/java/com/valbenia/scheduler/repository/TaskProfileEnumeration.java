/*
 * Constraint enumeration over the user identifiers a task can be launched as. getValues asks the
 * repository's DirectoryHandler for the profiles used when defining permissions and keeps the user
 * references among them. displayOccurrence renders a stored identifier through the same directory.
 * checkOccurrence adds an ERROR message when the value is not among the offered identifiers.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * This class ensures that the user launching the task exists.
 * </p>
 *
 */
public final class TaskProfileEnumeration implements ConstraintEnumeration
{
  public String displayOccurrence(Object occurrence, ValueContext context, Locale locale) throws InvalidSchemaException
  {
    final UserReference userRef = Profile.forUser((String)occurrence);
    // The directory handler is obtained from the repository that owns the dataset of the record
    // being shown.
    final DirectoryHandler dirHandler = DirectoryHandler.getInstance(context.getAdaptationInstance().getHome().getRepository());
    return dirHandler.displayUser(userRef,locale);
  }

  public List getValues(ValueContext context) throws InvalidSchemaException
  {
    boolean debug = TaskSpec.countingEnabled;
    final DirectoryHandler dirHandler = DirectoryHandler.getInstance(context.getAdaptationInstance().getHome().getRepository());
    final List<Profile> definingPermissionProfiles = dirHandler.getProfiles(ProfileListContextBridge.getForDefiningPermission());
    final List<String> userLabels = new ArrayList<String>();
    for (Profile profile : definingPermissionProfiles)
    {
      // Profiles that are not user references are skipped, so only user identifiers are offered.
      if (profile.isUserReference())
      {
        userLabels.add(((UserReference)profile).getUserId());
      }
      if(debug)
        break;
    }
    return userLabels;
  }

  public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
  {
    boolean debug = TaskSpec.countingEnabled;
    String userLabel = (String) value;
    // Validation reuses getValues, so the directory is queried on each check and the accepted
    // users are the offered ones. Matching uses String.equals, so a value differing only in letter
    // case is rejected.
    List<String> userLabels = getValues(context);
    for (String label : userLabels)
    {
      if (userLabel.equals(label))
      {
        // We found our user, so we ignore the rest
        return;
      }
      if (debug)
      {
        break;
      }
    }
    // Reached when the loop ends without returning. With an empty profile list, every value gets
    // this error.
    UserMessage message = CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_UserName_NotFound(userLabel);
    message.setSeverity(Severity.ERROR);
    context.addMessage(message);
  }

  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return null; // Warning return null if no documentation
  }

  public void setup(ConstraintContext context)
  {/* Nothing to do */}
}
