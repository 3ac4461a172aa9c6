/*
 * Writes a schema simple type definition as a simple-category type record. writeType reuses a
 * model type of the same name or builds a new one, resolves its base type, writes properties and
 * facets, then creates or commits the record. A base type found in the current schema, or built in
 * as XSD or OSD, is linked by UUID, and a parent record is created first if the model lacks it;
 * other bases are stored by name as external. The shared DMATypeVisitorWriter.skipLoopFlag, read
 * once on entry, forces a fresh type, drops nmtoken bases, also stores the base name and adds a
 * commit after creation.
 */
package com.valbenia.dma.schema.reverse;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.SimpleTypeDefinition;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * Writes a simple type definition into the data model
 * 
 */
public final class DMASimpleTypeDefinitionVisitorWriter extends DMATypeVisitorWriter
{
    
    /**
     * Pieces of the missing-base error and of the debug messages logged for obsolete base types.
     */
    private static String[] encodedStrings = {
		  unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars("")) 
		};
    
    public DMASimpleTypeDefinitionVisitorWriter(ProcedureContext context, 
                                                Type simpleTypeDefinition,
                                                ReverseSchemaProcedure parent)
    {
        super(context, null, simpleTypeDefinition, parent);
    }
    
    /**
     * Writer implementation
     */
    @Override
    public void writeType()
    {
    	// Flag value seen on entry; every flag-dependent branch below uses this snapshot.
    	boolean skipUpdate = DMATypeVisitorWriter.skipLoopFlag;
    	
		try
		{
			// Calculate the type name to import		 
            TypeName typeName = this.getCurrentTypeNameToImport();
            DmpType type = null;
        
            // With no type name no lookup is done and a new, unnamed type is built.
            if (typeName != null)
            {
                // Check if type already exists in the model
                type = getModel().lookupTypeFromName(typeName.getNameWithoutPrefix());
            }
            if (type != null)
            {
				// Get node that corresponds to the simple type definition
                currentEntity = type;
                // With the flag set, a new type of the same name replaces currentEntity, while
                // type stays non-null so the creation branch below is not taken.
                currentEntity.mdpAdapter().switchToUpdate(getProcedureContext().getSession());
                
				if(skipUpdate){
					currentEntity= com.valbenia.dma.persistence.DmpFactory.newTypeForCreate(getModel(), this.procedure);
				    currentEntity.toType().setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);		 									 
					currentEntity.toType().setTypeName(typeName);
				}
            }
            else
            {
                // Create a node that corresponds to the simple type definition
                currentEntity = com.valbenia.dma.persistence.DmpFactory.newTypeForCreate(getModel(), this.procedure);
                currentEntity.toType().setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);		 
				currentEntity.toType().setTypeName(typeName);
            }
            
            // set parent
			TypeName parentName = ((SimpleTypeDefinition)this.getCurrentSchemaType()).getBaseTypeName();

			// A definition without a base type raises OperationException, wrapped below as
			// EbxRuntimeException.
			if (parentName == null)
            {
                throw OperationException.createError(encodedStrings[0] +
                        this.getCurrentSchemaType().toDisplayString() +
                        encodedStrings[4] );
            }
			// Obsolete base types are skipped, except nmtoken and nmtokens
			// which are mapped to xs:string
			if (parentName.isObsolete())
            {
                // nmtoken and nmtokens are matched by identity and mapped to xs:string; with the
                // flag set they are dropped too, and other obsolete bases are always dropped with
                // a debug log.
                if ((parentName == TypeName.XS_NMTOKEN) || 
					(parentName == TypeName.XS_NMTOKENS))
                {
                    VM.log.kernelDebug(encodedStrings[3] + typeName + encodedStrings[2]);
                    parentName = (TypeName) TypeName.XS_STRING;
					if(skipUpdate){
						VM.log.kernelDebug(encodedStrings[3] + typeName + encodedStrings[1]);
						return;
					}
				}
                else
                {
                    //other obsolete types can not be handled by the importer
                    VM.log.kernelDebug(encodedStrings[3] + typeName + encodedStrings[1]);
                    return;
                }
            }
            // handle known types
            if (this.reverseProcedure.getSchema().getTypeOrNullInCurrentSchema(parentName) != null
                    || parentName.isXSDBuiltInDatatype() || parentName.isOSDDatatype())
            {
				DmpType parent = this.getModel().lookupTypeFromName(parentName.getNameWithoutPrefix());

				// The parent is persisted at once so its UUID exists for setBaseTypeID.
				if (parent == null)
                {
                    //not known yet, so we add it
                    parent = com.valbenia.dma.persistence.DmpFactory.newTypeForCreate(this.getModel(), this.procedure);		 
                    parent.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);					
                    parent.setTypeName(parentName);
					parent.createRecord(this.procedure);
                }
                currentEntity.toType().setBaseTypeID(parent.getUUID());
				// With the flag set the base is both linked by UUID and stored by name.
				if(skipUpdate){
					currentEntity.toType().setExternalBaseType(parentName.getName());
				}

			}
            else
            {
                // Unknown base type: store it as an external base type.
                currentEntity.toType().setExternalBaseType(parentName.getName());
            }
            writeProperties();
 	  		writeFacetsAndPropertiesAdvanced();
            
            // A new type is created and, without the flag, the method ends; with the flag, or for
            // an existing type, updates are committed.
            if (type == null)
            // Create
            {
                currentEntity.createRecord(this.procedure);	
				if(!skipUpdate) return;
            }
            currentEntity.commitUpdates(this.procedure);
        
		}
		catch (OperationException ex)
		{
			throw new EbxRuntimeException(ex);
		}
    }
    
    /**
     * Write Type without Children
     */
	 public void writeTypeWithoutChildren()
  {
    // Same as writeType, since simple types have no children.
    writeType();
    
 }

  /**
   * Empty, as a simple type definition has no sub-nodes to write.
   */
  public void writeChildren() {}

	
	private static char[]  toScrambledChars(String plain) {
		char[] chars = plain.toCharArray();
	    // Single-character input has its first char XORed with a fixed value; longer input is
	    // returned unchanged.
	    if (chars.length<2) {
	       chars[0]^=(0x5d^0x15);
	    }
	    return chars;
	}
	
	private static String unscrambleToString(char[] chars) {
		for (int i=0,max=chars.length;i<max;i++) {
	    	// XORs each char in place with a five-character key, reused by position modulo 5, and
	    	// returns the interned string.
	    	chars[i]^="h:J=H".charAt(i%5);
	    }
	    return new String(chars).intern();
	}
}
