package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * Computes the execution duration of a task, in seconds, from its start and
 * end dates.
 * </p>
 *
 */
public final class TaskExecutionDuration implements ValueFunction
{
  public Object getValue(Adaptation theSchemaInstance)
  {
    final Date _start = theSchemaInstance.getDate(SchedulerAdaptationPaths._startPath);
    if(_start==null)
      return null;
    
    final Date _end = theSchemaInstance.getDate(SchedulerAdaptationPaths._endPath);
    if(_end==null)
      return null;

    final long _t = _end.getTime() - _start.getTime();
    return new Integer(BigDecimal.valueOf(_t / 1000).intValue());
  }

  
  public void setup(ValueFunctionContext context)
  {/* Nothing to do */}
}
