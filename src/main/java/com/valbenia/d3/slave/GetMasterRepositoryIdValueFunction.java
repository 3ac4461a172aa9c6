package com.valbenia.d3.slave;

/**
 * Value function returning the identifier of the master repository.
 */
public final class GetMasterRepositoryIdValueFunction
    extends GetMasterValueFunctionAbstract
{
    @Override
    protected String getMasterValue()
    {
        return getMasterDesc().getRepositoryId();
    }
}
