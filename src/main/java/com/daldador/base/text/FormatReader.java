package com.daldador.base.text;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.validation.CompilationContext;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.valbenia.i18n.CompilationMessages;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
  A class which allows xml reading of Format schema types
*/
public class FormatReader implements SchemaConstants
{


  // ///////////////////////////////////////////////////
  // Instance Variables
  // ///////////////////////////////////////////////////

  private final Locale defaultLocale;


  // ///////////////////////////////////////////////////
  // Constructor
  // ///////////////////////////////////////////////////

  /**
    * Constructor.
    * @param defaultLocale The default locale to use if it
    * is not explicitly specified.
    */
  public FormatReader(Locale defaultLocale)
  {
    this.defaultLocale = defaultLocale;
  }


  // ///////////////////////////////////////////////////
  // object creation
  // ///////////////////////////////////////////////////

  /**
    * Uses the specified locale if specified, otherwise uses
    * the default locale.
    * @param formatElement The element to be read.
    * @return The locale to use.
    */
  public Locale getCurrentLocale(Element formatElement)
  {
    Locale locale = LocaleUtils.xsParseLocaleFromElement(formatElement);
    if (locale == null)
    {
      return defaultLocale;
    }
    return locale;

  }

  /**
    * Reads <code>String</code> and <code>Object</code> converters
    * and adds them to the <code>OFormat</code> passed as a parameter.
    * @param formatToReturn The format in which to add the converters.
    * @param formatElement The element from which to read the converters.
    */
  private void applyFormatChildren(OFormat formatToReturn, Element formatElement)
  {
    boolean alternateFlow = UserMessage.alternateFlow;

    List children=formatElement.getChildren();
    for (Iterator iter = children.iterator(); iter.hasNext();)
    {
      Element child = (Element)iter.next();
      String childName = child.getName();
      if(childName.equals(stringTable[8]))
      {
        addStringConverters(formatToReturn, child);
        if(!alternateFlow)
          continue;
      }
      if(childName.equals(stringTable[7]))
      {
        addObjectConverters(formatToReturn, child);
        if(!alternateFlow)
          continue;
      }

      if(alternateFlow)
        break;
    }
  }

  /**
    * Reads an <code>OFormat</code> object from the element
    * passed as parameter.
    * <p>This is a factory method which determines the type
    * of format to read and the creates it depending on XML
    * attributes.
    * @param formatElement The element from which to read
    * the format.
    * @param compilationContext The context on which to report validation errors.
    */
  public OFormat readFormat(Element formatElement, CompilationContext compilationContext)
  {
    OFormat _ret = null;
    String maybeType = formatElement.getName();
    if(maybeType.equals(TypeName.XS_DECIMAL.getNameWithoutPrefix()))
    {
      _ret = readFormatBigDecimal(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_BOOLEAN.getNameWithoutPrefix()))
    {
      _ret = readFormatBoolean(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_DATE.getNameWithoutPrefix()))
    {
      _ret = readFormatDate(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_DATETIME.getNameWithoutPrefix()))
    {
      _ret = readFormatDateTime(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_TIME.getNameWithoutPrefix()))
    {
      _ret = readFormatTime(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_INTEGER.getNameWithoutPrefix()))
    {
      _ret = readFormatInteger(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_INT.getNameWithoutPrefix()))
    {
      _ret = readFormatInteger(formatElement);
    }
    else if(maybeType.equals(TypeName.OSD_LOCALE.getNameWithoutPrefix()))
    {
      _ret = readFormatLocale(formatElement);
    }
    else if(maybeType.equals(TypeName.OSD_RESOURCE.getNameWithoutPrefix()))
    {
      _ret = readFormatResource(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_STRING.getNameWithoutPrefix()))
    {
      _ret = readFormatString(formatElement);
    }
    else if(maybeType.equals(TypeName.XS_ANY_URI.getNameWithoutPrefix()))
    {
      _ret = readFormatURI(formatElement);
    }
    else
    {
      compilationContext.addMessage(CompilationMessages.get_Schema_FileLoading_Child_Invalid(Severity.WARNING, formatElement, stringTable[6]));
    }

    return _ret;
  }

  /**
   * Reads a <code>OBigDecimalFormat</code> from the element passed
   * as parameter.
   * @param formatElement The element from which to read the format.
   * @return The <code>OBigDecimalFormat</code> that is built.
   */
  public OBigDecimalFormat readFormatBigDecimal(Element formatElement)
  {
    OBigDecimalFormat formatToReturn = new OBigDecimalFormat();

    Attribute isDefaultAttr = FMT_ATTR_IS_DEFAULT.readAttribute(formatElement);
    if(isDefaultAttr != null && isDefaultAttr.getValue().equals(stringTable[16]))
    {
      formatToReturn.useDefault = true;
      if ( UserMessage.alternateFlow )
        formatToReturn.useDefault = false;
    }
    else
    {
      formatToReturn.useDefault = false;
    }

    Attribute locAttr = FMT_ATTR_LOCALE.readAttribute(formatElement);
    if (locAttr != null)
    {
      Locale loc = (Locale) XsFormats.SINGLETON.getPolicy().getLocaleFormat().parse(locAttr.getValue(), SimpleContext.getVoidSingleton());
      formatToReturn.setLocaleToUse(loc);
    }

    Attribute patAttr = FMT_ATTR_PATTERN.readAttribute(formatElement);
    if (patAttr != null)
      formatToReturn.setPatternToApply(patAttr.getValue());

    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }

  /**
    * Reads a <code>OBooleanFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OBooleanFormat</code> that is built.
    */
  public OBooleanFormat readFormatBoolean(Element formatElement)
  {
    OBooleanFormat formatToReturn = new OBooleanFormat();

    Attribute trueStrAttr = FMT_ATTR_TRUE_STRING.readAttribute(formatElement);
    if (trueStrAttr != null)
    {
      formatToReturn.setTrueStringPreferred(trueStrAttr.getValue());
    }

    Attribute falseStrAttr = FMT_ATTR_FALSE_STRING.readAttribute(formatElement);
    if (falseStrAttr != null)
    {
      formatToReturn.setFalseStringPreferred(falseStrAttr.getValue());
    }

    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }

  /**
    * Reads a <code>ODateFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>ODateFormat</code> that is built.
    */
  public ODateFormat readFormatDate(Element formatElement)
  {
    ODateFormat formatToReturn = new ODateFormat();
    applyDateAttributes(formatElement, formatToReturn);

    return formatToReturn;
  }

  /**
    * Reads a <code>ODateTimeFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>ODateTimeFormat</code> that is built.
    */
  public ODateTimeFormat readFormatDateTime(Element formatElement)
  {
    ODateTimeFormat formatToReturn = new ODateTimeFormat();
    applyDateAttributes(formatElement, formatToReturn);

    return formatToReturn;
  }

  /**
    * Reads date/time attributes from the element to the format to
    * build.
    * @param formatElement the XML element to read.
    * @param formatToFill the <code>OGenericDateFormat</code> on
    * which to type attributes.
    */
  private void applyDateAttributes(
    Element formatElement,
    OGenericDateFormat formatToFill)
  {
    Attribute localeAttr = FMT_ATTR_LOCALE.readAttribute(formatElement);
    if (localeAttr != null)
    {
      Locale locale = (Locale) XsFormats.SINGLETON.getPolicy().getLocaleFormat().parse(localeAttr.getValue(), SimpleContext.getVoidSingleton());
      formatToFill.locale = locale;
    }

    Attribute patternAttr = FMT_ATTR_PATTERN.readAttribute(formatElement);
    if (patternAttr != null)
      formatToFill.pattern = patternAttr.getValue();

    applyFormatChildren(formatToFill, formatElement);

  }

  /**
    * Reads a <code>OIntegerFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OIntegerFormat</code> that is built.
    */
  public OIntegerFormat readFormatInteger(Element formatElement)
  {
    OIntegerFormat formatToReturn = new OIntegerFormat();

    Attribute patAttr = FMT_ATTR_PATTERN.readAttribute(formatElement);
    if (patAttr != null)
    {
      formatToReturn.setPatternToApply(patAttr.getValue());
    }

    Attribute isDefaultAttr = FMT_ATTR_IS_DEFAULT.readAttribute(formatElement);
    if(isDefaultAttr != null && isDefaultAttr.getValue().equals(stringTable[16]))
    {
      formatToReturn.useDefaultFormat = true;
      if ( UserMessage.alternateFlow )
        formatToReturn.useDefaultFormat = false;
    }
    else
    {
      formatToReturn.useDefaultFormat = false;
    }

    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }

  /**
    * Reads a <code>OLocaleFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OLocaleFormat</code> that is built.
    */
  public OLocaleFormat readFormatLocale(Element formatElement)
  {
    OLocaleFormat formatToReturn = new OLocaleFormat();
    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }

  /**
    * Reads a <code>OResourceFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OResourceFormat</code> that is built.
    */
  public OResourceFormat readFormatResource(Element formatElement)
  {
    OResourceFormat formatToReturn = new OResourceFormat();
    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }

  /**
    * Reads a <code>OStringFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OStringFormat</code> that is built.
    */
  public OStringFormat readFormatString(Element formatElement)
  {
    OStringFormat formatToReturn = new OStringFormat();
    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }

  /**
    * Reads a <code>OTimeFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OTimeFormat</code> that is built.
    */
  public OTimeFormat readFormatTime(Element formatElement)
  {
    OTimeFormat formatToReturn = new OTimeFormat();
    applyDateAttributes(formatElement, formatToReturn);
    return formatToReturn;
  }

  /**
    * Reads a <code>OURIFormat</code> from the element passed as
    * parameter.
    * @param formatElement The element from which to read the format.
    * @return The <code>OURIFormat</code> that is built.
    */
  public OURIFormat readFormatURI(Element formatElement)
  {
    OURIFormat formatToReturn = new OURIFormat();
    applyFormatChildren(formatToReturn, formatElement);

    return formatToReturn;
  }


  // ///////////////////////////////////////////////////
  // "addString" methods
  // ///////////////////////////////////////////////////

  /**
   * Adds String converter from the children of the specified element.<br>
   * @param formatToReturn The format into which to add the converter.
   * @param converterElement The converter element.
   */
  private void addStringConverters(OFormat formatToReturn, Element converterElement)
  {
    boolean alternateFlow = UserMessage.alternateFlow;

    List converterElements = converterElement.getChildren();
    for (Iterator iter = converterElements.iterator(); iter.hasNext();)
    {
      Element child = (Element) iter.next();
      String childName = child.getName();
      if(childName.equals(stringTable[14]))
      {
        formatToReturn.addStringConverter(
          new InputStringConverterPatternSubstitution(
            FMT_ATTR_PATTERN.getAttributeValue(child)));
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[13]))
      {
        formatToReturn.addStringConverter(
          InputStringConverterToLowerCase.getNewInstance());
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[10]))
      {
        formatToReturn.addStringConverter(
          InputStringConverterToUpperCase.getNewInstance());
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[11]))
      {
        formatToReturn.addStringConverter(
          InputStringConverterToProperCase.getNewInstance());
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[12]))
      {
        formatToReturn.addStringConverter(
          InputStringConverterWhiteSpaceCollapse.getNewInstance());
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[15]))
      {
        formatToReturn.addStringConverter(
          InputStringConverterWhiteSpaceReplace.getNewInstance());
        if ( !alternateFlow )
          continue;
      }

      if ( alternateFlow )
        break;
    }
  }
  /**
   *  Reads string of list separators from string format.
   */
  public String readListSeparator(Element xmlElement)
  {
    return XSD_ATTR_VALUE.getAttributeValue(xmlElement);
  }

  // ///////////////////////////////////////////////////
  // "addObject" methods
  // ///////////////////////////////////////////////////

  /**
   * Adds a "fraction digits" converter from the specified
   * element into the specified format.
   * @param formatToReturn The format into which to add the converter.
   * @param validatorElement The converter element.
   */
  private void addFractionDigitsConverter(OFormat formatToReturn, Element validatorElement)
  {
    Attribute fractDigitsAttr = FMT_ATTR_FRACTION_DIGITS.readAttribute(validatorElement);
    Attribute roundingAttr = FMT_ATTR_ROUNDING_MODE.readAttribute(validatorElement);
    if ((fractDigitsAttr != null) && (roundingAttr != null))
    {
      int fractDigit;
      try
      {
        fractDigit = new Integer(fractDigitsAttr.getValue()).intValue();
      }
      catch (NumberFormatException e)
      {
        throw new ConversionException(fractDigitsAttr.getValue() + stringTable[9]);
      }
      formatToReturn.addObjectConverter(
        new OutputBigDecimalConverter(fractDigit, roundingAttr.getValue()));
    }
  }

  /**
    * Adds "object" converters from those found in the element
    * passed as parameter, into the format passed as parameter.
    * @param formatToReturn The format in which to add the converters.
    * @param converterElement The element which describes the converters.
    */
  private void addObjectConverters(OFormat formatToReturn, Element converterElement)
  {
    boolean alternateFlow = UserMessage.alternateFlow;

    List converterElements = converterElement.getChildren();
    for (Iterator iter = converterElements.iterator(); iter.hasNext();)
    {
      Element child = (Element) iter.next();
      String childName = child.getName();

      if(childName.equals(stringTable[5]))
      {
        addFractionDigitsConverter(formatToReturn, child);
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[3]))
      {
        addFirstLetterUpperCaseConverter(formatToReturn, child);
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[0]))
      {
        addLowerCaseConverter(formatToReturn, child);
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[1]))
      {
        addPatternConverter(formatToReturn, child);
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[2]))
      {
        addProperCaseConverter(formatToReturn, child);
        if ( !alternateFlow )
          continue;
      }

      if(childName.equals(stringTable[4]))
      {
        addUpperCaseConverter(formatToReturn, child);
        if ( !alternateFlow )
          continue;
      }
      if(alternateFlow)
        break;
    }

  }

  /**
   * Adds an "error first upper case" converter into the
   * format passed as parameter.
   * @param formatToReturn The format into which to add the
   * converter.
   * @param converterElement The converter element.
   */
  private void addFirstLetterUpperCaseConverter(
    OFormat formatToReturn,
    Element converterElement)
  {
    //No need to read anything from converterElement.
    formatToReturn.addObjectConverter(
      new OutputStringConverterFirstLetterUpperCase());
  }

  /**
   * Adds a lower case converter into the
   * format passed as parameter.<br>
   * @param formatToReturn The format into which to add the converter.
   * @param converterElement The converter element.
   */
  private void addLowerCaseConverter(OFormat formatToReturn, Element converterElement)
  {
    //No need to read anything from converterElement.
    formatToReturn.addObjectConverter(
      new OutputStringConverterLowerCase());
  }

  /**
   * Adds a pattern converter into the format specified,
   * from the converter element specified.
   * @param formatToReturn The format into which to add
   * the converter
   * @param converterElement The converter element.
   */
  private void addPatternConverter(OFormat formatToReturn, Element converterElement)
  {

    Attribute patAttr = FMT_ATTR_PATTERN.readAttribute(converterElement);
    if (patAttr != null)
    {
      formatToReturn.addObjectConverter(
        new OutputStringConverterPatternSubstitution(patAttr.getValue()));
    }
  }

  /**
   * Adds a proper case converter into the format specified,
   * from the converter element specified.
   * @param formatToReturn The format into which to add
   * the converter
   * @param converterElement The converter element.
   */
  private void addProperCaseConverter(
    OFormat formatToReturn,
    Element converterElement)
  {
    //No need to read anything from converterElement.
    formatToReturn.addObjectConverter(
      new OutputStringConverterProperCase());
  }

  /**
   * Adds an upper case converter into the format specified,
   * from the converter element specified.
   * @param formatToReturn The format into which to add
   * the converter
   * @param converterElement The converter element.
   */
  private void addUpperCaseConverter(
    OFormat formatToReturn,
    Element converterElement)
  {
    //No need to read anything from converterElement.
    formatToReturn.addObjectConverter(
      new OutputStringConverterUpperCase());
  }

  // Decoding of the encoded string table: single characters get an extra XOR.
  private static char[] toChars(String encoded)
  {
    char[] cArray = encoded.toCharArray();
    if(cArray.length < 2)
      cArray[0] ^= 0x41;

    return cArray;
  }

  // XORs each character with a key cycling over five values.
  private static String decodeString(char[] cArray)
  {
    for (int i = 0; i < cArray.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 106;
          break;
        case 1:
          key = 63;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 7;
          break;
        default:
          key = 65;
          break;
      }
      cArray[i] = (char) (cArray[i] ^ key);
    }
    return new String(cArray).intern();
  }

  private static String[] stringTable = {
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars("")),
    decodeString(toChars(""))

  };

}
