/*
 * A bean filled through setName and setPath, where the path text holds whitespace-separated paths.
 * createDefinition turns it into a schema-declared IndexDefinition. The paths are parsed first and
 * then checked one at a time for repeats, for being relative, for resolving in the table, and
 * against the same node rules as IndexDefinition.isAutomaticallyIndexable. Most failures add an
 * error to the context and return null, and a missing path list returns null without a message.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.ValueFunctionContext;

public final class IndexSpec
{
  /**
   * Null until setPath is called.
   */
  private String[] paths;

  private String name;

  public static final String INVALID_INDEX;
  private static final String[] STRINGS;

  static {
    String[] strings = new String[33];
    INVALID_INDEX = decode(prepare(""));
    strings[0] = decode(prepare(""));
    strings[1] = decode(prepare(""));
    strings[2] = decode(prepare(""));
    strings[3] = decode(prepare(""));
    strings[4] = decode(prepare(""));
    strings[5] = decode(prepare(""));
    strings[6] = decode(prepare(""));
    strings[7] = decode(prepare(""));
    strings[8] = decode(prepare(""));
    strings[9] = decode(prepare(""));
    strings[10] = decode(prepare(""));
    strings[11] = decode(prepare(""));
    strings[12] = decode(prepare(""));
    strings[13] = decode(prepare(""));
    strings[14] = decode(prepare(""));
    strings[15] = decode(prepare(""));
    strings[16] = decode(prepare(""));
    strings[17] = decode(prepare(""));
    strings[18] = decode(prepare(""));
    strings[19] = decode(prepare(""));
    strings[20] = decode(prepare(""));
    strings[21] = decode(prepare(""));
    strings[22] = decode(prepare(""));
    strings[23] = decode(prepare(""));
    strings[24] = decode(prepare(""));
    strings[25] = decode(prepare(""));
    strings[26] = decode(prepare(""));
    strings[27] = decode(prepare(""));
    strings[28] = decode(prepare(""));
    strings[29] = decode(prepare(""));
    strings[30] = decode(prepare(""));
    strings[31] = decode(prepare(""));
    strings[32] = decode(prepare(""));
    STRINGS = strings;
  }

  public void setName(String s) {
    this.name = s;
  }

  public void setPath(String s) {
    this.paths = StringUtils.splitByWhitespace(s);
  }

  public String getName() {
    return this.name;
  }

  public String[] getPaths() {
    return this.paths;
  }

  protected IndexDefinition createDefinition(TNodeRootForOccurrence table, ValueFunctionContext vfc) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    // A null or empty name stops the build before any path is looked at.
    if (this.name == null || this.name.equals("")) {
      vfc.addError(STRINGS[8]);
      return null;
    }
    // A reserved name adds an error but, unlike the other checks, does not stop processing.
    if (IndexDefinition.isReservedName(this.name))
      vfc.addError(STRINGS[7] + this.name + STRINGS[2] + STRINGS[6] + STRINGS[30]);
    // Null means setPath was never called, and the method returns null without adding any message.
    if (this.paths == null)
      return null;
    if (this.paths.length == 0) {
      vfc.addError(STRINGS[11] + this.name + STRINGS[28]);
      return null;
    }

    Path[] paths = new Path[this.paths.length];
    int i = 0;
    while (i < this.paths.length) {
      paths[i] = Path.parse(this.paths[i]);
      i++;
      if (forceRefresh)
        break;
    }

    TNode[] nodes = new TNode[this.paths.length];
    int i1 = 0;
    while (i1 < paths.length) {
      Path path = paths[i1];
      int i2 = 0;
      // Each path is compared only with the paths before it. For the path text "/a /b /a", the
      // third path matches the first and the build stops.
      while (i2 < i1) {
        if (path.equals(paths[i2])) {
          vfc.addError(STRINGS[17] + this.name + STRINGS[13] + path.format() + STRINGS[20]);
          return null;
        }
        i2++;
        if (forceRefresh)
          break;
      }

      // Only absolute paths are accepted, because they are resolved from the table node.
      if (path.isRelative()) {
        vfc.addError(STRINGS[26] + this.name + STRINGS[22] + path.format() + STRINGS[9]);
        return null;
      }
      TNode node = table.getTNode(path, true, true);
      if (node == null) {
        vfc.addError(STRINGS[23] + this.name + STRINGS[12] + path.format() + STRINGS[24]);
        return null;
      }
      // The node checks below follow the same order as IndexDefinition.isAutomaticallyIndexable,
      // and each adds its own error message.
      if (!node.isTerminalValue()) {
        vfc.addError(STRINGS[29] + path.format() + STRINGS[0]);
        return null;
      }
      if (node.isComplex()) {
        vfc.addError(STRINGS[15] + this.name + STRINGS[21] + path.format() + STRINGS[3]);
        return null;
      }
      if (node.getMaxOccurs() > 1) {
        vfc.addError(STRINGS[10] + this.name + STRINGS[18] + path.format() + STRINGS[14]);
        return null;
      }
      if (node.isUnderListInAdaptation()) {
        vfc.addError(STRINGS[32] + this.name + STRINGS[1] + path.format() + STRINGS[25]);
        return null;
      }
      if (node.isTerminalValueComputed()) {
        vfc.addError(STRINGS[16] + this.name + STRINGS[4] + path.format() + STRINGS[5]);
        return null;
      }
      if (node.isINA()) {
        vfc.addError(STRINGS[19] + this.name + STRINGS[27] + path.format() + STRINGS[31]);
        return null;
      }

      nodes[i1] = node;
      i1++;
      if (forceRefresh)
        break;
    }

    // Built as a schema declaration, so the definition is marked explicit, and the constructor
    // checks the name against the reserved prefix once more.
    return IndexDefinition.createForSchemaDeclaration(this.name, nodes);
  }

  // First step of the string decoding: single-character strings get an extra XOR.
  private static char[] prepare(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x28;
    }
    return chars;
  }

  // Second step of the string decoding: XOR with a repeating five-value key.
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 127;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 85;
          break;
        case 3:
          key = 9;
          break;
        default:
          key = 40;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
