/*
 * Enumeration for a slave-state field whose values and labels both come from D3SlaveStateImpl. The
 * stored strings are the list it returns. Each one is displayed by parsing it back and formatting
 * its label for the locale. Occurrences are not validated here.
 */
package com.valbenia.d3.master.constraint;

import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class D3SlaveStateConstraintEnumeration implements ConstraintEnumeration {
  
  @Override
  public String displayOccurrence(Object object, ValueContext context, Locale locale) throws InvalidSchemaException {
    // The value must be a string that D3SlaveStateImpl can parse, because no raw-value fallback is
    // tried here.
    return D3SlaveStateImpl.parse((String) object).getLabel().formatMessage(locale);
  }

  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException {
    return D3SlaveStateImpl.getEnumerationListInString();
  }

  @Override
  public void checkOccurrence(Object aOccurrence, ValueContextForValidation aContext) throws InvalidSchemaException {
    // The constraint implementation does not do any checks
  }

  @Override
  public void setup(ConstraintContext context) {
    // The constraint implementation does not depend on another table
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }
}
