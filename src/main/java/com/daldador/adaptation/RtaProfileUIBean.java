/*
 * Shows a profile field through the repository's directory, which renders the parsed profile in
 * the user's locale. Editing and table display reuse the same read-only output.
 */
package com.daldador.adaptation;

import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.Locale;

public final class RtaProfileUIBean extends UIBeanEditor
{
  
  public void addForDisplay(final UIResponseContext context)
  {
    final Locale loc = context.getLocale();
    final DirectoryHandler dm = DirectoryHandler.getInstance(context.getValueContext().getHome().getRepository());
    final String profile = (String) context.getValue();

    // A null value adds nothing, which leaves the field empty.
    if (profile == null)
    {
      return;
    }

    try
    {
      context.add(dm.displayProfile(Profile.parse(profile), loc));
    }
    catch(final Exception e)
    {
      // Any exception while parsing or displaying the profile falls back to showing the raw stored
      // string.
      context.add(profile);
    }
  }
  
  public void addForEdit(final UIResponseContext context)
  {
    addForDisplay(context);
  }

  public void addForDisplayInTable(final UIResponseContext context)
  {
    addForDisplay(context);
  }
  
}
