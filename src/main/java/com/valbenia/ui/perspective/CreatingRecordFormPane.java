/*
 * Writes the create form for a menu item, after working out defaults in the value context. It
 * reads the linked parent record and the item's type. A missing type is set to section when there
 * is no parent and to action otherwise. A parent of type action is replaced by that action's own
 * parent. It then writes the type combo box, whose value-change call receives a fresh unique id.
 * Each row after it gets an id built from that id plus a suffix, and a flag computed from the
 * type.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.widget.UIComboBox;

final class CreatingRecordFormPane implements UIFormPane {

  public void writePane(UIFormPaneWriter writer, UIFormContext context) {
    int controlFlag = PpvMenuItem.controlFlag;
    ValidationContext valueContext = (ValidationContext) context.getValueContext();
    PpvMenuItem.Type parentType = null;
    // Resolves the record the Parent reference points to; when it is null, parentType stays null
    // and the type defaults to section below.
    Adaptation parentRecord =
        valueContext.getNode(PpvPath._MenuItem._Parent).getFacetOnTableReference().getLinkedRecord(valueContext);
    if (parentRecord != null) {
      parentType = MenuItemRules.parseType(parentRecord.getString(PpvPath._MenuItem._Type));
    }
    PpvMenuItem.Type menuItemType = MenuItemRules.parseType(valueContext.getString(PpvPath._MenuItem._Type));
    if (menuItemType == null) {
      // Without a parent the item defaults to a section, otherwise to an action
      menuItemType = parentRecord == null ? PpvMenuItem.Type.section : PpvMenuItem.Type.action;
      // The default is stored back into the value context, so the Type path holds it for the rest
      // of the form and not just in this local variable.
      valueContext.set(PpvPath._MenuItem._Type, menuItemType.name());
    }
    // Flags per type: section sets only isSection; group sets isGroupOrAction; action sets
    // isGroupOrAction and isAction; a null or other type sets none.
    boolean isSection = menuItemType == PpvMenuItem.Type.section;
    boolean isGroupOrAction = menuItemType == PpvMenuItem.Type.group || menuItemType == PpvMenuItem.Type.action;
    boolean isAction = menuItemType == PpvMenuItem.Type.action;

    // An action cannot be a parent: move the item up to the action's own parent
    if (PpvMenuItem.Type.action == parentType) {
      // The value is copied as the action parent stores it, so when that action has no parent of
      // its own the item's parent is set to null.
      Object value = parentRecord == null ? null : parentRecord.get(PpvPath._MenuItem._Parent);
      valueContext.set(PpvPath._MenuItem._Parent, value);
    }
    writer.startTableFormRow();
    // The same id goes to the combo box's change call and prefixes every row id below, linking
    // them within this one rendering.
    String uniqueId = UIComponentWriterBridge.getBuilder(writer).getNewUniqueId();
    UIComboBox combo = writer.newComboBox(PpvPath._MenuItem._Type);
    combo.setActionOnAfterValueChanged(JsFunctionCall.on(encodedStrings[5], uniqueId));
    writer.addFormRow(combo);
    // The fourth-from-last argument is the row's flag from the type. For example, a new item under
    // a group defaults to action, so Parent, Icon, Action and SelectionOnClose get true and
    // HasTopSeparator gets false.
    FormRowBuilder.addRow(writer, context, PpvPath._MenuItem._Parent, uniqueId + encodedStrings[4], isGroupOrAction, true, false);
    writer.addFormRow(PpvPath._MenuItem._Label);
    FormRowBuilder.addRow(writer, context, PpvPath._MenuItem._HasTopSeparator, uniqueId + encodedStrings[3], isSection, false, false);
    FormRowBuilder.addRow(writer, context, PpvPath._MenuItem._Icon, uniqueId + encodedStrings[1], isGroupOrAction, true, false);
    FormRowBuilder.addRow(writer, context, PpvPath._MenuItem._Action, uniqueId + encodedStrings[2], isAction, true, true);
    FormRowBuilder.addRow(writer, context, PpvPath._MenuItem._SelectionOnClose, uniqueId + encodedStrings[0], isAction, false, false);
    writer.endTableFormRow();
    if (controlFlag != 0) {
      int counter = MdpEntityOnOccurrence.controlCounter;
      counter++;
      MdpEntityOnOccurrence.controlCounter = counter;
    }
  }

  private static final String typeEditorKey;
  private static final String sectionSuffixKey;
  private static final String groupSuffixKey;
  private static final String actionSuffixKey;
  private static final String iconSuffixKey;
  /**
   * Entries 0-4 are the row id suffixes and entry 5 is the function name passed to
   * JsFunctionCall.on; writePane refers to them by index, so their order matters.
   */
  private static final String[] encodedStrings;

  static {
    // Each constant is computed once at class load by passing it through toCharArray and then
    // decodeString.
    String[] stringArray = new String[6];
    typeEditorKey = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    sectionSuffixKey = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    groupSuffixKey = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    actionSuffixKey = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    iconSuffixKey = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    stringArray[0] = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    stringArray[1] = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    stringArray[2] = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    stringArray[3] = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    stringArray[4] = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    stringArray[5] = CreatingRecordFormPane.decodeString(CreatingRecordFormPane.toCharArray(""));
    encodedStrings = stringArray;
  }

  /**
   * For a one-character string, that character is also XORed with 0x7F before decodeString runs;
   * longer strings pass through unchanged.
   */
  private static char[] toCharArray(String string) {
    char[] cArray = string.toCharArray();
    if (cArray.length < 2) {
      char[] cArray2 = cArray;
      int n = 0;
      cArray2[n] = (char) (cArray2[n] ^ 0x7F);
    }
    return cArray;
  }

  /**
   * XORs each char in place with a key chosen by its position modulo 5, so position 7 uses the key
   * for 7 % 5 = 2, which is 96. The result is interned, so equal constants share one instance.
   */
  private static String decodeString(char[] cArray) {
    for (int n2 = 0; n2 < cArray.length; ++n2) {
      cArray[n2] = (char) (cArray[n2] ^ (n2 % 5 == 0 ? 11 : (n2 % 5 == 1 ? 3 : (n2 % 5 == 2 ? 96 : (n2 % 5 == 3 ? 112 : 127)))));
    }
    return new String(cArray).intern();
  }
}
