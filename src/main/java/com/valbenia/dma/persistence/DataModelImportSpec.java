/*
 * Holds the settings for importing a data model from a source schema. The schema name and an
 * optional source path are fixed at construction, and two flags can be changed later.
 */
package com.valbenia.dma.persistence;

import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;

public final class DataModelImportSpec
{
  private final SchemaName sourceSchema;
  private final String srcPath;
  /**
   * By default the model configuration is imported and Java components are kept.
   */
  private boolean importModelConfiguration  = true;
  private boolean ignoreJavaComponents = false;

  public DataModelImportSpec(final SchemaName sourceSchema)
  {
    this(sourceSchema, null);
  }
  
  public DataModelImportSpec(final SchemaName sourceSchema, final String srcPath)
  {
    this.sourceSchema = sourceSchema;
    this.srcPath = srcPath;
  }

  public SchemaName getSourceSchema()
  {
    return sourceSchema;
  }

  public String getSrcPath()
  {
    return srcPath;
  }

  public boolean importModelConfiguration()
  {
    return importModelConfiguration;
  }

  public void setImportModelConfiguration(boolean importModelConfiguration)
  {
    this.importModelConfiguration = importModelConfiguration;
  }

  public boolean ignoreJavaComponents()
  {
    // When VM.isCloud() is true, Java components are always ignored, whatever the setter was
    // given.
    return ignoreJavaComponents || VM.isCloud();
  }

  public void setIgnoreJavaComponents(boolean ignoreJavaComponents)
  {
    this.ignoreJavaComponents = ignoreJavaComponents;
  }
}
