/*
 * Enumeration for a severity-threshold field that offers error, warning and info as parsable
 * severity strings and shows each with its localized severity name. It also validates the stored
 * value: an unparseable value is an error, and a threshold of error or more severe is accepted but
 * draws a warning. Validation and display both parse through one helper that turns a parse failure
 * into null.
 */
package com.valbenia.d3.master.constraint;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SeverityThresholdConstraintEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object occurrence, ValueContextForValidation aContext) throws InvalidSchemaException {
    Severity severity = parseSeverity(occurrence);
    if (severity == null) {
      UserMessageRef userMsg = CoreMessages.get_D3_Constraint_Master_DeliveryBranch_SeverityThresold_Unknown(occurrence);
      userMsg.setSeverity(Severity.ERROR);
      aContext.addMessage(userMsg);
      return;
    }
    // Less severe thresholds pass silently: WARNING or INFO adds no message, while ERROR goes on
    // to the warning below.
    if (!severity.isEqualOrMoreSevereThan(Severity.ERROR))
      return;
    UserMessageRef userMsg = CoreMessages.get_D3_Constraint_Master_DeliveryBranch_SeverityThresold_Warning(severity.getLabel());
    userMsg.setSeverity(Severity.WARNING);
    aContext.addMessage(userMsg);
  }

  private Severity parseSeverity(Object occurrence) {
    Severity severity = null;
    try {
      severity = Severity.parseFlag((String) occurrence);
    } catch (IllegalArgumentException iae) {
      // 'severity' remains null
    }
    // Returns null for any value that parseFlag rejects with IllegalArgumentException, and callers
    // treat null as unknown.
    return severity;
  }

  @Override
  public String displayOccurrence(Object object, ValueContext context, Locale locale) throws InvalidSchemaException {
    Severity severity = parseSeverity(object);
    if (severity == null)
      return (String) object;
    if (severity.isError())
      return CoreMessages.get_Severity_Type_Error().formatMessage(locale);
    if (severity.isWarning())
      return CoreMessages.get_Severity_Type_Warning().formatMessage(locale);
    if (severity.isInfo())
      return CoreMessages.get_Severity_Type_Info().formatMessage(locale);
    // A parsed severity that is not error, warning or info is shown as its raw stored string.
    return (String) object;
  }

  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException {
    List<String> severities = new ArrayList<>();
    // Choices are offered in this order: error, warning, info.
    severities.add(Severity.ERROR.toParsableString());
    severities.add(Severity.WARNING.toParsableString());
    severities.add(Severity.INFO.toParsableString());
    return severities;
  }

  @Override
  public void setup(ConstraintContext context) {
    context.setDependencyToLocalNode();
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }

}
