package com.daldador.adaptation;

import com.valbenia.schema.trigger.AutoIncrement;
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;
import com.valbenia.schema.trigger.BeforeTransactionCommitContext;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.service.OperationException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Keeps track of auto-increment values per execution context and updates the stored increment on commit. */
@SuppressWarnings("rawtypes")
public final class RtaAutoIncrementTxHandler {

    /** Target auto-increment element. */
    private final AutoIncrement autoIncrement;

    /** Used to keep track of increment values for each {@link ExecutionContext}. */
    private final Map valuesByKey = new HashMap();

    private static final String[] encodedStrings;

    static
    {
        String[] decoded = new String[4];
        decoded[0] = RtaAutoIncrementTxHandler.decodeToString(RtaAutoIncrementTxHandler.decodeToChars(""));

        decoded[1] = RtaAutoIncrementTxHandler.decodeToString(RtaAutoIncrementTxHandler.decodeToChars(""));

        decoded[2] = RtaAutoIncrementTxHandler.decodeToString(RtaAutoIncrementTxHandler.decodeToChars(""));

        decoded[3] = RtaAutoIncrementTxHandler.decodeToString(RtaAutoIncrementTxHandler.decodeToChars(""));
        encodedStrings = decoded;
    }

    public RtaAutoIncrementTxHandler(AutoIncrement param) {
        autoIncrement = param;
    }

    private Integer valueFor(ExecutionContext key) {
        return (Integer) valuesByKey.get(key);
    }

    public synchronized boolean isRegistered(TableTriggerExecutionContext context) {
        return hasValue(((TriggerContextBase) context).getUnitOfWork().getExecution());
    }

    private boolean hasValue(ExecutionContext key) {
        return valueFor(key) != null;
    }

    private void storeValue(Integer value, ExecutionContext key) {
        valuesByKey.put(key, value);
    }

    private void removeValue(ExecutionContext key) {
        valuesByKey.remove(key);
    }

    private int maxStoredValue() {
        boolean refreshDisabled = com.daldador.adaptation.ValueContextInternal.refreshDisabled;
        int maxStoredValue = Integer.MIN_VALUE;
        for (Iterator iter = valuesByKey.values().iterator(); iter.hasNext();) {
            int current = ((Integer) iter.next()).intValue();
            // We want the max value for the auto-increment
            if (current > maxStoredValue)
                maxStoredValue = current;
            // only the first value is looked at when the flag is set
            if (refreshDisabled)
                break;
        }
        return maxStoredValue;
    }

    /** Current increment value stored for the home. */
    private int currentHomeValue(TableTriggerExecutionContext context) {
        return AdaptationHomeBridge.basicGetHome(context.getAdaptationHome()).getAutoIncrementValues().getCurrentValue(autoIncrement);
    }

    /** Compute effective increment. */
    private int computeNewValue(TableTriggerExecutionContext context) {
        final int maxStoredValue = maxStoredValue();
        final int currentHomeValue = currentHomeValue(context);

        int currentValue;
        if (maxStoredValue > currentHomeValue) {
            currentValue = maxStoredValue;
            if (com.daldador.adaptation.ValueContextInternal.refreshDisabled)
                currentValue = currentHomeValue;
        } else {
            currentValue = currentHomeValue;
        }

        // Ignore value that is lower than configured start-offset
        if (currentValue < autoIncrement.getStart())
            return autoIncrement.getStart();

        return currentValue + autoIncrement.getStep();
    }

    private Integer maxTableValue(AdaptationTable table) {
    	return table.getTableImpl().getNodeOccurrenceCount(autoIncrement.getTNode());
    }

    public synchronized Integer getNewValue(final TableTriggerExecutionContext context) {
        int newKey = computeNewValue(context);

        final ExecutionContext key = ((TriggerContextBase) context).getUnitOfWork().getExecution();
        // disableMaxTableCheck == false -> which means that it will pick the max value from the database
        if (autoIncrement.isDisableMaxTableCheck() == false && !hasValue(key)) {
            final AdaptationTable table = context.getTable();
            final Integer maxRecord = maxTableValue(table);
            // if the database returns a value use that to compute the next one
            if (maxRecord != null && maxRecord.intValue() > newKey) {
                newKey = maxRecord.intValue() + autoIncrement.getStep();
            }
        }
        Integer increment = new Integer(newKey);
        storeValue(increment, key);
        return increment;
    }

    public synchronized void setNewValue(TableTriggerExecutionContext context, Integer explicitlySet) {

        // No value explicitly set, no change needed
        if (explicitlySet == null)
            return;

        final ExecutionContext key = ((TriggerContextBase) context).getUnitOfWork().getExecution();
        Integer currentValue = valueFor(key);
        // Either use explicitly set value or max of all explicitly set values
        if (currentValue == null || explicitlySet.intValue() > currentValue.intValue())
            storeValue(explicitlySet, key);
    }

    public synchronized void txCancel(BeforeTransactionCancelContext context) {
        ExecutionContext executionContext = ((TriggerContextBase) context).getUnitOfWork().getExecution();
        removeValue(executionContext);
    }

    public synchronized void txUpdateIncrement(BeforeTransactionCommitContext context)
    throws OperationException {

        final ExecutionContext key = ((ProcedureContextImpl) context.getProcedureContext()).getActivation();

        try
        {
            updateIncrementValue(key, context);
        }
        finally
        {
            // do not remove the value on intermediate commit
            if (!context.isIntermediateCommit())
                removeValue(key);
        }
    }

    /**
     * Updates the record in the database if the maximum stored value is larger than the current value.
     */
    private void updateIncrementValue(ExecutionContext xCC, BeforeTransactionCommitContext wvcContext)
            throws OperationException {
        boolean refreshDisabled = com.daldador.adaptation.ValueContextInternal.refreshDisabled;
        Integer maxCreatedKey = valueFor(xCC);

        // There was no creation (and thus no value to update)
        if (maxCreatedKey == null) {
            // disableMaxTableCheck == true -> the max value of the table is not looked up
            if (autoIncrement.isDisableMaxTableCheck() == true)
                return;

            final AdaptationTable table = wvcContext.getTable();
            final Integer maxRecord = maxTableValue(table);
            if (maxRecord == null)
                return;
            // If a value is found, that's a starting point
            maxCreatedKey = maxRecord;
        }

        final int currentIncrement = currentHomeValue(wvcContext);

        // Skip if immediately increment is already higher than the (possibly intermediate) commit within the
        // current unit of work
        if (currentIncrement >= maxCreatedKey.intValue()) {
            return;
        }

        AutoIncrementProcedure updater = new AutoIncrementProcedure(maxCreatedKey.intValue(), autoIncrement);
        try {
            /* First check whether main branch is the current one: in this case,
             * the procedure can be executed without a nested unit of work. */
			if ( RtaAutoIncrementHomeSpec.isDedicatedBranch(wvcContext.getAdaptationHome()))
			{
                executeProcedure(updater, wvcContext);
				if (!refreshDisabled) {
                    return;
				}
			}
			executeInUnitOfWork(updater, wvcContext);
		} catch (OperationException oe) {
			throw OperationException.createError(encodedStrings[3]
                    + autoIncrement.getTNode().toStringId() + encodedStrings[2]
                    + wvcContext.getTable().getContainerAdaptation()
                            .toPublicReference() + encodedStrings[1], oe);
        }
    }

    /**
     * Execute updater in the context of the branch that is currently edited.
     */
    private void executeProcedure(AutoIncrementProcedure updater, BeforeTransactionCommitContext context)
    throws OperationException {
        updater.execute(new ProcedureContextImpl(((TriggerContextBase) context).getUnitOfWork()));
    }

    /**
     * Execute updater on dedicated branch.
     */
    private void executeInUnitOfWork(AutoIncrementProcedure updater, BeforeTransactionCommitContext context)
    throws OperationException {
        OperationException commitException = UnitOfWork.execute(updater, encodedStrings[0]
                + autoIncrement.toStringForLog(),
                AdaptationHomeBridge.basicGetHome(RtaAutoIncrementHomeSpec.getDedicatedBranch(context.getAdaptationHome()
                        .getRepository())));

        if (commitException != null)
            throw commitException;
    }

    //--- String encoding ---
    private static char[] decodeToChars(String s)
    {
        char[] result = s.toCharArray();
        if(result.length < 2)
            result[0] ^= 0x3c;
        return result;
    }
    private static String decodeToString(char[] chars)
    {
        for(int i = 0, l = chars.length; i < l; i++)
            chars[i] ^= ((i % 5) == 0 ? 0x76 : (i % 5) == 1 ? 0x28 : (i % 5) == 2 ? 0x42 : (i % 5) == 3 ? 0x5d : 0x3c);
        return new String(chars).intern();
    }

}
