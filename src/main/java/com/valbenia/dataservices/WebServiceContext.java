package com.valbenia.dataservices;

import java.net.URI;

/**
 * Web service definition context : used at Web service definition.
 */
public interface WebServiceContext
{

  /**
   * The Namespace of this Web service.
   */
  URI getNamespaceURI();

  /**
   * Defines a given operation.
   *
   * @throws IllegalArgumentException if the operation is not valid.
   */
  void defineOperation(WebServiceOperation operation)
      throws IllegalArgumentException;

}
