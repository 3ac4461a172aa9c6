/*
 * Defines the schema for a scheduled task's specification and holds its values: module, task class
 * name, parameter list and user name. osdDefineType declares the four fields in that order. It
 * attaches TaskSpecConstraint to the class name, and TaskSpecUserConstraint plus a profile
 * enumeration to the user name. At run time getParameterSet turns the parameter list into
 * key/value entries for task configuration. isSystemTask and isPreconfiguredTask look up a system
 * task by class name and module; getUserName uses the same lookup to hide the user of system
 * tasks.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.scheduler.ScheduledSystemTask;
import com.valbenia.scheduler._schedulerPackageBridge;
import com.valbenia.scheduler.quartz.JobDataMap;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskSpec
{
  public static boolean countingEnabled;
  private String module;
  private String className;
  /**
   * Raw list; getParameterSet casts each element to ScheduledTaskParameter, so any other element
   * type causes a ClassCastException there.
   */
  private List parameters;
  private String userName;

  public static void osdDefineType(Schema schema)
  {
    // Each createSubType call below becomes the target of the setters that follow it, so a setter
    // moved above the wrong createSubType would configure another field.
    TypeFacade root = schema.createTypeFacade(TaskSpec.class);

    // each setter below applies to the sub-type most recently created on the facade
    root.createSubType(SchedulerAdaptationPaths._moduleKey, new TypeString());

    // The module is optional and its choices come from TaskModuleEnumeration.
    root.setMinOccurs(0);

    root.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_Module_Label());

    JavaBeanSpecification beanSpec = new JavaBeanSpecification(TaskModuleEnumeration.class.getName(), schema.getModuleName());

    root.addFacet(new FacetGenericOnEnumeration(beanSpec));

    root.createSubType(SchedulerAdaptationPaths._classNameKey, new TypeString());

    // A minimum of one plus the null-input check makes the class name required; its content is
    // then checked by TaskSpecConstraint.
    root.setMinOccurs(1);
    root.setCheckNullInput(true);

    root.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_Label());

    beanSpec = new JavaBeanSpecification(TaskSpecConstraint.class.getName(), schema.getModuleName());

    root.addFacet(new FacetGeneric(beanSpec));

    // The parameter type is defined in the schema here, just before the next call refers to it by
    // class as the element type of the parameters list.
    ScheduledTaskParameter.osdDefineType(schema);

    root.createSubType(SchedulerAdaptationPaths._parametersKey, ScheduledTaskParameter.class);

    root.setMinOccurs(0);

    // Zero to any number of parameters are allowed, edited through the UITaskSpecParameters bean.
    root.setMaxOccursAsUnbounded();

    root.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Label());

    root.setUIBean(UITaskSpecParameters.class.getName());

    root.createSubType(SchedulerAdaptationPaths._userNameKey, new TypeString());

    // Optional at schema level; for tasks that are not system tasks,
    // TaskSpecUserConstraint.checkNull reports a missing user.
    root.setMinOccurs(0);
    root.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Label());

    root.setDescription(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Description());

    beanSpec = new JavaBeanSpecification(TaskProfileEnumeration.class.getName(), schema.getModuleName());

    root.addFacet(new FacetGenericOnEnumeration(beanSpec));

    beanSpec = new JavaBeanSpecification(TaskSpecUserConstraint.class.getName(), schema.getModuleName());

    root.addFacet(new FacetGeneric(beanSpec));
  }

  public String getModule()
  {
    return this.module;
  }
  public String getClassName() {
    return this.className;
  }
  public List getParameters() {
    return this.parameters;
  }
  /**
   * Returns null for a system task even when setUserName stored a value, so the stored name is
   * kept but hidden; each call repeats the system task lookup.
   */
  public String getUserName() {
    return isSystemTask() ? null : this.userName;
  }
  public void setModule(String module) {
    this.module = module;
  }
  public void setClassName(String className) {
    this.className = className;
  }
  public void setParameters(List parameters) {
    this.parameters = parameters;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Copies each parameter's key and value into a new JobDataMap and returns its entry set; when
   * the list is null, nothing is put into the map.
   */
  public Set getParameterSet() {
    JobDataMap parameterMap = new JobDataMap();

    if (getParameters() != null)
    {
      // Reads the field directly after the null check made through the getter; both refer to the
      // same list.
      Iterator it = this.parameters.iterator();
      while (it.hasNext())
      {
        ScheduledTaskParameter parameter = (ScheduledTaskParameter)it.next();

        parameterMap.put(parameter.getKey(), parameter.getValue());
      }
    }

    return parameterMap.entrySet();
  }

  /**
   * True only when the class name and module resolve to a system task and that task is not
   * configurable; a task that is not a system task is never preconfigured.
   */
  public boolean isPreconfiguredTask()
  {
    ScheduledSystemTask systemTask = ScheduledTaskUtils.getSystemTaskOrNull(getClassName(), getModule());
    if (systemTask == null)
    {
      return false;
    }

    return !_schedulerPackageBridge.isConfigurable(systemTask);
  }

  /**
   * True whenever ScheduledTaskUtils finds a system task for this class name and module, whatever
   * its configurability.
   */
  public boolean isSystemTask() {
    ScheduledSystemTask systemTask = ScheduledTaskUtils.getSystemTaskOrNull(getClassName(), getModule());
    if (systemTask == null)
    {
      return false;
    }

    return true;
  }
}
