/*
 * Gives a before-create-instance trigger the unit of work's pending content as an updatable value
 * context, along with the home, the session and the unit of work itself.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.valbenia.schema.trigger.BeforeCreateInstanceContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

final class InstanceCreateContext extends TriggerContextBase implements BeforeCreateInstanceContext  {
    
    private final UowCfCreateInstance work;

    InstanceCreateContext(final UowCfCreateInstance work) {
        super(work.getSession());
        this.work = work;
    }

    @Override
    public ValueContextForUpdate getInstanceContextForUpdate() {
        final ICfContent contentToApply = this.work.getContentToApply();
        // Content that is already updatable is returned as it is; otherwise it must be a
        // CfContent, which is wrapped once.
        if (contentToApply instanceof ValueContextForUpdate) { 
            return (ValueContextForUpdate)contentToApply;
        }
        final CfContentHolderForUpdate result = new CfContentHolderForUpdate((CfContent)contentToApply, getSessionImpl());
        // Storing the wrapper back means later calls take the branch above and return the same
        // object, and the edits made through it are the content that gets applied.
        this.work.setContentToApply(result, false);
        return result;
    }

    @Override
    public AdaptationHome getAdaptationHome() {
        return this.work.getHome().getAdaptationHome();
    }
    
    @Override
    public Session getSession() {
        return this.work.getSession();
    }
    
    @Override
    public UnitOfWork getUnitOfWork() {
        return this.work;
    }
}
