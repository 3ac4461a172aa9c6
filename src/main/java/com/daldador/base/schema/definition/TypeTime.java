/*
 * Defines the xs:time type on top of the generic date type. Values are Dates whose year, month and
 * day are forced to fixed values, so only the time of day tells them apart. adjustDateObject does
 * this through a per-thread Calendar. The reset flags always report year, month and day as reset,
 * and report milliseconds as reset only after setMillisecondFieldReset turns that on.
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

public final class TypeTime extends TypeGenericDate {
   /**
    * Off by default; only setMillisecondFieldReset changes it, and only for this instance.
    */
   private boolean millisecondFieldReset = false;

   /**
    * The field numbers are Calendar's YEAR (1), MONTH (2, zero-based, so 0 is January) and
    * DAY_OF_MONTH (5). Hour, minute, second and millisecond are left untouched.
    */
   public static void setCalendarFieldsForXsTime(Calendar _calendar) {
      _calendar.set(1, 1970);
      _calendar.set(2, 0);
      _calendar.set(5, 1);
   }

   @Override
   public void accept(com.daldador.base.schema.definition.SimpleTypeVisitor p_visitor) {
      p_visitor.visitTypeXsTime();
   }

   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_TIME;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getTimeFormat();
   }

   @Override
   public boolean isDayFieldReset() {
      return true;
   }

   @Override
   public boolean isMillisecondFieldReset() {
      return this.millisecondFieldReset;
   }

   @Override
   public boolean isMonthFieldReset() {
      return true;
   }

   @Override
   public boolean isYearFieldReset() {
      return true;
   }

   @Override
   public void setMillisecondFieldReset(boolean p_millisecondFieldReset) {
      this.millisecondFieldReset = p_millisecondFieldReset;
   }

   @Override
   public Date adjustDateObject(Date p_oValue) {
      // The Calendar comes from the thread cache, and setTime replaces whatever time it held
      // before. Example: a Date at 14:30:05 on any day comes back as 14:30:05 on the fixed day.
      Calendar c = ThreadCacheManager.getThreadCache().getCalendar();
      c.setTime(p_oValue);
      setCalendarFieldsForXsTime(c);
      return c.getTime();
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeTime(Severity.INFO);
   }

   @Override
   protected MessageId getConversionMessageId() {
      return MessageId.forName(UserMessages.get_Type_Time_Conversion().getInternalId());
   }
}
