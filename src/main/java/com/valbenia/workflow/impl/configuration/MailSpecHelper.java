/*
 * Collects mail recipients for a workflow process instance and sends one templated notification
 * per recipient. Callers set a template id, optionally a work item and a CC profile, add
 * recipients by profile or profile string, then call sendMailforUsers; roles are expanded into
 * their member users when added. Each send builds a fresh MailSpecImpl per user carrying that
 * user's address and locale, the CC profile, and the addresses of users who back that user up. The
 * recipient set is kept across sends and exposed by getUsers.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.MailSpec;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class MailSpecHelper
{

    /**
     * Null means no usable template, and sendMailforUsers then sends nothing.
     */
    private Integer templateMailId;
    private final Repository repository;
    private final DirectoryHandler directoryHandler;
    private final WorkflowRepository workflowRepository;
    private final WfiProcessInstance processInstance;
    private final WfiToken token;
    private WfiWorkItem workItem;
    /**
     * Being a set, it collapses entries that are equal, so a user reached twice is stored once.
     */
    private final Set recipients = new HashSet();
    private Profile profileCC;
    
    /**
     * Looks up the workflow repository, directory handler and token once, from the repository and
     * the instance.
     */
    public MailSpecHelper(Repository _repository, WfiProcessInstance _processInstance)
    {
        repository = _repository;
        processInstance = _processInstance;
        workflowRepository = WorkflowRepository.getRepository(repository);
        directoryHandler = DirectoryHandler.getInstance(repository);
        token = processInstance.getToken();
    }
    
    /**
     * Works from the token's owning instance; the stored token is the one that instance returns,
     * not necessarily the argument.
     */
    public MailSpecHelper(Repository _repository, WfiToken _processToken)
    {
        this(_repository, _processToken.getProcessInstance());
    }
    
    private void storeTemplateMailId(Integer _templateMailId)
    {
        templateMailId = _templateMailId;
    }
    
    /**
     * Empty input keeps any earlier id, while an unparsable one is logged and clears it. Example:
     * "12" stores 12; "abc" logs a technical error and sets null.
     */
    public void setTemplateMailId(String _templateMailId)
    {
        if (StringUtils.isEmpty(_templateMailId))
        {
            return;
        }
        try
        {
            storeTemplateMailId(new Integer(_templateMailId));
        }
        catch (NumberFormatException e)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), e).log();
            templateMailId = null;
        }
    }
    
    public void setWorkItemForContext(WfiWorkItem _workItem)
    {
        workItem = _workItem;
    }
    
    public void setProfileCC(Profile _profileCC)
    {
        profileCC = _profileCC;
    }
    
    public void addUsersToRecipients(Profile _profileTo) 
    {

        if (_profileTo == null)
        {
            return;
        }
        // A profile that is a user reference is stored as is; any other profile is cast to Role
        // and replaced by its member users.
        if (_profileTo.isUserReference())
        {
            recipients.add(_profileTo);
            return;
        }

        // A null or empty role membership adds nothing.
        List listUsers = directoryHandler.getUsersInRole((Role) _profileTo);
        if (listUsers != null && !listUsers.isEmpty())
        {
            for (int i = 0; i < listUsers.size(); i++)
            {
                UserReference user = (UserReference) listUsers.get(i);
                recipients.add(user);
            }
        }
    }
    
    public void addUsersToRecipients(String _profileTo)
    {
        if (StringUtils.isEmpty(_profileTo))
        {
            return;
        }
        // The parsed Profile then follows the same user-or-role rule as the Profile overload.
        addUsersToRecipients(Profile.parse(_profileTo));
    }
    
    public void sendMailforUsers() 
    throws OperationException
    {
        // Sending stops silently when there are no recipients, no template id, or the mail manager
        // is not activated.
        if (recipients == null || recipients.isEmpty())
        {
            return;
        }
        if (templateMailId == null)
        {
            return;
        }
        if (!workflowRepository.getMailHelper().isMailManagerActivated())
        {
            return;
        }
        for (Iterator iter = recipients.iterator(); iter.hasNext();)
        {            
            UserReference user = (UserReference) iter.next();
            try
            {
                String mail = directoryHandler.getUserEmail(user);
                if (StringUtils.isEmpty(mail))
                {
                    // A recipient with no email address is skipped after a warning; the other
                    // recipients are still processed.
                    VM.log.workflowWarn(messageFragments[1] + user.format()); 
                    continue;
                }
                
                // The locale comes from the recipient's preferences on the reference branch, so
                // each user gets the mail in their own locale.
                Locale locale = AdaptationHomeBridge.basicGetHome(workflowRepository.getRepository().getReferenceBranch()).getUserPreferences().getUserLocale(user);
                MailSpecImpl mailSpec = new MailSpecImpl(repository, token);
                mailSpec.setTemplateMailId(templateMailId);
                mailSpec.setUserContext(user);
                mailSpec.notify(MailSpec.NotificationType.TO, mail);
                mailSpec.setWorkItemForContext(workItem);
                mailSpec.notify(MailSpec.NotificationType.CC, profileCC);
                List usersBackingUp = directoryHandler.getBackingUpUsers(user);
                // Each user backing up the recipient is added as a CC address on that recipient's
                // mail only.
                for (Iterator iterator = usersBackingUp.iterator(); iterator.hasNext();)
                {
                    UserReference userTo = (UserReference) iterator.next();
                    String mailTo = directoryHandler.getUserEmail(userTo);
                    mailSpec.notify(MailSpec.NotificationType.CC, mailTo);
                }                
                mailSpec.sendMail(locale);
            }
            catch (Throwable e)
            {
                // Any failure for one recipient, including runtime errors, is logged, and the loop
                // goes on to the next recipient.
                new WorkflowError(WorkflowErrorMessages.get_Ebx_Mail(), messageFragments[0] + user.format(), e).log();
            }
        }
    }
    
    /**
     * Returns the live recipient set, so changes made by the caller affect the next send.
     */
    public Set getUsers()
    {
      return recipients;
    }

    // XOR-decoding of the message fragments below
    private static char[] toCharArrayPadded(String s)
    {
        char[] res = s.toCharArray();
        if (res.length < 2) 
        {
            res[0] = (char)(res[0] ^ 0x2F);
        }
        return res;
    }
    private static String xorDecode(char[] cryp)
    {
        for (int i=0, n=cryp.length; i<n; i++) 
        {
            switch (i % 5) 
            {
              case 0 : cryp[i] = (char)(cryp[i] ^ 0x18); break; 
              case 1 : cryp[i] = (char)(cryp[i] ^ 0x13); break; 
              case 2 : cryp[i] = (char)(cryp[i] ^ 0x5D); break; 
              case 3 : cryp[i] = (char)(cryp[i] ^ 0x33); break; 
              default: cryp[i] = (char)(cryp[i] ^ 0x2F); break; 
            }
        }
        return new String(cryp).intern();
    }
    private static String[] messageFragments =
    {xorDecode(toCharArrayPadded("")), xorDecode(toCharArrayPadded(""))};

}
