/*
 * Simple type for URI values, held as java.net.URI objects. Formatting comes from the policy's URI
 * format. Both the length and the ordering work on the URI's string form. cloneRecursivelyObject
 * returns the value itself, since java.net.URI instances are immutable. accept dispatches visitors
 * to their xs:anyURI case.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

import java.net.URI;

public final class TypeAnyURI extends SimpleType {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_ANY_URI;
   }

   @Override
   public Object cloneRecursivelyObject(Object value) {
      return value;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy policy) {
      return policy.getURIFormat();
   }

   @Override
   protected Class getValueClass() {
      return URI.class;
   }

   @Override
   public int getValueLength(Object value) {
      return ((URI)value).toString().length();
   }

   @Override
   public boolean isValueStrictlyLessThan(Object value, Object other) {
      if(value == null && other == null) {
         return false;
      } else if(value == null) {
         return true;
      } else if(other == null) {
         return false;
      } else {
         int comparison = ((URI)value).toString().compareTo(((URI)other).toString());
         return comparison < 0;
      }
   }

   @Override
   public void accept(SimpleTypeVisitor visitor) {
      visitor.visitTypeXsAnyURI();
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeAnyURI(Severity.INFO);
   }

   @Override
   protected MessageId getConversionErrorMessageId() {
      return MessageId.forName(UserMessages.get_Type_URI_Conversion(null).getInternalId());
   }

   @Override
   public boolean isSimpleType_AnyURI() {
      return true;
   }
}
