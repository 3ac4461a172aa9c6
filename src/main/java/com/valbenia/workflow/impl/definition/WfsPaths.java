/*
 * Holds the schema Path constants for a workflow definition. The first group is a process tree
 * built by chaining add calls from one root. The two nested holder classes, _Plink and _Pnode,
 * produce their entries by passing each literal through toScrambledChars, then unscramble, then
 * Path.parse. All values are fixed during class initialization in textual order, so each constant
 * can only build on ones declared above it. In the nested classes only pathInSchema is anchored on
 * _Root_Definition. The char helpers read no static state, so any field initializer may call them
 * while its class is still initializing.
 */
package com.valbenia.workflow.impl.definition;

import com.valbenia.schema.Path;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers below add
 * nothing. A class implementing WfsPaths inherits these names and can use them unqualified.
 */
public interface WfsPaths
{
	/**
	 * Root of the top-level tree. Every _Process constant below, and the pathInSchema of each
	 * nested class, derives from it through add.
	 */
	public static final Path _Root_Definition = Path.parse("");

	/**
	 * Each child here is built by calling add on its parent constant, so the nesting in a name
	 * mirrors the chain of add calls. Declaring a child above its parent would be a compile-time
	 * illegal forward reference.
	 */
	public static final Path _Process = _Root_Definition.add("");
	public static final Path _Process_ModuleName = _Process.add("");
	public static final Path _Process_DataContext = _Process.add("");
	/**
	 * This is four levels deep: root, _Process, _Process_DataContext, then this step. The four
	 * siblings below extend this one value rather than rebuilding the chain.
	 */
	public static final Path _Process_DataContext_Variable = _Process_DataContext.add("");
	public static final Path _Process_DataContext_Variable_Name = _Process_DataContext_Variable.add("");
	public static final Path _Process_DataContext_Variable_DefaultValue = _Process_DataContext_Variable.add("");
	public static final Path _Process_DataContext_Variable_InputParameter = _Process_DataContext_Variable.add("");
	public static final Path _Process_DataContext_Variable_OutputParameter = _Process_DataContext_Variable.add("");
	/**
	 * Creation and termination notifications are separate branches. Their Profiles and
	 * NotificationMailId children hang off different parents even though the last step names
	 * match.
	 */
	public static final Path _Process_NotificationProcessCreation = _Process.add("");
	public static final Path _Process_NotificationProcessCreation_Profiles = _Process_NotificationProcessCreation.add("");
	public static final Path _Process_NotificationProcessCreation_NotificationMailId = _Process_NotificationProcessCreation.add("");
	public static final Path _Process_NotificationProcessTermination = _Process.add("");
	public static final Path _Process_NotificationProcessTermination_NotifyProcessCreator = _Process_NotificationProcessTermination.add("");
	public static final Path _Process_NotificationProcessTermination_Profiles = _Process_NotificationProcessTermination.add("");
	public static final Path _Process_NotificationProcessTermination_NotificationMailId = _Process_NotificationProcessTermination.add("");
	/**
	 * Priority, QuickLaunching, SynchronousLaunching and WorkflowTrigger are direct children of
	 * _Process and have no nested entries of their own.
	 */
	public static final Path _Process_Priority = _Process.add("");
	public static final Path _Process_QuickLaunching = _Process.add("");
	public static final Path _Process_SynchronousLaunching = _Process.add("");
	public static final Path _Process_WorkflowTrigger = _Process.add("");
	/**
	 * Parent of the fourteen permission entries that follow. Each of them is one add call away
	 * from this value.
	 */
	public static final Path _Process_PermissionsOnInstances = _Process.add("");
	public static final Path _Process_PermissionsOnInstances_Administrate = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_Disable = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_Unpublish = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_TerminateProcess = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_RestartToken = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_ResumeProcess = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_Create = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_Allocate = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_AllocateOnly = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_Deallocate = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_Reallocate = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_View = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_ViewCompletedWorkflow = _Process_PermissionsOnInstances.add("");
	public static final Path _Process_PermissionsOnInstances_CreatorIsViewer = _Process_PermissionsOnInstances.add("");
	/**
	 * Sibling of _Process_PermissionsOnInstances, not a child of it, even though it sits right
	 * after the permission list.
	 */
	public static final Path _Process_ActionPermissions = _Process.add("");


	/**
	 * Nested types of an interface are implicitly public and static. This class carries its own
	 * copies of the char helpers, and its single-char constant and all five key elements differ
	 * from _Pnode's, so each literal only suits the helpers of the class it sits in.
	 */
	public static final class _Plink
	{
		/**
		 * The only _Plink path built on _Root_Definition. Reading that field initializes WfsPaths
		 * first, so the root exists before this add runs.
		 */
		private static final Path pathInSchema = _Root_Definition.add(unscramble(toScrambledChars("")));
		/**
		 * Parsed on its own from the unscrambled text, without reference to pathInSchema. _ToNode
		 * and _Role follow the same pattern.
		 */
		public static final Path _FromNode = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ToNode = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Role = Path.parse(unscramble(toScrambledChars("")));

		/**
		 * Accessor for the private root-anchored path. The value is fixed once the class is
		 * initialized, so every call returns the same instance.
		 */
		public static Path getPathInSchema()
		{
			return pathInSchema;
		}

		/**
		 * toCharArray returns a new array, so the in-place XOR here and in unscramble never
		 * touches the literal itself.
		 */
		private static char[] toScrambledChars(final String inputedString)
		{
			final char[] in = inputedString.toCharArray();
			// When the array is shorter than two chars, its first char gets an extra XOR with 0x66
			// before unscramble applies its own key. Longer inputs pass through unchanged.
			if (in.length < 2)
			{
				// The cast is needed because ^ on a char and an int yields an int. Worked:
				// unscramble's index-0 key is 91, so the net change to a lone char is 102 ^ 91,
				// which is 61.
				in[0] = (char)(in[0] ^ (0x66));
			}
			return in;
		}

		// XORs each char with a repeating five-element key
		private static String unscramble(final char[] in)
		{
			// n caches the length. The loop writes back into the array it receives, so the
			// caller's array also holds the result afterwards.
			for (int i = 0, n = in.length; i < n; i++)
			{
				final int keyElement;
				// The key element depends only on position modulo 5. For example, index 7 gives 7
				// % 5 = 2 and so key 18, while index 9 gives 4 and falls to the default of 102.
				switch (i % 5)
				{
				case 0:
					keyElement = 91;
					break;
				case 1:
					keyElement = 114;
					break;
				case 2:
					keyElement = 18;
					break;
				case 3:
					keyElement = 45;
					break;
				// Remainder 4 is the only case that reaches default, because i starts at zero and
				// only grows.
				default:
					keyElement = 102;
					break;
				}

				in[i] ^= keyElement;
			}
			// intern returns the pooled instance, so equal results from different fields share one
			// String object.
			return new String(in).intern();
		}
	}

	/**
	 * Same structure as _Plink, but its single-char constant is 0x2f and its key cycles 25, 72,
	 * 116, 19, 47.
	 */
	public static final class _Pnode
	{
		/**
		 * The only field in this class anchored on _Root_Definition. The long list below is parsed
		 * stand-alone, as in _Plink.
		 */
		private static final Path pathInSchema = _Root_Definition.add(unscramble(toScrambledChars("")));
		public static final Path _IdInProcess = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Documentation = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Entries ending in LocalizedDocumentations, Locale, Label or Description recur under
		 * several parents. Each is a separate parse of its own literal, not derived from the
		 * shorter constant above it.
		 */
		public static final Path _Documentation_LocalizedDocumentations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _FirstInProcess = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ExecutionModeOfNextStep = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * The user-task branch starts here. As with every entry in this class, its prefix exists
		 * only in the field name, since nothing here is built with add.
		 */
		public static final Path _UserTask = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Version = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_Profiles = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Six mail-related entries under OfferPolicy follow Profiles. MailCC is a sibling of them
		 * rather than a child.
		 */
		public static final Path _UserTask_OfferPolicy_OfferedToNotificationMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_AllocatedToNotificationMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_DeallocatedToNotificationMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_WorkItemDeletedNotificationMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_UserTaskCompleteNotificationMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_WorkItemAllocatedToAnotherUserNotificationMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_OfferPolicy_MailCC = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_FollowUp = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_FollowUp_OfferedToFollowUp = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_FollowUp_AllocatedToFollowUp = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_FollowUp_AdministratorNotificationRequired = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Threshold has absolute and relative variants. Only the relative one has Duration, Unit
		 * and Reference entries beneath it.
		 */
		public static final Path _UserTask_Threshold = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_AbsoluteThreshold = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_RelativeThreshold = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_RelativeThreshold_Duration = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_RelativeThreshold_Unit = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_RelativeThreshold_Reference = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_WarningMail = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_NotificationFrequency = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Threshold_AdministratorNotificationRequired = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Action groups the reject and confirmation flags, four customized label and message
		 * groups with localized entries, and Input and Output parameter lists, each with Name and
		 * Value.
		 */
		public static final Path _UserTask_Action = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_EnableReject = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_EnableConfirmationRequest = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptLabel = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptLabel_LocalizedDocumentations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptLabel_LocalizedDocumentations_Locale = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptLabel_LocalizedDocumentations_Label = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptConfirmationMessage = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptConfirmationMessage_LocalizedDocumentations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptConfirmationMessage_LocalizedDocumentations_Locale = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedAcceptConfirmationMessage_LocalizedDocumentations_Label = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectLabel = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectLabel_LocalizedDocumentations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectLabel_LocalizedDocumentations_Locale = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectLabel_LocalizedDocumentations_Label = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectConfirmationMessage = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectConfirmationMessage_LocalizedDocumentations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectConfirmationMessage_LocalizedDocumentations_Locale = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CustomizedRejectConfirmationMessage_LocalizedDocumentations_Label = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_ServiceDeclarationKey = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_CommentStrategyCode = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Input = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Input_Parameters = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Input_Parameters_Name = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Input_Parameters_Value = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Output = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Output_Parameters = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Output_Parameters_Name = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Action_Output_Parameters_Value = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * The UserTask bean has OsdClass and Param entries but, unlike the ScriptTask and
		 * Condition beans, no Library or OutputMappingParam entry.
		 */
		public static final Path _UserTask_Bean = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Bean_OsdClass = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Bean_Param = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Bean_Param_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Bean_Param_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Termination has two entries, CompletionStrategy and RejectionThreshold.
		 */
		public static final Path _UserTask_Termination = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Termination_CompletionStrategy = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _UserTask_Termination_RejectionThreshold = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * ScriptTask and Condition declare matching Bean entries: Library, OsdClass, Param and
		 * OutputMappingParam, each mapping with ParamName and ParamValue.
		 */
		public static final Path _ScriptTask = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_Library = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_OsdClass = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_Param = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_Param_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_Param_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_OutputMappingParam = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_OutputMappingParam_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _ScriptTask_Bean_OutputMappingParam_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_Library = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_OsdClass = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_Param = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_Param_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_Param_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_OutputMappingParam = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_OutputMappingParam_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _Condition_Bean_OutputMappingParam_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * WaitTask has two entries, ClassName and ResumptionProfile.
		 */
		public static final Path _WaitTask = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _WaitTask_ClassName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _WaitTask_ResumptionProfile = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Static and dynamic invocation are siblings under this entry, alongside Mode.
		 */
		public static final Path _SubWorkflowsInvocation = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_Mode = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * Each static invocation entry carries a Model, localized Documentation, and input and
		 * output mappings with ParamName and ParamValue.
		 */
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_Model = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_Documentation = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_Documentation_LocalizedDocumentations = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_Documentation_LocalizedDocumentations_Locale = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_Documentation_LocalizedDocumentations_Label = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_Documentation_LocalizedDocumentations_Description = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_InputMapping = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_InputMapping_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_InputMapping_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_OutputMapping = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_OutputMapping_ParamName = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations_OutputMapping_ParamValue = Path.parse(unscramble(toScrambledChars("")));
		/**
		 * The dynamic variant holds only Dependencies and ClassName, with no mapping entries.
		 */
		public static final Path _SubWorkflowsInvocation_DynamicSubWorkflowsInvocation = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_DynamicSubWorkflowsInvocation_Dependencies = Path.parse(unscramble(toScrambledChars("")));
		public static final Path _SubWorkflowsInvocation_DynamicSubWorkflowsInvocation_ClassName = Path.parse(unscramble(toScrambledChars("")));

		/**
		 * Same contract as in _Plink: the returned path is created once, during class
		 * initialization.
		 */
		public static Path getPathInSchema()
		{
			return pathInSchema;
		}

		private static char[] toScrambledChars(final String inputedString)
		{
			// As in _Plink, toCharArray yields a fresh array, so the literal is never modified.
			final char[] in = inputedString.toCharArray();
			if (in.length < 2)
			{
				// Worked: 0x2f is 47, the same value as this class's index-4 key. Combined with
				// the index-0 key of 25, a lone char changes by 47 ^ 25, which is 54.
				in[0] = (char)(in[0] ^ (0x2f));
			}
			return in;
		}

		// XORs each char with a repeating five-element key
		private static String unscramble(final char[] in)
		{
			for (int i = 0, n = in.length; i < n; i++)
			{
				final int keyElement;
				// Same modulo-5 cycle as in _Plink. Index 12 gives 12 % 5 = 2 and so key 116 here.
				switch (i % 5)
				{
				case 0:
					keyElement = 25;
					break;
				case 1:
					keyElement = 72;
					break;
				case 2:
					keyElement = 116;
					break;
				case 3:
					keyElement = 19;
					break;
				default:
					keyElement = 47;
					break;
				}

				in[i] ^= keyElement;
			}
			// Interned like _Plink's results, so equal strings from either class resolve to one
			// pooled instance.
			return new String(in).intern();
		}
	}
}
