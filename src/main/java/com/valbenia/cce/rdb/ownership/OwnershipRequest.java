package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.BootException;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.VM;
import com.valbenia.instance.RepositoryStatus;

import java.util.Date;

/**
 * The ownership of the repository requested by this server in the
 * ownership table: the record of the server, and the attempts to take the
 * ownership from the record that holds it, until it is free or dead.
 */
final class OwnershipRequest extends OwnershipMode
{
  private final RepositoryMode config;
  private final OwnershipDao dao;
  private final AdaptationStore repository;
  private OwnershipRecord record;
  private ErrorMessage outcome;
  private Thread watcher;

  protected OwnershipRequest(RepositoryMode config, OwnershipDao dao, AdaptationStore repository)
  {
    this.config = config;
    this.dao = dao;
    this.repository = repository;
  }

  protected OwnershipRecord getRecord()
  {
    return this.record;
  }

  protected RepositoryMode getConfig()
  {
    return this.config;
  }

  protected AdaptationStore getHomeCache()
  {
    return this.repository;
  }

  /**
   * Inserts the record of this server, then takes the ownership: at once
   * when blocking, else in a watcher thread that retries until it is free.
   */
  @Override
  public void acquireExclusiveOwnershipOrThrow(boolean blocking) throws BootException
  {
    // The record must be loaded before the first attempt, because tryComplete compares keys with
    // it.
    this.record = this.dao.loadRecord(this);
    ErrorMessage result = this.tryComplete();
    // Non-blocking and not yet taken: the watcher retries, and the method returns with no outcome.
    // A first attempt that already ended, taken or failed, is finished below even when
    // non-blocking.
    if (result == null && !blocking)
    {
      this.watcher = OwnershipWatcherThread.startThread(this);
      return;
    }
    try
    {
      // Retries after each retry delay until an attempt ends. An interrupt becomes a
      // BootException.
      while (result == null)
      {
        ThreadUtils.sleepNoCatchingInterrupt(this.config.getRetryDelay());
        result = this.tryComplete();
      }
    }
    catch (InterruptedException e)
    {
      throw new BootException(this.toStringId(), e);
    }
    this.finish(result);
    // A message with text is a failure: finish has logged it, and it is now thrown.
    if (result.getMessage() != null)
    {
      throw new BootException(result.getMessage());
    }
  }

  /**
   * Takes the ownership when no other record holds it, or when the record
   * that holds it is dead.
   * @return null while another server holds the ownership, else the outcome:
   *         a message without text when the ownership is taken.
   */
  protected ErrorMessage tryComplete()
  {
    try
    {
      // A dead record is checked first; its outcome is whatever markDead returns, and ownership is
      // not taken.
      if (this.dao.isRecordDead(this))
      {
        return this.dao.markDead(this);
      }
      OwnershipRecord holder = this.dao.findRecord(this);
      // Waits only while another record holds the ownership. No holder, a non-holding one, or this
      // server's own record lets it take over.
      if (holder != null && holder.getRecordKey() != this.record.getRecordKey()
          && holder.getState().isHoldingOwnership())
      {
        return null;
      }
      // holder may be null here.
      this.dao.updateRecord(holder, this);
      this.record.setState(OwnershipState2.HOLDING_OWNERSHIP);
      this.record.setOwnershipDate(new Date());
      return new ErrorMessage(null);
    }
    catch (Exception e)
    {
      this.logError(this.toStringId(), e);
      return new ErrorMessage(String.valueOf(e));
    }
  }

  /** Ends the request with its outcome. */
  protected void finish(ErrorMessage result)
  {
    this.outcome = result;
    if (result.getMessage() == null)
    {
      this.logInfo(this.toStringId());
    }
    else
    {
      VM.log.kernelError(this.toStringId() + ": " + result.getMessage());
    }
  }

  @Override
  public void checkNotMarkedDeadOrThrow() throws RrvStateException
  {
    // Before the record is loaded, nothing is checked.
    if (this.record != null && this.dao.isRecordDead(this))
    {
      throw RrvStateException.forStateError(this.record);
    }
  }

  @Override
  public void closeOwnershipFromExternalShutdown()
  {
    if (this.watcher != null)
    {
      // The watcher is stopped first, so it does not retry while the record is committed.
      this.watcher.interrupt();
    }
    if (this.record != null)
    {
      this.dao.commitRecord(this);
    }
  }

  @Override
  public boolean isModeFailoverStandby()
  {
    return this.config.isModeFailoverStandby();
  }

  @Override
  public RepositoryStatus.State getState()
  {
    // NO_OWNERSHIP until the record is loaded.
    return this.record == null ? OwnershipState2.NO_OWNERSHIP : this.record.getState();
  }

  @Override
  public String getUserInformation()
  {
    return this.record == null ? null : this.record.getSystemInformation();
  }

  @Override
  public int getHeartBeatCount()
  {
    return this.record == null ? 0 : this.record.getHeartbeatCount();
  }

  @Override
  public void toConfigurationsPrinter(ConfigurationsPrinter printer)
  {
    printer.addItem(this.getState().getLabel(), this.config.toStringInfo());
  }

  protected void logInfo(String message)
  {
    VM.log.kernelInfo(message);
  }

  protected void logError(String message, Throwable error)
  {
    VM.log.kernelError(message, error);
  }

  @Override
  public String toStringId()
  {
    OToString ots = new OToString(this).appendItem(this.config.toStringInfo());
    if (this.record != null)
    {
      ots.appendItem(String.valueOf(this.record.getRecordKey()));
    }
    // The outcome is shown only when it failed.
    if (this.outcome != null && this.outcome.getMessage() != null)
    {
      ots.appendItem(this.outcome.getMessage());
    }
    return ots.finish();
  }
}
