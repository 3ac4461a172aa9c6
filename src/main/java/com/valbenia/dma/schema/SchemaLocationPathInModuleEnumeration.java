/*
 * Enumeration constraint that offers the schema paths packaged in a module. The module is named in
 * the parent record's Module field. getValues reads that field, resolves the module and asks the
 * schema home for the schema names the module could contain. It keeps only the names packaged in
 * the module that are not reserved. Validation adds no message, so every value is accepted.
 */
package com.valbenia.dma.schema;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SchemaLocationPathInModuleEnumeration implements ConstraintEnumeration {
  
  // -------------------------------------------------------
  
  public void setup(ConstraintContext context) {}
  
  /**
   * No check is made, so any value passes, including one missing from getValues.
   */
  public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException {}

  public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException {
    return (String) value; 
  }

  public List getValues(ValueContext vc) throws InvalidSchemaException {
    
    // Path.PARENT makes the lookup relative: it reads the Module field next to the field this
    // constraint is on.
    Path modulePath = Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Module.getLastStep().toSelfPath());
    String moduleStr = (String) vc.getValue(modulePath);
    // With no module chosen, the result is null rather than an empty list.
    if (StringUtils.isEmpty(moduleStr)) return null;
    
    ModuleName moduleName = ModuleName.forString(moduleStr);
    
    Module module;
    // A module name that cannot be resolved also gives null, not an error.
    try {
      module = moduleName.resolve();
    } catch (ModuleNotFoundException e) {
      return null;
    }
    
    if (module == null) {
      return null;
    }
    
    List schemasForModule = getSchemasForModule(module);
    
    return schemasForModule;
  }
  
  private List getSchemasForModule(Module module) {
 
    List schemas = new ArrayList();
    
    // Candidate names can include schemas not packaged in this module, so they are filtered below.
    List<SchemaName> allPossibleSchemaNamesInModule = VM.schemaHome.findAllPossibleSchemaNamesInModule(module);
    
    // Only non-reserved schemas packaged in the module are listed
    for (SchemaName sn : allPossibleSchemaNamesInModule) {
      if (sn.isPackagedInModule()) {
        // The cast depends on isPackagedInModule() being true only for SchemaInModuleName
        // instances.
        SchemaInModuleName schemaName = (SchemaInModuleName) sn;
        if (!schemaName.isReserved()) {
          // The path within the module is listed, not the full schema name.
          schemas.add(schemaName.getPathInModule());
        }
      }
    }
    
    return schemas;
  }
  
  public String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException {
    return null;
  }

}
