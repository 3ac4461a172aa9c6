package com.daldador.core.session;

import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * UserSessionHome registers the root {@link UserSession}s, keyed by their session id,
 * so that they can be listed and unregistered later.
 */
public final class UserSessionHome {

    // ======================================================================
    // Member(s)
    // ======================================================================

    /** Singleton instance */
    public static final UserSessionHome SINGLETON = new UserSessionHome();

    /** map session id --> root UserSession */
    private final Map sessionsById = new HashMap();

    private static final String[] strings = { decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")) };

    // ======================================================================
    // Constructor(s)
    // ======================================================================

    /**
     * Private constructor, for the singleton pattern
     */
    private UserSessionHome() {
    }

    // ======================================================================
    // Method(s)                                              
    // ======================================================================

    /**
     * Registers the session in {@link #sessionsById}; sub-sessions are ignored.
     */
    protected synchronized void register(final UserSession userSession) {
        if (userSession.isSubSession()) {
            return;
        }
        final String key = userSession.getSessionInfo().getSessionId();
        this.sessionsById.put(key, userSession);
    }
    /**
     * @return a copy of all registered {@link UserSession}
     */
    public synchronized List getAllRootSessionsCopy() {
        return new ArrayList(this.sessionsById.values());
    }
    /**
     * Removes the session from {@link #sessionsById}; sub-sessions are ignored.
     * Logs a warning if the session was not registered.
     */
    protected synchronized void unregister(final UserSession userSession) {
        if (userSession.isSubSession()) {
            return;
        }
        if (this.sessionsById.remove(userSession.getSessionInfo().getSessionId()) == null) {
            VM.log.kernelWarn(strings[1] + userSession.getSessionInfo().getSessionId() + strings[2]
                    + userSession.getSessionInfo().getActivationId() + strings[0]);
        }
        com.daldador.adaptation.EvbSessionPublisher.getInstance().fireLogout(userSession.getSession(), System.currentTimeMillis());
    }
    /**
     * Destroys every registered session that belongs to a manager module
     * and logs the number of destroyed sessions.
     */
    public synchronized void removeEbxToolsUserSessions() {
        int countRemoved = 0;
        final Iterator<UserSession> allSessions = this.getAllRootSessionsCopy().iterator();
        while (allSessions.hasNext()) {
            final UserSession session = allSessions.next();
            if (!VM.moduleHome.isManagerModule(session.getModuleName())) {
                continue;
            }
            session.destroyUserSession();
            countRemoved++;
        }
        VM.log.kernelInfo(strings[5] + _ProductInfo.getProductName() + strings[4] + countRemoved + strings[3]);
    }

    private static char[] toChars(String s) 
    {
        char[] result = s.toCharArray();
        if (result.length < 2) {
            result[0]^=53;
        }
        return result;
    }
        private static String decode(char[] chars)
        {
            for (int i = 0, j = chars.length; j > i; ++i)
            {
            switch (i%5)
            {
            case 0 :
            chars[i] ^= 0x37;
            continue;
            case 1 :
            chars[i] ^= 0x6b;
            continue;
            case 2 :
            chars[i] ^= 0x69;
            continue;
            case 3 :
            chars[i] ^= 0x2;
            continue;
            default :
            chars[i] ^= 0x35;
            continue;
            }
        }
            return new String(chars).intern();
        }


}
