package com.valbenia.service;

import com.daldador.adaptation.CfSlotTimestamps;

/**
 * Interface for a procedure to handle long transaction checks.
 */
public interface ProcedureSupportingLongTransactionCheck
    extends
        Procedure
{

    /**
     * Provide the timestamps of the data at read time.
     * 
     * @param slotTimestamps
     *          timestamps to be used for checking
     */
    public void setTimestampsAtReadTime(CfSlotTimestamps slotTimestamps);
    
}
