/*
 * Gives form code the state of the current request. It tells whether a record is being created or
 * duplicated, and whether the call comes from a workflow or admin context. It also returns the
 * current dataset, record and table, a value context, and optional request parameters, either as
 * one value or as all values.
 */
package com.valbenia.ui.form;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.ui.UISessionContext;

public interface UIFormContext extends UIResourceLocator, UISessionContext
{
  public boolean isCreatingRecord();

  public boolean isDuplicatingRecord();

  public boolean isCalledFromWorkflowContext();

  public boolean isCalledFromAdminContext();

  public Adaptation getCurrentDataSet();

  public Adaptation getCurrentRecord();

  public AdaptationTable getCurrentTable();

  public ValueContext getValueContext();

  public String getOptionalRequestParameterValue(String parameterName);

  public String[] getOptionalRequestParameterValues(String paramName);

}
