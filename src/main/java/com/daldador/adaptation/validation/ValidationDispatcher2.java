/*
 * Turns change events on data sets, records and schema nodes into constraint tasks and routes them
 * to validation queues. Each entry point builds a task subtype and passes it to dispatchEvent, and
 * all but validateInstanceLogged first call shouldSkipValidation on the owning instance. The unit
 * of work's events queue and home carry each task's state. processQueue and validateItems later
 * run queued tasks by looking up each task's instance and calling its validation. The linked-node
 * methods run a child task at once inside a new ValidationTarget that shares the parent occurrence
 * task's events queue. The static ValidatorBase.breakFlag decides whether afterHome runs after a
 * task is enqueued, and whether validateItems stops early.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.Logger;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

import java.util.Iterator;
import java.util.List;

/**
 * Internal management of the VFR - Adaptation Incremental Validation Infrastructure
 * <br /><br />
 * Fire validation by events on data sets and records.
 */
public final class ValidationDispatcher2
{
  /**
   * The single shared dispatcher; the private constructor keeps other code from creating more.
   */
  public final static ValidationDispatcher2 INSTANCE = new ValidationDispatcher2();

  private ValidationDispatcher2()
  {
    super();
  }

  /**
   * A container accepts validation only if <br />
   * <br />
   * It is NOT matching isForbiddenToValidateDataSet() <br />
   * <br />
   * AND NOT matching provided SchemaExtensionsForAdvancedIntegration.isNotConcernedByIncrementalValidation()
   * <br />
   * <br />
   * AND its content type holds values.
   */
  protected static boolean shouldSkipValidation(final CfInstance instance)
  {
    // The extensions object may be null, and then only the content-type test below decides.
    SchemaExtensionsForAdvancedIntegration schemaExtensions = instance.getSchema()
      .getExtensionsForBuiltInDataModel();

    if (schemaExtensions != null)
    {
      if (schemaExtensions.isForbiddenToValidateDataSet(instance))
      {
        return true;
      }
      if (schemaExtensions.isNotConcernedByIncrementalValidation())
      {
        return true;
      }
    }
    // Only containers holding values are validated here
    if (!instance.getContentType().isValues())
    {
      return true;
    }
    // Reached only when no extension refused the instance and its content type holds values.
    return false;
  }

  public void validateInstanceChange(
    CfnChangeSet changeSet,
    final CfInstance instance,
    final UnitOfWork unitOfWork)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    AbstractConstraintTask element = new ChangeSetConstraintTask(changeSet, instance, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateInstanceLogged(
    final CfInstance instance,
    boolean isImportOrCopy,
    final Logger logger,
    final UnitOfWork unitOfWork)
  {
    // Unlike the other entry points, no shouldSkipValidation check is made here, so the logging
    // task is dispatched for any instance.
    AbstractConstraintTask element = new LoggingConstraintTask(instance, isImportOrCopy, logger, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateNodePath(final TNode node, final CfInstance instance, final UnitOfWork unitOfWork)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    // The task keeps only the node's path in the adaptation, not the node itself.
    AbstractConstraintTask element = new ValuePathTask(node.getPathInAdaptation(), instance, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateNodeRemoval(final TNode node, final CfInstance instance, final UnitOfWork unitOfWork)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    AbstractConstraintTask element = new DefinitionPathTask(node.getPathInAdaptation(), instance, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateNodeUpdate(final TNode node, final CfInstance instance, final UnitOfWork unitOfWork)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    AbstractConstraintTask element = new NodeCheckTask(node, instance, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateNodeCreation(final TNode node, final CfInstance instance, final UnitOfWork unitOfWork)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    AbstractConstraintTask element = new NodePathTask(node, instance, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  private void dispatchEvent(
    final AbstractConstraintTask task,
    final UnitOfWork unitOfWork)
  {
    // A null queue drops the task: it is neither recorded as an event nor given afterHome.
    ValidationQueue queue = task.getValidation(unitOfWork.getHome());
    if (queue == null)
    {
      return;
    }
    // When enqueue accepts the task, it is also added to the unit of work's events queue, and with
    // breakFlag at 0 the method returns there. Example: enqueue true and breakFlag 0 gives event
    // only; enqueue true and breakFlag 1 gives event plus afterHome; enqueue false gives afterHome
    // only.
    if (queue.enqueue(task))
    {
      unitOfWork.getEventsQueue().addEvent(task);

      if (ValidatorBase.breakFlag == 0)
      {
        return;
      }
    }
    task.afterHome(unitOfWork.getHome());
  }

  public void validateOccurrenceDeletion(final CfOccurrence occurrence, final UnitOfWork unitOfWork)
  {
    // Record events are filtered on the data set that contains the record, not on the record.
    final CfInstance containerInstance = occurrence.getContainerInstance();
    if (shouldSkipValidation(containerInstance))
    {
      return;
    }
    AbstractConstraintTask element = new OccurrenceDefinitionTask(occurrence, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateOccurrenceUpdate(
    final CfOccurrence occurrence,
    final UnitOfWork unitOfWork,
    CfnChangeSet changeSet)
  {
    final CfInstance containerInstance = occurrence.getContainerInstance();
    if (shouldSkipValidation(containerInstance))
    {
      return;
    }
    AbstractConstraintTask element = new OccurrenceChangeSetTask(occurrence, changeSet, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateOccurrenceCreation(final CfOccurrence occurrence, final UnitOfWork unitOfWork)
  {
    final CfInstance containerInstance = occurrence.getContainerInstance();
    if (shouldSkipValidation(containerInstance))
    {
      return;
    }
    AbstractConstraintTask element = new OccurrenceTask(occurrence, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  public void validateOccurrenceRemoval(final CfOccurrence occurrence, final UnitOfWork unitOfWork)
  {
    final CfInstance containerInstance = occurrence.getContainerInstance();
    if (shouldSkipValidation(containerInstance))
    {
      return;
    }
    AbstractConstraintTask element = new OccurrenceModeTask(occurrence, unitOfWork);
    dispatchEvent(element, unitOfWork);
  }

  @SuppressWarnings("unchecked")
  protected void validateItems(final List items, final CfHome home)
  {
    // Tasks whose instance cannot be found in this home are skipped without error.
    Iterator iterator = items.iterator();
    while (iterator.hasNext())
    {
      AbstractConstraintTask element = (AbstractConstraintTask) iterator.next();
      final CfInstance instance = element.lookupInstance(home);
      if (instance != null)
      {
        instance.vfrGetValidation().validate(element, home);
      }
      // The flag is checked after every item, so a non-zero value leaves the remaining items
      // unprocessed.
      if (ValidatorBase.breakFlag != 0) return;
    }
  }

  protected void processQueue(final ValidationTarget target)
  {
    final CfHome home = target.getHome();
    // Loops until the target yields no more tasks or the repository cache reports shutdown. A task
    // taken just before shutdown is detected is neither validated nor dequeued.
    while (true)
    {
      AbstractConstraintTask task = target.nextTask();
      if (task == null) return;
      if (home.getCfRepositoryCacheState().isShutdown()) return;
      CfInstance instance = task.lookupInstance(home);
      if (instance != null)
      {
        instance.vfrGetValidation().validate(task, home);
      }
      // Each processed task is removed from its source queue after validation, even when its
      // instance was not found.
      final ValidationQueue sourceQueue = task.getValidation(home);
      if (sourceQueue != null)
      {
        sourceQueue.dequeue(task);
      }
    }
  }

  protected void validateLinkedNode(
    SdpDependencyLink link,
    TNode node,
    CfInstance instance,
    OccurrenceValidationTask occurrenceTask)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    // The child task keeps a reference to the parent occurrence task, whose events queue becomes
    // the scope of the run below.
    DependencyValidationTask childTask = new DependencyLinkCheckTask(link, node, instance, occurrenceTask);
    doValidateLinked(childTask, instance.getCfHome(), occurrenceTask.getEventsQueue());
  }

  protected void validateLinkedNodeChange(
    SdpDependencyLink link,
    TNode node,
    CfInstance instance,
    OccurrenceValidationTask occurrenceTask)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    DependencyValidationTask childTask = new DependencyLinkUpdateTask(link, node, instance, occurrenceTask);
    doValidateLinked(childTask, instance.getCfHome(), occurrenceTask.getEventsQueue());
  }

  protected void validateNodeLink(
    TNode node,
    SdpDependencyLink link,
    CfInstance instance,
    OccurrenceValidationTask occurrenceTask)
  {
    if (shouldSkipValidation(instance))
    {
      return;
    }
    DependencyValidationTask childTask = new NodeValidationTask(node, link, instance, occurrenceTask);
    doValidateLinked(childTask, instance.getCfHome(), occurrenceTask.getEventsQueue());
  }

  private void doValidateLinked(
    DependencyValidationTask task,
    CfHome home,
    ValidationScope scope)
  {
    // Returns without afterHome when either the instance or its queue is missing.
    CfInstance instance = task.lookupInstance(home);
    if (instance == null)
    {
      return;
    }
    ValidationQueue validation = task.getValidation(home);
    if (validation == null)
    {
      return;
    }
    if (validation.enqueue(task))
    {
      // The target is built and run synchronously, so the child task is validated before this
      // method returns.
      ValidationTarget target = new ValidationTarget(scope, instance.getCfHome());
      target.push(task);
      try
      {
        // Any exception thrown by the run, checked or unchecked, is wrapped in
        // EbxRuntimeException, so callers see only runtime exceptions.
        target.run();
      }
      catch (Exception ex)
      {
        throw new EbxRuntimeException(ex);
      }
      // The same breakFlag rule as in dispatchEvent applies. afterHome runs when the queue refused
      // the task, or when the flag is non-zero after the run.
      if (ValidatorBase.breakFlag == 0) return;
    }

    task.afterHome(home);
  }
}
