/*
 * Holds the top-level session state for one user: the user reference, the repository it works
 * against, client network addresses and a map of named attributes, with no parent session. A
 * session may start without a user and receive one later through initialize. Both initialize and
 * setAttribute increase sessionVersion, so callers can tell that the session changed by comparing
 * getSessionVersion before and after. Values fall back in fixed ways: addresses known to the
 * parent class win over those captured by setNetworkInfo, and a null repository means the VM's
 * default repository is used.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.HttpUtils;
import com.daldador.boot.VM;
import com.daldador.core.session.UserSession;
import com.valbenia.instance.Repository;
import com.valbenia.service.UserReference;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/** Adaptation session root object */
public final class RootSessionImpl extends SessionImpl {

    /**
     * Messages for rejected arguments: index 1 is used when a user reference is null and index 0
     * when an attribute name is null.
     */
    private static final String[] encodedStrings;

    static {
		String[] decoded = new String[2];
		decoded[0] = RootSessionImpl.decodeToString(RootSessionImpl.decodeToChars(""));

		decoded[1] = RootSessionImpl.decodeToString(RootSessionImpl.decodeToChars(""));
		encodedStrings = decoded;
	}

    /** User reference; unset until the user of an unlogged session logs in */
    private UserReference userReference;

    /** Repository */
    private final Repository repository;

    /** IP address of client or <code>null</code> */
    private String ipAddress;

    /** X-Forwarded-For of client or <code>null</code> */
    private String forwardedAddress;

    /** Session's attributes */
    private final Map attributes = new HashMap();

    /** Version of this session */
    private int sessionVersion = 0;

    /** New root session */
    protected RootSessionImpl(
        UserReference userReference,
        Repository repository,
        UserSession userSession) {
		super(userSession);
		// This constructor needs a user from the start; only the two-argument constructor leaves
		// the reference unset until initialize is called.
		if(userReference == null) {
		  throw new IllegalArgumentException(encodedStrings[1]);
		}
		// The repository may be null, in which case getRepository resolves the VM default on each
		// call.
		this.repository = repository;
		this.userReference = userReference;
	}

    /** New root session whose user has not logged in yet */
    protected RootSessionImpl(Repository repository, UserSession userSession) {
		super(userSession);
		// userReference stays null here, so getUserReference returns null until initialize is
		// called.
		this.repository = repository;
	}

    @Override
    public void initialize(UserReference reference) {
		if(reference == null) {
		  throw new IllegalArgumentException(encodedStrings[1]);
		}
		this.userReference = reference;
		// Login counts as a change of the session, so the version moves forward just as it does
		// for attribute changes.
		sessionVersion++;
		// The login is published only after the new reference is stored, so listeners reading this
		// session see the logged-in user.
		EvbSessionPublisher.getInstance().fireLogin(this, System.currentTimeMillis());
	}

    @Override
    public int getSessionVersion() {
        return sessionVersion;
    }

    public UserReference getUserReference() {
        return userReference;
    }

    public Object getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }

    public Set getAttributeNames() {
        // A read-only view of the live key set: callers cannot change attributes through it, but
        // it reflects later setAttribute calls.
        return Collections.unmodifiableSet(attributes.keySet());
    }

    public void setAttribute(String attributeName, Object attributeValue) {
        // A null name is rejected before the version or the map is touched.
        if (attributeName != null) {
            // Every accepted call bumps the version, including removals, so a removed attribute is
            // also seen as a change.
            sessionVersion++;
            // A null value removes the name rather than storing it, and when refreshDisabled is
            // unset the method stops right after the removal.
            if (attributeValue == null) {
                attributes.remove(attributeName);
                if (!ValueContextInternal.refreshDisabled)
                    return;
            }
            attributes.put(attributeName, attributeValue);
        } else {
            throw new IllegalArgumentException(encodedStrings[0]);
        }
    }

    @Override
    public SessionImpl getParentSession() {
    	// A root session has no parent, which is also why isSubSession answers false.
    	return null;
    }

    @Override
    public boolean isSubSession() {
        return false;
    }

    @Override
    public Repository getRepository() throws EbxRuntimeException {
        // The default is looked up on every call rather than cached in the field.
        if (repository == null)
            return VM.getDefaultRepository();
        else
            return repository;
    }

    @Override
    public boolean isRepositoryReady() {
        // With no repository of its own and the default one not yet installed, the session reports
        // not ready without asking RepositoryBridge.
        if (repository == null && VM.getDefaultRepositoryEnvelope().isRepositoryNotYetInstalled())
            return false;
        else
            return RepositoryBridge.isRepositoryReady(getRepository());
    }

    @Override
    public String getIpAddress() {
        // An address known to the parent class wins; the value captured by setNetworkInfo is only
        // a fallback.
        String adr = super.getIpAddress();
        if (adr != null) {
            return adr;
        } else {
            return ipAddress;
        }
    }

    @Override
    public String getForwardedAddress() {
        // Same precedence as getIpAddress: the parent's value first, then the one from
        // setNetworkInfo.
        String adr = super.getForwardedAddress();
        if (adr != null) {
            return adr;
        } else {
            return forwardedAddress;
        }
    }

    /**
     * Captures both addresses from the request at once; they are returned only when the parent
     * class has none of its own.
     */
    public void setNetworkInfo(HttpServletRequest request) {
        ipAddress = HttpUtils.getIpAdressAsString(request);
        forwardedAddress = HttpUtils.getForwardedAdressAsString(request);
    }

	//--- String encoding ---
	private static char[] decodeToChars(String s) {
		char[] result = s.toCharArray();
		if (result.length < 2)
			result[0] ^= 0x48;
		return result;
	}
	private static String decodeToString(char[] chars) {
		for (int i = 0, l = chars.length; i < l; i++)
			chars[i] ^= ((i % 5) == 0 ? 0x59 : (i % 5) == 1 ? 0x6E : (i % 5) == 2 ? 0x0D : (i % 5) == 3 ? 0x4B : 0x48);
		// Interned so that equal messages share one String instance.
		return new String(chars).intern();
	}

}
