package com.daldador.base.text;

/**
 * A format for String type with restrictions: no empty value, whiteSpace collapse.
 */
public abstract class OStringRestrictionFormat extends OStringFormat
{

  @Override
  protected final Object emptyValue()
  {
    return null;
  }

  @Override
  public boolean isCollapseBeforeParse()
  {
    return true;
  }

}
