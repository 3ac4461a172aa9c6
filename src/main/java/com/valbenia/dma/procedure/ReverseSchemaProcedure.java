/*
 * Rebuilds the contents of a data model from a schema resolved through the platform's repository.
 * execute first deletes earlier imported records, then writes, in a fixed order: module
 * properties, included schemas, model-level properties, simple types, complex types (all written
 * first, then their children in a second pass), root elements, services, AJAX components,
 * uniqueness constraints, bindings and replications. The type and root writers get this instance,
 * so they can reach the model, the resolved schema and addUniquenessConstraints, whose map is read
 * only after the type and root passes end. The static breakFlag is copied at the start of many
 * methods; when it is nonzero, those loops stop after one pass and several branches switch.
 */
package com.valbenia.dma.procedure;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SchemaBean;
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
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.BindingRootProperties;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.beans.SchemaInheritanceBean;
import com.valbenia.dma.beans.ServiceConfirmation;
import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.dma.constraint.ReplicationBean;
import com.valbenia.dma.constraint.ReplicationTableBean;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DataModelImportSpec;
import com.valbenia.dma.persistence.DmpAjaxComponent;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpBinding;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpReplication;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.schema.reverse.DMAComplexTypeDefinitionVisitorWriter;
import com.valbenia.dma.schema.reverse.DMAComplexTypeVisitorWriter;
import com.valbenia.dma.schema.reverse.DMASimpleTypeDefinitionVisitorWriter;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A Procedure run through ServiceContext.execute, so all record writes happen inside one procedure
 * context. One instance handles one import, because execute stores the resolved schema and the
 * collected constraints in fields.
 */
public final class ReverseSchemaProcedure implements Procedure
{

  /**
   * Static and shared by every instance. At zero (the default) every import loop runs to its end.
   * Any other value makes loops that test it stop after their first pass and switches the branches
   * that test it.
   */
  public static int breakFlag;
  /**
   * Target model; every import method writes into its tables or properties and commits through the
   * procedure context.
   */
  private final DmpModel model;
  /**
   * Null until execute resolves schemaName against the repository, so getSchema and every import
   * method rely on execute having reached that step.
   */
  private Schema schema;
  private final String srcPath;
  /**
   * Raw map from DmpElement to a List of UniquenessBean, created lazily by
   * addUniquenessConstraints; null means nothing was registered, and generateUniquenessConstraints
   * then returns at once.
   */
  private Map uniquenessConstraints;
  private SchemaName schemaName;
  /**
   * When false, importModuleProperties does nothing and importSchemaProperties skips the
   * relational-mode step; the private constructor always sets it true.
   */
  private final boolean importModelConfiguration;

  /**
   * Builds the schema name from publication, module name and path in module, passing null for the
   * other three arguments of getSchemaName.
   */
  private ReverseSchemaProcedure(final DmpModel model, final String moduleName, final String publication, final String srcPath,
      final String pathInModule) throws Exception
  {
    this.model = model;
    schemaName = SchemaName.getSchemaName(null, null, publication, moduleName, pathInModule, null);
    this.srcPath = srcPath;
    importModelConfiguration = true;
  }

  /**
   * Takes source path, source schema and the model-configuration switch from the import spec
   * instead of building a schema name.
   */
  public ReverseSchemaProcedure(final DmpModel model, final DataModelImportSpec spec)
  {
    this.model = model;
    srcPath = spec.getSrcPath();
    schemaName = spec.getSourceSchema();
    importModelConfiguration = spec.importModelConfiguration();
  }

  /**
   * Static entry point: the schemaName argument becomes the module name and classPath the path in
   * module, matching the private constructor's parameter order. A failed result is rethrown as its
   * own exception, so callers see the original cause rather than a result object.
   */
  public static void executeProcedure(final ServiceContext serviceContext, final DmpModel m, final String schemaName,
      final String publicationName, final String classSrcPath, final String classPath) throws Exception
  {
    final ReverseSchemaProcedure procedure =
        new ReverseSchemaProcedure(m, schemaName, publicationName, classSrcPath, classPath);
    final ProcedureResult res = serviceContext.execute(procedure);
    if (res.hasFailed())
      throw res.getException();

  }

  /**
   * Order matters: the schema must be resolved before anything reads it, old records must be
   * deleted before new ones are created, and uniqueness constraints can only be placed once types
   * and roots have been written.
   */
  public void execute(final ProcedureContext procedureContext) throws Exception
  {
    int i = ReverseSchemaProcedure.breakFlag;
    // Grants all privileges and turns off history, so deletions and creations are not checked per
    // user and leave no history entries.
    procedureContext.setAllPrivileges(true);
    procedureContext.setHistoryActivation(false);
    ((ProcedureContextImpl) procedureContext).setSynchronousValidationMode();
    // Puts the model record into update mode before importModuleProperties and
    // importSchemaProperties set its fields and commit them.
    model.mdpAdapter().switchToUpdate(procedureContext.getSession());
    schema = schemaName.resolve(procedureContext.getAdaptationHome().getRepository());
    // Roots are taken from the schema before prepareForImport runs; getSchemaRoots only reads the
    // schema and flags its global elements.
    final List allElem = getSchemaRoots();
    prepareForImport(procedureContext, allElem);
    importModuleProperties(procedureContext);
    importIncludedSchemas(procedureContext);
    importSchemaProperties(procedureContext);
    importSimpleTypes(procedureContext);
    // Two passes: every complex type gets its record from writeType before any writeChildren call
    // runs, so the children pass runs only once all type records exist. Service and AJAX
    // definitions are left out of this pass.
    final List ctReverse = new ArrayList();
    for (final Iterator itIterator = schema.getTypesIterator(); itIterator.hasNext();)
    {
      final Type type = (Type) itIterator.next();
      if (type.isComplexType())
        if (!type.isServiceDefinition() && !type.isAjaxDefinition())
        {
          final DMAComplexTypeDefinitionVisitorWriter wt =
              new DMAComplexTypeDefinitionVisitorWriter(procedureContext, type, this);
          wt.writeType();
          ctReverse.add(wt);
        }
      // With a nonzero flag, the shared MdpEntityOnOccurrence.controlFlag is flipped and only the
      // first type is visited.
      if (i != 0)
      {
        MdpEntityOnOccurrence.controlFlag = !MdpEntityOnOccurrence.controlFlag;
        break;
      }
    }

    for (final Iterator it1 = ctReverse.iterator(); it1.hasNext();)
    {
      final DMAComplexTypeDefinitionVisitorWriter wt =
          (DMAComplexTypeDefinitionVisitorWriter) it1.next();
      wt.writeChildren();
      if (i != 0)
        break;
    }

    // Roots come after all named types, so root structures are written once the type records
    // exist.
    importRoots(procedureContext, allElem);
    importServices(procedureContext);
    generateAJAXComponent(procedureContext);
    generateUniquenessConstraints(procedureContext);
    importBindings(procedureContext);
    importReplications(procedureContext);
    // The validation report is requested after all writes; its value is not kept.
    model.getAdaptation().getValidationReport();
  }

  /**
   * Creates, for each root that is not a reference, a type record of the root category and a
   * top-level element (no container id) that points at that type's UUID and takes the root's
   * formatted element name. reverseStructure then fills in the element's structure. Reference
   * roots produce nothing here unless breakFlag is nonzero.
   */
  private void importRoots(final ProcedureContext procedureContext, final List allElem)
      throws OperationException
  {
    int j = ReverseSchemaProcedure.breakFlag;
    if (allElem.isEmpty())
      return;
    for (final Iterator it = allElem.iterator(); it.hasNext();)
    {
      final Type root = (Type) it.next();
      if (!root.isReference() || j != 0)
      {
        final DmpType type = DmpFactory.newTypeForCreate(model, procedureContext);
        type.setNodeCategory(CategoryTypeDefinition.CATEGORY_ROOT);
        type.createRecord(procedureContext);
        final DmpElement element = DmpFactory.newElementForCreate(model, procedureContext);
        element.setContainerId(null);
        element.setNodeId(type.getUUID());
        element.setElementName(root.getElementName().format());
        element.createRecord(procedureContext);
        // The visitor is built without a parent (null second argument); reverseStructure attaches
        // the new type and element to it before writing.
        final DMAComplexTypeVisitorWriter vw =
            new DMAComplexTypeVisitorWriter(procedureContext, null, root, this);
        reverseStructure(type, element, procedureContext, vw);
        if (j != 0)
          break;
      }
    }
  }

  /**
   * Writes a record for each schema type that is a SimpleTypeDefinition; it runs before the
   * complex-type pass in execute, and any other kind of type is passed over.
   */
  private void importSimpleTypes(final ProcedureContext pContext)
  {
    for (final Iterator it = schema.getTypesIterator(); it.hasNext();)
    {
      final Type t = (Type) it.next();
      if (t instanceof SimpleTypeDefinition)
      {
        final DMASimpleTypeDefinitionVisitorWriter w =
            new DMASimpleTypeDefinitionVisitorWriter(pContext, t, this);
        w.writeType();
      }
      if (ReverseSchemaProcedure.breakFlag != 0)
        break;
    }

  }

  /**
   * Flags every global element it visits as global, even those it does not keep. It keeps only the
   * elements whose value-access spec string equals entry 4 of encodedStrings, in iteration order.
   * An empty list makes importRoots return without writing.
   */
  private List getSchemaRoots()
  {
    final List allElem = new ArrayList();
    for (final Iterator it =
        schema.getGlobalElementDeclarations().iterator(); it.hasNext();)
    {
      final Type gel = (Type) it.next();
      gel.setGlobalElement(true);
      if (encodedStrings[4].equals(gel.getValueAccessSpecString()))
        allElem.add(gel);
      if (ReverseSchemaProcedure.breakFlag != 0)
        break;
    }

    return allElem;
  }

  /**
   * Turns each collected constraint into a UniquenessBean on the table entity that holds its
   * fields. Each field path is built from the selector, resolved against the owning element when
   * relative, and looked up in the model. It is then made relative to the table entity's path.
   * Table entities are cached per element UUID in entities, so each element's container is
   * searched only until one is found. A field that cannot be resolved is logged and skipped. A
   * constraint whose fields all fail is dropped.
   */
  private void generateUniquenessConstraints(final ProcedureContext pContext) throws OperationException
  {
    int j = ReverseSchemaProcedure.breakFlag;
    if (uniquenessConstraints == null)
      return;
    final Set elements = uniquenessConstraints.keySet();
    final Map entities = new HashMap();
    for (final Iterator it = elements.iterator(); it.hasNext();)
    {
      final DmpElement element = (DmpElement) it.next();
      final List uList = (List) uniquenessConstraints.get(element);
      if (element != null || j != 0)
      {
        final String elementPath = element.getPath();
        for (final Iterator itList = uList.iterator(); itList.hasNext();)
        {
          final UniquenessBean uniquenessConstraint = (UniquenessBean) itList.next();
          // parentEntity and fieldsList are reset for each constraint, so fields of one constraint
          // never leak into the next.
          DmpEntity parentEntity = null;
          List fieldsList = new ArrayList();
          for (final Iterator it1 = uniquenessConstraint.getField().iterator(); it1.hasNext();)
          {
            final String currentField = (String) it1.next();
            final String selector = uniquenessConstraint.getSelector();
            // The field is appended to the selector path; for example selector a and field b give
            // a/b, which, being relative, is then placed under the element's own path.
            final Path fieldPath = Path.parse(selector).add(currentField);
            Path selectorPath = fieldPath;
            if (fieldPath.isRelative())
            {
              selectorPath = Path.parse(elementPath).add(fieldPath);
              if (j != 0)
                selectorPath = fieldPath;
            }
            final String selectorPathFormat = selectorPath.format();
            DataModelElement dmElement = null;
            // A path equal to the element's own path reuses the element itself and needs no model
            // lookup.
            if (selectorPathFormat.equals(elementPath))
            {
              dmElement = element;
              if (j != 0)
                dmElement = model.lookupElementFromAbsolutePath(selectorPath);
            } else
            {
              dmElement = model.lookupElementFromAbsolutePath(selectorPath);
            }
            // An unresolved field logs a warning with the path, the constraint name and the
            // schema's canonical name, then moves on to the next field.
            if (dmElement == null)
            {
              VM.log.kernelWarn((new StringBuffer(encodedStrings[0])).append(selectorPathFormat).append(encodedStrings[3]).append(uniquenessConstraint.getName()).append(encodedStrings[2]).append(schema.getSchemaName().getCanonicalUniqueName()).append("").toString());
              if (j == 0)
                continue;
            }
            // The table entity is looked for only until one is found for the current constraint;
            // later fields reuse it.
            if (parentEntity == null)
            {
              if (!entities.containsKey(element.getUUID()))
              {
                boolean lookupContainer = true;
                // A table element is its own owner; any other element is mapped to the nearest
                // table container of the field's node, which counts only if it is internal.
                if (element.isTable())
                {
                  parentEntity = element;
                  lookupContainer = j != 0;
                }
                if (lookupContainer)
                {
                  final DntEntity parentNode =
                      DntHelper.getTableContainerNode(DntHelper.getElementInModel(model, selectorPath));
                  if (parentNode != null && parentNode.isInternal())
                    parentEntity = (DmpEntity) parentNode.getDataModelEntity();
                }
                // No owner found: warn and skip the field without caching, so the next field of
                // the same element tries again.
                if (parentEntity == null)
                {
                  VM.log.kernelWarn((new StringBuffer(encodedStrings[0])).append(selectorPathFormat).append(encodedStrings[3]).append(uniquenessConstraint.getName()).append(encodedStrings[1]).append(schema.getSchemaName().getCanonicalUniqueName()).append("").toString());
                  if (j == 0)
                    continue;
                }
                // Only non-null entities reach the cache at a zero flag, because the null case
                // continues before this put.
                entities.put(element.getUUID(), parentEntity);
                if (j != 0)
                  parentEntity = (DmpEntity) entities.get(element.getUUID());
              } else
              {
                parentEntity = (DmpEntity) entities.get(element.getUUID());
              }
            }
            if (parentEntity != null)
            {
              final String pParentStructurePath = parentEntity.toElement().getPath();
              // Strips the table's path from the front of the field path; for a table at /r/t and
              // a field /r/t/name the stored field is /name.
              final String relativeField = selectorPathFormat.replaceFirst(pParentStructurePath, "");
              fieldsList.add(relativeField);
            }
            if (j != 0)
              break;
          }

          // The constraint is appended to whatever list the entity already holds, so several
          // constraints on one table accumulate; the entity is switched to update mode and
          // committed per constraint.
          if (parentEntity != null || j != 0)
          {
            List xsUniqueList = parentEntity.getXsUnique();
            if (xsUniqueList == null)
              xsUniqueList = new ArrayList();
            parentEntity.switchToUpdateMode(pContext.getSession());
            final UniquenessBean ubean = UniquenessBean.createBean(fieldsList, uniquenessConstraint.getName());
            ubean.setDefaultErrorMessage(uniquenessConstraint.getDefaultErrorMessage());
            xsUniqueList.add(ubean);
            parentEntity.setXsUnique(xsUniqueList);
            parentEntity.commitUpdates(pContext);
            if (j != 0)
              break;
          }
        }

        if (j != 0)
          break;
      }
    }

  }

  /**
   * Creates one service record per service spec in the schema, copying name, resource path,
   * activation paths, menu order, confirmation, documentation and permission before createRecord.
   */
  private void importServices(final ProcedureContext procedureContext) throws OperationException
  {
    final Iterator itChildren = schema.getAllServices().iterator();
    do
    {
      if (!itChildren.hasNext())
        break;
      final TSchemaServiceSpecification prop = (TSchemaServiceSpecification) itChildren.next();
      final DmpService ajaxComponent = DmpFactory.newServiceForCreate(model, procedureContext);
      ajaxComponent.setName(prop.getName());
      ajaxComponent.setResourcePath(prop.getResourcePath());
      final String activatedForPaths = prop.getActivatedForPaths();
      // Plain activation paths are stored with the regexp flag false.
      if (!StringUtils.isEmpty(activatedForPaths))
      {
        ajaxComponent.setActivatedForRegexp(Boolean.FALSE);
        ajaxComponent.setActivatedForPaths(activatedForPaths);
      }
      final String activatedForPathsRegExp = prop.getRawRegExp();
      // A non-empty raw regular expression is written after the plain paths, so when both are
      // present the regexp and its true flag are what remain.
      if (!StringUtils.isEmpty(activatedForPathsRegExp))
      {
        ajaxComponent.setActivatedForRegexp(Boolean.TRUE);
        ajaxComponent.setActivatedForPaths(activatedForPathsRegExp);
      }
      // Order is set only when the spec defines one; otherwise the record keeps its default.
      if (prop.isOrderInMenuDefined())
        ajaxComponent.setOrder(prop.getOrderInMenu());
      importServiceConfirmation(prop, ajaxComponent);
      importServiceDocumentation(prop, ajaxComponent);
      final JavaBeanSpecification permission = prop.getServicePermissionsSpec();
      // The permission spec is turned into a business-rule record, created if needed; it is
      // attached only when that rule has a class, so a spec without one leaves the service with no
      // permission.
      final JBSJavaBeanSpec cr = model.getOrCreateBusinessRuleIfNeeded(permission, procedureContext, true);
      if (cr.getOsdClass() != null)
        ajaxComponent.setPermission(cr);
      ajaxComponent.createRecord(procedureContext);
      if (ReverseSchemaProcedure.breakFlag != 0)
        break;
    } while (true);
  }

  /**
   * Maps the schema's confirmation onto a ServiceConfirmation. No confirmation gives null. If
   * confirmation is disabled or has no label, only the flag is kept: a disabled one stores false,
   * an enabled unlabeled one stores true, both without a message. Otherwise the flag is true and
   * the label is copied for each of its supported locales.
   */
  private void importServiceConfirmation(final TSchemaServiceSpecification prop,
      final DmpService tService)
  {
    int i = ReverseSchemaProcedure.breakFlag;
    final TServiceConfirmation originValue = prop.getConfirmation();
    final ServiceConfirmation resultValue = new ServiceConfirmation();
    if (originValue == null)
    {
      tService.setConfirmation(null);
      return;
    }
    final boolean disableConfirmation = originValue.isConfirmationDisabled();
    final LocalizedText javaMessage = originValue.getConfirmationLabel();
    if (javaMessage == null || disableConfirmation)
    {
      resultValue.setConfirmationValue(!disableConfirmation);
      resultValue.setConfirmationMessage(null);
    } else
    {
      resultValue.setConfirmationValue(true);
      final Iterator it = javaMessage.getSupportedLocales().iterator();
      final Label bean = new Label();
      String message = null;
      while (it.hasNext())
      {
        final Locale currentLocale = (Locale) it.next();
        message = javaMessage.getMessage(currentLocale);
        // Locales whose message is null are skipped, so the label may end up with fewer locales
        // than the text supports.
        if (message != null)
          bean.setLocalizedDocumentations(currentLocale, message);
        if (i != 0)
          break;
      }

      final ValidationMessageBean msg = new ValidationMessageBean();
      msg.setMessage(bean);
      // If no locale gave a message, the message is marked as the default one instead of carrying
      // an empty label.
      if (bean.getLocalizedDocumentations().size() > 0)
      {
        msg.setDefaultMessage(false);
        if (i != 0)
          msg.setDefaultMessage(true);
      } else
      {
        msg.setDefaultMessage(true);
      }
      resultValue.setConfirmationMessage(msg);
      if (i != 0)
      {
        resultValue.setConfirmationValue(!disableConfirmation);
        resultValue.setConfirmationMessage(null);
      }
    }
    tService.setConfirmation(resultValue);
  }

  /**
   * Builds label and description for each locale the model makes available, not each locale of the
   * schema. Raw strings come from UserMessageBridge, which yields null where a message has no text
   * for that locale.
   */
  private void importServiceDocumentation(final TSchemaServiceSpecification prop,
      final DmpService tService)
  {
    final UserMessage description = prop.getTypeDefinition().getDescription();
    final UserMessage label = prop.getTypeDefinition().getLabel();
    final LabelDescription ld = new LabelDescription();
    for (final Iterator it = model.getAvailableLocales().iterator(); it.hasNext();)
    {
      final Locale locale = (Locale) it.next();
      final String raw_description =
          UserMessageBridge.getRawStringOrNull(description, locale);
      final String raw_label = UserMessageBridge.getRawStringOrNull(label, locale);
      ld.setLocalizedDocumentations(locale, raw_label, raw_description);
      if (ReverseSchemaProcedure.breakFlag != 0)
        break;
    }

    tService.setDocumentation(ld);
  }

  /**
   * Creates one AJAX component record per AJAX spec, linking it to the business rule made or found
   * for its class spec and to its documentation.
   */
  private void generateAJAXComponent(final ProcedureContext procedureContext)
      throws OperationException
  {
    for (final Iterator itChildren =
        schema.getAllAjaxComponents().iterator(); itChildren.hasNext();)
    {
      final TSchemaAjaxSpecification prop = (TSchemaAjaxSpecification) itChildren.next();
      final DmpAjaxComponent ajaxComponent =
          DmpFactory.newAjaxComponentForCreate(model, procedureContext);
      final String name = prop.getName();
      final JavaBeanSpecification permission = prop.getSpec();
      final JBSJavaBeanSpec cr =
          model.getOrCreateBusinessRuleIfNeeded(permission, procedureContext, true);
      ajaxComponent.setName(name);
      writeAJAXComponentDocumentation(prop, ajaxComponent);
      ajaxComponent.setComponent(cr);
      ajaxComponent.createRecord(procedureContext);
      if (ReverseSchemaProcedure.breakFlag != 0)
        break;
    }

  }

  /**
   * Same locale loop as importServiceDocumentation, but it stores each message formatted for the
   * locale rather than its raw string.
   */
  private void writeAJAXComponentDocumentation(final TSchemaAjaxSpecification prop,
      final DmpAjaxComponent tService)
  {
    final UserMessage description = prop.getTypeDefinition().getDescription();
    final UserMessage label = prop.getTypeDefinition().getLabel();
    final LabelDescription ld = new LabelDescription();
    for (final Iterator it = model.getAvailableLocales().iterator(); it.hasNext();)
    {
      final Locale locale = (Locale) it.next();
      final String raw_description = description.formatMessage(locale);
      final String raw_label = label.formatMessage(locale);
      ld.setLocalizedDocumentations(locale, raw_label, raw_description);
      if (ReverseSchemaProcedure.breakFlag != 0)
        break;
    }

    tService.setDocumentation(ld);
  }

  /**
   * Copies model-level settings from the schema: documentation class, data set inheritance,
   * relational mode, extensions and the auto-increment table check. The single commit at the end
   * saves every setter called here.
   */
  private void importSchemaProperties(final ProcedureContext procedureContext)
      throws OperationException
  {
    int i = ReverseSchemaProcedure.breakFlag;
    final SchemaDocumentationHolder schemaDocumentationHolder = schema.getSchemaDocumentationHolder();
    // A documentation spec becomes a business-rule record; without one the model's documentation
    // is cleared.
    if (schemaDocumentationHolder.getDocumentationSpec() != null)
    {
      final JavaBeanSpecification permission = schemaDocumentationHolder.getDocumentationSpec();
      final JBSJavaBeanSpec cr =
          model.getOrCreateBusinessRuleIfNeeded(permission, procedureContext, true);
      model.setDocumentation(cr);
      if (i != 0)
        model.setDocumentation(null);
    } else
    {
      model.setDocumentation(null);
    }
    final SchemaInheritanceHolder sInheritance = schema.getInheritanceHolder();
    // Inheritance is set only when the schema defines it; otherwise setInheritance is not called.
    if (sInheritance.isInheritanceDefined())
    {
      final SchemaInheritanceBean inheritanceBean = new SchemaInheritanceBean();
      inheritanceBean.setDataSetInheritance(sInheritance.getDataSetInheritanceMode().isAll());
      model.setInheritance(inheritanceBean);
    }
    // The do-while(false) lets the relational-mode step end early with break: when configuration
    // import is off it is skipped, and when the schema declares no relational mode the properties
    // are cleared.
    do
    {
      if (!importModelConfiguration)
        break;
      SchemaRelationalModeHolder modeHolder = schema.getRelationalModeHolder();
      if (!modeHolder.isDeclaringRelationalMode())
      {
        model.setRelationalModeProperties(null);
        if (i == 0)
          break;
      }
      final JavaBeanSpecification spec = modeHolder.getSpec();
      // Data space, data set and table prefix come from the relational spec's parameters named by
      // entries 6, 8 and 13 of encodedStrings; a missing parameter gives null.
      final String dataSpace = spec.getParameterStringValueOrNull(encodedStrings[6]);
      final String dataSet = spec.getParameterStringValueOrNull(encodedStrings[8]);
      final String tablePrefix = spec.getParameterStringValueOrNull(encodedStrings[13]);
      final SchemaRelationalModeBean relationalBean = new SchemaRelationalModeBean();
      relationalBean.setDataSpace(dataSpace);
      relationalBean.setDataSet(dataSet);
      relationalBean.setTablesPrefix(tablePrefix);
      model.setRelationalModeProperties(relationalBean);
    } while (false);
    final SchemaExtensionsHolder modelExtension = schema.getExtensions();
    // A missing extensions holder and a holder without a spec are treated the same and clear the
    // model's extension.
    if (modelExtension == null || modelExtension.getExtensionsSpec() == null)
    {
      model.setExtension(null);
    } else
    {
      final JavaBeanSpecification permission = modelExtension.getExtensionsSpec();
      final JBSJavaBeanSpec cr =
          model.getOrCreateBusinessRuleIfNeeded(permission, procedureContext, true);
      model.setExtension(cr);
      if (i != 0)
        model.setExtension(null);
    }
    final XsSchemaAutoIncrementSpec autoIncrementSpec = schema.getAutoIncrementSpec();
    model.setDisableAutoIncrementTableCheck(autoIncrementSpec.isDisableMaxTableCheck());
    model.commitUpdates(procedureContext);
  }

  /**
   * For a local schema file the model is set to embedded mode with module, path in module and
   * class location cleared. Otherwise it takes the module name and the source path, and the path
   * in module only when the resolved schema name has a file and is module-aware. The publication
   * mode is set only in the local-file branch.
   */
  private void importModuleProperties(final ProcedureContext procedureContext)
      throws OperationException
  {
    if (!importModelConfiguration)
      return;
    if (schemaName.isLocalFile())
    {
      model.setModuleName(null);
      model.setPathInModule(null);
      model.setLocationForClass(null);
      model.setPublicationMode(DataModelCategory.EMBEDDED_MODE.getFlagString());
      model.commitUpdates(procedureContext);
    } else
    {
      model.setModuleName(schemaName.getModuleName());
      final SchemaName pSpec = schema.getSchemaName();
      if (pSpec.getFileOrNull() != null && pSpec instanceof SchemaModuleAwareName)
        model.setPathInModule(((SchemaInModuleName) pSpec).getPathInModule());
      model.setLocationForClass(srcPath);
      model.commitUpdates(procedureContext);
    }
  }

  /**
   * Records an included schema only when it is a publication or packaged in a module and is not
   * reserved. The local schemaName here is the included schema's name and hides the field of the
   * same name.
   */
  private void importIncludedSchemas(final ProcedureContext procedureContext)
      throws OperationException
  {
    int j = ReverseSchemaProcedure.breakFlag;
    final List children = schema.getIncludedSchemas();
    for (final Iterator it = children.iterator(); it.hasNext();)
    {
      final Schema tSchema = (Schema) it.next();
      final SchemaName schemaName = tSchema.getSchemaName();
      if (schemaName.isPublication() || schemaName.isPackagedInModule() || j != 0)
      {
        if (!schemaName.isReserved() || j != 0)
        {
          final DmpSchemaIncluded includedSchema =
              DmpFactory.newSchemaIncludedForCreate(model, procedureContext);
          final SchemaBean sBean = SchemaBean.createSchemaBean(schemaName);
          // The bean is handed to the record before its module is cleared in the publication
          // branch; both branches set the same category.
          includedSchema.setSchemaProperties(sBean);
          if (schemaName.isPublication())
          {
            includedSchema.setCategory("");
            sBean.setModule(null);
            if (j != 0)
              includedSchema.setCategory("");
          } else
          {
            includedSchema.setCategory("");
          }
          includedSchema.createRecord(procedureContext);
          if (j != 0)
            break;
        }
      }
    }

  }

  /**
   * Merges every Java path-constants target of every binding into the bindings table, keyed by
   * target directory and type name. The directory is the target directory's path with matches of
   * the pattern in entry 12 of encodedStrings removed (replaceAll treats it as a regular
   * expression).
   */
  private void importBindings(final ProcedureContext procedureContext) throws OperationException
  {
    int i = ReverseSchemaProcedure.breakFlag;
    final AdaptationTable table = model.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema());
    for (final Iterator it = schema.getBindings().getBindings().iterator(); it.hasNext();)
    {
      final XmlJavaBinding cr = (XmlJavaBinding) it.next();
      final String targetDirectory = cr.getTargetDirectory().getPath().replaceAll(encodedStrings[12], "");
      final Iterator itBindings = cr.getJavaPathConstantsTargets().iterator();
      while (itBindings.hasNext())
      {
        final XsbJavaPathConstants binding = (XsbJavaPathConstants) itBindings.next();
        final String typeName = binding.getTypeName();
        final Object primaryKey[] = new Object[2];
        primaryKey[0] = targetDirectory;
        primaryKey[1] = typeName;
        final PrimaryKey key = table.computePrimaryKey(primaryKey);
        final Adaptation bindingRecordAdaptation = table.lookupAdaptationByPrimaryKey(key);
        DmpBinding dmpBinding = null;
        List properties = null;
        // Since prepareForImport emptied this table, a record found here was written earlier in
        // this loop for the same directory and type name; its root properties are extended rather
        // than replaced.
        if (bindingRecordAdaptation == null)
        {
          dmpBinding = DmpFactory.newBindingForCreate(model, procedureContext);
          dmpBinding.setTargetDirectory(targetDirectory);
          dmpBinding.setTypeName(typeName);
          if (i != 0)
          {
            dmpBinding = DmpFactory.newBindingForUpdate(bindingRecordAdaptation, procedureContext.getSession());
            properties = dmpBinding.getRootProperties();
          }
        } else
        {
          dmpBinding = DmpFactory.newBindingForUpdate(bindingRecordAdaptation, procedureContext.getSession());
          properties = dmpBinding.getRootProperties();
        }
        if (properties == null)
          properties = new ArrayList();

        final Iterator itRootSpec = binding.getRootSpecs().iterator();
        while (itRootSpec.hasNext())
        {
          final XsbRootSpec rootSpec = (XsbRootSpec) itRootSpec.next();
          // Each root spec adds one entry with its prefix, its relative-to-root flag and its
          // formatted root path.
          final BindingRootProperties rootProp = new BindingRootProperties();
          rootProp.setPrefix(rootSpec.getPrefix());
          rootProp.setRelativeToRoot(rootSpec.isRelativeToRoot());
          rootProp.setRoot(rootSpec.getRootPath().format());
          properties.add(rootProp);
          if (i != 0)
            break;
        }
        dmpBinding.setRootProperties(properties);
        // A new binding is created; a found one is committed as an update.
        if (bindingRecordAdaptation == null)
        {
          dmpBinding.createRecord(procedureContext);
          if (i != 0)
            dmpBinding.commitUpdates(procedureContext);
        } else
        {
          dmpBinding.commitUpdates(procedureContext);
        }
        if (i != 0)
          break;
      }
      if (i != 0)
        break;
    }

  }

  /**
   * Creates one replication record per replication spec, with the name from parameter entry 7 and
   * data space, data set and refresh from entries 6, 8 and 5. Each nested table spec under entry 9
   * gives a table path (entry 11) and a database name (entry 10). A spec with no tables still gets
   * a record with an empty table list.
   */
  private void importReplications(final ProcedureContext pContext) throws OperationException
  {
    int j = ReverseSchemaProcedure.breakFlag;
    for (final Iterator specs = schema.getReplicationHolder().getReplicationSpecs(); specs.hasNext();)
    {
      final DmpReplication replication = DmpFactory.newReplicationForCreate(model, pContext);
      final JavaBeanSpecification spec = (JavaBeanSpecification) specs.next();
      final String name = spec.getParameterStringValueOrNull(encodedStrings[7]);
      replication.setName(name);
      final ReplicationBean jbProperties = new ReplicationBean();
      jbProperties.setDataSpace(spec.getParameterStringValueOrNull(encodedStrings[6]));
      jbProperties.setDataSet(spec.getParameterStringValueOrNull(encodedStrings[8]));
      jbProperties.setRefresh(spec.getParameterStringValueOrNull(encodedStrings[5]));
      final List tables = spec.getParameterJBSValues(encodedStrings[9]);
      final List tablesProperties = new ArrayList();
      final Iterator it = tables.iterator();
      JavaBeanSpecification currentValue = null;
      do
      {
        if (!it.hasNext())
          break;
        currentValue = (JavaBeanSpecification) it.next();
        final ReplicationTableBean tps = new ReplicationTableBean();
        tps.setTablePath(currentValue.getParameterStringValueOrNull(encodedStrings[11]));
        tps.setNameInDatabase(currentValue.getParameterStringValueOrNull(encodedStrings[10]));
        tablesProperties.add(tps);
        if (j != 0)
          break;
      } while (true);
      jbProperties.setTables(tablesProperties);
      replication.setProperties(jbProperties);
      replication.createRecord(pContext);
      if (j != 0)
        break;
    }

  }

  /**
   * Attaches the new type and element to the visitor, then writes properties, advanced facets,
   * children and post-processing in that order before one commit of the element. The element must
   * be in update mode before the visitor writes to it.
   */
  private void reverseStructure(final DmpType type, final DmpElement element,
      final ProcedureContext procedureContext, final DMAComplexTypeVisitorWriter vw)
      throws OperationException
  {
    procedureContext.setAllPrivileges(true);
    element.mdpAdapter().switchToUpdate(procedureContext.getSession());
    vw.setType(type);
    vw.setElement(element);
    vw.setCurrentEntity(element);
    vw.writeProperties();
    vw.writeFacetsAndPropertiesAdvanced();
    vw.writeChildren();
    vw.doPostProcessing();
    element.commitUpdates(procedureContext);
  }

  public DmpModel getModel()
  {
    return model;
  }

  /**
   * Returns null if called before execute has resolved the schema.
   */
  public Schema getSchema()
  {
    return schema;
  }

  /**
   * Called by the writers while they traverse. A second call for the same element replaces its
   * earlier list rather than merging it.
   */
  public void addUniquenessConstraints(final DmpElement element, final List uList)
  {
    if (uniquenessConstraints == null)
      uniquenessConstraints = new HashMap();
    uniquenessConstraints.put(element, uList);
  }

  /**
   * Clears the model's earlier imported content: included schemas, node references, nodes,
   * services, rules, bindings, AJAX components and replications, in that order. Built-in simple
   * types and built-in rules are kept. Each query result is closed in a finally block, so a failed
   * delete does not leave it open. When breakFlag is nonzero, each table loses at most its first
   * record.
   */
  private void prepareForImport(final ProcedureContext procedureContext, final List roots)
      throws OperationException
  {
    int i = ReverseSchemaProcedure.breakFlag;
    final AdaptationTable schemasIncludedTable = model.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult schemasIncludedResult = schemasIncludedTable.createRequest().execute();
    try
    {
      Adaptation record;
      do
      {
        if ((record = schemasIncludedResult.nextAdaptation()) == null)
          break;
        procedureContext.doDelete(record.getAdaptationName(), true);
      } while (i == 0);
    }
    finally
    {
      schemasIncludedResult.close();
    }
    final AdaptationTable nodeRefTable = model.mdpAdapter().getTable(MetaModel_All._Root_NodeRef.getPathInSchema());
    final RequestResult nodeRefResult = nodeRefTable.createRequest().execute();
    try
    {
      Adaptation record;
      do
      {
        if ((record = nodeRefResult.nextAdaptation()) == null)
          break;
        procedureContext.doDelete(record.getAdaptationName(), true);
      } while (i == 0);
    }
    finally
    {
      nodeRefResult.close();
    }
    final AdaptationTable nodeTable =
        model.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema());
    final RequestResult nodeResult = nodeTable.createRequest().execute();
    try
    {
      Adaptation record;
      while ((record = nodeResult.nextAdaptation()) != null)
      {
        // Nodes are read as types so built-in simple ones can be told apart; they are deleted
        // through their own adapter rather than by name.
        final DmpType type = DmpFactory.newTypeForRead(record);
        // built-in simple types are kept
        if (!type.isSimple() || !type.isBuiltInType() || i != 0)
        {
          type.mdpAdapter().doDelete(procedureContext);
          if (i != 0)
            break;
        }
      }
    }
    finally
    {
      nodeResult.close();
    }
    final AdaptationTable serviceTable = model.mdpAdapter().getTable(MetaModel_All._Root_Service.getPathInSchema());
    final RequestResult serviceResult = serviceTable.createRequest().execute();
    try
    {
      Adaptation record;
      do
      {
        if ((record = serviceResult.nextAdaptation()) == null)
          break;
        procedureContext.doDelete(record.getAdaptationName(), true);
      } while (i == 0);
    }
    finally
    {
      serviceResult.close();
    }
    final AdaptationTable rulesTable = model.mdpAdapter().getTable(MetaModel_All._Root_Rules.getPathInSchema());
    final RequestResult rulesResult = rulesTable.createRequest().execute();
    try
    {
      Adaptation record;
      while ((record = rulesResult.nextAdaptation()) != null)
      {
        // Rule records are read as component-library entries, and each one that is not built in is
        // deleted through its own adapter.
        final DmpComponentLibrary boOrRule = DmpFactory.newBOAndRuleForRead(record);
        // built-in rules are kept
        if (!boOrRule.isBuiltInRule() || i != 0)
        {
          boOrRule.mdpAdapter().doDelete(procedureContext);
          if (i != 0)
            break;
        }
      }
    }
    finally
    {
      rulesResult.close();
    }
    final AdaptationTable bindingsTable = model.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema());
    final RequestResult bindingsResult = bindingsTable.createRequest().execute();
    try
    {
      Adaptation record;
      do
      {
        if ((record = bindingsResult.nextAdaptation()) == null)
          break;
        procedureContext.doDelete(record.getAdaptationName(), true);
      } while (i == 0);
    }
    finally
    {
      bindingsResult.close();
    }
    final AdaptationTable ajaxComponentsTable = model.mdpAdapter().getTable(MetaModel_All._Root_AjaxComponents.getPathInSchema());
    final RequestResult ajaxComponentsResult = ajaxComponentsTable.createRequest().execute();
    try
    {
      Adaptation record;
      do
      {
        if ((record = ajaxComponentsResult.nextAdaptation()) == null)
          break;
        procedureContext.doDelete(record.getAdaptationName(), true);
      } while (i == 0);
    }
    finally
    {
      ajaxComponentsResult.close();
    }
    final AdaptationTable replicationsTable = model.mdpAdapter().getTable(MetaModel_All._Root_Replications.getPathInSchema());
    final RequestResult replicationsResult = replicationsTable.createRequest().execute();
    try
    {
      Adaptation record;
      do
      {
        if ((record = replicationsResult.nextAdaptation()) == null)
          break;
        procedureContext.doDelete(record.getAdaptationName(), true);
      } while (i == 0);
    }
    finally
    {
      replicationsResult.close();
    }
  }

  /**
   * Fourteen message and parameter-name strings, built at class load by passing each literal
   * through encodeChars and then decodeChars; code elsewhere in the class uses them only by index.
   */
  private static String encodedStrings[] = {
      decodeChars(encodeChars("")), decodeChars(encodeChars("")),
      decodeChars(encodeChars("")), decodeChars(encodeChars("")),
      decodeChars(encodeChars("")), decodeChars(encodeChars("")),
      decodeChars(encodeChars("")), decodeChars(encodeChars("")),
      decodeChars(encodeChars("")), decodeChars(encodeChars("")),
      decodeChars(encodeChars("")), decodeChars(encodeChars("")),
      decodeChars(encodeChars("")), decodeChars(encodeChars(""))
  };

  // Converts the string to characters; a string shorter than two characters gets its first character XOR-ed with 5
  private static char[] encodeChars(final String str)
  {
    // toCharArray returns a new array, so the change below never alters the caller's string.
    final char tempCharAry[] = str.toCharArray();
    if (tempCharAry.length < 2)
      tempCharAry[0] = (char) (tempCharAry[0] ^ 5);
    return tempCharAry;
  }

  // XORs each character with a repeating five-value mask and returns the interned result
  private static String decodeChars(final char str[])
  {
    // Works in place: the given array is changed and then wrapped in the returned string. The mask
    // depends only on position modulo 5, so index 7 uses the mask for case 2; for example 'A'
    // (0x41) at index 0 XOR 'Z' (0x5A) gives 0x1B. XOR is its own inverse, so a second pass with
    // the same masks restores the input.
    final int max = str.length;
    for (int k = 0; k < max; k++)
    {
      final char tempChar = str[k];
      char mask = '\0';
      switch (k % 5)
      {
      case 0:
        mask = 'Z';
        break;

      case 1:
        mask = 'V';
        break;

      case 2:
        mask = ':';
        break;

      case 3:
        mask = '\026';
        break;

      default:
        mask = '\005';
        break;
      }
      str[k] = (char) (tempChar ^ mask);
    }

    // Interning makes equal results share one String instance.
    return new String(str).intern();
  }

}
