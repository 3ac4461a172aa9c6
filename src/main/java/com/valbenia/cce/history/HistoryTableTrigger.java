/*
 * TableTrigger subclass whose setup is empty, so it does no work when set up.
 */
package com.valbenia.cce.history;

import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;

public class HistoryTableTrigger
  extends TableTrigger
{
  public HistoryTableTrigger() {}

  @Override
  public void setup(TriggerSetupContext context) {}
}
