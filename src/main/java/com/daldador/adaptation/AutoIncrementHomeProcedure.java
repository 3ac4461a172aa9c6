/*
 * Creates the root dataset described by RtaAutoIncrementHomeSpec under the administrator profile,
 * attaches a localized label taken from the core messages, and only then activates the dataset.
 */
package com.daldador.adaptation;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

final class AutoIncrementHomeProcedure implements Procedure
  {
  public void execute(ProcedureContext context)
    throws Exception
    {
    Adaptation home = context.doCreateRoot(
      RtaAutoIncrementHomeSpec.SCHEMA_NAME,
      RtaAutoIncrementHomeSpec.INSTANCE,
      Profile.ADMINISTRATOR);
    LabelDescription label=new LabelDescription();
    // The cast on the next call means this procedure works only with a ProcedureContextImpl
    // context; any other implementation fails with a ClassCastException.
    label.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Autoincrement_Label(),null);
    ((ProcedureContextImpl)context).setLocalizedDocumentation(
      home,
      label);
    context.setInstanceActivation(home,true);
    }
  }
