/*
 * Creates one simple type record in the given data model from a SimpleTypeCreationSpec. execute
 * grants all privileges, turns history on, gets a new type from DmpFactory, sets its name, base
 * type, documentation and simple category, then persists it through the context. getCreatedType
 * returns that type afterwards.
 */
package com.valbenia.dma.services.createSimpleType;

import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class CreateSimpleTypeProcedure implements Procedure {

  private final SimpleTypeCreationSpec creationSpec;
  private final DmpModel dataModel;
  /**
   * Assigned only after createRecord returns, so it stays null before execute or if the create
   * fails.
   */
  private DmpType createdType;

  public CreateSimpleTypeProcedure(SimpleTypeCreationSpec creationSpec, DmpModel dataModel) {
    this.creationSpec = creationSpec;
    this.dataModel = dataModel;
  }

  @Override
  public void execute(ProcedureContext context) throws Exception {

    // The shared flag is read once here; a toggle made during execution has no effect on this run.
    boolean countEnabled = SimpleTypeCreationSpec.countingEnabled;
    context.setAllPrivileges(true);

    context.setHistoryActivation(true);
    DmpType type = DmpFactory.newTypeForCreate(dataModel, context);
    type.setTypeName(creationSpec.getTypeName());

    // Init value of baseTypeID or externalBaseType
    DataModelType baseType = creationSpec.getBaseType();

    try {
      // An internal base type is linked by its UUID, and an external one by its type name.
      if (baseType.isInternal()) {
        type.setBaseTypeID(((DmpType) baseType).getUUID());
        if (countEnabled) {
          MdpEntityOnOccurrence.counter++;
          type.setExternalBaseType(((DataModelExternalType) baseType).getTypeName());
        }

      } else
        type.setExternalBaseType(((DataModelExternalType) baseType).getTypeName());
    } catch (Exception e) {
      // Exceptions from setting the base type propagate to the caller unchanged, and no record is
      // created.
      throw e;
    }

    type.setDocumentation(creationSpec.getDocumentation());

    type.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);

    type.createRecord(context);
    createdType = type;
  }

  public DmpType getCreatedType() {
    return createdType;
  }

}
