/*
 * Session that shares its parent's state. Version, attributes, user reference, initialization and
 * repository access all go to the parent, so an attribute set through the sub-session is visible
 * on the parent. Only the UserSession passed to the constructor and the behavior inherited from
 * SessionImpl belong to the sub-session itself.
 */
package com.daldador.adaptation;

import com.daldador.core.session.UserSession;
import com.valbenia.instance.Repository;
import com.valbenia.service.UserReference;

import java.util.Set;

final class SubSessionImpl extends SessionImpl
{
    private final SessionImpl parentSession;

    protected SubSessionImpl(SessionImpl sessionBase, UserSession userSession)
    {
        super(userSession);

        this.parentSession = sessionBase;
    }

    @Override
    public int getSessionVersion() {
        return this.getParentSession().getSessionVersion();
    }

    @Override
    public Object getAttribute(String key) {
        return this.getParentSession().getAttribute(key);
    }

    @Override
    public Set getAttributeNames() {
        return this.getParentSession().getAttributeNames();
    }

    @Override
    public void setAttribute(String key, Object value) {
        this.getParentSession().setAttribute(key, value);
    }

    @Override
    public UserReference getUserReference() {
        return this.getParentSession().getUserReference();
    }

    @Override
    public void initialize(UserReference reference) {
        // Initializing the sub-session sets the parent's user, which every sub-session of that
        // parent then reports.
        this.getParentSession().initialize(reference);
    }

    @Override
    public boolean isSubSession() {
        return true;
    }

    @Override
    public SessionImpl getParentSession() {
        return this.parentSession;
    }

    @Override
    public Repository getRepository() {
        return getParentSession().getRepository();
    }
    
    @Override
    public boolean isRepositoryReady() {
        return getParentSession().isRepositoryReady();
    }
}
