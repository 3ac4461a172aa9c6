/*
 * Base for single table operations: it supplies inert defaults (no permission, nothing allowed, no
 * schema output, no visiting) that subclasses override. Its final handleSOAPMessage turns one SOAP
 * element into a handler environment and runs it through
 * WebServiceProcedure_Abstract.executeOperations. The branch or version named in the request
 * decides which home the environment is initialised on.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.OperationRequiresTransaction;
import com.valbenia.soap.handlers.WebServiceProcedure_Abstract;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

abstract class TableAtomicOperationHandler extends TableOperationHandler implements OperationRequiresTransaction {
   /**
    * Two error messages: one for a request naming both a branch and a version, one for a request
    * whose home cannot be resolved.
    */
   private static String[] encodedStrings = new String[]{decodeString(toCharCodes("")), decodeString(toCharCodes(""))};

   public boolean isModifyOperation() {
      return false;
   }

   public AccessPermission getExpectedPermission() {
      return null;
   }

   public boolean isAllowed(AdaptationTable table, DataLineageContext context) {
      return false;
   }

   public boolean visitTypeTableAccessRights() {
      return false;
   }

   public boolean visitTypeTableContent() {
      return false;
   }

   public void writeRequestType(WSDLTableGenerator generator, boolean isMulti, String tableName, TNode tablePathNode) throws SAXException {
   }

   public void writeResponseType(WSDLTableGenerator generator, String tableName, TNode tablePathNode) throws SAXException {
   }

   /**
    * Rejects a request only when both branch and version are non-blank; a blank one does not
    * count, so branch "  " with version "v1" passes this check.
    */
   public final Document handleSOAPMessage(OperationResponseSerializer serializer, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol) throws Exception {
      boolean altPathEnabled = TableOperationHandler.altPathEnabled;
      String branchName = OperationHandlerHelper.getBranchName(element);
      String versionId = OperationHandlerHelper.getVersionName(element);
      if (branchName != null && branchName.trim().length() > 0 && versionId != null && versionId.trim().length() > 0) {
         throw new DataServicesException(encodedStrings[1]);
      } else {
         String branch;
         boolean isVersion;
         // Each break leaves the block only while altPathEnabled is false; otherwise control falls
         // through to the next test and finally to the exception. With branch "  " and version
         // "v1", the branch test comes first and picks "  " as the branch.
         resolve: {
            if (branchName != null) {
               branch = branchName;
               isVersion = false;
               if (!altPathEnabled) {
                  break resolve;
               }
            }

            if (versionId != null) {
               branch = versionId;
               isVersion = true;
               if (!altPathEnabled) {
                  break resolve;
               }
            }

            throw new DataServicesException(encodedStrings[0]);
         }

         HandlerEnvironment environment = this.initEnvironment(false, branch, OperationHandlerHelper.isDisableRedirectionToLastBroadcast(element), isVersion, OperationHandlerHelper.getAdaptationName(element), OperationHandlerHelper.getTable(element), serializer);
         // executeOperations takes a list, so the single element is wrapped in a one-item list.
         List elements = new ArrayList<>(1);
         elements.add(element);
         return WebServiceProcedure_Abstract.executeOperations(elements, session, environment);
      }
   }

   /**
    * A one-character input has its character XORed with 99 before decodeString runs.
    */
   private static char[] toCharCodes(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 99;
      }

      return chars;
   }

   /**
    * XORs each character in place with a key cycling over five values by position, then interns
    * the string.
    */
   private static String decodeString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char[] target = chars;
         int index = i;
         char c = chars[i];
         byte key;
         switch (i % 5) {
            case 0:
               key = 16;
               break;
            case 1:
               key = 96;
               break;
            case 2:
               key = 76;
               break;
            case 3:
               key = 8;
               break;
            default:
               key = 99;
         }

         target[index] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }
}
