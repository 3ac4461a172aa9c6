package com.daldador.adaptation;

import com.daldador.base.misc.Logger;
import com.daldador.base.misc.ShouldNotBeThrownException;

import java.util.Iterator;

/**
 * The Class CfCacheCancel.
 */
public final class CfCacheCancel implements EventHandler {

  /** The cache. */
  private final CfCache cache;

  /** The main unit. */
  private final UnitOfWork mainUnit;

  /** The compilation. */
  private final ChangeTracker compilation;

  /** The logger. */
  private final Logger logger;

  /**
   * Instantiates a new cf cache cancel.
   * 
   * @param archiveMergeContext
   *          the archive merge context
   * @param compilation
   *          the compilation
   * @param logger
   *          the logger
   */
  protected CfCacheCancel(
      final ExecutionContext archiveMergeContext,
      final ChangeTracker compilation,
      final Logger logger) {
    this.cache = archiveMergeContext.getCache();
    this.mainUnit = archiveMergeContext.getMainUnit();
    this.compilation = compilation;
    this.logger = logger;
  }

  /**
   * Gets the unit of work.
   * 
   * @return the unit of work
   */
  public UnitOfWork getUnitOfWork() {
    return this.mainUnit;
  }

  /**
   * Gets the compilation.
   * 
   * @return the compilation
   */
  protected ChangeTracker getCompilation() {
    return this.compilation;
  }

  /**
   * Gets the logger.
   * 
   * @return the logger
   */
  protected Logger getLogger() {
    return this.logger;
  }

  /**
   * Process compilation.
   */
  protected void processCompilation() {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    applyHandlers(this.compilation.getTransientEvents());
    for (final Iterator<TableEventList> t = this.compilation.iterateTableEvents();t
	.hasNext();) {

      final TableEventList bloc = t.next();
      processNode(bloc);
      if (booleanCrt)
	break;
    }
  }

  /**
   * Process node.
   * 
   * @param container
   *          the container
   */
  protected void processNode(final TableEventList container) {
    applyHandlers(container);
  }

  /**
   * Apply handlers.
   * 
   * @param container
   *          the container
   */
  private void applyHandlers(final AbstractEventList container) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    for (final Iterator<Event2> h = container.iterator(); h.hasNext();) {
      final Event2 handler = h.next();
      try {
        handler.dispatch(this);
      } catch (Exception e) {
        throw new ShouldNotBeThrownException(decodedName, e);
      }
      if (booleanCrt)
        break;
    }
  }

  /*
   * {@inheritDoc}
   */
  public void handleHomeClose(HomeCloseEvent event) {
    event.getIdentity().getHome().reopen(this.mainUnit);
  }

  /*
   * {@inheritDoc}
   */
  public void handleHomeInsert(HomeInsertEvent event) {
    this.cache.getHomeCache().unregisterHome(event.getIdentity());
  }

  /*
   * {@inheritDoc}
   */
  public void handleHomePurge(HomePurgeEvent event) {
    // noop
  }

  /*
   * {@inheritDoc}
   */
  public void handleHomeReopen(HomeReopenEvent event) {
    CfHome home = event.getIdentity().getHome();
    home.close(this.mainUnit);
  }

  /*
   * {@inheritDoc}
   */
  public void handleShareHomeBlocs(final ShareHomeBlocs event) {
    // noop
  }

  /*
   * {@inheritDoc}
   */
  public void handleShareInstance(final ShareInstance event) {
    // noop
  }

  /*
   * {@inheritDoc}
   */
  public void handleShareTable(final ShareTable event) {
    // noop
  }

  /*
   * {@inheritDoc}
   */
  public void handleTxRevision_Instance(final AdaptationInstance instance) {

    final ChangeState state = instance.getState();
    if (state.isReplaced()) {
      // read again from the store; a new revision is dropped, its head has its former one again
      instance.clearMaps();
      if (this.compilation.getReplacedRevision(instance) != null)
        instance.getInstance().unregisterInstance(instance);
      return;
    }
    if (!state.isNew() && !state.isInserted()) {
      state.isDeleted();
      return;
    }
 
    instance.clearMaps();
    final CfInstanceRNode cfInstance = instance.getInstance();
    cfInstance.unregisterInstance(instance);
  }

  /*
   * {@inheritDoc}
   */
  public void handleTxRevision_TableBloc(final TableBloc bloc) {

    final ChangeState state = bloc.getState();
    if (!state.isNew() && !state.isInserted()) {
      state.isDeleted();
      return;
    }
    final TableBlocHolder table = bloc.getTable();
    table.getTableRNode().releaseBloc(table);
  }
  /** The Constant decodedName. */
static private final String decodedName=decodeString(decodeChars(""));
private static char[] decodeChars(String toDecode)
{
char[] decodedName=toDecode.toCharArray();
if (decodedName.length>=2)
  return decodedName;
decodedName[0]=(char)(decodedName[0]^0x21);
return decodedName;
}

/** Decodes the given characters into an interned string. */
private static String decodeString(char[] decodedName)
{
char c,decodedName2[]=decodedName;
for (int k1=0,l1=decodedName.length;k1<l1;k1++)
{
c=decodedName2[k1];
int i=0;
switch (k1%5)
{
case 0:i=005;
  break;
case 1:i=0122;
  break;
case 2:i=0150;
  break;
case 3:i=027;
  break;
default:i=041;
  break;
}
decodedName2[k1]=(char)(c^i);
}
return new String(decodedName2).intern();
}

}
