/*
 * Keeps a wrapper for each occurrence of a list in a TreeMap keyed by Integer index, so every pass
 * visits them in ascending index order. getNodeAt creates a wrapper the first time an index is
 * reached. Each bulk pass runs over a copy of the map's values: refresh, path collection,
 * propagation, revalidation, error and value checks, and dump. applyValue folds the values set on
 * the occurrences back into a list for the owner. Keyed access is refused, since a list is reached
 * only by index.
 */
package com.daldador.base.validation;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The occurrences of a list node, by index, created as they are reached.
 */
final class ListNodeContainer extends AbstractNodeContainer {
	/**
	 * Integer index to IndexedNode; the sorted order makes applyValue write lower indexes first.
	 */
	private final Map nodesByIndex;
	/**
	 * The wrapper of the list itself: new occurrences are created on it, and its cloneValue copies
	 * the list.
	 */
	private final ValueWrapper owner;
	
	protected ListNodeContainer(final ValueWrapper parent) {
		this.nodesByIndex = new TreeMap();
		this.owner = parent;
	}
	
	protected void refresh() {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			((ValueWrapper)iterator.next()).resetValueState();
		}
	}
	
	protected void collectPaths(final Set collectedPathSet) {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			((ValueWrapper)iterator.next()).collectFacets(collectedPathSet);
		}
	}
	
	/**
	 * Each occurrence hands its state to the occurrence at the same index under target, which
	 * target's handler returns or creates.
	 */
	protected void propagate(final ValueWrapper target) {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			final IndexedNode node = (IndexedNode)iterator.next();
			node.copyStateTo(target.getHandler().getNodeAt(node.getIndex()));
		}
	}
	
	protected void revalidate() {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			((ValueWrapper)iterator.next()).validate();
		}
	}
	
	protected void clearNodes() {
		this.nodesByIndex.clear();
	}
	
	/**
	 * With no occurrence holding a value, the value comes back unchanged, null included. Otherwise
	 * the values go into a new empty list when value is null, a clone when copy is set, or else
	 * the given list itself in place. Example: a null value with only index 2 set gives [null,
	 * null, v2], because setValueIn pads the list with nulls up to the index.
	 */
	protected Object applyValue(Object value, final boolean copy, final boolean validate) {
		if (!this.hasValues()) {
			return value;
		}
		final List list;
		if (value == null) {
			list = new ArrayList();
		} else {
			list = (List)(copy ? this.owner.cloneValue(value) : value);
		}
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			final IndexedNode node = (IndexedNode)iterator.next();
			// Occurrences without a value leave their element in the list as it was.
			if (node.hasValue()) {
				node.setValueIn(list, validate);
			}
		}
		return list;
	}
	
	/**
	 * Repeated calls for one index return the same wrapper; only the creation of a wrapper
	 * invalidates the owner's modified cache.
	 */
	protected IndexedNode getNodeAt(final int index) throws BasicAccessException {
		final Integer key = Integer.valueOf(index);
		IndexedNode node = (IndexedNode)this.nodesByIndex.get(key);
		if (node == null) {
			node = new IndexedNode(this.owner, index);
			this.nodesByIndex.put(key, node);
			this.owner.invalidateModifiedCache();
		}
		return node;
	}
	
	/**
	 * Occurrences are reached only by index, so any key lookup throws whatever create is.
	 */
	protected KeyedWrapper getOrCreateNode(final AspectKey key, final boolean create) throws BasicAccessException {
		throw BasicAccessException.propertyNotDefinedOnNode(key, this.owner.getTNode());
	}
	
	protected boolean hasErrors() {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			if (((ValueWrapper)iterator.next()).hasErrors()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * False when no occurrence has been created yet.
	 */
	protected boolean hasValues() {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			if (((ValueWrapper)iterator.next()).hasValue()) {
				return true;
			}
		}
		return false;
	}
	
	protected void dump(final PrintWriter pWriter, final int indentLevel) {
		for (Iterator iterator = this.snapshotNodes(); iterator.hasNext(); ) {
			((ValueWrapper)iterator.next()).dump(pWriter, indentLevel + 1);
		}
	}
	
	/**
	 * A copy, so that wrappers added to the map during a pass do not break the iteration.
	 */
	private Iterator snapshotNodes() {
		return new ArrayList(this.nodesByIndex.values()).iterator();
	}
}
