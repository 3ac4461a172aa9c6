/*
 * Exposes a slave repository through the D3Slave interface by forwarding each query to the wrapped
 * SlaveRepository; the build string is the exception and comes from the product's full version
 * instead.
 */
package com.valbenia.d3.slave;

import com.daldador.boot._ProductInfo;
import com.valbenia.d3.D3Slave;

import java.util.List;

class D3SlaveAdapter implements D3Slave
{
  final SlaveRepository repository;

  D3SlaveAdapter(final SlaveRepository slaveRepository)
  {
    this.repository = slaveRepository;
  }

  @Override
  public String getBuild()
  {
    return _ProductInfo.getProductFullVersion();
  }

  @Override
  public List getDeliveryProfiles()
  {
    return this.repository.getDeliveryProfilesSubcribed();
  }

  @Override
  public String getRepositoryId()
  {
    return this.repository.getRepositoryId();
  }

  @Override
  public String getRepositoryLabel()
  {
    return this.repository.getRepositoryLabel();
  }

  @Override
  public String getSlaveId()
  {
    // The slave id reuses the repository label, not the hex repository id returned by
    // getRepositoryId.
    return getRepositoryLabel();
  }

  @Override
  public State getSlaveState()
  {
    return this.repository.getStatus();
  }
}
