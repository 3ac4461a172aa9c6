/*
 * Writes export content as CSV. writeToStream builds a CSVWriter from the spec's CSV settings,
 * writes the header unless the header mode is none, and then writes the rows. Subclasses supply
 * getExportSpec, writeHeader and writeRows, and build each row by calling writeValue and
 * writeTechnicalData. An AccessRuleChecker decides which nodes get real values. Values are
 * formatted through the session display policy or through XsFormats, and formatting failures are
 * wrapped in IllegalContentException.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.CSVUtils;
import com.daldador.base.misc.CSVWriter;
import com.daldador.base.misc.Serializer;
import com.daldador.base.schema.definition.InvalidCSVException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.UDAAttribute;
import com.valbenia.schema.extensions.UDAAttributeHelper;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.ExportSpec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses must return the spec from getExportSpec, because the base methods read CSV and
 * technical-data settings through it. formatSingleValue and the list join read the constructor's
 * exportSpec field directly.
 */
abstract class AbstractCsvExportWriter extends Serializer {

   protected final ExportSpec exportSpec;
   private final ExportContext context;
   /**
    * Built once per writer from the spec and context, and consulted for every value written by
    * isNodeIncluded.
    */
   private final AccessRuleChecker nodeFilter;
   /**
    * Captured at construction from the context and used only when the spec asks for
    * session-dependent display.
    */
   private final DisplayPolicyImpl displayPolicy;

   private static final String[] strings = {
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars(""))
   };


   protected AbstractCsvExportWriter(ExportSpec exportSpec, ExportContext context) {
      // A null context is rejected before any field is set, since the filter and display policy
      // both come from it; exportSpec is not checked here.
      if(context == null) {
         throw new IllegalArgumentException(strings[0]);
      } else {
         this.context = context;
         this.exportSpec = exportSpec;
         this.nodeFilter = new AccessRuleChecker(exportSpec, context);
         this.displayPolicy = context.getDisplayPolicyImpl();
      }
   }

   /**
    * Read from the context's session on each call, not cached.
    */
   protected final Locale getLocale2() {
      return this.context.getSession().getLocale();
   }

   protected final DisplayPolicy getDisplayPolicy2() {
      return this.context.getSession().getDisplayPolicy();
   }

   protected final ExportContext getContext() {
      return this.context;
   }

   protected final boolean isNodeIncluded(SchemaNode node, Adaptation adaptation) {
      try {
         // Instance adaptations go through the instance-specific check; every other adaptation
         // falls through to the general accessibility check.
         if(adaptation.isSchemaInstance()) {
            return this.nodeFilter.isInstanceNodeAccessible(node, adaptation);
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      return this.nodeFilter.isAccessible(node, adaptation);
   }

   @Override
   public final void writeToStream(OutputStream stream) throws Exception {
      ExportImportCSVSpec csvSpec = this.getExportSpec().getCSVSpec();
      CSVWriter csvWriter = CSVUtils.createCSVWriter(stream, csvSpec.getFieldSeparator(),
         csvSpec.getTextDelimiter(), csvSpec.getLineSeparator(), csvSpec.getEncoding(),
         csvSpec.isForceEnclosingFields());

      try {
         // With header mode none the header is skipped, but rows are still written.
         if (!csvSpec.getHeader().isNone()) {
            this.writeHeader(csvWriter);
         }
      } catch (Exception e) {
         throw e;
      }

      try{
         this.writeRows(csvWriter);
         // The writer is always flushed, but it is closed only when the spec requests it, so
         // otherwise the caller keeps ownership of the stream. If writeRows throws, neither flush
         // nor close runs.
         csvWriter.flush();
         if(this.getExportSpec().isCloseStreamWhenFinished()) {
            csvWriter.close();
         }
      } catch (Exception e) {
         throw e;
      }
   }

   protected abstract ExportSpec getExportSpec();

   protected abstract void writeHeader(CSVWriter writer) throws IOException;

   protected abstract void writeRows(CSVWriter writer) throws IOException;

   /**
    * Appends three columns after the subclass's own columns, each preceded by a separator. When
    * technical data is off it writes nothing, matching writeTechnicalData so header and rows keep
    * the same column count.
    */
   protected final void writeTechnicalHeader(CSVWriter writer) throws IOException {
      if (!this.getExportSpec().isIncludesTechnicalData()) {
         return;
      }

      writer.writeFieldSeparator();
      writer.writeField(strings[1]);
      writer.writeFieldSeparator();
      writer.writeField(strings[3]);
      writer.writeFieldSeparator();
      writer.writeField(strings[2]);
   }

   protected final void writeTechnicalData(Adaptation adaptation, CSVWriter writer) throws IOException {
      String uuid;
      String lastUser;

      if (!this.getExportSpec().isIncludesTechnicalData()) {
         return;
      }

      // The UUID is taken from the content behind the adaptation through AdaptationBridge.
      uuid = AdaptationBridge.toCfContent(adaptation).getUUID().format();

      // A missing last user becomes an empty field, so the row still gets three technical columns.
      if (adaptation.getLastUser() != null) {
         lastUser = adaptation.getLastUser().format();
      } else {
         lastUser = "";
      }

      Date timeOfLastModification = adaptation.getTimeOfLastModification();
      // The modification time is written in the XML Schema dateTime form produced by XsFormats.
      String formatDateTime = XsFormats.SINGLETON.formatDateTime(timeOfLastModification);
      writer.writeFieldSeparator();
      writer.writeField(uuid);
      writer.writeFieldSeparator();
      writer.writeField(lastUser);
      writer.writeFieldSeparator();
      writer.writeField(formatDateTime);
   }

   /**
    * No separator is written here; the caller places separators between fields.
    */
   protected final void writeValue(Object value, TNode node, Adaptation adaptation, CSVWriter writer) throws IOException {
      writer.writeField(this.formatValue(value, node, adaptation));
   }

   /**
    * Checks run in a fixed order: access first, then the null-string marker, then UDA, list and
    * single values. For example, a string node whose value counts as null, whose node
    * distinguishes null from empty, under a spec that encodes null strings, yields strings[6]
    * instead of an empty field.
    */
   private String formatValue(Object value, TNode node, Adaptation adaptation) {
      try {
         boolean refreshDisabled = ValueContextInternal.refreshDisabled;

         try {
            if (!this.isNodeIncluded(node, adaptation)) {
               return strings[5];
            }
         } catch (Exception e) {
            throw e;
         }

         // Null strings get a dedicated marker when the CSV spec encodes them.
         try {
            if (node.getType().isSimpleType_String()) {
               if (node.considerValueAsNull(value) && node.distinguishNullFromEmptyString()
                  && this.getExportSpec().getCSVSpec().isNullStringEncoded()) {
                  return strings[6];
               }
            }
         } catch (Exception e) {
            throw e;
         }

         try {
            // For UDA nodes the value is re-read from the adaptation at the node's path, and the
            // passed value is ignored.
            if (node.isUDA()) {
               return UDAAttributeHelper.formatUDA(
                  (UDAAttribute)adaptation.get(node.getPathInAdaptation()),
                  node, adaptation.createValueContext(), this.context.getSession());
            }

            // A null list gives an empty field. Items are appended with a separator only while
            // more follow, so items a, b, c with separator "\n" give "a\nb\nc" with no trailing
            // separator.
            if (CSVUtils.isSimpleTypeList(node)) {
               if (value == null) {
                  return "";
               }

               // List items are joined with the CSV line separator.
               List list = (List) value;
               StringBuilder stringBuilder = new StringBuilder();

               for(Iterator iterator = list.iterator(); iterator.hasNext();) {
                  Object item = iterator.next();
                  String formatSingleValue = this.formatSingleValue(item, node, adaptation);

                  try {
                     stringBuilder.append(formatSingleValue);
                     if (iterator.hasNext()) {
                        stringBuilder.append(this.exportSpec.getCSVSpec().getLineSeparator());
                     }
                  } catch(Exception e) {
                     throw e;
                  }

                  if(refreshDisabled) {
                     break;
                  }
               }

               return stringBuilder.toString();
            } else {
               return this.formatSingleValue(value, node, adaptation);
            }
         } catch (Exception e) {
            // Any failure in UDA, list or single formatting is wrapped with the adaptation's
            // public reference and the node path.
            throw new IllegalContentException(adaptation.toPublicReference(), node, strings[7] + value + strings[4] + node.getPathInAdaptation() + "", e);
         }
      } catch (Throwable thrown) {
         // The outer catch passes everything through rethrow, so checked exceptions leave this
         // method without being declared.
         throw rethrow(thrown);
      }
   }

   /**
    * Session-dependent display goes through the captured display policy with a fresh value
    * context. Otherwise XsFormats produces a CSV-valid string and may throw InvalidCSVException.
    */
   private String formatSingleValue(Object value, TNode node, Adaptation adaptation) throws InvalidCSVException {
      if (this.exportSpec.isSessionDependingDisplay()) {
         return this.displayPolicy.displayOccurrence(node, value, true, adaptation.createValueContext());
      }

      return XsFormats.SINGLETON.formatOccurrenceToValidCSVString(value, node);
   }

   // First decoding step of the obfuscated string table.
   private static char[] _initChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 15);
      }

      return chars;
   }

   // XORs each character with a key cycling over five values.
   private static String _initString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 41;
            break;
         case 1:
            key = 93;
            break;
         case 2:
            key = 41;
            break;
         case 3:
            key = 17;
            break;
         default:
            key = 15;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets the original throwable itself be thrown. The method never returns;
      // its RuntimeException return type only lets callers write "throw rethrow(...)".
      throw (T)thrown;
   }

}
