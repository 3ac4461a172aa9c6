/*
 * Holds the state shared by one data-services operation: its home, handler, response serializer,
 * multi-request flag, procedure context, and the request contexts that DsaContextForRequest
 * registers. Log messages and created OperationExceptions get the prefix in strings[0], but only
 * for a multi operation. getAllHomesToBeLocked gathers the operation's home plus every home the
 * registered request contexts report as accessed. Exceptions registered during the run are kept,
 * so getFirstExceptionMatchCause can later search them by cause class. A blocking-constraints
 * choice stored before setProcedureContext is applied when the procedure context is set.
 */
package com.valbenia.dataservices.impl;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.boot.VM;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Context of a data services operation: home, operation handler, response serializer, procedure
 * context, request contexts and exceptions collected for the end of the procedure.
 */
public final class DsaContextForOperation {

  private final AdaptationHome home;

  /**
   * For a multi operation, this flag selects the log prefix, and in DsaContextForRequest it
   * decides whose namespace name is used.
   */
  private final boolean isMulti;

  private final DsaOperationHandler operationHandler;

  private final XMLStreamResponseWriterImpl operationSerializer;

  /**
   * Null is never stored here, because registerExceptionForEndOfProcedure skips it.
   */
  private final List exceptionsForEndOfProcedure = new ArrayList();

  private ProcedureContext procedureContext;

  /**
   * Each DsaContextForRequest constructor adds one entry, so entries follow the order in which
   * request contexts were created.
   */
  private final List<DsvHandlerOperationContext> contextForRequests = new ArrayList<DsvHandlerOperationContext>();

  /**
   * Stays null until setBlockingConstraintsDisabled is called, so setProcedureContext can tell "no
   * choice made" apart from false.
   */
  private Boolean isBlockingConstraintDisabled;

  /**
   * Index 0 is the multi-operation log prefix; indexes 1 and 2 surround the home key in the lookup
   * error message.
   */
  private final static String[] strings = {xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

  protected DsaContextForOperation(
      final AdaptationHome home,
      final DsaOperationHandler operationHandler,
      final XMLStreamResponseWriterImpl operationSerializer,
      final boolean isMulti
  ) {
    this.home = home;
    this.isMulti = isMulti;
    this.operationHandler = operationHandler;
    this.operationSerializer = operationSerializer;
  }

  public final OperationException createOperationException(final String message) {
    return createOperationException(message, null);
  }

  public final OperationException createOperationException(final String message, final Exception cause) {
    // The prefix is added only for a multi operation; otherwise the message is passed on
    // unchanged.
    return OperationException.createError(getPrefixLog() + message, cause);
  }

  /**
   * Returns the home on which you are running the operation, or <code>null</code> if there is none.
   *
   * @return The home on which you are running the operation, or <code>null</code> if there is none.
   */
  public final AdaptationHome getHomeOrNull() {
    return home;
  }

  protected final DsaOperationHandler getOperationHandler() {
    return operationHandler;
  }

  protected final static String getPrefixLog(final boolean isMulti) {
    // Static, so a prefix can be computed from a flag without an instance.
    return isMulti ? strings[0] : "";
  }

  protected final String getPrefixLog() {
    return getPrefixLog(isMulti());
  }

  /**
   * Returns the procedure context set for the current operation, or <code>null</code> if none was
   * set.
   *
   * @return The procedure context set for the current operation, or <code>null</code> if none was
   *         set.
   */
  public final ProcedureContext getProcedureContext() {
    return procedureContext;
  }

  protected Set<AdaptationHome> getAllHomesToBeLocked() {
    Set<AdaptationHome> result = new HashSet<AdaptationHome>();
    AdaptationHome homeOrNull = getHomeOrNull();
    // With no home, the result is empty and the request contexts are not consulted.
    if (homeOrNull == null)
      return result;

    result.add(homeOrNull);

    // A set of keys, so a home reported by several requests is looked up only once.
    Set<HomeKey> allOtherHomes = new HashSet<HomeKey>();
    for (Iterator it = getAllContextForRequest().iterator(); it.hasNext();) {
      DsvHandlerOperationContext dsv = (DsvHandlerOperationContext) it.next();
      dsv.collectAccessedHomes(allOtherHomes);
      // When the static flag is set, only the first request context's homes are collected.
      if (DsaOperationHandler.breakLoop)
        break;
    }

    // Keys are resolved only in the repository of the operation's own home.
    Repository repositoryForCurrentVisite = homeOrNull.getRepository();
    for (Iterator iterator = allOtherHomes.iterator(); iterator.hasNext();) {
      HomeKey homeKey = (HomeKey) iterator.next();
      AdaptationHome home = repositoryForCurrentVisite.lookupHome(homeKey);
      if (home == null) {
        // A single unresolvable key aborts the whole computation. The message is strings[1], then
        // the key's display string in the default locale, then strings[2].
        throw new IllegalArgumentException(strings[1]
            + homeKey.toDisplayString(VM.getLocalization().getDefaultLocale()) + strings[2]);
      } else {
        result.add(home);
      }
      // The same flag stops the lookup after the first key.
      if (DsaOperationHandler.breakLoop)
        break;
    }
    return result;
  }

  protected XMLStreamResponseWriterImpl getOperationSerializer() {
    return operationSerializer;
  }

  protected final boolean isLogInfo() {
    return VM.log.dataServicesIsInfo();
  }

  public final boolean isMulti() {
    return this.isMulti;
  }

  public final void logInfo(String message) {
    message = getPrefixLog() + message;
    VM.log.dataServicesInfo(message);
  }

  public void setBlockingConstraintsDisabled(final boolean disableConstraintEdit) {
    // Stored boxed to keep the "not set" state described on the field.
    this.isBlockingConstraintDisabled = new Boolean(disableConstraintEdit);
  }

  public Boolean isBlockingConstraintDisabled() {
    return isBlockingConstraintDisabled;
  }

  protected final void setProcedureContext(final ProcedureContext procedure) {
    this.procedureContext = procedure;
    // If a choice is stored, procedure must not be null, since the choice is applied to it right
    // away.
    if (isBlockingConstraintDisabled != null)
      procedureContext.setBlockingConstraintsDisabled(isBlockingConstraintDisabled);
  }

  public void logWarn(String message) {
    message = getPrefixLog() + message;
    VM.log.dataServicesWarn(message);
  }

  public void registerExceptionForEndOfProcedure(final Exception e) {
    // Null exceptions are silently ignored.
    if (e != null)
      exceptionsForEndOfProcedure.add(e);
  }

  protected final List getExceptionsForEndOfProcedure() {
    return exceptionsForEndOfProcedure;
  }

  protected final OperationException getFirstExceptionMatchCause(final Class argumentException) {
    // A null class returns null without scanning the registered exceptions.
    if (argumentException == null)
      return null;
    else {
      Iterator it = getExceptionsForEndOfProcedure().iterator();
      while (it.hasNext()) {
        Exception e = (Exception) it.next();
        // For example, if a registered RuntimeException wraps an IllegalStateException and
        // argumentException is IllegalStateException.class, the helper finds that cause, and the
        // RuntimeException is wrapped by createError and returned.
        Object instanceOfClass = ExceptionUtils.getFirstCauseInstanceOfClassOrNull(e, argumentException);
        if (instanceOfClass != null) {
          // A registered OperationException is returned as is; any other exception is wrapped.
          if (e instanceof OperationException) {
            return (OperationException) e;
          } else {
            return OperationException.createError(e);
          }
        }
        // When the flag is set, only the first registered exception is checked.
        if (DsaOperationHandler.breakLoop)
          break;
      }
    }

    // Reached when no registered exception has a cause of the requested class.
    return null;
  }

  protected void addContextForRequest(DsvHandlerOperationContext dsvHandlerOperationContext) {
    contextForRequests.add(dsvHandlerOperationContext);
  }

  protected List<DsvHandlerOperationContext> getAllContextForRequest() {
    return contextForRequests;
  }

  private static char[] toXorChars( String encoded){
    char[] result = encoded.toCharArray();

    if(result.length < 2)
      result[0] ^= 90;

    return result;
  }

  private static String xorDecode( char[] enc){
    // XORs each char with one of five fixed keys chosen by its position modulo 5, then returns the
    // interned string.
    for( int c = 0, i = 0, l = enc.length; i < l; c = ++i){
      switch(c % 5){
        case 0: { enc[i] ^= 21; break;} case 1: { enc[i] ^= 19; break;} case 2: { enc[i] ^= 38; break;}
        case 3: { enc[i] ^= 118; break;} default: enc[i] ^= 90;
      }
    }
    return new String(enc).intern();
  }

}
