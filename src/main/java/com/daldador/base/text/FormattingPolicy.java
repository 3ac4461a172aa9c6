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
    this.formattingFacade = new FormattingFacade(this);
  }
  
  public boolean isSetupDone()
  {
    return (this.stringFormat.isSetupDone()) && (this.passwordFormat.isSetupDone()) && (this.textFormat.isSetupDone()) && (this.emailFormat.isSetupDone()) && (this.htmlFormat.isSetupDone()) && (this.nmTokenFormat.isSetupDone()) && (this.nmTokensFormat.isSetupDone()) && (this.xmlNameFormat.isSetupDone()) && (this.booleanFormat.isSetupDone()) && (this.integerFormat.isSetupDone()) && (this.bigDecimalFormat.isSetupDone()) && (this.dateFormat.isSetupDone()) && (this.timeFormat.isSetupDone()) && (this.dateTimeFormat.isSetupDone()) && (this.uriFormat.isSetupDone()) && (this.localeFormat.isSetupDone()) && (this.resourceFormat.isSetupDone());
  }
  
  public void setup(CompilationContext paramCompilationContext)
  {
    boolean bool = UserMessage.flag;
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
    return toString();
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).finishWithHashCode();
  }
  
  public OBigDecimalFormat getBigDecimalFormat()
  {
    return this.bigDecimalFormat;
  }
  
  public void setBigDecimalFormat(OBigDecimalFormat paramOBigDecimalFormat)
  {
    this.bigDecimalFormat = paramOBigDecimalFormat;
  }
  
  public OBooleanFormat getBooleanFormat()
  {
    return this.booleanFormat;
  }
  
  public void setBooleanFormat(OBooleanFormat paramOBooleanFormat)
  {
    this.booleanFormat = paramOBooleanFormat;
  }
  
  public ODateFormat getDateFormat()
  {
    return this.dateFormat;
  }
  
  public void setDateFormat(ODateFormat paramODateFormat)
  {
    this.dateFormat = paramODateFormat;
  }
  
  public ODateTimeFormat getDateTimeFormat()
  {
    return this.dateTimeFormat;
  }
  
  public void setDateTimeFormat(ODateTimeFormat paramODateTimeFormat)
  {
    this.dateTimeFormat = paramODateTimeFormat;
  }
  
  public OEmailFormat getEmailFormat()
  {
    return this.emailFormat;
  }
  
  public void setEmailFormat(OEmailFormat paramOEmailFormat)
  {
    this.emailFormat = paramOEmailFormat;
  }
  
  public OHTMLFormat getHtmlFormat()
  {
    return this.htmlFormat;
  }
  
  public void setHtmlFormat(OHTMLFormat paramOHTMLFormat)
  {
    this.htmlFormat = paramOHTMLFormat;
  }
  
  public OIntegerFormat getIntegerFormat()
  {
    return this.integerFormat;
  }
  
  public void setIntegerFormat(OIntegerFormat paramOIntegerFormat)
  {
    this.integerFormat = paramOIntegerFormat;
  }
  
  public OLocaleFormat getLocaleFormat()
  {
    return this.localeFormat;
  }
  
  public void setLocaleFormat(OLocaleFormat paramOLocaleFormat)
  {
    this.localeFormat = paramOLocaleFormat;
  }
  
  public ONmTokenFormat getNmTokenFormat()
  {
    return this.nmTokenFormat;
  }
  
  public void setNmTokenFormat(ONmTokenFormat paramONmTokenFormat)
  {
    this.nmTokenFormat = paramONmTokenFormat;
  }
  
  public ONmTokensFormat getNmTokensFormat()
  {
    return this.nmTokensFormat;
  }
  
  public void setNmTokensFormat(ONmTokensFormat paramONmTokensFormat)
  {
    this.nmTokensFormat = paramONmTokensFormat;
  }
  
  public OPasswordFormat getPasswordFormat()
  {
    return this.passwordFormat;
  }
  
  public OTextFormat getTextFormat()
  {
    return this.textFormat;
  }
  
  public void setPasswordFormat(OPasswordFormat paramOPasswordFormat)
  {
    this.passwordFormat = paramOPasswordFormat;
  }
  
  public void setTextFormat(OTextFormat paramOTextFormat)
  {
    this.textFormat = paramOTextFormat;
  }
  
  public OResourceFormat getResourceFormat()
  {
    return this.resourceFormat;
  }
  
  public void setResourceFormat(OResourceFormat paramOResourceFormat)
  {
    this.resourceFormat = paramOResourceFormat;
  }
  
  public OStringFormat getStringFormat()
  {
    return this.stringFormat;
  }
  
  public void setStringFormat(OStringFormat paramOStringFormat)
  {
    this.stringFormat = paramOStringFormat;
  }
  
  public OTimeFormat getTimeFormat()
  {
    return this.timeFormat;
  }
  
  public void setTimeFormat(OTimeFormat paramOTimeFormat)
  {
    this.timeFormat = paramOTimeFormat;
  }
  
  public OURIFormat getURIFormat()
  {
    return this.uriFormat;
  }
  
  public void setURIFormat(OURIFormat paramOURIFormat)
  {
    this.uriFormat = paramOURIFormat;
  }
  
  public OXMLNameFormat getXmlNameFormat()
  {
    return this.xmlNameFormat;
  }
  
  public void setXmlNameFormat(OXMLNameFormat paramOXMLNameFormat)
  {
    this.xmlNameFormat = paramOXMLNameFormat;
  }
  
  public String getListSeparator()
  {
    return this.listSeparator;
  }
  
  public void setListSeparator(String paramString)
  {
    this.listSeparator = paramString;
  }
  
  public FormattingFacade getFormattingFacade()
  {
    return this.formattingFacade;
  }
  
  public void setFormattingFacade(FormattingFacade paramFormattingFacade)
  {
    this.formattingFacade = paramFormattingFacade;
  }
  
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
    return null;
  }
}
