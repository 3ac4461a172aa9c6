package com.valbenia.d3;

import com.valbenia.d3.master.BroadcastHandlerAbstract;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.Session;

/**
 * The local node seen as the master of the distribution: broadcasts the versions of the delivery
 * branches to its slaves.
 */
public final class D3NodeAsMasterImpl extends AbstractD3Node implements D3NodeAsMaster
{
  /** The master engine, which does the work of this node. */
  private final D3EngineMasterNotPublic engine;
  private final MasterRepository masterRepository;
  private final Session session;

  protected D3NodeAsMasterImpl(final Repository repository, final Session session)
  {
    super(repository);
    // One engine per repository and session. The master repository is read from it once, here, and
    // kept.
    this.engine = D3EngineMasterNotPublic.getFromRepositoryAndSession(repository, session);
    this.masterRepository = this.engine.getMasterRepository();
    this.session = session;
  }

  public MasterRepository getMasterRepository()
  {
    return this.masterRepository;
  }

  public Session getSession()
  {
    return this.session;
  }

  public D3Broadcast getHandlerForAsynchronousBroadcast(final VersionKey version)
  {
    return this.engine.getHandlerForAsynchronousBroadcast(version);
  }

  public D3Broadcast getHandlerForSynchronousBroadcast(final VersionKey version)
  {
    // Without a timeout, the handler is built directly on the master repository and session, not
    // through the engine.
    return BroadcastHandlerAbstract.forSynchronousBroadcast(this.masterRepository, this.session, version);
  }

  public D3Broadcast getHandlerForSynchronousBroadcast(final VersionKey version, final long timeout)
  {
    // With a timeout, the engine builds the handler.
    return this.engine.getHandlerForSynchronousBroadcast(version, timeout);
  }

  /**
   * Returns a handler that fully resynchronizes the given version, on the given slave only or on
   * all the slaves when it is <code>null</code>.
   */
  public D3Broadcast getHandlerForAsynchronousFullResynchronization(final VersionKey version, final MdpSlave onlySlave)
  {
    // A null slave means all the slaves are resynchronized.
    return BroadcastHandlerAbstract.forAsynchronousFullResynchronization(this.masterRepository, this.session, version, onlySlave);
  }

  public D3Slave getD3SlaveFromId(final String id)
  {
    return this.engine.getD3SlaveFromId(id);
  }

  /**
   * Deletes the given delivery branch in the given slave.
   */
  public void deleteDeliveryBranch(final BranchKey branchKey, final MdpSlave slave) throws DataServicesException
  {
    MasterFactory factory = this.masterRepository.getMasterFactory();
    // The key is turned into the master's delivery branch before the output services delete it in
    // the slave.
    MdpDeliveryBranch deliveryBranch = factory.getBranchFactory().getDeliveryBranch(branchKey);
    this.masterRepository.getMasterOutputServices().delete(deliveryBranch, slave);
  }
}
