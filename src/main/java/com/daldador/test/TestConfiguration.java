package com.daldador.test;

import java.util.Collection;
import java.util.HashSet;

final class TestConfiguration
{
    /**
     * Common root folder for temporary files.
     */
    private String commonRootForTemporaryFiles;
    
    /**
     * Execution modes to run the tests with.
     */
    private final Collection<TestExecutionMode> executionModes = new HashSet<>();
    
    /**
     * Set the common root folder for temporary files.
     * 
     * @param rootForTemporary
     *            root dir for temporary
     */
    public void setCommonRootForTemporaryFiles(final String rootForTemporary)
    {
        commonRootForTemporaryFiles = rootForTemporary;
    }
    
    /**
     * Returns the common root folder for temporary files.
     * 
     * @return Root folder.
     */
    public String getCommonRootForTemporaryFiles()
    {
        return commonRootForTemporaryFiles;
    }
    
    /**
     * Return execution modes of the tests.
     * 
     * @return modes
     */
    protected Collection<TestExecutionMode> getExecutionModes()
    {
        return executionModes;
    }
    
    /**
     * Add execution mode NM.
     * 
     * @see TestExecutionMode#NM
     */
    public void addExecutionModeNM()
    {
        executionModes.add(TestExecutionMode.NM);
    }
    
    /**
     * Add execution mode RMS.
     * 
     * @see TestExecutionMode#RMS
     */
    public void addExecutionModeRMS()
    {
        executionModes.add(TestExecutionMode.RMS);
    }
    
    /**
     * Add execution mode RMX.
     * 
     * @see TestExecutionMode#RMX
     */
    public void addExecutionModeRMX()
    {
        executionModes.add(TestExecutionMode.RMX);
    }
    
    /**
     * Add execution mode HV.
     * 
     * @see TestExecutionMode#HV
     */
    public void addExecutionModeHV()
    {
        executionModes.add(TestExecutionMode.HV);
    }
};
