package com.valbenia.workflow.ui.history;

import com.valbenia.service.OperationException;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;

/**
 * Builds the history of a workflow process instance.
 */
public final class WfhHistory  
{
	/**
	 * Get the elements of the history for the current workflow in a <code>WfhNodes</code> object
	 * 
     * @param aWfiProcessInstance an WfiProcessInstance object which represent a workflow,
     * @param aRepository the WorkflowRepository used to build the history,
     * @param aFullHistoryFlag the history flag passed to the node builder.
     *
     * @return the history in a <code>WfhNodes</code> object
	 * @throws OperationException if the process instance or the repository is null
     * 
     * @see WfhNodes
	 */	
	public static WfhNodes getHistoryNodes(final WfiProcessInstance aWfiProcessInstance,
			                               final WorkflowRepository aRepository,
                                           final boolean aFullHistoryFlag)
		throws OperationException
    {
		if (aWfiProcessInstance == null) {
			throw OperationException.createError(encodedStrings[0]);
		}
		if (aRepository == null) {
			throw OperationException.createError(encodedStrings[1]);
		}
		
		final WfiToken wfiToken = aWfiProcessInstance.getToken();
		final WfhNodeBuilder wfhNodeBuilder = new WfhNodeBuilder(wfiToken, aRepository);
        return wfhNodeBuilder.getWfhNodes();                                                              
	}

	/**
	 * Get the elements of the history for the current workflow in a <code>WfhNodes</code> object
	 * @param aProcessInstanceKey The process instance key.
     * @param aRepository the WorkflowRepository used to build the history,
     * @param aFullHistoryFlag the history flag passed to the node builder.
     *
     * @return the history in a <code>WfhNodes</code> object
	 * @throws OperationException if an error occurs
     * 
     * @see WfhNodes
	 */	
	public static WfhNodes getHistoryNodes(final ProcessInstanceKey aProcessInstanceKey,
			                               final WorkflowRepository aRepository,
                                           final boolean aFullHistoryFlag)
		throws OperationException
    {
       WfiProcessInstance wfiProcessInstance = aRepository.getProcessInstanceHelper().newProcessInstanceForKey(aProcessInstanceKey);
	   return getHistoryNodes(wfiProcessInstance,aRepository,aFullHistoryFlag);
	}

	private static final String[] encodedStrings = new String[] { 
		decodeString(toXorChars("")),
		decodeString(toXorChars(""))
	};
	
	private static char[] toXorChars(String aString) {
	  char[] chars = aString.toCharArray();
	  if (chars.length < 2) {
	    chars[0] = (char) (chars[0] ^ 115);
	  }
	  return chars;
	}

	// decodes an obfuscated string at runtime
	private static final String decodeString(char[] encodedChars) { 
		int nChars = encodedChars.length;
		for (int i = 0; i < nChars; i++) {
			switch (i % 5) {
			case 0:
				encodedChars[i] = (char) (encodedChars[i] ^ 85);
				break;
			case 1:
				encodedChars[i] = (char) (encodedChars[i] ^ 15);
				break;
			case 2:
				encodedChars[i] = (char) (encodedChars[i] ^ 105);
				break;
			case 3:
				encodedChars[i] = (char) (encodedChars[i] ^ 82);
				break;
			default:
				encodedChars[i] = (char) (encodedChars[i] ^ 115);
			}
		}
		return new String(encodedChars).intern();
	}

}
