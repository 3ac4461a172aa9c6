/*
 * Holds the settings of one table-reference validation: a commit-blocking flag and a severity,
 * both kept as raw text, and a localized message. Both setMessage overloads create the
 * UserMessageLocalized only when it is first needed and then write into that one instance. A
 * default text and per-locale texts therefore build up together rather than replacing each other.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessageLocalized;

import java.util.Locale;

public final class TableRefValidationSpec {
   private String blocksCommit;
   private UserMessageLocalized message;
   private String severity;

   public void setBlocksCommit(String blocksCommit) {
      this.blocksCommit = blocksCommit;
   }

   public void setSeverity(String severity) {
      this.severity = severity;
   }

   public void setMessage(String text) {
      if(this.message == null) {
         this.message = new UserMessageLocalized();
      }

      this.message.setMessage(text);
   }

   public void setMessage(Locale locale, String text) {
      if(this.message == null) {
         this.message = new UserMessageLocalized();
      }

      this.message.setMessage(locale, text);
   }

   public final String getBlocksCommit() {
      return this.blocksCommit;
   }

   public final UserMessageLocalized getMessage() {
      return this.message;
   }

   public final String getSeverity() {
      return this.severity;
   }
}
