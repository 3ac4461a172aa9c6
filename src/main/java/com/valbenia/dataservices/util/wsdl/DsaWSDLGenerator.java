/*
 * Streams a complete WSDL document to an output stream, writing the fixed skeleton itself and
 * leaving the service-specific schema types, messages, port type operations and binding operations
 * to subclass hooks. doSerialization is the only public entry point and fixes the order: root
 * definition and namespaces, the types section with its schemas, messages, port type, binding, and
 * the service endpoints. All output goes through one writer created in the constructor, and the
 * security declaration looked up at construction decides between specific and default security
 * parts throughout. Element and attribute names come from the decoded lookupStrings table by
 * index.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.WSDLConstants;
import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.boot.VM;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.serializer.WSDLStreamWriterImpl;
import com.valbenia.dataservices.serializer.XMLStreamWriterBridge;
import com.valbenia.dataservices.serializer.XMLStreamWriterImpl;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

// Data services WSDL generator
public abstract class DsaWSDLGenerator {
  public static boolean flowFlag;
  public static boolean shortCircuit;

  protected String xsdURL = null;
  protected String urlWebService = null;
  /**
   * Looked up once in the constructor from the current repository; null selects the default
   * security schema, import, namespace and message declarations wherever
   * hasSpecificSecurityDeclaration is tested.
   */
  private final SpecificSecurityDeclaration securityHandler;
  private String wsdlName;
  private String wsdlTargetNamespaceName;
  /**
   * Label and description are optional; when set they are written as XML comments just inside the
   * root element by startWSDLDefinition, one block per locale of the message.
   */
  private UserMessage wsdlLabel;
  private UserMessage wsdlDescription;
  /**
   * Single writer shared by every step and by subclasses through getWriter, so each hook must
   * leave its elements balanced before returning.
   */
  private final WSDLStreamWriter writer;
  /**
   * Shared by all instances; when true, the JMS endpoint loop and the documentation locale loop
   * stop after their first pass.
   */
  public static boolean loopBreakFlag;

  /**
   * Returned namespace becomes the default namespace and target attribute of the principal schema;
   * when it differs from the data services URN, a separate schema for fault and session header
   * types is written first.
   */
  protected abstract String getNamespaceName();

  protected abstract String getNamespacePrefix();

  /**
   * When true, the deployment schema block is written at the start of the types section, before
   * the security and principal schemas.
   */
  protected abstract boolean shallDependOnDeployment();

  /**
   * Called after the root namespaces and the target-namespace and name attributes are added but
   * before the root start tag is written, so a subclass can add more of its own.
   */
  protected abstract void addWSDLDefinition() throws OperationException;

  /**
   * Called inside the open principal schema after the xsd import and security import, before
   * generateTypes.
   */
  protected abstract void addWSDLTypes() throws OperationException;

  protected abstract void generateTypes() throws OperationException;

  /**
   * Runs first in the messages section, ahead of the security, session header and fault messages.
   */
  protected abstract void generateSpecificMessages() throws OperationException;

  protected abstract void generatePortType() throws OperationException;

  /**
   * Called inside the binding element after its first empty child and before the binding is
   * closed.
   */
  protected abstract void generateOperations() throws OperationException;

  /**
   * Built-in generators can take the fixed target namespace when the data services property
   * disables the target namespace check; custom ones always use the configured or default
   * namespace.
   */
  protected abstract boolean isBuiltinGenerator();

  protected final boolean isCustomGenerator() {
    return this.isBuiltinGenerator() == false;
  }

  /**
   * The call order below mirrors the nesting of the document: each start step opens an element
   * that its matching end step closes, so moving a step out of its pair leaves the output
   * unbalanced. Fault and session header schema declarations are written here after generateTypes,
   * inside the principal schema.
   */
  public final void doSerialization() throws OperationException {
    try {
      this.startWSDLDefinition();
      this.startWSDLTypes();
      if (this.shallDependOnDeployment()) {
        this.writeSchemaDeclarationDeployment();
      }
      // The default security schema is only written when no specific declaration exists; a
      // specific one is imported later in startSchemaPrincipal instead.
      if (this.hasSpecificSecurityDeclaration() == false) {
        WSDLSecurityGeneratorHelper.writeSecuritySchemaDeclaration(this.getWriter());
      }
      this.startSchemaPrincipal();
      this.generateTypes();
      WSDLFaultGeneratorHelper.writeSchemaDeclaration(this.getWriter());
      WSDLSessionHeaderGeneratorHelper.writeSchemaDeclaration(this.getWriter());
      this.endSchemaPrincipal();
      this.endWSDLTypes();
      this.writeMessageDeclaration();
      this.writePortTypeDeclaration();
      this.writeBindingDeclaration();
      this.writeServiceDeclaration();
      this.endWSDLDefinition();
    } catch (OperationException e) {
      throw e;
    }
  }

  public String getWSDLName() {
    // Unset name falls back to a fixed entry of the lookup table.
    if (this.wsdlName == null) {
      return lookupStrings[21];
    }
    return this.wsdlName;
  }

  public void setWSDLName(String wsdlName) {
    this.wsdlName = wsdlName;
  }

  public String getWSDLTargetNamespaceName() {
    // Checked before the stored value, so for a built-in generator with the check disabled,
    // setWSDLTargetNamespaceName has no effect.
    if (this.isBuiltinGenerator() && VM.properties.getDsvProperties()
        .isWsdlTargetNamespaceDisabledCheck()) {
      return lookupStrings[80];
    }
    // Without an explicit namespace the formatted URN_WSIMPL constant is used.
    if (this.wsdlTargetNamespaceName == null) {
      return WSDLConstants.URN_WSIMPL.format();
    }
    return this.wsdlTargetNamespaceName;
  }

  public void setWSDLTargetNamespaceName(String wsdlTargetNamespaceName) {
    this.wsdlTargetNamespaceName = wsdlTargetNamespaceName;
  }

  /**
   * The writer is built around the given stream, and the security declaration is resolved from the
   * repository returned by RepositoryFacade, so that repository must be reachable when a generator
   * is constructed.
   */
  public DsaWSDLGenerator(OutputStream stream) {
    super();
    this.writer = new WSDLStreamWriterImpl(stream);
    this.securityHandler = SpecificSecurityDeclaration.getSpecificSecurityDeclaration(
        RepositoryFacade.getInstance().getRepository());
  }

  /**
   * Returns a fresh builder holding just the desired prefix, for example "abc" gives a builder
   * containing "abc", so callers may keep appending to it.
   */
  protected StringBuilder formatPrefixOfRadix(String desiredPrefix) {
    final StringBuilder finalPrefix = new StringBuilder();
    finalPrefix.append(desiredPrefix).append("");
    return finalPrefix;
  }

  public String getUrlWebService() {
    return this.urlWebService;
  }

  public void setUrlWebService(String urlWebService) {
    this.urlWebService = urlWebService;
  }

  public String getXsdURL() {
    return this.xsdURL;
  }

  public void setXsdURL(String xsdURL) {
    this.xsdURL = xsdURL;
  }

  public void setWSDLLabel(UserMessage label) {
    this.wsdlLabel = label;
  }

  public void setWSDLDescription(UserMessage description) {
    this.wsdlDescription = description;
  }

  protected boolean hasSpecificSecurityDeclaration() {
    return this.securityHandler != null;
  }

  protected SpecificSecurityDeclaration getSecurityDeclaration() {
    return this.securityHandler;
  }

  /**
   * Writes the processing instruction first, then queues the root namespaces and attributes, and
   * only then writes the root start tag, so everything added before writeStart belongs to the root
   * element.
   */
  private void startWSDLDefinition() throws OperationException {
    try {
      // Needs the concrete writer because the processing instruction is not written through the
      // WSDLStreamWriter interface.
      this.getWriterImpl().writeProcessingInstruction(lookupStrings[83],
          DsaWSDLGenerator.lookupStrings[103]);

      // Construction du WSDL
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[98],
          DsaWSDLGenerator.lookupStrings[99]);

      // The built-in generator with the disabled check registers the target namespace under a
      // different prefix entry and through XMLStreamWriterBridge with a false flag; the two other
      // paths use the same call.
      if (this.isBuiltinGenerator()) {
        if (VM.properties.getDsvProperties()
            .isWsdlTargetNamespaceDisabledCheck()) {
          XMLStreamWriterBridge.addPrefixedNamespace(this.getWriterImpl(),
              DsaWSDLGenerator.lookupStrings[90], this.getWSDLTargetNamespaceName(), false);
        } else {
          this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[88],
              this.getWSDLTargetNamespaceName());
        }
      } else {
        this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[88],
            this.getWSDLTargetNamespaceName());
      }
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[94],
          DsaWSDLGenerator.lookupStrings[96]);
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[86],
          DsaWSDLGenerator.lookupStrings[84]);
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[101],
          DsaWSDLGenerator.lookupStrings[87]);
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[104],
          WSDLConstants.URN_EBX_DATASERVICES.format());
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[102],
          DsaWSDLGenerator.lookupStrings[93]);
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[82],
          DsaWSDLGenerator.lookupStrings[92]);
      this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[81],
          DsaWSDLGenerator.lookupStrings[95]);

      // Both attributes go through the getters, so the fallbacks of getWSDLTargetNamespaceName and
      // getWSDLName apply here.
      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[91],
          this.getWSDLTargetNamespaceName());
      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[89], this.getWSDLName());

      // A specific security declaration supplies its own prefix and the target namespace of its
      // header schema; otherwise fixed table entries are used.
      if (this.hasSpecificSecurityDeclaration()) {
        this.getWriter().addPrefixedNamespace(this.getSecurityDeclaration().getNamespace(),
            this.getSecurityDeclaration().getImportSecurityHeaderSchemaTargetNameSpace());
      } else {
        this.getWriter().addPrefixedNamespace(DsaWSDLGenerator.lookupStrings[97],
            DsaWSDLGenerator.lookupStrings[100]);
      }

      // rootElement
      this.addWSDLDefinition();
      // Comments follow the root start tag so that they appear inside the root element, label
      // first and then description.
      this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[85], "");
      if (this.wsdlLabel != null) {
        this.getWriter().writeComment(this.getWsdlComment(this.wsdlLabel));
      }
      if (this.wsdlDescription != null) {
        this.getWriter().writeComment(this.getWsdlComment(this.wsdlDescription));
      }
    } catch (OperationException e) {
      throw e;
    }
  }

  /**
   * Builds the comment text from a localized message: for each locale it appends a newline, the
   * xs-formatted locale and a newline, then the message and a newline only when the message is not
   * empty. With locales L1 and L2 whose texts are "A" and empty, the result is "\nL1\nA\n\nL2\n".
   */
  private String getWsdlComment(UserMessage label) {
    if (label == null) {
      return "".intern();
    }
    // Only localized messages expose their locale list; any other message kind gives an empty
    // comment.
    if (label instanceof UserMessageLocalized == false) {
      return "".intern();
    }
    StringBuilder labelSB = new StringBuilder();
    List<Locale> locales = UserMessageBridge.getLocales((UserMessageLocalized) label);
    for (int i = 0; i < locales.size(); ++i) {
      labelSB.append("\n");
      Locale currentLocale = locales.get(i);
      labelSB.append("").append(LocaleUtils.xsFormat(currentLocale)).append("")
          .append("\n");
      final String labelIt = label.formatMessage(currentLocale);
      if (StringUtils.isNotEmpty(labelIt)) {
        labelSB.append(labelIt).append("\n");
      }
    }
    return labelSB.toString();
  }

  private void endWSDLDefinition() throws OperationException {
    // Closes the root element opened in startWSDLDefinition and ends the document.
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[2], "");
  }

  /**
   * Writes one element carrying the attribute added just before its start tag, with three empty
   * children of two attributes each, then closes it.
   */
  private void writeSchemaDeclarationDeployment() throws OperationException {
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[39],
        DsaWSDLGenerator.lookupStrings[22]);
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[29], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[23],
        DsaWSDLGenerator.lookupStrings[24]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[26],
        DsaWSDLGenerator.lookupStrings[36]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[27], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[37],
        DsaWSDLGenerator.lookupStrings[32]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[34],
        DsaWSDLGenerator.lookupStrings[25]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[40], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[31],
        DsaWSDLGenerator.lookupStrings[28]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[35],
        DsaWSDLGenerator.lookupStrings[38]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[33], "");
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[30], "");
  }

  private void startWSDLTypes() throws OperationException {
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[1], "");
  }

  /**
   * Opens the principal schema and leaves it open; generateTypes and the helper declarations in
   * doSerialization write into it before endSchemaPrincipal closes it.
   */
  private void startSchemaPrincipal() throws OperationException {
    try {
      if (WSDLConstants.URN_EBX_DATASERVICES.compareToString(this.getNamespaceName()) == false) // Has
                                                                                               // custom
                                                                                               // types.
      {
        // This extra schema carries the fault and session header types under the data services
        // URN. When the subclass namespace equals that URN, the block is skipped and those types
        // are declared only once, inside the principal schema.
        this.getWriter().addDefaultNamespace(WSDLConstants.URN_EBX_DATASERVICES.format());
        this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[111],
            WSDLConstants.URN_EBX_DATASERVICES.format());
        this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[113],
            DsaWSDLGenerator.lookupStrings[121]);
        this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[124],
            DsaWSDLGenerator.lookupStrings[122]);
        this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[125], "");
        WSDLFaultGeneratorHelper.writeSchemaDeclaration(this.getWriter());
        WSDLSessionHeaderGeneratorHelper.writeSchemaDeclaration(this.getWriter());
        this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[110], "");
      }
    } catch (OperationException e) {
      throw e;
    }
    try {
      // The subclass namespace is read three times here and must stay the same between calls.
      this.getWriter().addDefaultNamespace(this.getNamespaceName());
      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[123],
          this.getNamespaceName());
      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[116],
          DsaWSDLGenerator.lookupStrings[126]);
      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[119],
          DsaWSDLGenerator.lookupStrings[120]);
      this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[127], "");

      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[115],
          DsaWSDLGenerator.lookupStrings[112]);
      // xsdURL is whatever setXsdURL last stored; without a call, null is passed as this attribute
      // value.
      this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[114], this.xsdURL);
      this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[117], "");

      // A specific declaration imports its header schema by target namespace and location; the
      // default import passes a fixed namespace with a null location.
      if (this.hasSpecificSecurityDeclaration()) {
        WSDLSecurityGeneratorHelper.writeSpecificSecurityImportDeclaration(this.getWriter(),
            this.getSecurityDeclaration().getImportSecurityHeaderSchemaTargetNameSpace(),
            this.getSecurityDeclaration().getImportSecurityHeaderSchemaLocation());
      } else {
        WSDLSecurityGeneratorHelper.writeSpecificSecurityImportDeclaration(this.getWriter(),
            DsaWSDLGenerator.lookupStrings[118], null);
      }
      addWSDLTypes();
    } catch (OperationException e) {
      throw e;
    }
  }

  private void endSchemaPrincipal() throws OperationException {
    // Closes the principal schema opened by startSchemaPrincipal.
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[0], "");
  }

  private void endWSDLTypes() throws OperationException {
    // Closes the types element opened by startWSDLTypes.
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[105], "");
  }

  /**
   * Subclass messages come first, followed by one security message (specific message, part,
   * namespace and root element, or the default), then the session header and fault messages.
   */
  private void writeMessageDeclaration() throws OperationException {
    try {
      this.generateSpecificMessages();
      if (this.hasSpecificSecurityDeclaration()) {
        WSDLSecurityGeneratorHelper.writeSpecificSecurityMessageDeclaration(this.getWriter(),
            this.getSecurityDeclaration().getWSDLMessageName(),
            this.getSecurityDeclaration().getWSDLPartName(),
            this.getSecurityDeclaration().getNamespace(),
            this.getSecurityDeclaration().getRootElementName());
      } else {
        WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this.getWriter());
      }
      WSDLSessionHeaderGeneratorHelper.writeMessageDeclaration(this.getWriter());
      WSDLFaultGeneratorHelper.writeMessageDeclaration(this.getWriter());
    } catch (OperationException e) {
      throw e;
    }
  }

  /**
   * The port type element gets its attribute before the start tag; the subclass writes the
   * operations inside it.
   */
  private void writePortTypeDeclaration() throws OperationException {
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[108],
        DsaWSDLGenerator.lookupStrings[109]);
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[107], "");
    this.generatePortType();
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[106], "");
  }

  /**
   * Two attributes are queued for the binding start tag, then an empty child with two attributes
   * precedes the subclass operations.
   */
  private void writeBindingDeclaration() throws OperationException {
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[77],
        DsaWSDLGenerator.lookupStrings[72]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[75],
        DsaWSDLGenerator.lookupStrings[79]);
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[70], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[71],
        DsaWSDLGenerator.lookupStrings[69]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[74],
        DsaWSDLGenerator.lookupStrings[78]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[73], "");
    this.generateOperations();
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[76], "");
  }

  /**
   * Opens the service element and writes a first endpoint whose empty child carries urlWebService;
   * without setUrlWebService this value is null.
   */
  private void writeServiceDeclaration() throws OperationException {
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[67],
        DsaWSDLGenerator.lookupStrings[47]);
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[61], "");

    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[44],
        DsaWSDLGenerator.lookupStrings[51]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[60],
        DsaWSDLGenerator.lookupStrings[58]);
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[54], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[66], this.urlWebService);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[65], "");
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[56], "");

    // JMS
    if (VM.getJMSEnvironment().isActivatedJMS()) {
      // Select all records of the JMS endpoint table
      final RequestResult results =
          Repository.getDefault().lookupHome(DataLineageHomeSpec.BRANCH)
              .findAdaptationOrNull(
                  DataLineageHomeSpec.INSTANCE)
              .getTable(DataLineage_1_0._Lineage_JMSEndpoint.getPathInSchema()).createRequest()
              .execute();
      // Walks every JMS endpoint record in the lineage table, writing one endpoint element per
      // record with its name and URL.
      try {
        // Counts records actually written so the default declaration is emitted only when the
        // table is empty; with loopBreakFlag set the count stops at 1 and the default is not
        // written.
        int nbEndpoints = 0;
        Adaptation service;
        while ((service = results.nextAdaptation()) != null) {
          nbEndpoints++;

          final String jmsEndpointName =
              service.getString(DataLineage_1_0._Lineage_JMSEndpoint._Name);
          final String jmsEndpointUrl =
              service.getString(DataLineage_1_0._Lineage_JMSEndpoint._Url);

          this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[68], jmsEndpointName);
          this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[42],
              DsaWSDLGenerator.lookupStrings[48]);
          this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[57], "");

          this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[59], jmsEndpointUrl);
          this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[43], "");
          this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[49], "");

          // The break comes after the endpoint is written, so at least the first record is always
          // output.
          if (DsaWSDLGenerator.loopBreakFlag) {
            break;
          }
        }

        if (nbEndpoints == 0) {
          // No endpoint record: write the default declaration
          this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[63],
              DsaWSDLGenerator.lookupStrings[45]);
          this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[62],
              DsaWSDLGenerator.lookupStrings[46]);
          this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[55], "");

          this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[50],
              DsaWSDLGenerator.lookupStrings[52]);
          this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[41], "");
          this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[64], "");

        }
      } catch (OperationException e) {
        throw e;
      } finally {
        // Closes the request result whether the loop finishes, breaks or a writer call throws.
        results.close();
      }
    }

    // Closes the service element after both the plain endpoint and any JMS endpoints.
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[53], "");
  }

  /**
   * Writes a documentation element with one text child per locale known to the VM that has a raw
   * string in the label, each tagged with its xs-formatted locale in an xml-prefixed lang
   * attribute. For locales L1, L2 and L3 where only L2 has text, one child tagged L2 is written.
   */
  protected final void writeXSDocumentation(final UserMessage label) throws OperationException {
    this.getWriter().writeStart(DsaWSDLGenerator.lookupStrings[19], "");
    for (final Iterator<Locale> it =
        VM.getLocalization().getLocalesIterator(); it.hasNext();) {
      final Locale currentLocale = it.next();
      String str = UserMessageBridge.getRawStringOrNull(label, currentLocale);
      try {
        // Locales without text are skipped, so the element can end up empty.
        if (str != null) {
          this.getWriter()
              .addAttribute(
                  SchemaConstants.XML_PREFIX + ""
                      + SchemaConstants.XML_ATTR_LANG.getName(),
                  LocaleUtils.xsFormat(currentLocale));
          this.getWriter().writeText(DsaWSDLGenerator.lookupStrings[20], "", str);
        }
      } catch (OperationException e) {
        throw e;
      }

      // Checked after every locale, including one without text, so with the flag set only the
      // first locale from the iterator is considered.
      if (DsaWSDLGenerator.loopBreakFlag) {
        break;
      }
    }
    this.getWriter().writeEnd(DsaWSDLGenerator.lookupStrings[18], "");
  }

  /**
   * Writes one empty element carrying a single attribute pair; unlike addTechnicalAttributes it is
   * not final, so subclasses may replace it.
   */
  public void addImportTechnicalAttributeNameSpace() throws OperationException {
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[130],
        DsaWSDLGenerator.lookupStrings[128]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[129], "");
  }

  /**
   * Writes three empty elements of two attributes each into whatever element the caller has open.
   */
  public final void addTechnicalAttributes() throws OperationException {
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[7],
        DsaWSDLGenerator.lookupStrings[10]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[17],
        DsaWSDLGenerator.lookupStrings[14]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[3], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[15],
        DsaWSDLGenerator.lookupStrings[4]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[9],
        DsaWSDLGenerator.lookupStrings[11]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[8], "");
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[6],
        DsaWSDLGenerator.lookupStrings[12]);
    this.getWriter().addAttribute(DsaWSDLGenerator.lookupStrings[16],
        DsaWSDLGenerator.lookupStrings[5]);
    this.getWriter().writeStartEnd(DsaWSDLGenerator.lookupStrings[13], "");
  }

  public final WSDLStreamWriter getWriter() {
    return this.writer;
  }

  /**
   * Casts the writer built in the constructor, for calls not offered by the WSDLStreamWriter
   * interface.
   */
  protected final XMLStreamWriterImpl getWriterImpl() {
    return (XMLStreamWriterImpl) this.writer;
  }

  /**
   * First step of the XOR string decoding: single-character input gets an extra XOR.
   *
   * @param s encoded string
   * @return its characters
   */
  private static char[] toXorChars(final String s) {
    final char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 78;
    }
    return chars;
  }

  /**
   * XORs each character with a key picked by its position modulo 5: positions 0 to 4 use 17, 45,
   * 76, 67 and 78, and position 5 starts over at 17. A lone character is XORed with 78 by
   * toXorChars and then 17 here, a net XOR of 95. The result is interned, so equal decoded strings
   * share one instance.
   */
  private static String xorDecodeToString(final char[] chars) {
    final int len = chars.length;
    for (int i = 0; i < len; i++) {
      final int shiftMod = i % 5;
      final int invariant;
      switch (shiftMod) {
        case 0:
          invariant = 17;
          break;
        case 1:
          invariant = 45;
          break;
        case 2:
          invariant = 76;
          break;
        case 3:
          invariant = 67;
          break;
        default:
          invariant = 78;
      }
      // Decoding modifies the array in place, which is why toXorChars returns a fresh copy from
      // toCharArray.
      chars[i] = (char) (chars[i] ^ invariant);
    }
    return new String(chars).intern();
  }

  /**
   * Decoded once at class initialization. Every index used in the methods above refers to a
   * position in this array, so inserting, removing or reordering an entry shifts the meaning of
   * every later index.
   */
  private static final String[] lookupStrings = new String[] {
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars("")),
      DsaWSDLGenerator.xorDecodeToString(DsaWSDLGenerator.toXorChars(""))};
}
