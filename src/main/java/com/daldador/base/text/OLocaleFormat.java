/*
 * Formats and parses Locale values for the TypeLocale schema type. Formatting uses
 * Locale.toString, and parsing delegates to LocaleUtils.parseLocaleFromJava. FormatWriter visitors
 * reach it through accept, and getFormatFromPolicy picks the policy's locale format.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.instance.RofContext;

import java.util.Locale;

public final class OLocaleFormat extends OFormat
{
  @Override
  public void accept (final FormatWriter w)
  {
    w.visitOLocaleFormat (this);
  }

  @Override
  public boolean equals (final Object o)
  {
    if (o == this)
      return true;
    // Beyond base-class equality only the type matters, because this format holds no fields of its
    // own.
    if (!super.equals (o))
      return false;
    if (!(o instanceof OLocaleFormat))
      return false;

    return true;
  }

  @Override
  protected String formatValue (final Object value, final ValueContextInternal vci)
  {
    // The cast assumes a Locale and throws ClassCastException for anything else; for example,
    // Locale.FRANCE formats as "fr_FR".
    final Locale be = (Locale) value;
    return be.toString();
  }

  @Override
  public Class getAssociatedTypeClass()
  {
    return TypeLocale.class;
  }

  @Override
  public Class getAssociatedJavaClass ()
  {
    return Locale.class;
  }

  @Override
  public OFormat getFormatFromPolicy (final FormattingPolicy fp)
  {
    return fp.getLocaleFormat();
  }

  @Override
  protected Object parseConvertedNotNull (final RofContext context, final String s)
  {
    return LocaleUtils.parseLocaleFromJava (s);
  }

}
