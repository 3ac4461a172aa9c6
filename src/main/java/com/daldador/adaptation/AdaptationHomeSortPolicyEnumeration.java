/*
 * Presents the sort keys of AdaptationHomeSortPolicy as a schema value enumeration. getValues
 * hands out the policy's shared sortKeys list, and displayOccurrence turns one key into its label
 * for a locale. The check, setup and documentation hooks do no work here.
 */
package com.daldador.adaptation;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class AdaptationHomeSortPolicyEnumeration implements ConstraintEnumeration
{

  public String displayOccurrence(Object key, ValueContext context, Locale iLocale)
    throws InvalidSchemaException
  {
    // The key must be a String, since any other type fails the cast before parsing. The parsed
    // policy supplies the label that is formatted for the given locale.
    return AdaptationHomeSortPolicy.parse((String) key).getLabel().formatMessage(iLocale);
  }

  public List getValues(ValueContext context) throws InvalidSchemaException
  {
    return AdaptationHomeSortPolicy.sortKeys;
  }

  public void checkOccurrence(Object key, ValueContextForValidation context)
    throws InvalidSchemaException
  {
  }

  public void setup(ConstraintContext context)
  {
  }

  public String toUserDocumentation(Locale iLocale, ValueContext context)
    throws InvalidSchemaException
  {
    return null;
  }
}
