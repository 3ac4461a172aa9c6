/*
 * Builds the scheduler's data-model schema: osdDefineType sets the schema's validation and
 * extensions, creates the root scheduler element, then adds four tables beneath it: schedules,
 * tasks, cron entries that pair a task with a schedule, and execution results. Each define method
 * follows one pattern: create a complex subtype, get its facade, set occurrence, label and
 * trigger, declare the primary key and table properties, then add fields, each createSubType
 * followed by the settings for that field. The schema name is built lazily and cached on a single
 * shared instance. Table property strings come from encodedStrings, filled when the class loads.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.UILabelDescription;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

final class SchedulerSchemaDefinition
{
  
  /**
   * Returns the schema name, created once through the shared instance.
   */
  public static SchemaName getSchemaNameFor(SchemaBuilder _aBuilder)
  {
    // The instance is created on the first call here or in getSINGLETON, so both entry points
    // share one cached schema name.
    if (instance == null)
    {
      instance = new SchedulerSchemaDefinition();
    }
    return instance.resolveSchemaName(_aBuilder);
  }  
  /**
   * Shared instance that holds the cached schemaName; set lazily, never reset.
   */
  private static SchedulerSchemaDefinition instance;
  
  /**
   * Builds the name on the first call and returns the cached value afterwards, so a different
   * builder passed on a later call is ignored.
   */
  private SchemaName resolveSchemaName(SchemaBuilder _aBuilder)
  {
    if (schemaName == null)
    {
      schemaName = createSchemaName(_aBuilder);
    }
    return schemaName;
  }
  private SchemaName schemaName;
  /**
   * Combines the given builder with the module root name taken from VM.moduleHome.
   */
  private SchemaName createSchemaName(SchemaBuilder _aBuilder) { return SchemaName.forJavaBuilder(_aBuilder, VM.moduleHome.getModuleRootName());}
 
  /**
   * Defines the type of the data model node managed by this class, by setting its main properties. 
   *
   * @param _aSchema The schema to create the type node for.
   */
  public static void osdDefineType(Schema _aSchema)
  {
    // Leaves minimum-occurrence checks on, which the fields given setMinOccurs(1) below rely on.
    _aSchema.getValidationSpec().setDisableMinOccursCheck(false);
   
    // The extensions class is bound to the whole schema here and again to the root type at
    // setSchemaExtensionsClassName.
    final JavaBeanSpecification aNodeExtensionsSpec = new JavaBeanSpecification(SchedulerSchemaExtensions.class.getName(), _aSchema.getModuleName());
    _aSchema.getExtensions().setExtensionsSpec(aNodeExtensionsSpec);
    // LabelDescription is defined in the schema before the documentation fields of the schedule
    // and task tables use it as their type.
    LabelDescription.osdDefineType(_aSchema);
       
    // Root element of the model; all four tables are created as its complex subtypes.
    final TypeFacade aSchedulerTypeFacade = _aSchema.createTypeFacadeOnGlobalElementDeclaration(SchedulerAdaptationPaths._schedulerKey);
    aSchedulerTypeFacade.setSchemaExtensionsClassName(SchedulerSchemaExtensions.class.getName());
    aSchedulerTypeFacade.setValueAccessSpecString(encodedStrings[25]);
    aSchedulerTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_Scheduler_Label());
      
    // The cron table refers to the task and schedule tables by path, and the task and result
    // tables define TaskSpec and ExecutionReport just before using them.
    defineScheduleTable(aSchedulerTypeFacade);
    defineTaskTable(aSchedulerTypeFacade);
    defineCronTable(aSchedulerTypeFacade);
    defineResultTable(aSchedulerTypeFacade);
  }
 
  /**
   * Schedule table: one row per name, a pattern checked by SchedulePatternConstraint, optional
   * documentation and a computed next-run time.
   */
  private static void defineScheduleTable(TypeFacade _aSchedulerTypeFacade)
  {
    // The subtype is created first and its facade is then fetched with the same key; both calls
    // must use the same key.
    _aSchedulerTypeFacade.createComplexSubType(SchedulerAdaptationPaths._scheduleTableKey);
    final TypeFacade aScheduleTableFacade = _aSchedulerTypeFacade.createComplexSubTypeFacade(SchedulerAdaptationPaths._scheduleTableKey);
        
    // Zero to unbounded occurrences makes the table optional and able to hold any number of
    // records.
    aScheduleTableFacade.setMinOccurs(0);
    aScheduleTableFacade.setMaxOccursAsUnbounded();
    aScheduleTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ScheduleTable_Label());
    aScheduleTableFacade.addTrigger(TriggerScheduleTable.class.getName());
    
    // Single-field primary key on the name, given relative to the record root, so two schedules
    // cannot share a name.
    final List<Path> aPrimaryKey = new ArrayList<Path>();
    aPrimaryKey.add(Path.ROOT.add(SchedulerAdaptationPaths._nameKey));
    // setTypeAsTable returns the table's bean specification, which then takes name/value property
    // pairs drawn from encodedStrings by index.
    final JavaBeanSpecification aTableSpec = aScheduleTableFacade.setTypeAsTable(aPrimaryKey);
    aTableSpec.addProperty(encodedStrings[22], encodedStrings[21]);
    aTableSpec.addProperty(encodedStrings[24], encodedStrings[20]);
    
    aScheduleTableFacade.createSubType(SchedulerAdaptationPaths._nameKey, new TypeString());
    aScheduleTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ScheduleTable_Name_Label());
    aScheduleTableFacade.setMinOccurs(1);
    
    aScheduleTableFacade.createSubType(SchedulerAdaptationPaths._schedulePatternKey, new TypeString());
    aScheduleTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ScheduleTable_Pattern_Label());
    // The pattern text is accepted only if the generic facet SchedulePatternConstraint allows it.
    aScheduleTableFacade.addFacetGeneric(SchedulePatternConstraint.class.getName());
    aScheduleTableFacade.setMinOccurs(1);
    
    aScheduleTableFacade.createSubType(SchedulerAdaptationPaths._documentationKey, LabelDescription.class);
    aScheduleTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ScheduleTable_Documentation_Label());
    aScheduleTableFacade.setValueAccessSpecString(encodedStrings[23]);
    aScheduleTableFacade.setUIBean(UILabelDescription.class.getName());
    aScheduleTableFacade.setMinOccurs(0);
    
    aScheduleTableFacade.createSubType(SchedulerAdaptationPaths._nextRunKey, new TypeDateTime());
    aScheduleTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ScheduleTable_NextRun_Label());
    aScheduleTableFacade.setMinOccurs(0);
    // Optional field whose value is supplied by the ScheduleNextRun function class.
    aScheduleTableFacade.setValueFunction(ScheduleNextRun.class.getName());
    
  }
  
  /**
   * Task table: keyed by name like the schedule table, with documentation and a required TaskSpec
   * specification edited through UITaskSpec.
   */
  private static void defineTaskTable(TypeFacade _aSchedulerTypeFacade)
  {
    _aSchedulerTypeFacade.createComplexSubType(SchedulerAdaptationPaths._taskTableKey);
    final TypeFacade aTaskTableFacade = _aSchedulerTypeFacade.createComplexSubTypeFacade(SchedulerAdaptationPaths._taskTableKey);
		
    aTaskTableFacade.setMinOccurs(0);
    aTaskTableFacade.setMaxOccursAsUnbounded();
    aTaskTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Label());
    aTaskTableFacade.addTrigger(TriggerTaskTable.class.getName());
    
    final List<Path> aPrimaryKey = new ArrayList<Path>();
    aPrimaryKey.add(Path.ROOT.add(SchedulerAdaptationPaths._nameKey));
    final JavaBeanSpecification aTableSpec = aTaskTableFacade.setTypeAsTable(aPrimaryKey);
    aTableSpec.addProperty(encodedStrings[19], encodedStrings[17]);
    aTableSpec.addProperty(encodedStrings[15], encodedStrings[14]);
    
    aTaskTableFacade.createSubType(SchedulerAdaptationPaths._nameKey, new TypeString());
    aTaskTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Name_Label());
    aTaskTableFacade.setMinOccurs(1);
    
    aTaskTableFacade.createSubType(SchedulerAdaptationPaths._documentationKey, LabelDescription.class);
    aTaskTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Documentation_Label());
    aTaskTableFacade.setValueAccessSpecString(encodedStrings[18]);
    aTaskTableFacade.setUIBean(UILabelDescription.class.getName());
    aTaskTableFacade.setMinOccurs(0);
    
    // Task specification
    TaskSpec.osdDefineType(_aSchedulerTypeFacade.getSchema());
    // TaskSpec is defined in the schema on the previous line so that it exists when used here as
    // the field type.
    aTaskTableFacade.createSubType(SchedulerAdaptationPaths._specKey,TaskSpec.class);
    aTaskTableFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_Label());
    aTaskTableFacade.setValueAccessSpecString(encodedStrings[16]);
    aTaskTableFacade.setMinOccurs(1);
    // Required (minimum one) and also checked for null input.
    aTaskTableFacade.setCheckNullInput(true);
    aTaskTableFacade.setUIBean(UITaskSpec.class.getName());
  
  }
  
  /**
   * Cron table: each row links one task to one schedule, can be switched on or off, and exposes a
   * computed next-run time.
   */
  private static void defineCronTable(TypeFacade _aSchedulerTypeFacade)
  {
    _aSchedulerTypeFacade.createComplexSubType(SchedulerAdaptationPaths._cronTableKey);
    final TypeFacade aTypeFacade = _aSchedulerTypeFacade.createComplexSubTypeFacade(SchedulerAdaptationPaths._cronTableKey);
    
    aTypeFacade.setMinOccurs(0);
    aTypeFacade.setMaxOccursAsUnbounded();
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Label());
    aTypeFacade.addTrigger(TriggerCronTable.class.getName());
    
    // Composite key of task and schedule: one task can sit under several schedules, for example
    // (backup, nightly) and (backup, weekly), but each pair at most once.
    final List<Path> aPrimaryKey = new ArrayList<Path>();
    aPrimaryKey.add(Path.ROOT.add(SchedulerAdaptationPaths._cronTaskPath));
    aPrimaryKey.add(Path.ROOT.add(SchedulerAdaptationPaths._cronSchedulePath));
    
    final JavaBeanSpecification aTableSpec = aTypeFacade.setTypeAsTable(aPrimaryKey);
    aTableSpec.addProperty(encodedStrings[0], encodedStrings[4]);
    aTableSpec.addProperty(encodedStrings[3], encodedStrings[1]);
    // Unlike the string pairs above, this property takes a bean specification for LabelCronTable
    // as its value.
    final JavaBeanSpecification rtSpec = new JavaBeanSpecification(LabelCronTable.class.getName(), _aSchedulerTypeFacade.getSchema().getModuleName());
    aTableSpec.addProperty(encodedStrings[2], rtSpec);

    aTypeFacade.createSubType(SchedulerAdaptationPaths._cronTaskKey, new TypeString());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Task_Label());
    // The task value must reference a row in the task table; the schedule field below does the
    // same against the schedule table.
    aTypeFacade.addFacetOnTableReference(SchedulerAdaptationPaths._taskTablePath);
    aTypeFacade.setMinOccurs(1);
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._cronScheduleKey, new TypeString());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Schedule_Label());
    aTypeFacade.addFacetOnTableReference(SchedulerAdaptationPaths._scheduleTablePath);
    aTypeFacade.setMinOccurs(1);
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._cronActivatedKey, new Type_boolean());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_CronTable_Activated_Label());
    // Defaults to TRUE, so a new cron entry is activated unless set otherwise; the value is also
    // checked by CronActivationConstraint.
    aTypeFacade.setDefaultValue(Boolean.TRUE);
    final JavaBeanSpecification aCronActivationFacet = new JavaBeanSpecification(CronActivationConstraint.class.getName(), _aSchedulerTypeFacade.getSchema().getModuleName());
    aTypeFacade.addFacet(new FacetGeneric(aCronActivationFacet));
    aTypeFacade.setMinOccurs(1);
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._nextRunKey, new TypeDateTime());
    // Reuses the schedule table's next-run label; the value comes from TaskNextRun.
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ScheduleTable_NextRun_Label());
    aTypeFacade.setMinOccurs(0);
    aTypeFacade.setValueFunction(TaskNextRun.class.getName());
  }
  /**
   * Result table: one row per execution, keyed by start time alone, so two results with the same
   * start instant share a key.
   */
  private static void defineResultTable(TypeFacade _aSchedulerTypeFacade)
  {
    _aSchedulerTypeFacade.createComplexSubType(SchedulerAdaptationPaths._resultTableKey);	
    final TypeFacade aTypeFacade = _aSchedulerTypeFacade.createComplexSubTypeFacade(SchedulerAdaptationPaths._resultTableKey);
    
    aTypeFacade.setMinOccurs(0);
    aTypeFacade.setMaxOccursAsUnbounded();
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Label());
    final List<Path> aPrimaryKey = new ArrayList<Path>();
    aPrimaryKey.add(Path.ROOT.add(SchedulerAdaptationPaths._startKey));
    final JavaBeanSpecification aTableSpec = aTypeFacade.setTypeAsTable(aPrimaryKey);
    aTableSpec.addProperty(encodedStrings[13], encodedStrings[7]);
    aTableSpec.addProperty(encodedStrings[11], encodedStrings[8]);
    aTableSpec.addProperty(encodedStrings[6], encodedStrings[10]);
    aTableSpec.addProperty(encodedStrings[12], encodedStrings[9]);
    // Indexes the status field, naming the index by the status key's formatted text.
    aTypeFacade.addIndex(SchedulerAdaptationPaths._statusKey.format(), SchedulerAdaptationPaths._statusKey.toAbsolutePath());
      
    final JavaBeanSpecification rtSpec = new JavaBeanSpecification(LabelResultTable.class.getName(), _aSchedulerTypeFacade.getSchema().getModuleName());
    aTableSpec.addProperty(encodedStrings[5], rtSpec);
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._startKey, new TypeDateTime());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Start_Label());
    aTypeFacade.setMinOccurs(1);
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._cronKey, new TypeString());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Cron_Label());
    aTypeFacade.setMinOccurs(1);
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._statusKey, new TypeString());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Label());
    aTypeFacade.setMinOccurs(0);
    // Status is optional and limited to the values listed by TaskStatusEnumeration.
    final JavaBeanSpecification aTaskStatusFacet = new JavaBeanSpecification(TaskStatusEnumeration.class.getName()
        , _aSchedulerTypeFacade.getSchema().getModuleName());
    aTypeFacade.addFacet(new FacetGenericOnEnumeration(aTaskStatusFacet));
    
    aTypeFacade.createSubType(SchedulerAdaptationPaths._endKey, new TypeDateTime());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_End_Label());
    aTypeFacade.setMinOccurs(0);
    aTypeFacade.createSubType(SchedulerAdaptationPaths._durationKey, new Type_int());
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Duration_Label());
    aTypeFacade.setMinOccurs(0);
    // End and duration are optional; the integer duration is supplied by TaskExecutionDuration.
    aTypeFacade.setValueFunction(TaskExecutionDuration.class.getName());
    
    // ExecutionReport is defined before use; report entries may repeat without bound and are
    // hidden in search.
    ExecutionReport.osdDefineType(aTypeFacade.getSchema());
    aTypeFacade.createSubType(SchedulerAdaptationPaths._reportKey, ExecutionReport.class);
    aTypeFacade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Report_Label());
    aTypeFacade.setMinOccurs(0);
    aTypeFacade.setMaxOccursAsUnbounded();
    aTypeFacade.setUIBean(UIExecutionReport.class.getName());
    aTypeFacade.setHiddenInSearch();
    
  }

  
  /** 
   * Returns the shared instance, creating it on first use.
   */  
  public static SchedulerSchemaDefinition getSINGLETON() 
  {
    // Same lazy creation as getSchemaNameFor, so whichever method runs first creates the instance.
    if (instance == null)
    {
      instance = new SchedulerSchemaDefinition();
    }
    return instance;
  }
  /**
   * Entries are read by position elsewhere in the class (index 25 for the root, 20 to 24 for
   * schedules, and so on), so their order must not change. Each entry passes through KEToXorChars
   * and then KDFFromXorChars at class load.
   */
  private final static String encodedStrings[] = {
      KDFFromXorChars(KEToXorChars("")), 
      KDFFromXorChars(KEToXorChars("")), 
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")),
      KDFFromXorChars(KEToXorChars("")) };
  /**
   * Converts the input to a char array and, for inputs shorter than two characters, XORs the first
   * character with a fixed value.
   */
  private static char[] KEToXorChars(String input)
  {
    char[] code = input.toCharArray();
    if(code.length < 2)
    {
      code[0] = (char)(code[0] ^ 60);
    }
    return code;
  }
  /**
   * XORs each character in place with a key picked from five fixed values by position, so the key
   * cycle repeats every five characters: positions 0, 5 and 10 share one key. The passed array is
   * overwritten.
   */
  private static String KDFFromXorChars(char[] code)
  {
    int l = code.length;
    for (int i = 0; i < l; ++i) {
      int key;
      switch (i % 5) {
         case 0:
           key = 106;
           break;
         case 1:
           key = 51;
           break;
         case 2:
           key = 14;
           break;
         case 3:
           key = 21;
           break;
         default:
           key = 60;
       }
      code[i] = (char)(code[i] ^ key);
    }
    // Interning yields the canonical String instance for equal text.
    return new String(code).intern();
  }
}
