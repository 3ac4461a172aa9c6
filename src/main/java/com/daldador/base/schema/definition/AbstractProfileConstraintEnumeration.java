/*
 * Base enumeration constraint whose allowed values are profiles. Listing, localized display and
 * validation are all delegated to ProfilesConstraintsHelper, and subclasses supply only the
 * ProfileListContext that selects which profiles are listed.
 */
package com.daldador.base.schema.definition;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfilesConstraintsHelper;

import java.util.List;
import java.util.Locale;

public abstract class AbstractProfileConstraintEnumeration implements ConstraintEnumeration {
   /**
    * Consulted on each getValues call to choose the profile list.
    */
   protected abstract ProfileListContext getProfileListContext();

   /**
    * Left empty because the class keeps no state to initialize.
    */
   public void setup(ConstraintContext context) {
   }

   public List getValues(ValueContext context) throws InvalidSchemaException {
      return ProfilesConstraintsHelper.getProfileListForConstraintEnumeration(context, this.getProfileListContext());
   }

   public String displayOccurrence(Object profile, ValueContext context, Locale locale) throws InvalidSchemaException {
      return ProfilesConstraintsHelper.getLocalizedProfileForConstraintEnumeration(profile, context, locale);
   }

   /**
    * No user documentation is offered; null is returned.
    */
   public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
      return null;
   }

   public void checkOccurrence(Object profile, ValueContextForValidation context) throws InvalidSchemaException {
      ProfilesConstraintsHelper.checkOccurrence(profile, context);
   }
}
