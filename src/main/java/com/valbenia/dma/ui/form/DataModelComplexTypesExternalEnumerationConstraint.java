package com.valbenia.dma.ui.form;

import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Enumeration of the complex type names included in the parent data model.
 */
public final class DataModelComplexTypesExternalEnumerationConstraint implements ConstraintEnumeration
{
    @Override
    public final void setup(ConstraintContext aContext)
    {
    }
    
	/**
	 * Returns the names of the complex types included in the data model of the parent node.
	 */
	public final List getValues(ValueContext vc) throws InvalidSchemaException
    {
		final DMANamedDataTypesTypedObject parent = (DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT);

		return parent.getDataModel().getIncludedComplexTypesNames();
    }
    
	@Override
    public final String toUserDocumentation(Locale aLocale, ValueContext vc) throws InvalidSchemaException
    {
       return "";
    }
    
	/**
	 * Shows the label or name of the external type, or the raw name when it is not found.
	 */
	public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException
	{
		String externalTypeName = (String) value;
		DmpModel model = ((DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT)).getDataModel();

		DataModelExternalType externalType = model.lookupExternalType(externalTypeName);
		
		String ret = externalType == null ? externalTypeName : externalType.getLabelOrName(locale);
		
		return ret;
	}

	@Override
	public final void checkOccurrence(Object arg, ValueContextForValidation vcv)
			throws InvalidSchemaException {

	}

}
