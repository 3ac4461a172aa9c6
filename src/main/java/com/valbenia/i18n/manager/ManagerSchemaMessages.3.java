package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static accessors that each wrap two entries of messageStrings in a new UserMessageRefXML. Every
 * accessor reads its entries by fixed index, so the array's order is part of the contract.
 * Inserting or removing an entry shifts every later index and silently pairs accessors with the
 * wrong strings. The highest index read in this class is 483, so the array needs at least 484
 * entries. With a shorter array, the affected accessor throws ArrayIndexOutOfBoundsException when
 * it is called.
 */
public class ManagerSchemaMessages
{
  // Lookup strings used by the message accessors, indexed by position
  private static final String[] messageStrings;

  /**
   * Each call builds a new message reference and caches nothing, so two calls never return the
   * same instance. The class loader passed is the one that loaded this class, not the thread
   * context loader, so resolution does not depend on which thread calls the accessor.
   */
  public static UserMessageRef get_ManagerAdminContext_CurrentSessionsTimeStamp_Label()
  {
    // The two indices always form an adjacent pair n and n+1 with n even. Here the lower index
    // comes first, while in other accessors the higher one does. The order decides which
    // constructor parameter each string fills, so copy it exactly instead of normalising it. In
    // this class no index is read by two accessors, so a new accessor should take a pair no other
    // accessor reads.
    return new UserMessageRefXML(Severity.INFO, messageStrings[56], messageStrings[57], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerAdminContext_Label()
  {
    // Higher index first: 137 fills the first string parameter and 136 the second. Reversing them
    // hands the constructor the same two strings in opposite roles.
    return new UserMessageRefXML(Severity.INFO, messageStrings[137], messageStrings[136], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerAdminContext_Module_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[310], messageStrings[311], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Severity is INFO here although the name ends in ErrorMessage. The level comes only from this
   * argument, not from the name, so anything that filters on severity sees this message as INFO.
   */
  public static UserMessageRef get_ManagerAdminContext_Module_Mandatory_ErrorMessage()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[89], messageStrings[88], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerAdminContext_Schema_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[68], messageStrings[69], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerAdminContext_Schema_Mandatory_ErrorMessage()
  {
    // Also INFO despite the ErrorMessage name. The pair 248/249 is passed higher index first.
    return new UserMessageRefXML(Severity.INFO, messageStrings[249], messageStrings[248], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Takes one argument for the message. It becomes the only element of the arguments array, so a
   * null argument still yields an array of length one holding null, not an empty array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ALighterVersionOf(Object argument)
  {
    // A one-element array here, while the accessors without a parameter pass new Object[0].
    return new UserMessageRefXML(Severity.INFO, messageStrings[247], messageStrings[246], new Object[] { argument }, ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Buttons_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[206], messageStrings[207], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Buttons_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[382], messageStrings[383], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[411], messageStrings[410], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[403], messageStrings[402], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_FormBottomBar_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[462], messageStrings[463], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_FormBottomBar_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[479], messageStrings[478], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Header_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[92], messageStrings[93], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Header_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[269], messageStrings[268], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_HeaderHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[361], messageStrings[360], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_HeaderHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[243], messageStrings[242], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_LoginPage_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[473], messageStrings[472], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_LoginPage_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[199], messageStrings[198], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Main_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[281], messageStrings[280], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Main_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[174], messageStrings[175], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_NavigationPane_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[225], messageStrings[224], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_NavigationPane_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[257], messageStrings[256], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[464], messageStrings[465], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[30], messageStrings[31], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[331], messageStrings[330], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[228], messageStrings[229], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[42], messageStrings[43], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[308], messageStrings[309], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Secondary_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[144], messageStrings[145], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Secondary_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[362], messageStrings[363], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Tabs_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[428], messageStrings[429], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Tabs_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[352], messageStrings[353], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_TabsHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[320], messageStrings[321], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_TabsHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[283], messageStrings[282], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[416], messageStrings[417], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[76], messageStrings[77], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[22], messageStrings[23], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[181], messageStrings[180], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[230], messageStrings[231], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[286], messageStrings[287], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[445], messageStrings[444], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[113], messageStrings[112], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[99], messageStrings[98], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[215], messageStrings[214], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[211], messageStrings[210], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ColorPicker()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[460], messageStrings[461], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Same single-argument shape as ALighterVersionOf: the argument becomes element 0 of a
   * one-element array. This pair is passed lower index first, 400 then 401, unlike 247 then 246 in
   * that accessor.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Description(Object argument)
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[400], messageStrings[401], new Object[] { argument }, ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses entries 0 and 1, the lowest pair. An entry inserted at the front of messageStrings moves
   * this pair and every other pair by the same amount.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[0], messageStrings[1], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[450], messageStrings[451], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[332], messageStrings[333], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[54], messageStrings[55], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_InputWidth_Description()
  {
    // Reads 483 and 482, the highest indices used in this class. They set the minimum array length
    // of 484.
    return new UserMessageRefXML(Severity.INFO, messageStrings[483], messageStrings[482], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_InputWidth_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[82], messageStrings[83], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[149], messageStrings[148], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[378], messageStrings[379], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[254], messageStrings[255], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[134], messageStrings[135], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * INFO severity as well, though the name ends in Error.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_HtmlColorConstraint_Error()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[126], messageStrings[127], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Icon_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[216], messageStrings[217], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Icon_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[399], messageStrings[398], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[191], messageStrings[190], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[466], messageStrings[467], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[251], messageStrings[250], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[381], messageStrings[380], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[252], messageStrings[253], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[21], messageStrings[20], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[266], messageStrings[267], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_PreviewText()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[295], messageStrings[294], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColor()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[452], messageStrings[453], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColorBrightness()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[413], messageStrings[412], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColors()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[114], messageStrings[115], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[319], messageStrings[318], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[447], messageStrings[446], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
}
