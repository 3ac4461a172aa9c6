/*
 * Setup using a temporary RDBMS repository with an empty configure step, keeping the inherited
 * default reset of true.
 */
package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;

final class RepositoryTestSetup
    extends TestSetup
{
    
    @Override
    protected ConnectionSettings createRepository()
    {
        return RdbmsRepositories.createTempFactory();
    }
    
    @Override
    protected void configure(final TestConfiguration config)
    {
    }
}
