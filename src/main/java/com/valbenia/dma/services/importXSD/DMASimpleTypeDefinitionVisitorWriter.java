package com.valbenia.dma.services.importXSD;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.SimpleTypeDefinition;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

final class DMASimpleTypeDefinitionVisitorWriter
  extends DMATypeVisitorWriter
{

  private static final String messages[]=
  { decodeString(encodeChars("")),decodeString(encodeChars(
     "")),decodeString(encodeChars(
         "")),decodeString(encodeChars(
         "")),decodeString(encodeChars(
        "")),decodeString(encodeChars(
              ""))};

  
  
  DMASimpleTypeDefinitionVisitorWriter(ProcedureContext aContext,
                                       Type aType,
                                       ReverseSchemaProcedure aReverseSchemaProcedure)
  { super(aContext,
          null,
          aType,
          aReverseSchemaProcedure);
    
  }

  
  
  protected void writeTypeWithoutChildren()
  { writeType(); }
  

  @Override
  
  protected void writeType()
  { try
    { final TypeName typeName=getCurrentTypeNameToImport();
      
      // Look if data model type exists already
      DmpType lookupTypeFromName=null;
      
      if (typeName!=null)
      { lookupTypeFromName=getModel().lookupTypeFromName(typeName.getNameWithoutPrefix()); }
      
      // If simple type does not exists, create it
      
      if (lookupTypeFromName!=null)
      { currentEntity=lookupTypeFromName;
        
        currentEntity.mdpAdapter().switchToUpdate(getProcedureContext().getSession()); }
      else
      { currentEntity=DmpFactory.newTypeForCreate(getModel(),
                                                  procedure);
        // then set node category to simple
        
        currentEntity.toType().setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
        
        // set name
        
        currentEntity.toType().setTypeName(typeName); }

      // Get base type of gieven simple type
      
      TypeName baseTypeName=((SimpleTypeDefinition)getCurrentSchemaType()).getBaseTypeName();
      
      if (baseTypeName==null)
      { throw OperationException.createError(messages[4]+getCurrentSchemaType().toDisplayString()+messages[1]); }
      
      if (baseTypeName.isObsolete())
      { if (baseTypeName==TypeName.XS_NMTOKEN||
        baseTypeName==TypeName.XS_NMTOKENS)
        { VM.log.kernelDebug(messages[0]+typeName+messages[2]);

          // Obsolete token types are imported as string
          baseTypeName=(TypeName)TypeName.XS_STRING; }
        else
        { // Do not import obsolete base type
          
          VM.log.kernelDebug(messages[5]+typeName+messages[3]);
          
          return; } }

      // lookup for base type in data model
      
      final Type type=reverseProcedure.getSchema().getTypeOrNullInCurrentSchema(baseTypeName);
      
      if (type==null&&
          (!baseTypeName.isXSDBuiltInDatatype())&&
          (!baseTypeName.isOSDDatatype()))
      { // Base type is external
        
        currentEntity.toType().setExternalBaseType(baseTypeName.getName()); }
      else
      { // Base type is built in or local
        
        // lookup for base type in data model
        
        DmpType baseDataModelType=getModel().lookupTypeFromName(baseTypeName.getNameWithoutPrefix());
        
        if (baseDataModelType==null)
        { // base type not created in data model import it
          
          baseDataModelType=DmpFactory.newTypeForCreate(getModel(),
                                                        procedure);
          // then set node category to simple
          
          baseDataModelType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
          
          // set name and root info
          
          baseDataModelType.setTypeName(baseTypeName);
          
          baseDataModelType.createRecord(procedure); }
        
        // set base type
        
        currentEntity.toType().setBaseTypeID(baseDataModelType.getUUID()); }
      
      writeProperties();
      
      writeFacetsAndPropertiesAdvanced();
      
      if (lookupTypeFromName==null)
      { currentEntity.createRecord(procedure); }
      else
      { currentEntity.commitUpdates(procedure); } }
    catch(OperationException operationException)
    { throw new EbxRuntimeException(operationException); }

  }

  
  protected void writeChildren()
  { }

  

  // Prepares an entry of the string table: single characters get the direct mask
  private static char[] encodeChars(String str)
  { char[] c=str.toCharArray();

    if (c.length<2)
    { c[0]=(char)(c[0]^46); }
    
    return c; }
  

  // Decodes an entry of the string table with a rotating XOR mask
  private static String decodeString(char[] c)
  { for(int ii=0,mm=c.length;ii<mm;ii++)
    { int mask=0;
      
      switch(ii%5)
      { case 0:
        { mask=11; break; }
        case 1:
        { mask=41; break; }
        case 2:
        { mask=55; break; }
        case 3:
        { mask=83; break; }
        default:
        { mask=46; break; } }
      
      c[ii]=(char)(c[ii]^mask); }
    
    return (new String(c)).intern(); }
  

}
