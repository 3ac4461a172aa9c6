package com.valbenia.dma.services.duplicateEntity;

import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

/**
 * Duplicates a {@link DmpType} under a new name.
 */
public final class DuplicateTypeProcedure implements Procedure
{
  private final DuplicateEntitySpec duplicationSpec;
  private DmpType newType;

  public DuplicateTypeProcedure(final DuplicateEntitySpec duplicationSpec)
  {
    this.duplicationSpec = duplicationSpec;
  }

  @Override
  public void execute(final ProcedureContext context) throws Exception
  {
    // With all privileges, the copy does not depend on the current user's rights on the model
    // tables.
    context.setAllPrivileges(true);

    // Forces history activation for this procedure.
    context.setHistoryActivation(true);

    final DmpType typeToDuplicate = duplicationSpec.getEntityToDuplicate().toType();
    newType = DmpFactory.newTypeForDuplicate(typeToDuplicate, context);
    newType.setTypeName(duplicationSpec.getEntityName());
    newType.setDocumentation(duplicationSpec.getDocumentation());
    // The new type's record is created before its children are copied, since the children are
    // attached by the new type's UUID.
    newType.createRecord(context);

    // The fields of the type are copied under the new type, with their anonymous complex types
    new DuplicateElementProcedure(duplicationSpec).duplicateAnonymousComplexChildren(typeToDuplicate.getChildren(),
        newType.getUUID(), context);
  }

  /**
   * Null until execute has run.
   */
  public DmpType getCreatedType()
  {
    return newType;
  }
}
