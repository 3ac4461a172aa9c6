/*
 * Defines the xs:string simple type, whose values are Java Strings. They are returned as they are
 * when cloned, measured by character count and ordered lexicographically with null first. Most
 * members are final, so subclasses such as TypePassword, TypeText and TypeXMLName cannot change
 * value handling, and visitors always reach visitTypeXsString.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

public class TypeString extends com.daldador.base.schema.definition.SimpleType {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_STRING;
   }

   @Override
   public final Object cloneRecursivelyObject(Object _ovalue) {
      return _ovalue;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getStringFormat();
   }

   /**
    * Counts UTF-16 chars through String.length; a value that is not a String fails the cast with
    * ClassCastException.
    */
   @Override
   public final int getValueLength(Object _ovalue) {
      return ((String)_ovalue).length();
   }

   @Override
   protected final Class getJavaClass() {
      return String.class;
   }

   @Override
   public final boolean isSimpleType_String() {
      return true;
   }

   /**
    * String.compareTo compares UTF-16 code units, so "Z" is less than "a" and "ab" is less than
    * "abc".
    */
   @Override
   public final boolean isValueStrictlyLessThan(Object currentValue, Object nextValue) {
      if (currentValue == null && nextValue == null) {
         return false;
      } else if (currentValue == null) {
         return true;
      } else {
         return nextValue == null ? false : ((String)currentValue).compareTo((String)nextValue) < 0;
      }
   }

   @Override
   public final void accept(com.daldador.base.schema.definition.SimpleTypeVisitor p_visitor) {
      p_visitor.visitTypeXsString();
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeString(Severity.INFO);
   }
}
