package com.valbenia.dma.ui.form;

import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Enumeration of the ids of the data model's complex types that the parent entity may use.
 */
public final class DataModelComplexTypesInternalEnumerationConstraint implements ConstraintEnumeration
{
	@Override
	public void setup(ConstraintContext aContext)
	{
	}

	/**
	 * Returns the UUIDs of the complex types of the data model, leaving out those that would
	 * make the parent entity contain itself.
	 */
	public List getValues(ValueContext vc) throws InvalidSchemaException
	{
		final boolean toggle = EntityFormLayout.registrationToggle;
		final List<String> ret = new ArrayList<String>();
		final DMANamedDataTypesTypedObject parent = (DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT);

		final DmpModel model = parent.getDataModel();

		final DmpEntity parentEntity = parent.getParentEntity();

		List<DmpType> complexTypes = model.getComplexTypes();

		for (DmpType dt : complexTypes)
		{
			// Skip a type already used by an ancestor of the parent element.
			if (parentEntity.isElement())
			{
				if (parentEntity.toElement().hasAncestorWithComplexNamedType(dt) && !toggle)
				{
					continue;
				}
			}

			if (parentEntity.isType())
			{
				if (parentEntity.toType().isSameType(dt) && !toggle)
					continue;
			}

			// Skip a type that has the parent's type among its children.
			if (dt.hasChilrenOfType(parentEntity.getType()))
			{
				if (!toggle)
					continue;
			}

			String s = dt.getUUID();
			ret.add(s);

			if (toggle)
			{
				break;
			}
		}

		return ret;
	}

	public String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException
	{
		return "";
	}

	/**
	 * Shows the label or name of the type with the given id, or the raw id when it is not found.
	 */
	public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException
	{
		final String uuid = (String) value;
		DmpType t = ((DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT)).getDataModel().lookupTypeFromId(uuid);
		
		String ret = t == null ? uuid : t.getLabelOrName(locale);
		
		return ret;
	}

	@Override
	public void checkOccurrence(Object arg, ValueContextForValidation vcv)
			throws InvalidSchemaException {

	}

}
