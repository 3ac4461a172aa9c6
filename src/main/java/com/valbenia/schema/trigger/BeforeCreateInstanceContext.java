/*
 * Context before an instance is created, offering only a writable value context.
 */
package com.valbenia.schema.trigger;

import com.valbenia.service.ValueContextForUpdate;

public interface BeforeCreateInstanceContext extends InstanceTriggerExecutionContext
{
  public ValueContextForUpdate getInstanceContextForUpdate();
}
