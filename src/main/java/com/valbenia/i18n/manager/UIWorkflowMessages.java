/*
 * Builds user-facing message references: each public static getter puts a pair of strings from the
 * private encodedStrings table and any caller arguments into a new UserMessageRefXML with
 * Severity.INFO and this class's class loader. Every String field, the public constants and the
 * table entries alike, is filled once during class initialization by passing a literal through
 * prepareChars and then decodeString, which XORs each character with a key chosen by its position.
 * Field initializers run top to bottom, so the constants are set before the table, and the table
 * is complete before any getter can run. After initialization nothing changes; each getter call
 * builds a fresh object.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class UIWorkflowMessages
{
	/**
	 * Like every String field here, this is set by a method call at class initialization, so it is
	 * not a compile-time constant; other classes read it at run time, and the first access runs
	 * the initializers for the whole class, including the table below.
	 */
	public static final String PGraphicalWorkflow_Usertask_Status_IfFalse = decodeString(prepareChars(""));// 0
	public static final String PWorkItem_Terminate_Accept_Wait_Title = decodeString(prepareChars(""));// 1
	public static final String PWorkItem_Button_Allocate = decodeString(prepareChars(""));// 2
	/**
	 * The trailing ordinals only count the constants in textual order and have no arithmetic link
	 * to the table slots the getters read; for example PDataworkflow_Filters_All carries ordinal
	 * 105 while its getter reads slots 154 and 155.
	 */
	public static final String PDataworkflow_Mode_Monitoring_Workflow_Error = decodeString(prepareChars(""));// 3
	public static final String PGraphicalWorkflow_Usertask_Status_IfTrue = decodeString(prepareChars(""));// 4
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_DateStart = decodeString(prepareChars(""));// 5
	public static final String PProcessInstance_Button_UpdatePriority_Confirm = decodeString(prepareChars(""));// 6
	public static final String PWorkItem_AllocateOrReallocateTo = decodeString(prepareChars(""));// 7
	public static final String PGraphicalWorkflow_DataContext_VariableValueAfter = decodeString(prepareChars(""));// 8
	public static final String PProcessInstance_Button_TerminateAndCleanProcessInstance = decodeString(prepareChars(""));// 9
	public static final String PProcessDefinition_Button_Unpublish_Confirm = decodeString(prepareChars(""));// 10
	public static final String PWorkItem_Terminate_Reject_Wait_Title = decodeString(prepareChars(""));// 11
	public static final String PWorkItem_Reallocate_NoUser = decodeString(prepareChars(""));// 12
	public static final String PDataworkflow_Mode_Completed_Workflow_Description = decodeString(prepareChars(""));// 13
	public static final String PGraphicalWorkflow_InfoPanel_DateStartEnd_Sentence = decodeString(prepareChars(""));// 14
	public static final String PProcessInstance_Create_Wait = decodeString(prepareChars(""));// 15
	public static final String PDataworkflow_Mode_Monitoring_Publication_Description = decodeString(prepareChars(""));// 16
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_Iteration = decodeString(prepareChars(""));// 17
	public static final String PProcessDefinition_Button_Disable_Confirm = decodeString(prepareChars(""));// 18
	public static final String PProcessDefinition_Button_Create_Quick_Title = decodeString(prepareChars(""));// 19
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_ErrorMessage = decodeString(prepareChars(""));// 20
	public static final String PGraphicalWorkflow_InfoPanel_DateStartEnd_Sentence_WithForcedTermination = decodeString(prepareChars(""));// 21
	public static final String PWorkItem_Terminate_Reject_Wait = decodeString(prepareChars(""));// 22
	public static final String PGraphicalWorkflow_DataContext_Title = decodeString(prepareChars(""));// 23
	public static final String PProcessDefinition_Button_CreateAndStart = decodeString(prepareChars(""));// 24
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_DateEnd = decodeString(prepareChars(""));// 25
	public static final String PDataworkflow_Mode_Incoming_Allocated = decodeString(prepareChars(""));// 26
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskForceResumeInfo = decodeString(prepareChars(""));// 27
	public static final String PWorkItem_Button_Allocate_Confirm = decodeString(prepareChars(""));// 28
	public static final String PWorkList_Title = decodeString(prepareChars(""));// 29
	public static final String PDataworkflow_Mode_Incoming_All_Label = decodeString(prepareChars(""));// 30
	public static final String PProcessInstance_Button_UpdatePriority = decodeString(prepareChars(""));// 31
	public static final String PWorkItem_Allocate_Error = decodeString(prepareChars(""));// 32
	public static final String PGraphicalWorkflow_WorkItem_Decision_Accepted = decodeString(prepareChars(""));// 33
	public static final String PGraphicalWorkflow_Loading_Error_InconsistentDataStructure = decodeString(prepareChars(""));// 34
	public static final String PProcessInstance_Create_Wait_Title = decodeString(prepareChars(""));// 35
	public static final String PDataworkflow_Mode_Monitoring_Workitem_Started = decodeString(prepareChars(""));// 36
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WorkitemState = decodeString(prepareChars(""));// 37
	public static final String PGraphicalWorkflow_Usertask_Status_Error = decodeString(prepareChars(""));// 38
	public static final String PProcessInstance_Button_CleanProcessInstance = decodeString(prepareChars(""));// 39
	public static final String PProcessInstance_Button_TerminateProcessInstance = decodeString(prepareChars(""));// 40
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResult = decodeString(prepareChars(""));// 41
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResultColons = decodeString(prepareChars(""));// 42
	public static final String PDataworkflow_Mode_Monitoring_Workitem_Allocated = decodeString(prepareChars(""));// 43
	public static final String PWorkItem_Allocate_NoUser = decodeString(prepareChars(""));// 44
	public static final String PWorkItem_Button_Deallocate_Confirm = decodeString(prepareChars(""));// 45
	public static final String PProcessDefinition_Button_Disable = decodeString(prepareChars(""));// 46
	public static final String PProcessInstance_Button_RestartToken = decodeString(prepareChars(""));// 47
	public static final String PWorkItem_Allocate_NoWorkItem = decodeString(prepareChars(""));// 48
	public static final String PDataworkflow_Mode_Monitoring_Workitem_Error = decodeString(prepareChars(""));// 49
	public static final String PDataworkflow_Mode_Incoming_Started = decodeString(prepareChars(""));// 50
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_StateTime = decodeString(prepareChars(""));// 51
	public static final String PWorkItem_Warning_NotAvailable = decodeString(prepareChars(""));// 52
	public static final String PDataworkflow_Mode_Monitoring_Workitem_Completed = decodeString(prepareChars(""));// 53
	public static final String PProcessDefinition_Create_Documentation_Label = decodeString(prepareChars(""));// 54
	public static final String PWorkItem_Button_TakeAndStart = decodeString(prepareChars(""));// 55
	public static final String PWorkItem_Button_Start = decodeString(prepareChars(""));// 56
	public static final String PProcessDefinition_Create_Documentation_Description = decodeString(prepareChars(""));// 57
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskState = decodeString(prepareChars(""));// 58
	public static final String PProcessInstance_Priorities = decodeString(prepareChars(""));// 59
	public static final String PProcessDefinition_Button_Create_Quick = decodeString(prepareChars(""));// 60
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_AllocatedTo = decodeString(prepareChars(""));// 61
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfileColons = decodeString(prepareChars(""));// 62
	public static final String PDataworkflow_Mode_Workflow_Launcher_Description = decodeString(prepareChars(""));// 63
	public static final String PWorkItem_Error_WebComponent = decodeString(prepareChars(""));// 64
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeIdColons = decodeString(prepareChars(""));// 65
	public static final String PGraphicalWorkflow_InfoPanel_DateStart_Sentence = decodeString(prepareChars(""));// 66
	public static final String PGraphicalWorkflow_DataContext_VariableValueBefore = decodeString(prepareChars(""));// 67
	public static final String PDataworkflow_Mode_Monitoring_Workitem_All_Label = decodeString(prepareChars(""));// 68
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_Profiles = decodeString(prepareChars(""));// 69
	public static final String PGraphicalWorkflow_WorkItem_Comment_Surround = decodeString(prepareChars(""));// 70
	public static final String PWorkItem_Button_Deallocate = decodeString(prepareChars(""));// 71
	public static final String PGraphicalWorkflow_WorkItem_Decision_Rejected = decodeString(prepareChars(""));// 72
	public static final String PProcessInstance_Button_RestartToken_Confirm = decodeString(prepareChars(""));// 73
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_Decision = decodeString(prepareChars(""));// 74
	public static final String PGraphicalWorkflow_DataContext_VariableName = decodeString(prepareChars(""));// 75
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Value_Rejected = decodeString(prepareChars(""));// 76
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_Id = decodeString(prepareChars(""));// 77
	public static final String PWorkItem_Toolbar_Waiting = decodeString(prepareChars(""));// 78
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskStateColons = decodeString(prepareChars(""));// 79
	public static final String PProcessInstance_Button_ResumeProcess = decodeString(prepareChars(""));// 80
	public static final String PProcessDefinition_Button_Create = decodeString(prepareChars(""));// 81
	public static final String PWorkItem_Button_Reallocate_Confirm = decodeString(prepareChars(""));// 82
	public static final String PDataworkflow_Mode_Workflow_Launcher_Label = decodeString(prepareChars(""));// 83
	public static final String PProcessDefinition_Button_Unpublish = decodeString(prepareChars(""));// 84
	public static final String PProcessDefinition_Button_Create_Title = decodeString(prepareChars(""));// 85
	public static final String PProcessInstance_Button_TerminateAndCleanProcessInstance_Confirm = decodeString(prepareChars(""));// 86
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeId = decodeString(prepareChars(""));// 87
	public static final String PDataworkflow_Mode_Incoming_Offered = decodeString(prepareChars(""));// 88
	public static final String PProcessInstance_Button_CleanProcessInstance_Confirm = decodeString(prepareChars(""));// 89
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfile = decodeString(prepareChars(""));// 90
	public static final String PDataworkflow_Mode_Monitoring_All = decodeString(prepareChars(""));// 91
	public static final String PDataworkflow_Mode_Monitoring_Workflow_All_Label = decodeString(prepareChars(""));// 92
	public static final String PDataworkflow_Mode_Incoming_All_Description = decodeString(prepareChars(""));// 93
	public static final String PDataworkflow_Mode_Monitoring_Workflow_All_Description = decodeString(prepareChars(""));// 94
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_Comment = decodeString(prepareChars(""));// 95
	public static final String PDataworkflow_Mode_Monitoring_Workitem_Offered = decodeString(prepareChars(""));// 96
	public static final String PDataworkflow_Mode_Monitoring_Publication_Label = decodeString(prepareChars(""));// 97
	public static final String PGraphicalWorkflow_DataContext_VariableValueHasChanged = decodeString(prepareChars(""));// 98
	public static final String PWorkItem_Terminate_Accept_Wait = decodeString(prepareChars(""));// 99
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Value_Accepted = decodeString(prepareChars(""));// 100
	public static final String PWorkItem_Button_Reallocate = decodeString(prepareChars(""));// 101
	public static final String PProcessInstance_Button_TerminateProcessInstance_Confirm = decodeString(prepareChars(""));// 102
	public static final String PWorkItem_Button_Open = decodeString(prepareChars(""));// 103
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_OfferedTo = decodeString(prepareChars(""));// 104
	public static final String PDataworkflow_Filters_All = decodeString(prepareChars(""));// 105
	public static final String PDataworkflow_Mode_Monitoring_Workitem_All_Description = decodeString(prepareChars(""));// 106
	public static final String PDataworkflow_Mode_Completed_Workflow_Label = decodeString(prepareChars(""));// 107
	/**
	 * Built exactly like the surrounding message constants; its position in the list has no effect
	 * on the table below.
	 */
	public static final String BASE_NAME = decodeString(prepareChars(""));// 108
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_Strategy = decodeString(prepareChars(""));// 109
	public static final String PProcessInstance_Button_ResumeProcess_Confirm = decodeString(prepareChars(""));// 110
	/**
	 * The ordinals run 0 to 111, so 112 public String fields are produced before the table
	 * initializer starts.
	 */
	public static final String PGraphicalWorkflow_InfoPanel_LineInfo_Label_ProfilesColons = decodeString(prepareChars(""));// 111

	/**
	 * Getters index this table by hard-coded numbers, so inserting, removing or reordering an
	 * entry shifts every later slot and changes which strings each getter passes, with no compile
	 * error. It has 222 slots, 0 to 221, and the getters read them in adjacent even/odd pairs 2k
	 * and 2k+1; an index past 221 would throw ArrayIndexOutOfBoundsException when that getter is
	 * called, not at class load.
	 */
	private static final String[] encodedStrings =
	{
			//          0
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          5
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          10
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          15
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          20
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          25
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          30
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          35
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          40
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          45
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          50
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          55
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          60
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          65
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          70
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          75
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          80
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          85
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          90
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          95
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          100
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          105
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          110
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          115
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          120
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          125
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          130
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          135
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          140
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          145
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          150
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          155
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          160
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          165
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          170
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          175
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          180
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          185
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          190
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          195
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          200
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          205
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          210
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          215
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),

			//          220
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
	};

	/**
	 * Reads pair 77, slots 154 and 155, passing the odd slot first; the order of the two strings
	 * is fixed per getter and differs between getters, so keep it when editing.
	 */
	public static UserMessageRef get_Dataworkflow_Filters_All()
	{
		// An empty array, never null, is passed for messages without arguments, so the constructor
		// always receives an Object array; its length is zero here.
		Object $paramValues[] =
		{
		};

		// The class loader of this class is handed over with every message; a new
		// UserMessageRefXML is created on each call, so callers holding earlier results share no
		// state with later ones.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[155], encodedStrings[154], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 14, odd slot 29 before even slot 28, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Completed_Workflow_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[29], encodedStrings[28], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 8, even slot 16 before odd slot 17; this even-first order is the reverse of the
	 * previous getter, which shows that the order is chosen per message.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Completed_Workflow_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[16], encodedStrings[17], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 93, slots 187 then 186, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Incoming_All_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[186], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 29, slots 59 then 58; takes no arguments, so the message is fully defined by its two
	 * table strings and Severity.INFO.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Incoming_All_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[59], encodedStrings[58], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 1, slots 2 then 3, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Incoming_Allocated()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[2], encodedStrings[3], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 72, slots 145 then 144, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Incoming_Offered()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[145], encodedStrings[144], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 63, slots 127 then 126, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Incoming_Started()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[126], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 75, slots 150 then 151, even slot first.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_All()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[150], encodedStrings[151], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 87, slots 175 then 174, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Publication_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[175], encodedStrings[174], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 30, slots 60 then 61, even slot first.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Publication_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[60], encodedStrings[61], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 97, slots 195 then 194, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workflow_All_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[195], encodedStrings[194], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 38, slots 77 then 76, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workflow_All_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[77], encodedStrings[76], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 13, slots 27 then 26; carries Severity.INFO like every other getter in this class.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workflow_Error()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[27], encodedStrings[26], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 0, slots 1 then 0; the lowest slots of the table.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_All_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[1], encodedStrings[0], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 106, slots 212 then 213, even slot first.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_All_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[212], encodedStrings[213], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 76, slots 153 then 152, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_Allocated()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[153], encodedStrings[152], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 108, slots 217 then 216, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_Completed()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[217], encodedStrings[216], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 74, slots 148 then 149, even slot first; also built with Severity.INFO.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_Error()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[148], encodedStrings[149], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 107, slots 214 then 215, even slot first.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_Offered()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[214], encodedStrings[215], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 79, slots 158 then 159, even slot first.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Monitoring_Workitem_Started()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[158], encodedStrings[159], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 54, slots 109 then 108, no arguments.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Workflow_Launcher_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[109], encodedStrings[108], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 7, slots 14 then 15, even slot first.
	 */
	public static UserMessageRef get_Dataworkflow_Mode_Workflow_Launcher_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[14], encodedStrings[15], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 73, slots 146 then 147, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_DataContext_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[146], encodedStrings[147], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 98, slots 197 then 196, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableName()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[197], encodedStrings[196], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 81, slots 162 then 163, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableValueAfter()
	{
		Object $paramValues[] =
				{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[162], encodedStrings[163], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 28, slots 57 then 56, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableValueBefore()
	{
		Object $paramValues[] =
				{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[57], encodedStrings[56], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 92, slots 185 then 184, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_DataContext_VariableValueHasChanged()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[185], encodedStrings[184], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Takes one argument of any type; it is stored as the only element of the argument array.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_DateStart_Sentence(Object dateStart)
	{
		// The argument goes into the array unchanged, including null, and its position 0 is the
		// only link between the value and the message.
		Object $paramValues[] =
		{
				dateStart,
		};

		// Pair 53, slots 106 then 107, even slot first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[106], encodedStrings[107], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Takes two arguments, placed in the order given: dateStart at position 0, dateLastEnd at
	 * position 1; swapping them at a call site swaps them in the message.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence(Object dateStart, Object dateLastEnd)
	{
		Object $paramValues[] =
		{
				dateStart,
				dateLastEnd,
		};

		// Pair 3, slots 7 then 6.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[7], encodedStrings[6], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Same argument layout as the plain start/end sentence, dateStart at 0 and dateLastEnd at 1,
	 * but it reads a different pair, so the two can be changed independently.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_DateStartEnd_Sentence_WithForcedTermination(Object dateStart, Object dateLastEnd)
	{
		Object $paramValues[] =
		{
				dateStart,
				dateLastEnd,
		};

		// Pair 22, slots 45 then 44.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[45], encodedStrings[44], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 47, slots 94 then 95, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_AllocatedTo()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[94], encodedStrings[95], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 71, slots 142 then 143, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Comment()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[142], encodedStrings[143], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 56, slots 112 then 113; a separate pair from the Colons variant below, so the two texts
	 * do not share table entries.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResult()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[112], encodedStrings[113], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 95, slots 190 then 191, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ConditionResultColons()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[190], encodedStrings[191], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 52, slots 105 then 104, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateEnd()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[105], encodedStrings[104], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 34, slots 68 then 69, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_DateStart()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[68], encodedStrings[69], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 27, slots 55 then 54, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Decision()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[55], encodedStrings[54], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 16, slots 33 then 32; no argument is taken, so any error text shown beside it must be
	 * supplied elsewhere.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ErrorMessage()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 94, slots 188 then 189, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Id()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[188], encodedStrings[189], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 21, slots 42 then 43, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Iteration()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[42], encodedStrings[43], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 67, slots 135 then 134, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_OfferedTo()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[135], encodedStrings[134], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 17, slots 35 then 34; distinct from the Colons variant, which reads pair 80.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Profiles()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[35], encodedStrings[34], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 80, slots 161 then 160, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_ProfilesColons()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[161], encodedStrings[160], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 20, slots 41 then 40, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_StateTime()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[41], encodedStrings[40], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 78, slots 157 then 156, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_Strategy()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[157], encodedStrings[156], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 24, slots 49 then 48; its Colons variant below reads pair 40.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfile()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[49], encodedStrings[48], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 40, slots 80 then 81, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskExpectedProfileColons()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[80], encodedStrings[81], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 66, slots 132 then 133, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskForceResumeInfo()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[132], encodedStrings[133], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 96, slots 193 then 192; its Colons variant below reads pair 88.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeId()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[193], encodedStrings[192], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 88, slots 177 then 176, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskResumeIdColons()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[177], encodedStrings[176], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 18, slots 37 then 36; its Colons variant below reads pair 15.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskState()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[37], encodedStrings[36], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 15, slots 30 then 31, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WaitTaskStateColons()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[30], encodedStrings[31], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 86, slots 173 then 172, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Label_WorkitemState()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[173], encodedStrings[172], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 82, slots 164 then 165, even slot first; separate from
	 * get_GraphicalWorkflow_WorkItem_Decision_Accepted, which reads pair 104.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Value_Accepted()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[164], encodedStrings[165], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 90, slots 180 then 181, even slot first; separate from the Decision_Rejected getter,
	 * which reads pair 65.
	 */
	public static UserMessageRef get_GraphicalWorkflow_InfoPanel_LineInfo_Value_Rejected()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[180], encodedStrings[181], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 69, slots 139 then 138, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_Loading_Error_InconsistentDataStructure()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[139], encodedStrings[138], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 2, slots 5 then 4, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_Usertask_Status_Error()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[5], encodedStrings[4], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 26, slots 52 then 53, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_Usertask_Status_IfFalse()
	{
		Object $paramValues[] =
				{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[52], encodedStrings[53], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 62, slots 125 then 124; the true and false status texts use unrelated pairs.
	 */
	public static UserMessageRef get_GraphicalWorkflow_Usertask_Status_IfTrue()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[125], encodedStrings[124], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Takes one argument, the comment object, which becomes element 0 of the argument array as
	 * given.
	 */
	public static UserMessageRef get_GraphicalWorkflow_WorkItem_Comment_Surround(Object comment)
	{
		Object $paramValues[] =
		{
				comment,
		};

		// Pair 70, slots 141 then 140.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[141], encodedStrings[140], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 104, slots 209 then 208, no arguments.
	 */
	public static UserMessageRef get_GraphicalWorkflow_WorkItem_Decision_Accepted()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[209], encodedStrings[208], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 65, slots 130 then 131, even slot first.
	 */
	public static UserMessageRef get_GraphicalWorkflow_WorkItem_Decision_Rejected()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[130], encodedStrings[131], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 59, slots 118 then 119, even slot first.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Create()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[118], encodedStrings[119], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 5, slots 10 then 11, even slot first.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Create_Quick()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[10], encodedStrings[11], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 102, slots 205 then 204, no arguments.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Create_Quick_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[205], encodedStrings[204], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 61, slots 122 then 123, even slot first.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Create_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[122], encodedStrings[123], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 23, slots 47 then 46, no arguments.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_CreateAndStart()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[47], encodedStrings[46], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 55, slots 111 then 110; its confirmation text is a separate getter reading pair 103.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Disable()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[111], encodedStrings[110], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 103, slots 206 then 207, even slot first.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Disable_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[206], encodedStrings[207], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 4, slots 8 then 9, even slot first; its confirmation getter reads pair 37.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Unpublish()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[8], encodedStrings[9], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 37, slots 75 then 74, no arguments.
	 */
	public static UserMessageRef get_ProcessDefinition_Button_Unpublish_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[75], encodedStrings[74], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 101, slots 203 then 202, no arguments.
	 */
	public static UserMessageRef get_ProcessDefinition_Create_Documentation_Description()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[203], encodedStrings[202], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 89, slots 178 then 179, even slot first.
	 */
	public static UserMessageRef get_ProcessDefinition_Create_Documentation_Label()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[178], encodedStrings[179], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 50, slots 100 then 101, even slot first.
	 */
	public static UserMessageRef get_ProcessInstance_Button_CleanProcessInstance()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[100], encodedStrings[101], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 110, slots 221 then 220; slot 221 is the last entry of the table, so this getter fails
	 * first if the table is shortened.
	 */
	public static UserMessageRef get_ProcessInstance_Button_CleanProcessInstance_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[221], encodedStrings[220], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 58, slots 117 then 116, no arguments.
	 */
	public static UserMessageRef get_ProcessInstance_Button_RestartToken()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[117], encodedStrings[116], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 68, slots 137 then 136, no arguments.
	 */
	public static UserMessageRef get_ProcessInstance_Button_RestartToken_Confirm()
	{
		Object $paramValues[] =
				{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[137], encodedStrings[136], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 91, slots 183 then 182; the confirmation getter below takes arguments while this one
	 * does not.
	 */
	public static UserMessageRef get_ProcessInstance_Button_ResumeProcess()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[183], encodedStrings[182], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Takes two arguments that are stored in declaration order, the prefix at position 0 and the
	 * instruction at position 1; nothing here checks them for null.
	 */
	public static UserMessageRef get_ProcessInstance_Button_ResumeProcess_Confirm(Object detailedMessageWithInstructionPrefix,
			Object detailedMessageWithInstruction)
	{
		Object $paramValues[] =
		{
				detailedMessageWithInstructionPrefix,
				detailedMessageWithInstruction,
		};

		// Pair 9, slots 18 then 19, even slot first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[18], encodedStrings[19], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 100, slots 201 then 200, no arguments.
	 */
	public static UserMessageRef get_ProcessInstance_Button_TerminateAndCleanProcessInstance()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[201], encodedStrings[200], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 42, slots 84 then 85, even slot first.
	 */
	public static UserMessageRef get_ProcessInstance_Button_TerminateAndCleanProcessInstance_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[84], encodedStrings[85], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 48, slots 97 then 96, no arguments.
	 */
	public static UserMessageRef get_ProcessInstance_Button_TerminateProcessInstance()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[97], encodedStrings[96], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 6, slots 12 then 13, even slot first.
	 */
	public static UserMessageRef get_ProcessInstance_Button_TerminateProcessInstance_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[12], encodedStrings[13], $paramValues,
				UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 32, slots 64 then 65, even slot first.
	 */
	public static UserMessageRef get_ProcessInstance_Button_UpdatePriority()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[64], encodedStrings[65], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 12, slots 25 then 24, no arguments.
	 */
	public static UserMessageRef get_ProcessInstance_Button_UpdatePriority_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[25], encodedStrings[24], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 109, slots 218 then 219, even slot first.
	 */
	public static UserMessageRef get_ProcessInstance_Create_Wait()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[218], encodedStrings[219], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 84, slots 169 then 168, no arguments.
	 */
	public static UserMessageRef get_ProcessInstance_Create_Wait_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[169], encodedStrings[168], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 85, slots 170 then 171, even slot first.
	 */
	public static UserMessageRef get_ProcessInstance_Priorities()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[170], encodedStrings[171], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Takes one argument, the error message, placed at position 0; the result still carries
	 * Severity.INFO because the severity is fixed in the constructor call, not derived from the
	 * argument.
	 */
	public static UserMessageRef get_WorkItem_Allocate_Error(Object errorMessage)
	{
		Object $paramValues[] =
		{
				errorMessage,
		};

		// Pair 33, slots 66 then 67, even slot first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[66], encodedStrings[67], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 31, slots 62 then 63, even slot first.
	 */
	public static UserMessageRef get_WorkItem_Allocate_NoUser()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[62], encodedStrings[63], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 99, slots 198 then 199, even slot first.
	 */
	public static UserMessageRef get_WorkItem_Allocate_NoWorkItem()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[198], encodedStrings[199], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 64, slots 128 then 129, even slot first.
	 */
	public static UserMessageRef get_WorkItem_AllocateOrReallocateTo()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[128], encodedStrings[129], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 45, slots 91 then 90; its confirmation getter reads pair 83.
	 */
	public static UserMessageRef get_WorkItem_Button_Allocate()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[91], encodedStrings[90], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 83, slots 167 then 166, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Button_Allocate_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[167], encodedStrings[166], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 25, slots 51 then 50; its confirmation getter reads pair 49.
	 */
	public static UserMessageRef get_WorkItem_Button_Deallocate()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[51], encodedStrings[50], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 49, slots 99 then 98, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Button_Deallocate_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[99], encodedStrings[98], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 57, slots 115 then 114, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Button_Open()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[115], encodedStrings[114], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 43, slots 87 then 86; its confirmation getter reads pair 35.
	 */
	public static UserMessageRef get_WorkItem_Button_Reallocate()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[87], encodedStrings[86], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 35, slots 70 then 71, even slot first.
	 */
	public static UserMessageRef get_WorkItem_Button_Reallocate_Confirm()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[70], encodedStrings[71], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 11, slots 22 then 23, even slot first.
	 */
	public static UserMessageRef get_WorkItem_Button_Start()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[22], encodedStrings[23], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 41, slots 83 then 82, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Button_TakeAndStart()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[83], encodedStrings[82], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 36, slots 73 then 72, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Error_WebComponent()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[73], encodedStrings[72], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 19, slots 39 then 38; separate from get_WorkItem_Allocate_NoUser, which reads pair 31.
	 */
	public static UserMessageRef get_WorkItem_Reallocate_NoUser()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[39], encodedStrings[38], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 46, slots 93 then 92; its title getter reads pair 39.
	 */
	public static UserMessageRef get_WorkItem_Terminate_Accept_Wait()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[93], encodedStrings[92], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 39, slots 78 then 79, even slot first.
	 */
	public static UserMessageRef get_WorkItem_Terminate_Accept_Wait_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[78], encodedStrings[79], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 44, slots 88 then 89, even slot first; its title getter reads pair 105.
	 */
	public static UserMessageRef get_WorkItem_Terminate_Reject_Wait()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[88], encodedStrings[89], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 105, slots 210 then 211, even slot first.
	 */
	public static UserMessageRef get_WorkItem_Terminate_Reject_Wait_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[210], encodedStrings[211], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 60, slots 121 then 120, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Toolbar_Waiting()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[121], encodedStrings[120], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 10, slots 21 then 20, no arguments.
	 */
	public static UserMessageRef get_WorkItem_Warning_NotAvailable()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[21], encodedStrings[20], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * Pair 51, slots 102 then 103, even slot first.
	 */
	public static UserMessageRef get_WorkList_Title()
	{
		Object $paramValues[] =
		{
		};

		return new UserMessageRefXML(Severity.INFO, encodedStrings[102], encodedStrings[103], $paramValues, UIWorkflowMessages.class.getClassLoader());
	}

	/**
	 * First stage for every String field: turns the literal into a char array and adjusts it by
	 * length before decodeString runs over every position.
	 */
	private static char[] prepareChars(String $s_encoded_s)
	{
		// toCharArray returns a new array, so the in-place XOR in decodeString changes only this
		// copy and never the literal itself.
		char[] $chs = $s_encoded_s.toCharArray();
		// A string of two or more characters passes through unchanged; a one-character string has
		// its only char XORed with 0x56 (86), and decodeString then XORs index 0 with 11, so such
		// a char ends up XORed with 86 ^ 11 = 93 in total.
		if ($chs.length < 2)
			$chs[0] ^= 0x56;
		// Returns the same array it changed, so decodeString gets this method's private copy.
		return $chs;
	}

	// Undoes the XOR obfuscation, cycling through a five-value key.
	private static String decodeString(char[] $s_encoded_chs)
	{
		// Read once, because the loop touches every index from 0 to length minus 1 exactly once.
		int $l = $s_encoded_chs.length;
		// This is the caller's array, not a copy, so it is changed in place; prepareChars supplies
		// a fresh array for each field, so no two initializers share one.
		char[] $chs = $s_encoded_chs;
		// Because XOR with the same value undoes itself, running this loop twice on one array
		// would restore the original characters.
		for (int $i = 0; $i< $l; $i++)
		{
			// Picks the key by position modulo 5, so the five keys repeat every five characters;
			// for a 7-character input the keys are 11, 17, 55, 106, 86, 11, 17, and index 7 would
			// give 7 % 5 = 2, key 55.
			int $cc = $i % 5;
			switch ($cc)
			{
			case 0:
				$chs[$i]^= 11;
				// continue ends this iteration and goes to the next index; without it, execution
				// would fall through into the following cases and XOR the same char with several
				// keys.
				continue;
			case 1:
				$chs[$i]^= 17;
				continue;
			case 2:
				$chs[$i]^= 55;
				continue;
			case 3:
				$chs[$i]^= 106;
				continue;
			// With a non-negative index the remainder is 0 to 4, so only remainder 4 reaches this
			// branch; it needs no continue because it is the last branch of the switch.
			default:
				$chs[$i]^= 86;
			}
		}
		// new String copies the chars, and intern returns the canonical instance, so two fields
		// that produce equal text share one String object.
		return new String($chs).intern();
	}

}
