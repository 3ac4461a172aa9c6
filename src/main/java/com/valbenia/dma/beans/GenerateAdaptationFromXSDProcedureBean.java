/*
 * Carries the outcome of a procedure: the adaptation it created and its result object. Both are
 * set and read through plain accessors with no checks. Neither field is initialized, so each reads
 * as null until its setter is called.
 */
package com.valbenia.dma.beans;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.ProcedureResult;

public final class GenerateAdaptationFromXSDProcedureBean
{

    private Adaptation adaptationCreated;

    private ProcedureResult procedureResult;

    public Adaptation getAdaptationCreated()
    {
        return this.adaptationCreated;
    }

    public ProcedureResult getProcedureResult()
    {
        return this.procedureResult;
    }

    public void setAdaptationCreated(Adaptation adaptationCreated)
    {
        this.adaptationCreated = adaptationCreated;
    }

    public void setProcedureResult(ProcedureResult procedureResult)
    {
        this.procedureResult = procedureResult;
    }
}
