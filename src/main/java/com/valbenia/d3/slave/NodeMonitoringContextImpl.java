/*
 * Holds a D3Slave and a Repository, both fixed at construction, and returns them unchanged through
 * the NodeMonitoringContext getters. The constructor is package-private, so only code in this
 * package can create one.
 */
package com.valbenia.d3.slave;

import com.valbenia.d3.D3Slave;
import com.valbenia.d3.NodeMonitoringContext;
import com.valbenia.instance.Repository;

public class NodeMonitoringContextImpl implements NodeMonitoringContext
{
  private final D3Slave slave;

  /** Repository during execution */
  private final Repository repository;

  NodeMonitoringContextImpl(final D3Slave slave, final Repository repository)
  {
    this.slave = slave;
    this.repository = repository;
  }

  @Override
  public D3Slave getSlave()
  {
    return this.slave;
  }

  @Override
  public Repository getRepository()
  {
    return this.repository;
  }

}
