/*
 * Writes an element for a simple-typed node of the imported schema into its container type.
 * writeType creates an element entity, names it after the schema element and attaches it to the
 * container's UUID. It then resolves the type name: an unnamed type ends with a debug log, a name
 * that matches a model type is linked by UUID, and any other name is stored as an external type.
 * Properties and facets are written before createElement persists the element.
 */
package com.valbenia.dma.services.importXSD;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

final class DMASimpleTypeVisitorWriter
  extends DMATypeVisitorWriter
{
  private static final String messages[]=
  { decodeString(encodeChars("")),decodeString(encodeChars(
          ""))};

  
  
  DMASimpleTypeVisitorWriter(ProcedureContext aContext,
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
  {
    // The container's UUID is read with no null guard, so this writer expects a container from its
    // constructor.
    final String containerId=getTypeContainer().getUUID();
    
    currentEntity=DmpFactory.newElementForCreate(getModel(),
                                                 procedure);
    
    ((DmpElement)currentEntity).setElementName(currentSchemaType.getElementName().format());
    
    ((DmpElement)currentEntity).setContainerId(containerId);
    
    final TypeName typeName=getCurrentTypeNameToImport();
    
    try
    { if(typeName==null)
      { // simpleType without name not taken into account !
        VM.log.kernelDebug(messages[0]+((DmpElement)currentEntity).getElementName()+messages[1]);
        // Returning here skips createElement, so the element entity built above is never
        // persisted.
        return; }
      
      // The lookup uses the name without its prefix, and the same stripped name is stored as the
      // external type when no model type matches.
      DmpType dmpType=getModel().lookupTypeFromName(typeName.getNameWithoutPrefix());
      
      if (dmpType!=null)
      { ((DmpElement)currentEntity).setNodeId(dmpType.getUUID()); }
      else
      { ((DmpElement)currentEntity).setExternalType(typeName.getNameWithoutPrefix()); }
      
      writeProperties();
      
      writeFacetsAndPropertiesAdvanced();
      
      // Create element
      
      createElement(); }
    
    catch(OperationException operationException)
    { throw new EbxRuntimeException(operationException); }

  }

  

  // Prepares an entry of the string table: single characters get the direct mask
  private static char[] encodeChars(String str)
  { char[] c=str.toCharArray();

    // An input shorter than two characters has its first character XORed with 125 before decoding,
    // which combines with the position-0 mask of 104 into a net mask of 21.
    if (c.length<2)
    { c[0]=(char)(c[0]^125); }
    
    return c; }
  

  // Decodes an entry of the string table with a rotating XOR mask
  private static String decodeString(char[] c)
  { for(int ii=0,mm=c.length;ii<mm;ii++)
    { int mask=0;
      
      // The mask depends on the character's position modulo 5; for example, index 6 gives 6%5=1
      // and so mask 12.
      switch(ii%5)
      { case 0:
        { mask=104; break; }
        case 1:
        { mask=12; break; }
        case 2:
        { mask=118; break; }
        case 3:
        { mask=42; break; }
        default:
        { mask=125; break; } }
      
      c[ii]=(char)(c[ii]^mask); }
    
    // intern returns the pooled canonical instance of the decoded text.
    return (new String(c)).intern(); }
  

}
