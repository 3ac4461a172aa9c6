/*
 * Holds the validation results for one record occurrence of a table in three stores: node results
 * for simple dependencies, explicit results for direct dependencies, both ConstraintResultGroup
 * instances, and a FilteredValidationResult for unknown dependencies and user messages.
 * addItemAtPath routes items by DependencyKind, and the state setters change a group's own mode
 * and, when a key is given, the mode of that key's set. collectFacetConstraints walks a node tree
 * and marks blocking facet constraints at occurrence level, also updating the container's instance
 * result for facets convertible to set facets. Queries combine the three stores;
 * addOccurrenceResults also pulls table-level items from the container context, and resetStates
 * and setExplicitDefaults report mode changes for tablePath to ValidationTracker.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Iterator;
import java.util.List;

final class OccurrenceValidationResult extends AbstractValidationResult
{
  /**
   * Simple-dependency results; for non-direct kinds its group mode is what getStateFor returns,
   * whatever the key.
   */
  private final ConstraintResultGroup nodeResults = new ConstraintResultGroup(this);

  
  /**
   * Direct-dependency results, looked up per constraint key by getStateFor and isTableRefValid.
   */
  private final ConstraintResultGroup explicitResults = new ConstraintResultGroup(this);

  
  /**
   * Receives unknown-kind items, unknown-dependency constraint reports and user messages.
   */
  private final FilteredValidationResult itemsResult = new FilteredValidationResult(this);
  
  /**
   * Table path given at construction; it is used only when reporting mode changes to
   * ValidationTracker, never to filter items.
   */
  private final Path tablePath;
  
  // Labels are stored XOR-scrambled and decoded at class initialisation.
  private static final String[] labels = { unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")) }; private static char[] toScrambledChars(String st) { 
  { char[] arrayOfChar = st.toCharArray();if (arrayOfChar.length < 2)
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x3C));
    return arrayOfChar; } } private static String unscramble(char[] ens) { int i = -1; int n = ens.length; for (;;) { n--;n++; if (n <= ++i) break; ens[i] = ((char)(ens[i] ^ (char)(i % 5 == 0 ? 37 : i % 5 == 1 ? 17 : i % 5 == 2 ? 35 : i % 5 == 3 ? 61 : 60)));
    }
    return new String(ens).intern();
  }
  
  protected OccurrenceValidationResult(InstanceValidationResult container, Path path)
  {
    super(container);
    
    this.tablePath = path;
  }
  
  /**
   * Unknown kinds are tested first and go to the items store; simple kinds go to node results, and
   * the rest go to explicit results. Unlike NodeValidationResult, a kind that is both unknown and
   * simple therefore ends up in the items store.
   */
  protected void addItemAtPath(CfOccurrence vo, Path pth, ValidationItem item, DependencyKind kind, ConstraintKey c)
  {
    if (kind.isUnknown())
    {
      this.itemsResult.addItem(item);
    }
    else
    {
      if (kind.isSimple())
      {
        this.nodeResults.addItem(item, pth, vo, c);
        if (ValidatorBase.breakFlag == 0) {
          return;
        }
      }
      this.explicitResults.addItem(item, pth, vo, c);
    }
  }
  
  @Override
  protected void collectValidationItemsToList(List list)
  {
    this.nodeResults.collectValidationItemsToList(list);
    this.explicitResults.collectValidationItemsToList(list);
    this.itemsResult.collectValidationItemsToList(list);
  }
  
  protected void setExplicitState(ValidationMode state)
  {
    this.explicitResults.setState(state);
  }
  
  protected void setNodeState(ValidationMode state)
  {
    this.nodeResults.setState(state);
  }
  
  protected ValidationMode getNodeState()
  {
    return this.nodeResults.getState();
  }
  
  protected ValidationMode getExplicitState()
  {
    return this.explicitResults.getState();
  }
  
  /**
   * Copies each store from its counterpart in original against home, then merges the inherited
   * result state.
   */
  protected void copyFrom(OccurrenceValidationResult original, AdaptationHome home)
  {
    this.nodeResults.copyFrom(original.nodeResults, home);
    this.explicitResults.copyFrom(original.explicitResults, home);
    this.itemsResult.feedWith(original.itemsResult, home);
    mergeFrom(original);
  }
  
  /**
   * Checks explicit results before node results, the reverse of collection order; only the cost
   * differs.
   */
  protected boolean hasResultAt(Path path, CfOccurrence oc)
  {
    if (getExplicitResults().hasResultAt(path, oc)) {
      return true;
    }
    if (getNodeResults().hasResultAt(path, oc)) {
      return true;
    }
    if (this.itemsResult.hasItemAtPathForOccurrence(path, oc)) {
      return true;
    }
    return false;
  }
  
  protected void resetItems()
  {
    this.itemsResult.resetResult();
  }
  
  protected ConstraintResultGroup getExplicitResults()
  {
    return this.explicitResults;
  }
  
  protected ConstraintResultGroup getNodeResults()
  {
    return this.nodeResults;
  }
  
  protected FilteredValidationResult getItemsResult()
  {
    return this.itemsResult;
  }
  
  /**
   * Describes the object as one key/value entry per store, each built by that store's own
   * describe, finished with the hash code.
   */
  @Override
  protected String describe()
  {
    OToString ots = new OToString(this);
    ots.appendKeyValue(labels[0], this.nodeResults.describe());
    ots.appendKeyValue(labels[1], this.explicitResults.describe());
    ots.appendKeyValue(labels[2], this.itemsResult.describe());
    return ots.finishWithHashCode();
  }
  
  protected void addUserMessage(UserMessage msg)
  {
    this.itemsResult.addMessage(msg);
  }
  
  /**
   * Puts the node group in the final mode, which is also its initial value, and the explicit group
   * in the occurrence mode; per-key set modes are left alone.
   */
  protected void setDefaultStates()
  {
    setNodeState(ValidationMode.getFinalInstance());
    setExplicitState(ValidationMode.getOccurrenceInstance());
  }
  
  /**
   * Sets both the group mode and the key's set mode, so the group mode reflects the last key
   * written. Example: a simple kind with the occurrence mode sets the node group to occurrence and
   * creates k's set if it is missing. Kinds that are neither simple nor direct change nothing.
   */
  protected void setStateForKey(DependencyKind kind, ValidationMode status, ConstraintKey k)
  {
    if (kind.isSimple())
    {
      this.nodeResults.setState(status);
      this.nodeResults.setStateFor(k, status);
    }
    else
    {
      if (kind.isDirect())
      {
        setExplicitState(status);
        this.explicitResults.setStateFor(k, status);
      } else {
        return;
      }
    }
  }
  
  /**
   * The explicit group mode is always updated, but inside the group only sets whose constraint is
   * on the link's dependent node get the status.
   */
  protected void setLinkedState(ValidationMode status, SdpDependencyLink link)
  {
    setExplicitState(status);
    this.explicitResults.setStateForLink(link, status);
  }
  
  /**
   * Direct kinds read k's set, creating it if absent; all other kinds ignore k and return the node
   * group mode.
   */
  protected ValidationMode getStateFor(DependencyKind kind, ConstraintKey k)
  {
    if (kind.isDirect()) {
      return this.explicitResults.getStateFor(k);
    }
    return this.nodeResults.getState();
  }
  
  /**
   * Records the unique mode for tablePath first. Unique is then pushed into the explicit group and
   * its sets, while only the node group's own mode changes, not its sets.
   */
  protected void resetStates()
  {
    ValidationTracker.recordPathChange(this.tablePath, ValidationMode.getUniqueInstance());
    
    this.explicitResults.propagateState(ValidationMode.getUniqueInstance());
    this.nodeResults.setState(ValidationMode.getUniqueInstance());
  }
  
  protected ValidationMode getStateOf(DependencyKind kind)
  {
    if (kind.isDirect()) {
      return this.explicitResults.getState();
    }
    return this.nodeResults.getState();
  }
  
  /**
   * Same shape as resetStates with the occurrence mode, but leaves node results untouched.
   */
  protected void setExplicitDefaults()
  {
    ValidationTracker.recordPathChange(this.tablePath, ValidationMode.getOccurrenceInstance());
    
    this.explicitResults.propagateState(ValidationMode.getOccurrenceInstance());
  }
  
  /**
   * Recurses over the node tree: a non-complex node's facets are examined, and children are then
   * visited in every case. A facet is skipped if it is not blocking, if refs is set and it is not
   * an enumeration table ref or has no table ref filter, if it is structural in database mapped
   * mode, or if its dependency is unknown. Remaining facets are marked occurrence-level, using the
   * direct kind for explicit dependencies and the simple kind otherwise.
   */
  protected void collectFacetConstraints(boolean refs, TNode node)
  {
    int flag = ValidatorBase.breakFlag;
    if (!node.isComplex())
    {
      Iterator i = node.getFacets();
      while (i.hasNext())
      {
        AbstractFacetConstraint fa = (AbstractFacetConstraint)i.next();
        if ((!fa.isBlockingValidationMode() && flag == 0)
          || refs && (!fa.isEnumerationTableRef() && flag == 0
            || SchemaFacetUtils.getTableRefFilter((SchemaFacetTableRef)fa) == null && flag == 0)
          || fa.isStructuralConstraintInDatabaseMappedMode() && flag == 0) {
          continue;
        }
        
        SdpDependencyType d = fa.getDependencyType();
        if (d.isUnknownDependency() && flag == 0) {
          continue;
        }
        DependencyKind kind;
        if (d.isExplicitDependency()) {
          kind = DependencyKind.getDirect();
          if (flag != 0) {
            kind = DependencyKind.getSimple();
          }
        } else {
          kind = DependencyKind.getSimple();
        }
        // Facets convertible to a facet on set are also marked in the container's instance result,
        // which assumes the container is an InstanceValidationResult.
        if (fa.isConvertibleToFacetOnSet()) {
          ((InstanceValidationResult)getContainerValidationResult()).getInstanceResult().setStateFor(kind, fa.getConstraintKey(), ValidationMode.getOccurrenceInstance());
        }
        setStateForKey(kind, ValidationMode.getOccurrenceInstance(), fa.getConstraintKey());
        if (flag != 0) {
          break;
        }
      }
    }
    TNodeChild[] nodes = node.getChildren();
    int index = 0;
    while (index < nodes.length)
    {
      collectFacetConstraints(refs, nodes[index]);
      index++;
      if (flag != 0)
        break;
    }
  }
  
  /**
   * Entry point that restricts the walk to table-ref facets that have a filter.
   */
  protected void collectNodeFacets(TNode node)
  {
    collectFacetConstraints(true, node);
  }
  
  /**
   * Feeds items matching occurrence and node from all three stores into result.
   */
  protected void addNodeResults(CfOccurrence occurrence, TNode node, boolean includeNext, ValidationResult result)
  {
    this.nodeResults.collectNodeResults(occurrence, node, includeNext, result);
    this.explicitResults.collectNodeResults(occurrence, node, includeNext, result);
    this.itemsResult.feedNodeItemsForOccurrence(occurrence, node, includeNext, result);
  }
  
  /**
   * Adds the stores' items for the occurrence, then the table-level items concerning this record;
   * passing false keeps record-level check constraints in.
   */
  protected void addOccurrenceResults(CfOccurrence occurrence, ValidationResult result)
  {
    this.nodeResults.collectOccurrenceResults(occurrence, result);
    this.explicitResults.collectOccurrenceResults(occurrence, result);
    this.itemsResult.feedOccurrenceItems(occurrence, result);
    collectTableItems(occurrence, false, result);
  }
  
  /**
   * Reads the items of the container's table result for the occurrence's instance and table node,
   * with the container cast to ValidationContext2. Only items on the table whose subject relates
   * to record vo are kept. When tbv is true, items whose facet's constraint on table is a
   * ConstraintOnTableWithRecordLevelCheck are also dropped, while items with no constraint or no
   * facet pass that test.
   */
  protected void collectTableItems(CfOccurrence vo, boolean tbv, ValidationResult result)
  {
    int flag = ValidatorBase.breakFlag;
    ValidationContext2 container = (ValidationContext2)getContainerValidationResult();
    ValidationItemsIterator i = container.getTableResult(true, vo.getContainerInstance(), (TNode)vo.getContainerTable().getTableNode(), false).getValidationItemsIterator();
    while (i.hasNext())
    {
      ValidationItem item = i.next();
      if (!item.isItemOnTable() && flag == 0) {
        continue;
      }
      CfNodeRef subject = (CfNodeRef)item.getSubjectForTable();
      if (tbv)
      {
        ConstraintKey k = item.getConstraint();
        if (k != null)
        {
          SchemaFacet fc = k.getFacetOrNull();
          if (fc != null)
          {
            ConstraintOnTable cot = ((AbstractFacetConstraint)fc).getConstraintOnTable();
            if (cot != null && ConstraintOnTableWithRecordLevelCheck.class.isAssignableFrom(cot.getClass()) && flag == 0) {
              continue;
            }
          }
        }
      }
      if (!subject.isItemRelatedToRecord(vo) && flag == 0) {
        continue;
      }
      result.addItem(item);
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * An error is reported when either group's own mode is final; per-key set modes and the items
   * store are not consulted.
   */
  protected boolean hasAnyError()
  {
    if (this.nodeResults.getState().isFinal()) {
      return true;
    }
    if (this.explicitResults.getState().isFinal()) {
      return true;
    }
    return false;
  }
  
  /**
   * Only an explicit dependency whose set exists and is in the unique mode can return false, and
   * only when that set has errors. Example: an explicit ref with a unique set that has errors
   * gives false, while a missing set, any other mode or a non-explicit dependency gives true.
   */
  public boolean isTableRefValid(SchemaFacetTableRef tableRef)
  {
    AbstractFacetConstraint fa = (AbstractFacetConstraint)tableRef;
    SdpDependencyType d = fa.getDependencyType();
    ConstraintKey k = fa.getConstraintKey();
    if (d.isExplicitDependency())
    {
      ConstraintResultSet crs = this.explicitResults.getResult(k);
      if (crs == null) {
        return true;
      }
      if (crs.getState().isUnique()) {
        return !crs.hasErrors();
      }
      return true;
    }
    return true;
  }
  
  /**
   * Unlike the NodeValidationResult version, known dependencies use addOccurrence, which drops the
   * occurrence if key has no set yet.
   */
  protected void addOccurrenceItem(CfOccurrence container, ConstraintKey key, SdpDependencyType d)
  {
    if (d.isUnknownDependency()) {
      this.itemsResult.reportConstraint(container, key);
    } else {
      this.explicitResults.addOccurrence(container, key);
    }
  }
  
  /**
   * Returns early through hasItemsOfSeverity, then checks node results, explicit results and the
   * items store in turn, all restricted to occurrence oc.
   */
  public boolean containsSeverity(TNode node, CfOccurrence oc, Severity s, boolean includeNested)
  {
    if (!hasItemsOfSeverity(s)) {
      return false;
    }
    if (this.nodeResults.containsSeverity(oc, node, s, includeNested)) {
      return true;
    }
    if (this.explicitResults.containsSeverity(oc, node, s, includeNested)) {
      return true;
    }
    if (this.itemsResult.hasSeverityAtNode(node, oc, s, includeNested)) {
      return true;
    }
    return false;
  }
}
