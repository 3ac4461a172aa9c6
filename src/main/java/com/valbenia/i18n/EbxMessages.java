/*
 * Holds user-facing message texts as static data. Several hundred String constants and a private
 * 672-slot table are all filled once, during class initialization, by passing each literal through
 * unscramble and then decode. The static get_ accessors each build a new UserMessageRefXML from
 * Severity.INFO, two neighbouring table slots (2k and 2k+1, in either order), an argument array
 * sized to the accessor's parameter list, and this class's class loader. Nothing is written after
 * initialization, so the accessors share only read-only state. The JVM's class-initialization
 * guarantee makes the finished table visible to every thread before any accessor can run.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Has only static members; nothing here declares a constructor, so the implicit public one creates
 * an instance that carries no state of its own.
 */
public class EbxMessages {
	/**
	 * Blank static final: with no initializer on the declaration, the static block must assign it
	 * exactly once or the class does not compile. It is set partway through that block. No
	 * assignment there reads another constant, so its position among them carries no ordering
	 * requirement.
	 */
	public static final String BASE_NAME;
	/*! FUNCTION HELPER */
	public static final String PUIPredicateEditor_Function_Helper_Concat_Label;
	/**
	 * Like every String constant in this class, this is not a compile-time constant because its
	 * value comes from a method call. Other classes therefore read it at run time, and that read
	 * triggers this class's initialization, rather than having the text copied into their own
	 * class files. A changed value needs no recompilation of the code that reads it.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Concat_Description;
	/**
	 * Holds a plain String that is set once. The method
	 * get_UIPredicateEditor_Function_Helper_Contains_Label instead builds a message reference from
	 * table slots 594 and 595. The constant and the reference are filled by separate calls in the
	 * static block, and nothing here ties their values together.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Contains_Label;
	public static final String PUIPredicateEditor_Function_Helper_Contains_Description;
	/**
	 * Its accessor, get_UIPredicateEditor_Function_Helper_Round_Label, reads slots 340 and 341.
	 * This constant is filled from its own literal and is not derived from those slots.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Round_Label;
	public static final String PUIPredicateEditor_Function_Helper_Round_Description;
	/**
	 * Declared next to its Description partner but assigned well apart from it in the static
	 * block. Static finals set inside one initializer can be assigned in any order relative to
	 * their declarations, as long as each gets exactly one assignment.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Floor_Label;
	public static final String PUIPredicateEditor_Function_Helper_Floor_Description;
	public static final String PUIPredicateEditor_Function_Helper_Ceiling_Label;
	public static final String PUIPredicateEditor_Function_Helper_Ceiling_Description;
	public static final String PUIPredicateEditor_Function_Helper_NormalizeSpace_Label;
	/**
	 * Declared inside its function-helper group but assigned near the end of the static block.
	 * Declaration order and assignment order are independent here because no field has an
	 * initializer of its own.
	 */
	public static final String PUIPredicateEditor_Function_Helper_StartsWith_Label;
	public static final String PUIPredicateEditor_Function_Helper_Not_Label;
	public static final String PUIPredicateEditor_Function_Helper_Boolean_Label;
	/**
	 * Sits among the label declarations rather than beside the other NormalizeSpace entry. The
	 * Description accessor for the same name reads slots 624 and 625, while the label accessor
	 * reads 317 and 316.
	 */
	public static final String PUIPredicateEditor_Function_Helper_NormalizeSpace_Description;
	public static final String PUIPredicateEditor_Function_Helper_StartsWith_Description;
	public static final String PUIPredicateEditor_Function_Helper_Not_Description;
	/**
	 * Assigned early in the static block, between the Time category label and the Compare Less
	 * description, far from its declared neighbours. The accessor with the same suffix reads slots
	 * 294 and 295.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Booleandescription;
	public static final String PUIPredicateEditor_Function_Helper_False_Label;
	public static final String PUIPredicateEditor_Function_Helper_False_Description;
	/**
	 * After initialization the value is an interned String. Any other interned String with equal
	 * contents is the same object, so an identity comparison with == behaves the same as equals
	 * for such pairs.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Category_Time_Label;
	public static final String PUIPredicateEditor_Function_Helper_Category_Time_Description;
	public static final String PUIPredicateEditor_Function_Helper_CurrentDate_Description;
	public static final String PUIPredicateEditor_Function_Helper_CurrentTime_Description;
	/**
	 * The three Current* descriptions are declared together, but their values are assigned at
	 * scattered points in the static block. Their accessors use slot pairs 221/220, 434/435 and
	 * 556/557.
	 */
	public static final String PUIPredicateEditor_Function_Helper_CurrentDateTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_CurrentDate_Label;
	public static final String PUIPredicateEditor_Function_Helper_CurrentTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_CurrentDateTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_Category_Date_Description;
	public static final String PUIPredicateEditor_Function_Helper_Category_Date_Label;
	/**
	 * The category label and description fields for Date, Numeric, String, Boolean and Datetime
	 * are declared in description-then-label pairs. Their accessors read unrelated slot pairs, for
	 * example 584/585 for this Numeric description.
	 */
	public static final String PUIPredicateEditor_Function_Helper_Category_Numeric_Description;
	public static final String PUIPredicateEditor_Function_Helper_Category_Numeric_Label;
	public static final String PUIPredicateEditor_Function_Helper_Category_String_Description;
	public static final String PUIPredicateEditor_Function_Helper_Category_String_Label;
	public static final String PUIPredicateEditor_Function_Helper_Category_Boolean_Description;
	public static final String PUIPredicateEditor_Function_Helper_Category_Boolean_Label;
	public static final String PUIPredicateEditor_Function_Helper_Category_Datetime_Description;
	public static final String PUIPredicateEditor_Function_Helper_Category_Datetime_Label;
	/**
	 * The *FromDateTime fields run in description-then-label pairs from here down. The *FromDate
	 * and *FromTime fields follow in the same pattern.
	 */
	public static final String PUIPredicateEditor_Function_Helper_MonthFromDateTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_MonthFromDateTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_DayFromDateTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_DayFromDateTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_HoursFromDateTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_HoursFromDateTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_MinutesFromDateTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_MinutesFromDateTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_SecondsFromDateTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_SecondsFromDateTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_MonthFromDate_Description;
	public static final String PUIPredicateEditor_Function_Helper_MonthFromDate_Label;
	public static final String PUIPredicateEditor_Function_Helper_DayFromDate_Description;
	public static final String PUIPredicateEditor_Function_Helper_DayFromDate_Label;
	/**
	 * Its accessor, get_UIPredicateEditor_Function_Helper_HoursFromTime_Description, reads slots
	 * 385 then 384. The constant receives its own, separately filled value.
	 */
	public static final String PUIPredicateEditor_Function_Helper_HoursFromTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_HoursFromTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_MinutesFromTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_MinutesFromTime_Label;
	public static final String PUIPredicateEditor_Function_Helper_SecondsFromTime_Description;
	public static final String PUIPredicateEditor_Function_Helper_SecondsFromTime_Label;
	/**
	 * This is the first constant the static block assigns, although it is declared well below the
	 * function-helper group.
	 */
	public static final String PFunctionalCategory_Workflow_Label;
	public static final String PHome_Status_Display_Purge_History_Request_UnknownProfile;
	public static final String PUIPredicateEditor_Function_Helper_Substring_Label;
	/**
	 * From here on the declarations cover many unrelated areas with no grouping. The static block
	 * follows yet another order, so searching by name is the dependable way to find a field's
	 * assignment.
	 */
	public static final String PFilter_Ssf_Datetime_Label_IncorrectDate;
	public static final String PFacet_Pattern;
	/**
	 * The matching accessor get_Dataservices_Record_Update reads slots 43 then 42 and takes no
	 * arguments.
	 */
	public static final String PDataservices_Record_Update;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_LessOrEqual_Description;
	public static final String PActionStatistics_Creations_Label;
	public static final String PFilter_Operator_And;
	public static final String PHome_Status_Display_Reason_ImportArchive;
	/**
	 * The accessor get_Filter_Parameter_WholeWord reads slots 106 and 107 in ascending order.
	 */
	public static final String PFilter_Parameter_WholeWord;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_Less_Description;
	public static final String PFacet_TableRef_Filter_Predicate;
	public static final String PFacet_Operator_GreaterOrEqualThan;
	public static final String PActionStatistics_Updates_Label;
	public static final String PFacet_DateTime_Millisecond;
	public static final String PFilter_Operator_IsAfterOrEqual;
	public static final String PFilter_Ssf_Boolean_Label_True;
	public static final String PFacet_Operator_LessOrEqualThan;
	public static final String PFunctionalCategory_Table_Label;
	/**
	 * Its accessor reads slots 9 then 8 and is one of the lowest-indexed in the table.
	 */
	public static final String PService_ExportTable_Csv_Null_Error;
	public static final String PUIPredicateEditor_Function_Helper_SubstringBefore_Description;
	public static final String PFacet_DateTime_Year;
	public static final String PHome_Status_Label;
	public static final String PFilter_Operator_EndsWith_CaseInsensitive;
	public static final String PFilter_Operator_Equals_CaseSensitive;
	public static final String PFacet_PatternEmail;
	public static final String PAccessRight_Hidden;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Multiplication_Description;
	public static final String PHome_Function_Locked_Label;
	/**
	 * The CSV export field-separator constants are declared at scattered points rather than
	 * together. Their accessors read slot pairs 183/182 (Tabulation), 479/478 (Comma), 561/560
	 * (SemiColon) and 441/440 (Space).
	 */
	public static final String PService_ExportTable_Csv_Tabulation;
	public static final String PFilter_Operator_Matches_CaseSensitive;
	public static final String PFacet_Nomenclature_Constant;
	public static final String PLock_Unable_No_Sufficient_Rights;
	public static final String PHome_Function_Parent_Label;
	/**
	 * The corresponding accessor get_Directory_Role_Label takes one argument, placed at index 0 of
	 * its array. This constant is a bare String, and nothing here fills it with argument values.
	 */
	public static final String PDirectory_Role_Label;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Minus_Description;
	public static final String PFilter_Operator_IsDifferent_CaseInsensitive;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Addition_Description;
	public static final String PFacet_Script;
	public static final String PUIPredicateEditor_Function_Helper_SubstringNumbers2_Description;
	/**
	 * The accessor get_Customization_LabelAndRef takes two arguments in positional order. The
	 * constant holds only its own fixed text.
	 */
	public static final String PCustomization_LabelAndRef;
	public static final String PDataSpaceSelectorUIBean_DataSpaceNotFound;
	public static final String PActionPermission_Record_Overwrite;
	public static final String PFacet_DateTime_Minute;
	public static final String PUiaction_Dataspace_Merge;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_Equal_Description;
	public static final String PFilter_Operator_LessThan;
	public static final String PUIPredicateEditor_Function_Helper_YearFromDateTime_Label;
	public static final String PBasic_Home_Branch;
	public static final String PDataSpaceSelectorUIBean_DataSpaceMandatory;
	public static final String PAccessRight_Label;
	/**
	 * Names starting with P_general_ have accessors named get__general_..., with a double
	 * underscore where the P prefix is dropped.
	 */
	public static final String P_general_PleaseWait;
	public static final String PAccessRight_Nodes_ReadOnly_Label;
	public static final String PFilter_Operator_IsDifferent_CaseSensitive;
	/**
	 * The accessor get_Dma_Module_Not_Registered reads slots 364 and 365 and takes one argument.
	 */
	public static final String PDma_Module_Not_Registered;
	public static final String PSchemaLocation_Builder;
	public static final String PFacet_Nomenclature_Void;
	public static final String P_general_SeeDetails;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Logical_Label;
	public static final String PFilter_Operator_Not;
	public static final String PDirectory_User_SystemUser_Label;
	public static final String PService_ExportTable_Csv_Other;
	public static final String PUIPredicateEditor_Function_Helper_SubstringNumbers2_Label;
	/**
	 * Several purge-history and status fields come in Unknown, UnknownProfile, UnknownDate and
	 * UnknownProfileAndDate variants. Their accessors take three, two, one and zero arguments
	 * respectively, as the get_Home_Status_Display_* methods show.
	 */
	public static final String PHome_Status_Display_Purge_History_Request_UnknownProfileAndDate;
	public static final String PFacet_Table_Path;
	public static final String PFacet_Table_Path_Container_Home;
	public static final String PHome_Status_Display_Purge_History_NoRequest;
	public static final String PFacet_TotalDigits;
	/**
	 * Its accessor is the only one in this class that takes four arguments; they are placed at
	 * array indices 0 through 3 in parameter order.
	 */
	public static final String PService_OptimizeAndRefactor_Statistics;
	public static final String PHome_Status_Display_Purge_History_Request_UnknownDate;
	public static final String PFilter_Operator_Equal;
	public static final String PFilter_Ssf_Enum_Label_AdvancedInput;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Label;
	/**
	 * The ManagerComponent return-code accessors read slot pairs 122/123 (MergeDONE), 432/433
	 * (MergeERROR), 121/120 (MergeCANCEL) and 427/426 (NothingToMerge), with no arguments. The
	 * Unknown variant reads 474/475 and takes one argument.
	 */
	public static final String PManagerComponent_ReturnCode_MergeDONE;
	public static final String PManagerComponent_ReturnCode_MergeERROR;
	public static final String PUIPredicateEditor_Function_Helper_Translate_Description;
	public static final String PFilter_Ssf_Boolean_Label_HasValue;
	public static final String PFacet_DateTime_Day;
	public static final String P_general_Select_SelectAll;
	public static final String PFunctionalCategory_DataServices_Label;
	public static final String PUIPredicateEditor_Function_Helper_SubstringAfter_Description;
	public static final String PService_ExportTable_Csv_Comma;
	public static final String PHome_Status_Display_Reason_Label;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_Greater_Description;
	public static final String PHome_Status_Display_Locked_UnknownProfile;
	public static final String PFacet_Value;
	public static final String PHome_Status_Display_Closed_UnknownProfile;
	public static final String PHome_Status_Display_Closed_UnknownDate;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Logical_Or_Description;
	public static final String PAccessRight_Services_Instructions;
	public static final String P_general_Description;
	public static final String PService_ExportTable_Csv_LineSeparator;
	public static final String PFunctionalCategory_Data_Label;
	public static final String PActionPermission_Record_Create;
	public static final String PFacet_Operator_LessThan;
	public static final String PFilter_Operator_IsBeforeOrEqual;
	/**
	 * The accessor get_BooleanLabel_False reads slots 36 and 37, and get_BooleanLabel_True reads
	 * 564 and 565. Both take no arguments.
	 */
	public static final String PBooleanLabel_False;
	public static final String PManagerComponent_ReturnCode_NothingToMerge;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Logical_And_Description;
	public static final String PFacet_Nomenclature_Path;
	public static final String PDma_Module_Not_Filesystem;
	public static final String PHome_Status_Display_Open;
	public static final String PSchema_Property_DefaultView_HiddenInSearch_TextSearchOnly_Label;
	public static final String PService_ExportTable_Csv_Space;
	/**
	 * Lock-related constants are declared in scattered places. Every Lock accessor takes exactly
	 * one argument, for example get_Lock_Already_UowCurrentlyRunning, which reads slots 3 then 2.
	 */
	public static final String PLock_Already_UowCurrentlyRunning;
	public static final String PFilter_Parameter_CodeOnly;
	public static final String PActionPermission_Record_Delete;
	public static final String PFilter_Operator_StartsWith_CaseSensitive;
	public static final String PLock_Already_Unlocked;
	public static final String PCustomization_NoLabel;
	public static final String PFacet_Constraint_Unique_MultipleNodes_Documentation;
	public static final String PHome_RelationalMode_Label;
	public static final String PAccessRight_GrantedTo;
	/**
	 * The Password constants have zero-argument accessors reading slots 78/79 (Must_Confirm),
	 * 465/464 (Ask_Confirm) and 148/149 (Match).
	 */
	public static final String PPassword_Must_Confirm;
	public static final String PFilter_Operator_LessOrEqual;
	public static final String PHierarchy_Default_Label;
	public static final String PDirectory_User_Label;
	public static final String PEditor_Nomenclature_Label;
	public static final String PUIPredicateEditor_Function_Helper_Substring_Description;
	public static final String PActionPermission_Global_ActivateInstance;
	public static final String PFunctionalCategory_DataSet_Label;
	public static final String PUiaction_Record_Occult;
	public static final String PPassword_Ask_Confirm;
	public static final String PHome_Function_CloseDate_Label;
	public static final String PFilter_Ssf_Boolean_Label_False;
	public static final String PFilter_Operator_GreaterOrEqual;
	public static final String PService_ExportTable_Csv_SemiColon;
	/**
	 * The accessor get_Hierarchy_OrphanNode_Label takes one argument and reads slots 252 then 253.
	 */
	public static final String PHierarchy_OrphanNode_Label;
	public static final String PUIPredicateEditor_Function_Helper_YearFromDate_Description;
	public static final String PFilter_Operator_IsNull;
	public static final String PFunctionalCategory_Modeling_WorkflowModel_Label;
	public static final String PDataSpaces_Relational;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_Description;
	public static final String PBasic_Home_Version;
	public static final String PDirectory_RoleUnknown_Label;
	public static final String PFacet_Operator_GreaterThan;
	public static final String PFilter_Operator_GreaterThan;
	public static final String PFacet_DateTime_Month;
	public static final String PUIPredicateEditor_Function_Helper_Translate_Label;
	public static final String PFilter_Operator_EndsWith_CaseSensitive;
	public static final String PActionStatistics_Deletions_Label;
	public static final String PActionPermission_Hidden;
	/**
	 * The accessor get_Customization_Adaptation_Schema_Fail reads slots 284 and 285 and takes no
	 * arguments, so any detail shown comes from the fixed text alone.
	 */
	public static final String PCustomization_Adaptation_Schema_Fail;
	public static final String PHome_Status_Display_Reason_Merge;
	public static final String PUiaction_Archive_Import_Changeset;
	public static final String PFilter_Operator_ContainsWholeWord_CaseSensitive;
	public static final String PFacet_Undefined;
	public static final String PDataSpaceSelectorUIBean_DataSpaceClose;
	public static final String P_general_Collapse;
	/**
	 * The SchemaLocation accessors differ in arity. Uri, FileName and Publication take one
	 * argument, Builder and PathInModule take two, and Virtual takes none.
	 */
	public static final String PSchemaLocation_Uri;
	public static final String PFacet_ExcludeValue;
	public static final String PSchemaLocation_FileName;
	public static final String PSchemaLocation_Virtual;
	public static final String PFilter_Operator_NotEqual;
	public static final String PUiaction_Dataset_Delete;
	public static final String PLock_Unable_Unlocked_RetrieveMergeValidationSource;
	public static final String PUIPredicateEditor_Function_Helper_True_Label;
	public static final String PActionType_SpecificProcedure_Label;
	public static final String PFacet_FractionDigits;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Modulo_Description;
	public static final String PFacet_Operator_Equal;
	public static final String PHome_Status_Display_Locked;
	public static final String PHierarchy_Default_Description;
	public static final String PFunctionalCategory_Workflow_Label_WithOverdueTasks;
	public static final String PFilter_Operator_Equals_CaseInsensitive;
	public static final String PFilter_Ssf_String_Label_IncorrectPattern;
	public static final String PActionPermission_Enabled;
	public static final String PHierarchy_RootNode_Label;
	public static final String PAccessRight_Nodes_Default_Label;
	public static final String PAssociation_Filter_Predicate;
	public static final String PFilter_Ssf_Generic_Label_CannotBeEmpty;
	public static final String PFilter_Parameter_CaseSensitive;
	/**
	 * The two Duration accessors, HourMinuteSecond and YearMonthDay, each take three positional
	 * arguments. They read slots 391/390 and 93/92.
	 */
	public static final String PFacet_Duration_HourMinuteSecond;
	public static final String PSchemaLocation_PathInModule;
	public static final String PDirectory_User_Delete_Error;
	public static final String PFilter_Operator_IsAfter;
	public static final String PBooleanLabel_True;
	public static final String PHome_Status_Display_Purge_History_Request;
	public static final String PFilter_Ssf_Boolean_Label_Undefined;
	public static final String PUiaction_RestoreFromHistory;
	public static final String PFacet_DateTime_Second;
	/**
	 * The accessor get_Adaptation_LabelExtended takes one argument and reads slots 45 then 44.
	 */
	public static final String PAdaptation_LabelExtended;
	public static final String PFilter_Ssf_Enum_Label_SimpleInput;
	public static final String PFilter_Operator_StartsWith_CaseInsensitive;
	public static final String PFacet_Duration_YearMonthDay;
	public static final String PFunctionalCategory_Admin_Label;
	public static final String PManagerComponent_ReturnCode_Unknown;
	public static final String PEditor_Viewer_Unavailable;
	public static final String PFilter_Operator_IsEqual;
	public static final String PSchema_Property_DefaultView_HiddenInSearch_False_Label;
	public static final String PFilter_Operator_Matches_CaseInsensitive;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Logical_Not_Description;
	public static final String PUIPredicateEditor_Path_Helper_Insert;
	public static final String PActionPermission_Global_CreateChild;
	public static final String PHome_Status_Branch_Unknown;
	public static final String PDma_Java_Classes_Not_Defined;
	public static final String PAccessRight_ReadOnly;
	public static final String PActionPermission_Global_DeleteInstance;
	public static final String P_general_Expand;
	public static final String PFilter_Ssf_Boolean_TypedCriterionName;
	public static final String PAccessRight_Nodes_Hidden_Label;
	public static final String PEditor_Editor_Unavailable;
	public static final String PHome_Status_Display_Locked_UnknownDate;
	/**
	 * Both unique-constraint documentation accessors take two arguments. The SingleNode one reads
	 * slots 302/303 and the MultipleNodes one reads 344/345.
	 */
	public static final String PFacet_Constraint_Unique_SingleNode_Documentation;
	public static final String P_general_Label;
	public static final String PAccessRight_Nodes_Action_Label;
	public static final String PLock_Already_Locked;
	public static final String PFacet_Length;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_GreaterOrEqual_Description;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Division_Description;
	public static final String PFacet_ExcludeSegment;
	public static final String PFacet_Enum_Constant;
	public static final String PBasic_Home_LabelAndReferenceOnly;
	public static final String PAccessRight_Services_None;
	public static final String PFilter_Operator_IsNotEmpty;
	public static final String PHome_Status_Display_Reason_Merged;
	public static final String PActionPermission_Global_CreateDuplicate;
	public static final String PDma_Java_Sources_Directory_Not_Exist;
	/**
	 * The accessor get_Occurrence_StringPrimaryKeyDefaultFormat takes no arguments and reads slots
	 * 583 then 582.
	 */
	public static final String POccurrence_StringPrimaryKeyDefaultFormat;
	public static final String PUiaction_Record_Delete;
	public static final String PUiaction_Table_MassUpdate;
	public static final String PUiaction_Table_Import;
	/**
	 * The accessor for this name and the plain Directory_User_Label accessor both take three
	 * arguments. They read slots 161/160 and 398/399 respectively.
	 */
	public static final String PDirectory_User_Label_WithSalutation;
	public static final String PSchemaLocation_Publication;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_Notequal_Description;
	public static final String PAccessRight_Nodes_ReadWrite_Label;
	public static final String PLock_Unable_Unlocked_Reason;
	public static final String PUIPredicateEditor_Function_Helper_YearFromDate_Label;
	public static final String PFilter_Operator_Contains_CaseInsensitive;
	public static final String PPassword_Match;
	public static final String PFilter_Operator_Contains_CaseSensitive;
	public static final String PAccessRight_Nodes_Action_Instruction;
	public static final String PHome_Function_Closed_Label;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Description;
	public static final String PUIPredicateEditor_Function_Helper_SubstringBefore_Label;
	public static final String PHome_Status_Version_Unknown;
	public static final String PHome_Status_Display_Closed_UnknownProfileAndDate;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Compare_Label;
	public static final String PFilter_Ssf_Datetime_Label_IncorrectTime;
	public static final String PHome_RelationalMode_Description;
	public static final String PUIPredicateEditor_Function_Helper_YearFromDateTime_Description;
	public static final String PManagerComponent_ReturnCode_MergeCANCEL;
	public static final String PHome_Status_Display_Closed;
	/**
	 * The accessor get_AccessRight_Nodes_Editor_Size is one of the few AccessRight accessors that
	 * takes an argument; it reads slots 383 then 382.
	 */
	public static final String PAccessRight_Nodes_Editor_Size;
	public static final String PSchema_Property_DefaultView_HiddenInSearch_True_Label;
	public static final String PUIPredicateEditor_Operator_Helper_Category_Logical_Description;
	public static final String PActionPermission_Global_CreateView;
	public static final String PUiaction_Record_Update;
	public static final String PUIPredicateEditor_Function_Helper_True_Description;
	public static final String PDirectory_UserUnknown_Label;
	public static final String PUiaction_Record_Create;
	public static final String PDataservices_Record_Create;
	public static final String PActionPermission_Disabled;
	public static final String PFilter_Operator_IsBefore;
	public static final String PUIPredicateEditor_Function_Helper_SubstringAfter_Label;
	public static final String PFacet_Resource;
	public static final String PFacet_Table_Path_Container;
	public static final String PFacet_Duration_Now;
	public static final String PFilter_Operator_IsNotNull;
	public static final String PUiaction_Archive_Import_Nochangeset;
	public static final String PLock_Unable_Setlock;
	public static final String PActionPermission_Record_Occult;
	public static final String PFilter_Ssf_Numeric_Label_IncorrectNumeric;
	public static final String PFacet_Enum_Path;
	public static final String PService_ConfirmationFromLabel;
	public static final String PFilter_Operator_IsEmpty;
	public static final String PFacet_Table_Void;
	public static final String PFunctionalCategory_DataSpaces_Label;
	public static final String PFunctionalCategory_Modeling_DataModel_Label;
	public static final String PDataservices_Record_Delete;
	public static final String PAccessRight_ReadWrite;
	public static final String PUiaction_Table_MassDelete;
	public static final String PFacet_DateTime_Hour;
	public static final String PFilter_Operator_Or;
	public static final String PHome_Status_Display_Locked_UnknownProfileAndDate;
	public static final String PFilter_Operator_ContainsWholeWord_CaseInsensitive;
	/**
	 * This is the last String constant declared; it is also the last constant the static block
	 * assigns before it starts filling the table.
	 */
	public static final String PFunctionalCategory_Wizard_Label;


	// Initializes the message constants and the shared string table.
	static {
		// The strings are built in a local array and published to encodedStrings only at the end,
		// so that static final field gets its single assignment in one step. The length 672 must
		// cover the highest index any accessor reads, which is 671; any larger index would throw
		// ArrayIndexOutOfBoundsException at call time.
		String[] table = new String[672];
		// Each literal goes through unscramble first, because decode takes the char array that
		// unscramble returns; decode then yields an interned String. The assignments run top to
		// bottom in the order written here, which differs from the declaration order, and none of
		// them reads another field, so their relative order does not affect any value.
		PFunctionalCategory_Workflow_Label = decode(unscramble(""));
		PHome_Status_Display_Purge_History_Request_UnknownProfile = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Substring_Label = decode(unscramble(""));
		PFilter_Ssf_Datetime_Label_IncorrectDate = decode(unscramble(""));
		PFacet_Pattern = decode(unscramble(""));
		PDataservices_Record_Update = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_LessOrEqual_Description = decode(unscramble(""));
		PActionStatistics_Creations_Label = decode(unscramble(""));
		PFilter_Operator_And = decode(unscramble(""));
		PHome_Status_Display_Reason_ImportArchive = decode(unscramble(""));
		PFilter_Parameter_WholeWord = decode(unscramble(""));
		// Function-helper constants are assigned interleaved with unrelated ones rather than in
		// their declared group. A constant added later needs exactly one assignment somewhere in
		// this block, and its place among the others does not matter.
		PUIPredicateEditor_Function_Helper_Category_Time_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Booleandescription = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_Less_Description = decode(unscramble(""));
		PFacet_TableRef_Filter_Predicate = decode(unscramble(""));
		PFacet_Operator_GreaterOrEqualThan = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_String_Description = decode(unscramble(""));
		PActionStatistics_Updates_Label = decode(unscramble(""));
		PFacet_DateTime_Millisecond = decode(unscramble(""));
		PFilter_Operator_IsAfterOrEqual = decode(unscramble(""));
		PFilter_Ssf_Boolean_Label_True = decode(unscramble(""));
		PFacet_Operator_LessOrEqualThan = decode(unscramble(""));
		PFunctionalCategory_Table_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_HoursFromDateTime_Label = decode(unscramble(""));
		PService_ExportTable_Csv_Null_Error = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Datetime_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_DayFromDateTime_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SubstringBefore_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_CurrentDate_Label = decode(unscramble(""));
		PFacet_DateTime_Year = decode(unscramble(""));
		PHome_Status_Label = decode(unscramble(""));
		PFilter_Operator_EndsWith_CaseInsensitive = decode(unscramble(""));
		PFilter_Operator_Equals_CaseSensitive = decode(unscramble(""));
		PFacet_PatternEmail = decode(unscramble(""));
		PAccessRight_Hidden = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Multiplication_Description = decode(unscramble(""));
		PHome_Function_Locked_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Contains_Description = decode(unscramble(""));
		PService_ExportTable_Csv_Tabulation = decode(unscramble(""));
		PFilter_Operator_Matches_CaseSensitive = decode(unscramble(""));
		PFacet_Nomenclature_Constant = decode(unscramble(""));
		PLock_Unable_No_Sufficient_Rights = decode(unscramble(""));
		PHome_Function_Parent_Label = decode(unscramble(""));
		PDirectory_Role_Label = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Minus_Description = decode(unscramble(""));
		PFilter_Operator_IsDifferent_CaseInsensitive = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Addition_Description = decode(unscramble(""));
		PFacet_Script = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SubstringNumbers2_Description = decode(unscramble(""));
		PCustomization_LabelAndRef = decode(unscramble(""));
		PDataSpaceSelectorUIBean_DataSpaceNotFound = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_False_Label = decode(unscramble(""));
		PActionPermission_Record_Overwrite = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Concat_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_HoursFromDateTime_Description = decode(unscramble(""));
		PFacet_DateTime_Minute = decode(unscramble(""));
		PUiaction_Dataspace_Merge = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_Equal_Description = decode(unscramble(""));
		PFilter_Operator_LessThan = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_YearFromDateTime_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MonthFromDate_Label = decode(unscramble(""));
		PBasic_Home_Branch = decode(unscramble(""));
		PDataSpaceSelectorUIBean_DataSpaceMandatory = decode(unscramble(""));
		PAccessRight_Label = decode(unscramble(""));
		P_general_PleaseWait = decode(unscramble(""));
		PAccessRight_Nodes_ReadOnly_Label = decode(unscramble(""));
		PFilter_Operator_IsDifferent_CaseSensitive = decode(unscramble(""));
		PDma_Module_Not_Registered = decode(unscramble(""));
		PSchemaLocation_Builder = decode(unscramble(""));
		PFacet_Nomenclature_Void = decode(unscramble(""));
		P_general_SeeDetails = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Logical_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Numeric_Description = decode(unscramble(""));
		// BASE_NAME is assigned here among the message constants rather than first. Nothing
		// earlier in the block reads it, so this position is free to change.
		BASE_NAME = decode(unscramble(""));
		PFilter_Operator_Not = decode(unscramble(""));
		PDirectory_User_SystemUser_Label = decode(unscramble(""));
		PService_ExportTable_Csv_Other = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SubstringNumbers2_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_HoursFromTime_Label = decode(unscramble(""));
		PHome_Status_Display_Purge_History_Request_UnknownProfileAndDate = decode(unscramble(""));
		PFacet_Table_Path = decode(unscramble(""));
		PFacet_Table_Path_Container_Home = decode(unscramble(""));
		PHome_Status_Display_Purge_History_NoRequest = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Floor_Description = decode(unscramble(""));
		PFacet_TotalDigits = decode(unscramble(""));
		PService_OptimizeAndRefactor_Statistics = decode(unscramble(""));
		PHome_Status_Display_Purge_History_Request_UnknownDate = decode(unscramble(""));
		PFilter_Operator_Equal = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Date_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_CurrentTime_Label = decode(unscramble(""));
		PFilter_Ssf_Enum_Label_AdvancedInput = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Contains_Label = decode(unscramble(""));
		PManagerComponent_ReturnCode_MergeDONE = decode(unscramble(""));
		PManagerComponent_ReturnCode_MergeERROR = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Translate_Description = decode(unscramble(""));
		PFilter_Ssf_Boolean_Label_HasValue = decode(unscramble(""));
		PFacet_DateTime_Day = decode(unscramble(""));
		P_general_Select_SelectAll = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Round_Description = decode(unscramble(""));
		PFunctionalCategory_DataServices_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SubstringAfter_Description = decode(unscramble(""));
		PService_ExportTable_Csv_Comma = decode(unscramble(""));
		PHome_Status_Display_Reason_Label = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_Greater_Description = decode(unscramble(""));
		PHome_Status_Display_Locked_UnknownProfile = decode(unscramble(""));
		PFacet_Value = decode(unscramble(""));
		PHome_Status_Display_Closed_UnknownProfile = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Round_Label = decode(unscramble(""));
		PHome_Status_Display_Closed_UnknownDate = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Logical_Or_Description = decode(unscramble(""));
		PAccessRight_Services_Instructions = decode(unscramble(""));
		P_general_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Numeric_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_CurrentDate_Description = decode(unscramble(""));
		PService_ExportTable_Csv_LineSeparator = decode(unscramble(""));
		PFunctionalCategory_Data_Label = decode(unscramble(""));
		PActionPermission_Record_Create = decode(unscramble(""));
		PFacet_Operator_LessThan = decode(unscramble(""));
		PFilter_Operator_IsBeforeOrEqual = decode(unscramble(""));
		PBooleanLabel_False = decode(unscramble(""));
		PManagerComponent_ReturnCode_NothingToMerge = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Logical_And_Description = decode(unscramble(""));
		PFacet_Nomenclature_Path = decode(unscramble(""));
		PDma_Module_Not_Filesystem = decode(unscramble(""));
		PHome_Status_Display_Open = decode(unscramble(""));
		PSchema_Property_DefaultView_HiddenInSearch_TextSearchOnly_Label = decode(unscramble(""));
		PService_ExportTable_Csv_Space = decode(unscramble(""));
		PLock_Already_UowCurrentlyRunning = decode(unscramble(""));
		PFilter_Parameter_CodeOnly = decode(unscramble(""));
		PActionPermission_Record_Delete = decode(unscramble(""));
		PFilter_Operator_StartsWith_CaseSensitive = decode(unscramble(""));
		PLock_Already_Unlocked = decode(unscramble(""));
		PCustomization_NoLabel = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_StartsWith_Description = decode(unscramble(""));
		PFacet_Constraint_Unique_MultipleNodes_Documentation = decode(unscramble(""));
		PHome_RelationalMode_Label = decode(unscramble(""));
		PAccessRight_GrantedTo = decode(unscramble(""));
		PPassword_Must_Confirm = decode(unscramble(""));
		PFilter_Operator_LessOrEqual = decode(unscramble(""));
		PHierarchy_Default_Label = decode(unscramble(""));
		PDirectory_User_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MinutesFromTime_Label = decode(unscramble(""));
		PEditor_Nomenclature_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Substring_Description = decode(unscramble(""));
		PActionPermission_Global_ActivateInstance = decode(unscramble(""));
		PFunctionalCategory_DataSet_Label = decode(unscramble(""));
		PUiaction_Record_Occult = decode(unscramble(""));
		// Floor_Label and SecondsFromDateTime_Label are assigned back to back here, although they
		// are declared far apart. Pairs like this show that the assignment order follows no field
		// grouping.
		PUIPredicateEditor_Function_Helper_Floor_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SecondsFromDateTime_Label = decode(unscramble(""));
		PPassword_Ask_Confirm = decode(unscramble(""));
		PHome_Function_CloseDate_Label = decode(unscramble(""));
		PFilter_Ssf_Boolean_Label_False = decode(unscramble(""));
		PFilter_Operator_GreaterOrEqual = decode(unscramble(""));
		PService_ExportTable_Csv_SemiColon = decode(unscramble(""));
		PHierarchy_OrphanNode_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_YearFromDate_Description = decode(unscramble(""));
		PFilter_Operator_IsNull = decode(unscramble(""));
		PFunctionalCategory_Modeling_WorkflowModel_Label = decode(unscramble(""));
		PDataSpaces_Relational = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Not_Description = decode(unscramble(""));
		PBasic_Home_Version = decode(unscramble(""));
		PDirectory_RoleUnknown_Label = decode(unscramble(""));
		PFacet_Operator_GreaterThan = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MonthFromDate_Description = decode(unscramble(""));
		PFilter_Operator_GreaterThan = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_StartsWith_Label = decode(unscramble(""));
		PFacet_DateTime_Month = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Translate_Label = decode(unscramble(""));
		PFilter_Operator_EndsWith_CaseSensitive = decode(unscramble(""));
		PActionStatistics_Deletions_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_CurrentDateTime_Description = decode(unscramble(""));
		PActionPermission_Hidden = decode(unscramble(""));
		PCustomization_Adaptation_Schema_Fail = decode(unscramble(""));
		PHome_Status_Display_Reason_Merge = decode(unscramble(""));
		PUiaction_Archive_Import_Changeset = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SecondsFromTime_Description = decode(unscramble(""));
		PFilter_Operator_ContainsWholeWord_CaseSensitive = decode(unscramble(""));
		PFacet_Undefined = decode(unscramble(""));
		PDataSpaceSelectorUIBean_DataSpaceClose = decode(unscramble(""));
		P_general_Collapse = decode(unscramble(""));
		PSchemaLocation_Uri = decode(unscramble(""));
		PFacet_ExcludeValue = decode(unscramble(""));
		PSchemaLocation_FileName = decode(unscramble(""));
		PSchemaLocation_Virtual = decode(unscramble(""));
		PFilter_Operator_NotEqual = decode(unscramble(""));
		PUiaction_Dataset_Delete = decode(unscramble(""));
		PLock_Unable_Unlocked_RetrieveMergeValidationSource = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_True_Label = decode(unscramble(""));
		PActionType_SpecificProcedure_Label = decode(unscramble(""));
		PFacet_FractionDigits = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Modulo_Description = decode(unscramble(""));
		PFacet_Operator_Equal = decode(unscramble(""));
		PHome_Status_Display_Locked = decode(unscramble(""));
		PHierarchy_Default_Description = decode(unscramble(""));
		PFunctionalCategory_Workflow_Label_WithOverdueTasks = decode(unscramble(""));
		PFilter_Operator_Equals_CaseInsensitive = decode(unscramble(""));
		PFilter_Ssf_String_Label_IncorrectPattern = decode(unscramble(""));
		PActionPermission_Enabled = decode(unscramble(""));
		PHierarchy_RootNode_Label = decode(unscramble(""));
		PAccessRight_Nodes_Default_Label = decode(unscramble(""));
		PAssociation_Filter_Predicate = decode(unscramble(""));
		PFilter_Ssf_Generic_Label_CannotBeEmpty = decode(unscramble(""));
		PFilter_Parameter_CaseSensitive = decode(unscramble(""));
		PFacet_Duration_HourMinuteSecond = decode(unscramble(""));
		PSchemaLocation_PathInModule = decode(unscramble(""));
		PDirectory_User_Delete_Error = decode(unscramble(""));
		PFilter_Operator_IsAfter = decode(unscramble(""));
		PBooleanLabel_True = decode(unscramble(""));
		PHome_Status_Display_Purge_History_Request = decode(unscramble(""));
		PFilter_Ssf_Boolean_Label_Undefined = decode(unscramble(""));
		PUiaction_RestoreFromHistory = decode(unscramble(""));
		PFacet_DateTime_Second = decode(unscramble(""));
		PAdaptation_LabelExtended = decode(unscramble(""));
		PFilter_Ssf_Enum_Label_SimpleInput = decode(unscramble(""));
		PFilter_Operator_StartsWith_CaseInsensitive = decode(unscramble(""));
		PFacet_Duration_YearMonthDay = decode(unscramble(""));
		PFunctionalCategory_Admin_Label = decode(unscramble(""));
		PManagerComponent_ReturnCode_Unknown = decode(unscramble(""));
		PEditor_Viewer_Unavailable = decode(unscramble(""));
		PFilter_Operator_IsEqual = decode(unscramble(""));
		PSchema_Property_DefaultView_HiddenInSearch_False_Label = decode(unscramble(""));
		PFilter_Operator_Matches_CaseInsensitive = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Boolean_Label = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Logical_Not_Description = decode(unscramble(""));
		PUIPredicateEditor_Path_Helper_Insert = decode(unscramble(""));
		PActionPermission_Global_CreateChild = decode(unscramble(""));
		PHome_Status_Branch_Unknown = decode(unscramble(""));
		PDma_Java_Classes_Not_Defined = decode(unscramble(""));
		PAccessRight_ReadOnly = decode(unscramble(""));
		PActionPermission_Global_DeleteInstance = decode(unscramble(""));
		P_general_Expand = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Ceiling_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MonthFromDateTime_Description = decode(unscramble(""));
		PFilter_Ssf_Boolean_TypedCriterionName = decode(unscramble(""));
		PAccessRight_Nodes_Hidden_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_NormalizeSpace_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Datetime_Description = decode(unscramble(""));
		PEditor_Editor_Unavailable = decode(unscramble(""));
		PHome_Status_Display_Locked_UnknownDate = decode(unscramble(""));
		PFacet_Constraint_Unique_SingleNode_Documentation = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_False_Description = decode(unscramble(""));
		P_general_Label = decode(unscramble(""));
		PAccessRight_Nodes_Action_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SecondsFromTime_Label = decode(unscramble(""));
		PLock_Already_Locked = decode(unscramble(""));
		PFacet_Length = decode(unscramble(""));
		// Each of these calls works on its own freshly allocated char array, because unscramble
		// starts from toCharArray. No call can disturb the input or output of any other call in
		// the block.
		PUIPredicateEditor_Function_Helper_DayFromDate_Label = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_GreaterOrEqual_Description = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Division_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_HoursFromTime_Description = decode(unscramble(""));
		PFacet_ExcludeSegment = decode(unscramble(""));
		PFacet_Enum_Constant = decode(unscramble(""));
		PBasic_Home_LabelAndReferenceOnly = decode(unscramble(""));
		PAccessRight_Services_None = decode(unscramble(""));
		PFilter_Operator_IsNotEmpty = decode(unscramble(""));
		PHome_Status_Display_Reason_Merged = decode(unscramble(""));
		PActionPermission_Global_CreateDuplicate = decode(unscramble(""));
		PDma_Java_Sources_Directory_Not_Exist = decode(unscramble(""));
		POccurrence_StringPrimaryKeyDefaultFormat = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MinutesFromDateTime_Description = decode(unscramble(""));
		PUiaction_Record_Delete = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_CurrentTime_Description = decode(unscramble(""));
		PUiaction_Table_MassUpdate = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Boolean_Description = decode(unscramble(""));
		PUiaction_Table_Import = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MonthFromDateTime_Label = decode(unscramble(""));
		PDirectory_User_Label_WithSalutation = decode(unscramble(""));
		PSchemaLocation_Publication = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_Notequal_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_DayFromDate_Description = decode(unscramble(""));
		PAccessRight_Nodes_ReadWrite_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Time_Description = decode(unscramble(""));
		PLock_Unable_Unlocked_Reason = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_YearFromDate_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Boolean_Label = decode(unscramble(""));
		PFilter_Operator_Contains_CaseInsensitive = decode(unscramble(""));
		PPassword_Match = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SecondsFromDateTime_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_DayFromDateTime_Description = decode(unscramble(""));
		PFilter_Operator_Contains_CaseSensitive = decode(unscramble(""));
		PAccessRight_Nodes_Action_Instruction = decode(unscramble(""));
		PHome_Function_Closed_Label = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Arithmetic_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SubstringBefore_Label = decode(unscramble(""));
		PHome_Status_Version_Unknown = decode(unscramble(""));
		PHome_Status_Display_Closed_UnknownProfileAndDate = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Compare_Label = decode(unscramble(""));
		PFilter_Ssf_Datetime_Label_IncorrectTime = decode(unscramble(""));
		PHome_RelationalMode_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_YearFromDateTime_Description = decode(unscramble(""));
		PManagerComponent_ReturnCode_MergeCANCEL = decode(unscramble(""));
		PHome_Status_Display_Closed = decode(unscramble(""));
		PAccessRight_Nodes_Editor_Size = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_NormalizeSpace_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Ceiling_Label = decode(unscramble(""));
		PSchema_Property_DefaultView_HiddenInSearch_True_Label = decode(unscramble(""));
		PUIPredicateEditor_Operator_Helper_Category_Logical_Description = decode(unscramble(""));
		PActionPermission_Global_CreateView = decode(unscramble(""));
		PUiaction_Record_Update = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_True_Description = decode(unscramble(""));
		PDirectory_UserUnknown_Label = decode(unscramble(""));
		PUiaction_Record_Create = decode(unscramble(""));
		PDataservices_Record_Create = decode(unscramble(""));
		PActionPermission_Disabled = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Concat_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Not_Label = decode(unscramble(""));
		PFilter_Operator_IsBefore = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MinutesFromDateTime_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_SubstringAfter_Label = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_CurrentDateTime_Label = decode(unscramble(""));
		PFacet_Resource = decode(unscramble(""));
		PFacet_Table_Path_Container = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_Date_Description = decode(unscramble(""));
		PFacet_Duration_Now = decode(unscramble(""));
		PFilter_Operator_IsNotNull = decode(unscramble(""));
		PUiaction_Archive_Import_Nochangeset = decode(unscramble(""));
		PLock_Unable_Setlock = decode(unscramble(""));
		PActionPermission_Record_Occult = decode(unscramble(""));
		PFilter_Ssf_Numeric_Label_IncorrectNumeric = decode(unscramble(""));
		PFacet_Enum_Path = decode(unscramble(""));
		PService_ConfirmationFromLabel = decode(unscramble(""));
		PFilter_Operator_IsEmpty = decode(unscramble(""));
		PFacet_Table_Void = decode(unscramble(""));
		PFunctionalCategory_DataSpaces_Label = decode(unscramble(""));
		PFunctionalCategory_Modeling_DataModel_Label = decode(unscramble(""));
		PDataservices_Record_Delete = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_MinutesFromTime_Description = decode(unscramble(""));
		PUIPredicateEditor_Function_Helper_Category_String_Label = decode(unscramble(""));
		PAccessRight_ReadWrite = decode(unscramble(""));
		PUiaction_Table_MassDelete = decode(unscramble(""));
		PFacet_DateTime_Hour = decode(unscramble(""));
		PFilter_Operator_Or = decode(unscramble(""));
		PHome_Status_Display_Locked_UnknownProfileAndDate = decode(unscramble(""));
		PFilter_Operator_ContainsWholeWord_CaseInsensitive = decode(unscramble(""));
		// Completes the named constants; from here the same two-step transform fills the anonymous
		// table that the accessors index.
		PFunctionalCategory_Wizard_Label = decode(unscramble(""));
		// Slots are filled in index order 0 through 671, each exactly once. The slot number is the
		// only link between a string and the accessor that reads it, so changing which literal
		// lands in a slot changes the message of whichever accessor names that slot. Slots 0 and 1
		// form the pair read by get_ActionPermission_Global_CreateChild, which passes slot 1
		// first.
		table[0] = decode(unscramble(""));
		table[1] = decode(unscramble(""));
		// Slots 2 and 3 feed get_Lock_Already_UowCurrentlyRunning, which passes slot 3 before slot
		// 2 together with its single argument.
		table[2] = decode(unscramble(""));
		table[3] = decode(unscramble(""));
		// Slots 4 and 5 feed get_AccessRight_Hidden in ascending order, slot 4 first.
		table[4] = decode(unscramble(""));
		table[5] = decode(unscramble(""));
		// Slots 6 and 7 feed get_UIPredicateEditor_Function_Helper_True_Description, which passes
		// slot 7 first.
		table[6] = decode(unscramble(""));
		table[7] = decode(unscramble(""));
		// Slots 8 and 9 feed get_Service_ExportTable_Csv_Null_Error, which passes slot 9 first.
		table[8] = decode(unscramble(""));
		table[9] = decode(unscramble(""));
		// Slots 10 and 11 feed get_Filter_Ssf_Boolean_Label_HasValue in ascending order.
		table[10] = decode(unscramble(""));
		table[11] = decode(unscramble(""));
		table[12] = decode(unscramble(""));
		table[13] = decode(unscramble(""));
		// Slots 14 and 15 feed get_Hierarchy_Default_Label in ascending order.
		table[14] = decode(unscramble(""));
		table[15] = decode(unscramble(""));
		table[16] = decode(unscramble(""));
		table[17] = decode(unscramble(""));
		table[18] = decode(unscramble(""));
		table[19] = decode(unscramble(""));
		// Slots 20 and 21 feed get_Schema_Property_DefaultView_HiddenInSearch_True_Label in
		// ascending order.
		table[20] = decode(unscramble(""));
		table[21] = decode(unscramble(""));
		table[22] = decode(unscramble(""));
		table[23] = decode(unscramble(""));
		// Slots 24 and 25 feed get_UIPredicateEditor_Function_Helper_CurrentDate_Label, which
		// passes slot 25 first.
		table[24] = decode(unscramble(""));
		table[25] = decode(unscramble(""));
		table[26] = decode(unscramble(""));
		table[27] = decode(unscramble(""));
		table[28] = decode(unscramble(""));
		table[29] = decode(unscramble(""));
		table[30] = decode(unscramble(""));
		table[31] = decode(unscramble(""));
		table[32] = decode(unscramble(""));
		table[33] = decode(unscramble(""));
		// Slots 34 and 35 feed get_Service_OptimizeAndRefactor_Statistics, the only accessor here
		// with four arguments.
		table[34] = decode(unscramble(""));
		table[35] = decode(unscramble(""));
		table[36] = decode(unscramble(""));
		table[37] = decode(unscramble(""));
		table[38] = decode(unscramble(""));
		table[39] = decode(unscramble(""));
		table[40] = decode(unscramble(""));
		table[41] = decode(unscramble(""));
		table[42] = decode(unscramble(""));
		table[43] = decode(unscramble(""));
		// Slots 44 and 45 feed get_Adaptation_LabelExtended, which passes slot 45 first.
		table[44] = decode(unscramble(""));
		table[45] = decode(unscramble(""));
		table[46] = decode(unscramble(""));
		table[47] = decode(unscramble(""));
		table[48] = decode(unscramble(""));
		table[49] = decode(unscramble(""));
		table[50] = decode(unscramble(""));
		table[51] = decode(unscramble(""));
		table[52] = decode(unscramble(""));
		table[53] = decode(unscramble(""));
		table[54] = decode(unscramble(""));
		table[55] = decode(unscramble(""));
		// Slots 56 and 57 feed get_Home_Status_Display_Closed, a three-argument accessor, in
		// ascending order.
		table[56] = decode(unscramble(""));
		table[57] = decode(unscramble(""));
		table[58] = decode(unscramble(""));
		table[59] = decode(unscramble(""));
		table[60] = decode(unscramble(""));
		table[61] = decode(unscramble(""));
		table[62] = decode(unscramble(""));
		table[63] = decode(unscramble(""));
		table[64] = decode(unscramble(""));
		table[65] = decode(unscramble(""));
		table[66] = decode(unscramble(""));
		table[67] = decode(unscramble(""));
		table[68] = decode(unscramble(""));
		table[69] = decode(unscramble(""));
		table[70] = decode(unscramble(""));
		table[71] = decode(unscramble(""));
		table[72] = decode(unscramble(""));
		table[73] = decode(unscramble(""));
		table[74] = decode(unscramble(""));
		table[75] = decode(unscramble(""));
		table[76] = decode(unscramble(""));
		table[77] = decode(unscramble(""));
		table[78] = decode(unscramble(""));
		table[79] = decode(unscramble(""));
		table[80] = decode(unscramble(""));
		table[81] = decode(unscramble(""));
		table[82] = decode(unscramble(""));
		table[83] = decode(unscramble(""));
		table[84] = decode(unscramble(""));
		table[85] = decode(unscramble(""));
		table[86] = decode(unscramble(""));
		table[87] = decode(unscramble(""));
		table[88] = decode(unscramble(""));
		table[89] = decode(unscramble(""));
		// Slots 90 and 91 feed get_Directory_UserUnknown_Label, which passes slot 91 first.
		table[90] = decode(unscramble(""));
		table[91] = decode(unscramble(""));
		table[92] = decode(unscramble(""));
		table[93] = decode(unscramble(""));
		table[94] = decode(unscramble(""));
		table[95] = decode(unscramble(""));
		table[96] = decode(unscramble(""));
		table[97] = decode(unscramble(""));
		table[98] = decode(unscramble(""));
		table[99] = decode(unscramble(""));
		table[100] = decode(unscramble(""));
		table[101] = decode(unscramble(""));
		table[102] = decode(unscramble(""));
		table[103] = decode(unscramble(""));
		table[104] = decode(unscramble(""));
		table[105] = decode(unscramble(""));
		table[106] = decode(unscramble(""));
		table[107] = decode(unscramble(""));
		table[108] = decode(unscramble(""));
		table[109] = decode(unscramble(""));
		table[110] = decode(unscramble(""));
		table[111] = decode(unscramble(""));
		table[112] = decode(unscramble(""));
		table[113] = decode(unscramble(""));
		table[114] = decode(unscramble(""));
		table[115] = decode(unscramble(""));
		table[116] = decode(unscramble(""));
		table[117] = decode(unscramble(""));
		// Slots 118 and 119 feed get_SchemaLocation_Builder, which passes slot 119 first and takes
		// two arguments.
		table[118] = decode(unscramble(""));
		table[119] = decode(unscramble(""));
		table[120] = decode(unscramble(""));
		table[121] = decode(unscramble(""));
		table[122] = decode(unscramble(""));
		table[123] = decode(unscramble(""));
		table[124] = decode(unscramble(""));
		table[125] = decode(unscramble(""));
		table[126] = decode(unscramble(""));
		table[127] = decode(unscramble(""));
		table[128] = decode(unscramble(""));
		table[129] = decode(unscramble(""));
		table[130] = decode(unscramble(""));
		table[131] = decode(unscramble(""));
		table[132] = decode(unscramble(""));
		table[133] = decode(unscramble(""));
		table[134] = decode(unscramble(""));
		table[135] = decode(unscramble(""));
		table[136] = decode(unscramble(""));
		table[137] = decode(unscramble(""));
		table[138] = decode(unscramble(""));
		table[139] = decode(unscramble(""));
		table[140] = decode(unscramble(""));
		table[141] = decode(unscramble(""));
		table[142] = decode(unscramble(""));
		table[143] = decode(unscramble(""));
		table[144] = decode(unscramble(""));
		table[145] = decode(unscramble(""));
		table[146] = decode(unscramble(""));
		table[147] = decode(unscramble(""));
		table[148] = decode(unscramble(""));
		table[149] = decode(unscramble(""));
		table[150] = decode(unscramble(""));
		table[151] = decode(unscramble(""));
		table[152] = decode(unscramble(""));
		table[153] = decode(unscramble(""));
		table[154] = decode(unscramble(""));
		table[155] = decode(unscramble(""));
		table[156] = decode(unscramble(""));
		table[157] = decode(unscramble(""));
		table[158] = decode(unscramble(""));
		table[159] = decode(unscramble(""));
		// Slots 160 and 161 feed get_Directory_User_Label_WithSalutation, which passes slot 161
		// first.
		table[160] = decode(unscramble(""));
		table[161] = decode(unscramble(""));
		table[162] = decode(unscramble(""));
		table[163] = decode(unscramble(""));
		table[164] = decode(unscramble(""));
		table[165] = decode(unscramble(""));
		table[166] = decode(unscramble(""));
		table[167] = decode(unscramble(""));
		table[168] = decode(unscramble(""));
		table[169] = decode(unscramble(""));
		table[170] = decode(unscramble(""));
		table[171] = decode(unscramble(""));
		table[172] = decode(unscramble(""));
		table[173] = decode(unscramble(""));
		table[174] = decode(unscramble(""));
		table[175] = decode(unscramble(""));
		table[176] = decode(unscramble(""));
		table[177] = decode(unscramble(""));
		table[178] = decode(unscramble(""));
		table[179] = decode(unscramble(""));
		table[180] = decode(unscramble(""));
		table[181] = decode(unscramble(""));
		table[182] = decode(unscramble(""));
		table[183] = decode(unscramble(""));
		table[184] = decode(unscramble(""));
		table[185] = decode(unscramble(""));
		table[186] = decode(unscramble(""));
		table[187] = decode(unscramble(""));
		table[188] = decode(unscramble(""));
		table[189] = decode(unscramble(""));
		table[190] = decode(unscramble(""));
		table[191] = decode(unscramble(""));
		table[192] = decode(unscramble(""));
		table[193] = decode(unscramble(""));
		table[194] = decode(unscramble(""));
		table[195] = decode(unscramble(""));
		table[196] = decode(unscramble(""));
		table[197] = decode(unscramble(""));
		table[198] = decode(unscramble(""));
		table[199] = decode(unscramble(""));
		// Slots 200 and 201 feed get_FunctionalCategory_Workflow_Label, which passes slot 201
		// first.
		table[200] = decode(unscramble(""));
		table[201] = decode(unscramble(""));
		table[202] = decode(unscramble(""));
		table[203] = decode(unscramble(""));
		table[204] = decode(unscramble(""));
		table[205] = decode(unscramble(""));
		table[206] = decode(unscramble(""));
		table[207] = decode(unscramble(""));
		table[208] = decode(unscramble(""));
		table[209] = decode(unscramble(""));
		table[210] = decode(unscramble(""));
		table[211] = decode(unscramble(""));
		table[212] = decode(unscramble(""));
		table[213] = decode(unscramble(""));
		table[214] = decode(unscramble(""));
		table[215] = decode(unscramble(""));
		table[216] = decode(unscramble(""));
		table[217] = decode(unscramble(""));
		table[218] = decode(unscramble(""));
		table[219] = decode(unscramble(""));
		table[220] = decode(unscramble(""));
		table[221] = decode(unscramble(""));
		table[222] = decode(unscramble(""));
		table[223] = decode(unscramble(""));
		table[224] = decode(unscramble(""));
		table[225] = decode(unscramble(""));
		table[226] = decode(unscramble(""));
		table[227] = decode(unscramble(""));
		table[228] = decode(unscramble(""));
		table[229] = decode(unscramble(""));
		table[230] = decode(unscramble(""));
		table[231] = decode(unscramble(""));
		table[232] = decode(unscramble(""));
		table[233] = decode(unscramble(""));
		table[234] = decode(unscramble(""));
		table[235] = decode(unscramble(""));
		table[236] = decode(unscramble(""));
		table[237] = decode(unscramble(""));
		table[238] = decode(unscramble(""));
		table[239] = decode(unscramble(""));
		// Slots 240 and 241 feed get_Lock_Unable_Unlocked_Reason, which passes slot 241 first.
		table[240] = decode(unscramble(""));
		table[241] = decode(unscramble(""));
		table[242] = decode(unscramble(""));
		table[243] = decode(unscramble(""));
		table[244] = decode(unscramble(""));
		table[245] = decode(unscramble(""));
		table[246] = decode(unscramble(""));
		table[247] = decode(unscramble(""));
		table[248] = decode(unscramble(""));
		table[249] = decode(unscramble(""));
		table[250] = decode(unscramble(""));
		table[251] = decode(unscramble(""));
		table[252] = decode(unscramble(""));
		table[253] = decode(unscramble(""));
		table[254] = decode(unscramble(""));
		table[255] = decode(unscramble(""));
		table[256] = decode(unscramble(""));
		table[257] = decode(unscramble(""));
		table[258] = decode(unscramble(""));
		table[259] = decode(unscramble(""));
		table[260] = decode(unscramble(""));
		table[261] = decode(unscramble(""));
		table[262] = decode(unscramble(""));
		table[263] = decode(unscramble(""));
		table[264] = decode(unscramble(""));
		table[265] = decode(unscramble(""));
		table[266] = decode(unscramble(""));
		table[267] = decode(unscramble(""));
		table[268] = decode(unscramble(""));
		table[269] = decode(unscramble(""));
		table[270] = decode(unscramble(""));
		table[271] = decode(unscramble(""));
		table[272] = decode(unscramble(""));
		table[273] = decode(unscramble(""));
		table[274] = decode(unscramble(""));
		table[275] = decode(unscramble(""));
		table[276] = decode(unscramble(""));
		table[277] = decode(unscramble(""));
		table[278] = decode(unscramble(""));
		table[279] = decode(unscramble(""));
		table[280] = decode(unscramble(""));
		table[281] = decode(unscramble(""));
		table[282] = decode(unscramble(""));
		table[283] = decode(unscramble(""));
		table[284] = decode(unscramble(""));
		table[285] = decode(unscramble(""));
		table[286] = decode(unscramble(""));
		table[287] = decode(unscramble(""));
		table[288] = decode(unscramble(""));
		table[289] = decode(unscramble(""));
		table[290] = decode(unscramble(""));
		table[291] = decode(unscramble(""));
		table[292] = decode(unscramble(""));
		table[293] = decode(unscramble(""));
		table[294] = decode(unscramble(""));
		table[295] = decode(unscramble(""));
		table[296] = decode(unscramble(""));
		table[297] = decode(unscramble(""));
		table[298] = decode(unscramble(""));
		table[299] = decode(unscramble(""));
		// Slots 300 and 301 feed get_UIPredicateEditor_Function_Helper_SecondsFromTime_Label,
		// which passes slot 301 first.
		table[300] = decode(unscramble(""));
		table[301] = decode(unscramble(""));
		table[302] = decode(unscramble(""));
		table[303] = decode(unscramble(""));
		table[304] = decode(unscramble(""));
		table[305] = decode(unscramble(""));
		table[306] = decode(unscramble(""));
		table[307] = decode(unscramble(""));
		table[308] = decode(unscramble(""));
		table[309] = decode(unscramble(""));
		table[310] = decode(unscramble(""));
		table[311] = decode(unscramble(""));
		table[312] = decode(unscramble(""));
		table[313] = decode(unscramble(""));
		table[314] = decode(unscramble(""));
		table[315] = decode(unscramble(""));
		// Slots 316 and 317 feed get_UIPredicateEditor_Function_Helper_NormalizeSpace_Label, the
		// first accessor declared in this class, which passes slot 317 first.
		table[316] = decode(unscramble(""));
		table[317] = decode(unscramble(""));
		table[318] = decode(unscramble(""));
		table[319] = decode(unscramble(""));
		table[320] = decode(unscramble(""));
		table[321] = decode(unscramble(""));
		table[322] = decode(unscramble(""));
		table[323] = decode(unscramble(""));
		table[324] = decode(unscramble(""));
		table[325] = decode(unscramble(""));
		table[326] = decode(unscramble(""));
		table[327] = decode(unscramble(""));
		table[328] = decode(unscramble(""));
		table[329] = decode(unscramble(""));
		table[330] = decode(unscramble(""));
		table[331] = decode(unscramble(""));
		table[332] = decode(unscramble(""));
		table[333] = decode(unscramble(""));
		table[334] = decode(unscramble(""));
		table[335] = decode(unscramble(""));
		table[336] = decode(unscramble(""));
		table[337] = decode(unscramble(""));
		table[338] = decode(unscramble(""));
		table[339] = decode(unscramble(""));
		table[340] = decode(unscramble(""));
		table[341] = decode(unscramble(""));
		table[342] = decode(unscramble(""));
		table[343] = decode(unscramble(""));
		table[344] = decode(unscramble(""));
		table[345] = decode(unscramble(""));
		table[346] = decode(unscramble(""));
		table[347] = decode(unscramble(""));
		table[348] = decode(unscramble(""));
		table[349] = decode(unscramble(""));
		// Slots 350 and 351 feed get_Home_Status_Display_Purge_History_Request, which passes slot
		// 351 first.
		table[350] = decode(unscramble(""));
		table[351] = decode(unscramble(""));
		table[352] = decode(unscramble(""));
		table[353] = decode(unscramble(""));
		table[354] = decode(unscramble(""));
		table[355] = decode(unscramble(""));
		table[356] = decode(unscramble(""));
		table[357] = decode(unscramble(""));
		table[358] = decode(unscramble(""));
		table[359] = decode(unscramble(""));
		table[360] = decode(unscramble(""));
		table[361] = decode(unscramble(""));
		table[362] = decode(unscramble(""));
		table[363] = decode(unscramble(""));
		table[364] = decode(unscramble(""));
		table[365] = decode(unscramble(""));
		table[366] = decode(unscramble(""));
		table[367] = decode(unscramble(""));
		table[368] = decode(unscramble(""));
		table[369] = decode(unscramble(""));
		table[370] = decode(unscramble(""));
		table[371] = decode(unscramble(""));
		table[372] = decode(unscramble(""));
		table[373] = decode(unscramble(""));
		table[374] = decode(unscramble(""));
		table[375] = decode(unscramble(""));
		table[376] = decode(unscramble(""));
		table[377] = decode(unscramble(""));
		table[378] = decode(unscramble(""));
		table[379] = decode(unscramble(""));
		table[380] = decode(unscramble(""));
		table[381] = decode(unscramble(""));
		// Slots 382 and 383 feed get_AccessRight_Nodes_Editor_Size, which passes slot 383 first.
		table[382] = decode(unscramble(""));
		table[383] = decode(unscramble(""));
		table[384] = decode(unscramble(""));
		table[385] = decode(unscramble(""));
		table[386] = decode(unscramble(""));
		table[387] = decode(unscramble(""));
		table[388] = decode(unscramble(""));
		table[389] = decode(unscramble(""));
		// Slots 390 and 391 feed get_Facet_Duration_HourMinuteSecond, which passes slot 391 first.
		table[390] = decode(unscramble(""));
		table[391] = decode(unscramble(""));
		table[392] = decode(unscramble(""));
		table[393] = decode(unscramble(""));
		table[394] = decode(unscramble(""));
		table[395] = decode(unscramble(""));
		table[396] = decode(unscramble(""));
		table[397] = decode(unscramble(""));
		// Slots 398 and 399 feed get_Directory_User_Label in ascending order.
		table[398] = decode(unscramble(""));
		table[399] = decode(unscramble(""));
		table[400] = decode(unscramble(""));
		table[401] = decode(unscramble(""));
		table[402] = decode(unscramble(""));
		table[403] = decode(unscramble(""));
		table[404] = decode(unscramble(""));
		table[405] = decode(unscramble(""));
		table[406] = decode(unscramble(""));
		table[407] = decode(unscramble(""));
		table[408] = decode(unscramble(""));
		table[409] = decode(unscramble(""));
		table[410] = decode(unscramble(""));
		table[411] = decode(unscramble(""));
		table[412] = decode(unscramble(""));
		table[413] = decode(unscramble(""));
		table[414] = decode(unscramble(""));
		table[415] = decode(unscramble(""));
		table[416] = decode(unscramble(""));
		table[417] = decode(unscramble(""));
		table[418] = decode(unscramble(""));
		table[419] = decode(unscramble(""));
		// Slots 420 and 421 feed get_UIPredicateEditor_Function_Helper_Concat_Label, which passes
		// slot 421 first.
		table[420] = decode(unscramble(""));
		table[421] = decode(unscramble(""));
		table[422] = decode(unscramble(""));
		table[423] = decode(unscramble(""));
		table[424] = decode(unscramble(""));
		table[425] = decode(unscramble(""));
		table[426] = decode(unscramble(""));
		table[427] = decode(unscramble(""));
		table[428] = decode(unscramble(""));
		table[429] = decode(unscramble(""));
		table[430] = decode(unscramble(""));
		table[431] = decode(unscramble(""));
		table[432] = decode(unscramble(""));
		table[433] = decode(unscramble(""));
		table[434] = decode(unscramble(""));
		table[435] = decode(unscramble(""));
		table[436] = decode(unscramble(""));
		table[437] = decode(unscramble(""));
		table[438] = decode(unscramble(""));
		table[439] = decode(unscramble(""));
		table[440] = decode(unscramble(""));
		table[441] = decode(unscramble(""));
		table[442] = decode(unscramble(""));
		table[443] = decode(unscramble(""));
		table[444] = decode(unscramble(""));
		table[445] = decode(unscramble(""));
		table[446] = decode(unscramble(""));
		table[447] = decode(unscramble(""));
		table[448] = decode(unscramble(""));
		table[449] = decode(unscramble(""));
		table[450] = decode(unscramble(""));
		table[451] = decode(unscramble(""));
		table[452] = decode(unscramble(""));
		table[453] = decode(unscramble(""));
		table[454] = decode(unscramble(""));
		table[455] = decode(unscramble(""));
		table[456] = decode(unscramble(""));
		table[457] = decode(unscramble(""));
		table[458] = decode(unscramble(""));
		table[459] = decode(unscramble(""));
		table[460] = decode(unscramble(""));
		table[461] = decode(unscramble(""));
		table[462] = decode(unscramble(""));
		table[463] = decode(unscramble(""));
		table[464] = decode(unscramble(""));
		table[465] = decode(unscramble(""));
		table[466] = decode(unscramble(""));
		table[467] = decode(unscramble(""));
		// Slots 468 and 469 feed get_Basic_Home_LabelAndReferenceOnly in ascending order.
		table[468] = decode(unscramble(""));
		table[469] = decode(unscramble(""));
		table[470] = decode(unscramble(""));
		table[471] = decode(unscramble(""));
		table[472] = decode(unscramble(""));
		table[473] = decode(unscramble(""));
		table[474] = decode(unscramble(""));
		table[475] = decode(unscramble(""));
		table[476] = decode(unscramble(""));
		table[477] = decode(unscramble(""));
		table[478] = decode(unscramble(""));
		table[479] = decode(unscramble(""));
		table[480] = decode(unscramble(""));
		table[481] = decode(unscramble(""));
		table[482] = decode(unscramble(""));
		table[483] = decode(unscramble(""));
		table[484] = decode(unscramble(""));
		table[485] = decode(unscramble(""));
		table[486] = decode(unscramble(""));
		table[487] = decode(unscramble(""));
		table[488] = decode(unscramble(""));
		table[489] = decode(unscramble(""));
		table[490] = decode(unscramble(""));
		table[491] = decode(unscramble(""));
		table[492] = decode(unscramble(""));
		table[493] = decode(unscramble(""));
		table[494] = decode(unscramble(""));
		table[495] = decode(unscramble(""));
		table[496] = decode(unscramble(""));
		table[497] = decode(unscramble(""));
		table[498] = decode(unscramble(""));
		table[499] = decode(unscramble(""));
		// Slots 500 and 501 feed
		// get_UIPredicateEditor_Function_Helper_DayFromDateTime_Description, which passes slot 501
		// first.
		table[500] = decode(unscramble(""));
		table[501] = decode(unscramble(""));
		table[502] = decode(unscramble(""));
		table[503] = decode(unscramble(""));
		table[504] = decode(unscramble(""));
		table[505] = decode(unscramble(""));
		table[506] = decode(unscramble(""));
		table[507] = decode(unscramble(""));
		table[508] = decode(unscramble(""));
		table[509] = decode(unscramble(""));
		table[510] = decode(unscramble(""));
		table[511] = decode(unscramble(""));
		table[512] = decode(unscramble(""));
		table[513] = decode(unscramble(""));
		table[514] = decode(unscramble(""));
		table[515] = decode(unscramble(""));
		table[516] = decode(unscramble(""));
		table[517] = decode(unscramble(""));
		table[518] = decode(unscramble(""));
		table[519] = decode(unscramble(""));
		table[520] = decode(unscramble(""));
		table[521] = decode(unscramble(""));
		table[522] = decode(unscramble(""));
		table[523] = decode(unscramble(""));
		table[524] = decode(unscramble(""));
		table[525] = decode(unscramble(""));
		table[526] = decode(unscramble(""));
		table[527] = decode(unscramble(""));
		table[528] = decode(unscramble(""));
		table[529] = decode(unscramble(""));
		table[530] = decode(unscramble(""));
		table[531] = decode(unscramble(""));
		table[532] = decode(unscramble(""));
		table[533] = decode(unscramble(""));
		table[534] = decode(unscramble(""));
		table[535] = decode(unscramble(""));
		table[536] = decode(unscramble(""));
		table[537] = decode(unscramble(""));
		table[538] = decode(unscramble(""));
		table[539] = decode(unscramble(""));
		table[540] = decode(unscramble(""));
		table[541] = decode(unscramble(""));
		table[542] = decode(unscramble(""));
		table[543] = decode(unscramble(""));
		table[544] = decode(unscramble(""));
		table[545] = decode(unscramble(""));
		table[546] = decode(unscramble(""));
		table[547] = decode(unscramble(""));
		table[548] = decode(unscramble(""));
		table[549] = decode(unscramble(""));
		// Slots 550 and 551 feed get_Basic_Home_Branch in ascending order.
		table[550] = decode(unscramble(""));
		table[551] = decode(unscramble(""));
		table[552] = decode(unscramble(""));
		table[553] = decode(unscramble(""));
		table[554] = decode(unscramble(""));
		table[555] = decode(unscramble(""));
		table[556] = decode(unscramble(""));
		table[557] = decode(unscramble(""));
		table[558] = decode(unscramble(""));
		table[559] = decode(unscramble(""));
		table[560] = decode(unscramble(""));
		table[561] = decode(unscramble(""));
		table[562] = decode(unscramble(""));
		table[563] = decode(unscramble(""));
		table[564] = decode(unscramble(""));
		table[565] = decode(unscramble(""));
		table[566] = decode(unscramble(""));
		table[567] = decode(unscramble(""));
		table[568] = decode(unscramble(""));
		table[569] = decode(unscramble(""));
		table[570] = decode(unscramble(""));
		table[571] = decode(unscramble(""));
		table[572] = decode(unscramble(""));
		table[573] = decode(unscramble(""));
		table[574] = decode(unscramble(""));
		table[575] = decode(unscramble(""));
		table[576] = decode(unscramble(""));
		table[577] = decode(unscramble(""));
		table[578] = decode(unscramble(""));
		table[579] = decode(unscramble(""));
		table[580] = decode(unscramble(""));
		table[581] = decode(unscramble(""));
		table[582] = decode(unscramble(""));
		table[583] = decode(unscramble(""));
		table[584] = decode(unscramble(""));
		table[585] = decode(unscramble(""));
		table[586] = decode(unscramble(""));
		table[587] = decode(unscramble(""));
		table[588] = decode(unscramble(""));
		table[589] = decode(unscramble(""));
		table[590] = decode(unscramble(""));
		table[591] = decode(unscramble(""));
		table[592] = decode(unscramble(""));
		table[593] = decode(unscramble(""));
		// Slots 594 and 595 feed get_UIPredicateEditor_Function_Helper_Contains_Label in ascending
		// order.
		table[594] = decode(unscramble(""));
		table[595] = decode(unscramble(""));
		table[596] = decode(unscramble(""));
		table[597] = decode(unscramble(""));
		table[598] = decode(unscramble(""));
		table[599] = decode(unscramble(""));
		table[600] = decode(unscramble(""));
		table[601] = decode(unscramble(""));
		table[602] = decode(unscramble(""));
		table[603] = decode(unscramble(""));
		table[604] = decode(unscramble(""));
		table[605] = decode(unscramble(""));
		table[606] = decode(unscramble(""));
		table[607] = decode(unscramble(""));
		table[608] = decode(unscramble(""));
		table[609] = decode(unscramble(""));
		table[610] = decode(unscramble(""));
		table[611] = decode(unscramble(""));
		table[612] = decode(unscramble(""));
		table[613] = decode(unscramble(""));
		table[614] = decode(unscramble(""));
		table[615] = decode(unscramble(""));
		table[616] = decode(unscramble(""));
		table[617] = decode(unscramble(""));
		table[618] = decode(unscramble(""));
		table[619] = decode(unscramble(""));
		table[620] = decode(unscramble(""));
		table[621] = decode(unscramble(""));
		table[622] = decode(unscramble(""));
		table[623] = decode(unscramble(""));
		table[624] = decode(unscramble(""));
		table[625] = decode(unscramble(""));
		table[626] = decode(unscramble(""));
		table[627] = decode(unscramble(""));
		table[628] = decode(unscramble(""));
		table[629] = decode(unscramble(""));
		// Slots 630 and 631 feed get_Home_Status_Display_Locked, which passes slot 631 first.
		table[630] = decode(unscramble(""));
		table[631] = decode(unscramble(""));
		table[632] = decode(unscramble(""));
		table[633] = decode(unscramble(""));
		table[634] = decode(unscramble(""));
		table[635] = decode(unscramble(""));
		table[636] = decode(unscramble(""));
		table[637] = decode(unscramble(""));
		table[638] = decode(unscramble(""));
		table[639] = decode(unscramble(""));
		table[640] = decode(unscramble(""));
		table[641] = decode(unscramble(""));
		table[642] = decode(unscramble(""));
		table[643] = decode(unscramble(""));
		table[644] = decode(unscramble(""));
		table[645] = decode(unscramble(""));
		table[646] = decode(unscramble(""));
		table[647] = decode(unscramble(""));
		table[648] = decode(unscramble(""));
		table[649] = decode(unscramble(""));
		table[650] = decode(unscramble(""));
		table[651] = decode(unscramble(""));
		table[652] = decode(unscramble(""));
		table[653] = decode(unscramble(""));
		table[654] = decode(unscramble(""));
		table[655] = decode(unscramble(""));
		table[656] = decode(unscramble(""));
		table[657] = decode(unscramble(""));
		table[658] = decode(unscramble(""));
		table[659] = decode(unscramble(""));
		// Slots 660 and 661 feed get_Facet_Undefined, which passes slot 661 first.
		table[660] = decode(unscramble(""));
		table[661] = decode(unscramble(""));
		table[662] = decode(unscramble(""));
		table[663] = decode(unscramble(""));
		table[664] = decode(unscramble(""));
		table[665] = decode(unscramble(""));
		table[666] = decode(unscramble(""));
		table[667] = decode(unscramble(""));
		table[668] = decode(unscramble(""));
		table[669] = decode(unscramble(""));
		// Slots 670 and 671 feed get_Filter_Operator_IsAfter, which passes slot 671 first; it is
		// the highest index any accessor reads.
		table[670] = decode(unscramble(""));
		// Writes the last slot. Together with the array length of 672, this means every index from
		// 0 to 671 holds a value once the block ends.
		table[671] = decode(unscramble(""));
		// encodedStrings is declared further down the file, yet this assignment compiles because a
		// simple name on the left of an assignment is allowed as a forward reference in a static
		// initializer. Any exception thrown anywhere in this block aborts class initialization:
		// the first use then sees ExceptionInInitializerError, and later uses see
		// NoClassDefFoundError.
		encodedStrings = table;
	}

// Static accessors that build user message references for the predicate editor's functions,
// operators and their labels and descriptions. The encoded string table is declared here and
// used by these accessors.

    private static final String[] encodedStrings;

    /**
     * Each call allocates a new UserMessageRefXML and nothing is cached, so callers get a distinct
     * object every time. Slot 317 is passed before slot 316, the odd index of the pair first.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_NormalizeSpace_Label() {
        // A zero-length array is created rather than null, giving the message an empty argument
        // list.
        Object[] arguments = new Object[0];
        // The class loader passed is the one that loaded EbxMessages; every accessor in this class
        // passes that same loader.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[317], encodedStrings[316], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 594 then 595, even index first. The matching Description accessor uses slots 235
     * and 234, so related labels and descriptions need not sit near each other in the table.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Contains_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[594], encodedStrings[595], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 305 then 304. These two indices are the only link between this method name and
     * its text, so editing either number attaches another message's strings to this accessor.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Concat_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[305], encodedStrings[304], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 421 then 420, so the Concat label and description come from separate regions of
     * the table: 420–421 here versus 304–305.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Concat_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[421], encodedStrings[420], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 480 then 481 in ascending order. Ascending and descending pairs are mixed across
     * accessors, so when one accessor serves as a template for another, both the indices and their
     * order need checking.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[480], encodedStrings[481], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 7 then 6, among the lowest in the table; the True label accessor uses 643 and
     * 642.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_True_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[7], encodedStrings[6], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 221 then 220 and takes no arguments.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[221], encodedStrings[220], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 25 then 24, while the CurrentDate description reads 221 and 220.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[25], encodedStrings[24], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 438 then 439 in ascending order; the Boolean category label reads 395 then 394.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Boolean_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[438], encodedStrings[439], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 235 then 234, descending; the label accessor for Contains reads 594 and 595.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Contains_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[235], encodedStrings[234], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 659 then 658; the HoursFromDateTime label accessor uses 292 and 293.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[659], encodedStrings[658], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 239 then 238; the SecondsFromTime label uses 301 and 300.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[239], encodedStrings[238], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 354 then 355 in ascending order, unlike the Not label accessor, which reads 547
     * then 546.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Not_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[354], encodedStrings[355], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Not_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[547], encodedStrings[546], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 451 then 450; the String category label reads 324 and 325.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_String_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[451], encodedStrings[450], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[385], encodedStrings[384], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 409 then 408; the Datetime category description reads 449 then 448.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Datetime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[409], encodedStrings[408], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[263], encodedStrings[262], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 556 then 557 in ascending order.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[556], encodedStrings[557], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 159 then 158; the StartsWith label uses 505 then 504.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_StartsWith_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[159], encodedStrings[158], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 605 then 604; the Floor description uses 33 then 32.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Floor_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[605], encodedStrings[604], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Datetime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[449], encodedStrings[448], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 624 then 625, while the NormalizeSpace label reads 317 then 316.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_NormalizeSpace_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[624], encodedStrings[625], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[282], encodedStrings[283], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 545 then 544; the YearFromDateTime description uses 386 and 387.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[545], encodedStrings[544], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Time_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[157], encodedStrings[156], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringBefore_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[322], encodedStrings[323], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 97 then 96. The Arithmetic operator descriptions are spread across slot pairs
     * 12/13, 96/97, 110/111, 308/309 and 572/573.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Multiplication_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[97], encodedStrings[96], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[603], encodedStrings[602], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[292], encodedStrings[293], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 72 then 73 in ascending order.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Boolean_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[72], encodedStrings[73], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[312], encodedStrings[313], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 529 then 528; the Numeric category description reads 584 then 585.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Numeric_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[529], encodedStrings[528], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[646], encodedStrings[647], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_False_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[627], encodedStrings[626], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 412 then 413; the DayFromDate description reads 579 then 578.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[412], encodedStrings[413], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 643 then 642, the True label's pair; the True description's pair is 7 and 6.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_True_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[643], encodedStrings[642], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[388], encodedStrings[389], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Date_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[613], encodedStrings[612], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 112 then 113; the SubstringNumbers2 description reads 209 then 208.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringNumbers2_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[112], encodedStrings[113], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_StartsWith_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[505], encodedStrings[504], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Round_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[381], encodedStrings[380], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_String_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[324], encodedStrings[325], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 541 then 540. This is the Compare category description; the Compare label
     * accessor reads 423 then 422.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[541], encodedStrings[540], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringNumbers2_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[209], encodedStrings[208], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 12 then 13 in ascending order.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Minus_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[12], encodedStrings[13], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 572 then 573 in ascending order.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Modulo_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[572], encodedStrings[573], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Numeric_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[584], encodedStrings[585], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Floor_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 501 then 500; the DayFromDateTime label reads 598 then 599.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[501], encodedStrings[500], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringAfter_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[338], encodedStrings[339], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 19 then 18; the Translate label reads 75 then 74.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Translate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[19], encodedStrings[18], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Translate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[75], encodedStrings[74], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[301], encodedStrings[300], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[71], encodedStrings[70], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 434 then 435; the CurrentTime label reads 567 then 566.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[434], encodedStrings[435], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[567], encodedStrings[566], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[598], encodedStrings[599], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[579], encodedStrings[578], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 127 then 126; the Time category description reads 157 then 156.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Time_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[126], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 194 then 195; the Arithmetic category description reads 662 then 663.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[194], encodedStrings[195], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Round_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[340], encodedStrings[341], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringBefore_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[530], encodedStrings[531], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 662 then 663, ascending; it is the Arithmetic category description.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[662], encodedStrings[663], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[138], encodedStrings[139], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Addition_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[111], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 396 then 397; the CurrentDateTime description reads 556 then 557.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[396], encodedStrings[397], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_False_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[471], encodedStrings[470], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 171 then 170; the Substring description reads 411 then 410.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Substring_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[171], encodedStrings[170], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Substring_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[411], encodedStrings[410], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 294 then 295; the accessor name keeps the field's spelling, without an
     * underscore before "description".
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Booleandescription() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[294], encodedStrings[295], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[608], encodedStrings[609], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Division_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[309], encodedStrings[308], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 668 then 669, among the highest in the table.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Date_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[668], encodedStrings[669], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[386], encodedStrings[387], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringAfter_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[186], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 395 then 394; the Boolean category description reads 438 then 439.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Boolean_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[395], encodedStrings[394], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[116], encodedStrings[117], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Ceiling_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[332], encodedStrings[333], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 349 then 348; the Ceiling description reads 332 then 333.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Ceiling_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[349], encodedStrings[348], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[487], encodedStrings[486], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 231 then 230; the YearFromDate description reads 487 then 486.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[231], encodedStrings[230], arguments, EbxMessages.class.getClassLoader());
    }


  // Encoded message strings, looked up by index in the getters below

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Equal_Description()
  {
    // Reads slots 516 then 517 in ascending order. The Compare operator descriptions use slot
    // pairs 48/49, 50/51, 108/109, 516/517, 552/553 and 580/581.
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[516], encodedStrings[517], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 51 then 50.
   */
  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Greater_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[51], encodedStrings[50], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_GreaterOrEqual_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[48], encodedStrings[49], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 423 then 422.
   */
  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[423], encodedStrings[422], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Less_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[109], encodedStrings[108], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 553 then 552.
   */
  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_LessOrEqual_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[553], encodedStrings[552], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Notequal_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[581], encodedStrings[580], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 125 then 124. The Logical operator accessors use pairs 124/125 (And), 274/275
   * (Or), 130/131 (Not), 224/225 (description) and 370/371 (label).
   */
  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_And_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[125], encodedStrings[124], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[225], encodedStrings[224], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[371], encodedStrings[370], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 130 then 131 in ascending order, unlike the And and Or descriptions, which read
   * the odd slot first.
   */
  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Not_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[130], encodedStrings[131], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Logical_Or_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[275], encodedStrings[274], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 343 then 342 and takes no arguments.
   */
  public static UserMessageRef get_UIPredicateEditor_Path_Helper_Insert()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[343], encodedStrings[342], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The get__general_* accessors read slot pairs 510/511 (Collapse), 178/179 (Description),
   * 600/601 (Expand), 536/537 (Label), 538/539 (PleaseWait), 212/213 (SeeDetails) and 30/31
   * (SelectAll).
   */
  public static UserMessageRef get__general_Collapse()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[511], encodedStrings[510], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Description()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[178], encodedStrings[179], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Expand()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[601], encodedStrings[600], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[536], encodedStrings[537], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 538 then 539; its neighbour get__general_Label uses the adjacent pair 536 and 537.
   */
  public static UserMessageRef get__general_PleaseWait()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[538], encodedStrings[539], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_SeeDetails()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[213], encodedStrings[212], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get__general_Select_SelectAll()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[31], encodedStrings[30], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 445 then 444 and takes no arguments.
   */
  public static UserMessageRef get_AccessRight_GrantedTo()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[445], encodedStrings[444], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Hidden()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[4], encodedStrings[5], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[453], encodedStrings[452], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Action_Instruction()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[193], encodedStrings[192], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Action_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[575], encodedStrings[574], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Default_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[458], encodedStrings[459], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The one parameter is stored unchanged at index 0 of a fresh one-element array. There is no
   * null check, so a null argument is passed on inside the array as it is.
   */
  public static UserMessageRef get_AccessRight_Nodes_Editor_Size(Object argument)
  {
    // Sized exactly to the parameter count; a second placeholder value would need both a larger
    // array and a new parameter.
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    // Reads slots 383 then 382; the argument array built just above is the fourth constructor
    // argument.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[383], encodedStrings[382], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_Hidden_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[144], encodedStrings[145], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 54 then 55. The Nodes label accessors use pairs 54/55 (ReadOnly), 542/543
   * (ReadWrite), 144/145 (Hidden) and 458/459 (Default).
   */
  public static UserMessageRef get_AccessRight_Nodes_ReadOnly_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[54], encodedStrings[55], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Nodes_ReadWrite_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[542], encodedStrings[543], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 649 then 648; get_AccessRight_ReadWrite reads 279 then 278.
   */
  public static UserMessageRef get_AccessRight_ReadOnly()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[649], encodedStrings[648], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_ReadWrite()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[279], encodedStrings[278], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Services_Instructions()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[59], encodedStrings[58], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_AccessRight_Services_None()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[219], encodedStrings[218], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 526 then 527; get_ActionPermission_Enabled reads 277 then 276.
   */
  public static UserMessageRef get_ActionPermission_Disabled()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[526], encodedStrings[527], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Enabled()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[277], encodedStrings[276], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_ActivateInstance()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[16], encodedStrings[17], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 1 then 0, the very first pair in the table.
   */
  public static UserMessageRef get_ActionPermission_Global_CreateChild()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[1], encodedStrings[0], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_CreateDuplicate()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[485], encodedStrings[484], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_CreateView()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[319], encodedStrings[318], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Global_DeleteInstance()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[199], encodedStrings[198], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Hidden()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[64], encodedStrings[65], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The Record permission accessors read pairs 330/331 (Create), 172/173 (Delete), 446/447
   * (Occult) and 406/407 (Overwrite).
   */
  public static UserMessageRef get_ActionPermission_Record_Create()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[331], encodedStrings[330], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Delete()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[173], encodedStrings[172], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Occult()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[446], encodedStrings[447], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionPermission_Record_Overwrite()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[407], encodedStrings[406], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The ActionStatistics accessors read pairs 610/611 (Creations), 518/519 (Deletions) and 372/373
   * (Updates), with no arguments.
   */
  public static UserMessageRef get_ActionStatistics_Creations_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[611], encodedStrings[610], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionStatistics_Deletions_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[519], encodedStrings[518], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionStatistics_Updates_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[372], encodedStrings[373], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ActionType_SpecificProcedure_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[454], encodedStrings[455], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 45 then 44 with one argument at index 0.
   */
  public static UserMessageRef get_Adaptation_LabelExtended(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[45], encodedStrings[44], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Association_Filter_Predicate(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[290], encodedStrings[291], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 550 then 551 with one argument at index 0.
   */
  public static UserMessageRef get_Basic_Home_Branch(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[550], encodedStrings[551], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Takes two arguments, stored at indices 0 and 1 in parameter order. Swapping them at a call
   * site swaps the values the message receives.
   */
  public static UserMessageRef get_Basic_Home_LabelAndReferenceOnly(Object firstArgument, Object secondArgument)
  {
    // A fresh two-element array per call, so concurrent callers never share argument storage.
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    // Reads slots 468 then 469.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[468], encodedStrings[469], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 272 then 273 with one argument.
   */
  public static UserMessageRef get_Basic_Home_Version(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[272], encodedStrings[273], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_BooleanLabel_False()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[36], encodedStrings[37], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_BooleanLabel_True()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[564], encodedStrings[565], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Customization_Adaptation_Schema_Fail()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[284], encodedStrings[285], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Two positional arguments; reads slots 23 then 22.
   */
  public static UserMessageRef get_Customization_LabelAndRef(Object firstArgument, Object secondArgument)
  {
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[23], encodedStrings[22], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * One argument at index 0; reads slots 379 then 378.
   */
  public static UserMessageRef get_Customization_NoLabel(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[379], encodedStrings[378], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The DataSpaceSelectorUIBean accessors read pairs 656/657 (Close), 52/53 (Mandatory) and
   * 520/521 (NotFound), with no arguments.
   */
  public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceClose()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[657], encodedStrings[656], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceMandatory()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[53], encodedStrings[52], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaceSelectorUIBean_DataSpaceNotFound()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[521], encodedStrings[520], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaces_Relational()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[515], encodedStrings[514], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The Dataservices record accessors read pairs 184/185 (Create), 494/495 (Delete) and 42/43
   * (Update).
   */
  public static UserMessageRef get_Dataservices_Record_Create()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[185], encodedStrings[184], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dataservices_Record_Delete()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[494], encodedStrings[495], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dataservices_Record_Update()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[43], encodedStrings[42], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * One argument at index 0; reads slots 306 then 307.
   */
  public static UserMessageRef get_Directory_Role_Label(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[306], encodedStrings[307], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_RoleUnknown_Label(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[524], encodedStrings[525], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_User_Delete_Error()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[499], encodedStrings[498], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Three arguments stored at indices 0, 1 and 2 in parameter order; reads slots 398 then 399.
   */
  public static UserMessageRef get_Directory_User_Label(Object firstArgument, Object secondArgument, Object thirdArgument)
  {
    Object[] arguments = new Object[3];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    // The third parameter fills the last slot of the three-element array.
    arguments[2] = thirdArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[398], encodedStrings[399], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Same arity as get_Directory_User_Label but reads its own pair, slots 161 then 160.
   */
  public static UserMessageRef get_Directory_User_Label_WithSalutation(Object firstArgument, Object secondArgument, Object thirdArgument)
  {
    Object[] arguments = new Object[3];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    arguments[2] = thirdArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[161], encodedStrings[160], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_User_SystemUser_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[267], encodedStrings[266], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Directory_UserUnknown_Label(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[91], encodedStrings[90], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Java_Classes_Not_Defined()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[655], encodedStrings[654], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * One argument; reads slots 40 then 41. The other Dma accessors use pairs 134/135 and 364/365
   * with one argument, and 654/655 with none.
   */
  public static UserMessageRef get_Dma_Java_Sources_Directory_Not_Exist(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[40], encodedStrings[41], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Module_Not_Filesystem(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[134], encodedStrings[135], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Dma_Module_Not_Registered(Object argument)
  {
    Object[] arguments = new Object[1];
    arguments[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[364], encodedStrings[365], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The Editor accessors read pairs 334/335, 258/259 and 222/223, with no arguments.
   */
  public static UserMessageRef get_Editor_Editor_Unavailable()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[334], encodedStrings[335], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Editor_Nomenclature_Label()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[258], encodedStrings[259], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Editor_Viewer_Unavailable()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[223], encodedStrings[222], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Two arguments in positional order; reads slots 344 then 345.
   */
  public static UserMessageRef get_Facet_Constraint_Unique_MultipleNodes_Documentation(Object firstArgument, Object secondArgument)
  {
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[344], encodedStrings[345], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * Two arguments in positional order; reads slots 302 then 303.
   */
  public static UserMessageRef get_Facet_Constraint_Unique_SingleNode_Documentation(Object firstArgument, Object secondArgument)
  {
    Object[] arguments = new Object[2];
    arguments[0] = firstArgument;
    arguments[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[302], encodedStrings[303], arguments, EbxMessages.class.getClassLoader());
  }

  /**
   * The Facet DateTime accessors read pairs 414/415 (Day), 616/617 (Hour), 214/215 (Millisecond),
   * 38/39 (Minute), 534/535 (Month), 376/377 (Second) and 368/369 (Year).
   */
  public static UserMessageRef get_Facet_DateTime_Day()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[415], encodedStrings[414], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Hour()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[616], encodedStrings[617], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Millisecond()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[215], encodedStrings[214], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Minute()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[39], encodedStrings[38], arguments, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Month()
  {
    Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, encodedStrings[534], encodedStrings[535], arguments, EbxMessages.class.getClassLoader());
  }


  // Assigned in the class's static initializer

  public static UserMessageRef get_Facet_DateTime_Second() {
    // Builds the empty argument array inline; new Object[0] here gives the same result as the
    // separate local array used in the accessors above.
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[376], encodedStrings[377], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Year() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[368], encodedStrings[369], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Three positional parameters. paramValue0 becomes index 0 of the array, and so on, so the order
   * of the parameters fixes the order of the values.
   */
  public static UserMessageRef get_Facet_Duration_HourMinuteSecond(
      Object paramValue0, Object paramValue1, Object paramValue2) {
    // Reads slots 391 then 390; the array initializer below allocates a fresh three-element array
    // on every call.
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[391],
        encodedStrings[390],
        new Object[] {paramValue0, paramValue1, paramValue2},
        EbxMessages.class.getClassLoader());
  }

  /**
   * Three positional parameters; reads slots 93 then 92.
   */
  public static UserMessageRef get_Facet_Duration_YearMonthDay(
      Object paramValue0, Object paramValue1, Object paramValue2) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[93],
        encodedStrings[92],
        new Object[] {paramValue0, paramValue1, paramValue2},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Duration_Now() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[356], encodedStrings[357], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * One parameter wrapped in a single-element array; reads slots 492 then 493.
   */
  public static UserMessageRef get_Facet_Enum_Constant(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[492],
        encodedStrings[493],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Enum_Path(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[482],
        encodedStrings[483],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * Two positional parameters; reads slots 260 then 261.
   */
  public static UserMessageRef get_Facet_ExcludeSegment(Object paramValue0, Object paramValue1) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[260],
        encodedStrings[261],
        new Object[] {paramValue0, paramValue1},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_ExcludeValue(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[403],
        encodedStrings[402],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * One parameter; reads slots 641 then 640.
   */
  public static UserMessageRef get_Facet_FractionDigits(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[641],
        encodedStrings[640],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Length() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[374], encodedStrings[375], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Nomenclature_Constant(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[299],
        encodedStrings[298],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Nomenclature_Path(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[180],
        encodedStrings[181],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * Takes no arguments; reads slots 137 then 136.
   */
  public static UserMessageRef get_Facet_Nomenclature_Void() {

    // new Object[] {} yields the same fresh zero-length array that new Object[0] does elsewhere.
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[137],
        encodedStrings[136],
        new Object[] {},
        EbxMessages.class.getClassLoader());
  }

  /**
   * The Facet operator accessors read pairs 336/337 (Equal), 244/245 (GreaterOrEqualThan), 508/509
   * (GreaterThan), 102/103 (LessOrEqualThan) and 164/165 (LessThan).
   */
  public static UserMessageRef get_Facet_Operator_Equal() {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[336],
        encodedStrings[337],
        new Object[0],
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_GreaterOrEqualThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[245], encodedStrings[244], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_GreaterThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[508], encodedStrings[509], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_LessOrEqualThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[102], encodedStrings[103], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_LessThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[165], encodedStrings[164], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * One parameter; reads slots 197 then 196. The email variant below takes none and reads 491 then
   * 490.
   */
  public static UserMessageRef get_Facet_Pattern(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[197], encodedStrings[196], new Object[] {paramValue0}, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_PatternEmail() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[491], encodedStrings[490], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Resource(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[69], encodedStrings[68], new Object[] {paramValue0}, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Script() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[217], encodedStrings[216], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * One parameter; reads slots 523 then 522.
   */
  public static UserMessageRef get_Facet_Table_Path(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[523], encodedStrings[522], new Object[]{paramValue0}, EbxMessages.class.getClassLoader());
  }

  /**
   * Two parameters; reads slots 592 then 593.
   */
  public static UserMessageRef get_Facet_Table_Path_Container(Object paramValue0, Object paramValue1) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[592],
        encodedStrings[593],
        new Object[] {paramValue0, paramValue1},
        EbxMessages.class.getClassLoader());
  }

  /**
   * Three parameters; reads slots 472 then 473. This is the largest of the Table_Path variants,
   * which take one, two and three arguments.
   */
  public static UserMessageRef get_Facet_Table_Path_Container_Home(
      Object paramValue0, Object paramValue1, Object paramValue2) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[472],
        encodedStrings[473],
        new Object[] {paramValue0, paramValue1, paramValue2},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Table_Void() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[81], encodedStrings[80], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * One parameter; reads slots 270 then 271.
   */
  public static UserMessageRef get_Facet_TableRef_Filter_Predicate(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[270],
        encodedStrings[271],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * One parameter; reads slots 248 then 249.
   */
  public static UserMessageRef get_Facet_TotalDigits(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[248], encodedStrings[249], new Object[] {paramValue0}, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Undefined() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[661], encodedStrings[660], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Value() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[362], encodedStrings[363], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The Filter operator accessors that follow all take no arguments and differ only in the slot
   * pair they read, for example 242 then 243 here.
   */
  public static UserMessageRef get_Filter_Operator_And() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[242], encodedStrings[243], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Contains_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[418], encodedStrings[419], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Contains_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[571], encodedStrings[570], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_ContainsWholeWord_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[596], encodedStrings[597], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_ContainsWholeWord_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[430], encodedStrings[431], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 60 then 61; its case-sensitive counterpart reads 176 then 177.
   */
  public static UserMessageRef get_Filter_Operator_EndsWith_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[60], encodedStrings[61], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_EndsWith_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[176], encodedStrings[177], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Equal() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[140], encodedStrings[141], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 619 then 618; the case-sensitive variant reads 587 then 586.
   */
  public static UserMessageRef get_Filter_Operator_Equals_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[619], encodedStrings[618], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Equals_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[587], encodedStrings[586], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_GreaterOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[104], encodedStrings[105], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_GreaterThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[203], encodedStrings[202], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 671 then 670, the highest indices used anywhere, which fixes the table size at no
   * less than 672.
   */
  public static UserMessageRef get_Filter_Operator_IsAfter() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[671], encodedStrings[670], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsAfterOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[28], encodedStrings[29], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsBefore() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[424], encodedStrings[425], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsBeforeOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[634], encodedStrings[635], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 101 then 100; the case-sensitive variant reads 476 then 477.
   */
  public static UserMessageRef get_Filter_Operator_IsDifferent_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[101], encodedStrings[100], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsDifferent_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[476], encodedStrings[477], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsEmpty() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[147], encodedStrings[146], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[607], encodedStrings[606], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsNotEmpty() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[667], encodedStrings[666], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsNotNull() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[489], encodedStrings[488], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 63 then 62; get_Filter_Operator_IsNotNull reads 489 then 488.
   */
  public static UserMessageRef get_Filter_Operator_IsNull() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[63], encodedStrings[62], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_LessOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[568], encodedStrings[569], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_LessThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[115], encodedStrings[114], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Matches_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[151], encodedStrings[150], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Matches_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[168], encodedStrings[169], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 622 then 623.
   */
  public static UserMessageRef get_Filter_Operator_Not() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[622], encodedStrings[623], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_NotEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[46], encodedStrings[47], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Or() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[353], encodedStrings[352], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_StartsWith_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[329], encodedStrings[328], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_StartsWith_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[633], encodedStrings[632], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The Filter parameter accessors read pairs 188/189 (CaseSensitive), 366/367 (CodeOnly) and
   * 106/107 (WholeWord).
   */
  public static UserMessageRef get_Filter_Parameter_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[189], encodedStrings[188], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Parameter_CodeOnly() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[367], encodedStrings[366], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Parameter_WholeWord() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[106], encodedStrings[107], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The Boolean filter label accessors read pairs 466/467 (False), 10/11 (HasValue), 404/405
   * (True) and 132/133 (Undefined).
   */
  public static UserMessageRef get_Filter_Ssf_Boolean_Label_False() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[466], encodedStrings[467], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_Label_HasValue() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[10], encodedStrings[11], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_Label_True() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[405], encodedStrings[404], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_Label_Undefined() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[132], encodedStrings[133], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_TypedCriterionName() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[497], encodedStrings[496], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 563 then 562; the IncorrectTime variant reads 67 then 66.
   */
  public static UserMessageRef get_Filter_Ssf_Datetime_Label_IncorrectDate() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[563], encodedStrings[562], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Datetime_Label_IncorrectTime() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[67], encodedStrings[66], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Enum_Label_AdvancedInput() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[87], encodedStrings[86], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Enum_Label_SimpleInput() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[227], encodedStrings[226], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Generic_Label_CannotBeEmpty() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[289], encodedStrings[288], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 463 then 462 and takes no arguments.
   */
  public static UserMessageRef get_Filter_Ssf_Numeric_Label_IncorrectNumeric() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[463], encodedStrings[462], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_String_Label_IncorrectPattern() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[417], encodedStrings[416], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The FunctionalCategory accessors that follow take no arguments; this one reads slots 166 then
   * 167.
   */
  public static UserMessageRef get_FunctionalCategory_Admin_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[166], encodedStrings[167], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Data_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[589], encodedStrings[588], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_DataServices_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[460], encodedStrings[461], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_DataSet_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[321], encodedStrings[320], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_DataSpaces_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[228], encodedStrings[229], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Modeling_DataModel_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[576], encodedStrings[577], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Modeling_WorkflowModel_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[281], encodedStrings[280], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Table_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[175], encodedStrings[174], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Wizard_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[255], encodedStrings[254], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Reads slots 201 then 200; the WithOverdueTasks variant reads 191 then 190.
   */
  public static UserMessageRef get_FunctionalCategory_Workflow_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[201], encodedStrings[200], new Object[0], EbxMessages.class.getClassLoader());
  }


    // Encoded lookup strings, indexed by the message accessors below.

    public static UserMessageRef get_FunctionalCategory_Workflow_Label_WithOverdueTasks(
    ){
        // An empty array initializer in a declaration creates a fresh zero-length array on each
        // call.
        Object[] msgParams = {};
        // Reads slots 191 then 190.
        return new UserMessageRefXML(Severity.INFO,encodedStrings[191],encodedStrings[190],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_Default_Description(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[436],encodedStrings[437],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_Default_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[14],encodedStrings[15],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument wrapped into msgParams; reads slots 252 then 253.
     */
    public static UserMessageRef get_Hierarchy_OrphanNode_Label(
    final Object arg){
        // The brace initializer places arg at index 0, so the array length follows the number of
        // listed values.
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[252],encodedStrings[253],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_RootNode_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[621],encodedStrings[620],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_CloseDate_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[94],encodedStrings[95],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_Closed_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[428],encodedStrings[429],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_Locked_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[206],encodedStrings[207],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_Parent_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[233],encodedStrings[232],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_RelationalMode_Description(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[311],encodedStrings[310],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_RelationalMode_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[401],encodedStrings[400],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Branch_Unknown(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[89],encodedStrings[88],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Three arguments in order first, second, third; reads slots 56 then 57.
     */
    public static UserMessageRef get_Home_Status_Display_Closed(
    final Object first, final Object second, final Object third){
        // Listed in declaration order, so first is index 0 and third is index 2.
        Object[] msgParams = {first,second,third};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[56],encodedStrings[57],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 665 then 664.
     */
    public static UserMessageRef get_Home_Status_Display_Closed_UnknownDate(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[665],encodedStrings[664],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Two arguments; reads slots 443 then 442.
     */
    public static UserMessageRef get_Home_Status_Display_Closed_UnknownProfile(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[443],encodedStrings[442],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * No arguments; reads slots 614 then 615. It is the variant with the fewest arguments in the
     * Closed family.
     */
    public static UserMessageRef get_Home_Status_Display_Closed_UnknownProfileAndDate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[614],encodedStrings[615],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Three arguments; reads slots 631 then 630.
     */
    public static UserMessageRef get_Home_Status_Display_Locked(
    final Object first, final Object second, final Object third){
        Object[] msgParams = {first,second,third};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[631],encodedStrings[630],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 512 then 513.
     */
    public static UserMessageRef get_Home_Status_Display_Locked_UnknownDate(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[512],encodedStrings[513],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Two arguments; reads slots 456 then 457.
     */
    public static UserMessageRef get_Home_Status_Display_Locked_UnknownProfile(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[456],encodedStrings[457],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Locked_UnknownProfileAndDate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[327],encodedStrings[326],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Open(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[264],encodedStrings[265],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_NoRequest(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[636],encodedStrings[637],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Three arguments; reads slots 351 then 350.
     */
    public static UserMessageRef get_Home_Status_Display_Purge_History_Request(
    final Object first, final Object second, final Object third){
        Object[] msgParams = {first,second,third};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[351],encodedStrings[350],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 392 then 393.
     */
    public static UserMessageRef get_Home_Status_Display_Purge_History_Request_UnknownDate(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[392],encodedStrings[393],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Two arguments; reads slots 503 then 502.
     */
    public static UserMessageRef get_Home_Status_Display_Purge_History_Request_UnknownProfile(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[503],encodedStrings[502],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_Request_UnknownProfileAndDate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[346],encodedStrings[347],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Reason_ImportArchive(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[532],encodedStrings[533],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 559 then 558.
     */
    public static UserMessageRef get_Home_Status_Display_Reason_Label(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[559],encodedStrings[558],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Reason_Merge(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[554],encodedStrings[555],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 155 then 154. The Merge variant above takes none.
     */
    public static UserMessageRef get_Home_Status_Display_Reason_Merged(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[155],encodedStrings[154],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[296],encodedStrings[297],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Version_Unknown(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[236],encodedStrings[237],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 360 then 361.
     */
    public static UserMessageRef get_Lock_Already_Locked(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[360],encodedStrings[361],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Already_Unlocked(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[548],encodedStrings[549],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 3 then 2.
     */
    public static UserMessageRef get_Lock_Already_UowCurrentlyRunning(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[3],encodedStrings[2],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_No_Sufficient_Rights(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[268],encodedStrings[269],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_Setlock(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[153],encodedStrings[152],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_Unlocked_Reason(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[241],encodedStrings[240],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 142 then 143.
     */
    public static UserMessageRef get_Lock_Unable_Unlocked_RetrieveMergeValidationSource(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[142],encodedStrings[143],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_MergeCANCEL(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[121],encodedStrings[120],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_MergeDONE(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[122],encodedStrings[123],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_MergeERROR(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[432],encodedStrings[433],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_NothingToMerge(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[427],encodedStrings[426],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 474 then 475. It is the only ManagerComponent return-code accessor
     * with a parameter.
     */
    public static UserMessageRef get_ManagerComponent_ReturnCode_Unknown(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[474],encodedStrings[475],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Occurrence_StringPrimaryKeyDefaultFormat(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[583],encodedStrings[582],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Password_Ask_Confirm(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[465],encodedStrings[464],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Password_Match(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[148],encodedStrings[149],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Password_Must_Confirm(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[78],encodedStrings[79],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * The HiddenInSearch accessors read pairs 314/315 (False), 644/645 (TextSearchOnly) and 20/21
     * (True).
     */
    public static UserMessageRef get_Schema_Property_DefaultView_HiddenInSearch_False_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[314],encodedStrings[315],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Schema_Property_DefaultView_HiddenInSearch_TextSearchOnly_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[644],encodedStrings[645],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Schema_Property_DefaultView_HiddenInSearch_True_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[20],encodedStrings[21],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Two arguments; reads slots 119 then 118.
     */
    public static UserMessageRef get_SchemaLocation_Builder(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[119],encodedStrings[118],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_FileName(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[650],encodedStrings[651],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Two arguments; reads slots 628 then 629.
     */
    public static UserMessageRef get_SchemaLocation_PathInModule(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[628],encodedStrings[629],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Publication(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[84],encodedStrings[85],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Uri(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[210],encodedStrings[211],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Virtual(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[638],encodedStrings[639],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * One argument; reads slots 358 then 359.
     */
    public static UserMessageRef get_Service_ConfirmationFromLabel(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[358],encodedStrings[359],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Comma(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[479],encodedStrings[478],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_LineSeparator(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[162],encodedStrings[163],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 9 then 8.
     */
    public static UserMessageRef get_Service_ExportTable_Csv_Null_Error(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[9],encodedStrings[8],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Other(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[204],encodedStrings[205],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_SemiColon(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[561],encodedStrings[560],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Space(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[441],encodedStrings[440],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Tabulation(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[183],encodedStrings[182],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Four arguments in order first to fourth; reads slots 34 then 35.
     */
    public static UserMessageRef get_Service_OptimizeAndRefactor_Statistics(
    final Object first, final Object second, final Object third, final Object fourth){
        // The four-value initializer sets the array length to 4, matching the parameter list.
        Object[] msgParams = {first,second,third,fourth};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[34],encodedStrings[35],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * The Uiaction accessors read pairs 26/27, 82/83, 98/99, 250/251, 506/507, 652/653, 590/591,
     * 256/257, 286/287, 128/129, 246/247 and 76/77, with no arguments.
     */
    public static UserMessageRef get_Uiaction_Archive_Import_Changeset(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[26],encodedStrings[27],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Archive_Import_Nochangeset(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[83],encodedStrings[82],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Dataset_Delete(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[99],encodedStrings[98],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Dataspace_Merge(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[250],encodedStrings[251],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Create(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[506],encodedStrings[507],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Delete(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[652],encodedStrings[653],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Occult(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[590],encodedStrings[591],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Update(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[257],encodedStrings[256],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_RestoreFromHistory(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[286],encodedStrings[287],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Table_Import(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[128],encodedStrings[129],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Table_MassDelete(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[247],encodedStrings[246],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Reads slots 77 then 76; it is the last accessor in the class.
     */
    public static UserMessageRef get_Uiaction_Table_MassUpdate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[77],encodedStrings[76],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * First decoding step: single-character strings get their character XOR-ed with 93.
     */
    private static char[] unscramble (final String chStr){
        // toCharArray returns a newly allocated copy, so the in-place XOR here and in decode never
        // changes the String passed in.
        char[] chArr = chStr.toCharArray ();
        // Inputs of two or more characters skip this branch and come back unchanged, so only a
        // one-character string gets the extra XOR. Combined with decode's key 20 at position 0, a
        // one-character input ends up XOR-ed with 93 ^ 20 = 73.
        if (chArr.length < 2) {
            // The compound XOR on a char narrows the int result back to char implicitly. Only the
            // bits set in 93 can flip, so a code of 65 becomes 65 ^ 93 = 28.
            chArr[0] ^= 93;
        }

        // Returns the same array it modified; decode then changes it further in place.
        return chArr;
    }

    /**
     * Second decoding step: XOR each character with a five-value rotating key and intern the result.
     */
    private static String decode (final char[] chArr) {
        // The length is read once. The key used at each position depends only on the index, not on
        // the character, so the output for a given input is always the same.
        final int l = chArr.length;
        // Every position is visited once, so each character is XOR-ed exactly once by this loop.
        for (int i = 0;i < l;i ++) {
            // Since i is never negative, i % 5 cycles through 0 to 4, and the default arm handles
            // only position 4. For a seven-character array the keys run 20, 100, 1, 30, 93, 20,
            // 100.
            switch (i % 5) {
                // Worked example: a character with code 65 at index 0 becomes 65 ^ 20 = 85; index
                // 5 gets the same key again, because 5 % 5 = 0.
                case 0: chArr[i] ^= 20; break;
                // Key 100 flips bits 2, 5 and 6; for example 65 becomes 65 ^ 100 = 37.
                case 1: chArr[i] ^= 100; break;
                // Key 1 flips only the lowest bit: 66 becomes 67 and 67 becomes 66.
                case 2: chArr[i] ^= 1; break;
                // Key 30 flips bits 1 through 4; for example 65 becomes 65 ^ 30 = 95.
                case 3: chArr[i] ^= 30; break;
                // Each XOR undoes itself: x ^ 93 ^ 93 = x. Running this loop twice over the same
                // array therefore restores its original contents.
                default: chArr[i] ^= 93; break;
            }
        }

        // intern returns the pool's canonical instance. Decoded results with equal contents become
        // the same object, so == holds between them, and each distinct text is stored once however
        // many constants or slots produce it.
        return (new String (chArr)).intern ();
    }
}
