/*
 * Schema builder whose only step is letting SchedulerSchemaDefinition define the scheduler type on
 * the given schema; SchedulerHomeSpec uses it for SCHEMA_NAME.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;

/**
 * The schema definition of the Scheduler schema.
 */
public final class SchedulerSchemaBuilder implements SchemaBuilder
{
  public void buildSchema(Schema pSchema, SchemaCompiler pCompiler)
  {
    SchedulerSchemaDefinition.osdDefineType(pSchema);
  }
}
