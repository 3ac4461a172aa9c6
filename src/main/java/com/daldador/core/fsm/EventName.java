/*
 * Keeps one shared instance per event name in a synchronized registry, so events of the finite
 * state machine can be compared with ==. Each factory method passes its name, sometimes with a
 * prefix added, and two flags to lookupOrCreate. That method checks the name against a regular
 * expression, then either registers a new instance or checks that the existing one carries the
 * same flags. The static constants are registered as the class initializes, in declaration order,
 * so registry and strings must be set before them. resolve only looks names up and never
 * registers; an unknown name gets a fresh unregistered instance.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.StringUtils;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.util.HashMap;
import java.util.Map;

public final class EventName
{
    private final String name;
    /**
     * Part of an event's identity: lookupOrCreate refuses a second request for the same name with
     * a different value here.
     */
    private final boolean dispatchedInSingleThread;
    private final boolean displayingServiceComponent;
    /**
     * Maps the full name, prefix included, to its single instance, and every read and write holds
     * its lock. It is declared above the constants because their initializers put entries into it.
     */
    private static final Map registry = new HashMap();
    private static final String lookupKey = xorDecode(toXorChars(""));
    // Must be initialized before the event constants below, which read it.
    private static final String[] strings = {
        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), xorDecode(toXorChars(""))
    };
    /**
     * Each constant is registered during class initialization, so a name that fails the checks in
     * lookupOrCreate throws here and the class fails to initialize.
     */
    public static final EventName InitialDefault = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName InitialMyProfile = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName InitialTimeOut = forTransitionName(xorDecode(toXorChars("")));
    protected static final EventName initialSessionEvent = forTransitionName(xorDecode(toXorChars("")));
    protected static final EventName initialInternalEvent = forHttpRequestName(xorDecode(toXorChars("")));
    public static final EventName RejectedGuardInTransition = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName RejectedGuardInHttpRequest = forHttpRequestName(xorDecode(toXorChars("")));
    public static final EventName ObsoleteContext = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName ObsoletePage = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName HelpDefault = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName InternalTimeOut = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName InternalKill = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName Destroy = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName Undefined = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName AjaxKeepSessionAlive = forUIHttpRequest(xorDecode(toXorChars("")));
    public static final EventName IncludeResourceInPane = forUIHttpRequest(xorDecode(toXorChars("")));
    /** Raised when a transition or an HTTP request fails with an exception. */
    public static final EventName ExceptionInTransition = forTransitionName(xorDecode(toXorChars("")));
    public static final EventName ExceptionInHttpRequest = forHttpRequestName(xorDecode(toXorChars("")));
    protected static final String lookupPrefix = xorDecode(toXorChars(""));
    /**
     * This explicit null initializer runs after the constants above, so the Perl5Util they created
     * is dropped and lookupOrCreate builds a new one on its next call.
     */
    private static Perl5Util matcher = null;

    private EventName(String aName, boolean aDispatchedInSingleThread, boolean aDisplayingServiceComponent)
    {
        name = aName;
        dispatchedInSingleThread = aDispatchedInSingleThread;
        displayingServiceComponent = aDisplayingServiceComponent;
    }

    public static EventName forUIHttpRequest(String aName)
    {
        return lookupOrCreate(aName, false, false);
    }

    public static EventName forUIHttpRequestInUIServices(String aName)
    {
        return lookupOrCreate(aName, false, true);
    }

    private static EventName forTransitionName(String aName)
    {
        // Adds the strings[9] prefix, which isInternal also tests, and marks the event for
        // single-thread dispatch.
        return lookupOrCreate(strings[9] + aName, true, false);
    }

    private static EventName forHttpRequestName(String aName)
    {
        // Adds the strings[11] prefix, the other one isInternal tests, and marks the event as not
        // single-threaded, so isAjax is true for it.
        return lookupOrCreate(strings[11] + aName, false, false);
    }

    public static EventName forName(String aName)
        throws FsmConstructionException
    {
        return forNameInTransition(aName);
    }

    public static EventName forNameInTransition(String aName)
        throws FsmConstructionException
    {
        return lookupOrCreate(aName, true, false);
    }

    public static EventName forNameInUIServicesTransition(String aName)
        throws FsmConstructionException
    {
        return lookupOrCreate(aName, true, true);
    }

    private static EventName lookupOrCreate(String aName, boolean aDispatchedInSingleThread, boolean aDisplayingServiceComponent)
        throws FsmConstructionException
    {
        // Null and empty names fail before the pattern check, and that check runs on the name with
        // any prefix already added.
        if(aName == null || aName.length() == 0)
            throw new FsmConstructionException(strings[6]);
        if(matcher == null)
            matcher = new Perl5Util();
        if(!matcher.match(strings[2], aName))
            throw new FsmConstructionException(strings[4] + aName + strings[3] + strings[7] + strings[5]);
        // The lookup and the put happen under one lock, so two threads asking for the same new
        // name both get the one instance that was stored.
        Map map = registry;
        synchronized(map)
        {
            EventName eventname = (EventName)registry.get(aName);
            if(eventname == null)
            {
                eventname = new EventName(aName, aDispatchedInSingleThread, aDisplayingServiceComponent);
                registry.put(aName, eventname);
            } else
            {
                // Example: forNameInTransition("x") registers x with true and false; a later
                // forUIHttpRequest("x") passes false and fails on this first flag, and
                // forNameInUIServicesTransition("x") fails on the second.
                if(eventname.isDispatchedInSingleThread() != aDispatchedInSingleThread)
                    throw new FsmConstructionException(strings[1]);
                if(eventname.isDisplayingServiceComponent() != aDisplayingServiceComponent)
                    throw new FsmConstructionException(strings[8]);
            }
            return eventname;
        }
    }

    /**
     * Unlike the factory methods, this never validates or registers: empty input gives Undefined,
     * a registered name gives its shared instance, and any other name gives a new instance.
     */
    public static EventName resolve(String aName)
    {
        if(StringUtils.isEmpty(aName))
            return Undefined;
        Map map = registry;
        synchronized(map)
        {
            EventName eventname = (EventName)registry.get(aName);
            if(eventname != null)
                return eventname;
        }
        // The lock is already released here, and the result is not stored, so two calls for the
        // same unknown name give distinct objects that differ under ==.
        return createUnresolved(aName);
    }

    private static EventName createUnresolved(String aName)
    {
        // Adds the strings[0] prefix and the same flags a transition gets, without the pattern
        // check.
        return new EventName(strings[0] + aName, true, false);
    }

    public String getString()
    {
        return name;
    }

    protected boolean isInternalTermination()
        throws FsmConstructionException
    {
        // Identity comparison works because the constants are the registry's only instances for
        // their names; an instance made by resolve for an unknown name never matches.
        return this == InternalTimeOut || this == InternalKill || this == Destroy;
    }

    protected boolean isHelpRelated()
    {
        // Help events are recognized purely by the strings[10] prefix at the start of the name.
        return name.startsWith(strings[10]);
    }

    /** The events raised by the kernel itself, named with the prefix of transitions or of HTTP requests. */
    protected boolean isInternal()
    {
        return name.startsWith(strings[9]) || name.startsWith(strings[11]);
    }
    /** The requests of the UI that are not dispatched in the single thread of the session. */
    protected boolean isAjax()
    {
        return !dispatchedInSingleThread;
    }
    public boolean isDispatchedInSingleThread()
    {
        return dispatchedInSingleThread;
    }

    public boolean isDisplayingServiceComponent()
    {
        return displayingServiceComponent;
    }

    public String toString()
    {
        return getString();
    }

    // First stage of the string decoding: single-character strings get an extra XOR.
    private static char[] toXorChars(String str)
    {
        char ac[] = str.toCharArray();
        // Only arrays shorter than two chars get this extra XOR with 0x5e on their first char;
        // longer arrays pass through unchanged.
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x5e);
        return ac;
    }

    // Second stage: XOR each character with a repeating five-value key.
    private static String xorDecode(char ac[])
    {
        for(int i = 0; i < ac.length; i++)
        {
            char ac1[] = ac;
            int j = i;
            int k;
            // The key is chosen by position modulo 5: at index 7, 7 % 5 = 2 selects 99, so that
            // char is XORed with 99.
            switch(i % 5)
            {
            case 0:
                k = 35;
                break;

            case 1:
                k = 121;
                break;

            case 2:
                k = 99;
                break;

            case 3:
                k = 115;
                break;

            default:
                k = 94;
                break;
            }
            ac1[j] = (char)(ac1[j] ^ k);
        }

        // Interned so that equal results share one String instance.
        return (new String(ac)).intern();
    }

}
