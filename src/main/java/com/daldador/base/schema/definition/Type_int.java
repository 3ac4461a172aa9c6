/*
 * Defines the xs:int simple type, whose values are Integers. Its zero defaults come from
 * IntegerCache, value length and ordering follow the numeric value, and its locale format is a
 * clone that is reset to the default. getCleanXmlString shortens the fractional part of a decimal
 * string. Most members are final, but the class itself can still be subclassed.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.OIntegerFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.memory.IntegerCache;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public class Type_int extends com.daldador.base.schema.definition.SimpleType {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_INT;
   }

   @Override
   public final Object cloneRecursivelyObject(Object _ovalue) {
      return _ovalue;
   }

   @Override
   public final OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getIntegerFormat();
   }

   @Override
   public final Object getDefaultValueForPrimitiveSetter() {
      return IntegerCache.getIntegerPossiblyShared(0, true);
   }

   public final Object getInitialValue() {
      return IntegerCache.getIntegerPossiblyShared(0, true);
   }

   /**
    * Uses the length of the decimal string, sign included: -42 gives 3 and 0 gives 1.
    */
   @Override
   public final int getValueLength(Object _ovalue) {
      return ((Integer)_ovalue).toString().length();
   }

   @Override
   protected final Class getJavaClass() {
      return Integer.class;
   }

   @Override
   public final boolean isSimpleType_Integer() {
      return true;
   }

   /**
    * Null sorts first; otherwise the Integers are unboxed and compared as numbers, so 9 is less
    * than 10 here even though "10" would come first as text.
    */
   @Override
   public final boolean isValueStrictlyLessThan(Object currentValue, Object nextValue) {
      if (currentValue == null && nextValue == null) {
         return false;
      } else if (currentValue == null) {
         return true;
      } else {
         return nextValue == null ? false : (Integer)currentValue < (Integer)nextValue;
      }
   }

   // Removes trailing zeros from the fractional part; returns the input unchanged if it holds more than one '.'.
   public String getCleanXmlString(String _stringValue) {
      // The traces below take TNode.flowFlag as 0. Characters before the first '.' go to result,
      // that '.' is not stored, later characters go to decimalDigits, and a second '.' returns the
      // input unchanged. With a nonzero flag, each loop stops after its first pass.
      int flag = TNode.flowFlag;
      boolean firstDigitFound = false;
      StringBuilder result = new StringBuilder();
      StringBuilder decimalDigits = new StringBuilder();
      int pos = 0;

      while(pos < _stringValue.toCharArray().length) {
         char c = _stringValue.toCharArray()[pos];
         label59: {
            if (c == '.') {
               if (firstDigitFound) {
                  return _stringValue;
               }

               firstDigitFound = true;
               if (flag == 0) {
                  break label59;
               }
            }

            if (firstDigitFound) {
               decimalDigits.append(c);
               if (flag != 0) {
                  result.append(c);
               }
            } else {
               result.append(c);
            }
         }

         ++pos;
         if (flag != 0) {
            break;
         }
      }

      // Strips zeros from the end of decimalDigits only. Example: "12.500" leaves result "12" and
      // digits "500", which trim to "5", giving "12.5"; "3.000" gives "3", "5." gives "5", and an
      // empty string gives an empty string.
      while(decimalDigits.toString().length() > 0) {
         int decimalDigitsLength = decimalDigits.toString().length();
         char lastChar = decimalDigits.charAt(decimalDigitsLength - 1);
         if (lastChar != '0') {
            break;
         }

         decimalDigits.deleteCharAt(decimalDigitsLength - 1);
         if (flag != 0) {
            break;
         }
      }

      // The '.' is put back only when some fractional digits remain, so ".50" becomes ".5".
      return decimalDigits.toString().length() == 0 ? result.toString() : result.toString() + "." + decimalDigits.toString();
   }

   @Override
   protected OFormat getFormatForLocale(Locale _locale) {
      // Works on the format returned by cloneFormat, calling setupFormat with null and then
      // setFormatToDefault on it, not on the superclass's format directly.
      OIntegerFormat t = (OIntegerFormat)((OIntegerFormat)super.getFormatForLocale(_locale)).cloneFormat();
      t.setupFormat(null);
      t.setFormatToDefault();
      return t;
   }

   @Override
   public final void accept(com.daldador.base.schema.definition.SimpleTypeVisitor p_visitor) {
      p_visitor.visitTypeXsInt();
   }

   @Override
   public final UserMessage getUserLabel() {
      return CompilationMessages.get_Types_Type_int(Severity.INFO);
   }

   @Override
   protected final MessageId getConversionMessageId() {
      return MessageId.forName(UserMessages.get_Type_Integer_Conversion(null).getInternalId());
   }
}
