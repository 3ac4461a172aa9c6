/*
 * Describes the built-in create-root service of the data model module as a process-wide singleton.
 * The service key is built once from a decoded name, and getName, getServiceKey and
 * getServiceSpecification all derive from it. getServiceSpecification registers an FSM-driven
 * service bound to the metamodel root node-reference path. CreateRootPermissions decides
 * visibility, the service sits at menu position 1 and it skips the confirmation step. The label
 * and the description use the same message.
 */
package com.valbenia.dma.services.createElement;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.services.CreateRootPermissions;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_CreateRoot extends DMAServiceSpecification {
  /**
   * Statics initialise in textual order, so this runs before SINGLETON is built, and the instance
   * field CREATE_ROOT already sees the decoded name.
   */
  private static final String serviceKeyName =
      xorDecode(toCharBuffer(""));
  private final ServiceKey CREATE_ROOT = ServiceContextBridge.forBuiltInName(serviceKeyName);
  public static final TServiceSpec_CreateRoot SINGLETON = new TServiceSpec_CreateRoot();

  private TServiceSpec_CreateRoot() {
    super(new CreateRootPermissions());
  }

  public UserMessage getDescription() {
    return DMAMessages.get_Dma_Service_CreateRoot_Title();
  }

  @Override
  public UserMessage getLabel() {
    return DMAMessages.get_Dma_Service_CreateRoot_Title();
  }

  public String getName() {
    return CREATE_ROOT.format();
  }

  @Override
  public final ServiceKey getServiceKey() {
    return CREATE_ROOT;
  }

  @Override
  public TSchemaServiceSpecification getServiceSpecification() {
    // Names the permissions class by its fully qualified name under the DMA module, separately
    // from the instance handed to the superclass.
    JavaBeanSpecification factory =
        new JavaBeanSpecification(CreateRootPermissions.class.getName(), ModuleName.DMA_NAME);
    TSchemaServiceSpecification service =
        TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(CREATE_ROOT.getServiceName(),
            getLabel(), getDescription(),
            getEventName(), MetaModel_All._Root_NodeRef.getPathInSchema().format(),
            factory);
    service.setOrderInMenu(1);
    // Matches isConfirmationDisabled, which returns true; change both together.
    service.disableConfirmation();
    return service;
  }

  @Override
  public boolean isConfirmationDisabled() {
    return true;
  }

  @Override
  public EventName getEventName() {
    return DMAEventNames.dataModel_create_root;
  }

  // XORs each char with a key cycling over five values.
  private static String xorDecode(char[] chars) {
    // The key depends on index % 5, so indexes 2 and 7 both use '%'. The array is changed in
    // place, and the interned result lets equal decoded names share one String.
    int length;
    int index = 0;
    for (length = chars.length; length > index; ++index) {
      chars[index] =
          (char) (chars[index] ^ (int) (index % 5 == 0 ? 'w'
              : (index % 5 == 1 ? 'a' : (index % 5 == 2 ? '%'
                  : (index % 5 == 3 ? 'y' : 'Q')))));
    }
    return new String(chars).intern();
  }

  // Strings shorter than two chars get their first char XORed beforehand.
  private static char[] toCharBuffer(String text) {
    char[] chars = text.toCharArray();
    // A one-char input is XORed here with 'Q' and then with 'w' at index 0 in xorDecode, so its
    // net key is 'w' ^ 'Q'.
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 'Q');
    }
    return chars;
  }
}
