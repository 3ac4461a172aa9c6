/*
 * Lays out a value for display, first rounding a BigDecimal to the fraction digits that the
 * current node's facet sets, then letting the format write it.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.valbenia.schema.info.SchemaFacetFractionDigits;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Print the value with the number of fraction digits that the facet of the current node sets.
 */
public final class OLayout_FractionDigits implements OLayout
{
  @Override
  public String displayTypeOccurrence (Object occurrenceValue, OFormat format, ValueContextInternal vci, DisplayPolicyImpl policy)
  {
    if (occurrenceValue instanceof BigDecimal && vci != null)
    {
      SchemaFacetFractionDigits facet = vci.getNode().getFacetFractionDigits();
      // Rounds half up, so with 2 digits 1.005 becomes 1.01; a larger scale pads zeros, so 1.5
      // becomes 1.50.
      if (facet != null)
        occurrenceValue = ((BigDecimal) occurrenceValue).setScale(facet.getFractionDigits(), RoundingMode.HALF_UP);
    }
    return format.format (occurrenceValue, vci);
  }

  @Override
  public boolean isDisplayDependingOnCurrentNode()
  {
    return true;
  }
}
