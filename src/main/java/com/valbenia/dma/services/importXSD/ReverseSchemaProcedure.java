/*
 * Rebuilds a data model's records from a resolved XML schema in a single procedure run. execute
 * first marks each global element declaration as global and keeps, as roots, those whose access
 * spec matches the first lookup string. It then deletes the model's existing inclusions, node
 * references, nodes, services, rules, bindings, AJAX components and replications, keeping built-in
 * simple types and built-in rules. After that it writes fresh records in a fixed order: module
 * properties, included schemas, schema properties, simple types, complex types in two passes,
 * roots, services, AJAX components, uniqueness constraints, bindings and replications. The visitor
 * writers receive this procedure and reach the model, the schema, the import spec and the mode
 * flags through its protected accessors. addUniquenessConstraints fills a map keyed by element,
 * and generateUniquenessConstraints reads it near the end to attach uniqueness beans to the owning
 * tables.
 */
package com.valbenia.dma.services.importXSD;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SchemaBean;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.binding.XmlJavaBinding;
import com.daldador.base.schema.binding.XsbJavaPathConstants;
import com.daldador.base.schema.binding.XsbRootSpec;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaDocumentationHolder;
import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaInheritanceHolder;
import com.daldador.base.schema.definition.SchemaModuleAwareName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaRelationalModeBean;
import com.daldador.base.schema.definition.SchemaRelationalModeHolder;
import com.daldador.base.schema.definition.SimpleTypeDefinition;
import com.daldador.base.schema.definition.TSchemaAjaxSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TServiceConfirmation;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsSchemaAutoIncrementSpec;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.BindingRootProperties;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.beans.FacetValidationPolicy;
import com.valbenia.dma.beans.SchemaInheritanceBean;
import com.valbenia.dma.beans.ServiceConfirmation;
import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.constraint.ReplicationBean;
import com.valbenia.dma.constraint.ReplicationTableBean;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DataModelImportSpec;
import com.valbenia.dma.persistence.DmpAjaxComponent;
import com.valbenia.dma.persistence.DmpBinding;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpReplication;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds the state of one import run: the target model and import spec are fixed at construction,
 * while the schema, the advanced-mode flag and the uniqueness map are filled during execute.
 */
final public class ReverseSchemaProcedure implements Procedure
{
    
    /**
     * Target model that every created, updated or deleted record belongs to; it is switched to
     * update mode at the start of execute.
     */
    private final DmpModel model;
    /**
     * Set by execute from the import spec's source schema, so it is null until execute runs, and
     * the helpers that read it must not be called earlier.
     */
    private Schema schema;
    /**
     * Maps a DmpElement to a List of UniquenessBean. It stays null until addUniquenessConstraints
     * is first called, and generateUniquenessConstraints returns at once when it is still null.
     */
    private Map uniquenessConstraints;
    /**
     * Supplies the source schema, the module source path and the switches for importing model
     * configuration and ignoring Java components.
     */
    private final DataModelImportSpec importSpec;
    /**
     * Computed once in execute from the session permissions; importReplications returns early when
     * it is true, and the writers can read it through isAdvancedModeDisabled.
     */
    private boolean isAdvancedModeDisabled;

    
    
    /**
     * Only stores the two arguments; the schema is not resolved here but in execute, against the
     * repository of the procedure context.
     */
    public ReverseSchemaProcedure(DmpModel argModel, DataModelImportSpec argImportSpec)
    {
        model = argModel;
        importSpec = argImportSpec;
    }
    
    /**
     * Runs the whole import. The order matters: records are deleted before new ones are written,
     * all complex types are written before their children, and uniqueness constraints are
     * generated only after the writers have had the chance to register them.
     */
    @Override
    public void execute(final ProcedureContext argProcedureContext) throws Exception
    {
        SessionImpl session=(SessionImpl)argProcedureContext.getSession();
        // Advanced mode counts as disabled when the global advanced-mode activation permission is
        // disabled, unless the VM runs in the internal serverless test mode, in which case the
        // flag is always false.
        isAdvancedModeDisabled=session.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled() && !VM.getMode().isServerless_TestInternal();
        
        // Grants all privileges and turns off history for this context so that the bulk deletes
        // and creates below are not recorded as history; validation is made synchronous on the
        // next line.
        argProcedureContext.setAllPrivileges(true);
        argProcedureContext.setHistoryActivation(false);
        ((ProcedureContextImpl) argProcedureContext).setSynchronousValidationMode();
        // The model must be in update mode before importModuleProperties and
        // importSchemaProperties call its setters and commitUpdates.
        model.mdpAdapter().switchToUpdate(argProcedureContext.getSession());
        
        // Resolves the source schema for minimal use against the repository of the context's
        // adaptation home; every later step reads this resolved schema.
        schema=importSpec.getSourceSchema().resolveForMinimalUse(argProcedureContext.getAdaptationHome().getRepository()); 
       
        // The roots are collected before the deletions and type writing, and getSchemaRoots also
        // marks every global element declaration as global as a side effect.
        List schemaRootElements=getSchemaRoots();

        
        
        // Clears the previous content of the model so that the import starts from an empty set of
        // nodes, services, rules, bindings, AJAX components and replications.
        prepareForImport(argProcedureContext, schemaRootElements);
        
        importModuleProperties(argProcedureContext);
        importIncludedSchemas(argProcedureContext);
        importSchemaProperties(argProcedureContext);
        importSimpleTypes(argProcedureContext);
        
        // First pass: each complex type that is neither a service nor an AJAX definition gets a
        // writer and writeType; the writers are kept so that the second pass can call
        // writeChildren only after every such type has been written.
        List writers = new ArrayList();
        Iterator iter=schema.getTypesIterator();
        while (iter.hasNext())
        {
            Type type = (Type) iter.next();
            // Service and AJAX definitions are skipped here because importServices and
            // importAJAXComponent turn them into their own records.
            if(type.isComplexType() && !(type.isServiceDefinition() || type.isAjaxDefinition()))
            {
                DMAComplexTypeDefinitionVisitorWriter writer=new DMAComplexTypeDefinitionVisitorWriter(argProcedureContext, type, this);
                writer.writeType();
                writers.add(writer);
            }
        }

        // Second pass over the same writers, in the same order as the types iterator returned
        // them.
        for (Iterator iterator = writers.iterator(); iterator.hasNext();)
        {
            DMAComplexTypeDefinitionVisitorWriter writer = (DMAComplexTypeDefinitionVisitorWriter)iterator.next();
            writer.writeChildren();
        }
        
        // Roots are imported after all complex types exist, and uniqueness constraints after both,
        // since the constraint paths are looked up against elements written in these steps.
        importRoots(argProcedureContext, schemaRootElements);
        importServices(argProcedureContext);
        importAJAXComponent(argProcedureContext);
        generateUniquenessConstraints(argProcedureContext);
        importBindings(argProcedureContext);
        importReplications(argProcedureContext);
        
        model.getAdaptation().getValidationReport();
    }
    

    /**
     * Creates one record structure per root. A reference root is handed to a
     * DMATypeReferenceVisitorWriter with a null container. Any other root gets a new root-category
     * type node and a top-level element pointing to that node, and its structure is then written
     * by reverseStructure.
     */
    private void importRoots(final ProcedureContext argProcedureContext, List argSchemaRootElements) throws OperationException
    {
        // With no roots there is nothing to write; the loop below would do the same, so this is
        // only a shortcut.
        if(argSchemaRootElements.isEmpty())
        {
            return;
        }
        
        for (Iterator iterator = argSchemaRootElements.iterator(); iterator.hasNext();)
        {
            Type rootType = (Type)iterator.next();
            
            if(rootType.isReference())
            {
                DMATypeReferenceVisitorWriter refTypeWriter = new DMATypeReferenceVisitorWriter(argProcedureContext, null, rootType, this);
                refTypeWriter.writeType();
            }
            else
            {
                DmpType newNode=DmpFactory.newTypeForCreate(model, argProcedureContext);
                newNode.setNodeCategory(CategoryTypeDefinition.CATEGORY_ROOT);
                newNode.createRecord(argProcedureContext);

                DmpElement newElement=DmpFactory.newElementForCreate(model, argProcedureContext);
                // A null container id makes the element a top-level element of the model; it is
                // linked to its type through the node's UUID, which exists only after createRecord
                // on the node.
                newElement.setContainerId(null);
                newElement.setNodeId(newNode.getUUID());
                String name = rootType.getElementName().format();
                newElement.setElementName(name);
                newElement.createRecord(argProcedureContext);

                // A complex-type writer is built for the root type and filled with the new node
                // and element inside reverseStructure.
                reverseStructure(newNode, newElement, argProcedureContext, new DMAComplexTypeVisitorWriter(argProcedureContext, null, rootType, this));
            }
        }
    }
    
    /**
     * Writes each simple type of the schema with its own writer in one pass. Unlike complex types,
     * there is no separate children pass.
     */
    private void importSimpleTypes(final ProcedureContext argProcedureContext)
    {
        Iterator iter=schema.getTypesIterator();
        while (iter.hasNext())
        {
            Type type = (Type) iter.next();
            // The check is an instanceof test on SimpleTypeDefinition, while complex types are
            // selected with isComplexType.
            if (type instanceof SimpleTypeDefinition)
            {
                DMASimpleTypeDefinitionVisitorWriter writer=new DMASimpleTypeDefinitionVisitorWriter(argProcedureContext, type, this);
                writer.writeType();
            }
        }
    }

    /**
     * Returns the global element declarations that will become roots. Every declaration is marked
     * global, including those that are filtered out, and only those whose value access spec string
     * equals the first lookup string are kept.
     */
    private List getSchemaRoots()
    {
        List result = new ArrayList();
        List roots = schema.getGlobalElementDeclarations();
        for (Iterator iterator = roots.iterator(); iterator.hasNext();)
        {
            Type rootType = (Type)iterator.next();
            rootType.setGlobalElement(true);
            if (lookupStrings[0].equals(rootType.getValueAccessSpecString()))
            {
                result.add(rootType);
            }
        }
        return result;
    }

    /**
     * Turns the registered uniqueness beans into beans on table entities. For each element and
     * bean, each field path is resolved and then made relative to the entity that owns the
     * constraint. A bean whose owning entity cannot be found is dropped, with a warning logged for
     * each field that was tried.
     */
    private void generateUniquenessConstraints(final ProcedureContext argProcedureContext) throws OperationException
    {
        if (uniquenessConstraints == null)
            return;
        
        // entitiesCache maps an element UUID to the entity that was chosen for it, so every bean
        // of the same element reuses the entity resolved for its first resolvable field.
        Set entries=uniquenessConstraints.keySet();
        Map entitiesCache = new HashMap();
        for (Iterator iterator = entries.iterator(); iterator.hasNext();)
        {
            DmpElement element = (DmpElement)iterator.next();
            List sets = (List)uniquenessConstraints.get(element);
            
            // A null key is possible because the map is a HashMap filled by
            // addUniquenessConstraints; such entries are skipped before any path is built.
            if(element==null)
            {
                continue;
            }
            String basePath=element.getPath();
            for (Iterator setIterator = sets.iterator(); setIterator.hasNext();)
            {
                UniquenessBean bean = (UniquenessBean)setIterator.next();
                List fields = bean.getField();
                DmpEntity basedonEntity=null;
                List values=new ArrayList();
                for (Iterator iterator2 = fields.iterator(); iterator2.hasNext();)
                {
                    String field = (String)iterator2.next();
                    // The selector and field are joined into one path. Only a relative result is
                    // prefixed with the element's path; for example, selector "./items" and field
                    // "code" under element "/root/cat" give "/root/cat/items/code".
                    Path selectorFieldPath=Path.parse(bean.getSelector()).add(field);
                    Path parsedUniquePath=selectorFieldPath;
                    
                    if(parsedUniquePath.isRelative())
                    {
                        parsedUniquePath=Path.parse(basePath).add(selectorFieldPath);
                    }
                    
                    DataModelElement dmpField = null;
                    String uniqueElementPath=parsedUniquePath.format();
                    // A path equal to the element's own path refers to the element itself, so no
                    // lookup is needed; any other path is looked up as an absolute path in the
                    // model.
                    if(uniqueElementPath.equals(basePath))
                    {
                        dmpField=element;
                    }
                    else
                        dmpField= model.lookupElementFromAbsolutePath(parsedUniquePath);
                    // An unresolvable field is logged and skipped, and the other fields of the
                    // same bean are still processed.
                    if(dmpField==null)
                    {
                        VM.log.kernelWarn(lookupStrings[2] + uniqueElementPath+ lookupStrings[5] + bean.getName() + lookupStrings[6] + schema.getSchemaName().getCanonicalUniqueName() + "");
                        continue;
                    }
                    // The owning entity is resolved only once per bean, from the first field that
                    // resolves; later fields reuse it.
                    if(basedonEntity==null)
                    {
                        if(!entitiesCache.containsKey(element.getUUID()))
                        {
                            // A table element owns its constraints itself. Otherwise the entity is
                            // the container table of the field path, and it is used only when that
                            // container is internal.
                            if(element.isTable())
                            {
                                basedonEntity=element;
                            }
                            else
                            {
                                DntEntity parent = DntHelper.getElementInModel(model, parsedUniquePath).getContainerTable();
                                if(parent!=null && (parent.isInternal()))
                                {
                                    basedonEntity=(DmpEntity)parent.getDataModelEntity();
                                }
                            }
                            // When no entity is found, the cache is left untouched and continue
                            // moves to the next field, so a later field of the same bean can still
                            // resolve an entity.
                            if(basedonEntity==null)
                            {
                                VM.log.kernelWarn(lookupStrings[3] + uniqueElementPath+ lookupStrings[4] + bean.getName() + lookupStrings[1] + schema.getSchemaName().getCanonicalUniqueName() + "");
                                continue;
                            }
                            entitiesCache.put(element.getUUID(), basedonEntity);
                        }
                        else
                        {
                            basedonEntity=(DmpEntity)entitiesCache.get(element.getUUID());
                        }
                    }
                    if(basedonEntity!=null)
                    {
                        // The field path is made relative by removing the first match of the
                        // entity's element path, which replaceFirst treats as a regular
                        // expression. For example, entity path "/root/table" and field
                        // "/root/table/code" give "/code".
                        String uniqueElementRelativePath = uniqueElementPath.replaceFirst (basedonEntity.toElement().getPath(), "");
                        values.add(uniqueElementRelativePath);
                    }
                }
                
                // A bean whose fields all failed to yield an entity is dropped, so nothing is
                // written for it.
                if(basedonEntity==null)
                    continue;
                // The new bean is appended to the entity's existing list rather than replacing it,
                // so beans registered for several elements that share one entity accumulate in
                // that entity.
                List xsUniqueList = basedonEntity.getXsUnique();
                if(xsUniqueList==null)
                    xsUniqueList=new ArrayList();
                basedonEntity.switchToUpdateMode(argProcedureContext.getSession());
                UniquenessBean newBean=UniquenessBean.createBean(values, bean.getName());
                newBean.setDefaultErrorMessage(bean.getDefaultErrorMessage());
                // The validation policy is copied through copyFacetValidation only when the source
                // bean has one; otherwise the new bean keeps its default.
                FacetValidationPolicy sourceValidation = bean.getValidation();
                if(sourceValidation!=null)
                    newBean.setValidation(sourceValidation.copyFacetValidation());
                xsUniqueList.add(newBean);
                basedonEntity.setXsUnique(xsUniqueList);
                // Each bean is committed separately, so an entity that receives several beans is
                // switched to update mode and committed once per bean.
                basedonEntity.commitUpdates(argProcedureContext);
            }
        }
        
        
    }

    /**
     * Creates one service record per service definition of the schema, skipping built-in FSM
     * services. Nothing is imported when Java components are ignored.
     */
    private void importServices(ProcedureContext argProcedureContext) throws OperationException
    {
        if(ignoreJavaComponents())
            return;
        List allServices = schema.getAllServices();
        for (Iterator omIterator = allServices.iterator(); omIterator.hasNext();)
        {
            TSchemaServiceSpecification serviceDefinition = (TSchemaServiceSpecification)omIterator.next();
            if(serviceDefinition.isBuiltInFSMService())
                continue;
            
            DmpService newService=DmpFactory.newServiceForCreate(model, argProcedureContext);
            newService.setName(serviceDefinition.getName());
            newService.setResourcePath(serviceDefinition.getResourcePath());
            
            // Plain activation paths are stored with the regular-expression flag set to false.
            String activatedForPaths = serviceDefinition.getActivatedForPaths();
            if(!StringUtils.isEmpty(activatedForPaths))
            {
                newService.setActivatedForRegexp(Boolean.FALSE);
                newService.setActivatedForPaths(activatedForPaths);                
            }

            // A non-empty raw regular expression is applied after the plain paths, so when both
            // are present it replaces them and sets the flag to true.
            String rawRegExp = serviceDefinition.getRawRegExp();
            if(!StringUtils.isEmpty(rawRegExp))
            {
                newService.setActivatedForRegexp(Boolean.TRUE);
                newService.setActivatedForPaths(rawRegExp);
            }
            
            // The display and order settings are copied only when the source defines them, so
            // undefined settings keep the values of a freshly created record.
            if(serviceDefinition.isDisplayInMenuDefined())
            {
                newService.setDisplayInMenu(serviceDefinition.isDisplayInMenu());
            }
            if(serviceDefinition.isOrderInMenuDefined())
            {
                newService.setOrder(serviceDefinition.getOrderInMenu());
            }

            importServiceConfirmation(serviceDefinition, newService);
            importServiceDocumentation(serviceDefinition, newService);
            JavaBeanSpecification servicePermissionsSpec = serviceDefinition.getServicePermissionsSpec();
            // The permission spec is turned into a business rule of the model, which may be
            // created if it does not exist, and the permission is set only when that rule carries
            // a non-null class.
            JBSJavaBeanSpec convertJavaBeanSpecToBusinessRule = model.getOrCreateBusinessRuleIfNeeded(servicePermissionsSpec, argProcedureContext);
            if(convertJavaBeanSpecToBusinessRule.getOsdClass()!=null)
            {
                newService.setPermission(convertJavaBeanSpecToBusinessRule);                
            }
            
            newService.createRecord(argProcedureContext);
        }
    }
    


    /**
     * Maps a service's confirmation to a ServiceConfirmation. A missing confirmation is stored as
     * null. A disabled confirmation, or one without a message, stores only the value, which is the
     * negation of the disabled flag. Otherwise the message is stored for every model locale where
     * its text is non-empty.
     */
    private void importServiceConfirmation(TSchemaServiceSpecification argServiceDefinition,DmpService argServiceRecord)
    {
        TServiceConfirmation confirmation = argServiceDefinition.getConfirmation();
        ServiceConfirmation serviceConfirmation = new ServiceConfirmation();
        if(confirmation==null)
        {
            argServiceRecord.setConfirmation(null);
            return;
        }
        boolean confirmationDisabled = confirmation.isConfirmationDisabled();
        UserMessage confirmationMessage = confirmation.getConfirmationMessage();
        // Example: disabled=true gives the value false with no message; disabled=false with a null
        // message gives the value true with no message.
        if(confirmationMessage==null || confirmationDisabled)
        {
            serviceConfirmation.setConfirmationValue(!confirmationDisabled);
            serviceConfirmation.setConfirmationMessage(null);
        }
        else
        {
            serviceConfirmation.setConfirmationValue(true);
            Label labelBean = new Label();
            boolean hasNonEmptyLables=false;
            // Locales come from the model's available locales, so text in a locale the model does
            // not offer is not copied.
            List locales = getModel().getAvailableLocales();
            for (Iterator iterator = locales.iterator(); iterator.hasNext();)
            {
                Locale locale = (Locale)iterator.next();
                String localizedConfirmationMessage = UserMessageBridge.getRawStringOrNull(confirmationMessage, locale);
                if(!StringUtils.isEmpty(localizedConfirmationMessage))
                {
                    hasNonEmptyLables=true;
                    labelBean.setLocalizedDocumentations(locale, localizedConfirmationMessage);                    
                }
            }
            // When every localized text is empty, the confirmation keeps the value true but gets
            // no message bean.
            if(hasNonEmptyLables)
            {
                ValidationMessageBean validationMessageBean = new ValidationMessageBean();
                validationMessageBean.setMessage(labelBean);
                if(labelBean.getLocalizedDocumentations().size()>0)
                {
                    validationMessageBean.setDefaultMessage(false);
                }
                else{
                    validationMessageBean.setDefaultMessage(true);
                }
                serviceConfirmation.setConfirmationMessage(validationMessageBean);
            }
        
        }
        argServiceRecord.setConfirmation(serviceConfirmation);
    }

    /**
     * Copies the label and description of the service's type definition into one LabelDescription,
     * taking each model locale in turn and passing raw strings that may be null.
     */
    private void importServiceDocumentation(TSchemaServiceSpecification argServiceDefinition,DmpService newService)
    {
        UserMessage descriptionFromSource = argServiceDefinition.getTypeDefinition().getDescription();
        UserMessage labelFromSource=argServiceDefinition.getTypeDefinition().getLabel();
        LabelDescription documentationToCreate=new LabelDescription();
        List locales = model.getAvailableLocales();
        for (Iterator iterator1 = locales.iterator(); iterator1.hasNext();)
        {
            Locale locale = (Locale) iterator1.next();
            String description = UserMessageBridge.getRawStringOrNull(descriptionFromSource,locale);
            String label = UserMessageBridge.getRawStringOrNull(labelFromSource,locale);
            documentationToCreate.setLocalizedDocumentations(locale, label,description);
        }
        newService.setDocumentation(documentationToCreate);
    }

    /**
     * Creates one AJAX component record per AJAX specification in the schema. Its component is the
     * business rule that the model returns for the specification's Java bean spec. Nothing is
     * imported when Java components are ignored.
     */
    private void importAJAXComponent(final ProcedureContext argProcedureContext) throws OperationException
    {
        if(ignoreJavaComponents())
            return;
        
        List ajaxComponents = schema.getAllAjaxComponents();
        for (Iterator componentsIterator = ajaxComponents.iterator(); componentsIterator.hasNext();)
        {
            TSchemaAjaxSpecification ajaxComponent = (TSchemaAjaxSpecification)componentsIterator.next();
            
            DmpAjaxComponent newAjaxComponent=DmpFactory.newAjaxComponentForCreate(model, argProcedureContext);
            String label = ajaxComponent.getName();
            JavaBeanSpecification declaringType = ajaxComponent.getSpec();
            JBSJavaBeanSpec convertJavaBeanSpecToBusinessRule = model.getOrCreateBusinessRuleIfNeeded(declaringType, argProcedureContext);
            newAjaxComponent.setName(label);
            writeAJAXComponentDocumentation(ajaxComponent,newAjaxComponent);
            newAjaxComponent.setComponent(convertJavaBeanSpecToBusinessRule);
            newAjaxComponent.createRecord(argProcedureContext);
        }
    }
    
    /**
     * Builds the documentation in the same way as importServiceDocumentation, but it obtains each
     * localized text through formatMessage on the source messages instead of getRawStringOrNull.
     */
    private void writeAJAXComponentDocumentation(TSchemaAjaxSpecification argAjaxComponent,DmpAjaxComponent newAjaxComponent)
    {
        UserMessage descriptionFromSource = argAjaxComponent.getTypeDefinition().getDescription();
        UserMessage labelFromSource=argAjaxComponent.getTypeDefinition().getLabel();
        LabelDescription documentationToCreate=new LabelDescription();
        List locales = model.getAvailableLocales();
        for (Iterator iterator1 = locales.iterator(); iterator1.hasNext();)
        {
            Locale locale = (Locale) iterator1.next();
            String description = descriptionFromSource.formatMessage(locale);
            String label = labelFromSource.formatMessage(locale);
            documentationToCreate.setLocalizedDocumentations(locale, label,description);
        }
        newAjaxComponent.setDocumentation(documentationToCreate);
    }

    /**
     * Copies the schema-level settings onto the model and commits them once at the end:
     * documentation, inheritance, relational mode, extensions and the auto-increment table check.
     */
    private void importSchemaProperties(ProcedureContext argProcedureContext) throws OperationException
    {
        SchemaDocumentationHolder schemaDoc = schema.getSchemaDocumentationHolder();
        // Documentation is cleared only when the schema has no documentation spec; when a spec
        // exists but Java components are ignored, the model's current documentation is left as it
        // is.
        if(schemaDoc.getDocumentationSpec()!=null)
        {
            if(!ignoreJavaComponents())
            {
                JavaBeanSpecification docSpec = schemaDoc.getDocumentationSpec();
                JBSJavaBeanSpec convertJavaBeanSpecToBusinessRule = model.getOrCreateBusinessRuleIfNeeded(docSpec, argProcedureContext);
                model.setDocumentation(convertJavaBeanSpecToBusinessRule);
            }
        }
        else
        {
            model.setDocumentation(null);
        }
        
        SchemaInheritanceHolder inheritanceHolder = schema.getInheritanceHolder();
        // Inheritance is written only when the schema defines it, and then as a flag that is true
        // when the data set inheritance mode is "all"; otherwise the model's setting is not
        // touched.
        if(inheritanceHolder.isInheritanceDefined())
        {
            SchemaInheritanceBean inheritanceMode = new SchemaInheritanceBean();
            inheritanceMode.setDataSetInheritance( inheritanceHolder.getDataSetInheritanceMode().isAll());
            model.setInheritance(inheritanceMode);
        }
        
        // The relational mode is touched only when model configuration is imported; in that case
        // it is either set from the spec's three parameters or cleared.
        if(importSpec.importModelConfiguration())
        {
            SchemaRelationalModeHolder relationalModeHolder = schema.getRelationalModeHolder();
            if(relationalModeHolder.isDeclaringRelationalMode())
            {
                JavaBeanSpecification relationalModeSpec = relationalModeHolder.getSpec();
                String dataSpace = relationalModeSpec.getParameterStringValueOrNull(lookupStrings[15]);
                String dataSet = relationalModeSpec.getParameterStringValueOrNull(lookupStrings[16]);
                String TablePrefix = relationalModeSpec.getParameterStringValueOrNull(lookupStrings[17]);
                
                SchemaRelationalModeBean relationalMode = new SchemaRelationalModeBean();
                relationalMode.setDataSpace(dataSpace);
                relationalMode.setDataSet(dataSet);
                relationalMode.setTablesPrefix(TablePrefix);
                
                model.setRelationalModeProperties(relationalMode);
            }
            else
            {
                model.setRelationalModeProperties(null);
            }
        }

        SchemaExtensionsHolder schemaExtensions = schema.getExtensions();
        // Extensions are set when the holder and its spec exist and are cleared otherwise, even
        // when Java components are ignored.
        if(schemaExtensions!=null && schemaExtensions.getExtensionsSpec()!=null)
        {
            JavaBeanSpecification extensionSpec = schemaExtensions.getExtensionsSpec();
            JBSJavaBeanSpec convertJavaBeanSpecToBusinessRule = model.getOrCreateBusinessRuleIfNeeded(extensionSpec, argProcedureContext);
            model.setExtension(convertJavaBeanSpecToBusinessRule);
        }
        else{
            model.setExtension(null);
        }
        
        XsSchemaAutoIncrementSpec autoIncrementSpec = schema.getAutoIncrementSpec();
        model.setDisableAutoIncrementTableCheck(autoIncrementSpec.isDisableMaxTableCheck());
        
        model.commitUpdates(argProcedureContext);
    }
    
    /**
     * Writes the module-related settings of the model when model configuration is imported. A
     * schema from a local file makes the model embedded and clears its module fields. Any other
     * schema gets its module name, path in module and class location from the import spec.
     */
    private void importModuleProperties(ProcedureContext argProcedureContext) throws OperationException
    {
        if(!importSpec.importModelConfiguration())
            return;
    
        
        // A local-file schema returns right after its own commit, so the module name and source
        // path below are never applied to it.
        if(importSpec.getSourceSchema().isLocalFile())
        {
            model.setModuleName(null);
            model.setPathInModule(null);
            model.setLocationForClass(null);
            model.setPublicationMode(DataModelCategory.EMBEDDED_MODE.getFlagString());
            model.commitUpdates(argProcedureContext);
            return;
        }
        
        
        model.setModuleName(importSpec.getSourceSchema().getModuleName());
        SchemaName schemaName = schema.getSchemaName();
        File srcFile = schemaName.getFileOrNull();
        // The path in module is set only when the schema name has a backing file and is
        // module-aware; otherwise the model keeps its previous path in module.
        if(srcFile!=null)
        {
            boolean isModuleAware = schemaName instanceof SchemaModuleAwareName;
            if(isModuleAware)
            {
                SchemaInModuleName schemaInModuleName=(SchemaInModuleName)schemaName;
                String pathInModule = schemaInModuleName.getPathInModule();
                model.setPathInModule(pathInModule);
            }
        }
        String pathToBnd = importSpec.getSrcPath();
        model.setLocationForClass(pathToBnd);
        model.commitUpdates(argProcedureContext);
    }

    /**
     * Creates an inclusion record for each included schema that is a publication or packaged in a
     * module, skipping reserved names.
     */
    private void importIncludedSchemas(ProcedureContext argProcedureContext) throws OperationException
    {
        List includedSchemas = schema.getIncludedSchemas();
        for (Iterator iterator = includedSchemas.iterator(); iterator.hasNext();)
        {
            Schema includedSchema = (Schema)iterator.next();
            SchemaName schemaName = includedSchema.getSchemaName();
            // Included schemas that are neither publications nor packaged in a module get no
            // record.
            if(!(schemaName.isPublication() || schemaName.isPackagedInModule()))
                continue;
            if(schemaName.isReserved())
                continue;
            
            DmpSchemaIncluded newInclusion=DmpFactory.newSchemaIncludedForCreate(model, argProcedureContext);
            SchemaBean schemaBean = SchemaBean.createSchemaBean(schemaName);
            newInclusion.setSchemaProperties(schemaBean);
            
            if(schemaName.isPublication())
            {

                newInclusion.setCategory(""); 
                schemaBean.setModule(null);

            }
            else
            {
                newInclusion.setCategory(""); 
            }
            newInclusion.createRecord(argProcedureContext);
            
        } 
    }

    /**
     * Creates or extends one binding record for each target of each XML-Java binding, keyed by
     * target directory and class name. Nothing is imported when Java components are ignored.
     */
    private void importBindings(ProcedureContext argProcedureContext) throws OperationException
    {
        if(ignoreJavaComponents())
            return;
        
        AdaptationTable bindingsTable = model.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema());
        List xmlJavaBindings = schema.getBindings().getBindings();
        for (Iterator iterator = xmlJavaBindings.iterator(); iterator.hasNext();)
        {
            XmlJavaBinding xmlJavaBinding = (XmlJavaBinding)iterator.next();
            
            String directoryPath = xmlJavaBinding.getTargetDirectory().getPath();
            // Every match of the pattern held by the eighth lookup string is removed from the
            // directory path before it is used as part of the key.
            directoryPath=directoryPath.replaceAll(lookupStrings[7], "");
            List targets = xmlJavaBinding.getJavaPathConstantsTargets();
            for (Iterator targetIterator = targets.iterator(); targetIterator.hasNext();)
            {
                XsbJavaPathConstants target = (XsbJavaPathConstants)targetIterator.next();
                
                String className = target.getTypeName();
                
                DmpBinding bindingToSave=null;
                // The key is the pair (directory, class name). Because prepareForImport deleted
                // the existing bindings, a match here can only come from a target written earlier
                // in this run with the same pair, and its root properties are then extended rather
                // than replaced.
                Adaptation record = bindingsTable.lookupAdaptationByPrimaryKey(bindingsTable.computePrimaryKey(new Object[] {directoryPath,className}));
                List rootBeans=null;
                if(record==null)
                {
                    bindingToSave=DmpFactory.newBindingForCreate(model, argProcedureContext);
                    bindingToSave.setTargetDirectory(directoryPath);
                    bindingToSave.setTypeName(className);
                }
                else
                {
                    bindingToSave=DmpFactory.newBindingForUpdate(record, argProcedureContext.getSession());
                    rootBeans=bindingToSave.getRootProperties();
                }
                // A newly created binding, or an existing one with no root list, starts from an
                // empty list.
                if(rootBeans==null)
                    rootBeans=new ArrayList();
                List bindingRoots = target.getRootSpecs();
                for (Iterator rootIterator = bindingRoots.iterator(); rootIterator.hasNext();)
                {
                    XsbRootSpec xmlRootSpec = (XsbRootSpec)rootIterator.next();
                    BindingRootProperties rootProperties=new BindingRootProperties();
                    rootProperties.setPrefix(xmlRootSpec.getPrefix());
                    rootProperties.setRelativeToRoot(xmlRootSpec.isRelativeToRoot());
                    rootProperties.setRoot(xmlRootSpec.getRootPath().format());
                    rootBeans.add(rootProperties);
                }
                bindingToSave.setRootProperties(rootBeans);
                // New bindings are created while matched ones are committed, so each key pair
                // produces one record.
                if(record==null)
                {
                    bindingToSave.createRecord(argProcedureContext);
                }
                else
                {
                    bindingToSave.commitUpdates(argProcedureContext);
                }
            }
        }
        
    }

    /**
     * Creates one replication record per replication spec, with its name, data space, data set,
     * refresh setting and tables read from spec parameters. Nothing is imported when advanced mode
     * is disabled.
     */
    private void importReplications(ProcedureContext argProcedureContext) throws OperationException
    {
        if(isAdvancedModeDisabled)
            return;

        
        for (Iterator iterator = schema.getReplicationHolder().getReplicationSpecs(); iterator.hasNext();)
        {
            // The record is created before the spec is read, and it is filled from string
            // parameters named by the lookup strings; missing parameters give null values.
            DmpReplication newReplication=DmpFactory.newReplicationForCreate(model, argProcedureContext);
            JavaBeanSpecification replication = (JavaBeanSpecification)iterator.next();
            String name = replication.getParameterStringValueOrNull(lookupStrings[10]);
            newReplication.setName(name);            
            ReplicationBean replicationProps = new ReplicationBean();
            replicationProps.setDataSpace(replication.getParameterStringValueOrNull(lookupStrings[11]));
            replicationProps.setDataSet(replication.getParameterStringValueOrNull(lookupStrings[14]));
            replicationProps.setRefresh(replication.getParameterStringValueOrNull(lookupStrings[12]));

            // Each nested table spec becomes a ReplicationTableBean with its table path and
            // database name.
            List tables = replication.getParameterJBSValues(lookupStrings[13]);
            List tableBeans = new ArrayList();
            for (Iterator tablesIter = tables.iterator(); tablesIter.hasNext();)
            {
                JavaBeanSpecification table = (JavaBeanSpecification)tablesIter.next();
                ReplicationTableBean tableBean = new ReplicationTableBean();
                tableBean.setTablePath( table.getParameterStringValueOrNull(lookupStrings[9]));
                tableBean.setNameInDatabase( table.getParameterStringValueOrNull(lookupStrings[8]));
                tableBeans.add(tableBean);
            }
            replicationProps.setTables(tableBeans);
            newReplication.setProperties(replicationProps);
            
            newReplication.createRecord(argProcedureContext);
        }
        
    }

    
    /**
     * Writes a root's structure through its writer, in this order: the writer is given the node,
     * the element and the current entity, then it writes the properties, the advanced facets and
     * properties, the children and the post-processing. The element is switched to update mode
     * before any writing and committed only after post-processing.
     */
    private void reverseStructure(final DmpType aNodeCreated, final DmpElement anElemCreated, final ProcedureContext argProcedureContext, DMAComplexTypeVisitorWriter writer) throws OperationException
    {
        argProcedureContext.setAllPrivileges(true);
        anElemCreated.mdpAdapter().switchToUpdate(argProcedureContext.getSession());
        
        writer.setType(aNodeCreated);
        writer.setElement(anElemCreated);
        writer.setCurrentEntity(anElemCreated);
        writer.writeProperties();
        writer.writeFacetsAndPropertiesAdvanced();
        writer.writeChildren();
        
        
        writer.doPostProcessing();
        
        anElemCreated.commitUpdates(argProcedureContext);
    }
    

    /**
     * Accessor used by the writers, which receive this procedure, to reach the target model.
     */
    protected DmpModel getModel()
    {
        return model;
    }

    /**
     * Returns the schema resolved in execute, or null before execute has run.
     */
    protected Schema getSchema()
    {
        return schema;
    }

    protected DataModelImportSpec getImportSpec()
    {
        return importSpec;
    }

    
    /**
     * Registers the uniqueness beans of one element for generateUniquenessConstraints. The map is
     * created on first use, and registering the same element again replaces its earlier list
     * instead of merging the two lists.
     */
    protected void addUniquenessConstraints(DmpElement argChildElement, List argUniquenessConstraints)
    {
        if(uniquenessConstraints==null)
        {
            uniquenessConstraints=new HashMap();
        }
            uniquenessConstraints.put(argChildElement, argUniquenessConstraints);
    }

    
    
   
    /**
     * Empties the model tables that the import rewrites, deleting every row of the inclusion, node
     * reference, service, binding, AJAX component and replication tables. In the node and rules
     * tables it keeps built-in simple types and built-in rules. Each request result is closed in a
     * finally block, so a failed delete does not leave the result open.
     */
    private void prepareForImport(final ProcedureContext argProcedureContext, List argSchemaRootElements) throws OperationException
    {
        
        RequestResult requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                argProcedureContext.doDelete(adaptation.getAdaptationName(), true);
            } 
        }
        finally{
            requestResult.close();
        }
        
        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_NodeRef.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                argProcedureContext.doDelete(adaptation.getAdaptationName(), true);
            } 
        }
        finally{
            requestResult.close();
        }
        
        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                DmpType dmpType= DmpFactory.newTypeForRead(adaptation);
                // Built-in simple types survive so that types written later can still refer to
                // them; every other node is deleted through its own adapter.
                if(dmpType.isSimple() && dmpType.isBuiltInType())
                    continue;
                dmpType.mdpAdapter().doDelete(argProcedureContext);
            } 
        }
        finally{
            requestResult.close();
        }
        
        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_Service.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                argProcedureContext.doDelete(adaptation.getAdaptationName(), true);
            } 
        }
        finally{
            requestResult.close();
        }
        
        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_Rules.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                DmpComponentLibrary bnr= DmpFactory.newBOAndRuleForRead(adaptation);
                // Built-in rules are kept in the same way as built-in simple types; every other
                // rule is deleted through its adapter.
                if(bnr.isBuiltInRule())
                    continue;
                bnr.mdpAdapter().doDelete(argProcedureContext);
            } 
        }
        finally{
            requestResult.close();
        }
        
        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                argProcedureContext.doDelete(adaptation.getAdaptationName(), true);
            } 
        }
        finally{
            requestResult.close();
        }

        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_AjaxComponents.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                argProcedureContext.doDelete(adaptation.getAdaptationName(), true);
            } 
        }
        finally{
            requestResult.close();
        }

        requestResult = model.mdpAdapter().getTable(MetaModel_All._Root_Replications.getPathInSchema()).createRequest().execute();
        try
        {
            for (Adaptation adaptation = requestResult.nextAdaptation();adaptation!= null;adaptation = requestResult.nextAdaptation())
            {
                argProcedureContext.doDelete(adaptation.getAdaptationName(), true);
            } 
        }
        finally{
            requestResult.close();
        }
        
    }

    /**
     * Reflects the import spec's switch; when it is true, services, AJAX components, bindings and
     * the documentation spec are not imported.
     */
    protected boolean ignoreJavaComponents()
    {
        return importSpec.ignoreJavaComponents();
    }

    /**
     * Exposes the flag computed in execute, so it is false until execute has run.
     */
    protected boolean isAdvancedModeDisabled()
    {
        return isAdvancedModeDisabled;
    }

    /**
     * Built once when the class is initialized; the indexes are fixed per use, for example 0 for
     * the root filter, 7 for the binding directory pattern and 8 to 17 for spec parameter names.
     */
    private static final String[] lookupStrings = decodeLookupStrings();

    /**
     * Fills all 18 entries, each by passing its input through toCharsForDecoding and then
     * decodeString.
     */
    private static String[] decodeLookupStrings()
    {
        String decodeString[] = new String[18];
        decodeString[0] = decodeString(toCharsForDecoding(""));
        decodeString[1] = decodeString(toCharsForDecoding(""));
        decodeString[2] = decodeString(toCharsForDecoding(""));
        decodeString[3] = decodeString(toCharsForDecoding(""));
        decodeString[4] = decodeString(toCharsForDecoding(""));
        decodeString[5] = decodeString(toCharsForDecoding(""));
        decodeString[6] = decodeString(toCharsForDecoding(""));
        decodeString[7] = decodeString(toCharsForDecoding(""));
        decodeString[8] = decodeString(toCharsForDecoding(""));
        decodeString[9] = decodeString(toCharsForDecoding(""));
        decodeString[10] = decodeString(toCharsForDecoding(""));
        decodeString[11] = decodeString(toCharsForDecoding(""));
        decodeString[12] = decodeString(toCharsForDecoding(""));
        decodeString[13] = decodeString(toCharsForDecoding(""));
        decodeString[14] = decodeString(toCharsForDecoding(""));
        decodeString[15] = decodeString(toCharsForDecoding(""));
        decodeString[16] = decodeString(toCharsForDecoding(""));
        decodeString[17] = decodeString(toCharsForDecoding(""));
        return decodeString;
    }

    /**
     * Returns the input's characters; a one-character input has that character XORed with 45
     * first, and longer inputs are returned unchanged.
     */
    private static char[] toCharsForDecoding(String s)
    {
        char ca[] = s.toCharArray();
        if(ca.length<2)
            ca[0] = (char)(ca[0] ^ 45);
        return ca;
    }

    // XORs each character with a five-character repeating key
    private static String decodeString(char ca[])
    {
        // The array is changed in place, with the key position chosen by the character index
        // modulo 5.
        for(int i = 0; i < ca.length; i++)
        {
            char c = ca[i];
            switch(i % 5)
            {
            // The default branch handles remainder 4, the only remainder from 0 to 4 without its
            // own case.
            default:
            {
                c = (char)(c ^ '-');
                break;
            }

            case 0:
            {
                c = (char)(c ^ 'm');
                break;
            }

            case 1:
            {
                c = (char)(c ^ '*');
                break;
            }

            case 2:
            {
                c = (char)(c ^ '{');
                break;
            }

            case 3:
            {
                c = (char)(c ^ 'k');
                break;
            }
            }
            ca[i] = c;
        }

        // The result is interned, so equal decoded strings share one instance.
        return (new String(ca)).intern();
    }

}
