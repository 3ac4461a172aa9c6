/*
 * Keeps the schema properties bean of an included-schema record in line with its data model. When
 * a new record is opened, it attaches a fresh bean and copies the data model's module name into
 * it. On creation it stores the UUID of the unit of work, and on each modification it clears the
 * fields that do not apply to the record's data model category. Each hook wraps the occurrence's
 * update context in a DmpSchemaIncluded view obtained from DmpFactory and works through that view.
 */
package com.valbenia.dma.triggers;

import com.daldador.adaptation.SchemaBean;
import com.daldador.adaptation.TrgHelper;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * Trigger for the SchemaIncluded table that sets the module property from the data model.
 */
public final class SchemaIncludedTrigger extends com.valbenia.schema.trigger.TableTrigger {

  public SchemaIncludedTrigger() {
  }

  @Override
  public final void setup(TriggerSetupContext context)
  {
  }

  @SuppressWarnings("synthetic-access")
  @Override
  public void handleNewContext(NewTransientOccurrenceContext context) {
    // The bean is attached before the module name is read, so a new record gets an empty
    // properties bean even when the data model has no module name; in that case the early return
    // leaves the module unset.
    DmpSchemaIncluded dma = DmpFactory.newSchemaIncludedForUpdate(context.getOccurrenceContextForUpdate());
    SchemaBean schemaProprety = new SchemaBean();
    dma.setSchemaProperties(schemaProprety);

    String module = dma.getDataModel().getModuleName();
    if (StringUtils.isEmpty(module)) {
      return;
    }
    schemaProprety.setModule(module);
  }

  /**
   * <ul>
   *   <li>the {@code UUID} property is initialized</li>
   * </ul>
   *
   * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeCreate(com.valbenia.schema.trigger.BeforeCreateOccurrenceContext)
   */
  @Override
  public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException
  {
    // The UUID comes from the unit of work of the create operation, so the record takes the
    // identifier of that operation; the cast expects a create-occurrence unit of work.
    final UowCfCreateOccurrence uow = (UowCfCreateOccurrence) TrgHelper.getUnitOfWork(context);
    final UUID uid = uow.getUuid();
    final DmpSchemaIncluded dma = DmpFactory.newSchemaIncludedForUpdate(context.getOccurrenceContextForUpdate());
    dma.setUUID(uid.format());
  }

  /**
   * <ul>
   *   <li>for embedded data models, {@code Module} and {@code PathInModule} are cleared</li>
   *   <li>for in-module data models, {@code PublicationName} is cleared</li>
   * </ul>
   *
   * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeModify(com.valbenia.schema.trigger.BeforeModifyOccurrenceContext)
   */
  @SuppressWarnings("synthetic-access")
  @Override
  public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException
  {
    final DmpSchemaIncluded dma = DmpFactory.newSchemaIncludedForUpdate(context.getOccurrenceContextForUpdate());
    final SchemaBean schemaProprety = dma.getSchemaProperties();

    final DataModelCategory category = dma.getDataModelCategory();

    // Embedded and in-module are handled as separate cases, and each returns early. Only records
    // of any other category reach the write-back at the end, which stores the bean without
    // changing it.
    if (category.isEmbedded())
    {
      schemaProprety.setModule(null);
      schemaProprety.setPathInModule(null);
      return;
    }
    else if (category.isInModule())
    {
      schemaProprety.setPublicationName(null);
      return;
    }

    dma.setSchemaProperties(schemaProprety);
  }
}
