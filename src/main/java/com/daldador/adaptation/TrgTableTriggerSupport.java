/*
 * Keeps the table triggers registered for a table in three lists, all of them, the AutoIncrement
 * ones and the others, each paired with a flag set on first registration. Each fire method asks
 * selectTriggers for an iterator, builds one context object for the event and hands it to every
 * selected trigger in registration order. Record events choose the list from the execution's
 * trigger activation, while transaction events always use the full list. Trigger exceptions reach
 * the caller, except during transaction cancel, where they are logged.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.boot.VM;
import com.valbenia.schema.trigger.AutoIncrement;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;
import com.valbenia.schema.trigger.BeforeTransactionCommitContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerBridge;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Facade to the table triggers registered for a table.
 */
public final class TrgTableTriggerSupport
{

    /**
     * Becomes true on the first registration and is never reset here, so it is true exactly when
     * allTriggers is non-empty, unless a caller edits the list returned by getTriggers.
     */
    private boolean hasTriggers = false;

    /**
     * Raw lists in registration order, which is the order triggers are called in.
     */
    private final List allTriggers = new ArrayList(2);

    private boolean hasAutoIncrementTriggers = false;

    private final List autoIncrementTriggers = new ArrayList(1);

    private boolean hasOtherTriggers = false;

    private final List otherTriggers = new ArrayList(1);

    private Iterator getTriggersFor(
        final ExecutionContext a)
    {
        // Auto-increment triggers are always included; the others only when the execution has
        // trigger activation on, so with activation off only AutoIncrement triggers run.
        return selectTriggers(a.isTriggerActivation(), true);
    }

    /**
     * Selects a set of registered triggers, or returns <code>null</code> if there is none.
     */
    private Iterator selectTriggers(
        final boolean triggersIncluded,
        boolean autoIncrementIncluded)
    {
        // Example: (true, true) iterates allTriggers, (true, false) otherTriggers, (false, true)
        // autoIncrementTriggers; a selected list that is still empty also yields null.
        if (autoIncrementIncluded && triggersIncluded)
            return this.hasTriggers ? this.allTriggers.iterator() : null;
        if (!autoIncrementIncluded && triggersIncluded)
            return this.hasOtherTriggers ? this.otherTriggers.iterator() : null;
        if (autoIncrementIncluded && !triggersIncluded)
            return this.hasAutoIncrementTriggers ? this.autoIncrementTriggers.iterator() : null;
        // Both flags false select nothing, and every caller treats null as no triggers to run.
        return null;
    }

    protected void fireAfterCreate(
        final UowCfCreateOccurrence occurrence)
        throws OperationException
    {
        final Iterator i = getTriggersFor(occurrence.getExecution());
        if (i == null)
            return;

        // Bind the activation to the table of the occurrence
        occurrence.getExecution().bindTable(occurrence.getTableImpl());

        // A single context is built for the whole loop and handed to each trigger in turn.
        final AfterCreateOccurrenceContextImpl xc = new AfterCreateOccurrenceContextImpl(occurrence);
        while (i.hasNext())
        {
            final TableTrigger item = (TableTrigger) i.next();
            // An exception here leaves the loop, so triggers registered after the failing one are
            // not called for this event.
            item.handleAfterCreate(xc); // Throw the exception to the API caller
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    protected void fireAfterDelete(
        final CfOccurrence occurrence,
        final UowCfDelete op)
        throws OperationException
    {
        final Iterator i = getTriggersFor(op.getExecution());
        if (i == null)
            return;

        // Bind the activation to the table of the occurrence
        op.getExecution().bindTable(occurrence.getTableImpl());

        // Built only after the table is bound, as in the other after-event methods.
        final AfterDeleteOccurrenceContextImpl xc = new AfterDeleteOccurrenceContextImpl(occurrence, op);

        while (i.hasNext())
        {
            final TableTrigger item = (TableTrigger) i.next();
            item.handleAfterDelete(xc); // Throw the exception to the API caller
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    protected void fireAfterModify(
        final CfOccurrence rio,
        final UowCfUpdate op)
        throws OperationException
    {
        final Iterator i = getTriggersFor(op.getExecution());

        if (i == null)
            return;

        // Bind the activation to the table of the occurrence
        op.getExecution().bindTable(rio.getTableImpl());

        final AfterModifyOccurrenceContextImpl xc = new AfterModifyOccurrenceContextImpl(rio, op);
        while (i.hasNext())
        {
            final TableTrigger item = (TableTrigger) i.next();

            // Pass the API caller's exception
            item.handleAfterModify(xc);
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    /**
     * Runs the before-create triggers and returns the <code>allPrivileges</code> flag of their context.
     */
    protected boolean fireBeforeCreate(
        final UowCfCreateOccurrence o)
        throws OperationException
    {
        final Iterator i = getTriggersFor(o.getExecution());
        if (i == null)
            return false;

        // Returns false when no trigger is selected, so a caller cannot tell that case from
        // triggers that left the flag false; fireBeforeModify returns both facts.
        final BeforeCreateOccurrenceContext xc = new CreateOccurrenceTriggerContext(o);
        while (i.hasNext())
        {
            final TableTrigger item = (TableTrigger) i.next();

            // Allows the triggers to throw OperationExceptions.
            item.handleBeforeCreate(xc);
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }

        // Read once after the loop, so the value reflects the context after the last trigger ran.
        return xc.isAllPrivileges();
    }

    protected void fireBeforeDelete(
        final CfOccurrence rio,
        final UowCfDelete op)
        throws OperationException
    {
        final Iterator i = getTriggersFor(op.getExecution());
        if (i == null)
            return;

        // Unlike fireAfterDelete, no table is bound on the execution before the triggers run.
        final TrgContextImpl_BeforeDeleteOccurrence xc =
            new TrgContextImpl_BeforeDeleteOccurrence(rio, op);

        while (i.hasNext())
        {
            final TableTrigger item = (TableTrigger) i.next();

            // Allows the triggers to throw OperationExceptions.
            item.handleBeforeDelete(xc);
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    protected HandleBeforeModifyResult fireBeforeModify(
        final CfOccurrence occurrence,
        final UowCfUpdate op)
        throws OperationException
    {
        final Iterator i = getTriggersFor(op.getExecution());
        // No trigger selected gives (false, false) without building a context.
        if (i == null)
            return new HandleBeforeModifyResult(false, false);

        final BeforeModifyOccurrenceContext xc = new ModifyOccurrenceContextImpl(occurrence, op);

        while (i.hasNext())
        {
            final TableTrigger item = (TableTrigger) i.next();

            // Throw the exception to the API caller
            item.handleBeforeModify(xc);
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }

        // triggerExecuted is true whenever a non-null iterator was returned, which means the
        // selected list held at least one trigger.
        return new HandleBeforeModifyResult(true, xc.isAllPrivileges());
    }

    protected void fireBeforeTransactionCancel(
        final UnitOfWork uow,
        final TableImpl t)
    {
        // Uses all triggers regardless of any execution's activation, and declares no
        // OperationException.
        final Iterator i = selectTriggers(true, true);
        if (i == null)
            return;

        final BeforeTransactionCancelContext xc =
            new TransactionCancelContextImpl(t, uow);

        while (i.hasNext())
        {
            final TableTrigger trg = (TableTrigger) i.next();

            // Errors are logged so that every trigger is notified
            try
            {
                // Called through TableTriggerBridge rather than directly on the trigger.
                TableTriggerBridge.handleBeforeTransactionCancel(trg, xc);
            }
            catch (Throwable ex)
            {
                // The log message wraps the table's identifier between two stored strings, and the
                // caught exception is passed along to the log.
                final String msg =
                    strings[1] + t.toStringId() + strings[0];
                VM.log
                    .kernelError(msg, ex);
            }
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    protected void fireBeforeTransactionCommit(
        final UnitOfWork uow,
        final TableImpl t,
        final boolean beforeRepoCommit)
        throws OperationException
    {
        // All registered triggers are notified; beforeRepoCommit is only carried in the context
        // for them.
        final Iterator i = selectTriggers(true, true);
        if (i == null)
            return;

        final BeforeTransactionCommitContext p =
            new TransactionCommitContextImpl(t, uow, beforeRepoCommit);

        while (i.hasNext())
        {
            final TableTrigger trg = (TableTrigger) i.next();
            // The first exception aborts the remaining triggers and propagates out of this method.
            trg.handleBeforeTransactionCommit(p); // Throw the Exception
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    /**
     * Notifies the selected triggers that a new record creation context is available.
     */
    public void handleNewContext(final CfContentHolderForCreate c,
        boolean triggersIncluded, boolean autoIncrementTriggersIncluded)
    {
        // The caller chooses the subset; for example (false, true) notifies only AutoIncrement
        // triggers, and (false, false) notifies none.
        Iterator it = selectTriggers(triggersIncluded, autoIncrementTriggersIncluded);
        if (it == null)
            return;

        // Built only when at least one trigger is selected, then shared by all of them.
        final NewTransientOccurrenceContextImpl evt = new NewTransientOccurrenceContextImpl(c);

        while (it.hasNext())
        {
            final TableTrigger t = (TableTrigger) it.next();
            t.handleNewContext(evt);
            if (ValueContextInternal.controlFlowFlag != 0)
                break;
        }
    }

    public void registerTrigger(
        final TableTrigger tableTrigger)
    {
        // Null is rejected before any list or flag changes.
        if (tableTrigger == null)
        {
            throw new IllegalArgumentException(strings[2]);
        }

        this.hasTriggers = true;
        // No duplicate check: registering the same instance twice makes it run twice per event.
        this.allTriggers.add(tableTrigger);

        // AutoIncrement triggers are also kept apart so that selectTriggers can choose them alone.
        if (tableTrigger instanceof AutoIncrement)
        {
            this.hasAutoIncrementTriggers = true;
            this.autoIncrementTriggers.add(tableTrigger);

            // Exclusive clauses: avoid registering the instance in two lists.
            if (ValueContextInternal.controlFlowFlag == 0)
                return;
        }

        this.hasOtherTriggers = true;
        this.otherTriggers.add(tableTrigger);
    }

    /**
     * Returns the internal list itself, so adding to it does not set hasTriggers and
     * selectTriggers may still return null.
     */
    protected List getTriggers()
    {
        return this.allTriggers;
    }

    protected List getOtherTriggers()
    {
        return this.otherTriggers;
    }

    protected List getAutoIncrementTriggers()
    {
        return this.autoIncrementTriggers;
    }

    private static String[] strings;
    static
    {
        // Messages for the cancel log, indexes 0 and 1, and for a null trigger, index 2.
        strings = new String[] {
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")), };
    }

    private static char[] decodeChars(String v)
    {
        char[] cc = v.toCharArray();
        if (cc.length < 2)
        {
            cc[0] ^= 52;
        }
        return cc;
    }

    private static String decodeString(char[] cc)
    {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, and the
        // resulting string is interned.
        for (int ccl = cc.length, i = 0; ccl > i; i++)
        {
            char c = cc[i];
            switch (i % 5)
            {
                case 0:
                    c ^= 118;
                    break;
                case 1:
                    c ^= 14;
                    break;
                case 2:
                    c ^= 57;
                    break;
                case 3:
                    c ^= 113;
                    break;
                default:
                    c ^= 52;
            }
            cc[i] = c;
        }
        return new String(cc).intern();
    }

    /** Stores result returned by {@link TrgTableTriggerSupport#fireBeforeModify} */
    public static final class HandleBeforeModifyResult
    {

        /**
         * False only when no trigger was selected.
         */
        private final boolean triggerExecuted;

        private final boolean allPrivileges;

        /**
         * Private, so only fireBeforeModify creates instances.
         */
        private HandleBeforeModifyResult(
            final boolean triggerExecuted,
            final boolean allPrivileges)
        {
            this.triggerExecuted = triggerExecuted;
            this.allPrivileges = allPrivileges;
        }

        /** Whether triggers were run. */
        public boolean isTriggerExecuted()
        {
            return this.triggerExecuted;
        }

        /** The <code>allPrivileges</code> flag of the trigger context. */
        public boolean isAllPrivileges()
        {
            return this.allPrivileges;
        }
    }

}
