/*
 * Parameter whose literal value must be a valid SimpleDateFormat pattern: "yyyy-MM-dd" passes,
 * while "qq" fails with IllegalArgumentException.
 */
package com.daldador.base.schema.path;

import com.daldador.base.validation.OParameterCompiler;

import java.text.SimpleDateFormat;

public class OParameterSimpleDateFormatPattern extends OParameter
{
  public OParameterSimpleDateFormatPattern(String rawValue)
  {
    super(rawValue);
  }

  @Override
  public void setup(OParameterCompiler ctx)
  {
    super.setup(ctx);
    if (!this.rawValue.startsWith(aspectPrefix))
    {
      // Constructed only to validate the pattern.
      new SimpleDateFormat(this.rawValue);
    }
  }

}
