package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.valbenia.schema.info.AssociationLink;

/**
 * This class is used to provide internal functions needed for the implementation of additional UI actions, 
 * such as UI actions for creating records in the target table, moving records to another place or attaching
 * existing records to the current table.
 *  
 */
public final class SncAssociationUIHelper
{

	/**
	 * Returns the XPath request which will be used to create a record in the target Table.
	 * 
	 * @param association	The Association function used to establish the link
	 * @param selected		The Source record whose attached Target records will be retrieved
	 * 
	 * @return An XPath filter used for creating records in the target Table.
	 * 
	 */
	public static XPathPredicateFilter getXPathFilterForCreateInTargetTable(AssociationLink association, Adaptation selected)
	{
		SncAssociationAbstractImpl realAssociation = (SncAssociationAbstractImpl) association;
		return realAssociation.getCombinedPredicate(selected);
	}
	
	/**
	 * Returns the filter which will be used to select records to attach to the current table.
	 * 
	 * @param association	The Association function used to establish the link
	 * @param selected		The Source record whose attached Target records will be retrieved
	 * 
	 * @return A filter used to select the records that can be attached to the current table.
	 */
	public static AdaptationFilter getAdaptationFilterForAttach(AssociationLink association, Adaptation selected)
	{
		SncAssociationAbstractImpl realAssociation = (SncAssociationAbstractImpl) association;
		return realAssociation.getSourceFilterWithPredicate(selected);
	}

	/**
	 * Returns the filter which will be used to select records to move.
	 * 
	 * @param association	The Association function used to establish the link
	 * @param selected		The Source record whose attached Target records will be retrieved
	 * 
	 * @return A filter used to select the records that can be moved.
	 */
	public static AdaptationFilter getAdaptationFilterForMove(AssociationLink association, Adaptation selected)
	{
		SncAssociationAbstractImpl realAssociation = (SncAssociationAbstractImpl) association;
		return realAssociation.getTargetFilterWithPredicate(selected);
	}
	
	/**
	 * Returns the filter which will be used to select the Target of the current link.
	 * 
	 * @param association	The Association function used to establish the link
	 * @param selected		The Source record whose attached Target records will be retrieved
	 * 
	 * @return A filter used to select the Target of the current link.
	 */
	public static AdaptationFilter getAdaptationFilterOnTargetTable(AssociationLink association, Adaptation selected)
	{
		SncAssociationAbstractImpl realAssociation = (SncAssociationAbstractImpl) association;
		return realAssociation.getCombinedFilter(selected);
	}


}
