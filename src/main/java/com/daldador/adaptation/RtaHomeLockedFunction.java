/*
 * Derives a locked flag for a homes-table record from its status bean. It is TRUE only when the
 * status has a lock and that lock reports a lock id, and FALSE otherwise, including when the
 * status or the lock is missing.
 */
package com.daldador.adaptation;

import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

@SuppressWarnings("rawtypes")
public final class RtaHomeLockedFunction implements ValueFunction
{

  public void setup(ValueFunctionContext vf)
  {
  }
  
  public Object getValue(Adaptation record)
  {
    //get status bean ...
    final RtaStatusBean statusBean = (RtaStatusBean)record.get(RtaRepositoryAdaptationPaths._homes_StatusPath);
    
    if(statusBean==null)
      return Boolean.FALSE;
    
    //get lock ...
    final RtaLockBean lock = statusBean.getLock();
    
    if(lock==null)
      return Boolean.FALSE;
    
    // hasLockId compares the id against a fixed marker string held in RtaLockBean.
    if(lock.hasLockId())
      return Boolean.TRUE;
    else
      return Boolean.FALSE;
  }
  
}
