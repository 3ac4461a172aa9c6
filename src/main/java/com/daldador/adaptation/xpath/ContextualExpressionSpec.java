/*
 * Operand whose value is taken from a value context through a path, not from the filtered node.
 * The constructor resolves the path against a schema node, either into a table-reference accessor
 * or, when none applies, into the node the path reaches. compile(ValueContext) reads the current
 * value through whichever of the two was resolved and wraps it in a LiteralValueExpression; the
 * TNode overload is unsupported. validateType compares the resolved node's XML Schema type with
 * the type a comparison expects. toXPathExpression writes the path between a prefix and a closing
 * brace.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

final class ContextualExpressionSpec
extends XPsExpressionSpec
{
  /**
   * Root node the path is resolved from; kept so copy can redo the resolution.
   */
  private final TNode node;
  private final Path contextualPath;
  /**
   * Set when the path resolves as a table reference. In that case contextualNode stays null, so at
   * most one of the two is non-null.
   */
  private final XPpTableReferenceAccessor accessor;
  /**
   * Node reached by contextualPath. It is resolved only when no accessor was created.
   */
  private final TNode contextualNode;
  /**
   * Two texts computed once at class initialisation: index 0 is the message for the unsupported
   * compile overload, and index 1 is the prefix written before the path.
   */
  private static final String[] encodedStrings = { decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };

  public ContextualExpressionSpec(TNode node, Path contextualPath)
  {
    this.node = node;
    this.contextualPath = contextualPath;
    // With no root node nothing can be resolved, so both derived fields stay null and validateType
    // later skips its check.
    if (node == null)
    {
      this.accessor = null;
      this.contextualNode = null;
      return;
    }

    this.accessor = XPpTableReferenceAccessorFactory.createAccessor(node, this.contextualPath);

    // The path is looked up as a plain node only when it is not a table reference.
    this.contextualNode = ((this.accessor == null) ? node.getTNode(this.contextualPath) : null);
  }

  public XPpTableReferenceAccessor getAccessor()
  {
    return this.accessor;
  }

  public TNode getContextualNode()
  {
    return this.contextualNode;
  }

  public Path getContextualPath()
  {
    return this.contextualPath;
  }

  @Override
public XPxExpression compile(TNode filteredNode)
  {
    // Contextual operands are compiled only through the ValueContext overload; this one always
    // throws ShouldNotBeCalledException.
    throw new ShouldNotBeCalledException(encodedStrings[0]);
  }

  public LiteralValueExpression compile(ValueContext vc)
  {
    // Reads the value afresh on every call, so each literal reflects the context it was given.
    return resolveValue(vc);
  }

  @Override
public boolean isContextualPath()
  {
    return true;
  }

  public void validateType(SchemaTypeName expectedXsType) throws MalformedXPathPredicateException
  {

    // For a table reference, the type checked is that of the accessor's target node; otherwise it
    // is that of the contextual node.
    TNode targetNode = this.accessor == null ? this.contextualNode : this.accessor.getTargetNode();
    // If nothing was resolved there is nothing to compare, so validation passes without error.
    if (targetNode == null) {
      return;
    }

    SchemaTypeName contextualXsType = targetNode.getType().getXsTypeName();
    // Exact type equality is required: any mismatch raises an error-severity malformed-predicate
    // exception naming both built-in type labels.
    if (!contextualXsType.equals(expectedXsType)) {
      throw new MalformedXPathPredicateException(
        CompilationMessages.get_MalformedXPathPredicate_ContextualBadType(
        Severity.ERROR,
        contextualXsType.getBuiltInTypeLabel(),
        expectedXsType.getBuiltInTypeLabel()));
    }
  }

  private LiteralValueExpression resolveValue(ValueContext vc)
  {
    // Callers must pass the internal ValueContext implementation; any other implementation fails
    // this cast with ClassCastException.
    ValueContextInternal vci = (ValueContextInternal)vc;
    // The literal's type starts as the contextual node's type and is replaced by the accessor
    // target's type in the table-reference branch.
    SchemaTypeName xsType = this.contextualNode == null ? null : this.contextualNode.getXsTypeName();
    Object value;
    // Value-function nodes are read with the resolution flag false and yield a literal marked
    // false; every other branch uses true for both.
    if ((this.contextualNode != null) && (this.contextualNode.isValueFunction())) {
      value = vci.getValueForNodeWithFullResolution(false, this.contextualNode);

      return new LiteralValueExpression(value, false, xsType);
    }
    if (this.accessor != null) {
      // For a table reference, the value is taken from the primary-key field through the accessor.
      value = this.accessor.getInternalIccValueFromPrimaryKeyFieldNodeForValueContext(vci);
      xsType = this.accessor.getTargetNode().getXsTypeName();

      // In the filter's alternate mode, the accessor's value is replaced by a full-resolution read
      // of contextualNode.
      if (XPathPredicateFilter.alternateMode)
        value = vci.getValueForNodeWithFullResolution(true, this.contextualNode);
    }
    else {
      value = vci.getValueForNodeWithFullResolution(true, this.contextualNode);
    }
    return new LiteralValueExpression(value, true, xsType);
  }

  @Override
public XPsSpec copy()
  {
    // Copying re-runs the constructor, so the accessor and contextual node are resolved again from
    // the same node and path rather than shared.
    return new ContextualExpressionSpec(this.node, this.contextualPath);
  }

  @Override
public String toXPathExpression()
  {
    // The output is the prefix, then the formatted path, then a closing brace.
    return encodedStrings[1] + 
      getContextualPath().format() + '}';
  }

  @Override
public boolean isTerminal() {
    return true;
  }

  // XOR decoding of the string constants
  private static char[] decodeToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x6E);
    return chars;
  }

  private static String decodeToString(char[] chars)
  {
    // XORs each char in place with a key chosen by its position modulo 5, then interns the
    // resulting string.
    for (int pos = 0; pos < chars.length; pos++)
    {
      char[] buffer = chars;
      int index = pos;
      char current = buffer[index];
      int key;
      switch (pos % 5)
      {
      case 0:
        key = 11;
        break;
      case 1:
        key = 75;
        break;
      case 2:
        key = 72;
        break;
      case 3:
        key = 89;
        break;
      default:
        key = 110;
      }
      buffer[index] = (char)(current ^ key);
    }
    return new String(chars).intern();
  }
}
