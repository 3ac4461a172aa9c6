/*
 * Turns an in-memory data model into an XML Schema document by emitting SAX events through the
 * helpers inherited from SAXSerializer. parse drives the whole run: a header comment, the root
 * element with its attributes, two fixed namespace declarations, includes, model-level
 * annotations, each root element, the named simple and complex types, then services and AJAX
 * components. Element and type trees are walked by SchemaElementAnalyzer, which gets this writer
 * and calls back its public open and close methods, so each open must be matched by its close in
 * nesting order. Throughout, attributes are added right before the writeStart or writeStartEnd
 * call of the element meant to carry them. Tag names and fixed values come from a static string
 * table built at class load, and the static testMode flag cuts loops to one item and bypasses
 * several guards.
 */
package com.valbenia.dma.schema;

import static com.daldador.base.schema.definition.SchemaConstants.*;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.DateUtils;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.MessageWithSeverity;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaInheritanceMode;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaPublicationName;
import com.daldador.base.schema.definition.SchemaRelationalModeBean;
import com.daldador.base.schema.scripting.ComputationRule;
import com.daldador.base.schema.scripting.ValidationRule;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.schema.view.NodeDisplayMode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.dma.beans.AutoIncrementBean;
import com.valbenia.dma.beans.BindingRootProperties;
import com.valbenia.dma.beans.BoundaryBean;
import com.valbenia.dma.beans.BoundaryDynamicBean;
import com.valbenia.dma.beans.DefaultLabelTypeBean;
import com.valbenia.dma.beans.EnumerationItemBean;
import com.valbenia.dma.beans.ExcludeSegmentBean;
import com.valbenia.dma.beans.ExcludeValueBean;
import com.valbenia.dma.beans.FilterBean;
import com.valbenia.dma.beans.HistoryBean;
import com.valbenia.dma.beans.IndexBean;
import com.valbenia.dma.beans.InformationBean;
import com.valbenia.dma.beans.InheritanceBean;
import com.valbenia.dma.beans.ListFilterBean;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.beans.OResourceBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.ReplicationPropertiesBean;
import com.valbenia.dma.beans.SchemaInheritanceBean;
import com.valbenia.dma.beans.SelectBean;
import com.valbenia.dma.beans.ServiceConfirmation;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.beans.TableRefBeanExternal;
import com.valbenia.dma.beans.TableRefFilterBean;
import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.dma.constraint.ReplicationBean;
import com.valbenia.dma.constraint.ReplicationTableBean;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpAjaxComponent;
import com.valbenia.dma.persistence.DmpBinding;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpReplication;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Serializer for one model and one session; parse holds no per-run state beyond the two final
 * fields, and the open/close callbacks rely on the SAX element stack the base class keeps between
 * calls.
 */
public final class SchemaSaxWriter extends SAXSerializer {

   /**
    * Table of tag names, attribute names and fixed values, indexed by number across the whole
    * class. Each entry is passed through toEncodedChars and then decodeString once, when the class
    * loads. Methods depend on fixed index positions, so inserting or removing an entry shifts
    * every later index and changes the output.
    */
   private static String[] strings = { decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")),
      decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")) };

   // When set, loops stop after their first item and most skip conditions are ignored.
   public static boolean testMode = false;

   /**
    * Passed as the namespace argument of every writeStart, writeEnd and writeStartEnd call in this
    * class; names come only from the qualified-name strings.
    */
   private static final String NO_NAMESPACE = "";

   /**
    * Source of roots, simple and complex types, includes, bindings, replications, services and
    * AJAX components. It also resolves short class names through getJavaClassQualifiedName.
    */
   private final DmpModel model;
   /**
    * Used only to fetch the simple types and to label the header comment with the current user.
    */
   private final Session session;

   /**
    * Stores the model and session for the later parse call; nothing is written until parse runs.
    */
   public SchemaSaxWriter(DmpModel xsdModel,
      Session aSession,
      ProcedureContext aContext) {
      this.model = xsdModel;
      this.session = aSession;
   }

   /**
    * Overrides the serializer's indentation setting with true.
    */
   @Override
   public boolean isContentIndented() {
      return true;
   }

   /**
    * Produces the complete document in one call. The sections are emitted in a fixed order, and
    * the root element stays open from the root tag until the final writeEnd. Any failure aborts
    * the rest of the document.
    */
   @Override
   public void parse(InputSource input) {

      // Reads the static flag once, so every test-mode check in this method sees the same value
      // for the whole run.
      boolean bT = testMode;

      try {
         // startDocument must be the first event sent to the handler; endDocument at the end of
         // the try block must be the last.
         final ContentHandler handler = getContentHandler();
         handler.startDocument();
         // Written before the root element so the comment precedes it in the output.
         writeHeaderComment();

         // These pairs, together with the one staged below for the root, are all consumed by the
         // root element opened next. Two of the values, entries 13 and 17, are the same URIs that
         // namespaceFinder recognizes.
         addAttribute(strings[5], strings[13]);
         addAttribute(strings[15], strings[6]);
         addAttribute(strings[14], strings[7]);
         addAttribute(strings[16], strings[17]);

         // Root tag
         addAttribute(strings[19], strings[18]);
         // Opened here and closed only by the writeEnd near the end of parse; every later section
         // is nested inside it.
         writeStart(strings[10], NO_NAMESPACE);

         // Declares OSD_NAMESPACE with a schema location built from the configured location root
         // plus table entry 8. writeStartEnd emits it as an empty element that consumes both
         // attributes.
         addAttribute(XSD_ATTR_NAMESPACE.getName(), OSD_NAMESPACE.getURI());
         addAttribute(XSD_ATTR_SCHEMALOCATION.getName(), VM.properties.getSchemaLocationRoot() + strings[8]);
         writeStartEnd(strings[12], NO_NAMESPACE);

         // Same pattern for SESSION_NAMESPACE, using table entry 9 as the location suffix.
         addAttribute(XSD_ATTR_NAMESPACE.getName(), SESSION_NAMESPACE.getURI());
         addAttribute(XSD_ATTR_SCHEMALOCATION.getName(), VM.properties.getSchemaLocationRoot() + strings[9]);
         writeStartEnd(strings[12], NO_NAMESPACE);

         // Include declarations come right after the two namespace declarations and before any
         // other content.
         writeIncludes();

         // Writes the model-level annotation block; it produces nothing when the model reports no
         // extended schema properties.
         writeExtensionAndBindings();

         // Content
         Iterator<DmpElement> it = model.getRoots().iterator();
         DmpElement dmpElement;

         while (it.hasNext()) {
            dmpElement = it.next();
            SchemaElementAnalyzer.elementExploration(model, dmpElement, this);

            // In test mode, only the first root is processed, and the static flag on
            // MdpEntityOnOccurrence is flipped once per parse run.
            if (bT) {
               MdpEntityOnOccurrence.testModeFlag = !MdpEntityOnOccurrence.testModeFlag;
               break;
            }
         }

         // Write simple types

         final boolean lTestMode = bT;
         DmpType simpleType;

         // Simple types are fetched for the stored session.
         Iterator<DmpType> itSt = model.getSimpleTypes(session).iterator();

         while (itSt.hasNext()) {
            simpleType = itSt.next();

            // built-in types are not written
            if (!simpleType.isBuiltInType() || lTestMode) {
               writeNamedSimpleType(simpleType);

               if (lTestMode) {
                  break;
               }
            }
         }

         // Write complex types

         DmpType complexType;

         // Every complex type of the model is considered; the name filter below decides which ones
         // are written.
         Iterator<DmpType> itCt = model.getComplexTypes().iterator();

         while (itCt.hasNext()) {
            complexType = itCt.next();

            // indexOf returns -1 when the type name does not contain table entry 11, so only names
            // free of that substring are written as named complex types.
            if (complexType.getTypeName().indexOf(strings[11]) == -1 || lTestMode) {
               writeNamedComplexType(complexType);

               if (lTestMode) {
                  break;
               }
            }
         }

         // Handle services
         writeServices();

         // Handle AJAX components
         writeAjaxComponents();

         // Closes the root element opened at the start of parse; nothing may be written to the
         // handler after the endDocument that follows.
         writeEnd(strings[10], NO_NAMESPACE);

         handler.endDocument();

      } catch (Exception ex) {
         // Any exception, whether a checked SAXException or a runtime failure from a callback,
         // becomes a runtime exception, so parse declares no checked exceptions. The handler may
         // already have received part of the document.
         throw new EbxRuntimeException(ex);
      }
   }

   /**
    * Writes the include declaration of each included data model.
    * 
    * @throws SAXException
    *            if an error occurs writing the include declarations.
    */
   private void writeIncludes() throws SAXException {

      boolean bT = testMode;

      // The raw list from the model is cast to a typed list; each element must be a
      // DmpSchemaIncluded or the loop fails with a ClassCastException.
      for (DmpSchemaIncluded include : (List<DmpSchemaIncluded>) model.getIncludedDataModels()) {

         SchemaBean schemaProperties = include.getSchemaProperties();

         // Outside test mode, an include without schema properties is ignored.
         if (schemaProperties == null && !bT) {
            continue;
         }

         SchemaName name;

         try {
            // loadSchemaName may throw for a malformed reference; the catch logs it and moves on,
            // so one bad include does not stop the others.
            name = schemaProperties.loadSchemaName();

         } catch (Exception e) {

            // The log text is table entry 53, the properties' toString and table entry 54.
            VM.log.kernelError(strings[53] + schemaProperties.toString() + strings[54], e);

            continue;
         }

         // Object is a published schema
         if (name.isPublication()) {
            // After the publication declaration, the loop moves to the next include, so a name
            // cannot also produce a module declaration outside test mode.
            writeIncludePublication((SchemaPublicationName) name);

            if (!bT) {
               continue;
            }
         }

         // Object is a schema in a module
         if (name.isPackagedInModule()) {
            // Reached only for names that are not publications, outside test mode.
            writeIncludeSchemaInModule((SchemaInModuleName) name);

            if (!bT) {
               continue;
            }
         }

         if (bT) {
            break;
         }
      }
   }

   /**
    * Writes the include declaration for a published schema.
    * 
    * @param aName
    *            the schema name.
    * @throws SAXException
    *            if an error occurs while writing the include declaration.
    */
   private void writeIncludePublication(SchemaPublicationName aName) throws SAXException {

      // schemaLocation is table entry 52 followed by the publication name. For example, a
      // publication named "Sales" yields entry 52 plus "Sales".
      addAttribute(XSD_ATTR_SCHEMALOCATION.getName(), strings[52] + aName.getPublicationName());
      writeStartEnd(strings[47], NO_NAMESPACE);
   }

   /**
    * Writes the include declaration for a schema in a module.
    * 
    * @param aName
    *            the schema name.
    * @throws SAXException
    *            if an error occurs while writing the include declaration.
    */
   private void writeIncludeSchemaInModule(final SchemaInModuleName aName) throws SAXException {

      // The location joins table entry 46, the module name, a colon and the path in the module.
      // For example, module "core" with path "/model.xsd" gives entry 46 plus "core:/model.xsd".
      String schemaLocation = strings[46] + aName.getModuleName() + ':' + aName.getPathInModule();

      addAttribute(XSD_ATTR_SCHEMALOCATION.getName(), schemaLocation);
      writeStartEnd(strings[47], NO_NAMESPACE);
   }

   /**
    * Writes the given named simple type with the restrictions on its base type.
    */
   private void writeNamedSimpleType(final DmpType aSimpleType) throws SAXException,
      Exception {

      // openNamedSimpleType writes the name, the node attributes and any annotations. Only then is
      // the base type checked.
      openNamedSimpleType(aSimpleType);
      DataModelType baseType = aSimpleType.getBaseType();

      // A simple type without a base type cannot be written as a restriction. The exception names
      // the type between table entries 109 and 110 and aborts the whole document through parse.
      if (baseType == null) {
         throw new IllegalStateException(strings[109] + aSimpleType.getTypeName()
            + strings[110]);

      }

      // openNamedSimpleType has already opened the table entry 72 element. writeRestrictions opens
      // that element itself only for nodes reporting isElement.
      writeRestrictions(baseType, aSimpleType);
      closeNamedSimpleType();
   }

   /**
    * Opens the named complex type, lets SchemaElementAnalyzer emit its children through this
    * writer, then closes the two wrapper elements in reverse order.
    */
   private void writeNamedComplexType(final DmpType aComplexType) throws Exception {

      openNamedComplexNode(aComplexType);
      SchemaElementAnalyzer.complexTypeExploration(model, aComplexType, this);
      closeNamedComplexNode();
   }

   /**
    * Opens a root element: a name attribute, an access attribute with table entry 78 as value,
    * optional annotations, and then two nested wrappers (entries 22 and 23). The wrappers stay
    * open for the children and are closed by closeRootNode in reverse order.
    */
   public void openRootNode(final DmpModel aModel,
      final DmpElement aElement) throws Exception {

      // Table entry 55 is the prefix that turns an attribute name into the qualified form; the
      // class uses it the same way for class, access, category and similar attributes.
      String qName = strings[55] + OSD_ATTR_VALUE_ACCESS.getName();
      String nodeName = aElement.getElementName();

      // An element with no name falls back to the name of the BND_ATTR_ROOT constant.
      if (StringUtils.isEmpty(nodeName)) {
         nodeName = BND_ATTR_ROOT.getName();
      }

      addAttribute(XSD_ATTR_NAME.getName(), nodeName);
      addAttribute(qName, strings[78]);
      writeStart(strings[4], NO_NAMESPACE);

      // The annotation wrapper (entry 36) is opened only when it would have content, so no empty
      // annotation is written.
      if (hasDocumentation(aElement) || hasAppInfos(aElement)) {
         // open documentation
         writeStart(strings[36], NO_NAMESPACE);

         if (hasDocumentation(aElement)) {
            writeDocumentation(aElement);
         }

         if (hasAppInfos(aElement)) {
            writeAppInfos(aElement);
         }

         // close documentation
         writeEnd(strings[36], NO_NAMESPACE);
      }

      // These two elements are left open so the analyzer can write the root's children inside
      // them.
      writeStart(strings[22], NO_NAMESPACE);
      writeStart(strings[23], NO_NAMESPACE);
   }

   /**
    * Writes one annotation/appInfo block holding the model-level settings in a fixed order:
    * documentation, extensions, min-occurs flag, inheritance, table-check flag, relational mode,
    * replications and bindings.
    */
   private void writeExtensionAndBindings() throws SAXException {

      // The whole block, including both wrappers, is omitted when the model has no extended
      // properties.
      if (!model.hasSchemaExtendedProperties()) {
         return;
      }

      // open documentation
      writeStart(strings[36], NO_NAMESPACE);
      writeStart(strings[35], NO_NAMESPACE);

      writeSchemaDocumentation();
      writeSchemaExtensions();

      writeDisableMinOccurs();

      writeSchemaInheritance();

      writeDisableMaxTableCheck();
      writeSchemaRelationalMode();
      writeReplications();
      writeBindings();

      // close documentation
      writeEnd(strings[35], NO_NAMESPACE);
      writeEnd(strings[36], NO_NAMESPACE);
   }

   /**
    * Writes an empty element (entry 77) whose only content is the disable attribute set to table
    * entry 26, and only when the model disables the min-occurs check.
    */
   private void writeDisableMinOccurs() throws SAXException {

      if (!model.isDisableMinOccursCheck()) {
         return;
      }

      // The attribute must be added before writeStart so that it lands on this element.
      addAttribute(VLD_ATTR_DISABLE_MIN_OCCURS_CHECK.getName(), strings[26]);
      writeStart(strings[77], NO_NAMESPACE);
      writeEnd(strings[77], NO_NAMESPACE);
   }

   /**
    * Same pattern as writeDisableMinOccurs, but on the entry 24 element, the tag
    * writeAutoIncrement also uses.
    */
   private void writeDisableMaxTableCheck() throws SAXException {

      if (!model.isDisableAutoIncrementTableCheck()) {
         return;
      }

      addAttribute(OSD_ATTR_AUTOINCR_DISABLE_TABLE_CHECK.getName(), strings[26]);

      writeStart(strings[24], NO_NAMESPACE);
      writeEnd(strings[24], NO_NAMESPACE);
   }

   /**
    * Writes the model's inheritance mode as the label of SchemaInheritanceMode.ALL or NONE inside
    * the entry 64 element; a model without an inheritance bean writes nothing.
    */
   private void writeSchemaInheritance() throws SAXException {

      SchemaInheritanceBean inheritance = model.getInheritance();

      if (inheritance == null) {
         return;
      }

      boolean all = inheritance.isDataSetInheritance();

      writeStart(strings[64], NO_NAMESPACE);

      String elementValue;

      if (all) {
         elementValue = SchemaInheritanceMode.ALL.getLabel();

      } else {
         elementValue = SchemaInheritanceMode.NONE.getLabel();
      }

      // Test mode overrides the choice above with NONE.
      if (testMode) {
         elementValue = SchemaInheritanceMode.NONE.getLabel();
      }

      writeStartEndWithValue(strings[70], elementValue, NO_NAMESPACE);

      writeEnd(strings[64], NO_NAMESPACE);
   }

   /**
    * Writes the relational-mode settings as three child values (data space, data set, tables
    * prefix) inside the entry 106 element, or nothing when the model has none.
    */
   private void writeSchemaRelationalMode() throws SAXException {

      SchemaRelationalModeBean relationalModeProperties = model.getRelationalModeProperties();

      if (relationalModeProperties == null) {
         return;
      }

      writeStart(strings[106], NO_NAMESPACE);

      writeStartEndWithValue(strings[31], relationalModeProperties.getDataSpace(), NO_NAMESPACE);
      writeStartEndWithValue(strings[29], relationalModeProperties.getDataSet(), NO_NAMESPACE);
      writeStartEndWithValue(strings[105], relationalModeProperties.getTablesPrefix(), NO_NAMESPACE);

      writeEnd(strings[106], NO_NAMESPACE);
   }

   /**
    * One replication block per replication of the model; the cast relies on the list holding
    * DmpReplication objects.
    */
   private void writeReplications() throws SAXException {

      for (DmpReplication replication : (List<DmpReplication>) model.getReplications()) {
         writeReplication(replication);
         if (testMode) {
            break;
         }
      }
   }

   /**
    * Writes a replication's name, data space, data set and refresh setting, then one entry 32
    * element per table, each holding the table path and the name in the database. A replication
    * without properties writes nothing.
    */
   private void writeReplication(DmpReplication aReplication) throws SAXException {

      ReplicationBean properties = aReplication.getProperties();

      if (properties == null) {
         return;
      }

      writeStart(strings[34], NO_NAMESPACE);
      writeStartEndWithValue(strings[2], aReplication.getName(), NO_NAMESPACE);
      writeStartEndWithValue(strings[31], properties.getDataSpace(), NO_NAMESPACE);
      writeStartEndWithValue(strings[29], properties.getDataSet(), NO_NAMESPACE);
      writeStartEndWithValue(strings[30], properties.getRefresh(), NO_NAMESPACE);

      // getTables is iterated without a null check, so the properties must supply a list, empty or
      // not.
      for (ReplicationTableBean table : properties.getTables()) {
         writeStart(strings[32], NO_NAMESPACE);
         writeStartEndWithValue(strings[28], table.getTablePath(), NO_NAMESPACE);
         writeStartEndWithValue(strings[33], table.getNameInDatabase(), NO_NAMESPACE);
         writeEnd(strings[32], NO_NAMESPACE);

         if (testMode) {
            break;
         }
      }

      writeEnd(strings[34], NO_NAMESPACE);
   }

   /**
    * One binding block per binding of the model.
    */
   private void writeBindings() throws SAXException {

      for (DmpBinding binding : (List<DmpBinding>) model.getBindings()) {
         writeBinding(binding);
         if (testMode) {
            break;
         }
      }
   }

   /**
    * Writes the entry 96 element with the target directory attribute. Inside it, each root gets an
    * entry 97 element carrying the binding's type name, and that element wraps an empty entry 98
    * element with the root, the optional prefix and the relative-paths flag.
    */
   private void writeBinding(final DmpBinding aBinding) throws SAXException {

      final boolean lTestMode = testMode;

      String targetDirectory = aBinding.getTargetDirectory();
      String typeName = aBinding.getTypeName();
      List<BindingRootProperties> roots = aBinding.getRootProperties();

      // Without a root list, nothing is written, not even the outer element with the target
      // directory.
      if (roots == null) {
         return;
      }

      addAttribute(BND_ATTR_TARGET_DIR.getName(), targetDirectory);
      writeStart(strings[96], NO_NAMESPACE);

      for (BindingRootProperties root : roots) {
         // Null roots are skipped outside test mode.
         if (root == null && !lTestMode) {
            continue;
         }

         // The type name is repeated on every root element because it is added inside the loop.
         addAttribute(BND_ATTR_TYPE_NAME.getName(), typeName);
         writeStart(strings[97], NO_NAMESPACE);

         String rootStr = root.getRoot();
         String prefix = root.getPrefix();

         addAttribute(BND_ATTR_ROOT.getName(), rootStr);

         // The prefix attribute is optional; the other two root attributes are always added.
         if (prefix != null) {
            addAttribute(BND_ATTR_PREFIX.getName(), prefix);
         }

         // String.valueOf turns the flag into "true" or "false".
         addAttribute(BND_ATTR_PATHS_RELATIVE_TO_ROOT.getName(), String.valueOf(root.isRelativeToRoot()));

         writeStart(strings[98], NO_NAMESPACE);
         writeEnd(strings[98], NO_NAMESPACE);

         writeEnd(strings[97], NO_NAMESPACE);

         if (lTestMode) {
            break;
         }
      }

      writeEnd(strings[96], NO_NAMESPACE);
   }

   /**
    * Writes the given model documentation.
    * 
    * @throws SAXException
    *            if an error occurs while writing the XML stream.
    */
   private void writeSchemaDocumentation() throws SAXException {

      // Documentation is written as a Java bean under table entry 69, with an unprefixed class
      // attribute. writeJavaBean skips it when it is null or has no resolvable class.
      writeJavaBean(model.getDocumentation(), strings[69], false);
   }

   /**
    * Writes the given model extensions.
    * 
    * @throws SAXException
    *            if an error occurs while writing the XML stream.
    */
   private void writeSchemaExtensions() throws SAXException {

      // Same as the documentation, but under table entry 68.
      writeJavaBean(model.getExtension(), strings[68], false);
   }

   /**
    * Opens a simple element. Without restrictions, the type is written as an attribute;
    * otherwise the restrictions are written inside the element. The element is closed by
    * closeSimpleElement.
    */
   public void openSimpleElement(final DataModelType aType,
      final DmpElement aElement) throws Exception {

      // The element stays open after this method so the analyzer can write any children;
      // closeSimpleElement closes it.
      String nodeName = aElement.getElementName();
      String typeName;
      typeName = aType.getTypeName();

      // namespaceFinder returns the prefix for the type's namespace, or an empty string for no
      // namespace or an unknown one.
      String ns = namespaceFinder(aType.getNamespace());
      // The restriction check decides the shape: a type attribute on the element, or an inline
      // restriction nested inside it.
      boolean hasRestriction = hasRestrictions(aElement);

      // Table entry 2 is the attribute that carries the element name here, and the child element
      // that carries a replication's name in writeReplication.
      addAttribute(strings[2], nodeName);

      if (!hasRestriction) {

         // With no known prefix, the bare type name is used.
         if (StringUtils.isEmpty(ns)) {
            addAttribute(strings[3], typeName);

            if (testMode) {
               addAttribute(strings[3], ns + "" + typeName);
            }

         } else {
            addAttribute(strings[3], ns + "" + typeName);
         }
      }

      // Occurrence bounds, default value, class, access and the other node attributes must be
      // staged before writeStart so they attach to this element.
      addAttributesFromNode(aElement);

      writeStart(strings[4], NO_NAMESPACE);

      // Annotations come before the inline restriction inside the element.
      if (hasAnnotations(aElement)) {
         writeAnnotations(aElement);
      }

      if (hasRestriction) {
         writeRestrictions(aType, aElement);
      }
   }

   /**
    * Returns true when at least one section written by writeAppInfos would be present.
    * writeAppInfos runs only after this check, so any new section added there needs a matching
    * test here. Filters need no separate test because they live on table properties, which isTable
    * already covers.
    */
   private boolean hasAppInfos(DmpEntity aEntity) {

      // Is a table
      if (isTable(aEntity)) {
         return true;
      }

      if (hasEnumerationValidationMessages(aEntity)) {
         return true;
      }

      if (hasHistory(aEntity)) {
         return true;
      }

      if (hasReplicationProperties(aEntity)) {
         return true;
      }

      if (hasInformation(aEntity)) {
         return true;
      }

      if (hasFunction(aEntity)) {
         return true;
      }

      if (hasComputationRule(aEntity)) {
         return true;
      }

      if (hasTranformer(aEntity)) {
         return true;
      }

      if (hasTrigger(aEntity)) {
         return true;
      }

      if (hasUIBeanEditor(aEntity)) {
         return true;
      }

      if (hasAutoIncrement(aEntity)) {
         return true;
      }

      if (hasOsdSelect(aEntity)) {
         return true;
      }

      if (hasOtherFacets(aEntity)) {
         return true;
      }

      if (hasConvertionErrorMessage(aEntity)) {
         return true;
      }

      if (hasINAProperties(aEntity)) {
         return true;
      }

      if (hasDefaultViewProperties(aEntity)) {
         return true;
      }

      return false;
   }

   /**
    * An entity counts as a table exactly when it carries table properties.
    */
   private boolean isTable(DmpEntity aEntity) {

      if (aEntity.getTableProperties() != null) {
         return true;
      }

      return false;
   }

   private boolean hasHistory(DmpEntity aEntity) {

      if (aEntity.getHistory() != null) {
         return true;
      }

      return false;
   }

   private boolean hasReplicationProperties(final DmpEntity aEntity) {

      if (aEntity.getReplicationProperties() != null) {
         return true;
      }

      return false;
   }

   /**
    * An information bean that is null or reports isEmpty counts as absent.
    */
   private boolean hasInformation(DmpEntity aEntity) {

      InformationBean information = aEntity.getInformation();

      if (information == null) {
         return false;
      }

      if (information.isEmpty()) {
         return false;
      }

      return true;
   }

   /**
    * Function, transformer and UI bean checks all reduce to isOsdClassDefined on the matching Java
    * bean spec.
    */
   private boolean hasFunction(final DmpEntity aEntity) {

      JBSJavaBeanSpec function = aEntity.getFunction();
      return isOsdClassDefined(function);
   }

   private boolean hasTranformer(final DmpEntity aEntity) {

      JBSJavaBeanSpec transformer = aEntity.getTransformer();
      return isOsdClassDefined(transformer);
   }

   /**
    * True as soon as one trigger in the list has a defined class; a null list or a list of
    * undefined triggers gives false.
    */
   private boolean hasTrigger(final DmpEntity aEntity) {

      List<JBSJavaBeanSpec> triggers = aEntity.getTriggers();
      if (triggers == null) {
         return false;
      }
      for (JBSJavaBeanSpec trigger : triggers) {
         if (isOsdClassDefined(trigger)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Types never carry computation rules. For any other entity, the cast assumes a non-type
    * DmpEntity is a DmpElement.
    */
   private boolean hasComputationRule(final DmpEntity aEntity) {

      // No rule on type
      if (aEntity.isType()) {
         return false;
      }

      ComputationRule computationRule = ((DmpElement) aEntity).getComputationRule();

      if (computationRule != null) {
         return true;
      }

      return false;
   }

   /**
    * Handles UIBean nodes.
    * 
    * @param aEntity
    *            the node to test.
    * @return true if the node references a UI Bean, otherwise false.
    */
   private boolean hasUIBeanEditor(final DmpEntity aEntity) {

      JBSJavaBeanSpec uiBean = aEntity.getUIBean();
      return isOsdClassDefined(uiBean);
   }

   /**
    * True when at least one locale has a non-empty label or a non-empty description. Entries with
    * both empty are ignored, so an all-empty documentation list produces no annotation.
    */
   public boolean hasDocumentation(DmpEntity aEntity) {

      LabelDescription docu = aEntity.getDocumentation();

      if (docu == null) {
         return false;
      }

      List<LabelDescriptionForLocale> docus = docu.getLocalizedDocumentations();

      if (docus == null || docus.isEmpty()) {
         return false;
      }

      // Check if one label or description is not empty.
      for (LabelDescriptionForLocale locale : docus) {
         String label = locale.getLabel();

         if (!StringUtils.isEmpty(label)) {
            return true;
         }

         String description = locale.getDescription();

         if (!StringUtils.isEmpty(description)) {
            return true;
         }

         if (testMode) {
            break;
         }
      }

      return false;
   }

   /**
    * A bean counts as undefined when it is null, when its class is empty, or when its class equals
    * table entry 45. Several methods treat that entry exactly like an empty class.
    */
   private boolean isOsdClassDefined(JBSJavaBeanSpec aBean) {

      if (aBean == null) {
         return false;
      }

      String osdClass = aBean.getOsdClass();

      if (StringUtils.isEmpty(osdClass)) {
         return false;
      }

      if (osdClass.equals(strings[45])) {
         return false;
      }

      return true;
   }

   /**
    * Writes the appInfo block of the given node.
    */
   private void writeAppInfos(DmpEntity aEntity) throws Exception {

      // openAppInfo
      writeStart(strings[35], NO_NAMESPACE);

      // openTableProperties
      if (isTable(aEntity)) {
         writeTableProperties(aEntity);
      }

      if (hasFilters(aEntity)) {
         writeFilters(aEntity);
      }

      if (hasFunction(aEntity)) {
         writeFunction(aEntity);
      }

      if (hasComputationRule(aEntity)) {
         writeComputationRule(aEntity);
      }

      if (hasTranformer(aEntity)) {
         writeTransformer(aEntity);
      }

      if (hasTrigger(aEntity)) {
         writeTrigger(aEntity);
      }

      if (hasUIBeanEditor(aEntity)) {
         writeNodeUIBeanEditor(aEntity);
      }

      if (hasAutoIncrement(aEntity)) {
         writeAutoIncrement(aEntity);
      }

      if (hasOsdSelect(aEntity)) {
         writeOsdSelect(aEntity);
      }

      if (hasOtherFacets(aEntity)) {
         writeOtherFacets(aEntity);
      }

      if (hasConvertionErrorMessage(aEntity)) {
         writeConvertionErrorMessage(aEntity);
      }

      // INA Properties
      if (hasINAProperties(aEntity)) {
         writeINA(aEntity);
      }

      if (hasInformation(aEntity)) {
         writeInformation(aEntity);
      }

      if (hasDefaultViewProperties(aEntity)) {
         writeDefaultViewProperties(aEntity);
      }

      if (hasHistory(aEntity)) {
         writeHistory(aEntity);
      }

      if (hasReplicationProperties(aEntity)) {
         writeReplicationProperties(aEntity);
      }

      if (hasEnumerationValidationMessages(aEntity)) {
         writeEnumerationValidationMessage(aEntity);
      }

      // closeAppInfo
      writeEnd(strings[35], NO_NAMESPACE);
   }

   /**
    * A null text writes nothing, an empty text writes an empty entry 122 element, and any other
    * text becomes that element's content.
    */
   private void writeInformation(DmpEntity aEntity) throws SAXException {

      String information = aEntity.getInformation().getText();

      if (information == null) {
         return;
      }

      if (StringUtils.isEmpty(information)) {
         writeStartEnd(strings[122], NO_NAMESPACE);
         return;
      }

      writeStartEndWithValue(strings[122], information, NO_NAMESPACE);
   }

   /**
    * Writes an empty entry 152 element whose attribute holds the disable flag as "true" or
    * "false".
    */
   private void writeHistory(DmpEntity aEntity) throws SAXException {

      HistoryBean history = aEntity.getHistory();

      if (history == null) {
         return;
      }

      boolean disabled = history.isDisable();
      addAttribute(OSD_ATTR_HISTORY_DISABLE.getName(), String.valueOf(disabled));
      writeStartEnd(strings[152], NO_NAMESPACE);
   }

   /**
    * Uses the entry 34 tag, the same one as a model-level replication block, but here as an empty
    * element that carries only the disable attribute.
    */
   private void writeReplicationProperties(final DmpEntity aEntity) throws SAXException {

      ReplicationPropertiesBean properties = aEntity.getReplicationProperties();

      if (properties == null) {
         return;
      }

      boolean disabled = properties.isDisable();
      addAttribute(OSD_ATTR_REPLICATION_DISABLE.getName(), String.valueOf(disabled));
      writeStartEnd(strings[34], NO_NAMESPACE);
   }

   /**
    * Reuses the entry 64 wrapper that writeSchemaInheritance uses at model level, here with the
    * source record (entry 66) and the source node (entry 65) as children.
    */
   private void writeINA(final DmpEntity aEntity) throws SAXException {

      InheritanceBean ina = aEntity.getINA();

      if (ina == null) {
         return;
      }

      String sourceRecord = ina.getSourceRecord();
      String sourceNode = ina.getSourceNode();

      writeStart(strings[64], NO_NAMESPACE);
      writeStartEndWithValue(strings[66], sourceRecord, NO_NAMESPACE);
      writeStartEndWithValue(strings[65], sourceNode, NO_NAMESPACE);
      writeEnd(strings[64], NO_NAMESPACE);
   }

   /**
    * The presence check is only a null test on the inheritance bean; empty source values are still
    * written.
    */
   private boolean hasINAProperties(final DmpEntity aEntity) {

      InheritanceBean ina = aEntity.getINA();

      if (ina == null) {
         return false;
      }

      return true;
   }

   /**
    * Writes the filters of the table, with their class, parameters and labels.
    * 
    * @param aEntity
    *            the table node.
    */
   private void writeFilters(final DmpEntity aEntity) throws SAXException {

      final boolean lTestMode = testMode;
      String filterLabel;
      String filterClass;

      TableBean tableProperties = aEntity.getTableProperties();

      if (tableProperties == null) {
         return;
      }

      ListFilterBean filterList = tableProperties.getFilter();

      if (filterList == null) {
         return;
      }

      List<FilterBean> listefilter = filterList.getListefilter();

      if (listefilter == null) {
         return;
      }

      // Search filters
      for (FilterBean filterBean : listefilter) {
         filterClass = null;
         JBSJavaBeanSpec filterSpec = null;

         if (filterBean.getOsdBean() != null) {
            filterSpec = filterBean.getOsdBean();
            // getJavaClassQualifiedName may return null. The check below uses that null to skip
            // the filter.
            filterClass = model.getJavaClassQualifiedName(filterSpec.getOsdClass());
         }

         if (filterClass == null && !lTestMode) {
            continue;
         }

         filterLabel = filterBean.getLabel();

         // The class attribute is added right before the filter element opens, so it lands on that
         // element and not on the parameter children.
         addAttribute(OSD_ATTR_CLASS.getName(), filterClass);

         writeStart(strings[67], NO_NAMESPACE);

         // write parameters
         if (filterSpec != null) {
            writeJavaBeanParameters(filterSpec.getParam());
         }

         writeStartEndWithValue(strings[56], filterLabel, NO_NAMESPACE);

         Label label = filterBean.getLabelLocalized();

         if (label != null) {
            writeLocalizedLabels(label, strings[56]);
         }

         writeEnd(strings[67], NO_NAMESPACE);

         if (lTestMode) {
            break;
         }
      }
   }

   /**
    * For every localized entry with a non-empty label, writes one aNodeName element. Its text is
    * the label, and its language attribute is built from the locale's language with the country
    * appended when there is one. Entries with empty labels are skipped, so a list of empty labels
    * writes nothing.
    */
   private void writeLocalizedLabels(final Label aLabel,
      final String aNodeName) throws SAXException {

      if (aLabel == null) {
         return;
      }

      List<LabelForLocale> localizedDocumentations = aLabel.getLocalizedDocumentations();

      if (localizedDocumentations == null) {
         return;
      }

      for (LabelForLocale lab : localizedDocumentations) {
         String localizedLabel = lab.getLabel();
         Locale locale = lab.getLocale();

         // Write only if the label in this language is not empty
         if (!StringUtils.isEmpty(localizedLabel)) {
            // The attribute name joins XML_PREFIX and the lang attribute name; the language
            // attribute goes on each element separately.
            String xmlAttr = XML_PREFIX + "" + XML_ATTR_LANG.getName();
            String xmlValue = locale.getLanguage();
            String country = locale.getCountry();
            xmlValue += (StringUtils.isEmpty(country)) ? "" : "" + country;
            addAttribute(xmlAttr, xmlValue);

            writeStartEndWithValue(aNodeName, localizedLabel, NO_NAMESPACE);
         }

         if (testMode) {
            break;
         }
      }
   }

   /**
    * True when at least one filter has a bean whose class is neither null nor table entry 45.
    * Unlike writeFilters, it does not resolve the class through the model.
    */
   private boolean hasFilters(final DmpEntity aEntity) {

      final boolean lTestMode = testMode;
      String filterClass;

      TableBean tableProperties = aEntity.getTableProperties();

      if (tableProperties == null) {
         return false;
      }

      ListFilterBean filterList = tableProperties.getFilter();

      if (filterList == null) {
         return false;
      }

      List<FilterBean> listefilter = filterList.getListefilter();

      if (listefilter == null || listefilter.isEmpty()) {
         return false;
      }

      // Search filters
      for (FilterBean filterBean : listefilter) {

         // Null filters, filters without a bean and filters with a missing or sentinel class are
         // passed over outside test mode.
         if (filterBean == null && !lTestMode) {
            continue;
         }

         JBSJavaBeanSpec filterSpec = filterBean.getOsdBean();

         if (filterSpec == null && !lTestMode) {
            continue;
         }

         filterClass = filterSpec.getOsdClass();

         if (filterClass == null && !lTestMode) {
            continue;
         }

         if (strings[45].equals(filterClass) && !lTestMode) {
            continue;
         }

         return true;
      }

      return false;
   }

   /**
    * Lists the same sixteen checks that writeOtherFacets tests, so the entry 145 wrapper is opened
    * only when at least one child will follow.
    */
   private boolean hasOtherFacets(final DmpEntity aEntity) {

      if (hasFacetOsdMinBoudary(aEntity)) {
         return true;
      }

      if (hasFacetOsdMaxBoundary(aEntity)) {
         return true;
      }

      if (hasFacetOsdLength(aEntity)) {
         return true;
      }

      if (hasFacetOsdMinLength(aEntity)) {
         return true;
      }

      if (hasFacetOsdMaxLength(aEntity)) {
         return true;
      }

      if (hasFacetOResource(aEntity)) {
         return true;
      }

      if (hasFacetExcludeValue(aEntity)) {
         return true;
      }

      if (hasConstraints(aEntity)) {
         return true;
      }

      if (hasValidationRules(aEntity)) {
         return true;
      }

      if (hasConstraintsOnTable(aEntity)) {
         return true;
      }

      if (hasConstraintEnumeration(aEntity)) {
         return true;
      }

      if (hasConstraintNomenclature(aEntity)) {
         return true;
      }

      if (hasEnumerationPath(aEntity)) {
         return true;
      }

      if (hasNomenclaturePath(aEntity)) {
         return true;
      }

      if (hasTableRef(aEntity)) {
         return true;
      }

      if (hasFacetExcludeSegment(aEntity)) {
         return true;
      }

      return false;
   }

   /**
    * A dynamic boundary counts only when the bean, its value facet and the facet's value string
    * are all present and non-empty.
    */
   private boolean hasFacetOsdMaxBoundary(final DmpEntity aEntity) {

      BoundaryDynamicBean maxBoundary = aEntity.getFacetOsdMaxBoundary();

      if (maxBoundary == null) {
         return false;
      }

      if (maxBoundary.getValue() == null) {
         return false;
      }

      if (StringUtils.isEmpty(maxBoundary.getValue().getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetOsdMinBoudary(final DmpEntity aEntity) {

      BoundaryDynamicBean minBoundary = aEntity.getFacetOsdMinBoundary();

      if (minBoundary == null) {
         return false;
      }

      if (minBoundary.getValue() == null) {
         return false;
      }

      if (StringUtils.isEmpty(minBoundary.getValue().getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetOsdLength(final DmpEntity aEntity) {

      FacetBean length = aEntity.getFacetOsdLength();

      if (length == null) {
         return false;
      }

      if (StringUtils.isEmpty(length.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetOsdMinLength(final DmpEntity aEntity) {

      FacetBean minLength = aEntity.getFacetOsdMinLength();

      if (minLength == null) {
         return false;
      }

      if (StringUtils.isEmpty(minLength.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetOsdMaxLength(final DmpEntity aEntity) {

      FacetBean maxLength = aEntity.getFacetOsdMaxLength();

      if (maxLength == null) {
         return false;
      }

      if (StringUtils.isEmpty(maxLength.getValue())) {
         return false;
      }

      return true;
   }

   /**
    * Writes the extended facets inside one entry 145 element in a fixed order: boundaries, length
    * facets, excluded values and segment, constraints, validation rules, table constraints,
    * enumeration and nomenclature constraints and paths, table reference, and resource.
    */
   private void writeOtherFacets(final DmpEntity aEntity) throws Exception {

      // OSD Properties
      writeStart(strings[145], NO_NAMESPACE);

      if (hasFacetOsdMinBoudary(aEntity)) {
         writeFacetOsdMinBoundary(aEntity);
      }

      if (hasFacetOsdMaxBoundary(aEntity)) {
         writeFacetOsdMaxBoundary(aEntity);
      }

      if (hasFacetOsdLength(aEntity)) {
         FacetBean length = aEntity.getFacetOsdLength();
         // Each length facet writes its value as a path attribute on its own tag: entry 146 for
         // length, 144 for minLength and 143 for maxLength.
         writeFacetLengthDynamic(length, strings[146]);
      }

      if (hasFacetOsdMinLength(aEntity)) {
         FacetBean minLength = aEntity.getFacetOsdMinLength();
         writeFacetLengthDynamic(minLength, strings[144]);
      }

      if (hasFacetOsdMaxLength(aEntity)) {
         FacetBean maxLength = aEntity.getFacetOsdMaxLength();
         writeFacetLengthDynamic(maxLength, strings[143]);
      }

      // OSD Properties - Exclude Value and Segment
      if (hasFacetExcludeValue(aEntity)) {
         // The excluded values come as untyped objects and are cast one by one; each item must be
         // an ExcludeValueBean.
         for (Object excludeValue : aEntity.getExcludedValues()) {
            writeFacetExcludeValue((ExcludeValueBean) excludeValue);

            if (testMode) {
               break;
            }
         }
      }

      if (hasFacetExcludeSegment(aEntity)) {
         writeFacetExcludeSegment(aEntity);
      }

      if (hasConstraints(aEntity)) {
         writeConstraint(aEntity);
      }

      if (hasValidationRules(aEntity)) {
         writeValidationRules(aEntity);
      }

      // check for Constraint on entity
      if (hasConstraintsOnTable(aEntity)) {
         writeConstraintOnTable(aEntity);
      }

      if (hasConstraintEnumeration(aEntity)) {
         writeConstraintEnumeration(aEntity);
      }

      if (hasConstraintNomenclature(aEntity)) {
         writeConstraintNomenclature(aEntity);
      }

      if (hasEnumerationPath(aEntity)) {
         writeEnumerationPath(aEntity);
      }

      if (hasNomenclaturePath(aEntity)) {
         writeNomenclaturePath(aEntity);
      }

      if (hasTableRef(aEntity)) {
         writeTableRef(aEntity);
      }

      if (hasFacetOResource(aEntity)) {
         writeFacetOResource(aEntity);
      }

      writeEnd(strings[145], NO_NAMESPACE);
   }

   /**
    * The boundary's value string goes into the path attribute. It is written as the exclusive tag
    * (entry 101) or the inclusive tag (entry 102), with its validation messages under entry 21.
    */
   private void writeFacetOsdMaxBoundary(final DmpEntity aEntity) throws SAXException {

      BoundaryDynamicBean maxBoundary = aEntity.getFacetOsdMaxBoundary();
      String xPathValue = maxBoundary.getValue().getValue();
      ValidationMessageBean messages = maxBoundary.getValue().getErrorMessage();
      String nodeTag;

      addAttribute(OSD_ATTR_PATH.getName(), xPathValue);

      // Outside test mode, the exclusive branch returns, so exactly one of the two elements is
      // written and it consumes the path attribute.
      if (maxBoundary.isExclusive()) {
         nodeTag = strings[101];
         writeStart(nodeTag, NO_NAMESPACE);
         writeValidationMessages(messages, strings[21]);
         writeEnd(nodeTag, NO_NAMESPACE);

         if (!testMode) {
            return;
         }
      }

      nodeTag = strings[102];
      writeStart(nodeTag, NO_NAMESPACE);
      writeValidationMessages(messages, strings[21]);
      writeEnd(nodeTag, NO_NAMESPACE);
   }

   /**
    * Mirror of the max boundary: exclusive uses entry 112, inclusive uses entry 111, and the path
    * attribute and messages are handled the same way.
    */
   private void writeFacetOsdMinBoundary(final DmpEntity aEntity) throws Exception {

      BoundaryDynamicBean minBoundary = aEntity.getFacetOsdMinBoundary();
      String xPathValue = minBoundary.getValue().getValue();
      ValidationMessageBean messages = minBoundary.getValue().getErrorMessage();
      String nodeTag;

      addAttribute(OSD_ATTR_PATH.getName(), xPathValue);

      if (minBoundary.isExclusive()) {
         nodeTag = strings[112];
         writeStart(nodeTag, NO_NAMESPACE);
         writeValidationMessages(messages, strings[21]);
         writeEnd(nodeTag, NO_NAMESPACE);

         if (!testMode) {
            return;
         }
      }

      nodeTag = strings[111];
      writeStart(nodeTag, NO_NAMESPACE);
      writeValidationMessages(messages, strings[21]);
      writeEnd(nodeTag, NO_NAMESPACE);
   }

   /**
    * Shared by length, minLength and maxLength. The facet value becomes the path attribute of the
    * caller's tag, and any validation messages go under entry 21.
    */
   private void writeFacetLengthDynamic(final FacetBean aLength,
      final String aNodeTag)
      throws Exception {

      if (aLength == null) {
         return;
      }

      String length = aLength.getValue();

      if (StringUtils.isEmpty(length)) {
         return;
      }

      ValidationMessageBean messages = aLength.getErrorMessage();

      addAttribute(OSD_ATTR_PATH.getName(), length);
      writeStart(aNodeTag, NO_NAMESPACE);
      writeValidationMessages(messages, strings[21]);
      writeEnd(aNodeTag, NO_NAMESPACE);
   }

   /**
    * An external table reference is enough. Otherwise the reference needs a non-empty local table
    * path.
    */
   private boolean hasTableRef(final DmpEntity aEntity) {

      TableRefBean externalTable = aEntity.getTableRefBean();

      if (externalTable == null) {
         return false;
      }

      // External Container
      if (externalTable.getExternalTable() != null) {
         return true;
      }

      if (StringUtils.isEmpty(externalTable.getTablePath())) {
         return false;
      }

      return true;
   }

   /**
    * Writes the table reference inside an entry 119 element: the container and path, the label
    * paths and display key, the display block or programmatic label, the filter, and the
    * validation messages, in that order.
    */
   private void writeTableRef(final DmpEntity aEntity) throws Exception {

      final boolean lTestMode = testMode;

      TableRefBean externalTable = aEntity.getTableRefBean();

      if (externalTable == null) {
         return;
      }

      // Null for a local reference. It is dereferenced only on the external-container branches
      // below.
      TableRefBeanExternal externalRef = externalTable.getExternalTable();

      if (StringUtils.isEmpty(externalTable.getTablePath()) && externalTable.getExternalTable() == null) {
         return;
      }

      // When this is true, the external bean is read without a null check, so a reference flagged
      // as external-container must carry a TableRefBeanExternal.
      boolean isExternalContainer = externalTable.isExternalContainer();

      writeStart(strings[119], NO_NAMESPACE);

      String tablePath;
      String replacementChecked;

      // External case: the container adaptation (entry 1) and the container branch (entry 118)
      // come before the table path, and the path is taken from the external bean.
      if (isExternalContainer) {
         String adaptationName = externalRef.getContainerAdaptation();
         writeStartEndWithValue(strings[1], adaptationName, NO_NAMESPACE);

         String container = externalRef.getContainerBranch();
         writeStartEndWithValue(strings[118], container, NO_NAMESPACE);

         tablePath = externalRef.getExternalTablePath();

         if (lTestMode) {
            tablePath = externalTable.getTablePath();
         }
      } else {
         tablePath = externalTable.getTablePath();
      }

      writeStartEndWithValue(strings[116], tablePath, NO_NAMESPACE);

      // External references supply a ready-made label path string. Local ones are built below as a
      // space-separated list with a trailing space: ["./name", "./code"] gives "./name ./code ".
      String labelPath = "";

      if (isExternalContainer) {
         labelPath = externalRef.getExternalLabelPaths();
      }

      if (!isExternalContainer || lTestMode) {

         // label paths separated by spaces
         List<String> labelToWrite = externalTable.getLabelPaths();

         if (labelToWrite != null) {

            for (String label : labelToWrite) {
               labelPath = labelPath + label + " ";

               if (lTestMode) {
                  break;
               }
            }
         }
      }

      // Label paths and the display key are written only when the reference has no custom labels.
      if (!externalTable.hasCustomLabels()) {
         writeStartEndWithValue(strings[114], labelPath, NO_NAMESPACE);

         // Display key
         if (externalTable.getDisplayKey() != null) {
            // String.valueOf turns the display key into its text form.
            replacementChecked = String.valueOf(externalTable.getDisplayKey());
            writeStartEndWithValue(strings[120], replacementChecked, NO_NAMESPACE);
         }
      }

      boolean hasXPathLabels = externalTable.hasXPathLabels();

      DefaultLabelTypeBean defaultLabel = externalTable.getLabel();

      if (defaultLabel != null) {

         // With XPath labels, a display block (named by the OSD_ATTR_DISPLAY constant) holds the
         // default label and its localized versions under entry 113. It is written only if either
         // is non-empty. Without XPath labels, the programmatic label bean is written instead,
         // with a prefixed class attribute.
         if (hasXPathLabels) {

            Label label = defaultLabel.getLabelLocalized();

            if (!StringUtils.isEmpty(defaultLabel.getLabel()) || (label != null && label.hasLocalizedDocumentationDefined())) {

               writeStart(OSD_ATTR_DISPLAY.getName(), NO_NAMESPACE);

               String label2 = defaultLabel.getLabel();
               writeStartEndWithValue(strings[113], label2, NO_NAMESPACE);

               if (label != null) {
                  writeLocalizedLabels(label, strings[113]);
               }

               writeEnd(OSD_ATTR_DISPLAY.getName(), NO_NAMESPACE);
            }

            if (lTestMode) {
               writeJavaBean(defaultLabel.getProgrammaticLabel(), OSD_ATTR_DISPLAY.getName(), true);
            }

         } else {
            // Default label that has programmatic content
            writeJavaBean(defaultLabel.getProgrammaticLabel(), OSD_ATTR_DISPLAY.getName(), true);
         }
      }

      // Filter specification: programmatic or predicate
      String predicate;

      // A programmatic filter takes precedence over a predicate; the predicate is written only
      // when no filter bean is present.
      TableRefFilterBean filterSpecification = externalTable.getFilterSpecification();

      if (filterSpecification != null) {

         JBSJavaBeanSpec filterBean = filterSpecification.getProgrammaticFilterSpec();

         // Programmatic case
         if (filterBean != null) {
            String javaClass = filterBean.getOsdClass();

            javaClass = model.getJavaClassQualifiedName(javaClass);

            if (javaClass == null) {
               return;
            }

            // The filter class goes into the prefixed attribute form, built with table entry 55
            // like the other qualified attributes.
            String qualifiedClassAttribute = strings[55] + OSD_ATTR_CLASS.getName();
            addAttribute(qualifiedClassAttribute, javaClass);

            writeStart(strings[115], NO_NAMESPACE);
            writeJavaBeanParameters(filterBean.getParam());
            writeEnd(strings[115], NO_NAMESPACE);

            if (lTestMode) {
               predicate = filterSpecification.getPredicate();

               if (!StringUtils.isEmpty(predicate)) {
                  writeStart(strings[115], NO_NAMESPACE);
                  writeStartEndWithValue(strings[100], predicate, NO_NAMESPACE);

                  ValidationMessageBean messageBean = filterSpecification.getErrorMessage();
                  writeValidationMessages(messageBean, strings[117]);

                  writeEnd(strings[115], NO_NAMESPACE);
               }
            }
         } else {

            // Predicate case: an entry 115 element holds the predicate under entry 100 and its
            // messages under entry 117. An empty predicate writes nothing.
            predicate = filterSpecification.getPredicate();

            if (!StringUtils.isEmpty(predicate)) {
               writeStart(strings[115], NO_NAMESPACE);
               writeStartEndWithValue(strings[100], predicate, NO_NAMESPACE);

               ValidationMessageBean messageBean = filterSpecification.getErrorMessage();
               writeValidationMessages(messageBean, strings[117]);

               writeEnd(strings[115], NO_NAMESPACE);
            }
         }
      }

      // Validation messages
      ValidationMessageBean messageBean = externalTable.getValidationMessages();

      // Messages of the reference itself follow the filter, still inside the entry 119 element.
      if (messageBean != null) {
         writeValidationMessages(messageBean, strings[117]);
      }

      writeEnd(strings[119], NO_NAMESPACE);
   }

   /**
    * A default message writes nothing. Otherwise the non-localized text is written under aNodeTag,
    * followed by each localized label under the same tag.
    */
   private void writeLocalizedMessages(final ValidationMessageBean aMessages,
      final String aNodeTag)
      throws SAXException {

      if (aMessages == null) {
         return;
      }

      if (aMessages.isDefaultMessage()) {
         return;
      }

      String message = aMessages.getMessageNotLocalized();

      writeStartEndWithValue(aNodeTag, message, NO_NAMESPACE);

      Label labelToLoc = aMessages.getMessage();

      if (labelToLoc == null) {
         return;
      }

      writeLocalizedLabels(labelToLoc, aNodeTag);
   }

   /**
    * Writes one entry 138 element per uniqueness bean: a name attribute, an optional annotation
    * with the messages, an empty selector element (entry 141) and one empty field element (entry
    * 140) per field path. Each path goes in the XPath attribute.
    */
   private void writeUniquenessConstraint(final DmpElement aElement) throws SAXException {

      final boolean lTestMode = testMode;

      List<UniquenessBean> uniqueConstraints = aElement.getXsUnique();

      if (uniqueConstraints == null) {
         return;
      }

      String defaultName = aElement.getPath();

      for (UniquenessBean uniqueBean : uniqueConstraints) {
         List<String> fields = uniqueBean.getField();
         String selector = uniqueBean.getSelector();

         // Uniqueness constraint definition should have a selector path and field paths
         if (StringUtils.isEmpty(selector) && (fields == null || (fields.isEmpty() && !lTestMode))) {
            continue;
         }

         String uniquessName;

         // An explicit name is used as given. Otherwise the name is built from table entry 139,
         // the element path and a newly generated UUID, so generated names differ on every
         // serialization.
         if (!StringUtils.isEmpty(uniqueBean.getName()) && !lTestMode) {
            uniquessName = uniqueBean.getName();
         } else {
            // generated name: element path + UUID
            uniquessName = strings[139] + (defaultName + com.daldador.base.misc.UUID.randomUUID().format()).replaceAll("", "");
         }

         addAttribute(XSD_ATTR_NAME.getName(), uniquessName);
         writeStart(strings[138], NO_NAMESPACE);

         // validation
         ValidationMessageBean messages = uniqueBean.getDefaultErrorMessage();

         // The annotation wrapper is opened only when writeValidationMessages would actually write
         // something.
         if (!ignoreValidationMessages(messages)) {
            writeStart(strings[36], NO_NAMESPACE);
            writeStart(strings[35], NO_NAMESPACE);
            writeValidationMessages(messages, strings[21]);
            writeEnd(strings[35], NO_NAMESPACE);
            writeEnd(strings[36], NO_NAMESPACE);
         }

         // selector
         addAttribute(XSD_ATTR_XPATH.getName(), selector);
         writeStartEnd(strings[141], NO_NAMESPACE);

         // field(s)
         String xPath = "";

         // fields is iterated without a null check; the skip test above lets a null list through
         // when a selector is present.
         for (String xPath2 : fields) {
            xPath = xPath2;

            if (xPath.startsWith("")) {
               xPath = xPath.substring(1);
            }

            addAttribute(XSD_ATTR_XPATH.getName(), xPath);
            writeStartEnd(strings[140], NO_NAMESPACE);

            if (lTestMode) {
               break;
            }
         }

         writeEnd(strings[138], NO_NAMESPACE);

         if (lTestMode) {
            break;
         }
      }
   }

   /**
    * Writes an empty entry 137 element whose value attribute holds the excluded value; a missing
    * bean or facet writes nothing.
    */
   private void writeFacetExcludeValue(final ExcludeValueBean aExcludeValue) throws SAXException {

      if (aExcludeValue == null) {
         return;
      }

      FacetBean excludeValue = aExcludeValue.getExcludedValue();

      if (excludeValue == null) {
         return;
      }

      String excludeString = excludeValue.getValue();

      addAttribute(XSD_ATTR_VALUE.getName(), excludeString);

      writeStart(strings[137], NO_NAMESPACE);
      writeEnd(strings[137], NO_NAMESPACE);
   }

   /**
    * Both segment bounds must be non-empty. They go on the entry 129 element as min and max
    * attributes, and the validation messages are nested under entry 21.
    */
   private void writeFacetExcludeSegment(final DmpEntity aEntity) throws SAXException {

      ExcludeSegmentBean excludeSegment = aEntity.getFacetOsdExcludeSegment();

      if (excludeSegment == null) {
         return;
      }

      String segmentMin = excludeSegment.getMinValue();
      String segmentMax = excludeSegment.getMaxValue();

      if (StringUtils.isEmpty(segmentMin) || StringUtils.isEmpty(segmentMax)) {
         return;
      }

      addAttribute(OSD_ATTR_MIN_VALUE.getName(), segmentMin);
      addAttribute(OSD_ATTR_MAX_VALUE.getName(), segmentMax);

      writeStart(strings[129], NO_NAMESPACE);

      ValidationMessageBean messages = excludeSegment.getErrorMessage();

      writeValidationMessages(messages, strings[21]);

      writeEnd(strings[129], NO_NAMESPACE);
   }

   /**
    * Only non-empty module name, resource type and relative path become attributes; the entry 76
    * element is written even when all three are empty.
    */
   private void writeFacetOResource(final DmpEntity aEntity) throws SAXException {

      OResourceBean resource = aEntity.getFacetOResource();

      if (resource == null) {
         return;
      }

      String moduleName;
      String resourceType;
      String relativePath;

      moduleName = resource.getModuleName();

      if (!StringUtils.isEmpty(moduleName)) {
         addAttribute(OSD_ATTR_MODULE_NAME.getName(), moduleName);
      }

      resourceType = resource.getResourceType();

      if (!StringUtils.isEmpty(resourceType)) {
         addAttribute(OSD_ATTR_RESOURCE_TYPE.getName(), resourceType);
      }

      relativePath = resource.getRelativePath();

      if (!StringUtils.isEmpty(relativePath)) {
         addAttribute(OSD_ATTR_RELATIVE_PATH.getName(), relativePath);
      }

      writeStart(strings[76], NO_NAMESPACE);
      writeEnd(strings[76], NO_NAMESPACE);
   }

   /**
    * Enumeration and nomenclature constraints count as present only when their bean has a defined
    * class.
    */
   private boolean hasConstraintEnumeration(final DmpEntity aEntity) {

      JBSJavaBeanSpec enumerationConstraint = aEntity.getConstraintEnumeration();
      return isOsdClassDefined(enumerationConstraint);
   }

   private boolean hasConstraintNomenclature(final DmpEntity aEntity) {

      JBSJavaBeanSpec nomenclatureConstraint = aEntity.getConstraintNomenclature();
      return isOsdClassDefined(nomenclatureConstraint);
   }

   /**
    * The two path checks only test that the configured path is non-empty.
    */
   private boolean hasEnumerationPath(final DmpEntity aEntity) {

      String value = aEntity.getConstraintEnumerationPath();
      return !StringUtils.isEmpty(value);
   }

   private boolean hasNomenclaturePath(final DmpEntity aEntity) {

      String value = aEntity.getConstraintNomenclaturePath();
      return !StringUtils.isEmpty(value);
   }

   /**
    * A null or empty list of excluded values counts as absent.
    */
   private boolean hasFacetExcludeValue(final DmpEntity aEntity) {

      if (aEntity.getExcludedValues() == null) {
         return false;
      }

      return !aEntity.getExcludedValues().isEmpty();
   }

   private boolean hasFacetExcludeSegment(final DmpEntity aEntity) {

      return aEntity.getFacetOsdExcludeSegment() != null;
   }

   private boolean hasFacetOResource(final DmpEntity aEntity) {

      return aEntity.getFacetOResource() != null;
   }

   /**
    * Delegates to writeJavaBean with table entry 93 and an unprefixed class attribute; an
    * unresolvable class writes nothing.
    */
   private void writeConstraintEnumeration(final DmpEntity aEntity) throws SAXException {

      JBSJavaBeanSpec constraint = aEntity.getConstraintEnumeration();

      if (constraint == null) {
         return;
      }

      writeJavaBean(constraint, strings[93], false);
   }

   private void writeConstraintNomenclature(final DmpEntity aEntity) throws SAXException {

      JBSJavaBeanSpec constraint = aEntity.getConstraintNomenclature();

      if (constraint == null) {
         return;
      }

      // Same delegation as the enumeration constraint, under table entry 147.
      writeJavaBean(constraint, strings[147], false);
   }

   /**
    * The path becomes an attribute of the entry 131 element; the validation messages inside are
    * optional.
    */
   private void writeEnumerationPath(final DmpEntity aEntity) throws SAXException {

      String enumerationPath = aEntity.getConstraintEnumerationPath();

      if (StringUtils.isEmpty(enumerationPath)) {
         return;
      }

      addAttribute(OSD_ATTR_PATH.getName(), enumerationPath);
      writeStart(strings[131], NO_NAMESPACE);

      ValidationMessageBean messages = aEntity.getConstraintEnumerationPathValidationMessages();

      if (messages != null) {
         writeValidationMessages(messages, strings[21]);
      }

      writeEnd(strings[131], NO_NAMESPACE);
   }

   private void writeNomenclaturePath(final DmpEntity aEntity) throws SAXException {

      String nomenclaturePath = aEntity.getConstraintNomenclaturePath();

      if (StringUtils.isEmpty(nomenclaturePath)) {
         return;
      }

      addAttribute(OSD_ATTR_PATH.getName(), nomenclaturePath);
      // Nomenclature path: same shape as the enumeration path, under entry 73.
      writeStart(strings[73], NO_NAMESPACE);

      ValidationMessageBean messages = aEntity.getConstraintNomenclaturePathValidationMessages();

      if (messages != null) {
         writeValidationMessages(messages, strings[21]);
      }

      writeEnd(strings[73], NO_NAMESPACE);
   }

   /**
    * True when at least one constraint in the list has a defined class; a null or empty list gives
    * false.
    */
   private boolean hasConstraints(final DmpEntity aEntity) {

      List<JBSJavaBeanSpec> constraints = aEntity.getConstraints();

      if (constraints == null) {
         return false;
      }

      if (constraints.isEmpty()) {
         return false;
      }

      // Check one constraint at least is defined under the node
      for (JBSJavaBeanSpec constraint : constraints) {
         if (isOsdClassDefined(constraint)) {
            return true;
         }

         if (testMode) {
            break;
         }
      }

      return false;
   }

   /**
    * Types never carry validation rules. For other entities, the rule list must be non-null and
    * non-empty.
    */
   private boolean hasValidationRules(DmpEntity aEntity) {

      // no rule on type
      if (aEntity.isType()) {
         return false;
      }

      List<ValidationRule> rules = ((DmpElement) aEntity).getValidationRules();

      if (rules == null) {
         return false;
      }

      if (rules.isEmpty()) {
         return false;
      }

      return true;
   }

   /**
    * Same rule as hasConstraints, applied to the table-level constraint list.
    */
   private boolean hasConstraintsOnTable(DmpEntity aEntity) {

      List<JBSJavaBeanSpec> constraints = aEntity.getConstraintsOnTable();

      if (constraints == null) {
         return false;
      }

      if (constraints.isEmpty()) {
         return false;
      }

      // Check one constraint at least is defined under the node
      for (JBSJavaBeanSpec constraint : constraints) {

         if (isOsdClassDefined(constraint)) {
            return true;
         }

         if (testMode) {
            break;
         }
      }

      return false;
   }

   /**
    * Writes every constraint with a defined class under table entry 124, the same tag used for
    * table-level constraints. Entries without a class are skipped.
    */
   private void writeConstraint(DmpEntity aEntity) throws SAXException {

      final boolean lTestMode = testMode;

      List<JBSJavaBeanSpec> constraints = aEntity.getConstraints();

      if (constraints == null) {
         return;
      }

      if (constraints.isEmpty()) {
         return;
      }

      // Write all constraints that have a class defined
      for (JBSJavaBeanSpec constraint : constraints) {

         if (isOsdClassDefined(constraint) || lTestMode) {
            writeJavaBean(constraint, strings[124], false);

            // In test mode, write only one constraint
            if (lTestMode) {
               break;
            }
         }
      }
   }

   /**
    * Writes one entry 59 element per distinct rule that has a predicate: optional documentation,
    * the predicate as text under entry 62, then a message block (entry 61) with the severity
    * (entry 58) and the localized messages (entry 60).
    */
   private void writeValidationRules(DmpEntity aEntity) throws SAXException {

      final boolean lTestMode = testMode;

      List<ValidationRule> rules = aEntity.getValidationRules();

      if (rules == null || rules.isEmpty()) {
         return;
      }

      // Avoid writing the same validation rule twice
      List<ValidationRule> uniqueRules = new ArrayList<ValidationRule>();

      // Rules whose predicate is null are skipped outside test mode.
      for (ValidationRule rule : rules) {

         if (rule.getRulePredicate() != null || lTestMode) {

            // Duplicates are detected with List.contains, so equality follows
            // ValidationRule.equals; a rule equal to one already written is skipped.
            if (uniqueRules.contains(rule) && !lTestMode) {
               continue;
            }

            uniqueRules.add(rule);

            writeStart(strings[59], NO_NAMESPACE);

            MessageWithSeverity validation;

            // Written only if documentation
            if (rule.getDocumentation() != null) {
               // The cast requires the localized documentation list to be an ArrayList; any other
               // List implementation throws ClassCastException here.
               ArrayList<LabelDescriptionForLocale> localizedDocs = (ArrayList<LabelDescriptionForLocale>) rule.getDocumentation()
                  .getLocalizedDocumentations();
               if (localizedDocs != null && localizedDocs.size() > 0) {
                  // false means the label and description are not wrapped in a per-locale element;
                  // each carries its own language attribute.
                  extractAndWriteDocumentation(localizedDocs, false);
               }
            }

            // Predicate XPATH
            String predicate = rule.getRulePredicate();

            writeStart(strings[62], NO_NAMESPACE);

            // predicate is written as character data
            char[] rulePredicate = predicate.toCharArray();
            writeCharacters(rulePredicate, 0, rulePredicate.length);

            writeEnd(strings[62], NO_NAMESPACE);

            writeStart(strings[61], NO_NAMESPACE);

            // getMessage is dereferenced without a null check, so every rule with a predicate must
            // carry a MessageWithSeverity.
            validation = rule.getMessage();

            String severity = validation.getSeverity();
            writeStartEndWithValue(strings[58], severity, NO_NAMESPACE);

            Label ruleMessage = validation.getMessage();

            // Validation message
            writeLocalizedLabels(ruleMessage, strings[60]);

            writeEnd(strings[61], NO_NAMESPACE);

            writeEnd(strings[59], NO_NAMESPACE);

            if (lTestMode) {
               break;
            }
         }
      }
   }

   /**
    * Writes an entry 99 element. It holds the predicate text under entry 100 only when the
    * predicate is non-empty; an empty predicate leaves the element empty.
    */
   private void writeComputationRule(DmpEntity aEntity) throws SAXException {

      // No rule on type
      if (aEntity.isType()) {
         return;
      }

      ComputationRule computationRule = ((DmpElement) aEntity).getComputationRule();

      if (computationRule == null) {
         return;
      }

      writeStart(strings[99], NO_NAMESPACE);

      String predicate = computationRule.getPredicate();

      if (!StringUtils.isEmpty(predicate)) {
         writeStart(strings[100], NO_NAMESPACE);

         // predicate is written as character data
         char[] rulePredicate = predicate.toCharArray();
         writeCharacters(rulePredicate, 0, rulePredicate.length);

         writeEnd(strings[100], NO_NAMESPACE);
      }

      writeEnd(strings[99], NO_NAMESPACE);

   }

   /**
    * Same as writeConstraint, applied to the table-level list and the same entry 124 tag.
    */
   private void writeConstraintOnTable(DmpEntity aEntity) throws SAXException {

      final boolean lTestMode = testMode;

      List<JBSJavaBeanSpec> constraints = aEntity.getConstraintsOnTable();

      if (constraints == null) {
         return;
      }

      if (constraints.isEmpty()) {
         return;
      }

      // Write all defined constraints
      for (JBSJavaBeanSpec constraint : constraints) {

         if (isOsdClassDefined(constraint) || lTestMode) {
            writeJavaBean(constraint, strings[124], false);

            // In test mode, write only one constraint
            if (lTestMode) {
               break;
            }
         }
      }
   }

   /**
    * The function bean goes under table entry 154 with an unprefixed class attribute;
    * writeJavaBean skips it when the class is undefined or unresolvable.
    */
   private void writeFunction(DmpEntity aEntity) throws SAXException {

      JBSJavaBeanSpec function = aEntity.getFunction();

      if (function == null) {
         return;
      }

      writeJavaBean(function, strings[154], false);
   }

   /**
    * Written by hand instead of through writeJavaBean: the class is resolved through the model,
    * and nothing is written when resolution returns null. The entry 123 element carries the class
    * attribute and the parameters.
    */
   private void writeTransformer(DmpEntity aEntity) throws SAXException {

      JBSJavaBeanSpec transformer = aEntity.getTransformer();

      if (transformer == null) {
         return;
      }

      String javaClass = transformer.getOsdClass();

      javaClass = model.getJavaClassQualifiedName(javaClass);

      if (javaClass == null) {
         return;
      }

      addAttribute(OSD_ATTR_CLASS.getName(), javaClass);
      writeStart(strings[123], NO_NAMESPACE);

      // write parameters
      writeJavaBeanParameters(transformer.getParam());

      writeEnd(strings[123], NO_NAMESPACE);

   }

   /**
    * Called only after hasTrigger, so the list is non-null. Each trigger with a defined class
    * becomes its own entry 94 element.
    */
   private void writeTrigger(DmpEntity aEntity) throws SAXException {

      for (JBSJavaBeanSpec trigger : aEntity.getTriggers()) {
         if (isOsdClassDefined(trigger)) {
            writeJavaBean(trigger, strings[94], false);
         }
      }
   }

   /**
    * Writes the parameters of a java bean, one element per parameter.
    * 
    * @param aParameters
    *            the parameters to write.
    */
   private void writeJavaBeanParameters(List<JBSPropertyBean> aParameters) throws SAXException {

      final boolean lTestMode = testMode;

      if (aParameters == null) {
         return;
      }

      if (aParameters.isEmpty()) {
         return;
      }

      String paramName;
      String value;
      Locale locale = null;

      for (JBSPropertyBean paramBean : aParameters) {

         if (paramBean == null && !lTestMode) {
            continue;
         }

         paramName = paramBean.getParamName();

         if (StringUtils.isEmpty(paramName) && !lTestMode) {
            continue;
         }

         value = paramBean.getParamValue();

         // locale is reassigned on every iteration, so a language attribute from one parameter
         // never carries over to the next.
         locale = paramBean.getLocale();

         if (locale != null) {
            String langValue = LocaleUtils.xsFormat(locale);
            addAttribute(XML_PREFIX + "" + XML_ATTR_LANG.getName(), langValue);
         }

         writeStartEndWithValue(paramName, value, NO_NAMESPACE);

         // In test mode, write one parameter only
         if (lTestMode) {
            break;
         }
      }
   }

   /**
    * An auto-increment is present whenever the entity returns a non-null bean; its values are not
    * checked here.
    */
   private boolean hasAutoIncrement(DmpEntity aEntity) {

      DmpEntity entityOnOccurrence = aEntity;
      AutoIncrementBean autoIncrement = entityOnOccurrence.getAutoIncrement();

      if (autoIncrement == null) {
         return false;
      }

      return true;
   }

   /**
    * Any non-null selection bean counts, even one whose path is empty.
    */
   private boolean hasOsdSelect(DmpEntity aEntity) {

      return aEntity.getOsdSelect() != null;
   }

   /**
    * Writes the UI Bean editor of the given node.
    * 
    * @param aEntity
    *            the node concerned.
    */
   private void writeNodeUIBeanEditor(final DmpEntity aEntity) throws SAXException {

      JBSJavaBeanSpec uiBean = aEntity.getUIBean();

      if (uiBean == null) {
         return;
      }

      // The UI bean is written under table entry 37 with an unprefixed class attribute.
      writeJavaBean(uiBean, strings[37], false);
   }

   /**
    * Any non-null default view property object counts, even one with no flags set.
    */
   private boolean hasDefaultViewProperties(final DmpEntity aEntity) {

      return aEntity.getDefaultViewProperty() != null;
   }

   /**
    * Writes the entry 24 element. Start and step appear only when they differ from 1: start 1 and
    * step 10 give only a step child "10". The table-check flag is written only when set, with
    * table entry 26 as its value.
    */
   private void writeAutoIncrement(DmpEntity aEntity) throws SAXException {

      AutoIncrementBean autoIncrement = aEntity.getAutoIncrement();

      if (autoIncrement == null) {
         return;
      }

      writeStart(strings[24], NO_NAMESPACE);

      int autoIncrementStart = autoIncrement.getStart();

      if (autoIncrementStart != 1) {
         String start = String.valueOf(autoIncrementStart);
         writeStartEndWithValue(strings[25], start, NO_NAMESPACE);
      }

      int step = autoIncrement.getStep();

      if (step != 1) {
         String stepValue = String.valueOf(step);
         writeStartEndWithValue(strings[27], stepValue, NO_NAMESPACE);
      }

      boolean disableTableCheck = autoIncrement.isDisableAutoIncrementTableCheck();

      if (disableTableCheck) {
         writeStartEndWithValue(OSD_ATTR_AUTOINCR_DISABLE_TABLE_CHECK.getName(), strings[26], NO_NAMESPACE);
      }

      writeEnd(strings[24], NO_NAMESPACE);
   }

   /**
    * Writes the selection link of the given node with its occurrence constraints.
    */
   private void writeOsdSelect(DmpEntity aEntity) throws SAXException {

      SelectBean osdSelect = aEntity.getOsdSelect();

      if (osdSelect == null) {
         return;
      }

      String path = osdSelect.getXpath();
      String container = osdSelect.getContainerAdaptation();
      FacetBean message = osdSelect.getConstraint();

      writeStart(strings[0], NO_NAMESPACE);

      writeStartEndWithValue(XSD_ATTR_XPATH.getName(), path, NO_NAMESPACE);
      writeStartEndWithValue(strings[1], container, NO_NAMESPACE);

      // Min Occurs
      writeOsdSelectMinOccurs(osdSelect);

      // Max Occurs
      writeOsdSelectMaxOccurs(osdSelect);

      // Constraint
      writeOsdSelectConstraint(message);

      writeEnd(strings[0], NO_NAMESPACE);
   }

   /**
    * Writes the minOccurs of the selection link (only if it is greater or equal than 1).
    * 
    * @param osdSelect
    *            the selection link.
    * @throws SAXException
    *            if an error occurs while writing in the XML stream.
    */
   private void writeOsdSelectMinOccurs(SelectBean osdSelect) throws SAXException {

      int min = osdSelect.getMinOccurs();

      // Only values of 1 or more are written, so a minOccurs of 0 leaves no element. A value of 2
      // writes "2" under entry 107, followed by its messages under entry 108.
      if (min >= 1) {
         ValidationMessageBean messages = osdSelect.getMinOccursErrorMessage();
         String value = String.valueOf(min);

         writeStartEndWithValue(strings[107], value, NO_NAMESPACE);

         // writes the mandatory validation message
         writeValidationMessages(messages, strings[108]);
      }
   }

   /**
    * Writes the maxOccurs of the selection link, if one is defined.
    * 
    * @param osdSelect
    *            the selection link.
    * @throws SAXException
    *            if an error occurs while writing in the XML stream.
    */
   private void writeOsdSelectMaxOccurs(SelectBean osdSelect) throws SAXException {

      String max = osdSelect.getMaxOccurs();

      if (StringUtils.isEmpty(max)) {
         return;
      }

      // An empty max, or one equal to table entry 49 ignoring case, writes nothing. Any other text
      // goes under entry 50 unchanged, with its messages under entry 51.
      if (strings[49].equalsIgnoreCase(max)) {
         return;
      }

      ValidationMessageBean messages = osdSelect.getMaxOccursErrorMessage();
      String maxToWrite = String.valueOf(max);

      writeStartEndWithValue(strings[50], maxToWrite, NO_NAMESPACE);

      // write validation message for the maxOccurs constraint
      writeValidationMessages(messages, strings[51]);
   }

   /**
    * Writes the entry 38 element even when none of its children apply: the hidden and
    * hidden-in-search flags (both with table entry 26 as text), the display mode, and the tab
    * order.
    */
   private void writeDefaultViewProperties(final DmpEntity aEntity) throws SAXException {

      DefaultViewProperties osdDefaultViewProperty = aEntity.getDefaultViewProperty();

      if (osdDefaultViewProperty == null) {
         return;
      }

      writeStart(strings[38], NO_NAMESPACE);

      // hidden
      if (osdDefaultViewProperty.isHidden()) {
         writeStart(strings[42], NO_NAMESPACE);

         String hidden = strings[26];

         char[] c = hidden.toCharArray();
         writeCharacters(c, 0, c.length);

         writeEnd(strings[42], NO_NAMESPACE);
      }

      // hidden in search
      if (osdDefaultViewProperty.isHiddenInSearch()) {
         writeStart(strings[41], NO_NAMESPACE);

         String hiddenInSearch = strings[26];

         char[] c = hiddenInSearch.toCharArray();
         writeCharacters(c, 0, c.length);

         writeEnd(strings[41], NO_NAMESPACE);
      }

      // display mode
      String displayMode = osdDefaultViewProperty.getDisplayMode();

      if (!StringUtils.isEmpty(displayMode)) {

         char[] c = displayMode.toCharArray();

         writeStart(strings[39], NO_NAMESPACE);

         // Value of node Display Mode
         writeCharacters(c, 0, c.length);

         writeEnd(strings[39], NO_NAMESPACE);

         // TabOrder
         if (NodeDisplayMode.TAB_MODE.getFlagString().equals(displayMode)) {

            Integer tabOrder = osdDefaultViewProperty.getTabOrder();

            if (tabOrder != null) {

               String c2 = String.valueOf(tabOrder.intValue());
               char[] tabOrderND = c2.toCharArray();

               writeStart(strings[40], NO_NAMESPACE);

               // Node Tab order
               writeCharacters(tabOrderND, 0, tabOrderND.length);

               writeEnd(strings[40], NO_NAMESPACE);
            }
         }
      }

      writeEnd(strings[38], NO_NAMESPACE);
   }

   /**
    * Writes the constraint attached to the selection link.
    * 
    * @param aMessage
    *            is the selection link constraint.
    */
   private void writeOsdSelectConstraint(FacetBean aMessage) throws SAXException {

      if (aMessage == null) {
         return;
      }

      String value = aMessage.getValue();

      if (StringUtils.isEmpty(value)) {
         return;
      }

      String qNameTag = strings[62];

      writeStartEndWithValue(qNameTag, value, NO_NAMESPACE);

      // write validation messages
      ValidationMessageBean error = aMessage.getErrorMessage();
      writeValidationMessages(error, strings[71]);
   }

   /**
    * Opens the entry 133 element. When the primary key list is null or empty, it closes the
    * element at once, so indexes, history profile, default label, form layout and default view are
    * written only for tables with keys.
    */
   private void writeTableProperties(DmpEntity aEntity) throws SAXException {

      TableBean tableProperties = aEntity.getTableProperties();

      if (tableProperties == null) {
         return;
      }

      // openTableProperties
      writeStart(strings[133], NO_NAMESPACE);

      List<String> pks = tableProperties.getPrimaryKeys();

      if (pks == null) {
         writeEnd(strings[133], NO_NAMESPACE);
         return;
      }

      if (pks.isEmpty()) {
         writeEnd(strings[133], NO_NAMESPACE);
         return;
      }
      // openPKs
      writeStart(strings[136], NO_NAMESPACE);
      // Keys are joined with a trailing space and sent as character data: ["./id", "./code"] gives
      // "./id ./code ".
      String value = "";

      for (String pk : pks) {
         value = value + pk + " ";

         if (testMode) {
            break;
         }
      }

      char[] c = value.toCharArray();
      writeCharacters(c, 0, c.length);
      // closePKs
      writeEnd(strings[136], NO_NAMESPACE);

      // A null flag is treated like false: the empty entry 135 element is written only for an
      // explicit true.
      Boolean externalTable = tableProperties.getExternalTable();

      if (externalTable != null && externalTable.booleanValue()) {
         writeStart(strings[135], NO_NAMESPACE);
         writeEnd(strings[135], NO_NAMESPACE);
      }

      List<IndexBean> indexes = tableProperties.getIndexes();

      if (indexes != null && !indexes.isEmpty()) {
         writeTableIndexes(indexes);
      }

      // Write history profile name if any
      value = tableProperties.getHistoryProfile();

      // The history profile name is written only when non-empty, as the text of the entry 134
      // element.
      if (!StringUtils.isEmpty(value)) {
         writeStart(strings[134], NO_NAMESPACE);
         c = value.toCharArray();
         writeCharacters(c, 0, c.length);
         writeEnd(strings[134], NO_NAMESPACE);
      }

      // Write table default label if any
      DefaultLabelTypeBean defaultLabel = tableProperties.getDefaultLabel();

      if (defaultLabel != null) {
         writeTableDefaultLabels(defaultLabel);
      }

      // edit form Properties
      writeJavaBean(tableProperties.getUiFormLayout(), strings[132], true);

      // Writes Default Table View Properties
      writeTableDefaultView(tableProperties.getDefaultView());

      // closeTableProperties
      writeEnd(strings[133], NO_NAMESPACE);
   }

   /**
    * Writes the default view of the table properties.
    */
   private void writeTableDefaultView(DefaultTableViewProperties aDefaultView) throws SAXException {

      if (aDefaultView == null) {
         return;
      }

      // display groups or default view groups?
      boolean displayGroups = !StringUtils.isEmpty(aDefaultView.getDisplayOfGroups())
         && !NodeDisplayMode.DEFAULT_MODE.getFlagString().equals(aDefaultView.getDisplayOfGroups());
      boolean defaultViewGroup = !StringUtils.isEmpty(aDefaultView.getDefaultViewForGroups())
         && !NodeDisplayMode.DEFAULT_MODE.getFlagString().equals(aDefaultView.getDefaultViewForGroups());

      if (!displayGroups && !defaultViewGroup) {
         return;
      }

      writeStart(strings[127], NO_NAMESPACE);

      if (displayGroups) {

         String displayGroupsTag = strings[126];
         char[] c = aDefaultView.getDisplayOfGroups().toCharArray();

         writeStart(displayGroupsTag, NO_NAMESPACE);

         writeCharacters(c, 0, c.length);

         writeEnd(displayGroupsTag, NO_NAMESPACE);
      }

      if (defaultViewGroup) {

         String defaultViewForGroups = strings[128];
         char[] c = aDefaultView.getDefaultViewForGroups().toCharArray();

         writeStart(defaultViewForGroups, NO_NAMESPACE);

         writeCharacters(c, 0, c.length);

         writeEnd(defaultViewForGroups, NO_NAMESPACE);
      }

      // main tab label
      if (!StringUtils.isEmpty(aDefaultView.getMainTabLabel())) {

         // The plain main tab label and each localized version share the entry 125 tag.
         String qN = strings[125];
         char[] c = aDefaultView.getMainTabLabel().toCharArray();

         writeStart(qN, NO_NAMESPACE);

         writeCharacters(c, 0, c.length);

         writeEnd(qN, NO_NAMESPACE);
      }

      // localized main tab label
      if (aDefaultView.getMainTabLabelLocalized() != null) {
         String qNTW = strings[125];
         writeLocalizedLabels(aDefaultView.getMainTabLabelLocalized(), qNTW);
      }

      writeEnd(strings[127], NO_NAMESPACE);
   }

   /**
    * Writes everything under one tag, entry 121: the plain default label, its localized versions,
    * the class bean, and the programmatic label bean. Both beans use the prefixed class attribute.
    */
   private void writeTableDefaultLabels(DefaultLabelTypeBean aLabel) throws SAXException {

      String c;
      char[] array;

      String qnFotDefaultDisplay = strings[121];

      if (!StringUtils.isEmpty(aLabel.getLabel())) {

         String label = aLabel.getLabel();

         // Open default labels
         writeStart(qnFotDefaultDisplay, NO_NAMESPACE);

         c = label;
         array = c.toCharArray();
         writeCharacters(array, 0, array.length);

         // Close default labels
         writeEnd(qnFotDefaultDisplay, NO_NAMESPACE);
      }

      Label label = aLabel.getLabelLocalized();

      if (aLabel.getLabelLocalized() != null) {
         writeLocalizedLabels(label, qnFotDefaultDisplay);
      }

      writeJavaBean(aLabel.getOsdClass(), qnFotDefaultDisplay, true);

      writeJavaBean(aLabel.getProgrammaticLabel(), qnFotDefaultDisplay, true);
   }

   /**
    * Each index becomes an entry 48 element named by the index name, with its fields joined by
    * spaces and a trailing space. ["./a", "./b"] gives "./a ./b ". An index without fields writes
    * an empty element.
    */
   private void writeTableIndexes(List<IndexBean> aIndexes) throws SAXException {

      final boolean lTestMode = testMode;

      for (IndexBean index : aIndexes) {
         addAttribute(XSD_ATTR_NAME.getName(), index.getIndexName());
         writeStart(strings[48], NO_NAMESPACE);
         List<String> columns = index.getFields();

         if (columns != null && !columns.isEmpty()) {

            String value = "";

            for (String column : columns) {
               value = value + column + " ";

               if (lTestMode) {
                  break;
               }
            }

            char[] array = value.toCharArray();
            writeCharacters(array, 0, array.length);
         }

         writeEnd(strings[48], NO_NAMESPACE);

         // In test mode, write only one index
         if (lTestMode) {
            break;
         }
      }
   }

   /**
    * True when any XML Schema facet is present. openSimpleElement uses this to choose between a
    * type attribute and a nested restriction.
    */
   private boolean hasRestrictions(DmpElement aEntity) {

      if (hasFacetXsLength(aEntity)) {
         return true;
      }

      if (hasFacetXsMaxLength(aEntity)) {
         return true;
      }

      if (hasFacetXsMinLength(aEntity)) {
         return true;
      }

      if (hasFacetXsMaxBoundary(aEntity)) {
         return true;
      }

      if (hasFacetXsMinBoundary(aEntity)) {
         return true;
      }

      if (hasFacetXsEnumeration(aEntity)) {
         return true;
      }

      if (hasFacetXsPattern(aEntity)) {
         return true;
      }

      if (hasFacetXsFractionDigit(aEntity)) {
         return true;
      }

      if (hasFacetXsTotalDigit(aEntity)) {
         return true;
      }

      return false;
   }

   /**
    * Each single-value facet check requires a non-null facet with a non-empty value string.
    */
   private boolean hasFacetXsTotalDigit(DmpEntity aEntity) {

      FacetBean totalDigit = aEntity.getFacetXsTotalDigit();

      if (totalDigit == null) {
         return false;
      }

      if (StringUtils.isEmpty(totalDigit.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetXsFractionDigit(final DmpEntity aEntity) {

      FacetBean fractionDigit = aEntity.getFacetXsFractionDigit();

      if (fractionDigit == null) {
         return false;
      }

      if (StringUtils.isEmpty(fractionDigit.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetXsPattern(final DmpEntity aEntity) {

      FacetBean pattern = aEntity.getFacetXsPattern();

      if (pattern == null) {
         return false;
      }

      if (StringUtils.isEmpty(pattern.getValue())) {
         return false;
      }

      return true;
   }

   /**
    * A null or empty enumeration list counts as absent.
    */
   private boolean hasFacetXsEnumeration(DmpEntity aEntity) {

      List<EnumerationItemBean> enumeration = aEntity.getXsEnumeration();

      if (enumeration == null) {
         return false;
      }

      return !enumeration.isEmpty();
   }

   /**
    * Boundary facets need the bean, its value facet and a non-empty value, the same three steps as
    * the dynamic boundaries.
    */
   private boolean hasFacetXsMaxBoundary(DmpEntity aEntity) {

      FacetBean maxValue;

      BoundaryBean boundaryMax = aEntity.getFacetXsMaxBoundary();

      if (boundaryMax == null) {
         return false;
      }

      maxValue = boundaryMax.getValue();

      if (maxValue == null) {
         return false;
      }

      if (StringUtils.isEmpty(maxValue.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetXsMinBoundary(DmpEntity aEntity) {

      FacetBean minValue;
      BoundaryBean boundaryMin = aEntity.getFacetXsMinBoundary();

      if (boundaryMin == null) {
         return false;
      }

      minValue = boundaryMin.getValue();

      if (minValue == null) {
         return false;
      }

      if (StringUtils.isEmpty(minValue.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetXsMaxLength(DmpEntity aEntity) {

      FacetBean max = aEntity.getFacetXsMaxLength();

      if (max == null) {
         return false;
      }

      if (StringUtils.isEmpty(max.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetXsMinLength(DmpEntity aEntity) {

      FacetBean min = aEntity.getFacetXsMinLength();

      if (min == null) {
         return false;
      }

      if (StringUtils.isEmpty(min.getValue())) {
         return false;
      }

      return true;
   }

   private boolean hasFacetXsLength(DmpEntity aEntity) {

      FacetBean s = aEntity.getFacetXsLength();

      if (s == null) {
         return false;
      }

      if (StringUtils.isEmpty(s.getValue())) {
         return false;
      }

      return true;
   }

   /**
    * Tells whether the given node has documentation, appInfos or a mandatory error message.
    * 
    * @param aEntity
    *            the node to test.
    */
   private boolean hasAnnotations(DmpEntity aEntity) {

      if (hasDocumentation(aEntity)) {
         return true;
      }

      if (hasAppInfos(aEntity)) {
         return true;
      }

      if (hasMandatoryErrorMessage(aEntity)) {
         return true;
      }

      return false;
   }

   /**
    * Enumeration messages count only when the entity has enumeration items and its messages are
    * not ignored, so a message bean with nothing to write produces no section.
    */
   private boolean hasEnumerationValidationMessages(DmpEntity aEntity) {

      if (!hasFacetXsEnumeration(aEntity)) {
         return false;
      }

      ValidationMessageBean messages = aEntity.getXsEnumerationValidationMessages();

      if (messages == null) {
         return false;
      }

      return !ignoreValidationMessages(messages);
   }

   /**
    * Returns true exactly when writeValidationMessages would write nothing for this bean, so
    * callers can skip wrappers that would otherwise be empty. A default message is kept only when
    * its severity parses as a non-error level. A custom message is kept when it has plain or
    * localized text, or a non-error severity.
    */
   private boolean ignoreValidationMessages(final ValidationMessageBean aMessages) {

      if (aMessages == null) {
         return true;
      }

      String severity = aMessages.getSeverity();

      // Default messages
      if (aMessages.isDefaultMessage()) {

         if (!StringUtils.isEmpty(severity) && !Severity.parseLabel(severity)
            .isError()) {
            return false;
         }

         return true;
      }

      // Not localized message
      if (!StringUtils.isEmpty(aMessages.getMessageNotLocalized())) {
         return false;
      }

      // Localized message
      Label messageLocalized = aMessages.getMessage();

      if (messageLocalized != null && messageLocalized.hasLocalizedDocumentationDefined()) {
         return false;
      }

      if (!StringUtils.isEmpty(severity) && !Severity.parseLabel(severity)
         .isError()) {
         return false;
      }

      return true;

   }

   /**
    * Writes the documentation, mandatory error messages and appInfos of the given node inside
    * an annotation block.
    * 
    * @param aEntity
    *            is the current node being processed.
    * @throws Exception
    *            if an error occurs while writing the new document
    */
   private void writeAnnotations(DmpEntity aEntity) throws Exception {

      // Start Documentation node
      writeStart(strings[36], NO_NAMESPACE);

      if (hasDocumentation(aEntity)) {
         writeDocumentation(aEntity);
      }

      if (hasMandatoryErrorMessage(aEntity)) {
         writeMandatoryErrorMessage(aEntity);
      }

      if (hasAppInfos(aEntity)) {
         writeAppInfos(aEntity);
      }

      // End Documentation Node
      writeEnd(strings[36], NO_NAMESPACE);
   }

   /**
    * Writes the validation messages raised when a value is out of the enumeration.
    */
   private void writeEnumerationValidationMessage(DmpEntity aEntity) throws Exception {

      if (!hasEnumerationValidationMessages(aEntity)) {
         return;
      }

      ValidationMessageBean messages = aEntity.getXsEnumerationValidationMessages();

      String qnEnum = strings[20];

      writeStart(qnEnum, NO_NAMESPACE);
      writeValidationMessages(messages, strings[63]);
      writeEnd(qnEnum, NO_NAMESPACE);
   }

   /**
    * Walks from the element's minOccurs facet to its error message and its localized labels. It
    * returns true only if one of those labels is non-empty, and types always give false.
    */
   private boolean hasMandatoryErrorMessage(final DmpEntity aEntity) {

      if (aEntity.isType()) {
         return false;
      }

      FacetBean minOccurs = ((DmpElement) aEntity).getMinOccurs();

      if (minOccurs == null) {
         return false;
      }

      ValidationMessageBean errorMessages = minOccurs.getErrorMessage();

      if (errorMessages == null) {
         return false;
      }

      Label message = errorMessages.getMessage();

      if (message == null) {
         return false;
      }

      List<LabelForLocale> localizedDocumentations = message.getLocalizedDocumentations();

      if (localizedDocumentations == null) {
         return false;
      }

      if (localizedDocumentations.isEmpty()) {
         return false;
      }

      for (LabelForLocale lab : localizedDocumentations) {
         String localizedLabel = lab.getLabel();

         if (!StringUtils.isEmpty(localizedLabel)) {
            return true;
         }

         if (testMode) {
            break;
         }
      }

      return false;
   }

   /**
    * True when the conversion error message has at least one non-empty localized label.
    */
   private boolean hasConvertionErrorMessage(DmpEntity aEntity) {

      Label convertErrorMessage = aEntity.getConversionErrorMessage();

      if (convertErrorMessage == null) {
         return false;
      }

      List<LabelForLocale> localizedDocumentations = convertErrorMessage.getLocalizedDocumentations();

      if (localizedDocumentations == null || localizedDocumentations.isEmpty()) {
         return false;
      }

      // Check if one label is not empty.
      for (LabelForLocale locale : localizedDocumentations) {
         String label = locale.getLabel();

         if (!StringUtils.isEmpty(label)) {
            return true;
         }

         if (testMode) {
            break;
         }
      }

      return false;
   }

   /**
    * Writes the documentation for the given node.
    * 
    * @param aEntity
    *            is the node being processed.
    * @throws SAXException
    *            if an error occurs writing the new document.
    */
   private void writeDocumentation(DmpEntity aEntity) throws SAXException {

      List<LabelDescriptionForLocale> documentations;
      LabelDescription docu;

      if (aEntity.getDocumentation() == null) {
         return;
      }

      docu = aEntity.getDocumentation();
      documentations = docu.getLocalizedDocumentations();

      if (documentations != null && documentations.size() > 0) {
         extractAndWriteDocumentation(documentations, true);
      }
   }

   /**
    * Writes the mandatory error message translations for the given node.
    * 
    * @param aEntity
    *            is the node being processed.
    * @throws SAXException
    *            if an error occurs while writing the new document.
    */
   private void writeMandatoryErrorMessage(DmpEntity aEntity) throws SAXException {

      if (aEntity.isType()) {
         return;
      }

      List<LabelForLocale> errorMessages;

      FacetBean minOccurs = ((DmpElement) aEntity).getMinOccurs();

      if (minOccurs == null) {
         return;
      }

      ValidationMessageBean validation = minOccurs.getErrorMessage();

      if (validation == null) {
         return;
      }

      Label message = validation.getMessage();

      if (message == null) {
         return;
      }

      errorMessages = message.getLocalizedDocumentations();

      if (errorMessages == null) {
         return;
      }

      if (errorMessages.isEmpty()) {
         return;
      }

      extractAndWriteMandatoryErrorMessage(errorMessages);
   }

   /**
    * Writes the conversion error message translations for the given node.
    * 
    * @param aEntity
    *            is the node being processed.
    * @throws SAXException
    *            if an error occurs writing the new document.
    */
   private void writeConvertionErrorMessage(DmpEntity aEntity) throws SAXException {

      final boolean lTestMode = testMode;

      Label message = aEntity.getConversionErrorMessage();

      if (message == null) {
         return;
      }

      List<LabelForLocale> docu = message.getLocalizedDocumentations();

      String typeName = null;

      if (aEntity.isType()) {
         typeName = ((DmpType) aEntity).getTypeName();
      }

      if (!aEntity.isType() || lTestMode) {
         DataModelType type = ((DmpElement) aEntity).getType();

         if (type == null) {
            typeName = ((DmpElement) aEntity).getTypeName();

            if (lTestMode) {
               typeName = type.getTypeName();
            }

         } else {
            typeName = type.getTypeName();
         }
      }

      // Without a type name no tag can be formed, so nothing is written.
      if (typeName == null) {
         // Write only if type is defined
         return;
      }

      // Entries with no locale or an empty message are skipped inside, but the wrapping tag is
      // still written once the list is non-empty.
      if (docu != null && docu.size() > 0) {
         String node = strings[153] + typeName;
         writeStart(node, NO_NAMESPACE);

         extractAndWriteConvertionErrorMessage(docu);

         node = strings[153] + typeName;
         writeEnd(node, NO_NAMESPACE);
      }

   }

   /**
    * Writes the restriction facets of the given node on its base type.
    * 
    * @param aBaseTypeName
    *            the base type.
    * @param aNode
    *            the restricted node.
    * @throws Exception
    *            thrown if an error occurs writing the new document.
    */
   private void writeRestrictions(final DataModelType aBaseTypeName,
      final DmpEntity aNode)
      throws Exception {

      final boolean lTestMode = testMode;
      FacetBean value;

      String nameExtended = aBaseTypeName.getTypeName();
      // An empty prefix here means the base type name is written bare.
      String namespace = namespaceFinder(aBaseTypeName.getNamespace());

      if (aNode.isElement()) {
         writeStart(strings[72], NO_NAMESPACE);
      }

      // Restriction's attributes
      if (StringUtils.isEmpty(namespace)) {
         addAttribute(XSD_ATTR_BASE.getName(), nameExtended);

         if (lTestMode) {
            addAttribute(XSD_ATTR_BASE.getName(), namespace + "" + nameExtended);
         }

      } else {
         addAttribute(XSD_ATTR_BASE.getName(), namespace + "" + nameExtended);
      }

      // open Restrictions
      writeStart(strings[81], NO_NAMESPACE);

      // length
      if (hasFacetXsLength(aNode)) {

         value = aNode.getFacetXsLength();

         String length = value.getValue();

         // Each facet repeats the empty-value check already made by its has method before writing
         // its value attribute.
         if (!StringUtils.isEmpty(length)) {
            addAttribute(XSD_ATTR_VALUE.getName(), length);
            String tagLength = strings[86];

            writeStart(tagLength, NO_NAMESPACE);
            writeFacetValidationMessages(aNode.getFacetXsLength());
            writeEnd(tagLength, NO_NAMESPACE);
         }
      }

      // maxLength
      if (hasFacetXsMaxLength(aNode)) {

         value = aNode.getFacetXsMaxLength();

         String maxLength = value.getValue();

         if (!StringUtils.isEmpty(maxLength)) {
            addAttribute(XSD_ATTR_VALUE.getName(), maxLength);
            String tagMaxLength = strings[87];

            writeStart(tagMaxLength, NO_NAMESPACE);
            writeFacetValidationMessages(aNode.getFacetXsMaxLength());
            writeEnd(tagMaxLength, NO_NAMESPACE);
         }
      }
      // minLength
      if (hasFacetXsMinLength(aNode)) {

         value = aNode.getFacetXsMinLength();

         String minLength = value.getValue();

         if (!StringUtils.isEmpty(minLength)) {
            addAttribute(XSD_ATTR_VALUE.getName(), minLength);
            String tagLength = strings[80];

            writeStart(tagLength, NO_NAMESPACE);

            writeFacetValidationMessages(aNode.getFacetXsMinLength());

            writeEnd(tagLength, NO_NAMESPACE);
         }
      }

      // pattern
      if (hasFacetXsPattern(aNode)) {

         value = aNode.getFacetXsPattern();

         String pattern = value.getValue();

         if (!StringUtils.isEmpty(pattern)) {
            addAttribute(XSD_ATTR_VALUE.getName(), pattern);
            String tagPattern = strings[83];

            writeStart(tagPattern, NO_NAMESPACE);

            writeFacetValidationMessages(aNode.getFacetXsPattern());

            writeEnd(tagPattern, NO_NAMESPACE);
         }
      }

      // fractionDigit
      if (hasFacetXsFractionDigit(aNode)) {

         value = aNode.getFacetXsFractionDigit();

         String fractionDigit = value.getValue();

         if (!StringUtils.isEmpty(fractionDigit)) {
            addAttribute(XSD_ATTR_VALUE.getName(), fractionDigit);
            String tagFractionDig = strings[85];

            writeStart(tagFractionDig, NO_NAMESPACE);
            writeFacetValidationMessages(aNode.getFacetXsFractionDigit());
            writeEnd(tagFractionDig, NO_NAMESPACE);
         }
      }

      // totalDigits
      if (hasFacetXsTotalDigit(aNode)) {

         value = aNode.getFacetXsTotalDigit();

         String totalDigit = value.getValue();

         if (!StringUtils.isEmpty(totalDigit)) {
            addAttribute(XSD_ATTR_VALUE.getName(), totalDigit);
            String tagTotalDig = strings[92];

            writeStart(tagTotalDig, NO_NAMESPACE);
            writeFacetValidationMessages(aNode.getFacetXsTotalDigit());
            writeEnd(tagTotalDig, NO_NAMESPACE);
         }
      }

      // min boundary, inclusive or exclusive
      if (hasFacetXsMinBoundary(aNode)) {

         // For boundaries, the tag is table entry 79 followed by entry 89 for exclusive or entry
         // 84 for inclusive. The max side uses entry 88 for exclusive and entry 90 for inclusive.
         value = aNode.getFacetXsMinBoundary().getValue();

         String minBoundaryValue = value.getValue();

         if (!StringUtils.isEmpty(minBoundaryValue)) {

            addAttribute(XSD_ATTR_VALUE.getName(), minBoundaryValue);
            BoundaryBean minBoundary = aNode.getFacetXsMinBoundary();
            boolean exclusive = minBoundary.isExclusive();
            String node;

            if (exclusive) {
               node = strings[89];

            } else {
               node = strings[84];
            }

            node = strings[79] + node;

            writeStart(node, NO_NAMESPACE);
            writeFacetValidationMessages(aNode.getFacetXsMinBoundary()
               .getValue());

            writeEnd(node, NO_NAMESPACE);
         }
      }

      // max boundary, inclusive or exclusive
      if (hasFacetXsMaxBoundary(aNode)) {

         value = aNode.getFacetXsMaxBoundary().getValue();
         String maxBoundaryValue = value.getValue();

         if (!StringUtils.isEmpty(maxBoundaryValue)) {
            addAttribute(XSD_ATTR_VALUE.getName(), maxBoundaryValue);

            String node;

            BoundaryBean maxBoundary = aNode.getFacetXsMaxBoundary();

            boolean exclusive = maxBoundary.isExclusive();

            if (exclusive) {
               node = strings[88];

            } else {
               node = strings[90];
            }

            node = strings[79] + node;

            writeStart(node, NO_NAMESPACE);
            writeFacetValidationMessages(aNode.getFacetXsMaxBoundary().getValue());

            writeEnd(node, NO_NAMESPACE);
         }
      }

      // Enumeration
      if (hasFacetXsEnumeration(aNode)) {

         // Each enumeration item becomes an entry 82 element. Its optional label goes in the entry
         // 91 attribute and its value in the value attribute. Localized labels are nested under
         // entry 20 inside an annotation wrapper.
         Iterator itEnum = aNode.getXsEnumeration()
            .iterator();
         EnumerationItemBean enumerationItem;
         Label localizedLabel;
         String label;
         String qName;
         String node = strings[82];
         String nodeName;

         while (itEnum.hasNext()) {
            enumerationItem = (EnumerationItemBean) itEnum.next();

            // Writes the osdLabel of the enumeration item if not empty.
            label = enumerationItem.getOsdLabel();
            qName = strings[91];

            // Both attributes must be added before writeStart; an item with no label and a null
            // value gets a bare element.
            if (!StringUtils.isEmpty(label)) {
               addAttribute(qName, label);
            }

            // Writes the value of the enumeration item
            if (enumerationItem.getValue() != null) {

               label = enumerationItem.getValue();

               qName = XSD_ATTR_VALUE.getName();

               addAttribute(qName, label);
            }

            writeStart(node, NO_NAMESPACE);

            localizedLabel = enumerationItem.getLocalizedLabel();

            // Localized labels of the enumeration item
            if (enumerationItem.getLocalizedLabel() != null) {

               nodeName = strings[36];
               writeStart(nodeName, NO_NAMESPACE);

               nodeName = strings[20];
               writeLocalizedLabels(localizedLabel, nodeName);

               nodeName = strings[36];
               writeEnd(nodeName, NO_NAMESPACE);
            }

            writeEnd(node, NO_NAMESPACE);

            // In test mode only the first item is written.
            if (lTestMode) {
               break;
            }
         }
      }

      // close restrictions
      writeEnd(strings[81], NO_NAMESPACE);

      if (aNode.isElement()) {
         writeEnd(strings[72], NO_NAMESPACE);
      }
   }

   /**
    * Writes facet validation messages.
    * 
    * @param aFacet
    *            the facet with the validation messages.
    * @throws Exception
    *             if an error occurs while writing the new document.
    */
   private void writeFacetValidationMessages(final FacetBean aFacet) throws Exception {

      if (aFacet == null) {
         return;
      }

      ValidationMessageBean messages = aFacet.getErrorMessage();

      if (ignoreValidationMessages(messages)) {
         return;
      }

      // Start Documentation node
      writeStart(strings[36], NO_NAMESPACE);
      writeStart(strings[35], NO_NAMESPACE);
      writeValidationMessages(messages, strings[21]);
      writeEnd(strings[35], NO_NAMESPACE);
      writeEnd(strings[36], NO_NAMESPACE);
   }

   /**
    * Writes validation messages node tag with localized messages.
    * 
    * @param aMessages
    *            the messages to be written.
    * @param aNsTag
    *            is the node tag the messages are written under.
    * @throws SAXException
    *             if an error occurs writing the XML stream into the new document.
    */
   private void writeValidationMessages(final ValidationMessageBean aMessages,
      final String aNsTag)
      throws SAXException {

      if (aMessages == null) {
         return;
      }

      String severity = aMessages.getSeverity();

      // Default messages: only a severity other than error is written
      if (aMessages.isDefaultMessage()) {

         if (!StringUtils.isEmpty(severity) && !Severity.parseLabel(severity)
            .isError()) {

            writeStart(aNsTag, NO_NAMESPACE);

            // Writes the severity level
            writeStartEndWithValue(strings[58], severity, NO_NAMESPACE);

            writeEnd(aNsTag, NO_NAMESPACE);
         }

         return;
      }

      String message;
      boolean messageAccess = false;

      // Not localized message
      message = aMessages.getMessageNotLocalized();

      if (!StringUtils.isEmpty(message)) {
         messageAccess = true;
      }

      // Localized message
      Label messageLocalized = aMessages.getMessage();

      if (messageLocalized != null && messageLocalized.hasLocalizedDocumentationDefined()) {
         messageAccess = true;
      }

      // Nothing to write without message and with an error (default) severity
      if (!messageAccess && (StringUtils.isEmpty(severity) || Severity.parseLabel(severity).isError())) {
         return;
      }

      writeStart(aNsTag, NO_NAMESPACE);

      // Writes the severity level
      if (!StringUtils.isEmpty(severity)) {
         writeStartEndWithValue(strings[58], severity, NO_NAMESPACE);
      }

      // Writes the not localized message
      if (!StringUtils.isEmpty(message)) {
         writeStartEndWithValue(strings[60], message, NO_NAMESPACE);
      }

      // messageAccess can be true from the plain text alone while messageLocalized is null;
      // writeLocalizedLabels returns immediately on null.
      if (messageAccess) {
         writeLocalizedLabels(messageLocalized, strings[60]);
      }

      writeEnd(aNsTag, NO_NAMESPACE);
   }

   /**
    * Adds the attributes corresponding to the node.
    * 
    * @param aEntity
    *            is the node the attributes are retrieved from.
    */
   private void addAttributesFromNode(DmpEntity aEntity) {

      // Is an Element, else Type
      if (aEntity.isElement()) {
         // minOccurs
         FacetBean minOccurs = ((DmpElement) aEntity).getMinOccurs();

         if (minOccurs != null) {
            String min = minOccurs.getValue();

            if (!StringUtils.isEmpty(min)) {
               addAttribute(XSD_ATTR_MIN_OCCURS.getName(), min);
            }
         }

         // maxOccurs
         FacetBean maxOccurs = ((DmpElement) aEntity).getMaxOccurs();

         if (maxOccurs != null) {
            String max = maxOccurs.getValue();

            if (!StringUtils.isEmpty(max)) {
               addAttribute(XSD_ATTR_MAX_OCCURS.getName(), max);
            }
         }

         String defaultValue = ((DmpElement) aEntity).getXsDefaultValue();

         if (!StringUtils.isEmpty(defaultValue)) {
            // Add default attribute value
            addAttribute(XSD_ATTR_DEFAULT.getName(), defaultValue);
         }
      }

      // Works also for complexType and simpleType
      // javaClass
      if (aEntity.getOsdClass() != null) {
         String javaClass = aEntity.getOsdClass().getOsdClass();

         // The class is skipped when it is empty, equals table entry 45, or fails to resolve
         // through the model.
         if (!StringUtils.isEmpty(javaClass) && !strings[45].equals(javaClass)) {
            String qnForJava = strings[55] + OSD_ATTR_CLASS.getName();

            javaClass = model.getJavaClassQualifiedName(javaClass);

            if (javaClass != null) {
               addAttribute(qnForJava, javaClass);
            }
         }
      }

      // access
      String readOnly = aEntity.getOsdAccess();

      if (!StringUtils.isEmpty(readOnly)) {
         String qualifiedNameRead = strings[55] + OSD_ATTR_VALUE_ACCESS.getName();

         addAttribute(qualifiedNameRead, readOnly);
      }

      // Adding the "checkNullInput" attribute, only if its value is different from null
      Boolean isNullInputChecked = aEntity.getCheckNullInput();

      // A Boolean that is null adds no attribute; true or false are written as "true" or "false".
      if (isNullInputChecked != null) {
         String qualifiedNameCheckNullInput = strings[55] + OSD_ATTR_CHECK_NULL_INPUT.getName();
         addAttribute(qualifiedNameCheckNullInput, String.valueOf(isNullInputChecked.booleanValue()));
      }

      // Category
      String category = aEntity.getOsdCategory();

      // Only a null category is skipped, so an empty category is still written as an empty
      // attribute.
      if (category != null) {
         String qualifiedNameCat = strings[55] + OSD_ATTR_CATEGORY.getName();
         addAttribute(qualifiedNameCat, category);
      }

      // UDA catalog path
      String catalog = aEntity.getUDACatalogPath();

      if (!StringUtils.isEmpty(catalog)) {
         String qualifiedNameCatalog = strings[55] + OSD_ATTR_UDA_CATALOG_PATH.getName();
         addAttribute(qualifiedNameCatalog, catalog);
      }

      // comparison
      String comparison = aEntity.getOsdComparison();

      if (!StringUtils.isEmpty(comparison)) {
         String qualifiedNameComp = strings[55] + OSD_ATTR_COMPARISON.getName();
         addAttribute(qualifiedNameComp, comparison);
      }
   }

   /**
    * Closes the two inner wrappers opened by openRootNode in reverse order, then closes the
    * element itself through closeElement.
    */
   public void closeRootNode(DmpElement aElement) throws SAXException {

      writeEnd(strings[23], NO_NAMESPACE);
      writeEnd(strings[22], NO_NAMESPACE);

      closeElement(aElement);
   }

   /**
    * Closes an element opened by openSimpleElement.
    */
   public void closeSimpleElement(final DmpElement aElement) throws SAXException {

      closeElement(aElement);
   }

   /**
    * Opens an element whose complex content is declared anonymously inside it.
    */
   public void openAnonymousComplexNode(final DmpType aType,
      final DmpElement aElement)
      throws Exception {

      String nodeName = aElement.getElementName();

      addAttribute(XSD_ATTR_NAME.getName(), nodeName);

      addAttributesFromNode(aElement);

      writeStart(strings[4], NO_NAMESPACE);

      writeStart(strings[22], NO_NAMESPACE);

      // Annotations
      if (hasAnnotations(aElement)) {
         writeAnnotations(aElement);
      }

      writeStart(strings[23], NO_NAMESPACE);
   }

   /**
    * The order mirrors openAnonymousComplexNode: entry 23, then entry 22, then the element with
    * its uniqueness constraints.
    */
   public void closeAnonymousComplexNode(final DmpElement aElement) throws SAXException {

      writeEnd(strings[23], NO_NAMESPACE);
      writeEnd(strings[22], NO_NAMESPACE);

      closeElement(aElement);

   }

   /**
    * Uniqueness constraints are emitted at this point, after the element's children and before its
    * closing tag.
    */
   private void writePropertiesOutOfStructureDefinition(DmpElement aElement) throws SAXException {

      if (hasUniquenessConstraint(aElement)) {
         writeUniquenessConstraint(aElement);
      }
   }

   /**
    * A null or empty list counts as absent.
    */
   private boolean hasUniquenessConstraint(DmpElement aElement) {

      List<UniquenessBean> constraints = aElement.getXsUnique();

      if (constraints == null) {
         return false;
      }

      return !constraints.isEmpty();
   }

   /**
    * Opens an element that refers to a named complex type.
    */
   public void openNamedComplexNodeDeclaration(final DataModelType aType,
      final DmpElement aElement) {

      String node;
      String name = aElement.getElementName();
      String typeName = aType.getTypeName();

      addAttribute(XSD_ATTR_NAME.getName(), name);
      addAttribute(XSD_ATTR_TYPE.getName(), typeName);

      addAttributesFromNode(aElement);

      try {
         // closed in closeNamedComplexNodeDeclaration
         node = strings[4];
         writeStart(node, NO_NAMESPACE);

         // Annotations
         if (hasAnnotations(aElement)) {
            writeAnnotations(aElement);
         }

      } catch (Exception ex) {
         throw new EbxRuntimeException(ex);
      }
   }

   public void closeNamedComplexNodeDeclaration(DmpElement aElement) throws SAXException {

      closeElement(aElement);
   }

   /**
    * Every element close goes through here, so uniqueness constraints end up as the last children
    * of their element.
    */
   private void closeElement(DmpElement aElement) throws SAXException {

      // Write constraints out of the structure definition
      writePropertiesOutOfStructureDefinition(aElement);

      // close element
      writeEnd(strings[4], NO_NAMESPACE);
   }

   /**
    * Opens a named complex type.
    */
   public void openNamedComplexNode(DmpType type) {

      String name = type.getTypeName();

      addAttribute(XSD_ATTR_NAME.getName(), name);

      addAttributesFromNode(type);

      try {
         writeStart(strings[22], NO_NAMESPACE);

         // Annotations
         if (hasAnnotations(type)) {
            writeAnnotations(type);
         }

         writeStart(strings[23], NO_NAMESPACE);

      } catch (Exception ex) {
         throw new EbxRuntimeException(ex);
      }
   }

   /**
    * Closes a named complex type opened by openNamedComplexNode.
    */
   public void closeNamedComplexNode() {

      try {
         writeEnd(strings[23], NO_NAMESPACE);

         writeEnd(strings[22], NO_NAMESPACE);

      } catch (SAXException ex) {
         throw new EbxRuntimeException(ex);
      }
   }

   /**
    * Opens a named simple type; its restrictions are written by writeRestrictions.
    */
   public void openNamedSimpleType(DmpType type) throws SAXException {

      String name = type.getTypeName();

      addAttribute(XSD_ATTR_NAME.getName(), name);

      addAttributesFromNode(type);

      try {
         writeStart(strings[72], NO_NAMESPACE);

         // Annotations
         if (hasAnnotations(type)) {
            writeAnnotations(type);
         }

      } catch (Exception ex) {
         throw new EbxRuntimeException(ex);
      }
   }

   /**
    * Closes a named simple type opened by openNamedSimpleType.
    */
   public void closeNamedSimpleType() throws SAXException {

      try {

         // Writes simple type ending tag
         writeEnd(strings[72], NO_NAMESPACE);

      } catch (SAXException ex) {
         throw new EbxRuntimeException(ex);
      }
   }

   /**
    * Writes each localized documentation that has a language.
    * 
    * @param aNodeDocumentations
    *            the localized documentations.
    * @param WrapInDocTag
    *            whether each documentation is wrapped in its own element.
    * @throws SAXException
    *             if an exception occurs while writing the XML.
    */
   private void extractAndWriteDocumentation(final List<LabelDescriptionForLocale> aNodeDocumentations,
      final boolean WrapInDocTag)
      throws SAXException {

      String description;
      String label;
      Locale locale;
      String isoCode;

      for (LabelDescriptionForLocale doc : aNodeDocumentations) {

         locale = doc.getLocale();

         description = doc.getDescription();

         label = doc.getLabel();

         isoCode = null;

         if (locale != null) {
            isoCode = locale.getLanguage();
         }

         // documentations without a language are skipped
         if (isoCode != null) {
            writeDocumentation(locale, label, description, WrapInDocTag);
         }

         if (testMode) {
            break;
         }
      }
   }

   /**
    * Writes each localized mandatory error message that has a language.
    * 
    * @param aErrorMessagesList
    *            the localized mandatory error messages.
    * @throws SAXException
    *             if an exception occurs while writing the XML.
    */
   private void extractAndWriteMandatoryErrorMessage(final List<LabelForLocale> aErrorMessagesList)
      throws SAXException {

      String label;
      Locale locale;
      String isoCode;

      Iterator<LabelForLocale> it = aErrorMessagesList.iterator();

      String node = strings[20];
      writeStart(node, NO_NAMESPACE);

      while (it.hasNext()) {
         LabelForLocale messageLocalized = it.next();

         locale = messageLocalized.getLocale();

         label = messageLocalized.getLabel();

         isoCode = null;

         if (locale != null) {
            isoCode = locale.getLanguage();
         }

         // messages without a language are skipped
         if (isoCode != null) {
            writeMandatoryErrorMessage(locale, label);
         }

         if (testMode) {
            break;
         }
      }

      node = strings[20];
      writeEnd(node, NO_NAMESPACE);
   }

   /**
    * Writes each localized conversion error message that has a language.
    * 
    * @param aErrorMessagesList
    *            the localized conversion error messages.
    * @throws SAXException
    *             if an exception occurs while writing the XML.
    */
   private void extractAndWriteConvertionErrorMessage(final List<LabelForLocale> aErrorMessagesList)
      throws SAXException {

      String label;
      Locale locale;
      String isoCode;

      Iterator<LabelForLocale> it = aErrorMessagesList.iterator();

      while (it.hasNext()) {
         LabelForLocale messageLocalized = it.next();

         locale = messageLocalized.getLocale();

         label = messageLocalized.getLabel();

         isoCode = null;

         if (locale != null) {
            isoCode = locale.getLanguage();
         }

         // messages without a language are skipped
         if (isoCode != null) {
            writeConvertionErrorMessage(locale, label);
         }

         if (testMode) {
            break;
         }
      }
   }

   /**
    * Services are written in model order; the cast relies on the list holding DmpService objects.
    */
   private void writeServices() throws Exception {

      for (DmpService service : (List<DmpService>) model.getServices()) {
         // Write Service
         writeServiceDeclaration(service);

         if (testMode) {
            break;
         }
      }
   }

   /**
    * AJAX components follow the services; the cast relies on the list holding DmpAjaxComponent
    * objects.
    */
   private void writeAjaxComponents() throws Exception {

      for (DmpAjaxComponent component : (List<DmpAjaxComponent>) model.getAjaxComponents()) {
         // Write Component
         writeAJAXComponent(component);

         if (testMode) {
            break;
         }
      }
   }

   /**
    * Writes the service declaration.
    */
   protected void writeServiceDeclaration(DmpService aService) throws Exception {

      String name = aService.getName();

      // A service without a name throws a checked exception, which parse wraps, so the whole
      // document fails rather than dropping the service.
      if (StringUtils.isEmpty(name)) {
         throw new Exception(strings[44]);
      }

      // Services attribute values
      addAttribute(XSD_ATTR_NAME.getName(), name);

      // Service Open
      writeStart(strings[22], NO_NAMESPACE);

      // Documentation Open
      writeStart(strings[36], NO_NAMESPACE);

      // Annotation Open
      writeStart(strings[35], NO_NAMESPACE);

      // Service Resource path (optional)
      String resourcePath = aService.getResourcePath();

      if (!StringUtils.isEmpty(resourcePath) && !strings[45].equals(resourcePath)) {
         addAttribute(OSD_ATTR_RESOURCE_PATH.getName(), resourcePath);
      }

      // Service Permission Class (optional)
      JBSJavaBeanSpec permissionClass = aService.getPermission();
      // Records whether the permission class resolved, so its parameters are written only for a
      // class that actually appears as an attribute.
      boolean isClassExists = false;

      if (permissionClass != null) {
         String javaClass = permissionClass.getOsdClass();

         if (!StringUtils.isEmpty(javaClass) && !strings[45].equals(javaClass)) {
            javaClass = model.getJavaClassQualifiedName(javaClass);

            if (javaClass != null) {
               addAttribute(OSD_ATTR_CLASS.getName(), javaClass);
               isClassExists = true;
            }
         }
      }

      // Service Activation path (optional)
      String activationPath = aService.getActivatedForPaths();

      if (!StringUtils.isEmpty(activationPath)) {

         // A regular-expression activation goes into the regexp attribute, and a plain one into
         // the paths attribute.
         if (aService.isActivatedForRegexp()) {
            addAttribute(OSD_ATTR_ACTIVATION_PATH_REGEXP.getName(), activationPath);

            if (testMode) {
               addAttribute(OSD_ATTR_ACTIVATION_PATHS.getName(), activationPath);
            }

         } else {
            addAttribute(OSD_ATTR_ACTIVATION_PATHS.getName(), activationPath);
         }
      }

      // Service Order in menu (optional)
      Integer orderMenu = aService.getOrder();

      if (orderMenu != null) {
         addAttribute(OSD_ATTR_ORDER_IN_MENU.getName(), String.valueOf(orderMenu));
      }

      // Parameters Open
      writeStart(strings[43], NO_NAMESPACE);

      if (permissionClass != null && isClassExists) {
         writeJavaBeanParameters(permissionClass.getParam());
      }

      // Confirmation
      writeServiceConfirmation(aService.getConfirmation());

      // Parameters Close
      writeEnd(strings[43], NO_NAMESPACE);

      // Annotation Close
      writeEnd(strings[35], NO_NAMESPACE);

      // Documentation
      writeServiceDocumentationDeclaration(aService);

      // Documentation Close
      writeEnd(strings[36], NO_NAMESPACE);

      // Service Close
      writeEnd(strings[22], NO_NAMESPACE);
   }

   /**
    * Documentation is written after the appInfo closes and inside the annotation wrapper, one
    * element per locale.
    */
   protected void writeServiceDocumentationDeclaration(DmpService aService) throws Exception {

      // Write documentation for service
      LabelDescription labelDesc = aService.getDocumentation();

      if (labelDesc == null) {
         return;
      }

      List<LabelDescriptionForLocale> docu = labelDesc.getLocalizedDocumentations();

      if (docu == null) {
         return;
      }

      if (docu.isEmpty()) {
         return;
      }

      extractAndWriteDocumentation(docu, true);
   }

   /**
    * Service confirmation (boolean confirmation and message).
    */
   private void writeServiceConfirmation(ServiceConfirmation aServiceConfirmation) throws SAXException {

      if (aServiceConfirmation == null) {
         return;
      }

      if (aServiceConfirmation.isConfirmationValue()) {
         addAttribute(OSD_ATTR_SERVICE_CONFIRMATION_DISABLE.getName(), strings[104]);

         if (testMode) {
            addAttribute(OSD_ATTR_SERVICE_CONFIRMATION_DISABLE.getName(), strings[26]);
         }

      } else {
         addAttribute(OSD_ATTR_SERVICE_CONFIRMATION_DISABLE.getName(), strings[26]);
      }

      // Service Confirmation Open
      writeStart(strings[103], NO_NAMESPACE);

      // Service Confirmation Message
      writeLocalizedMessages(aServiceConfirmation.getConfirmationMessage(), strings[91]);

      // Service Confirmation Close
      writeEnd(strings[103], NO_NAMESPACE);
   }

   /**
    * Unlike a service, a component with no name or no component bean is silently skipped. Its bean
    * goes under entry 130 inside appInfo, and documentation follows inside the same annotation.
    */
   private void writeAJAXComponent(final DmpAjaxComponent aAjaxComponent) throws Exception {

      String name = aAjaxComponent.getName();

      if (StringUtils.isEmpty(name)) {
         return;
      }

      JBSJavaBeanSpec ajaxService = aAjaxComponent.getComponent();

      if (ajaxService == null) {
         return;
      }

      addAttribute(XSD_ATTR_NAME.getName(), name);

      writeStart(strings[22], NO_NAMESPACE);

      // Documentation Open
      writeStart(strings[36], NO_NAMESPACE);

      // Annotation Open
      writeStart(strings[35], NO_NAMESPACE);

      // Component
      writeJavaBean(ajaxService, strings[130], false);

      // Annotation Close
      writeEnd(strings[35], NO_NAMESPACE);

      // Writes Description definition

      LabelDescription labelDesc = aAjaxComponent.getDocumentation();

      if (labelDesc != null) {
         List<LabelDescriptionForLocale> docu = labelDesc.getLocalizedDocumentations();

         if (docu != null && docu.size() > 0) {
            extractAndWriteDocumentation(docu, true);
         }
      }

      // Documentation Close
      writeEnd(strings[36], NO_NAMESPACE);

      writeEnd(strings[22], NO_NAMESPACE);
   }

   /**
    * Shared writer for Java bean specs. It rejects table entry 45 both before and after resolving
    * the class through the model, and drops an empty resolution. It then writes the class
    * attribute in prefixed or plain form, opens aTagName, and writes the parameters as children.
    */
   private void writeJavaBean(JBSJavaBeanSpec aJavaBeanSpec,
      String aTagName,
      boolean prefixedAttribute)
      throws SAXException {

      if (aJavaBeanSpec == null) {
         return;
      }

      String osdClass = aJavaBeanSpec.getOsdClass();

      if (SchemaSaxWriter.strings[45].equals(osdClass)) {
         return;
      }

      String javaClass = model.getJavaClassQualifiedName(osdClass);

      if (StringUtils.isEmpty(javaClass)) {
         return;
      }

      if (SchemaSaxWriter.strings[45].equals(javaClass)) {
         return;
      }

      // prefixedAttribute picks the qualified attribute name built with table entry 55; callers
      // pass true for form layouts, default labels and programmatic labels.
      if (prefixedAttribute) {
         String qualifiedClassAttribute = strings[55] + OSD_ATTR_CLASS.getName();

         addAttribute(qualifiedClassAttribute, javaClass);

         if (testMode) {
            addAttribute(OSD_ATTR_CLASS.getName(), javaClass);
         }

      } else {
         addAttribute(OSD_ATTR_CLASS.getName(), javaClass);
      }

      // open
      writeStart(aTagName, NO_NAMESPACE);

      // parameters
      writeJavaBeanParameters(aJavaBeanSpec.getParam());

      // close
      writeEnd(aTagName, NO_NAMESPACE);
   }

   /**
    * Writes the documentation for the given locale, label and description.
    * 
    * @param aLocale
    *            the label and description's locale.
    * @param aLabel
    *            the label to write.
    * @param aDescription
    *            the description to write.
    * @param WrapInDocTag
    *            whether label and description are wrapped in one element carrying the language.
    * @throws SAXException
    *             if an exception occurs while writing the XML.
    */
   private void writeDocumentation(Locale aLocale,
      String aLabel,
      String aDescription,
      boolean WrapInDocTag)
      throws SAXException {

      if (StringUtils.isEmpty(aLabel) && StringUtils.isEmpty(aDescription)) {
         return;
      }

      String xmlAttr = XML_PREFIX + "" + XML_ATTR_LANG.getName();
      String xmlValue = aLocale.getLanguage();
      String country = aLocale.getCountry();

      // Adds the country to the language.
      xmlValue += (StringUtils.isEmpty(country)) ? "" : "" + country;

      if (WrapInDocTag) {
         addAttribute(xmlAttr, xmlValue);
         writeStart(strings[20], NO_NAMESPACE);
      }

      String tagPrefix = "";

      if (WrapInDocTag) {
         tagPrefix = strings[55];
      }

      // Write the label if not empty.
      if (!StringUtils.isEmpty(aLabel)) {
         // In unwrapped mode the attribute is added once per child, because each
         // writeStartEndWithValue consumes the attributes staged before it.
         if (!WrapInDocTag) {
            addAttribute(xmlAttr, xmlValue);
         }
         writeStartEndWithValue(tagPrefix + strings[56], aLabel, NO_NAMESPACE);
      }

      // Write the description if not empty.
      if (!StringUtils.isEmpty(aDescription)) {
         if (!WrapInDocTag) {
            addAttribute(xmlAttr, xmlValue);
         }
         writeStartEndWithValue(tagPrefix + strings[57], aDescription, NO_NAMESPACE);
      }

      if (WrapInDocTag) {
         writeEnd(strings[20], NO_NAMESPACE);
      }
   }

   /**
    * Writes the mandatory error message for the given locale.
    * 
    * @param aLocale
    *            the message's locale.
    * @param aMessage
    *            the message to write.
    * @throws SAXException
    *             if an exception occurs while writing the XML.
    */
   private void writeMandatoryErrorMessage(Locale aLocale,
      String aMessage)
      throws SAXException {

      if (StringUtils.isEmpty(aMessage)) {
         return;
      }

      String xmlAttr = XML_PREFIX + "" + XML_ATTR_LANG.getName();
      String xmlValue = aLocale.getLanguage();
      String country = aLocale.getCountry();

      // Adds the country to the language.
      xmlValue += (StringUtils.isEmpty(country)) ? "" : "" + country;

      addAttribute(xmlAttr, xmlValue);

      // Write the message if not empty.
      if (!StringUtils.isEmpty(aMessage)) {
         writeStartEndWithValue(strings[95], aMessage, NO_NAMESPACE);
      }
   }

   /**
    * Writes the conversion error message for the given locale.
    * 
    * @param aLocale
    *            the message's locale.
    * @param aMessage
    *            the message to write.
    * @throws SAXException
    *             if an exception occurs while writing the XML.
    */
   private void writeConvertionErrorMessage(Locale aLocale,
      String aMessage)
      throws SAXException {

      if (StringUtils.isEmpty(aMessage)) {
         return;
      }

      String xmlAttr = XML_PREFIX + "" + XML_ATTR_LANG.getName();
      String xmlValue = aLocale.getLanguage();
      String country = aLocale.getCountry();

      // Adds the country to the language.
      xmlValue += (StringUtils.isEmpty(country)) ? "" : "" + country;

      addAttribute(xmlAttr, xmlValue);

      // Write the message if not empty.
      if (!StringUtils.isEmpty(aMessage)) {
         writeStartEndWithValue(strings[142], aMessage, NO_NAMESPACE);
      }
   }

   /**
    * Maps a namespace URI to a prefix: entry 17 gives entry 74, entry 13 gives entry 75, and null
    * or any other URI gives an empty string. Entries 13 and 17 are the same values staged on the
    * root element in parse.
    */
   private String namespaceFinder(final URI aUri) {

      if (aUri == null) {
         return "";
      }

      String uriStr = aUri.toString();

      if (strings[17].equals(uriStr)) {
         return strings[74];
      }

      if (strings[13].equals(uriStr)) {
         return strings[75];
      }

      return "";
   }

   /**
    * Writes a comment at the top of the xsd file.
    */
   private void writeHeaderComment() throws SAXException {

      Date date = DateUtils.getDateOrNull(System.currentTimeMillis());
      String dataModelName = model.getModelName().getStringName();
      String productName = _ProductInfo.getProductName();
      String text = strings[149] + productName + strings[150] + dataModelName + "";

      if (date != null) {
         text += strings[151] + date.toString();
      }

      UserReference userReference = session.getUserReference();

      if (userReference != null) {
         text += strings[148] + userReference.getLabel() + strings[54];
      }

      writeComment(text);

   }

   // Masks the first character of strings shorter than two characters.
   private static char[] toEncodedChars(String value) {

      char[] chars = value.toCharArray();

      if (chars.length < 2) {
         chars[0] ^= 0x12;
      }

      return chars;
   }

   // Unmasks a string table entry with a five-character repeating XOR key.
   private static String decodeString(char[] toDecode) {

      int length = toDecode.length;

      for (int i = 0; i < length; i++) {

         int key;

         switch (i % 5) {
            case 0:
               key = 69;
               break;
            case 1:
               key = 21;
               break;
            case 2:
               key = 24;
               break;
            case 3:
               key = 40;
               break;
            default:
               key = 18;
         }

         // Each char is replaced in place, so the array passed in is modified before being wrapped
         // into the returned String.
         toDecode[i] = (char) (toDecode[i] ^ key);
      }

      // intern returns the pooled instance, so a table entry equal to another string constant
      // shares one object with it.
      return new String(toDecode).intern();
   }
}
