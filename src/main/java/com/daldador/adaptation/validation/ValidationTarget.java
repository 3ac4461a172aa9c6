package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.base.misc.thread.WorkerHelper;

import java.util.LinkedList;

/**
 * The constraint tasks waiting to be validated on a home, within a validation scope.
 */
public final class ValidationTarget
{
  private final ValidationScope validationScope;
  private final CfHome home;
  /**
   * Guarded by this object's monitor: only the synchronized methods below touch it, from the
   * caller and the worker thread.
   */
  private final LinkedList<AbstractConstraintTask> tasks = new LinkedList<AbstractConstraintTask>();

  public ValidationTarget(ValidationScope validationScope, CfHome home)
  {
    this.validationScope = validationScope;
    this.home = home;
  }

  public ValidationScope getValidationScope()
  {
    return this.validationScope;
  }

  public CfHome getHome()
  {
    return this.home;
  }

  /** Queues a task after the ones already waiting. */
  synchronized void addEvent(AbstractConstraintTask task)
  {
    this.tasks.addLast(task);
  }

  /** Puts a task before the ones already waiting. */
  synchronized void push(AbstractConstraintTask task)
  {
    // A pushed task is the next one returned by nextTask, ahead of the tasks queued by addEvent.
    this.tasks.addFirst(task);
  }

  /** @return the next task to validate, or <code>null</code> when none is left. */
  synchronized AbstractConstraintTask nextTask()
  {
    // poll gives null on an empty queue, which ends the worker's loop.
    return this.tasks.poll();
  }

  /** Validates the waiting tasks in the current thread. */
  public void run()
  {
    // The worker gets false here, the same flag as launch(true) passes.
    new ValidationWorker(false, this).run();
  }

  /** Validates the waiting tasks, in the current thread when synchronous, else in a worker thread. */
  public void launch(boolean synchronous)
  {
    WorkerHelper.launch(synchronous, new ValidationWorker(!synchronous, this));
  }
}
