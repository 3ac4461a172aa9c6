/*
 * Enumeration for a delivery-mode field backed by DeliveryModeImpl, which supplies the allowed
 * strings, parses them for validation and gives their localized labels. A value that fails to
 * parse is reported as an error during validation but is displayed as stored.
 */
package com.valbenia.d3.master.constraint;

import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class DeliveryModeConstraintEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object occurrence, ValueContextForValidation aContext) throws InvalidSchemaException {
    try {
      DeliveryModeImpl.parse((String) occurrence);
    } catch (IllegalArgumentException ex) {
      aContext.addError(ex.getMessage());
    }
  }

  @Override
  public String displayOccurrence(Object object, ValueContext context, Locale locale) throws InvalidSchemaException {
    try {
      return DeliveryModeImpl.parse((String) object).getLabel(locale);
    } catch (IllegalArgumentException e) {
      return (String) object;
    }
  }

  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException {
    return DeliveryModeImpl.getValuesForEnumeration();
  }

  @Override
  public void setup(ConstraintContext context) {
    // Declares that this constraint depends on the node's own value.
    context.setDependencyToLocalNode();
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }
}
