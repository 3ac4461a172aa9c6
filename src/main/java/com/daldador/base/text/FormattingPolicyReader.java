/*
 * Loads a FormattingPolicy from XML. Each static loadFormattingPolicy builds a single-use reader
 * tied to the module's default locale and parses the document. It then passes every child of the
 * root element to readElement, which picks a FormatReader method by the element's name and stores
 * the result through the matching setter on the caller's policy. The policy is filled in place, so
 * it may already be partly changed when a later check throws. The date, dateTime and time flags
 * are set during the loop, never reset, and checked only after it.
 */
package com.daldador.base.text;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Its constructor is private, so the only way in is through the two static loadFormattingPolicy
 * methods.
 */
public class FormattingPolicyReader
{
  /**
   * Built once from the module's default locale; every element's content is parsed through it.
   */
  private final FormatReader formatReader;
  /**
   * The parsed document and its root are kept as fields, but they are only read inside
   * readFormattingPolicy.
   */
  private Document document;
  private Element rootElement;
  /**
   * These three flags are set by readElement and checked after all children are read, which makes
   * these three element kinds mandatory.
   */
  private boolean dateSeen = false;
  private boolean dateTimeSeen = false;
  private boolean timeSeen = false;
  /**
   * Holds messages and one element name for this class; the static initializer fills it before any
   * method can run.
   */
  private static final String[] encodedStrings;

  private FormattingPolicyReader(Locale locale)
  {
    this.formatReader = new FormatReader(locale);
  }

  /**
   * Each apply method delegates parsing to formatReader and overwrites one slot of the policy, so
   * a repeated element simply replaces the earlier value.
   */
  private void applyBigDecimalFormat(Element element, FormattingPolicy formattingPolicy)
  {
    formattingPolicy.setBigDecimalFormat(this.formatReader.readFormatBigDecimal(element));
  }

  private void applyBooleanFormat(Element element, FormattingPolicy formattingPolicy)
  {
    formattingPolicy.setBooleanFormat(this.formatReader.readFormatBoolean(element));
  }

  private void applyDateFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setDateFormat(this.formatReader.readFormatDate(element));
  }

  private void applyDateTimeFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setDateTimeFormat(this.formatReader.readFormatDateTime(element));
  }

  private void applyIntegerFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setIntegerFormat(this.formatReader.readFormatInteger(element));
  }

  private void applyListSeparator(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setListSeparator(this.formatReader.readListSeparator(element));
  }

  private void applyLocaleFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setLocaleFormat(this.formatReader.readFormatLocale(element));
  }

  private void applyResourceFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setResourceFormat(this.formatReader.readFormatResource(element));
  }

  private void applyStringFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setStringFormat(this.formatReader.readFormatString(element));
  }

  private void applyTimeFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setTimeFormat(this.formatReader.readFormatTime(element));
  }

  private void applyURIFormat(Element element, FormattingPolicy formattingPolicy) {
    formattingPolicy.setURIFormat(this.formatReader.readFormatURI(element));
  }

  /**
   * Dispatches on the element's name, compared against the unprefixed TypeName names. For example,
   * a child matching XS_TIME goes to applyTimeFormat and sets timeSeen. A name that matches
   * nothing throws ShouldNotBeCalledException with the element in the message, which aborts the
   * whole load.
   */
  private void readElement(Element element, FormattingPolicy formattingPolicy) {
    String name = element.getName();

    if (name.equals(TypeName.XS_DECIMAL.getNameWithoutPrefix()))
      applyBigDecimalFormat(element, formattingPolicy);
    else if (name.equals(TypeName.XS_BOOLEAN.getNameWithoutPrefix()))
      applyBooleanFormat(element, formattingPolicy);
    else if (name.equals(TypeName.XS_DATE.getNameWithoutPrefix()))
    {
      applyDateFormat(element, formattingPolicy);
      this.dateSeen = true;
    }
    else if (name.equals(TypeName.XS_DATETIME.getNameWithoutPrefix()))
    {
      applyDateTimeFormat(element, formattingPolicy);
      this.dateTimeSeen = true;
    }
    else if (name.equals(TypeName.XS_TIME.getNameWithoutPrefix()))
    {
      applyTimeFormat(element, formattingPolicy);
      this.timeSeen = true;
    }
    else if ((name.equals(TypeName.XS_INTEGER.getNameWithoutPrefix())) || (name.equals(TypeName.XS_INT.getNameWithoutPrefix())))
    {
      applyIntegerFormat(element, formattingPolicy);
    }
    else if (name.equals(TypeName.OSD_LOCALE.getNameWithoutPrefix()))
      applyLocaleFormat(element, formattingPolicy);
    else if (name.equals(TypeName.OSD_RESOURCE.getNameWithoutPrefix()))
      applyResourceFormat(element, formattingPolicy);
    else if (name.equals(TypeName.XS_STRING.getNameWithoutPrefix()))
      applyStringFormat(element, formattingPolicy);
    else if (name.equals(TypeName.XS_ANY_URI.getNameWithoutPrefix()))
      applyURIFormat(element, formattingPolicy);
    else if (name.equals(encodedStrings[8]))
      applyListSeparator(element, formattingPolicy);
    else
      throw new ShouldNotBeCalledException(encodedStrings[9] + element);
  }

  /**
   * Parses the stream, applies the children in document order, and then checks the temporal flags.
   * Any Throwable from parsing, including Errors, is rethrown as RuntimeLoadException naming the
   * stream and the module.
   */
  private void readFormattingPolicy(Module baseModule, InputStream inputStream, FormattingPolicy formattingPolicy)
  {
    try
    {
      this.document = XMLUtils.buildDocument(inputStream);
    }
    catch (Throwable e) {
      throw new RuntimeLoadException(encodedStrings[4] + inputStream.toString() + encodedStrings[5] + baseModule.toDisplayString(), e);
    }
    // The root is the policy container itself; its children, not the root, carry the formats.
    this.rootElement = this.document.getRootElement();
    List children = this.rootElement.getChildren();
    for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
      Element child = (Element)iterator.next();
      readElement(child, formattingPolicy);
    }

    // The checks run only after every child has been applied, and date is checked first, so a file
    // missing all three reports only the date message.
    if (!this.dateSeen) {
      throw new RuntimeLoadException(encodedStrings[7]);
    }
    if (!this.dateTimeSeen) {
      throw new RuntimeLoadException(encodedStrings[3]);
    }
    if (!this.timeSeen)
      throw new RuntimeLoadException(encodedStrings[6]);
  }

  /**
   * Looks up resourcePath in the module's internal resources. A missing resource comes back as
   * null and is turned into a RuntimeLoadException naming the path and the module before any
   * parsing starts.
   */
  public static void loadFormattingPolicy(Module baseModule, String resourcePath, FormattingPolicy formattingPolicy) {
    FormattingPolicyReader reader = new FormattingPolicyReader(baseModule.getLocaleDefault());
    InputStream stream = baseModule.getInternalResourcesRepository().getResourceInputStreamOrNull(resourcePath);
    if (stream == null) {
      throw new RuntimeLoadException(encodedStrings[0] + resourcePath + encodedStrings[1] + baseModule + encodedStrings[2]);
    }

    reader.readFormattingPolicy(baseModule, stream, formattingPolicy);
  }

  /**
   * Does the same as the path-based variant, but reads a stream the caller already has and skips
   * the resource lookup.
   */
  public static void loadFormattingPolicy(Module baseModule, InputStream stream, FormattingPolicy formattingPolicy)
  {
    FormattingPolicyReader reader = new FormattingPolicyReader(baseModule.getLocaleDefault());
    reader.readFormattingPolicy(baseModule, stream, formattingPolicy);
  }

  // Strings are stored in obfuscated form and decoded once at class load.
  private static char[] toDecodeChars(String str)
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x1e;
    }
    return chars;
  }

  /**
   * XORs each character with one of five keys chosen by its index modulo 5, then interns the
   * result.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 105;
        break;
      case 1:
        key = 10;
        break;
      case 2:
        key = 96;
        break;
      case 3:
        key = 30;
        break;
      default:
        key = 30;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Runs at class load, so the array is complete before readElement or the load methods can index
   * into it.
   */
  static
  {
    encodedStrings = new String[] { decodeString(toDecodeChars("")), decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")), decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")), decodeString(toDecodeChars("")) };
  }
}
