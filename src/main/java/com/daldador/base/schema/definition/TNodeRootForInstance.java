/*
 * Top-level root of a schema instance. It owns the table occurrence roots and drives each
 * compilation phase over itself and them. createTableRoot adds one occurrence root per table node
 * to a list, and indexes it in a map by schema path. Each compile method runs a phase on this
 * root, then on the table roots in insertion order, and many return early once the compiler holds
 * errors. compileFirstPhase covers sub-phases A0 to A4, and the other methods run B1, B2, C, D and
 * E, marking the matching compiler step as completed.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.TrgInstanceTriggerSupport;
import com.daldador.adaptation.perspective.hierarchy.HierarchyHelper;
import com.daldador.adaptation.perspective.hierarchy.HrsInstanceDataContainer;
import com.daldador.adaptation.validation.ValidatorBase;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.rdb.xsmapping.SchemaMappingCompiler;
import com.valbenia.cce.rm.replication.ReplicationUnitRegistry;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TNodeRootForInstance
  extends TNodeRoot
{
  /**
   * Occurrence roots in creation order, and every phase loop follows this order.
   */
  private final List tableRoots = new ArrayList();
  /**
   * Null until getHrsInstanceDataContainer() first builds it.
   */
  private HrsInstanceDataContainer hrsInstanceDataContainer;
  /**
   * Same occurrence roots as tableRoots, keyed by the schema path of their table node.
   */
  private final PathKeyedMap rootsByPath = new PathKeyedMap();
  private final TrgInstanceTriggerSupport triggerSupport = new TrgInstanceTriggerSupport();
  
  protected TNodeRootForInstance(Type type, SchemaCompiler compiler)
  {
    // An instance root always sits at Path.ROOT.
    super(type, Path.ROOT, compiler);
  }
  
  @Override
  public TNodeRootForInstance getTNodeContainerRoot()
  {
    return this;
  }
  
  /**
   * Returns null for a path that has no registered table root.
   */
  public TNodeRootForOccurrence getTNodeRoot(Path path)
  {
    return (TNodeRootForOccurrence)this.rootsByPath.get(path);
  }
  
  @Override
  public boolean isManagingTables()
  {
    // Becomes true after the first successful call to createTableRoot.
    return !this.tableRoots.isEmpty();
  }
  
  protected TNodeRootForOccurrence createTableRoot(CfTableFunction tableFunction, TNode node, SchemaCompiler compiler)
  {
    // A formatted path in the adaptation longer than 255 characters is rejected. For example, 256
    // characters adds an error naming the product and returns null without recording a root, while
    // 255 characters is accepted.
    if (node.getPathInAdaptation().format().length() > 255)
    {
      compiler.addSpecificCompilationError(node, messages[1] + _ProductInfo.getProductName() + messages[0]);
      
      return null;
    }
    Type type = node.getType().toOccurrenceType();
    // Keyed by the node's schema path, not by its path in the adaptation that the length check
    // used.
    TNodeRootForOccurrence occurrence = new TNodeRootForOccurrence(type, node.getPathInSchema(), node, compiler);
    
    this.tableRoots.add(occurrence);
    this.rootsByPath.put(occurrence.getPathInSchema(), occurrence);
    
    return occurrence;
  }
  
  /**
   * This root gets setupRoot and A0, while table roots get only setupRoot here. Errors stop the
   * method after A0, after the table-root setup, and after A1. A2, A3 and A4 then run with no
   * further error checks.
   */
  protected void compileFirstPhase(SchemaCompiler compiler)
  {
    int flag = TNode.controlFlag;
    
    getCompilationHelper().setupRoot(this, compiler);
    setupPhaseA0(compiler, false);
    if (compiler.hasErrors()) {
      return;
    }
    Iterator iterator = this.tableRoots.iterator();
    Object occurrence;
    while (iterator.hasNext())
    {
      occurrence = (TNodeRootForOccurrence)iterator.next();
      ((TNodeRootForOccurrence)occurrence).getCompilationHelper().setupRoot((TNodeRootForOccurrence)occurrence, compiler);
      if (flag != 0) {
        break;
      }
    }
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseA1(compiler);
    iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      occurrence = (TNodeRootForOccurrence)iterator.next();
      ((TNodeRootForOccurrence)occurrence).setupPhaseA1(compiler);
      if (flag != 0) {
        break;
      }
    }
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseA2(compiler);
    iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      occurrence = (TNodeRootForOccurrence)iterator.next();
      ((TNodeRootForOccurrence)occurrence).setupPhaseA2(compiler);
      if (flag != 0) {
        break;
      }
    }
    // A3 receives true for this root and false for each table root.
    setupPhaseA3(true, compiler);
    iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      occurrence = (TNodeRootForOccurrence)iterator.next();
      ((TNodeRootForOccurrence)occurrence).setupPhaseA3(false, compiler);
      if (flag != 0) {
        break;
      }
    }
    setupPhaseA4(compiler);
    iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      occurrence = (TNodeRootForOccurrence)iterator.next();
      ((TNodeRootForOccurrence)occurrence).setupPhaseA4(compiler);
      if (flag != 0) {
        break;
      }
    }
  }
  
  protected void compileRelationalMode(SchemaCompiler compiler)
  {
    int flag = TNode.controlFlag;
    
    // The relational mode is compiled before B1, and any error from it skips B1 and leaves STEP_B1
    // unmarked.
    getSchema().getRelationalModeHolder().compileRelationalMode(compiler);
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseB1(compiler);
    Iterator iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      occurrence.setupPhaseB1(compiler);
      if (flag != 0) {
        break;
      }
    }
    // Reached even if B1 itself added errors; compileSecondPhase checks for errors on entry.
    compiler.markStepCompleted(SchemaCompilationStep.STEP_B1);
  }
  
  protected void compileSecondPhase(SchemaCompiler compiler)
  {
    int flag = TNode.controlFlag;
    // Returning here leaves STEP_B2 unmarked, so the step record shows where compilation stopped.
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseB2(compiler);
    
    Iterator iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      occurrence.setupPhaseB2(compiler);
      if (flag != 0) {
        break;
      }
    }
    compiler.markStepCompleted(SchemaCompilationStep.STEP_B2);
  }
  
  protected void compileThirdPhase(SchemaCompiler compiler)
  {
    int flag = TNode.controlFlag;
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseC(compiler);
    Iterator iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      occurrence.setupPhaseC(compiler);
      if (flag != 0) {
        break;
      }
    }
    compiler.markStepCompleted(SchemaCompilationStep.STEP_C);
  }
  
  protected void compileFourthPhase(SchemaCompiler compiler)
  {
    int flag = TNode.controlFlag;
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseD(compiler);
    Iterator iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      occurrence.setupPhaseD(compiler);
      if (flag != 0) {
        break;
      }
    }
    // Marked before the checks that follow, so STEP_D counts as completed even if the
    // relational-mode or replication checks fail.
    compiler.markStepCompleted(SchemaCompilationStep.STEP_D);
    if (compiler.hasErrors()) {
      return;
    }
    getSchema().getRelationalModeHolder().validateRelationalMode(compiler);
    ReplicationUnitRegistry replicationHolder = getSchema().getReplicationHolder();
    replicationHolder.setup_checkConsistency(compiler);
    if (compiler.hasErrors()) {
      return;
    }
    // Replication units are fed once per table, from each root's table function, and only after
    // the consistency check passed with no errors.
    iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      CfTableFunction tableFunction = occurrence.getTableFunction();
      replicationHolder.feedReplicationUnitsForTable(tableFunction);
      if (flag != 0) {
        break;
      }
    }
  }
  
  protected void compileFinalPhase(SchemaCompiler compiler)
  {
    int flag = TNode.controlFlag;
    if (compiler.hasErrors()) {
      return;
    }
    setupPhaseE(compiler);
    Iterator iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      occurrence.setupPhaseE(compiler);
      if (flag != 0) {
        break;
      }
    }
    if (compiler.hasErrors()) {
      return;
    }
    // Mappings and the database are set up from this root only after phase E has run on every root
    // without errors.
    SchemaMappingCompiler.setupAllMappingsAndDatabase(this, compiler);
    iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      occurrence.getFacetsValidationPlan().setup_needsPerValueValidator();
      if (flag != 0) {
        break;
      }
    }
    // Table roots get their per-value validator setup before this root does.
    getFacetsValidationPlan().setup_needsPerValueValidator();
    if (compiler.hasErrors()) {
      return;
    }
    ValidatorBase.registerValidators(this, compiler);
    getSchema().getSchemaDocumentationHolder().setup(compiler);
    if (compiler.hasErrors()) {
      return;
    }
    // Unlike the earlier steps, STEP_E is marked only when no errors remain after validators and
    // documentation are set up.
    compiler.markStepCompleted(SchemaCompilationStep.STEP_E);
  }
  
  public List getTableRoots()
  {
    // Returns the live list, so callers see roots added later and share the same instance.
    return this.tableRoots;
  }
  
  public boolean hasTableNodeInSchema()
  {
    return !getTableRoots().isEmpty();
  }
  
  public TrgInstanceTriggerSupport getTriggerSupport()
  {
    return this.triggerSupport;
  }
  
  public HrsInstanceDataContainer getHrsInstanceDataContainer()
  {
    // Built on the first call and reused afterwards.
    if (this.hrsInstanceDataContainer == null) {
      this.hrsInstanceDataContainer = new HrsInstanceDataContainer(this.tableRoots);
    }
    return this.hrsInstanceDataContainer;
  }
  
  /**
   * True as soon as any table root's table node is hierarchisable. With no table roots the result
   * is false.
   */
  public boolean isHierarchisable()
  {
    int flag = TNode.controlFlag;
    Iterator iterator = this.tableRoots.iterator();
    while (iterator.hasNext())
    {
      TNodeRootForOccurrence occurrence = (TNodeRootForOccurrence)iterator.next();
      if (HierarchyHelper.isHierarchisable(occurrence.getTableTNode(), null)) {
        return true;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  private static char[] toXorChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      // Only an input shorter than two characters has its first character changed here.
      chars[0] = ((char)(chars[0] ^ 0x3E));
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    // Position j uses the key value selected by j % 5, so positions 3 and 8 share the case-3
    // value.
    int i = chars.length;
    for (int j = 0; j < i; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 127;
        break;
      case 1: 
        k = 59;
        break;
      case 2: 
        k = 103;
        break;
      case 3: 
        k = 76;
        break;
      default: 
        k = 62;
      }
      chars[j] = ((char)(chars[j] ^ k));
    }
    return new String(chars).intern();
  }
  
  /**
   * The product name sits between messages[1] and messages[0] in the path-length error from
   * createTableRoot.
   */
  private static final String[] messages = {decodeString(toXorChars("")), decodeString(toXorChars(""))};
}
