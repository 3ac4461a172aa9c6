package com.daldador.front;

/**
 * <p>
 * Gives access to the connector through which a request is received.
 * </p>
 */
public interface ConnectorLayer
{
  public Connector getConnector();
}
