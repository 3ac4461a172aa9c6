package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryConfig;
import com.daldador.adaptation.rep.RepositoryStateException;
import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot.WizardProperties;
import com.daldador.boot._ProductInfo;

import java.io.File;
import java.util.Date;

/**
 * Holds the default repository and manages its initialization.
 */
public final class CfRepositoryEnvelope
{
    public CfRepositoryEnvelope()
    {
    }

    /**
     * Prepare the repository directory.
     * 
     * The directory is created if it does not exist.
     */
    private void prepareDirectory() throws BootException
    {
        repositoryDirectory = new File(VM.resourceLocator.getRepositoryDirectory());
        // Create the full directory if required.
        if (!this.repositoryDirectory.exists())
        {
            try
            {
                if (!this.repositoryDirectory.mkdirs())
                {
                    throw new BootException(stringTable[21]
                            + _ProductInfo.getProductName() + stringTable[23]
                            + this.repositoryDirectory + stringTable[18]);
                }
            }
            catch (BootException e)
            {
                throw e;
            }
        }
        // Secure that the target is a directory.
        if (!this.repositoryDirectory.isDirectory())
        {
            throw new BootException(stringTable[22]
                    + _ProductInfo.getProductName() + stringTable[20]
                    + this.repositoryDirectory + stringTable[19]);
        }
    }

    /**
     * Server setup: open the repository store.
     */
    private void openStore()
    {
        this.store = RepositoryConfig.createRepository(this.repositoryDirectory, VM.properties);
    }

    /**
     * Initializes the default repository on the existing repository.
     */
    public synchronized void initializeDefaultRepository() throws BootException
    {
        prepareDirectory();
        openStore();
        CfRepositoryBootProcess boot = CfRepositoryBootProcess
                .getBootOnExistingRepository(VM.properties.getReoConfiguration());
        bootRepository(boot);
    }

    private void bootRepository(CfRepositoryBootProcess boot) throws BootException
    {
        AdaptationStore newRepo;
        if (boot == null)
        {
            throw new IllegalArgumentException(stringTable[11]);
        }
        try
        {
            newRepo = AdaptationStore.open(this.store, this.repositoryDirectory, boot);
            this.notYetInstalled = false;
        }
        catch (RepositoryStateException e)
        {
            if (boot.getRepository().isModeFailoverStandby())
            {
                throw new BootException(stringTable[7]);
            }
            VM.log.kernelWarn(stringTable[15] + _ProductInfo.getProductName()
                    + stringTable[12]);
            VM.log.kernelWarn(stringTable[17] + _ProductInfo.getProductName()
                    + stringTable[9]);
            this.notYetInstalled = true;
            return;
        }
        catch (Exception e)
        {
            throw new BootException(stringTable[14], e);
        }

        if (boot.requiresBoot())
        {
            try
            {
                newRepo.startUp();
            }
            catch (Exception e)
            {
                throw new BootException(stringTable[13], e);
            }
        }
        AdaptationStore oldRepo = this.defaultRepository;
        this.defaultRepository = newRepo;

        VM.log.kernelInfo(stringTable[16] + _ProductInfo.getProductName()
                + stringTable[5] + newRepo.getName());

        System.getProperties().setProperty(stringTable[10], new Date().toString());
        if (oldRepo != null)
        {
            oldRepo.close();
        }
        // A failover standby repository does not start the listeners.
        if (this.defaultRepository.getConfiguration().getRepository().isModeFailoverStandby())
        {
            VM.log.kernelInfo(stringTable[8] + _ProductInfo.getProductName()
                    + stringTable[6] + TextUtils.LINE_SEPARATOR + newRepo.toStringInfo());
            if (!ValueContextInternal.refreshDisabled)
            {
                return;
            }
        }
        CfRepositoryBootThread.startThread(CfRepositoryListeners.SINGLETON, newRepo);
    }

    /**
     * Initializes the default repository using the installation properties, if they were specified.
     * 
     * @return false if no installation properties were specified, true otherwise.
     */
    public synchronized boolean initializeDefaultRepositoryByInstallingItIfPropertiesSpecified() throws BootException
    {
        try
        {
            if (this.installationProperties == null)
            {
                return false;
            }
        }
        catch (BootException e)
        {
            throw e;
        }
        CfRepositoryBootProcess boot = CfRepositoryBootProcess.getBootWithProperties(VM.properties
                .getReoConfiguration(), this.installationProperties);
        try
        {
            bootRepository(boot);
        }
        finally
        {
            this.installationProperties = null;
        }
        return true;
    }

    /**
     * Return the default repository. Throws an exception if the default repository has not
     * been set.
     * 
     * @return The default repository if available.
     * @throws EbxRuntimeException
     *             Raised when no default repository was set.
     */
    public AdaptationStore getDefaultRepository() throws EbxRuntimeException
    {
        AdaptationStore repo = getDefaultRepositoryOrNull();
        if (repo == null)
        {
            if (System.getProperty(stringTable[4], null) == null)
            {
                throw new EbxRuntimeException(stringTable[1] + _ProductInfo.getProductName()
                        + stringTable[3]);
            }
            else
            {
                throw new EbxRuntimeException(stringTable[0] + _ProductInfo.getProductName()
                        + stringTable[2]);
            }
        }

        return repo;
    }

    /**
     * @return the default repository, or null if it has not been set.
     */
    public synchronized AdaptationStore getDefaultRepositoryOrNull()
    {
        return this.defaultRepository;
    }

    /**
     * Defines if the repository has been opened. It means that installation has to be done.
     * 
     * @return true if the repository is not opened yet.
     */
    public synchronized boolean isRepositoryNotYetInstalled()
    {
        return this.notYetInstalled;
    }

    /**
     * Sets the installation properties of the repository. These WizardProperties should be given
     * just before a repository installation call: see
     * {@link #initializeDefaultRepositoryByInstallingItIfPropertiesSpecified()}
     * 
     * These properties are erased just after they have been used.
     */
    public synchronized void setInstallationProperties(WizardProperties boot) throws BootException
    {
        this.installationProperties = boot;
    }

    /* ---------- ATTRIBUTES --------- */
    private File repositoryDirectory;
    private ConnectionSettings store;
    private AdaptationStore defaultRepository;
    private boolean notYetInstalled = true;
    private WizardProperties installationProperties;

    private static final String firstString;
    private static final String[] stringTable;
    static
    {
        firstString = decode(toChars(""));
        stringTable = new String[]
        { decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")) };
    }

    private static char[] toChars(String s)
    {
        char[] code = s.toCharArray();
        if (code.length < 2)
        {
            code[0] = (char) (code[0] ^ 9);
        }
        return code;
    }

    private static String decode(char[] code)
    {
        char[] decoded = code;
        int i = 0;
        for (int length = decoded.length; i < length; ++i)
        {
            int j = i % 5;
            switch (j)
            {
                case 0:
                    decoded[i] = (char) (decoded[i] ^ 14);
                    break;
                case 1:
                    decoded[i] = (char) (decoded[i] ^ 91);
                    break;
                case 2:
                    decoded[i] = (char) (decoded[i] ^ 69);
                    break;
                case 3:
                    decoded[i] = (char) (decoded[i] ^ 41);
                    break;
                default:
                    decoded[i] = (char) (decoded[i] ^ 9);
            }
        }
        return new String(decoded).intern();
    }
}
