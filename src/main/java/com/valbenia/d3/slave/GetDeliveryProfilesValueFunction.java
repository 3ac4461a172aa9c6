/*
 * Returns the subscribed delivery profiles from the VM's D3 properties for any dataset or record;
 * setup needs no context, so nothing is prepared.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

public final class GetDeliveryProfilesValueFunction implements ValueFunction
{
    @Override
    public void setup(ValueFunctionContext context)
    {
    }
    @Override
    public Object getValue(Adaptation datasetOrRecord)
    {
        return VM.properties.getD3Properties().getDeliveryProfilesSubcribed();
    }
}
