package com.valbenia.dma.beans;

import com.valbenia.service.ProcedureResult;

public final class GenerateXSDProcedureBean
{

    private SchemaGenerationInformationBean schemaGenerationInformationBean;

    private ProcedureResult procedureResult;

    /**
     * Getter method for procedureResult.
     * 
     * @return the value for procedureResult
     */
    public ProcedureResult getProcedureResult()
    {
        return this.procedureResult;
    }

    /**
     * Getter method for schemaGenerationInformationBean.
     * 
     * @return the value for schemaGenerationInformationBean
     */
    public SchemaGenerationInformationBean getSchemaGenerationInformationBean()
    {
        return this.schemaGenerationInformationBean;
    }

    /**
     * Setter method for procedureResult.
     * 
     * @param procedureResult
     *        the value for procedureResult
     */
    public void setProcedureResult(ProcedureResult procedureResult)
    {
        this.procedureResult = procedureResult;
    }

    /**
     * Setter method for schemaGenerationInformationBean.
     * 
     * @param schemaGenerationInformationBean
     *        the value for schemaGenerationInformationBean
     */
    public void setSchemaGenerationInformationBean(
        SchemaGenerationInformationBean schemaGenerationInformationBean)
    {
        this.schemaGenerationInformationBean = schemaGenerationInformationBean;
    }
}
