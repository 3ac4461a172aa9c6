/*
 * Validates the class name of a task specification. It loads the named class through the context
 * class loader, or through the specification's module loader when a module is set. It then
 * requires the class to be a ScheduledTask, configures an instance from the specification's
 * parameters and lets the task validate itself. Each failure is reported as a message on the
 * validation context.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.scheduler.ScheduledTask;
import com.valbenia.scheduler.ScheduledTaskConfigurationException;
import com.valbenia.scheduler.ScheduledTaskConfigurator;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class TaskSpecConstraint
  implements Constraint
{
  public void setup(ConstraintContext context)
  {
  }

  /**
   * The value is the class name being validated; the enclosing TaskSpec supplies the module and
   * the parameters.
   */
  public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
  {
    String className = (String)value;
    // Default loader, kept when the specification names no module.
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

    // Goes up two levels from the class name node and down the spec path to read the whole
    // TaskSpec; without one there is nothing to validate.
    TaskSpec taskSpec = (TaskSpec)context.getValue(Path.PARENT.add(Path.PARENT).add(SchedulerAdaptationPaths._specPath));
    if (taskSpec == null)
    {
      return;
    }

    String moduleName = taskSpec.getModule();
    if (!StringUtils.isEmpty(moduleName))
    {
      Module module = VM.moduleHome.findModuleOrNull(ModuleName.forString(moduleName));
      // An unknown module ends validation without adding a message here.
      if (module == null)
      {
        return;
      }

      // load the task class from the module it is declared in
      classLoader = module.getModuleClassLoader();
    }

    Class clazz = null;
    try
    {
      clazz = classLoader.loadClass(className);
    }
    catch (ClassNotFoundException e)
    {
      UserMessage message = CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotFound(className);

      message.setSeverity(Severity.ERROR);
      context.addMessage(message);
      return;
    }

    // Rejects a class that loads but is not ScheduledTask or a subtype of it.
    if (!ScheduledTask.class.isAssignableFrom(clazz))
    {
      UserMessage message = CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotAssignable(className);

      message.setSeverity(Severity.ERROR);
      context.addMessage(message);
      return;
    }

    // Builds the task with the same parameter entries getParameterSet produces. A configuration
    // error is reported as its own message, and task.validate is then skipped. On success the task
    // adds its own messages to the same context.
    ScheduledTaskConfigurator configurator = new ScheduledTaskConfigurator(clazz, taskSpec.getParameterSet());
    try
    {
      ScheduledTask task = configurator.getTaskConfigured();

      task.validate(context);
    }
    catch (ScheduledTaskConfigurationException e)
    {
      context.addMessage(e.getErrorMessage());
      return;
    }
  }

  /**
   * No user documentation is produced for this constraint.
   */
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return null;
  }
}
