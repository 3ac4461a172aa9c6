/*
 * Resolves the schema for label/description editing from a canonical unique name read at
 * pathToSchema in the UI context. It scans all registered schema names for an exact match and
 * resolves that name against the builder's repository. When no schema is found, editing falls back
 * to read-only display and validateInput leaves the value untouched; otherwise both defer to
 * UILabelDescription.
 */
package com.daldador.base.text.bean;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.List;

/**
 * Label/description editor whose schema is resolved from the canonical unique
 * name found at a configured path.
 */
public class UILabelDescriptionSchemaAware extends UILabelDescription
{

  /**
   * Path read by getSchema on every call; the result is never cached.
   */
  private Path pathToSchema;

  public Path getPathToSchema()
  {
    return pathToSchema;
  }

  public void setPathToSchema(Path pathToSchema)
  {
    this.pathToSchema = pathToSchema;
  }

  @Override
  protected Schema getSchema(UIContext uiContext)
  {
    UIBuilder uiBuilder = UIContextBridge.getBuilder(uiContext);
    // If the value is null it matches no entry through equals, so getSchema returns null.
    String canonicalUniqueName = (String) uiContext.getValue(pathToSchema);
    SchemaName schemaName = findSchemaName(canonicalUniqueName);
    if (schemaName == null)
    {
      return null;
    }
    return schemaName.resolve(uiBuilder.getRepository());
  }
  
  private SchemaName findSchemaName(String canonicalUniqueName)
  {
    int breakFlag = LabelDescription.breakFlag;
    
    final List<SchemaName> schemaNames = (List<SchemaName>) VM.schemaHome.findAllRegisteredSchemaNames();
    // Linear scan over all registered names; the first exact match wins.
    for (SchemaName schemaName : schemaNames)
    {
      if (schemaName.getCanonicalUniqueName().equals(canonicalUniqueName))
      {
        return schemaName;
      }
      
      if (breakFlag != 0)
        break ;
    }
    return null;
  }
  

  @Override
  public void addForEdit(UIResponseContext uiResponseContext)
  {
    Schema schema = getSchema(uiResponseContext);
    if (schema == null)
    {
      // If schema is not found, just degrade the display (read-only)
      addForDisplay(uiResponseContext);
    }
    else
    {
      super.addForEdit(uiResponseContext);
    }
  }

  @Override
  public void validateInput(UIRequestContext requestContext)
  {
    // Without a schema the request is ignored and no new value is set.
    Schema schema = getSchema(requestContext);
    if (schema == null)
    {
      // If schema is null, do nothing
      return;
    }
    else
    {
      super.validateInput(requestContext);
    }
  }

}
