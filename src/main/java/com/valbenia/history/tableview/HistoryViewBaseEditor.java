/*
 * Shared base for the history table's field editors. Editing goes to the best-matching editor for
 * the node itself. A null cell in a table is shown through the subclass's normal table display. A
 * null value outside a table gets the empty-value text before the superclass output. Helpers turn
 * node values into display text, turn user identifiers into HTML-escaped profile names, and read
 * the technical color from the history table view settings.
 */
package com.valbenia.history.tableview;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Locale;

abstract class HistoryViewBaseEditor extends UIBeanEditor
{

  @Override
  public final void addForEdit(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingEditor(Path.SELF, "");
  }

  @Override
  public final void addForNullInTable(UIResponseContext uiContext)
  {
    // Made final, so a null table cell is always rendered by the subclass's own
    // addForDisplayInTable.
    addForDisplayInTable(uiContext);
  }

  @Override
  public void addForNull(UIResponseContext uiContext)
  {
    // The empty-value text is added before calling the superclass, so it comes first in the
    // response.
    addEmptyValueText(uiContext);
    super.addForNull(uiContext);
  }

  protected final String displayNodeValue(UIResponseContext uiContext, TNode node)
  {
    String value = node.displayOccurrence(uiContext.getValue(), true, uiContext.getValueContext(),
        uiContext.getLocale());
    // For the dataspace technical field, the displayed text is parsed as a home key and only the
    // key's name is returned.
    if (HvtSchemaConstants.DATASPACE.equals(node.getPathInAdaptation()))
    {
      HomeKey hk = HomeKey.parse(value);
      return hk.getName();
    }
    return value;
  }

  protected final String displayUserName(UIResponseContext uiContext, String value)
  {
    // Null or empty identifiers return an empty string without consulting the directory.
    if (StringUtils.isEmpty(value))
      return "";
    Locale local = uiContext.getLocale();
    DirectoryHandler dh = DirectoryHandler.getInstance(uiContext.getValueContext().getHome().getRepository());
    UserReference profile = Profile.forUser(value);
    String displayName = dh.displayProfile(profile, local);
    // The directory's display name is escaped for inner HTML before it goes back to the caller.
    return ValueToHTMLEscaping.INNER_HTML.escape(displayName);
  }

  protected void addEmptyValueText(UIResponseContext uiContext)
  {
    uiContext.add(encodedText);
  }

  protected final String getTechnicalColor(UIResponseContext uiContext)
  {
    return UIContextBridge.getBuilder(uiContext).getManagerContext().getHistoryTableViewSettings()
        .getTableHistoryViewTechnicalColor();
  }

  private static final String encodedText = decodeString(decodeChars(""));
  
  private static char[] decodeChars(String s) {
    char[] chars = s.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x29;
    }
    return chars;
  }

  private static String decodeString(char[] input) {

    char[] chars = input;
    for (int i = 0, len = chars.length; i < len; i++) {
      chars[i] ^= (((i % 5)) == 0 ? 0x41 : (((i % 5)) == 1 ? 0x76 : (((i % 5)) == 2 ? 0x6A
          : (((i % 5)) == 3 ? 0x51 : 0x29))));
    }
    return new String(chars).intern();
  }
}
