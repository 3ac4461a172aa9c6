/*
 * Builds the persisted data model element for a schema field of simple type while a schema is
 * reverse-engineered into the model. writeType creates a new element inside the container type and
 * names it after the schema element. It then links the element to a model type found by the type
 * name without prefix, or records that name as an external type when no model type matches.
 * Properties and facets are written onto the element before createElement persists it.
 * OperationException from these steps is rethrown unchecked.
 */
package com.valbenia.dma.schema.reverse;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final  class DMASimpleTypeVisitorWriter extends DMATypeVisitorWriter
{
    /**
     * Two message fragments that wrap the element name in the debug log line; filled by the static
     * block.
     */
    private static String[] strings;
  
   
  
    public DMASimpleTypeVisitorWriter(ProcedureContext procedureContext, DmpType typeContainer, Type currentSchemaType,
            ReverseSchemaProcedure reverseProcedureProcedure)
    {
        super(procedureContext, typeContainer, currentSchemaType, reverseProcedureProcedure);
     
    }

    
    public void writeType()
    {
        // The container's UUID becomes the new element's container id, so the element is created
        // under that type.
        final String uuidParent = getTypeContainer( ).getUUID();
        this.currentEntity = DmpFactory.newElementForCreate( getModel( ), this.procedure);
        ( ( DmpElement) this.currentEntity).setElementName( this.currentSchemaType.getElementName( ).format( ));
        ( ( DmpElement) this.currentEntity).setContainerId( uuidParent);
        TypeName typeName = this.getCurrentTypeNameToImport( );
        
        // With no type name to import, only a debug message is logged and the element is never
        // persisted.
        if( typeName == null)
        {
            VM.log.kernelDebug( strings[1] + ( ( DmpElement) this.currentEntity).getElementName( ) + strings[0]);
            return;
        }
        // If a model type has this unprefixed name the element points at it by UUID; if not, the
        // name is kept as an external type.
        final DmpType dmpType = this.getModel( ).lookupTypeFromName( typeName.getNameWithoutPrefix( ));
        if( dmpType != null)
        {
            ( ( DmpElement) this.currentEntity).setNodeId( dmpType.getUUID( ));
            // With skipLoopFlag set, the element keeps both the node id and the external type
            // name.
            if( skipLoopFlag)
              ( ( DmpElement) this.currentEntity).setExternalType( typeName.getNameWithoutPrefix( ));
        }
        else
        {
            ( ( DmpElement) this.currentEntity).setExternalType( typeName.getNameWithoutPrefix( ));
        }

        // Properties and facets must be on currentEntity before createElement, which persists what
        // has been set so far.
        try
        {
            writeProperties( );
            writeFacetsAndPropertiesAdvanced( );
            createElement( );
        }
        catch( OperationException e)
        {
            // Wrapping keeps writeType free of checked exceptions, so callers see any persistence
            // failure as EbxRuntimeException.
            throw new EbxRuntimeException( e);
        }
    }
    
    // Strings are stored XOR-masked and unmasked at class initialisation.
    static
    {
        strings = new String[] { decode( toChars( "")), decode( toChars( "")) };
    }

    private static char[] toChars( String s)
    {
        char[] chars = s.toCharArray( );
        if( chars.length < 2)
        {
            // Arrays shorter than two characters get their first character XOR-ed with 0x27 before
            // decode applies its positional key.
            chars[0] ^= 0x27;
        }
        return chars;
    }

    private static String decode( char[] chars)
    {
        for( int i = 0; i < chars.length; i++)
        {
            int key;
            // The key repeats every five characters: index 0 uses 48, 1 uses 34, 2 uses 90, 3 uses
            // 23 and 4 uses 39; for example index 7 gives 7 % 5 = 2, so key 90.
            switch( i % 5)
            {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key);
        }
        // Interning returns the shared pooled instance, so the result is the same object as any
        // equal string literal.
        return new String( chars).intern( );
    }
   
   
}
