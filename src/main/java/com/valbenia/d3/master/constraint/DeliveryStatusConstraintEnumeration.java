/*
 * Enumeration for a delivery-status field. The offered values are DeliveryStatus keys, and each
 * stored key is shown as its localized label. No occurrence check is made and no other table is
 * read.
 */
package com.valbenia.d3.master.constraint;

import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class DeliveryStatusConstraintEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object occurrence, ValueContextForValidation aContext) throws InvalidSchemaException {
    // The constraint implementation does not do any checks
  }

  @Override
  public String displayOccurrence(Object object, ValueContext context, Locale locale) throws InvalidSchemaException {
    // The value is parsed back into a DeliveryStatus to get its label, so display relies on the
    // stored string being one of the keys from getValues.
    return DeliveryStatus.parse((String) object).getLabel(locale);
  }

  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException {
    return DeliveryStatus.getKeysEnumerationList();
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
