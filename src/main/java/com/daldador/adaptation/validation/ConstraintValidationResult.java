/*
 * Holds the validation state of one node as a map from each constraint key to its own path-level
 * result, plus a root level. Most operations walk a snapshot array of the map's entries and hand
 * the work to each per-key result: collecting items, resetting, removing items at a path, setting
 * states and severity queries. getOrCreateEntry creates entries lazily when an item is added or a
 * level is set for a key. findEntry and the collect methods leave absent keys alone. copyFrom
 * rebuilds entries from another instance before passing it to the inherited mergeFrom.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An implementation of {@link AbstractValidationResult} that keeps one
 * {@link StatefulPathValidationResult} per {@link ConstraintKey}.
 * 
 */
final class ConstraintValidationResult extends AbstractValidationResult
{
  /**
   * Starts at the final instance and resetEntries restores it to that. setLevelForAll and
   * setLevelForKey overwrite it with the mode they apply, so after setLevelForKey it holds the
   * last key's mode, not a combined value over all keys.
   */
  private ValidationMode rootLevel = ValidationMode.getFinalInstance();
  /**
   * Raw map from ConstraintKey to StatefulPathValidationResult. Each value is constructed with
   * this object as its owner.
   */
  private final Map entriesByKey = new HashMap();
  private static final String messagePrefix = xorDecode(toDecodeChars(""));

  protected ConstraintValidationResult(NodeValidationResult validationResult)
  {
    super(validationResult);
  }

  protected ValidationMode getRootLevel()
  {
    return this.rootLevel;
  }

  /**
   * Creates an entry for an unknown key as a side effect, so just querying a level adds an empty
   * result that later loops will visit.
   */
  protected final ValidationMode getLevelForKey(ConstraintKey cKey)
  {
    return getOrCreateEntry(cKey).getState();
  }

  protected void collectAt(TNode structureNode, boolean isContainer, ValidationResult results)
  {
    int i = ValidatorBase.breakFlag;

    // The entries are copied into an array first, so the loop walks a fixed snapshot rather than
    // the live map view.
    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();

      validationResult.collectItems(structureNode, isContainer, results);

      if (i != 0)
      {
        return;
      }
    }
  }

  @Override
  protected void collectValidationItemsToList(List itemsList)
  {
    int i = ValidatorBase.breakFlag;

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();

      validationResult.collectValidationItemsToList(itemsList);

      if (i != 0)
      {
        return;
      }
    }
  }

  /**
   * Each source entry gets a new result owned by this instance, with state copied through
   * copyStateFrom and the locker, instead of sharing the source object. Keys already present here
   * are replaced and other keys are kept.
   */
  protected void copyFrom(ConstraintValidationResult related, AdaptationHome locker)
  {
    int i = ValidatorBase.breakFlag;

    this.rootLevel = related.rootLevel;

    Map.Entry[] entries = (Map.Entry[])related.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      ConstraintKey cKey = (ConstraintKey)entry.getKey();
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();
      StatefulPathValidationResult localValidationResult = new StatefulPathValidationResult(this);

      localValidationResult.copyStateFrom(validationResult, locker);

      this.entriesByKey.put(cKey, localValidationResult);

      if (i != 0)
      {
        break;
      }

    }

    // Runs only after the per-key copy and hands the source result to the inherited mergeFrom.
    mergeFrom(related);
  }

  /**
   * Both modes reset every per-key result and restore the root level to the final instance. Only a
   * hard reset also empties the map, so a soft reset keeps the keys and their result objects.
   */
  protected void resetEntries(boolean hardReset)
  {
    int i = ValidatorBase.breakFlag;

    this.rootLevel = ValidationMode.getFinalInstance();

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();

      validationResult.reset(hardReset);

      if (i != 0)
      {
        break;
      }

    }

    if (hardReset)
    {
      this.entriesByKey.clear();
    }
  }

  /**
   * Hard-resets only results whose state is not unique, so entries in a unique state keep their
   * items. The map never shrinks here and rootLevel is left unchanged.
   */
  protected void resetUnlessLocked()
  {
    int i = ValidatorBase.breakFlag;

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();

      if (!(validationResult.getState().isUnique())) {
        validationResult.reset(true);
      }

      if (i != 0)
      {
        return;
      }

    }
  }

  protected void addItemForKey(Path checkedPath, ValidationItem item, ConstraintKey cKey)
  {
    getOrCreateEntry(cKey).addItem(checkedPath, item);
  }

  /**
   * A missing key gets a new empty result registered under it, so repeated calls with an equal key
   * return the same object. Lookup depends on ConstraintKey's equals and hashCode.
   */
  protected StatefulPathValidationResult getOrCreateEntry(ConstraintKey cKey)
  {
    StatefulPathValidationResult validationResult = (StatefulPathValidationResult)this.entriesByKey.get(cKey);

    if (validationResult == null)
    {
      validationResult = new StatefulPathValidationResult(this);
      this.entriesByKey.put(cKey, validationResult);
    }

    return validationResult;
  }

  /**
   * Unlike getOrCreateEntry, this returns null for an absent key and never changes the map.
   */
  protected StatefulPathValidationResult findEntry(ConstraintKey cKey)
  {
    return (StatefulPathValidationResult)this.entriesByKey.get(cKey);
  }

  /**
   * Returns true as soon as any per-key result reports items at the path. An empty map gives
   * false.
   */
  protected boolean hasItemsAtPath(Path absPath)
  {
    int i = ValidatorBase.breakFlag;

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();
      if (validationResult.hasItemsAt(absPath))
      {
        return true;
      }

      if (i != 0)
      {
        return false;
      }

    }

    return false;
  }

  protected void setRootLevel(ValidationMode mode)
  {
    this.rootLevel = mode;
  }

  /**
   * Calls removeAtPath on every per-key result and passes the reset flag through unchanged.
   */
  protected void setItemsAtPath(Path absPath, boolean reset)
  {
    int i = ValidatorBase.breakFlag;

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();

      validationResult.removeAtPath(absPath, reset);

      if (i != 0)
      {
        return;
      }

    }
  }

  /**
   * Same walk as setItemsAtPath, but it skips results in a unique state, the same filter
   * resetUnlessLocked uses.
   */
  protected void setUnlockedItemsAtPath(Path absPath, boolean reset)
  {
    int i = ValidatorBase.breakFlag;

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();

      if (!(validationResult.getState().isUnique())) {
        validationResult.removeAtPath(absPath, reset);
      }

      if (i != 0)
      {
        return;
      }

    }
  }

  /**
   * The check runs only for keys that already have an entry. A key that was never added or given a
   * level is ignored without error.
   */
  protected void collectOccurrence(CfOccurrence occurrence, ConstraintKey cKey)
  {
    StatefulPathValidationResult validationResult = findEntry(cKey);

    if (validationResult == null)
    {
      return;
    }

    validationResult.checkOccurrenceConstraint(occurrence, cKey);
  }

  protected void collectString(String value, ConstraintKey cKey)
  {
    StatefulPathValidationResult validationResult = findEntry(cKey);

    if (validationResult == null)
    {
      return;
    }

    validationResult.checkStringConstraint(value, cKey);
  }

  /**
   * Puts the root level's text and a fixed string constant in front of the inherited description.
   */
  @Override
  protected String describe()
  {
    return this.rootLevel.getText() + messagePrefix + super.describe();
  }

  /**
   * Sets the root level and the state of every existing entry. No entries are created, so a key
   * first seen later still gets a new result.
   */
  protected final void setLevelForAll(ValidationMode status)
  {
    int i = ValidatorBase.breakFlag;

    this.rootLevel = status;
    StatefulPathValidationResult[] results = (StatefulPathValidationResult[])this.entriesByKey.values().toArray(new StatefulPathValidationResult[0]);
    
    int j = results.length;

    for (int k = 0; k < j; k++)
    {
      StatefulPathValidationResult r = results[k];
      r.setState(status);

      if (i != 0)
      {
        return;
      }
    }
  }

  /**
   * Picks entries whose key node equals the link's dependent node, so several keys on the same
   * node can all be updated. rootLevel is not touched.
   */
  protected void setLevelForDependents(SdpDependencyLink link, ValidationMode status)
  {
    int i = ValidatorBase.breakFlag;

    Map.Entry[] entry = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entry.length;

    for (int k = 0; k < j; k++)
    {
      ConstraintKey key = (ConstraintKey)entry[k].getKey();
      if (key.getNode().equals(link.getDependentNode()))
      {
        ((StatefulPathValidationResult)entry[k].getValue()).setState(status);
      }

      if (i != 0)
      {
        return;
      }
    }
  }

  /**
   * Unlike setLevelForDependents, this also overwrites rootLevel and creates the entry if it is
   * missing.
   */
  protected final void setLevelForKey(ConstraintKey cKey, ValidationMode status)
  {
    this.rootLevel = status;
    getOrCreateEntry(cKey).setState(status);
  }

  /**
   * The inherited hasItemsOfSeverity acts as a quick test and returns false without scanning when
   * no item of that severity exists. Otherwise each per-key result is asked about the node, with
   * strict passed through.
   */
  public boolean hasItemsOfSeverityOn(TNode expectedNode, Severity severity, boolean strict)
  {
    int i = ValidatorBase.breakFlag;

    if (!(hasItemsOfSeverity(severity)))
    {
      return false;
    }

    Map.Entry[] entries = (Map.Entry[])this.entriesByKey.entrySet().toArray(new Map.Entry[0]);
    
    int j = entries.length;

    for (int k = 0; k < j; k++)
    {
      Map.Entry entry = entries[k];
      StatefulPathValidationResult validationResult = (StatefulPathValidationResult)entry.getValue();
      if (validationResult.hasItemsOfSeverityForNode(expectedNode, severity, strict))
      {
        return true;
      }

      if (i != 0)
      {
        return false;
      }

    }

    return false;
  }

  private static char[] toDecodeChars(String encoded)
  {
    char[] buf = encoded.toCharArray();

    if (buf.length < 2)
    {
      buf[0] ^= 0x78;
    }

    return buf;
  }

  // Decodes a string constant scrambled with a repeating five-value XOR key.
  private static String xorDecode(char[] buf)
  {
    for (int i = 0; i < buf.length; i = 1 + i)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 100;
          break;
        case 1:
          key = 49;
          break;
        case 2:
          key = 85;
          break;
        case 3:
          key = 35;
          break;
        default:
          key = 120;
          break;
      }
      buf[i] = (char)(buf[i] ^ key);
    }

    return new String(buf).intern();
  }
}
