package com.valbenia.cce.rdb;

import com.valbenia.cce.rdb.rdbms.RdbmsDialect;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport1;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport2;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport3;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport4;

/**
  * <P>The database dialects that are supported.
  *
 */
public final class DatabaseRegistry
{
  // ..............................................................................................

  public static final DatabaseDialect [] SUPPORTED_DATABASES =
  {
    new RdbmsDialect  (),
    new RdbmsSupport1 (),
    new RdbmsSupport2 (),
    new RdbmsSupport3 (),
    new RdbmsSupport4 ()
  };

  // ..............................................................................................

}
