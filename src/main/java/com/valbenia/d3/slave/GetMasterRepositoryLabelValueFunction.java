package com.valbenia.d3.slave;

/**
 * Value function returning the label of the master repository.
 */
public final class GetMasterRepositoryLabelValueFunction
    extends GetMasterValueFunctionAbstract
{
    @Override
    protected String getMasterValue()
    {
        return getMasterDesc().getRepositoryLabel();
    }
}
