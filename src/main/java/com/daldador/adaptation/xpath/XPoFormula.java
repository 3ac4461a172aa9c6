/*
 * Holds an XPath formula bound to a schema node, checks it against a table schema, and evaluates
 * it for a record to produce one value suited to that node. setup checks the paths and then runs a
 * trial evaluation through a schema-compilation navigator, while resolve evaluates through a
 * navigator reading the given ValueContext. Both evaluations start from the root of the node's
 * table occurrence. Each result then passes through toValueList, which reduces a node-set to its
 * first node's value and coerces a scalar with toSchemaValue. The parseValue flag decides whether
 * results must also parse as, or be compatible with, the node's type.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.xpath.filters.FilterException;
import com.daldador.adaptation.xpath.jaxen.exceptions.XPathAccessException;
import com.daldador.adaptation.xpath.jaxen.navigators.XPathNavigatorForFormulaCheckAtSchemaCompilation;
import com.daldador.adaptation.xpath.jaxen.navigators.XPathNavigatorForFormulaOnValueContext;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.Severity;
import com.daldador.org.apache.xpath.XPathException;
import com.daldador.org.jaxen.BaseXPath;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class defines a formula expression on the <b>selection</b> / <b>dataset</b> XPath API.
 */
public final class XPoFormula {

  // string content
  private final String expression;
  /**
   * Schema node the formula computes a value for; its type drives coercion and validation, and its
   * table gives the evaluation root.
   */
  private final TNode    node;
  /**
   * When true, results are checked against the node's type and scalars are re-parsed through the
   * node; when false, they are only coerced by toSchemaValue.
   */
  private final boolean  parseValue;

  private final static String[] ENCODED$STRINGS = {decodeString(toXorChars("")), decodeString(toXorChars("")),
  decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
  decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
  decodeString(toXorChars("")),
  decodeString(toXorChars("")), decodeString(toXorChars("")),
  decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
  decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
};

  /**
   * Do not use - not part of the API.
   * Internal constructor.
   */
  protected XPoFormula(String expression, TNode node, boolean parseValue)
  {
    this.expression = expression;
    this.node = node;
    this.parseValue = parseValue;
  }

  public static XPoFormula buildPredicate(String expression, TNode node,boolean parseValue)
  {
    return new XPoFormula( expression, node,parseValue);
  }

  /**
   * Defaults parseValue to true, so results are validated and parsed against the node type.
   */
  public static XPoFormula buildPredicate(String expression, TNode node)
  {
    return new XPoFormula( expression, node,true);
  }

  /** Returns the underlying XPath string expression.
   *
   * @see XPoFormula#toXPathExpression()
   */
  public String getExpression()
  {
    return this.expression;
  }

  /** Generates the XPath string expression.
   *
   */
  public String toXPathExpression()
  {
    return this.expression;
  }

  /**
   * Do not use - not part of the API.<br>
   * Checks the xpath expression.
   */
  private final void checkAtSchemaCompilation()
  {
    // This navigator evaluates against the schema, without record values, so the run only tests
    // that the formula can be computed.
    final XPathNavigatorForFormulaCheckAtSchemaCompilation navigator = new XPathNavigatorForFormulaCheckAtSchemaCompilation();
    try
    {
      // The root comes from this.node's own table, not from the tableNode passed to setup.
      final Object result = navigator.parseXPath(this.expression).evaluate(this.node.getTableNode().getTableOccurrenceRootNode());
      this.validateValue(result);
    }
    catch (final Exception e)
    {
        // Validation failures are wrapped too, so setup's generic catch reports them as an
        // unrecognised formula expression.
        throw new EbxRuntimeException(e);
    }
  }

  /**
   * Do not use - not part of the API.<br>
   * Checks the xpath expression.
   */
  public void setup(TNode tableNode)
    throws FilterException
  {
    // Precondition: the argument must be a table node; this IllegalArgumentException is thrown
    // before the try, so it is not converted into a MalformedXPathPredicateException.
    if (!tableNode.isTableNode())
    {
      final String message = ENCODED$STRINGS[8] + tableNode.getPathInSchema().format() + "";
      throw new java.lang.IllegalArgumentException(message);
    }

    try
    {
      // The expression is parsed separately as a BaseXPath only for checkPaths;
      // checkAtSchemaCompilation parses it again for evaluation.
      final BaseXPath xPath = (BaseXPath) new XPathNavigatorForFormulaCheckAtSchemaCompilation().parseXPath(this.expression);
      // Paths are checked before the trial evaluation, so an unknown path is reported as an
      // unrecognised path rather than as a generic formula error.
      xPath.checkPaths(tableNode);
      this.checkAtSchemaCompilation();
    }
    catch (final XPathAccessException e)
    {
      throw new MalformedXPathPredicateException(CompilationMessages
          .get_MalformedXPathPredicate_UnrecognisedPath(
              Severity.ERROR,
              this.expression), e);
    }
    catch (final Exception e)
    {
      throw new MalformedXPathPredicateException(CompilationMessages
          .get_MalformedXPathPredicate_UnrecognisedFormulaExpression(
              Severity.ERROR,
              this.expression), e);
    }
  }

  /**
   * Resolves the formula, and returns the resulting value.
   */
  public Object resolve(ValueContext valueContext)
  {
    // The cast happens outside the try, so a context that is not a ValueContextInternal throws
    // ClassCastException unwrapped.
    final ValueContextInternal valueContextInternal = (ValueContextInternal) valueContext;
    final XPathNavigatorForFormulaOnValueContext navigator =
        new XPathNavigatorForFormulaOnValueContext(valueContextInternal);
    try
    {
      Object result = navigator.parseXPath(this.expression).evaluate(this.node.getTableNode().getTableOccurrenceRootNode());
      if (result==null)
      {
        return null;
      }
      // Double.equals treats NaN as equal to NaN (unlike ==), so a NaN result, like null, resolves
      // to null.
      if (result.equals(new Double(Double.NaN)))
      {
        return null;
      }
      if (result instanceof Double)
      {
       // Positive and negative infinity also resolve to null rather than to a value.
       if (Double.isInfinite(((Double) result).doubleValue()))
       {
        return null;
      }
        // The result is rounded to at most 6 fraction digits, with English format and no grouping
        // so Double.valueOf can read the text back; for example 0.30000000000000004 becomes "0.3"
        // and then 0.3, and 1234567.5 stays "1234567.5" with no comma.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(6);
        result = Double.valueOf(numberFormat.format(((Double) result).doubleValue()));
      }
      // A null or empty list, such as an empty node-set, gives null; otherwise only the first
      // converted value is returned.
      final List valueList = toValueList(result, valueContext);
      if (valueList == null || valueList.isEmpty())
      {
        return null;
      }
      return valueList.get(0);
    }
    catch (final Exception e)
    {
      // Any evaluation, conversion or validation failure reaches the caller as an
      // EbxRuntimeException.
      throw new EbxRuntimeException(e);
    }
  }

  /**
   * Do not use - not part of the API.<br>
   * Converts the formula result to a List.
   */
  private List toValueList(Object value, ValueContext valueContext)
    throws XPathException
  {
    // A node-set result: the value of its first node is read from the context and checked against
    // this.node.
    if (List.class.isInstance(value))
    {
      List<?> ns = (List<?>) value;
      if (ns.isEmpty())
      {
        // The empty list is returned as is, and resolve turns it into null.
        return ns;
      }
      if (ns.size() > 1)
      {
        // Only the first node counts; with three matching nodes the other two are ignored.
        ns = ns.subList(0, 1);
      }
      final TNode n = (TNode) ns.get(0);
      if (n == null)
      {
        return null;
      }
      final ValueContextInternal valueContextInternal =
          (ValueContextInternal) valueContext;
      // Reads the matched node's value in the current record; a null value yields null, which
      // resolve also maps to null.
      final Object nodeValue = valueContextInternal.getValueForNodeWithFullResolution(false, n);
      if (nodeValue == null)
      {
        return null;
      }
      final Object schemaValue = toSchemaValue(nodeValue);
      if (this.parseValue)
      {
        // Full instance compatibility is required unless the formula's node is a list and the
        // matched node is single-valued.
        if (!this.node.isList() || n.isList())
        {
          if (!this.node.getType().isCompatibleInstance(schemaValue, true))
          {
            throw new XPathException(ENCODED$STRINGS[14] + this.expression
                + ENCODED$STRINGS[10] + this.node.getPathInSchema().format()
                + ENCODED$STRINGS[17]);
          }
        }
        else if (!isNumericCompatible(n.getType()))
        {
          throw new XPathException(ENCODED$STRINGS[16] + this.expression
              + ENCODED$STRINGS[15] + this.node.getPathInSchema().format()
              + ENCODED$STRINGS[11]);
        }
      }
      // The result is always a one-element list on success.
      List list = new ArrayList();
      list.add(schemaValue);
      return list;
    }
    try
    {
      // A scalar result: it is coerced first and then, if parseValue is set, re-parsed from its
      // string form by the node, so a ConversionException is mapped to an XPathException.
      final Object schemaValue = toSchemaValue(value);
      final Object parsedValue =
          this.parseValue ? node.parseXsString(String.valueOf(schemaValue))
              : schemaValue;
      List list = new ArrayList();
      list.add(parsedValue);
      return list;
    }
    catch (ConversionException e)
    {
      throw new XPathException(ENCODED$STRINGS[12] + this.expression
          + ENCODED$STRINGS[9] + this.node.getPathInSchema().format()
          + ENCODED$STRINGS[13]);
    }
  }

  /**
   * Do not use - not part of the API.<br>
   * Tests if the formula value has the same nature as the calling node.
   */
  private boolean isNumericCompatible(Type type)
  {
    final Type nodeType = this.node.getType();
    // Integer and decimal targets accept either integer or decimal sources, so an integer node can
    // take a decimal formula and the reverse; other types defer to isCompatibleType.
    if (nodeType.isSimpleType_Integer() || nodeType.isSimpleType_BigDecimal())
    {
      if (type.isSimpleType_Integer())
      {
        return true;
      }
      return type.isSimpleType_BigDecimal();
    }
    else
    {
      return nodeType.isCompatibleType(type);
    }
  }

  /**
   * Do not use - not part of the API.<br>
   * Converts the formula result to a schema value.
   */
  private Object toSchemaValue(Object value)
  {
    // Integer targets truncate toward zero: BigDecimal 3.7 gives 3 and Double -2.9 gives -2; other
    // value classes pass through unchanged.
    if (this.node.getType().isSimpleType_Integer())
    {
      if (value instanceof BigDecimal)
      {
        final BigDecimal bigDecimal = (BigDecimal) value;
        return new Integer(bigDecimal.intValue());
      }
      else if (value instanceof Double)
      {
        final Double dValue = (Double) value;
        return new Integer(dValue.intValue());
      }
    }
    else if (this.node.getType().isSimpleType_BigDecimal())
    {
      if (value instanceof Double)
      {
        final Double dValue = (Double) value;
        // Going through String.valueOf keeps the short decimal text, so 0.3 becomes BigDecimal
        // "0.3" and not the exact binary expansion of the double.
        return new BigDecimal(String.valueOf(dValue));
      }
      else if (value instanceof Integer)
      {
        final Integer intValue = (Integer) value;
        return new BigDecimal(String.valueOf(intValue));
      }
    }
    // Values of any other target type, or of unmatched classes, are returned unchanged.
    return value;
  }

  /**
   * Do not use - not part of the API.<br>
   * Checks a formula value.
   */
  private void validateValue(Object value)
    throws XPathException
  {
    // A null result or a non-parsing formula needs no check at schema compilation.
    if (value == null)
    {
      return;
    }
    if (!this.parseValue)
    {
      return;
    }
    final TNode n = this.node;
    if (List.class.isInstance(value))
    {
      List<?> ns = (List<?>) value;
      // At schema compilation an empty node-set is an error, whereas resolve turns one into null.
      if (ns.isEmpty())
      {
        throw new XPathException(ENCODED$STRINGS[3] + this.expression
            + ENCODED$STRINGS[6]);
      }
      final TNode nv = (TNode) ns.get(0);
      if (!this.parseValue)
      {
        return;
      }
      // Exact type compatibility passes, and so does either direction between integer and decimal.
      if (n.getType().isCompatibleType(nv.getType()))
      {
        return;
      }
      if (n.getType().isSimpleType_BigDecimal()
          && nv.getType().isSimpleType_Integer())
      {
        return;
      }
      if (n.getType().isSimpleType_Integer()
          && nv.getType().isSimpleType_BigDecimal())
      {
        return;
      }
      throw new XPathException(ENCODED$STRINGS[0] + this.expression
          + ENCODED$STRINGS[1] + n.getPathInSchema().format()
          + ENCODED$STRINGS[7]);
    }
    try
    {
      // The parse is run only to detect a ConversionException; its result is discarded.
      this.node.parseXsString(String.valueOf(value));
    }
    catch (ConversionException e)
    {
      throw new XPathException(ENCODED$STRINGS[4] + this.expression
          + ENCODED$STRINGS[2] + n.getPathInSchema().format()
          + ENCODED$STRINGS[5]);
    }
    return;
  }

  /**
   * 
   * Do not use - not part of the API.<br>
   * Synonym for {@link #toXPathExpression()}
   * 
   */
  @Override
  public String toString()
  {
    return this.toXPathExpression();
  }

  private static char[] toXorChars(final String string)
  {
    final char chars[] = string.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 24;
    return chars;
  }

  private static String decodeString(final char[] string)
  {
    final int len = string.length;
    for (int i = 0; i < len; i++)
      string[i] ^= (i % 5 == 0 ? 20 : i % 5 == 1 ? 14 : i % 5 == 2
          ? 45
          : i % 5 == 3 ? 14 : 24);
    return new String(string).intern();
  }
}
