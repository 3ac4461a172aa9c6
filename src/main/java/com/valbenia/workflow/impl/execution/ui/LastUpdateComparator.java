/*
 * Supplies the ascending last-update ordering applied by collectProcessInstances.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.workflow.impl.execution.WfiProcessInstance;

import java.util.Comparator;

// Orders process instances by ascending last update date.
class LastUpdateComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
    	WfiProcessInstance pi1 = (WfiProcessInstance) o1;
    	WfiProcessInstance pi2 = (WfiProcessInstance) o2;
    	// Both instances must return a non-null last update date.
    	return pi1.getLastUpdate().compareTo(pi2.getLastUpdate());
    }
}
