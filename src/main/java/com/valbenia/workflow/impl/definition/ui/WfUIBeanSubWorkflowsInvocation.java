/*
 * Renders a sub-workflows invocation as one table form with a mode row followed by a static row
 * and a dynamic row. Display and edit both go through display. Each render first takes a fresh
 * unique id and emits scripts built from it, then gives the static and dynamic rows ids derived
 * from that same id. The mode radio group is rendered in edit mode, and in display mode only when
 * the shared WfsAbstractService.singleItemFlag is nonzero. Its value change calls a script
 * function. The three child paths are computed once, relative to the current node.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.workflow.impl.definition.WfsPaths;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

public class WfUIBeanSubWorkflowsInvocation extends UIBeanEditor
{
  private static final String staticKey;
  private static final String dynamicKey;
  private static final Path modePath;
  private static final Path staticPath;
  private static final Path dynamicPath;
  /**
   * Instance state that is reassigned on every render by initUniqueId. It must be set before any
   * row id or script that embeds it is built.
   */
  private String uniqueId;
  private static final String[] strings;

  static
  {
    String[] decoded = new String[20];
    staticKey = decode(toXorChars(""));
    dynamicKey = decode(toXorChars(""));
    decoded[0] = decode(toXorChars(""));
    decoded[1] = decode(toXorChars(""));
    decoded[2] = decode(toXorChars(""));
    decoded[3] = decode(toXorChars(""));
    decoded[4] = decode(toXorChars(""));
    decoded[5] = decode(toXorChars(""));
    decoded[6] = decode(toXorChars(""));
    decoded[7] = decode(toXorChars(""));
    decoded[8] = decode(toXorChars(""));
    decoded[9] = decode(toXorChars(""));
    decoded[10] = decode(toXorChars(""));
    decoded[11] = decode(toXorChars(""));
    decoded[12] = decode(toXorChars(""));
    decoded[13] = decode(toXorChars(""));
    decoded[14] = decode(toXorChars(""));
    decoded[15] = decode(toXorChars(""));
    decoded[16] = decode(toXorChars(""));
    decoded[17] = decode(toXorChars(""));
    decoded[18] = decode(toXorChars(""));
    decoded[19] = decode(toXorChars(""));
    strings = decoded;
    // Each path is Path.SELF extended by the last step of the schema path, so it resolves against
    // whichever node this bean is rendering.
    modePath = Path.SELF.add(WfsPaths._Pnode._SubWorkflowsInvocation_Mode.getLastStep());
    staticPath = Path.SELF.add(WfsPaths._Pnode._SubWorkflowsInvocation_StaticSubWorkflowsInvocation.getLastStep());
    dynamicPath = Path.SELF.add(WfsPaths._Pnode._SubWorkflowsInvocation_DynamicSubWorkflowsInvocation.getLastStep());
  }

  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    display(uiContext);
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    display(uiContext);
  }

  public void display(UIResponseContext uiContext)
  {
    UIContextBridge.setDisableSetToNullButton(true, uiContext);
    // Must run before the rows below, because both their row ids and the scripts emitted here
    // derive from this.uniqueId.
    initUniqueId(uiContext);
    uiContext.startTableFormRow();
    // The label lets display mode leave the block early with break modeRow and skip the radio
    // group.
    modeRow:
    {
      // In display mode the mode is first shown as an ordinary form row. When the shared flag is
      // nonzero, rendering then falls through and also adds the script call and radio group.
      if (!uiContext.getRenderingMode().isEdit())
      {
        uiContext.addFormRowBestMatchingDisplay(modePath);
        if (WfsAbstractService.singleItemFlag == 0)
          break modeRow;
      }
      String mode = (String)uiContext.getValue(modePath);
      // The script call embedding the current mode value is emitted only when a mode is set. For
      // an empty mode, no script call is made.
      if (!StringUtils.isEmpty(mode))
      { uiContext.addJS(strings[19] + mode + strings[17]);
      }
      // The radio group gets its own row with the label hidden, since the mode row above already
      // shows the label in display mode.
      UIFormRow labelLessRow = uiContext.newFormRow(modePath);
      labelLessRow.setLabelDisplayed(false);
      uiContext.startFormRow(labelLessRow);
      ValidationContext vCtx = UIContextBridge.getValidationContext(uiContext);
      // The radio group is bound to the mode node resolved through the validation context, and a
      // change of selection triggers the script function named by entry 18.
      MdwRadioButtonGroup modeSelection = new MdwRadioButtonGroup(vCtx.resolveWith(modePath));
      modeSelection.setActionOnAfterValueChanged(JsFunctionCall.on(strings[18]));
      UIContextBridge.addUIRadioButtonGroup(modeSelection, uiContext);
      uiContext.endFormRow();
    }
    UIFormRow staticFormRow = uiContext.newFormRow(staticPath);
    // The row id combines this render's unique id with a per-row suffix, so two instances on the
    // same page get distinct ids.
    staticFormRow.setRowId(WfUIBeanUtils.getUniqueId(this.uniqueId, strings[16]));
    staticFormRow.setLabelDisplayed(false);
    uiContext.startFormRow(staticFormRow);
    UIComponentWriterBridge.addUIBestMatchingComponent(uiContext, staticPath, "", true);
    uiContext.endFormRow();
    UIFormRow dynamicFormRow = uiContext.newFormRow(dynamicPath);
    // Same pattern as the static row, with the dynamic row's own suffix.
    dynamicFormRow.setRowId(WfUIBeanUtils.getUniqueId(this.uniqueId, strings[15]));
    dynamicFormRow.setLabelDisplayed(false);
    uiContext.startFormRow(dynamicFormRow);
    UIComponentWriterBridge.addUIBestMatchingComponent(uiContext, dynamicPath, "", true);
    uiContext.endFormRow();
    uiContext.endTableFormRow();
  }

  /**
   * A new id is taken from the builder on each call, and the scripts are emitted immediately
   * afterwards so that they embed that id.
   */
  private void initUniqueId(UIResponseContext uiContext)
  {
    this.uniqueId = UIContextBridge.getBuilder(uiContext).getNewUniqueId();
    addScripts(uiContext);
  }

  /**
   * Emits script pieces in this fixed order. Two of them embed ids built from this.uniqueId, so
   * this method depends on initUniqueId having assigned it first.
   */
  private void addScripts(UIResponseContext uiContext)
  {
    uiContext.addJS(strings[3]);
    uiContext.addJS(strings[7]);
    uiContext.addJS(strings[13] + WfUIBeanUtils.getUniqueId(this.uniqueId, strings[8]) + strings[4]);
    uiContext.addJS(strings[14] + WfUIBeanUtils.getUniqueId(this.uniqueId, strings[0]) + strings[12]);
    uiContext.addJS(strings[9]);
    uiContext.addJS(strings[1]);
    uiContext.addJS(strings[5]);
    uiContext.addJS(strings[10]);
    uiContext.addJS(strings[6]);
    uiContext.addJS(strings[11]);
    uiContext.addJS(strings[2]);
    uiContext.addJS("");
  }

  /**
   * Texts shorter than two characters get an extra XOR of 0x4f on their first character.
   */
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x4f;
    return chars;
  }

  // Reverses the XOR masking of the string constants with a 5-value key cycle.
  private static String decode(char[] chars)
  {
    // The key depends on the index modulo 5. For example, index 6 gives 6 % 5 = 1 and so key 43.
    // Chars are replaced in place, and the result is interned.
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 72;
        break;
      case 1:
        key = 43;
        break;
      case 2:
        key = 83;
        break;
      case 3:
        key = 18;
        break;
      default:
        key = 79;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
