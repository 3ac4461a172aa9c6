/*
 * Computes the next fire time of an activated cron entry. It follows the entry's schedule
 * reference into the schedule table of the same dataset, reads that row's pattern, and asks
 * CronExpression for the first valid time after now. An inactive entry, an unknown schedule, an
 * empty pattern or a pattern that fails to parse all yield null.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.StringUtils;
import com.valbenia.scheduler.quartz.CronExpression;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.text.ParseException;
import java.util.Date;

/**
 * <p>
 * Computes the next run date of an activated cron entry from its schedule
 * pattern.
 * </p>
 *
 */
public class TaskNextRun implements ValueFunction
{
  public Object getValue(Adaptation theSchemaInstance)
  {
    if (!theSchemaInstance.get_boolean(SchedulerAdaptationPaths._cronActivatedPath))
      return null;
    // The stored schedule string is parsed as a primary key of the schedule table; a key with no
    // matching row gives null.
    Adaptation cron = theSchemaInstance.getContainer().getTable(SchedulerAdaptationPaths._scheduleTablePath).lookupAdaptationByPrimaryKey(PrimaryKey.parseString(theSchemaInstance.getString(SchedulerAdaptationPaths._cronSchedulePath)));
    if(cron==null)
      return null;
    String expression = cron.getString(SchedulerAdaptationPaths._schedulePatternPath);
    if (StringUtils.isEmpty(expression))
    {
      return null;
    }
    else
    {
      try
      {
        CronExpression ce = new CronExpression(expression);
        // Measured from the current time, so the result moves forward between reads even when the
        // record is unchanged.
        return ce.getNextValidTimeAfter(new Date());
      }
      catch (ParseException e)
      {
        return null;
      }
    }
  }

  public void setup(ValueFunctionContext context)
  {/* Nothing to do */}
}
