/*
 * Builds XPpTableReferenceAccessor objects that follow a path across successive table references.
 * buildAccessor walks the path with a PathStepCursor: resolveTableRefNode advances to the next
 * node carrying a table-reference facet, each such facet is recorded, and indexOfPrimaryKey
 * records where the node reached sits in the target table's primary key.
 * getTableReferenceAccessors instead gathers the primary key paths of a referenced table
 * recursively and builds one accessor per path. All construction goes through the single private
 * instance, and most loops stop after their first element while the shared
 * XPathPredicateFilter.singleResultFlag is nonzero.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.memory.IntegerCache;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class XPpTableReferenceAccessorFactory {


  /**
   * The two parts of the exception message in indexOfPrimaryKey, placed before the tested node id
   * and before the table node id.
   */
  private static String[] errorMessages = {
      decryptString(stringToChars("")),
      decryptString(stringToChars(""))
  };


  // Singleton design pattern

  private static final XPpTableReferenceAccessorFactory INSTANCE = new XPpTableReferenceAccessorFactory();

  private XPpTableReferenceAccessorFactory() {
  }

  
  // Access through the singleton

  protected static XPpTableReferenceAccessor getAccessor(TNode n_x, Path p_x) {
    if (n_x == null) return null;
    // Accessors start from a table occurrence node, so any other node is replaced by its
    // occurrence root before the path is followed.
    if (!n_x.isTableOccurrenceNode()) {
      n_x = n_x.getOccurrenceRootNode();
    }
    return INSTANCE.buildAccessor(n_x, p_x);
  }
  
  public static List getTableReferenceAccessors(TNode tableRef) {
    
    // Collect the primary key paths of the referenced table.
    List /*Path*/ initialPrimaryKeysPaths = new ArrayList();
    // The reference node's own path is the prefix of every collected key path.
    collectPrimaryKeyPaths(tableRef, tableRef.getPathInAdaptation(), initialPrimaryKeysPaths);
    
    // Build an accessor for each primary key path, from the referenced table occurrence.
    List fullPrimaryKeysPaths = new ArrayList();
    Path toSelf = Path.SELF;
    SchemaNode foreignTableNode = tableRef.getTableNode().getTableOccurrenceRootNode();
    Iterator iter = initialPrimaryKeysPaths.iterator();
    while (iter.hasNext()) {
      Path path = (Path) iter.next();
      // Prefixing with SELF makes the path relative, so buildAccessor starts from foreignTableNode
      // rather than from the container root.
      path = toSelf.add(path);
      // buildAccessor returns null when no step follows the first reference, and such a null is
      // added to the list as it is.
      fullPrimaryKeysPaths.add(INSTANCE.buildAccessor((TNode) foreignTableNode, path));
      if (XPathPredicateFilter.singleResultFlag != 0) break;
    }
    
    return fullPrimaryKeysPaths;
  }
  
  /**
   * Flattens the primary key of the table targeted by tableRef: a key field that is not a
   * reference is added with initialPrefix prepended, and a key field that is a reference is
   * expanded into the key fields of its own target. Example: key (a, b) where b refers to a table
   * keyed by (c) yields prefix/a and prefix/b/c.
   */
  protected static void collectPrimaryKeyPaths(TNode tableRef, Path initialPrefix, List /*Path*/ foundPrimaryKeys) {
    int b = XPathPredicateFilter.singleResultFlag;
    
    TNode foreignTableNode = (TNode) tableRef.getFacetOnTableReference().getTableNode();
    TNode[] pkNodes = foreignTableNode.getTableFunction().getPrimaryKeyNodes();
    
    for (int i = 0, s = pkNodes.length; i < s; i++) {
      TNode node = pkNodes[i];
      SchemaFacetTableRef tableRef2 = node.getFacetOnTableReference();
      Path p = initialPrefix.add(node.getPathInAdaptation());
      if (tableRef2 == null) {
        foundPrimaryKeys.add(p);
        if (b != 0) {
          collectPrimaryKeyPaths(node, p, foundPrimaryKeys);
        }
      } else {
        collectPrimaryKeyPaths(node, p, foundPrimaryKeys);
      }
      if (b != 0) break;
    }
  }

  protected static XPpTableReferenceAccessor createAccessor(TNode n_x, Path p_x) {
    return INSTANCE.buildAccessor(n_x, p_x);
  }

  // Builds an accessor following the table references of the path

  private XPpTableReferenceAccessor buildAccessor(TNode n_x, Path p_x) {
    int b = XPathPredicateFilter.singleResultFlag;

    PathStepCursor pc = new PathStepCursor(p_x);

    // Relative paths start at n_x; absolute paths start at the container root of n_x's root.
    TNode startNode = p_x.isRelative() ? n_x : n_x.getTNodeRoot().getTNodeContainerRoot();
    TNode currentNode = resolveTableRefNode(startNode, pc);

    // A path that ends on the first reference node, or holds no reference at all, yields null.
    if (!pc.hasNext()) return null; // no step left after the first table reference

    // Collect the foreign key facets and the primary key indexes along the path

    List /*SchemaFacetTableRef*/ foreignKeyFacets = new ArrayList();
    List /*Integer*/ indexList = new ArrayList();

    // The first reference node is kept as the accessor's start while currentNode moves on along
    // the path.
    TNode tableRefNode = currentNode;

    while (pc.hasNext()) {
      SchemaFacetTableRef tableRef = currentNode.getFacetOnTableReference();
      foreignKeyFacets.add(tableRef);

      TNode tableRefTarget = (TNode) tableRef.getTableNode();

      currentNode = resolveTableRefNode(tableRefTarget, pc);
      // Stores -1 for a single-field key and the field's position for a composite key.
      indexList.add(IntegerCache.getIntegerPossiblyShared(indexOfPrimaryKey(tableRefTarget, currentNode), false));

      if (b != 0) break;
    }

    // Unboxed into an array in path order, one entry per reference crossed, matching
    // foreignKeyFacets.
    int[] indexes = new int[indexList.size()];
    int i = 0;
    for (Iterator it = indexList.iterator(); it.hasNext(); ) {
      Integer x = (Integer) it.next();
      indexes[i++] = x.intValue();
      if (b != 0) break;
    }

    return new XPpTableReferenceAccessor(tableRefNode, currentNode, indexes, foreignKeyFacets);
  }

  /**
   * Follows the steps of <tt>pc</tt> from <tt>currentNode</tt> up to the first node that defines
   * a table reference, or up to the end of the path.
   * The cursor is left on the following step.
   */
  private TNode resolveTableRefNode(TNode currentNode, PathStepCursor pc) {
    int b = XPathPredicateFilter.singleResultFlag;
    while (pc.hasNext()) {
      Step step = pc.getNext();
      // With the flag at zero, relative-self steps, including the SELF prepended by the cursor, do
      // not move the node.
      if (b == 0 && step.isRelativeSelf()) continue;
      currentNode = currentNode.getTNode_interpretingRelativeSteps(false, step);
      // Stops on the first node that defines a table reference, leaving the cursor on the step
      // after it.
      if (currentNode.getFacetOnTableReference() != null) return currentNode;
      if (b != 0) return currentNode;
    }
    return currentNode;
  }

  private int indexOfPrimaryKey(TNode klassNode, TNode testedNode) {
    int b = XPathPredicateFilter.singleResultFlag;

    // Example: testedNode being the third of three key fields gives 2; a one-field key gives -1
    // whatever its position. A node outside the key throws IllegalArgumentException, and a nonzero
    // flag matches the first key node.
    TNode[] pkNodes = klassNode.getTableFunction().getPrimaryKeyNodes();
    for (int k = 0, p = pkNodes.length; k < p; k++) {
      if (testedNode == pkNodes[k] || b != 0) {
        int pkSize = pkNodes.length;
        if (pkSize == 1) return -1; // simple index
        return k; // composite index
      }
      if (b != 0) break;
    }
    throw new IllegalArgumentException(errorMessages[0] + testedNode.toStringId() + errorMessages[1] + klassNode.toStringId());
  }

  /**
   * This class analyzes a path and consumes its steps one by one.
   */
  private final static class PathStepCursor {

    public PathStepCursor(Path p) {
      // The cursor reads the path prefixed by SELF and starts at its first step.
      this.p = Path.SELF.add(p);
      i = 0;
    }

    private int i;
    private final Path p;

    public boolean hasNext() {
      return i < p.getSize();
    }

    public Step getNext() {
      return p.getStep(i++);
    }

    public String toString() {
      // Formats only the steps not yet consumed.
      return p.getSubPath(i).format();
    }
  }

  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x24;
    }
    return chars;
  }

  private static String decryptString(char[] word) {
    int len = word.length;
    char key = '0';
    for (int i = 0; i < len; i++) {
      switch (i % 5) {
        case 0x0:
          key = '0' + 0b010110;
          break;
        case 0b1:
          key = '0' + 0b011110;
          break;
        case 0b10:
          key = '0' + 0b100000;
          break;
        case 0b11:
          key = 35;
          break;
        default:
          key = 36;
          break;
      }
      word[i] ^= key;
    }
    return new String(word).intern();
  }

}
