/*
 * Defines the child-node store that a ValueWrapper holds. Subclasses keep, create, validate, reset
 * and print the child wrappers, and merge the children's values into the owner's value. toString
 * is fixed here and builds its text from dump, so subclasses only supply the indented listing.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;

abstract class AbstractNodeContainer implements Cloneable {
	
	protected AbstractNodeContainer() {
	}
	
	protected abstract void refresh();
	
	protected abstract void collectPaths(final Set collectedPathSet);
	
	protected abstract void propagate(final ValueWrapper wrapper);
	
	protected abstract void revalidate();
	
	protected abstract void clearNodes();
	
	protected abstract Object applyValue(final Object value, final boolean b1, final boolean b2);
	
	protected abstract IndexedNode getNodeAt(final int index) throws BasicAccessException;
	
	protected abstract KeyedWrapper getOrCreateNode(final AspectKey key, final boolean b) throws BasicAccessException;
	
	protected abstract boolean hasErrors();
	
	protected abstract boolean hasValues();
	
	/**
	 * Dumps at indent level 0 into a string buffer and wraps that text with the object identity,
	 * so the result always shows the current children.
	 */
	public final String toString() {
		final StringWriter stringWriter = new StringWriter();
		this.dump(new PrintWriter(stringWriter), 0);
		return new OToString(this).appendItem(stringWriter.toString()).finishWithHashCode();
	}
	
	protected abstract void dump(final PrintWriter pWriter, final int indentLevel);
}
