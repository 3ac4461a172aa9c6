/*
 * Adds a process node under the node currently selected in the hierarchy and wires it into the
 * process's links. handleResponse builds the process definition key from the selected record's
 * container. It wraps the selected record as the parent node and hands both to the subclass's
 * executeInProcess, which runs a procedure that creates the node and fills nodeAdaptation.
 * createLink and relinkNodes are the two wiring helpers those procedures call. The first only
 * appends a link from the parent. The second also moves the parent's existing first child behind
 * the new node.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPLinkPredicateUtils;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

abstract class AbstractPNodeService extends WfsAbstractService
{
  protected AbstractPNodeService(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  /**
   * Role written on the link from the parent to the new node by both helpers; it starts as OTHER.
   */
  protected WfsPLink.Role linkRole = WfsPLink.Role.OTHER;

  /**
   * Record of the node created during executeInProcess; handleResponse opens it afterwards, so the
   * subclass procedure must set it before returning.
   */
  protected Adaptation nodeAdaptation;
  
  @Override
  public void handleResponse() throws IOException
  {
    Adaptation occurrenceAdaptation = this.getContext().getCurrentHierarchyNode().getOccurrence();
    Adaptation originAdaptation = occurrenceAdaptation.getContainer();
    // The key combines the home key and the name of the adaptation that contains the selected
    // record, so the new node is created in the same process definition as its parent.
    ProcessDefinitionKey processDefinitionKey=ProcessDefinitionKey.forHomeKeyAndAdaptationName(originAdaptation.getHome().getKey(),originAdaptation.getAdaptationName());
    
    WfsPNode underlyingPNode = this.getRepository2().getPNodeHelper().newPNodeForAdaptation(occurrenceAdaptation);
    // Must run before openInPopup, because nodeAdaptation is only filled by createPNode inside
    // this call; reordering would open a null or stale record.
    this.executeInProcess(processDefinitionKey, underlyingPNode);

    this.openInPopup(nodeAdaptation);
  }
  
  /**
   * Subclasses implement this by running a procedure through the context, so node creation and
   * linking happen within one ProcedureContext.
   */
  protected abstract void executeInProcess(ProcessDefinitionKey processDefinitionKey, WfsPNode parentNode);
  
  /**
   * Appends childNode after parentNode. A child flagged first in process gets no link, and
   * createPNode sets that flag exactly when the parent is the initial transition. Example:
   * parent.isInitialTransition() is true, so child.isFirstInProcess() is true and nothing is
   * written here.
   */
  protected final void createLink(ProcessDefinitionKey processDefinitionKey, WfsPNode parentNode, ProcedureContext context,
      WfsPNode childNode) throws OperationException
  {
	  
	  if(!childNode.isFirstInProcess()){
		  /*
		   * Create a link from parentNode to childNode, only if childNode is not the first node in the process
		   */
	  WfsPLink newLink = this.getRepository2().getPLinkHelper().newPLinkForCreate(processDefinitionKey, context);
	  newLink.setFromNode(parentNode);
	  newLink.setToNode(childNode);
	  newLink.setRole(this.linkRole);
	  newLink.mdpAdapter().doCreateRoot(context);
	  
	  }
	  
  }
  
  /**
   * Inserts childNode between parentNode and the parent's current first child in the hierarchy:
   * link parent to child, delete the links between the old first child and the parent, then link
   * child to the old first child. The first link takes the field linkRole, while the last takes
   * the linkRole parameter, which shadows the field.
   */
  protected final void relinkNodes(ProcessDefinitionKey processDefinitionKey, WfsPNode childNode, WfsPNode parentNode,
      ProcedureContext context, WfsPLink.Role linkRole) throws OperationException
  {
	  if(!childNode.isFirstInProcess()){
		  WfsPLink newLink = this.getRepository2().getPLinkHelper().newPLinkForCreate(processDefinitionKey, context);
		  newLink.setFromNode(parentNode);
		  newLink.setToNode(childNode);
		  newLink.setRole(this.linkRole);
		  newLink.mdpAdapter().doCreateRoot(context);
		  
	  }

    // The current hierarchy node is the parent's record, the same one handleResponse read, so its
    // first child is the node that followed the parent before this insert.
    HriNode currentNode = (HriNode) this.getContext().getCurrentHierarchyNode();
    HriNode firstChild = currentNode.getFirstChildOrNull();
    // With no existing child there is nothing to move, and only the parent-to-child link, if one
    // was made, remains.
    if (firstChild == null)
      return;

    Adaptation underlyingAdaptation = firstChild.getOccurrence();
    WfsPNode underlyingPNode = this.getRepository2().getPNodeHelper().newPNodeForAdaptation(underlyingAdaptation);

    // The old first node loses its first-in-process flag only when the parent is the initial
    // transition, since the new node now takes that place. Example: initial transition T with
    // first node A; inserting B under T makes B first, so A is cleared.
    if (underlyingPNode.isFirstInProcess())
    {
      if (parentNode.isInitialTransition()) /* Only reset the 'isFirstInProcess' flag after the initial
                                             * transition */
      {
        // The wrapper was built from an existing record, so it is switched to update mode with the
        // session before the flag is changed and saved with doModify.
        underlyingPNode.mdpAdapter().switchToUpdate(context.getSession());
        underlyingPNode.setFirstInProcess(false);
        underlyingPNode.mdpAdapter().doModify(context);        
      }

    }

    /**
     * Unlink links
     */
    AdaptationTable linkTable = parentNode.mdpAdapter().getTableContainer().getTable(WfsPaths._Plink.getPathInSchema());
    // Selects the links between the old first child and the parent, as built by the predicate
    // helper, so they can be deleted below.
    Request r = linkTable.createRequest();
    r.setXPathFilter(WfsPLinkPredicateUtils.forChildAndParentNodes(underlyingPNode, parentNode));

    RequestResult requestResults = r.execute();
    try
    {
      Adaptation record = null;
      while ((record = requestResults.nextAdaptation()) != null)
      {
        WfsPLink link = this.getRepository2().getPLinkHelper().newPLinkForAdaptation(record);
        link.mdpAdapter().doDelete(context);
        
      }
    }
    finally
    {
      // Closed in finally so the result is released even when a delete throws.
      requestResults.close();
    }

    /**
     * Link with nodes
     */
    WfsPLink newLink = this.getRepository2().getPLinkHelper().newPLinkForCreate(processDefinitionKey, context);
    newLink.setFromNode(childNode);
    newLink.setToNode(underlyingPNode);
    newLink.setRole(linkRole);
    newLink.mdpAdapter().doCreateRoot(context);
    

  }
}
