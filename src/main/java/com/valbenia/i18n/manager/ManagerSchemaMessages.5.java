package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static accessors, one per schema message. Each call reads a fixed pair of adjacent entries from
 * messageStrings, at indices 2k and 2k+1. It wraps them in a new UserMessageRefXML with
 * Severity.INFO and this class's own class loader. Nothing is cached, so every call allocates a
 * new argument array and a new message reference. Two calls for the same message never return the
 * same object. The index pairs follow no order of the method names, so the position of an accessor
 * in this file says nothing about where its strings sit in the array.
 */
public class ManagerSchemaMessages
{
	// Indexed by the accessors below, two entries per message
	private static final String[] messageStrings;
	
	
	/**
	 * One of the three accessors that take a parameter. The others are
	 * get_ManagerConfiguration_Status_Description and
	 * get_ManagerContext_Manager_ErgonomicPolicy_Description. value is placed in the single
	 * argument slot without any check, so a null is passed through as a null element.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_UniqueSession_Description(Object value) {
		// The array length equals the number of parameters the message takes. It is one here and
		// zero for every no-argument accessor, which pass an empty array rather than null.
		Object[] args = new Object[1];
		args[0]=value;
		// Pair 80, indices 160 and 161, with the higher index passed first. Within a pair, the
		// order differs from accessor to accessor. When editing or adding one, copy the order
		// together with the indices. Taking the order from a neighbour swaps the first two
		// constructor arguments.
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[161],
															messageStrings[160],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 196, indices 392 and 393. Here the lower index comes first, the opposite of the
	 * description accessor above. Label and description of the same field do not share a layout.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_UniqueSession_Label() {
		// The zero-length array is still allocated per call. It is passed explicitly so the
		// constructor always receives a non-null argument array.
		Object[] args = new Object[0];
		// The class loader argument is always ManagerSchemaMessages.class.getClassLoader(). It is
		// never the caller's or the thread context loader, so the result does not depend on which
		// code calls the accessor.
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[392],
															messageStrings[393],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Value_No() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[422],
															messageStrings[423],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Value_Yes() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[158],
															messageStrings[159],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 171, with 343 passed before 342.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[343],
															messageStrings[342],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[366],
															messageStrings[367],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 97, indices 194 and 195, with 195 passed first. The true/false value accessors do not
	 * share one order: the true value passes 420 before 421.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Value_False() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[195],
															messageStrings[194],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Value_True() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[420],
															messageStrings[421],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Takes one parameter, unlike the other Status accessors. The value is stored as is, null
	 * included.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Description(Object value) {
		Object[] args = new Object[1];
		args[0]=value;
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[341],
															messageStrings[340],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_Status_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[405],
															messageStrings[404],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_Status_UnavailabilityMessage_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[306],
															messageStrings[307],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerConfiguration_Status_UnavailabilityMessage_Label() {
		// Pair 8, indices 16 and 17, lower index first.
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[16],
															messageStrings[17],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_ChangePassword_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[11],
															messageStrings[10],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Built the same way as the label accessors, with Severity.INFO and no arguments. Nothing in
	 * this class marks it as an error beyond its name.
	 */
	public static UserMessageRef get_ManagerContext_ChangePassword_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[276],
															messageStrings[277],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_ChangePasswordConfirm_Facet_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[87],
															messageStrings[86],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_ChangePasswordConfirm_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[75],
															messageStrings[74],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_Login_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[133],
															messageStrings[132],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_Login_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[260],
															messageStrings[261],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Third accessor with a parameter. It follows the same pattern as the other two: one slot, no
	 * check on value.
	 */
	public static UserMessageRef get_ManagerContext_Manager_ErgonomicPolicy_Description(Object value) {
		Object[] args = new Object[1];
		args[0]=value;
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[263],
															messageStrings[262],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_Manager_ErgonomicPolicy_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[236],
															messageStrings[237],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_Password_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[81],
															messageStrings[80],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_Password_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[244],
															messageStrings[245],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_RemindPassword_Email_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[434],
															messageStrings[435],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_RemindPassword_Email_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[184],
															messageStrings[185],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_SessionLocale_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[299],
															messageStrings[298],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_SessionLocale_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[284],
															messageStrings[285],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_UserContext_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[85],
															messageStrings[84],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ManagerContext_UserContext_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[163],
															messageStrings[162],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_PredicateEditorContext_AdvancedFilter_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[304],
															messageStrings[305],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_PredicateEditorContext_SimpleFilter_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[432],
															messageStrings[433],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_FileName_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[279],
															messageStrings[278],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_FileName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[354],
															messageStrings[355],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_Hierarchy_RecursiveMode_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[209],
															messageStrings[208],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_Hierarchy_RecursiveMode_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[316],
															messageStrings[317],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsComputedValuesIncluded_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[391],
															messageStrings[390],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsComputedValuesIncluded_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[272],
															messageStrings[273],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsIndented_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[431],
															messageStrings[430],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsIndented_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[293],
															messageStrings[292],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsInheritanceEnabled_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[173],
															messageStrings[172],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsInheritanceEnabled_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[130],
															messageStrings[131],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsOmitXMLComment_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[408],
															messageStrings[409],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsOmitXMLComment_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[222],
															messageStrings[223],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsSessionDependingDisplay_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[129],
															messageStrings[128],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsSessionDependingDisplay_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[358],
															messageStrings[359],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsTechDataIncluded_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[397],
															messageStrings[396],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Export_IsTechDataIncluded_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[116],
															messageStrings[117],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_BlockingConstraints_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[204],
															messageStrings[205],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_BlockingConstraints_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[107],
															messageStrings[106],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_FileName_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[124],
															messageStrings[125],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_FileName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[142],
															messageStrings[143],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_IsInheritanceEnabled_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[373],
															messageStrings[372],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_IsInheritanceEnabled_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[484],
															messageStrings[485],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_MissingIsNull_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[220],
															messageStrings[221],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_Import_MissingIsNull_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[314],
															messageStrings[315],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvEncoding_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[346],
															messageStrings[347],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvEncoding_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[119],
															messageStrings[118],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 3, indices 6 and 7, with 7 passed first.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvListSeparator_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[7],
															messageStrings[6],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvListSeparator_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[481],
															messageStrings[480],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvSeparator_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[90],
															messageStrings[91],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_Table_Action_ImportExport_CsvSeparator_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[182],
															messageStrings[183],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_TreeCreationContext_AdaptationName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[339],
															messageStrings[338],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 1, indices 2 and 3, with 3 passed first. Indices 0 and 1 are not read by any accessor
	 * here.
	 */
	public static UserMessageRef get_TreeCreationContext_AdaptationName_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[3],
															messageStrings[2],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_TreeCreationContext_ModuleName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[27],
															messageStrings[26],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_TreeCreationContext_SchemaName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[375],
															messageStrings[374],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_TreeCreationContext_SchemaName_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[239],
															messageStrings[238],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_TreeCreationContext_SchemaRepository_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[232],
															messageStrings[233],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 2, indices 4 and 5, lower index first, the reverse of the adjacent pair 1 above.
	 */
	public static UserMessageRef get_TreeCreationContext_SchemaRepository_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[4],
															messageStrings[5],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_TreeCreationContext_SchemaUri_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[71],
															messageStrings[70],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Documentation_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[32],
															messageStrings[33],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Documentation_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[202],
															messageStrings[203],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Group_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[104],
															messageStrings[105],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Group_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[123],
															messageStrings[122],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_Dimension_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[427],
															messageStrings[426],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Pair 243, indices 486 and 487. This is the highest pair read in this class and sets the
	 * minimum array length of 488.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_Dimension_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[487],
															messageStrings[486],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[66],
															messageStrings[67],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[424],
															messageStrings[425],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPopup_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[459],
															messageStrings[458],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPopup_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[270],
															messageStrings[271],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruned_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[139],
															messageStrings[138],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruned_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[96],
															messageStrings[97],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

}
