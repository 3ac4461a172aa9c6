/*
 * Callbacks for the dispatched event kinds: table-bloc and instance revisions, three share
 * operations and four home lifecycle changes. Each may throw any exception, as Event2.dispatch
 * also declares.
 */
package com.daldador.adaptation;

public interface EventHandler
{
  public void handleTxRevision_TableBloc(TableBloc event) throws Exception;
  public void handleTxRevision_Instance(AdaptationInstance event) throws Exception;
  public void handleShareTable(ShareTable event) throws Exception;
  public void handleShareInstance(ShareInstance event) throws Exception;
  public void handleShareHomeBlocs(ShareHomeBlocs event) throws Exception;
  public void handleHomeReopen(HomeReopenEvent event) throws Exception;
  public void handleHomePurge(HomePurgeEvent event) throws Exception;
  public void handleHomeInsert(HomeInsertEvent event) throws Exception;
  public void handleHomeClose(HomeCloseEvent event) throws Exception;
}
