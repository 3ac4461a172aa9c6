/*
 * Declares the built-in XSD import service for data models as a single shared instance. The
 * service key comes from a built-in name that is decoded when the class loads, and getName and
 * getServiceKey both derive from that key. getServiceSpecification builds an FSM service instance
 * from the key, label, description and import event, plus a bean specification that names the
 * permissions class.
 */
package com.valbenia.dma.services.importXSD;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

/**
 * Import of a XSD schema into a DMP Data Model
 */
public class TServiceSpec_ImportXSD
  extends DMAServiceSpecification
{
  /**
   * This field is declared before SINGLETON, so it is already decoded when the singleton's
   * constructor initialises IMPORT_XSD. Moving SINGLETON above it would build the key from null.
   */
  private static final String builtInName=decodeString(encodeChars(""));

  /**
   * A singleton
   */
  public static final TServiceSpec_ImportXSD SINGLETON=(new TServiceSpec_ImportXSD());

  /**
   * This instance field is computed once, and getName and getServiceKey both read it.
   */
  private final ServiceKey IMPORT_XSD=ServiceContextBridge.forBuiltInName(builtInName);

  /**
   * The constructor is private, so SINGLETON is the only instance, and it always uses
   * ImportXSDPermissions.
   */
  private TServiceSpec_ImportXSD()
  { super(new ImportXSDPermissions()); }
  

  public UserMessage getDescription()
  { return DMAMessages.get_Dma_Service_ImportXSD_Description(); }

  @Override
  public UserMessage getLabel()
  { return DMAMessages.get_Dma_Service_ImportXSD_Label(); }

  public String getName()
  { return IMPORT_XSD.format(); }

  @Override
  public final ServiceKey getServiceKey()
  { return IMPORT_XSD; }

  /**
   * Returns the task specification of the service.
   */
  @Override
  public TSchemaServiceSpecification getServiceSpecification()
  { // Create the JavaBean task specification
    // The bean specification refers to the permissions class by its fully qualified name within
    // the DMA module.
    final JavaBeanSpecification jbs=new JavaBeanSpecification(ImportXSDPermissions.class.getName(),
                                                              ModuleName.DMA_NAME);

    // Create the task specification
    final TSchemaServiceSpecification tss=TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(IMPORT_XSD.getServiceName(),
                                                                                                               getLabel(),
                                                                                                               getDescription(),
                                                                                                               getEventName(),
                                                                                                               null,
                                                                                                               jbs);

    // The menu order and the disabled confirmation are set on the returned specification, not on
    // this class.
    tss.setOrderInMenu(1);
    tss.disableConfirmation();

    return tss; }
  
  /**
   * This method reports false no matter what flag getServiceSpecification sets on the
   * specification it builds.
   */
  @Override
  public boolean isConfirmationDisabled()
  { return false; }


  @Override
  public EventName getEventName()
  { return DMAEventNames.dataModel_importXSD; }
  

  // Prepares an entry of the string table: single characters get the direct mask
  private static char[] encodeChars(String str)
  { char[] c=str.toCharArray();

    // A single-character input is first XORed with 57, which combines with the position-0 mask of
    // 89 into a net mask of 96.
    if (c.length<2)
    { c[0]=(char)(c[0]^57); }
    
    return c; }
  

  // Decodes an entry of the string table with a rotating XOR mask
  private static String decodeString(char[] c)
  { for(int ii=0,mm=c.length;ii<mm;ii++)
    { int mask=0;
      
      // The mask cycles every five positions; for example, index 5 gives 5%5=0 and so mask 89.
      switch(ii%5)
      { case 0:
        { mask=89; break; }
        case 1:
        { mask=89; break; }
        case 2:
        { mask=37; break; }
        case 3:
        { mask=2; break; }
        default:
        { mask=57; break; } }
      
      c[ii]=(char)(c[ii]^mask); }
    
    // The decoded text is interned and assigned once, during static initialisation.
    return (new String(c)).intern(); }
  

}
