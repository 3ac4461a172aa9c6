/*
 * The xs:date type: a TypeGenericDate whose values keep only the calendar day. adjustDateObject
 * clears the hour, minute, second and millisecond, and the four reset flags report that those
 * fields are cleared. Formatting uses the policy's date format, and visitors are sent to their
 * xs:date case.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.core.thread.ThreadCacheManager;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.Calendar;
import java.util.Date;

public final class TypeDate extends TypeGenericDate {
   /**
    * In java.util.Calendar, fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. A
    * time of 14:35:20.123 therefore becomes 00:00:00.000 on the same day, judged in the calendar's
    * time zone.
    */
   public static void setCalendarFieldsForXsDate(Calendar calendar) {
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
   }

   @Override
   public void accept(SimpleTypeVisitor visitor) {
      visitor.visitTypeXsDate();
   }

   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_DATE;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy policy) {
      return policy.getDateFormat();
   }

   @Override
   public boolean isHourFieldReset() {
      return true;
   }

   @Override
   public boolean isMillisecondFieldReset() {
      return true;
   }

   @Override
   public boolean isMinuteFieldReset() {
      return true;
   }

   @Override
   public boolean isSecondFieldReset() {
      return true;
   }

   @Override
   public Date adjustDateObject(Date date) {
      // The Calendar comes from the per-thread cache, so no new Calendar is made per call. setTime
      // overwrites whatever state the calendar held before.
      Calendar calendar = ThreadCacheManager.getThreadCache().getCalendar();
      calendar.setTime(date);
      setCalendarFieldsForXsDate(calendar);
      return calendar.getTime();
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeDate(Severity.INFO);
   }

   @Override
   protected MessageId getConversionErrorMessageId() {
      return MessageId.forName(UserMessages.get_Type_Date_Conversion().getInternalId());
   }
}
