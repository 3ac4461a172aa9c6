/*
 * Key/value bean for a task parameter, with osdDefineType declaring a schema type for this class
 * whose key and value sub-types are strings that occur exactly once, each labelled by a localized
 * message. The no-argument constructor leaves both fields null for the setters.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.valbenia.i18n.CoreSchemasMessages;

public final class ScheduledTaskParameter {

  private String key;
  private String value;

  
  public ScheduledTaskParameter() {}
  public ScheduledTaskParameter(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public static void osdDefineType(Schema schema) {
      TypeFacade facade = schema.createTypeFacade(ScheduledTaskParameter.class);

      // Min and max occurrences of 1 make the key mandatory and single, and the value sub-type
      // below gets the same settings.
      facade.createSubType(SchedulerAdaptationPaths._parameterKeyKey, new TypeString());
      facade.setMinOccurs(1);
      facade.setMaxOccurs(1);
      facade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Key_Label());

      facade.createSubType(SchedulerAdaptationPaths._parameterValueKey, new TypeString());
      facade.setMinOccurs(1);
      facade.setMaxOccurs(1);
      facade.setLabel(CoreSchemasMessages.get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Value_Label());
  }

  public String getKey() { return key; } 
  public String getValue() { return value; }
  public void setKey(String newKey) { this.key = newKey; }
  public void setValue(String newValue) { this.value = newValue; }
}
