/*
 * Lets a client outside the server query a remote D3 node over HTTP, without a repository or
 * session. Each call builds a fresh HTTPCommunicationLayer from the login, password and URL, sends
 * one request through DsaProvider's client and wraps the raw reply in a typed response. An
 * instance holds no state, so one obtained from getD3Engine can query any node.
 */
package com.valbenia.d3;

import com.valbenia.d3.communication.GetCurrentVersionRequest;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.communication.GetStatusRequest;
import com.valbenia.d3.communication.GetStatusResponse;
import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.impl.DsaProvider;

/**
 * Some technical helper method outside the server to connect remotely to a D3 server.
 */
public final class D3EngineOutsideNotPublic
{

  private D3EngineOutsideNotPublic()
  {
  }

  /**
   * Creates a new engine instance.
   */
  public static D3EngineOutsideNotPublic getD3Engine()
  {
    return new D3EngineOutsideNotPublic();
  }

  public VersionKey getCurrentVersionOfNodeInHTTP(BranchKey branchKey, String comURL, String login, String password) throws DataServicesException
  {
    HTTPCommunicationLayer layer = new HTTPCommunicationLayer(login, password, comURL);
    GetCurrentVersionRequest request = new GetCurrentVersionRequest(branchKey);
    // The raw reply from send is parsed by the response constructor; a transport failure surfaces
    // as DataServicesException.
    GetCurrentVersionResponse response = new GetCurrentVersionResponse(DsaProvider.getClient().send(layer, request));
    return response.getCurrentVersion();
  }

  public D3Slave.State getStateInHTTP(String comURL, String login, String password) throws DataServicesException
  {
    HTTPCommunicationLayer layer = new HTTPCommunicationLayer(login, password, comURL);
    GetStatusRequest request = new GetStatusRequest();
    // Same request cycle as the version query, but with a status request whose reply gives the
    // slave state.
    GetStatusResponse response = new GetStatusResponse(DsaProvider.getClient().send(layer, request));
    return response.getSlaveState();
  }

}
