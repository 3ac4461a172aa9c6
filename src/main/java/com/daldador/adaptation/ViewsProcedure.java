/*
 * Creates the views root dataset from ViewsHomeSpec under the administrator profile, sets its
 * localized label from the core views message, and activates it only after the label is in place.
 */
package com.daldador.adaptation;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.preferences.ViewsHomeSpec;

final class ViewsProcedure implements Procedure
  {
  public void execute(ProcedureContext context)
    throws Exception
    {
    Adaptation home = context.doCreateRoot(
      ViewsHomeSpec.SCHEMA_NAME,
      ViewsHomeSpec.INSTANCE,
      Profile.ADMINISTRATOR);
    // The cast below requires a ProcedureContextImpl context; any other implementation throws a
    // ClassCastException.
    LabelDescription label=new LabelDescription();
    label.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Views_Label(),null);
    ((ProcedureContextImpl)context).setLocalizedDocumentation(
      home,
      label);
    context.setInstanceActivation(home,true);
    }
  }
