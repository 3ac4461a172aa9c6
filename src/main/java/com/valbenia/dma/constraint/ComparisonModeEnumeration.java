/*
 * Offers the default and ignored node comparison modes as their stored flags, and shows each flag
 * as the localized label of the mode it parses to. The list ignores the context, and
 * checkOccurrence accepts any value.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.comparison.NodeComparisonMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ComparisonModeEnumeration
  implements ConstraintEnumeration
{

  public void setup(final ConstraintContext context)
  {
    context.setDependencyToLocalNode();
  }

  public List getValues(final ValueContext aContext) throws InvalidSchemaException
  {
    final List result = new ArrayList();
    result.add(NodeComparisonMode.DEFAULT.getFlag());
    result.add(NodeComparisonMode.IGNORED.getFlag());
    return result;
  }

  public void checkOccurrence(final Object value, final ValueContextForValidation aContext) throws InvalidSchemaException
  {
  }

  public String displayOccurrence(final Object value, final ValueContext aContext, final Locale aLocale) throws InvalidSchemaException
  {
    String rawFacet = (String) value;
    // The flag is parsed back into its mode to format the label in the requested locale. Nothing
    // is caught here, so a failing parse propagates to the caller.
    NodeComparisonMode mode = NodeComparisonMode.parseString(rawFacet);
    return mode.getLabel().formatMessage(aLocale);
  }

  public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
  {
    return "";
  }

}
