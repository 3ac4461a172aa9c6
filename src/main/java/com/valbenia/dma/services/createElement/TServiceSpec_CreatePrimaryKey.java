/*
 * Describes the built-in service that creates a primary key and shares one instance through
 * SINGLETON. The instance's ServiceKey is built once from a decoded lookup string, and getName,
 * getServiceKey and getServiceSpecification all read it. getServiceSpecification joins the key's
 * service name, the localized title (used as both label and description), the create-PK event, a
 * schema path and a permissions bean into a new FSM service specification. The static block must
 * stay after lookupStrings, because building the instance reads that array.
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

public final class TServiceSpec_CreatePrimaryKey
{
  public static final TServiceSpec_CreatePrimaryKey SINGLETON;
  
  /**
   * Built from lookupStrings[3] when SINGLETON is constructed; the array is already filled by then
   * only because its initializer comes first in the file.
   */
  private final ServiceKey CREATE_PRIMARY_KEY = ServiceContextBridge.forBuiltInName(lookupStrings[3]);
  
  public UserMessage getDescription()
  {
    return DMAMessages.get_Dma_Service_CreatePrimaryKey_Title();
  }
  
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Service_CreatePrimaryKey_Title();
  }
  
  public String getName()
  {
    return this.CREATE_PRIMARY_KEY.format();
  }
  
  public final ServiceKey getServiceKey()
  {
    return CREATE_PRIMARY_KEY;
  }
  
  public TSchemaServiceSpecification getServiceSpecification()
  {
    // The permissions class is loaded on the first call and cached in the static field, so later
    // calls skip Class.forName; only its name goes into the bean specification, which is tied to
    // the DMA module.
    JavaBeanSpecification createPrimaryKeyPermissions = new JavaBeanSpecification((null == createPrimaryKeyPermissionsClass ? (createPrimaryKeyPermissionsClass = loadClass(lookupStrings[0])) : createPrimaryKeyPermissionsClass).getName(), ModuleName.DMA_NAME);
    // The path is the root node-ref path, lookupStrings[2], the root node path and
    // lookupStrings[1], joined in that order; each call returns a new specification object.
    TSchemaServiceSpecification createNewBuiltInServiceInstance = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(this.CREATE_PRIMARY_KEY.getServiceName(), getLabel(), getDescription(), DMAEventNames.dataModel_create_pk, new StringBuffer().append(MetaModel_All._Root_NodeRef.getPathInSchema().format()).append(lookupStrings[2]).append(MetaModel_All._Root_Node.getPathInSchema().format()).append(lookupStrings[1]).toString(), createPrimaryKeyPermissions);
    createNewBuiltInServiceInstance.setOrderInMenu(2);
    createNewBuiltInServiceInstance.disableConfirmation();
    return createNewBuiltInServiceInstance;
  }
  
  /**
   * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError that keeps the
   * original as its cause, so the inline lazy load needs no throws clause.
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
   * Stays null until the first getServiceSpecification call fills it.
   */
  static Class createPrimaryKeyPermissionsClass;
  private TServiceSpec_CreatePrimaryKey() {}
  
  /**
   * Returns the array made by toCharArray, which xorDecode then changes in place; a one-character
   * input first has its character XORed with 29, the value xorDecode uses at every fifth position.
   */
  private static char[] xorToChars(String string) { char[] characters = string.toCharArray();char[] charArray2 = characters;
    if (charArray2.length < 2) {
      charArray2[0] ^= 29;
    }
    return charArray2;
  }
  
  // Decodes the characters by XOR with a repeating five-value key.
  private static String xorDecode(char[] strings) {
    char[] chars = strings;
    int length = chars.length;
    // For example, index 7 gives 7 % 5 = 2, so that character is XORed with 0x34.
    for (int counter = 0; length > counter; counter++)
    {
      switch (counter % 5)
      {
      case 0: 
        chars[counter] = ((char)(chars[counter] ^ 0x63));
        break;
      case 1: 
        chars[counter] = ((char)(chars[counter] ^ 0x5E));
        break;
      case 2: 
        chars[counter] = ((char)(chars[counter] ^ 0x34));
        break;
      case 3: 
        chars[counter] = ((char)(chars[counter] ^ 0x14));
        break;
      default: 
        chars[counter] = ((char)(chars[counter] ^ 0x1D));
      }
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
  
  /**
   * Decoded once during class initialization: entry 0 names the permissions class, entries 1 and 2
   * are path segments, and entry 3 names the service key.
   */
  private static String[] lookupStrings = { xorDecode(xorToChars("")), xorDecode(xorToChars("")), xorDecode(xorToChars("")), xorDecode(xorToChars("")) };
  
  static
  {
    // Runs after lookupStrings is set, so the constructor's key lookup finds the array filled.
    SINGLETON = new TServiceSpec_CreatePrimaryKey();
  }
}
