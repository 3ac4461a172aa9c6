/*
 * Test setup that takes a temporary RDBMS repository from RdbmsRepositories, leaves the
 * configuration untouched and returns false from shouldReset instead of the TestSetup default of
 * true.
 */
package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;

/**
 * Default test setup.
 */
final class DefaultTestSetup
    extends TestSetup
{
    
    @Override
    protected ConnectionSettings createRepository()
    {
        return RdbmsRepositories.createTempFactory();
    }
    
    @Override
    protected void configure(final TestConfiguration classToRun)
    {
    }
    
    @Override
    protected boolean shouldReset()
    {
        return false;
    }
}
