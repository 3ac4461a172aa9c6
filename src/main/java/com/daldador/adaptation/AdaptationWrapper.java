/*
 * Refers to one record by an XPath predicate, with an optional primary key and modification time.
 * A wrapper built from a live Adaptation carries all three. One built from an id string and a time
 * leaves the key null. Table lookups use the key when there is one and otherwise take the first
 * record matching the predicate. Equality and hashing use only the predicate.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.XPathPredicate;

import java.util.Date;

public final class AdaptationWrapper {

	private final XPathPredicate predicate;

	private final PrimaryKey primaryKey;

	private final Date modificationTime;

	/**
	 * No primary key is kept here, so lookups on this wrapper go through the predicate, and
	 * resolveKey can only be used on wrappers built from an Adaptation.
	 */
	public AdaptationWrapper(String id, Date origin) {
		this.predicate = new XPathPredicate(id);
		this.primaryKey = null;
		this.modificationTime = origin;
	}

	public AdaptationWrapper(Adaptation a) {
		this.predicate = AdaptationBridge.toCfContent(a).toXPathPredicate();
		this.primaryKey = a.getOccurrencePrimaryKey();
		this.modificationTime = a.getTimeOfLastModification();
	}

	/**
	 * A missing time is reported as a new current Date on every call, so two calls can return
	 * different values.
	 */
	public Date getModificationTime() {
		if (this.modificationTime == null) {
			return new Date();
		}
		return this.modificationTime;
	}

	public XPathPredicate getPredicate() {
		return this.predicate;
	}

	public String getPredicateValue() {
		return this.predicate.getValue();
	}

	/**
	 * Needs a wrapper built from an Adaptation, because the id constructor leaves the key null.
	 */
	public Object resolveKey(AdaptationTable table) {
		return this.primaryKey.extractValue(table.resolveTable().getTableFunction());
	}

	/**
	 * The key lookup is preferred because it names one record directly. The predicate fallback
	 * takes the first match.
	 */
	public Adaptation lookupAdaptation(AdaptationTable table, boolean onlyTableTrigger) {
		if (this.primaryKey != null) {
			return table.lookupAdaptationByPrimaryKey(this.primaryKey, onlyTableTrigger);
		}
		return table.lookupFirstRecordMatchingPredicate(false, this.predicate.getValue(), true);
	}

	/** The record that this reference names in the table, if it is there. */
	public Adaptation lookupOccurrence(AdaptationTable table, boolean includeOcculting) {
		return lookupAdaptation(table, includeOcculting);
	}

	/** The record that this reference names in the table, as the table holds it. */
	public CfOccurrence toOccurrence(AdaptationTable table) {
		Adaptation record = lookupAdaptation(table, true);
		return record == null ? null : AdaptationBridge.toCfOccurrence(record);
	}

	/**
	 * Only the predicate is compared, so a keyed wrapper and an id-only wrapper for the same
	 * record are equal and hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!AdaptationWrapper.class.isInstance(obj)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		AdaptationWrapper other = (AdaptationWrapper) obj;
		return this.predicate.equals(other.predicate);
	}

	@Override
	public int hashCode() {
		return this.predicate.hashCode();
	}

	@Override
	public String toString() {
		return new OToString(this).appendItem(this.predicate.getValue())
				.finishWithHashCode();
	}

}
