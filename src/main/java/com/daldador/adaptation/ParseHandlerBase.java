/*
 * Base for parse handlers that supply a path-keyed map. visit installs the map into an adaptation
 * instance, using an empty map when the subclass returns null. getPath wraps the map in an
 * AdaptationHeader without that substitution.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.path.PathKeyedMap;

public abstract class ParseHandlerBase extends AbstractParseBase
{
  protected abstract PathKeyedMap getPathMap();

  protected ParseHandlerBase()
  {
  }

  public final void visit(AdaptationInstance instance,CfContentType contentType)
  {
    PathKeyedMap map=getPathMap();
    if (map==null)
    {
      map=new PathKeyedMap();
    }
    instance.setMap(map,contentType);
  }
  
  public final AdaptationHeader getPath()
  {
    return AdaptationHeader.createWithMap(getPathMap());
  }
  
  public long getUnsetValue()
  {
    return -99L;
  }
}
