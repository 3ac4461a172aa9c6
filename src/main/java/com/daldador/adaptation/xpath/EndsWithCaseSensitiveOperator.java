/*
 * Implements the case-sensitive "ends with" string filter operator. It is identical to the
 * case-insensitive one apart from the false flag given to XPpAtomicStringEndsWith, the
 * STRING_ENDS_WITH_CASE_INSENSITIVE alternate, and isCaseSensitive() returning true.
 * createEnhancedPredicate reads that override when it builds the XPpAtomicStringEnhancedEndsWith,
 * so the enhanced predicate receives true for case sensitivity.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class EndsWithCaseSensitiveOperator extends XPathStringOperator {
   protected EndsWithCaseSensitiveOperator(String xPathName, String formName) {
      super(xPathName, formName);
   }

   @Override
   protected XPathAtomicPredicate createPredicate(NodeValueExpression expression, XPxExpression expression2) {
      return new XPpAtomicStringEndsWith(expression, this, expression2, false);
   }

   @Override
   protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression nodeValueExpression, XPxExpression valueExpression, boolean isNegative) {
      // isNegative is passed through unchanged, and the last argument is false in both ends-with
      // operators.
      return new XPpAtomicStringEnhancedEndsWith(nodeValueExpression, this, valueExpression, isNegative, this.isCaseSensitive(), false);
   }

   @Override
   protected XPoAtomic getAlternateOperator() {
      return XPoAtomic.STRING_ENDS_WITH_CASE_INSENSITIVE;
   }

   @Override
   public boolean isXPathMethod() {
      return true;
   }

   @Override
   public String toLabel(Locale locale) {
      return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_EndsWith_CaseSensitive());
   }

   @Override
   public boolean isEqualOperator() {
      return false;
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

   @Override
   public boolean isCaseSensitive() {
      // Returning true is what distinguishes this class's enhanced predicate from the
      // case-insensitive sibling's.
      return true;
   }
}
