/*
 * Describes the built-in service that creates a UDA and shares one instance through SINGLETON. The
 * service key comes from the first decoded lookup string, and the name and key getters read it.
 * getServiceSpecification loads and caches the permissions class, then creates a new FSM service
 * specification with the key's service name, the title message, the create-UDA event and a schema
 * path, placed sixth in the menu without confirmation. lookupStrings must be initialized before
 * the static block that constructs SINGLETON.
 */
package com.valbenia.dma.services.createElement;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_CreateUDA
{
  public static final TServiceSpec_CreateUDA SINGLETON;
  
  /**
   * Built from lookupStrings[0] during construction; the array is ready because its initializer
   * comes before the static block.
   */
  private final ServiceKey CREATE_UDA = ServiceContextBridge.forBuiltInName(lookupStrings[0]);
  
  public UserMessage getDescription()
  {
    return DMAMessages.get_Dma_Service_CreateUDA_Title();
  }
  
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Service_CreateUDA_Title();
  }
  
  public String getName()
  {
    return this.CREATE_UDA.format();
  }
  
  public final ServiceKey getServiceKey()
  {
    return CREATE_UDA;
  }
  
  public TSchemaServiceSpecification getServiceSpecification()
  {
    // On the first call the class named by lookupStrings[1] is loaded and kept in the static
    // field; only its name reaches the bean specification.
    JavaBeanSpecification createUDAPermissions = new JavaBeanSpecification((null == createUDAPermissionsClass ? (createUDAPermissionsClass = loadClass(lookupStrings[1])) : createUDAPermissionsClass).getName(), ModuleName.DMA_NAME);
    // Unlike in the table and primary-key services, the same segment, lookupStrings[2], follows
    // both the node-ref path and the node path.
    TSchemaServiceSpecification createNewBuiltInServiceInstance = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(this.CREATE_UDA.getServiceName(), getLabel(), getDescription(), DMAEventNames.dataModel_create_uda, new StringBuffer().append(MetaModel_All._Root_NodeRef.getPathInSchema().format()).append(lookupStrings[2]).append(MetaModel_All._Root_Node.getPathInSchema().format()).append(lookupStrings[2]).toString(), createUDAPermissions);
    createNewBuiltInServiceInstance.setOrderInMenu(6);
    createNewBuiltInServiceInstance.disableConfirmation();
    return createNewBuiltInServiceInstance;
  }
  
  /**
   * Converts ClassNotFoundException into a NoClassDefFoundError that keeps the original as its
   * cause, so the caller needs no checked-exception handling.
   */
  static Class loadClass(String classname) {
    try {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
  /**
   * Set by the first getServiceSpecification call and reused after that.
   */
  static Class createUDAPermissionsClass;
  private TServiceSpec_CreateUDA() {}
  
  /**
   * The returned array is the one xorDecode later changes in place; a single-character input is
   * first XORed with 75, which equals the 0x4B that xorDecode applies at every fifth position.
   */
  private static char[] xorToChars(String string) { char[] characters = string.toCharArray();char[] charArray2 = characters;
    if (charArray2.length < 2) {
      charArray2[0] ^= 75;
    }
    return charArray2;
  }
  
  // Decodes the characters by XOR with a repeating five-value key.
  private static String xorDecode(char[] strings) {
    char[] chars = strings;
    int length = chars.length;
    // For example, index 8 gives 8 % 5 = 3, so that character is XORed with 0x1B.
    for (int counter = 0; length > counter; counter++)
    {
      switch (counter % 5)
      {
      case 0: 
        chars[counter] = ((char)(chars[counter] ^ 0x3D));
        break;
      case 1: 
        chars[counter] = ((char)(chars[counter] ^ 0x43));
        break;
      case 2: 
        chars[counter] = ((char)(chars[counter] ^ 0xB));
        break;
      case 3: 
        chars[counter] = ((char)(chars[counter] ^ 0x1B));
        break;
      default: 
        chars[counter] = ((char)(chars[counter] ^ 0x4B));
      }
    }
    // Interning lets equal decoded strings share one object.
    return new String(chars).intern();
  }
  
  /**
   * Three entries decoded once: 0 is the key name, 1 the permissions class name and 2 the path
   * segment.
   */
  private static String[] lookupStrings = { xorDecode(xorToChars("")), xorDecode(xorToChars("")), xorDecode(xorToChars("")) };
  
  static
  {
    SINGLETON = new TServiceSpec_CreateUDA();
  }
}
