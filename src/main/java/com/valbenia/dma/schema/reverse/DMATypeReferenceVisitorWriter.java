/*
 * Builds the persisted element for a schema field whose type refers to a complex type. writeType
 * creates the element, attaches it to the container type when there is one, and names it after the
 * schema element. It then calls the inherited createComplexNode and links the element to the type
 * that getType returns: internal types by UUID, others by their external type name. Properties and
 * advanced properties are written before createElement persists it, and OperationException is
 * rethrown unchecked.
 */
package com.valbenia.dma.schema.reverse;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type;
import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final  class DMATypeReferenceVisitorWriter extends DMAComplexTypeVisitorWriter
{
  
   
    public DMATypeReferenceVisitorWriter(ProcedureContext procedureContext, DmpType typeContainer, Type currentSchemaType,
            ReverseSchemaProcedure reverseProcedureProcedure)
    {
        super(procedureContext, typeContainer, currentSchemaType, reverseProcedureProcedure);
    }
   
    public void writeType()
    {       
        this.currentEntity = DmpFactory.newElementForCreate( this.getModel( ), this.procedure);
        
        // A null container leaves the container id unset instead of failing.
        if( this.getTypeContainer( ) != null)
        {
            final String uuidParent = this.getTypeContainer( ).getUUID();
            ( ( DmpElement) this.currentEntity).setContainerId( uuidParent);
        }
        
        ( ( DmpElement) this.currentEntity).setElementName( this.currentSchemaType.getElementName( ).format( ));
 
        try
        {
            this.createComplexNode( );
           
            final DataModelType dataModelType = getType( );
            
            // Internal types are referenced through the UUID of their persisted DmpType; any other
            // type is recorded only by its type name.
            if( dataModelType.isInternal( ))
            {
                final String typeUUID =  ( ( DmpType) dataModelType).getUUID( );
                ( ( DmpElement) this.currentEntity).setNodeId( typeUUID);
                 if( skipLoopFlag)
                     ( ( DmpElement) this.currentEntity).setExternalType( ( ( DataModelExternalType) dataModelType).getTypeName( ));
            } 
            else
                ( ( DmpElement) this.currentEntity).setExternalType(  ( ( DataModelExternalType) dataModelType).getTypeName( ));
            
            // Both property writers fill currentEntity, so they must run before createElement
            // saves it.
            writeProperties( );
            writeAdvancedProperties( );
            
            this.createElement( );
        }
        catch( OperationException e)
        {
            // Wrapping keeps the checked OperationException out of writeType's signature.
            throw new EbxRuntimeException( e);
        } 
    }
}
