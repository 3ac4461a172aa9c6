/*
 * Describes the built-in service that creates a UDA catalog and exposes one instance through
 * SINGLETON. The service key is decoded from lookupStrings[2] at construction and backs getName,
 * getServiceKey and the service name passed to the specification. getServiceSpecification caches
 * the permissions class, builds a new FSM service specification with the create-catalog event and
 * a composed path, and puts it fifth in the menu. It also reads a flag from
 * TServiceSpec_DuplicateField and, when that flag is non-zero, flips the shared
 * MdpEntityOnOccurrence.toggleFlag on every call.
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
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_CreateUDACatalog
{
  public static final TServiceSpec_CreateUDACatalog SINGLETON;
  
  /**
   * Reads lookupStrings[2] while SINGLETON is constructed; the array is filled first because its
   * initializer comes before the static block.
   */
  private final ServiceKey CREATE_UDA_CATALOG = ServiceContextBridge.forBuiltInName(lookupStrings[2]);
  
  public UserMessage getDescription()
  {
    return DMAMessages.get_Dma_Service_CreateUDACatalog_Title();
  }
  
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Service_CreateUDACatalog_Title();
  }
  
  public String getName()
  {
    return this.CREATE_UDA_CATALOG.format();
  }
  
  public final ServiceKey getServiceKey()
  {
    return CREATE_UDA_CATALOG;
  }
  
  public TSchemaServiceSpecification getServiceSpecification()
  {
    // Read once on entry, so the value seen here decides the toggle further down even if the field
    // changes in the meantime.
    int duplicateFieldFlag = TServiceSpec_DuplicateField.duplicateFieldFlag;
    // The first call loads the class named by lookupStrings[1] into the static cache, and later
    // calls reuse it.
    JavaBeanSpecification createUDACatalogPermissions = new JavaBeanSpecification((null == createUDACatalogPermissionsClass ? (createUDACatalogPermissionsClass = loadClass(lookupStrings[1])) : createUDACatalogPermissionsClass).getName(), ModuleName.DMA_NAME);
    // The path repeats lookupStrings[0] after both the node-ref path and the node path.
    TSchemaServiceSpecification createNewBuiltInServiceInstance = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(this.CREATE_UDA_CATALOG.getServiceName(), getLabel(), getDescription(), DMAEventNames.dataModel_create_uda_catalog, new StringBuffer().append(MetaModel_All._Root_NodeRef.getPathInSchema().format()).append(lookupStrings[0]).append(MetaModel_All._Root_Node.getPathInSchema().format()).append(lookupStrings[0]).toString(), createUDACatalogPermissions);
    createNewBuiltInServiceInstance.setOrderInMenu(5);
    createNewBuiltInServiceInstance.disableConfirmation();
    // Each call inverts the shared flag while the duplicate-field flag is non-zero, so two such
    // calls bring it back to its starting value.
    if (duplicateFieldFlag != 0) {
      MdpEntityOnOccurrence.toggleFlag = !MdpEntityOnOccurrence.toggleFlag;
    }
    return createNewBuiltInServiceInstance;
  }
  
  /**
   * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError with the original as its
   * cause.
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
   * xorDecode rewrites the returned array in place; a one-character input is first XORed with 92,
   * the value xorDecode uses at position 4 of each group of five (0x5C).
   */
  private static char[] xorToChars(String string) {
    char[] characters = string.toCharArray();
    char[] result = characters;
    if (result.length < 2) {
      result[0] ^= 92;
    }
    return result;
  }
  
  // Decodes the characters by XOR with a repeating five-value key.
  private static String xorDecode(char[] strings) {
    char[] strs = strings;
    int length = strs.length;
    // For example, index 5 gives 5 % 5 = 0, so that character is XORed with 0x49.
    for (int counter = 0; length > counter; counter++)
    {
      switch (counter % 5)
      {
      case 0: 
        strs[counter] = ((char)(strs[counter] ^ 0x49));
        break;
      case 1: 
        strs[counter] = ((char)(strs[counter] ^ 0x18));
        break;
      case 2: 
        strs[counter] = ((char)(strs[counter] ^ 0x26));
        break;
      case 3: 
        strs[counter] = ((char)(strs[counter] ^ 0x3E));
        break;
      default: 
        strs[counter] = ((char)(strs[counter] ^ 0x5C));
      }
    }
    // Interned, so equal results share one instance.
    return new String(strs).intern();
  }
  
  private TServiceSpec_CreateUDACatalog() {}
  
  /**
   * Decoded once: 0 is the path segment, 1 the permissions class name and 2 the key name.
   */
  private static String[] lookupStrings = { xorDecode(xorToChars("")), xorDecode(xorToChars("")), xorDecode(xorToChars("")) };
  
  /**
   * Null until the first getServiceSpecification call caches the loaded class.
   */
  static Class createUDACatalogPermissionsClass;
  
  static
  {
    // Runs last among the static initializers, after lookupStrings is decoded.
    SINGLETON = new TServiceSpec_CreateUDACatalog();
  }
}
