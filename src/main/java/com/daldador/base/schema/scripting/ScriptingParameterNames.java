/*
 * Shares the parameter names for a script's id and mode, plus the two string values the mode
 * parameter is compared against.
 */
package com.daldador.base.schema.scripting;

import com.daldador.base.schema.path.ParameterName;

public abstract interface ScriptingParameterNames
{
  public static final ParameterName script_id = com.daldador.base.schema.path.ParameterName.forName("$script_id");

  public static final ParameterName script_mode = com.daldador.base.schema.path.ParameterName.forName("$script_mode");

  public static final String SCRIPT_MODE_VALIDATION_RULE = 
    "validationRule";

  public static final String SCRIPT_MODE_COMPUTATION_RULE = 
    "computationRule";
}
