/*
 * Keeps the tallies of one import: records created, updated, left unchanged and deleted. When
 * asked at construction, it also keeps the XPath predicate of each created or deleted record.
 * Callers report each record through the register methods, and the count getters and iterators
 * then read that same state. Concrete subclasses supply getImportResults.
 */
package com.daldador.adaptation.ximport;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.base.schema.path.XPathPredicate;
import com.valbenia.service.ImportResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class ImportResultImpl implements ImportResult {

	private int creationCount, updateCount, unchangedCount, deletionCount;
	/**
	 * Holds XPathPredicate objects, not records; it is null when collectPredicates is false, and
	 * the same holds for deletedRecords.
	 */
	private final List createdRecords;
	private final List deletedRecords;
	protected final boolean collectPredicates;


	public ImportResultImpl(final boolean p_collectPredicates) {
		this.updateCount=(this.creationCount=(this.unchangedCount=(this.deletionCount=0)));
		this.collectPredicates=p_collectPredicates;
		// The lists exist only when collecting, so every iterator getter returns null rather than
		// an empty iterator when collection is off.
		if(this.collectPredicates){
			this.createdRecords=new ArrayList();
			this.deletedRecords=new ArrayList();
		}
		else{
			this.createdRecords=null;
			this.deletedRecords=null;
		}
	}


	public void registerCreatedRecord(final Adaptation record)
	{
		this.creationCount++;
		if(!this.collectPredicates){
			return;
		}
		this.createdRecords.add(AdaptationBridge.toCfContent(record).toXPathPredicate());
	}


	/**
	 * The record counts as updated only when its current modification time is non-null and differs
	 * from the time passed in. For example, 10:00 passed and 10:05 now gives an update, while
	 * equal times or a null current time give unchanged.
	 */
	public void registerUpdatedRecord(final Date recordTimeOfLastModification, final Adaptation record) {
		final Date lastModif=record.getTimeOfLastModification();
		if(lastModif!=null&&!lastModif.equals(recordTimeOfLastModification))
		{
			this.updateCount++;
		}
		else
		{
			this.unchangedCount++;
		}
	}


	public Iterator getCreatedRecords() {
		if(this.createdRecords==null){
			return null;
		}
		return this.createdRecords.iterator();
	}


	/**
	 * Builds a fresh list of each stored predicate's getValue string, in insertion order, so the
	 * caller gets strings instead of predicate objects.
	 */
	public Iterator getCreatedRecordsPredicatesStrings() {
		if(this.createdRecords==null){
			return null;
		}
		final List res=new ArrayList(this.createdRecords.size());
		final Iterator recordsPredicatesIter=this.getCreatedRecords();
		while(recordsPredicatesIter.hasNext()){
			final XPathPredicate predicate=(XPathPredicate)recordsPredicatesIter.next();
			res.add(predicate.getValue());
		}
		return res.iterator();
	}


	public Iterator getDeletedRecords() {
		if(this.deletedRecords==null){
			return null;
		}
		return this.deletedRecords.iterator();
	}


	public Iterator getDeletedRecordsPredicatesStrings() {
		if(this.deletedRecords==null){
			return null;
		}
		final List res=new ArrayList(this.deletedRecords.size());
		final Iterator recordsPredicatesIter=this.getDeletedRecords();
		while(recordsPredicatesIter.hasNext()){
			final XPathPredicate predicate=(XPathPredicate)recordsPredicatesIter.next();
			res.add(predicate.getValue());
		}
		return res.iterator();
	}


	public int getCreationQty() {
		return this.creationCount;
	}


	/**
	 * Deletions are left out, so 2 created, 3 updated and 1 unchanged give 6.
	 */
	public int getImportQty() {
		return this.creationCount+this.updateCount+this.unchangedCount;
	}


	public int getUpdateQty() {
		return this.updateCount;
	}


	public int getUnchangeQty() {
		return this.unchangedCount;
	}


	public int getDeletionQty() {
		return this.deletionCount;
	}


	/**
	 * The deletion count rises even when predicates are not collected.
	 */
	public void registerDeletedRecord(final Adaptation record) {
		this.deletionCount++;
		if(!this.collectPredicates){
			return;
		}
		this.deletedRecords.add(AdaptationBridge.toCfContent(record).toXPathPredicate());
	}

}
