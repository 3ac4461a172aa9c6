package com.valbenia.schema.trigger;

import com.daldador.adaptation.AdaptationHome;

/**
 * This class provides additional context for use within trigger methods of {@link InstanceTrigger}.
 *
 */
public interface InstanceTriggerExecutionContext extends TriggerExecutionContext
{

  /**
   * Returns the {@link AdaptationHome} on which the trigger is called.
   * @return the {@link AdaptationHome} on which the trigger is called.
   */
  AdaptationHome getAdaptationHome();
  
}
