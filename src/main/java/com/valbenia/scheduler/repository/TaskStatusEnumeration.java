/*
 * Exposes task statuses as a schema enumeration. The choice list is TaskStatus.getValues.
 * Validating a value attaches that status's label as a message with the status's severity. Display
 * shows the localized label, or the raw value when the status has none.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class TaskStatusEnumeration
  implements ConstraintEnumeration
{
  public void setup(ConstraintContext context)
  {
  }

  public List getValues(ValueContext context) throws InvalidSchemaException
  {
    // Returns the shared list from TaskStatus, the same instance on every call.
    return TaskStatus.getValues();
  }

  public void checkOccurrence(Object occurrence, ValueContextForValidation context) throws InvalidSchemaException
  {
    // A null severity means the status needs no message, so validation adds nothing.
    Severity severity = TaskStatus.getSeverity(occurrence);
    if (severity == null)
    {
      return;
    }

    UserMessage message = TaskStatus.getLabel(occurrence);
    // A status with a severity but no label also adds no message.
    if (message == null)
    {
      return;
    }

    // Sets the severity on the message object returned by getLabel before adding it to the
    // context.
    message.setSeverity(severity);
    context.addMessage(message);
  }

  public String displayOccurrence(Object occurrence, ValueContext context, Locale locale) throws InvalidSchemaException
  {
    UserMessage message = TaskStatus.getLabel(occurrence);
    if (message == null)
    {
      // Without a label the raw value is shown, which assumes the occurrence is a String; any
      // other type throws ClassCastException.
      return (String)occurrence;
    }

    return message.formatMessage(locale);
  }

  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    // No user documentation is produced for this enumeration.
    return null;
  }
}
