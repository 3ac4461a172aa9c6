/*
 * The xs:dateTime type: a TypeGenericDate whose values keep their full time of day. Unlike
 * TypeDate, adjustDateObject leaves the Date untouched, and formatting uses the policy's date-time
 * format. Visitors are sent to their xs:dateTime case.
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

import java.util.Date;

public final class TypeDateTime extends TypeGenericDate {
   @Override
   public void accept(SimpleTypeVisitor visitor) {
      visitor.visitTypeXsDateTime();
   }

   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_DATETIME;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy policy) {
      return policy.getDateTimeFormat();
   }

   @Override
   public Date adjustDateObject(Date date) {
      // Returned exactly as passed: no field is cleared and no copy is made.
      return date;
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeDateTime(Severity.INFO);
   }

   @Override
   protected MessageId getConversionErrorMessageId() {
      return MessageId.forName(UserMessages.get_Type_DateTime_Conversion().getInternalId());
   }
}
