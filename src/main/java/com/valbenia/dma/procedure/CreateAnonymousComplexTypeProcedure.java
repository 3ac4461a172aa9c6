/*
 * Creates a new complex type record in a data model from a ComplexNodeRefCreationSpec. execute
 * builds the type through DmpFactory and sets its name, category and table properties from the
 * spec before creating the record. The type is kept in a field, so executeProcedure, or a caller
 * that runs execute directly inside its own procedure, reads it afterwards with
 * getCreatedComplexType.
 */
package com.valbenia.dma.procedure;

import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

public final class CreateAnonymousComplexTypeProcedure implements Procedure {

	private final DmpModel dataModel;
	/**
	 * Null until execute has run; getCreatedComplexType returns this field.
	 */
	private DmpType createdComplex;
	private final ComplexNodeRefCreationSpec specs;
	
	public CreateAnonymousComplexTypeProcedure(DmpModel dataModel, ComplexNodeRefCreationSpec specs)
	{
		this.dataModel = dataModel;
		this.specs = specs;
	}
	
	@Override
	public void execute(ProcedureContext pContext) throws Exception {
		pContext.setAllPrivileges(true);
		pContext.setHistoryActivation(true);
		
		createdComplex = DmpFactory.newTypeForCreate(dataModel, pContext);
		
		// The condition holds only for a new reusable type that is not also marked existing, so
		// anonymous and existing-type specs leave the type unnamed.
		if(!(specs.isAnonymous() || specs.isAnExistingType()))
		{
			createdComplex.setTypeName(specs.getNewReusableTypeName());
		}
		if(specs.isRootCreation())
		{
			createdComplex.setNodeCategory(CategoryTypeDefinition.CATEGORY_ROOT);
			if(ReverseSchemaProcedure.breakFlag!=0)
				createdComplex.setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);
		}
		else
		{
			createdComplex.setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);
		}
		
		// Table properties go on the type only for a new reusable table type;
		// CreateNodeRefProcedure checks the type's isTable to avoid adding a second TableBean on
		// the element.
		if(specs.isTableCreation() && specs.isANewReusableType())
		{
			createdComplex.setTableProperties(new TableBean());
		}
		
		createdComplex.createRecord(pContext);
	}

	public static DmpType executeProcedure(ServiceContext pContext, DmpModel dataModel, ComplexNodeRefCreationSpec specs) throws OperationException {
		CreateAnonymousComplexTypeProcedure complexProcedure = new CreateAnonymousComplexTypeProcedure(dataModel,specs);
		
		ProcedureResult result = pContext.execute(complexProcedure);
		
		// A failed run is rethrown as an OperationException wrapping the cause, so a returned type
		// always comes from a run that did not fail.
		if(result.hasFailed())
			throw OperationException.createError(result.getException());
		
		return complexProcedure.getCreatedComplexType();
	}

	public DmpType getCreatedComplexType() {
		return createdComplex;
	}

}
