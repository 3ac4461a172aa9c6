/*
 * Holds the keyed child wrappers of one ValueWrapper in a HashMap and passes each container
 * operation on to them. Children are created lazily by getOrCreateNode through NodeResolver.
 * refresh, collectPaths and hasValues iterate over a copied list of children, while propagate,
 * revalidate, hasErrors, applyValue and dump walk the live map view. Whenever
 * CompilationContext.stopAtFirstItem is set, every loop stops after the first child.
 */
package com.daldador.base.validation;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MapNodeContainer extends AbstractNodeContainer {
	/**
	 * Maps AspectKey to KeyedWrapper, and keys are asserted to be non-indexed. HashMap gives no
	 * fixed iteration order, so children are visited in no particular order.
	 */
	private final Map nodesByKey;
	private final ValueWrapper owner;
	
	protected MapNodeContainer(final ValueWrapper parent) {
		this.nodesByKey = new HashMap();
		this.owner = parent;
	}
	
	/**
	 * Iterating a copy keeps the loop from failing with ConcurrentModificationException if a reset
	 * adds or removes children.
	 */
	protected void refresh() {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.snapshotNodes();
		while(iterator.hasNext()) {
			((ValueWrapper)iterator.next()).resetValueState();
			if(stopAtFirstItem) {
				break;
			}
		}
	}
	
	protected void collectPaths(final Set collectedPathSet) {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.snapshotNodes();
		while(iterator.hasNext()) {
			((ValueWrapper)iterator.next()).collectFacets(collectedPathSet);
			if(stopAtFirstItem) {
				break;
			}
		}
	}
	
	protected void propagate(final ValueWrapper src) {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.liveNodes();
		while(iterator.hasNext()) {
			final KeyedWrapper keyedWrapper = (KeyedWrapper)iterator.next();
			// Copies each child's state into the child with the same key under src, creating that
			// child first (true) if src lacks it.
			keyedWrapper.copyStateTo(src.getHandler().getOrCreateNode(keyedWrapper.getKey(), true));
			if(stopAtFirstItem) {
				break;
			}
		}
	}
	
	/**
	 * On a hit the existing child is returned. On a miss, null is returned when b is false;
	 * otherwise a new wrapper is resolved, stored, and the owner's modified cache is invalidated
	 * so later reads see the new child.
	 */
	protected KeyedWrapper getOrCreateNode(final AspectKey indexedKey, final boolean b) throws BasicAccessException {
		assert indexedKey!=null && !indexedKey.isIndexed();
		KeyedWrapper keyedWrapper = (KeyedWrapper)this.nodesByKey.get(indexedKey);
		if(keyedWrapper==null) {
			if(!b) {
				return null;
			}
			keyedWrapper = NodeResolver.SINGLETON.resolveNode(indexedKey, this.owner);
			this.nodesByKey.put(indexedKey, keyedWrapper);
			this.owner.invalidateModifiedCache();
		}
		return keyedWrapper;
	}
	
	protected boolean hasErrors() {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.liveNodes();
		while(iterator.hasNext()) {
			if(((ValueWrapper)iterator.next()).hasErrors()) {
				return true;
			}
			if(stopAtFirstItem) {
				break;
			}
		}
		return false;
	}
	
	protected boolean hasValues() {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.snapshotNodes();
		while(iterator.hasNext()) {
			if(((ValueWrapper)iterator.next()).hasValue()) {
				return true;
			}
			if(stopAtFirstItem) {
				break;
			}
		}
		return false;
	}
	
	protected void revalidate() {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.liveNodes();
		while(iterator.hasNext()) {
			((ValueWrapper)iterator.next()).validate();
			if(stopAtFirstItem) {
				break;
			}
		}
	}
	
	protected void clearNodes() {
		this.nodesByKey.clear();
	}
	
	/**
	 * Returns value untouched when no child holds a value. Otherwise a null value is replaced by a
	 * fresh one from the owner, and a non-null value is passed through cloneValue first when b1 is
	 * set. Each child holding a value then writes it into the result, with b2 handed on to
	 * setValue.
	 */
	protected Object applyValue(Object value, final boolean b1, final boolean b2) {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		if(!this.hasValues()) {
			return value;
		}
		if(value==null) {
			value = this.owner.createNewValue();
		} else if(b1) {
			value = this.owner.cloneValue(value);
		}
		final Iterator iterator = this.liveNodes();
		while(iterator.hasNext()) {
			final KeyedWrapper keyedWrapper = (KeyedWrapper)iterator.next();
			if(keyedWrapper.hasValue()) {
				keyedWrapper.setValue(value, b2);
			}
			if(stopAtFirstItem) {
				break;
			}
		}
		return value;
	}
	
	private Iterator snapshotNodes() {
		final List list = new ArrayList(this.nodesByKey.values());
		return list.iterator();
	}
	
	private Iterator liveNodes() {
		final Map nodesByKey = this.nodesByKey;
		return nodesByKey.values().iterator();
	}
	
	protected IndexedNode getNodeAt(final int index) throws BasicAccessException {
		// Children here are reached only by key, so index access always fails, with the owner's
		// path in the message.
		throw new BasicAccessException(""+this.owner.getPath().format()+MapNodeContainer.encodedText);
	}
	
	/**
	 * Each child is printed one indent level deeper than indentLevel.
	 */
	protected void dump(final PrintWriter pWriter, final int indentLevel) {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Iterator iterator = this.liveNodes();
		while(iterator.hasNext()) {
			((KeyedWrapper)iterator.next()).dump(pWriter, indentLevel+1);
			if(stopAtFirstItem) {
				break;
			}
		}
	}
	
	private static char[] toXorChars(final String message) {
		final char[] messageAsChars = message.toCharArray();
		if(messageAsChars.length<2) messageAsChars[0] = (char)(messageAsChars[0]^'b');
		return messageAsChars;
	}
	private static String decodeString(final char[] c) {
		for(int len=c.length, i=0; i<len; i++) {
			c[i] = (char)(c[i]^(char)(i%5==0?97:i%5==1?2:i%5==2?91:i%5==3?77:98));
		}
		return new String(c).intern();
	}
	private static final String encodedText = decodeString(toXorChars(""));
}
