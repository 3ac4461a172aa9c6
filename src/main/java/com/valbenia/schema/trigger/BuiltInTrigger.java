package com.valbenia.schema.trigger;

import java.util.Locale;

/**
 * Interface for a built-in trigger with documentable parameters.
 */
public interface BuiltInTrigger
{

  /**
   * Gets the human-readable label associated to a given parameter name.
   *
   * @param parameterName   Parameter name.
   * @param locale   Locale.
   *
   * @return the human-readable label associated to a given parameter name.
   */
  String getParameterLabelOrName(String parameterName, Locale locale);

  /**
   * Gets the human-readable description associated to a given parameter name.
   *
   * @param parameterName   Parameter name.
   * @param locale   Locale.
   *
   * @return the human-readable description associated to a given parameter name.
   */
  String getParameterDescription(String parameterName, Locale locale);

}
