package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefDisplayContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Displays a referenced record by the values of its label paths, preceded by
 * its primary key when the key is displayed.
 */
public final class TableRefLabelsDisplay implements TableRefDisplay
{
  private boolean displayKey;
  private final List<Path> labelPaths = new ArrayList<Path>();

  public void setDisplayKey(boolean displayKey)
  {
    this.displayKey = displayKey;
  }

  /** @param labelPaths the paths of the label fields, separated by commas or spaces. */
  public void setLabelPaths(String labelPaths)
  {
    // Trimming avoids an empty first token, and the length check drops the single token of an
    // empty string. Example: " a, b c" gives paths a, b and c. Each call appends to the paths.
    for (String path : labelPaths.trim().split("[,\\s]+"))
    {
      if (path.length() > 0)
      {
        this.labelPaths.add(Path.parse(path));
      }
    }
  }

  /** @return the paths of the label fields, in the referenced table. */
  protected List<Path> getLabelPaths()
  {
    return this.labelPaths;
  }

  protected boolean isDisplayingKey()
  {
    return this.displayKey;
  }

  public void setup(TableRefDisplayContext context)
  {
  }

  public String displayOccurrence(Adaptation targetRecord, Locale locale)
  {
    StringBuilder label = new StringBuilder();
    // With no label paths, the key is the whole label.
    if (this.displayKey || this.labelPaths.isEmpty())
    {
      label.append(targetRecord.getOccurrencePrimaryKey().format());
    }
    for (Path path : this.labelPaths)
    {
      Object value = targetRecord.get(path);
      if (value != null)
      {
        // Values are joined by single spaces and null ones are skipped. Key 12 with values Paris,
        // null, FR gives "12 Paris FR".
        if (label.length() > 0)
        {
          label.append(' ');
        }
        label.append(value);
      }
    }
    return label.toString();
  }
}
