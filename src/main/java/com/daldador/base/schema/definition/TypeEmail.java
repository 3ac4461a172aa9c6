/*
 * String type for e-mail addresses. The constructor adds the e-mail pattern facet, formatting uses
 * the policy's e-mail format, and the type reports that it is not defined by XML Schema itself.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

public final class TypeEmail extends TypeString {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.OSD_EMAIL;
   }

   public TypeEmail() {
      this.addFacet(new FacetPatternEmail(), null);
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy policy) {
      return policy.getEmailFormat();
   }

   @Override
   public boolean isXSDefined() {
      return false;
   }

   @Override
   public boolean isXSRestriction() {
      // The constructor's pattern facet always counts as one, so only a facet beyond it makes this
      // a restriction. For example, one added maxLength gives 2 > 1, so the result is true.
      int facetCount = this.getFacetsQuantity();
      return facetCount > 1;
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeEmail(Severity.INFO);
   }
}
