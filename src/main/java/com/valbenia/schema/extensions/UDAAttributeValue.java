/*
 * Holds a single typed value for a user-defined attribute, with fourteen nullable fields of which
 * any number may be set at once. osdDefineType registers one optional subtype per field under a
 * static AspectKey. getValue and setValue dispatch on a SchemaTypeName to reach the matching
 * field, while the no-argument getValue returns the first non-null field in a fixed order. The
 * formatting methods read the value through getValue and pass it to a FormattingPolicy, except
 * that passwords and, in tables, HTML are replaced by fixed text. The static keys and messages
 * come from decodeChars, which runs during class initialization.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeAnyURI;
import com.daldador.base.schema.definition.TypeBigDecimal;
import com.daldador.base.schema.definition.TypeDate;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeEmail;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeHTML;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.definition.TypePassword;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.TypeText;
import com.daldador.base.schema.definition.TypeTime;
import com.daldador.base.schema.definition.TypeXMLName;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.FormattingPolicy;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Date;
import java.util.Locale;

public final class UDAAttributeValue
{
  /**
   * One key per value field, each passed to createSubType in osdDefineType and, for four of them,
   * used as the label in toString; the static block below assigns them all before any method of
   * the class can run.
   */
  public static AspectKey _anyURI;
  public static AspectKey _boolean;
  public static AspectKey _date;
  public static AspectKey _dateTime;
  public static AspectKey _decimal;
  public static AspectKey _email;
  public static AspectKey _html;
  public static AspectKey _int;
  public static AspectKey _locale;
  public static AspectKey _name;
  public static AspectKey _password;
  public static AspectKey _string;
  public static AspectKey _text;
  public static AspectKey _time;

  static
  {
    // Each key name is produced by decodeChars at class initialization, and AspectKey.forName
    // turns it into the key.
    _anyURI = AspectKey.forName(decodeChars(toXorChars("")));
    _boolean = AspectKey.forName(decodeChars(toXorChars("")));
    _date = AspectKey.forName(decodeChars(toXorChars("")));
    _dateTime = AspectKey.forName(decodeChars(toXorChars("")));
    _decimal = AspectKey.forName(decodeChars(toXorChars("")));
    _email = AspectKey.forName(decodeChars(toXorChars("")));
    _html = AspectKey.forName(decodeChars(toXorChars("")));
    _int = AspectKey.forName(decodeChars(toXorChars("")));
    _locale = AspectKey.forName(decodeChars(toXorChars("")));
    _name = AspectKey.forName(decodeChars(toXorChars("")));
    _password = AspectKey.forName(decodeChars(toXorChars("")));
    _string = AspectKey.forName(decodeChars(toXorChars("")));
    _text = AspectKey.forName(decodeChars(toXorChars("")));
    _time = AspectKey.forName(decodeChars(toXorChars("")));
  }

  /**
   * Builds the schema description of this class. It creates one facade for UDAAttributeValue and
   * then runs the same four calls for each of the fourteen subtypes: create it under its key, set
   * bounds 0 and 1, and set the label from that subtype instance's getUserLabel. Adding a field
   * means adding a key, a block here and branches in getValue, setValue and the no-argument
   * getValue.
   */
  public static void osdDefineType(Schema schema)
  {
    // breakFlag is read once here and only checked after every subtype has been registered; when
    // it is nonzero, MdpEntityOnOccurrence.counter is incremented, and it does not change which
    // subtypes are defined.
    int breakFlag = JBSJavaBeanSpec.breakFlag;
    TypeFacade typeFacade = schema.createTypeFacade(UDAAttributeValue.class);

    TypeEmail typeEmail = new TypeEmail();
    typeFacade.createSubType(_email, typeEmail);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeEmail.getUserLabel());

    TypeHTML typeHTML = new TypeHTML();
    typeFacade.createSubType(_html, typeHTML);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeHTML.getUserLabel());

    TypeLocale typeLocale = new TypeLocale();
    typeFacade.createSubType(_locale, typeLocale);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeLocale.getUserLabel());

    TypePassword typePassword = new TypePassword();
    typeFacade.createSubType(_password, typePassword);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typePassword.getUserLabel());

    TypeText typeText = new TypeText();
    typeFacade.createSubType(_text, typeText);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeText.getUserLabel());

    TypeAnyURI typeAnyURI = new TypeAnyURI();
    typeFacade.createSubType(_anyURI, typeAnyURI);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeAnyURI.getUserLabel());

    Type_boolean typeBoolean = new Type_boolean();
    typeFacade.createSubType(_boolean, typeBoolean);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeBoolean.getUserLabel());

    TypeDate typeDate = new TypeDate();
    typeFacade.createSubType(_date, typeDate);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeDate.getUserLabel());

    TypeDateTime typeDateTime = new TypeDateTime();
    typeFacade.createSubType(_dateTime, typeDateTime);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeDateTime.getUserLabel());

    TypeBigDecimal typeBigDecimal = new TypeBigDecimal();
    typeFacade.createSubType(_decimal, typeBigDecimal);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeBigDecimal.getUserLabel());

    Type_int typeInt = new Type_int();
    typeFacade.createSubType(_int, typeInt);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeInt.getUserLabel());

    TypeXMLName typeXMLName = new TypeXMLName();
    typeFacade.createSubType(_name, typeXMLName);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeXMLName.getUserLabel());

    TypeString typeString = new TypeString();
    typeFacade.createSubType(_string, typeString);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeString.getUserLabel());

    TypeTime typeTime = new TypeTime();
    typeFacade.createSubType(_time, typeTime);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(typeTime.getUserLabel());
    if (breakFlag != 0)
      MdpEntityOnOccurrence.counter += 1;
  }

  /**
   * Backing fields, one per subtype, all starting as null; the setters write each one
   * independently, so setting one value never clears another.
   */
  private String osdEmail;
  private String osdHtml;
  private Locale osdLocale;
  private String osdPassword;
  private String osdText;
  private URI xsAnyURI;
  private Boolean xsBoolean;
  private Date xsDate;
  private Date xsDateTime;
  private BigDecimal xsDecimal;
  private Integer xsInt;
  private String xsName;
  private String xsString;
  private Date xsTime;

  public String getOsdEmail()
  {
    return this.osdEmail;
  }

  public String getOsdHtml()
  {
    return this.osdHtml;
  }

  public Locale getOsdLocale()
  {
    return this.osdLocale;
  }

  public String getOsdPassword()
  {
    return this.osdPassword;
  }

  public String getOsdText()
  {
    return this.osdText;
  }

  /**
   * Table rendering: for OSD_STRING_HTML it does not show the stored HTML. It returns the locale's
   * "see details" user message placed between encodedStrings[1] and encodedStrings[2]. Every other
   * type goes through formatValue, so passwords are masked here as well.
   */
  public String getFormattedValueForTable(SchemaTypeName typeName, FormattingPolicy formattingPolicy, Locale locale)
  {
    try
    {
      // SchemaTypeName.OSD_STRING_HTML is the receiver of equals, so a null typeName gives false
      // and moves on to formatValue; the catch only rethrows, so any IllegalArgumentException
      // reaches the caller unchanged.
      if (SchemaTypeName.OSD_STRING_HTML.equals(typeName))
        return encodedStrings[1] + DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get__general_SeeDetails()) + encodedStrings[2];
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    return formatValue(typeName, formattingPolicy, locale);
  }

  /**
   * CSV export has no HTML substitution, so osdHtml is formatted like any other value, while the
   * password masking in formatValue still applies.
   */
  public String getFormattedValueForCSV(SchemaTypeName typeName, FormattingPolicy formattingPolicy, Locale locale)
  {
    return formatValue(typeName, formattingPolicy, locale);
  }

  /**
   * Shared by both renderers. A password type returns encodedStrings[3] without reading
   * osdPassword; any other type reads its field through getValue(typeName) and formats it with the
   * policy's format for that same type, using the void SimpleContext singleton.
   */
  private String formatValue(SchemaTypeName typeName, FormattingPolicy formattingPolicy, Locale locale)
  {
    try
    {
      if (SchemaTypeName.OSD_PASSWORD.equals(typeName))
        return encodedStrings[3];
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    Object value = getValue(typeName);

    // If typeName matches none of the known types, getValue has already thrown
    // IllegalArgumentException before this line runs. A null field value is passed to the format
    // as is.
    return formattingPolicy.getOFormat(typeName).format(value, SimpleContext.getVoidSingleton());
  }

  /**
   * Maps each SchemaTypeName constant to its field's getter, testing them in order. Each constant
   * is the receiver of equals, so a null typeName matches nothing and ends in the exception at the
   * bottom, whose message is encodedStrings[4] followed by "null".
   */
  public Object getValue(SchemaTypeName typeName)
  {
    try
    {
      if (SchemaTypeName.XS_STRING.equals(typeName))
        return getXsString();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
        return getXsBoolean();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_DECIMAL.equals(typeName))
        return getXsDecimal();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_DATETIME.equals(typeName))
        return getXsDateTime();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_TIME.equals(typeName))
        return getXsTime();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_DATE.equals(typeName))
        return getXsDate();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_ANY_URI.equals(typeName))
        return getXsAnyURI();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_NAME.equals(typeName))
        return getXsName();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_INT.equals(typeName))
        return getXsInt();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_STRING_HTML.equals(typeName))
        return getOsdHtml();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_EMAIL.equals(typeName))
        return getOsdEmail();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_LOCALE.equals(typeName))
        return getOsdLocale();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_PASSWORD.equals(typeName))
        return getOsdPassword();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_TEXT.equals(typeName))
        return getOsdText();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    // Reached only when none of the fourteen branches returned. Its message appends typeName to
    // encodedStrings[4], so an unknown type shows up in the message text.
    throw new IllegalArgumentException(encodedStrings[4] + typeName);
  }

  /**
   * Returns the first non-null field in this order: xsString, xsBoolean, xsDecimal, xsDateTime,
   * xsTime, xsDate, xsAnyURI, xsName, xsInt, osdHtml, osdEmail, osdLocale, osdPassword, osdText.
   * For example, with xsInt set to 5 and xsString set to "a", the result is "a". Reordering these
   * blocks changes which value wins.
   */
  public Object getValue()
  {
    try
    {
      if (getXsString() != null)
        return getXsString();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsBoolean() != null)
        return getXsBoolean();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsDecimal() != null)
        return getXsDecimal();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsDateTime() != null)
        return getXsDateTime();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsTime() != null)
        return getXsTime();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsDate() != null)
        return getXsDate();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsAnyURI() != null)
        return getXsAnyURI();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsName() != null)
        return getXsName();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsInt() != null)
        return getXsInt();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getOsdHtml() != null)
        return getOsdHtml();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getOsdEmail() != null)
        return getOsdEmail();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getOsdLocale() != null)
        return getOsdLocale();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getOsdPassword() != null)
        return getOsdPassword();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getOsdText() != null)
        return getOsdText();
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    // Every field is null, as in a freshly built instance.
    return null;
  }

  /**
   * Writes value into the field picked by typeName, using the same matching order as
   * getValue(typeName). The cast is not checked beforehand, so a value of the wrong class throws
   * ClassCastException, which the IllegalArgumentException catches do not intercept. A null value
   * passes the cast and clears that one field.
   */
  public void setValue(SchemaTypeName typeName, Object value)
  {
    try
    {
      if (SchemaTypeName.XS_STRING.equals(typeName))
      {
        setXsString((String)value);
        // The return stops the later branches from being evaluated, so exactly one field is
        // written per call.
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
      {
        setXsBoolean((Boolean)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_DECIMAL.equals(typeName))
      {
        setXsDecimal((BigDecimal)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_DATETIME.equals(typeName))
      {
        // XS_DATETIME, XS_TIME and XS_DATE all take a java.util.Date but store it in separate
        // fields; the chosen typeName alone decides which one receives it.
        setXsDateTime((Date)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_TIME.equals(typeName))
      {
        setXsTime((Date)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_DATE.equals(typeName))
      {
        setXsDate((Date)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_ANY_URI.equals(typeName))
      {
        setXsAnyURI((URI)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_NAME.equals(typeName))
      {
        setXsName((String)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.XS_INT.equals(typeName))
      {
        setXsInt((Integer)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_STRING_HTML.equals(typeName))
      {
        setOsdHtml((String)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_EMAIL.equals(typeName))
      {
        setOsdEmail((String)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_LOCALE.equals(typeName))
      {
        setOsdLocale((Locale)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_PASSWORD.equals(typeName))
      {
        setOsdPassword((String)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (SchemaTypeName.OSD_TEXT.equals(typeName))
      {
        setOsdText((String)value);
        return;
      }
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    // Same fall-through as in getValue(typeName), but the message prefix here is
    // encodedStrings[0], so reads and writes report unknown types with different prefixes.
    throw new IllegalArgumentException(encodedStrings[0] + typeName);
  }

  public URI getXsAnyURI()
  {
    return this.xsAnyURI;
  }

  public Boolean getXsBoolean()
  {
    return this.xsBoolean;
  }

  public Date getXsDate()
  {
    return this.xsDate;
  }

  public Date getXsDateTime()
  {
    return this.xsDateTime;
  }

  public BigDecimal getXsDecimal()
  {
    return this.xsDecimal;
  }

  public Integer getXsInt()
  {
    return this.xsInt;
  }

  public String getXsName()
  {
    return this.xsName;
  }

  public String getXsString()
  {
    return this.xsString;
  }

  public Date getXsTime()
  {
    return this.xsTime;
  }

  public void setOsdEmail(String osdEmail)
  {
    this.osdEmail = osdEmail;
  }

  public void setOsdHtml(String osdHtml)
  {
    this.osdHtml = osdHtml;
  }

  public void setOsdLocale(Locale osdLocale)
  {
    this.osdLocale = osdLocale;
  }

  public void setOsdPassword(String osdPassword)
  {
    this.osdPassword = osdPassword;
  }

  public void setOsdText(String osdText)
  {
    this.osdText = osdText;
  }

  public void setXsAnyURI(URI xsAnyURI)
  {
    this.xsAnyURI = xsAnyURI;
  }

  public void setXsBoolean(Boolean xsBoolean)
  {
    this.xsBoolean = xsBoolean;
  }

  public void setXsDate(Date xsDate)
  {
    this.xsDate = xsDate;
  }

  public void setXsDateTime(Date xsDateTime)
  {
    this.xsDateTime = xsDateTime;
  }

  public void setXsDecimal(BigDecimal xsDecimal)
  {
    this.xsDecimal = xsDecimal;
  }

  public void setXsInt(Integer xsInt)
  {
    this.xsInt = xsInt;
  }

  public void setXsName(String xsName)
  {
    this.xsName = xsName;
  }

  public void setXsString(String xsString)
  {
    this.xsString = xsString;
  }

  public void setXsTime(Date xsTime)
  {
    this.xsTime = xsTime;
  }

  /**
   * Lists only xsBoolean, xsDate, xsString and osdLocale, in that order, each under its key's
   * format() text and only when non-null. The other ten fields never appear in this output.
   */
  @Override
  public String toString()
  {
    OToString builder = new OToString(this);
    try
    {
      if (getXsBoolean() != null)
        builder.appendKeyValue(_boolean.format(), getXsBoolean());
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsDate() != null)
        builder.appendKeyValue(_date.format(), getXsDate());
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getXsString() != null)
        builder.appendKeyValue(_string.format(), getXsString());
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    try
    {
      if (getOsdLocale() != null)
        builder.appendKeyValue(_locale.format(), getOsdLocale());
    }
    catch (IllegalArgumentException exception)
    {
      throw exception;
    }
    // OToString completes the text with the hash code, so two instances holding equal values still
    // print differently when their hash codes differ.
    return builder.finishWithHashCode();
  }

  // XORs each char with a key cycling over five values and interns the result
  private static String decodeChars(char[] chars)
  {
    // result is the same array that was passed in, not a copy, so the caller's char array is
    // overwritten by the XOR.
    char[] result = chars;
    int length = result.length;
    for (int index = 0; (length = length) > index; ++index)
    {
      int key;
      // The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2 and
      // therefore key 4, and index 9 gives 4, which falls to the default key 22.
      switch (index % 5)
      {
      case 0:
        key = 10;
        break;
      case 1:
        key = 67;
        break;
      case 2:
        key = 4;
        break;
      case 3:
        key = 64;
        break;
      default:
        key = 22;
      }
      result[index] = (char)(result[index] ^ key);
    }
    // Interning returns the canonical pooled instance, so equal results from separate calls are
    // the same String object.
    return new String(result).intern();
  }

  /**
   * Converts text to chars for decodeChars. When the text is shorter than two chars, the char at
   * index 0 is also XORed with '\026' (22) before decodeChars applies its own key of 10 at that
   * position, a combined XOR of 28 on that char.
   */
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= '\026';
    return chars;
  }

  /**
   * Fixed message fragments used by the instance methods: index 0 prefixes setValue's error,
   * indexes 1 and 2 wrap the table's "see details" text, index 3 replaces passwords, and index 4
   * prefixes getValue's error. Although declared after the static block, the array is filled
   * during class initialization, before any instance method can read it.
   */
  private static final String[] encodedStrings = { decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };
}
