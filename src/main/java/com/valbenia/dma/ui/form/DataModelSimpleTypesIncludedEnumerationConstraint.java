package com.valbenia.dma.ui.form;

import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Enumeration of the simple types included in the parent data model.
 */
public final class DataModelSimpleTypesIncludedEnumerationConstraint extends
		DataModelSimpleTypesEnumerationConstraint
{
	/**
	 * Returns the simple types included in the data model of the parent node.
	 */
	@Override
	protected List getSimpleTypes(ValueContext ValueContext)
	{
		final DMANamedDataTypesTypedObject tno = (DMANamedDataTypesTypedObject) ValueContext.getValue(Path.PARENT);
		
		final DmpModel model = tno.getDataModel();
		
		List<DataModelType> ret = model.getIncludedSimpleTypes();
		return ret;
	}

	/**
	 * Shows the label of the external type, or the raw name when it is not found.
	 */
	public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException
	{
		final DmpModel model = ((DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT)).getDataModel();
		String externalTypeName = (String) value;
		DataModelExternalType externalType = model.lookupExternalType(externalTypeName);
		String ret = externalType == null ? externalTypeName : externalType.getLabel(locale);
		return ret;
	}
}
