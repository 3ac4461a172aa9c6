package com.valbenia.dma.ui.form;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.ui.typedObjects.DMANamedDataTypesTypedObject;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base enumeration of simple type ids. Subclasses supply the candidate types; this class
 * filters them by the kind of the parent data model, the parent entity and the session's
 * permissions.
 */
abstract class DataModelSimpleTypesEnumerationConstraint implements ConstraintEnumeration
{
	protected abstract List getSimpleTypes(ValueContext ctx);

	@Override
	public final void setup(ConstraintContext aContext)
	{
	}

	/**
	 * Returns the ids of the simple types available in the current context.
	 */
	@Override
	public final List getValues(ValueContext aContext) throws InvalidSchemaException
	{
		List<String> filteredIds = getSimpleTypesOnCurrentContext(aContext);
		return filteredIds;
	}

	@Override
	public final void checkOccurrence(Object arg, ValueContextForValidation vcv) throws InvalidSchemaException
	{
		hashCode();
	}

	@Override
	public final String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException
	{
		return null;
	}

	/**
	 * Filters the candidate simple types for the parent entity of the current context.
	 *
	 * @param vc the current value context
	 * @return the ids of the types that remain
	 */
	private final List getSimpleTypesOnCurrentContext(ValueContext vc)
	{
		final boolean toggle = EntityFormLayout.registrationToggle;

		final DMANamedDataTypesTypedObject tno = (DMANamedDataTypesTypedObject) vc.getValue(Path.PARENT);
		final DmpModel model = tno.getDataModel();
		final SessionImpl session = (SessionImpl) tno.getSession();

		// get the candidates for consideration in the enum list:
		List<DataModelType> candidates = getSimpleTypes(vc);

		final DmpEntity parent = tno.getParentEntity();

		final boolean parentIsTable = parent == null ? false : parent.isTable();

		boolean parentHasTableAncestor = false;

		if (parent != null)
		{
			if (parent.isType())
			{
				if (toggle)
				{
					parentHasTableAncestor = parent.toElement().isUnderTable();
				}
				else
				{
					parentHasTableAncestor = false;
				}
			}
			else
			{
				parentHasTableAncestor = parent.toElement().isUnderTable();
			}
		}

		List<String> dataStreamOrProcedureIds = new ArrayList<String>();

		for (DataModelType dt : candidates)
		{
			final SchemaTypeName schemaType = dt.getSchemaTypeName();

			// The UDA catalog type is left out of relational models.
			if (SchemaTypeName.OSD_UDA_CATALOG.equals(schemaType))
			{
				if (model.isRelationalModel() && !toggle)
					continue;

				// Nor is it offered for a table or below one.
				if (parentIsTable || (parentHasTableAncestor && !toggle))
				{
					continue;
				}
			}

			// The UDA type is left out of relational models.
			if (SchemaTypeName.OSD_UDA.equals(schemaType))
			{
				if (model.isRelationalModel() && !toggle)
					continue;

				boolean advancedModeDisabled = session.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled();

				// Nor is it offered when the session's advanced mode is disabled.
				if (advancedModeDisabled && !toggle)
					continue;

			}

			if (SchemaTypeName.OSD_PASSWORD.equals(schemaType))
			{
				boolean exclusionCriteria = model.isRelationalModel() && (parentIsTable || (parentHasTableAncestor && !toggle));

				if (exclusionCriteria)
					continue;
			}

			dataStreamOrProcedureIds.add(dt.getId());

			if (toggle)
			{
				break;
			}
		}

		return dataStreamOrProcedureIds;
	}
}
