/*
 * Handles plain strings for TypeString. Formatting returns the value's toString, and parsing
 * passes the text through XMLUtils.cleanXMLString. Whitespace is neither trimmed nor collapsed
 * before parsing, and emptyValue yields "". The formatting and parsing methods are final, so
 * subclasses can only change the empty value and the whitespace flags.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.instance.RofContext;

/**
 * Basic String Format; parsing cleans the XML string.
 */
public class OStringFormat extends OFormat
{
  @Override
  public void accept (final FormatWriter w)
  {
    w.visitOStringFormat (this);
  }

  @Override
  public boolean equals (final Object o)
  {
    if (o == this)
      return true;
    if (!super.equals (o))
      return false;
    if (!(o instanceof OStringFormat))
      return false;

    return true;
  }

  @Override
  protected final String formatValue (final Object value, final ValueContextInternal vci)
  {
    return value.toString();
  }

  @Override
  public Class getAssociatedTypeClass()
  {
    return TypeString.class;
  }

  @Override
  public Class getAssociatedJavaClass ()
  {
    return String.class;
  }

  @Override
  public OFormat getFormatFromPolicy (final FormattingPolicy fp)
  {
    return fp.getStringFormat();
  }

  /**
   * Returns "" rather than null; OStringRestrictionFormat overrides this to return null.
   */
  protected Object emptyValue()
  {
    return "";
  }

  @Override
  public boolean isStringFormat()
  {
    return true;
  }

 
  @Override
  protected final Object parseConvertedNotNull (final RofContext context, final String s)
  {
    return XMLUtils.cleanXMLString (s);
  }

  /**
   * Leading and trailing whitespace is kept, so " a " stays " a ".
   */
  @Override
  public boolean isTrimBeforeParse()
  {
    return false;
  }

  /**
   * Inner runs of whitespace are kept as well; OStringRestrictionFormat turns collapsing on.
   */
  @Override
  public boolean isCollapseBeforeParse()
  {
    return false;
  }
}
