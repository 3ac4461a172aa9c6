/*
 * Reads priority records through the workflow repository reached from the shared WfiHelper.
 * Callers can list all priorities, look one up by level with a filter from
 * WfiPriorityPredicateUtils, or read the default priority from the configuration; each record
 * found is wrapped by newWfiPriorityForRead. Every query closes its result in a finally block.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;

import java.util.ArrayList;
import java.util.List;

public class WfiPriorityHelper
{
	private WfiHelper helper;
	
	public WfiPriorityHelper(WfiHelper helper)
	{
		this.helper = helper;
    }
    
	/**
	 * When flowControlFlag is false, the loop reads records in result order until nextAdaptation
	 * returns null and wraps each one.
	 */
	public List getAllPriorities()
	{
		boolean flag = WfiProcessInstance.flowControlFlag;
		
		List priorities = new ArrayList();
		RequestResult recordList = this.helper.getContainer().getWorkflowExecutionsAdaptation().getTable(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities.getPathInSchema()).createRequest().execute();
		try
		{
			do
			{
				Adaptation adpt = recordList.nextAdaptation();
				if(adpt == null && !flag)
					break;
                
                priorities.add(this.newWfiPriorityForRead(adpt));
                if(flag)
                    break;
            }
            while(true);
        }
        finally
        {
        	recordList.close();
        }
        return priorities;
    }
    
	/**
	 * No match returns null, more than one match throws IllegalStateException whose message ends
	 * with the level, and exactly one match is wrapped; for level 3 with a single level-3 record,
	 * that record is returned.
	 */
	public WfiPriority getPriorityForLevel(int level)
	{
        Request request = helper.getContainer().getWorkflowExecutionsAdaptation()
                .getTable(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities.getPathInSchema())
                .createRequest();
        request.setXPathFilter(WfiPriorityPredicateUtils.getExecution_priority_for_level(level));
        RequestResult recordList = request.execute();
		try
		{
            // Emptiness is tested before the size check, so a missing level is a null result
            // rather than an error.
            if (!recordList.isEmpty()) {
                if (!recordList.isSizeEqual(1))
                    throw new IllegalStateException(errorPrefix + level);
                Adaptation adpt = recordList.nextAdaptation();
                if (adpt == null)
                    return null;
                return this.newWfiPriorityForRead(adpt);
            }
            else
                return null;
        }
        finally
        {
        	recordList.close();
        }
    }
    
	/**
	 * Wraps an existing record: initForRead binds the new entity to adpt before any of its getters
	 * is used.
	 */
	public WfiPriority newWfiPriorityForRead(Adaptation adpt)
	{
        WfiPriority priority = new WfiPriority();
        priority.mdpAdapter().initForRead(adpt);
        return priority;
    }
    
	/**
	 * Read from the configuration's default-priority field, not from the priorities table, and
	 * cast to Integer.
	 */
	public Integer getDefaultPriority()
	{
		return (Integer) this.helper.getContainer().getWorkflowExecutionsAdaptation().get(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_DefaultPriority);
	}

    private static final String errorPrefix = decodeChars(toCharArrayForDecode(""));

	// First step of decoding an obfuscated string constant
	private static char[] toCharArrayForDecode(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 9);
        return ac;
    }

    // Second step: XOR each character with a key cycling over five values
    private static String decodeChars(char ac[])
    {
        for(int i = 0; i < ac.length; i++)
        {
            ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 9 : 40 : 84 : 83 : 96));
        }
        return (new String(ac)).intern();
    }
}
