package com.valbenia.schema.trigger;

import com.valbenia.service.OperationException;

/**
 * This class is extended by every specific trigger which handles the creation and
 * deletion events of an instance.
 * <ul>
 * <li>create an object &rarr; <code>handleBeforeCreate(...)</code> and then <code>handleAfterCreate(...)</code></li>
 * <li>delete an object &rarr; <code>handleBeforeDelete(...)</code> and then <code>handleAfterDelete(...)</code> </li>
 * </ul>
 * The callbacks do nothing by default.
 */
public abstract class InstanceTrigger
{

  /**
   * Sets up the trigger.
   */
  public abstract void setup(TriggerSetupContext context);



  /**
   * Callback method called before an object is created.
   *
   * @param instanceContext the context before the creation of the data instance
   * @throws OperationException an exception in case of error
   */
  public void handleBeforeCreate(BeforeCreateInstanceContext instanceContext)
    throws OperationException
  {
  }

  /**
   * Callback method called after an object has been created.
   *
   * @param instanceContext the context after the creation of the data instance
   * @throws OperationException an exception in case of error
   */
  public void handleAfterCreate(AfterCreateInstanceContext instanceContext)
    throws OperationException
  {
  }



  /**
   * Callback method called before an object is deleted.
   *
   * @param instanceContext the context before the deletion of the data instance
   * @throws OperationException an exception in case of error
   */
  public void handleBeforeDelete(BeforeDeleteInstanceContext instanceContext)
    throws OperationException
  {
  }

  /**
   * Callback method called after the object has been deleted.
   *
   * @param instanceContext the context after the deletion of the data instance
   * @throws OperationException an exception in case of error
   */
  public void handleAfterDelete(AfterDeleteInstanceContext instanceContext)
    throws OperationException
  {
  }
}
