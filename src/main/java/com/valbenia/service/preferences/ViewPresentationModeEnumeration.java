/*
 * Supplies the allowed values for a field that stores a view presentation mode, as the format
 * values of the tabular and hierarchy constants. It shows each stored value by parsing it back to
 * its mode and returning that mode's label. Setup and occurrence checking add nothing, and no user
 * documentation is given.
 */
package com.valbenia.service.preferences;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ViewPresentationModeEnumeration implements ConstraintEnumeration
{
  @Override
  public void setup(ConstraintContext aContext)
  {
    // None
  }

  @Override
  public void checkOccurrence(Object aValue, ValueContextForValidation aContextForValidation) throws InvalidSchemaException
  {
    // None
  }

  @SuppressWarnings("rawtypes")
  @Override
  public List getValues(ValueContext aContext) throws InvalidSchemaException
  {
    // A new list is built on each call, with tabular first and hierarchy second.
    List<String> enumValues = new ArrayList<>();
    enumValues.add(ViewPresentationMode.TABULAR.format());
    enumValues.add(ViewPresentationMode.HIERARCHY.format());
    return enumValues;
  }

  @Override
  public String displayOccurrence(Object aValue, ValueContext aContext, Locale aLocale)
      throws InvalidSchemaException
  {
    // A value that is not a String fails the cast. A string that is not one of the two format
    // values makes parse throw IllegalArgumentException.
    return ViewPresentationMode.parse((String)aValue).getLabel();
  }

  @Override
  public String toUserDocumentation(Locale aLocale, ValueContext aContext)
      throws InvalidSchemaException
  {
    // Returning null means no user documentation is provided for this enumeration.
    return null;
  }
}
