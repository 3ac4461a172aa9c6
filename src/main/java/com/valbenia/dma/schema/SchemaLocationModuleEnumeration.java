/*
 * Enumeration constraint whose allowed values are the module names from
 * DMAHelper.getAllModuleNames(false). Validation accepts a value only if it is in that list and
 * otherwise adds a module-not-existing message. Each value is displayed as the string it already
 * is.
 */
package com.valbenia.dma.schema;

import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class SchemaLocationModuleEnumeration implements ConstraintEnumeration {

  // -------------------------------------------------------

  public void setup(ConstraintContext context) {}
  
  public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException {
    final List possibleValues = getValues(vc);
    // The module list is fetched again on every check, and contains() compares the value with each
    // name by equals.
    if(possibleValues.contains(value)) return;
    vc.addMessage(DMAErrorMessages.get_Dma_Schema_Module_NotExisting());
  }

  public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException {
    // The value must be a String; any other type makes this cast fail.
    return (String) value; 
  }

  public List getValues(ValueContext vc) throws InvalidSchemaException {
    return DMAHelper.getAllModuleNames(false);
  }

  public String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException {
    return null;
  }

}
