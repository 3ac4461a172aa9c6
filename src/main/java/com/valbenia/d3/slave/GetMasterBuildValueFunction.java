package com.valbenia.d3.slave;

/**
 * Value function returning the build of the master repository.
 */
public final class GetMasterBuildValueFunction
    extends GetMasterValueFunctionAbstract
{
    @Override
    protected String getMasterValue()
    {
        return getMasterDesc().getBuild();
    }
}
