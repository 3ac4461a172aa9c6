/*
 * Implements the case-insensitive string equality operator. createPredicate picks one of three
 * predicates. A missing value expression gives a null check. When the inherited isCaseless accepts
 * the value expression, it builds a plain XPpAtomicEqual, and otherwise an
 * XPpAtomicEqualCaseInsensitive. Apart from EqualsCaseSensitiveOperator, it is the only operator
 * here whose isEqualOperator() reports true.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class EqualsCaseInsensitiveOperator extends XPathStringOperator {
   protected EqualsCaseInsensitiveOperator(String xPathName, String formName) {
      super(xPathName, formName);
   }

   @Override
   protected XPathAtomicPredicate createPredicate(NodeValueExpression expression, XPxExpression expression2) {
      // A null value expression yields an XPpAtomicIsNull built from the node expression alone,
      // without this operator.
      if (expression2 == null) {
         return new XPpAtomicIsNull(expression);
      } else {
         return (XPathAtomicPredicate)(this.isCaseless(expression2) ? new XPpAtomicEqual(expression, this, expression2) : new XPpAtomicEqualCaseInsensitive(expression, this, expression2));
      }
   }

   @Override
   protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression nodeValueExpression, XPxExpression valueExpression, boolean isNegative) {
      // Both equals operators build the same enhanced predicate; only the isCaseSensitive() value
      // they pass can differ.
      return new XPpAtomicStringEnhancedEquals(nodeValueExpression, this, valueExpression, isNegative, this.isCaseSensitive(), false);
   }

   @Override
   protected XPoAtomic getAlternateOperator() {
      return XPoAtomic.STRING_EQUAL;
   }

   @Override
   public boolean isXPathMethod() {
      return true;
   }

   @Override
   public String toLabel(Locale locale) {
      return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_Equals_CaseInsensitive());
   }

   @Override
   public boolean isEqualOperator() {
      return true;
   }

   @Override
   public boolean isGreaterOrEqualOperator() {
      return false;
   }

   @Override
   public boolean isGreaterThanOperator() {
      return false;
   }

   @Override
   public boolean isLessOrEqualOperator() {
      return false;
   }

   @Override
   public boolean isLessThanOperator() {
      return false;
   }
}
