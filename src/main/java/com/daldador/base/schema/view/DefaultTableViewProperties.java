/*
 * Holds the table-view settings of a schema node: two mode strings for how groups are displayed
 * and shown by default, and an optional localized main tab label created by whichever label setter
 * runs first. setupDefaultTableView checks these settings against NodeDisplayMode flags and
 * records each problem as a node-specific compile error.
 */
package com.daldador.base.schema.view;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.bean.Label;

import java.util.Locale;

public final class DefaultTableViewProperties
{
  private String displayOfGroups;
  private String defaultViewForGroups;
  private UserMessageLocalized mainTabLabelMessage;
  /**
   * Fragments of compile error texts, read by index in the check methods and joined with the
   * offending value and the allowed flags; each entry is produced once at class load through
   * toXorChars and xorToString.
   */
  private static final String[] messageKeys = { xorToString(toXorChars("")),
    xorToString(toXorChars("")), xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")), xorToString(toXorChars("")),
    xorToString(toXorChars("")), xorToString(toXorChars("")),
    xorToString(toXorChars("")), xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")), xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")) };

  public String getDisplayOfGroups()
  {
    return this.displayOfGroups;
  }

  public void setDisplayOfGroups(String displayOfGroups) {
    this.displayOfGroups = displayOfGroups;
  }

  public String getDefaultViewForGroups() {
    return this.defaultViewForGroups;
  }

  public void setDefaultViewForGroups(String defaultViewForGroups) {
    this.defaultViewForGroups = defaultViewForGroups;
  }

  public String getMainTabLabel() {
    if (this.mainTabLabelMessage == null)
      return null;
    return this.mainTabLabelMessage.getDefaultMessage();
  }

  public UserMessageLocalized getMainTabLabelUserMessage() {
    return this.mainTabLabelMessage;
  }

  /**
   * Each label setter creates the localized message on first use, so later calls work on the same
   * object; this one collapses the text with StringUtils.collapse before storing it under the
   * locale.
   */
  public void setMainTabLabel(Locale locale, String message)
  {
    if (this.mainTabLabelMessage == null) {
      this.mainTabLabelMessage = new UserMessageLocalized();
    }
    this.mainTabLabelMessage.setMessage(locale, StringUtils.collapse(message));
  }

  public void setMainTabLabelLocalized(Label label) {
    if (this.mainTabLabelMessage == null) {
      this.mainTabLabelMessage = new UserMessageLocalized();
    }
    UserMessageBridge.setMessages(this.mainTabLabelMessage, label);
  }

  public Label getMainTabLabelLocalized() {
    if (this.mainTabLabelMessage == null)
      return null;
    return UserMessageBridge.getMessages(this.mainTabLabelMessage);
  }

  public void setMainTabLabel(String message) {
    if (this.mainTabLabelMessage == null) {
      this.mainTabLabelMessage = new UserMessageLocalized();
    }
    this.mainTabLabelMessage.setMessage(message);
  }

  /**
   * A null or empty setting falls back to DEFAULT_MODE; otherwise the string is parsed by
   * NodeDisplayMode.parseString.
   */
  public NodeDisplayMode getNodeDisplayModeOnDisplayOfGroups()
  {
    if (StringUtils.isEmpty(this.displayOfGroups))
      return NodeDisplayMode.DEFAULT_MODE;
    return NodeDisplayMode.parseString(this.displayOfGroups);
  }

  public NodeDisplayMode getNodeDisplayModeOnDefaultViewForGroups()
  {
    if (StringUtils.isEmpty(this.defaultViewForGroups))
      return NodeDisplayMode.DEFAULT_MODE;
    return NodeDisplayMode.parseString(this.defaultViewForGroups);
  }

  /**
   * Runs the three checks in order; each only reports errors through the compiler and none changes
   * the stored settings.
   */
  public void setupDefaultTableView(TNode node, SchemaCompiler compiler) {
    checkDisplayOfGroups(node, compiler);
    checkDefaultViewForGroups(node, compiler);
    checkMainTabLabelUsage(node, compiler);
  }

  private void checkMainTabLabelUsage(TNode node, SchemaCompiler compiler) {
    if (this.mainTabLabelMessage == null)
      return;
    // A main tab label is allowed only when the display-of-groups mode, after the empty-setting
    // fallback, is tab mode; otherwise a compile error is recorded.
    if (getNodeDisplayModeOnDisplayOfGroups().isTabMode()) {
      return;
    }
    compiler.addSpecificCompilationError(node, messageKeys[13]);
  }

  private void checkDisplayOfGroups(TNode node, SchemaCompiler compiler)
  {
    if (StringUtils.isEmpty(this.displayOfGroups)) {
      return;
    }

    // The value must match the tab, link or default flag string exactly and case-sensitively;
    // anything else yields one error naming the value and the tab and link flags.
    if ((!NodeDisplayMode.TAB_MODE.getFlagString().equals(this.displayOfGroups)) && (!NodeDisplayMode.LINK_MODE.getFlagString().equals(this.displayOfGroups)) && (!NodeDisplayMode.DEFAULT_MODE.getFlagString().equals(this.displayOfGroups)))
    {
      compiler.addSpecificCompilationError(node, messageKeys[16] + this.displayOfGroups + messageKeys[14] + NodeDisplayMode.TAB_MODE.getFlagString() + messageKeys[15] + NodeDisplayMode.LINK_MODE.getFlagString() + messageKeys[17]);
    }
  }

  private void checkDefaultViewForGroups(TNode node, SchemaCompiler compiler)
  {
    if (StringUtils.isEmpty(this.defaultViewForGroups)) {
      return;
    }
    // Collapsed and expanded are accepted as they stand. Link is accepted only when groups are
    // displayed in link mode: tab mode reports one error and any other mode another. Any remaining
    // value is rejected, listing the collapsed, expanded and link flags.
    if ((!NodeDisplayMode.COLLAPSED_MODE.getFlagString().equals(this.defaultViewForGroups)) && (!NodeDisplayMode.EXPANDED_MODE.getFlagString().equals(this.defaultViewForGroups)))
    {
      if (NodeDisplayMode.LINK_MODE.getFlagString().equals(this.defaultViewForGroups))
      {
        NodeDisplayMode nodeDefaultView = getNodeDisplayModeOnDefaultViewForGroups();
        NodeDisplayMode nodeDisplayGroupTable = getNodeDisplayModeOnDisplayOfGroups();
        if (nodeDisplayGroupTable.isTabMode()) {
          compiler.addSpecificCompilationError(node, messageKeys[3] + nodeDefaultView.getFlagString() + messageKeys[6] + messageKeys[8] + messageKeys[7]);
        }
        else if (!nodeDisplayGroupTable.isLinkMode()) {
          compiler.addSpecificCompilationError(node, messageKeys[11] + nodeDefaultView.getFlagString() + messageKeys[0] + messageKeys[5] + messageKeys[1]);
        }
      }
      else
      {
        compiler.addSpecificCompilationError(node, messageKeys[10] + this.defaultViewForGroups + messageKeys[12] + NodeDisplayMode.COLLAPSED_MODE.getFlagString() + messageKeys[2] + NodeDisplayMode.EXPANDED_MODE.getFlagString() + messageKeys[4] + NodeDisplayMode.LINK_MODE.getFlagString() + messageKeys[9]);
      }
    }
  }

  /**
   * Calls copy on the label message rather than sharing the reference; a null label stays null.
   */
  public DefaultTableViewProperties copy() {
    DefaultTableViewProperties newDefaultTableViewProperties = new DefaultTableViewProperties();
    newDefaultTableViewProperties.defaultViewForGroups = this.defaultViewForGroups;
    newDefaultTableViewProperties.displayOfGroups = this.displayOfGroups;
    if (this.mainTabLabelMessage != null) {
      newDefaultTableViewProperties.mainTabLabelMessage = this.mainTabLabelMessage.copy();
    }
    return newDefaultTableViewProperties;
  }

  // Decodes an XOR-obfuscated string literal.
  private static char[] toXorChars(String encoded) {
    // Only an input shorter than two characters gets the extra XOR with 0x41 on its first char;
    // longer inputs pass through unchanged.
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 0x41);
    }
    return chars;
  }

  /**
   * Each character is XORed with one of five keys chosen by index modulo 5, so index 7 uses the
   * case 2 key; the array changes in place and the result is interned.
   */
  private static String xorToString(char[] chars) {
    for (int i = 0; i < chars.length; i++)
      switch (i % 5) {
      case 0:
        chars[i] = (char) (chars[i] ^ 'N');
        break;
      case 1:
        chars[i] = (char) (chars[i] ^ '$');
        break;
      case 2:
        chars[i] = (char) (chars[i] ^ '9');
        break;
      case 3:
        chars[i] = (char) (chars[i] ^ '\007');
        break;
      default:
        chars[i] = (char) (chars[i] ^ 'A');
      }

    return new String(chars).intern();
  }
}
