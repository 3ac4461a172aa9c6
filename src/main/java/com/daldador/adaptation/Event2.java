/*
 * Events hand themselves to an EventHandler, and any exception the handler throws may propagate
 * out of dispatch.
 */
package com.daldador.adaptation;

public interface Event2
{

  void dispatch(EventHandler handler) throws Exception;

}
