/*
 * Lays out the edit form for an existing menu item: the id, a read-only type, and then only the
 * rows that apply to the stored type. Because the type editor is disabled, the set of rows chosen
 * here cannot be changed by the user.
 */
package com.valbenia.ui.perspective;

import com.valbenia.instance.ValueContext;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.widget.UIWidget;

final class EditingRecordFormPane implements UIFormPane {

  public void writePane(UIFormPaneWriter writer, UIFormContext context) {
    ValueContext valueContext = context.getValueContext();
    writer.startTableFormRow();
    writer.addFormRow(PpvPath._MenuItem._Id);
    // parseType can yield null; then all three flags are false and only the id, type and label
    // rows are written.
    PpvMenuItem.Type menuItemType = MenuItemRules.parseType((String) valueContext.getValue(PpvPath._MenuItem._Type));
    boolean isSection = menuItemType == PpvMenuItem.Type.section;
    boolean isGroupOrAction = menuItemType == PpvMenuItem.Type.group || menuItemType == PpvMenuItem.Type.action;
    boolean isAction = menuItemType == PpvMenuItem.Type.action;
    UIWidget typeEditor = writer.newBestMatching(PpvPath._MenuItem._Type);
    // Disabling the type editor keeps the stored type fixed, so the rows chosen below stay
    // consistent with the record.
    typeEditor.setEditorDisabled(true);
    writer.addFormRow(typeEditor);
    if (isGroupOrAction) {
      writer.addFormRow(PpvPath._MenuItem._Parent);
    }
    writer.addFormRow(PpvPath._MenuItem._Label);
    if (isSection) {
      writer.addFormRow(PpvPath._MenuItem._HasTopSeparator);
    }
    if (isGroupOrAction) {
      writer.addFormRow(PpvPath._MenuItem._Icon);
    }
    if (isAction) {
      FormRowBuilder.addRow(writer, context, PpvPath._MenuItem._Action, null, true, true, true);
      writer.addFormRow(PpvPath._MenuItem._SelectionOnClose);
    }
    writer.endTableFormRow();
  }
}
