/*
 * Constraint on a task specification's user name, where only the null case does any work. Any
 * non-null user name is accepted. A missing one is reported with the node's standard mandatory
 * message unless the parent specification is a system task.
 */
package com.valbenia.scheduler.repository;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public class TaskSpecUserConstraint
  implements Constraint, ConstraintOnNull
{
  public void setup(ConstraintContext context)
  {
  }

  /**
   * Non-null user names need no check here; their choices are limited by the profile enumeration
   * facet.
   */
  public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
  {
  }

  public void checkNull(ValueContextForValidation context) throws InvalidSchemaException
  {
    // the user name is mandatory unless the task is a system task
    TaskSpec taskSpec = (TaskSpec)context.getValue(Path.PARENT);
    // A missing parent specification adds no message.
    if ((taskSpec != null) && (!taskSpec.isSystemTask()))
    {
      context.addMessage(context.getNode().getMandatoryUserMessage());
    }
  }

  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return null;
  }
}
