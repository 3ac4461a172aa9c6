/*
 * Offers the always, never and text-search-only hidden-in-search policies as their flag strings,
 * and shows each flag as its policy's localized label. The list is fixed, and checkOccurrence
 * accepts any value.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.view.HiddenInSearchPolicy;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HiddenInSearchPolicyEnumeration
  implements ConstraintEnumeration
{

  public void setup(final ConstraintContext context)
  {
    // Declares a dependency on the local node only, although the returned list never reads the
    // context.
    context.setDependencyToLocalNode();
  }
  
  public List getValues(final ValueContext aContext) throws InvalidSchemaException
  {
    final List result = new ArrayList();
    result.add(HiddenInSearchPolicy.ALWAYS.getFlagString());
    result.add(HiddenInSearchPolicy.NEVER.getFlagString());
    result.add(HiddenInSearchPolicy.TEXT_SEARCH_ONLY.getFlagString());
    return result;
  }

  public void checkOccurrence(final Object value, final ValueContextForValidation aContext) throws InvalidSchemaException
  {
  }

  public String displayOccurrence(final Object value, final ValueContext aContext, final Locale aLocale) throws InvalidSchemaException
  {
    String insensitiveFacet = (String) value;
    // If parsing the flag or formatting its label throws, the exception is dropped and the raw
    // value is returned instead.
    try {
      return HiddenInSearchPolicy.parseString(insensitiveFacet).getLabel().formatMessage(aLocale);
    } catch (Exception e) {
      // an unknown flag is displayed as is
    }
    return insensitiveFacet;
  }

  public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
  {
    return null;
  }

}
