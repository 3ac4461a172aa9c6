/*
 * Serves as the node store of a value with no child nodes. Queries report no errors and no values,
 * bulk operations do nothing, and applyValue returns its input. Any request for a child by index
 * or key fails with BasicAccessException, naming the owner's path or schema node.
 */
package com.daldador.base.validation;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;

import java.io.PrintWriter;
import java.util.Set;

class EmptyNodeContainer extends AbstractNodeContainer {
	private final ValueWrapper owner;
	
	protected EmptyNodeContainer(final ValueWrapper parent) {
		this.owner = parent;
	}
	
	protected void refresh() {
	}
	
	protected void collectPaths(final Set collectedPathSet) {
	}
	
	protected void propagate(final ValueWrapper src) {
	}
	
	protected void revalidate() {
	}
	
	protected void clearNodes() {
	}
	
	/**
	 * No child can contribute anything, so the incoming value comes back unchanged whatever the
	 * flags are: it is neither cloned nor replaced when null.
	 */
	protected Object applyValue(final Object value, final boolean b1, final boolean b2) {
		return value;
	}
	
	protected IndexedNode getNodeAt(final int index) throws BasicAccessException {
		throw new BasicAccessException(""+this.owner.getPath().format()+EmptyNodeContainer.encodedText);
	}
	
	/**
	 * This throws even when the caller asks for creation, where MapNodeContainer would return null
	 * or build the node.
	 */
	protected KeyedWrapper getOrCreateNode(final AspectKey indexedKey, final boolean b) throws BasicAccessException {
		throw BasicAccessException.propertyNotDefinedOnNode(indexedKey, this.owner.getTNode());
	}
	
	protected boolean hasErrors() {
		return false;
	}
	
	protected boolean hasValues() {
		return false;
	}
	
	protected void dump(final PrintWriter pWriter, final int indentLevel) {
	}
	
	private static char[] toXorChars(final String message) {
		final char[] messageAsChars = message.toCharArray();
		if(messageAsChars.length<2) messageAsChars[0] = (char)(messageAsChars[0]^'K');
		return messageAsChars;
	}
	private static String decodeString(final char[] c) {
		for(int len=c.length, i=0; i<len; i++) {
			c[i] = (char)(c[i]^(char)(i%5==0?63:i%5==1?127:i%5==2?50:i%5==3?82:75));
		}
		return new String(c).intern();
	}
	private static final String encodedText = decodeString(toXorChars(""));
}
