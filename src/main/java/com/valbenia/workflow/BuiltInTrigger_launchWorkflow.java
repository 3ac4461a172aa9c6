/*
 * Starts a published workflow process after a table record is created, modified or deleted, driven
 * by parameters set on the trigger through its setters. Each after-event handler checks its own
 * enable flag and then calls launchWorkflowProcess. That method gets a launcher from the workflow
 * engine of the record's repository, applies an optional localized label and description, and
 * fills the process inputs named by the mapping fields with the branch, instance, table path,
 * record path and event name. Display labels and descriptions for the parameters live in two maps
 * filled by the constructor and looked up by parameter name.
 */
package com.valbenia.workflow;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BuiltInTrigger;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Default Behavior for the Workflow Launch Built-in Trigger.
 */

public class BuiltInTrigger_launchWorkflow extends TableTrigger implements BuiltInTrigger
{
  /**
  * Constructor.
  * 
  */
  public BuiltInTrigger_launchWorkflow()
  {
    // The maps must be filled before getParameterLabelOrName or getParameterDescription is called,
    // so this runs once per instance at construction.
    initParameterMaps();
  }

  
  /**
  * Nothing is registered by this trigger.
  * 
  * @param setupContext A context object that is used to perform registrations.
  * 
  */
  @Override
  public void setup( TriggerSetupContext setupContext )
  {
  }

  /**
  * Launches the workflow after a record creation, when enabled for creation.
	* @see com.valbenia.schema.trigger.TableTrigger#handleAfterCreate(com.valbenia.schema.trigger.AfterCreateOccurrenceContext)
  * 
  * @param context a context-object containing data about the current operation and providing information and services.  
  * 
  * @throws OperationException an exception encapsulating message(s) that will be presented to the end-user.
  */
  @Override
  public void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException
  {
    // The enable flags start as false, so a creation starts no workflow unless
    // setEnableFor_create(true) was called first.
    if (this.enableForCreate)
    {    
    	// The created record's own XPath expression becomes the value for the record-path input,
    	// if one is mapped.
    	this.launchWorkflowProcess(context.getSession(), context.getOccurrenceContext(), context.getAdaptationOccurrence().toXPathExpression(), IncomingEvent.CREATE);
    }
  }
  
  /**
  * Launches the workflow after a record deletion, when enabled for deletion.
	* @see com.valbenia.schema.trigger.TableTrigger#handleAfterDelete(com.valbenia.schema.trigger.AfterDeleteOccurrenceContext)
  * 
  * @param context a context-object containing data about the current operation and providing information and services.  
  * 
  * @throws OperationException an exception encapsulating message(s) that will be presented to the end-user.
  */
  @Override
  public void handleAfterDelete(AfterDeleteOccurrenceContext context) throws OperationException
  {
	  if (this.enableForDelete)
	    {    
	    	// The record path comes from getDeletedRecordXPathExpression, while the create and
	    	// modify handlers get it from the occurrence through toXPathExpression.
	    	this.launchWorkflowProcess(context.getSession(), context.getOccurrenceContext(), context.getDeletedRecordXPathExpression(), IncomingEvent.DELETE);
	    }
  }
  
  /**
  * Launches the workflow after a record modification, when enabled for modification.
	* @see com.valbenia.schema.trigger.TableTrigger#handleAfterModify(com.valbenia.schema.trigger.AfterModifyOccurrenceContext)
  * 
  * @param context a context-object containing data about the current operation and providing information and services.  
  * 
  * @throws OperationException an exception encapsulating message(s) that will be presented to the end-user.
  */
  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException
  {
	  if (this.enableForModify)
	    {    
	    	// Same steps as creation, but tagged with the MODIFY event so the process can tell the
	    	// cases apart through its event input.
	    	this.launchWorkflowProcess(context.getSession(), context.getOccurrenceContext(), context.getAdaptationOccurrence().toXPathExpression(),IncomingEvent.MODIFY);
	    }
  }
  
  private void launchWorkflowProcess(Session session, ValueContext valueContext, String xpathOnRecord, IncomingEvent incomingEvent) throws OperationException {
	  // A publication name is required before any engine lookup. If it is null or empty, the
	  // handler throws an OperationException and no launcher is built.
	  if (StringUtils.isEmpty(publicationName))
		  throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Trigger_PublicationName_Required());
	  // The engine is looked up on every call, from the repository of the value context's home and
	  // with the caller's session, so each launch uses the session of the operation that fired it.
	  ProcessLauncher launcher = WorkflowEngine.getFromRepository(valueContext.getHome().getRepository(), session).getProcessLauncher(PublishedProcessKey.forName(this.publicationName));

	  // A label is applied only when one was configured and its text for the session locale is
	  // non-empty; otherwise the launcher keeps whatever label it had.
	  if (this.workflowLabel !=null) {
		  String tmpLabel = getWorkflowLabel(session.getLocale());
		  if (!StringUtils.isEmpty(tmpLabel))
		  {
			  // A fresh message is built that holds only the text for the session locale, not
			  // every locale stored in workflowLabel.
			  UserMessageLocalized ml = new UserMessageLocalized();
			  ml.setMessage(session.getLocale(), tmpLabel);
			  launcher.setLabel(ml); 
		  }
	 }
	  
	  // Unlike the label, the description is copied for the session locale whenever one was
	  // configured, even if the text for that locale is null or empty.
	  if (this.workflowDescription!=null) {
		  String tmpLabel = getWorkflowDescription(session.getLocale());
		  UserMessageLocalized ml = new UserMessageLocalized();
		  ml.setMessage(session.getLocale(), tmpLabel);
		  launcher.setDescription(ml); 
	  }
	  // Each mapping field holds the name of a process input, and a null or empty name skips that
	  // value. For example, with mappingBranch set to "branch", the input "branch" receives the
	  // name of the home's key.
	  if (!StringUtils.isEmpty(this.mappingBranch)) {
		  launcher.setInputParameter(this.mappingBranch, valueContext.getHome().getKey().getName());
	  }
	  if (!StringUtils.isEmpty(this.mappingInstance)) {
		  launcher.setInputParameter(this.mappingInstance, valueContext.getAdaptationInstance().getAdaptationName().getStringName());
	  }
	  if (!StringUtils.isEmpty(this.mappingXpathTable)) {
		  // The table path is passed in its formatted string form, not as a path object.
		  launcher.setInputParameter(this.mappingXpathTable, valueContext.getAdaptationTable().getTablePath().format());
	  }
	  if (!StringUtils.isEmpty(this.mappingXpathRecord)) {
		  launcher.setInputParameter(this.mappingXpathRecord, xpathOnRecord);
	  }
	  if (!StringUtils.isEmpty(this.mappingIncomingEvent)) {
		  // The value passed is the event's format string, the same string that
		  // IncomingEvent.parse accepts back.
		  launcher.setInputParameter(this.mappingIncomingEvent, incomingEvent.format());
	  }

	  // Launching comes last so that the label, description and every input parameter are already
	  // set. Any OperationException it throws reaches the caller of the handler.
	  launcher.launchProcess();
  }
  
  
  

    
		/**
		 * The name of the published process to launch. It is checked only at launch time, not when
		 * it is set.
		 */
		private String publicationName;

		public String getPublicationName() {
			return publicationName;
		}
		public void setPublicationName(String publicationName) {
			this.publicationName = publicationName;
		}
		
		
		
		/**
		 * Created lazily by either setter. A null value means no label was configured, and
		 * getWorkflowLabel then returns null.
		 */
		private UserMessageLocalized workflowLabel;
		
		public String getWorkflowLabel(Locale myLocal) {
			if (this.workflowLabel==null) return null;
			return this.workflowLabel.getMessage(myLocal);
		}
		
		/**
		 * Stores the text under the given locale and keeps any texts already stored for other
		 * locales.
		 */
		public void setWorkflowLabel(Locale myLocal, String s) {
			if (this.workflowLabel==null) this.workflowLabel= new UserMessageLocalized();
			this.workflowLabel.setMessage(myLocal, s);
		}
		/**
		 * Stores the text through the message's locale-free setMessage, on the same lazily created
		 * object as the locale-specific setter.
		 */
		public void setWorkflowLabel(String s) {
			if (this.workflowLabel==null) this.workflowLabel= new UserMessageLocalized();
			this.workflowLabel.setMessage(s);
		}
		
		
		
		/**
		 * Created lazily in the same way as workflowLabel. A null value means no description is
		 * copied to the launcher.
		 */
		private UserMessageLocalized workflowDescription;
		
		
		public String getWorkflowDescription(Locale myLocal) {
			if (this.workflowDescription==null) return null;
			return this.workflowDescription.getMessage(myLocal);
		}
		
		public void setWorkflowDescription(Locale myLocal, String s) {
			if (this.workflowDescription==null) this.workflowDescription= new UserMessageLocalized();
			this.workflowDescription.setMessage(myLocal, s);
		}
		public void setWorkflowDescription(String s) {
			if (this.workflowDescription==null) this.workflowDescription= new UserMessageLocalized();
			this.workflowDescription.setMessage(s);
		}
		
		
		
		
		/**
		 * One flag per record event, each read only by its matching handler. Setting one enables
		 * that event without affecting the others.
		 */
		private boolean enableForCreate= false;
		private boolean enableForDelete= false;
		private boolean enableForModify= false;
		
		public boolean isEnableFor_create() {
			return this.enableForCreate;
		}

		public void setEnableFor_create(boolean enableForCreate) {
			this.enableForCreate= enableForCreate;
		}

		public boolean isEnableFor_delete() {
			return enableForDelete;
		}

		public void setEnableFor_delete(boolean enableForDelete) {
			this.enableForDelete = enableForDelete;
		}

		public boolean isEnableFor_modify() {
			return enableForModify;
		}

		public void setEnableFor_modify(boolean enableForModify) {
			this.enableForModify = enableForModify;
		}
		
		
		
		/**
		 * The name of the process input that receives the branch (home key) name. When null or
		 * empty, the branch is not passed.
		 */
		private String mappingBranch;
		
		
		public String getMappingWithDataContext_branch() {
			return this.mappingBranch;
		}

		public void setMappingWithDataContext_branch(String mappingBranch) {
			this.mappingBranch= mappingBranch;
		}
		
		/**
		 * The name of the input that receives the adaptation instance name. When null or empty, it
		 * is not passed.
		 */
		private String mappingInstance;
		
		
		public String getMappingWithDataContext_instance() {
			return this.mappingInstance;
		}

		public void setMappingWithDataContext_instance(String mappingInstance) {
			this.mappingInstance= mappingInstance;
		}
		
		
		
		
		/**
		 * The name of the input that receives the formatted table path.
		 */
		private String mappingXpathTable;
		
		
		public String getMappingWithDataContext_xpathTable() {
			return this.mappingXpathTable;
		}

		public void setMappingWithDataContext_xpathTable(String mappingXpathTable) {
			this.mappingXpathTable= mappingXpathTable;
		}
		
		
		/**
		 * The name of the input that receives the record path chosen by the handler that fired.
		 */
		private String mappingXpathRecord;
		
		
		public String getMappingWithDataContext_xpathRecord() {
			return this.mappingXpathRecord;
		}

		public void setMappingWithDataContext_xpathRecord(String mappingXpathRecord) {
			this.mappingXpathRecord= mappingXpathRecord;
		}
		
		/**
		 * The name of the input that receives the event string from IncomingEvent.format.
		 */
		private String mappingIncomingEvent;
		
		
		public String getMappingWithDataContext_incomingEvent() {
			return this.mappingIncomingEvent;
		}

		public void setMappingWithDataContext_incomingEvent(String mappingIncomingEvent) {
			this.mappingIncomingEvent= mappingIncomingEvent;
		}
		
		
    
    /**
    * {@inheritDoc}
    */
    public String getParameterLabelOrName(String parameterName, Locale locale)
    {
      // Starts from the raw parameter name, so an unregistered parameter is shown under its own
      // name instead of returning null.
      String result= parameterName;
      UserMessage message= (UserMessage) parameterLabels.get( parameterName );
      if (message != null)
      	result= DisplayPolicyFactory.getPolicyForLocale( locale ).formatUserMessage( message );
      return result;
    }
    
    /**
    * {@inheritDoc}
    */
    public String getParameterDescription(String parameterName, Locale locale)
    {
      // Unlike labels, there is no fallback: null is returned when no description is registered
      // for the name.
      String result= null;
      UserMessage message= (UserMessage) parameterDescriptions.get( parameterName );
      if (message != null)
      	result= DisplayPolicyFactory.getPolicyForLocale( locale ).formatUserMessage( message );
      return result;
    }
    
    /**
     * Raw maps from parameter-key strings to UserMessage values. Both are private and are filled
     * only in initParameterMaps.
     */
    private final Map parameterLabels= new HashMap();
    private final Map parameterDescriptions= new HashMap();
    
    private void initParameterMaps()
    {
      // Labels and descriptions are filed under different parameterKeys indexes, for example 4 for
      // the publication-name label and 7 for its description. Across both maps, each index from 0
      // to 21 is used exactly once, so reordering the array changes which key each message sits
      // under.
      parameterLabels.put( parameterKeys[ 4 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_PublicationName_Label() );
      parameterLabels.put( parameterKeys[ 10 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_WorkflowLabel_Label() );
      parameterLabels.put( parameterKeys[ 8 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_WorkflowDescription_Label() );
      parameterLabels.put( parameterKeys[ 14 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_EnableFor_create_Label() );
      parameterLabels.put( parameterKeys[ 3 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_EnableFor_delete_Label() );
      parameterLabels.put( parameterKeys[ 17 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_EnableFor_modify_Label() );
      parameterLabels.put( parameterKeys[ 5 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Label() );
      parameterLabels.put( parameterKeys[ 6 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Label() );
      parameterLabels.put( parameterKeys[ 1 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Label() );
      parameterLabels.put( parameterKeys[ 12 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Label() );
      parameterLabels.put( parameterKeys[ 2 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Label() );
      parameterDescriptions.put( parameterKeys[ 7 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_PublicationName_Description() );
      parameterDescriptions.put( parameterKeys[ 0 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_WorkflowLabel_Description() );
      parameterDescriptions.put( parameterKeys[ 11 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_WorkflowDescription_Description() );
      parameterDescriptions.put( parameterKeys[ 18 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_EnableFor_create_Description() );
      parameterDescriptions.put( parameterKeys[ 15 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_EnableFor_delete_Description() );
      parameterDescriptions.put( parameterKeys[ 13 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_EnableFor_modify_Description() );
      parameterDescriptions.put( parameterKeys[ 21 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Description() );
      parameterDescriptions.put( parameterKeys[ 20 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Description() );
      parameterDescriptions.put( parameterKeys[ 19 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Description() );
      parameterDescriptions.put( parameterKeys[ 16 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Description() );
      parameterDescriptions.put( parameterKeys[ 9 ], WorkflowMessages.get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Description() );
    }
    
    
    /**
     * A static array built when the class loads, so it exists before any constructor calls
     * initParameterMaps.
     */
    private static final String[] parameterKeys= new String[]{ decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ) };
    
    
    
    private static final char[] toXorChars(final String s) { final char[] a= s.toCharArray(); if (a.length < 2) a[0] ^= (char) 42; return a; } 
    
     
           
    /**
     * Rewrites the given array in place and returns an interned String, so equal results share a
     * single instance.
     */
    private static final String decodeString(final char[] a) { for (int i= 0, len= a.length; i < len; i++) { final char c= a[i]; int modulo= i % 5; final int xorValue; switch (modulo) { case 0: xorValue= 89; break; case 1: xorValue= 7; break; case 2: xorValue= 45; break; case 3: xorValue= 25; break; default: xorValue= 42; } a[i]= (char)(c ^ xorValue);} return new String(a).intern();} 
 
      

    /**
    * Enumerated type encapsulating standard Workflow incoming events.
    */
    public static final class IncomingEvent
    {
      /** Constant indicating an incoming event on record Creation. */
      public static final IncomingEvent CREATE= new IncomingEvent( decodeString( toXorChars( "" ) ) );
      /** Constant indicating an incoming event on record Modification. */
      public static final IncomingEvent MODIFY= new IncomingEvent( decodeString( toXorChars( "" ) ) );
      /** Constant indicating an incoming event on record Deletion. */
      public static final IncomingEvent DELETE= new IncomingEvent( decodeString( toXorChars( "" ) ) );
      
            
      /**
       * The string returned by format and compared by parse. It is set only by the private
       * constructor, so the three constants are the only instances.
       */
      private String eventName;
      
      /**
       * Private so that no values exist beyond CREATE, MODIFY and DELETE.
       */
      private IncomingEvent( String name )
      {
        this.eventName= name;
      }
      
      /** 
      * Format this event type as a String. 
      * @return This event type as a String.
      */
      public String format()
      {
        return this.eventName;
      }
      
      /** 
      * Parse a String representation of an IncomingEvent value. 
      * @param value The event name.
      * @return The incomingEvent.
      * @throws IllegalArgumentException if the provided String is not one of the event name.
      */
      public IncomingEvent parse( String value )
      {
        // Checks CREATE, then DELETE, then MODIFY using equals on the stored name. A null or
        // unknown value matches none of them and ends in IllegalArgumentException.
        if (IncomingEvent.CREATE.format().equals( value )) 
          return IncomingEvent.CREATE; 
        else if (IncomingEvent.DELETE.format().equals( value )) 
          return IncomingEvent.DELETE; 
        else if (IncomingEvent.MODIFY.format().equals( value )) 
          return IncomingEvent.MODIFY; 
        else
          throw new IllegalArgumentException( eventKeys[ 0 ] + value + eventKeys[ 1 ] );
      }
      
      private static final char[] toXorChars(final String s) { final char[] a= s.toCharArray(); if (a.length < 2) a[0] ^= (char) 33; return a; } 
      
     
           
    private static final String decodeString(final char[] a) { for (int i= 0, len= a.length; i < len; i++) { final char c= a[i]; int modulo= i % 5; final int xorValue; switch (modulo) { case 0: xorValue= 64; break; case 1: xorValue= 111; break; case 2: xorValue= 5; break; case 3: xorValue= 121; break; default: xorValue= 33; } a[i]= (char)(c ^ xorValue);} return new String(a).intern();} 
 
      
      
      /**
       * The two entries are placed before and after the rejected value in the error message that
       * parse throws.
       */
      private static final String[] eventKeys= new String[]{ decodeString( toXorChars( "" ) ), decodeString( toXorChars( "" ) ) };
    }
}
