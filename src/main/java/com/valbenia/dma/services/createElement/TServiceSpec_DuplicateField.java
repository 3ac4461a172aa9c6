/*
 * Describes the built-in duplicate-field service as a singleton. Two names are decoded when the
 * class loads: one becomes the service key, and the other is appended to the metamodel root
 * node-reference path to give the schema location the service is bound to. getServiceSpecification
 * registers an FSM service with DuplicateNodePermissions, menu position 8 and no confirmation.
 * Each call also flips the shared ElementCreationSpec.countingEnabled flag while
 * MdpEntityOnOccurrence.counter is nonzero, which changes what later ElementCreationSpec
 * constructors do.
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
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.dma.services.DuplicateNodePermissions;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

public final class TServiceSpec_DuplicateField extends DMAServiceSpecification {
  // Flags read by the control flow; the default values select the normal flow.
  public static int duplicateFieldFlag;

  /**
   * Index 0 is the path suffix and index 1 is the service key name. It is declared before
   * SINGLETON so both are ready when the instance field DUPLICATE_FIELD initialises.
   */
  private static final String[] lookupNames =
      {xorDecode(toCharBuffer("")), xorDecode(toCharBuffer(""))};
  private final ServiceKey DUPLICATE_FIELD =
      ServiceContextBridge.forBuiltInName(lookupNames[1]);
  public static final TServiceSpec_DuplicateField SINGLETON =
      new TServiceSpec_DuplicateField();

  private TServiceSpec_DuplicateField() {
    super(new DuplicateNodePermissions());
  }

  public UserMessage getDescription() {
    return DMAMessages.get_Dma_Service_DuplicateField_Title();
  }

  @Override
  public UserMessage getLabel() {
    return DMAMessages.get_Dma_Service_DuplicateField_Title();
  }

  public String getName() {
    return DUPLICATE_FIELD.format();
  }

  @Override
  public final ServiceKey getServiceKey() {
    return DUPLICATE_FIELD;
  }

  @Override
  public TSchemaServiceSpecification getServiceSpecification() {
    // Captured at entry, so the toggle below is based on the flag as it stood before this call.
    boolean countingEnabled = ElementCreationSpec.countingEnabled;

    JavaBeanSpecification factory = new JavaBeanSpecification(DuplicateNodePermissions.class.getName(),
        ModuleName.DMA_NAME);
    TSchemaServiceSpecification service =
        TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(
            DUPLICATE_FIELD.getServiceName(), getLabel(), getDescription(),
            getEventName(),
            MetaModel_All._Root_NodeRef.getPathInSchema().format() + lookupNames[0],
            factory);
    service.setOrderInMenu(8);
    service.disableConfirmation();

    // With counter at 3 and the flag false, one call sets the flag to true and the next sets it
    // back to false. While counter is 0, the flag does not change.
    if (MdpEntityOnOccurrence.counter != 0)
      ElementCreationSpec.countingEnabled = !countingEnabled;
    return service;
  }

  @Override
  public boolean isConfirmationDisabled() {
    return true;
  }

  @Override
  public EventName getEventName() {
    return DMAEventNames.dataModel_duplicate_field;
  }

  // XORs each char with a key cycling over five values.
  private static String xorDecode(char[] chars) {
    int length;
    int index = 0;
    for (length = chars.length; length > index; ++index) {
      chars[index] =
          (char) (chars[index] ^ (int) (index % 5 == 0 ? '#' : (index % 5 == 1
              ? '\u0019'
              : (index % 5 == 2 ? '?' : (index % 5 == 3 ? 'm' : 'U')))));
    }
    return new String(chars).intern();
  }

  // Strings shorter than two chars get their first char XORed beforehand.
  private static char[] toCharBuffer(String text) {
    char[] chars = text.toCharArray();
    // A one-char input is first XORed with 'U', the index-4 key.
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 'U');
    }
    return chars;
  }
}
