/*
 * Builds the event objects that the event broker publishes, through static factory methods that
 * keep no state of their own. A caller first assembles the shared parts: common information from a
 * publisher and timestamp, procedure information from an exception or a procedure result, and
 * session information from a session. It then passes them to the factory for the event's topic.
 * Each factory only forwards its arguments to that event's constructor, so the argument order here
 * must match the event classes.
 */
package com.valbenia.eventbroker;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.EvbRepositoryPublisher;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbUtils;
import com.valbenia.instance.HomeCloseSpec;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.valbenia.service.comparison.merge.AbstractMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

public final class EvbEventBridge
{
    /**
     * Passes a null home key cast to HomeKey. The cast is what selects the HomeKey overload, since
     * a bare null would match both the AdaptationHome and HomeKey versions and fail to compile.
     */
    public static Event.CommonInformation createCommonInformation(EvbPublisher publisher, long timestamp)
    {
        return createCommonInformation(publisher, timestamp, (HomeKey)null);
    }

    /**
     * Resolves the home to its key through EvbUtils and then delegates, so all three overloads end
     * in the same constructor call.
     */
    public static Event.CommonInformation createCommonInformation(EvbPublisher publisher, long timestamp, AdaptationHome home)
    {
        HomeKey homeKey = EvbUtils.getHomeKey(home);
        return createCommonInformation(publisher, timestamp, homeKey);
    }

    /**
     * Reads the repository id from the EvbRepositoryPublisher singleton on every call. The home
     * key may be null, as the two-argument overload passes.
     */
    public static Event.CommonInformation createCommonInformation(EvbPublisher publisher, long timestamp, HomeKey homeKey)
    {
        return new Event.CommonInformation(publisher, timestamp, EvbRepositoryPublisher.getInstance()
                                                                                   .getRepositoryId(), homeKey);
    }

    /**
     * Export and import share one event class; Java picks this overload or the next by the
     * declared type of the spec argument.
     */
    public static TopicForHomeArchive.HomeArchiveEvent createHomeArchiveEvent(ArchiveExportSpec spec, Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeArchive.HomeArchiveEvent(spec, commonInformation, procedureInformation, sessionInformation);
    }

    public static TopicForHomeArchive.HomeArchiveEvent createHomeArchiveEvent(ArchiveImportSpec spec, Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeArchive.HomeArchiveEvent(spec, commonInformation, procedureInformation, sessionInformation);
    }

    public static TopicForHomeClose.HomeCloseEvent createHomeCloseEvent(HomeCloseSpec spec, Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeClose.HomeCloseEvent(spec, commonInformation, procedureInformation, sessionInformation);
    }

    public static TopicForHomeCreate.HomeCreateEvent createHomeCreateEvent(HomeCreationSpec spec, Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeCreate.HomeCreateEvent(spec, commonInformation, procedureInformation, sessionInformation);
    }

    /**
     * Delete and reopen events carry no spec, only the common, procedure and session parts.
     */
    public static TopicForHomeDelete.HomeDeleteEvent createHomeDeleteEvent(Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeDelete.HomeDeleteEvent(commonInformation, procedureInformation, sessionInformation);
    }

    /**
     * Besides the three shared parts, the merge event takes the spec, the boolean flag and the
     * merge decisions, in this argument order.
     */
    public static TopicForHomeMerge.HomeMergeEvent createHomeMergeEvent(AbstractMergeSpec spec, boolean mergeFlag, MergeDecisions decisions, Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeMerge.HomeMergeEvent(spec, mergeFlag, decisions, commonInformation, procedureInformation, sessionInformation);
    }

    public static TopicForHomeReopen.HomeReopenEvent createHomeToReopenEvent(Event.CommonInformation commonInformation, Event.ProcedureInformation procedureInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForHomeReopen.HomeReopenEvent(commonInformation, procedureInformation, sessionInformation);
    }

    /**
     * Procedure information comes from either a thrown exception or a procedure result; each
     * overload maps to its own constructor.
     */
    public static Event.ProcedureInformation createProcedureInformation(Exception exception)
    {
        return new Event.ProcedureInformation(exception);
    }

    public static Event.ProcedureInformation createProcedureInformation(ProcedureResult result)
    {
        return new Event.ProcedureInformation(result);
    }

    /**
     * Purge and startup events take a Throwable in place of procedure information, and the startup
     * event has no session part.
     */
    public static TopicForRepositoryPurge.RepositoryPurgeEvent createRepositoryPurgeEvent(Throwable error, Event.CommonInformation commonInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForRepositoryPurge.RepositoryPurgeEvent(error, commonInformation, sessionInformation);
    }

    public static TopicForRepositoryStartup.RepositoryStartupEvent createRepositoryStartupEvent(Throwable error, Event.CommonInformation commonInformation)
    {
        return new TopicForRepositoryStartup.RepositoryStartupEvent(error, commonInformation);
    }

    /**
     * Wraps the session for the session parameters that the home, purge, login and logout
     * factories take.
     */
    public static Event.SessionInformation createSessionInformation(Session session)
    {
        return new Event.SessionInformation(session);
    }

    /**
     * Login and logout events take only common and session information, with no procedure outcome.
     */
    public static TopicForSessionLogin.SessionLoginEvent createSessionLoginEvent(Event.CommonInformation commonInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForSessionLogin.SessionLoginEvent(commonInformation, sessionInformation);
    }

    public static TopicForSessionLogout.SessionLogoutEvent createSessionLogoutEvent(Event.CommonInformation commonInformation, Event.SessionInformation sessionInformation)
    {
        return new TopicForSessionLogout.SessionLogoutEvent(commonInformation, sessionInformation);
    }
}
