package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static factory methods that build workflow-related user message references from the shared
 * message string table.
 */
public class WorkflowMessages {

  // Shared message string table
  private static final String[] messageStrings;

  /**
   * Every factory in this class follows one pattern: an INFO severity, two adjacent entries of
   * messageStrings, a parameter array and this class's class loader. Each call builds a new
   * UserMessageRefXML, so callers never share an instance.
   */
  public static UserMessageRef get_Workflow_Bean_LibraryMode() {

    // A new empty array is made on every call. The message reference gets no parameters, and the
    // count here must stay at zero for messages that take none.
    Object[] messageParameterArray = new Object[0];
    // The two indexes are a neighbouring pair, 80 then 81. In other methods the higher index comes
    // first, for example 387 then 386, so the argument order is set per message and must be kept
    // as written. Swapping them swaps what UserMessageRefXML receives in its second and third
    // positions.
    return new UserMessageRefXML(Severity.INFO, messageStrings[80], messageStrings[81], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The pair is read in descending order, 387 then 386. Keep this order when editing.
   */
  public static UserMessageRef get_Workflow_Bean_SpecificMode() {

    Object[] messageParameterArray = new Object[0];
    // An index past the end of messageStrings throws ArrayIndexOutOfBoundsException only when this
    // method runs, not when the class loads. The highest index used in this class is 407, so the
    // table needs at least 408 entries.
    return new UserMessageRefXML(Severity.INFO, messageStrings[387], messageStrings[386], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The two Boolean labels use separate pairs, 92/93 and 110/111. Reusing one pair for both would
   * make true and false look the same.
   */
  public static UserMessageRef get_Workflow_Boolean_False() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[92], messageStrings[93], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Boolean_True() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[110], messageStrings[111], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Description and label for the same concept take separate pairs, 323/322 and 120/121. Keep them
   * distinct so each text stays independent.
   */
  public static UserMessageRef get_Workflow_Branch_Definitions_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[323], messageStrings[322], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Branch_Definitions_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[120], messageStrings[121], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Branch_Executions_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[91], messageStrings[90], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Branch_Executions_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[26], messageStrings[27], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The comment-strategy messages form a set of four (Optional, Required, RequiredIfAccepted,
   * RequiredIfRejected). Each set has its own index pair, and their orders differ.
   */
  public static UserMessageRef get_Workflow_Comment_Strategy_Optional() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[219], messageStrings[218], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Comment_Strategy_Required() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[105], messageStrings[104], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Comment_Strategy_RequiredIfAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[168], messageStrings[169], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Comment_Strategy_RequiredIfRejected() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[404], messageStrings[405], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The completion-strategy labels span scattered pairs: 406/407, 128/129, 59/58, 9/8, 384/385 and
   * 337/336. Their position in this file does not match their position in the table.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[406], messageStrings[407], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemAcceptedButOne() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[128], messageStrings[129], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemAcceptedOrAnyRejected() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[59], messageStrings[58], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemCompleted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[9], messageStrings[8], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AnyWorkItemAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[384], messageStrings[385], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_CompletionStrategy_Label_HalfWorkItemAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[337], messageStrings[336], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Like the other factories, this one takes no arguments, so the message receives no values to
   * substitute.
   */
  public static UserMessageRef get_Workflow_Configuration_Mail_Url_ComputeUrl() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[295], messageStrings[294], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The Allocated and Offered mail messages each come in three parts: description, documentation
   * and label. All six pairs are different, so changing one does not affect another.
   */
  public static UserMessageRef get_Workflow_Default_Allocated_Mail_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[209], messageStrings[208], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Default_Allocated_Mail_Documentation() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[3], messageStrings[2], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Default_Allocated_Mail_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[359], messageStrings[358], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Default_Offered_Mail_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[249], messageStrings[248], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Default_Offered_Mail_Documentation() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[122], messageStrings[123], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Default_Offered_Mail_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[215], messageStrings[214], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Instance_Configuration_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[179], messageStrings[178], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The decision labels cover Accepted, NoDecision and Refused. These are three distinct pairs:
   * 34/35, 388/389 and 333/332.
   */
  public static UserMessageRef get_Workflow_Language_Decision_Label_Accepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[34], messageStrings[35], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Language_Decision_Label_NoDecision() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[388], messageStrings[389], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Language_Decision_Label_Refused() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[333], messageStrings[332], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Model_Duplicate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[142], messageStrings[143], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The next-step execution modes come as pairs of variants, one plain and one "ForCondition",
   * plus IfFalse and IfTrue. Each maps to its own index pair.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_Asynchronous() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[302], messageStrings[303], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_NextStepExecutionMode_AsynchronousForCondition() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[395], messageStrings[394], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_NextStepExecutionMode_Synchronous() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[242], messageStrings[243], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_NextStepExecutionMode_SynchronousForCondition() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[402], messageStrings[403], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_NextStepExecutionMode_SynchronousIfFalse() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[152], messageStrings[153], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_NextStepExecutionMode_SynchronousIfTrue() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[349], messageStrings[348], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Nodes_InitialTransition() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[355], messageStrings[354], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The six priority levels each read their own pair. VeryHigh (39/38), Urgent (257/256), None
   * (267/266) and Normal (291/290) use descending order, while High and Low use ascending order.
   */
  public static UserMessageRef get_Workflow_Priority_High() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[260], messageStrings[261], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Priority_Low() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[114], messageStrings[115], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Priority_None() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[267], messageStrings[266], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Priority_Normal() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[291], messageStrings[290], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Priority_Urgent() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[257], messageStrings[256], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Priority_VeryHigh() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[39], messageStrings[38], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * This is the first factory that takes a parameter. The array length is exactly one, matching
   * the single argument.
   */
  public static UserMessageRef get_Workflow_ProcessDefinition_ElementWithoutDoc_Label(Object messageParameter) {

    // The array is sized to the number of arguments. The message reference receives exactly the
    // values passed in, in this order.
    Object[] messageParameterArray = new Object[1];
    // The argument is stored as given. A null argument ends up in the array as null, and this
    // method does not check it.
    messageParameterArray[0] = messageParameter;
    return new UserMessageRefXML(Severity.INFO, messageStrings[124], messageStrings[125], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Publication_Default_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[273], messageStrings[272], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * This variant differs from the parameterless Publication_Default_Description above. It uses a
   * different pair, 279/278 rather than 273/272, and carries one value.
   */
  public static UserMessageRef get_Workflow_Publication_Default_Description_WithUser(Object messageParameter) {

    Object[] messageParameterArray = new Object[1];
    messageParameterArray[0] = messageParameter;
    return new UserMessageRefXML(Severity.INFO, messageStrings[279], messageStrings[278], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * This takes two values. Their order in the array follows the parameter order, so callers must
   * pass them first, then second.
   */
  public static UserMessageRef get_Workflow_Publication_Default_Label(Object firstParameter,
                                                                      Object secondParameter) {

    // The array length of two must match the number of values stored below. A larger array would
    // leave null entries, and a smaller one would throw when the second value is stored.
    Object[] messageParameterArray = new Object[2];
    messageParameterArray[0] = firstParameter;
    // The second value goes into index 1. If the two assignments were swapped, the two values
    // would trade places in the message.
    messageParameterArray[1] = secondParameter;
    return new UserMessageRefXML(Severity.INFO, messageStrings[10], messageStrings[11], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The role messages cover IfFalse, IfTrue and Other. They parallel the Boolean and SynchronousIf
   * messages but use their own pairs.
   */
  public static UserMessageRef get_Workflow_Role_IfFalse() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Role_IfTrue() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[72], messageStrings[73], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Role_Other() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[225], messageStrings[224], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The button labels (Back, Cancel, Clean, Next, Publish, Submit, Terminate) are all built fresh
   * on each call. A caller that needs the same label repeatedly can keep the returned reference.
   */
  public static UserMessageRef get_Workflow_Services_Button_Back() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[274], messageStrings[275], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Button_Cancel() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[298], messageStrings[299], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Button_Clean() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[222], messageStrings[223], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Button_Next() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[103], messageStrings[102], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Button_Publish() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[211], messageStrings[210], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Button_Submit() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[13], messageStrings[12], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_Button_Terminate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[353], messageStrings[352], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Two similarly named messages exist, Alert_NoProcessInstance (331/330) and NoProcessInstance
   * (269/268). They read different pairs and should not be merged.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Alert_NoProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[331], messageStrings[330], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Alert_NoReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[74], messageStrings[75], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Button_CleanFromProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[46], messageStrings[47], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * This reads the very first table entries, 1 then 0, in descending order.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Button_CleanFromReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[1], messageStrings[0], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Button_SelectAsReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[401], messageStrings[400], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The Day and Month messages use pairs 17/16 and 301/300, both in descending order.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Day() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[17], messageStrings[16], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_FromDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[162], messageStrings[163], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Infos() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[107], messageStrings[106], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The FromProcessInstances variants, DataWorkflow and ReferenceDate, use pairs 318/319 and
   * 119/118. Their orders are opposite to each other.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Infos_FromProcessInstances_DataWorkflow() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[318], messageStrings[319], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Infos_FromProcessInstances_ReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[119], messageStrings[118], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_LastUpdate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[205], messageStrings[204], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_Month() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[301], messageStrings[300], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  public static UserMessageRef get_Workflow_Services_CleanHistory_NoProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[269], messageStrings[268], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * This is the last factory in the class. Like the others, it depends only on messageStrings and
   * this class's class loader, and holds no state between calls.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_ProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[202], messageStrings[203], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

}
