package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;

/**
 * A validation result of a dataset that can be summarized ({@link ValidationInstanceSummary}):
 * besides its messages, it tells how far the dataset is validated.
 */
abstract class SummarizedValidationResult extends InstanceValidationResult
{
  protected SummarizedValidationResult(final CfInstance instance)
  {
    super(instance);
  }

  /** Whether the whole dataset, its records included, has been validated since its last change. */
  protected abstract boolean isFullyValidated();

  protected abstract boolean hasNotBeenValidatedYet();

  /** The dataset whose validation this is. */
  protected abstract CfInstance getValidatedContent();

  protected abstract IncrementalStatus getIncrementalStatus();

  protected abstract boolean hasObsoleteElements();

  protected abstract boolean hasUnknownConstraints();

  /** The state of the validation tasks that wait in the queue of the dataset. */
  protected static final class IncrementalStatus
  {
    private final ValidationQueue queue;

    /**
     * Holds the queue itself, not a copy, so each call reports the queue as it is at that moment.
     */
    protected IncrementalStatus(final ValidationQueue queue)
    {
      this.queue = queue;
    }

    protected boolean hasSomeIncrementalValidationToPerform()
    {
      return this.queue.hasPending();
    }

    protected boolean isEventOverflow()
    {
      return this.queue.isOverflowed();
    }
  }
}
