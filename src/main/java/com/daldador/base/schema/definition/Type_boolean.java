/*
 * Defines the xs:boolean simple type, whose values are Booleans. It defaults to false both for
 * primitive setters and as the initial value. Its display cursor runs over a fixed list of the two
 * Boolean constants, and values are ordered by their string form. The list is built once in the
 * static block and wrapped as unmodifiable, so every cursor receives the same read-only list.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayCursorOnList_Boolean;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Type_boolean extends com.daldador.base.schema.definition.SimpleType {
   /**
    * Holds TRUE then FALSE, in that order, and this is the order passed to
    * DisplayCursorOnList_Boolean.
    */
   private static final List booleanValues;

   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_BOOLEAN;
   }

   @Override
   public Object cloneRecursivelyObject(Object _ovalue) {
      return _ovalue;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getBooleanFormat();
   }

   @Override
   public Object getDefaultValueForPrimitiveSetter() {
      return Boolean.FALSE;
   }

   @Override
   protected DisplayCursor createDisplayCursor(OFormat _format, ValueContextInternal _vcx, DisplayPolicyImpl _policy) {
      return new DisplayCursorOnList_Boolean(booleanValues, _format, _vcx, _policy);
   }

   /**
    * Autoboxing turns false into Boolean.FALSE, the same value getDefaultValueForPrimitiveSetter
    * returns.
    */
   public Object getInitialValue() {
      return false;
   }

   @Override
   protected Class getJavaClass() {
      return Boolean.class;
   }

   @Override
   public boolean isSimpleType_Boolean() {
      return true;
   }

   @Override
   public void accept(com.daldador.base.schema.definition.SimpleTypeVisitor p_visitor) {
      p_visitor.visitTypeXsBoolean();
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_Type_boolean(Severity.INFO);
   }

   /**
    * Fetches the boolean conversion message with a null argument and uses its internal id.
    */
   @Override
   protected MessageId getConversionMessageId() {
      return MessageId.forName(UserMessages.get_Type_Boolean_Conversion(null).getInternalId());
   }

   /**
    * Null sorts first, and two nulls are not ordered. Non-null values are compared as the strings
    * "false" and "true", so FALSE is less than TRUE, and equal values give false.
    */
   @Override
   public boolean isValueStrictlyLessThan(Object currentValue, Object nextValue) {
      if (currentValue == null && nextValue == null) {
         return false;
      } else if (currentValue == null) {
         return true;
      } else {
         return nextValue == null ? false : ((Boolean)currentValue).toString().compareTo(((Boolean)nextValue).toString()) < 0;
      }
   }

   static {
      List _booleanValues = new ArrayList();
      _booleanValues.add(Boolean.TRUE);
      _booleanValues.add(Boolean.FALSE);
      booleanValues = Collections.unmodifiableList(_booleanValues);
   }
}
