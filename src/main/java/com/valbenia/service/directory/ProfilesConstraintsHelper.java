/*
 * Static helpers used by profile constraints to list and label profiles for the directory of a
 * home's repository. The list method asks the directory for the profiles valid in a given
 * ProfileListContext and formats them as strings. For a home reserved for administration, it also
 * ensures the administrator profile is present. The label method turns a stored string back into a
 * localized profile. Each ValueContext overload simply delegates to the AdaptationHome variant.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfilesConstraintsHelper
{
  public static final DirectoryHandler getDirectory(ValueContext context)
  {
    return getDirectoryForHome(context.getHome());
  }
  
  private static final DirectoryHandler getDirectoryForHome(AdaptationHome home)
  {
    return DirectoryHandler.getInstance(home.getRepository());
  }
  
  public static final List getProfileListForConstraintEnumeration(ValueContext context, ProfileListContext profileListContext)
  {
    return getProfileListForConstraintEnumeration(context.getHome(), profileListContext);
  }
  
  public static final List getProfileListForConstraintEnumeration(AdaptationHome home, ProfileListContext context)
  {
    // A null home yields an empty list without consulting any directory.
    List<String> result = new ArrayList();
    if (home == null) {
      return result;
    }
    DirectoryHandler dir = getDirectoryForHome(home);
    List<Profile> list = dir.getProfiles(context);
    for (Profile p : list) {
      result.add(p.format());
    }
    // If the directory already supplied the administrator profile, the list is returned as is, so
    // it is never added twice.
    if (result.contains(Profile.ADMINISTRATOR.format())) {
      return result;
    }
    if (HomeSpecs.SINGLETON.isReservedForAdministration(home))
    {
      // Puts the administrator first. Directory profiles [A, B] in a reserved home become
      // [ADMINISTRATOR, A, B]. In any other home they stay [A, B].
      List<String> newList = new ArrayList(result.size() + 1);
      newList.add(Profile.ADMINISTRATOR.format());
      newList.addAll(result);
      result = newList;
    }
    return result;
  }
  
  public static final String getLocalizedProfileForConstraintEnumeration(Object entry, ValueContext context, Locale locale)
  {
    return getLocalizedProfileForConstraintEnumeration(entry, context.getHome(), locale);
  }
  
  public static final String getLocalizedProfileForConstraintEnumeration(Object entry, AdaptationHome home, Locale locale)
  {
    String value = (String)entry;
    // Null or empty entries display as an empty string.
    if (StringUtils.isEmpty(value)) {
      return "";
    }
    Profile profile = null;
    try
    {
      profile = Profile.parse(value);
    }
    catch (IllegalArgumentException iae)
    {
      // A string that is not a valid profile is shown unchanged rather than failing.
      return value;
    }
    AdaptationStore repository = (AdaptationStore)home.getRepository();
    // Asks the directory for the label only when the repository reports its directory is
    // available. Otherwise the profile's own label is used.
    if (!repository.isDirectoryUnavailable())
    {
      DirectoryHandler handler = getDirectoryForHome(home);
      return handler.displayProfile(profile, locale);
    }
    return profile.getLabel();
  }
  
  public static final void checkOccurrence(Object value, ValueContextForValidation vc)
    throws InvalidSchemaException
  {
    try
    {
      // The cast assumes a String value. A value that parses adds nothing, and one that fails adds
      // an error message.
      Profile.parse((String)value);
    }
    catch (IllegalArgumentException iae)
    {
      vc.addMessage(CompilationMessages.get_FacetTableRef_OccurrenceNotDefined(
        Severity.ERROR, value));
    }
  }
}
