package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;

import java.io.File;

/**
 * The context of the test that runs: its configuration, and the repository that its setup creates.
 */
final class TestContext
{
    /** The context of the current test: the default setup until a test installs its own. */
    static TestContext current = new TestContext(new DefaultTestSetup(), false);

    private final TestConfiguration configuration = new TestConfiguration();
    private final TestSetup setup;
    private final boolean loadingAddOn;
    private ConnectionSettings repository;

    TestContext(final TestSetup setup, final boolean loadingAddOn)
    {
        this.setup = setup;
        this.loadingAddOn = loadingAddOn;
        // The setup fills the configuration here, in the constructor, so every getter already sees
        // the configured values.
        setup.configure(this.configuration);
    }

    /** The root folder of the temporary files: the configured one, else the temporary folder of the VM. */
    File getTemporaryRootFolder()
    {
        String root = this.configuration.getCommonRootForTemporaryFiles();
        if (root == null)
        {
            root = System.getProperty("java.io.tmpdir");
        }
        return new File(root);
    }

    /** The repository settings, created once by the setup of the test. */
    synchronized ConnectionSettings getRepository()
    {
        if (this.repository == null)
        {
            // Created on the first call and reused afterwards; the lock lets only one thread ask
            // the setup at a time. If the setup returns null, the next call asks it again.
            this.repository = this.setup.createRepository();
        }
        return this.repository;
    }

    String getRepositoryPrefix()
    {
        return TestEnvironment.REPOSITORY_PREFIX;
    }

    boolean isLoadingAddOn()
    {
        return this.loadingAddOn;
    }
}
