/*
 * Context handed to before-create-occurrence triggers. It exposes the creation unit of work: its
 * table, session, content to apply, definition mode, and its duplicate and history-restore flags.
 * Most getters delegate straight to the unit of work, and getAdaptationOccurrence returns null.
 * getOccurrenceContextForUpdate is the one method that changes state. When the content to apply is
 * not already updatable, it builds an updatable copy and installs that copy on the unit of work in
 * place of the original. Callers can set an allPrivileges flag, which is only stored here.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

final class CreateOccurrenceTriggerContext extends TriggerContextBase implements BeforeCreateOccurrenceContext
{

    CreateOccurrenceTriggerContext(UowCfCreateOccurrence occurrenceUow)
    {
                super(occurrenceUow.getSession());

                this.occurrenceUow = occurrenceUow;
    }

    public AdaptationTable getTable()
    {
                return occurrenceUow.getTable();
    }

    public ValueContext getOccurrenceContext()
    {
                return this.occurrenceUow.getContentToApply();
    }

    /**
     * Always null in this context.
     */
    public Adaptation getAdaptationOccurrence()
    {
                return null;
    }

    public ValueContextForUpdate getOccurrenceContextForUpdate()
    {
                ICfContent fromContent = this.occurrenceUow.getContentToApply();

                // Content that is already updatable is returned as it is, without copying.
                if (fromContent instanceof ValueContextForUpdate)
                {
                                return (ValueContextForUpdate) fromContent;
                }

                // the content to apply is replaced by an updatable copy
                CfContentHolderForCreate.CfContentHolderBuilder builder = new CfContentHolderForCreate.CfContentHolderBuilder(getTable(),

                                                                                                                                getSessionImpl());
                // The copy keeps the unit of work's occulting and trigger-activation settings, and
                // auto-increment is always switched on for it.
                builder.setOcculting(occurrenceUow.isOcculting());
                builder.setContentToCopy(fromContent);
                builder.setTriggerActivation(occurrenceUow.getExecution().isTriggerActivation());
                builder.setAutoIncrementActivation(true);

                CfContentHolderForCreate newContentHolder = builder.buildContentHolderForCreate();

                // The copy replaces the content on the unit of work, together with the copy's own
                // duplicate flag, so the trigger's changes are made on the content that gets
                // applied.
                this.occurrenceUow.setContentToApply(newContentHolder,

                                                                         newContentHolder.isForDuplicate());

                return newContentHolder;
    }

    public DefinitionMode getDefinitionMode()
    {
                return this.occurrenceUow.getDefinitionMode();
    }

    public boolean isDuplicatingOccurrence()
    {
                return this.occurrenceUow.isDuplicatingOccurrence();
    }

    public AdaptationHome getAdaptationHome()
    {
                return this.occurrenceUow.getHome().getAdaptationHome();
    }

    @Override
    public Session getSession()
    {
                return occurrenceUow.getSession();
    }

    public boolean isHistoryRestore()
    {
                return occurrenceUow.isHistoryRestore();
    }

    @Override
    public UnitOfWork getUnitOfWork()
    {
                return occurrenceUow;
    }

    protected UowCfCreateOccurrence getCreateUow()
    {
                return occurrenceUow;
    }

    public void setAllPrivileges()
    {
                // Only sets the flag. isAllPrivileges reports it, and nothing in this class clears
                // it.
                this.allPrivileges = true;
    }

    public boolean isAllPrivileges()
    {
                return this.allPrivileges;
    }

    private final UowCfCreateOccurrence occurrenceUow;
    /**
     * False until setAllPrivileges is called.
     */
    private boolean allPrivileges = false;

}
