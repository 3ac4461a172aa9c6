/*
 * Writes the SOAP envelope around a data-service operation response through an XMLStreamWriterImpl
 * it creates over the given OutputStream. writeHeaderSOAPMessage emits a processing instruction,
 * declares three prefixed namespaces and makes two writeStart calls, and writeFooterSOAPMessage
 * makes two matching writeEnd calls. Between them, writeStartOperationResponse and
 * writeEndOperationResponse open and close the response element. Its name and prefix depend on the
 * table name, the multi flag and the DsaOperationHandler. Names come from constants filled once at
 * class load via prepareChars and decodeString, and the public static suppressCount, shared with
 * WSDLStreamWriterImpl, changes how the start and end methods branch.
 */
package com.valbenia.dataservices.serializer;

import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.service.OperationException;

import java.io.OutputStream;

public class XMLStreamResponseWriterImpl {
   private static final String XMLNS_SOAPENV;
   private static final String XMLNS_XSD;
   private static final String XMLNS_XSI;
   public static final String STATUS_ELEMENT;
   private final DsaOperationHandler operationHandler;
   protected final XMLStreamWriterImpl writer;
   private final OutputStream outputStream;
   /**
    * Mutable and shared across every instance of both writer classes. Each method that reads it
    * copies it to a local at entry.
    */
   public static int suppressCount = 0;
   private static final String[] responseStrings;

   static {
      String[] strings = new String[19];
      XMLNS_SOAPENV = decodeString(prepareChars(""));
      XMLNS_XSD = decodeString(prepareChars(""));
      STATUS_ELEMENT = decodeString(prepareChars(""));
      XMLNS_XSI = decodeString(prepareChars(""));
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
      responseStrings = strings;
   }

   /**
    * The writer is created here and held by this object. The raw stream is kept only so
    * getOutputStream can return it.
    */
   public XMLStreamResponseWriterImpl(OutputStream outputStream, DsaOperationHandler operationHandler) {
      this.writer = new XMLStreamWriterImpl(outputStream);
      this.outputStream = outputStream;
      this.operationHandler = operationHandler;
   }

   public final void writeEndOperationResponse(String operationName, String tableWebServiceName) throws OperationException {
      this.writeEndOperationResponse(false, operationName, tableWebServiceName);
   }

   /**
    * Mirrors the private writeStartOperationResponse branch for branch, so a start and an end call
    * given the same arguments and the same suppressCount produce matching element names and
    * prefixes.
    */
   private void writeEndOperationResponse(boolean outputData, String operationName, String tableWebServiceName) throws OperationException {
      int suppressState = suppressCount;
      // With suppressState zero and a null table name, only one element is closed: operationName +
      // responseStrings[1] under the handler's namespace prefix.
      if(tableWebServiceName == null) {
         this.writer.writeEnd(operationName + "" + responseStrings[1], this.operationHandler.getNamespacePrefix());
         if(suppressState == 0) {
            return;
         }
      }

      if(outputData) {
         this.writer.writeEnd(operationName + "" + tableWebServiceName + responseStrings[0], "");
         if(suppressState == 0) {
            return;
         }
      }

      // Reached directly for a non-null table name with outputData false. When suppressState is
      // nonzero it is also reached after the earlier branches, so one call can then close several
      // elements.
      this.writer.writeEnd(operationName + "" + tableWebServiceName + responseStrings[2], this.operationHandler.getNamespacePrefix());
   }

   public final void writeEndOperationResponse(DsaContextForRequest context) throws OperationException {
      // outputData comes from isMulti() of the request's SOAP context, which selects the
      // unprefixed element when a table name is present.
      this.writeEndOperationResponse(context.getSOAPContextForOperation().isMulti(), context.getOperationHandler().getOperationName(), context.getSOAPTableName());
   }

   public final void writeFooterSOAPMessage() throws OperationException {
      // Null prefixes here and in the header mean the envelope elements are written without a
      // handler namespace prefix.
      this.writer.writeEnd(responseStrings[17], (String)null);
      this.writer.writeEnd(responseStrings[18], (String)null);
   }

   public final void writeHeaderSOAPMessage() throws OperationException {
      // The processing instruction is written first, then the three namespace declarations, and
      // only then the two start elements.
      this.writer.writeProcessingInstruction(responseStrings[15], responseStrings[10]);
      this.writer.addPrefixedNamespace(responseStrings[8], responseStrings[11]);
      this.writer.addPrefixedNamespace(responseStrings[14], responseStrings[13]);
      this.writer.addPrefixedNamespace(responseStrings[6], responseStrings[9]);
      this.writer.writeStart(responseStrings[12], (String)null);
      this.writer.writeStart(responseStrings[7], (String)null);
   }

   private void writeStartOperationResponse(boolean outputData, String operationName, String tableWebServiceName) throws OperationException {
      int suppressState = suppressCount;
      // The handler's namespace is declared only when outputData is false, and always before this
      // call's first writeStart.
      if(!outputData) {
         this.writer.addPrefixedNamespace(this.operationHandler.getNamespacePrefix(), this.operationHandler.getNamespaceName());
      }

      // For example, operationName "select" with a null table name writes "select" +
      // responseStrings[4] under the handler prefix and, when suppressState is zero, returns
      // without writing anything else.
      if(tableWebServiceName == null) {
         this.writer.writeStart(operationName + "" + responseStrings[4], this.operationHandler.getNamespacePrefix());
         if(suppressState == 0) {
            return;
         }
      }

      if(outputData) {
         // The multi-table element is written with an empty prefix, unlike the other two branches,
         // which use the handler's prefix.
         this.writer.writeStart(operationName + "" + tableWebServiceName + responseStrings[5], "");
         if(suppressState == 0) {
            return;
         }
      }

      this.writer.writeStart(operationName + "" + tableWebServiceName + responseStrings[3], this.operationHandler.getNamespacePrefix());
   }

   public final void writeStartOperationResponse(DsaContextForRequest context) throws OperationException {
      this.writeStartOperationResponse(context.getSOAPContextForOperation().isMulti(), context.getOperationHandler().getOperationName(), context.getSOAPTableName());
   }

   /**
    * This overload always passes outputData false, so it declares the handler namespace and never
    * writes the unprefixed multi-table element.
    */
   public final void writeStartOperationResponse(String operationName, String tableWebServiceName) throws OperationException {
      this.writeStartOperationResponse(false, operationName, tableWebServiceName);
   }

   /**
    * Gives callers the shared writer so they can emit response content between the start and end
    * calls.
    */
   public XMLStreamWriterImpl getWriter() {
      return this.writer;
   }

   public void writeStatus(String customerStatus) throws OperationException {
      // Writes customerStatus as the text of an element named by responseStrings[16], with a null
      // prefix.
      this.writer.writeText(responseStrings[16], (String)null, customerStatus);
   }

   public final OutputStream getOutputStream() {
      return this.outputStream;
   }

   /**
    * Inputs shorter than two characters have their first character XORed with 81 before
    * decodeString. Longer inputs are returned unchanged.
    */
   private static final char[] prepareChars(String mask) {
      char[] data = mask.toCharArray();
      if(data.length < 2) {
         data[0] = (char)(data[0] ^ 81);
      }

      return data;
   }

   // Decodes an obfuscated string constant with a repeating five-value XOR key.
   private static final String decodeString(char[] data) {
      int dl = data.length;

      // The key value depends on position modulo 5. For example, position 6 gives 6 % 5 = 1 and
      // selects 111.
      for(int ptr = 0; dl > ptr; ++ptr) {
         int p = data[ptr];
         int m = 0;
         switch(ptr % 5) {
         case 0:
            m = 72;
            break;
         case 1:
            m = 111;
            break;
         case 2:
            m = 24;
            break;
         case 3:
            m = 68;
            break;
         default:
            m = 81;
         }

         data[ptr] = (char)(p ^ m);
      }

      String s = new String(data);
      String pattern = s.intern();
      return pattern;
   }
}
