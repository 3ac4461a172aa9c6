package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static factory for workflow message references. Every method reads two entries from
 * messageStrings at adjacent indices, wraps its arguments in a new Object[], and passes this
 * class's own class loader. Each entry is used by exactly one method, so the index pairs must stay
 * distinct and must fit within the array's length.
 */
public class WorkflowMessages
{
  // message strings, filled by the class's static initializer
  private static final String[] messageStrings;

  /**
   * The pair order differs between methods: here the higher index (7) comes first and 6 second,
   * while in other methods the lower index comes first. Keep each method's order as written;
   * swapping the two would put each string in the other's constructor slot.
   */
  public static UserMessageRef get_Workflow_Services_Reallocate_Success()
  {
	// An empty array rather than null marks a message without placeholders. A fresh array per call
	// means no two returned references share an argument array.
	Object[] os = new Object[0];
	// Every method passes Severity.INFO, whatever its name suggests. Any severity shown to users
	// therefore comes from this constant, not from the method name.
	return new UserMessageRefXML(Severity.INFO, messageStrings[7], messageStrings[6], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Takes one argument, stored unchanged as the single element of the argument array; null is
   * stored as is. The indices 229 and 228 lie outside the run of pairs used by the neighbouring
   * Reallocate methods.
   */
  public static UserMessageRef get_Workflow_Services_Reallocate_NoUserInRole(final Object role){
	Object[] os = new Object[1];
	os[0] = role;
	// Uses the higher index first (229, then 228), the same order as the Reallocate success
	// message.
	return new UserMessageRefXML(Severity.INFO, messageStrings[229], messageStrings[228], os, WorkflowMessages.class.getClassLoader());
  }
 
  public static UserMessageRef get_Workflow_Services_Reallocate_Subtitle(){
	Object[] os = new Object[0];
	// Lower index first here (346, then 347), unlike the other two Reallocate methods.
	return new UserMessageRefXML(Severity.INFO, messageStrings[346], messageStrings[347], os, WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Services_Publish_Title_Name(){
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[14], messageStrings[15], os, WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateTime_Label_Processing()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[23], messageStrings[22], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Error_Publish_Adaptation_NotActivated()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[31], messageStrings[30], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateWaitingTask_WaitingDone()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[48], messageStrings[49], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StatePublication_Label_Available()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[51], messageStrings[50], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_VersionAndPublish_Title()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[55], messageStrings[54], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_LinkNode_Node()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[62], messageStrings[63], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateWaitingProcessInstance_EventReceived()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[65], messageStrings[64], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The single argument is passed through unchanged; the message text decides how it is shown.
   */
  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance_OneElement(final Object woispTitle)
  {
	Object[] os = new Object[1];
	os[0] = woispTitle;
	// Higher index first: 69, then 68.
	return new UserMessageRefXML(Severity.INFO, messageStrings[69], messageStrings[68], os, WorkflowMessages.class.getClassLoader());
  
  }
  
  public static UserMessageRef get_Workflow_Services_Publish_Info_Messagetemplates(){
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[70], messageStrings[71], os, WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateToken_Label_Finished()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[79], messageStrings[78], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * One argument, stored unchanged; the pair is used lower index first (84, then 85).
   */
  public static UserMessageRef get_Workflow_Services_Unpublish_ProcessRunning(final Object plainProcessName)
  {
    Object[] os = new Object[1];
    os[0] = plainProcessName;
    return new UserMessageRefXML(Severity.INFO, messageStrings[84], messageStrings[85], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Error_Publish_NoFirstStep()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[88], messageStrings[89], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Label_NotDefined()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[98], messageStrings[99], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Warning_ValidationErrors()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[116], messageStrings[117], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateWaitingProcessInstance_WaitingDone()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[126], messageStrings[127], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The count arrives typed as Object and is not converted here, so any formatting happens inside
   * UserMessageRefXML or later.
   */
  public static UserMessageRef get_Workflow_Services_CleanWaitingProcessInstances_Success(final Object cleanedWPIcount)
  {
    Object[] os = new Object[1];
    os[0] = cleanedWPIcount;
    return new UserMessageRefXML(Severity.INFO, messageStrings[130], messageStrings[131], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateTime_Label_Todo()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[140], messageStrings[141], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateToken_Label_User()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[144], messageStrings[145], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Year()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[150], messageStrings[151], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[155], messageStrings[154], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The argument is stored as given, with no encoding or checking at this point.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Redirection_Text(final Object redirectionURI)
  {
    Object[] os = new Object[1];
    os[0] = redirectionURI;
    // Higher index first: 157, then 156.
    return new UserMessageRefXML(Severity.INFO, messageStrings[157], messageStrings[156], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_VersionAndPublish_Success()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[158], messageStrings[159], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Same one-argument pattern; pair used as 161, then 160.
   */
  public static UserMessageRef get_Workflow_Services_RestartToken(final Object tokenId)
  {
    Object[] os = new Object[1];
    os[0] = tokenId;
    return new UserMessageRefXML(Severity.INFO, messageStrings[161], messageStrings[160], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_PublicationMode_Update()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[165], messageStrings[164], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance_NoSelection()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[167], messageStrings[166], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateToken_Label_Error()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[171], messageStrings[170], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_NoAdaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[172], messageStrings[173], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateToken_Label_Executing()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[177], messageStrings[176], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Success()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[180], messageStrings[181], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_LinkToValidationReport()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[182], messageStrings[183], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateToken_Label_Waiting_ForEvent()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[184], messageStrings[185], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateToken_Label_ToExecute()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[192], messageStrings[193], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateTime_Label_Futur()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[195], messageStrings[194], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateToken_Label_Waiting_ForSubWorkflows()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[199], messageStrings[198], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Title_Mode()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[201], messageStrings[200], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_InsertNode_NoNodes()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[206], messageStrings[207], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Warning_Advice()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[232], messageStrings[233], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Unpublish_Succeeded()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[234], messageStrings[235], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateTime_Label_Past()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[237], messageStrings[236], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The count is passed through as an Object, like the other clean-up success messages.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Success(final Object cleanedWIcount)
  {
    Object[] os = new Object[1];
    os[0] = cleanedWIcount;
    return new UserMessageRefXML(Severity.INFO, messageStrings[238], messageStrings[239], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Unpublish_Submit()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[240], messageStrings[241], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Indices 246 and 247 follow the pair 244 and 245 used by
   * get_Workflow_Services_LinkNode_NoNodes, which is placed below it in the file. Source order
   * says nothing about index order.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Redirection_Url()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[246], messageStrings[247], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_LinkNode_NoNodes()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[244], messageStrings[245], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Select_Adaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[255], messageStrings[254], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateWaitingProcessInstance_WaitingInitialized()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[270], messageStrings[271], os, WorkflowMessages.class.getClassLoader());
  
  }
    
  /**
   * The count is passed through unchanged; pair used as 277, then 276.
   */
  public static UserMessageRef get_Workflow_Services_CleanInteraction_Success(final Object cleanedInteractionscount)
  {
     Object[] os = new Object[1];
     os[0] = cleanedInteractionscount;
     return new UserMessageRefXML(Severity.INFO, messageStrings[277], messageStrings[276], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_InsertNode_Subtitle()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[283], messageStrings[282], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_PublicationMode_New()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[289], messageStrings[288], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Deallocate_Success()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[296], messageStrings[297], os, WorkflowMessages.class.getClassLoader());
  
  }
	
  public static UserMessageRef get_Workflow_StatePublication_Label_Unavailable()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[305], messageStrings[304], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Common_Condition()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[308], messageStrings[309], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * One argument, stored unchanged; pair used lower index first (310, then 311).
   */
  public static UserMessageRef get_Workflow_Services_ServiceDeclarationKey_Default(final Object serviceRapId)
  {
    Object[] os = new Object[1];
    os[0] = serviceRapId;
    return new UserMessageRefXML(Severity.INFO, messageStrings[310], messageStrings[311], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Version_Label()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[328], messageStrings[329], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Common_Type()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[340], messageStrings[341], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Required_Adaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[343], messageStrings[342], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Version_Title()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[356], messageStrings[357], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * One argument, stored unchanged; pair used as 363, then 362.
   */
  public static UserMessageRef get_Workflow_Services_ForceTerminationProcessInstance(final Object processName)
  {
    Object[] os = new Object[1];
    os[0] = processName;
    return new UserMessageRefXML(Severity.INFO, messageStrings[363], messageStrings[362], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_StateWaitingTask_EventReceived()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[364], messageStrings[365], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Indices 227 and 226 sit just below the NoUserInRole pair (229 and 228) and well outside the
   * 364 to 367 range of the methods around it. The higher index is used first.
   */
  public static UserMessageRef get_Workflow_StateWaitingTask_ResumeDone()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[227], messageStrings[226], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Select_AllAdaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[366], messageStrings[367], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * One argument, stored unchanged; pair used as 371, then 370.
   */
  public static UserMessageRef get_Workflow_Services_Error_Publish_WithSubWorkflows(final Object wfSchemaName)
  {
    Object[] os = new Object[1];
    os[0] = wfSchemaName;
    return new UserMessageRefXML(Severity.INFO, messageStrings[371], messageStrings[370], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Subtitle_FromProcessInstance()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[376], messageStrings[377], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Select_PublicationNames()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[381], messageStrings[380], os, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Publish_Version_Description()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[383], messageStrings[382], os, WorkflowMessages.class.getClassLoader());
  
  }

  public static UserMessageRef get_Workflow_Services_Publish_Title_Adaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[392], messageStrings[393], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The content argument is stored as given; pair used as 399, then 398, the highest indices read
   * by this class.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Title(final Object publicationParamContent)
  {
    Object[] os = new Object[1];
    os[0] = publicationParamContent;
    return new UserMessageRefXML(Severity.INFO, messageStrings[399], messageStrings[398], os, WorkflowMessages.class.getClassLoader());
  
  }
}
