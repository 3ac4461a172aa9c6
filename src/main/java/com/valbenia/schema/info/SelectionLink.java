/*
 * Selection described by an XPath string. Its result is computed for a given container record, and
 * it also gives the container reference and the table node.
 */
package com.valbenia.schema.info;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RequestResult;
import com.valbenia.schema.SchemaNode;

public interface SelectionLink
{
  public String getXPathString();

  public RequestResult getSelectionResult(Adaptation recordOfContainer);

  public AdaptationReference getContainerReference();

  public SchemaNode getTableNode();
}
