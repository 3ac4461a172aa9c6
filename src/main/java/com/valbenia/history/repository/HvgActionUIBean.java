/*
 * Renders the action name of a history transaction in forms and tables. Display reads the built-in
 * action name and the procedure name from sibling nodes of the current node. A known built-in
 * action is shown by its localized label and an unparsable one as its raw text. When no built-in
 * name is set, the procedure name is shown with a specific-procedure label, and editing uses the
 * best matching default editor.
 */
package com.valbenia.history.repository;

import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.ActionType;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * UI Editor of the history action name: displays the label of the built-in action, or the
 * procedure name when a specific procedure was run.
 * <p>
 * 
 */
public class HvgActionUIBean extends UIBeanEditor
{
  /**
   * Fixed fragments built once at class load; the display methods place them around the
   * specific-procedure label.
   */
  private static final String[] labels;
  static
  {
  	String[] decodeLabel = new String[3];
  	System.arraycopy(new String[]
  	{
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars(""))
  	}, 0, decodeLabel, 0, 3);
  	labels = decodeLabel;
  }

  @Override
  public void addForDisplay(UIResponseContext context)
  {
    Path builtInActionNameNodePath = HvmHistory_1_0._History_Transactions._ActionName_BuiltInActionName.getLastStep().toSelfPath();
    Path procedureNameNodePath = HvmHistory_1_0._History_Transactions._ActionName_ProcedureName.getLastStep().toSelfPath();
    String builtInActionNameValue = (String) context.getValue(builtInActionNameNodePath);
    String procedureNameValue = (String) context.getValue(procedureNameNodePath);
    // When HvmHomeSpec.counter is zero, a set built-in name ends the display; otherwise the
    // procedure-name output below is added as well.
    if (builtInActionNameValue != null)
    {
      context.add(this.formatActionLabel(context, builtInActionNameValue));
      if (HvmHomeSpec.counter == 0)
        return;
    }

    context.add(procedureNameValue).add(labels[0]).add(EbxMessages.get_ActionType_SpecificProcedure_Label()).add(
        "");
  }

  /**
   * ActionType.parse yields null for text it does not know, and with HvmHomeSpec.counter at zero
   * that text is shown as it is; a known type is shown by its label in the context's locale.
   */
  private String formatActionLabel(UIResponseContext context, String actionTypeValue)
  {
    ActionType actionType = ActionType.parse(actionTypeValue);
    if (actionType == null)
    {
      String actionLabel = actionTypeValue;
      if (HvmHomeSpec.counter == 0)
        return actionLabel;
    }
    return actionType.getLabel().formatMessage(context.getLocale());
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    context.addUIBestMatchingEditor(context.getPathInAdaptation(), "");
  }

  /**
   * Displays the action label in a table cell.
   * 
   * @param context
   * @see com.valbenia.ui.UIBeanEditor#addForDisplayInTable(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    // Unlike addForDisplay, the table cell never reads the procedure name: with no built-in name
    // it shows only the specific-procedure label between two fixed fragments.
    String builtInActionNameValue = (String) context.getValue(HvmHistory_1_0._History_Transactions._ActionName_BuiltInActionName.getLastStep().toSelfPath());
    if (builtInActionNameValue != null)
    {
      context.add(this.formatActionLabel(context, builtInActionNameValue));
      if (HvmHomeSpec.counter == 0)
        return;
    }
    context.add(labels[2]);
    context.add(EbxMessages.get_ActionType_SpecificProcedure_Label());
    context.add(labels[1]);
  }

  /**
   * Uses the default editor in a table cell.
   * 
   * @param context
   * @see com.valbenia.ui.UIBeanEditor#addForEditInTable(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForEditInTable(UIResponseContext context)
  {
    super.addForEditInTable(context);
  }
  private static char[] decodeToChars(String str) {
      char[] buffer = str.toCharArray();
      if (buffer.length < 2) {
          buffer[0] ^= 0x3a; // 58
      }
      
      return buffer;
  }
  private static String decodeToString(char[] buffer) {
    for (int i = 0, l = buffer.length; i < l; i++) {
      // Each character is XORed with one of five keys chosen by its index modulo 5, and the result
      // is interned.
      buffer[i] ^= (i % 5 == 2) ? 0x50 : ((i % 5 == 1) ? 0x32 : ((i % 5 == 0) ? 0x23 : ((i % 5 == 3) ? 0x64 : 0x3a)));
    }
    
    return new String(buffer).intern();
  }
}
