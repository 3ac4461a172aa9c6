/*
 * Static helpers for event delivery: home key lookups that tolerate null, and the filter that
 * decides whether a subscriber context accepts an event for a given home and session. A
 * deactivated context is rejected. Otherwise each non-null argument must pass its matcher, and a
 * missing matcher accepts.
 */
package com.valbenia.eventbroker.registry;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfHome;
import com.valbenia.eventbroker.MatcherOnHome;
import com.valbenia.eventbroker.MatcherOnSession;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

public final class EvbUtils
  {

    public static HomeKey getHomeKey(AdaptationHome home)
      {
        // Returns null for a null home instead of throwing, so callers can pass an absent home
        // straight through.
        if (home == null)
          {
            return null;
          }
        return home.getKey();
      }

    public static HomeKey getHomeKey(CfHome home)
      {
        if (home == null)
          {
            return null;
          }
        return home.getKey();
      }

    public static final boolean isAcceptForSessionOnly(EvbSubscriberContext subscriberContext, Session session)
      {
        // A null home skips the home check, so only the status and the session matcher decide.
        return isAcceptForHomeAndSession(subscriberContext, null, session);
      }

    public static final boolean isAcceptForHomeAndSession(EvbSubscriberContext subscriberContext,
        AdaptationHome home,
        Session session)
      {
        // The status must be non-null here, because isDeactivated is called on it directly.
        if (subscriberContext.getStatus().isDeactivated())
          {
            return false;
          }
         
        // For example, a context with only a session matcher, given both a home and a session,
        // passes the home check by default and is then decided by its session matcher.
        if (home != null)
          {
            if (!matchesHome(subscriberContext, home))
              {
                return false;
              }
          }
        
        if (session != null)
          {
            if (!matchesSession(subscriberContext, session))
              {
                return false;
              }
          }
        
        return true;
      }

    private static final boolean matchesHome(final EvbSubscriberContext subscriberContext, final AdaptationHome home)
      {
        MatcherOnHome matcher = subscriberContext.getMatcherOnHome();
        if (matcher == null)
          {
            // No matching criteria accept by default
            return true;
          }
        return matcher.accept(home);
      }

    private static final boolean matchesSession(final EvbSubscriberContext subscriberContext, final Session session)
      {
        MatcherOnSession matcher = subscriberContext.getMatcherOnSession();
        if (matcher == null)
          {
            // No matching criteria accept by default
            return true;
          }
        return matcher.accept(session);
      }

  }
