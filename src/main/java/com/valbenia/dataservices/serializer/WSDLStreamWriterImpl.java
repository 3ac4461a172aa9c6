/*
 * Emits schema element declarations and their per-locale documentation for a web service
 * description, using the XML stream writing inherited from XMLStreamWriterImpl. Every public
 * element writer funnels into one protected writeElement. The simple and common-parameter variants
 * fix the type to SchemaTypeName.XS_STRING, and a non-null label makes writeElement call
 * writeDocumentation inside the element. Element and attribute names come from a static
 * lookupStrings table filled once at class load through prepareChars and decodeString. Both
 * writeElement and writeDocumentation read the shared static
 * XMLStreamResponseWriterImpl.suppressCount, and writeElement may raise it, so calls made after
 * that branch differently.
 */
package com.valbenia.dataservices.serializer;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.boot.VM;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;

public final class WSDLStreamWriterImpl extends XMLStreamWriterImpl implements WSDLStreamWriter {
   public static final String XS_STRING = decodeString(prepareChars(""));
   /**
    * Entries are used only by fixed index, so reordering the static block below changes which name
    * each method emits.
    */
   private static final String[] lookupStrings;

   static {
      String[] strings = new String[19];
      strings[0] = decodeString(prepareChars(""));
      strings[1] = decodeString(prepareChars(""));
      strings[2] = decodeString(prepareChars(""));
      strings[3] = decodeString(prepareChars(""));
      strings[4] = decodeString(prepareChars(""));
      strings[5] = decodeString(prepareChars(""));
      strings[6] = decodeString(prepareChars(""));
      strings[7] = decodeString(prepareChars(""));
      strings[8] = decodeString(prepareChars(""));
      strings[9] = decodeString(prepareChars(""));
      strings[10] = decodeString(prepareChars(""));
      strings[11] = decodeString(prepareChars(""));
      strings[12] = decodeString(prepareChars(""));
      strings[13] = decodeString(prepareChars(""));
      strings[14] = decodeString(prepareChars(""));
      strings[15] = decodeString(prepareChars(""));
      strings[16] = decodeString(prepareChars(""));
      strings[17] = decodeString(prepareChars(""));
      strings[18] = decodeString(prepareChars(""));
      lookupStrings = strings;
   }

   public WSDLStreamWriterImpl(OutputStream outputStream) {
      super(outputStream);
   }

   public WSDLStreamWriterImpl(OutputStream outputStream, boolean addFactoryXMLNS) {
      super(outputStream, addFactoryXMLNS);
   }

   /**
    * The three common-parameter writers differ only in the lookupStrings index and the localized
    * label. Each produces a string-typed element through writeSimpleElement.
    */
   public final void writeCommonParameterForBranch(boolean optional) throws OperationException {
      this.writeSimpleElement(optional, lookupStrings[0], DataServicesMessages.get_Dataservices_Handler_Table_Branch());
   }

   public final void writeCommonParameterForInstance(boolean optional) throws OperationException {
      this.writeSimpleElement(optional, lookupStrings[1], DataServicesMessages.get_Dataservices_Handler_Table_Instance());
   }

   public final void writeCommonParameterForVersion(boolean optional) throws OperationException {
      this.writeSimpleElement(optional, lookupStrings[18], DataServicesMessages.get_Dataservices_Handler_Table_Version());
   }

   /**
    * Iterates the locales reported by VM.getLocalization() and writes one text element per locale.
    * That element carries an attribute named SchemaConstants.XML_PREFIX plus the lang attribute
    * name, with LocaleUtils.xsFormat(locale) as its value.
    */
   public final void writeDocumentation(UserMessage userMessage) throws OperationException {
      // suppressCount is read once at entry, so a change made while this method runs does not
      // alter its branching.
      int suppressState = XMLStreamResponseWriterImpl.suppressCount;
      this.writeStart(lookupStrings[4], "");
      Iterator localesIterator = VM.getLocalization().getLocalesIterator();

      while (localesIterator.hasNext()) {
         Locale locale = (Locale)localesIterator.next();
         String msgForCurrentLanguage = UserMessageBridge.getRawStringOrNull(userMessage, locale);
         // With suppressState zero, locales without a raw message are skipped and the loop covers
         // all locales. When it is nonzero nothing is skipped, and the break below stops after the
         // first locale, whose message may then be null.
         if (msgForCurrentLanguage == null && suppressState == 0) {
            continue;
         }

         // The lang attribute is added immediately before writeText, once for each locale that is
         // written.
         this.addAttribute(SchemaConstants.XML_PREFIX + "" + SchemaConstants.XML_ATTR_LANG.getName(), LocaleUtils.xsFormat(locale));
         this.writeText(lookupStrings[3], "", msgForCurrentLanguage);
         if (suppressState != 0) {
            break;
         }
      }

      this.writeEnd(lookupStrings[2], "");
   }

   /**
    * Reorders the arguments for the protected overload, which takes the type before the name, and
    * passes no default value.
    */
   public final void writeElement(boolean required, String name, SchemaTypeName type, UserMessage label) throws OperationException {
      this.writeElement(required, type, name, label, (String)null);
   }

   public final void writeElementWithDefaultValue(boolean required, String name, SchemaTypeName type, UserMessage label, String defaultValue) throws OperationException {
      this.writeElement(required, type, name, label, defaultValue);
   }

   /**
    * The call chain is writeSimpleElement, then writeSimpleElementWithDefaultValue with a null
    * default, then writeElementWithDefaultValue with SchemaTypeName.XS_STRING, then the protected
    * writeElement.
    */
   public final void writeSimpleElement(boolean required, String name, UserMessage label) throws OperationException {
      this.writeSimpleElementWithDefaultValue(required, name, label, (String)null);
   }

   public final void writeSimpleElementWithDefaultValue(boolean required, String name, UserMessage label, String defaultValue) throws OperationException {
      this.writeElementWithDefaultValue(required, name, SchemaTypeName.XS_STRING, label, defaultValue);
   }

   /**
    * Only non-null XSD built-in datatypes pass. writeElement rejects anything else before writing
    * any output.
    */
   final boolean isAcceptedType(SchemaTypeName type) {
      return type != null && type.isXSDBuiltInDatatype();
   }

   protected final void writeElement(boolean required, SchemaTypeName type, String name, UserMessage label, String defaultValue) throws OperationException {
      int suppressState = XMLStreamResponseWriterImpl.suppressCount;
      // For a null type, the rejection message inserts lookupStrings[10] in place of the type
      // name, so getNameWithoutPrefix is never called on null.
      if (!this.isAcceptedType(type)) {
         throw OperationException.createError(new StringBuilder().append(lookupStrings[13]).append(type == null ? lookupStrings[10] : type.getNameWithoutPrefix()).append(lookupStrings[14]).toString());
      } else {
         // The name, requirement and optional default attributes are all added before writeStart.
         // A null defaultValue leaves the default attribute out entirely.
         this.addAttribute(lookupStrings[16], name);
         this.addAttribute(lookupStrings[15], required ? "" : "");
         if (defaultValue != null) {
            this.addAttribute(lookupStrings[8], defaultValue);
         }

         this.writeStart(lookupStrings[9], "");
         // A null label writes no documentation block at all.
         if (label != null) {
            this.writeDocumentation(label);
         }

         this.writeStart(lookupStrings[6], "");
         // The attribute value is lookupStrings[5] followed by the unprefixed type name. For
         // example, a type whose getNameWithoutPrefix() returns "string" yields lookupStrings[5] +
         // "string".
         this.addAttribute(lookupStrings[7], lookupStrings[5] + type.getNameWithoutPrefix());
         this.writeStartEnd(lookupStrings[17], "");
         this.writeEnd(lookupStrings[12], "");
         this.writeEnd(lookupStrings[11], "");
         // While MdpEntityOnOccurrence.counter is nonzero, each call stores the value read at
         // entry plus one into the shared suppressCount. Later writeDocumentation calls and
         // response start/end calls then take their nonzero branches.
         if (MdpEntityOnOccurrence.counter != 0) {
            suppressState++;
            XMLStreamResponseWriterImpl.suppressCount = suppressState;
         }

      }
   }

   /**
    * Inputs shorter than two characters have their first character XORed with 63 before
    * decodeString applies its key. Longer inputs pass through unchanged.
    */
   private static final char[] prepareChars(String mask) {
      char[] data = mask.toCharArray();
      if (data.length < 2) {
         data[0] = (char)(data[0] ^ 63);
      }

      return data;
   }

   // Decodes an obfuscated string constant with a repeating five-value XOR key.
   private static final String decodeString(char[] data) {
      int dl = data.length;

      // The key value depends only on position modulo 5. For example, position 7 gives 7 % 5 = 2
      // and selects 110. The array is rewritten in place.
      for(int ptr = 0; dl > ptr; ++ptr) {
         int p = data[ptr];
         int m = 0;
         switch(ptr % 5) {
            case 0:
               m = 9;
               break;
            case 1:
               m = 22;
               break;
            case 2:
               m = 110;
               break;
            case 3:
               m = 18;
               break;
            default:
               m = 63;
         }

         data[ptr] = (char)(p ^ m);
      }

      String s = new String(data);
      // Interning makes equal decoded names share one pooled String instance.
      String pattern = s.intern();
      return pattern;
   }
}
