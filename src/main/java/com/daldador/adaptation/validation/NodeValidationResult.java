/*
 * Holds the validation results attached to one node inside an instance result, split into three
 * stores: local results for simple dependencies, explicit results for direct dependencies, and a
 * FilteredValidationResult for items of other kinds. addValidationItem routes each item to one
 * store by its DependencyKind, and the copy, reset, collect and query methods visit the stores in
 * turn. Modes are read and written only on the two constraint stores, selected by whether the kind
 * is direct; the items store carries no mode, and hasAnyError looks only at the two root levels.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;

import java.util.List;

final class NodeValidationResult extends AbstractValidationResult
{
  /**
   * Receives simple-dependency items; its root level is one of the two inputs to hasAnyError.
   */
  private final ConstraintValidationResult localResults = new ConstraintValidationResult(this);

  
  /**
   * Receives direct-dependency items, and also the occurrences and strings from addOccurrenceItem
   * and addStringItem unless their dependency is unknown.
   */
  private final ConstraintValidationResult explicitResults = new ConstraintValidationResult(this);

  
  /**
   * Catch-all store for items of neither kind and for constraints reported with an unknown
   * dependency.
   */
  private final FilteredValidationResult itemsResult;
  
  protected NodeValidationResult(InstanceValidationResult container)
  {
    super(container);
    this.itemsResult = new FilteredValidationResult(this);
  }
  
  protected ConstraintValidationResult getExplicitResults()
  {
    return this.explicitResults;
  }
  
  protected ConstraintValidationResult getLocalResults()
  {
    return this.localResults;
  }
  
  /**
   * Copies each store from the matching store of original, resolved against home, then merges the
   * inherited result state.
   */
  protected void copyFrom(NodeValidationResult original, AdaptationHome home)
  {
    this.explicitResults.copyFrom(original.explicitResults, home);
    this.localResults.copyFrom(original.localResults, home);
    this.itemsResult.feedWith(original.itemsResult, home);
    mergeFrom(original);
  }
  
  /**
   * Resets the two constraint stores and empties the items store; modes are reset separately
   * through setDefaultState.
   */
  protected void resetResults()
  {
    this.localResults.resetEntries(true);
    this.explicitResults.resetEntries(true);
    this.itemsResult.resetResult();
  }
  
  protected FilteredValidationResult getItemsResult()
  {
    return this.itemsResult;
  }
  
  /**
   * Routing example: a simple kind goes to local results and returns, a direct kind goes to
   * explicit results, and any other kind falls through to the items store; a kind that is both
   * simple and direct lands only in local results because the simple test comes first.
   */
  protected void addValidationItem(ValidationItem item, DependencyKind kind, Path path, CfContent content, ConstraintKey c)
  {
    if (kind.isSimple())
    {
      getLocalResults().addItemForKey(path, item, c);
      if (ValidatorBase.breakFlag == 0) {
        return;
      }
    }
    if (kind.isDirect())
    {
      getExplicitResults().addItemForKey(path, item, c);
      if (ValidatorBase.breakFlag == 0) {
        return;
      }
    }
    getItemsResult().addItem(item);
  }
  
  @Override
  protected void collectValidationItemsToList(List list)
  {
    this.localResults.collectValidationItemsToList(list);
    this.explicitResults.collectValidationItemsToList(list);
    this.itemsResult.collectValidationItemsToList(list);
  }
  
  /**
   * True as soon as any of the three stores has an item at the path; the order only affects cost.
   */
  protected boolean containsPath(Path pth)
  {
    if (this.localResults.hasItemsAtPath(pth)) {
      return true;
    }
    if (this.explicitResults.hasItemsAtPath(pth)) {
      return true;
    }
    if (this.itemsResult.hasItemAtPath(pth)) {
      return true;
    }
    return false;
  }
  
  /**
   * Each filter flag gates one constraint store; the items store is never cleared here, unlike in
   * removeNodeResults.
   */
  protected void clearFiltered(ValidationFlags filter)
  {
    
    if (filter.getAllowsExplicit()) {
      getExplicitResults().resetUnlessLocked();
    }
    if (filter.getAllowsLocal()) {
      getLocalResults().resetUnlessLocked();
    }
  }
  
  /**
   * The node's path in the adaptation is the lookup key for all three stores; content is passed
   * only to the items store.
   */
  public void removeNodeResults(TNode node, CfContent content, ValidationFlags filter)
  {
    
    if (filter.getAllowsExplicit()) {
      getExplicitResults().setUnlockedItemsAtPath(node.getPathInAdaptation(), false);
    }
    if (filter.getAllowsLocal()) {
      getLocalResults().setUnlockedItemsAtPath(node.getPathInAdaptation(), false);
    }
    if (filter.getAllowsUnknown()) {
      this.itemsResult.removeItemsAtPath(node.getPathInAdaptation(), content, false);
    }
  }
  
  /**
   * Unknown dependencies are reported to the items store, and every other dependency is collected
   * in explicit results, never in local results.
   */
  protected void addOccurrenceItem(CfOccurrence container, ConstraintKey key, SdpDependencyType d)
  {
    if (d.isUnknownDependency())
    {
      this.itemsResult.reportConstraint(container, key);
    }
    else
    {
      getExplicitResults().collectOccurrence(container, key);
    }
  }
  
  /**
   * Sets both constraint stores' root level to the occurrence mode; the items store has no level
   * to set.
   */
  protected void setDefaultState()
  {
    this.localResults.setRootLevel(ValidationMode.getOccurrenceInstance());
    this.explicitResults.setRootLevel(ValidationMode.getOccurrenceInstance());
  }
  
  protected void collectNodeResults(TNode node, boolean includeNext, ValidationResult result)
  {
    this.localResults.collectAt(node, includeNext, result);
    this.explicitResults.collectAt(node, includeNext, result);
    this.itemsResult.feedNodeItems(node, includeNext, result);
  }
  
  /**
   * Returns early through hasItemsOfSeverity, then checks the stores in turn; the items store is
   * queried with a null occurrence.
   */
  public boolean containsSeverity(TNode node, Severity severity, boolean includeNext)
  {
    if (!hasItemsOfSeverity(severity)) {
      return false;
    }
    if (this.localResults.hasItemsOfSeverityOn(node, severity, includeNext)) {
      return true;
    }
    if (this.explicitResults.hasItemsOfSeverityOn(node, severity, includeNext)) {
      return true;
    }
    if (this.itemsResult.hasSeverityAtNode(node, null, severity, includeNext)) {
      return true;
    }
    return false;
  }
  
  /**
   * Any kind that is not direct, including unknown kinds, reads from local results.
   */
  protected ValidationMode getStateFor(DependencyKind kind, ConstraintKey key)
  {
    if (kind.isDirect()) {
      return this.explicitResults.getLevelForKey(key);
    }
    return this.localResults.getLevelForKey(key);
  }
  
  /**
   * Mirrors getStateFor: direct kinds write to explicit results and all other kinds to local
   * results.
   */
  public void setStateFor(DependencyKind kind, ConstraintKey key, ValidationMode status)
  {
    if (kind.isDirect()) {
      this.explicitResults.setLevelForKey(key, status);
    } else {
      this.localResults.setLevelForKey(key, status);
    }
  }
  
  /**
   * An error is reported when either constraint store's root level is final; items in the items
   * store do not count.
   */
  protected boolean hasAnyError()
  {
    if (this.localResults.getRootLevel().isFinal()) {
      return true;
    }
    if (this.explicitResults.getRootLevel().isFinal()) {
      return true;
    }
    return false;
  }
  
  /**
   * Same routing as addOccurrenceItem, applied to an XPath string constraint.
   */
  protected void addStringItem(String str, ConstraintKey c, SdpDependencyType d)
  {
    if (d.isUnknownDependency()) {
      this.itemsResult.reportXPathConstraint(str, c);
    } else {
      getExplicitResults().collectString(str, c);
    }
  }
}
