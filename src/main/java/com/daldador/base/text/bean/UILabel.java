package com.daldador.base.text.bean;

import com.daldador.base.misc.LocaleComparator;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.List;
import java.util.Locale;

/**
 * UI managing multilingual labels (pair of label / locale).
 * @see Label
 */
public class UILabel extends UILocalizedBeanEditor
{
  /** Encoded string constants */
  private static final String[] strings;

  static
  {
    strings = new String[]
      { unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")) };
  }

  /**
   * {@inheritDoc}
   */
  public void addForDisplay(UIResponseContext writer)
  {
    this.addLocalizedLabels(writer);
  }

  /**
   * {@inheritDoc}
   */
  public void addForDisplayInTable(UIResponseContext writer)
  {
    Label label = (Label) writer.getValue();
    if (label == null)
      return;

    LabelForLocale labelForLocale = label.getPreferredLocalizedDocumentation(getPreferredLocale(writer));

    String sValue = labelForLocale.getLabel();
    if (sValue == null)
      return;
    // Add value for display
    writer.addSafeInnerHTML(sValue);
  }

  /**
   * {@inheritDoc}
   */
  public void addForEdit(UIResponseContext writer)
  {
    this.addLocalizedLabels(writer);
  }

  /**
   * {@inheritDoc}
   */
  public void addForEditInTable(UIResponseContext writer)
  {
    this.addForDisplayInTable(writer);
  }

  /**
   * Adds the label of each available locale.
   */
  private void addLocalizedLabels(UIResponseContext writer)
  {
    int breakFlag = LabelDescription.breakFlag;

    // Get Bean
    Label label = (Label) writer.getValue();
    if (label == null)
      label = new Label();

    // Get all available locales
    List<Locale> locales = this.getLocales(writer, new LocaleComparator(writer.getLocale()));

    // Several possible locales ?
    boolean displayLocale = locales.size() > 1 ? true : false;

    // Iterate on each locale
    for (Locale locale : locales)
    {
      // Get value for this meta-data
      LabelForLocale labelForLocale = label.getLocalizedDocumentation(locale);

      // Skip if null and not in edit mode
      if ((!writer.getRenderingMode().isEdit()) && (StringUtils.isEmpty(labelForLocale.getLabel())) && (breakFlag == 0))
        continue;

      // Open localized line
      if (displayLocale)
        UILocalizedBeanEditorUtils.startLocalizedLine(labelForLocale.getLocale(), this.getPreferredLocale(writer), writer);

      // Add label text input
      this.addDocumentationLabel(labelForLocale, writer);

      // Close localized line
      if (displayLocale)
        UILocalizedBeanEditorUtils.endLocalizedLine(writer);

      if (breakFlag != 0)
        break;
    }
  }

  /**
   * Add a text input to modify the label value.
   * @param labelForLocale labelForLocale label
   * @param writer writer
   */
  protected void addDocumentationLabel(LabelForLocale labelForLocale, UIResponseContext writer)
  {
    // Get value to display
    String sValueLabel = labelForLocale.getLabel();

    // Get node
    SchemaNode sVNode = writer.getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey).add(
      LabelForLocale._labelStep));

    // Edit mode dependency
    if (writer.getRenderingMode().isEdit())
    {
      // Get web-name
      String sWebNameValueLabel = this.getWebName(sVNode, labelForLocale.getLocale(), writer);

      writer.add(UILabel.strings[2]);
      {
        writer.add(UILabel.strings[5]);
        {
          writer.add(UILabel.strings[8]).add(sWebNameValueLabel).add("");
          writer.add(UILabel.strings[1]).add(sWebNameValueLabel).add("");
          writer.add(UILabel.strings[4]).add(UILabel.strings[6]).add("");
          writer.add(UILabel.strings[0]).add(sValueLabel == null ? "" : TextUtils.replaceDoubleQuoteByHtmlQuote(sValueLabel)).add("");
          writer.add(UILabel.strings[3]).add(sVNode.getLabel(this.getPreferredLocale(writer))).add("");
        }
        writer.add(UILabel.strings[7]);

        if (LabelDescription.breakFlag == 0)
          return;
      }
    }

    writer.addSafeInnerHTML(sVNode.displayOccurrence(sValueLabel, true, writer.getValueContext(), writer.getLocale()));
  }

  /**
   * {@inheritDoc}
   */
  public void validateInput(UIRequestContext requestContext)
  {
    int breakFlag = LabelDescription.breakFlag;

    // Create empty bean
    Label label = new Label();

    // Get all locales
    List<Locale> locales = this.getLocales(requestContext, null);

    // Modify parent-node with path to value-node
    SchemaNode node = requestContext.getNode().getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey))
      .getNode(Path.SELF.add(LabelForLocale._labelStep));

    // Iterate on each locale
    for (Locale locale : locales)
    {
      // Get each localized label
      LabelForLocale lfl = label.getLocalizedDocumentation(locale);

      // Affect values to each object
      lfl.setLabel(requestContext.getOptionalRequestParameterValue(this.getWebName(node, locale, requestContext)));

      if (breakFlag != 0)
        break;
    }

    // Set final value
    requestContext.getValueContext().setNewValue(label);
  }

  /**
   * Converts an encoded string constant to characters.
   */
  private static char[] toScrambledChars(String s)
  {
    char[] ac = s.toCharArray();
    if (ac.length < 2)
      ac[0] ^= 0x5e;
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
      ac[j] ^= j % 5 == 0 ? 38 : j % 5 == 1 ? 108 : j % 5 == 2 ? 85 : j % 5 == 3 ? 70 : 94;
    }
    return new String(ac).intern();
  }

}
