/*
 * Collects the parts of a workflow notification mail and sends it for a process instance. Callers
 * set the subject, body, content type, an optional template id and a user or work item context,
 * then add TO and CC addresses through notify. sendMail resolves a locale and lets a template,
 * when one is set, replace the subject and body. It then builds a MailMessage through
 * buildMailMessage and posts it to the VM mail manager. Subject and body are evaluated as
 * workflow-language expressions against a WorkflowLanguageContext built from the instance, its
 * token and the chosen locale.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.service.MailMessage;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.daldador.core.session.SessionConstants;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.workflow.MailSpec;
import com.valbenia.workflow.UserTaskResult;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguage;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class MailSpecImpl
implements MailSpec
{

/*0010*/   private ContentType contentType = ContentType.TEXT_PLAIN ;
/*0011*/   private String subject ;
/*0012*/   private String body ;
/*0013*/   private Integer templateMailId ;
/*0014*/   private UserReference userContext ;
/*0015*/   private final Set recipientsTO = new HashSet() ;
/*0016*/   private final Set recipientsCC = new HashSet() ;

           /**
            * These context fields are all derived in the constructor from the repository and
            * process instance, and do not change afterwards.
            */
           private final Repository repository ;
           private final WorkflowRepository workflowRepository ;
           private final WfiProcessInstance processInstance ;
           private final WfsProcessDefinition processDefinition ;
           private final WfiToken token ;
           private final Module module ;
/*0024*/   private WfiWorkItem workItemForContext ;

/*0026*/   static
/*0027*/   private final String[] messageParts = new String[]{xorDecode(xorChars("")) , xorDecode(xorChars(""))} ;

/*0029*/   public MailSpecImpl(Repository repository, WfiProcessInstance processInstance)
           { super();
/*0031*/       this.repository = repository ;
               this.processInstance = processInstance ;
               // Each step reads the field set before it, so the order matters: the definition
               // comes from the instance's publication, and the module from the definition.
               // processInstance must be non-null.
               this.workflowRepository = WorkflowRepository.getRepository(this.repository) ;
               this.processDefinition = this.processInstance.getProcessPublication().getProcessDefinition() ;
               this.token = this.processInstance.getToken() ;
               this.module = this.processDefinition.getModule() ;
               // While the shared WfcNotificationMessage.disableIteration flag is set, each new
               // instance bumps the static MdpEntityOnOccurrence counter.
               if( WfcNotificationMessage.disableIteration)
               { MdpEntityOnOccurrence.counter++ ;
               }
           }

           /**
            * The token argument is used only to reach its process instance; the token field is
            * then read from that instance.
            */
           public MailSpecImpl(Repository repository, WfiToken token)
           { this( repository, token.getProcessInstance()) ;
           }

           /**
            * Boxes the value and defers to the Integer setter, so both overloads store the id the
            * same way.
            */
           public void setTemplateMailId( int templateMailId)
           { this.setTemplateMailId(new Integer( templateMailId)) ;
           }

           /**
            * Setting null means sendMail loads no template and sends the subject and body as they
            * were set.
            */
           public void setTemplateMailId( Integer notifiacationMailId)
           { this.templateMailId = notifiacationMailId ;
           }

/*0046*/   public void setTemplateMailId(String  transform)
/*0047*/   {  if( StringUtils.isEmpty( transform))
/*0048*/       { return ;
/*0049*/       }
			  // A null or empty string returns early and keeps any earlier id. A numeric string
			  // such as "12" stores 12. A non-numeric one such as "abc" logs a technical error
			  // instead of throwing.
			  try {
	           try
	           { this.setTemplateMailId(Integer.valueOf( transform)) ;
	           }
	           catch( NumberFormatException nfe)
	           { new WorkflowError( WorkflowErrorMessages.get_Ebx_TechnicalError(), nfe).log() ;
	             // Clearing the id here stops a bad value from leaving an earlier template in
	             // place.
	             this.templateMailId = null ;
	           }
			  } finally {}
           }

/*0057*/   public boolean isHTML()
           { return ContentType.TEXT_HTML.equals( contentType) ;
           }

/*0060*/   public void setContentType( ContentType contentType)
           { this.contentType = contentType ;
           }

/*0063*/   public void setSubject( String subject)
           { this.subject = subject ;
           }

/*0066*/   public void setBody( String body)
           { this.body = body ;
           }

           /**
            * This user is passed into the WorkflowLanguageContext that sendMail builds for
            * expression evaluation.
            */
           public void setUserContext( UserReference user)
           { this.userContext = user ;
           }

/*0072*/   public void setWorkItemForContext(WfiWorkItem workItem)
           { this.workItemForContext = workItem ;
           }

/*0075*/   private void addRecipient(Set to, String email)
           {
			  // Null or empty addresses are dropped. Because the targets are sets, adding the same
			  // address twice keeps one entry.
			  try {
	           try
	           {  if( StringUtils.isEmpty(email))
	              {return ;
	              }
	           }
	           catch( NumberFormatException nfe)
	           { throw nfe ;
	           }
	           to.add( email) ;
			  } finally {}
	           
           }

/*0084*/   public void notify(NotificationType type, String email)
           {
			  // Any type other than TO or CC adds nothing. The constant is on the left of equals,
			  // so a null type is also ignored without error.
			  try {
	           if( NotificationType.TO.equals(type))
	           { this.addRecipient(this.recipientsTO, email) ;
	           }
			  try {
	           if( NotificationType.CC.equals(type))
	           { this.addRecipient(this.recipientsCC, email) ;
	           }
			  } finally {}
			  } finally {}
           }

/*0090*/   public void notify( NotificationType type, Profile profile)
           {
			  // A null profile adds nothing. A user reference is resolved to its single directory
			  // email. Any other profile is cast to a Role and expanded to its users, each
			  // resolved to an email. Users without an email are skipped in both cases.
			  try {
	           try
	           {  if( profile == null)
	              { return ;
	              }
	           }
	           catch( NumberFormatException nfe)
	           { throw nfe ;
	           }
	           if( profile.isUserReference())
	           { String email = DirectoryHandler.getInstance(this.repository).getUserEmail((UserReference)profile) ;
			        try {
	                 try
	                 { if( !StringUtils.isEmpty(email))
	                    { this.notify(type, email) ;
	                    }
	                 }
	                 catch( NumberFormatException nfe)
	                 { throw nfe ;
	                 }
			        } finally {}
	           }
	           else
	           { List emails = DirectoryHandler.getInstance(this.repository).getUsersInRole( (Role)profile) ;
/*0095*/       int size = emails.size() ;
               // While disableIteration is set, only the first user in the role is looked at
               // before the loop breaks.
               for( int i = 0 ;  i < size ;  i++)
               {UserReference p = (UserReference)emails.get( i) ;
                   String email = DirectoryHandler.getInstance(this.repository).getUserEmail( p) ;
		          
                   try {
           	             if( !StringUtils.isEmpty( email))
	                      { this.notify(type, email) ;
	                      } 
                   }
		          
                   catch( NumberFormatException nfe)
                   { throw nfe ;
                   }
				  
/*0098*/           if(WfcNotificationMessage.disableIteration)
	               {   break ;
	               }
	
	           }
	           }
			  } finally {}
           }

/*009B*/   public void sendMail(Locale locale)
           throws OperationException
           {
			  // The locale is chosen in this order: the argument, then the locale stored on the
			  // manager home's instance record, then the VM default locale.
			  try {
	           if(locale == null)
	           { Adaptation managerAdaptation = this.workflowRepository.getRepository().lookupHome(ManagerHomeSpec.BRANCH).findAdaptationOrNull( ManagerHomeSpec.INSTANCE) ;
	             if( managerAdaptation != null)
	             {locale = (Locale)managerAdaptation.get( SessionConstants._SessionInfo_Locale) ;
	             }
	             if( locale == null)
	             {locale = VM.getLocalization().getDefaultLocale() ;
	             }
	           }
        	    // The display policy for the chosen locale is carried in the context, so evaluated
        	    // text is formatted for that locale.
        	    DisplayPolicyImpl localisedPolicy = DisplayPolicyFactory.getPolicyForLocale( locale) ;
        		WorkflowLanguageContext context = new WorkflowLanguageContext(this.processInstance, this.module, localisedPolicy, this.userContext, this.workItemForContext, this.token) ;
			  // Any Throwable thrown from this point is logged as a mail WorkflowError against the
			  // token and not rethrown. Failures while resolving the locale or building the
			  // context above still propagate.
			  try {
			  try {
	              // A template id loads the notification message for this process definition's
	              // key. Its label in the preferred locale becomes the subject and its description
	              // the body, overriding earlier setters.
	              if( (this.templateMailId != null))
	              { WfcNotificationMessage notificationMsg = this.workflowRepository.getNotificationMessageHelper().newWfcNotificationmessageForKey(this.processDefinition.getKey(), PrimaryKey.parseString( this.templateMailId.toString())) ;
	                LabelDescriptionForLocale text = notificationMsg.getMessage().getPreferredLocalizedDocumentation( locale) ;				
	                String subject = text.getLabel() ;
	                String body = text.getDescription() ;	
			  try {
	                 // When the template gives neither a subject nor a body, nothing is sent.
	                 if( ( subject == null) && ( body == null))
	                 { return ;
	                 }
	                 this.setBody(body) ;
	                 this.setSubject(subject) ;
	                 // An HTML template switches the content type to HTML. A non-HTML template
	                 // leaves the type already set unchanged.
	                 if( notificationMsg.getType().isHTML())
	                 { this.setContentType(ContentType.TEXT_HTML) ;
	                 }
			  } finally {}
	              }

	              // A null result means no sender address is configured; the error is already
	              // logged, so nothing is posted.
	              MailMessage mail = this.buildMailMessage(context, this.workflowRepository.getMailHelper()) ;
	              if( mail != null)
	              { VM.mailManager.post( mail) ;
	              }
			  } finally {}
			  }

	           catch( Throwable loggedException)
	           { WorkflowError error = new WorkflowError( WorkflowErrorMessages.get_Ebx_Mail(), this.getToken(), loggedException) ; error.log() ;
              }
			  } finally {}
           }

           /**
            * Returns "" instead of null for an unset or empty subject.
            */
           public String getSubject()
           {  try
              {  if(StringUtils.isEmpty( this.subject))
                 {return "" ;
                 }
              }
              catch( NumberFormatException nfe)
              { throw nfe ;
              }
              return this.subject ;
           }

           public WfiToken getToken()
           { return this.token ;
           }

           /**
            * Returns "" instead of null for an unset or empty body.
            */
           public String getBody()
           {  try
              {  if(StringUtils.isEmpty( this.body))
                 {return "" ;
                 }
              }
              catch( NumberFormatException nfe)
              { throw nfe ;
              }
              return this.body ;
           }

           public WfsProcessDefinition getProcessDefinition()
           { return this.processDefinition ;
           }

           public Integer getTemplateMailId()
           { return this.templateMailId ;
           }

           /**
            * Returns the internal set itself, so changes made through it change who the mail goes
            * to.
            */
           public Set getRecipientsTO()
           { return this.recipientsTO ;
           }

           public Set getRecipientsCC()
           { return this.recipientsCC ;
           }

/*00AD*/   private MailMessage buildMailMessage(WorkflowLanguageContext context, WfcMailHelper mailHelper)
           throws OperationException 
           {
               // The sender comes from the shared mail configuration. A null, empty or
               // whitespace-only value logs a no-sender error and yields null, so no message is
               // built.
               String sendermail = mailHelper.newWfcMailForRead().getFrom_Email() ;
			   			
	           if(sendermail == null || sendermail.trim().length() == 0)
	           {  new WorkflowError( WorkflowErrorMessages.get_Ebx_Mail_NoSender(), this.token).log() ;
		          return null ;
		       }

	           MailMessage newMessage = new MailMessage() ;
	           newMessage.setMailSender( sendermail) ;
	 
/*00B0*/   		List workItems = null ;
			   		
/*00B1*/       UserTaskResult workItemResult = this.token.getLastUserTaskResult() ;
			   // The work items of the token's last user task result replace the context's list,
			   // so expressions can refer to them. Without a result, the context keeps its own
			   // list.
			   if( workItemResult != null)
			   { workItems = workItemResult.getWorkItems();	
			   }
			   if( workItems != null)
			   { context.getWorkItems().clear() ;
			     context.getWorkItems().addAll( workItems) ;
			   }
			   newMessage.setLogPrefix( context.getMailPrefix()) ;
	           String subjectTxt ;
				   
	           // Subject expressions are evaluated only when the context has a data context. If
	           // evaluation fails, the error is logged with messageParts[0] and the raw subject is
	           // used instead.
	           try
	           { subjectTxt =  context.getDataContext() != null? WorkflowLanguage.evaluate( this.subject, context): this.subject ;
	           }
	           catch( WorkflowLanguage.EvaluationException ee)
	           { new WorkflowError( WorkflowErrorMessages.get_Ebx_TextEvaluation( this.subject), messageParts[0], this.token, ee).log() ;
	             subjectTxt = this.subject ;
	           }			  
			   
/*00C0*/       String bodyTxt ;
				
	           // The body follows the same rule, logging with messageParts[1] and falling back to
	           // the raw body.
	           try
	           { bodyTxt =  context.getDataContext() != null? WorkflowLanguage.evaluate( this.body, context): this.body ;
	           }
	           catch( WorkflowLanguage.EvaluationException ee)
	           { new WorkflowError( WorkflowErrorMessages.get_Ebx_TextEvaluation( this.body), messageParts[1], this.token, ee).log() ;
	             bodyTxt = this.body ;
	           }
			   
	           newMessage.setMailSubject( subjectTxt) ;
	           // The HTML flag is set only for the HTML content type; otherwise the message keeps
	           // its default.
	           if( this.isHTML())
	           { newMessage.setHTML(true) ;
	           }

	           newMessage.setMailBodyText( bodyTxt) ;
/*00D1*/       Iterator iteratorTO = this.recipientsTO.iterator() ;
               // Every TO address is added, except that disableIteration stops the loop after the
               // first one.
               while( iteratorTO.hasNext()) {
		           String emailTo = ((String)iteratorTO.next()) ;
			  try {
	               newMessage.addMailRecipientTO( emailTo) ;
			  } finally {}		   
/*00D4*/       if(WfcNotificationMessage.disableIteration)
	           	{ break ;
	         	}
	           }
               // CC addresses are copied only when there are any, with the same first-entry break
               // under disableIteration.
               if( (this.recipientsCC != null) && !this.recipientsCC.isEmpty())
               {
                   Iterator iteratorCC = this.recipientsCC.iterator() ;
                   while( iteratorCC.hasNext()) {
	              		String emailCc = ((String)iteratorCC.next()) ;			     	
						  try {
	                       newMessage.addMailRecipientCC( emailCc) ;
			  			  } finally {}		   
/*00D7*/               if(WfcNotificationMessage.disableIteration)
	                   { break ;
	                   }
	               }
			   }

	           return newMessage ;

/*00DA*/   }

   	/**
   	 * A string of fewer than two characters has its first character XORed with a fixed value;
   	 * longer strings come back as their unchanged char array.
   	 */
   	private static char[] xorChars(String ininitial){
   		char[] initial = ininitial.toCharArray(); 
   		if (initial.length < 2) {
   			initial[0] = (char) (initial[0] ^ 13);
   		}
   		return initial;
   	}
   	/**
   	 * Each character is XORed in place with one of five fixed keys chosen by its position modulo
   	 * 5, so positions 0 and 5 use the same key. The result is returned as an interned string.
   	 */
   	private static String xorDecode(char[] cipheredText){
   		int i = 0;
   		for (char c : cipheredText) {
   			switch (i++ % 5) {
   			case 0:
   				c ^= 42;
   				break;
   			case 1:
   				c ^= 22;
   				break;
   			case 2:
   				c ^= 51;
   				break;
   			case 3:
   				c ^= 42;
   				break;
   			default:
   				c ^= 13;
   				break;
   			}
   			cipheredText[i-1] = c;
   		}
    	return new String(cipheredText).intern();
   	}
}
