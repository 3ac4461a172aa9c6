/*
 * Mutable per-request holder for two values: a selection spec describing a delayed selection, and
 * the form-submit action context being processed. Each setForDelayedSelect overload replaces the
 * spec with a new one and fills in the functional category and home key. Two of the overloads also
 * add a data set reference, with the content type fixed to VALUES, and one of them also sets a
 * node path. Both fields start null and nothing here is synchronized.
 */
package com.daldador.core.session;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.FormSubmitActionContext;

/**
 * RequestContext encapsulates context information.
 */

public class RequestContext {
	private HesSelectionSpec selectionSpec;
	
	private FormSubmitActionContext submitFormActionContext;

	/**
	 * @return the selectionSpec
	 */
	public HesSelectionSpec getSelectionSpec() {
		return selectionSpec;
	}

	/**
	 * @param selectionSpec the selectionSpec to set
	 */
	public void setSelectionSpec(HesSelectionSpec selectionSpec) {
		// Stores the given spec as is, which may be null, replacing any spec built by
		// setForDelayedSelect.
		this.selectionSpec = selectionSpec;
	}
	
	public void setForDelayedSelect( FunctionalCategory  functionnalCategory, HomeKey  homeKey )
	{
		// A new spec is built on each call, so no setting from an earlier selection carries over.
		selectionSpec = new HesSelectionSpec() ;
		selectionSpec.setFunctionalCategory( functionnalCategory ) ;
		selectionSpec.setHomeKey( homeKey ) ;
	}
	
	public void setForDelayedSelect( FunctionalCategory  functionnalCategory, HomeKey  homeKey, AdaptationReference  dataSetRef )
	{
		selectionSpec = new HesSelectionSpec() ;
		selectionSpec.setFunctionalCategory( functionnalCategory ) ;
		selectionSpec.setHomeKey( homeKey ) ;
		selectionSpec.setInstanceRef( dataSetRef ) ;
		// Giving a data set reference always fixes the content type to VALUES; callers cannot
		// choose another type through this method.
		selectionSpec.setInstanceContentType( CfContentType.VALUES ) ;
	}
	
	public void setForDelayedSelect(FunctionalCategory  functionalCategory, HomeKey  homeKey, AdaptationReference  dataSetRef, Path selectionSpecPath){
		selectionSpec = new HesSelectionSpec() ;
		selectionSpec.setFunctionalCategory(functionalCategory) ;
		selectionSpec.setHomeKey(homeKey) ;
		selectionSpec.setInstanceRef(dataSetRef) ;
		selectionSpec.setInstanceContentType( CfContentType.VALUES ) ;
		// The same steps as the three-argument form, plus the node path inside the data set.
		selectionSpec.setNodePath(selectionSpecPath);
                
			}
	/**
	 * Sets the action context of the current treatment.
	 * 
	 * @param pSubmitFormActionContext actionContext containing values for processing.
	 */
	public void setSubmitFormActionContext(FormSubmitActionContext	pSubmitFormActionContext) {		
		// Replaces any previous context; the getter returns this value until the next call.
		submitFormActionContext = pSubmitFormActionContext;
	}
	
	/**
	 * Retrieve actionContext currently processing.
	 *   
	 * @return the current action context.
	 */
	public final FormSubmitActionContext getSubmitFormActionContext() {
		// Final, so subclasses cannot change how the context is read; the result is null until a
		// context has been set.
		return submitFormActionContext;
	}
}
