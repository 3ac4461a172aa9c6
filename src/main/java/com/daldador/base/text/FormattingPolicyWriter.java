/*
 * Serializes a FormattingPolicy back to XML. generateFormattingPolicy builds a root element in the
 * FMT namespace and declares the XSI namespace on it. It then sets an XSI attribute that pairs the
 * FMT namespace URI with a location computed relative to the module root, lets addFormats fill in
 * the children, and writes the tree to externalLocation through XMLUtils. addFormats uses
 * FormatWriter as a visitor: each visit leaves its result in getCurrentFormatElement, which must
 * be read right away, before the next visit replaces it. The date, dateTime and time elements are
 * always written, which satisfies the checks in FormattingPolicyReader.
 */
package com.daldador.base.text;

import com.daldador.base.misc.XMLUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.PathUtils;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.boot.VM;
import com.daldador.org.jdom.Element;

public class FormattingPolicyWriter
{
  /**
   * generateFormattingPolicy assigns this before calling addFormats; a subclass that calls
   * addFormats on its own must set it first, or the first addContent fails.
   */
  protected Element rootElement;
  protected FormatWriter formatWriter;
  private static final String[] encodedStrings;

  public FormattingPolicyWriter()
  {
    this.formatWriter = new FormatWriter();
  }

  public void generateFormattingPolicy(Module baseModule, String externalLocation, FormattingPolicy formattingPolicy) {
    Element style = new Element(encodedStrings[0]);
    // Joins the namespace URI and the relative location with a single space, forming the
    // URI–location pair used as the attribute value.
    String str = SchemaConstants.FMT_NAMESPACE.getURI() + " " + PathUtils.getRelativePathBetweenTwoPathsInModule(baseModule, externalLocation, VM.moduleHome.getModuleRoot(), encodedStrings[2]);

    style.addNamespaceDeclaration(SchemaConstants.XSI_NAMESPACE);
    style.addNamespaceDeclaration(SchemaConstants.FMT_NAMESPACE);
    // The root is moved into the FMT namespace after both declarations are added, so the output
    // carries the xsi and fmt bindings on the root element.
    style.setNamespace(SchemaConstants.FMT_NAMESPACE);
    style.setAttribute(encodedStrings[1], str, SchemaConstants.XSI_NAMESPACE);
    // Stored as a field because addFormats appends to it rather than taking it as a parameter.
    this.rootElement = style;
    addFormats(formattingPolicy);
    XMLUtils.output(baseModule, externalLocation, style, false);
  }

  /**
   * Always writes, in this fixed order: date, dateTime, time, string, decimal, integer, boolean,
   * URI, locale, resource, then list separator. Each visit-then-read pair must stay adjacent,
   * because the current element is overwritten on every visit.
   */
  protected void addFormats(FormattingPolicy formattingPolicy) {
    this.formatWriter.visitODateFormat(formattingPolicy.getDateFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitODateTimeFormat(formattingPolicy.getDateTimeFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOTimeFormat(formattingPolicy.getTimeFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOStringFormat(formattingPolicy.getStringFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOBigDecimalFormat(formattingPolicy.getBigDecimalFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOIntegerFormat(formattingPolicy.getIntegerFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOBooleanFormat(formattingPolicy.getBooleanFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOURIFormat(formattingPolicy.getURIFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOLocaleFormat(formattingPolicy.getLocaleFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    this.formatWriter.visitOResourceFormat(formattingPolicy.getResourceFormat());
    this.rootElement.addContent(this.formatWriter.getCurrentFormatElement());

    // Unlike the other formats, the list separator visit returns its element directly instead of
    // leaving it as the current format element.
    this.rootElement.addContent(this.formatWriter.visitListSeparator(formattingPolicy.getListSeparator()));
  }

  // Strings are stored in obfuscated form and decoded once at class load.
  private static char[] toDecodeChars(String str)
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x2e;
    }
    return chars;
  }

  /**
   * Same scheme as the reader: XOR with five keys chosen by index modulo 5, then intern.
   */
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 40;
        break;
      case 1:
        key = 49;
        break;
      case 2:
        key = 40;
        break;
      case 3:
        key = 97;
        break;
      default:
        key = 46;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  static
  {
    encodedStrings = new String[] { decodeString(toDecodeChars("")), decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")) };
  }
}
