/*
 * Procedure that SchedulerHomeSpec.createSchedulerDataSetIfAbsent runs inside a unit of work on
 * the scheduler branch. It creates the scheduler dataset root from the scheduler schema and
 * persistent name, owned by the administrator profile. It then activates that dataset and gives it
 * a localized label.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

/**
 * Makes sure that the branch dedicated to scheduling has a dataset for storing
 * scheduling data.
 */
class SchedulerDataSetCreator implements Procedure
{
  SchedulerDataSetCreator() throws OperationException
  {
  }

  public void execute(ProcedureContext pContext) throws Exception
  {
    // Schema name and reference come from SchedulerHomeSpec, whose isForbiddenToCreateDataSet
    // accepts exactly this pair and refuses any other dataset on the branch.
    Adaptation schedule = pContext.doCreateRoot(SchedulerHomeSpec.SCHEMA_NAME,SchedulerHomeSpec.INSTANCE,Profile.ADMINISTRATOR);
    // Activation happens only after the root exists, since it acts on the adaptation returned by
    // doCreateRoot.
    pContext.setInstanceActivation(schedule,true);
    final LabelDescription documentation = new LabelDescription();
    // Only the label is supplied; the second argument, the description, is passed as null.
    documentation.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Scheduler_Label(),null);
    ((ProcedureContextImpl)pContext).setLocalizedDocumentation(schedule,documentation);
  }
}
