/*
 * Dispatches node creation to the service that matches a requested node type. It parses the type
 * and link-role parameters, builds the specific creator on the same HTTP request, sets that
 * creator's link role and hands control to its handleResponseSafe. User, script, wait, condition
 * and sub-workflows invocation types each have a creator; any other type raises
 * IllegalStateException.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

class WfServiceCreateNodeByType extends AbstractPNodeService
{
	/**
	 * Index 0 is the message for an unsupported type; indexes 1 and 2 name the type and link-role
	 * parameters.
	 */
	static private final String[] strings={xorToString(toCharArrayXor("")),

		xorToString(toCharArrayXor("")),
		xorToString(toCharArrayXor(""))};

	public WfServiceCreateNodeByType(HttpServletRequest p_request)
	{
  	super(p_request);
	}
	@Override
	protected void executeInProcess(final ProcessDefinitionKey pdk,
			final WfsPNode masterNodeInProcess) {
		// Creation is delegated from handleResponse, so this callback is not expected to run.
		throw new ShouldNotBeCalledException("");
	}

	@Override
	public void handleResponse() throws IOException {
		String typeValue=getParameterValue(WfServiceCreateNodeByType.strings[1]);
		String linkValue=getParameterValue(WfServiceCreateNodeByType.strings[2]);
		AbstractPNodeService nodeCreator = null;
		// The chain below tests the parsed type in a fixed order and the first matching test picks
		// the creator.
		WfsPNode.Type slaveType = WfsPNode.Type.parse(typeValue);

		  if (slaveType.isUSER())
			  nodeCreator = new UserTaskNodeService(this.getBuilder().getRequest());
		  else
		  if (slaveType.isScript()) {
			  nodeCreator = new ScriptNodeService(this.getBuilder().getRequest());
			 }
		  else
		  if (slaveType.isWaitTask()) {
			  nodeCreator = new WaitNodeService(this.getBuilder().getRequest());
			}
		  else
		  if (slaveType.isCondition()) {
			  nodeCreator = new ConditionNodeService(this.getBuilder().getRequest());
			}
		  else
		  if (slaveType.isSubWorkflowsInvocation()) {
				nodeCreator = new WfServiceCreateSubWorkflowsInvocation(this.getBuilder().getRequest());
		  		}
		  else
		  	    throw new IllegalStateException(WfServiceCreateNodeByType.strings[0]);
		  // The role belongs to the link the delegate creates toward the new node, so it must be
		  // set before the delegate runs.
		  nodeCreator.linkRole=WfsPLink.Role.parse(linkValue);
		  // The delegate produces the response; this service writes nothing after it.
		  nodeCreator.handleResponseSafe();



	}
static private char[] toCharArrayXor(String src)
{
    char [] bytes= src.toCharArray();
    if (bytes.length < 2) {
        bytes[0] ^= 0x7b;
    }
    return bytes;
}
static private String xorToString(char[] crypted)
{
   for (int i = 0, n = crypted.length; i < n; i++) {
       switch(i%5) {
           case 0: crypted[i] = (char) (crypted[i]^0x75); break;
           case 1: crypted[i] = (char) (crypted[i]^0xe); break;
           case 2: crypted[i] = (char) (crypted[i]^0x7e); break;
           case 3: crypted[i] = (char) (crypted[i]^0x5f); break;
           default: crypted[i] = (char) (crypted[i]^0x7b); break;
       }
   }
   return (new String(crypted)).intern();
}
}
