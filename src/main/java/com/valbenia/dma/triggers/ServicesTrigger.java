/*
 * Before each modification of a service record, sets the activated-for-regexp flag to false when
 * the activation paths value is empty; a non-empty value leaves the flag as it was entered.
 */
package com.valbenia.dma.triggers;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * Sets {@code activatedForRegExp} to false when no activation paths are defined.
 */
public final class ServicesTrigger extends TableTrigger {

  public ServicesTrigger() {}

  @Override
  public void setup(TriggerSetupContext context) {
    
  }

  @Override
  public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException
  {
    final DmpService dmpService = DmpFactory.newServiceForUpdate(context.getOccurrenceContextForUpdate());
    // The check runs on every modify, so clearing the paths later also resets the flag.
    if (StringUtils.isEmpty(dmpService.getActivatedForPaths())) {
      dmpService.setActivatedForRegexp(Boolean.FALSE);
    }
  }
}
