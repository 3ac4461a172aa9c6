/*
 * Base for workflow bean contexts that answers questions about one running process instance and
 * its repository, delegating to a WfiProcessInstance held in a protected field. Subclasses must
 * assign processInstance and repository before use, and supply the Session whose user is recorded
 * when the priority changes. Label and description are rendered through a display policy built for
 * a caller-supplied locale.
 */
package com.valbenia.workflow.impl;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.MailSpec;
import com.valbenia.workflow.ProcessExecutionContext;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.configuration.MailSpecImpl;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

import java.util.Locale;

public abstract class WorkflowBeanContextImpl 
{

    /**
     * Assigned by subclasses; methods that read instance data dereference it without a null check.
     */
    protected WfiProcessInstance processInstance;
    protected Repository repository;
    
    public final String getProcessInstanceLabel(Locale _locale /* == null -> return null */)
    {
        if (_locale == null)
        {
           return null;
        }
        // Builds a WorkflowDisplayPolicy from the locale's display policy on each call, so the
        // text follows the locale passed in rather than any stored one.
        return WorkflowDisplayPolicy.getInstance(DisplayPolicyFactory.getPolicyForLocale(_locale)).getProcessInstanceLabel(processInstance);
    }

    public final String getProcessInstanceDescription(Locale _locale /* == null -> return null */)
    {
        if (_locale == null)
        {
           return null;
        }
        return WorkflowDisplayPolicy.getInstance(DisplayPolicyFactory.getPolicyForLocale(_locale)).getProcessInstanceDescription(processInstance);
    }

    
    public final UserReference getProcessInstanceCreator()
    {
        return processInstance.getCreator();
    }
    
    public final ProcessInstance getProcessInstance()
    {
        // Returns the instance's own ProcessInstance view, not the WfiProcessInstance held in the
        // field.
        return processInstance.getProcessInstanceInfos();
    }

    public final ProcessInstanceKey getProcessInstanceKey()
    {
        return processInstance.getProcessInstanceKey();
    }
    
    public final PublishedProcessKey getPublishedProcessKey()
    {
        return processInstance.getProcessPublication().getProcessPublishedKey();
    }    
    
    public final Repository getRepository()
    {
        return repository;
    }

    public abstract Session getSession();
    
    public final Profile getProfileForPermission(ProcessExecutionContext.WorkflowPermission _permission)
    {
        // Resolves the profile from the process definition behind the instance's publication, not
        // from the instance itself.
        return WorkflowJuridictionHelper.getProfileForPermission(_permission, processInstance.getProcessPublication().getProcessDefinition());
    }    

    public final MailSpec createMailSpec()
    {
        return new MailSpecImpl(repository, processInstance);
    }

    public void modifyProcessPriority(Integer _priority)
    throws OperationException
    {
        // The user recorded for the change comes from the subclass's session, so getSession must
        // return a session that has a user reference.
        processInstance.changePriority(_priority, getSession().getUserReference());
    }
    
}
