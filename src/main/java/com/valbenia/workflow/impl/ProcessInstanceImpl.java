/*
 * Snapshot of a process instance's descriptive data: key, label, description, creator, dates,
 * priorities, completion flag, publication key and data context, each set once by the constructor
 * and returned unchanged by a getter. The effective priority falls back from the explicit priority
 * to the default one. The work-item list starts empty and is handed out directly, so callers fill
 * it through getWorkItems.
 */
package com.valbenia.workflow.impl;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.PublishedProcessKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProcessInstanceImpl implements ProcessInstance
{

    private final ProcessInstanceKey processInstanceKey;
    private final UserMessage label;
    private final UserMessage description;
    private final UserReference creator; 
    private final Date creationDate;
    private final Date lastModificationDate;
    /**
     * Null when no explicit priority is set; getPriorityOrDefaultPriority then uses
     * defaultPriority.
     */
    private final Integer priority;
    private final Integer defaultPriority; 
    private final boolean completed; 
    private final PublishedProcessKey publishProcessKey; 
    private final DataContext dataContext;
    /**
     * The field is final but the list is mutable: getWorkItems returns this same list, so items a
     * caller adds are seen by every later caller.
     */
    private final List workItems = new ArrayList(); 
    
    public ProcessInstanceImpl(
        ProcessInstanceKey _processInstanceKey,
        UserMessage _label,
        UserMessage _description, 
        UserReference _creator,
        Date _creationDate,
        Date _lastModificationDate,
        Integer _priority, 
        Integer _defaultPriority,
        boolean _completed,
        PublishedProcessKey _publishProcessKey,
        DataContext _dataContext)
    {
      processInstanceKey = _processInstanceKey;
      label = _label;
      description = _description;
      creator = _creator;
      creationDate = _creationDate;
      lastModificationDate = _lastModificationDate;
      priority = _priority;
      defaultPriority = _defaultPriority;
      completed = _completed;
      publishProcessKey = _publishProcessKey; 
      dataContext = _dataContext;
    }
    

    public ProcessInstanceKey getProcessInstanceKey()
    {
        return processInstanceKey;
    }
    public UserMessage getLabel()
    {
        return label;
    }
    public UserMessage getDescription()
    {
        return description;
    }
    public UserReference getCreator()
    {
        return creator;
    }
    public Date getCreationDate()
    {
        return creationDate;
    }
    public Date getLastModificationDate()
    {
        return lastModificationDate;
    }
    public Integer getPriority()
    {
        return priority;
    }
    /**
     * Example: priority null and default 3 gives 3; priority 5 gives 5 whatever the default; both
     * null gives null.
     */
    public Integer getPriorityOrDefaultPriority()
    {
        if (priority != null) 
        {
            return priority;
        }
        return defaultPriority;
    }
    public boolean isCompleted()
    {
        return completed;
    }
    public PublishedProcessKey getPublishProcessKey()
    {
        return publishProcessKey;
    }
    public List getWorkItems()
    {
        return workItems;
    }    
    public DataContext getDataContext()
    { 
        return dataContext;
    }
    
 
}
