package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Each getter returns a new UserMessageRefXML built from two entries of messageStrings, a fixed
 * severity, the caller's arguments in order and this class's class loader. Nothing is cached, so
 * every call allocates a fresh reference.
 */
public class DMAMessages{
	/**
	 * Every getter indexes this array directly with fixed positions, up to 821 here, so it must
	 * hold at least 822 entries in the order these getters expect. Reordering or shortening it
	 * silently changes which text each getter points at, or throws ArrayIndexOutOfBoundsException
	 * on first use.
	 */
	private static final String[] messageStrings;

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Link_Enable(){
		Object[] arr = new Object[0];
		// The two string arguments always come from one adjacent pair of indices, but the pair is
		// not always read low-then-high: here 477 comes before 476. Keep each getter's order as
		// written, because swapping them passes the two strings to the opposite constructor
		// parameters.
		return new UserMessageRefXML(Severity.INFO, messageStrings[477], messageStrings[476], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Link_NotEnabled(){
		Object[] arr = new Object[0];
		// This pair is read low-then-high (630, then 631), unlike the previous getter. The order
		// is set per message, not by a rule across the class.
		return new UserMessageRefXML(Severity.INFO, messageStrings[630], messageStrings[631], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Tab(){
		Object[] arr = new Object[0];
		// An empty argument array, not null, is passed for messages without placeholders, so the
		// constructor always receives an array whose length matches the argument count.
		return new UserMessageRefXML(Severity.INFO, messageStrings[96], messageStrings[97], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Tab_Enable(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[496], messageStrings[497], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Tab_Properties(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[72], messageStrings[73], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Table_Links_Activated(){
		Object[] arr = new Object[0];
		// This is another descending pair (41, then 40). Check the existing order of a pair before
		// copying it into a new getter.
		return new UserMessageRefXML(Severity.INFO, messageStrings[41], messageStrings[40], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Table_Tab_Activated(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[788], messageStrings[789], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayView_Render_Description(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[515], messageStrings[514], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayView_Render_Title(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[408], messageStrings[409], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayView_Title(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[613], messageStrings[612], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_EditButton_Label(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[717], messageStrings[716], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_EditButton_Title(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[57], messageStrings[56], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Facet_Validation_BlocksCommit_Never(){
		Object[] arr = new Object[0];
		// Severity.INFO is fixed in the call itself. A caller that needs another severity cannot
		// get it from this getter.
		return new UserMessageRefXML(Severity.INFO, messageStrings[83], messageStrings[82], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Facet_Validation_BlocksCommit_OnInsertUpdateOrDelete(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[95], messageStrings[94], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Facet_Validation_BlocksCommit_OnUserSubmit_CheckModifiedValues(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[821], messageStrings[820], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_NoPublications(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[413], messageStrings[412], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_NoVersions(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[159], messageStrings[158], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Actions(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[778], messageStrings[779], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Publication_Actions_ByUser(Object exp1){
		// The array length equals the number of placeholder arguments this message takes. A length
		// of 1 means exp1 fills the first slot.
		Object[] arr = new Object[1];
		int i = 0;
		// exp1 is stored as given, with no null check or conversion. Any formatting of the value
		// happens wherever the UserMessageRefXML arguments are later rendered.
		arr[i++]=exp1;
		// This is a one-argument message read low-then-high (334, then 335). The argument array is
		// handed over without copying here, so the reference keeps this same array.
		return new UserMessageRefXML(Severity.INFO, messageStrings[334], messageStrings[335], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[80], messageStrings[81], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication_Confirm(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[659], messageStrings[658], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_CreationDate(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[551], messageStrings[550], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Datasets(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[768], messageStrings[769], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Datasets_Empty(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[465], messageStrings[464], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Description(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[290], messageStrings[291], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_LastUpdateDate(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[127], messageStrings[126], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Name_Many(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[386], messageStrings[387], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Name_One(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[148], messageStrings[149], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_PublicationName(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[628], messageStrings[629], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Service_EditDescription(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[484], messageStrings[485], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Version(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[400], messageStrings[401], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publications_Error(){
		Object[] arr = new Object[0];
		// This getter returns INFO severity even though its name mentions Error. Severity is not
		// derived from the message name anywhere in this class.
		return new UserMessageRefXML(Severity.INFO, messageStrings[54], messageStrings[55], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Publications_Subtitle(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[89], messageStrings[88], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publications_Title(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[302], messageStrings[303], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_Compare(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[603], messageStrings[602], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_CreateVersion(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[785], messageStrings[784], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_CreateVersion_Subtitle(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[702], messageStrings[703], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_DefineAsCurrentVersion(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[299], messageStrings[298], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_DefineAsCurrentVersion_Confirm(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[308], messageStrings[309], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_ViewContent(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[183], messageStrings[182], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Create_Ok(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[433], messageStrings[432], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Delete_Button_Confirm(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[294], messageStrings[295], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Delete_Button_Title(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[589], messageStrings[588], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Delete_Ok(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[729], messageStrings[728], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Error(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[69], messageStrings[68], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Model_Content_Error(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		// The lowest indices in use start here (8 and 9). Every entry referenced by any getter
		// must exist for the array lookup to succeed.
		return new UserMessageRefXML(Severity.INFO, messageStrings[8], messageStrings[9], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Model_Deleted(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[90], messageStrings[91], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 2 number of arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_NoDifferences_Text(Object exp1, Object exp2){
		// Two slots are allocated for a two-argument message. Their positions follow the parameter
		// order, so exp1 is slot 0 and exp2 is slot 1.
		Object[] arr = new Object[2];
		int i = 0;
		// The post-increment fills slot 0 and leaves i at 1. After the next line i is 2, equal to
		// the array length, so every slot is set.
		arr[i++]=exp1;
		arr[i++]=exp2;
		// This is a descending pair (61, then 60). The two-element argument array goes to the
		// constructor in parameter order.
		return new UserMessageRefXML(Severity.INFO, messageStrings[61], messageStrings[60], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Subtitle(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[393], messageStrings[392], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Text(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[381], messageStrings[380], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_Branch_Published(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[639], messageStrings[638], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[120], messageStrings[121], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_DmaBranch_NotAllowed(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[471], messageStrings[470], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_Selection_Empty(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[651], messageStrings[650], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Error_VersionDeleted(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[571], messageStrings[570], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Execute_Error(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[304], messageStrings[305], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 2 number of arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Execute_Success(Object exp1, Object exp2){
		// As in the other two-argument getter, the order exp1 then exp2 decides which placeholder
		// each value fills. Swapping the parameters at a call site swaps them in the rendered
		// text.
		Object[] arr = new Object[2];
		int i = 0;
		arr[i++]=exp1;
		arr[i++]=exp2;
		// This is an ascending pair (606, then 607), in contrast to the descending pair of the
		// other two-argument getter.
		return new UserMessageRefXML(Severity.INFO, messageStrings[606], messageStrings[607], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Subtitle(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[237], messageStrings[236], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Confirmation(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[12], messageStrings[13], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Error_VersionDeleted(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[288], messageStrings[289], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[163], messageStrings[162], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error_NoDataModel(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[649], messageStrings[648], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error_WrongSchema(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[180], messageStrings[181], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Success(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[192], messageStrings[193], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Success_Text(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[293], messageStrings[292], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Subtitle(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[188], messageStrings[189], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Subtitle(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[191], messageStrings[190], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Title(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[512], messageStrings[513], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Version_Current_Label(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[382], messageStrings[383], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_Component(){
		Object[] arr = new Object[0];
		// This getter passes the same class loader as every other one, so the message is resolved
		// through the loader that loaded DMAMessages rather than the caller's loader.
		return new UserMessageRefXML(Severity.INFO, messageStrings[15], messageStrings[14], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_LocalizedParameters(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[208], messageStrings[209], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_Parameters(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[611], messageStrings[610], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_Parameters_Empty(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[421], messageStrings[420], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javasources_Not_Found(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[723], messageStrings[722], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_MultiValue_Unbounded(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[245], messageStrings[244], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_MultiValue_WithMaxLimit(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		// This message takes one argument. Its value, such as a limit of 5, is supplied by the
		// caller as an Object and is not checked here for type or range.
		return new UserMessageRefXML(Severity.INFO, messageStrings[663], messageStrings[662], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_Table(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_Table_Description(){
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[24], messageStrings[25], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_Constraint_Label(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[115], messageStrings[114], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_ConstraintEnumeration_Label(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[367], messageStrings[366], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_ConstraintNomenclature_Label(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[287], messageStrings[286], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_ConstraintOnTable_Label(Object exp1){
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		// This getter reads 52 and then 53. Like every method in this class, it has no side
		// effects beyond allocating the argument array and the returned reference.
		return new UserMessageRefXML(Severity.INFO, messageStrings[52], messageStrings[53], arr, DMAMessages.class.getClassLoader());
	}
}
