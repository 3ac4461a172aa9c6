/*
 * Keeps the hierarchy's members keyed by path, one node per path, plus a saved snapshot of member
 * states. Before an expand, nodes are marked obsolete instead of removed, and lookups may choose
 * to skip them. pushState replaces the snapshot with a new one holding the state of every indexed
 * node, and pullState later restores states for the snapshot's paths onto whichever nodes are then
 * indexed at those paths.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to register hierarchy members, to store their states,
 * and to subsequently retrieve them.
 * <br><br>
 * This class is ** NOT PUBLIC **.
 */
final class MemberIndex {
	private final Map<HriPath, HriNode> members = new HashMap<HriPath, HriNode>();
	private HriSavedState savedState = new HriSavedState(HriBuildMode.CLASSIC, null);

	public MemberIndex() {
		super();
	}

	public synchronized void addMember(HriPath path, HriNode node) {
		this.members.put(path, node);
	}

	/**
	 * With checkObsoleteFlag set an obsolete node is reported as absent; with it clear the indexed
	 * node is returned as is.
	 */
	public synchronized HriNode getMember(HriPath path, boolean checkObsoleteFlag) {
		HriNode node = this.members.get(path);
		if (node == null)
			return null;
		if (checkObsoleteFlag && node.isObsolete())
			return null;
		return node;
	}

	public synchronized HriNode getMemberForState(HriPath path) {
		HriNode node = this.members.get(path);
		return node;
	}

	/**
	 * Every indexed node is marked obsolete but kept, so MemberBuilder can still find it by path
	 * and reuse its state.
	 */
	public synchronized void refreshBeforeExpand() {
		Iterator<Map.Entry<HriPath, HriNode>> iterator = this.members.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<HriPath, HriNode> entry = iterator.next();
			HriNode node = entry.getValue();
			node.setAsObsolete();
		}
	}

	public synchronized List<HriNode> getVisibleMembersFromOccurrence(Adaptation occurrence) {
		List<HriNode> result = new ArrayList<HriNode>();
		Collection<HriNode> nodeCollection = this.members.values();
		Iterator<HriNode> nodeIterator = nodeCollection.iterator();
		while(nodeIterator.hasNext()) {
			HriNode node = nodeIterator.next();
			Adaptation nodeOccurrence = node.getOccurrence();
			// Only non-obsolete nodes whose record equals the given record are kept; nodes without
			// a record are skipped, and the order follows the map's iteration order.
			if (nodeOccurrence != null && nodeOccurrence.equals(occurrence)) {
				if (!node.isObsolete())
					result.add(node);
			}
		}
		return result;
	}

	public synchronized Iterator<HriPath> getPathIterator() {
		Set<HriPath> set = this.members.keySet();
		Iterator<HriPath> iterator = set.iterator();
		return iterator;
	}

	public synchronized void clear() {
		this.members.clear();
	}

	public synchronized void remove(HriNode node) {
		// Removes one entry whose value equals the node, through the map's values view.
		this.members.values().remove(node);
	}

	public synchronized HriSavedState pushState(HriBuildMode mode, String dmrReference) {
		this.savedState = new HriSavedState(mode, dmrReference);
		Iterator<HriPath> iterator = this.getPathIterator();
		while(iterator.hasNext()) {
			HriPath path = iterator.next();
			HriNode node = this.getMemberForState(path);
			if (node == null)
				continue;
			this.pushState(node);
		}
		return this.savedState;
	}

	/**
	 * Paths saved in the snapshot but no longer indexed are skipped.
	 */
	public synchronized void pullState() {
		Iterator<HriPath> iterator = this.savedState.getSaveStateIterator();
		while(iterator.hasNext()) {
			HriPath path = iterator.next();
			HriNode node = this.getMemberForState(path);
			if (node == null)
				continue;
			this.pullState(node, this);
		}
	}

	public synchronized void pushState(HriNode node) {
		this.savedState.pushState(node);
	}

	public synchronized void pullState(HriNode node, MemberIndex memberIndex) {
		this.savedState.pullState(node, memberIndex);
	}

	/**
	 * Installing a snapshot restores it onto the current members at once.
	 */
	public void setSavedState(HriSavedState savedState) {
		this.savedState = savedState;
		this.pullState();
	}

	@Override
	public String toString() {
		return this.members.toString();
	}
}
