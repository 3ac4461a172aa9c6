/*
 * Shows a referenced record as the localized label stored at the configured documentation path,
 * trimmed, and falls back to the record's formatted primary key when that value is missing or the
 * label is blank.
 */
package com.daldador.base.text.bean;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefDisplayContext;

import java.util.Locale;

public final class TableRefDisplayLocalizedLabel
  implements TableRefDisplay
{
  private Path documentationPath;

  public Path getPathToDocumentation()
  {
    return this.documentationPath;
  }

  public void setPathToDocumentation(String paramString) {
    // The path is parsed once when set, so displayOccurrence reuses the same Path on every call.
    this.documentationPath = Path.parse(StringUtils.collapse(paramString));
  }

  public String displayOccurrence(Adaptation paramAdaptation, Locale paramLocale)
    throws InvalidSchemaException
  {
    // Read up front so both fallback branches below can format it.
    PrimaryKey localPrimaryKey = paramAdaptation.getOccurrencePrimaryKey();
    LabelDescription localLabelDescription = (LabelDescription)paramAdaptation.get(this.documentationPath);
    if (localLabelDescription == null) {
      return localPrimaryKey.format();
    }
    String str = DisplayPolicyFactory.getPolicyForLocale(paramLocale).getDocumentationLabel(
      paramAdaptation.getSchemaNode(), localLabelDescription);
    // A label of only spaces counts as blank, so "   " shows the formatted key instead.
    if ((str == null) || (str.trim().length() == 0)) {
      return localPrimaryKey.format();
    }
    return str.trim();
  }

  public void setup(TableRefDisplayContext paramTableRefDisplayContext)
  {
  }
}
