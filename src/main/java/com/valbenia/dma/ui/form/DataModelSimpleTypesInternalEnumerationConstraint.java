package com.valbenia.dma.ui.form;

import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Enumeration of the simple types that the parent data model offers to the current session.
 */
public final class DataModelSimpleTypesInternalEnumerationConstraint extends
		DataModelSimpleTypesEnumerationConstraint
{
	/**
	 * Returns the simple types of the data model of the parent node for its session.
	 */
	@Override
	protected List getSimpleTypes(ValueContext ValueContext)
	{
		final DMANamedDataTypesTypedObject tno = (DMANamedDataTypesTypedObject) ValueContext.getValue(Path.PARENT);
		
		final DmpModel model = tno.getDataModel();
		
		List<DataModelType> ret = model.getSimpleTypes(tno.getSession());
		return ret;
	}

	/**
	 * Shows the label or name of the type with the given id, or the raw id when it is not found.
	 */
	public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException
	{
		final DmpModel model = ((DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT)).getDataModel();
		final String typeId = (String) value;
		DmpType simpleType = model.lookupTypeFromId(typeId);
		String ret = simpleType == null ? typeId : simpleType.getLabelOrName(locale);
		return ret;
	}
}
