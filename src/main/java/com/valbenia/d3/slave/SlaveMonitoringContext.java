/*
 * Immutable holder that gives a monitoring hook the slave view and the repository it runs in; both
 * references are fixed at construction and returned as given.
 */
package com.valbenia.d3.slave;

import com.valbenia.d3.D3Slave;
import com.valbenia.d3.NodeMonitoringContext;
import com.valbenia.instance.Repository;

final class SlaveMonitoringContext implements NodeMonitoringContext
{
  private final D3Slave slave;
  private final Repository ebxRepository;

  SlaveMonitoringContext(final D3Slave slave, final Repository ebxRepository)
  {
    this.slave = slave;
    this.ebxRepository = ebxRepository;
  }

  @Override
  public D3Slave getSlave()
  {
    return this.slave;
  }

  @Override
  public Repository getRepository()
  {
    return this.ebxRepository;
  }
}
