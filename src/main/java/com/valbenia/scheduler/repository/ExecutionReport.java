/*
 * Bean holding an execution timestamp and an information text, with osdDefineType registering the
 * same two values as required sub-types of a schema type for this class. The one-argument
 * constructor stamps the current time, while the no-argument one leaves both fields null for the
 * setters. Both aspect keys are built at class load from names produced by the private helpers.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.path.AspectKey;

import java.util.Date;

public final class ExecutionReport
{
  private Date timeStamp;
  private String information;
  /**
   * Names come from decodeString(decodeChars(...)) during class initialization, so both keys exist
   * before osdDefineType runs.
   */
  public static final AspectKey _informationKey = AspectKey.forName(
          decodeString(decodeChars(""))
      );
  public static final AspectKey _timeStampKey = AspectKey.forName(
          decodeString(decodeChars(""))
      );

  public ExecutionReport()
  {
  }

  public ExecutionReport(String information)
  {
    // The timestamp is the construction time, read from the system clock.
    this.timeStamp = new Date();
    this.information = information;
  }

  public Date getTimeStamp()
  {
    return this.timeStamp;
  }

  public void setTimeStamp(Date timeStamp)
  {
    this.timeStamp = timeStamp;
  }

  public String getInformation()
  {
    return this.information;
  }

  public void setInformation(String information)
  {
    this.information = information;
  }

  public static void osdDefineType(Schema schema)
  {
    // Each createSubType call is followed by setMinOccurs(1), so both the timestamp and the
    // information text are declared with a minimum of one occurrence.
    TypeFacade facade = schema.createTypeFacade(ExecutionReport.class);

    facade.createSubType(_timeStampKey, new TypeDateTime());
    facade.setMinOccurs(1);

    facade.createSubType(_informationKey, new TypeString());
    facade.setMinOccurs(1);
  }

  /*
   * Decodes an obfuscated string constant (first step).
   */
  private static char[] decodeChars(String input) {
      // An input shorter than two chars gets an extra XOR on its first char, using the key that
      // decodeString applies at index 4.
      char[] chars = input.toCharArray();
      if (chars.length < 2) {
          chars[0] = (char) (0x10 ^ chars[0]);
      }
      return chars;
  }

  /*
   * Decodes an obfuscated string constant (second step).
   */
  private static String decodeString(char[] input) {
      char[] classChars = input;
      int classCharsLength = classChars.length;
      // Each char is XORed in place with the key for its index mod 5, so index 5 reuses the
      // index-0 key; the result is interned.
      for (int i = 0; i < classCharsLength; i++) {
          char c = classChars[i];
          char p;
          switch (i % 5) {
          case 0:
              p = 0x42;
              break;
          case 1:
              p = 0x56;
              break;
          case 2:
              p = 0x6f;
              break;
          case 3:
              p = 0x24;
              break;
          default:
              p = 0x10;
          }
          classChars[i] = (char) (c ^ p);
      }
      return new String(classChars).intern();
  }
}
