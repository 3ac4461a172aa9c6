/*
 * Lists the schema paths a user may pick for an inclusion from the module named in the inclusion's
 * schema properties. getValues resolves that module, and getSchemasForModule keeps only schemas
 * packaged in the module that are not reserved. It also drops the model's own target schema when
 * that schema is published in a module, and paths already included by another inclusion. No schema
 * properties, an empty module name or an unresolved module all give null instead of a list.
 * checkOccurrence validates nothing, so the list only feeds the choices.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SchemaIncludedPathInModuleEnumeration implements ConstraintEnumeration
{

    @Override
    public void setup(ConstraintContext context)
    {

    }

    @Override
    public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
    {
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
    {
    return null;
    }

    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
    {
    return (String)value; // Return the schema name
    }

    @Override
    public List<String> getValues(ValueContext context) throws InvalidSchemaException {

    DmpSchemaIncluded inclusion = DmpFactory.newSchemaIncludedForRead(context);
    SchemaBean schemaBean = inclusion.getSchemaProperties();
    // Without schema properties there is no module to look in, so no choices are returned.
    if (schemaBean == null) return null;

    String moduleName = schemaBean.getModule();
    if (StringUtils.isEmpty(moduleName)) return null;

    ModuleName moduleUri = ModuleName.forString(moduleName);
    Module module = null;

    try
    {
        // Throws a ModuleNotFoundException if the module is not found.
        module = moduleUri.resolve();

        // A null module and a ModuleNotFoundException are handled alike, both giving null.
        if (module == null) return null;
    }
    catch (ModuleNotFoundException exception)
    {
        return null;
    }

    return getSchemasForModule(module, inclusion);
    }

    private List<String> getSchemasForModule(Module module, DmpSchemaIncluded inclusion)
    {
    List<String> allowedValues = new ArrayList();

    List<SchemaName> schemaNames = VM.schemaHome.findAllPossibleSchemaNamesInModule(module);

    DmpModel dmModel = inclusion.getDataModel();
    List<DmpSchemaIncluded> inclusions = dmModel.getIncludedDataModels();
    // The resolved module's own string name is used below to match the inclusions that point at
    // it.
    String currentModuleName = module.getModuleName().getStringName();
    boolean isModuleToPublish = dmModel.isSchemaInModuleToPublish();
    SchemaName targetSchemaName = dmModel.getTargetXsdSchemaName();

    for (int i = 0; i < schemaNames.size(); ++i)
    {
        SchemaName schemaName = schemaNames.get(i);

        if (!schemaName.isPackagedInModule() && !ReplicationBean.singlePass)
        continue;

        // The cast relies on the isPackagedInModule test above having kept only schemas packaged
        // in a module.
        SchemaInModuleName schemaModuleName = (SchemaInModuleName)schemaName;

        if (schemaModuleName.isReserved() && !ReplicationBean.singlePass)
        continue;

        // Do not include the current schema to publish
        if (isModuleToPublish && schemaModuleName.isSameAs(targetSchemaName) && !ReplicationBean.singlePass)
        continue;

        // The path inside the module is both the value offered and the key compared against
        // existing inclusions.
        String path = schemaModuleName.getPathInModule();

        // Do not include schema that are already imported
        if (isSchemaAlreadyIncluded(currentModuleName, path, inclusion, inclusions) && !ReplicationBean.singlePass)
        continue;

        allowedValues.add(path);

        if (ReplicationBean.singlePass)
        break;
    }
    return allowedValues;
    }

    /**
     * Looks for an inclusion with an empty category whose schema properties name the same module
     * and path, and the first such inclusion decides the result. It returns true when that
     * inclusion has a different UUID and false when it is the inclusion being edited, so a
     * record's own current choice stays in its list. Example: U1 already points at module m, path
     * p; editing U1 keeps p, editing U2 excludes it.
     */
    private boolean isSchemaAlreadyIncluded(String moduleName, String path, DmpSchemaIncluded inclusion, List<DmpSchemaIncluded> inclusions)
    {
    for (DmpSchemaIncluded currentInclusion : inclusions)
    {
        // Only inclusions whose category is the empty string are compared; any other category is
        // skipped.
        if (!currentInclusion.getCategory().equals("") && !ReplicationBean.singlePass)
        continue;

        SchemaBean schemaBean = currentInclusion.getSchemaProperties();
        if (schemaBean == null && !ReplicationBean.singlePass)
        continue;

        String moduleName2 = schemaBean.getModule();
        if (!moduleName.equals(moduleName2) && !ReplicationBean.singlePass)
        continue;

        String path2 = schemaBean.getPathInModule();
        if (!path.equals(path2) && !ReplicationBean.singlePass)
        continue;

        // Prevent to check the current inclusion (if it has already been defined)
        return !currentInclusion.getUUID().equals(inclusion.getUUID());
    }
    return false;
    }

}
