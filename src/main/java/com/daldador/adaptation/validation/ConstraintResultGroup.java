/*
 * Groups validation results by constraint, keeping one ConstraintResultSet per ConstraintKey in a
 * map, plus a group-level ValidationMode that starts at the final instance. Items and states enter
 * through getOrCreateResult, which creates a set for a key on first use, while getResult and
 * addOccurrence only reach sets that already exist. Bulk operations walk the map and delegate to
 * the sets: per-key updates and resets, clearing, state propagation, collecting items into a list
 * or a ValidationResult, and severity lookups. copyFrom rebuilds the map from another group using
 * fresh sets owned by this group.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ConstraintResultGroup extends AbstractValidationResult
{
  /**
   * Group-level mode, kept apart from the per-constraint modes until propagateState pushes it
   * down; describe puts its text first.
   */
  private ValidationMode state = ValidationMode.getFinalInstance();
  
  /**
   * Raw map keyed by ConstraintKey, so lookups rely on that type's equals and hashCode; HashMap
   * iteration order is unspecified, which fixes neither the order of collected items nor which set
   * a search finds first.
   */
  private final Map resultsByConstraint = new HashMap();
  
  private static final String separator = unscramble(toScrambledChars(""));
  
  protected ConstraintResultGroup(AbstractValidationResult container)
  {
    super(container);
  }
  
  protected final ValidationMode getState()
  {
    return this.state;
  }
  
  /**
   * Creates the constraint's set if it is absent, so adding an item never fails for a new key.
   */
  protected final void addItem(ValidationItem item, Path pth, CfOccurrence occurrence, ConstraintKey c)
  {
    getOrCreateResult(c).addItemForOccurrence(item, pth, occurrence);
  }
  
  /**
   * Applies the on/off check for one record key and path to the constraint sets, skipping table
   * constraints, so results of table-level constraints for that key are left unchanged.
   */
  protected final void updateForKey(Path pth, PrimaryKey key, boolean on)
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintKey constraint = (ConstraintKey)entry.getKey();
      if (constraint.isTableConstraint() && flag == 0) {
        continue;
      }
      ConstraintResultSet valueMap = (ConstraintResultSet)entry.getValue();
      valueMap.setResultCheck(pth, key, on);
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * Discards the key's results from non-table constraint sets only; table constraint sets keep
   * theirs.
   */
  protected final void resetForKey(PrimaryKey key)
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintKey constraint = (ConstraintKey)entry.getKey();
      if (constraint.isTableConstraint() && flag == 0) {
        continue;
      }
      ConstraintResultSet valueMap = (ConstraintResultSet)entry.getValue();
      valueMap.discardResult(key);
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * Unlike addItem this creates nothing: an occurrence for a constraint that has no set yet is
   * dropped silently.
   */
  protected final void addOccurrence(CfOccurrence vo, ConstraintKey c)
  {
    ConstraintResultSet result = getResult(c);
    if (result == null) {
      return;
    }
    result.addConstraintItem(vo, c);
  }
  
  @Override
  protected final void collectValidationItemsToList(List list)
  {
    int flag = ValidatorBase.breakFlag;
    for (ConstraintResultSet valueMap : (Collection<ConstraintResultSet>)this.resultsByConstraint.values())
    {
      valueMap.collectValidationItemsToList(list);
      if (flag != 0) {
        break;
      }
    }
  }
  
  protected final void setState(ValidationMode state)
  {
    this.state = state;
  }
  
  /**
   * Copied sets are built with this group as their owner rather than sharing the original's
   * instances, and are filled against the target home; entries already in this map under other
   * keys stay, and mergeFrom then brings over the inherited result state.
   */
  protected final void copyFrom(ConstraintResultGroup original, AdaptationHome home)
  {
    int flag = ValidatorBase.breakFlag;
    this.state = original.state;
    for (Map.Entry entry : (Set<Map.Entry>)original.resultsByConstraint.entrySet())
    {
      ConstraintKey constraint = (ConstraintKey)entry.getKey();
      ConstraintResultSet valueMap = (ConstraintResultSet)entry.getValue();
      ConstraintResultSet copy = new ConstraintResultSet(this, constraint);
      copy.copyFrom(valueMap, home);
      this.resultsByConstraint.put(constraint, copy);
      if (flag != 0) {
        break;
      }
    }
    mergeFrom(original);
  }
  
  @Override
  protected final String describe()
  {
    // Prefixes the inherited description with the group mode text and the separator.
    return this.state.getText() + separator + super.describe();
  }
  
  /**
   * Clears only sets whose own mode is not unique; sets in the unique mode keep their results.
   */
  protected final void resetResults()
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintResultSet valueMap = (ConstraintResultSet)entry.getValue();
      if (!valueMap.getState().isUnique())
        valueMap.clearResults();
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * True as soon as one set holds a result for this path and occurrence; an empty map gives false.
   */
  protected final boolean hasResultAt(Path pth, CfOccurrence oc)
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintResultSet value = (ConstraintResultSet)entry.getValue();
      if (value.containsPathResult(pth, oc))
        return true;
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  protected final void setStateFor(ConstraintKey c, ValidationMode state)
  {
    getOrCreateResult(c).setState(state);
  }
  
  /**
   * Lazy creation means getters routed through here, such as getStateFor, also insert an empty set
   * as a side effect.
   */
  protected final ConstraintResultSet getOrCreateResult(ConstraintKey c)
  {
    if (c == null) {
      hashCode();
    }
    ConstraintResultSet result = (ConstraintResultSet)this.resultsByConstraint.get(c);
    if (result == null)
    {
      result = new ConstraintResultSet(this, c);
      this.resultsByConstraint.put(c, result);
    }
    return result;
  }
  
  protected final ConstraintResultSet getResult(ConstraintKey c)
  {
    return (ConstraintResultSet)this.resultsByConstraint.get(c);
  }
  
  /**
   * Asking for an unknown key creates its set and returns that new set's initial mode.
   */
  protected final ValidationMode getStateFor(ConstraintKey key)
  {
    return getOrCreateResult(key).getState();
  }
  
  /**
   * Sets the group mode first and then writes the same mode into the sets, overwriting
   * per-constraint modes set earlier through setStateFor.
   */
  protected final void propagateState(ValidationMode level)
  {
    int flag = ValidatorBase.breakFlag;
    this.state = level;
    for (ConstraintResultSet valueMap : (Collection<ConstraintResultSet>)this.resultsByConstraint.values())
    {
      valueMap.setState(this.state);
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * Lets the sets feed their items matching occurrence and node into result; includeNext is passed
   * through unchanged.
   */
  protected final void collectNodeResults(CfOccurrence occurrence, TNode node, boolean includeNext, ValidationResult result)
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintResultSet value = (ConstraintResultSet)entry.getValue();
      value.feedNodeResults(occurrence, node, includeNext, result);
      if (flag != 0) {
        break;
      }
    }
  }
  
  protected final void collectOccurrenceResults(CfOccurrence vo, ValidationResult result)
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintResultSet value = (ConstraintResultSet)entry.getValue();
      value.feedOccurrenceResults(vo, result);
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * Only sets whose constraint node equals the link's dependent node get the new status; the group
   * mode itself is not changed.
   */
  protected final void setStateForLink(SdpDependencyLink link, ValidationMode status)
  {
    int flag = ValidatorBase.breakFlag;
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintKey constraint = (ConstraintKey)entry.getKey();
      if (constraint.getNode().equals(link.getDependentNode()))
      {
        ConstraintResultSet valueMap = (ConstraintResultSet)entry.getValue();
        valueMap.setState(status);
      }
      if (flag != 0) {
        break;
      }
    }
  }
  
  /**
   * The hasItemsOfSeverity pre-check skips scanning the sets when the group holds no item of that
   * severity.
   */
  protected final boolean containsSeverity(CfOccurrence oc, TNode node, Severity s, boolean includeNested)
  {
    int flag = ValidatorBase.breakFlag;
    if (!hasItemsOfSeverity(s)) {
      return false;
    }
    for (Map.Entry entry : (Set<Map.Entry>)this.resultsByConstraint.entrySet())
    {
      ConstraintResultSet value = (ConstraintResultSet)entry.getValue();
      if (value.hasSeverityForNode(oc, node, s, includeNested)) {
        return true;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  private static char[] toScrambledChars(String st)
  {
    char[] arrayOfChar = st.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x40));
    }    return arrayOfChar;
  }
  
  // Decodes the XOR-scrambled separator string.
  private static String unscramble(char[] ens) {
    int i = -1;
    
    int n = ens.length;
    for (;;) { n--;n++; if (n <= ++i) break;
      ens[i] = ((char)(ens[i] ^ (char)(i % 5 == 0 ? 19 : i % 5 == 1 ? 55 : i % 5 == 2 ? 123 : i % 5 == 3 ? 92 : 64)));
    }
    
    return new String(ens).intern();
  }
}
