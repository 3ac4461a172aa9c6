/*
 * Creates one complex type record in a data model from a ComplexTypeCreationSpec, with all
 * privileges and history enabled on the procedure context. The created type can be read through
 * getCreatedType once execute has finished.
 */
package com.valbenia.dma.services.createComplexType;

import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class CreateComplexTypeProcedure
        implements Procedure
{
	private final ComplexTypeCreationSpec creationSpec;
	private final DmpModel dataModel;

	/**
	 * Null until execute has reached createRecord, so callers must read it only after the
	 * procedure has run.
	 */
	private DmpType createdType;

	public CreateComplexTypeProcedure(final ComplexTypeCreationSpec creationSpec, final DmpModel dataModel)
	{
		super();
		this.creationSpec = creationSpec;
		this.dataModel = dataModel;
	}

	@Override
	public void execute(final ProcedureContext context) throws Exception
	{
		final int guardCounter = ComplexTypeCreationSpec.guardCounter;
		context.setAllPrivileges(true);
		context.setHistoryActivation(true);

		// Name, documentation and the complex category are all set on the new type before
		// createRecord, so they are stored with the new record.
		final DmpType newType = DmpFactory.newTypeForCreate(this.dataModel, context);

		newType.setTypeName(this.creationSpec.getTypeName());
		newType.setDocumentation(this.creationSpec.getDocumentation());
		newType.setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);

		newType.createRecord(context);

		this.createdType = newType;
		if (guardCounter != 0) {
			MdpEntityOnOccurrence.guardCounter++;
		}
	}

	public DmpType getCreatedType()
	{
		return this.createdType;
	}
}
