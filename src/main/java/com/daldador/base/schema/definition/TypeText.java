/*
 * Variant of the string type that keeps all of TypeString's value handling. It differs only in
 * being named OSD_TEXT, not being XS-defined, using the policy's text format and having its own
 * label.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

public final class TypeText extends TypeString {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.OSD_TEXT;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getTextFormat();
   }

   @Override
   public boolean isXSDefined() {
      return false;
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeText(Severity.INFO);
   }
}
