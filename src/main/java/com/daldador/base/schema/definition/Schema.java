/*
 * Holds one data-model schema: its types, namespace declarations, includes, redefines, imports,
 * services, Ajax components and extension holders. It also runs the compilation steps that turn
 * its root type into a tree of nodes. Construction only binds a name and a compiler. The module is
 * set later by resolveModule, which must run before any call that reads it, such as
 * setRessourceBundleHolder or getShortcuts. Type lookups search this schema first, then included
 * schemas, then redefined ones. Errors collect in the shared SchemaCompiler; when it reports
 * errors after the tree is built, the tree moves to lastRootTNode, which only
 * getRootTNodeForMinimalUse still returns.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfRepository;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.binding.XsBindings;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.ReferenceToRootCompiler;
import com.daldador.boot._ProductInfo;
import com.daldador.core.fsm.Shortcuts;
import com.daldador.org.jdom.Namespace;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.cce.rdb.ddl.DdlException;
import com.valbenia.cce.rm.replication.ReplicationUnitRegistry;
import com.valbenia.d3.D3RepositoryConstants;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.workflow.WorkflowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Schema implements CompilableObject {
  private final SchemaName schemaName;
  private final SchemaCompiler compiler;
  /**
   * Null until resolveModule succeeds; while it is null, getModuleName returns null and
   * isSystemSchema returns false.
   */
  private Module module;

  private Namespace schemaNamespace;

  /**
   * Set to true by seal; read by isSealed and compared in equals.
   */
  private boolean sealed = false;

  /**
   * NamespaceDeclaration entries in the order they were added; findNamespaceDeclarationByPrefix
   * returns the first match, so an earlier declaration of a prefix hides any later one.
   */
  private final List namespaceDeclarations = new ArrayList();
  /**
   * Filled only through registerType, which rejects a name already found by findTypeLocally, so no
   * two entries here share a type name.
   */
  private final List types = new ArrayList();

  /**
   * Searched by getTypeOrNull only after local types and included schemas, so a type found here is
   * returned only when no earlier source has that name.
   */
  private final List redefinedSchemas = new ArrayList();
  private final List schemaImports = new ArrayList();
  private final List includedSchemas = new ArrayList();

  private final XsBindings bindings = new XsBindings();

  private XsSchemaValidationSpec validationSpec = new XsSchemaValidationSpec();
  private XsSchemaAutoIncrementSpec autoIncrementSpec = new XsSchemaAutoIncrementSpec();

  /**
   * TSchemaServiceSpecification entries in registration order; that order decides which service
   * getServiceForTNode returns when two activated services share a name.
   */
  private final List allServices = new ArrayList();
  private final List allAjaxComponents = new ArrayList();

  /**
   * Types acting as global elements; each must carry an element name, because findTypeLocally
   * formats that name when matching.
   */
  private final List globalElementDeclarations = new ArrayList();

  private final SchemaExtensionsHolder extensionsHolder = new SchemaExtensionsHolder(this);

  private final SchemaInheritanceHolder inheritanceHolder = new SchemaInheritanceHolder();

  /**
   * Starts as the shared empty holder, so isResourceBundleDefined can be asked before any bundle
   * is set; setRessourceBundleHolder replaces it.
   */
  private SchemaResourceBundleHolder resourceBundleHolder = SchemaResourceBundleHolder.emptyHolder;
  /**
   * Once set by setReloadNeededForMessages it stays true, since no method in this class clears it.
   */
  private boolean reloadNeededForMessages;

  private final SchemaRelationalModeHolder relationalModeHolder =
      new SchemaRelationalModeHolder(this);

  private final ReplicationUnitRegistry replicationHolder = new ReplicationUnitRegistry(this);

  private final SchemaDocumentationHolder schemaDocumentationHolder =
      new SchemaDocumentationHolder(this);

  /**
   * Result of resolving the root type in compileRootType; null when that resolution returned null.
   */
  private Type rootType;
  /**
   * Current compiled node tree; cleared by discardRootTNode whenever compilation reports errors.
   */
  private TNodeRootForInstance rootTNode;
  /**
   * The tree most recently discarded, kept so getRootTNodeForMinimalUse can still hand it out when
   * the only errors come from inter-instance links.
   */
  private TNodeRootForInstance lastRootTNode;
  /**
   * When set, isCompatibleWithRefreshRepository accepts only this exact repository instance.
   */
  private Repository requiredRepository;
  private Path pathToUserSessionEntryConfiguration;
  private Path pathToUserSessionUrlConfiguration;
  /**
   * IdentityConstraintDefinition objects keyed by constraint name.
   */
  private final Map identityConstraints = new HashMap();
  /**
   * Resolved lazily by getSchemaForHistory and reused afterwards.
   */
  private Schema historySchema;

  // Encoded message table, decoded at class initialization.
  private static String[] messages = {
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars(""))};

  /**
   * Binds only the name and compiler; module, namespace and root type stay unset until the
   * compilation steps run.
   */
  protected Schema(SchemaName paramSchemaName, SchemaCompiler paramSchemaCompiler) {
    this.schemaName = paramSchemaName;
    this.compiler = paramSchemaCompiler;
  }

  public void addImport(SchemaImport paramSchemaImport) {
    this.schemaImports.add(paramSchemaImport);
  }

  public void addInclude(Schema paramSchema) {
    // The included schema becomes a fallback for getTypeOrNull, searched after local types. An
    // INFO message is added through a ReferenceToRootCompiler built from this schema's compiler
    // and the included schema's compiler.
    this.includedSchemas.add(paramSchema);
    ReferenceToRootCompiler localReferenceToRootCompiler =
        new ReferenceToRootCompiler(getSchemaCompiler(), paramSchema.getSchemaCompiler());
    localReferenceToRootCompiler.addMessage(
        CompilationMessages.get_GeneralInfo_Schema_Include(Severity.INFO, paramSchema));
  }

  public void addRedefine(Schema paramSchema) {
    // Works like addInclude, but the schema is searched after included schemas, and the message
    // reports a redefine.
    this.redefinedSchemas.add(paramSchema);
    ReferenceToRootCompiler localReferenceToRootCompiler =
        new ReferenceToRootCompiler(getSchemaCompiler(), paramSchema.getSchemaCompiler());
    localReferenceToRootCompiler.addMessage(
        CompilationMessages.get_GeneralInfo_Schema_Redefine(Severity.INFO, paramSchema));
  }

  protected void registerType(Type paramType) {
    // The duplicate check uses findTypeLocally, so a name already held by a local type, or
    // matching a global element's name, adds an ERROR and the new type is dropped. The first
    // registration wins: registering two types named A keeps the first and leaves one A in the
    // list.
    TypeName localTypeName = paramType.getTypeName();
    if (findTypeLocally(localTypeName) != null) {
      getSchemaCompiler()
          .addMessage(
              CompilationMessages.get_Schema_TypeAlreadyDefined(Severity.ERROR,
                  localTypeName.getName()));
    } else {
      this.types.add(paramType);
    }
  }

  public IdentityConstraintDefinition addIdentityConstraint(
      String paramString1,
      String paramString2,
      SchemaCompiler paramSchemaCompiler) {
    // If the second argument equals either of two message-table entries, a warning built from
    // message entries and that argument is added and null is returned, so callers must handle a
    // null result.
    if ((paramString2.equals(messages[16])) || (paramString2.equals(messages[15]))) {
      paramSchemaCompiler
          .addSpecificCompilationWarning(new StringBuffer().append(messages[14]).append(
              paramString2).append(messages[12]).toString());
      return null;
    }
    // A repeated name is reported as an error, yet execution continues and the put below replaces
    // the earlier definition; the object returned is always the new one.
    if (this.identityConstraints.get(paramString1) != null) {
      paramSchemaCompiler.addSpecificCompilationError(new StringBuffer().append(messages[13]).append(
          paramString1).append(messages[17]).toString());
    }
    IdentityConstraintDefinition localIdentityConstraintDefinition = new IdentityConstraintDefinition();
    localIdentityConstraintDefinition.setName(paramString1);
    this.identityConstraints.put(paramString1, localIdentityConstraintDefinition);
    return localIdentityConstraintDefinition;
  }

  protected Type findTypeInIncludedSchemas(TypeName paramTypeName) {
    // Returns the first match in inclusion order. Each included schema is asked through
    // getTypeOrNull, so its own includes and redefines are searched as well.
    Iterator localIterator = this.includedSchemas.iterator();
    while (localIterator.hasNext()) {
      Schema localSchema = (Schema) localIterator.next();
      Type localType = localSchema.getTypeOrNull(paramTypeName);
      if (localType != null) {
        return localType;
      }
    }
    return null;
  }

  protected Type findTypeInRedefinedSchemas(TypeName paramTypeName) {
    // Same rule as findTypeInIncludedSchemas, applied to redefined schemas in the order they were
    // added.
    Iterator localIterator = this.redefinedSchemas.iterator();
    while (localIterator.hasNext()) {
      Schema localSchema = (Schema) localIterator.next();
      Type localType = localSchema.getTypeOrNull(paramTypeName);
      if (localType != null) {
        return localType;
      }
    }
    return null;
  }

  protected Type findTypeLocally(TypeName paramTypeName) {
    // First pass compares registered types by TypeName equality; the second pass compares the
    // requested name's getName with each global element's formatted element name. Example: a
    // request for Customer matches a global element whose name formats to Customer even when no
    // type named Customer was registered.
    Iterator localIterator1 = getTypesIterator();
    while (localIterator1.hasNext()) {
      Type localType = (Type) localIterator1.next();
      TypeName localTypeName = localType.getTypeName();
      if (paramTypeName.equals(localTypeName)) {
        return localType;
      }
    }
    localIterator1 = getGlobalElementDeclarations().iterator();
    while (localIterator1.hasNext()) {
      Type localType = (Type) localIterator1.next();
      String localObject1 = getTypeNameWithPrefix(paramTypeName);

      String localObject2 = localType.getElementName().format();
      if (localObject1.equals(localObject2)) {
        return localType;
      }
    }
    return null;
  }

  protected SimpleTypeDefinition createSimpleType(TypeName paramTypeName) {
    // Registration may fail on a duplicate name; the caller still receives the new object, but it
    // is not in the types list and an error has been added.
    SimpleTypeDefinition localSimpleTypeDefinition = new SimpleTypeDefinition(paramTypeName);
    registerType(localSimpleTypeDefinition);
    return localSimpleTypeDefinition;
  }

  protected ComplexType createComplexType(TypeName paramTypeName) {
    ComplexType localComplexType = new ComplexType(paramTypeName);
    registerType(localComplexType);
    return localComplexType;
  }

  public TypeFacade createTypeFacade(TypeName paramTypeName) {
    // Goes through createComplexType, so the same duplicate-name rule applies before the type is
    // wrapped for this schema.
    ComplexType localComplexType = createComplexType(paramTypeName);
    return new TypeFacade(this, localComplexType);
  }

  public TypeFacade createTypeFacade(Class paramClass) {
    // The type name is derived with TypeName.forClass, and the facade records the class so it can
    // be instantiated later.
    TypeFacade localTypeFacade = createTypeFacade(TypeName.forClass(paramClass));
    localTypeFacade.setClassToInstantiate(paramClass);
    return localTypeFacade;
  }

  protected TypeTreeFacade createTypeTreeFacade(TypeName paramTypeName, Path paramPath) {
    // Unlike createTypeFacade, the facade also carries the given path; registration follows the
    // same duplicate rule.
    ComplexType localComplexType = new ComplexType(paramTypeName);
    registerType(localComplexType);
    return new TypeTreeFacade(this, localComplexType, paramPath);
  }

  public void defineRootNodeLabels(ComplexType paramComplexType) {
    // Only sets the label from CoreMessages; the type is not registered here.
    paramComplexType.setLabel(CoreMessages.get_Root_Label());
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Schema)) {
      return false;
    }
    Schema localSchema = (Schema) obj;
    // The schema namespace is compared by reference, not with equals. Root nodes, services, Ajax
    // components and holders are ignored. Include and redefine lists hold Schema objects, so their
    // comparison calls this method again on nested schemas.
    return (this.globalElementDeclarations.equals(localSchema.getGlobalElementDeclarations()))
        && (this.includedSchemas.equals(localSchema.getIncludedSchemas()))
        && (this.sealed == localSchema.isSealed())
        && (this.module == null ? localSchema.getModule() == null : this.module
            .equals(localSchema.getModule()))
        && (this.namespaceDeclarations.equals(localSchema.namespaceDeclarations))
        && (this.redefinedSchemas.equals(localSchema.getRedefinedSchemas()))
        && (this.schemaImports.equals(localSchema.schemaImports))
        && (this.schemaName.equals(localSchema.getSchemaName()))
        && (this.schemaNamespace == localSchema.schemaNamespace)
        && (this.types.equals(localSchema.types));
  }

  public List getSchemaImports() {
    // Returns the live list, not a copy, so a caller that adds to it changes this schema; the
    // other list getters behave the same way.
    return this.schemaImports;
  }

  public List getIncludedSchemas() {
    return this.includedSchemas;
  }

  public List getRedefinedSchemas() {
    return this.redefinedSchemas;
  }

  public Module getModule() {
    return this.module;
  }

  public ModuleName getModuleName() {
    Module localModule = getModule();
    if (localModule == null) {
      return null;
    }
    return localModule.getModuleName();
  }

  public SchemaName getSchemaName() {
    return this.schemaName;
  }

  public Namespace getSchemaNamespace() {
    return this.schemaNamespace;
  }

  public Type getType(TypeName paramTypeName) throws InvalidModelException {
    // Turns a miss from getTypeOrNull into an InvalidModelException whose text includes the type
    // name and this schema's toString.
    Type localType = getTypeOrNull(paramTypeName);
    if (localType == null) {
      throw new InvalidModelException(new StringBuffer().append(messages[10]).append(
          paramTypeName).append(messages[11]).append(this).toString());
    }
    return localType;
  }

  public TypeFacade getTypeFacade(TypeName paramTypeName) {
    Type localType = getType(paramTypeName);
    // The found type is cast to ComplexType, so a name that resolves to a simple type throws
    // ClassCastException, and a missing name throws InvalidModelException from getType.
    ComplexType localComplexType = (ComplexType) localType;
    return new TypeFacade(this, localComplexType);
  }

  public Type getTypeOrNull(TypeName paramTypeName) {
    // The first hit wins, in this order: local, included, redefined. Example: if A is defined here
    // and in an included schema, the local A is returned and the included one is never consulted.
    Type localType = findTypeLocally(paramTypeName);
    if (localType != null) {
      return localType;
    }
    localType = findTypeInIncludedSchemas(paramTypeName);
    if (localType != null) {
      return localType;
    }
    localType = findTypeInRedefinedSchemas(paramTypeName);
    return localType;
  }

  public Type getTypeOrNullInCurrentSchema(TypeName paramTypeName) {
    // Searches only this schema's types and global elements, skipping includes and redefines.
    return findTypeLocally(paramTypeName);
  }

  public Iterator getTypesIterator() {
    return this.types.iterator();
  }

  protected boolean isSealed() {
    return this.sealed;
  }

  public void setRequiredRepository(Repository requiredRepository) {
    this.requiredRepository = requiredRepository;
  }

  public boolean isCompatibleWithRefreshRepository(Repository paramRepository) {
    // A null required repository accepts any repository. Otherwise the test is identity, so an
    // equal but distinct Repository object yields false.
    if (this.requiredRepository == null) {
      return true;
    }
    return paramRepository == this.requiredRepository;
  }

  public boolean isBindingsDefined() {
    return getBindings().isBindingsDefined();
  }

  protected void defineDefaultNamespaces() {
    // Appends the OSD and FMT declarations without checking for existing ones; calling it twice
    // adds duplicates, and prefix lookups then return the first copy.
    addNamespaceDeclaration(SchemaConstants.OSD_NAMESPACE.getPrefix(),
        SchemaConstants.OSD_NAMESPACE.getURI());
    addNamespaceDeclaration(SchemaConstants.FMT_NAMESPACE.getPrefix(),
        SchemaConstants.FMT_NAMESPACE.getURI());
  }

  protected void setSchemaNamespace(Namespace schemaNamespace) {
    this.schemaNamespace = schemaNamespace;
  }

  /** The first step of the compilation: the module of the schema and its default namespaces. */
  protected void compileCore(SchemaName paramSchemaName, SchemaCompiler paramSchemaCompiler) {
    // Only the module is resolved here; the default namespaces are added by prepareForJavaModule.
    resolveModule(paramSchemaName, paramSchemaCompiler);
  }

  /** A schema built in Java is bound to the compiler that created it. */
  protected void bindCompiler(SchemaCompiler paramSchemaCompiler) {
    // Compared by reference: any other compiler instance throws IllegalArgumentException, with
    // that compiler's toString as the message.
    if (paramSchemaCompiler != this.compiler) {
      throw new IllegalArgumentException(paramSchemaCompiler.toString());
    }
  }

  /** A data model defined in Java declares the default namespaces itself. */
  protected void prepareForJavaModule() {
    defineDefaultNamespaces();
  }

  protected void resolveModule(SchemaName paramSchemaName, SchemaCompiler paramSchemaCompiler) {
    // Takes the target repository from the compilation context when there is one; otherwise it
    // passes null to getModuleNameObject. A ModuleNotFoundException becomes a compilation error
    // and returns early, leaving the module unset.
    try {
      CfRepository localCfRepository = null;
      SchemaCompilationContext localSchemaCompilationContext =
          paramSchemaCompiler.getCompilationContext();
      if (localSchemaCompilationContext != null) {
        localCfRepository = localSchemaCompilationContext.getTargetRepository();
      }
      ModuleName localModuleName = this.schemaName.getModuleNameObject(localCfRepository);
      this.module = localModuleName.resolve();
    } catch (ModuleNotFoundException localModuleNotFoundException) {
      paramSchemaCompiler.addSpecificCompilationError(localModuleNotFoundException.getMessage());
      return;
    }
    // The module is kept even when its own compiler has errors; this step only adds an error that
    // names the module.
    if (this.module.getCompiler().hasErrors()) {
      paramSchemaCompiler.addSpecificCompilationError(new StringBuffer().append(messages[1]).append(
          this.module.getModuleName().getStringName()).append(messages[0]).toString());
    }
  }

  protected void compileRootType(Type paramType, SchemaCompiler paramSchemaCompiler)
      throws Throwable {
    // Each call resolves with a fresh empty set. A null result ends compilation silently, leaving
    // rootType null and any earlier rootTNode unchanged.
    this.rootType = paramType.resolveType(this, paramSchemaCompiler, new HashSet());
    if (this.rootType == null) {
      return;
    }
    TypeCompiler localTypeCompiler = new TypeCompiler(paramSchemaCompiler, this.rootType);
    localTypeCompiler.setupTypeRoot();

    this.rootTNode = new TNodeRootForInstance(this.rootType, paramSchemaCompiler);
    try {
      // Any throwable from node compilation discards the partly built tree before rethrowing, so
      // rootTNode never points at it.
      this.rootTNode.compileTNodes(paramSchemaCompiler);
    } catch (Throwable localThrowable) {
      discardRootTNode();
      throw localThrowable;
    }
    // Any error the compiler holds at this point discards the tree, which then stays reachable
    // only through lastRootTNode.
    if (paramSchemaCompiler.hasErrors()) {
      discardRootTNode();
    }
  }

  protected void compileInstanceTNodes(CompilationTarget paramCompilationTarget) {
    // Does nothing when there is no tree, for example after compileRootType stopped or discarded
    // it.
    if (this.rootTNode == null) {
      return;
    }
    try {
      this.rootTNode.compileInstance(paramCompilationTarget, getSchemaCompiler());
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException caused by a DdlException is reported with just the cause's message. Any
      // other one is reported with text naming the target, plus the exception itself. In both
      // cases it is not rethrown.
      if ((localRuntimeException.getCause() instanceof DdlException)) {
        getSchemaCompiler().addSpecificCompilationError(
            localRuntimeException.getCause().getMessage());
      } else {
        getSchemaCompiler().addSpecificCompilationError(
            new StringBuffer()
                .append(messages[2])
                .append(paramCompilationTarget.describe()).append("").toString(),
                localRuntimeException);
      }
    }
    if (getSchemaCompiler().hasErrors()) {
      discardRootTNode();
    }
  }

  protected void addService(TSchemaServiceSpecification paramTSchemaServiceSpecification) {
    this.allServices.add(paramTSchemaServiceSpecification);
  }

  protected void addAjaxComponent(TSchemaAjaxSpecification paramTSchemaAjaxSpecification) {
    this.allAjaxComponents.add(paramTSchemaAjaxSpecification);
  }

  protected void compileServices(SchemaCompiler paramSchemaCompiler) {
    // Compiles every registered service in registration order against the given compiler.
    Iterator localIterator = this.allServices.iterator();
    while (localIterator.hasNext()) {
      TSchemaServiceSpecification localTSchemaServiceSpecification =
          (TSchemaServiceSpecification) localIterator.next();
      localTSchemaServiceSpecification.compile(paramSchemaCompiler);
    }
  }

  protected void compileAjaxComponents(SchemaCompiler paramSchemaCompiler) {
    // Binds each Ajax component with the compiler through bindSchema; nothing is checked or
    // returned here.
    Iterator localIterator = this.allAjaxComponents.iterator();
    while (localIterator.hasNext()) {
      TSchemaAjaxSpecification localTSchemaAjaxSpecification =
          (TSchemaAjaxSpecification) localIterator.next();
      localTSchemaAjaxSpecification.bindSchema(paramSchemaCompiler);
    }
  }

  protected void compileSchemaExtensions(SchemaCompiler paramSchemaCompiler) {
    // Extensions are defined first so that the resource bundle check sees whatever
    // defineAllExtensions produced.
    getExtensions().defineAllExtensions(paramSchemaCompiler);
    checkResourceBundle(paramSchemaCompiler);
  }

  private void checkResourceBundle(SchemaCompiler paramSchemaCompiler) {
    // Runs only with the builder's standard file loader. A schema counts as built-in when its name
    // equals either fixed types-schema name, or when its advanced integration extensions depend on
    // the reserved home.
    if (!paramSchemaCompiler.isBuilderStandardFileLoader()) {
      return;
    }
    SchemaExtensionsForAdvancedIntegration localSchemaExtensionsForAdvancedIntegration =
        getExtensionsForBuiltInDataModel();

    boolean builtInTypesSchema =
        (WorkflowHelper.TYPES_SCHEMA_NAME.equals(this.schemaName))
            || (D3RepositoryConstants.TYPES_SCHEMA_NAME.equals(this.schemaName))
            || ((localSchemaExtensionsForAdvancedIntegration != null) && (localSchemaExtensionsForAdvancedIntegration
                .isDependentOnReservedHome()));
    // A bundle on a non-built-in schema gives a warning, and a missing bundle on a built-in one
    // gives an error; the other two combinations add nothing. Example: a user schema that defines
    // a bundle gets only the warning.
    if ((getResourceBundleHolder().isResourceBundleDefined()) && (!builtInTypesSchema)) {
      getSchemaCompiler().addSpecificCompilationWarning(
          new StringBuffer().append(messages[6]).append(_ProductInfo.getProductName()).append(
              messages[5]).append(messages[8]).append(messages[4]).toString());
    }
    if ((!getResourceBundleHolder().isResourceBundleDefined()) && (builtInTypesSchema)) {
      getSchemaCompiler().addSpecificCompilationError(
          new StringBuffer().append(messages[9]).append(_ProductInfo.getProductName()).append(
              messages[7]).toString());
    }
  }

  public List getAllServices() {
    return this.allServices;
  }

  protected List findServicesActivatedFor(TNode paramTNode) {
    // Builds a new list on each call, keeping registration order. Table occurrence nodes are
    // tested with isActivatedForOccurrences, and all other nodes with isActivatedForNode.
    List localList = new ArrayList();
    Iterator localIterator = this.allServices.iterator();
    while (localIterator.hasNext()) {
      TSchemaServiceSpecification localTSchemaServiceSpecification =
          (TSchemaServiceSpecification) localIterator.next();
      boolean activated;
      if (paramTNode.isTableOccurrenceNode()) {
        activated = localTSchemaServiceSpecification.isActivatedForOccurrences(paramTNode);
      } else {
        activated = localTSchemaServiceSpecification.isActivatedForNode(paramTNode);
      }
      if (activated) {
        localList.add(localTSchemaServiceSpecification);
      }
    }
    return localList;
  }

  public TSchemaServiceSpecification getServiceForTNode(String serviceName, TNode paramTNode) {
    // Returns the first activated service with exactly that name. It returns null when none is
    // activated for the node, even if a service of that name exists.
    List localList = findServicesActivatedFor(paramTNode);
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext()) {
      TSchemaServiceSpecification localTSchemaServiceSpecification =
          (TSchemaServiceSpecification) localIterator.next();
      if (localTSchemaServiceSpecification.getName().equals(serviceName)) {
        return localTSchemaServiceSpecification;
      }
    }
    return null;
  }

  public List getAllAjaxComponents() {
    return this.allAjaxComponents;
  }

  public TSchemaAjaxSpecification getAjaxComponent(String name) {
    // Linear search by exact name over all components; the first match wins, and the result is
    // null when absent.
    Iterator localIterator = this.allAjaxComponents.iterator();
    while (localIterator.hasNext()) {
      TSchemaAjaxSpecification localTSchemaAjaxSpecification =
          (TSchemaAjaxSpecification) localIterator.next();
      if (localTSchemaAjaxSpecification.getName().equals(name)) {
        return localTSchemaAjaxSpecification;
      }
    }
    return null;
  }

  public String toStringInfo(Locale paramLocale) {
    return this.schemaName.toStringInfo(paramLocale);
  }

  public String toStringId() {
    return this.schemaName.getUniqueName();
  }

  public String toString() {
    // toString ends with finishWithHashCode and toStringForLog with finish; both start from the
    // schema name's details.
    OToString localOToString = new OToString(this);
    this.schemaName.toStringDetail(localOToString);
    return localOToString.finishWithHashCode();
  }

  public String toStringForLog() {
    OToString localOToString = new OToString(this);
    this.schemaName.toStringDetail(localOToString);
    return localOToString.finish();
  }

  public ComplexType getRootType() {
    // Casts to ComplexType, so a resolved root of any other kind throws ClassCastException here.
    return (ComplexType) this.rootType;
  }

  public TNodeRootForInstance getRootTNode() {
    return this.rootTNode;
  }

  public TNodeRootForInstance getRootTNodeForMinimalUse() {
    // Falls back to the discarded tree only when the compiler reports that its errors come solely
    // from inter-instance links. Otherwise it returns null once the tree has been discarded.
    if (this.rootTNode != null) {
      return this.rootTNode;
    }
    if (getSchemaCompiler().hasErrorsOnlyBecauseOfInterInstanceLinks()) {
      return this.lastRootTNode;
    }
    return null;
  }

  protected void discardRootTNode() {
    // Moves the tree to lastRootTNode before clearing it; a second call while rootTNode is already
    // null sets lastRootTNode to null too.
    this.lastRootTNode = this.rootTNode;
    this.rootTNode = null;
  }

  public boolean hasErrors() {

    // Reflects the compiler bound at construction, not any compiler passed as an argument to other
    // methods.
    return this.compiler.hasErrors();
  }

  public SchemaCompiler getSchemaCompiler() {
    return this.compiler;
  }

  protected void addGlobalElementDeclaration(Type paramType) {
    // A type without an element name is rejected with PreconditionFailure, because findTypeLocally
    // formats each element name.
    if (paramType.getElementName() == null) {
      throw new PreconditionFailure(messages[3]);
    }
    this.globalElementDeclarations.add(paramType);
  }

  public TypeFacade createTypeFacadeOnGlobalElementDeclaration(Step paramStep) {
    ComplexType localComplexType = new ComplexType();
    // The step is cast to AspectKey, so any other Step throws ClassCastException; the unnamed
    // complex type is reachable only as a global element.
    localComplexType.setElementName((AspectKey) paramStep);
    addGlobalElementDeclaration(localComplexType);
    return new TypeFacade(this, localComplexType);
  }

  protected void seal(SchemaCompiler paramSchemaCompiler) {
    this.sealed = true;
  }

  public List getGlobalElementDeclarations() {
    return this.globalElementDeclarations;
  }

  private Schema findImportedSchemaByUniqueURI(NamespaceDeclaration paramNamespaceDeclaration) {
    // Compares the declaration's unique URI with each import's namespace URI and returns the first
    // matching import's schema, or null when none matches.
    String uniqueUri = paramNamespaceDeclaration.getUniqueURI();
    Iterator localIterator = this.schemaImports.iterator();
    while (localIterator.hasNext()) {
      SchemaImport localSchemaImport = (SchemaImport) localIterator.next();
      if (uniqueUri.equals(localSchemaImport.getNamespaceURI())) {
        return localSchemaImport.getSchema();
      }
    }
    return null;
  }

  protected Schema findSchemaByPrefix(String prefix) {
    // Resolves in two hops, from prefix to namespace declaration and then from its unique URI to
    // an imported schema; null if either hop fails.
    NamespaceDeclaration localNamespaceDeclaration = findNamespaceDeclarationByPrefix(prefix);
    if (localNamespaceDeclaration == null) {
      return null;
    }
    return findImportedSchemaByUniqueURI(localNamespaceDeclaration);
  }

  protected NamespaceDeclaration findNamespaceDeclarationByPrefix(String prefix) {
    Iterator localIterator = this.namespaceDeclarations.iterator();
    while (localIterator.hasNext()) {
      NamespaceDeclaration localNamespaceDeclaration =
          (NamespaceDeclaration) localIterator.next();
      String declaredPrefix = localNamespaceDeclaration.getPrefix();
      // A null prefix matches only a declaration whose prefix is also null; the first match in
      // declaration order wins.
      if (prefix == null ? declaredPrefix == null : prefix.equals(declaredPrefix)) {
        return localNamespaceDeclaration;
      }
    }
    return null;
  }

  protected void addNamespaceDeclaration(String prefix, String uri) {
    // Existing prefixes are not checked, so duplicates are kept and the earlier one wins in
    // lookups.
    this.namespaceDeclarations.add(new NamespaceDeclaration(prefix, uri));
  }

  public List getNamespaceDeclarations() {
    return this.namespaceDeclarations;
  }

  public XsBindings getBindings() {
    return this.bindings;
  }

  public Path getPathToUserSession_entryConfiguration() {
    return this.pathToUserSessionEntryConfiguration;
  }

  public Path getPathToUserSession_urlConfiguration() {
    return this.pathToUserSessionUrlConfiguration;
  }

  protected void setPathToUserSessionEntryConfiguration(Path pathToUserSessionEntryConfiguration) {
    this.pathToUserSessionEntryConfiguration = pathToUserSessionEntryConfiguration;
  }

  protected void setPathToUserSessionUrlConfiguration(Path pathToUserSessionUrlConfiguration) {
    this.pathToUserSessionUrlConfiguration = pathToUserSessionUrlConfiguration;
  }

  public XsSchemaAutoIncrementSpec getAutoIncrementSpec() {
    return this.autoIncrementSpec;
  }

  public XsSchemaValidationSpec getValidationSpec() {
    return this.validationSpec;
  }

  public String getCanonicalUniqueName() {
    return getSchemaName().getCanonicalUniqueName();
  }

  public SchemaExtensionsHolder getExtensions() {
    return this.extensionsHolder;
  }

  public SchemaExtensionsForAdvancedIntegration getExtensionsForBuiltInDataModel() {
    // May return null; getDataSetDocumentation and checkResourceBundle both check for that.
    return getExtensions().getAdvancedIntegrationExtensions();
  }

  public LabelDescription getDataSetDocumentation(AdaptationReference paramAdaptationReference) {
    SchemaExtensionsForAdvancedIntegration localSchemaExtensionsForAdvancedIntegration =
        getExtensionsForBuiltInDataModel();
    // The result is null when there are no advanced integration extensions, or when they give no
    // label for the reference. The description may be null and is passed along as it is.
    if (localSchemaExtensionsForAdvancedIntegration == null) {
      return null;
    }
    UserMessage localUserMessage =
        localSchemaExtensionsForAdvancedIntegration.getDataSetLabel(paramAdaptationReference);
    if (localUserMessage == null) {
      return null;
    }
    UserMessage description =
        localSchemaExtensionsForAdvancedIntegration
            .getDataSetDescription(paramAdaptationReference);
    LabelDescription localLabelDescription = new LabelDescription();
    localLabelDescription.setLocalizedDocumentationsForEBXLocales(localUserMessage,
        description);
    return localLabelDescription;
  }

  public SchemaInheritanceHolder getInheritanceHolder() {
    return this.inheritanceHolder;
  }

  public void setRessourceBundleHolder(String source) {
    // Requires a resolved module; without one this throws NullPointerException. The holder is
    // built with the module's class loader and the given source.
    this.resourceBundleHolder = new SchemaResourceBundleHolder(getModule().getModuleClassLoader(), source);
  }

  /** A reserved schema location belongs to the core module only. */
  protected void checkReservedSchema(SchemaCompiler paramSchemaCompiler) {
    // A schema whose module is unresolved passes; only a resolved non-core module gets the error.
    if (getModule() != null && !getModule().getModuleName().isCoreModule()) {
      paramSchemaCompiler.addSpecificCompilationError("The schema location " + getSchemaName().getUniqueName() + " is reserved.");
    }
  }

  /** The labels of a schema with a resource bundle are read again when the messages change. */
  public boolean isReloadNeededForMessages() {
    // True whenever a bundle is defined, even if the flag was never set.
    return this.reloadNeededForMessages || this.resourceBundleHolder.isResourceBundleDefined();
  }

  /** Set when a label of the schema is taken from the messages. */
  public void setReloadNeededForMessages() {
    this.reloadNeededForMessages = true;
  }

  /** The errors of the inter-instance links of the schema, checked in the given home. */
  public ValidationResult getErrorsBecauseOfInterInstanceLinks(AdaptationHome paramAdaptationHome) {
    return getSchemaCompiler().validateInterInstanceLinks(paramAdaptationHome);
  }

  /** A schema of the core module: it is never refreshed. */
  /**
   * True when the schema has errors, or when it stands among the schemas that may not be linked
   * to in the given home (the links would loop).
   */
  protected boolean hasInterInstanceLinkErrors(AdaptationHome paramAdaptationHome, Map paramMap) {
    // Any compile error counts first. Otherwise paramMap maps home keys to sets of schema names,
    // and the schema fails only if its name is in the set for this home; a home with no entry
    // passes.
    if (hasErrors()) {
      return true;
    }
    Set localSet = (Set) paramMap.get(paramAdaptationHome.getKey());
    return localSet != null && localSet.contains(getSchemaName());
  }

  /** The shortcuts (path aliases) of the module of the schema. */
  public Shortcuts getShortcuts() {
    // Requires a resolved module; without one this throws NullPointerException.
    return getModule().getShortcuts();
  }

  public boolean isSystemSchema() {
    // Checks for null first, so this returns false while the module is unresolved.
    return this.module != null && this.module.getModuleName().isCoreModule();
  }

  public SchemaResourceBundleHolder getResourceBundleHolder() {
    return this.resourceBundleHolder;
  }

  public SchemaRelationalModeHolder getRelationalModeHolder() {
    return this.relationalModeHolder;
  }

  public SchemaDocumentationHolder getSchemaDocumentationHolder() {
    return this.schemaDocumentationHolder;
  }

  public ReplicationUnitRegistry getReplicationHolder() {
    return this.replicationHolder;
  }

  public String getTypeNameWithPrefix(SchemaTypeName paramSchemaTypeName) {
    // Despite its name, it returns only getName of the type name, with nothing prepended; a
    // SchemaTypeName that is not a TypeName throws ClassCastException.
    TypeName localTypeName = (TypeName) paramSchemaTypeName;

    return localTypeName.getName();

  }

  public Schema getSchemaForHistory() {
    // On first use the schema is resolved with a null repository and cached. A null result is not
    // cached, so the next call tries again.
    if (this.historySchema == null) {
      this.historySchema =
          Hvt_Bridge.createHistorySchemaName(this).resolve((Repository) null);
    }
    return this.historySchema;
  }

  public boolean isHistorySchema() {
    // Decided from the schema name alone, without resolving the history schema.
    return Hvt_Bridge.isTableHistoryView(getSchemaName());
  }

  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    // When the array is shorter than two chars, the first char is XORed with ':' in place; longer
    // input is returned unchanged.
    if (arrayOfChar.length < 2) {
      int tmp16_15 = 0;
      char[] tmp16_12 = arrayOfChar;
      tmp16_12[tmp16_15] = ((char) (tmp16_12[tmp16_15] ^ ':'));
    }
    return arrayOfChar;
  }

  // XORs each character with a key cycling over five values.
  private static String decodeString(char[] paramArrayOfChar) {
    int j = paramArrayOfChar.length;
    char[] arrayOfChar = paramArrayOfChar;
    int i = 0;
    while (j > i) {
      int key;
      // The key depends only on the position modulo five; for example, index 7 gives 7 % 5 = 2 and
      // therefore key 53.
      switch (i % 5) {
        case 0:
          key = 38;
          break;
        case 1:
          key = 109;
          break;
        case 2:
          key = 53;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 58;
          break;
      }
      // The argument array is changed in place, so the caller's array holds the decoded chars
      // afterwards.
      arrayOfChar[i] = ((char) (arrayOfChar[i] ^ key));
      i++;
    }
    // intern returns the pooled instance, so equal results share one String object.
    return new String(arrayOfChar).intern();
  }
}
