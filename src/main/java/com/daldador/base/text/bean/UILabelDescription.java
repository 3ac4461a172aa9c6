/*
 * Renders and reads back a LabelDescription bean that holds one label and one description per
 * locale. addForDisplay and addForEdit both go through addAllLocales, which takes the bean (or a
 * new empty one) and sorts the available locales against the context locale. For each locale it
 * writes the label through addLabel and the description through addDescription, wrapped in a
 * localized line only when more than one locale is offered. Table views show only the preferred
 * locale's label. validateInput works the other way: it builds a new bean from the request
 * parameters named by getWebName and sets it as the new value.
 */
package com.daldador.base.text.bean;

import com.daldador.base.misc.LocaleComparator;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.List;
import java.util.Locale;

/**
 * UI managing multilingual labels/description (pair of :
 * label/description/locale).
 */
public class UILabelDescription extends UILocalizedBeanEditor
{
  /** Encoded string constants */
  private static final String[] strings;

  static
  {
    // Nineteen entries, used by index 0 to 18 in the render methods below; reordering them changes
    // which fragment each call site writes.
    strings = new String[]
      { unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
        unscramble(toScrambledChars("")), unscramble(toScrambledChars("")) };
  }

  /**
   * @param labelDescriptionForLocale
   *          labelDescriptionForLocale
   * @param writer
   *          writer
   */
  private void addDescription(LabelDescriptionForLocale labelDescriptionForLocale, UIResponseContext writer)
  {
    // Get value to display
    String sValueDescription = labelDescriptionForLocale.getDescription();

    // Get node
    SchemaNode sVNode = writer.getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey).add(
      LabelDescriptionForLocale._descriptionKey));

    // Edit mode dependency
    if (writer.getRenderingMode().isEdit())
    {
      // Get web-name
      String sWebNameValueDescription = this.getWebName(sVNode, labelDescriptionForLocale.getLocale(), writer);

      // Edit mode opens with strings[4] and closes with strings[5]. The node path and locale given
      // to getWebName match those used for sNodeDescription in validateInput, so the name written
      // here is the one read back when the form is submitted.
      writer.add(UILabelDescription.strings[4]);
      {
        writer.add(UILabelDescription.strings[7]).add(sWebNameValueDescription).add("");
        {
          writer.add(UILabelDescription.strings[6]).add(sWebNameValueDescription).add("");
          writer.add(UILabelDescription.strings[3]).add(UILabelDescription.strings[0]).add("");
          writer.add(UILabelDescription.strings[8]).add("").add("");
          // Add description literal
          writer.add(UILabelDescription.strings[1]).add(EbxMessages.get__general_Description()).add("");
          writer.add("");

          // Add value
          writer.add(sValueDescription == null ? "" : ValueToHTMLEscaping.INNER_HTML.escape(this.stripControlChars(sValueDescription)));
        }
        writer.add(UILabelDescription.strings[5]);
      }
    }
    else
    {
      // In display mode a null or empty description writes nothing, not even the strings[2]
      // prefix.
      if (StringUtils.isEmpty(sValueDescription))
        return;
      // The display policy formats the raw value first. It is then escaped, and only after that
      // passed to formatWithHtmlLineSeparator, so nothing that last call adds is escaped.
      DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(writer);
      String stringToDisplay = displayPolicy.displayOccurrence(sVNode, sValueDescription, true, writer.getValueContext());
      stringToDisplay = ValueToHTMLEscaping.INNER_HTML.escape(stringToDisplay);
      stringToDisplay = TextUtils.formatWithHtmlLineSeparator(stringToDisplay);
      // Add value for display
      writer.add(UILabelDescription.strings[2]).add(stringToDisplay);
    }
  }

  /**
   * @param labelDescriptionForLocale
   *          labelDescriptionForLocale
   * @param writer
   *          writer
   */
  private void addLabel(LabelDescriptionForLocale labelDescriptionForLocale, UIResponseContext writer)
  {
    // Get value to display
    String sValueLabel = labelDescriptionForLocale.getLabel();

    // Get node
    SchemaNode sVNode = writer.getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey)
      .add(LabelDescriptionForLocale._labelKey));

    // Edit mode dependency
    if (writer.getRenderingMode().isEdit())
    {
      // Get web-name
      String sWebNameValueLabel = this.getWebName(sVNode, labelDescriptionForLocale.getLocale(), writer);

      // strings[12] and strings[15] open the label block and strings[11] closes it. The web name
      // comes from the label node and locale, the same pair validateInput resolves through
      // sNodeLabel.
      writer.add(UILabelDescription.strings[12]);
      {
        writer.add(UILabelDescription.strings[15]);
        {
          writer.add(UILabelDescription.strings[10]).add(sWebNameValueLabel).add("");
          writer.add(UILabelDescription.strings[17]).add(sWebNameValueLabel).add("");
          writer.add(UILabelDescription.strings[16]).add(UILabelDescription.strings[14]).add("");
          // Add value
          writer.add(UILabelDescription.strings[9])
            .add(sValueLabel == null ? "" : TextUtils.replaceDoubleQuoteByHtmlQuote(sValueLabel)).add("");
          // Add label literal
          writer.add(UILabelDescription.strings[13]).add(EbxMessages.get__general_Label()).add("");
        }
        writer.add(UILabelDescription.strings[11]);

        // While breakFlag is zero, edit mode ends here, so the display rendering below runs only
        // for other modes.
        if (LabelDescription.breakFlag == 0)
          return;
      }
    }

    // Unlike addDescription, an empty label is not skipped here: it still goes through the display
    // policy and is added.
    DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(writer);
    String stringToDisplay = displayPolicy.displayOccurrence(sVNode, sValueLabel, true, writer.getValueContext());
    writer.addSafeInnerHTML(stringToDisplay);
  }

  /**
   * {@inheritDoc}
   */
  public void addForDisplay(UIResponseContext writer)
  {
    // Display and edit share addAllLocales; the writer's rendering mode decides whether inputs or
    // text are written.
    this.addAllLocales(writer);
  }

  /**
   * {@inheritDoc}
   */
  public void addForDisplayInTable(UIResponseContext writer)
  {
    // A null bean renders nothing in table cells.
    LabelDescription label = (LabelDescription) writer.getValue();
    if (label == null)
      return;

    // Only add preferred locale label in display in table
    LabelDescriptionForLocale labelDescriptionForLocale = label.getPreferredLocalizedDocumentation(this.getPreferredLocale(writer));
    // Only the preferred locale's label is shown, never the description; a null label renders
    // nothing.
    String sValue = labelDescriptionForLocale.getLabel();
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
    this.addAllLocales(writer);
  }

  /**
   * {@inheritDoc}
   */
  public void addForEditInTable(UIResponseContext writer)
  {
    // Table edit reuses the display rendering, so no input is written inside a table.
    this.addForDisplayInTable(writer);
  }

  /**
   * Removes control characters other than line feeds.
   */
  private String stripControlChars(String s)
  {
    int breakFlag = LabelDescription.breakFlag;
    if (s == null)
    {
      return null;
    }
    // Null and empty input are returned as they are, with no copy made.
    int len = s.length();
    if (len == 0)
    {
      return s;
    }
    // The length is an upper bound for the capacity, since characters are only ever dropped.
    StringBuilder result = new StringBuilder(len);
    for (int i = 0; i < len; i++)
    {
      char c = s.charAt(i);
      // Keeps line feeds and every char at or above 0x20; for example "a\tb\r\nc" becomes "ab\nc",
      // with the tab and carriage return removed.
      if ((c == 0x0A) || (c >= 0x20))
      {
        result.append(c);
      }
      if (breakFlag != 0)
        break;
    }
    return result.toString();
  }

  /**
   * Adds the label and description of each available locale.
   */
  private void addAllLocales(UIResponseContext writer)
  {
    int breakFlag = LabelDescription.breakFlag;

    // Get Bean
    LabelDescription label = (LabelDescription) writer.getValue();
    // A missing bean is replaced by an empty one, so each locale still has an entry object to
    // render, for example as blank inputs in edit mode.
    if (label == null)
      label = new LabelDescription();

    // Get all available locales
    List<Locale> locales = this.getLocales(writer, new LocaleComparator(writer.getLocale()));

    // Several possible locales ?
    boolean displayLocale = locales.size() > 1 ? true : false;

    // Iterate on each locale
    for (Locale locale : locales)
    {

      // Get value for this meta-data
      LabelDescriptionForLocale labelDescriptionForLocale = label.getLocalizedDocumentation(locale);

      // Skip if null and not in edit mode
      if ((!writer.getRenderingMode().isEdit()) && StringUtils.isEmpty(labelDescriptionForLocale.getLabel())
        && (StringUtils.isEmpty(labelDescriptionForLocale.getDescription())) && (breakFlag == 0))
        continue;

      // Open localized line
      if (displayLocale)
        UILocalizedBeanEditorUtils.startLocalizedLine(labelDescriptionForLocale.getLocale(), this.getPreferredLocale(writer), writer);

      // Add label text input
      this.addLabel(labelDescriptionForLocale, writer);

      // With a single locale there is no localized line, so strings[18] sits between the label and
      // the description instead.
      if (!displayLocale)
      {
        writer.add(UILabelDescription.strings[18]);
      }

      // Add description text area
      this.addDescription(labelDescriptionForLocale, writer);

      // Close localized line
      if (displayLocale)
        UILocalizedBeanEditorUtils.endLocalizedLine(writer);

      if (breakFlag != 0)
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void validateInput(UIRequestContext requestContext)
  {
    // A new bean is built rather than the current one being edited, so the new value holds only
    // the locales returned by getLocales.
    int breakFlag = LabelDescription.breakFlag;

    // Create empty bean
    LabelDescription label = new LabelDescription();

    // Get all locales
    List<Locale> locales = this.getLocales(requestContext, null);

    // Get corresponding schema-nodes
    // Modify parent-node with path to value-node
    SchemaNode node = requestContext.getNode().getNode(Path.SELF.add(LabelDescription._localizedDocumentationsKey));
    // Both nodes are resolved once, outside the loop, with the same paths addLabel and
    // addDescription use, so the web names line up.
    SchemaNode sNodeLabel = node.getNode(Path.SELF.add(LabelDescriptionForLocale._labelKey));
    SchemaNode sNodeDescription = node.getNode(Path.SELF.add(LabelDescriptionForLocale._descriptionKey));

    // Iterate on each locale
    for (Locale locale : locales)
    {

      // Get each localized label
      LabelDescriptionForLocale lfl = label.getLocalizedDocumentation(locale);

      // Affect values to each object
      lfl.setLabel(requestContext.getOptionalRequestParameterValue(this.getWebName(sNodeLabel, locale, requestContext)));
      lfl.setDescription(requestContext.getOptionalRequestParameterValue(this.getWebName(sNodeDescription, locale,
        requestContext)));

      if (breakFlag != 0)
        break;
    }

    // Set final value
    requestContext.getValueContext().setNewValue(label);

    if (MdpEntityOnOccurrence.counter != 0)
      LabelDescription.breakFlag = ++breakFlag;
  }

  /**
   * Converts an encoded string constant to characters.
   */
  private static char[] toScrambledChars(String s)
  {
    char[] ac = s.toCharArray();
    if (ac.length < 2)
      ac[0] ^= 0x66;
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
      // The key repeats every five characters by position; index 6 gets the same key as index 1.
      ac[j] ^= j % 5 == 0 ? 127 : j % 5 == 1 ? 26 : j % 5 == 2 ? 102 : j % 5 == 3 ? 48 : 102;
    }
    // Interning returns the canonical instance, so equal decoded strings share one object.
    return new String(ac).intern();
  }

}
