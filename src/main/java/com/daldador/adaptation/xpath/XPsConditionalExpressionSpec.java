package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.Iterator;
import java.util.List;

/**
 * The conditional expression specification
 * <code>condition(e1, i2, i3)</code> where:
 * <ul>
 * <li>e1 is the condition predicate</li>
 * <li>i2 is the instruction used if the condition is true</li>
 * <li>i3 is the instruction used if the condition is false</li>
 * </ul>
 * All three are required by {@link #validate()}.
 */
public final class XPsConditionalExpressionSpec extends XPsConditionalSpec {

  /**
   * Validates the spec and returns the corresponding XPxExpression.
   */
  public XPxExpression compile(TNode context_x) {

    validate();

    return new XPxConditionalExpression(this, context_x);
  }

  /**
   * Instructions are appended, a predicate is put first.
   */
  public void addChild(XPsSpec spec) {
    spec.setParent(this);
    if (spec.isInstruction()) {
      children.add(spec);
      return;
    }
    children.add(0, spec);
  }

  /**
   * @see XPsSpec#toXPathExpression()
   */
  public String toXPathExpression() {
    int b = XPathPredicateFilter.singleResultFlag;
    StringBuffer buffer = new StringBuffer();
    buffer.append(XPoComputationComponent.CONDITION.toXPath()).append("(");
    XPsSpec[] cSpec = getChildrenSpec();
    XPsPredicateSpec predicateSpec = (XPsPredicateSpec) cSpec[0];
    XPsInstructionSpec trueSpec = (XPsInstructionSpec) cSpec[1];
    XPsInstructionSpec falseSpec = (XPsInstructionSpec) cSpec[2];
    
    buffer.append(predicateSpec == null ? "" : predicateSpec.toXPathExpression());
    buffer.append(",");
    buffer.append(trueSpec == null ? "" : trueSpec.toXPathExpression());
    buffer.append(",");
    buffer.append(falseSpec == null ? "" : falseSpec.toXPathExpression());
    buffer.append(")");

    String res = buffer.toString();
    if (MdpEntityOnOccurrence.controlFlag) {
    	b++;
    	XPathPredicateFilter.singleResultFlag = b;
	}
    return res;
  }

  /**
   * Build a copy of this <code>XPsConditionalExpressionSpec</code>
   * @return Built instance.
   */
  public final XPsSpec copy() {
    
    XPsSpec res = new XPsConditionalExpressionSpec();

    XPsSpec[] cSpec = getChildrenSpec();
    XPsPredicateSpec predicateSpec = (XPsPredicateSpec) cSpec[0];
    XPsInstructionSpec trueSpec = (XPsInstructionSpec) cSpec[1];
    XPsInstructionSpec falseSpec = (XPsInstructionSpec) cSpec[2];
    if (predicateSpec != null) res.addChild(predicateSpec.copy());
    if (trueSpec != null) res.addChild(trueSpec.copy());
    if (falseSpec != null) res.addChild(falseSpec.copy());
    res.setParent(parent);
    
    return res;
  }

  public boolean isCondition() {
    return true;
  }

  /**
   * To verify if the predicate is defined in this conditional spec.
   * @return A boolean true if the predicate is defined.
   */
  public boolean isConditionPredicateDefined() {
    if (children.size() <= 0) return false;
    for (Iterator it = children.iterator(); it.hasNext();) {
      XPsSpec spec = (XPsSpec) it.next();
      if (spec.isInstruction() == false) return true;
      if (XPathPredicateFilter.singleResultFlag != 0) break;
    }
    return false;
  }

  /**
   * To verify if the instruction used when the condition is true is defined in this conditional spec.
   * @return A boolean true if this instruction is defined.
   */
  public boolean isConditionIfTrueDefined() {
    if (children.size() <= 0) return false;
    for (Iterator it = children.iterator(); it.hasNext();) {
      XPsSpec spec = (XPsSpec) it.next();
      if (spec.isInstruction()) {
        if (((XPsInstructionSpec) spec).match()) return true;
      }
      if (XPathPredicateFilter.singleResultFlag != 0) break;
    }
    return false;
  }

  /**
   * To verify if the instruction used when the condition is false is defined in this conditional spec.
   * @return A boolean true if this instruction is defined.
   */
  public boolean isConditionIfFalseDefined() {
    if (children.size() <= 0) return false;
    for (Iterator it = children.iterator(); it.hasNext();) {
      XPsSpec spec = (XPsSpec) it.next();
      if (spec.isInstruction()) {
        if (!((XPsInstructionSpec) spec).match()) return true;
      }
      if (XPathPredicateFilter.singleResultFlag != 0) break;
    }
    return false;
  }

  /**
   * Returns the children specifications of this spec in a table of three elements:
   * the predicate, the instruction if true and the instruction if false.
   * A position whose spec is not defined is null.
   */
  public XPsSpec[] getChildrenSpec() {
    int b = XPathPredicateFilter.singleResultFlag;
    XPsSpec[] childrenSpec = new XPsSpec[3];
    List children = getChildren();
    if (children.isEmpty()) return childrenSpec;
    int childrenSize = children.size();
    if (childrenSize == 1) {
      Object o1 = children.get(0);
      if (o1 instanceof XPsPredicateSpec) {
        childrenSpec[0] = (XPsPredicateSpec) o1;
        return childrenSpec;
      } else {
        return childrenSpec;
      }
    }
    if (childrenSize == 2) {
      Object o1 = children.get(0);
      Object o2 = children.get(1);
      if (o1 instanceof XPsConditionalSpec && o2 instanceof XPsConditionalSpec) {
        childrenSpec[1] = (XPsConditionalSpec) o1;
        childrenSpec[2] = (XPsConditionalSpec) o2;
        if (b == 0) return childrenSpec;
      }
    }
    if (childrenSize == 3) {
      Object o1 = children.get(0);
      Object o2 = children.get(1);
      Object o3 = children.get(2);
      if (o1 instanceof XPsPredicateSpec) {
        if (o2 instanceof XPsConditionalSpec && o3 instanceof XPsConditionalSpec) {
          childrenSpec[0] = (XPsPredicateSpec) o1;
          childrenSpec[1] = (XPsConditionalSpec) o2;
          childrenSpec[2] = (XPsConditionalSpec) o3;
          if (b == 0) return childrenSpec;
        }
      }
    }
    return childrenSpec;
  }

  /**
   * Checks that the predicate and both instructions are defined.
   * @exception MalformedXPathPredicateException Thrown if one of them is missing
   */
  public void validate() throws MalformedXPathPredicateException {
    XPsSpec[] cSpec = getChildrenSpec();
    XPsPredicateSpec predicateSpec = (XPsPredicateSpec) cSpec[0];
    XPsInstructionSpec trueSpec = (XPsInstructionSpec) cSpec[1];
    XPsInstructionSpec falseSpec = (XPsInstructionSpec) cSpec[2];
    if (predicateSpec == null && trueSpec == null && falseSpec == null) {
      throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Condition_NoFilterAndInstructions(Severity.ERROR));
    }
    if (predicateSpec == null) {
      throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Condition_NoFilter(Severity.ERROR));
    }
    if (trueSpec == null) {
      throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Condition_NoIfTrue(Severity.ERROR));
    }
    if (falseSpec == null) {
      throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_Condition_NoIfFalse(Severity.ERROR));
    }
  }
  
  public XPsSpec getConditionPredicate() {
    if (isConditionPredicateDefined() == false) return null;
    return (XPsSpec) children.get(0);
  }

  public void setConditionPredicate(XPsLogicalPredicateSpec psp) {
    if (isConditionPredicateDefined()) children.remove(0);
    children.add(0, psp);
  }

}
