/*
 * Base for rights enumerations that leave values and display to subclasses. It needs no setup,
 * offers no user documentation and adds no extra occurrence check.
 */
package com.daldador.base.schema.definition;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public abstract class AbstractRightConstraintEnumeration implements ConstraintEnumeration {
   public void setup(ConstraintContext context) {
   }

   public abstract List getValues(ValueContext context) throws InvalidSchemaException;

   public abstract String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException;

   public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
      return null;
   }

   /**
    * Empty, so every value passes this check.
    */
   public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException {
   }
}
