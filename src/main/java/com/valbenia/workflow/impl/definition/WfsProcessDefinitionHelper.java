/*
 * Builds WfsProcessDefinition objects from stored workflow definition records and lists workflow
 * model records and versions from the repository. Each factory method creates a
 * WfsProcessDefinition bound to the shared WfsHelper and loads a record into its adapter with
 * initForRead. The update variant then switches that adapter to update mode with the caller's
 * session. getHistoryWorkflowModels filters and sorts the versions under the definitions branch,
 * while getAllWorkflowModelAdaptations gathers every root record except the configurations one,
 * together with all its descendants.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Core API for handling workflow definitions
 */
public final class WfsProcessDefinitionHelper 
{
  
  // ATTRIBUTES
  //
  
  private final WfsHelper wfsHelper;
  
  // FACTORIES
  //
  
  protected WfsProcessDefinitionHelper(final WfsHelper wfsHelper)
  { this.wfsHelper = wfsHelper; }

  // ACCESSORS
  //
		
	public WfsProcessDefinition newProcessDefinitionForUpdate(final ProcessDefinitionKey processDefinitionKey, final Session session)
	{
		// The record is found through the helper by key, then loaded for reading; switchToUpdate
		// comes after initForRead so that the adapter already holds the record it is switching.
		final Adaptation definitionAdaptation = wfsHelper.getDefinitionAdaptation(processDefinitionKey);
    final WfsProcessDefinition processDefinition = new WfsProcessDefinition(wfsHelper);
    processDefinition.mdpAdapter().initForRead(definitionAdaptation);
    processDefinition.mdpAdapter().switchToUpdate(session);
    return processDefinition;
	}
	
  /**
   * Same steps as the update variant but without the switch, so the definition stays read-only and
   * needs no session.
   */
  public WfsProcessDefinition newProcessDefinitionForRead(final ProcessDefinitionKey processDefinitionKey)
  {
    final Adaptation definitionAdaptation = wfsHelper.getDefinitionAdaptation(processDefinitionKey);
    final WfsProcessDefinition processDefinition = new WfsProcessDefinition(wfsHelper);
    processDefinition.mdpAdapter().initForRead(definitionAdaptation);
    return processDefinition;
  }
  
	/**
	 * Takes the record directly, so there is no key lookup; useful when the caller already
	 * iterates records, as with getAllWorkflowModelAdaptations.
	 */
	public WfsProcessDefinition newProcessDefinitionForAdaptation(final Adaptation adaptationRecord)
	{
    final WfsProcessDefinition processDefinition = new WfsProcessDefinition(wfsHelper);
    processDefinition.mdpAdapter().initForRead(adaptationRecord);
    return processDefinition;
	}
	
	
	/**
	 * Returns a raw list of AdaptationHome versions of the definitions branch, not records, each
	 * holding a record named workflowModelName.
	 */
	public List getHistoryWorkflowModels(Repository repository, AdaptationName workflowModelName)
	{
		List res = new ArrayList();
    List versions = repository.lookupHome(WorkflowDefinitionsHomeSpec.BRANCH).getVersionChildren();
    for(Iterator i = versions.iterator(); i.hasNext(); )
    {
      AdaptationHome version = (AdaptationHome)i.next();
      // Only real versions pass the filter, and the initial one, closed ones and those without the
      // named record are skipped.
      if(!version.isVersion()) continue;
      if(version.isInitialVersion()) continue;
      if(!version.isOpen()) continue;
      if(version.findAdaptationOrNull(workflowModelName)==null) continue;
      res.add(version);
    }
    if(!res.isEmpty()) {
      // most recent versions first
      Collections.sort(res, new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          AdaptationHome h1=(AdaptationHome)o1;
          AdaptationHome h2=(AdaptationHome)o2;
          // Comparing h2 to h1 reverses creation-date order, so a version created on the 10th
          // sorts before one created on the 3rd.
          return h2.getCreationDate().compareTo(h1.getCreationDate());
        }
      });
    }
    return res;
	}
	
	
	public List getAllWorkflowModelAdaptations()
	{
    List res = new ArrayList();
    final AdaptationHome home = wfsHelper.getContainer().getWorkflowDefinitionsHome();
    // A null or empty root list gives an empty result rather than an exception.
    List roots=home.findAllRoots();
    if(roots==null|| roots.isEmpty()) return res;
    for(Iterator i = roots.iterator();i.hasNext();)
    {
      Adaptation root=(Adaptation)i.next();
      // The configurations root is skipped together with its descendants; the others are added as
      // root first, then its descendants, then the next root.
      if(!WorkflowDefinitionsHomeSpec.CONFIGURATIONS_INSTANCE.equals(root.getAdaptationName()))
      {
        res.add(root);
        res.addAll(home.findAllDescendants(root));
      }
    }
    return res;
	}
}
