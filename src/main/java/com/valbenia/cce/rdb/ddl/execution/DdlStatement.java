/*
 * Holds one stored DDL statement: its SQL text, the id of the patch it belongs to and its position
 * in that patch. ScriptApplier builds these when storing statements and runs them in order, and
 * ScriptLister rebuilds them from query rows.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.base.misc.OToString;

final class DdlStatement
{
    
private final String statementText;
    
    /**
     * Patch id from the patch table, not a script-table key; insertStatements passes the id
     * returned by installPatch.
     */
    private final int scriptId;
    
/**
 * Starts at 1 within a patch and has no gaps, because insertStatements counts only statements with
 * non-empty SQL.
 */
private final int sequenceNumber;

    /**
     * Neither constructor sets this, so it is 0 until setExecutionState is called.
     */
    private int executionState;


    protected DdlStatement(
            String statementText,
            int scriptId,
            int sequenceNumber,
            boolean unused)
    {
        this.statementText = statementText;
        this.scriptId = scriptId;
        this.sequenceNumber = sequenceNumber;
    }


    protected DdlStatement(
            String statementText,
            int scriptId,
            int sequenceNumber)
    {
        this(statementText, scriptId, sequenceNumber, false);
    }







    protected void setExecutionState(int value)
    {
        
                this.executionState = value;
    }




    protected int getExecutionState()
    {
        return executionState;
    }

    
    
    protected int getScriptId()
    {
        return this.scriptId;
    }

    protected int getSequenceNumber()
    {
        return this.sequenceNumber;
    }

    protected String getStatementText()
    {
        return this.statementText;
    }

    @Override
    public String toString()
    {
        // Shows the statement text followed by the object's hash code, so two statements with the
        // same SQL can still be told apart in logs.
        return new OToString(this)
                .appendItem(this.statementText)
                .finishWithHashCode();
    }
}
