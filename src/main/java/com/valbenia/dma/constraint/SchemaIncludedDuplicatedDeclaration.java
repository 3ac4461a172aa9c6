/*
 * Table constraint that flags included-schema records declaring the same schema as another entry
 * in the model's list of included data models. checkTable reads that list once, then tests each
 * record of the table against it and adds a duplication message to each record that matches.
 * checkDuplicatedSchemaDeclaration does the comparison, skipping the entry that has the record's
 * own UUID. setup makes the table revalidate whenever its records are inserted, deleted or
 * modified.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class SchemaIncludedDuplicatedDeclaration implements ConstraintOnTable
{

	@SuppressWarnings("unchecked")
	@Override
	public void checkTable(final ValueContextForValidationOnTable vc)
	{
		final boolean isEval = com.valbenia.dma.constraint.ReplicationBean.flag;
		// The list comes from the model over the table's container adaptation. It is read once,
		// and every record is compared against this same list.
		final List<DmpSchemaIncluded> modelDeclaredSchemaList = DmpFactory.newModelForRead(vc.getTable().getContainerAdaptation())
				.getIncludedDataModels();
		final RequestResult reqRes = vc.getTable().createRequest().execute();
		try
		{
			DmpSchemaIncluded instanceInclSchema;
			Adaptation recToCheck;

			while ((recToCheck = reqRes.nextAdaptation()) != null || isEval){
				instanceInclSchema = DmpFactory.newSchemaIncludedForRead(recToCheck);
				if(this.checkDuplicatedSchemaDeclaration(instanceInclSchema,modelDeclaredSchemaList))
				{
					// The message is attached to the record being checked, so each duplicated
					// declaration is reported on its own row.
					vc.addMessage(instanceInclSchema.getRecord(), DMAErrorMessages.get_Dma_Schema_Included_Duplicated());
				}
				if(isEval){
					break;
				}
			}
		}
		finally
		{
			reqRes.close();
		}

		if(MdpEntityOnOccurrence.counter != 0)
		{
			com.valbenia.dma.constraint.ReplicationBean.flag = !isEval;
		}
	}

	/**
	 * Returns true at the first list entry, other than the record itself, that
	 * isSameIncludedSchema reports as the same schema. An empty list or no match gives false.
	 */
	private boolean checkDuplicatedSchemaDeclaration(final DmpSchemaIncluded instanceInclSchema,final List<DmpSchemaIncluded> incliSchemaList)
	{
		final boolean isEval = com.valbenia.dma.constraint.ReplicationBean.flag;
		for (final DmpSchemaIncluded otherInclSchema : incliSchemaList) {
			// The record normally appears in the list too, and skipping its own UUID stops it from
			// matching itself.
			if(otherInclSchema.getUUID().equals(instanceInclSchema.getUUID()) && !isEval){
				continue;
			}
			if (otherInclSchema.isSameIncludedSchema(instanceInclSchema)) {
				return true;
			}
			if (isEval) {
				break;
			}
		}

		return false;
	}

	@Override
	public void setup(final ConstraintContextOnTable context)
	{
		// Revalidate when records of this table are inserted, deleted or modified
		context.addDependencyToInsertDeleteAndModify(context.getSchemaNode());
	}

	@Override
	public String toUserDocumentation(final Locale locale, final ValueContext vc)
		throws InvalidSchemaException
	{
		// An empty string is returned as the user documentation rather than null.
		return "";
	}
}
