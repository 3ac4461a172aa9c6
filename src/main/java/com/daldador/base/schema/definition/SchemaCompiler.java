/*
 * Compiles one data model (a Schema) and reports the outcome as validation messages. Compilation
 * runs in two phases: basicCompile, reached through compileWithContext, builds the schema, checks
 * the schemas it includes, imports and redefines, and derives a root type; compileTarget then
 * compiles the instance nodes up to a CompilationTarget. A SchemaCompilationContext is held only
 * while one of these phases runs, and inter-instance link resolution needs it. Links to other
 * schemas are recorded both ways: this compiler keeps its links and their checks, and each linked
 * schema records this one as a dependent so errors can be passed back along the chain.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootThreadSafeCompiler;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValidationResult;
import com.daldador.boot.VM;
import com.daldador.core.session.SessionConstants;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Compiler for a single Schema, which it creates in its constructor. Public compile entry points
 * are synchronized on the instance, so only one phase runs at a time.
 */
public final class SchemaCompiler extends RootThreadSafeCompiler {

    private final SchemaName schemaName;
    private final Schema schema;
    /**
     * Set during basicCompile by the schema name's builder; null before that.
     */
    private SchemaBuilder schemaBuilder;
    /**
     * Last target handed to compileTarget, used to decide whether a later request still needs
     * work.
     */
    private CompilationTarget compilationTarget;
    private SchemaObsolescence sourceProvider;

    /**
     * Incremented by countNode; nothing in this class reads it.
     */
    private int visitedCount = 0;
    /**
     * Running index handed out by nextTerminalIndex and reset by resetTerminalCounter.
     */
    private int terminalCounter;
    /**
     * Nodes whose terminal value is stored, collected by registerTerminal and emptied by
     * takeTerminalNodes.
     */
    private final List terminalNodes = new ArrayList();
    private final Map links = new HashMap(); // Map: SchemaName -> SchemaLink

    /**
     * Names of schemas that link to this one; filled by those schemas' compilers and walked by
     * notifyDependentSchemas.
     */
    private final Set dependentSchemas = new HashSet();
    /**
     * Set once no further target compilation is wanted: no root type, schema compiled in one shot
     * or virtually, or the final target reached.
     */
    private boolean skipCompilation = false;
    private boolean definesRelationalTables = false;
    private boolean definesHistorizedTables = false;
    /**
     * Non-null only while compileWithContext or compileTarget is running; both reset it to null in
     * a finally block.
     */
    private SchemaCompilationContext compilationContext;
    /**
     * Non-null only for a virtual compilation; isVirtualCompilation tests exactly this.
     */
    private final Repository repository;
    /**
     * Constraint key to the message added for a link problem; its size is compared with the error
     * count to tell whether the errors come only from links.
     */
    private final Map interInstanceLinkMessages = new HashMap();
    /**
     * Guarded by synchronizing on the map itself, since link checks may be added while validation
     * iterates them.
     */
    private final Map interInstanceLinkChecks = new HashMap(); // Map: ConstraintKey -> InterInstanceLinkCheck
    /**
     * Steps recorded by markStepCompleted; assertCompilationStepEqual uses them to find the step
     * in progress.
     */
    private final Set completedSteps = new HashSet();


    /**
     * Creates a non-virtual compiler for the schema and runs only the first phase with the given
     * context.
     */
    public static SchemaCompiler createAndCompile_basic(SchemaName schemaName, SchemaCompilationContext compilationContext) {
        return createWithContext(schemaName.getBacking(), compilationContext);
    }

    protected static SchemaCompiler createWithContext(SchemaEntry schemaNameBacking, SchemaCompilationContext context) {
        // A null repository makes this compilation non-virtual.
        SchemaCompiler compiler = new SchemaCompiler(schemaNameBacking.getSchemaName(), null);
        compiler.compileWithContext(context);
        return compiler;
    }

    /**
     * Creates a virtual compiler: it keeps the repository, so getCompilationContext can rebuild a
     * context from it after compilation ends.
     */
    protected static SchemaCompiler createVirtual(SchemaEntry schemaNameBacking, Repository repository) {
        SchemaCompiler compiler = new SchemaCompiler(schemaNameBacking.getSchemaName(), repository);
        compiler.compileWithContext(new RepositoryCompilationContext(repository));
        return compiler;
    }

    private SchemaCompiler(SchemaName schemaName, Repository repository) {
        this.schemaName = schemaName;
        this.repository = repository;
        this.schema = new Schema(this.schemaName, this);
    }

    protected SchemaBuilder getSchemaBuilder() {
        return this.schemaBuilder;
    }

    /**
     * True only when the builder created in basicCompile loads the schema from a file;
     * setupTypeSchemaInfos runs only in that case.
     */
    public boolean isBuilderStandardFileLoader() {
        return (getSchemaBuilder() instanceof FileLoadingSchemaBuilder);
    }

    /**
     * First phase. It stops early on errors after the core compile and again after the included,
     * imported and redefined schemas are checked, so later steps only see a consistent schema.
     * When no root type can be derived, or the schema compiles in one shot or virtually, it sets
     * skipCompilation so compileTarget does nothing later.
     */
    @Override
    protected void basicCompile() throws Throwable {
        this.schema.compileCore(this.schemaName, this);
        if (hasErrors()) {
            return;
        }
        // The builder is created from the schema's own name, so the builder type decides how the
        // schema content is read.
        this.schemaBuilder = this.schema.getSchemaName().createBuilder();
        this.schemaBuilder.buildSchema(this.schema, this);
        addLocalesInfo();
        checkIncludedSchemas();
        compileSchemaImports();
        checkRedefinedSchemas();
        if (hasErrors()) {
            return;
        }
        if (isBuilderStandardFileLoader()) {
            setupTypeSchemaInfos();
        }
        this.schema.getExtensions().instantiateExtensions(this);
        this.schema.getReplicationHolder().setup_populateUnitBeans(this);
        Type rootType = computeRootType();
        if (rootType == null) {
            this.skipCompilation = true;
            return;
        }
        // compileRootType may fail to produce a root node; the return below stops before locale
        // defaults and services, which all need that node.
        this.schema.compileRootType(rootType, this);
        if (this.schema.getRootTNode() == null) {
            return;
        }
        // Sets the module's default locale as the default value of the session locale node, when
        // the root tree has one.
        applyDefaultLocale(this.schema.getRootTNode());
        this.schema.compileSchemaExtensions(this);
        this.schema.compileServices(this);
        this.schema.compileAjaxComponents(this);
        // In these cases every target is compiled now, in iteration order, instead of waiting for
        // compileTarget calls.
        if (RepositoryConstants.isSchemaToCompileInOneShot(this.schema) || isVirtualCompilation()) {
            Iterator it = CompilationTarget.getTargetsIterator();
            while (it.hasNext()) {
                getSchema().compileInstanceTNodes((CompilationTarget) it.next());
                if (TNode.controlFlowFlag != 0) break;
            }
            this.skipCompilation = true;
            return;
        }
    }

    /**
     * Guarded entry to the first phase. A non-null context means a compilation is already in
     * progress on this instance, so a nested call returns without work.
     */
    protected synchronized void compileWithContext(SchemaCompilationContext compilationContext) {
        if (this.compilationContext != null) {
            return;
        }
        try {
            this.compilationContext = compilationContext;
            // Runs basicCompile through the base class, which presumably does so once; the context
            // is cleared in the finally block even if compilation throws.
            ensureCompilationDone();
        } finally {
            this.compilationContext = null;
        }
    }

    /**
     * Second phase: compiles instance nodes up to the target. It requires the first phase to be
     * done, and does nothing when there are errors, compilation is skipped, a compilation context
     * is already set, or a target is recorded and the requested one is the same as or after it.
     */
    protected synchronized void compileTarget(CompilationTarget target, SchemaCompilationContext compilationContext) {
        if (isCompilationNotDone()) {
            throw new IllegalStateException();
        }
        if (hasErrors()) {
            return;
        }
        if (isCompilationSkipped()) {
            return;
        }
        if (this.compilationTarget != null && target.isSameOrAfter(this.compilationTarget)) {
            return;
        }
        if (this.compilationContext != null) {
            return;
        }
        // The target is recorded before compiling, so a failing compilation is not retried for the
        // same target.
        this.compilationTarget = target;
        try {
            this.compilationContext = compilationContext;

            this.schema.compileInstanceTNodes(target);
        } catch(Throwable t) {
            // Turns the throwable into a compilation error on this compiler instead of letting it
            // escape; the finally block still runs.
            normalizeException(t);
            return;
        } finally {
            this.compilationContext = null;

            // With errors, the target name is logged with the result; without errors, the result
            // is logged only once the final target is reached.
            if (hasErrors()) {
                logCompilationResult(messages[9] + target.getName() + "");
                if (TNode.controlFlowFlag != 0 && target.isFinal()) {
                    logCompilationResult((String) null);
                }
            } else {
                if (target.isFinal()) {
                    logCompilationResult((String) null);
                }
            }

            // After the final target, skipCompilation stops any later compileTarget call at its
            // isCompilationSkipped check.
            if (target.isFinal()) {
                this.skipCompilation = true;
            }
        }
    }

    /**
     * Pushes a target to every linked schema's compiler. A link with a home key gets a context for
     * that home, otherwise the current context is reused; each linked compiler applies its own
     * guards.
     */
    protected void propagateTarget(CompilationTarget target) {
        Iterator it = this.links.values().iterator();
        while (it.hasNext()) {
            SchemaLink link = (SchemaLink) it.next();
            SchemaCompiler compiler = link.getSchema().getSchemaCompiler();
            // try to compile nested compilers (inter-instance)
            HomeKey homeKey = link.getHomeKey();
            SchemaCompilationContext next_compilationContext;
            if (homeKey == null) {
                next_compilationContext = getCompilationContext();
                if (TNode.controlFlowFlag != 0) {
                    next_compilationContext = getCompilationContext().getContextForHome(homeKey);
                }
            } else {
                next_compilationContext = getCompilationContext().getContextForHome(homeKey);
            }
            compiler.compileTarget(target, next_compilationContext);
            if (TNode.controlFlowFlag != 0) break;
        }
    }

    /**
     * Resolves the schema behind an inter-instance link and returns its root node. It needs a
     * compilation context, so it may only be called during compilation; it returns null when the
     * schema cannot be resolved.
     */
    public TNodeRootForInstance getRootNodeForInterInstanceLink(Path table, AdaptationReference adRef, HomeKey homeKey, SchemaNodeContext context, ConstraintHolder constraintHolder) {
        SchemaCompilationContext compilationContext = getCompilationContext();
        if (compilationContext == null) {
            throw new IllegalStateException();
        }
        Schema remoteSchema = compilationContext.resolveSchemaInHomeKey(table, adRef, homeKey, context, constraintHolder, this);
        if (remoteSchema == null) {
            return null;
        }
        // If the remote schema's errors all come from its own links, a link error is recorded here
        // so it can be told apart later; any other errors are added directly to the node context.
        if (remoteSchema.hasErrors()) {
            if (remoteSchema.getSchemaCompiler().hasErrorsOnlyBecauseOfInterInstanceLinks()) {
                UserMessageRef errMessage;
                if (homeKey == null) {
                    errMessage = CompilationMessages.get_FacetTableRef_Schema_Container_ExistButHasErrors(Severity.ERROR, adRef.getStringName());
                    if (TNode.controlFlowFlag != 0) {
                        errMessage = CompilationMessages.get_FacetTableRef_Schema_ContainerInHome_ExistButHasErrors(Severity.ERROR, adRef.getStringName(), homeKey.getName());
                    }
                } else {
                    errMessage = CompilationMessages.get_FacetTableRef_Schema_ContainerInHome_ExistButHasErrors(Severity.ERROR, adRef.getStringName(), homeKey.getName());
                }
                addErrorMessageDueToInterInstanceLink(constraintHolder, context.getSchemaNode(), errMessage);
                if (TNode.controlFlowFlag != 0) {
                    context.addError(messages[18] + adRef.getStringName() + messages[17] + remoteSchema.getCanonicalUniqueName() + messages[19]);
                }
            } else {
                // embedded schema has errors not relative to inter-instance links...
                context.addError(messages[18] + adRef.getStringName() + messages[17] + remoteSchema.getCanonicalUniqueName() + messages[19]);
            }
        }
        // Links are keyed by the remote schema name, so a second link to the same schema replaces
        // the first, while checks are keyed by constraint key and kept one per constraint.
        SchemaLink link = new SchemaLink(homeKey, remoteSchema);
        this.links.put(remoteSchema.getSchemaName(), link);
        synchronized (this.interInstanceLinkChecks) {
            this.interInstanceLinkChecks.put(constraintHolder.getConstraintKey(), new InterInstanceLinkCheck(homeKey, adRef, remoteSchema, constraintHolder));
        }
        // The reverse dependency is recorded only for real compilations, so notifyDependentSchemas
        // can later find this schema through the remote one.
        if (!isVirtualCompilation()) {
            remoteSchema.getSchemaCompiler().dependentSchemas.add(this.schemaName);
        }
        // The root node is returned even when the remote schema has errors; the messages above are
        // how callers learn of them.
        return remoteSchema.getRootTNode();
    }

    /** Compiles the schema, then its nodes up to the given target. */
    public void compile(CompilationTarget target, SchemaCompilationContext compilationContext) {
        compileWithContext(compilationContext);
        compileTarget(target, compilationContext);
    }

    /**
     * The first step only needs the first phase; every other step maps to a target through
     * CompilationTarget.forStep and runs both phases.
     */
    protected void ensureCompilationForStep(SchemaCompilationStep step, SchemaCompilationContext compilationContext) {
        if (step == SchemaCompilationStep.STEP_A) {
            compileWithContext(compilationContext);
            return;
        }
        compile(CompilationTarget.forStep(step), compilationContext);
    }

    protected void markStepCompleted(SchemaCompilationStep step) {
        this.completedSteps.add(step);
    }

    /** Checks that the given step is the one being compiled: the first step not completed yet. */
    public void assertCompilationStepEqual(SchemaCompilationStep step) {
        // The first step is excluded, so only later steps are checked. Example: with later steps
        // B, C and D, and only B completed, C is expected; passing D throws with "D / C".
        for (SchemaCompilationStep current : SchemaCompilationStep.getAllStepsWithoutFirst()) {
            if (!isStepCompleted(current)) {
                if (current != step) {
                    throw new IllegalStateException(step + " / " + current);
                }
                return;
            }
        }
        // Reached only when every later step is completed, so no step can be in progress.
        throw new IllegalStateException(step.toString());
    }

    protected boolean isStepCompleted(SchemaCompilationStep step) {
        return this.completedSteps.contains(step);
    }

    /** Hands over the stored terminal nodes registered since the last root was built. */
    protected TNode[] getStoredTerminalValueNodes() {
        return takeTerminalNodes();
    }

    public RepositoryImpl getTargetRepository() {
        SchemaCompilationContext context = getCompilationContext();
        if (context == null) {
            return null;
        }
        return context.getTargetRepository();
    }

    /**
     * Uses the message when there is one, otherwise the throwable's toString, so the error text is
     * never null.
     */
    protected void normalizeException(Throwable t) {
        addSpecificCompilationError(t.getMessage() == null ? t.toString() : t.getMessage(), t);
    }

    /** Logs the result of the compilation; the message, when there is one, says how it ended. */
    protected void logCompilationResult(String message) {
        // A null message logs the schema description alone; otherwise the message is placed in
        // front of it.
        VM.log.logValidationResult(message == null ? this.schema.toStringForLog() : message + this.schema.toStringForLog(), this, true);
    }

    protected void logValidationResult() {
        logCompilationResult(null);
    }

    /** Adds the message, and an error to each schema that links to this one, and to theirs. */
    public void addErrorMessageDueToInterInstanceLinkAndNotifyDependentSchemasRecursively(ConstraintHolder holder, SchemaNode node, UserMessage message) {
        addErrorMessageDueToInterInstanceLink(holder, node, message);
        notifyDependentSchemas(new HashSet());
    }

    /**
     * The notified set holds names already handled, so a cycle of links such as A to B to A visits
     * each schema once. Nothing is done without a target repository, which needs a current
     * context.
     */
    private void notifyDependentSchemas(Set notified) {
        RepositoryImpl repository = getTargetRepository();
        if (repository == null) {
            return;
        }
        Iterator it = this.dependentSchemas.iterator();
        while (it.hasNext()) {
            SchemaName name = (SchemaName) it.next();
            if (!notified.add(name)) {
                continue;
            }
            // A dependent schema no longer in the registry is skipped, and so is its own chain of
            // dependents.
            Schema dependent = repository.getSchemaRegistry().lookupSchema(name);
            if (dependent != null) {
                dependent.getSchemaCompiler().addSpecificCompilationError("The data model " + this.schema.getCanonicalUniqueName() + " that it links to has errors.");
                dependent.getSchemaCompiler().notifyDependentSchemas(notified);
            }
        }
    }

    public SchemaCompilationContext getCompilationContext() {

        // A virtual compiler builds a new context from its repository on each call outside
        // compilation; a non-virtual one returns null then.
        if (this.compilationContext == null && isVirtualCompilation()) {
            return new RepositoryCompilationContext(this.repository);
        }
        return this.compilationContext;
    }

    /**
     * The node cast assumes the schema node passed is a TNode. The message is stored by constraint
     * key, so one constraint counts once in hasErrorsOnlyBecauseOfInterInstanceLinks.
     */
    public void addErrorMessageDueToInterInstanceLink(ConstraintHolder holder, SchemaNode node, UserMessage message) {
        addMessage((TNode) node, message);
        synchronized (this.interInstanceLinkMessages) {
            this.interInstanceLinkMessages.put(holder.getConstraintKey(), message);
        }
    }

    /** Checks the inter-instance links of the schema against the containers in the given home. */
    protected ValidationResult validateInterInstanceLinks(AdaptationHome home) {
        // Each link check starts with a new empty map, and all results are merged into one
        // ValidationResult.
        ValidationResult result = new ValidationResult();
        synchronized (this.interInstanceLinkChecks) {
            Iterator it = this.interInstanceLinkChecks.values().iterator();
            while (it.hasNext()) {
                result.feedWith(((InterInstanceLinkCheck) it.next()).validateLink(home, new HashMap()));
            }
        }
        return result;
    }

    /**
     * True only when there is at least one link message and it accounts for every error. Example:
     * 2 link messages and 2 errors gives true; 2 messages and 3 errors, or no messages, gives
     * false.
     */
    public boolean hasErrorsOnlyBecauseOfInterInstanceLinks() {
        final int nb;
        synchronized (this.interInstanceLinkMessages) {
            nb = this.interInstanceLinkMessages.size();
        }
        if (nb == 0) {
            return false;
        }
        return (countErrors() == nb);
    }

    protected void discardRootTNode() {
        this.schema.discardRootTNode();
    }

    public void setDefinesRelationalTables() {
        this.definesRelationalTables = true;
    }

    public void setDefinesHistorizedTables() {
        this.definesHistorizedTables = true;
    }

    public boolean isDefiningRelationalTables() {
        return this.definesRelationalTables;
    }

    public boolean isDefiningHistorizedTables() {
        return this.definesHistorizedTables;
    }

    public boolean isDefiningMappedTables() {
        return isDefiningRelationalTables() || isDefiningHistorizedTables();
    }

    /**
     * A null path means nothing to check. Otherwise an error is added when the target node's type
     * cannot hold a value of the node's own type.
     */
    public void resolvePathAndCheckTypeCompatibility(TNode node, Path pathToResolve) {
        if (pathToResolve == null) {
            return;
        }
        TNode targetNode = node.getTNode(pathToResolve);
        Type targetNodeType = targetNode.getType();
        if (!targetNodeType.isCompatibleType(node.getType())) {
            addMessage(CompilationMessages.get_Facet_Dynamic_Value_InvalidType(Severity.ERROR, targetNodeType.toStringForLog(), pathToResolve));
        }
    }

    private void applyDefaultLocale(TNode rootNode) {
        applyLocale(rootNode, getModule().getLocaleDefault(), SessionConstants._SessionInfo_Locale);
    }

    /**
     * Does nothing when the tree has no node at the locale path.
     */
    private void applyLocale(TNode parent, Object value, Path localeLocation) {
        TNode localeNode = parent.getTNodeOrNull(localeLocation);
        if (localeNode == null) {
            return;
        }
        Type localeElementType = localeNode.getType();
        localeElementType.setDefaultValue(value);
    }

    /**
     * Derives the root type. A sealed schema gives null with an info message. Without kept global
     * elements, the default schema of a module falls back to resolveDefaultType, any other gives
     * null. Otherwise a new complex type gets each kept global element as a sub-type.
     */
    private Type computeRootType() {
        if (this.schema.isSealed()) {
            String message = messages[7];
            // In the internal development environment the info message also names the builder
            // class and lists the schema's types.
            if (VM.dev.isInternalDevelopmentEnvironment()) {
                message += messages[5] + getSchemaBuilder().getClass().getName() + "";
            }
            addSpecificCompilationInfo(message);
            if (VM.dev.isInternalDevelopmentEnvironment()) {
                StringBuffer sb = new StringBuffer();
                Iterator it = this.schema.getTypesIterator();
                while (it.hasNext()) {
                    Type type = (Type) it.next();
                    sb.append(type.getTypeName().getName());
                    sb.append(" ");

                    if (TNode.controlFlowFlag != 0) break;
                }
                addSpecificCompilationInfo(messages[6] + sb.toString());
                return null;
            }
            return null;
        }
        List nonAbstractGlobalElements = collectGlobalElements();
        if (nonAbstractGlobalElements.size() == 0) {
            if (this.schemaName.isDefaultSchemaInModule(getModule())) {
                return resolveDefaultType();
            }
            addSpecificCompilationInfo(messages[8]);
            return null;
        }
        ComplexType rootType = new ComplexType();
        getSchema().defineRootNodeLabels(rootType);
        Iterator it = nonAbstractGlobalElements.iterator();
        while (it.hasNext()) {
            Type type = (Type) it.next();
            rootType.addSubType(type);
            if (TNode.controlFlowFlag != 0) break;
        }
        return rootType;
    }

    protected void countNode(TNode node) {
        this.visitedCount++;
    }

    /**
     * Adds an info message listing the module locales; it is skipped when there is no module or
     * for the core module.
     */
    private void addLocalesInfo() {
        Module module = getModule();
        if (module == null) {
            return;
        }
        if (module.getModuleName().isCoreModule()) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        Iterator it = getModule().getLocalesIterator();
        while (it.hasNext()) {
        	Locale currentLocale = (Locale) it.next();
            sb.append(currentLocale.toString());
            // The separator is appended only between locales, so the list has none at its end:
            // locales en and fr give en, the separator, then fr.
            if (!it.hasNext()) {
            	continue;
            }
            sb.append(messages[14]);
            if (TNode.controlFlowFlag != 0) break;
        }
        addMessage(CompilationMessages.get_GeneralInfo_Schema_Locales(Severity.INFO, sb.toString()));
    }

    /**
     * Marks each global element as global. An element is dropped only when its context is an
     * adaptation cut that is neither read nor written.
     */
    private List collectGlobalElements() {
        List aspects = new ArrayList();
        Iterator it = this.schema.getGlobalElementDeclarations().iterator();
        while (it.hasNext()) {
            Type globalElement = (Type) it.next();
            globalElement.setGlobalElement(true);
            ElementContext elementCtx = ElementContext.createOnElement(null, globalElement, this);
            if (!elementCtx.isAdaptationCut() || elementCtx.isContextRead() || elementCtx.isContextWrite() || TNode.controlFlowFlag != 0) {
                aspects.add(globalElement);
            }
            if (TNode.controlFlowFlag != 0) break;
        }
        return aspects;
    }

    /**
     * An included schema with errors adds one error to this schema; its own messages stay on its
     * compiler.
     */
    protected void checkIncludedSchemas() {
        Iterator it = this.schema.getIncludedSchemas().iterator();
        while (it.hasNext()) {
            Schema includedSchema = (Schema) it.next();
            if (includedSchema.getSchemaCompiler().hasErrors()) {
                addMessage(CompilationMessages.get_Schema_IncludedSchemaHasError(Severity.ERROR, includedSchema));
            }

            if (TNode.controlFlowFlag != 0) break;
        }
    }

    /**
     * Each import resolves its schema and reports problems on this compiler.
     */
    protected void compileSchemaImports() {
        Iterator it = this.schema.getSchemaImports().iterator();
        while (it.hasNext()) {
            SchemaImport schemaImport = (SchemaImport) it.next();
            schemaImport.resolveAndCheck(this);
            if (TNode.controlFlowFlag != 0) break;
        }
    }

    protected void checkRedefinedSchemas() {
        Iterator it = this.schema.getRedefinedSchemas().iterator();
        while (it.hasNext()) {
            Schema redefinedSchema = (Schema) it.next();
            if (redefinedSchema.getSchemaCompiler().hasErrors()) {
                addMessage(CompilationMessages.get_Schema_RedefinedSchemaHasError(Severity.ERROR, redefinedSchema));
            }
            // A redefined schema must come from a module this one depends on, or from the root
            // module; otherwise an error is added.
            if (getModule().findDependencyAliasFromModule(redefinedSchema.getModule()) == null && !redefinedSchema.getModule().isRootModule()) {
                addMessage(CompilationMessages.get_Schema_RedefineSchema_Error(Severity.ERROR, redefinedSchema, getModule(), redefinedSchema.getModule(), messages[13]));
            }

            if (TNode.controlFlowFlag != 0) break;
        }
    }

    /**
     * The class named by a message entry is loaded once and cached in the static typeClass field;
     * its type must exist in this schema, or an error is added and null returned.
     */
    private Type resolveDefaultType() {
        Class class_ = SchemaCompiler.typeClass;
        if (SchemaCompiler.typeClass == null) {
            class_ = SchemaCompiler.typeClass = loadClass(messages[4]);
        }
        TypeName name = TypeName.forClass(class_);
        Type type = this.schema.getTypeOrNull(name);
        if (type == null) {
            addSpecificCompilationError(messages[3] + this.schema.getTypeNameWithPrefix(name) + messages[1]);
            return null;
        }
        addSpecificCompilationInfo(messages[2] + this.schema.getTypeNameWithPrefix(name) + messages[0]);
        return type;
    }

    protected String getCompiledObjectStringForLog() {
        return this.schema.toStringForLog();
    }

    @Override
    public CompilableObject getRootObject() {
        return this.schema;
    }

    @Override
    public Module getModule() {
        return this.schema.getModule();
    }

    @Override
    public ModuleName getModuleName() {
        Module module = getModule();
        if (module == null) {
            return null;
        }
        return module.getModuleName();
    }

    @Override
    public void toStringDetail(OToString text) {
        text.appendItem(this.schema);
    }

    public Schema getSchema() {
        return this.schema;
    }

    public TNode getTNode(Path path) {
        return getSchema().getRootTNode().getTNode(path);
    }

    public boolean isSchemaCompiler() {
        return true;
    }

    public boolean isVirtualCompilation() {
        return this.repository != null;
    }

    /**
     * Logs a skipped compilation with one message and an erroneous one with another.
     */
    protected void reportCompilationStatus() {
        if (isCompilationSkipped()) {
            logCompilationResult(messages[12]);
            if (TNode.controlFlowFlag == 0) return;
        }
        if (hasErrors()) {
            logCompilationResult(messages[11]);
        }
    }

    private boolean isCompilationSkipped() {
        return this.skipCompilation;
    }

    /**
     * Returns false for every schema name.
     */
    public boolean isValidationResultDebugLogLevel() {
        if (!(this.schemaName instanceof SchemaOnBuilderName)) {
            return false;
        }
        return false;
    }

    public SchemaObsolescence getSchemaWatchdog() {
        return this.sourceProvider;
    }

    public void setSchemaWatchdog(SchemaObsolescence watchdog) {
        this.sourceProvider = watchdog;
    }

    /**
     * Lists the compilers this one builds on: those of included, redefined and imported schemas,
     * then the module's compiler when there is a module.
     */
    @Override
    public List getRootCompilersUsed() {
        List list = new ArrayList();
        Iterator it = getSchema().getIncludedSchemas().iterator();
        while (it.hasNext()) {
            Schema includedSchema = (Schema) it.next();
            list.add(includedSchema.getSchemaCompiler());
            if (TNode.controlFlowFlag != 0) break;
        }
        it = getSchema().getRedefinedSchemas().iterator();
        while (it.hasNext()) {
            Schema redefinedSchema = (Schema) it.next();
            list.add(redefinedSchema.getSchemaCompiler());
            if (TNode.controlFlowFlag != 0) break;
        }
        it = getSchema().getSchemaImports().iterator();
        while (it.hasNext()) {
            SchemaImport schemaImport = (SchemaImport) it.next();
            Schema importedSchema = schemaImport.getSchema();
            if (importedSchema != null || TNode.controlFlowFlag != 0) {
                list.add(importedSchema.getSchemaCompiler());
            }
            if (TNode.controlFlowFlag != 0) break;
        }
        if (getModule() != null) {
            list.add(getModule().getCompiler());
        }
        return list;
    }

    public void addSpecificCompilationMessage(TNode node, UserMessage message) {
        addMessage(node, message);
    }

    public void addSpecificCompilationError(TNode pathNodeInSchema, String message) {
        addMessage(pathNodeInSchema, new UserMessageString(Severity.ERROR, message, null, null));
    }

    public void addSpecificCompilationError(TNode pathNodeInSchema, UserMessage message) {
        addMessage(pathNodeInSchema, message);
    }

    public void addSpecificCompilationWarning(TNode pathNodeInSchema, String message) {
        addMessage(pathNodeInSchema, new UserMessageString(Severity.WARNING, message, null, null));
    }

    public void addSpecificCompilationInfo(TNode pathNodeInSchema, String message) {
        addMessage(pathNodeInSchema, new UserMessageString(Severity.INFO, message, null, null));
    }

    /**
     * An error message also marks the facet itself as having errors, then the message is attached
     * to the node and facet pair.
     */
    public void addMessage(TNode pathNodeInSchema, com.valbenia.cce.validation.constraint.AbstractFacetConstraint facet, UserMessage message) {
        if (message != null && message.isError()) {
            SchemaFacetUtils.setHasErrors(facet);
        }
        addMessage(TNodeFacet.on(pathNodeInSchema, facet), message);
    }

    /**
     * Called before numbering, so the next nextTerminalIndex call returns 0, then 1, then 2.
     */
    protected void resetTerminalCounter() {
        this.terminalCounter = 0;
    }

    protected int nextTerminalIndex() {
        return this.terminalCounter++;
    }

    /**
     * Returns the node's position in the stored list, or -1 when its value is not stored. Example:
     * two stored nodes get 0 and 1, a node that is not stored in between gets -1 and no slot.
     */
    protected int registerTerminal(TNode node) {
        if (!node.isTerminalValueStored()) {
            return -1;
        }
        this.terminalNodes.add(node);
        return this.terminalNodes.size() - 1;
    }

    /**
     * Copies the stored nodes into an array and clears the list, so the next registration starts
     * again at index 0.
     */
    protected TNode[] takeTerminalNodes() {
        TNode[] result = new TNode[this.terminalNodes.size()];
        this.terminalNodes.toArray(result);
        this.terminalNodes.clear();
        return result;
    }

    public Iterator getDependentSchemasIterator() {
        return this.dependentSchemas.iterator();
    }

    /**
     * Filters all validation items down to those whose subject node equals the given node, in
     * their original order.
     */
    public ValidationItemsIterator getValidationItemsIteratorOnNode(TNode node) {
        List foundItems = new ArrayList();
        ValidationItemsIterator vitIt = getValidationItemsIterator();
        while (vitIt.hasNext()) {
            ValidationItem item = vitIt.next();
            ValidationReportItemSubjectTNodeAware subject = item.getSubjectTNodeAware();
            if (subject != null || TNode.controlFlowFlag != 0) {
                if (node.equals(subject.getTNode())) {
                    foundItems.add(item);
                }
            }
            if (TNode.controlFlowFlag != 0) break;
        }
        return new ValidationItemsIterator(foundItems);
    }

    @Override
    public void removeValidationItem(ValidationItem validationItem) {
        getResult().removeItem(validationItem);
    }

    /**
     * First marks each global element as a root with its element name as DOM name, then every type
     * in the schema as a root named by its type name; both passes go down into sub-types.
     */
    private void setupTypeSchemaInfos() {
        Iterator it = this.schema.getGlobalElementDeclarations().iterator();
        while (it.hasNext()) {
            Type type = (Type) it.next();
            type.getTypeSchemaInfo().setType(messages[16]);
            type.getTypeSchemaInfo().setRoot(true);
            type.getTypeSchemaInfo().setTypeDomName(type.getElementName().format());
            setupTypeSchemaInfo(type, null);
            if (TNode.controlFlowFlag != 0) break;
        }
        it = this.schema.getTypesIterator();
        while (it.hasNext()) {
            Type type = (Type) it.next();
            if (type instanceof SimpleTypeDefinition) {
                type.getTypeSchemaInfo().setType(messages[10]);
                if (TNode.controlFlowFlag != 0) {
                    type.getTypeSchemaInfo().setType(messages[15]);
                }
            } else {
                type.getTypeSchemaInfo().setType(messages[15]);
            }
            type.getTypeSchemaInfo().setRoot(true);
            type.getTypeSchemaInfo().setTypeDomName(type.getTypeName().getName());
            setupTypeSchemaInfo(type, null);

            if (TNode.controlFlowFlag != 0) break;
        }
    }

    // ----------------------------- RECURSIVE -------------------------------
    private void setupTypeSchemaInfo(Type type, TypeSchemaInfo parent) {
        type.getTypeSchemaInfo().setParent(parent);
        type.getTypeSchemaInfo().setResourceBundleHolder(this.schema.getResourceBundleHolder());
        type.getTypeSchemaInfo().setSchemaName(this.schemaName);

        if (type instanceof TypeReference) {
            type.getTypeSchemaInfo().setTypeDomName(type.getElementName().format());
            return;
        }

        if (type instanceof SimpleType) {
            type.getTypeSchemaInfo().setType(messages[10]);
            type.getTypeSchemaInfo().setTypeDomName(type.getElementName().format());
            return;
        }

        if (type.getElementName() != null) {
            type.getTypeSchemaInfo().setTypeDomName(type.getElementName().format());
        }

        if (type.getElementName() == null || TNode.controlFlowFlag != 0) {
            if (type.getTypeName() != null) {
                type.getTypeSchemaInfo().setTypeDomName(type.getTypeName().getName());
                if (TNode.controlFlowFlag != 0) {
                    type.getTypeSchemaInfo().setAnonymous(true);
                }
            } else {
                type.getTypeSchemaInfo().setAnonymous(true);
            }
        }

        SubTypesIterator it = type.getAspectsIterator();
        while (it.hasNext()) {
            it.next();
            setupTypeSchemaInfo(it.getCurrentSubType(), type.getTypeSchemaInfo());
            if (TNode.controlFlowFlag != 0) break;
        }
    }
    // ----------------------------- RECURSIVE -------------------------------

    static Class typeClass;

    // Loads a class by name, reporting a missing class as NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    private static char[] encodeChars(String s) {
        char[] array = s.toCharArray();
        if (array.length < 2) {
            array[0] ^= 3;
        }
        return array;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, then returns the
     * interned string.
     */
    private static String decodeString(char[] array) {
        for (int i = 0, size = array.length; i < size; i++) {
            array[i] ^= i % 5 == 0 ? 'a' : i % 5 == 1 ? 'f' : i % 5 == 2 ? ']' : i % 5 == 3 ? 8 : 3;
        }
        return new String(array).intern();
    }

    /**
     * Messages indexed by number throughout this class; they are built once when the class loads.
     */
    private static String[] messages = {
    		/* 0*/ decodeString(encodeChars("")),
    		/* 1*/ decodeString(encodeChars("")),
    		/* 2*/ decodeString(encodeChars("")),
    		/* 3*/ decodeString(encodeChars("")),
    		/* 4*/ decodeString(encodeChars("")),
    		/* 5*/ decodeString(encodeChars("")),
    		/* 6*/ decodeString(encodeChars("")),
    		/* 7*/ decodeString(encodeChars("")),
    		/* 8*/ decodeString(encodeChars("")),
    		/* 9*/ decodeString(encodeChars("")),
    		/*10*/ decodeString(encodeChars("")),
    		/*11*/ decodeString(encodeChars("")),
    		/*12*/ decodeString(encodeChars("")),
    		/*13*/ decodeString(encodeChars("")),
    		/*14*/ decodeString(encodeChars("")),
    		/*15*/ decodeString(encodeChars("")),
    		/*16*/ decodeString(encodeChars("")),
    		/*17*/ decodeString(encodeChars("")),
    		/*18*/ decodeString(encodeChars("")),
    		/*19*/ decodeString(encodeChars(""))
};


}
