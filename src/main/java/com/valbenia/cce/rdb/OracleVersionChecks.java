package com.valbenia.cce.rdb;

import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.instance.Repository;

public final class OracleVersionChecks
{
  // ..............................................................................................
  public static boolean isOracle10g (Repository repo)
  {
    return RepositoryBridge.getDatabasePolicy (repo).isOracle10g (RepositoryBridge.getDatabase (repo).getJdbcHelper ());
  }
}
