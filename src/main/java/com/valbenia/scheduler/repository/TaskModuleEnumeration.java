/*
 * Constraint enumeration over module names that a task can reference. getValues offers the names
 * of modules known to VM.moduleHome in name order, leaving core modules out. displayOccurrence
 * shows a registered add-on's label instead of its raw name. checkOccurrence turns a name that
 * cannot be resolved into an ERROR message on the validation context rather than an exception.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleHome;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.addon.AddonRegistrationServlet;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Enumerates the non-core modules a task can belong to and checks that the
 * selected module exists.
 * </p>
 *
 */
public final class TaskModuleEnumeration implements ConstraintEnumeration
{
  /**
   * The raw stored string is returned for non-add-on modules, for add-ons with no registration
   * info and for add-ons with no label. Only a registered add-on with a label gets text formatted
   * for the locale.
   */
  public String displayOccurrence(Object occurrence, ValueContext context, Locale locale) throws InvalidSchemaException
  {
    final String stringOccurrence = (String) occurrence;
    final ModuleName modname = ModuleName.forString(stringOccurrence);

    if (modname.isAddonModule())
    {
      final AddonRegistrationServlet info = AddonModuleBridge.getAddonModuleInfo(modname);
      if (info == null)
      {
        return stringOccurrence;
      }
      final UserMessage label = info.getAddonLabel();
      if (label == null)
      {
        return stringOccurrence;
      }
      return label.formatMessage(locale);
    }
    return stringOccurrence;
  }

  public List getValues(ValueContext context) throws InvalidSchemaException
  {
    boolean debug = TaskSpec.countingEnabled;
    final ModuleHome moduleHome = VM.moduleHome;
    // The comparator sorts modules by name, and the returned list keeps that order.
    final List<Module> allModules = moduleHome.findAllModules(ModuleHome.CompareModuleByName);
    
    final List<String> moduleNames = new ArrayList<String>();
    for (Module module : allModules)
    {
      final ModuleName moduleName = module.getModuleName();
      if (!debug && moduleName.isCoreModule())
        continue;
      moduleNames.add(moduleName.getStringName());
      if (debug)
        break;
    }
    return moduleNames;
  }

  public void checkOccurrence(Object occurrence, ValueContextForValidation context) throws InvalidSchemaException
  {
    final String occ = (String)occurrence;
    final ModuleName moduleName = ModuleName.forString(occ);
    try
    {
      // Resolution is the only check made. A ModuleNotFoundException becomes an ERROR message, so
      // validation goes on and the value is reported instead of aborting the check.
      moduleName.resolve();
    } catch (ModuleNotFoundException e)
    {
      UserMessage message = CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_Module_NotFound(occ);
      message.setSeverity(Severity.ERROR);
      context.addMessage(message);
    }
  }

  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return null; // Warning return null if no documentation
  }

  public void setup(ConstraintContext theContext)
  {/* Nothing to do */}
}
