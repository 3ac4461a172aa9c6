/*
 * Builds a TabularView either from a service context or from an explicit request. In every case
 * the actual construction is delegated to TabularViewFactory.buildDefaultTabularView. The context
 * entry point picks the request from where the service was called, then builds a read-only view
 * over the schema nodes the context reports as viewed.
 */
package com.valbenia.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.valbenia.cce.view.TabularViewFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.List;

public final class TabularViewHelper{
	
	public static TabularView getTabularView(ServiceContext serviceContext)
	{
		return getTabularView(serviceContext, false);
		
	}

	/**
	 * Checks table selection first, then occurrence page, then table, so the first matching call
	 * site decides the request. Any other context, or a null request, gives null instead of a
	 * view.
	 */
	public static TabularView getTabularView(ServiceContext serviceContext, boolean breadcrumbLabel)
	{
		Request req=null;
		if ( serviceContext.isCalledOnTableSelection() )
			req=serviceContext.getCurrentRequestOnSelectedOccurrences();
		else if ( serviceContext.isCalledOnOccurrencePage() ){
			// The request returned by cloneRequest gets an XPath filter built from the current
			// record, so the view is limited to that record.
			req=RequestBridge.cloneRequest(serviceContext.getCurrentRequest());
			Adaptation ado=serviceContext.getCurrentAdaptation();
			req.setXPathFilter(ado.toXPathPredicateString());
		}
		else if ( serviceContext.isCalledOnTable() )
		{
			req=serviceContext.getCurrentRequest();
		}
		else
			return null;
		
		
		if (req==null)
			return null;
			
		// Arguments map by position to the seven-argument overload: readOnly is true,
		// breadcrumbLabel fills the forceLinksOnName slot, and isDraftView and
		// returnLabelsIfPossible are false.
		return buildTabularView(req,serviceContext.getSession(), serviceContext.getViewedSchemaNodes(), true, breadcrumbLabel, false, false);
	}
	
	public static TabularView buildTabularView(Request req, Session session, List valuesSchemaNodes, boolean readOnly, boolean isDraftView, boolean returnLabelsIfPossible) {

        // Fills forceLinksOnName with false and forwards the other flags in their order.
        return buildTabularView(req, session, valuesSchemaNodes, readOnly, false, isDraftView, returnLabelsIfPossible);
    }
	
	public static TabularView buildTabularView(Request req, Session session, List<SchemaNode> valuesSchemaNodes, boolean readOnly, boolean forceLinksOnName, boolean isDraftView, boolean returnLabelsIfPossible) {

		return TabularViewFactory.buildDefaultTabularView(req, session, valuesSchemaNodes, readOnly, forceLinksOnName, isDraftView, returnLabelsIfPossible);
	}
	
	public TabularViewHelper()
	{
		// NOP
	}
}
