/*
 * Holds workflow variables as a name-to-value map, filled once from a list of WfbVariableValue
 * entries and then read or overwritten by name through the DataContext methods.
 */
package com.valbenia.workflow.impl;

import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.impl.definition.WfbVariableValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataContextHistoryImpl implements DataContext
{
    private final Map variables = new HashMap();

    public DataContextHistoryImpl(List _listVariableValue)
    {
        // A null list yields an empty context rather than an error.
        if (_listVariableValue == null)
        {
            return;
        }
        for (Iterator i = _listVariableValue.iterator(); i.hasNext();)
        {
            WfbVariableValue variable = (WfbVariableValue) i.next();
            // If two entries share a name, the later one in the list wins, because put replaces
            // the earlier value.
            variables.put(variable.getName(), variable.getValue());
        }
    }
    
    public Iterator getVariableNames()
    {
        return variables.keySet().iterator();
    }

    public boolean isVariableDefined(String variableName)
    {
        return variables.containsKey(variableName);
    }

    public String getVariableString(String variableName)
    {
        // Returns null for an unknown name; a stored value that is not a String fails here with
        // ClassCastException.
        return (String) variables.get(variableName);
    }
    
    public void setVariableString(String variableName, String value)
    {
        variables.put(variableName, value);
    }
    
   
}
