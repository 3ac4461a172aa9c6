/*
 * Keeps add-on licenses in step with catalog records: after each create, modify or delete, it asks
 * AddonAccessor to refresh the license of the add-on named in the record's id field. Deletion
 * spans two calls: handleBeforeDelete stores the id in the session under this class's name, and
 * handleAfterDelete reads it back and clears it. Both calls must therefore run in that order
 * within one session.
 */
package com.valbenia.addon;

import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public class AddonCatalogTrigger extends TableTrigger
{

  @Override
  public void setup(TriggerSetupContext context)
  {
  }

  @Override
  public void handleAfterCreate(AfterCreateOccurrenceContext context)
    throws OperationException
  {
    String addOnId =
      context
        .getAdaptationOccurrence()
        .getString(AddonsAdaptationPaths._addonCatalog_addonIdPath);

    updateLicenseKeyFor(addOnId, context);
  }

  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext context)
    throws OperationException
  {
    String addOnId =
      context
        .getAdaptationOccurrence()
        .getString(AddonsAdaptationPaths._addonCatalog_addonIdPath);

    updateLicenseKeyFor(addOnId, context);
  }

  @Override
  public void handleBeforeDelete(BeforeDeleteOccurrenceContext context)
    throws OperationException
  {
    // keep the id in the session: the record is gone after the deletion
    String addOnId =
      context
        .getAdaptationOccurrence()
        .getString(AddonsAdaptationPaths._addonCatalog_addonIdPath);

    // The session attribute is keyed by the trigger's class name, so all instances of this trigger
    // in one session share the slot.
    context.getSession().setAttribute(getClass().getName(), addOnId);

  }

  @Override
  public void handleAfterDelete(AfterDeleteOccurrenceContext context)
    throws OperationException
  {
    String addOnId =
      (String) context.getSession().getAttribute(getClass().getName());

    updateLicenseKeyFor(addOnId, context);

    // Clearing the slot keeps a later delete from reading a stale id.
    context.getSession().setAttribute(getClass().getName(), null);

  }

  /**
   * Ids that are not add-on names are ignored by updateLicenseKey; the repository is the one
   * owning the trigger's home.
   */
  private void updateLicenseKeyFor(String addOnId, TableTriggerExecutionContext context)
  {
    AddonAccessor.updateLicenseKey(addOnId, context.getAdaptationHome().getRepository());
  }

}
