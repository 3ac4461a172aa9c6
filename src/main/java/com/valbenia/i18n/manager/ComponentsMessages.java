/*
 * Supplies message references for user-interface components. Every static getter builds a fresh
 * UserMessageRefXML from Severity.INFO, two strings from the shared encodedStrings table, an
 * argument array and the loader of this class. Every string, both the public P constants and the
 * table entries, is produced during class initialization. toXorCharArray prepares each char array
 * and decodeXorString then XORs it with a key that repeats every five characters and interns the
 * result. Java runs static initializers in textual order, so the P constants are decoded first and
 * the table is allocated and filled last. Each getter reads one adjacent slot pair 2k and 2k+1,
 * and the 102 getters together use all 204 slots exactly once.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * All members are static and no constructor is declared, so the compiler supplies a public
 * no-argument one. An instance would hold no state, and callers use the static constants and
 * getters directly.
 */
public class ComponentsMessages {

	/**
	 * Decoded during class initialization like every P constant. It uses only the two private
	 * helpers and a literal, so it does not depend on encodedStrings, which is not yet allocated
	 * at this point in the textual initialization order.
	 */
	public static final String BASE_NAME = decodeXorString(toXorCharArray(""));
	
	/**
	 * The P constants and the getters use separate storage. A getter never reads its matching P
	 * constant; it reads encodedStrings instead. Editing a constant here therefore leaves the
	 * getter's result unchanged, and editing a table slot leaves the constant unchanged.
	 */
	public static final String PBreadcrumb_Separator = decodeXorString(toXorCharArray(""));
	/**
	 * Getters without arguments all follow this shape. Each call builds a new params array and a
	 * new UserMessageRefXML, so two calls return distinct objects even when their contents are
	 * equal.
	 */
	public static UserMessageRef get_Breadcrumb_Separator() {
		// An array is always passed, even when it is empty, so the constructor never receives null
		// here. The three getters that take an argument store it as the single element.
		Object[] params = {};
		// Reads slots 145 then 144, the pair for k = 72, odd slot first. The order within a pair
		// differs between getters, so when copying or moving a getter, keep its exact index order
		// rather than assuming even-first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[145], encodedStrings[144], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Cancel_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Cancel_Label() {
		Object[] params = {};
		// Slots 75 then 74 (k = 37), odd first like the breadcrumb getter above.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[75], encodedStrings[74], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Close_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Close_Label() {
		Object[] params = {};
		// Slots 38 then 39, even first. The last argument is the loader that defined this class,
		// the same for every getter in this file.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[38], encodedStrings[39], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Month_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Month_Label() {
		Object[] params = {};
		// Slots 109 then 108. In every pair the two indices differ by one and the smaller is even:
		// here 108 / 2 = 54 = k.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[109], encodedStrings[108], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_April = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_April() {
		Object[] params = {};
		// Slots 55 then 54. The month getters' slots are scattered through the table (February
		// 2/3, January 140/141, August 168/169), so table position says nothing about calendar
		// order.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[55], encodedStrings[54], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_August = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_August() {
		Object[] params = {};
		// Slots 168 then 169, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[168], encodedStrings[169], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_December = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_December() {
		Object[] params = {};
		// Slots 82 then 83; k = 41 because 82 / 2 = 41.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[82], encodedStrings[83], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_February = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_February() {
		Object[] params = {};
		// Slots 2 then 3, the second pair in the table. The static block fills it right after
		// slots 0 and 1, which the short Saturday getter uses.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[2], encodedStrings[3], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_January = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_January() {
		Object[] params = {};
		// Slots 141 then 140, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[141], encodedStrings[140], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_July = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_July() {
		Object[] params = {};
		// Slots 113 then 112, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[113], encodedStrings[112], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_June = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_June() {
		Object[] params = {};
		// Slots 76 then 77, even first. The pair sits next to the cancel-label pair 74/75, but the
		// two getters share no slot.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[76], encodedStrings[77], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_March = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_March() {
		Object[] params = {};
		// Slots 121 then 120.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[121], encodedStrings[120], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_May = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_May() {
		Object[] params = {};
		// Slots 49 then 48. params is empty, so no caller value travels with this reference.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[49], encodedStrings[48], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_November = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_November() {
		Object[] params = {};
		// Slots 68 then 69, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[68], encodedStrings[69], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_October = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_October() {
		Object[] params = {};
		// Slots 137 then 136.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[137], encodedStrings[136], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Months_Long_September = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Months_Long_September() {
		Object[] params = {};
		// Slots 15 then 14. This is the last of the twelve long month getters in source order;
		// that order is alphabetical, not calendar order.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[15], encodedStrings[14], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_NextMonth_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_NextMonth_Label() {
		Object[] params = {};
		// Slots 161 then 160, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[161], encodedStrings[160], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Now = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Now() {
		Object[] params = {};
		// Slots 148 then 149, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[148], encodedStrings[149], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_PreviousMonth_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_PreviousMonth_Label() {
		Object[] params = {};
		// Slots 104 then 105, even first. The next-month getter above uses the opposite order for
		// its own pair.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[104], encodedStrings[105], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_StartWeekday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_StartWeekday() {
		Object[] params = {};
		// Slots 20 then 21. The result is returned as a message reference like every other label;
		// nothing here reads it as a number.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[20], encodedStrings[21], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Submit_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Submit_Label() {
		Object[] params = {};
		// Slots 202 then 203, the highest pair. 203 is the last valid index of the 204-slot table,
		// so any new pair must extend the array.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[202], encodedStrings[203], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Title_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Title_Label() {
		Object[] params = {};
		// Slots 10 then 11, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[10], encodedStrings[11], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Today = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Today() {
		Object[] params = {};
		// Slots 152 then 153. This pair is separate from the get_Calendar_Now pair 148/149.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[152], encodedStrings[153], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Friday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Friday() {
		Object[] params = {};
		// Slots 13 then 12, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[13], encodedStrings[12], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Monday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Monday() {
		Object[] params = {};
		// Slots 133 then 132.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[133], encodedStrings[132], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Saturday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Saturday() {
		Object[] params = {};
		// Slots 156 then 157, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[156], encodedStrings[157], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Sunday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Sunday() {
		Object[] params = {};
		// Slots 42 then 43.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[42], encodedStrings[43], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Thursday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Thursday() {
		Object[] params = {};
		// Slots 151 then 150, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[151], encodedStrings[150], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Tuesday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Tuesday() {
		Object[] params = {};
		// Slots 199 then 198. The short Tuesday getter uses 130/131 instead.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[199], encodedStrings[198], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Long_Wednesday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Long_Wednesday() {
		Object[] params = {};
		// Slots 98 then 99, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[98], encodedStrings[99], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Friday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Friday() {
		Object[] params = {};
		// Slots 196 then 197. Short weekday getters use a different pair from the long getter of
		// the same day: Friday long reads 13/12, Friday short reads 196/197.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[196], encodedStrings[197], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Monday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Monday() {
		Object[] params = {};
		// Slots 59 then 58, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[59], encodedStrings[58], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Saturday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Saturday() {
		Object[] params = {};
		// Slots 0 then 1, the first pair the static block fills.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[0], encodedStrings[1], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Sunday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Sunday() {
		Object[] params = {};
		// Slots 53 then 52.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[53], encodedStrings[52], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Thursday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Thursday() {
		Object[] params = {};
		// Slots 34 then 35, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[34], encodedStrings[35], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Tuesday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Tuesday() {
		Object[] params = {};
		// Slots 130 then 131.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[130], encodedStrings[131], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Weekdays_Short_Wednesday = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Weekdays_Short_Wednesday() {
		Object[] params = {};
		// Slots 9 then 8, odd first. This ends the seven short weekday getters.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[9], encodedStrings[8], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Year_Invalid_Message = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Year_Invalid_Message() {
		Object[] params = {};
		// Slots 60 then 61. Although the name mentions an invalid year, the severity passed is
		// Severity.INFO, as in every getter here; names never choose the severity.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[60], encodedStrings[61], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PCalendar_Year_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Calendar_Year_Label() {
		Object[] params = {};
		// Slots 31 then 30.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[31], encodedStrings[30], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_AdvancedSelector = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_AdvancedSelector() {
		Object[] params = {};
		// Slots 41 then 40, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[41], encodedStrings[40], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_Create = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_Create() {
		Object[] params = {};
		// Slots 170 then 171, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[170], encodedStrings[171], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_Empty = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_Empty() {
		Object[] params = {};
		// Slots 126 then 127.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[126], encodedStrings[127], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_Loading = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_Loading() {
		Object[] params = {};
		// Slots 159 then 158.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[159], encodedStrings[158], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_More = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_More() {
		Object[] params = {};
		// Slots 122 then 123, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[122], encodedStrings[123], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_PressEnterToSearch = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_PressEnterToSearch() {
		Object[] params = {};
		// Slots 190 then 191.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[190], encodedStrings[191], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_SelecItemToAdd = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_SelecItemToAdd() {
		Object[] params = {};
		// Slots 57 then 56, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[57], encodedStrings[56], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PComboBox_WaitingInput = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ComboBox_WaitingInput() {
		Object[] params = {};
		// Slots 166 then 167.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[166], encodedStrings[167], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PDataSpaceSelectorUIBean_ModeUndefined = decodeXorString(toXorCharArray(""));
	/**
	 * One of only three getters that take a parameter; the others are get_Locales_Available_Label
	 * and get_Permalink_Parameter_LabelDefault. The parameter type is Object, so any value can be
	 * passed, and primitives arrive boxed.
	 */
	public static UserMessageRef get_DataSpaceSelectorUIBean_ModeUndefined(Object argument) {
		// The argument always becomes element 0. A null argument yields a one-element array
		// holding null, not an empty array, so the array length stays 1.
		Object[] params = {argument};
		// Slots 174 then 175, even first, with the one-element params array built above.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[174], encodedStrings[175], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PEnumeration_CreatedRecordNotSelectable = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Enumeration_CreatedRecordNotSelectable() {
		Object[] params = {};
		// Slots 181 then 180.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[181], encodedStrings[180], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PEnumeration_GetValues_Error = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Enumeration_GetValues_Error() {
		Object[] params = {};
		// Slots 28 then 29. The name mentions an error, but Severity.INFO is passed, as in every
		// other getter.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[28], encodedStrings[29], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PEnumeration_OpenDropDownList = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Enumeration_OpenDropDownList() {
		Object[] params = {};
		// Slots 193 then 192, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[193], encodedStrings[192], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PEnumeration_SelectValue_Alert = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Enumeration_SelectValue_Alert() {
		Object[] params = {};
		// Slots 129 then 128.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[129], encodedStrings[128], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PEnumeration_ValuePicking_Text = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Enumeration_ValuePicking_Text() {
		Object[] params = {};
		// Slots 201 then 200. The next pair up, 202/203, belongs to the calendar submit label.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[201], encodedStrings[200], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PForm_WaitingForAPV = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Form_WaitingForAPV() {
		Object[] params = {};
		// Slots 138 then 139, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[138], encodedStrings[139], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PInnerPopup_ReturnToThisScreen = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_InnerPopup_ReturnToThisScreen() {
		Object[] params = {};
		// Slots 88 then 89.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[88], encodedStrings[89], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PLayout_Header_Hide = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Layout_Header_Hide() {
		Object[] params = {};
		// Slots 19 then 18. The show counterpart below reads 51/50, so the hide and show getters
		// share no slot.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[19], encodedStrings[18], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PLayout_Header_Show = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Layout_Header_Show() {
		Object[] params = {};
		// Slots 51 then 50, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[51], encodedStrings[50], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PLayout_Navigation_Show = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Layout_Navigation_Show() {
		Object[] params = {};
		// Slots 186 then 187.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[186], encodedStrings[187], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PListComboBox_DeleteLine = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ListComboBox_DeleteLine() {
		Object[] params = {};
		// Slots 142 then 143, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[142], encodedStrings[143], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PListComboBox_EmptyList = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_ListComboBox_EmptyList() {
		Object[] params = {};
		// Slots 86 then 87.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[86], encodedStrings[87], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PLocales_Available_Label = decodeXorString(toXorCharArray(""));
	/**
	 * Takes one caller value, stored as element 0 of params in the same way as the data-space
	 * getter.
	 */
	public static UserMessageRef get_Locales_Available_Label(Object argument) {
		Object[] params = {argument};
		// Slots 37 then 36, odd first, with a one-element params array.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[37], encodedStrings[36], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Button_Display = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Button_Display() {
		Object[] params = {};
		// Slots 185 then 184.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[185], encodedStrings[184], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Error_One = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Error_One() {
		Object[] params = {};
		// Slots 27 then 26. The One and Several variants of each message-box kind use separate
		// pairs: Error One 27/26, Error Several 115/114.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[27], encodedStrings[26], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Error_Several = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Error_Several() {
		Object[] params = {};
		// Slots 115 then 114.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[115], encodedStrings[114], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Info_One = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Info_One() {
		Object[] params = {};
		// Slots 65 then 64.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[65], encodedStrings[64], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Info_Several = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Info_Several() {
		Object[] params = {};
		// Slots 117 then 116. This pair is adjacent to the Error Several pair 114/115.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[117], encodedStrings[116], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_SeveritySetting_Title = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_SeveritySetting_Title() {
		Object[] params = {};
		// Slots 78 then 79, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[78], encodedStrings[79], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_SeveritySetting_WhenError = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_SeveritySetting_WhenError() {
		Object[] params = {};
		// Slots 135 then 134. The three SeveritySetting When getters read 135/134, 91/90 and
		// 165/164, all odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[135], encodedStrings[134], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_SeveritySetting_WhenErrorWarning = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_SeveritySetting_WhenErrorWarning() {
		Object[] params = {};
		// Slots 91 then 90.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[91], encodedStrings[90], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_SeveritySetting_WhenErrorWarningInfo = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_SeveritySetting_WhenErrorWarningInfo() {
		Object[] params = {};
		// Slots 165 then 164.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[165], encodedStrings[164], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Title = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Title() {
		Object[] params = {};
		// Slots 147 then 146.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[147], encodedStrings[146], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Unread_One = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Unread_One() {
		Object[] params = {};
		// Slots 178 then 179, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[178], encodedStrings[179], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Unread_Several = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Unread_Several() {
		Object[] params = {};
		// Slots 23 then 22.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[23], encodedStrings[22], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_UnreadMessage_Tooltip = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_UnreadMessage_Tooltip() {
		Object[] params = {};
		// Slots 70 then 71, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[70], encodedStrings[71], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Warning_One = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Warning_One() {
		Object[] params = {};
		// Slots 96 then 97, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[96], encodedStrings[97], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PMessageBox_Warning_Several = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_MessageBox_Warning_Several() {
		Object[] params = {};
		// Slots 107 then 106.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[107], encodedStrings[106], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PNode_Category_All = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Node_Category_All() {
		Object[] params = {};
		// Slots 110 then 111, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[111], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PNode_Category_Filter = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Node_Category_Filter() {
		Object[] params = {};
		// Slots 93 then 92. The four filter getters below read 155/154, 177/176 and 94/95.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[93], encodedStrings[92], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PNode_Category_Filter_Constraints = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Node_Category_Filter_Constraints() {
		Object[] params = {};
		// Slots 155 then 154.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[155], encodedStrings[154], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PNode_Category_Filter_Css = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Node_Category_Filter_Css() {
		Object[] params = {};
		// Slots 177 then 176.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[177], encodedStrings[176], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PNode_Category_Filter_Hidden = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Node_Category_Filter_Hidden() {
		Object[] params = {};
		// Slots 94 then 95, even first, unlike the other filter getters.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[94], encodedStrings[95], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_CloseButton = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_CloseButton() {
		Object[] params = {};
		// Slots 194 then 195.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[194], encodedStrings[195], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_CloseButton_Cross = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_CloseButton_Cross() {
		Object[] params = {};
		// Slots 81 then 80, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[81], encodedStrings[80], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_CloseButton_Logout = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_CloseButton_Logout() {
		Object[] params = {};
		// Slots 44 then 45.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[44], encodedStrings[45], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_CloseButton_None = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_CloseButton_None() {
		Object[] params = {};
		// Slots 172 then 173, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[172], encodedStrings[173], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_CopyToClipboard = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_CopyToClipboard() {
		Object[] params = {};
		// Slots 33 then 32.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_GenerateButton = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_GenerateButton() {
		Object[] params = {};
		// Slots 101 then 100.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[101], encodedStrings[100], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_LinkTooltip = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_LinkTooltip() {
		Object[] params = {};
		// Slots 73 then 72, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[73], encodedStrings[72], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_Parameter_LabelDefault = decodeXorString(toXorCharArray(""));
	/**
	 * The third and last getter that takes a parameter. Its argument is stored as element 0, and a
	 * null argument still produces a one-element array.
	 */
	public static UserMessageRef get_Permalink_Parameter_LabelDefault(Object argument) {
		Object[] params = {argument};
		// Slots 7 then 6, with the one-element params array.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[7], encodedStrings[6], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_Parameters = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_Parameters() {
		Object[] params = {};
		// Slots 124 then 125, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[124], encodedStrings[125], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_ScopeAuto = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_ScopeAuto() {
		Object[] params = {};
		// Slots 47 then 46.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[47], encodedStrings[46], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_SendFromEmailClient = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_SendFromEmailClient() {
		Object[] params = {};
		// Slots 5 then 4, odd first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[5], encodedStrings[4], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PPermalink_Title = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Permalink_Title() {
		Object[] params = {};
		// Slots 118 then 119.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[118], encodedStrings[119], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PSelectionAndSnc_UnableToCompute = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_SelectionAndSnc_UnableToCompute() {
		Object[] params = {};
		// Slots 189 then 188.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[189], encodedStrings[188], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PSnc_Error_TargetTableNotVisible = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Snc_Error_TargetTableNotVisible() {
		Object[] params = {};
		// Slots 183 then 182.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[183], encodedStrings[182], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PTable_Search_Severity_LabelApplied = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Table_Search_Severity_LabelApplied() {
		Object[] params = {};
		// Slots 66 then 67, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[66], encodedStrings[67], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PTable_Search_Severity_TableNotValidated = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Table_Search_Severity_TableNotValidated() {
		Object[] params = {};
		// Slots 85 then 84.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[85], encodedStrings[84], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PTable_Search_Simple_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Table_Search_Simple_Label() {
		Object[] params = {};
		// Slots 103 then 102.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[103], encodedStrings[102], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PTable_Search_Text_Label = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Table_Search_Text_Label() {
		Object[] params = {};
		// Slots 24 then 25.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[24], encodedStrings[25], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PTree_Init_Wait = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Tree_Init_Wait() {
		Object[] params = {};
		// Slots 62 then 63, even first.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[62], encodedStrings[63], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PUda_Error_TypeNotSupported_Part1 = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Uda_Error_TypeNotSupported_Part1() {
		Object[] params = {};
		// Slots 16 then 17. Part1 and Part2 are two independent references with separate pairs;
		// nothing here joins them.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[16], encodedStrings[17], params, ComponentsMessages.class.getClassLoader());
	}
	
	public static final String PUda_Error_TypeNotSupported_Part2 = decodeXorString(toXorCharArray(""));
	public static UserMessageRef get_Uda_Error_TypeNotSupported_Part2() {
		Object[] params = {};
		// Slots 163 then 162. With this getter, every slot from 0 to 203 has been claimed exactly
		// once, so a new getter needs a new pair rather than a reused one.
		return new UserMessageRefXML(Severity.INFO, encodedStrings[163], encodedStrings[162], params, ComponentsMessages.class.getClassLoader());
	}
	
	// Undoes the XOR obfuscation with a repeating five-character key.
	private static String decodeXorString(char[] chars) {
		// Modifies the caller's array in place. The arrays come from toXorCharArray, which gets
		// them from toCharArray as fresh copies, so no literal or shared buffer is altered.
		int length = chars.length;
		// The key position is i % 5. For a 12-character input, key positions 0 to 4, 0 to 4, then
		// 0 and 1 are used, so index 7 takes key character 2.
		for (int i = 0; i < length; i++) {
			// XOR is its own inverse, so applying the same key character twice restores the
			// original char. The compound ^= narrows the int result back to char implicitly. If
			// the key literal's length changes, the modulus must change with it.
			chars[i] ^= "u>\\uZ".charAt(i % 5);
		}
		// intern() returns the pooled instance, so slots or constants that decode to equal text
		// share one String object.
		return new String(chars).intern();
	}
	
	// Strings shorter than two characters carry an extra XOR with 'Z'.
	private static char[] toXorCharArray(String input) {
		// toCharArray returns a new array. decodeXorString relies on this, because it overwrites
		// the array it receives.
		char[] result = input.toCharArray();
		final int charsLength = result.length;
		// A one-character input is XORed with 'Z' here and then with key character 0 in
		// decodeXorString, so two masks combine on that char. Longer inputs receive only the key.
		if(charsLength < 2) {
			result[0] ^= 'Z';
			return result;
		}
		// Inputs of two or more characters pass through untouched, so all of their transformation
		// happens in decodeXorString.
		return result;
	}
	
	// Decoded keys and bundle names used by the getters.
	private static final String[] encodedStrings = new String[204];
	
	static {
		// Runs after every P constant above and after the array is allocated, because static
		// initializers execute in textual order. Code reaching a getter before this block finishes
		// would see null slots. The indices run from 0 to 203, matching the size 204. Writing an
		// index of 204 or more here would throw during class initialization.
		encodedStrings[0] = decodeXorString(toXorCharArray(""));
		encodedStrings[1] = decodeXorString(toXorCharArray(""));
		// The table is filled in index order, not getter order: slots 2 and 3 go to the long
		// February getter, which appears far from the short Saturday getter that uses 0 and 1.
		encodedStrings[2] = decodeXorString(toXorCharArray(""));
		encodedStrings[3] = decodeXorString(toXorCharArray(""));
		encodedStrings[4] = decodeXorString(toXorCharArray(""));
		encodedStrings[5] = decodeXorString(toXorCharArray(""));
		encodedStrings[6] = decodeXorString(toXorCharArray(""));
		encodedStrings[7] = decodeXorString(toXorCharArray(""));
		encodedStrings[8] = decodeXorString(toXorCharArray(""));
		encodedStrings[9] = decodeXorString(toXorCharArray(""));
		encodedStrings[10] = decodeXorString(toXorCharArray(""));
		encodedStrings[11] = decodeXorString(toXorCharArray(""));
		encodedStrings[12] = decodeXorString(toXorCharArray(""));
		encodedStrings[13] = decodeXorString(toXorCharArray(""));
		encodedStrings[14] = decodeXorString(toXorCharArray(""));
		encodedStrings[15] = decodeXorString(toXorCharArray(""));
		encodedStrings[16] = decodeXorString(toXorCharArray(""));
		encodedStrings[17] = decodeXorString(toXorCharArray(""));
		encodedStrings[18] = decodeXorString(toXorCharArray(""));
		encodedStrings[19] = decodeXorString(toXorCharArray(""));
		encodedStrings[20] = decodeXorString(toXorCharArray(""));
		encodedStrings[21] = decodeXorString(toXorCharArray(""));
		encodedStrings[22] = decodeXorString(toXorCharArray(""));
		encodedStrings[23] = decodeXorString(toXorCharArray(""));
		encodedStrings[24] = decodeXorString(toXorCharArray(""));
		encodedStrings[25] = decodeXorString(toXorCharArray(""));
		encodedStrings[26] = decodeXorString(toXorCharArray(""));
		encodedStrings[27] = decodeXorString(toXorCharArray(""));
		encodedStrings[28] = decodeXorString(toXorCharArray(""));
		encodedStrings[29] = decodeXorString(toXorCharArray(""));
		encodedStrings[30] = decodeXorString(toXorCharArray(""));
		encodedStrings[31] = decodeXorString(toXorCharArray(""));
		encodedStrings[32] = decodeXorString(toXorCharArray(""));
		encodedStrings[33] = decodeXorString(toXorCharArray(""));
		encodedStrings[34] = decodeXorString(toXorCharArray(""));
		encodedStrings[35] = decodeXorString(toXorCharArray(""));
		encodedStrings[36] = decodeXorString(toXorCharArray(""));
		encodedStrings[37] = decodeXorString(toXorCharArray(""));
		encodedStrings[38] = decodeXorString(toXorCharArray(""));
		encodedStrings[39] = decodeXorString(toXorCharArray(""));
		encodedStrings[40] = decodeXorString(toXorCharArray(""));
		encodedStrings[41] = decodeXorString(toXorCharArray(""));
		encodedStrings[42] = decodeXorString(toXorCharArray(""));
		encodedStrings[43] = decodeXorString(toXorCharArray(""));
		encodedStrings[44] = decodeXorString(toXorCharArray(""));
		encodedStrings[45] = decodeXorString(toXorCharArray(""));
		encodedStrings[46] = decodeXorString(toXorCharArray(""));
		encodedStrings[47] = decodeXorString(toXorCharArray(""));
		encodedStrings[48] = decodeXorString(toXorCharArray(""));
		encodedStrings[49] = decodeXorString(toXorCharArray(""));
		encodedStrings[50] = decodeXorString(toXorCharArray(""));
		encodedStrings[51] = decodeXorString(toXorCharArray(""));
		// Slots 52 and 53 go to the short Sunday getter, which passes 53 first.
		encodedStrings[52] = decodeXorString(toXorCharArray(""));
		encodedStrings[53] = decodeXorString(toXorCharArray(""));
		encodedStrings[54] = decodeXorString(toXorCharArray(""));
		encodedStrings[55] = decodeXorString(toXorCharArray(""));
		encodedStrings[56] = decodeXorString(toXorCharArray(""));
		encodedStrings[57] = decodeXorString(toXorCharArray(""));
		encodedStrings[58] = decodeXorString(toXorCharArray(""));
		encodedStrings[59] = decodeXorString(toXorCharArray(""));
		encodedStrings[60] = decodeXorString(toXorCharArray(""));
		encodedStrings[61] = decodeXorString(toXorCharArray(""));
		encodedStrings[62] = decodeXorString(toXorCharArray(""));
		encodedStrings[63] = decodeXorString(toXorCharArray(""));
		encodedStrings[64] = decodeXorString(toXorCharArray(""));
		encodedStrings[65] = decodeXorString(toXorCharArray(""));
		encodedStrings[66] = decodeXorString(toXorCharArray(""));
		encodedStrings[67] = decodeXorString(toXorCharArray(""));
		encodedStrings[68] = decodeXorString(toXorCharArray(""));
		encodedStrings[69] = decodeXorString(toXorCharArray(""));
		encodedStrings[70] = decodeXorString(toXorCharArray(""));
		encodedStrings[71] = decodeXorString(toXorCharArray(""));
		encodedStrings[72] = decodeXorString(toXorCharArray(""));
		encodedStrings[73] = decodeXorString(toXorCharArray(""));
		encodedStrings[74] = decodeXorString(toXorCharArray(""));
		encodedStrings[75] = decodeXorString(toXorCharArray(""));
		encodedStrings[76] = decodeXorString(toXorCharArray(""));
		encodedStrings[77] = decodeXorString(toXorCharArray(""));
		encodedStrings[78] = decodeXorString(toXorCharArray(""));
		encodedStrings[79] = decodeXorString(toXorCharArray(""));
		encodedStrings[80] = decodeXorString(toXorCharArray(""));
		encodedStrings[81] = decodeXorString(toXorCharArray(""));
		encodedStrings[82] = decodeXorString(toXorCharArray(""));
		encodedStrings[83] = decodeXorString(toXorCharArray(""));
		encodedStrings[84] = decodeXorString(toXorCharArray(""));
		encodedStrings[85] = decodeXorString(toXorCharArray(""));
		encodedStrings[86] = decodeXorString(toXorCharArray(""));
		encodedStrings[87] = decodeXorString(toXorCharArray(""));
		encodedStrings[88] = decodeXorString(toXorCharArray(""));
		encodedStrings[89] = decodeXorString(toXorCharArray(""));
		encodedStrings[90] = decodeXorString(toXorCharArray(""));
		encodedStrings[91] = decodeXorString(toXorCharArray(""));
		encodedStrings[92] = decodeXorString(toXorCharArray(""));
		encodedStrings[93] = decodeXorString(toXorCharArray(""));
		encodedStrings[94] = decodeXorString(toXorCharArray(""));
		encodedStrings[95] = decodeXorString(toXorCharArray(""));
		encodedStrings[96] = decodeXorString(toXorCharArray(""));
		encodedStrings[97] = decodeXorString(toXorCharArray(""));
		encodedStrings[98] = decodeXorString(toXorCharArray(""));
		encodedStrings[99] = decodeXorString(toXorCharArray(""));
		encodedStrings[100] = decodeXorString(toXorCharArray(""));
		encodedStrings[101] = decodeXorString(toXorCharArray(""));
		// Slots 102 and 103 go to get_Table_Search_Simple_Label, which reads 103 before 102.
		encodedStrings[102] = decodeXorString(toXorCharArray(""));
		encodedStrings[103] = decodeXorString(toXorCharArray(""));
		encodedStrings[104] = decodeXorString(toXorCharArray(""));
		encodedStrings[105] = decodeXorString(toXorCharArray(""));
		encodedStrings[106] = decodeXorString(toXorCharArray(""));
		encodedStrings[107] = decodeXorString(toXorCharArray(""));
		encodedStrings[108] = decodeXorString(toXorCharArray(""));
		encodedStrings[109] = decodeXorString(toXorCharArray(""));
		encodedStrings[110] = decodeXorString(toXorCharArray(""));
		encodedStrings[111] = decodeXorString(toXorCharArray(""));
		encodedStrings[112] = decodeXorString(toXorCharArray(""));
		encodedStrings[113] = decodeXorString(toXorCharArray(""));
		encodedStrings[114] = decodeXorString(toXorCharArray(""));
		encodedStrings[115] = decodeXorString(toXorCharArray(""));
		encodedStrings[116] = decodeXorString(toXorCharArray(""));
		encodedStrings[117] = decodeXorString(toXorCharArray(""));
		encodedStrings[118] = decodeXorString(toXorCharArray(""));
		encodedStrings[119] = decodeXorString(toXorCharArray(""));
		encodedStrings[120] = decodeXorString(toXorCharArray(""));
		encodedStrings[121] = decodeXorString(toXorCharArray(""));
		encodedStrings[122] = decodeXorString(toXorCharArray(""));
		encodedStrings[123] = decodeXorString(toXorCharArray(""));
		encodedStrings[124] = decodeXorString(toXorCharArray(""));
		encodedStrings[125] = decodeXorString(toXorCharArray(""));
		encodedStrings[126] = decodeXorString(toXorCharArray(""));
		encodedStrings[127] = decodeXorString(toXorCharArray(""));
		encodedStrings[128] = decodeXorString(toXorCharArray(""));
		encodedStrings[129] = decodeXorString(toXorCharArray(""));
		encodedStrings[130] = decodeXorString(toXorCharArray(""));
		encodedStrings[131] = decodeXorString(toXorCharArray(""));
		encodedStrings[132] = decodeXorString(toXorCharArray(""));
		encodedStrings[133] = decodeXorString(toXorCharArray(""));
		encodedStrings[134] = decodeXorString(toXorCharArray(""));
		encodedStrings[135] = decodeXorString(toXorCharArray(""));
		encodedStrings[136] = decodeXorString(toXorCharArray(""));
		encodedStrings[137] = decodeXorString(toXorCharArray(""));
		encodedStrings[138] = decodeXorString(toXorCharArray(""));
		encodedStrings[139] = decodeXorString(toXorCharArray(""));
		encodedStrings[140] = decodeXorString(toXorCharArray(""));
		encodedStrings[141] = decodeXorString(toXorCharArray(""));
		encodedStrings[142] = decodeXorString(toXorCharArray(""));
		encodedStrings[143] = decodeXorString(toXorCharArray(""));
		encodedStrings[144] = decodeXorString(toXorCharArray(""));
		encodedStrings[145] = decodeXorString(toXorCharArray(""));
		encodedStrings[146] = decodeXorString(toXorCharArray(""));
		encodedStrings[147] = decodeXorString(toXorCharArray(""));
		encodedStrings[148] = decodeXorString(toXorCharArray(""));
		encodedStrings[149] = decodeXorString(toXorCharArray(""));
		encodedStrings[150] = decodeXorString(toXorCharArray(""));
		encodedStrings[151] = decodeXorString(toXorCharArray(""));
		// Slots 152 and 153 go to get_Calendar_Today, which reads them even first.
		encodedStrings[152] = decodeXorString(toXorCharArray(""));
		encodedStrings[153] = decodeXorString(toXorCharArray(""));
		encodedStrings[154] = decodeXorString(toXorCharArray(""));
		encodedStrings[155] = decodeXorString(toXorCharArray(""));
		encodedStrings[156] = decodeXorString(toXorCharArray(""));
		encodedStrings[157] = decodeXorString(toXorCharArray(""));
		encodedStrings[158] = decodeXorString(toXorCharArray(""));
		encodedStrings[159] = decodeXorString(toXorCharArray(""));
		encodedStrings[160] = decodeXorString(toXorCharArray(""));
		encodedStrings[161] = decodeXorString(toXorCharArray(""));
		encodedStrings[162] = decodeXorString(toXorCharArray(""));
		encodedStrings[163] = decodeXorString(toXorCharArray(""));
		encodedStrings[164] = decodeXorString(toXorCharArray(""));
		encodedStrings[165] = decodeXorString(toXorCharArray(""));
		encodedStrings[166] = decodeXorString(toXorCharArray(""));
		encodedStrings[167] = decodeXorString(toXorCharArray(""));
		encodedStrings[168] = decodeXorString(toXorCharArray(""));
		encodedStrings[169] = decodeXorString(toXorCharArray(""));
		encodedStrings[170] = decodeXorString(toXorCharArray(""));
		encodedStrings[171] = decodeXorString(toXorCharArray(""));
		encodedStrings[172] = decodeXorString(toXorCharArray(""));
		encodedStrings[173] = decodeXorString(toXorCharArray(""));
		encodedStrings[174] = decodeXorString(toXorCharArray(""));
		encodedStrings[175] = decodeXorString(toXorCharArray(""));
		encodedStrings[176] = decodeXorString(toXorCharArray(""));
		encodedStrings[177] = decodeXorString(toXorCharArray(""));
		encodedStrings[178] = decodeXorString(toXorCharArray(""));
		encodedStrings[179] = decodeXorString(toXorCharArray(""));
		encodedStrings[180] = decodeXorString(toXorCharArray(""));
		encodedStrings[181] = decodeXorString(toXorCharArray(""));
		encodedStrings[182] = decodeXorString(toXorCharArray(""));
		encodedStrings[183] = decodeXorString(toXorCharArray(""));
		encodedStrings[184] = decodeXorString(toXorCharArray(""));
		encodedStrings[185] = decodeXorString(toXorCharArray(""));
		encodedStrings[186] = decodeXorString(toXorCharArray(""));
		encodedStrings[187] = decodeXorString(toXorCharArray(""));
		encodedStrings[188] = decodeXorString(toXorCharArray(""));
		encodedStrings[189] = decodeXorString(toXorCharArray(""));
		encodedStrings[190] = decodeXorString(toXorCharArray(""));
		encodedStrings[191] = decodeXorString(toXorCharArray(""));
		encodedStrings[192] = decodeXorString(toXorCharArray(""));
		encodedStrings[193] = decodeXorString(toXorCharArray(""));
		encodedStrings[194] = decodeXorString(toXorCharArray(""));
		encodedStrings[195] = decodeXorString(toXorCharArray(""));
		encodedStrings[196] = decodeXorString(toXorCharArray(""));
		encodedStrings[197] = decodeXorString(toXorCharArray(""));
		encodedStrings[198] = decodeXorString(toXorCharArray(""));
		encodedStrings[199] = decodeXorString(toXorCharArray(""));
		encodedStrings[200] = decodeXorString(toXorCharArray(""));
		encodedStrings[201] = decodeXorString(toXorCharArray(""));
		encodedStrings[202] = decodeXorString(toXorCharArray(""));
		// The last slot. It pairs with 202, and get_Calendar_Submit_Label reads 202 first.
		encodedStrings[203] = decodeXorString(toXorCharArray(""));
	}
}
