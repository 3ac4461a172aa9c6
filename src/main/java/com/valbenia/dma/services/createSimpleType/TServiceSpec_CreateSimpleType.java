/*
 * Describes the built-in create-simple-type service as a singleton bound to the metamodel root
 * node path, not the node-reference path that create-root uses. CreateSimpleTypePermissions
 * enables it only on that root node for non-table occurrences. No menu order is set, and
 * confirmation is disabled. Each getServiceSpecification call flips
 * SimpleTypeCreationSpec.countingEnabled while MdpEntityOnOccurrence.counter is nonzero, and
 * CreateSimpleTypeProcedure.execute reads that flag.
 */
package com.valbenia.dma.services.createSimpleType;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_CreateSimpleType extends DMAServiceSpecification {
  /**
   * Initialised before SINGLETON, in textual order, so CREATE_SIMPLE_TYPE gets the decoded name.
   */
  private static final String serviceKeyName = xorDecode(toCharBuffer(""));
  private final ServiceKey CREATE_SIMPLE_TYPE = ServiceContextBridge.forBuiltInName(serviceKeyName);
  public static final TServiceSpec_CreateSimpleType SINGLETON = new TServiceSpec_CreateSimpleType();

  private TServiceSpec_CreateSimpleType() {
    super(new CreateSimpleTypePermissions());
  }

  public UserMessage getDescription() {
    return DMAMessages.get_Dma_Service_CreateSimpleType_Title();
  }

  @Override
  public UserMessage getLabel() {
    return DMAMessages.get_Dma_Service_CreateSimpleType_Title();
  }

  public String getName() {
    return CREATE_SIMPLE_TYPE.format();
  }

  @Override
  public final ServiceKey getServiceKey() {
    return CREATE_SIMPLE_TYPE;
  }

  @Override
  public TSchemaServiceSpecification getServiceSpecification() {
    // Snapshot taken before the service is built; the flip below inverts this value.
    boolean countingEnabled = SimpleTypeCreationSpec.countingEnabled;

    JavaBeanSpecification factory = new JavaBeanSpecification(CreateSimpleTypePermissions.class.getName(),
        ModuleName.DMA_NAME);
    TSchemaServiceSpecification service =
        TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(
            CREATE_SIMPLE_TYPE.getServiceName(), getLabel(), getDescription(),
            getEventName(), MetaModel_All._Root_Node.getPathInSchema().format(),
            factory);
    // Must stay consistent with isConfirmationDisabled returning true.
    service.disableConfirmation();

    // With counter at 1 and the flag true, this call leaves it false; a second call restores true.
    if (MdpEntityOnOccurrence.counter != 0)
      SimpleTypeCreationSpec.countingEnabled = !countingEnabled;
    return service;

  }

  @Override
  public boolean isConfirmationDisabled() {
    return true;
  }

  @Override
  public EventName getEventName() {
    return DMAEventNames.dataModel_create_simpleType;
  }

  // XORs each char with a key cycling over five values.
  private static String xorDecode(char[] chars) {
    int length;
    int index = 0;
    // The key cycles on index % 5; for example, index 8 uses 'j'.
    for (length = chars.length; length > index; ++index) {
      chars[index] =
          (char) (chars[index] ^ (int) (index % 5 == 0 ? '{'
              : (index % 5 == 1 ? 23 : (index % 5 == 2 ? '\''
                  : (index % 5 == 3 ? 'j' : '\u007f')))));
    }
    return new String(chars).intern();
  }

  // Strings shorter than two chars get their first char XORed beforehand.
  private static char[] toCharBuffer(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ '\u007f');
    }
    return chars;
  }
}
