/*
 * Writes an element that refers to a complex type into the data model. writeType creates an
 * element entity, attaches it to the container only when one is given and names it after the
 * schema element. It then calls createComplexNode and reads getType. An internal type is linked by
 * UUID and an external one by its type name. Properties and advanced properties are written before
 * createElement persists the element.
 */
package com.valbenia.dma.services.importXSD;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type;
import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

final class DMATypeReferenceVisitorWriter
  extends DMAComplexTypeVisitorWriter
{

  

  DMATypeReferenceVisitorWriter(ProcedureContext aContext,
                                DmpType aContainer,
                                Type aType,
                                ReverseSchemaProcedure aReverseSchemaProcedure)
  { super(aContext,
          aContainer,
          aType,
          aReverseSchemaProcedure);
    
  }

  
  
  @Override
  
  protected void writeType()
  { // generate typeReference
    
    currentEntity=DmpFactory.newElementForCreate(getModel(),
                                                 procedure);
    
    // The container is optional here, and without one the element's container id stays unset.
    if (this.getTypeContainer()!=null)
    { ((DmpElement)currentEntity).setContainerId(getTypeContainer().getUUID()); }
    
    ((DmpElement)currentEntity).setElementName(currentSchemaType.getElementName().format());
    
    try
    { createComplexNode();
      
      // getType is read only after createComplexNode has run.
      final DataModelType type=getType();
      
      // isInternal decides which cast is used, DmpType for the UUID or DataModelExternalType for
      // the name.
      if (type.isInternal())
      { ((DmpElement)currentEntity).setNodeId(((DmpType)type).getUUID()); }
      else
      { ((DmpElement)currentEntity).setExternalType(((DataModelExternalType)type).getTypeName()); }
      
      writeProperties();
      
      writeAdvancedProperties();
      
      createElement(); }
    catch(OperationException operationException)
    { throw new EbxRuntimeException(operationException); }

  }
  
  
  

}
