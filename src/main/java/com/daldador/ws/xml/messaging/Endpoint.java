package com.daldador.ws.xml.messaging;

/**
 * Represents an endpoint identified by a string.
 * 
 * For example sub-class defined: {@link URLEndpoint}.
 * 
 * 
 * 
 */

public class Endpoint
{

  protected String id;

  public Endpoint(String uri)
  {
    id = uri;
  }

  public String toString()
  {
    return this.id;
  }

}
