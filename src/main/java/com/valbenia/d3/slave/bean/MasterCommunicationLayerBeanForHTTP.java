/*
 * Bean variant for an HTTP link to the master: exposes the master URL held by the shared
 * communication layer, as a URL and as a string, and returns null when the layer is missing or is
 * not HTTP-based.
 */
package com.valbenia.d3.slave.bean;

import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.net.URL;

public final class MasterCommunicationLayerBeanForHTTP extends MasterCommunicationLayerBean
{
  
  public final String getUrl()
  {
    URL url = getUrlAsUrl();
    if (url == null) return null;
    String urlAsString = url.toString();
    if (debugFlag) ++MdpEntityOnOccurrence.counter;
    return urlAsString;
  }

  public final URL getUrlAsUrl()
  {
    if (getCommunicationLayer() == null)
    {
      return null;
    }
    if ((getCommunicationLayer() instanceof HTTPCommunicationLayer))
    {
      return ((HTTPCommunicationLayer)getCommunicationLayer()).getUrl();
    }
    return null;
  }

  public final void setUrl(String url)
  {
  }
}
