/*
 * Derives the parent-branch key of a homes-table record as a string. Relational-mode records,
 * unknown homes, homes reserved for administration, reserved branches and homes without a parent
 * branch all yield null. Otherwise the parent branch's key is formatted as text.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

@SuppressWarnings("rawtypes")
public final class RtaHomeParentFunction implements ValueFunction
{

  public void setup(ValueFunctionContext vf)
  {
  }
  
  public Object getValue(final Adaptation record)
  {
    // The relational-mode flag is checked first, so such records never parse a key or trigger a
    // repository lookup.
    if(    record.get_boolean(RtaRepositoryAdaptationPaths._homes_relationalModePath))
    {
      return null;
    }
    
    //determine home ...
    final HomeKey homeKey = HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));

    //lookup home ...
    final AdaptationHome home = record.getContainer().getHome().getRepository().lookupHome(homeKey);
    
    if(home==null)
      return null;
    
    // Administration-reserved homes and reserved branches are excluded before the parent is read,
    // so they never expose a parent key.
    if(HomeSpecs.SINGLETON.isReservedForAdministration(home))
    {
      return null;
    }
    
    if(HomeSpecs.SINGLETON.isReservedBranch(home))
    {
      return null;
    }
    

    final AdaptationHome parentBranch = home.getParentBranch();
    
    if(parentBranch==null)
      return null;
    
    return parentBranch.getKey().format();
  }
  
}
