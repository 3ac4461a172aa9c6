package com.daldador.base.rule;

import com.daldador.base.repository.OResource;
import com.daldador.base.text.FormattingPolicy;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Date;
import java.util.Locale;

/**
 * Provide access to formatting facilities.
 */
public final class FormattingFacade
{
  /**
   * The formatting policy for this object.
   */
  protected FormattingPolicy policy;
  
  public FormattingFacade(FormattingPolicy p)
  {
    policy = p;
  }

  /**
   * Return the string corresponding to the boolean supplied in parameter.
   */
  public String formatBoolean(Boolean aBoolean, ExpressionContext cr)
  {
    return policy.getBooleanFormat().format(aBoolean, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the date supplied in parameter.
   */
  public String formatDate(Date aDate, ExpressionContext cr)
  {
    return policy.getDateFormat().format(aDate, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the date time supplied in parameter.
   */
  public String formatDateTime(Date aDate, ExpressionContext cr)
  {
    return policy.getDateTimeFormat().format(aDate, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the big decimal supplied in parameter.
   */
  public String formatDecimal(BigDecimal bigDecimal, ExpressionContext cr)
  {
    return policy.getBigDecimalFormat().format(bigDecimal, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the integer supplied in parameter.
   */
  public String formatInteger(Integer aInteger, ExpressionContext cr)
  {
    return policy.getIntegerFormat().format(aInteger, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the locale supplied in parameter.
   */
  public String formatLocale(Locale locale, ExpressionContext cr)
  {
    return policy.getLocaleFormat().format(locale, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the OResource supplied in parameter.
   */
  public String formatResource(OResource resource, ExpressionContext cr)
  {
    return policy.getResourceFormat().format(resource, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the string supplied in parameter.
   */
  public String formatString(String aString, ExpressionContext cr)
  {
    return policy.getStringFormat().format(aString, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the time supplied in parameter.
   */
  public String formatTime(Date aDate, ExpressionContext cr)
  {
    return policy.getTimeFormat().format(aDate, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the URI supplied in parameter.
   */
  public String formatURI(URI anURI, ExpressionContext cr)
  {
    return policy.getURIFormat().format(anURI, cr.getValidationContext());
  }

  /**
   * Return the object corresponding to the string supplied in parameter, parsed with the format
   * of the type of the node at the given path.
   */
  public Object parse(String s, Path path, ExpressionContext cr)
  {
    return cr.getTNode(path).getType().getCoreFormatFromPolicy(policy).parse(s, cr.getValidationContext());
  }

  /**
   * Return the boolean corresponding to the string supplied in parameter.
   */
  public Boolean parseBoolean(String s, ExpressionContext cr)
  {
    return (Boolean) policy.getBooleanFormat().parse(s, cr.getValidationContext());
  }
  
  /**
   * Return the date corresponding to the string supplied in parameter.
   */
  public Date parseTime(String s, ExpressionContext cr)
  {
    return (Date) policy.getTimeFormat().parse(s, cr.getValidationContext());
  }
  
  /**
   * Return the date corresponding to the string supplied in parameter.
   */
  public Date parseDate(String s, ExpressionContext cr)
  {
    return (Date) policy.getDateFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the date corresponding to the string supplied in parameter.
   */
  public Date parseDateTime(String s, ExpressionContext cr)
  {
    return (Date) policy.getDateTimeFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the big decimal corresponding to the string supplied in parameter.
   */
  public BigDecimal parseDecimal(String s, ExpressionContext cr)
  {
    return (BigDecimal) policy.getBigDecimalFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the integer corresponding to the string supplied in parameter.
   */
  public Integer parseInteger(String s, ExpressionContext cr)
  {
    return (Integer) policy.getIntegerFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the locale corresponding to the string supplied in parameter.
   */
  public Locale parseLocale(String s, ExpressionContext cr)
  {
    return (Locale) policy.getLocaleFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the OResource corresponding to the string supplied in parameter.
   */
  public OResource parseResource(String s, ExpressionContext cr)
  {
    return (OResource) policy.getResourceFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the string corresponding to the string supplied in parameter.
   */
  public String parseString(String s, ExpressionContext cr)
  {
    return (String) policy.getStringFormat().parse(s, cr.getValidationContext());
  }

  /**
   * Return the URI corresponding to the string supplied in parameter.
   */
  public URI parseURI(String s, ExpressionContext cr)
  {
    return (URI) policy.getURIFormat().parse(s, cr.getValidationContext());
  }
}
