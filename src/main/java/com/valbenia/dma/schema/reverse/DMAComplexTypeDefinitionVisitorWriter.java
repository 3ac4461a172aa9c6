/*
 * Creates the record for a complex type definition while reversing an XSD schema: writeType builds
 * a new DmpType through DmpFactory, hands it to the base class, sets the complex category and XSD
 * type name, writes the complex and advanced properties, then creates the record. writeChildren
 * delegates to writeSubNodes, and writeComplexTypeProperties runs the property writers in a fixed
 * order.
 */
package com.valbenia.dma.schema.reverse;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * Complex type writer visitor
 *
 */
public final class DMAComplexTypeDefinitionVisitorWriter extends DMAComplexTypeVisitorWriter
{

   public DMAComplexTypeDefinitionVisitorWriter(ProcedureContext procedureContext, Type xsdType, ReverseSchemaProcedure proc)
   {
      super(procedureContext,null,xsdType,proc);
     
   }

   @Override
   public void writeType()
   {
      
      
      currentEntity=DmpFactory.newTypeForCreate(super.getModel(), this.procedure);
      
      // The type is registered with the base class before any property writer runs, so those
      // writers can use it.
      super.setType((DmpType)currentEntity);
     
      
      /* 
       * The complex type properties are set here since super.writeType() is not called.
       */
      
      ((DmpType)currentEntity).setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);
      
      TypeName xsdTypeName=currentSchemaType.getTypeName();
      ((DmpType)currentEntity).setTypeName(xsdTypeName.getName());
      
      try
      {
         this.writeComplexTypeProperties();
         
         this.writeAdvancedProperties();
         
         currentEntity.createRecord(this.procedure);
       
      }
      catch (OperationException e)
      {
         // writeType declares no checked exceptions, so a failure from the property writers or
         // record creation is rethrown unchecked.
         throw new EbxRuntimeException(e);
      }
      
      
   }
   
   public void writeChildren()    
   {
      this.writeSubNodes();
   }


   /**
    * Final, so subclasses cannot change the order: documentation, information, access spec,
    * category, then default view properties.
    */
   public final void writeComplexTypeProperties() throws OperationException
   {
      this.writeDocumentation();
      this.writeInformations();
      this.writeAccessSpecString();
      this.writeCategory();
      this.writeDefaultViewProperties();
   }
}
