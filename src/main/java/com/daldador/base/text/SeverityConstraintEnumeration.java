/*
 * SeverityConstraintEnumeration lets a schema field offer severities as a fixed enumeration.
 * getValues supplies the labels of ERROR, WARNING and INFO, but not FATAL. displayOccurrence turns
 * a stored value into a localized severity name. checkOccurrence accepts every value, and
 * toUserDocumentation contributes no documentation text.
 */
package com.daldador.base.text;

import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SeverityConstraintEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation validationContext)
      throws InvalidSchemaException {}

  @Override
  public void setup(ConstraintContext initializedContext) {
    initializedContext.setDependencyToLocalNode();
  }

  @Override
  public String toUserDocumentation(Locale aLocale, ValueContext currentValueContext)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public List getValues(ValueContext currentValueContext) throws InvalidSchemaException {
    final List res = new ArrayList();
    res.add(Severity.ERROR.getLabel());
    res.add(Severity.WARNING.getLabel());
    res.add(Severity.INFO.getLabel());
    return res;
  }

  @Override
  public String displayOccurrence(
      Object value, ValueContext vc, Locale aLocale) throws InvalidSchemaException {
    // Uses only the upper-cased first character as a flag, so the value must be a non-empty
    // String. For example, "warning" becomes "W" and maps to WARNING. A FATAL value falls through
    // to the last branch and is returned unchanged.
    Severity severity = Severity.parseFlag(((String) value).substring(0, 1).toUpperCase());
    if (severity.isError()) {
      return CoreMessages.get_Severity_Type_Error().formatMessage(aLocale);
    } else if (severity.isWarning()) {
      return CoreMessages.get_Severity_Type_Warning().formatMessage(aLocale);
    } else if (severity.isInfo()) {
      return CoreMessages.get_Severity_Type_Info().formatMessage(aLocale);
    } else {
      return (String) value;
    }
  }
}
