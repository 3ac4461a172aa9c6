/*
 * Declares the built-in service that exports a data model as an XSD schema, reached through its
 * singleton. Its key, label, description and event name feed the schema service specification,
 * whose availability is decided by the model generation permissions.
 */
package com.valbenia.dma.services.exportXSD;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecificationBridge;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.dma.services.GenerateModelPermissions;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.service.ServiceKey;

/**
 * Export of a DMP Data Model as a XSD schema.
 */
public final class TServiceSpec_ExportXSD
  extends DMAServiceSpecification
{
  /**
   * A singleton
   */
  public static final TServiceSpec_ExportXSD SINGLETON = new TServiceSpec_ExportXSD();

  /**
   * An instance field, so it is already set when the singleton is constructed, even though the
   * static SINGLETON field is declared first.
   */
  private final ServiceKey EXPORT_XSD = ServiceContextBridge.forBuiltInName("ExportXSD");

  /**
   * getServiceSpecification names the same permissions class again through its bean specification.
   */
  private TServiceSpec_ExportXSD()
  { super(new GenerateModelPermissions()); }

  public UserMessage getDescription()
  { return DMAMessages.get_Dma_Service_ExportXSD_Description(); }

  @Override
  public UserMessage getLabel()
  { return DMAMessages.get_Dma_Service_ExportXSD_Label(); }

  @Override
  public final ServiceKey getServiceKey()
  { return EXPORT_XSD; }

  @Override
  public TSchemaServiceSpecification getServiceSpecification()
  {
    final JavaBeanSpecification jbs = new JavaBeanSpecification(GenerateModelPermissions.class.getName(),
                                                                ModuleName.DMA_NAME);
    // Unlike the type duplication service, this one has a distinct description and passes null as
    // the node path, so no schema node is given for it.
    final TSchemaServiceSpecification tss =
        TSchemaServiceSpecificationBridge.createNewBuiltInFSMServiceInstance(EXPORT_XSD.getServiceName(),
                                                                             getLabel(),
                                                                             getDescription(),
                                                                             getEventName(),
                                                                             null,
                                                                             jbs);
    // Places the service second in its menu.
    tss.setOrderInMenu(2);
    tss.disableConfirmation();
    return tss;
  }

  @Override
  public boolean isConfirmationDisabled()
  { return false; }

  /**
   * The event name passed to the specification when the service instance is created.
   */
  @Override
  public EventName getEventName()
  { return DMAEventNames.dataModel_exportXSD; }
}
