/*
 * Holds a parameter as either a literal string or a path whose value is read from a ValueContext.
 * setup uses the OParameterCompiler to turn a raw value beginning with the aspect prefix into a
 * path. getString then gives either the literal or the value found at that path. The create
 * methods build typed subclasses from the raw value, and each subclass checks its literal form in
 * its own setup.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OParameterCompiler;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

public class OParameter implements CompilableObject
{
  protected String rawValue;
  protected Path path = null;
  /**
   * Prefix that marks a raw value as a parameter reference; the subclasses test it in their setup
   * as well.
   */
  protected static String aspectPrefix = "#";

  public OParameter(Path path)
  {
    this.path = path;
  }

  public OParameter(String rawValue)
  {
    this.rawValue = rawValue;
  }

  /**
   * The typed instances receive only rawValue, so a path set on this object is not carried over.
   */
  public OParameterCurrency createCurrencyInstance()
  {
    return new OParameterCurrency(rawValue);
  }

  public OParameterPositiveInteger createPositiveIntegerInstance()
  {
    return new OParameterPositiveInteger(rawValue);
  }

  public OParameterRoundingMode createRoundingModeInstance()
  {
    return new OParameterRoundingMode(rawValue);
  }

  public OParameterSimpleDateFormatPattern createSimpleDateFormatPattern()
  {
    return new OParameterSimpleDateFormatPattern(rawValue);
  }

  public OParameterSubstitutionRegexp createSubstitutionRegexpInstance()
  {
    return new OParameterSubstitutionRegexp(rawValue);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (o == null)
    {
      return false;
    }
    // Runtime classes must match, so an OParameterCurrency never equals a plain OParameter with
    // the same raw value.
    if (!o.getClass().equals(this.getClass()))
    {
      return false;
    }

    OParameter c = (OParameter) o;
    if ((this.path == null ? c.path == null : this.path.equals(c.path)) && (this.rawValue == null ? c.rawValue == null : this.rawValue.equals(c.rawValue)))
    {
      return true;
    }
    return false;
  }

  public String getString()
  {
    if (path == null)
    {
      return rawValue;
    }
    return path.format();
  }

  public final String getString(ValueContext context)
  {
    if (path == null)
    {
      return rawValue;
    }

    // A null value at the path makes toString throw NullPointerException.
    return context.getValue(path).toString();
  }

  /**
   * A raw value starting with the aspect prefix names a parameter, which is resolved to a path.
   */
  public void setup(OParameterCompiler ctx)
  {
    // rawValue must be set before this call. For example, "#rate" resolves through
    // ParameterName.forName("rate"), because substring(1) drops the one-character prefix.
    if (this.rawValue.startsWith(aspectPrefix))
    {
      path = ctx.getAspectPathFor(ParameterName.forName(rawValue.substring(1)));
    }
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(rawValue).appendItem(path).finish();
  }

  public String toStringForLog()
  {
    return this.toString();
  }
}
