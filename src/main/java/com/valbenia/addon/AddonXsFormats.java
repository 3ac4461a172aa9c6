package com.valbenia.addon;

import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

/**
 * Utility class which allows to control the conversion between the Java Object representation of
 * values and the String representation of XML XS format.<br>
 * <br>
 * This wrapper provides the delegation of Object conversion to the XML XS format.
 */
public final class AddonXsFormats
{

  /**
   * Canonical Representation of a date value.
   * 
   * @param date
   *          A Date value.
   * 
   * @return A String representation of a Date value.
   */
  public String formatDate(java.util.Date date) {
    return XsFormats.SINGLETON.formatDate(date);
  }
  /**
   * Canonical Representation of a dateTime value.
   * 
   * @param date
   *          A Date value.
   * 
   * @return A String representation of a Date value.
   */
  public String formatDateTime(java.util.Date date) {
    return XsFormats.SINGLETON.formatDateTime(date);
  }


  /**
   * Converts an occurrence to its XML String representation.
   * 
   * @param occurrence
   *          A value occurrence.
   * @param type
   *          A schema type definition.
   * 
   * @return A String representaion of the occurrence.
   */
  public String formatOccurrenceToUnsafeXMLString(Object occurrence, SchemaTypeName type) {
    return XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(occurrence, type);
  }


  /**
   * Canonical Representation of a time value.
   * 
   * @param time
   *          A Time value.
   * 
   * @return A String representation of a Time value.
   */
  public String formatTime(java.util.Date time) {
    return XsFormats.SINGLETON.formatTime(time);
  }


  /**
   * Delegates to the XS parsing, depending on the type of the term to parse.
   * 
   * @param value
   *          A String value to parse.
   * @param type
   *          A schema type definition.
   * 
   * @return The parsed Object.
   */
  public Object parse(String value, SchemaTypeName type) {
    return XsFormats.SINGLETON.parse(value, type);
  }

  /**
   * Parses an xs:boolean from a String.
   * 
   * @param value
   *          The String representation of a Boolean value.
   * 
   * @return A Boolean value.
   */
  public boolean parseBoolean(String value) {
    return XsFormats.SINGLETON.parseBoolean(value);
  }

  /**
   * Parses an xs:date Java Date from a String.
   * 
   * @param value
   *          The String representation of a Date value.
   * 
   * @return A Date value.
   */
  public java.util.Date parseDate(String value) {
    return XsFormats.SINGLETON.parseDate(value);
  }
  /**
   * Parses an xs:dateTime Java Date from a String.
   * 
   * @param value
   *          The String representation of a Date value.
   * 
   * @return A Date value.
   */
  public java.util.Date parseDateTime(String value) {
    return XsFormats.SINGLETON.parseDateTime(value);
  }

  /**
   * Parses an xml:lang from a String.
   * 
   * @param value
   *          The String representation of a Locale value.
   * 
   * @return A Locale value.
   */
  public Locale parseLocale(String value) {
    return XsFormats.SINGLETON.parseLocale(value);
  }

  /**
   * Parses a value from a String.
   * 
   * @param value
   *          The String representation of a value.
   * @param type
   *          A schema type definition.
   * 
   * @return The parsed Object, depending on the type of the term to parse.
   */
  public Object parseString(String value, SchemaTypeName type) {
    return XsFormats.SINGLETON.parseString(value, type);
  }

  /**
   * Parses an xs:time Java Date from a String.
   * 
   * @param value
   *          The String representation of a Time value.
   * 
   * @return A Time value.
   */
  public java.util.Date parseTime(String value) {
    return XsFormats.SINGLETON.parseTime(value);
  }

}
