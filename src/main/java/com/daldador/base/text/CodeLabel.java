package com.daldador.base.text;

/**
 * A value with its display label, as listed by an enumeration facet or a configuration printer.
 */
public final class CodeLabel
{
  private final Object value;
  private final String label;

  public CodeLabel(Object value, String label)
  {
    this.value = value;
    this.label = label;
  }

  public Object getValue()
  {
    return this.value;
  }

  public String getLabel()
  {
    return this.label;
  }

  @Override
  public String toString()
  {
    // For example, value 3 with label "Three" prints "3=Three"; a null value prints "null".
    return this.value + "=" + this.label;
  }
}
