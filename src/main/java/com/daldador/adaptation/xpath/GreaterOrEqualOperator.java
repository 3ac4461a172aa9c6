/*
 * Implements the greater-or-equal comparison operator. createPredicate always builds an
 * XPpAtomicGreaterOrEqual from the node and value expressions. createEnhancedPredicate does not
 * build anything and throws ShouldNotBeCalledException with the precomputed errorMessage. There is
 * no case-variant alternate, and only isGreaterOrEqualOperator() reports true. The message is
 * produced once, at class initialization, by passing a constant through decodeChars and then
 * xorDecode.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class GreaterOrEqualOperator extends XPathStringOperator {
   protected GreaterOrEqualOperator(String xPathName, String formName) {
      super(xPathName, formName);
   }

   @Override
   protected XPathAtomicPredicate createPredicate(NodeValueExpression expression, XPxExpression expression2) {
      // Unlike the equals operators, this does not turn a null value expression into a null check;
      // it passes the expression on as is.
      return new XPpAtomicGreaterOrEqual(expression, this, expression2);
   }

   @Override
   protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression nodeValueExpression, XPxExpression valueExpression, boolean isNegative) {
      // Callers must use createPredicate for this operator; any call here throws.
      throw new ShouldNotBeCalledException(errorMessage);
   }

   @Override
   protected XPoAtomic getAlternateOperator() {
      // Callers of getAlternateOperator must handle null for this operator.
      return null;
   }

   @Override
   public boolean isXPathMethod() {
      return false;
   }

   @Override
   public String toLabel(Locale locale) {
      return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_GreaterOrEqual());
   }

   @Override
   public boolean isEqualOperator() {
      return false;
   }

   @Override
   public boolean isGreaterOrEqualOperator() {
      return true;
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

   private static char[] decodeChars(String encodedString) {
      char[] encodedArray = encodedString.toCharArray();
      if (encodedArray.length < 2) {
         encodedArray[0] = (char)(encodedArray[0] ^ 91);
      }

      return encodedArray;
   }

   // XORs each character with a repeating five-value key
   private static String xorDecode(char[] encodedArray) {
      // decodedArray aliases the input, so the caller's array is overwritten in place before being
      // interned.
      char[] decodedArray = encodedArray;
      int len = encodedArray.length;

      for(int i = 0; i < len; ++i) {
         decodedArray[i] = (char)(decodedArray[i] ^ new int[]{80, 73, 117, 16, 91}[i % 5]);
      }

      return (new String(decodedArray)).intern();
   }

   private static final String errorMessage = xorDecode(decodeChars(""));
}
