/*
 * Formats and parses OResource values for the TypeOResource schema type. formatValue delegates to
 * the resource's own formatResource, and parsing goes through OResource.parseResource. accept
 * routes visitors, and getFormatFromPolicy selects the policy's resource format.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.repository.OResource;
import com.daldador.base.schema.definition.TypeOResource;
import com.daldador.base.schema.instance.RofContext;

public final class OResourceFormat extends OFormat
{
  @Override
  public void accept (final FormatWriter w)
  {
    w.visitOResourceFormat (this);
  }

  @Override
  public boolean equals (final Object o)
  {
    if (o == this)
      return true;
    // Beyond base-class equality only the type matters, because this format carries no state.
    if (!super.equals (o))
      return false;
    if (!(o instanceof OResourceFormat))
      return false;

    return true;
  }

  @Override
  protected String formatValue (final Object value, final ValueContextInternal vci)
  {
    // The cast assumes an OResource; any other value type throws ClassCastException.
    final OResource be = (OResource) value;
    return be.formatResource();
  }

 
  @Override
  public Class getAssociatedTypeClass()
  {
    return TypeOResource.class;
  }

  @Override
  public Class getAssociatedJavaClass ()
  {
    return OResource.class;
  }

  @Override
  public OFormat getFormatFromPolicy (final FormattingPolicy fp)
  {
    return fp.getResourceFormat();
  }

  @Override
  protected Object parseConvertedNotNull (final RofContext context, final String s)
  {
    return OResource.parseResource (s);
  }
}
