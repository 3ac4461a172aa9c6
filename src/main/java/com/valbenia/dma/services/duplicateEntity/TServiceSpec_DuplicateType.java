/*
 * Declares the built-in service that duplicates a type, reached through its single shared
 * instance. The key, label and event name it returns feed the schema service specification. That
 * specification is governed by the type permissions and has no confirmation step.
 */
package com.valbenia.dma.services.duplicateEntity;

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
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

/**
 * The built-in service that duplicates a type of a data model.
 */
public final class TServiceSpec_DuplicateType extends DMAServiceSpecification
{
  /**
   * Built from the fixed built-in name; its service name also names the schema service
   * specification below.
   */
  private final ServiceKey DUPLICATE_TYPE = ServiceContextBridge.forBuiltInName("DuplicateType");

  public static final TServiceSpec_DuplicateType SINGLETON = new TServiceSpec_DuplicateType();

  private TServiceSpec_DuplicateType()
  {
    // These permissions hide the service everywhere except on the records of types.
    super(new DuplicateTypePermissions());
  }

  @Override
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Service_CopyType_Service_Label();
  }

  @Override
  public final ServiceKey getServiceKey()
  {
    return DUPLICATE_TYPE;
  }

  @Override
  public TSchemaServiceSpecification getServiceSpecification()
  {
    // The bean specification names the permissions class by its qualified name, within the data
    // model assistant module.
    JavaBeanSpecification factory =
        new JavaBeanSpecification(DuplicateTypePermissions.class.getName(), ModuleName.DMA_NAME);
    // The label serves as both label and description, and the service is attached to the root node
    // of the meta model, given by its formatted path.
    TSchemaServiceSpecification service = TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(
        DUPLICATE_TYPE.getServiceName(), getLabel(), getLabel(), getEventName(),
        MetaModel_All._Root_Node.getPathInSchema().format(), factory);
    service.disableConfirmation();
    return service;
  }

  @Override
  public boolean isConfirmationDisabled()
  {
    // Matches the disableConfirmation call made on the specification.
    return true;
  }

  @Override
  public EventName getEventName()
  {
    return DMAEventNames.dataModel_duplicateType;
  }
}
