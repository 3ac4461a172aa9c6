package com.daldador.adaptation.ximport;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reader of a record element: it keeps the values of the fields that the element holds, then,
 * when the element ends, creates the record or updates the record of the same primary key, as the
 * import mode says.
 */
final class TableNodeReader extends Node_Type
{
	/**
	 * Null for a reader built without arguments, which may only delete records.
	 */
	private ValueContextForUpdate values;
	/**
	 * The paths set from the element, in reading order; only these are copied onto an existing
	 * record, so fields absent from the element keep their values.
	 */
	private final List importedPaths = new ArrayList();


	/** A reader that only deletes records (see {@link #deleteRecord}). */
	public TableNodeReader()
	{
		super();
	}


	public TableNodeReader(final SchemaNode tableNode, final Node_Type parent)
	{
		super(tableNode, parent, parent.getContentHandler());
		// Each record element gets its own context for a new record.
		this.values = this.getProcedureContext2().getContextForNewOccurrence(this.getTable());
	}


	private AdaptationTable getTable()
	{
		return this.getContentHandler().getCurrentAdaptation().getTable(this.getSchemaNode().getPathInSchema());
	}


	@Override
	public Node_Type startChildElement(final String uri, final String localName, final Attributes attributes)
		throws OperationException
	{
		final SchemaNode child = this.getSchemaNode().getNode(Path.parse(localName));
		// Unlike in a group, a known child is read without a selection check.
		if (child == null)
		{
			return new SkipNodeReader(this, localName);
		}
		return this.getContentHandler().createObjectOrListReader(child, uri, localName, attributes, this);
	}


	@Override
	public void takeChildValue(final Object value, final SchemaNode schemaNode)
	{
		final Path path = ((TNode) schemaNode).getPathInAdaptation();
		this.values.setValue(value, path);
		this.importedPaths.add(path);
	}


	@Override
	public Node_Type endCurrentElement(final String uri, final String localName, final String qName)
		throws OperationException
	{
		// The record is saved before the parent is told the child closed, so a failing save leaves
		// the group's openChild set.
		this.saveRecord();
		final Node_Type parent = this.getParent();
		if (parent instanceof GroupNodeType)
		{
			((GroupNodeType) parent).childClosed();
		}
		return parent;
	}


	/**
	 * A record that does not exist yet is created, unless the mode only updates; an existing record
	 * is updated with the imported fields, unless the mode only inserts, in which case the creation
	 * fails on the primary key.
	 */
	private void saveRecord() throws OperationException
	{
		final ImportSpecMode mode = this.getContentHandler().getImportSpec().getImportMode();
		final ImportResultImpl result = this.getContentHandler().getImportResult();
		final AdaptationTable table = this.getTable();
		final Adaptation existing = table.lookupAdaptationByPrimaryKey(this.values);
		// Four cases: no record and an update mode fails here; no record otherwise creates; an
		// existing record with an insert mode also goes to creation, which then fails on the
		// primary key; an existing record otherwise is updated below.
		if (existing == null || mode.isInsert())
		{
			if (existing == null && mode.isUpdate())
			{
				throw OperationException.createError(
					CoreMessages.get_Service_Import_Update_NoRecordExist(table.computePrimaryKey(this.values).format()));
			}
			result.registerCreatedRecord(this.getProcedureContext2().doCreateOccurrence(this.values, table));
			return;
		}
		final ReplaceRecords replaceRecords = this.getContentHandler().getReplaceRecords();
		if (replaceRecords != null)
		{
			// The updated record is removed from the records to replace, so the replacing import
			// does not delete it.
			replaceRecords.removeRecord(existing);
		}
		final ValueContextForUpdate update = this.getProcedureContext2().getContext(existing.getAdaptationName());
		// Only the imported paths are copied; a path set twice is copied twice with its last
		// value.
		for (final Iterator it = this.importedPaths.iterator(); it.hasNext();)
		{
			final Path path = (Path) it.next();
			update.setValue(this.values.getValue(path), path);
		}
		// Read before the modification, which changes it.
		final Date lastModification = existing.getTimeOfLastModification();
		result.registerUpdatedRecord(lastModification, this.getProcedureContext2().doModifyContent(existing, update));
	}


	/** Deletes a record that the replacing import did not hold. */
	public void deleteRecord(final ImportResultImpl result, final Adaptation record, final boolean checkReferences)
		throws OperationException
	{
		result.registerDeletedRecord(record);
		this.getProcedureContext2().doDelete(record.getAdaptationName(), checkReferences);
	}
}
