/*
 * Public entry point for setting a localized label string on a type facade.
 */
package com.daldador.base.schema.definition;

import java.util.Locale;

public class AbstractTypeFacadeBridge {
   public static void setLabel(AbstractTypeFacade service, String label, Locale locale) {
      service.setLabelString(label, locale);
   }
}
