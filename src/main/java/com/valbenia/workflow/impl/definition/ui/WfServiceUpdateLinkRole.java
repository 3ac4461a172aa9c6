/*
 * Changes the node that the current node's link points to, and the role of that link. It reads a
 * target key plus a role parameter whose name is a fixed prefix followed by that key. It resolves
 * the current and target nodes within the current process definition and picks the role: the
 * parsed parameter when the target is a condition, otherwise OTHER. A privileged procedure then
 * clears the first-in-process flag on the node reached by the first link when the current node is
 * the initial transition, calls relinkNodes and marks the new target as first.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPNodeHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class WfServiceUpdateLinkRole extends AbstractPNodeService
{
  /**
   * Index 0 names the target-key parameter; index 1 is the prefix of the role parameter's name.
   */
  static private final String[] strings={xorToString(toCharArrayXor("")),xorToString(toCharArrayXor(""))};

  public WfServiceUpdateLinkRole(HttpServletRequest p_request)
  {
    super(p_request);
  }

  @Override
  protected void executeInProcess(final ProcessDefinitionKey pdk,final WfsPNode masterNodeInProcess)
  {
    throw new ShouldNotBeCalledException("");
  }

	@Override
	public void handleResponse() throws IOException {
		// Update
		String parameterValue0Value=null;
		//Search for the good parameter
		parameterValue0Value=getParameterValue(WfServiceUpdateLinkRole.strings[0]);
		if (parameterValue0Value!=null)
			{
			// The role parameter's name carries the target key, so a key of 12 is read from the
			// prefix followed by 12, letting each candidate target post its own role.
			String roleValue=getParameterValue(WfServiceUpdateLinkRole.strings[1]+parameterValue0Value);


			Adaptation pNode=getContext().getCurrentHierarchyNode().getOccurrence();

			Adaptation record=pNode.getContainer();
		    // Derived from the dataset that contains the current node, using its home key and
		    // adaptation name; every node lookup below uses this key.
		    final ProcessDefinitionKey processDefinitionKey=ProcessDefinitionKey.forHomeKeyAndAdaptationName(record.getHome().getKey(),record.getAdaptationName());
		    final WfsPNodeHelper pNodesHelper=getRepository2().getPNodeHelper();
		    final WfsPNode	node = pNodesHelper.newPNodeForAdaptation(pNode);
			try
				{
				final WfsPNode referedNode=pNodesHelper.newPNodeForKey(processDefinitionKey,PrimaryKey.parseString(parameterValue0Value));


				//Update
		    	WfsPLink.Role role;
				// Only links into a condition node keep a caller-chosen role; links to any other
				// node get OTHER.
				if (referedNode.isCondition()) //check if the attached node is condition
					{
					role=WfsPLink.Role.parse(roleValue);
					if (WfsAbstractService.singleItemFlag!=0)
						role=WfsPLink.Role.OTHER;
					}
				else
					role=WfsPLink.Role.OTHER;  //technical update set to OTHER
				final WfsPLink.Role newRole=role;
				Procedure mdpUnitWorker=new Procedure() {
					public void execute(ProcedureContext pContext) throws Exception {
				    	 pContext.setAllPrivileges(true);

				    	 //after the initial transition, the node reached by the first link is no longer first in process
				    	 if (node.isInitialTransition())
				    		{
				    		// Only the first sub-node link is read, and the result is closed right
				    		// after, even when reading fails.
				    		RequestResult  nodesNav = node.getSubNodes();
				    		Adaptation refered=null;
				    		try
				    			{
				    			refered=nodesNav.nextAdaptation();
				    			}
							finally
								{ nodesNav.close();}
				    		// An initial transition with no link yet has no previous first node to
				    		// clear.
				    		if (refered==null) //Nothing to do
				    			;
				    		else
				    			{
				    			// The link's target key string is parsed under the same process
				    			// definition key to load that node for update.
				    			String nodeKey=getRepository2().getPLinkHelper().newPLinkForAdaptation(refered).getToNodeString();
				    			WfsPNode toSwitchNode = pNodesHelper.newPNodeForKey(processDefinitionKey,PrimaryKey.parseString(nodeKey));
								toSwitchNode.mdpAdapter().switchToUpdate(pContext.getSession());
								toSwitchNode.setFirstInProcess(false);
				    			toSwitchNode.mdpAdapter().doModify(pContext);
							}

				    		}

						try
							{
							pContext.setAllPrivileges(true);
							// relinkNodes runs after the old first node is cleared and before the
							// new target is marked, so if the target is that same node it still
							// ends up first in process.
							relinkNodes(processDefinitionKey, referedNode, node, pContext, newRole);

							 if (node.isInitialTransition())
				    		    	{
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

			}
	    // Reached whether or not a target key was given.
	    endService();
	}

static private char[] toCharArrayXor(String src)
{
    char [] bytes= src.toCharArray();
    if (bytes.length < 2) {
        bytes[0] ^= 0xA;
    }
    return bytes;
}
static private String xorToString(char[] crypted)
{
   for (int i = 0, n = crypted.length; i < n; i++) {
       switch(i%5) {
           case 0: crypted[i] = (char) (crypted[i]^0x2e); break;
           case 1: crypted[i] = (char) (crypted[i]^0x60); break;
           case 2: crypted[i] = (char) (crypted[i]^0x68); break;
           case 3: crypted[i] = (char) (crypted[i]^0x3b); break;
           default: crypted[i] = (char) (crypted[i]^0xa); break;
       }
   }
   return (new String(crypted)).intern();
}
}
