package com.valbenia.schema.trigger;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;

/**
 * This object provides additional context for use within trigger methods of {@link TableTrigger}.
 */
public interface TableTriggerExecutionContext extends TriggerExecutionContext
{

  /**
   * Returns the table which contains the data processed by the trigger.
   * 
   * @return the table which contains the data processed by the trigger
   */
  AdaptationTable getTable();
  

  /**
   * Returns the context of the occurrence on which the trigger was invoked.
   * 
   * @return the <code>ValueContext</code> of the current occurrence
   */
  ValueContext getOccurrenceContext();

  /**
   * Returns the <code>AdaptationHome</code> object containing the occurrence to which the trigger was attached.
   * @return the <code>AdaptationHome</code> object containing the occurrence
   */
  AdaptationHome getAdaptationHome();

  /**
   * Returns whether or not the occurrence is being restored from history.
   *
   * @return <code>true</code> if the occurrence is being restored from history.
   */
  boolean isHistoryRestore();
  
}
