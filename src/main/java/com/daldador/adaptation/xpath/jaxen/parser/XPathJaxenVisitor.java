/*
 * Walks a parsed Jaxen predicate tree and hands each node to one abstract callback, by category:
 * an and/or logical node, a not() call, a three-argument conditional call, an atomic comparison,
 * or otherwise a formula. Subclasses supply the callbacks. JaxenAtomicCriterion and
 * JaxenConditionalExpression split atomic and conditional nodes into their operands so that
 * callbacks need not unpack them. FunctionArgs reads positional call arguments for both.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPoComputationComponent;
import com.daldador.base.text.Severity;
import com.daldador.org.jaxen.expr.BinaryExpr;
import com.daldador.org.jaxen.expr.EqualityExpr;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.daldador.org.jaxen.expr.LogicalExpr;
import com.daldador.org.jaxen.expr.RelationalExpr;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.List;

abstract class XPathJaxenVisitor
{
  /**
   * A logical node whose operator equals this decoded constant goes to the and callback; a logical
   * node with any other operator is sent to the or callback.
   */
  private static final String andOperator = decode(toChars(""));

  protected final void visitExpr(Expr expr)
  {
    // The order of the tests sets precedence: a node goes to the first category that accepts it. A
    // node matching none of them falls through to visitFormulaExpression.
    if (XPathJaxenAdapter.isLogicalExpression(expr))
    {
      LogicalExpr logicalExpr = (LogicalExpr)expr;
      Expr left = logicalExpr.getLHS();
      Expr right = logicalExpr.getRHS();
      if (logicalExpr.getOperator().equals(andOperator))
        visitLogicalAndExpression(left, right);
      else
        visitLogicalOrExpression(left, right);
    }
    else if (XPathJaxenAdapter.isNotOperatorExpression(expr))
    {
      FunctionCallExpr functionCallExpr = (FunctionCallExpr)expr;
      List parameters = functionCallExpr.getParameters();
      // not() must have exactly one argument; zero or two arguments raise the malformed-predicate
      // exception before any callback runs.
      if (parameters.size() != 1)
        throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_NotParameterMissing(Severity.ERROR));

      Expr innerPredicate = (Expr)parameters.get(0);
      visitLogicalNotExpression(innerPredicate);
    } else { if (XPathJaxenAdapter.isConditionalExpression(expr)) {
        visitConditionalExpression((FunctionCallExpr)expr); return; }
      // Only nodes that are neither logical, not(), conditional nor atomic reach the formula
      // callback.
      if (XPathJaxenAdapter.isAtomicExpression(expr))
        visitAtomicExpression(expr);
      else
        visitFormulaExpression(expr);
    }
  }

  protected abstract void visitLogicalAndExpression(Expr paramExpr1, Expr paramExpr2);

  protected abstract void visitLogicalOrExpression(Expr paramExpr1, Expr paramExpr2);

  protected abstract void visitLogicalNotExpression(Expr paramExpr);

  protected abstract void visitConditionalExpression(FunctionCallExpr paramFunctionCallExpr);

  protected abstract void visitAtomicExpression(Expr paramExpr);

  protected abstract void visitFormulaExpression(Expr paramExpr);

  // First step of decoding an obfuscated string constant.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x25;
    }
    return chars;
  }

  // Second step: applies the cyclic XOR key and interns the result.
  private static String decode(char[] chars)
  {
    // This uses the same cyclic scheme as the function classes: the key is chosen by index modulo
    // 5, and the result is interned.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 71;
        break;
      case 1:
        key = 113;
        break;
      case 2:
        key = 30;
        break;
      case 3:
        key = 31;
        break;
      default:
        key = 37;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Normalizes an atomic comparison into left operand, operator and right operand, whether it is
   * written as a function call or as a relational or equality binary expression. Any other node
   * type leaves all three fields null, so callers must check for null.
   */
  protected static final class JaxenAtomicCriterion
  {
    private final Expr left;
    private final Expr right;
    private final String operator;

    protected JaxenAtomicCriterion(Expr atomicExpression)
    {
      if (XPathJaxenAdapter.isFunctionExpression(atomicExpression))
      {
        FunctionCallExpr functionCallExpr = (FunctionCallExpr)atomicExpression;
        // In the function form the first argument is the left side and the second is the right; a
        // one-argument call yields a null right operand.
        this.left = FunctionArgs.getFirstArgument(functionCallExpr);
        this.right = FunctionArgs.getSecondArgument(functionCallExpr);
        this.operator = XPathJaxenAdapter.getOperatorExpression(functionCallExpr);
      } else if ((atomicExpression instanceof RelationalExpr) || 
        (atomicExpression instanceof EqualityExpr))
      {
        BinaryExpr binaryExpr = (BinaryExpr)atomicExpression;
        this.left = binaryExpr.getLHS();
        this.right = binaryExpr.getRHS();
        this.operator = binaryExpr.getOperator();
      } else {
        this.left = (this.right = null);
        this.operator = null; }
    }

    protected Expr getLeft() {
      return this.left; } 
    protected Expr getRight() { return this.right; } 
    protected String getOperator() { return this.operator; }
  }

  /**
   * Checks the shape cond, iftrue-call(x), iffalse-call(y). On success each wrapper call is
   * unwrapped to its single argument and errorMessage is null. On any mismatch the three
   * expressions are null and errorMessage holds the fixed invalid message, so callers should read
   * getErrorMessage first.
   */
  protected static final class JaxenConditionalExpression
  {
    private final Expr ifTrueExpr;
    private final Expr ifFalseExpr;
    private final Expr condition;
    private final String errorMessage;
    private static final String invalidMessage = decodeMessage(toMessageChars(""));

    protected JaxenConditionalExpression(FunctionCallExpr functionCallExpr)
    {
      // A call with two or four arguments skips every check and goes straight to the failure
      // assignments.
      if (functionCallExpr.getParameters().size() == 3)
      {
        Expr condition = FunctionArgs.getFirstArgument(functionCallExpr);
        Expr ifTrueExpr = FunctionArgs.getSecondArgument(functionCallExpr);
        Expr ifFalseExpr = FunctionArgs.getThirdArgument(functionCallExpr);
        if (((ifTrueExpr instanceof FunctionCallExpr)) && 
          ((ifFalseExpr instanceof FunctionCallExpr)))
        {
          FunctionCallExpr ifTrueFunctionCall = (FunctionCallExpr)ifTrueExpr;
          FunctionCallExpr ifFalseFunctionCall = (FunctionCallExpr)ifFalseExpr;
          List ifTrueParameters = ifTrueFunctionCall.getParameters();
          List ifFalseParameters = ifFalseFunctionCall.getParameters();
          // Both the names and the argument counts must match: an iftrue marker given two
          // parameters is rejected just like a misnamed one.
          if ((ifTrueFunctionCall.getFunctionName().equals(XPoComputationComponent.IFTRUE.xpathToken)) && (ifFalseFunctionCall.getFunctionName().equals(XPoComputationComponent.IFFALSE.xpathToken)) && (ifTrueParameters.size() == 1) && (ifFalseParameters.size() == 1))
          {
            this.condition = condition;
            // The stored branches are the markers' inner arguments, not the marker calls
            // themselves.
            this.ifTrueExpr = ((Expr)ifTrueParameters.get(0));
            this.ifFalseExpr = ((Expr)ifFalseParameters.get(0));
            this.errorMessage = null;
            return;
          }
        }
      }
      // Every failed check ends up here, because only the success path returns early; either way
      // each final field is assigned exactly once.
      this.ifTrueExpr = (this.ifFalseExpr = this.condition = null);
      this.errorMessage = invalidMessage;
    }

    protected Expr getIfTrueExpr() {
      return this.ifTrueExpr; } 
    protected Expr getIfFalseExpr() { return this.ifFalseExpr; } 
    protected Expr getCondition() { return this.condition; } 
    protected String getErrorMessage() { return this.errorMessage; }

    // First step of decoding an obfuscated string constant.
    private static char[] toMessageChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        chars[0] ^= 0x17;
      }
      return chars;
    }

    // Second step: applies the cyclic XOR key and interns the result.
    private static String decodeMessage(char[] chars)
    {
      // Same five-key cyclic XOR as decode, with keys of its own, used only for this class's
      // message constant.
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
        case 0:
          key = 8;
          break;
        case 1:
          key = 7;
          break;
        case 2:
          key = 109;
          break;
        case 3:
          key = 2;
          break;
        default:
          key = 23;
          break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /**
   * Positional argument readers. The second and third readers return null when the call is too
   * short: a two-argument call yields null for the third.
   */
  private static final class FunctionArgs
  {
    private static Expr getFirstArgument(FunctionCallExpr functionCallExpr)
    {
      List parameters = functionCallExpr.getParameters();
      // Unlike the other two readers there is no size check, so a call with no parameters makes
      // List.get throw IndexOutOfBoundsException.
      return (Expr)parameters.get(0);
    }

    private static Expr getSecondArgument(FunctionCallExpr functionCallExpr) {
      List parameters = functionCallExpr.getParameters();
      return parameters.size() < 2 ? null : (Expr)parameters.get(1);
    }

    private static Expr getThirdArgument(FunctionCallExpr functionCallExpr) {
      List parameters = functionCallExpr.getParameters();
      return parameters.size() < 3 ? null : (Expr)parameters.get(2);
    }
  }
}
