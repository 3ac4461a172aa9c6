package com.daldador.base.text.bean;

import com.daldador.base.misc.StringUtils;
import com.valbenia.ui.UIResponseContext;

/**
 * Display label and description corresponding to the current locale.
 */
public class UILabelDescriptionOnCurrentLocale extends UILabelDescription
{
  /** Encoded string constants */
  private static final String[] strings;

  static
  {
    strings = new String[]
      { unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")) };
  }

  /**
   * {@inheritDoc}
   */
  public void addForDisplay(UIResponseContext writer)
  {
    // Get bean
    LabelDescription label = (LabelDescription) writer.getValue();
    if (label == null)
      return;

    // Get value for this meta-data
    LabelDescriptionForLocale labelDescriptionForLocale = label.getPreferredLocalizedDocumentation(this.getPreferredLocale(writer));

    String sValueLabel = labelDescriptionForLocale.getLabel();
    String sValueDescription = labelDescriptionForLocale.getDescription();

    // Display label
    writer.addSafeInnerHTML(sValueLabel);

    if (StringUtils.isEmpty(sValueDescription))
    {
      return;
    }

    writer.add(UILabelDescriptionOnCurrentLocale.strings[1]);

    // Display description
    writer.addSafeInnerHTML(sValueDescription);

    writer.add(UILabelDescriptionOnCurrentLocale.strings[0]);
  }

  /**
   * Converts an encoded string constant to characters.
   */
  private static char[] toScrambledChars(String s)
  {
    char[] ac = s.toCharArray();
    if (ac.length < 2)
      ac[0] ^= 0x35;
    return ac;
  }

  /**
   * XOR-decodes the characters of an encoded string constant.
   */
  private static String unscramble(char[] ac)
  {
    int i = ac.length;
    for (int j = 0; j < i; j++)
    {
      ac[j] ^= j % 5 == 0 ? 23 : j % 5 == 1 ? 105 : j % 5 == 2 ? 18 : j % 5 == 3 ? 20 : 53;
    }
    return new String(ac).intern();
  }

}
