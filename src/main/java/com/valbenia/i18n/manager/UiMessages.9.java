package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Each getter builds a fresh message reference on every call and keeps no state of its own, so
 * callers may call them repeatedly and from any thread. Every entry reads two neighbouring slots
 * of the shared string table, one just above or below the other.
 */
public class UiMessages {

    /**
     * Shared lookup table indexed by fixed positions throughout this class. Inserting, removing or
     * reordering entries shifts every index used below, so the table and the getters must change
     * together.
     */
    private static final String[] strings;



    /**
     * Error for "UIPredicateEditor_Xpath_Invalid"
     */
    public static UserMessageRef get_UIPredicateEditor_Xpath_Invalid()  {
 
          // An empty array rather than null is passed for messages without arguments. This keeps
          // the call shape the same as the parameterised getters.
          Object[] parameters = new Object[] {   };
          // The two table slots are read in the order written here, and that order differs from
          // getter to getter (higher first here, lower first elsewhere). Swapping them hands the
          // constructor the wrong value in each argument position.
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1671 ], 
             strings[ 1670 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRecordForm_Button_SaveAndClose"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndClose()  {
 
          // Label and tooltip for the same button are separate entries reading separate slot
          // pairs. Updating one does not update the other.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1444 ], 
             strings[ 1445 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Tooltip for "UIRecordForm_Button_SaveAndClose_Tooltip"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndClose_Tooltip()  {
 
          // The tooltip entry reads its own pair of slots, independent of the label getter above.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 97 ], 
             strings[ 96 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRecordForm_Button_SaveAndStay"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndStay()  {
 
          // The stay-on-page label pairs with its tooltip below in the same way as the
          // save-and-close pair.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 354 ], 
             strings[ 355 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Tooltip for "UIRecordForm_Button_SaveAndStay_Tooltip"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndStay_Tooltip()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 919 ], 
             strings[ 918 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRefreshReplication_Button_Cancel"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_Cancel()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1347 ], 
             strings[ 1346 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRefreshReplication_Button_ChangeSelection"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_ChangeSelection()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1033 ], 
             strings[ 1032 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRefreshReplication_Button_Proceed"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_Proceed()  {
 
          // Proceed, cancel, refresh and change-selection are each their own entry, so each button
          // label can be changed without touching the others.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1530 ], 
             strings[ 1531 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRefreshReplication_Button_Refresh"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_Refresh()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 811 ], 
             strings[ 810 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * diagram legend for "UIRefreshReplication_Chart_ReplicationUnits"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_ReplicationUnits()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 49 ], 
             strings[ 48 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * label for "UIRefreshReplication_Chart_TableName"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_TableName()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1006 ], 
             strings[ 1007 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * label for "UIRefreshReplication_Chart_TableNameInDB"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_TableNameInDB()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1743 ], 
             strings[ 1742 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * label for "UIRefreshReplication_Chart_TablePath"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_TablePath()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1793 ], 
             strings[ 1792 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * diagram legend for "UIRefreshReplication_Chart_Tables"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_Tables()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1081 ], 
             strings[ 1080 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Confirm message for "UIRefreshReplication_Confirm_Question"
     */
    public static UserMessageRef get_UIRefreshReplication_Confirm_Question()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1448 ], 
             strings[ 1449 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * contextual menu action for "UIRefreshReplication_Menu_Action"
     */
    public static UserMessageRef get_UIRefreshReplication_Menu_Action()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 731 ], 
             strings[ 730 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * contextual menu group for "UIRefreshReplication_Menu_Group"
     */
    public static UserMessageRef get_UIRefreshReplication_Menu_Group()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 134 ], 
             strings[ 135 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UIRefreshReplication_Message_Success"
     */
    public static UserMessageRef get_UIRefreshReplication_Message_Success()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 460 ], 
             strings[ 461 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * step label for "UIRefreshReplication_Steps_Step1"
     */
    public static UserMessageRef get_UIRefreshReplication_Steps_Step1()  {
 
          // The three step labels are independent entries. Their numbering lives only in the
          // getter names, not in any shared counter.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1748 ], 
             strings[ 1749 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * step label for "UIRefreshReplication_Steps_Step2"
     */
    public static UserMessageRef get_UIRefreshReplication_Steps_Step2()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1509 ], 
             strings[ 1508 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * step label for "UIRefreshReplication_Steps_Step3"
     */
    public static UserMessageRef get_UIRefreshReplication_Steps_Step3()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 529 ], 
             strings[ 528 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * text for "UIRefreshReplication_Text_Selection"
     */
    public static UserMessageRef get_UIRefreshReplication_Text_Selection()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 768 ], 
             strings[ 769 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UIRefreshReplication_Text_Summary"
     */
    public static UserMessageRef get_UIRefreshReplication_Text_Summary()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1523 ], 
             strings[ 1522 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UIRefreshReplication_Title_Selection"
     */
    public static UserMessageRef get_UIRefreshReplication_Title_Selection()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 728 ], 
             strings[ 729 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UIRefreshReplication_Title_Success"
     */
    public static UserMessageRef get_UIRefreshReplication_Title_Success()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1106 ], 
             strings[ 1107 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * title for "UIRefreshReplication_Title_Summary"
     */
    public static UserMessageRef get_UIRefreshReplication_Title_Summary()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1073 ], 
             strings[ 1072 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * text for "UIRefreshReplication_Wait_Text"
     */
    public static UserMessageRef get_UIRefreshReplication_Wait_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 442 ], 
             strings[ 443 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * title for "UIRefreshReplication_Wait_Title"
     */
    public static UserMessageRef get_UIRefreshReplication_Wait_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 673 ], 
             strings[ 672 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * warning for "UIRefreshReplication_Warn_SelectAtLeastOneElement"
     */
    public static UserMessageRef get_UIRefreshReplication_Warn_SelectAtLeastOneElement()  {
 
          // Built with Severity.INFO like every other argument-free entry in this class, despite
          // being a warning.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1382 ], 
             strings[ 1383 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRestoreFromHistory_Button_Cancel"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Button_Cancel()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1350 ], 
             strings[ 1351 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIRestoreFromHistory_Button_Proceed"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Button_Proceed()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 737 ], 
             strings[ 736 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Confirm message for "UIRestoreFromHistory_Confirm_Question"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Confirm_Question()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1750 ], 
             strings[ 1751 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Confirm message for "UIRestoreFromHistory_Confirm_Warning"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Confirm_Warning()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1527 ], 
             strings[ 1526 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Message for "UIRestoreFromHistory_Message_Success"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Message_Success()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 757 ], 
             strings[ 756 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Creation"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Creation()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1669 ], 
             strings[ 1668 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_NotWritableField"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_NotWritableField()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 676 ], 
             strings[ 677 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_NothingToDo"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_NothingToDo()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1712 ], 
             strings[ 1713 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue()  {
 
          // The unsupported-by-history reasons (computed value, disabled, encrypted) are separate
          // entries. A caller needing a new reason needs a new getter and table slots.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1425 ], 
             strings[ 1424 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1155 ], 
             strings[ 1154 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 407 ], 
             strings[ 406 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Update"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 712 ], 
             strings[ 713 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues()  {
 
          // The two column headers, current values and values to be restored, are separate entries
          // so that each column can be labelled on its own.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 350 ], 
             strings[ 351 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 164 ], 
             strings[ 165 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Title_Summary"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Title_Summary()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1521 ], 
             strings[ 1520 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Wait_Text"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Wait_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 971 ], 
             strings[ 970 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Doc for "UIRestoreFromHistory_Wait_Title"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Wait_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 694 ], 
             strings[ 695 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_DateInput"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_DateInput()  {
 
          // The delete-version labels that follow take no arguments. Dates, counts and results are
          // shown next to the labels rather than inside them.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1583 ], 
             strings[ 1582 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_DeletedVersion"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_DeletedVersion()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 423 ], 
             strings[ 422 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Detail label for "UIService_D3_Slave_DeleteVersion_Detail"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Detail()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 62 ], 
             strings[ 63 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_EndDate"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_EndDate()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1243 ], 
             strings[ 1242 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_FailedVersion"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_FailedVersion()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 57 ], 
             strings[ 56 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Message for "UIService_D3_Slave_DeleteVersion_Message"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Message()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1450 ], 
             strings[ 1451 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_Reason"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Reason()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 219 ], 
             strings[ 218 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_Result"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Result()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 145 ], 
             strings[ 144 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_StartDate"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_StartDate()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 291 ], 
             strings[ 290 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_TargetDataSpace"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_TargetDataSpace( Object effectiveDataSpaceLabel)  {
 
          // The single argument is passed through as given, with no conversion or null check. A
          // null label is handed on unchanged.
          Object[] parameters = new Object[] { effectiveDataSpaceLabel };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 103 ], 
             strings[ 102 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_VersionCount"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_VersionCount()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 385 ], 
             strings[ 384 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Label for "UIService_D3_Slave_DeleteVersion_VersionToDelete"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_VersionToDelete()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 119 ], 
             strings[ 118 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_IOException_Builder"
     */
    public static UserMessageRef get_UIServiceExtension_Error_IOException_Builder( Throwable e,  Object filePath,  Object serviceKey,  Object rootCauseDetailedMessage )  {
 
          // The Throwable is passed to the constructor on its own and is not placed in this array,
          // so it takes no argument position. Argument order is filePath, serviceKey,
          // rootCauseDetailedMessage. Changing this order moves each value to a different position
          // in the message.
          Object[] parameters = new Object[] { filePath, serviceKey, rootCauseDetailedMessage };
          // This constructor form takes a table string, then the cause, then a second table
          // string, and no Severity. Unlike the other getters, the Throwable sits between the two
          // lookups, so they must not be folded into the common pattern.
          return new UserMessageRefXML( 
             strings[ 1076 ], 
             e, 
             strings[ 1077 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_IOException_Log"
     */
    public static UserMessageRef get_UIServiceExtension_Error_IOException_Log( Throwable e,  Object filePath,  Object rootCauseInternalMessage )  {
 
          // Only two arguments here, filePath then rootCauseInternalMessage. The cause again
          // travels separately from the array.
          Object[] parameters = new Object[] { filePath, rootCauseInternalMessage };
          // The cause-carrying constructor again, with the higher slot read first. Keep the cause
          // in the middle position.
          return new UserMessageRefXML( 
             strings[ 911 ], 
             e, 
             strings[ 910 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_NullRequestDispatcher"
     */
    public static UserMessageRef get_UIServiceExtension_Error_NullRequestDispatcher( Object fileName)  {
 
          // fileName is the only argument. Although this is an error entry, it is built with the
          // same Severity.INFO form as the plain labels.
          Object[] parameters = new Object[] { fileName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1387 ], 
             strings[ 1386 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_Service_Unexist_Parameters"
     */
    public static UserMessageRef get_UIServiceExtension_Error_Service_Unexist_Parameters()  {
 
          // The two "unexist" errors differ only by slot pair and take no arguments, so they carry
          // no detail about which service or request was involved.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1616 ], 
             strings[ 1617 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_Service_Unexist_Request"
     */
    public static UserMessageRef get_UIServiceExtension_Error_Service_Unexist_Request()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 951 ], 
             strings[ 950 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_ServletException_Builder"
     */
    public static UserMessageRef get_UIServiceExtension_Error_ServletException_Builder( Throwable e,  Object filePath,  Object serviceKey,  Object probeForm )  {
 
          // Order is filePath, serviceKey, probeForm. This differs from the IOException builder
          // only in the third value, so callers must not reuse one argument list for both.
          Object[] parameters = new Object[] { filePath, serviceKey, probeForm };
          // The cause-carrying form, with the lower slot read first. The ordering of slots is per
          // entry and cannot be inferred from the neighbouring getters.
          return new UserMessageRefXML( 
             strings[ 1578 ], 
             e, 
             strings[ 1579 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_ServletException_Log"
     */
    public static UserMessageRef get_UIServiceExtension_Error_ServletException_Log( Throwable e,  Object rootCauseMessage,  Object serviceKey )  {
 
          // Here rootCauseMessage comes before serviceKey, the reverse of the builder variants,
          // where serviceKey is second after filePath.
          Object[] parameters = new Object[] { rootCauseMessage, serviceKey };
          // The cause-carrying form. The Throwable is passed only through the constructor and
          // never appears in the argument array.
          return new UserMessageRefXML( 
             strings[ 494 ], 
             e, 
             strings[ 495 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_TargetContext"
     */
    public static UserMessageRef get_UIServiceExtension_Error_TargetContext( Object targetContextString)  {
 
          // The target context is expected already rendered as a string by the caller. It is
          // stored as the sole argument, unchanged.
          Object[] parameters = new Object[] { targetContextString };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 215 ], 
             strings[ 214 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Error for "UIServiceExtension_Error_Webapp_Notfound"
     */
    public static UserMessageRef get_UIServiceExtension_Error_Webapp_Notfound( Object serviceKey,  Object formParamKey)  {
 
          // Argument order is serviceKey, then formParamKey. Callers must pass them in this order
          // because both are typed Object and the compiler cannot catch a swap.
          Object[] parameters = new Object[] { serviceKey, formParamKey };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 977 ], 
             strings[ 976 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Confirm message for "UISnapshotClose_Confirm"
     */
    public static UserMessageRef get_UISnapshotClose_Confirm( Object snapshotName)  {
 
          // The snapshot name is the only argument. Null is not rejected here.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 569 ], 
             strings[ 568 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Disabled reason for "UISnapshotClose_Disabled_Reason_WorkflowPublications"
     */
    public static UserMessageRef get_UISnapshotClose_Disabled_Reason_WorkflowPublications()  {
 
          // Takes no argument, so the message cannot name the workflow publications involved.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1051 ], 
             strings[ 1050 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UISnapshotClose_Ok"
     */
    public static UserMessageRef get_UISnapshotClose_Ok( Object snapshotName)  {
 
          // Same single-argument shape as the close confirmation, but it reads different table
          // slots, so the two getters are not interchangeable.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1471 ], 
             strings[ 1470 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UISnapshotCreation_Ko"
     */
    public static UserMessageRef get_UISnapshotCreation_Ko( Object snapshotName)  {
 
          // Failure and success variants of snapshot creation take the same argument and differ
          // only in which table slots they read.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1124 ], 
             strings[ 1125 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * message for "UISnapshotCreation_Ok"
     */
    public static UserMessageRef get_UISnapshotCreation_Ok( Object snapshotName)  {
 
          // Same argument as the failure variant. The slots are read in the opposite order from
          // it.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 177 ], 
             strings[ 176 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * text for "UISnapshotCreation_Processing_Text"
     */
    public static UserMessageRef get_UISnapshotCreation_Processing_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 840 ], 
             strings[ 841 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * title for "UISnapshotCreation_Processing_Title"
     */
    public static UserMessageRef get_UISnapshotCreation_Processing_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 231 ], 
             strings[ 230 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Creation subtitle for "UISnapshotCreation_SubTitle"
     */
    public static UserMessageRef get_UISnapshotCreation_SubTitle()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1235 ], 
             strings[ 1234 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Creation text for "UISnapshotCreation_Text"
     */
    public static UserMessageRef get_UISnapshotCreation_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1255 ], 
             strings[ 1254 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * title for "UISnapshotCreation_Title"
     */
    public static UserMessageRef get_UISnapshotCreation_Title( Object snapshotLabel)  {
 
          // The argument is a label rather than a name, so callers pass whatever display value
          // they hold. It is forwarded unchanged.
          Object[] parameters = new Object[] { snapshotLabel };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 966 ], 
             strings[ 967 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * title for "UITableEditor_Action_DoSelect_Title"
     */
    public static UserMessageRef get_UITableEditor_Action_DoSelect_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1517 ], 
             strings[ 1516 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Text for "UITableEditor_Action_MassDelete_Applying_Text_Plurial"
     */
    public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Text_Plurial( Object nbRecords)  {
 
          // nbRecords is passed as an Object, so any count type is accepted. Choosing between this
          // plural entry and the single-record entry is left to the caller; nothing here checks
          // the count.
          Object[] parameters = new Object[] { nbRecords };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 515 ], 
             strings[ 514 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Text for "UITableEditor_Action_MassDelete_Applying_Text_Single"
     */
    public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Text_Single()  {
 
          // The single-record variant takes no count, so callers pick it when exactly one record
          // is affected instead of passing 1 to the plural form.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 114 ], 
             strings[ 115 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Title for "UITableEditor_Action_MassDelete_Applying_Title"
     */
    public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 248 ], 
             strings[ 249 ], 
          parameters, UiMessages.class.getClassLoader() );
    }


    /**
     * Text for "UITableEditor_Action_MassUpdate_Applied_Success"
     */
    public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applied_Success( Object nbRecords,  Object nbUpdatedRecords)  {
 
          // Order is nbRecords, then nbUpdatedRecords, for example 10 selected and 7 updated gives
          // {10, 7}. Both are untyped Objects, so a swapped call still compiles and shows the
          // numbers reversed.
          Object[] parameters = new Object[] { nbRecords, nbUpdatedRecords };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 194 ], 
             strings[ 195 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

}
