/*
 * Callback interface through which each unit of work reports itself: a unit's addToPrinter calls
 * the one method matching its own type, as UowCfCopy does with add_Copy and UowCfCopyTable with
 * add_CopyTable. The first group takes units that carry results, the second takes error types,
 * some of which are thrown as exceptions during preparation, and addChangeUnit takes a change
 * unit.
 */
package com.daldador.adaptation;

public interface UnitOfWorkPrinter {
	
	/*
	 * Success add*'s
	 */
	
	void add_CreateInstance(UowCfCreateInstance unitOfWork);
	void add_InitInstanceForImportArchive(UowCfInitInstanceForImportArchive unitOfWork);
	void add_Copy(UowCfCopy unitOfWork);
	void add_CopyTable(UowCfCopyTable unitOfWork);
	void add_CreateOccurrence(UowCfCreateOccurrence unitOfWork);
	void add_Update(UowCfUpdate unitOfWork);
	void add_MassUpdate(UowCfMassUpdate unitOfWork);
	void add_Delete(UowCfDelete unitOfWork);
	void add_Procedure(UowCfProcedure unitOfWork);
	void add_XsBindingGenerate(UowXsBindingGenerate unitOfWork);

	/*
	 * Failure add*'s 
	 */
	
	void addErrorTargetNotFound(UowErrorAdaptationNotFound uowError);
	void addErrorCannotDeleteSinceChildren(UowErrorCannotDeleteSinceChildren unitOfWork);
	void addErrorCannotCreateSinceDuplicateName(UowErrorCannotCreateSinceDuplicateName unitOfWork);
	/**
	 * Despite the method name, the argument is the primary-key-not-complete error type.
	 */
	void addErrorCannotCreateSincePrimaryKeyNull(UowErrorCannotCreateSincePrimaryKeyNotComplete unitOfWork);
	void addErrorCannotCreateSincePrimaryKeyUsed(UowErrorCannotCreateSincePrimaryKeyUsed unitOfWork);
	/**
	 * The argument is the parent-not-found error type.
	 */
	void addErrorCannotCreateSinceNoPersistentParentName(UowErrorCannotCreateSinceParentNotFound unitOfWork);
	void addErrorInconsistentUnitOfWork(UowErrorInconsistentUnitOfWork inconsistentUnitOfWork);
	void addErrorCannotPerformOperationSinceContentHasErrors(UowErrorCannotPerformOperationSinceContentHasErrors error);
	void addErrorCannotPerformOperationSinceSchemaHasErrors(UowErrorCannotPerformOperationSinceSchemaHasErrors error);
	void addErrorConcurrencyConflict(UowErrorConcurrencyConflict error);
	void addErrorPersistence(UowPersistenceError error);
	void addErrorNotAvailableForLicense(UowErrorNotAvailableForLicense unitOfWork);
	void addErrorOperationNotAllowed(UowErrorOperationNotAllowed operationNotAllowed);
	void addErrorWithUserMessage(UowErrorWithUserMessage error);
	void addErrorWrapper(UowWrapperError wrapperError);
	
	void addChangeUnit(CfnChangeUnit cu);
	
}
