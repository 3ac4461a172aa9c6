/*
 * Describes an association between records. The result and the target table are found for a given
 * record of the association table, while the dataset and dataspace references, occurrence bounds,
 * XPath filter and constraint predicate take no argument. isLinkTable and isTableRefInverse line
 * up with the two sub-interfaces declared alongside.
 */
package com.valbenia.schema.info;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.instance.HomeKey;

public interface AssociationLink
{
  public RequestResult getAssociationResult(Adaptation recordOfAssociationTable);
  
  public AdaptationTable getTargetTable(Adaptation recordOfAssociationTable); 
  
  public AdaptationReference getDataSetReference();
	  
  public HomeKey getDataSpaceReference();
  
  public int getMinOccurs();
  
  public int getMaxOccurs();
  
  public String getXPathFilter();
  
  public String getConstraintPredicate();
  
  public boolean isLinkTable();
  
  public boolean isTableRefInverse();
}
