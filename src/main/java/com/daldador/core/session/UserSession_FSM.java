/*
 * Tracks one user session's position in a module's finite state machine and routes each incoming
 * event through guard evaluation, transition execution, and error or obsolete-page handling.
 * dispatchEvent picks one of two paths. The serialized path records a new page emission in
 * pageHistory and then commits that emission's state and pane into the session. The inline path
 * reuses the event's origin emission and skips that commit step. Both paths fill the emission's
 * target through routeByGuardStatus, and _initialize must run before any method that reads the
 * module.
 */
package com.daldador.core.session;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.instance.SpecificAccess;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.core.fsm.DispatchException;
import com.daldador.core.fsm.Event;
import com.daldador.core.fsm.EventInstance;
import com.daldador.core.fsm.EventName;
import com.daldador.core.fsm.FinalState;
import com.daldador.core.fsm.InvalidStatePathException;
import com.daldador.core.fsm.RuleFatalException;
import com.daldador.core.fsm.SimpleState;
import com.daldador.core.fsm.StatePath;
import com.daldador.core.fsm.StateVertex;
import com.daldador.core.fsm._displayTaggedPane;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.UIBuilder;

import java.util.Iterator;

/**
 * The session position is read and written as three string aspects through SpecificAccess, which
 * is how osdDefineType makes it persistent.
 */
public final class UserSession_FSM implements SpecificAccess {

    /**
     * Set only by _initialize; getCurrentPane, getCurrentState and isFinished dereference it
     * without a null check.
     */
    private Module module;
    /**
     * The one non-UI builder allowed to dispatch while others wait; it is only read and written
     * under dispatchLock.
     */
    private InternalBuilder activeInternalBuilder;
    /**
     * Monitor for dispatchDepth, activeBuilder and activeInternalBuilder, and the object that
     * waiting dispatchers block on.
     */
    private final Object dispatchLock = new Object();
    /**
     * Counts the single-thread dispatches now inside dispatchSynchronized, the running one
     * included; any value above 1 means callers are waiting on dispatchLock.
     */
    private int dispatchDepth = 0;
    /**
     * The builder that has just finished its dispatch, published to waiters so they can join its
     * result or cancel.
     */
    private AbstractBuilder activeBuilder;
    /**
     * Updated only on the history path, so inline dispatches never change it.
     */
    private EventInstance lastDispatchedEvent;

    /**
     * Holds a pane internal id rather than a pane; getCurrentPane resolves it through the module's
     * state machine.
     */
    private String currentPage;
    private StatePath currentStatePath;
    /**
     * Changes only when a reloadable state is entered or the reloadable aspect is set, so it can
     * lag behind currentStatePath.
     */
    private StatePath reloadableStatePath;
    private final PageEmissionRegistry pageHistory;
    /**
     * Incremented under dispatchLock for every single-thread dispatch, including ones that end up
     * cancelled.
     */
    private int eventsQty = 0;
    /**
     * For a sub-page emission this holds its root page's index, not the sub-page's own index.
     */
    private String currentPageIndex;

    /**
     * Compared by reference in metaGet and metaSet, so callers must pass these exact instances.
     */
    public static final AspectKey _currentPage;
    public static final AspectKey _currentState;
    public static final AspectKey _reloadablePage;

    /**
     * Message and markup fragments used by position in the log calls and debug renderers below;
     * each index is tied to one call site.
     */
    private static final String[] ds = {decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars(""))};

    /**
     * The pane id is Undefined and the page index empty until a history dispatch commits a page.
     */
    public UserSession_FSM() {
        this.currentPage = TaggedPane.Undefined.getPaneInternalId();
        this.pageHistory = new PageEmissionRegistry();
        this.currentPageIndex = "";
    }

    /**
     * Places the session on the initial sub-state of the machine's top state and marks no state as
     * reloadable yet.
     */
    public void _initialize(final Module module) {
        this.module = module;
        this.currentStatePath = this.module.getFiniteStateMachine().getTopState().getInitialSubState().getStatePath();
        this.setReloadableState(StateVertex.UndefinedStateVertex.getStatePath());
    }

    /**
     * Any failure during routing, including runtime errors, is wrapped in a DispatchException that
     * carries the builder. The entry, after-entry and activity actions run only after a successful
     * route, outside dispatchLock, and are skipped for a cancelled builder.
     */
    public void dispatchEvent(final AbstractBuilder builder) throws DispatchException {
        try {
            // Only single-thread events go through the serialized path that records history and
            // commits the session state.
            if (builder.getIncomingEvent().isDispatchedInSingleThread()) {
                this.dispatchSynchronized(builder);
            } else {
                this.dispatchInline(builder);
            }
        } catch (Throwable t) {
            throw new DispatchException(builder, t);
        }
        if (!builder.isCancelled()) {
            builder.logTransition();
            builder.doEntryAction();
            builder.doAfterEntryAction();
            builder.doActivityAction();
        }
    }

    /**
     * Routes against the emission the event came from, so the event is neither added to
     * pageHistory nor committed by applyEmissionState.
     */
    private void dispatchInline(final AbstractBuilder builder) {
        final EventInstance e = builder.getIncomingEvent();
        builder.prepareAsEventDispatcher();
        final PageEmission entry = e.getOriginPage();
        builder.setPageEmission(entry);
        this.routeByGuardStatus(builder, e, entry);
    }

    /**
     * Order matters here: the emission is registered before routing so that transitions fill its
     * target, and it is committed only afterwards.
     */
    private void dispatchWithHistory(final AbstractBuilder builder) {
        final EventInstance e = builder.getIncomingEvent();
        this.lastDispatchedEvent = e;
        builder.prepareAsEventDispatcher();
        final PageEmission pageEmission = this.pageHistory.addEmission(builder, e);
        builder.setPageEmission(pageEmission);
        this.routeByGuardStatus(builder, e, pageEmission);
        this.applyEmissionState(pageEmission, builder);
    }

    /**
     * Turns the event's guard result into a target state and pane on the emission. A guard that
     * throws is logged, recorded as a global fatal error, and then treated as guard-rejected. Each
     * obsolete or rejected status goes to the fatal-error handler whenever global fatal errors
     * exist, and otherwise to its own handler. Accepted and rejected transitions that reach
     * UndefinedStateVertex also fall back to the fatal-error handler.
     */
    private void routeByGuardStatus(final AbstractBuilder builder, final EventInstance e, final PageEmission pageEmission) {
        EventStatus eventStatus;
        try {
            eventStatus = e.evaluateGuard(builder);
        } catch (EbxRuntimeException re) {
            eventStatus = EventStatus.EventFoundAndAcceptedGuardRejected;
            // The log shows the wrapped cause when there is one, otherwise the runtime exception
            // itself.
            Throwable t = re.getCause();
            if (t == null) {
                t = re;
            }
            VM.log.webProcessErrorStackTrace(UserSession_FSM.ds[24] + re.getMessage(), t, builder);
            builder.getValidationContext().addGlobalFatalError(UserSession_FSM.ds[23], re);
        } catch (Throwable re2) {
            final RuleFatalException ruleFatalException = new RuleFatalException(re2, UserSession_FSM.ds[25]);
            builder.getValidationContext().addGlobalFatalError(UserSession_FSM.ds[22], ruleFatalException);
            VM.log.webProcessErrorStackTrace(UserSession_FSM.ds[21], re2, builder);
            eventStatus = EventStatus.EventFoundAndAcceptedGuardRejected;
        }
        try {
            if (eventStatus == EventStatus.EventFoundAndObsolete) {
                if (builder.getValidationContext().hasGlobalFatalErrors()) {
                    this.dispatchOnFatalError(builder, e, pageEmission);
                } else {
                    this.handleObsoletePage(builder, e, pageEmission);
                }
                return;
            }
            if (eventStatus == EventStatus.EventFoundOnObsoleteContext) {
                if (builder.getValidationContext().hasGlobalFatalErrors()) {
                    this.dispatchOnFatalError(builder, e, pageEmission);
                } else {
                    this.handleObsoleteContext(builder, e, pageEmission);
                }
                return;
            }
            // An accepted guard always runs the transition, even when fatal errors were recorded
            // before it.
            if (eventStatus == EventStatus.EventFoundAndAcceptedGuardAccepted) {
                pageEmission.setIsChangingContent(true);
                e.getEvent().executeTransition(builder, pageEmission);
                if (pageEmission.getStateVertex() == StateVertex.UndefinedStateVertex) {
                    this.dispatchOnFatalError(builder, e, pageEmission);
                }
                return;
            }
            if (eventStatus == EventStatus.EventFoundAndAcceptedGuardRejected) {
                if (builder.getValidationContext().hasGlobalFatalErrors()) {
                    this.dispatchOnFatalError(builder, e, pageEmission);
                } else {
                    this.handleRejectedGuard(builder, e, pageEmission);
                }
                return;
            }
            // A rejected event runs a transition only if the current vertex declares one for
            // rejection. Otherwise control falls through to the stay-in-place code below, as it
            // does for any status not handled above.
            boolean hasEventRejected = false;
            if (eventStatus == EventStatus.EventFoundAndRejected) {
                pageEmission.setIsChangingContent(true);
                if (e.getTransitionIfEventRejected(builder.getCurrentStateVertex()) != null) {
                    hasEventRejected = true;
                    e.getEvent().executeTransition(builder, pageEmission);
                    if (pageEmission.getStateVertex() == StateVertex.UndefinedStateVertex) {
                        this.dispatchOnFatalError(builder, e, pageEmission);
                    }
                }
            }
            if (hasEventRejected) {
                return;
            }
            // Reached when no transition applies; unless fatal errors exist, the emission simply
            // keeps the current state and pane.
            pageEmission.setIsChangingContent(true);
            if (builder.getValidationContext().hasGlobalFatalErrors()) {
                this.dispatchOnFatalError(builder, e, pageEmission);
                return;
            }
            pageEmission.setState(builder.getCurrentStateVertex());
            pageEmission.setPane(builder.getCurrentPane());
        } catch (EbxRuntimeException re) {
            throw re;
        }
    }

    /**
     * Serializes single-thread dispatches per session. The first caller, at depth 1, routes
     * outside the lock. Callers that arrive meanwhile raise the depth and wait. When the first
     * caller finishes and others are waiting, it publishes itself as activeBuilder and wakes them.
     * A woken UI builder joins the published UI result through prepareAsNotEventDispatcher, or
     * else is cancelled. A woken internal builder after a UI builder may dispatch once, inside the
     * lock, as activeInternalBuilder; all other internal builders are cancelled.
     */
    private void dispatchSynchronized(final AbstractBuilder builder) {
        try {
            boolean contextualized = false;
            final boolean showLog = VM.log.fsmIsDebugDispatch();
            // The session cache is cleared before queuing, so it happens even for callers that
            // will wait or be cancelled.
            builder.getSession().clearCache();
            synchronized (this.dispatchLock) {
                if (showLog) {
                    VM.log.fsmDebugDispatch(UserSession_FSM.ds[43], builder, this.dispatchDepth);
                }
                ++this.eventsQty;
                if (++this.dispatchDepth > 1) {
                    contextualized = true;
                    try {
                        if (showLog) {
                            VM.log.fsmDebugDispatch(UserSession_FSM.ds[46], builder, this.dispatchDepth);
                        }
                        this.dispatchLock.wait();
                    } catch (InterruptedException t) {
                        VM.log.kernelWarn(UserSession_FSM.ds[41] + t);
                    } finally {
                        if (showLog) {
                            VM.log.fsmDebugDispatch(UserSession_FSM.ds[47], builder, this.dispatchDepth);
                        }
                        // Each woken waiter gives up its depth slot and wakes the rest, so the
                        // waiters take turns through this block.
                        --this.dispatchDepth;
                        this.dispatchLock.notifyAll();
                        if (!builder.isUIBuilder()) {
                            if (!this.activeBuilder.isUIBuilder()) {
                                ((InternalBuilder) builder).cancel();
                            } else if (this.activeInternalBuilder == null) {
                                if (showLog) {
                                    VM.log.fsmDebugDispatch(UserSession_FSM.ds[45], builder, this.dispatchDepth);
                                }
                                this.activeInternalBuilder = (InternalBuilder) builder;
                                this.dispatchWithHistory(builder);
                            } else {
                                builder.cancel();
                            }
                        } else if (this.activeBuilder.isUIBuilder() && this.activeInternalBuilder == null) {
                            ((UIBuilder) builder).prepareAsNotEventDispatcher((UIBuilder) this.activeBuilder);
                        } else {
                            builder.cancel();
                        }
                        // The last waiter to leave resets the shared builders, so the next
                        // dispatch starts clean.
                        if (this.dispatchDepth < 1) {
                            this.activeBuilder = null;
                            this.activeInternalBuilder = null;
                        }
                    }
                }
            }
            if (!contextualized) {
                try {
                    if (showLog) {
                        VM.log.fsmDebugDispatch(UserSession_FSM.ds[42], builder, this.dispatchDepth);
                    }
                    this.dispatchWithHistory(builder);
                } finally {
                    // Runs even if routing threw, so the depth slot is always released.
                    synchronized (this.dispatchLock) {
                        if (showLog) {
                            VM.log.fsmDebugDispatch(UserSession_FSM.ds[40], builder, this.dispatchDepth);
                        }
                        --this.dispatchDepth;
                        // Waiters are woken only when some exist; with none, activeBuilder is left
                        // unchanged.
                        if (this.dispatchDepth > 0) {
                            if (showLog) {
                                VM.log.fsmDebugDispatch(UserSession_FSM.ds[44], builder, this.dispatchDepth);
                            }
                            this.activeBuilder = builder;
                            this.dispatchLock.notifyAll();
                        }
                    }
                }
            }
        } catch (Throwable t2) {
            throw t2;
        }
    }

    /**
     * Uses the exception transition that the current vertex defines for this event. If there is
     * none, or the transition leaves no target state, the emission stays on the current state.
     */
    private void dispatchOnFatalError(final AbstractBuilder builder, final EventInstance event, final PageEmission pageEmission) {
        final Event exceptionOnFatalError = builder.getCurrentStateVertex().lookupExceptionOrUndefined(event);
        if (exceptionOnFatalError == Event.Undefined) {
            this.keepCurrentState(builder, event, pageEmission);
            return;
        }
        exceptionOnFatalError.executeTransition(builder, pageEmission);
        if (pageEmission.getStateVertex() == null) {
            this.keepCurrentState(builder, event, pageEmission);
        }
    }

    private void handleObsoletePage(final AbstractBuilder builder, final EventInstance event, final PageEmission emission) {
        // For events that are not single-thread, the builder handles the obsolete page itself and
        // no history rollback happens.
        if (!event.isDispatchedInSingleThread()) {
            try {
                builder.doHandleUIHttpRequestEventEmittedFromObsoletePage();
            } catch (DispatchException e) {
                throw e;
            }
            return;
        }
        // Rolls the emission back to the latest valid emission, or to the undefined emission when
        // the history has none. The log message records the origin, rollback and new emission
        // indexes.
        PageEmission rollbackEmission = this.pageHistory.findLatestValidEmission();
        if (rollbackEmission == null) {
            rollbackEmission = PageEmission.UndefinedPageEmission;
        }
        final String message = UserSession_FSM.ds[36] + event.getEventName().getString() + UserSession_FSM.ds[35] + event.getOriginPage().getIndex() + UserSession_FSM.ds[37] + rollbackEmission.getIndex() + UserSession_FSM.ds[34] + emission.getIndex() + "";
        VM.log.frontEndWarn(message, builder.getUserSession());
        // The rollback target is applied first, so an ObsoletePage transition on the current
        // vertex can override it. Without such a transition, the rollback stands.
        final Event onObsoletePage = builder.getCurrentStateVertex().lookupEventOrUndefined(EventName.ObsoletePage);
        emission.setState(rollbackEmission.getStateVertex());
        emission.setPane(rollbackEmission.getPane());
        try {
            if (onObsoletePage != Event.Undefined) {
                onObsoletePage.executeTransition(builder, emission);
            }
        } catch (DispatchException e) {
            throw e;
        }
        if (emission.getStateVertex() == null) {
            this.keepCurrentState(builder, event, emission);
        }
    }

    /**
     * Works like handleObsoletePage, but there is no rollback: only the ObsoleteContext
     * transition, if the current vertex defines one, sets a target.
     */
    private void handleObsoleteContext(final AbstractBuilder builder, final EventInstance event, final PageEmission pageEmission) {
        if (!event.isDispatchedInSingleThread()) {
            try {
                builder.doHandleUIHttpRequestEventEmittedOnObsoleteContext();
            } catch (DispatchException e2) {
                throw e2;
            }
            return;
        }
        final String message = UserSession_FSM.ds[39] + event.getEventName().getString() + UserSession_FSM.ds[38];
        VM.log.frontEndWarn(message, builder.getUserSession());
        final Event onObsoleteContext = builder.getCurrentStateVertex().lookupEventOrUndefined(EventName.ObsoleteContext);
        try {
            if (onObsoleteContext != Event.Undefined) {
                onObsoleteContext.executeTransition(builder, pageEmission);
            }
        } catch (DispatchException e) {
            throw e;
        }
        if (pageEmission.getStateVertex() == null) {
            this.keepCurrentState(builder, event, pageEmission);
        }
    }

    /**
     * When the current vertex defines no transition for a rejected guard, the emission targets the
     * event's own new state and pane; otherwise that transition decides, with the current state as
     * fallback.
     */
    private void handleRejectedGuard(final AbstractBuilder builder, final EventInstance event, final PageEmission pageEmission) {
        final Event transitionFromRejectedGuard = builder.getCurrentStateVertex().lookupEventOnRejectedGuardOrUndefined(event);
        if (transitionFromRejectedGuard == Event.Undefined) {
            pageEmission.setState(event.getNewStateVertex());
            pageEmission.setPane(event.getNewPane());
            return;
        }
        transitionFromRejectedGuard.executeTransition(builder, pageEmission);
        if (pageEmission.getStateVertex() == null) {
            this.keepCurrentState(builder, event, pageEmission);
        }
    }

    /**
     * Sets only the state; the emission's pane is left as it was.
     */
    private void keepCurrentState(final AbstractBuilder builder, final EventInstance event, final PageEmission pageEmission) {
        pageEmission.setState(builder.getCurrentStateVertex());
    }

    /**
     * Wraps the emission count and pageHistory.describe() in fixed fragments; the two header
     * fragments are each repeated four times between column fragments.
     */
    public String getHtmlDebugPageHistory() {
        String firstFragment = UserSession_FSM.ds[12];
        String secondFragment = UserSession_FSM.ds[14];
        final int pageHistoryQty = this.pageHistory.countEmissions();
        final StringBuilder sb = new StringBuilder();
        sb.append(UserSession_FSM.ds[18] + pageHistoryQty + UserSession_FSM.ds[7]);
        sb.append(UserSession_FSM.ds[3]);
        sb.append(UserSession_FSM.ds[13]);
        sb.append(firstFragment + UserSession_FSM.ds[5] + firstFragment + UserSession_FSM.ds[15] + firstFragment + UserSession_FSM.ds[16] + firstFragment + UserSession_FSM.ds[9] + secondFragment + UserSession_FSM.ds[6] + secondFragment + UserSession_FSM.ds[17] + secondFragment + UserSession_FSM.ds[11] + secondFragment + UserSession_FSM.ds[4]);
        sb.append(UserSession_FSM.ds[8]);
        sb.append(this.pageHistory.describe());
        sb.append(UserSession_FSM.ds[10]);
        return sb.toString();
    }

    /**
     * Writes one block per emission, headed by its index, into which each emission appends its own
     * prevalidating components.
     */
    public String displayPrevalidatingComponentsHistory() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.LINE_SEPARATOR + UserSession_FSM.ds[1] + this.pageHistory.countEmissions() + UserSession_FSM.ds[0]);
        final Iterator iterator = this.pageHistory.emissionIterator();
        while (iterator.hasNext()) {
            final PageEmission pageEmission = (PageEmission) iterator.next();
            sb.append(TextUtils.LINE_SEPARATOR + pageEmission.getIndex() + UserSession_FSM.ds[2] + TextUtils.LINE_SEPARATOR);
            pageEmission.displayPrevalidatingComponents(sb);
        }
        return sb.toString();
    }

    /**
     * The header shows the emission count, the current state path and the current pane. Each
     * emission then adds its index, state path, event name and pane id.
     */
    public String displayRawStringPageHistory() {
        final int pageHistoryQty = this.pageHistory.countEmissions();
        final StringBuilder sb = new StringBuilder();
        sb.append(UserSession_FSM.ds[30] + pageHistoryQty + UserSession_FSM.ds[28] + this.getCurrentStatePath().getPathString() + UserSession_FSM.ds[33] + this.getCurrentPane() + UserSession_FSM.ds[27]);
        final Iterator iterator = this.pageHistory.emissionIterator();
        while (iterator.hasNext()) {
            final PageEmission emission = (PageEmission) iterator.next();
            if (pageHistoryQty == 0) {
                sb.append(UserSession_FSM.ds[32]);
            } else {
                sb.append(UserSession_FSM.ds[26]);
            }
            sb.append(emission.getIndex() + UserSession_FSM.ds[29] + emission.getStateVertex().getStatePath().getPathString() + " " + emission.getEventInstance().getEventName() + UserSession_FSM.ds[31] + emission.getPane().getPaneInternalId());
        }
        return sb.toString();
    }

    public String getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    /**
     * Resolves the stored pane id on each call, and returns Undefined for an id that the machine
     * does not know.
     */
    public TaggedPane getCurrentPane() {
        final TaggedPane pane = this.module.getFiniteStateMachine().getPane(this.currentPage);
        if (pane == null) {
            return TaggedPane.Undefined;
        }
        return pane;
    }

    /**
     * A stored path that no longer resolves, for example after a persisted value is loaded, yields
     * UndefinedStateVertex instead of an exception.
     */
    public StateVertex getCurrentState() {
        try {
            return this.module.getFiniteStateMachine().getStateVertex(this.getCurrentStatePath());
        } catch (InvalidStatePathException ex) {
            return StateVertex.UndefinedStateVertex;
        }
    }

    public StatePath getCurrentStatePath() {
        return this.currentStatePath;
    }

    public int getEventsQty() {
        return this.eventsQty;
    }

    public EventInstance getLastDispatchedEvent() {
        return this.lastDispatchedEvent;
    }

    public PageEmission getPageFromHistory(final String pageIndex) {
        return this.pageHistory.getEmission(pageIndex);
    }

    public StatePath getReloadableStatePath() {
        return this.reloadableStatePath;
    }

    /**
     * Depends on getCurrentState, so an unresolvable path gives the undefined vertex's answer.
     */
    public boolean isFinished() {
        return this.getCurrentState().isFinalState();
    }

    /**
     * Null paths are reported as fixed fallback strings rather than null. Any key other than the
     * three aspects is rejected with propertyNotDefined.
     */
    public Object metaGet(final AspectKey key) throws BasicAccessException {
        try {
            if (key == UserSession_FSM._currentPage) {
                return this.currentPage;
            }
        } catch (BasicAccessException ex3) {
            throw ex3;
        }
        if (key == UserSession_FSM._currentState) {
            return (this.currentStatePath == null) ? UserSession_FSM.ds[20] : this.currentStatePath.getPathString();
        }
        if (key == UserSession_FSM._reloadablePage) {
            return (this.reloadableStatePath == null) ? UserSession_FSM.ds[19] : this.reloadableStatePath.getPathString();
        }
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Values are cast to String, so a value of any other type fails with ClassCastException. Paths
     * are rebuilt through StatePath.forName.
     */
    public void metaSet(final AspectKey key, final Object value) {
        if (key == UserSession_FSM._currentPage) {
            this.currentPage = (String) value;
            return;
        }
        if (key == UserSession_FSM._currentState) {
            this.currentStatePath = StatePath.forName((String) value);
            return;
        }
        if (key == UserSession_FSM._reloadablePage) {
            this.reloadableStatePath = StatePath.forName((String) value);
            return;
        }
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Registers this class as a persistent, non-customizable type with one string sub-type for
     * each aspect handled in metaGet and metaSet.
     */
    public static void osdDefineType(final Schema schema) {
        final TypeFacade tt = schema.createTypeFacade(UserSession_FSM.class);
        tt.setIsPersistent(true);
        tt.setIsCustomizable(false);
        tt.createSubType(UserSession_FSM._currentState, new TypeString());
        tt.createSubType(UserSession_FSM._currentPage, new TypeString());
        tt.createSubType(UserSession_FSM._reloadablePage, new TypeString());
    }

    public void setReloadableState(final StatePath statePath) {
        this.reloadableStatePath = statePath;
    }

    /**
     * Commits a routed emission into the session. It moves currentStatePath to the emission's
     * state and marks the previous latest valid emission obsolete before pageHistory revalidates.
     * It also updates the page index and, for a reloadable target, the reloadable path. Finally it
     * picks the pane to show and copies the validation counts onto the emission.
     */
    protected void applyEmissionState(final PageEmission emission, final AbstractBuilder builder) {
        final StateVertex targetStateVertex = emission.getStateVertex();
        this.currentStatePath = targetStateVertex.getStatePath();
        final PageEmission lastValidPageEmission = this.pageHistory.findLatestValidEmission();
        if (lastValidPageEmission != null) {
            lastValidPageEmission.setObsolete(true);
        }
        this.pageHistory.validateEmissions();
        if (emission.isSubPage()) {
            this.currentPageIndex = ((SubPageEmission) emission).getRootPage().getIndex();
        } else {
            this.currentPageIndex = emission.getIndex();
        }
        if (targetStateVertex.isReloadable()) {
            this.setReloadableState(targetStateVertex.getStatePath());
        }
        TaggedPane paneToDisplay = emission.getPane();
        // If the emission has no pane, it uses the pane of a simple or final target state whose
        // entry action displays a tagged pane. Otherwise the pane stays Undefined, and currentPage
        // becomes Undefined's id.
        if ((paneToDisplay == TaggedPane.Undefined) && targetStateVertex.isSimpleState() && (targetStateVertex.getEntryAction() instanceof _displayTaggedPane)) {
            paneToDisplay = ((SimpleState) targetStateVertex).getTaggedPane();
        }
        if ((paneToDisplay == TaggedPane.Undefined) && targetStateVertex.isFinalState() && (targetStateVertex.getEntryAction() instanceof _displayTaggedPane)) {
            paneToDisplay = ((FinalState) targetStateVertex).getTaggedPane();
        }
        emission.setPane(paneToDisplay);
        this.currentPage = paneToDisplay.getPaneInternalId();
        final ValidationContext validationContext = builder.getValidationContext();
        emission.setErrorQty(validationContext.getErrorQuantity());
        emission.setWarningQty(validationContext.getWarningQuantity());
        emission.setInfoQty(validationContext.getInfoQuantity());
    }

    static {
        // Built in the static block from decoded constants; each field is assigned exactly once
        // here.
        _currentPage = AspectKey.forName(decode(prepareChars("")));
        _currentState = AspectKey.forName(decode(prepareChars("")));
        _reloadablePage = AspectKey.forName(decode(prepareChars("")));
    }

    private static char[] prepareChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    // Decodes the XOR-encoded string constants with a five-character repeating key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }
}
