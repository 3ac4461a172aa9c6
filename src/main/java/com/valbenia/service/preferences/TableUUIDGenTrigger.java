package com.valbenia.service.preferences;

import com.daldador.base.misc.UUID;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;

/**
 * Specific {@link TableTrigger} for generating UUID on a String value path. It is designed to be used
 * in a transient occurrence.<br>
 */

public abstract class TableUUIDGenTrigger extends TableTrigger {

  /*****************************************************************
   * API
   *****************************************************************/

  @Override
  public void handleNewContext(final NewTransientOccurrenceContext context)
  {
    if(context.getDefinitionMode().isOcculting())
      return;
    if(context.getDefinitionMode().isOverwriting())
      return;

    final String uuid = UUID.randomUUID().format();
    // set the unique id
    context.getOccurrenceContextForUpdate().setValue(uuid, this.getValuePath());
  }

  /*****************************************************************
   * Internal
   *****************************************************************/

  @Override
  public void setup(final TriggerSetupContext context)
  {
  }

  /**
   * Returns the path to the value for storing the UUID of the new record.
   * 
   * @return The path for the UUID-generated value.
   */
  protected abstract Path getValuePath();
}
