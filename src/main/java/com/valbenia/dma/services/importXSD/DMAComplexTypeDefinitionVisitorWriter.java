/*
 * Builds and stores a data-model type record for a named complex type from the schema being
 * imported. writeType creates a type entity with no container, marks it as complex, copies the
 * schema type's name, runs the property writers and then creates the record. writeChildren hands
 * the nested nodes to writeSubNodes. An OperationException is rethrown unchecked as an
 * EbxRuntimeException.
 */
package com.valbenia.dma.services.importXSD;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

final class DMAComplexTypeDefinitionVisitorWriter
  extends DMAComplexTypeVisitorWriter
{

  
  
  DMAComplexTypeDefinitionVisitorWriter(ProcedureContext aContext,
                                        Type aType,
                                        ReverseSchemaProcedure aReverseSchemaProcedure)
  { super(aContext,
          null,
          aType,
          aReverseSchemaProcedure);
    
  }

  
  
  @Override
  
  protected void writeType()
  { currentEntity=DmpFactory.newTypeForCreate(getModel(),
                                              procedure);
    
    // The new entity is passed to setType before any property is written, so the writers below
    // work against this type.
    setType( (DmpType)currentEntity);
    
    ((DmpType)currentEntity).setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);
    
    final TypeName typeName=currentSchemaType.getTypeName();
    
    ((DmpType)currentEntity).setTypeName(typeName.getName());
    try
    { writeComplexTypeProperties();
      writeAdvancedProperties();
      
      // The record is created only after every property writer has run, so the stored record
      // carries all values set above.
      currentEntity.createRecord(procedure);
    }
    catch(OperationException error)
    { throw new EbxRuntimeException(error); }
    
  }

  
  @Override
  
  protected void writeChildren()
  { writeSubNodes(); }
  

  /**
   * The five writers run in a fixed order, and any one of them can stop the sequence by throwing
   * an OperationException.
   */
  protected void writeComplexTypeProperties() throws OperationException
  { writeDocumentation();
    
    writeInformations();

    writeAccessSpecString();
    
    writeCategory();
    
    writeDefaultViewProperties();
  }

  

}
