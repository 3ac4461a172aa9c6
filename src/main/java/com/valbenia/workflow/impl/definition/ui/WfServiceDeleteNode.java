/*
 * Removes the link between the current node and its parent in the hierarchy. Inside a privileged
 * procedure it selects the link rows whose child is the current node and deletes those whose
 * source is the parent node. If the parent is the initial transition and the current node was
 * first in process, it then clears that flag. The service ends with the current node record.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPLinkPredicateUtils;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class WfServiceDeleteNode extends WfsAbstractService
{
  public WfServiceDeleteNode(HttpServletRequest p_request)
  {
    super(p_request);
  }

	@Override
	public void handleResponse() throws IOException {
		Adaptation		occurrence= getContext().getCurrentHierarchyNode().getOccurrence();
		final WfsPNode	currentNode = getRepository2().getPNodeHelper().newPNodeForAdaptation(occurrence);
		Procedure mdpUnitWorker=new Procedure() {
		      public void execute(final ProcedureContext pContext) throws Exception {
		    	  // The flag is read when the procedure executes, not when the procedure object is
		    	  // built.
		    	  boolean singleRecordOnly = WfsAbstractService.singleItemFlag!=0;
		    	  pContext.setAllPrivileges(true);
		    	  HierarchyNode parent = getContext().getCurrentHierarchyNode().getParentHierarchyNode();
		    	  // A node without a parent hierarchy node has no link to remove, so the procedure
		    	  // does nothing.
		    	  if (parent != null)
		      		{
		      		Request linksFilter;
		      		RequestResult nodes2delete;
		      		Adaptation occurrence;
		    		// Links live in their own table of the same container, and the request is
		    		// built on that table.
		    		linksFilter = currentNode.mdpAdapter().getTableContainer().getTable(WfsPaths._Plink.getPathInSchema()).createRequest();
			    	// set the filter
		    		linksFilter.setXPathFilter(WfsPLinkPredicateUtils.forChildNode(currentNode));

		    		nodes2delete = linksFilter.execute();
		    		// Only when the parent hierarchy node is itself a row of the node table is
		    		// there a parent node whose link can be removed; otherwise nothing is deleted.
		    		if ((parent.getOccurrence().getContainerTable().getTableOccurrenceRootNode().getPathInSchema().equals(WfsPaths._Pnode.getPathInSchema())))
		    			{
		    			final WfsPNode parentNode =getRepository2().getPNodeHelper().newPNodeForAdaptation(parent.getOccurrence());
		    			try
		    				{
		    				while ((occurrence =nodes2delete.nextAdaptation())!=null) {
		    					WfsPLink plink = getRepository2().getPLinkHelper().newPLinkForAdaptation(occurrence);
		    					try
		    						{
		    						// The filter matches every link into the current node;
		    						// comparing the source key with the parent's formatted primary
		    						// key leaves links from other nodes untouched.
		    						if (plink.getFromNodeString().equals(parentNode.getPrimaryKey().format()))
		    							plink.mdpAdapter().doDelete(pContext);
		    						}
							    catch(Exception e) {throw e;}
		    					// When singleItemFlag is nonzero the loop stops after the first
		    					// link it reads, whether or not that link was deleted.
		    					if (singleRecordOnly)
		    						break;
		    					}//End of while

				    		if (currentNode.isFirstInProcess() && parentNode.isInitialTransition()) //the current node loses its first position when its link from the initial transition is removed
				    			{
				    			currentNode.mdpAdapter().switchToUpdate(pContext.getSession());
				    			currentNode.setFirstInProcess(false);
				    			currentNode.mdpAdapter().doModify(pContext);
				    			}
		    				}
		    			catch(Exception e) {throw e;}
		    			finally
		    				{nodes2delete.close();}
		    			}
		      		}

		      }
		    };

		getContext().execute(mdpUnitWorker);
		endService(occurrence);
	}

}
