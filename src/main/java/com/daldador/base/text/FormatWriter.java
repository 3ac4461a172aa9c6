/*
 * Turns format objects and their converter chains into JDOM elements in the format namespace,
 * acting as a visitor. Each format visit builds a root element whose name comes from the schema
 * type bound to the format's class, adds attributes for settings that were set, then calls
 * writeCommon to append converter wrappers. Converter visits return nothing and leave their
 * element in converterElement, which the two add…Converter loops read right after each accept
 * call. After a format visit, callers read the finished root through getCurrentFormatElement, so
 * one instance holds only the latest result and cannot serve two visits at once.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.org.jdom.Element;
import com.valbenia.schema.SchemaTypeName;

/**
 * Implementing SchemaConstants is what makes FMT_NAMESPACE, XSD_ATTR_VALUE and the FMT_ATTR_*
 * attribute writers usable here without qualification.
 */
public class FormatWriter
  implements SchemaConstants
{
  /**
   * Scratch slot that every converter visit overwrites; its value only means something immediately
   * after an accept call, before the next converter is visited.
   */
  protected Element converterElement;
  /**
   * Root of the most recently visited format; every format visit replaces it, so read it before
   * starting another visit.
   */
  protected Element currentFormatElement;
  
  /**
   * Walks the input chain from getInputStringConverter through getConverterAfter links and appends
   * one child per converter in chain order, then returns the same element it was given. For
   * example, a lower-case converter followed by a whitespace-collapse converter yields two
   * children in that order, and a null head adds nothing.
   */
  public Element addInputStringConverter(OFormat paramOFormat, Element paramElement)
  {
    InputStringConverter localInputStringConverter = paramOFormat.getInputStringConverter();
    do
    {
      // The inner null test guards the first pass of the do-while, when the chain head itself may
      // be null.
      if (localInputStringConverter != null)
      {
        // accept dispatches back into one of the visit…Converter methods, which sets
        // converterElement; the addContent on the next line depends on that happening first.
        localInputStringConverter.accept(this);
        paramElement.addContent(this.converterElement);
        localInputStringConverter = localInputStringConverter.getConverterAfter();
      }
    } while (localInputStringConverter != null);
    return paramElement;
  }
  
  /**
   * Same traversal as addInputStringConverter, but it starts from the outputConverter field and
   * walks the output chain.
   */
  public Element addOutputObjectConverter(OFormat paramOFormat, Element paramElement)
  {
    OutputObjectConverter localOutputObjectConverter = paramOFormat.outputConverter;
    do
    {
      if (localOutputObjectConverter != null)
      {
        localOutputObjectConverter.accept(this);
        paramElement.addContent(this.converterElement);
        localOutputObjectConverter = localOutputObjectConverter.getConverterAfter();
      }
    } while (localOutputObjectConverter != null);
    return paramElement;
  }
  
  /**
   * The local name comes from the argument object's associated type class, so formats that
   * delegate to another visit method still get a root named for their own type.
   */
  public Element createElement(OFormat paramOFormat)
  {
    SchemaTypeName localSchemaTypeName = SchemaDictionnary.SINGLETON.getXsTypeNameForClass(paramOFormat.getAssociatedTypeClass());
    return new Element(localSchemaTypeName.getNameWithoutPrefix(), FMT_NAMESPACE);
  }
  
  public Element getCurrentFormatElement()
  {
    return this.currentFormatElement;
  }
  
  /**
   * The one input converter with data: its pattern string goes into the pattern attribute.
   */
  public void visitInputStringConverterPatternSubstitution(InputStringConverterPatternSubstitution paramInputStringConverterPatternSubstitution)
  {
    Element localElement = new Element(elementNames[17], FMT_NAMESPACE);
    FMT_ATTR_PATTERN.writeAttribute(localElement, paramInputStringConverterPatternSubstitution.getPatternString());
    this.converterElement = localElement;
  }
  
  public void visitInputStringConverterToLowerCase(InputStringConverterToLowerCase paramInputStringConverterToLowerCase)
  {
    this.converterElement = new Element(elementNames[13], FMT_NAMESPACE);
  }
  
  public void visitInputStringConverterToProperCase(InputStringConverterToProperCase paramInputStringConverterToProperCase)
  {
    this.converterElement = new Element(elementNames[8], FMT_NAMESPACE);
  }
  
  public void visitInputStringConverterToUpperCase(InputStringConverterToUpperCase paramInputStringConverterToUpperCase)
  {
    this.converterElement = new Element(elementNames[11], FMT_NAMESPACE);
  }
  
  public void visitInputStringConverterWhiteSpaceCollapse(InputStringConverterWhiteSpaceCollapse paramInputStringConverterWhiteSpaceCollapse)
  {
    this.converterElement = new Element(elementNames[1], FMT_NAMESPACE);
  }
  
  public void visitInputStringConverterWhiteSpaceReplace(InputStringConverterWhiteSpaceReplace paramInputStringConverterWhiteSpaceReplace)
  {
    this.converterElement = new Element(elementNames[12], FMT_NAMESPACE);
  }
  
  /**
   * Unlike the other visit methods, this one returns its element and touches neither field; the
   * separator string is written as the value attribute.
   */
  public Element visitListSeparator(String paramString)
  {
    Element localElement = new Element(elementNames[0], FMT_NAMESPACE);
    XSD_ATTR_VALUE.writeAttribute(localElement, paramString);
    return localElement;
  }
  
  /**
   * The locale and pattern attributes are written only when set, so an unset value leaves the
   * attribute out. The locale is rendered through the locale format of the XsFormats policy with a
   * void context. A default format also gets the is-default attribute with a fixed literal.
   */
  public void visitOBigDecimalFormat(OBigDecimalFormat paramOBigDecimalFormat)
  {
    this.currentFormatElement = createElement(paramOBigDecimalFormat);
    if (paramOBigDecimalFormat.isDefault()) {
      FMT_ATTR_IS_DEFAULT.writeAttribute(this.currentFormatElement, elementNames[9]);
    }
    if (paramOBigDecimalFormat.localeToUse != null) {
      FMT_ATTR_LOCALE.writeAttribute(this.currentFormatElement, XsFormats.SINGLETON.getPolicy().getLocaleFormat().format(paramOBigDecimalFormat.localeToUse, SimpleContext.getVoidSingleton()));
    }
    if (paramOBigDecimalFormat.formatHolder.getPatternToApply() != null) {
      FMT_ATTR_PATTERN.writeAttribute(this.currentFormatElement, paramOBigDecimalFormat.formatHolder.getPatternToApply());
    }
    writeCommon(paramOBigDecimalFormat, this.currentFormatElement);
  }
  
  public void visitOBooleanFormat(OBooleanFormat paramOBooleanFormat)
  {
    this.currentFormatElement = createElement(paramOBooleanFormat);
    // The true and false strings are written only when they differ from fixed literals, so a
    // format that keeps those literals produces a root without either attribute.
    if (!paramOBooleanFormat.getTrueString().equals(elementNames[4])) {
      FMT_ATTR_TRUE_STRING.writeAttribute(this.currentFormatElement, paramOBooleanFormat.getTrueString());
    }
    if (!paramOBooleanFormat.getFalseString().equals(elementNames[5])) {
      FMT_ATTR_FALSE_STRING.writeAttribute(this.currentFormatElement, paramOBooleanFormat.getFalseString());
    }
    writeCommon(paramOBooleanFormat, this.currentFormatElement);
  }
  
  /**
   * Date, time and date-time formats share one serialization; only the element name differs,
   * because each passes itself on.
   */
  public void visitODateFormat(ODateFormat paramODateFormat)
  {
    visitOGenericDateFormat(paramODateFormat);
  }
  
  public void visitODateTimeFormat(ODateTimeFormat paramODateTimeFormat)
  {
    visitOGenericDateFormat(paramODateTimeFormat);
  }
  
  public void visitOTimeFormat(OTimeFormat paramOTimeFormat)
  {
    visitOGenericDateFormat(paramOTimeFormat);
  }
  
  /**
   * Follows the same pattern as the big-decimal case, reading the locale and pattern fields
   * directly and skipping each when null.
   */
  public void visitOGenericDateFormat(OGenericDateFormat paramOGenericDateFormat)
  {
    this.currentFormatElement = createElement(paramOGenericDateFormat);
    if (paramOGenericDateFormat.locale != null) {
      FMT_ATTR_LOCALE.writeAttribute(this.currentFormatElement, XsFormats.SINGLETON.getPolicy().getLocaleFormat().format(paramOGenericDateFormat.locale, SimpleContext.getVoidSingleton()));
    }
    if (paramOGenericDateFormat.pattern != null) {
      FMT_ATTR_PATTERN.writeAttribute(this.currentFormatElement, paramOGenericDateFormat.pattern);
    }
    writeCommon(paramOGenericDateFormat, this.currentFormatElement);
  }
  
  /**
   * Integer, locale, resource, string and URI formats carry no attributes of their own, only
   * converter wrappers.
   */
  public void visitOIntegerFormat(OIntegerFormat paramOIntegerFormat)
  {
    this.currentFormatElement = createElement(paramOIntegerFormat);
    writeCommon(paramOIntegerFormat, this.currentFormatElement);
  }
  
  public void visitOLocaleFormat(OLocaleFormat paramOLocaleFormat)
  {
    this.currentFormatElement = createElement(paramOLocaleFormat);
    writeCommon(paramOLocaleFormat, this.currentFormatElement);
  }
  
  public void visitOResourceFormat(OResourceFormat paramOResourceFormat)
  {
    this.currentFormatElement = createElement(paramOResourceFormat);
    writeCommon(paramOResourceFormat, this.currentFormatElement);
  }
  
  /**
   * The string subtypes delegate so they all serialize alike.
   */
  public void visitOEmailFormat(OEmailFormat paramOEmailFormat)
  {
    visitOStringFormat(paramOEmailFormat);
  }
  
  public void visitOHTMLFormat(OHTMLFormat paramOHTMLFormat)
  {
    visitOStringFormat(paramOHTMLFormat);
  }
  
  public void visitONmTokenFormat(ONmTokenFormat paramONmTokenFormat)
  {
    visitOStringFormat(paramONmTokenFormat);
  }
  
  public void visitONmTokensFormat(ONmTokensFormat paramONmTokensFormat)
  {
    visitOStringFormat(paramONmTokensFormat);
  }
  
  public void visitOXMLNameFormat(OXMLNameFormat paramOXMLNameFormat)
  {
    visitOStringFormat(paramOXMLNameFormat);
  }
  
  public void visitOPasswordFormat(OPasswordFormat paramOPasswordFormat)
  {
    visitOStringFormat(paramOPasswordFormat);
  }
  
  public void visitOTextFormat(OTextFormat paramOTextFormat)
  {
    visitOStringFormat(paramOTextFormat);
  }
  
  public void visitOStringFormat(OStringFormat paramOStringFormat)
  {
    this.currentFormatElement = createElement(paramOStringFormat);
    writeCommon(paramOStringFormat, this.currentFormatElement);
  }
  
  public void visitOURIFormat(OURIFormat paramOURIFormat)
  {
    this.currentFormatElement = createElement(paramOURIFormat);
    writeCommon(paramOURIFormat, this.currentFormatElement);
  }
  
  /**
   * Writes both fraction digits and rounding mode unconditionally, taking each from its parameter
   * object's string form.
   */
  public void visitOutputBigDecimalConverter(OutputBigDecimalConverter paramOutputBigDecimalConverter)
  {
    Element localElement = new Element(elementNames[3], FMT_NAMESPACE);
    FMT_ATTR_FRACTION_DIGITS.writeAttribute(localElement, paramOutputBigDecimalConverter.getFractionDigitsParameter().getString());
    FMT_ATTR_ROUNDING_MODE.writeAttribute(localElement, paramOutputBigDecimalConverter.getRoundingModeParameter().getString());
    this.converterElement = localElement;
  }
  
  public void visitOutputStringConverterFirstLetterUpperCase(OutputStringConverterFirstLetterUpperCase paramOutputStringConverterFirstLetterUpperCase)
  {
    this.converterElement = new Element(elementNames[14], FMT_NAMESPACE);
  }
  
  public void visitOutputStringConverterLowerCase(OutputStringConverterLowerCase paramOutputStringConverterLowerCase)
  {
    this.converterElement = new Element(elementNames[16], FMT_NAMESPACE);
  }
  
  /**
   * Unlike the input version, the pattern comes from a parameter object's string rather than a raw
   * string.
   */
  public void visitOutputStringConverterPatternSubstitution(OutputStringConverterPatternSubstitution paramOutputStringConverterPatternSubstitution)
  {
    Element localElement = new Element(elementNames[2], FMT_NAMESPACE);
    FMT_ATTR_PATTERN.writeAttribute(localElement, paramOutputStringConverterPatternSubstitution.getPatternParameter().getString());
    this.converterElement = localElement;
  }
  
  public void visitOutputStringConverterProperCase(OutputStringConverterProperCase paramOutputStringConverterProperCase)
  {
    this.converterElement = new Element(elementNames[10], FMT_NAMESPACE);
  }
  
  public void visitOutputStringConverterUpperCase(OutputStringConverterUpperCase paramOutputStringConverterUpperCase)
  {
    this.converterElement = new Element(elementNames[15], FMT_NAMESPACE);
  }
  
  /**
   * Every format visit ends here rather than calling writeConverters directly, so anything added
   * here applies to all format types.
   */
  public void writeCommon(OFormat paramOFormat, Element paramElement)
  {
    writeConverters(paramOFormat, paramElement);
  }
  
  /**
   * Wraps each chain in its own container element. A container is attached only if it received at
   * least one child, and the input container always precedes the output one.
   */
  public void writeConverters(OFormat paramOFormat, Element paramElement)
  {
    if (paramOFormat.getInputStringConverter() != null)
    {
      Element localElement1 = addInputStringConverter(paramOFormat, new Element(elementNames[6], FMT_NAMESPACE));
      if (localElement1.getContent().size() > 0) {
        paramElement.addContent(localElement1);
      }
    }
    if (paramOFormat.outputConverter != null)
    {
      Element localElement2 = addOutputObjectConverter(paramOFormat, new Element(elementNames[7], FMT_NAMESPACE));
      if (localElement2.getContent().size() > 0) {
        paramElement.addContent(localElement2);
      }
    }
  }
  
  /**
   * Returns the string's characters as a fresh array, which fromXorChars then rewrites in place; a
   * single-character input first has its character XORed with 0x6A.
   */
  private static char[] toXorChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x6A));
    }
    return arrayOfChar;
  }
  
  // Decodes an entry of the obfuscated string table with a rolling XOR key.
  private static String fromXorChars(char[] paramArrayOfChar)
  {
    int i = paramArrayOfChar.length;
    int j = 0;
    while (i > j)
    {
      int k = paramArrayOfChar[j];
      // The constant depends on the position modulo 5, so the key repeats every five characters.
      // For example, position 6 gives 6 % 5 = 1 and uses 0xB, while positions 4, 9 and so on fall
      // to the default 0x6A.
      switch (j % 5)
      {
      case 0: 
        k ^= 0x4C;
        break;
      case 1: 
        k ^= 0xB;
        break;
      case 2: 
        k ^= 0x61;
        break;
      case 3: 
        k ^= 0x5;
        break;
      default: 
        k ^= 0x6A;
      }
      paramArrayOfChar[j] = ((char)k);
      j++;
    }
    // Interning makes equal table entries share one String instance.
    return new String(paramArrayOfChar).intern();
  }
  
  /**
   * Strings indexed 0 to 17 by the visit methods, used as element local names and as attribute
   * comparison and value literals; the table is built once during class initialization.
   */
  private static final String[] elementNames = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };
}
