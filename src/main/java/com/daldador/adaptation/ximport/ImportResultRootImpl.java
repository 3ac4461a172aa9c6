/*
 * Adds a per-table breakdown to the overall tallies. Each created or updated record is first
 * counted in the root totals and then forwarded to a NestedImportResult for the record's table.
 * That nested result is created on first use with the same collectPredicates setting. Deletions go
 * through the inherited method and are counted only in the root totals.
 */
package com.daldador.adaptation.ximport;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ImportResultRootImpl extends ImportResultImpl
{
	/**
	 * Maps a table Path to its NestedImportResult.
	 */
	public final Map importResultChildren;
	
	
	public ImportResultRootImpl(final boolean p_collectPredicates)
	{
        super(p_collectPredicates);
        this.importResultChildren=new HashMap();
    }
	
	
	@Override
	public void registerCreatedRecord(final Adaptation record)
	{
		super.registerCreatedRecord(record);
		final Path tablePath=record.getContainerTable().getTablePath();
		// The entry is created lazily, so a table appears in the map only after its first created
		// or updated record.
		NestedImportResult nestedImportResult=(NestedImportResult)this.importResultChildren.get(tablePath);
		if(nestedImportResult==null)
		{
			nestedImportResult=new NestedImportResult(this.collectPredicates);
			this.importResultChildren.put(tablePath,nestedImportResult);
		}
		nestedImportResult.registerCreatedRecord(record);
	}
	
	
	@Override
	public void registerUpdatedRecord(final Date recordTimeOfLastModification,final Adaptation record)
	{
		super.registerUpdatedRecord(recordTimeOfLastModification,record);
		final Path tablePath=record.getContainerTable().getTablePath();
		NestedImportResult nestedImportResult=(NestedImportResult)this.importResultChildren.get(tablePath);
		if(nestedImportResult==null)
		{
			nestedImportResult=new NestedImportResult(this.collectPredicates);
			this.importResultChildren.put(tablePath,nestedImportResult);
		}
		nestedImportResult.registerUpdatedRecord(recordTimeOfLastModification,record);
	}
	
	
	/**
	 * The map view is read-only, but the NestedImportResult values in it are the live objects.
	 */
	public Map getImportResults()
	{
		return Collections.unmodifiableMap(this.importResultChildren);
	}
	
}
