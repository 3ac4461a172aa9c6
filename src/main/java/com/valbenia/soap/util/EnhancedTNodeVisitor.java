/*
 * Abstract recursive walker over a schema node tree that calls subclass hooks for each node. A
 * node whose class-to-instantiate name matches a class resolved once from a fixed name goes only
 * to visitUDA; any other node goes to the complex or simple visit hook, whose result decides
 * whether the before hook, the children and the after hook run. Table nodes are descended through
 * their occurrence root's children. The static controlFlag and MdpEntityOnOccurrence.stateFlag are
 * read and toggled during the walk and are shared by all walks.
 */
package com.valbenia.soap.util;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;

public abstract class EnhancedTNodeVisitor
{
  static Class<?> cachedClass;
  private static String cachedClassName = decodeString(decodeChars(""));

  public static boolean controlFlag;

  protected abstract void beforeVisitComplexNode(SchemaNode node);

  protected abstract boolean visitComplexNode(SchemaNode node);

  protected abstract void afterVisitComplexNode(SchemaNode node);

  protected abstract void beforeVisitSimpleNode(SchemaNode node);

  protected abstract boolean visitSimpleNode(SchemaNode node);

  protected abstract void afterVisitSimpleNode(SchemaNode node);

  protected abstract boolean visitUDA(SchemaNode node);

  public void visitTNode(TNode node) {
    // The class is looked up lazily and cached on first use
    if (((cachedClass != null ? 
      cachedClass : 
      (cachedClass = 
      classForName(cachedClassName))).getName().
      equals(node.getClassToInstantiateName())))
    {
      visitUDA(node);
      return;
    }

    // With controlFlag false, a complex node gets only visitComplexNode and its simple-type check
    // is skipped; with it true, stateFlag is toggled and a complex node of simple type also gets
    // visitSimpleNode, whose result then decides.
    boolean mustContinue = false;
    visitStep: {
      if (node.isComplex()) {
        mustContinue = visitComplexNode(node);
        if (!controlFlag) {
          break visitStep;
        }
        MdpEntityOnOccurrence.stateFlag = !MdpEntityOnOccurrence.stateFlag;
      }
      if (node.getType().isSimpleType()) {
        mustContinue = visitSimpleNode(node);
      }
    }

    // A false result from the visit hook prunes this node: no before hook, children or after hook
    // run.
    if (!mustContinue) return;

    beforeStep: {
      if (node.isComplex()) {
        beforeVisitComplexNode(node);
        if (!controlFlag) {
          break beforeStep;
        }
      }
      if (node.getType().isSimpleType()) {
        beforeVisitSimpleNode(node);
      }
    }
    SchemaNode[] children = node.getNodeChildren();

    // For a table, children come from the occurrence root node, so the walk descends into the
    // record structure instead of the table node's own children.
    if (node.isTableNode()) {
      children = node.getTableOccurrenceRootNode().getNodeChildren();
    }
    for (int i = 0; i < children.length; i++) {
      visitTNode((TNode)children[i]);
      // When controlFlag is set, the loop stops after the first child.
      if (controlFlag) break;
    }
    if (node.isComplex()) {
      afterVisitComplexNode(node);
      if (!controlFlag) {
        return;
      }
    }
    if (node.getType().isSimpleType())
      afterVisitSimpleNode(node);
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError and throws it unchecked through rethrow,
   * so callers need no throws clause.
   */
  static Class<?> classForName(String className)
  {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError().initCause(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static char[] decodeChars(String stringToDecode)
  {
    char[] x = stringToDecode.toCharArray();
    if (x.length < 2) {
      x[0] ^= 'C';
    }
    return x;
  }

  private static String decodeString(char[] chars)
  {
    int i = 0; 
    for (int n = chars.length; i < n; i++) {
      char c = chars[i];
      int a;
      switch (i % 5) {
      case 0:
        a = 59;
        break;
      default:
        a = 67;
        break;
      case 2:
        a = 20;
        break;
      case 3:
        a = 68;
        break;
      case 1:
        a = 3;
      }
      chars[i] = ((char)(c ^ a));
    }
    return new String(chars).intern();
  }

  /**
   * Casting to the inferred T lets any Throwable be thrown without declaring it; the
   * RuntimeException return type only lets callers write throw rethrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
