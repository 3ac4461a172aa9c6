/*
 * This renderer context collects label markup for one record in a StringBuilder. The add and
 * addSafe* methods append raw, escaped or policy-formatted text and return this for chaining, and
 * getBuffer reads the accumulated result. Message formatting, value display, record labels, locale
 * and resource URLs are all delegated to the DisplayPolicyImpl given at construction. The
 * CfOccurrence supplies the record and, through its schema, the module used to resolve resource
 * aliases. A session is available only when the policy is a DisplayPolicyOnSession.
 */
package com.daldador.base.text;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIBodyWriter;
import com.valbenia.ui.UILabelRendererContext;

import java.util.Locale;

public final class UILabelRendererContextImpl_WithDisplayPolicy
    implements UILabelRendererContext {

  /**
   * Grows with every append and is never cleared, so getBuffer returns everything written since
   * construction.
   */
  private final StringBuilder buffer = new StringBuilder();

  private final DisplayPolicyImpl displayPolicy;

  private final CfOccurrence occurrence;

  /**
   * The constructor is protected in a final class, so only code in this package can create
   * instances.
   */
  protected UILabelRendererContextImpl_WithDisplayPolicy(
      CfOccurrence occ, DisplayPolicyImpl displayPolicy) {
    this.displayPolicy = displayPolicy;
    this.occurrence = occ;
  }

  @Override
  public UIBodyWriter add(String string) {
    // Appends the string unescaped, so callers must pass text that is already valid in the output
    // markup.
    this.buffer.append(string);
    return this;
  }

  @Override
  public UIBodyWriter addSafeInnerHTML(String string) {
    this.buffer.append(ValueToHTMLEscaping.INNER_HTML.escape(string));
    return this;
  }

  @Override
  public final UIBodyWriter addSafeInnerHTML(UserMessage msg) {
    // Formats with inner-HTML escaping. By contrast, add(UserMessage) appends the policy's output
    // without naming any escaping.
    String s = this.displayPolicy.formatUserMessage(msg, ValueToHTMLEscaping.INNER_HTML);
    this.buffer.append(s);
    return this;
  }

  @Override
  public UIBodyWriter addSafeAttribute(String attName, int attValue) {
    return this.addSafeAttribute(attName, String.valueOf(attValue));
  }

  @Override
  public UIBodyWriter addSafeAttribute(String attName, String attValue) {
    // Writes the attribute name, then a separator fragment, then the value escaped for a
    // double-quoted attribute.
    this
        .buffer.append(attName)
        .append(strings[4])
        .append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(attValue))
        .append("");
    return this;
  }

  @Override
  public UIBodyWriter addSafeAttribute(String attName, UserMessage message) {
    // The message is first formatted with the policy's default formatting, and the whole result is
    // then escaped for a double-quoted attribute.
    final String s = this.displayPolicy.formatUserMessage(message);
    this
        .buffer.append(attName)
        .append(strings[3])
        .append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(s))
        .append("");
    return this;
  }

  @Override
  public UIBodyWriter add(UserMessage message) {
    this.buffer.append(this.displayPolicy.formatUserMessage(message));
    return this;
  }

  @Override
  public UIBodyWriter add(int intValue) {
    this.buffer.append(intValue);
    return this;
  }

  @Override
  public UIBodyWriter add_cr() {
    this.buffer.append(TextUtils.LINE_SEPARATOR);
    return this;
  }

  @Override
  public UIBodyWriter add_cr(String string) {
    this.buffer.append(string).append(TextUtils.LINE_SEPARATOR);
    return this;
  }

  @Override
  public String displayOccurrenceValue(Path path, boolean getURLAddon) {
    // Throws IllegalStateException when no record was given, before any value context is built on
    // it.
    Adaptation occurrence = this.getOccurrence();
    if (occurrence == null) {
      // internal error
      throw new IllegalStateException(strings[0]);
    }
    // The node and value are read at the same path from one value context, and that same context
    // is handed to the policy.
    final ValueContextOnCfContent vc = new ValueContextOnCfContent(occurrence);
    final TNode node = vc.getTNode(path);
    final Object valueAtNode = vc.getValue(path);
    return this.displayPolicy.displayOccurrence(node, valueAtNode, getURLAddon, vc);
  }

  @Override
  public String getLabelFromDefaultPattern() {
    return this.displayPolicy.getRecordLabel(this.occurrence, false);
  }

  public DisplayPolicyImpl getDisplayPolicy() {
    return this.displayPolicy;
  }

  @Override
  public Locale getLocale() {
    return this.displayPolicy.getDefaultLocale();
  }

  @Override
  public Adaptation getOccurrence() {
    return this.occurrence;
  }

  @Override
  public Session getSession() {
    return this.findSession();
  }

  private SessionImpl findSession() {
    // For any other policy type getSession returns null, so its callers must handle a missing
    // session.
    if (DisplayPolicyOnSession.class.isInstance(this.displayPolicy)) {
      return ((DisplayPolicyOnSession) this.displayPolicy).getSession();
    }
    return null;
  }

  @Override
  public String getURLForResource(ResourceType type, String resName) {
    // Both shorter overloads end in the four-argument version. The first fills in the policy's
    // default locale, and the second fills in the current web application's alias.
    return this.getURLForResource(type, resName, this.getLocale());
  }

  @Override
  public String getURLForResource(ResourceType type, String resName, Locale locale) {
    return this.getURLForResource(
        ModuleAlias.CurrentWebApp.getStringName(), type, resName, locale);
  }

  @Override
  public String getURLForResource(String moduleAlias, ResourceType type, String resName, Locale locale)
      throws ModuleNotFoundException {
    // Internal resource types are rejected. Every other type is then cast to
    // OResourceTypeExternal, so the cast assumes all non-internal types are of that class.
    if (type.isInternal()) {
      throw new UnsupportedOperationException(strings[1] + type + strings[2]);
    }
    // The alias is resolved relative to the module that owns the record's schema.
    Module moduleContext = this.getModule4();
    Module module = moduleContext.resolveReference(moduleAlias);
    OResourceTypeExternal typeExternal = (OResourceTypeExternal) type;
    return this.getDisplayPolicy().getURLForResourceDynamically(module, typeExternal, resName, locale);
  }

  private Module getModule4() {
    return this.occurrence.getTNode().getSchema().getModule();
  }

  public String getBuffer() {
    return this.buffer.toString();
  }

  private static final String[] strings;

  static {
    String[] s = {
      // 0
      decode(prepareChars("")),
      // 1
      decode(prepareChars("")),
      // 2
      decode(prepareChars("")),
      // 3
      decode(prepareChars("")),
      // 4
      decode(prepareChars(""))
    };
    strings = s;
  }

  /**
   * prepareChars works like its counterpart in Severity but uses different keys: it XORs the first
   * char of a short array with an extra key. decode then XORs every char with a key that cycles
   * every five positions and interns the result.
   */
  private static char[] prepareChars(String rawString) {
    char[] chars = rawString.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= '\u0072';
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      chars[i] ^=
          switch (i % 5) {
            case 0 -> '\t';
            case 1 -> '3';
            case 2 -> 'X';
            case 3 -> '\027';
            default -> 'r';
          };
    }
    return new String(chars).intern();
  }
}
