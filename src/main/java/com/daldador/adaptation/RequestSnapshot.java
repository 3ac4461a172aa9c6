package com.daldador.adaptation;

import com.daldador.base.misc.TimeUtils;
import com.daldador.boot.VM;
import com.valbenia.cce.rm.ExternalizedTableDelegate;

abstract class RequestSnapshot {
    private final Request request;
    private TableImpl table; // Snapshot version of handled table
    private volatile int structureVersion; // Snapshot version of table structure change
    private volatile int contentVersion; // Snapshot version of table content change
    private volatile int revision; // Revision of the request
    private volatile int snapshotTime; // Time (VM running time) of result snapshot.

    protected RequestSnapshot(Request request) {
        this.request = request;
        updateState();
    }

    public final void updateState() {
        this.table = request.getTable().getTableImpl();
        this.structureVersion = this.table.getUpdateCount();
        this.contentVersion = this.table.getDeltaCount();
        this.revision = this.request.getVersionNumber();
        this.snapshotTime = TimeUtils.elapsedTimeInSecondsSinceVMStart();
    }

  public final boolean isProbablyObsolete() {
    return !isProbablyUnchangedResult();
  }

  public final boolean isProbablyUnchangedResult() {

    // PERF: Quick structure changes heuristic
    if (this.table != request.getTable().getTableImpl()) {
      return false;
    }

    // PERF: Content changes heuristic
    if (hasChangedSinceSnapshot()) {
      return false;
    }

    // PERF: Request parameters changes heuristic
    if (this.revision != request.getVersionNumber()) {
      return false;
    }

    // PERF: Time elapsed heuristic
    final int realTimeForRefresh = VM.getSettingsForDataViews()
        .getTablePagedViewIntervalInSecondsForRefresh();
    if (TimeUtils.elapsedTimeInSecondsSinceVMStart() - this.snapshotTime > realTimeForRefresh) {
      return false;
    }

    return true;
  }

    protected abstract boolean hasChangedSinceSnapshot();

  protected final boolean hasStructureChanged() {

    // DOC: Structure modifications
    if (this.structureVersion != this.table.getUpdateCount()) {
      return true;
    }

    // DOC: Externalized tables with an RML specification are always considered changed
    final ExternalizedTableDelegate et = this.table.getDatabaseDelegate();
    if (et == null) {
      return false;
    }
    return et.getExternalizationSpec().isRML();
  }

  protected final boolean hasContentChanged() {

    // DOC: Content modifications
    if (this.contentVersion != this.table.getDeltaCount()) {
      return true;
    }
    final ExternalizedTableDelegate et = this.table.getDatabaseDelegate();
    if (et == null) {
      return false;
    }
    return et.getExternalizationSpec().isRML();
  }

    protected final Request getRequest() {
        return this.request;
    }
}
