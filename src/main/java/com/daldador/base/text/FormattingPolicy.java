/*
 * Holds one format object per supported simple type, together with a list separator and a
 * FormattingFacade built around this policy. setup passes all seventeen formats to a
 * CompilationContext, and isSetupDone is true only when every one of them reports setup done.
 * getOFormat maps a schema type name to its format: XS_INT and XS_INTEGER share the integer
 * format, and any other name yields null. The setters swap a format in without running setup
 * again, so after a swap isSetupDone reflects the new object's own state.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.rule.FormattingFacade;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.CompilationContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;

public class FormattingPolicy
  implements CompilableObject
{
  /**
   * The default separator is a single space.
   */
  protected String listSeparator = " ";
  protected FormattingFacade formattingFacade;
  protected OStringFormat stringFormat = new OStringFormat();
  protected OPasswordFormat passwordFormat = new OPasswordFormat();
  protected OTextFormat textFormat = new OTextFormat();
  protected OEmailFormat emailFormat = new OEmailFormat();
  protected OHTMLFormat htmlFormat = new OHTMLFormat();
  protected ONmTokenFormat nmTokenFormat = new ONmTokenFormat();
  protected ONmTokensFormat nmTokensFormat = new ONmTokensFormat();
  protected OXMLNameFormat xmlNameFormat = new OXMLNameFormat();
  protected OBooleanFormat booleanFormat = new OBooleanFormat();
  protected OIntegerFormat integerFormat = new OIntegerFormat();
  protected OBigDecimalFormat bigDecimalFormat = new OBigDecimalFormat();
  protected ODateFormat dateFormat = new ODateFormat();
  protected OTimeFormat timeFormat = new OTimeFormat();
  protected ODateTimeFormat dateTimeFormat = new ODateTimeFormat();
  protected OURIFormat uriFormat = new OURIFormat();
  protected OLocaleFormat localeFormat = new OLocaleFormat();
  protected OResourceFormat resourceFormat = new OResourceFormat();
  
  public FormattingPolicy()
  {
    // Field initializers have already run by this point, so the facade is created over a policy
    // that already has all default formats; replacing it through setFormattingFacade drops that
    // link.
    this.formattingFacade = new FormattingFacade(this);
  }
  
  public boolean isSetupDone()
  {
    // Evaluation short-circuits at the first format, in field order, that is not yet set up.
    return (this.stringFormat.isSetupDone()) && (this.passwordFormat.isSetupDone()) && (this.textFormat.isSetupDone()) && (this.emailFormat.isSetupDone()) && (this.htmlFormat.isSetupDone()) && (this.nmTokenFormat.isSetupDone()) && (this.nmTokensFormat.isSetupDone()) && (this.xmlNameFormat.isSetupDone()) && (this.booleanFormat.isSetupDone()) && (this.integerFormat.isSetupDone()) && (this.bigDecimalFormat.isSetupDone()) && (this.dateFormat.isSetupDone()) && (this.timeFormat.isSetupDone()) && (this.dateTimeFormat.isSetupDone()) && (this.uriFormat.isSetupDone()) && (this.localeFormat.isSetupDone()) && (this.resourceFormat.isSetupDone());
  }
  
  public void setup(CompilationContext paramCompilationContext)
  {
    boolean bool = UserMessage.flag;
    // The formats are handed over in the same order as their fields are declared.
    paramCompilationContext.setupFormat(this.stringFormat);
    paramCompilationContext.setupFormat(this.passwordFormat);
    paramCompilationContext.setupFormat(this.textFormat);
    paramCompilationContext.setupFormat(this.emailFormat);
    paramCompilationContext.setupFormat(this.htmlFormat);
    paramCompilationContext.setupFormat(this.nmTokenFormat);
    paramCompilationContext.setupFormat(this.nmTokensFormat);
    paramCompilationContext.setupFormat(this.xmlNameFormat);
    paramCompilationContext.setupFormat(this.booleanFormat);
    paramCompilationContext.setupFormat(this.integerFormat);
    paramCompilationContext.setupFormat(this.bigDecimalFormat);
    paramCompilationContext.setupFormat(this.dateFormat);
    paramCompilationContext.setupFormat(this.timeFormat);
    paramCompilationContext.setupFormat(this.dateTimeFormat);
    paramCompilationContext.setupFormat(this.uriFormat);
    paramCompilationContext.setupFormat(this.localeFormat);
    paramCompilationContext.setupFormat(this.resourceFormat);
    if (MdpEntityOnOccurrence.counter != 0) {
      UserMessage.flag = (!bool);
    }
  }
  
  public String toStringForLog()
  {
    // Log output is identical to toString.
    return toString();
  }
  
  @Override
  public String toString()
  {
    // Built by OToString over this object rather than from the individual format fields.
    return new OToString(this).finishWithHashCode();
  }
  
  public OBigDecimalFormat getBigDecimalFormat()
  {
    return this.bigDecimalFormat;
  }
  
  public void setBigDecimalFormat(OBigDecimalFormat bigDecimalFormat)
  {
    this.bigDecimalFormat = bigDecimalFormat;
  }
  
  public OBooleanFormat getBooleanFormat()
  {
    return this.booleanFormat;
  }
  
  public void setBooleanFormat(OBooleanFormat booleanFormat)
  {
    this.booleanFormat = booleanFormat;
  }
  
  public ODateFormat getDateFormat()
  {
    return this.dateFormat;
  }
  
  public void setDateFormat(ODateFormat dateFormat)
  {
    this.dateFormat = dateFormat;
  }
  
  public ODateTimeFormat getDateTimeFormat()
  {
    return this.dateTimeFormat;
  }
  
  public void setDateTimeFormat(ODateTimeFormat dateTimeFormat)
  {
    this.dateTimeFormat = dateTimeFormat;
  }
  
  public OEmailFormat getEmailFormat()
  {
    return this.emailFormat;
  }
  
  public void setEmailFormat(OEmailFormat emailFormat)
  {
    this.emailFormat = emailFormat;
  }
  
  public OHTMLFormat getHtmlFormat()
  {
    return this.htmlFormat;
  }
  
  public void setHtmlFormat(OHTMLFormat htmlFormat)
  {
    this.htmlFormat = htmlFormat;
  }
  
  public OIntegerFormat getIntegerFormat()
  {
    return this.integerFormat;
  }
  
  public void setIntegerFormat(OIntegerFormat integerFormat)
  {
    this.integerFormat = integerFormat;
  }
  
  public OLocaleFormat getLocaleFormat()
  {
    return this.localeFormat;
  }
  
  public void setLocaleFormat(OLocaleFormat localeFormat)
  {
    this.localeFormat = localeFormat;
  }
  
  public ONmTokenFormat getNmTokenFormat()
  {
    return this.nmTokenFormat;
  }
  
  public void setNmTokenFormat(ONmTokenFormat nmTokenFormat)
  {
    this.nmTokenFormat = nmTokenFormat;
  }
  
  public ONmTokensFormat getNmTokensFormat()
  {
    return this.nmTokensFormat;
  }
  
  public void setNmTokensFormat(ONmTokensFormat nmTokensFormat)
  {
    this.nmTokensFormat = nmTokensFormat;
  }
  
  public OPasswordFormat getPasswordFormat()
  {
    return this.passwordFormat;
  }
  
  public OTextFormat getTextFormat()
  {
    return this.textFormat;
  }
  
  public void setPasswordFormat(OPasswordFormat passwordFormat)
  {
    this.passwordFormat = passwordFormat;
  }
  
  public void setTextFormat(OTextFormat textFormat)
  {
    this.textFormat = textFormat;
  }
  
  public OResourceFormat getResourceFormat()
  {
    return this.resourceFormat;
  }
  
  public void setResourceFormat(OResourceFormat resourceFormat)
  {
    this.resourceFormat = resourceFormat;
  }
  
  public OStringFormat getStringFormat()
  {
    return this.stringFormat;
  }
  
  public void setStringFormat(OStringFormat stringFormat)
  {
    this.stringFormat = stringFormat;
  }
  
  public OTimeFormat getTimeFormat()
  {
    return this.timeFormat;
  }
  
  public void setTimeFormat(OTimeFormat timeFormat)
  {
    this.timeFormat = timeFormat;
  }
  
  public OURIFormat getURIFormat()
  {
    return this.uriFormat;
  }
  
  public void setURIFormat(OURIFormat uriFormat)
  {
    this.uriFormat = uriFormat;
  }
  
  public OXMLNameFormat getXmlNameFormat()
  {
    return this.xmlNameFormat;
  }
  
  public void setXmlNameFormat(OXMLNameFormat xmlNameFormat)
  {
    this.xmlNameFormat = xmlNameFormat;
  }
  
  public String getListSeparator()
  {
    return this.listSeparator;
  }
  
  /**
   * The value is stored as given, with no check for null or empty.
   */
  public void setListSeparator(String listSeparator)
  {
    this.listSeparator = listSeparator;
  }
  
  public FormattingFacade getFormattingFacade()
  {
    return this.formattingFacade;
  }
  
  public void setFormattingFacade(FormattingFacade formattingFacade)
  {
    this.formattingFacade = formattingFacade;
  }
  
  /**
   * Comparisons run in a fixed order and the first match wins. Every one of the seventeen formats
   * is reachable, and the integer format is reachable from two type names.
   */
  public OFormat getOFormat(SchemaTypeName paramSchemaTypeName)
  {
    if (SchemaTypeName.XS_STRING.equals(paramSchemaTypeName)) {
      return getStringFormat();
    }
    if (SchemaTypeName.XS_BOOLEAN.equals(paramSchemaTypeName)) {
      return getBooleanFormat();
    }
    if (SchemaTypeName.XS_DECIMAL.equals(paramSchemaTypeName)) {
      return getBigDecimalFormat();
    }
    if (SchemaTypeName.XS_DATETIME.equals(paramSchemaTypeName)) {
      return getDateTimeFormat();
    }
    if (SchemaTypeName.XS_TIME.equals(paramSchemaTypeName)) {
      return getTimeFormat();
    }
    if (SchemaTypeName.XS_DATE.equals(paramSchemaTypeName)) {
      return getDateFormat();
    }
    if (SchemaTypeName.XS_ANY_URI.equals(paramSchemaTypeName)) {
      return getURIFormat();
    }
    if (SchemaTypeName.XS_NAME.equals(paramSchemaTypeName)) {
      return getXmlNameFormat();
    }
    if (SchemaTypeName.XS_NMTOKEN.equals(paramSchemaTypeName)) {
      return getNmTokenFormat();
    }
    if (SchemaTypeName.XS_NMTOKENS.equals(paramSchemaTypeName)) {
      return getNmTokensFormat();
    }
    if (SchemaTypeName.XS_INT.equals(paramSchemaTypeName)) {
      return getIntegerFormat();
    }
    if (SchemaTypeName.XS_INTEGER.equals(paramSchemaTypeName)) {
      return getIntegerFormat();
    }
    if (SchemaTypeName.OSD_STRING_HTML.equals(paramSchemaTypeName)) {
      return getHtmlFormat();
    }
    if (SchemaTypeName.OSD_RESOURCE.equals(paramSchemaTypeName)) {
      return getResourceFormat();
    }
    if (SchemaTypeName.OSD_EMAIL.equals(paramSchemaTypeName)) {
      return getEmailFormat();
    }
    if (SchemaTypeName.OSD_LOCALE.equals(paramSchemaTypeName)) {
      return getLocaleFormat();
    }
    if (SchemaTypeName.OSD_PASSWORD.equals(paramSchemaTypeName)) {
      return getPasswordFormat();
    }
    if (SchemaTypeName.OSD_TEXT.equals(paramSchemaTypeName)) {
      return getTextFormat();
    }
    // Any name not listed above gets null, so callers must handle a missing format.
    return null;
  }
}
