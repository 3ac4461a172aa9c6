package com.valbenia.d3;

import com.valbenia.instance.Repository;

public interface NodeMonitoringContext {

    /**
     * Gets the D3 slave that is being monitored.
     * 
     * @return the D3 slave
     */
    D3Slave getSlave();

    /**
     * Gets the repository.
     * 
     * @return the repository
     */
    Repository getRepository();

}
