/*
 * Runtime SchemaNodeContext over a single TNode, where errors are not collected but thrown at once
 * as IllegalArgumentException. Info, warning and user messages are dropped, and getSchemaNode
 * returns the wrapped node.
 */
package com.valbenia.schema;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;

public final class SchemaNodeContextAtRuntimeImpl implements SchemaNodeContext {

	public SchemaNodeContextAtRuntimeImpl(TNode node) {
		this.node = node;
	}

	private final TNode node;

	/**
	 * Throws at once, so nothing after an addError call in the caller runs.
	 */
	public void addError(final String message) {
		throw new IllegalArgumentException(message);
	}
	
	/**
	 * The cause appears only as text inside the message; the thrown exception has no cause
	 * attached.
	 */
	public void addError(final String message, Exception cause) {
		throw new IllegalArgumentException(message + decodedText + cause + "");
	}
	
	public void addInfo(String infoMessage) {
		
	}
	
	public void addMessage(UserMessage errorMessage) {

	}
	
	public void addWarning(String warningMessage) {
		
	}
	
	public SchemaNode getSchemaNode()
	{
	  return node;
	}

    private final static String decodedText; 
    
    static 
    {
    	decodedText = decode(toKeyChars(""));
    }

    private static char[] toKeyChars(String name)
    {
    	char[] nc = name.toCharArray();
    	if (nc.length < 2)
    	{
    		nc[0] ^= 3;
    	}
    	return nc;
    }

    private static String decode(char[] name)
    {
		int i = 0;
		char[] nc = name;
		int n = nc.length;
		for (; i < n; i++)
			nc[i] = (char) (nc[i] ^ ("\143\037\116\112\003".charAt(i % 5)));
		return new String(nc).intern();
    }
}
