/*
 * Represents one index as a name plus an ordered array of schema nodes, and records whether the
 * index was declared in the schema or created automatically. Static factories pick the name: a
 * fixed one for the primary key, a prefix plus the node path for single-node indexes, or a name
 * the caller supplies. Only schema declarations are checked against the reserved prefix. hasNodes
 * tests for an exact ordered match and isPrefixOf for a leading match, and IndexDefinitions uses
 * both to reject redundant indexes before storing one. isAutomaticallyIndexable applies the same
 * node checks that IndexSpec applies to each declared path.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class IndexDefinition
{
  protected static final String INDEX_NAME_PREFIX_ALT;
  protected static final String INDEX_NAME_PREFIX;
  public static final String UNIQUE_INDEX_DEFINITION;
  public static final String AUTO_INCR_INDEX_DEFINITION;
  public static final String TABLE_REF_INDEX_DEFINITION;
  public static final int INDEX_SHORT_NAME_PREFIX_LENGTH = 2;
  private final String name;
  /**
   * Order is significant: hasNodes, isPrefixOf, toString and the first-field lookup in
   * IndexDefinitions all read the nodes by position.
   */
  private final TNode[] nodes;
  /**
   * True only when the instance comes from createForSchemaDeclaration, and then the constructor
   * has already checked that the name is not reserved.
   */
  private final boolean explicitlyDeclared;
  private static final String[] STRINGS;

  static {
    // The constants are set once at class load, and STRINGS is assigned only after all twelve
    // slots are filled.
    String[] strings = new String[12];
    TABLE_REF_INDEX_DEFINITION = decode(prepare(""));
    INDEX_NAME_PREFIX = decode(prepare(""));
    AUTO_INCR_INDEX_DEFINITION = decode(prepare(""));
    UNIQUE_INDEX_DEFINITION = decode(prepare(""));
    INDEX_NAME_PREFIX_ALT = decode(prepare(""));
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
    STRINGS = strings;
  }

  /**
   * The name is always the same constant, and the definition counts as automatic, not declared.
   */
  public static IndexDefinition createPrimaryKeyIndex(TNode[] nodes) {
    return new IndexDefinition(STRINGS[11], false, nodes);
  }

  /**
   * Tries three prefixes in a fixed order, and the first that matches wins. The matched prefix and
   * the one character after it are replaced by a short prefix. For example, with a prefix of
   * length 4 and a name of length 10, the tail kept is characters 5 to 9. A name that matches none
   * of the prefixes gives null. A name equal to a prefix makes substring throw, because its start
   * index then passes the end of the string.
   */
  public static String getShortNameForAutomaticIndex(String indexName) {
    String autoPrefix = STRINGS[4];
    try {
      if (indexName.startsWith(autoPrefix)) {
        return STRINGS[3] + indexName.substring(autoPrefix.length() + 1, indexName.length());
      }
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }

    autoPrefix = STRINGS[2];
    try {
      if (indexName.startsWith(autoPrefix)) {
        return STRINGS[1] + indexName.substring(autoPrefix.length() + 1, indexName.length());
      }
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }

    autoPrefix = STRINGS[5];
    try {
      if (indexName.startsWith(autoPrefix)) {
        return STRINGS[0] + indexName.substring(autoPrefix.length() + 1, indexName.length());
      }
      return null;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
  }

  public static IndexDefinition createForSingleNode(TNode node) {
    return createForSingleNode(node, STRINGS[6]);
  }

  /**
   * The name is the prefix followed by the formatted path of the node, so two nodes with different
   * paths get different names under the same prefix.
   */
  public static IndexDefinition createForSingleNode(TNode node, String prefix) {
    return new IndexDefinition(prefix + node.getPathInAdaptation().format(), false, new TNode[] { node });
  }

  public static IndexDefinition createFromNodes(String name, TNode[] nodes) {
    return new IndexDefinition(name, false, nodes);
  }

  /**
   * Each element must pass the SchemaNode check and is then cast to TNode. The first element that
   * fails the check stops the build with IllegalArgumentException.
   */
  public static IndexDefinition createFromNodes(String name, List nodes) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    TNode[] array = new TNode[nodes.size()];
    int i = 0;
    while (i < nodes.size()) {
      Object object = nodes.get(i);
      try {
        if (!(object instanceof SchemaNode))
          throw new IllegalArgumentException(STRINGS[7]);
      } catch (IllegalArgumentException illegalArgumentException) {
        throw illegalArgumentException;
      }
      array[i] = (TNode) object;
      i++;
      if (forceRefresh)
        break;
    }
    return new IndexDefinition(name, false, array);
  }

  /**
   * Matches by leading text only. A null name throws NullPointerException.
   */
  public static boolean isReservedName(String name) {
    return name.startsWith(STRINGS[8]);
  }

  public static IndexDefinition createForSchemaDeclaration(String name, TNode[] nodes) {
    return new IndexDefinition(name, true, nodes);
  }

  /**
   * The caller's array is copied element by element into a new array, so later writes to the
   * caller's array do not reach this definition.
   */
  private IndexDefinition(String name, boolean isSchemaDeclaration, TNode[] nodes) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    if (isSchemaDeclaration) {
      try {
        if (isReservedName(name))
          throw new IllegalArgumentException(STRINGS[9] + name);
      } catch (IllegalArgumentException illegalArgumentException) {
        throw illegalArgumentException;
      }
    }
    this.name = name;
    this.explicitlyDeclared = isSchemaDeclaration;
    this.nodes = new TNode[nodes.length];
    int i = 0;
    while (i < nodes.length) {
      TNode node = nodes[i];
      this.nodes[i] = node;
      i++;
      if (forceRefresh)
        break;
    }
  }

  public String getName() {
    return this.name;
  }

  /**
   * Returns the stored array itself, so writes through it change this definition.
   */
  public TNode[] getNodes() {
    return this.nodes;
  }

  /**
   * The ordering is built from the nodes in index order, so reordering the nodes changes the
   * comparator.
   */
  public OrderingStrategy computeComparator() {
    return OrderingBuilder.INSTANCE.buildForNodes(getNodes());
  }

  public boolean isExplicitlyDeclaredInSchema() {
    return this.explicitlyDeclared;
  }

  /**
   * Needs the same length and equal nodes at every position. For example, [a, b] against [b, a]
   * gives false.
   */
  public boolean hasNodes(TNode[] nodesToCheck) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    try {
      if (nodesToCheck.length != this.nodes.length) {
        return false;
      }
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    int i = 0;
    int length = this.nodes.length;
    while (i < length) {
      TNode ownNode = this.nodes[i];
      TNode otherNode = nodesToCheck[i];
      try {
        if (!ownNode.equals(otherNode))
          return false;
      } catch (IllegalArgumentException illegalArgumentException) {
        throw illegalArgumentException;
      }
      i++;
      if (forceRefresh)
        break;
    }
    return true;
  }

  /**
   * Returns true when the argument's nodes form a leading run of this definition's nodes. For this
   * = [a, b, c], the argument [a, b] gives true, [a, c] gives false and [a, b, c, d] gives false.
   * An argument with no nodes gives true.
   */
  protected boolean isPrefixOf(IndexDefinition index) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    TNode[] theirNodes = index.getNodes();
    try {
      if (theirNodes.length > this.nodes.length) {
        return false;
      }
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    int i = 0;
    while (i < theirNodes.length) {
      try {
        if (!theirNodes[i].equals(this.nodes[i])) {
          return false;
        }
      } catch (IllegalArgumentException illegalArgumentException) {
        throw illegalArgumentException;
      }
      i++;
      if (forceRefresh)
        break;
    }
    return true;
  }

  public boolean isDefinitionForPrimaryKey() {
    // Compares with its own constant, which is a different slot from the one createPrimaryKeyIndex
    // reads.
    return this.name.equals(STRINGS[10]);
  }

  @Override
  public String toString() {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    OToString buf = new OToString(this);
    // Writes the name first, then the formatted path of each node in order.
    buf.appendItem(this.name);
    int i = 0;
    while (i < this.nodes.length) {
      buf.appendItem(this.nodes[i].getPathInAdaptation().format());
      i++;
      if (forceRefresh)
        break;
    }
    return buf.finishWithHashCode();
  }

  /**
   * A node qualifies only if it is a terminal value, not complex, occurs at most once, is not
   * under a list, is not computed and is not isINA. The first check that fails returns false.
   */
  public static boolean isAutomaticallyIndexable(TNode node) {
    try {
      if (!node.isTerminalValue())
        return false;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    try {
      if (node.isComplex())
        return false;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    try {
      if (node.getMaxOccurs() > 1)
        return false;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    try {
      if (node.isUnderListInAdaptation())
        return false;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    try {
      if (node.isTerminalValueComputed())
        return false;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
    try {
      if (node.isINA())
        return false;
      return true;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw illegalArgumentException;
    }
  }

  // First step of the string decoding: single-character strings get an extra XOR.
  private static char[] prepare(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x31;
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
          key = 118;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 53;
          break;
        case 3:
          key = 96;
          break;
        default:
          key = 49;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
