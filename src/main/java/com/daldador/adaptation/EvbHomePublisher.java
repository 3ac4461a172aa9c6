/*
 * Broadcasts lifecycle events about homes (create, close, reopen, delete, archive import or
 * export, merge) to subscribers registered with the event broker. notifyRegistration keeps one
 * subscriber list per sub-topic, and each fire method reads the matching list. Each fire method
 * checks for active subscribers, then walks its list and keeps only subscribers that accept the
 * home and session. It builds the event object on the first match, shares it with later matches,
 * and logs any exception a subscriber throws without stopping the loop. When
 * ValueContextInternal.refreshDisabled is true, the filter is skipped and only the first
 * subscriber in a list is notified.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.eventbroker.EvbEventBridge;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.TopicForHome;
import com.valbenia.eventbroker.TopicForHomeArchive;
import com.valbenia.eventbroker.TopicForHomeClose;
import com.valbenia.eventbroker.TopicForHomeCreate;
import com.valbenia.eventbroker.TopicForHomeDelete;
import com.valbenia.eventbroker.TopicForHomeMerge;
import com.valbenia.eventbroker.TopicForHomeReopen;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.eventbroker.registry.EvbUtils;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.ArchiveImportSpecMode;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.comparison.merge.AbstractMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EvbHomePublisher extends EvbPublisher<TopicForHome>
{
  /**
   * Shared unmodifiable empty list that every subscriber field starts with, so the fire methods
   * can call isEmpty and iterator before any registration without null checks.
   */
  private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList(0));

  /**
   * Created eagerly at class initialization; the constructor is private, so getInstance is the
   * only way to reach the publisher.
   */
  private static final EvbHomePublisher INSTANCE = new EvbHomePublisher();

  /**
   * Each of these six fields holds the subscribers of one sub-topic. They are volatile so that a
   * list reference assigned by notifyRegistration on one thread is seen by fire methods running on
   * another thread without locking.
   */
  private volatile List<EvbSubscriberContext<TopicForHomeCreate>> createSubscribers = EMPTY_LIST;

  private volatile List<EvbSubscriberContext<TopicForHomeClose>> closeSubscribers = EMPTY_LIST;

  private volatile List<EvbSubscriberContext<TopicForHomeDelete>> deleteSubscribers = EMPTY_LIST;

  private volatile List<EvbSubscriberContext<TopicForHomeReopen>> reopenSubscribers = EMPTY_LIST;

  private volatile List<EvbSubscriberContext<TopicForHomeArchive>> archiveSubscribers = EMPTY_LIST;

  private volatile List<EvbSubscriberContext<TopicForHomeMerge>> mergeSubscribers = EMPTY_LIST;

  public static EvbHomePublisher getInstance()
  {
    return INSTANCE;
  }

  private EvbHomePublisher()
  {
  }

  @Override
  public final UserMessage getTopicLabel()
  {
    return CoreMessages.get_EventBroker_TopicDocumentation_Home_Label();
  }

  @Override
  public final UserMessage getTopicDescription()
  {
    return CoreMessages.get_EventBroker_TopicDocumentation_Home_Description();
  }

  @Override
  protected void notifyRegistration(EvbSubscriberContext context, boolean isRegistered)
  {
    // Separate ifs rather than else-if: a topic object that implements several sub-topic
    // interfaces is added to, or removed from, every matching list in one call, and a topic
    // matching none is ignored.
    Topic topic = context.getTopic();
    if (TopicForHomeCreate.class.isInstance(topic))
      this.createSubscribers = this.withSubscriber(this.createSubscribers, context, isRegistered);

    if (TopicForHomeClose.class.isInstance(topic))
      this.closeSubscribers = this.withSubscriber(this.closeSubscribers, context, isRegistered);

    if (TopicForHomeDelete.class.isInstance(topic))
      this.deleteSubscribers = this.withSubscriber(this.deleteSubscribers, context, isRegistered);

    if (TopicForHomeReopen.class.isInstance(topic))
      this.reopenSubscribers = this.withSubscriber(this.reopenSubscribers, context, isRegistered);

    if (TopicForHomeArchive.class.isInstance(topic))
      this.archiveSubscribers = this.withSubscriber(this.archiveSubscribers, context, isRegistered);

    if (TopicForHomeMerge.class.isInstance(topic))
      this.mergeSubscribers = this.withSubscriber(this.mergeSubscribers, context, isRegistered);
  }

  /**
   * Dispatches by runtime type in the fixed order create, close, reopen, delete, and normally
   * returns after the first type that matches. With refreshDisabled set it does not return, so a
   * procedure implementing several of these types fires each one. Archive and merge events are not
   * routed here; callers use fireArchive and fireMerge directly.
   */
  public void fireEvent(DataSpaceProcedure homeLifecycleEvent, ProgrammaticService procedureContext,
      ProcedureResult procedureResult, long timestamp)
  {
    // Read once, so that every branch of this call sees the same value.
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (homeLifecycleEvent instanceof HomeCreator)
    {
      this.fireHomeCreate((HomeCreator)homeLifecycleEvent, procedureContext, procedureResult,
          timestamp);
      if (!lazyCriteria)
        return;
    }

    if (homeLifecycleEvent instanceof CloseHomeProcedure)
    {
      this.fireHomeClose((CloseHomeProcedure)homeLifecycleEvent, procedureContext, procedureResult,
          timestamp);
      if (!lazyCriteria)
        return;
    }

    if (homeLifecycleEvent instanceof HomeReopen)
    {
      this.fireHomeReopen((HomeReopen)homeLifecycleEvent, procedureContext, procedureResult,
          timestamp);
      if (!lazyCriteria)
        return;
    }

    if (homeLifecycleEvent instanceof DeleteHomeProcedure)
    {
      this.fireHomeDelete((DeleteHomeProcedure)homeLifecycleEvent, procedureContext, procedureResult,
          timestamp);
    }
  }

  private void fireHomeCreate(HomeCreator homeCreationRequest,
      ProgrammaticService procedureContext, ProcedureResult procedureResult, long timestamp)
  {
    // With this flag true, the acceptance filter is bypassed and the loop breaks after the first
    // subscriber. Example with three subscribers where only the second accepts: flag false
    // notifies only the second; flag true notifies only the first.
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    // The inherited active-subscriber check runs before the per-topic list is touched.
    if (!this.hasActiveSubscribers())
      return;

    if (this.createSubscribers.isEmpty())
      return;

    // Stays null until a subscriber accepts, so no event is built when nobody is interested; once
    // built, the same object goes to every later subscriber.
    TopicForHomeCreate.HomeCreateEvent event = null;
    // The iterator keeps the list reference taken at this moment, so a reassignment of the field
    // by a concurrent registration does not change this pass.
    Iterator iterator = this.createSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext, homeCreationRequest.getHome(),
          procedureContext.getSession()) && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeCreateEvent(homeCreationRequest.getCreationSpec(),
            EvbEventBridge.createCommonInformation(this, timestamp,
                homeCreationRequest.getCreationSpec().getKey()),
            EvbEventBridge.createProcedureInformation(procedureResult),
            EvbEventBridge.createSessionInformation(procedureContext.getSession()));

      // A failing subscriber is logged under the event key and the loop continues with the next
      // one.
      try
      {
        ((TopicForHomeCreate)subscriberContext.getTopic()).onCreate(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  private void fireHomeClose(CloseHomeProcedure homeCloseRequest, ProgrammaticService procedureContext,
      ProcedureResult procedureResult, long timestamp)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.closeSubscribers.isEmpty())
      return;

    // The home to close comes from the close spec and is read once, both for the filter and for
    // the common information.
    AdaptationHome home = homeCloseRequest.getCloseSpec().getHomeToClose();
    TopicForHomeClose.HomeCloseEvent event = null;
    Iterator iterator = this.closeSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext, home, procedureContext.getSession())
          && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeCloseEvent(homeCloseRequest.getCloseSpec(),
            EvbEventBridge.createCommonInformation(this, timestamp, home),
            EvbEventBridge.createProcedureInformation(procedureResult),
            EvbEventBridge.createSessionInformation(procedureContext.getSession()));

      try
      {
        ((TopicForHomeClose)subscriberContext.getTopic()).onClose(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  /**
   * Same pattern as fireHomeCreate, but the event carries only common, procedure and session
   * information, with the home taken from the delete request.
   */
  private void fireHomeDelete(DeleteHomeProcedure homeDeleteRequest, ProgrammaticService procedureContext,
      ProcedureResult procedureResult, long timestamp)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.deleteSubscribers.isEmpty())
      return;

    TopicForHomeDelete.HomeDeleteEvent event = null;
    Iterator iterator = this.deleteSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext, homeDeleteRequest.getHome(),
          procedureContext.getSession()) && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeDeleteEvent(
            EvbEventBridge.createCommonInformation(this, timestamp, homeDeleteRequest.getHome()),
            EvbEventBridge.createProcedureInformation(procedureResult),
            EvbEventBridge.createSessionInformation(procedureContext.getSession()));

      try
      {
        ((TopicForHomeDelete)subscriberContext.getTopic()).onDelete(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  /**
   * Same pattern as fireHomeDelete, using the home of the reopen request and calling onReopen.
   */
  private void fireHomeReopen(HomeReopen homeReopenRequest, ProgrammaticService procedureContext,
      ProcedureResult procedureResult, long timestamp)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.reopenSubscribers.isEmpty())
      return;

    TopicForHomeReopen.HomeReopenEvent event = null;
    Iterator iterator = this.reopenSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext, homeReopenRequest.getHome(),
          procedureContext.getSession()) && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeToReopenEvent(
            EvbEventBridge.createCommonInformation(this, timestamp, homeReopenRequest.getHome()),
            EvbEventBridge.createProcedureInformation(procedureResult),
            EvbEventBridge.createSessionInformation(procedureContext.getSession()));

      try
      {
        ((TopicForHomeReopen)subscriberContext.getTopic()).onReopen(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  /**
   * Archive-import variant: both the home used for filtering and the session come from
   * mergeContext, and the event key comes from EvbUtils.getHomeKey on that context's home.
   */
  public void fireArchive(ArchiveImportSpec archiveImportSpec, ExecutionContext mergeContext,
      long timestamp)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.archiveSubscribers.isEmpty())
      return;

    // Read before the loop, so it is fetched even when no subscriber accepts.
    ProcedureResult procedureResult = mergeContext.getMainUnit().getProcedureResult();
    TopicForHomeArchive.HomeArchiveEvent event = null;
    Iterator iterator = this.archiveSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext,
          mergeContext.getHome().getAdaptationHome(), mergeContext.getSession()) && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeArchiveEvent(archiveImportSpec,
            EvbEventBridge.createCommonInformation(this, timestamp,
                EvbUtils.getHomeKey(mergeContext.getHome())),
            EvbEventBridge.createProcedureInformation(procedureResult),
            EvbEventBridge.createSessionInformation(mergeContext.getSession()));

      try
      {
        ((TopicForHomeArchive)subscriberContext.getTopic()).onArchive(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  /**
   * Wraps the mode and archive in a new ArchiveImportSpec and delegates to the import variant
   * above.
   */
  public void fireArchive(ArchiveImportSpecMode mode, Archive archive, ExecutionContext mergeContext,
      long timestamp)
  {
    ArchiveImportSpec archiveImportSpec = new ArchiveImportSpec();
    archiveImportSpec.setArchive(archive);
    archiveImportSpec.setMode(mode);
    this.fireArchive(archiveImportSpec, mergeContext, timestamp);
  }

  /**
   * Export without a failure: passes a null exception to the full overload.
   */
  public void fireArchive(ArchiveExportSpec archiveExportSpec, AdaptationHome home,
      ProcedureContext procedureContext, long timestamp)
  {
    this.fireArchive(archiveExportSpec, home, procedureContext, (Exception)null, timestamp);
  }

  /**
   * Export variant: the home and session are given directly, and the procedure information is
   * built from the exception instead of from a ProcedureResult.
   */
  public void fireArchive(ArchiveExportSpec archiveExportSpec, AdaptationHome home,
      ProcedureContext procedureContext, Exception exception, long timestamp)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.archiveSubscribers.isEmpty())
      return;

    TopicForHomeArchive.HomeArchiveEvent event = null;
    Iterator iterator = this.archiveSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext, home, procedureContext.getSession())
          && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeArchiveEvent(archiveExportSpec,
            EvbEventBridge.createCommonInformation(this, timestamp, EvbUtils.getHomeKey(home)),
            EvbEventBridge.createProcedureInformation(exception),
            EvbEventBridge.createSessionInformation(procedureContext.getSession()));

      try
      {
        ((TopicForHomeArchive)subscriberContext.getTopic()).onArchive(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  /**
   * Passes the merge spec, the rollback flag and the merge decisions into the event. The procedure
   * result is read from mergeContext's main unit only when the event is first built.
   */
  public void fireMerge(AbstractMergeSpec abstractMergeSpec, boolean rollbackIfRejected,
      MergeDecisions mergeDecisions, ExecutionContext mergeContext, long timestamp)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.mergeSubscribers.isEmpty())
      return;

    TopicForHomeMerge.HomeMergeEvent event = null;
    Iterator iterator = this.mergeSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext,
          mergeContext.getHome().getAdaptationHome(), mergeContext.getSession()) && !lazyCriteria)
        continue;

      if (event == null)
        event = EvbEventBridge.createHomeMergeEvent(abstractMergeSpec, rollbackIfRejected, mergeDecisions,
            EvbEventBridge.createCommonInformation(this, timestamp,
                EvbUtils.getHomeKey(mergeContext.getHome())),
            EvbEventBridge.createProcedureInformation(mergeContext.getMainUnit().getProcedureResult()),
            EvbEventBridge.createSessionInformation(mergeContext.getSession()));

      try
      {
        ((TopicForHomeMerge)subscriberContext.getTopic()).onMerge(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  /**
   * Returns a string that is computed once at class initialization.
   */
  @Override
  public final String getInformation()
  {
    return INFORMATION;
  }

  private static final String INFORMATION = decodeString(toXorChars(""));

  private static final char[] toXorChars(String s)
  {
    char[] ca = s.toCharArray();

    if (ca.length < 2)
      ca[0] ^= 'p';

    return ca;
  }

  // XORs each character in place with a repeating five-character key
  private static final String decodeString(char[] ca)
  {
    for (int i = 0, imax = ca.length; i < imax; i++)
      ca[i] ^= ("\025\013SLp".charAt(i % ("\025\013SLp".length())));

    return new String(ca).intern();
  }
}
