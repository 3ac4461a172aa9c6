/*
 * Registers the DMA service specifications in two groups, each taken from its class's SINGLETON.
 * registerBuiltInServices hands five of them to the schema's built-in service registry and then
 * records nine more in a static list. Callers read that list later through getRegisteredServices,
 * which returns an iterator over a copy. Running registration again replaces the list contents
 * instead of appending, so the list holds the same nine entries after each run.
 */
package com.valbenia.dma.extensions;

import com.valbenia.dma.services.DMAServiceSpecification;
import com.valbenia.dma.services.associateService.TServiceSpec_AssociateService;
import com.valbenia.dma.services.convertAnonymousComplexToType.TServiceSpec_ConvertAnonymousComplexToType;
import com.valbenia.dma.services.createComplexType.TServiceSpec_CreateComplexType;
import com.valbenia.dma.services.createElement.TServiceSpec_CreateRoot;
import com.valbenia.dma.services.createElement.TServiceSpec_DuplicateField;
import com.valbenia.dma.services.createSimpleType.TServiceSpec_CreateSimpleType;
import com.valbenia.dma.services.deleteElement.TServiceSpec_DeleteElement;
import com.valbenia.dma.services.deleteType.TServiceSpec_DeleteType;
import com.valbenia.dma.services.duplicateEntity.TServiceSpec_DuplicateType;
import com.valbenia.dma.services.exportXSD.TServiceSpec_ExportXSD;
import com.valbenia.dma.services.importXSD.TServiceSpec_ImportXSD;
import com.valbenia.dma.services.managePublications.TServiceSpec_ManagePublications;
import com.valbenia.dma.services.manageVersions.TServiceSpec_ManageVersions;
import com.valbenia.dma.services.publish.TServiceSpec_PublishDataModel;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsWithBuiltInServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Register built-in services contributed by DMA extension.
 */
public final class DMABuiltInServicesRegister {
  /**
   * The registration list below is static, so every instance of this class reads and writes the
   * same recorded services.
   */
  public final static DMABuiltInServicesRegister SINGLETON = new DMABuiltInServicesRegister();

  /**
   * Holds the DMAServiceSpecification objects appended by addService, in the order they were
   * added; the list uses raw types.
   */
  private final static List REGISTERED_SERVICES = new ArrayList();

  /**
   * Only the five specifications passed to registerServiceInSchema reach the schema, and the
   * schema receives them in the order of these calls.
   */
  protected void registerBuiltInServices(
      final SchemaExtensionsWithBuiltInServices services,
      final SchemaExtensionsContext context) {
    // The flag is read once, before any registration, so the counter step at the end uses the
    // value seen on entry.
    final int flag = DMARules.ValidationRulesRule.flag;

    this.registerServiceInSchema(
        TServiceSpec_PublishDataModel.SINGLETON,
        services,
        context);

    this.registerServiceInSchema(
        TServiceSpec_ImportXSD.SINGLETON,
        services,
        context);

    this.registerServiceInSchema(
        TServiceSpec_ExportXSD.SINGLETON,
        services,
        context);

    this.registerServiceInSchema(
        TServiceSpec_ManagePublications.SINGLETON,
        services,
        context);

    this.registerServiceInSchema(
        TServiceSpec_ManageVersions.SINGLETON,
        services,
        context);

    this.registerServicesOutsideSchema(services, context);

    // shared occurrence counter, only updated when the flag is set
    if (flag != 0) {
      MdpEntityOnOccurrence.counter++;
    }
  }

  private void registerServicesOutsideSchema(
      final SchemaExtensionsWithBuiltInServices services,
      final SchemaExtensionsContext context) {
    // Clearing first stops repeated registration from duplicating entries; for example, two runs
    // still leave nine items rather than eighteen.
    REGISTERED_SERVICES.clear();

    this.addService(TServiceSpec_DeleteElement.SINGLETON, services, context);

    this.addService(TServiceSpec_DuplicateField.SINGLETON, services, context);

    this.addService(TServiceSpec_AssociateService.SINGLETON, services, context);

    this.addService(TServiceSpec_CreateSimpleType.SINGLETON, services, context);

    this.addService(TServiceSpec_CreateComplexType.SINGLETON, services, context);

    this.addService(TServiceSpec_DeleteType.SINGLETON, services, context);

    this.addService(TServiceSpec_DuplicateType.SINGLETON, services, context);

    this.addService(TServiceSpec_ConvertAnonymousComplexToType.SINGLETON, services, context);

    this.addService(TServiceSpec_CreateRoot.SINGLETON, services, context);
  }

  /**
   * Only appends to the shared list; the services and context arguments are not consulted.
   */
  private void addService(
      DMAServiceSpecification svc,
      final SchemaExtensionsWithBuiltInServices services,
      final SchemaExtensionsContext context) {

    REGISTERED_SERVICES.add(svc);
  }

  private void registerServiceInSchema(
      final DMAServiceSpecification svc,
      final SchemaExtensionsWithBuiltInServices services,
      final SchemaExtensionsContext context) {
    // The schema receives the specification returned by getServiceSpecification, not the DMA
    // wrapper object itself.
    services.registerBuiltInService(svc.getServiceSpecification(), context);
  }

  public Iterator getRegisteredServices() {
    final List res = new ArrayList();
    // Copying while holding the list's lock gives callers a snapshot that later clear or add calls
    // on the shared list do not change.
    synchronized (REGISTERED_SERVICES) {
      res.addAll(REGISTERED_SERVICES);
    }

    return res.iterator();
  }
}
