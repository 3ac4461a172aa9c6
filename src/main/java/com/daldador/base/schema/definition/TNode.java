/*
 * Builds and holds the tree of compiled schema nodes, and answers questions about them once
 * compiled. Construction is recursive: each constructor derives the paths, depth and access spec
 * from the parent, then createChildren builds one TNodeChild per aspect of a complex type, except
 * under table nodes. Compilation then walks the tree in phases A0 to E. Each phase method handles
 * this node and then recurses into its children, and compileInstance on the data-set root picks
 * which later phases still run. The fields filled by these phases (adapters, facet plan, content
 * getter, information, trigger) are read by the query methods, so several of them return null or
 * fall back to defaults until their phase has run.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.adaptation.NodeHandlerFactory;
import com.daldador.adaptation.NodeValueHandler;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.validation.ValidationLevel;
import com.daldador.adaptation.validation.ValidatorBase;
import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.dependency.model.TNodeLinks;
import com.daldador.base.schema.dependency.validation.SdpDependencies;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.instance.SpecificInitialization;
import com.daldador.base.schema.instance.TNodeCloneable;
import com.daldador.base.schema.path.AbstractPropertyKey;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path.DescendantOrSelfPath;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayCursorOnList_Basic;
import com.daldador.base.text.DisplayCursorOnNomenclature;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.OLayout;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.association.SncCfAssociationFunction;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.cce.icc.AdapterBuilder;
import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.cce.rdb.xsmapping.RelationalTableMapping;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.FacetsValidationPlan;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.trigger.AutoIncrement;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxInclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinInclusive;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetExcludeSegment;
import com.valbenia.schema.info.SchemaFacetExcludeValue;
import com.valbenia.schema.info.SchemaFacetFractionDigits;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetPattern;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.info.SchemaFacetTotalDigits;
import com.valbenia.schema.info.SchemaInheritanceProperties;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.schema.info.SelectionLink;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.NodeDataTransformer;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.ui.UITableFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A node of a compiled data model: the type of an element placed at a path of the schema.
 * Nodes form a tree under a root: the root of the data set (TNodeRootForInstance) and one
 * root for the records of each table (TNodeRootForOccurrence).
 */
public abstract class TNode implements SchemaNode, ValidationReportItemSubject
{
  // flags read by the callers' loops; always zero
  public static int controlFlag;
  public static int controlFlowFlag;
  public static int CONTROL_FLAG;
  public static int STOP_FLAG;
  public static int flowFlag;
  public static int flowState;
  public static int guardFlag;
  public static int T;

  /**
   * One shared empty array for nodes whose createChildren returns early (simple types and table
   * nodes), so loops over children run zero times instead of meeting null.
   */
  private static final TNodeChild[] NO_CHILDREN = new TNodeChild[0];

  /**
   * Null only on roots, which are built by the second constructor.
   */
  private final TNode parent;
  /**
   * A child takes its parent's root, so every field of a table's records shares that table's
   * occurrence root; a root points to itself.
   */
  private final TNodeRoot root;
  private final Type type;
  private final Schema schema;
  private final Path pathInSchema;
  /**
   * Relative to this node's own root: a root starts it at Path.ROOT while pathInSchema keeps the
   * path it was given, so under an occurrence root the two paths differ.
   */
  private final Path pathInAdaptation;
  private final AspectKey pathLastKey;
  private final int depth;
  /**
   * Replaced once by createChildren; its order is the order of the type's aspects, and
   * childrenByKey maps each key to the same objects.
   */
  TNodeChild[] children = NO_CHILDREN;
  private final Map childrenByKey = new HashMap();
  /**
   * Both indexes stay -1 until registerNode assigns them from the compiler's counters.
   */
  int indexInTree = -1;
  int indexOfStoredTerminalValue = -1;

  /**
   * Bound by the parent's setupPhaseA1; the read and write methods below delegate to it.
   */
  final ObjectAccessor objectAccessor = new ObjectAccessor();
  private final SdpDependencies dependencies;
  private final TNodeLinks links;

  /**
   * Set in phase A0 on table children only; when it is non-null, path steps from this node
   * continue under it, so a path can run through a table into its fields.
   */
  TNodeRootForOccurrence tableOccurrenceRoot;
  CfTableFunction tableFunction;
  /**
   * The child constructor creates it; the root constructor leaves it null, so a root is never a
   * table-type node through this field.
   */
  ValueFunction valueFunction;
  private ValueAccessSpec accessSpec;
  private DefaultViewProperties defaultViewProperties;
  private Object trigger;
  /**
   * Stays empty except on table nodes, which phase E fills.
   */
  private UITableFilter[] uiTableFilters = new UITableFilter[0];
  private SchemaNodeInformation information;
  private NodeDataTransformer nodeDataTransformer;
  private NodeValueHandler nodeContentGetter;
  private ValueAdapter iccAdapter;
  private ValueAdapter iccAdapterForListElement;
  private FacetsValidationPlan facetsValidationPlan;
  /**
   * Keyed by the level's value, so setting a second validator for the same level replaces the
   * first.
   */
  private final Map validatorsByLevel = new HashMap();

  /**
   * Builds the whole subtree below this node, because createChildren constructs each child and so
   * recurses. The parent must already hold its root, type, paths and accessSpec.
   */
  protected TNode(TNode parent, AspectKey key, SchemaCompiler compiler)
  {
    this.parent = parent;
    this.root = parent.getTNodeRoot();
    this.type = parent.getType().getSubType(key);
    this.schema = parent.getSchema();
    this.pathLastKey = key;
    this.pathInSchema = parent.getPathInSchema().add(key);
    this.pathInAdaptation = parent.getPathInAdaptation().add(key);
    this.depth = parent.depth + 1;
    this.dependencies = new SdpDependencies(this);
    this.links = new TNodeLinks(this);
    // Derived from this node's type and the parent's spec, so the access declared above reaches
    // down the tree.
    this.accessSpec = ValueAccessSpec.forNode(this.type, parent.accessSpec);
    // Must come before createChildren: isTableTypeNode reads valueFunction to decide whether this
    // node's children are built here or under a table's occurrence root.
    this.valueFunction = getCompilationHelper().createValueFunction(this, compiler);
    createChildren(compiler);
  }

  /**
   * Root constructor: a depth of 0, no parent and no last key. The root is its own root, so the
   * cast requires this object to be a TNodeRoot.
   */
  protected TNode(Type type, Path path, SchemaCompiler compiler)
  {
    this.parent = null;
    this.root = (TNodeRoot) this;
    this.type = type;
    this.schema = compiler.getSchema();
    this.pathInSchema = path;
    this.pathInAdaptation = Path.ROOT;
    this.pathLastKey = null;
    this.depth = 0;
    this.dependencies = new SdpDependencies(this);
    this.links = new TNodeLinks(this);
    this.accessSpec = ValueAccessSpec.forNode(type, null);
    // valueFunction is still null here, so a root never takes the table branch of createChildren;
    // its children are built when its type is complex.
    createChildren(compiler);
  }

  // ----------------------------------------------------------------- tree building

  /**
   * Creates the children of this node from the sub-types of its type. The children of a
   * table node are not created here: they stand under the root of its occurrences.
   */
  protected final void createChildren(SchemaCompiler compiler)
  {
    // A simple type has no aspects. A table node's fields are built under the occurrence root
    // created in phase A0, so its own children stay the shared empty array.
    if (!this.type.isComplexType() || isTableTypeNode())
    {
      return;
    }
    List created = new ArrayList();
    SubTypesIterator it = this.type.getAspectsIterator();
    while (it.hasNext())
    {
      it.next();
      AspectKey key = it.getCurrentAspectKey();
      // The index passed equals the child's position in the children array, so getNodeForIndex(i)
      // returns the i-th child built.
      TNodeChild child = new TNodeChild(this, key, created.size(), compiler);
      created.add(child);
      // Lookups in getTNodeOrNull strip the step's index before reading this map, so an indexed
      // step and an unindexed one reach the same child.
      this.childrenByKey.put(key, child);
    }
    this.children = (TNodeChild[]) created.toArray(new TNodeChild[created.size()]);
  }

  /**
   * Gives the node its indexes from the compiler's counters; a node never passed here keeps -1 in
   * both.
   */
  protected void registerNode(SchemaCompiler compiler, TNodeChild node)
  {
    compiler.countNode(node);
    node.indexInTree = compiler.nextTerminalIndex();
    node.indexOfStoredTerminalValue = compiler.registerTerminal(node);
  }

  boolean isTableTypeNode()
  {
    // Meaningful only after the constructor has created valueFunction; on a root it is always
    // false.
    return this.valueFunction instanceof CfTableFunction;
  }

  // ----------------------------------------------------------------- compilation

  protected TNodeCompilationHelper getCompilationHelper()
  {
    // Shared helper for node-specific phase work; subclasses may return another helper to change
    // what each phase does.
    return TNodeCompilationHelper.SINGLETON;
  }

  /**
   * Must be called on the data-set root: on any other node the cast throws a ClassCastException.
   */
  protected void compileTNodes(SchemaCompiler compiler)
  {
    ((TNodeRootForInstance) this).compileFirstPhase(compiler);
  }

  /** Runs, on the root of the data set, the steps that the target needs and that have not run yet. */
  protected void compileInstance(CompilationTarget target, SchemaCompiler compiler)
  {
    // Same precondition as compileTNodes: this must be the data-set root.
    TNodeRootForInstance rootForInstance = (TNodeRootForInstance) this;
    // Each step runs only while reaches allows it. For target CONSTRAINTS, RELATIONAL, LINKS and
    // CONSTRAINTS run in that order and DEPENDENCIES and FULL are skipped; steps already completed
    // by an earlier call are not run again.
    if (reaches(target, CompilationTarget.RELATIONAL, compiler))
    {
      rootForInstance.compileRelationalMode(compiler);
    }
    if (reaches(target, CompilationTarget.LINKS, compiler))
    {
      rootForInstance.compileSecondPhase(compiler);
    }
    if (reaches(target, CompilationTarget.CONSTRAINTS, compiler))
    {
      rootForInstance.compileThirdPhase(compiler);
    }
    if (reaches(target, CompilationTarget.DEPENDENCIES, compiler))
    {
      rootForInstance.compileFourthPhase(compiler);
    }
    if (reaches(target, CompilationTarget.FULL, compiler))
    {
      rootForInstance.compileFinalPhase(compiler);
    }
  }

  private static boolean reaches(CompilationTarget target, CompilationTarget step, SchemaCompiler compiler)
  {
    // step.isSameOrAfter(target) holds when step's rank is at most target's rank, i.e. the step
    // comes no later than the target. A compiler that holds errors stops every following step, so
    // a failed step blocks all later ones.
    return step.isSameOrAfter(target) && !compiler.isStepCompleted(step.getStep()) && !compiler.hasErrors();
  }

  /** Creates the roots of the tables under this node. */
  protected void setupPhaseA0(SchemaCompiler compiler, boolean underTable)
  {
    // Non-table children pass underTable through unchanged; a table child gets an occurrence root,
    // which is then set up with underTable true because the table's fields live under it.
    for (int i = 0; i < this.children.length; i++)
    {
      TNodeChild child = this.children[i];
      if (child.isTableTypeNode())
      {
        TNodeRootForInstance instanceRoot = this.root.getTNodeContainerRoot();
        // tableFunction is copied from valueFunction only here, so isTableNode and
        // getTableFunction report a table only after this phase.
        child.tableFunction = (CfTableFunction) child.valueFunction;
        child.tableOccurrenceRoot = instanceRoot.createTableRoot(child.tableFunction, child, compiler);
        // createTableRoot may return null; the table's fields are then not set up by this phase.
        if (child.tableOccurrenceRoot != null)
        {
          child.tableOccurrenceRoot.setupPhaseA0(compiler, true);
        }
      }
      else
      {
        child.setupPhaseA0(compiler, underTable);
      }
    }
  }

  /** Binds the accessors that read and write the values of this node in its parent. */
  protected void setupPhaseA1(SchemaCompiler compiler)
  {
    for (int i = 0; i < this.children.length; i++)
    {
      TNodeChild child = this.children[i];
      // The loop visits only children, not a table's occurrence root, so the fields of a table are
      // bound only when their root runs this phase itself.
      child.objectAccessor.bindAccessors(compiler, child);
      child.setupPhaseA1(compiler);
    }
  }

  /** Creates the properties of the default view of the nodes. */
  protected void setupPhaseA2(SchemaCompiler compiler)
  {
    // Runs for every node, the root included. Until it has run, getDefaultViewProperties falls
    // back to an empty object.
    this.defaultViewProperties = getCompilationHelper().createDefaultViewProperties(this, compiler);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseA2(compiler);
    }
  }

  /** Builds the value adapters of the nodes. */
  protected void setupPhaseA3(boolean isInstanceRoot, SchemaCompiler compiler)
  {
    // After this phase getIccAdapter and the comparators work; before it they are null.
    this.iccAdapter = AdapterBuilder.SINGLETON.buildIccAdapter_toBeUsedOnlyDuringSchemaCompilation(this);
    if (isList())
    {
      // For a list, the element adapter is derived from the list adapter. Otherwise both fields
      // hold the same adapter, so callers may use the element adapter without checking isList.
      this.iccAdapterForListElement = AdapterBuilder.SINGLETON.buildIccAdapterForListElement_toBeUsedOnlyDuringSchemaCompilation(this.iccAdapter);
    }
    else
    {
      this.iccAdapterForListElement = this.iccAdapter;
    }
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseA3(isInstanceRoot, compiler);
    }
  }

  /** Creates the validation plan of the facets. */
  protected void setupPhaseA4(SchemaCompiler compiler)
  {
    // Until this phase getFacets is empty and every facet getter returns null, which also makes
    // isEnumerable and hasEnumerationTableRef false.
    this.facetsValidationPlan = new FacetsValidationPlan(this);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseA4(compiler);
    }
  }

  protected void setupPhaseB1(SchemaCompiler compiler)
  {
    // The helper's work on this node comes before its children (pre-order), so a child may rely on
    // its parent's step being done.
    getCompilationHelper().setupPhase(SchemaCompilationStep.STEP_B1, this, compiler);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseB1(compiler);
    }
  }

  protected void setupPhaseB2(SchemaCompiler compiler)
  {
    getCompilationHelper().setupPhase(SchemaCompilationStep.STEP_B2, this, compiler);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseB2(compiler);
    }
  }

  protected void setupPhaseC(SchemaCompiler compiler)
  {
    getCompilationHelper().setupPhase(SchemaCompilationStep.STEP_C, this, compiler);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseC(compiler);
    }
  }

  /** Creates and registers the trigger that the type declares. */
  protected void setupPhaseD(SchemaCompiler compiler)
  {
    // Stored before the helper's STEP_D work, which may rely on it; isAutoIncrement reads this
    // field and stays false until this phase.
    this.trigger = getCompilationHelper().setupTrigger(this, compiler);
    getCompilationHelper().setupPhase(SchemaCompilationStep.STEP_D, this, compiler);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseD(compiler);
    }
  }

  /** Sets up how the value of the node is read from the content, then the last properties. */
  protected void setupPhaseE(SchemaCompiler compiler)
  {
    this.nodeContentGetter = NodeHandlerFactory.createHandler(this, compiler);
    // Only table nodes get UI filters; every other node keeps the empty array.
    if (isTableNode())
    {
      this.uiTableFilters = getCompilationHelper().createUITableFilters(this, compiler);
    }
    this.information = getCompilationHelper().createInformation(this, compiler);
    this.nodeDataTransformer = getCompilationHelper().createNodeDataTransformer(this, compiler);
    getCompilationHelper().setupPhase(SchemaCompilationStep.STEP_E, this, compiler);
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].setupPhaseE(compiler);
    }
  }

  public void setupValidator(ValidatorBase validator, ValidationLevel level)
  {
    this.validatorsByLevel.put(level.getValue(), validator);
  }

  public Object getValidatorForValidationOnTheFly()
  {
    // Null when no validator was set for level one; the next method does the same for level two.
    return this.validatorsByLevel.get(ValidationLevel.getLevelOne().getValue());
  }

  public Object getValidatorForExplicitValidation()
  {
    return this.validatorsByLevel.get(ValidationLevel.getLevelTwo().getValue());
  }

  // ----------------------------------------------------------------- structure

  public abstract boolean isRoot();

  public final TNode getParent()
  {
    return this.parent;
  }

  public final TNodeChild[] getChildren()
  {
    // Returns the internal array, not a copy, so callers must not modify it.
    return this.children;
  }

  public final SchemaNode[] getNodeChildren()
  {
    return this.children;
  }

  public final TNodeChild getNodeForIndex(int index)
  {
    // An index outside the children array throws ArrayIndexOutOfBoundsException.
    return this.children[index];
  }

  public final int getDepth()
  {
    return this.depth;
  }

  public final int getIndexInTree()
  {
    return this.indexInTree;
  }

  /** The stored terminal nodes of the root of this node. */
  public TNode[] getStoredTerminalValueNodes()
  {
    return this.root.getStoredTerminalValueNodes();
  }

  public final int getIndexOfStoredTerminalValue()
  {
    return this.indexOfStoredTerminalValue;
  }

  public final Type getType()
  {
    return this.type;
  }

  public final Schema getSchema()
  {
    return this.schema;
  }

  public final Module getModule()
  {
    return this.schema.getModule();
  }

  public final ClassLoader getModuleClassLoader()
  {
    return getModule().getModuleClassLoader();
  }

  public final TNodeRoot getTNodeRoot()
  {
    return this.root;
  }

  public final TNodeRootForInstance getTNodeRootForInstance()
  {
    return this.root.getTNodeContainerRoot();
  }

  public final Path getPathInSchema()
  {
    return this.pathInSchema;
  }

  public final Path getPathInAdaptation()
  {
    return this.pathInAdaptation;
  }

  public final AspectKey getPathLastKey()
  {
    return this.pathLastKey;
  }

  public final boolean hasSamePathAs(TNode other)
  {
    // Compares schema paths only; two nodes of different schemas at the same path match here,
    // which isEqualTo excludes by also comparing the schemas.
    return other != null && this.pathInSchema.equals(other.pathInSchema);
  }

  public final boolean isEqualTo(TNode other)
  {
    return other != null && hasSamePathAs(other) && this.schema.equals(other.schema);
  }

  public boolean isRootInCanonicalSchema()
  {
    return this.pathInSchema.isRoot();
  }

  public TNodeChild getTNodeOrNull(Step step)
  {
    // The step must be an AbstractPropertyKey; its index is dropped, so any occurrence index in
    // the step is ignored when finding the child.
    return (TNodeChild) this.childrenByKey.get(((AbstractPropertyKey) step).getKeyWithoutIndex());
  }

  public TNodeChild getTNode(Step step)
  {
    TNodeChild child = getTNodeOrNull(step);
    if (child == null)
    {
      AspectKey key = ((AbstractPropertyKey) step).getKeyWithoutIndex();
      // The reported path is this node's path with the missing key appended.
      throw new PathAccessException(this.pathInSchema.add(key), BasicAccessException.getMessageForUndefinedStepUnderNode(key, this));
    }
    return child;
  }

  /**
   * Returns null for a missing step, whereas getTNode(Path) throws a PathAccessException.
   */
  public TNode getTNodeOrNull(Path path)
  {
    return getTNode(path, true, false);
  }

  public TNode getTNode(Path path)
  {
    return getTNode(path, false, false);
  }

  /**
   * Returns the node at the given path from this node; an absolute path starts from the root
   * of the data set. With getTableOccurrence, a step that reaches a table node continues under
   * the root of its records.
   */
  public TNode getTNode(Path path, boolean returnNullIfAbsent, boolean getTableOccurrence)
  {
    // A null path gives null even when returnNullIfAbsent is false.
    if (path == null)
    {
      return null;
    }
    TNode node = this;
    if (!path.isRelative())
    {
      // An absolute path starts at this node's own root; for a field of a table that is the root
      // of the table's records, not the root of the data set.
      node = this.root;
    }
    Step[] steps = path.getSteps();
    for (int i = 0; i < steps.length && node != null; i++)
    {
      // Each step may move to the parent or to the current node, pass through a table into its
      // records, or go down to a child.
      TNode next = node.getTNode_interpretingRelativeSteps(getTableOccurrence, steps[i]);
      if (next == null)
      {
        if (returnNullIfAbsent)
        {
          return null;
        }
        // The message names the missing key and the node under which it was looked for, while the
        // exception carries the whole path.
        throw new PathAccessException(path, BasicAccessException.getMessageForUndefinedStepUnderNode(((AbstractPropertyKey) steps[i]).getKeyWithoutIndex(), node));
      }
      node = next;
    }
    return node;
  }

  public TNode getTNode_interpretingRelativeSteps(boolean getTableOccurrence, Step step)
  {
    AspectKey key = ((AbstractPropertyKey) step).getKeyWithoutIndex();
    // The current-node step leaves the walk where it is.
    if (key.isRelativeCurrent())
    {
      return this;
    }
    // From an occurrence root, which has no parent, the parent step climbs past the table node to
    // the table's own parent. From a field directly under a table's records, two parent steps
    // therefore reach the node that holds the table.
    if (key == AspectKey.RELATIVE_PARENT)
    {
      if (this.parent != null)
      {
        return this.parent;
      }
      if (this instanceof TNodeRootForOccurrence)
      {
        return ((TNodeRootForOccurrence) this).getTNodeContainer().getParent();
      }
      return null;
    }
    TNode start = this;
    // On a table node, child keys are looked up among the fields of its records, because the table
    // node itself has no children.
    if (this.tableOccurrenceRoot != null)
    {
      start = this.tableOccurrenceRoot;
    }
    TNode child = start.getTNodeOrNull(key);
    // With getTableOccurrence, landing on a table node yields its occurrence root, so the next
    // step reads a field of its records.
    if (child != null && getTableOccurrence && child.tableOccurrenceRoot != null)
    {
      return child.tableOccurrenceRoot;
    }
    return child;
  }

  /** Like getTNodeOrNull, but a path that goes through a foreign key stops at the foreign key. */
  public TNode getTNodeOrTableRefContainerOrNull(Path path)
  {
    // The foreign-key check comes before each step, so the walk returns the first node on the path
    // that carries a table-reference facet. For a/b/c with b a foreign key, it returns b. The
    // facet exists only from phase A4 on.
    TNode node = path.isRelative() ? this : this.root;
    Step[] steps = path.getSteps();
    for (int i = 0; i < steps.length; i++)
    {
      if (node.getFacetOnTableReference() != null)
      {
        return node;
      }
      node = node.getTNode_interpretingRelativeSteps(false, steps[i]);
      if (node == null)
      {
        // A step that leads nowhere ends the walk with null; the last node reached is returned
        // unchecked.
        return null;
      }
    }
    return node;
  }

  /**
   * Returns null for a missing node instead of throwing.
   */
  public SchemaNode getNode(Path relativePath)
  {
    return getTNode(relativePath, true, false);
  }

  public SchemaNode getNode(Path relativePath, boolean getTableOccurrence, boolean noMetaData)
    throws PathAccessException
  {
    // Since returnNullIfAbsent is true, a missing step or a null path gives null rather than the
    // declared exception.
    return getTNode(relativePath, true, getTableOccurrence);
  }

  /** Returns the nodes under the given path (or every descendant) that the filter accepts. */
  public List selectNodes(Path path, TNodeFilter filter)
  {
    List result = new ArrayList();
    if (path instanceof DescendantOrSelfPath)
    {
      // The base is resolved with table occurrences, so a base that is a table starts from the
      // root of its records.
      TNode base = getTNode(((DescendantOrSelfPath) path).getUnResolvedPath(), true, true);
      if (base != null)
      {
        base.collectNodes(filter, result);
      }
      return result;
    }
    // A null path selects this node, which is kept only if the filter accepts it.
    TNode node = path == null ? this : getTNode(path, true, true);
    if (node != null && filter.accept(node))
    {
      result.add(node);
    }
    return result;
  }

  /**
   * Pre-order: this node, then its children, then the fields of its table's records. The
   * occurrence root itself is never offered to the filter.
   */
  void collectNodes(TNodeFilter filter, List result)
  {
    if (filter.accept(this))
    {
      result.add(this);
    }
    for (int i = 0; i < this.children.length; i++)
    {
      this.children[i].collectNodes(filter, result);
    }
    if (this.tableOccurrenceRoot != null)
    {
      for (int i = 0; i < this.tableOccurrenceRoot.children.length; i++)
      {
        this.tableOccurrenceRoot.children[i].collectNodes(filter, result);
      }
    }
  }

  public TNode getFirstListAncestorInAdaptation()
  {
    // The walk starts at the parent, so a list node is not its own first list ancestor.
    for (TNode node = this.parent; node != null; node = node.parent)
    {
      if (node.isList())
      {
        return node;
      }
    }
    return null;
  }

  public int getNumberOfEmbeddedListsInAdaptation()
  {
    int count = 0;
    // Counts this node too: a list nested in another list gives 2.
    for (TNode node = this; node != null; node = node.parent)
    {
      if (node.isList())
      {
        count++;
      }
    }
    return count;
  }

  public boolean isUnderListInAdaptation()
  {
    return getFirstListAncestorInAdaptation() != null;
  }

  public boolean isAncestorOrSelfMultiOccurrenced()
  {
    return isList() || isUnderListInAdaptation();
  }

  // ----------------------------------------------------------------- kinds of node

  public boolean isComplex()
  {
    return this.type.isComplexType();
  }

  public boolean isList()
  {
    // A root is never a list; any other node is a list when its type allows more than one
    // occurrence.
    return !isRoot() && getMaxOccurs() > 1;
  }

  public boolean isAggregatedList()
  {
    return isList() && !isTableNode();
  }

  public boolean isTerminalValue()
  {
    // A table node is always terminal: its records are stored as one value.
    if (isTableNode())
    {
      return true;
    }
    // A simple or list node is terminal unless a list ancestor, below the nearest occurrence root,
    // already holds it. For example, a simple field inside a repeated group is not terminal; the
    // group is.
    if (!isComplex() || isList())
    {
      return !isTerminalValueDescendant();
    }
    return isTerminalValueInParentContext();
  }

  private boolean isTerminalValueInParentContext()
  {
    return this.parent != null && !this.parent.isRoot() && this.parent.isList() && !isTerminalValueDescendant();
  }

  public boolean isTerminalValueDescendant()
  {
    // The walk stops at an occurrence root, so lists above a table do not make the table's fields
    // descendants of a terminal.
    for (TNode node = this.parent; node != null; node = node.parent)
    {
      if (node.isTableOccurrenceRootNode())
      {
        return false;
      }
      if (node.isList() && !node.isRoot())
      {
        return true;
      }
    }
    return false;
  }

  public boolean isAboveTerminalNode()
  {
    return isComplex() && !isList() && !isTerminalValue() && !isTerminalValueDescendant();
  }

  public boolean isTerminalValueComputed()
  {
    // Table nodes are excluded, because their value function is the table function and not a
    // computation.
    return isTerminalValue() && this.valueFunction != null && !isTableNode();
  }

  public boolean isTerminalValueStored()
  {
    // A terminal is stored only when it is not computed and its type declares no value function
    // spec.
    return isTerminalValue() && !isTerminalValueComputed() && this.type.getValueFunctionSpec() == null;
  }

  public boolean isTableNode()
  {
    // True from phase A0 on, when a table child gets its occurrence root; before that, only a
    // non-root node whose tableFunction is already set qualifies.
    return this.tableOccurrenceRoot != null || (this.tableFunction != null && !isRoot());
  }

  public boolean isTableOccurrenceNode()
  {
    return this.root instanceof TNodeRootForOccurrence;
  }

  public boolean isTableOccurrenceRootNode()
  {
    return this instanceof TNodeRootForOccurrence;
  }

  public TNodeRootForOccurrence getTableOccurrenceRootNode()
  {
    // A table node gives the root of its records, a field of a table gives its own root, and any
    // other node gives null.
    if (this.tableOccurrenceRoot != null)
    {
      return this.tableOccurrenceRoot;
    }
    if (isTableOccurrenceNode())
    {
      return (TNodeRootForOccurrence) this.root;
    }
    return null;
  }

  public TNodeRootForOccurrence getOccurrenceRootNode()
  {
    return getTableOccurrenceRootNode();
  }

  /** The table node that holds this node, or this node if it is a table node. */
  public SchemaNode getTableNode()
  {
    return getTableTNode();
  }

  public TNode getTableTNode()
  {
    // The table node itself, or, for a field of a table's records, the table node that owns that
    // occurrence root; null outside tables.
    if (isTableNode())
    {
      return this;
    }
    if (this.root instanceof TNodeRootForOccurrence)
    {
      return ((TNodeRootForOccurrence) this.root).getTNodeContainer();
    }
    return null;
  }

  public CfTableFunction getTableFunction()
  {
    TNode table = getTableTNode();
    return table == null ? null : table.tableFunction;
  }

  public SchemaNode[] getTablePrimaryKeyNodes()
  {
    CfTableFunction function = getTableFunction();
    return function == null ? null : function.getPrimaryKeyNodes();
  }

  public Object[] getTablePrimaryKeyValues(String pk)
    throws InvalidPrimaryKeyException, IllegalArgumentException
  {
    return getTablePrimaryKeyValues(PrimaryKey.parseString(pk));
  }

  /** Splits the key at its unescaped separators and parses each part with its primary key node. */
  public Object[] getTablePrimaryKeyValues(PrimaryKey pk)
    throws InvalidPrimaryKeyException, IllegalArgumentException
  {
    // Fails with IllegalArgumentException when this node is not inside a table or pk is null.
    CfTableFunction function = getTableFunction();
    if (function == null || pk == null)
    {
      throw new IllegalArgumentException(toStringId());
    }
    TNode[] keyNodes = function.getPrimaryKeyNodes();
    List parts = new ArrayList();
    StringBuilder current = new StringBuilder();
    String text = pk.format();
    // A backslash takes the next character literally and an unescaped bar ends a part. "x\|y|7"
    // splits into "x|y" and "7"; a trailing backslash is kept as it is, and an empty key gives one
    // empty part.
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length())
      {
        current.append(text.charAt(++i));
      }
      else if (c == '|')
      {
        parts.add(current.toString());
        current.setLength(0);
      }
      else
      {
        current.append(c);
      }
    }
    parts.add(current.toString());
    // The number of parts must equal the number of key fields, so for a two-field key the text "7"
    // alone is rejected.
    if (parts.size() != keyNodes.length)
    {
      throw new InvalidPrimaryKeyException(text);
    }
    Object[] values = new Object[keyNodes.length];
    for (int i = 0; i < keyNodes.length; i++)
    {
      try
      {
        values[i] = keyNodes[i].parseXsString((String) parts.get(i));
      }
      catch (ConversionException e)
      {
        // A part that does not parse as its key field's type is reported with the whole key text
        // and the conversion error as cause.
        throw new InvalidPrimaryKeyException(text, e);
      }
    }
    return values;
  }

  public boolean isPrimaryKey()
  {
    CfTableFunction function = getTableFunction();
    // Only fields of a table's records can be key fields; the check compares node identity, not
    // paths.
    if (function == null || !isTableOccurrenceNode())
    {
      return false;
    }
    TNode[] keys = function.getPrimaryKeyNodes();
    for (int i = 0; i < keys.length; i++)
    {
      if (keys[i] == this)
      {
        return true;
      }
    }
    return false;
  }

  public ValueFunction getValueFunction()
  {
    return this.valueFunction;
  }

  public boolean isValueFunction()
  {
    // Table nodes also hold a value function (the table function), so they are excluded here.
    return this.valueFunction != null && !isTableNode();
  }

  public boolean isSelectNode()
  {
    return this.valueFunction instanceof SncCfSelectFunction;
  }

  public boolean isSelectionNode()
  {
    return isSelectNode();
  }

  public SncCfSelectFunction getSelector()
  {
    return isSelectNode() ? (SncCfSelectFunction) this.valueFunction : null;
  }

  public SelectionLink getSelectionLink()
  {
    // Null when the node is not a select node, since getSelector returns null then.
    return (SelectionLink) getSelector();
  }

  public boolean isAssociationNode()
  {
    return this.valueFunction instanceof SncCfAssociationFunction;
  }

  public SncCfAssociationFunction getAssociationFunction()
  {
    return isAssociationNode() ? (SncCfAssociationFunction) this.valueFunction : null;
  }

  public AssociationLink getAssociationLink()
  {
    return (AssociationLink) getAssociationFunction();
  }

  public boolean isUDA()
  {
    return this.type.isUnderUDA() || this.type.getUDACatalogPath() != null;
  }

  public boolean isINA()
  {
    return this.type.getInheritanceSpec() != null;
  }

  public InheritanceSpec getInheritanceSpec()
  {
    return this.type.getInheritanceSpec();
  }

  public boolean isIncludingAnyUDA()
  {
    if (isUDA())
    {
      return true;
    }
    // Recurses through children only; a table node has no children of its own, so its records'
    // fields are not searched.
    for (int i = 0; i < this.children.length; i++)
    {
      if (this.children[i].isIncludingAnyUDA())
      {
        return true;
      }
    }
    return false;
  }

  /** True when the other node has the same structure: the same children, of compatible types. */
  public boolean isStructureCompatibleWith(TNode other, SchemaCompiler compiler)
  {
    // Complexity and list-ness must match first; two simple nodes then compare by type
    // compatibility.
    if (other == null || isComplex() != other.isComplex() || isList() != other.isList())
    {
      return false;
    }
    if (!isComplex())
    {
      return this.type.isCompatibleType(other.type);
    }
    if (this.children.length != other.children.length)
    {
      return false;
    }
    for (int i = 0; i < this.children.length; i++)
    {
      // Children are matched by key rather than by position, so the same fields declared in
      // another order still match; the earlier count check ensures the other node has no extra
      // fields.
      TNode otherChild = other.getTNodeOrNull(this.children[i].getPathLastKey());
      if (otherChild == null || !this.children[i].isStructureCompatibleWith(otherChild, compiler))
      {
        return false;
      }
    }
    return true;
  }

  /** A complex node that is displayed and edited as one value, through its own UI bean. */
  public boolean isDisplayableBean()
  {
    return isComplex() && this.type.getUIBeanSpec() != null;
  }

  /** The database indexes the primary key and the foreign keys of a table by itself. */
  public boolean isAutomaticallyIndexed()
  {
    return isPrimaryKey() || hasEnumerationTableRef();
  }

  /** True for the first field of the primary key, which leads the index of the table. */
  public boolean isFirstPartOfIndex()
  {
    CfTableFunction function = getTableFunction();
    if (function == null || !isTableOccurrenceNode())
    {
      return false;
    }
    TNode[] keys = function.getPrimaryKeyNodes();
    // Only the first primary-key field qualifies; a table without key fields gives false.
    return keys.length > 0 && keys[0] == this;
  }

  public RelationalTableMapping getTableMapping()
  {
    CfTableFunction function = getTableFunction();
    return function == null ? null : function.getMapping();
  }

  public boolean isIncludingAnyInheritedField(boolean includeInherited)
  {
    // False whenever includeInherited is false, whatever the tree holds.
    if (!includeInherited)
    {
      return false;
    }
    if (isINA())
    {
      return true;
    }
    for (int i = 0; i < this.children.length; i++)
    {
      if (this.children[i].isIncludingAnyInheritedField(true))
      {
        return true;
      }
    }
    return false;
  }

  public boolean isAutoIncrement()
  {
    // The trigger is set in phase D, so this is false before it.
    return this.trigger instanceof AutoIncrement;
  }

  public boolean isHistoryDisabled()
  {
    return this.type.isHistoryDisabled();
  }

  public String getCategory()
  {
    return this.type.getCategory();
  }

  public boolean isOfCategory(String category)
  {
    return category != null && category.equals(getCategory());
  }

  public boolean isHiddenInDataServices()
  {
    return getDefaultViewProperties().isHidden();
  }

  public boolean isHiddenInDefaultView()
  {
    return getDefaultViewProperties().isHidden();
  }

  public DefaultViewProperties getDefaultViewProperties()
  {
    // Before phase A2 sets them, an empty set of properties is created once and kept, so later
    // calls return that same object.
    if (this.defaultViewProperties == null)
    {
      this.defaultViewProperties = new DefaultViewProperties();
    }
    return this.defaultViewProperties;
  }

  public UITableFilter[] getUITableFilters()
  {
    return this.uiTableFilters;
  }

  // ----------------------------------------------------------------- occurrences

  public int getMinOccurs()
  {
    return this.type.getMinOccurs();
  }

  public int getMaxOccurs()
  {
    return this.type.getMaxOccurs();
  }

  public boolean isOptionalValue()
  {
    return getMinOccurs() == 0;
  }

  public String getOccurrenceMinSpecification()
  {
    return String.valueOf(getMinOccurs());
  }

  public String getOccurrenceMaxSpecification()
  {
    // An unbounded maximum, held as Integer.MAX_VALUE, gives an empty string; a maximum of 5 gives
    // "5".
    return getMaxOccurs() == Integer.MAX_VALUE ? "" : String.valueOf(getMaxOccurs());
  }

  public ValueAccessSpec getValueAccessSpec()
  {
    return this.accessSpec;
  }

  public AccessPermission getAccessMode()
  {
    // Order matters: unreadable means hidden even when writable; a readable computed value is
    // read-only even when writable, and only the remaining case is read-write.
    if (!this.accessSpec.isAdaptationRead())
    {
      return AccessPermission.getHidden();
    }
    if (!this.accessSpec.isAdaptationWrite() || isTerminalValueComputed())
    {
      return AccessPermission.getReadOnly();
    }
    return AccessPermission.getReadWrite();
  }

  public boolean isNodeReadable()
  {
    return !getAccessMode().isHidden();
  }

  public boolean isValueWritable()
  {
    return getAccessMode().isReadWrite();
  }

  public boolean isModifiableValue(boolean ignoreFunction)
  {
    // With ignoreFunction, a computed terminal that is writable in the access spec still counts as
    // modifiable. Without it, computed terminals never do, as getAccessMode already makes them
    // read-only.
    return isValueWritable() && (ignoreFunction || !isTerminalValueComputed());
  }

  public boolean isAdaptationNode()
  {
    return !this.accessSpec.isAdaptationCut();
  }

  public boolean isAdaptationRead()
  {
    return this.accessSpec.isAdaptationRead();
  }

  public boolean isAdaptationWrite()
  {
    return this.accessSpec.isAdaptationWrite();
  }

  public boolean isContextTerminal()
  {
    return this.accessSpec.isContextRead() && isTerminalValue();
  }

  public boolean isContextTerminalDescendant()
  {
    return this.accessSpec.isContextRead() && isTerminalValueDescendant();
  }

  /** True when a uniqueness constraint of the table holds this node alone. */
  public boolean isUnique()
  {
    // Only identity constraints with exactly one field count. That field's path is resolved under
    // the table's occurrence root and compared with this node by identity.
    TNode table = getTableTNode();
    if (table == null)
    {
      return false;
    }
    for (Iterator it = table.getType().getIdentityConstraints().iterator(); it.hasNext();)
    {
      List fields = ((IdentityConstraintDefinition) it.next()).getFields();
      if (fields.size() == 1 && table.getOccurrenceRootNode().getTNode(Path.parse((String) fields.get(0)), true, false) == this)
      {
        return true;
      }
    }
    return false;
  }

  public boolean isEnumerable()
  {
    return getFacetEnumeration() != null || getFacetOnTableReference() != null;
  }

  public boolean hasEnumerationTableRef()
  {
    return getFacetOnTableReference() != null;
  }

  public boolean isNumeric()
  {
    return isJavaTypeInteger() || isJavaTypeBigDecimal() || this.type.isSimpleType_Integer();
  }

  public boolean isValueLabelingEnabled()
  {
    return isEnumerable() || isJavaTypeBoolean() || isJavaTypeLocale();
  }

  public boolean distinguishNullFromEmptyString()
  {
    return this.type.distinguishNullFromEmptyString();
  }

  /**
   * An empty string counts as null unless the type distinguishes them: with the default, "" is
   * null, but with the distinction on, only a real null is.
   */
  public boolean considerValueAsNull(Object value)
  {
    if (value == null)
    {
      return true;
    }
    return !distinguishNullFromEmptyString() && value instanceof String && ((String) value).length() == 0;
  }

  private boolean isJavaType(Class javaClass)
  {
    // Assignability means a subclass of the tested class also matches; a type without a Java class
    // matches nothing.
    Class c = this.type.getJavaClass();
    return c != null && javaClass.isAssignableFrom(c);
  }

  public boolean isJavaTypeBoolean()
  {
    return isJavaType(Boolean.class);
  }

  public boolean isJavaTypeString()
  {
    return isJavaType(String.class);
  }

  public boolean isJavaTypeInteger()
  {
    return isJavaType(Integer.class);
  }

  public boolean isJavaTypeBigDecimal()
  {
    return isJavaType(java.math.BigDecimal.class);
  }

  public boolean isJavaTypeDate()
  {
    return isJavaType(java.util.Date.class);
  }

  public boolean isJavaTypeLocale()
  {
    return isJavaType(Locale.class);
  }

  public Class getOccurrencesJavaClass()
  {
    return this.type.getJavaClass();
  }

  public Class getJavaBeanClass()
  {
    return this.type.getJavaBeanClass();
  }

  public String getClassToInstantiateName()
  {
    Class c = getJavaBeanClass();
    return c == null ? null : c.getName();
  }

  public SchemaTypeName getXsTypeName()
  {
    return this.type.getXsTypeName();
  }

  // ----------------------------------------------------------------- labels

  public UserMessage getLabel()
  {
    return this.type.getLabel();
  }

  public UserMessage getDescription()
  {
    return this.type.getDescription();
  }

  public String getLabel(Locale locale)
  {
    UserMessage label = getLabel();
    if (label == null)
    {
      // Without a label, a child shows its last key and a root shows its whole schema path.
      return this.pathLastKey == null ? this.pathInSchema.format() : this.pathLastKey.format();
    }
    return label.formatMessage(locale);
  }

  public String getDescription(Locale locale)
  {
    UserMessage description = getDescription();
    return description == null ? null : description.formatMessage(locale);
  }

  public String getLabel(Session session)
  {
    return getLabel(session.getLocale());
  }

  public String getDescription(Session session)
  {
    return getDescription(session.getLocale());
  }

  public UserMessage getMandatoryUserMessage()
  {
    return this.type.getMandatoryUserMessage();
  }

  public UserMessage getConversionErrorMessage()
  {
    return this.type.getConversionErrorMessage();
  }

  public I18nFormat getI18nFormat()
  {
    return this.type.getI18nFormat();
  }

  public SchemaLocation getSchemaLocation()
  {
    return this.schema.getSchemaName();
  }

  public Locale getSchemaDefaultLocale()
  {
    return getModule().getLocaleDefault();
  }

  public List getSchemaLocales()
  {
    return getModule().getLocales();
  }

  /** Reads the value of this node from the contents (instances, records, forms). */
  public NodeValueHandler getNodeContentGetter()
  {
    return this.nodeContentGetter;
  }

  public NodeDataTransformer getNodeDataTransformer()
  {
    return this.nodeDataTransformer;
  }

  public SchemaNodeInformation getInformation()
  {
    return this.information;
  }

  public SchemaInheritanceProperties getInheritanceProperties()
  {
    return getInheritanceSpec();
  }

  // ----------------------------------------------------------------- values

  public Object getDefaultValue()
  {
    return this.type.getDefaultValue();
  }

  public Object getDefaultValue(boolean isMainValue)
  {
    Object value = getDefaultValue();
    if (value == null)
    {
      // A missing default stays null in both forms and never reaches the adapter.
      return value;
    }
    // the main (stored) form is the internal one; a default is the value of one occurrence
    return isMainValue ? this.iccAdapterForListElement.convertToInternalIccValue(value) : cloneRecursivelyInstance(value);
  }

  public ValueAdapter getIccAdapter()
  {
    return this.iccAdapter;
  }

  public ValueAdapter getIccAdapterForListElement()
  {
    return this.iccAdapterForListElement;
  }

  public IccComparator getIccComparator()
  {
    return this.iccAdapter.getIccComparator();
  }

  public IccComparator getIccComparatorForListElement()
  {
    return this.iccAdapterForListElement.getIccComparator();
  }

  public Object checkExternalNotNullValueAndConvertItToInternalIccValue(Object value)
  {
    return this.iccAdapter.convertToInternalIccValue(value);
  }

  public boolean isValueEqual(Object newValue, Object oldValue)
  {
    return this.type.isValueEqual(newValue, oldValue);
  }

  public boolean isValueLessOrEqualTo(Object newValue, Object oldValue)
  {
    return this.type.isValueLessOrEqualTo(newValue, oldValue);
  }

  public boolean isValueStrictlyLessThan(Object newValue, Object oldValue)
  {
    return this.type.isValueStrictlyLessThan(newValue, oldValue);
  }

  public boolean isInstanceEqual(Object value1, Object value2)
  {
    if (value1 == value2)
    {
      return true;
    }
    if (value1 == null || value2 == null)
    {
      return false;
    }
    // Complex and list values compare with equals; simple values compare through the type's own
    // equality.
    if (isComplex() || isList())
    {
      return value1.equals(value2);
    }
    return isValueEqual(value1, value2);
  }

  /** Creates the value of a new instance of this node: a bean for a complex node, else its default value. */
  public Object createNewInstance()
  {
    if (!isComplex())
    {
      // A simple node's new value is a clone of its default, so callers never share the default
      // object; no default gives null.
      return cloneRecursivelyInstance(getDefaultValue());
    }
    Class beanClass = getJavaBeanClass();
    if (beanClass == null)
    {
      // A complex node without a bean class gets no instance.
      return null;
    }
    Object bean;
    try
    {
      bean = beanClass.newInstance();
    }
    catch (Exception e)
    {
      // Any failure to instantiate the bean is rethrown unchecked, with the node id in the
      // message.
      throw new IllegalStateException(toStringId(), e);
    }
    // The bean is handed this node so that it can set itself up for it.
    if (bean instanceof SpecificInitialization)
    {
      ((SpecificInitialization) bean)._initialize(this);
    }
    return bean;
  }

  public Object createNewInstanceChild()
  {
    if (isList())
    {
      // For a list node the new value is an empty list, not an element.
      return new ArrayList();
    }
    return createNewInstance();
  }

  public Object createNewOccurrence()
  {
    return createNewInstance();
  }

  public Object cloneRecursivelyInstance(Object value)
  {
    if (value == null)
    {
      return null;
    }
    // A list is copied one element at a time into a new ArrayList, whatever list class the source
    // was.
    if (value instanceof List)
    {
      List source = (List) value;
      List copy = new ArrayList(source.size());
      for (Iterator it = source.iterator(); it.hasNext();)
      {
        copy.add(cloneOneInstance(it.next()));
      }
      return copy;
    }
    return cloneOneInstance(value);
  }

  private Object cloneOneInstance(Object value)
  {
    if (value instanceof TNodeCloneable)
    {
      return ((TNodeCloneable) value).cloneRecursively(this);
    }
    // A complex value that does not clone itself is returned as is, so the copy shares it with the
    // source.
    if (isComplex())
    {
      return value;
    }
    return this.type.cloneValue(value);
  }

  public Object executeRead(Object instance)
  {
    return this.objectAccessor.executeRead(instance);
  }

  public Object executeTolerantRead(Object instance)
  {
    return this.objectAccessor.tolerantRead(instance);
  }

  public Object executeReadWithIndex(Object instance, int index)
  {
    return this.objectAccessor.readWithIndex(instance, index);
  }

  public Object executeTolerantReadWithIndex(Object instance, int index)
  {
    return this.objectAccessor.tolerantReadWithIndex(instance, index);
  }

  /** Writes the value of this node into the instance of its parent. */
  public void executeWrite(Object value, Object instance)
  {
    this.objectAccessor.write(instance, value);
  }

  public void executeWriteWithIndex(Object value, Object instance, int index)
  {
    this.objectAccessor.writeWithIndex(instance, value, index);
  }

  public void executeWriteFromDirectParent(Object value, Object parentInstance)
  {
    this.objectAccessor.write(parentInstance, value);
  }

  /** Parses the externally formatted value and writes it into the terminal occurrence. */
  public void executeWriteFromTerminalNode(Object externallyFormattedValue, Object terminalOccurrence)
  {
    // A string is taken as external XML Schema text and parsed by the type; other values are
    // written as given.
    Object value = externallyFormattedValue;
    if (value instanceof String)
    {
      try
      {
        value = parseXsString((String) value);
      }
      catch (ConversionException e)
      {
        throw new IllegalArgumentException(toStringId(), e);
      }
    }
    TNode terminal = getTerminalValueNode();
    if (terminal == this)
    {
      return;
    }
    Path relative = getPathInAdaptation().getSubPath(terminal.getPathInAdaptation().getSize());
    Object target = terminalOccurrence;
    TNode node = terminal;
    Step[] steps = relative.getSteps();
    // Walks every step but the last from the terminal node, reading each intermediate object, so
    // the final write lands in the object that directly holds this node.
    for (int i = 0; i < steps.length - 1; i++)
    {
      node = node.getTNode_interpretingRelativeSteps(false, steps[i]);
      target = node.executeRead(target);
    }
    executeWrite(value, target);
  }

  public boolean getObjectAccessor_isWriteAccessAllowed()
  {
    return this.objectAccessor.hasWriteAccess();
  }

  /** The node that holds the stored value of this node: itself, or its closest terminal ancestor. */
  public TNode getTerminalValueNode()
  {
    // Starts at this node itself, so a terminal node returns itself; null when no node up to the
    // root is terminal.
    for (TNode node = this; node != null; node = node.parent)
    {
      if (node.isTerminalValue())
      {
        return node;
      }
    }
    return null;
  }

  public String formatToXsString(Object value)
  {
    return this.type.formatToXsString(value);
  }

  public Object parseXsString(String representation)
    throws ConversionException
  {
    return this.type.parseXsString(representation);
  }

  public String displayOccurrence(Object value, boolean asJavaValue, ValueContext fmt, Locale locale)
  {
    Object javaValue = value;
    // Unless asJavaValue is set, a string is parsed first; a string that does not parse is shown
    // as it is.
    if (!asJavaValue && value instanceof String)
    {
      try
      {
        javaValue = parseXsString((String) value);
      }
      catch (ConversionException e)
      {
        return (String) value;
      }
    }
    if (javaValue == null)
    {
      return "";
    }
    // Any context that is not a ValueContextInternal is replaced by the empty singleton context.
    ValueContextInternal context = fmt instanceof ValueContextInternal ? (ValueContextInternal) fmt : SimpleContext.getVoidSingleton();
    return lookupFormat(locale).format(javaValue, context);
  }

  public OFormat lookupFormat(Locale locale)
  {
    // The format comes from the module's front-end formatting policy for the locale, chosen by
    // this node's type.
    return this.type.getFormatFromPolicy(getModule().getFrontEndFormattingPolicy(locale));
  }

  public String lookupFormatListSeparator(Locale locale)
  {
    return getModule().getFrontEndFormattingPolicy(locale).getListSeparator();
  }

  public OLayout getLayout()
  {
    return getLayout(true);
  }

  public OLayout getLayout(boolean withLabeling)
  {
    if (!withLabeling)
    {
      return OLayout.NO_LABELING;
    }
    // Booleans and locales get their own layouts before any facet is asked; otherwise the first
    // facet offering a labeling layout wins.
    if (isJavaTypeBoolean())
    {
      return OLayout.BOOLEAN;
    }
    if (isJavaTypeLocale())
    {
      return OLayout.LOCALE;
    }
    for (Iterator it = getFacets(); it.hasNext();)
    {
      OLayout layout = ((AbstractFacetConstraint) it.next()).getLayout();
      if (layout != OLayout.NO_LABELING)
      {
        return layout;
      }
    }
    return OLayout.NO_LABELING;
  }

  /** A cursor over the values that the node may take, to display them. */
  public DisplayCursor getLayout_NewCursor(OFormat format, ValueContextInternal context, DisplayPolicyImpl policy, Nomenclature nomenclature)
  {
    // The order is an explicit nomenclature, then the type's own cursor, then the first facet that
    // offers one, then the enumeration's nomenclature, then a basic list of the enumerated values,
    // which may be empty.
    if (nomenclature != null)
    {
      return new DisplayCursorOnNomenclature(nomenclature, format, context, policy);
    }
    DisplayCursor cursor = this.type.createDisplayCursor(format, context, policy);
    if (cursor != null)
    {
      return cursor;
    }
    for (Iterator it = getFacets(); it.hasNext();)
    {
      cursor = ((AbstractFacetConstraint) it.next()).getLayout_NewCursor(format, context, policy);
      if (cursor != null)
      {
        return cursor;
      }
    }
    Nomenclature enumeration = getEnumerationNomenclature(context);
    if (enumeration != null)
    {
      return new DisplayCursorOnNomenclature(enumeration, format, context, policy);
    }
    return new DisplayCursorOnList_Basic(getEnumerationList(context), format, context, policy);
  }

  public Iterator getFacets()
  {
    // Before phase A4 there is no plan, and the iteration is empty.
    if (this.facetsValidationPlan == null)
    {
      return Collections.EMPTY_LIST.iterator();
    }
    return this.facetsValidationPlan.getFacets();
  }

  public FacetsValidationPlan getFacetsValidationPlan()
  {
    return this.facetsValidationPlan;
  }

  public SchemaFacetLength getFacetLength()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetLength();
  }

  public SchemaFacetMaxLength getFacetMaxLength()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetMaxLength();
  }

  public SchemaFacetMinLength getFacetMinLength()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetMinLength();
  }

  public SchemaFacetBoundaryMaxExclusive getFacetMaxBoundaryExclusive()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetMaxBoundaryExclusive();
  }

  public SchemaFacetBoundaryMaxInclusive getFacetMaxBoundaryInclusive()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetMaxBoundaryInclusive();
  }

  public SchemaFacetBoundaryMinExclusive getFacetMinBoundaryExclusive()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetMinBoundaryExclusive();
  }

  public SchemaFacetBoundaryMinInclusive getFacetMinBoundaryInclusive()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetMinBoundaryInclusive();
  }

  public SchemaFacetPattern getFacetPattern()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetPattern();
  }

  public SchemaFacetTotalDigits getFacetTotalDigits()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetTotalDigits();
  }

  public SchemaFacetExcludeValue getFacetExcludeValue()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetExcludeValue();
  }

  public SchemaFacetExcludeSegment getFacetExcludeSegment()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetExcludeSegment();
  }

  public SchemaFacetFractionDigits getFacetFractionDigits()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetFractionDigits();
  }

  public SchemaFacetTableRef getFacetOnTableReference()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetTableRef();
  }

  public SchemaFacetOResource getFacetOResource()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetOResource();
  }

  public SchemaFacetEnumeration getFacetEnumeration()
  {
    return this.facetsValidationPlan == null ? null : this.facetsValidationPlan.getFacetEnumeration();
  }

  public ConstraintEnumeration getFacetEnumerationConstraint(ValueContext context)
  {
    SchemaFacetEnumeration enumeration = getFacetEnumeration();
    // Null when there is no enumeration facet or when it is not a ConstraintEnumeration.
    if (enumeration instanceof ConstraintEnumeration)
    {
      return (ConstraintEnumeration) enumeration;
    }
    return null;
  }

  public List getEnumerationList(ValueContext context)
  {
    SchemaFacetEnumeration enumeration = getFacetEnumeration();
    if (enumeration == null)
    {
      // The empty list is shared and immutable, so callers must not add to it.
      return Collections.EMPTY_LIST;
    }
    return FacetBridge.getValues(enumeration, context);
  }

  public Nomenclature getEnumerationNomenclature(ValueContext context)
  {
    SchemaFacetEnumeration enumeration = getFacetEnumeration();
    if (enumeration == null)
    {
      return null;
    }
    return com.valbenia.cce.validation.constraint.SchemaFacetUtils.getNomenclature(enumeration, context);
  }

  // ----------------------------------------------------------------- dependencies

  public SdpDependencies getDependencies()
  {
    return this.dependencies;
  }

  public TNodeLinks getLinks()
  {
    return this.links;
  }

  // ----------------------------------------------------------------- text

  public String toStringId()
  {
    // The schema path and the schema's own id joined by "@".
    return this.pathInSchema.format() + "@" + this.schema.toStringId();
  }

  public String toFullMessage(String message, String jsonNo)
  {
    // The message followed by the node id and jsonNo in brackets, as in "text (path@id, 3)".
    return message + " (" + toStringId() + ", " + jsonNo + ")";
  }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this);
    ots.appendItem(this.pathInSchema);
    ots.appendItem(this.type);
    return ots.finish();
  }
}
