/*
 * Handles a request that links the current process node to another node of the same process
 * definition. It reads the target node's primary key and an optional role from request parameters,
 * then resolves both nodes through the repository's node helper. It runs a Procedure through the
 * service context that creates the link record and, when the source node is the initial
 * transition, marks the target as first in process. All of the work happens in handleResponse, and
 * executeInProcess is not used by this service.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class WfServiceCreateLink extends AbstractPNodeService
{
  /**
   * Two parameter names read by handleResponse: index 0 holds the target node key, index 1 the
   * link role.
   */
  static private final String[] strings={xorToString(toCharArrayXor("")),xorToString(toCharArrayXor(""))};

  public WfServiceCreateLink(HttpServletRequest p_request)
  {
    super(p_request);
  }

  @Override
  protected void executeInProcess(final ProcessDefinitionKey pdk,final WfsPNode masterNodeInProcess)
  {
    // This service overrides handleResponse directly, so the inherited in-process callback is not
    // expected to be reached.
    throw new ShouldNotBeCalledException("");
  }

	@Override
	public void handleResponse() throws IOException {
		String parameterValue0Value = getParameterValue(WfServiceCreateLink.strings[0]);
		// Without a target key there is nothing to link, so the service ends without touching any
		// record.
		if (parameterValue0Value==null) {
			endService();
			return;
		}
		String roleValue = getParameterValue(WfServiceCreateLink.strings[1]);

			Adaptation pNode=getContext().getCurrentHierarchyNode().getOccurrence();
			Adaptation record=pNode.getContainer();
		    // The process definition key is derived from the dataset that contains the current
		    // node record, using its home key plus its adaptation name; the target node and the
		    // new link are both created under this key.
		    final ProcessDefinitionKey processDefinitionKey=ProcessDefinitionKey.forHomeKeyAndAdaptationName(record.getHome().getKey(),record.getAdaptationName());

		    final WfsPNode	node=getRepository2().getPNodeHelper().newPNodeForAdaptation(pNode);


			try
				{
				// The key string is parsed into a PrimaryKey; a lookup failure surfaces as
				// MdpRecordAccessException and is rethrown below as a RuntimeException.
				final WfsPNode referedNode=getRepository2().getPNodeHelper().newPNodeForKey(processDefinitionKey, PrimaryKey.parseString(parameterValue0Value));


				//New record
		    	WfsPLink.Role role;
				if (roleValue == null)
					{
					role=WfsPLink.Role.OTHER; //technical creation of this node. The role is set to OTHER
					if (WfsAbstractService.singleItemFlag!=0)
						role=WfsPLink.Role.parse(roleValue);
					}
				else role=WfsPLink.Role.parse(roleValue); //the creation role is the one attached to the link
				// Copied into a final local so the anonymous Procedure can capture it.
				final WfsPLink.Role newRole=role;
		    	Procedure mdpUnitWorker=new Procedure() {
					 public void execute(ProcedureContext pContext) throws Exception {
					    	 // Privilege checks are lifted before writing, so the link and node
					    	 // updates do not depend on the current user's own rights.
					    	 pContext.setAllPrivileges(true);

							WfsPLink plink=getRepository2().getPLinkHelper().newPLinkForCreate(processDefinitionKey,pContext);
							try
								{
								plink.setFromNode(node);
								plink.setToNode(referedNode);
								plink.setRole(newRole);
								// The link row is written first; only then is the target node
								// updated, both inside the same procedure run.
								plink.mdpAdapter().doCreateRoot(pContext);
			    		    	if (node.isInitialTransition())
			    		    		{
			    		    		// A node record is switched to update mode in this session
			    		    		// before its field changes, and doModify then persists the
			    		    		// change.
			    		    		referedNode.mdpAdapter().switchToUpdate(pContext.getSession());
			    		    		referedNode.setFirstInProcess(true);
			    		    		referedNode.mdpAdapter().doModify(pContext);
			    		    		}

								}
							catch(Exception e)
								{
								throw e;
								}
						  }
				};
				getContext().execute(mdpUnitWorker);

				}
				catch (MdpRecordAccessException mdpRecordAccesException)
					 {throw new RuntimeException(mdpRecordAccesException);}

	    // Reached once the procedure has completed; an exception from it propagates instead of
	    // ending the service here.
	    endService();
	}

static private char[] toCharArrayXor(String src)
{
    char [] bytes= src.toCharArray();
    if (bytes.length < 2) {
        bytes[0] ^= 0x79;
    }
    return bytes;
}
static private String xorToString(char[] crypted)
{
   for (int i = 0, n = crypted.length; i < n; i++) {
       switch(i%5) {
           case 0: crypted[i] = (char) (crypted[i]^0x22); break;
           case 1: crypted[i] = (char) (crypted[i]^0x4b); break;
           case 2: crypted[i] = (char) (crypted[i]^0x49); break;
           case 3: crypted[i] = (char) (crypted[i]^0x1b); break;
           default: crypted[i] = (char) (crypted[i]^0x79); break;
       }
   }
   return (new String(crypted)).intern();
}
}
