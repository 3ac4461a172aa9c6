package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;

public interface OLayout
{

  public String displayTypeOccurrence (Object occurrenceValue, OFormat format, ValueContextInternal vci, DisplayPolicyImpl policy);

  public boolean isDisplayDependingOnCurrentNode();

  /** Print the value as it has been parsed : says no to Labelling */
  public static final OLayout NO_LABELING = new OLayout_NoLabeling();

  public static final OLayout_Boolean BOOLEAN = new OLayout_Boolean();

  public static final OLayout_Locale LOCALE = new OLayout_Locale();

  /** Print the value with a number of fraction digits */
  public static final OLayout FRACTION_DIGITS = new OLayout_FractionDigits();
}
