/*
 * Reads the ownership settings under the "repository.ownership." prefix and passes them to the
 * inherited configureScope and configureActivationKey.
 */
package com.valbenia.cce.rdb.rro;

import com.daldador.boot.PropertiesFacade;
import com.valbenia.cce.rdb.ownership.RepositoryMode;

/**
 * The repository ownership as the properties of the server configure it.
 * Without a scope property, the ownership stays disabled.
 */
public final class ReoConfiguration extends RepositoryMode
{
  private static final String PREFIX = "repository.ownership.";

  public void _initialize(PropertiesFacade properties)
  {
    String scope = properties.getPropertyOrNull(PREFIX + "scope");
    if (scope == null)
    {
      return;
    }
    // nodeNumber defaults to 0 and retryDelay to the inherited DEFAULT_RETRY_DELAY. Non-numeric
    // text makes the parse throw NumberFormatException. Boolean.valueOf gives true only for
    // "true", in any case.
    int nodeNumber = Integer.parseInt(properties.getPropertyOrDefault(PREFIX + "nodeNumber", "0"));
    long retryDelay = Long.parseLong(properties.getPropertyOrDefault(PREFIX + "retryDelay",
        String.valueOf(DEFAULT_RETRY_DELAY)));
    boolean cached = Boolean.valueOf(properties.getPropertyOrDefault(PREFIX + "cacheStatements", "false"));
    this.configureScope(scope, nodeNumber, retryDelay, cached);
    this.configureActivationKey(properties.getPropertyOrNull(PREFIX + "activationKey"));
  }
}
