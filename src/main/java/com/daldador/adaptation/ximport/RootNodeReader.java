package com.daldador.adaptation.ximport;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Reader of the top group of the imported dataset: it keeps the values of the fields of the
 * dataset and writes them when its element ends, and then ends the replacement of the records of
 * the last table read.
 */
final class RootNodeReader extends GroupNodeType
{
	private ValueContextForUpdate datasetValues;


	public RootNodeReader(final SchemaNode schemaNode, final ImportXMLContentHandler contentHandler)
	{
		super(schemaNode, null, contentHandler);
	}


	@Override
	public void takeChildValue(final Object value, final SchemaNode schemaNode)
	{
		// Fetched on the first dataset field only, so a dataset with no field in the file is not
		// modified.
		if (this.datasetValues == null)
		{
			this.datasetValues = this.getProcedureContext2().getContext(
				this.getContentHandler().getCurrentAdaptation().getAdaptationName());
		}
		this.datasetValues.setValue(value, ((TNode) schemaNode).getPathInAdaptation());
	}


	@Override
	protected Node_Type closeGroup() throws OperationException
	{
		// Written only when at least one field was read; reset so that a second close writes
		// nothing.
		if (this.datasetValues != null)
		{
			final Adaptation dataset = this.getContentHandler().getCurrentAdaptation();
			this.getProcedureContext2().doModifyContent(dataset, this.datasetValues);
			this.datasetValues = null;
		}
		// Runs after the dataset values are written, also when none were read.
		this.getContentHandler().setTableContext(this);
		// The root has no parent to notify, so childClosed is not called.
		return this.getParent();
	}
}
