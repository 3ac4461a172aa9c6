/*
 * Context before an instance is deleted, giving that instance.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.Adaptation;

public interface BeforeDeleteInstanceContext extends InstanceTriggerExecutionContext
{
  public Adaptation getAdaptationInstance();
}
