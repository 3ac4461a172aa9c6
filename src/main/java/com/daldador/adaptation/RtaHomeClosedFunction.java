/*
 * Derives a closed flag for a homes-table record by parsing its home key and looking the home up
 * in the repository of the record's container. The result is TRUE for a found home that is not
 * open and FALSE for an open one.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

@SuppressWarnings("rawtypes")
public final class RtaHomeClosedFunction implements ValueFunction
{

  public void setup(ValueFunctionContext vf)
  {
  }
  
  public Object getValue(Adaptation record)
  {
    //determine home ...
    final HomeKey homeKey = HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));
    
    //lookup home ...
    final AdaptationHome home = record.getContainer().getHome().getRepository().lookupHome(homeKey);
    
    // A key with no matching home gives null, not FALSE, so the flag stays undetermined.
    if(home==null)
      return null;
    
    if(home.isOpen())
      return Boolean.FALSE;
    else
      return Boolean.TRUE;
  }
  
}
