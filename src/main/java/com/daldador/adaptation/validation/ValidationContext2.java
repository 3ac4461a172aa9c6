package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.misc.Logger;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ValidationReport;

/**
 * The validation of a dataset: it validates the dataset and its records with the validators that
 * the data model registers on its nodes, keeps the messages until a change of the dataset, of one
 * of its records or of a linked content makes them out of date, and holds the queue of the
 * validation tasks of the dataset.
 */
public final class ValidationContext2 extends SummarizedValidationResult
{
  /**
   * One queue per dataset, never replaced; ensureValidated clears it.
   */
  private final ValidationQueue queue = new ValidationQueue();

  /** The messages held are those of a validation done since the last change. */
  private boolean validated;

  private boolean loggingEnabled;

  private Logger logger;

  public ValidationContext2(final CfInstance instance)
  {
    super(instance);
  }

  // ------------------------------------------------------------------ state

  @Override
  protected void beginValidation()
  {
  }

  @Override
  protected void endValidation()
  {
  }

  /** Fatal messages are logged only when the logging of the dataset is enabled. */
  @Override
  protected boolean isWarningSuppressed()
  {
    return !this.loggingEnabled;
  }

  protected ValidationQueue getValidationQueue()
  {
    return this.queue;
  }

  /** Whether the dataset stands out of the validation. */
  public boolean isSuppressed()
  {
    return ValidationDispatcher2.shouldSkipValidation(getInstance());
  }

  protected void configureLogging(final boolean enabled, final Logger logger)
  {
    this.loggingEnabled = enabled;
    this.logger = logger;
  }

  protected ValidationContext2 getValidationCache()
  {
    return this;
  }

  /** The messages held are out of date: the next report validates the dataset again. */
  protected synchronized void invalidate()
  {
    // Every message goes, those of the records included, so a later report never mixes old and new
    // messages.
    this.pathResults.clear();
    this.instanceResult.resetResults();
    this.reset();
    this.validated = false;
  }

  /** Forgets the messages; unless forced, not while validation tasks wait. */
  public void resetStates(final boolean force, final Logger logger)
  {
    // Without force, the messages are kept while tasks wait, and nothing is logged.
    if (!force && this.queue.hasPending())
    {
      return;
    }
    invalidate();
    // Logs to the logger given, whether or not logging of the dataset is enabled.
    if (logger != null)
    {
      logger.addLogMessage(getInstance().toStringId());
    }
  }

  /** Validates the dataset and its records, unless the messages held are up to date. */
  private synchronized void ensureValidated()
  {
    // A suppressed dataset stays not validated, so hasNotBeenValidatedYet stays true and reports
    // return the messages held.
    if (this.validated || isSuppressed())
    {
      return;
    }
    // Clears what an earlier validation left before the new run fills the results again.
    invalidate();
    this.queue.clear(); // the full validation covers the waiting tasks and ends an overflow
    final TNodeRootForInstance root = getInstance().getTNodeForInstance();
    if (root != null)
    {
      // The validator registered on the root must be a TableValidator, or the cast throws.
      final TableValidator validator = (TableValidator) root.getValidatorForExplicitValidation();
      if (validator != null)
      {
        validator.validate(getInstance(), new ExplicitValidationValueContext(this));
      }
    }
    // Also set when the root or its validator is missing: the dataset then counts as validated
    // with no message.
    this.validated = true;
    // Logs only when a logger is configured and logging is enabled.
    if (this.logger != null && this.loggingEnabled)
    {
      this.logger.addLogMessage(getInstance().toStringId());
    }
  }

  // ------------------------------------------------------------------ tasks and changes

  protected void validate(final AbstractConstraintTask task, final CfHome home)
  {
    task.execute(home);
    // Marked finished only when execute returns; a task that throws stays unfinished.
    task.markFinished();
  }

  protected void validateChangeSet(final CfnChangeSet changeSet, final CfInstance instance, final boolean onTheFly)
  {
    // Each change only makes the messages out of date. The full validation runs at the next report
    // that asks for an update.
    invalidate();
  }

  protected void checkNode(final TNode node)
  {
    invalidate();
  }

  protected void resetNode(final TNode node)
  {
    invalidate();
  }

  protected void refreshNode(final TNode node)
  {
    invalidate();
  }

  protected void clearNode(final TNode node)
  {
    invalidate();
  }

  protected void validateRecordDefinition(final PrimaryKey key, final DefinitionMode mode, final TNode node,
    final NodeValidator validator, final boolean onTheFly)
  {
    invalidate();
  }

  protected void validateRecordChange(final PrimaryKey key, final TNode node, final CfnChangeSet changeSet)
  {
    invalidate();
  }

  protected void validateRecord(final PrimaryKey key, final TNode node, final NodeValidator validator)
  {
    invalidate();
  }

  protected void revalidateRecord(final PrimaryKey key, final TNode node, final NodeValidator validator,
    final boolean onTheFly)
  {
    invalidate();
  }

  protected void notifyLink(final SdpDependencyLink link, final boolean onTheFly)
  {
    invalidate();
  }

  protected void notifyLinkRecord(final boolean insert, final SdpDependencyLink link, final TNode node,
    final PrimaryKey key, final boolean onTheFly)
  {
    invalidate();
  }

  // ------------------------------------------------------------------ reports

  /** The messages of the dataset, those of its records included when asked. */
  public ValidationReport getInstanceReport(final boolean update, final boolean withRecords)
  {
    // Without update, the report holds the messages as they are, which are none after an
    // invalidate.
    if (update)
    {
      ensureValidated();
    }
    final ValidationResult result = new ValidationResult();
    if (withRecords)
    {
      // This result carries the table results too, while instanceResult holds the dataset alone.
      result.feedWith(this);
    }
    else
    {
      result.feedWith(this.instanceResult);
    }
    return result;
  }

  public AbstractValidationResult buildResult(final boolean localOnly, final boolean update, final boolean withRecords,
    final boolean unused)
  {
    // localOnly stops the dataset from being validated again. The cast holds because
    // getInstanceReport always returns a ValidationResult.
    return (AbstractValidationResult) getInstanceReport(update && !localOnly, withRecords);
  }

  public ValidationReport getOccurrenceReport(final CfOccurrence occurrence, final boolean update, final boolean withNodes)
  {
    if (update)
    {
      ensureValidated();
    }
    return getInformalReport(withNodes, occurrence);
  }

  /** The messages held for the record, without validating again. */
  public AbstractValidationResult getInformalReport(final boolean withNodes, final CfOccurrence occurrence)
  {
    final ValidationResult result = new ValidationResult();
    final OccurrenceValidationResult tableResult = getTableResultFor(occurrence);
    // A record with no table result gets an empty report.
    if (tableResult != null)
    {
      tableResult.addOccurrenceResults(occurrence, result);
    }
    return result;
  }

  /** The messages of the record, validated again if they are out of date. */
  public AbstractValidationResult computeUpToDateReport(final boolean withNodes, final boolean unused,
    final CfOccurrence occurrence)
  {
    ensureValidated();
    return getInformalReport(withNodes, occurrence);
  }

  public ValidationReport getNodeReport(final CfContent content, final TNode node, final boolean update,
    final boolean withSubNodes, final boolean unused)
  {
    if (update)
    {
      ensureValidated();
    }
    return getInformalNodeResult(content, node, withSubNodes);
  }

  /** The messages held for the node of the content, without validating again. */
  public AbstractValidationResult getInformalNodeResult(final CfContent content, final TNode node, final boolean withSubNodes)
  {
    final ValidationResult result = new ValidationResult();
    if (content.isOccurrence())
    {
      final OccurrenceValidationResult tableResult = getTableResultFor(content.toOccurrence());
      if (tableResult != null)
      {
        tableResult.addNodeResults(content.toOccurrence(), node, withSubNodes, result);
      }
    }
    else
    {
      this.instanceResult.collectNodeResults(node, withSubNodes, result);
    }
    return result;
  }

  /** The messages of a table: those of the table node, and those of its records when asked. */
  public ValidationReport getValidationReport(final TableImpl table, final boolean withSubNodes,
    final boolean withRecords)
  {
    // Always validates, whatever the caller passes; isValid and getValidationResult go through
    // here.
    ensureValidated();
    final ValidationResult result = new ValidationResult();
    this.instanceResult.collectNodeResults(table.getTableNode(), withSubNodes, result);
    if (withRecords)
    {
      final OccurrenceValidationResult tableResult = getTableResult(table.getTablePath());
      if (tableResult != null)
      {
        result.feedWith(tableResult);
      }
    }
    return result;
  }

  public AbstractValidationResult getValidationResult(final boolean withSubNodes, final TableImpl table)
  {
    return (AbstractValidationResult) getValidationReport(table, withSubNodes, true);
  }

  public boolean isValid(final AdaptationTable table)
  {
    // Valid means no message of ERROR or above on the table node, its sub-nodes or its records.
    return !getValidationReport(AdaptationTableBridge.getTableImpl(table), true, true).hasItemsOfSeverityOrMore(Severity.ERROR);
  }

  public boolean hasItemsOfSeverityOnNode(final boolean cascade, final TNode structureNode, final CfContent content,
    final Severity severity, final boolean ignoreOnlyEvenIf)
  {
    // Reads the messages held without validating again; a record without a table result gives
    // false.
    if (content.isOccurrence())
    {
      final OccurrenceValidationResult tableResult = getTableResultFor(content.toOccurrence());
      return tableResult != null && tableResult.containsSeverity(structureNode, content.toOccurrence(), severity, cascade);
    }
    return this.instanceResult.containsSeverity(structureNode, severity, cascade);
  }

  /** The messages held for the table node, the table constraints among them. */
  protected AbstractValidationResult getTableResult(final boolean update, final CfInstance instance, final TNode tableNode,
    final boolean withSubNodes)
  {
    final ValidationResult result = new ValidationResult();
    this.instanceResult.collectNodeResults(tableNode, withSubNodes, result);
    return result;
  }

  /** A table constraint no longer names the record: its messages about the record go. */
  protected void removeRecord(final ValueContext record, final ConstraintKey key, final SdpDependencyType type)
  {
    // The record must be an Adaptation, or the cast throws.
    final CfOccurrence occurrence = AdaptationBridge.toCfContent((Adaptation) record).toOccurrence();
    // Recorded on the dataset result and on every table result, whatever the table of the record.
    this.instanceResult.addOccurrenceItem(occurrence, key, type);
    for (final Object tableResult : this.pathResults.values())
    {
      ((OccurrenceValidationResult) tableResult).addOccurrenceItem(occurrence, key, type);
    }
  }

  /** A table constraint no longer names the records that the predicate selects: those messages go. */
  protected void removeXPathPredicate(final String xPathPredicate, final ConstraintKey key, final SdpDependencyType type)
  {
    // Only the dataset result gets it, not the table results.
    this.instanceResult.addStringItem(xPathPredicate, key, type);
  }

  public ValidationInstanceSummary getSummary()
  {
    return new ValidationInstanceSummary(this);
  }

  // ------------------------------------------------------------------ summary

  @Override
  protected boolean isFullyValidated()
  {
    return this.validated;
  }

  @Override
  protected boolean hasNotBeenValidatedYet()
  {
    return !this.validated;
  }

  @Override
  protected CfInstance getValidatedContent()
  {
    return getInstance();
  }

  @Override
  protected IncrementalStatus getIncrementalStatus()
  {
    // A new status on each call, over the live queue.
    return new IncrementalStatus(this.queue);
  }

  /** Each validation rebuilds all the messages: none stays from an older data model. */
  @Override
  protected boolean hasObsoleteElements()
  {
    return false;
  }

  @Override
  protected boolean hasUnknownConstraints()
  {
    final TNodeRootForInstance root = getInstance().getTNodeForInstance();
    // Without a root there is no dependency, so no unknown constraint.
    return root != null && root.getDependencies().hasUnknownConstraint();
  }

  /** The context of a full validation: every node and every dependency is checked. */
  private static final class ExplicitValidationValueContext extends ValidationValueContext
  {
    ExplicitValidationValueContext(final InstanceValidationResult result)
    {
      super(result);
    }

    @Override
    protected boolean acceptNode(final TNode node, final DependencyKind kind, final ValidatorBase validator)
    {
      return true;
    }

    @Override
    protected boolean acceptDependency(final TNode node, final SdpDependencyType type, final ConstraintKey key,
      final ValidatorBase validator)
    {
      return true;
    }
  }
}
