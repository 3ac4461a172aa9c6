/*
 * Writes a unit of work's changes into relational tables by acting as an EventHandler.
 * applyChanges walks the transient events first and then each table's event list, and every event
 * dispatches back into one of the handle methods here. Instance records and home, share and purge
 * events are written at once over the shared connection. Table bloc inserts, updates and deletes
 * are instead queued on a lazily created ResourceBatch, which runs only after all table event
 * lists are applied and is closed in a finally block. Failures other than IllegalContentException
 * are wrapped in UowPersistenceError with a message naming the event.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AbstractEventList;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.ChangeState;
import com.daldador.adaptation.ChangeTracker;
import com.daldador.adaptation.Event2;
import com.daldador.adaptation.EventHandler;
import com.daldador.adaptation.HomeCloseEvent;
import com.daldador.adaptation.HomeInsertEvent;
import com.daldador.adaptation.HomePurgeEvent;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.HomeReopenEvent;
import com.daldador.adaptation.IllegalContentException;
import com.daldador.adaptation.ShareHomeBlocs;
import com.daldador.adaptation.ShareInstance;
import com.daldador.adaptation.ShareTable;
import com.daldador.adaptation.StatefulEvent;
import com.daldador.adaptation.TableBloc;
import com.daldador.adaptation.TableEventList;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.misc.PreconditionFailure;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

final class RdbChangeHandler implements EventHandler
{
  private final RdbRepository store;
  private final RdbTableSetResource context;
  /**
   * Created on the first getSession call and then reused; closeAll does not reset this field.
   */
  private ResourceBatch cachedSession;
  /**
   * Revision key of the unit of work's home, resolved once in the constructor and used as the key
   * for every instance and table bloc change.
   */
  private final HomeRecordKey rawHome;
  /**
   * Supplied by the caller; this class uses it but never closes it.
   */
  private Connection connection;

  protected RdbChangeHandler(RdbTableSetResource ctx, Connection con, UnitOfWork uow)
  {
    this.store = ctx.getStore();
    this.context = ctx;
    this.connection = con;
    this.rawHome = AdaptationHomeBridge.getRawHome(uow.getHome().getAdaptationHome());
  }

  /**
   * Builds the batch from the state and log tables on the handler's connection, so every table
   * bloc change goes into one batch. An SQLException during creation becomes a
   * UowPersistenceError.
   */
  private ResourceBatch getSession()
    throws UowPersistenceError
  {
    if (this.cachedSession != null) {
      return this.cachedSession;
    }
    try {
      this.cachedSession = new ResourceBatch(this.context
        .getStateTable(), this.context
        .getLogTable(), this.connection);

      return this.cachedSession;
    } catch (SQLException e) {
      throw new UowPersistenceError(messages[6], e);
    }
  }

  public void applyChanges(ChangeTracker cs)
    throws UowPersistenceError
  {
    applyChangeSet(cs.getTransientEvents());
    Iterator it = cs.iterateTableEvents();
    // With no table event lists, the method returns right after the transient events, without
    // reaching executeBatches or closeAll.
    if (!it.hasNext()) {
      return;
    }
    try {
      while (it.hasNext()) {
        applyChangeSet((TableEventList)it.next());
        // When RdbRepository.breakLoops is set, processing stops after the first list.
        if (RdbRepository.breakLoops)
          break;
      }
      // Queued bloc statements reach the database only here, after every list has been walked.
      getSession().executeBatches();
    } catch (SQLException e) {
      throw new UowPersistenceError(messages[7], e);
    } finally
    {
      // Runs whether the batches succeeded or an event failed; if the batch was never created,
      // getSession tries to create it here.
      getSession().closeAll();
    }
  }

  private void applyChangeSet(AbstractEventList cs) throws UowPersistenceError
  {
    Iterator it = cs.iterator();
    while (it.hasNext()) {
      applyChange((Event2)it.next());
      if (RdbRepository.breakLoops)
        break;
    }
  }

  private void applyChange(Event2 ev) throws UowPersistenceError {
    try {
      // dispatch calls back the handle method that matches the event's type on this handler.
      ev.dispatch(this);
    } catch (IllegalContentException ice) {
      // Content errors propagate unchanged; any other exception is wrapped so that the caller sees
      // a single persistence error type.
      throw ice;
    } catch (Exception e) {
      // A stateful event's message includes its change-state label as well as the event; other
      // events show only the event.
      String msg = ev instanceof StatefulEvent ?
        messages[1] + ((StatefulEvent)ev).getState().getLabel() + messages[0] + ev + messages[2] :
        messages[3] + ev + messages[4];
      throw new UowPersistenceError(msg, e);
    }
  }

  /**
   * Saves the instance contents in the root table first, then updates the revision link or inserts
   * it depending on isModify. Both writes go directly over the connection, not through the batch.
   */
  private void applyInstanceRecord(HomeRecordKey h, AdaptationInstance i, boolean isModify)
    throws Exception
  {
    RevisionLinkTable ctbl = this.context.getUserTable();
    RdbInstanceContentStore ittbl = this.context.getRootTable();
    ittbl.saveContents(i, this.connection);
    if (isModify)
      ctbl.updateLink(h, i, this.connection);  else {
      ctbl.insertLink(h, i, this.connection);
    }
  }

  /**
   * Queues the bloc's data in the state table, then an update or insert of the bloc's table entry
   * in the log table, all on the shared batch. Nothing is written until executeBatches.
   */
  private void applyTableBlocRecord(TableBloc tb, HomeRecordKey revId, boolean isModify) throws Exception {
    ResourceBatch sess = getSession();
    ResourceFactory tbl = this.context.getStateTable();
    tbl.saveBloc(tb, sess);
    if (isModify) {
      BlocSpecTable singleRecordTbl = this.context.getLogTable();
      singleRecordTbl.addUpdateBatch(revId, tb.getTable(), sess);
    } else {
      BlocSpecTable singleRecordTbl = this.context.getLogTable();
      singleRecordTbl.addInsertBatch(revId, tb.getTable(), sess);
    }
  }

  private void removeInstance(HomeRecordKey hrk, AdaptationInstance i) throws Exception
  {
    RevisionLinkTable ctbl = this.context.getUserTable();
    ctbl.deleteLink(hrk, i, this.connection);
  }

  /**
   * Queues only a delete of the bloc in the state table; the log table is not touched here.
   */
  private void removeTableBloc(TableBloc tb, HomeRecordKey hrk) throws Exception
  {
    ResourceBatch sess = getSession();
    ResourceFactory tbl = this.context.getStateTable();
    tbl.deleteBloc(tb, sess);
  }

  /**
   * Inserts the revision link first, then processes the VALUES, RIGHTS and HEADER contents, in
   * that order.
   */
  private void createInstance(AdaptationInstance i, HomeRecordKey hrk) throws Exception {
    RevisionLinkTable ctbl = this.context.getUserTable();
    ctbl.insertLink(hrk, i, this.connection);
    applyContent(i.getInstance(), CfContentType.VALUES, hrk);
    applyContent(i.getInstance(), CfContentType.RIGHTS, hrk);
    applyContent(i.getInstance(), CfContentType.HEADER, hrk);
  }

  private void applyContent(CfInstanceRNode inst, CfContentType bt, HomeRecordKey hrk) throws Exception
  {
    TableRidStore gtbl = this.context.getGroupTable();
    // Every table id stored for this instance and content type is passed to applyBloc.
    Iterator it = gtbl.listTableRids(inst.getInstanceId(), bt, this.connection).iterator();
    while (it.hasNext()) {
      applyBloc(((Integer)it.next()).intValue(), hrk);
      if (RdbRepository.breakLoops)
        break;
    }
  }

  private void applyBloc(int bid, HomeRecordKey hrk) throws Exception
  {
    // -1 marks a missing bloc
    if (bid == -1)
      return;
    BlocSpecTable singleRecordTbl = this.context.getLogTable();
    // Loads the specs for this bloc at the home's revision, then deletes the log record of each
    // listed spec with one statement per spec.
    CfTableBlocSpecs specs = singleRecordTbl.loadBlocSpecs(bid, hrk.getRevisionId(), this.connection);
    Iterator it = specs.getBlocSpecs().iterator();
    while (it.hasNext()) {
      CfTableBlocSpecs.BlocSpec item = (CfTableBlocSpecs.BlocSpec)it.next();
      singleRecordTbl.deleteRecord(item.getBlocId(), bid, hrk.getRevisionId(), this.connection);
      if (RdbRepository.breakLoops)
        break;
    }
  }

  private void rejectTableBloc(TableBloc tb) throws Exception {
    // A created table bloc is never persisted; the handler fails with a PreconditionFailure that
    // names the bloc.
    throw new PreconditionFailure(new StringBuffer().append(messages[8]).append(tb.toString()).append("").toString());
  }

  public void handleHomeClose(HomeCloseEvent ev) throws Exception
  {
    HomeTable tbl = this.context.getSessionTable();
    // Close and reopen do the same thing: both update the row parent for the event's identity.
    tbl.updateRowParent(ev.getIdentity(), this.connection);
  }

  public void handleHomeInsert(HomeInsertEvent ev) throws Exception
  {
    HomeTable tbl = this.context.getSessionTable();
    tbl.insertRow(ev.getIdentity(), this.connection);
  }

  public void handleHomePurge(HomePurgeEvent ev) throws Exception
  {
    // A purge goes to the repository's persistence rather than to a table of the context.
    UowPersistence tbl = this.store.getPersistence();
    tbl.saveUow(ev.getIdentity(), this.connection);
  }

  public void handleHomeReopen(HomeReopenEvent ev) throws Exception
  {
    HomeTable tbl = this.context.getSessionTable();
    tbl.updateRowParent(ev.getIdentity(), this.connection);
  }

  public void handleShareHomeBlocs(ShareHomeBlocs ev) throws Exception
  {
    HomeRecordKey source = ev.getSource();
    HomeRecordKey target = ev.getTarget();
    BlocSpecTable singleRecordTable = this.context.getLogTable();
    // Copies the bloc specs from the source home to the target home in one statement.
    singleRecordTable.executeUpdateSpec(source, target, this.connection);
  }

  public void handleShareInstance(ShareInstance ev) throws Exception
  {
    RdbInstanceContentStore itbl = this.context.getRootTable();
    // Contents are replaced before the target's link is inserted, so the link never points at old
    // contents.
    itbl.replaceContents(ev.getInstance(), this.connection);
    RevisionLinkTable stbl = this.context.getUserTable();
    stbl.insertLink(ev.getTarget(), ev.getInstance(), this.connection);
  }

  public void handleShareTable(ShareTable ev) throws Exception
  {
    int pos = ev.getPosition();
    // A position of -1 leaves nothing to delete, so the event is ignored.
    if (pos == -1)
    {
      return;
    }
    HomeRecordKey source = ev.getSource();
    HomeRecordKey target = ev.getTarget();
    BlocSpecTable singleRecordTable = this.context.getLogTable();
    singleRecordTable.executeDeleteSpec(source, target, pos, this.connection);
  }

  public void handleTxRevision_Instance(AdaptationInstance cxi) throws Exception
  {
    // States are tested in a fixed order and the first match wins; a state that matches none of
    // them raises IllegalStateException.
    ChangeState cs = cxi.getState();
    if (cs.isUnchanged()) {
      return;
    }
    if (cs.isInserted()) {
      applyInstanceRecord(this.rawHome, cxi, false); return;
    }
    if (cs.isUpdated()) {
      applyInstanceRecord(this.rawHome, cxi, true); return;
    }
    if (cs.isDeleted()) {
      removeInstance(this.rawHome, cxi); return;
    }
    if (cs.isCreated()) {
      createInstance(cxi, this.rawHome); return;
    }
    throw new IllegalStateException(new StringBuffer().append(messages[9]).append(cxi).toString());
  }

  public void handleTxRevision_TableBloc(TableBloc tb) throws Exception
  {
    // Follows the same state order as instances, but inserts, updates and deletes go through the
    // batch, and created blocs are rejected.
    ChangeState cs = tb.getState();
    if (cs.isUnchanged()) {
      return;
    }
    if (cs.isInserted()) {
      applyTableBlocRecord(tb, this.rawHome, false); return;
    }
    if (cs.isUpdated()) {
      applyTableBlocRecord(tb, this.rawHome, true); return;
    }
    if (cs.isDeleted()) {
      removeTableBloc(tb, this.rawHome); return;
    }
    if (cs.isCreated()) {
      rejectTableBloc(tb); return;
    }
    throw new IllegalStateException(new StringBuffer().append(messages[5]).append(tb).toString());
  }



  private static final String[] messages = {
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
	  decodeString(toXorChars("")),
  };

  // First step of decoding an obfuscated string constant
  private static char[] toXorChars(String value) {
	    char[] chars = value.toCharArray();
	    if (chars.length < 2) chars[0] ^= 79;
	    return chars;
  }

  // XORs each character with a repeating five-value key
  private static String decodeString(char[] chars) {
	    for (int out = 0, n = chars.length; out < n; out++) {
	      int xor;
	      switch (out % 5) {
	      case 0: xor = 122; break;
	      case 1: xor = 122; break;
	      case 2: xor = 27; break;
	      case 3: xor = 111; break;
	      default: xor = 79;
	      }
	      chars[out] = (char) (chars[out] ^ xor);

	    }
	    return new String(chars).intern();
  }
}
