/*
 * Defines the XML name type as a string type that carries a pattern facet from the moment it is
 * built. One static pattern facet is created at class load, and each new instance receives a clone
 * of it. Any facet a schema adds later counts on top of that one, and isXSRestriction reads the
 * count. isValidXMLNameForString checks a plain string against a regex that is held separately.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

public final class TypeXMLName extends com.daldador.base.schema.definition.TypeString {
   public static final String XML_NAME_PATTERN;
   private static final FacetPattern xmlNamePatternFacet;
   private static final String xmlNameRegex;

   /**
    * Null counts as valid. Otherwise String.matches is used, which requires the whole string to
    * match the regex, not just a part of it.
    */
   public static boolean isValidXMLNameForString(String _aValue) {
      return _aValue == null ? true : _aValue.matches(xmlNameRegex);
   }

   /**
    * Adds a clone of the shared static facet, not the facet object itself, and passes null as the
    * second argument.
    */
   public TypeXMLName() {
      this.addFacet(xmlNamePatternFacet.cloneFacet(), null);
   }

   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.XS_NAME;
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getXmlNameFormat();
   }

   @Override
   public boolean isXSDefined() {
      return true;
   }

   /**
    * The constructor always adds one pattern facet, so a count above one means at least one
    * further facet was declared, and the type is then reported as a restriction.
    */
   @Override
   public boolean isXSRestriction() {
      return this.getFacetCount() > 1 ? true : false;
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeXMLName(Severity.INFO);
   }

   private static char[] toMaskedCharArray(String p_str) {
      char[] chars = p_str.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 6;
      }

      return chars;
   }

   // Decodes an XOR-masked string using a five-byte repeating key.
   private static String unmaskString(char[] p_maskedChars) {
      int length = p_maskedChars.length;

      for(int i = 0; length > i; ++i) {
         char masked = p_maskedChars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 91;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 63;
            break;
         case 3:
            key = 68;
            break;
         default:
            key = 6;
         }

         p_maskedChars[i] = (char)(masked ^ key);
      }

      return (new String(p_maskedChars)).intern();
   }

   static {
      // Sets up the regex, the public pattern text and the facet once at class load, before any
      // constructor can clone the facet.
      String _xmlNameRegex = unmaskString(toMaskedCharArray(""));
      xmlNameRegex = _xmlNameRegex;
      String _XML_NAME_PATTERN = unmaskString(toMaskedCharArray(""));
      XML_NAME_PATTERN = _XML_NAME_PATTERN;
      xmlNamePatternFacet = FacetPattern.createFromStandardRegExp(unmaskString(toMaskedCharArray("")), true);
   }
}
