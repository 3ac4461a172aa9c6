package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;

abstract class TestSetup
{
    /**
     * Configures the given test configuration.
     */
    protected abstract void configure(final TestConfiguration config);
    
    /**
     * Creates the repository settings.
     * 
     * @return repository settings
     */
    protected abstract ConnectionSettings createRepository();
    
    /**
     * Flag if repository should be reset.
     * 
     * @return true by default
     */
    protected boolean shouldReset()
    {
        return true;
    }
};
