/*
 * Specializes the string type for passwords. Values stay Java strings handled by TypeString, but
 * the type is named OSD_PASSWORD, is flagged as encrypted, is not XS-defined and uses the policy's
 * password format.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

/**
 * Visitors still reach visitTypeXsString, because TypeString declares accept as final.
 */
public final class TypePassword extends com.daldador.base.schema.definition.TypeString {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.OSD_PASSWORD;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getPasswordFormat();
   }

   @Override
   public boolean isXSDefined() {
      return false;
   }

   @Override
   public boolean isEncrypted() {
      return true;
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypePassword(Severity.INFO);
   }
}
