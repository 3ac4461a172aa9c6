package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageSchema;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.TooManyMessagesException;
import com.daldador.base.validation.ValidationItem;
import com.daldador.boot.VM;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.Iterator;
import java.util.List;

/**
 * Storage and utility class for Constraint Validation through an Adaptation. It
 * knows the root state, and the record states [0..n].
 */
abstract class InstanceValidationResult extends AbstractValidationResult
{
  protected final CfInstance instance;

  /**
   * stores the result of each table, by table path
   */
  protected final PathKeyedMap pathResults;

  protected final DependencyFilterCheck keyPolicy;

  protected final TableValidationContext pathPolicy;

  /**
   * The results stored for the instance itself.
   */
  protected final NodeValidationResult instanceResult;
  
  protected final TableDependencyValidation nodeResult;

  private static final String SUPER_0 = unscramble(toScrambledChars(""));

  private static final String SUPER_1 = unscramble(toScrambledChars(""));

  protected InstanceValidationResult(final CfInstance instance)
  {
    this(instance, false);
  }

  protected InstanceValidationResult(final CfInstance instance, boolean isForceOnly)
  {
    super(isForceOnly);
    this.pathResults = new PathKeyedMap();
    this.instanceResult = new NodeValidationResult(this);
    this.instance = instance;
    this.keyPolicy = new DependencyFilterCheck(this);
    this.pathPolicy = new TableValidationContext(this);
    this.nodeResult = new TableDependencyValidation(this);
  }

  protected final CfInstance getInstance()
  {
    return this.instance;
  }

  protected final NodeValidationResult getInstanceResult()
  {
    return this.instanceResult;
  }

  protected final TableDependencyValidation getNodeResult()
  {
    return this.nodeResult;
  }

  protected final TableValidationContext getPathPolicy()
  {
    return this.pathPolicy;
  }

  /**
   * a synchronization point
   */
  protected abstract void beginValidation();

  /**
   * a synchronization point
   */
  protected abstract void endValidation();

  /**
   * @return true if it would be better to ignore warning messages
   */
  protected abstract boolean isWarningSuppressed();

  /**
   * Get the child result active for specified occurrence. It creates if necessary.
   *
   * @param tablePath
   *          a normalized table path.
   * @return the new or existing result
   */
  protected final OccurrenceValidationResult getOrCreateTableResult(final Path tablePath)
  {
    // descend
    OccurrenceValidationResult childResult = getTableResult(tablePath);
    if (childResult == null)
    {
      childResult = new OccurrenceValidationResult(this, tablePath);
      this.pathResults.put(tablePath, childResult);
    }
    return childResult;
  }

  /**
   *
   * @param tablePath
   *          normalized table path
   * @return {@link OccurrenceValidationResult} or null
   */
  protected final OccurrenceValidationResult getTableResult(final Path tablePath)
  {
    return (OccurrenceValidationResult) this.pathResults.get(tablePath);
  }

  protected final OccurrenceValidationResult getTableResultFor(final CfOccurrence occurrence)
  {
    return getTableResult(occurrence.getTableImpl().getTablePath());
  }

  /**
   * Removes results at specified path for instance or occurrence, because a new
   * value has been written.
   */
  protected final void invalidateContent(final Path valuePath, final CfContent expectedContent)
  {
    if (expectedContent.isOccurrence())
    {
      OccurrenceValidationResult tableResult = getTableResultFor(expectedContent.toOccurrence());
      if (tableResult == null)
      {
        return;
      }
      tableResult.getNodeResults().updateForKey(valuePath, expectedContent.getPrimaryKey(), false);
    }
    else
    {
      instanceResult.getLocalResults().setItemsAtPath(valuePath, false);
    }
  }

  protected final void addValidationMessage(
    final ValidationReportItemSubject itemSubject,
    final UserMessage userMessage,
    final DependencyKind dependencyKind,
    final Path posValue,
    final CfContent content,
    final ConstraintKey key)
  {
    final UserMessage newMessage = UserMessageSchema.onSchema(instance.getSchema(), userMessage);
    final ValidationItem item = new ValidationItem(itemSubject, newMessage, key);
    if (item.getSeverity().isFatal())
    {
      logValidationWarning(item);
    }

    try
    {
      if (content.isInstance())
      {
        instanceResult.addValidationItem(item, dependencyKind, posValue, content, key);
        return;
      }
      final Path containerPath = content.toOccurrence().getTableImpl().getTablePath();
      final OccurrenceValidationResult localResult = getOrCreateTableResult(containerPath);
      localResult.addItemAtPath(content.toOccurrence(), posValue, item, dependencyKind, key);
    }
    catch (TooManyMessagesException tooManyMessagesException)
    {
      handleTooManyMessages(content, posValue, dependencyKind);
      throw tooManyMessagesException;
    }
  }

  /**
   * Return true if a validation result is actually stored for the specific place.
   * 
   * @param valuePath
   *          the node path
   * @param content
   *          the content location
   * @return true if a result is stored
   */
  protected final boolean hasItemFor(final Path valuePath, final CfContent content)
  {
    beginValidation();
    try
    {
      if (content.isInstance())
      {
        return instanceResult.containsPath(valuePath);
      }
      final CfOccurrence occurrence = content.toOccurrence();
      final OccurrenceValidationResult localResult = getTableResultFor(occurrence);
      if (localResult == null)
        return false;
      return localResult.hasResultAt(valuePath, occurrence);
    }
    finally
    {
      endValidation();
    }
  }

  /**
   * Gets the effective stored items.
   *
   * @param outList
   *          out parameter
   */
  @Override
  @SuppressWarnings("unchecked")
  protected final void collectValidationItemsToList(final List outList)
  {
    beginValidation();
    try
    {
      instanceResult.collectValidationItemsToList(outList);
      final TNodeRootForInstance tInstance = this.instance.getTNodeForInstance();
      if (tInstance == null)
        return;
      Iterator iterator = tInstance.getTableRoots().iterator();
      while (iterator.hasNext())
      {
        final TNodeRootForOccurrence tRoot = (TNodeRootForOccurrence) iterator.next();
        final OccurrenceValidationResult childResult = (OccurrenceValidationResult) this.pathResults
          .get(tRoot.getPathInSchema());
        if (childResult != null)
        {
          childResult.collectValidationItemsToList(outList);
        }
      }
    }
    finally
    {
      endValidation();
    }
  }

  /**
   * Logging methods.
   *
   */

  protected final void logValidationWarning(final ValidationItem item)
  {
    if (isWarningSuppressed())
      return;
    final java.lang.String traceMessage = SUPER_1 + this.instance.toFullLocationInRepository() + SUPER_0
      + TextUtils.LINE_SEPARATOR + DisplayPolicyFactory.FOR_LOG.formatValidationItem(item);
    VM.log.validationWarn(traceMessage);
  }

  /**
   * When too many messages occur, the states of the concerned results are updated.
   */
  private void handleTooManyMessages(
    CfContent mainKind,
    Path valuePath,
    DependencyKind dependencyKind)
  {
    if (mainKind.isOccurrence())
    {
      OccurrenceValidationResult tableResult = getTableResultFor(mainKind.toOccurrence());
      if (tableResult == null)
      {
        return;
      }

      if (dependencyKind.isDirect())
      {
        tableResult.setExplicitDefaults();
        return;
      }

      if (dependencyKind.isSimple())
      {
        if (!tableResult.getNodeState().isUnique())
        {
          return;
        }
        tableResult.setNodeState(ValidationMode.getFinalInstance());
        return;
      }
    }
    if (dependencyKind.isSimple())
    {
      instanceResult.getLocalResults().setRootLevel(ValidationMode.getFinalInstance());
      return;
    }
    if (dependencyKind.isDirect())
    {
      instanceResult.getExplicitResults().setRootLevel(ValidationMode.getOccurrenceInstance());
      return;
    }

  }


  /**
   * @return current effective filter state for dependency keys.
   */
  protected final ValidationFlags getValidationState()
  {
    ValidationFlags state = buildState();
    state = this.keyPolicy.setDependencyFilter(state);
    return state;
  }

  /**
   * @return the state appropriate to current context.
   */
  private ValidationFlags buildState()
  {
    if (isWarningSuppressed())
    {
      final ValidationMode simpleItemState = getInstanceDisplay();
      final ValidationMode externalItemState = getOccurrenceDisplay();
      final ValidationFlags instanceMode = ValidationFlags.of(
        simpleItemState,
        externalItemState,
        true);
      return instanceMode;
    }
    else
    {
      return ValidationFlags.getNoUnknownFlags();
    }
  }

  /**
   * @return current state of the explicit instance results
   */
  private ValidationMode getOccurrenceDisplay()
  {
    return this.instanceResult.getExplicitResults().getRootLevel();
  }

  /**
   * @return current state of the local instance results
   */
  protected final ValidationMode getInstanceDisplay()
  {
    return this.instanceResult.getLocalResults().getRootLevel();
  }

  /**
   * Effective read state for node filtered by dependency key check
   *
   * @param node
   *          (definition)
   * @return state
   */
  protected final ValidationFlags getNodeState(final TNode node)
  {
    ValidationFlags statebuilt = buildNodeState(node);
    statebuilt = this.nodeResult.setDependencyFilterFor(statebuilt, node);
    return statebuilt;

  }

  private ValidationFlags buildNodeState(final TNode node)
  {
    final Path schemaPath = node.getPathInSchema();
    final OccurrenceValidationResult childResult = getTableResult(schemaPath);
    if (childResult == null)
    {
      // no result is stored
      final boolean hasUnknown = node.getDependencies().hasUnknownConstraint();
      if (isWarningSuppressed())
      {
        if (!hasUnknown)
        {
          return ValidationFlags.getNoUnknownFlags();
        }
        return ValidationFlags.getAllFlags();
      }
      // no warning suppression.
      return ValidationFlags.getNoUnknownFlags();
    }

    // result stored => specific kind
    if (isWarningSuppressed())
    {
      final boolean unknown = node.getDependencies().hasUnknownConstraint();
      final ValidationMode simpleState = childResult.getNodeResults().getState();
      final ValidationMode externalState = childResult.getExplicitResults().getState();
      return ValidationFlags.of(simpleState, externalState, unknown);
    }
    else
    {
      // no suppression.
      return ValidationFlags.getNoUnknownFlags();
    }
  }

  /**
   * Resets the stored results of the node's table according to the given state.
   *
   * @param node
   *          the location
   * @param effectiveState
   *          the state for external and simple dependencies.
   */
  protected final void applyNodeState(final TNode node, final ValidationFlags effectiveState)
  {
    final Path schemaPath = node.getPathInSchema();
    final OccurrenceValidationResult childResult = getTableResult(schemaPath);
    if (childResult == null)
      return;
    
    if (effectiveState.getAllowsUnknown())
    {
      childResult.resetItems();
    }
    
    if (effectiveState.getAllowsLocal() && !childResult.getNodeState().isUnique())
    {
      childResult.getNodeResults().reset();
    }
    
    if (effectiveState.getAllowsExplicit() && !childResult.getExplicitState().isUnique())
    {
      childResult.getExplicitResults().reset();
    }
  }

  /**
   * Scrambling methods.
   */
  private static char[] toScrambledChars(String phrase)
  {
    char[] source = phrase.toCharArray();
    if (source.length < 2)
    {
      source[0] ^= 0x32;
    }
    return  source;
  }

  private static String unscramble(char[] source)
  {
    int keySize=5;
    int keyPos = 0;
    int[] key = new int[keySize];
    key[0] = 10;
    key[1] = 62;
    key[2] = 31;
    key[3] = 26;
    key[4] = 50;

    int len=source.length;
    char[] res = source;
    for (int i = 0; i < len; i++)
    {
      char c = res[i];
      if (keyPos >= keySize) {keyPos = 0;}
      res[i] = (char) (c ^ key[keyPos++]);
    }

    String unscrambled=(new String(res)).intern();
    return unscrambled;
  }
}
