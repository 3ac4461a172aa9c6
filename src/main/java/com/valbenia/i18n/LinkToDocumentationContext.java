package com.valbenia.i18n;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

/**
 * Context giving the selected data set and record with their schema nodes, and whether history is displayed
 * or advanced documentation is enabled.
 */
public abstract interface LinkToDocumentationContext
{
  public abstract SchemaNode getSelectedDataSetNode();
  
  public abstract SchemaNode getSelectedRecordNode();
  
  public abstract Adaptation getSelectedDataSet();
  
  public abstract Adaptation getSelectedRecord();
  
  public abstract boolean isDisplayingHistory();
  
  public abstract boolean isAdvancedDocumentationEnabled();
}
