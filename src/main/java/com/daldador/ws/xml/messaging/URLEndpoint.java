package com.daldador.ws.xml.messaging;

/**
 * inherited: {@code id = toString()}
 * State a URL
 */
public class URLEndpoint extends Endpoint
{

  public URLEndpoint(String url)
  {
    super(url);
  }

  public String getURL()
  {
    return id;
  }

}
