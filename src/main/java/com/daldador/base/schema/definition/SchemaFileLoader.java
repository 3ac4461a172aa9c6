/*
 * Reads one schema document into the Schema held by the compiler and stops at the first failure
 * that throws. The flow runs from loadSchema through an optional Xerces check, parsing of the root
 * element and namespace checks, then a dispatch of each top-level child. Import, include and
 * redefine children record other schemas. Type definitions go to dedicated parsers, and
 * schema-level configuration elements fill the Schema's holders. Every handler writes into the
 * same Schema reached through the compiler, so loadSchema has to run once the compiler already
 * knows the schema name, module and target repository.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.schema.binding.XmlJavaBindingReader;
import com.daldador.base.schema.binding.XsBinding;
import com.daldador.base.schema.binding.XsBindingReader;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationItemSubjectOnXmlElement;
import com.daldador.boot.VM;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.cce.rm.replication.ReplicationTable;
import com.valbenia.cce.rm.replication.ReplicationUnit2;
import com.valbenia.d3.D3RepositoryConstants;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.workflow.WorkflowHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no parsed state of its own apart from the last redefined schema. Each helper and parser
 * built with `this` reaches the Schema, the compiler and the message sinks through this loader.
 */
final class SchemaFileLoader extends SchemaNodeBase
{
  /**
   * Source of the Schema being filled, the module used for the Xerces resource lookup and the
   * repository that names resolve against.
   */
  protected final SchemaCompiler compiler;
  /**
   * Assigned by processRedefine before that element's children are parsed, then registered with
   * addRedefine; a later redefine element overwrites it.
   */
  protected Schema redefinedSchema;
  /**
   * Static and shared by every loader; used only for the path substitution in validateWithXerces.
   */
  protected static Perl5Util perl5 = new Perl5Util();
  /**
   * Element names, namespace URIs and message fragments, looked up by index throughout the class
   * and built once at class initialisation through prepare then decode.
   */
  private static final String[] strings = {
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };

  /**
   * Only stores the compiler; nothing is read until loadSchema is called.
   */
  public SchemaFileLoader(SchemaCompiler paramSchemaCompiler)
  {
    this.compiler = paramSchemaCompiler;
  }

  /**
   * Opens the schema's stream from the target repository and parses it, turning each failure into
   * a LoadingException that names the schema in the log locale.
   */
  private Element loadRootElement() throws LoadingException
  {
    SchemaName localSchemaName = this.compiler.getSchema().getSchemaName();
    InputStream localInputStream;
    try
    {
      localInputStream = localSchemaName.getInputStream(getTargetRepository());
    }
    catch (LoadingException localLoadingException1)
    {
      // A LoadingException from the lookup is rethrown with its message text only, so its cause is
      // not kept.
      throw new LoadingException(strings[45] + localSchemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + strings[47] + localLoadingException1.getMessage());
    }
    catch (Exception localException)
    {
      // Any other failure while opening the stream is kept as the cause.
      throw new LoadingException(strings[48] + localSchemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + strings[44], localException);
    }
    Document localDocument;
    try
    {
      // Any Throwable from parsing, errors included, is wrapped, so the caller only ever sees
      // LoadingException from this method.
      localDocument = XMLUtils.buildDocument(localInputStream);
    }
    catch (Throwable localThrowable)
    {
      throw new LoadingException(strings[46] + localSchemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + strings[43], localThrowable);
    }
    return localDocument.getRootElement();
  }

  /**
   * Checks that two specific namespace URIs use fixed prefixes, registers the declarations and
   * dispatches the children. A prefix mismatch reports one compilation error and returns at once,
   * so later declarations are not registered and no child is processed, while declarations seen
   * earlier stay registered.
   */
  private void processDocumentRoot(Element paramElement)
    throws LoadingException, DataConversionException
  {
    List localList = paramElement.getAdditionalNamespaces();
    for (int i = 0; i < localList.size(); i++)
    {
      Namespace localNamespace = (Namespace)localList.get(i);
      if (strings[61].equals(localNamespace.getURI()))
      {
        if (!strings[60].equals(localNamespace.getPrefix()))
        {
          getSchemaCompiler2().addSpecificCompilationError(strings[58] + strings[57] + strings[59]);
          return;
        }
      }
      if (strings[66].equals(localNamespace.getURI()))
      {
        if (!strings[62].equals(localNamespace.getPrefix()))
        {
          getSchemaCompiler2().addSpecificCompilationError(strings[65] + strings[64] + strings[63]);
          return;
        }
      }
      // Declarations are registered in document order, each one only after it has passed both URI
      // checks.
      getSchema().addNamespaceDeclaration(localNamespace.getPrefix(), localNamespace.getURI());
    }
    // Children are walked only after every declaration has passed the checks above.
    Iterator localIterator2 = paramElement.getChildren().iterator();
    while (localIterator2.hasNext())
    {
      Element localElement = (Element)localIterator2.next();
      dispatchChild(localElement);
    }
  }

  private void processXsdTopLevel(Element paramElement)
    throws DataConversionException, LoadingException
  {
    Iterator localIterator = paramElement.getChildren().iterator();
    while (localIterator.hasNext())
    {
      Element localElement = (Element)localIterator.next();
      dispatchXsdElement(localElement);
    }
  }

  /**
   * Children outside the XSD namespace, and XSD children other than the single handled name, are
   * dropped without any message, unlike dispatchChild.
   */
  private void dispatchXsdElement(Element paramElement)
  {
    String name = paramElement.getName();
    Namespace localNamespace = paramElement.getNamespace();
    if (!localNamespace.equals(SchemaConstants.XSD_NAMESPACE))
      return;
    if (name.equals(strings[15]))
      processSchemaChildren(paramElement);
  }

  /**
   * Routes children in the configuration namespace to their handlers, and reports a warning for an
   * unknown name. In any other namespace, only one URI is handled, and only for the binding
   * element name; everything else is skipped without a message.
   */
  private void processSchemaChildren(Element paramElement)
  {
    Iterator localIterator1 = paramElement.getChildren().iterator();
    while (localIterator1.hasNext())
    {
      Element localElement = (Element)localIterator1.next();
      Namespace localNamespace = localElement.getNamespace();
      String name = localElement.getName();
      if (localNamespace.equals(SchemaConstants.OSD_NAMESPACE))
      {
        if (name.equals(strings[4]))
        {
          processValidation(localElement);
          continue;
        }
        if (name.equals(strings[9]))
        {
          processAutoIncrement(localElement);
          continue;
        }
        if (name.equals(strings[7]))
        {
          processExtensions(localElement);
          continue;
        }
        if (name.equals(strings[13]))
        {
          processInheritance(localElement);
          continue;
        }
        if (name.equals(strings[14]))
        {
          processRelationalMode(localElement);
          continue;
        }
        if (name.equals(strings[3]))
        {
          processReplication(localElement);
          continue;
        }
        if (name.equals(strings[10]))
        {
          processDocumentation(localElement);
          continue;
        }
        if (name.equals(strings[6]))
        {
          processResourceBundle(localElement);
          continue;
        }
        addMessage(CompilationMessages.get_Schema_FileLoading_Child_Invalid(Severity.WARNING, localElement, strings[12]));
        continue;
      }
      String namespaceUri = localNamespace.getURI();
      // Elements without a namespace URI are skipped silently.
      if (namespaceUri == null)
        continue;
      if (namespaceUri.equals(strings[8]))
      {
        // loadBinding catches its own failures, so a bad binding never stops the remaining
        // children from being read.
        if (name.equals(strings[5]))
          loadBinding(new XmlJavaBindingReader(localElement), localElement);
        else
          addMessage(CompilationMessages.get_Schema_FileLoading_Child_Invalid(Severity.WARNING, localElement, strings[11]));
      }
    }
  }

  /**
   * Runs the Xerces check only for schemas packaged in a module. The resource path is derived from
   * the path in the module by a regex substitution, and both a readable stream and an existing
   * file for that path are needed. Any missing piece returns false, and loadSchema then only
   * leaves the Xerces part out of its timing message.
   */
  private boolean validateWithXerces()
  {
    SchemaName localSchemaName = this.compiler.getSchema().getSchemaName();
    if (!localSchemaName.isPackagedInModule())
      return false;
    SchemaInModuleName localSchemaInModuleName = (SchemaInModuleName)localSchemaName;
    String pathInModule = localSchemaInModuleName.getPathInModule();
    String resourcePath = perl5.substitute(strings[21], pathInModule);
    InputStream localInputStream = this.compiler.getModule().getInternalResourcesRepository().getResourceInputStreamOrNull(resourcePath);
    if (localInputStream == null)
      return false;
    File localFile = this.compiler.getModule().getInternalResourcesRepository().getResourceExistingFile(resourcePath);
    if (localFile == null)
      return false;
    addMessage(CompilationMessages.get_GeneralInfo_Schema_XercesParsing(Severity.INFO, pathInModule, localFile.getAbsolutePath()));
    // The result is the validator's own verdict, and loadSchema uses it only for the timing text.
    return new XsXercesReader(this.compiler, true).validateSchemaInstance(resourcePath, localFile, localInputStream);
  }

  @Override
  protected Type getType()
  {
    // Throws on every call; nothing in this class calls it.
    throw new ShouldNotBeCalledException("");
  }

  @Override
  protected Schema getSchema()
  {
    // Base-class code and the parsers given `this` reach the compiler's Schema through this
    // method.
    return this.compiler.getSchema();
  }

  private Repository getTargetRepository()
  {
    return this.compiler.getTargetRepository();
  }

  /**
   * Entry point, and the only public method that does work. It times three phases (Xerces,
   * reading, processing) and reports them when the total exceeds one second.
   */
  public void loadSchema()
    throws LoadingException, DataConversionException
  {
    long startTime = System.currentTimeMillis();
    boolean xercesValidated = validateWithXerces();
    long xercesEndTime = System.currentTimeMillis();
    Element localElement = loadRootElement();
    long loadEndTime = System.currentTimeMillis();
    processDocumentRoot(localElement);
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    // Strictly greater: a run of exactly 1000 ms gives no message. For example, with 300 ms of
    // Xerces, 200 ms of reading and 700 ms of processing, the total of 1200 ms is reported with
    // all three parts.
    if (duration > 1000L)
    {
      String durationText = duration + strings[30];
      // The Xerces segment is added only when validation returned true; otherwise its time still
      // counts in the total.
      if (xercesValidated)
        durationText = durationText + strings[29] + (xercesEndTime - startTime) + strings[31];
      durationText = durationText + strings[32] + (loadEndTime - xercesEndTime) + strings[34];
      durationText = durationText + strings[33] + (endTime - loadEndTime);
      addMessage(CompilationMessages.get_GeneralInfo_Schema_FileLoadingDuration(Severity.INFO, this.compiler.getSchema(), durationText));
    }
    // Reserved schemas are checked only after all children have been processed, so the check sees
    // the complete Schema.
    if (getSchema().getSchemaName().isReserved())
      getSchema().checkReservedSchema(getSchemaCompiler2());
  }

  /**
   * Matches children by local name only, without looking at their namespace, and the first
   * matching branch wins. Unmatched names produce an informational "not interpreted" message
   * rather than an error.
   */
  private void dispatchChild(Element paramElement)
    throws LoadingException, DataConversionException
  {
    String name = paramElement.getName();
    if (name.equals(strings[55]))
    {
      processXsdTopLevel(paramElement);
      return;
    }
    if (name.equals(strings[50]))
    {
      processImport(paramElement);
      return;
    }
    if (name.equals(strings[53]))
    {
      processRedefine(paramElement);
      return;
    }
    if (name.equals(strings[52]))
    {
      processInclude(paramElement);
      return;
    }
    if (name.equals(strings[56]))
    {
      // The false flag marks a plain definition; processRedefineChild passes true for the same
      // parser.
      new SchemaTypeParser(this).parseDefinition(paramElement, false);
      return;
    }
    if (name.equals(strings[49]))
    {
      // Built with a null first argument, and reads the element directly.
      new AttributeFlagClearer(null, this).readElement(paramElement);
      return;
    }
    if (name.equals(strings[54]))
    {
      new XsSimpleTypeDefinitionReader(this).readDefinition(paramElement, false);
      return;
    }
    // The element's own name is passed along so the message can say which child was ignored.
    addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(Severity.INFO, paramElement, strings[51], name));
  }

  /**
   * Accepts only one XSD-namespace element name inside a redefine and parses it with the
   * redefinition flag set. Anything else produces an informational message.
   */
  private void processRedefineChild(Element paramElement)
    throws LoadingException, DataConversionException
  {
    String name = paramElement.getName();
    Namespace localNamespace = paramElement.getNamespace();
    if (localNamespace.equals(SchemaConstants.XSD_NAMESPACE))
    {
      if (name.equals(strings[16]))
      {
        new SchemaTypeParser(this).parseDefinition(paramElement, true);
        return;
      }
    }
    addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(Severity.INFO, paramElement, strings[17], name));
  }

  /**
   * Records an import without loading the imported schema; the location is resolved relative to
   * this schema's name. A missing or empty schemaLocation adds an error and skips the import, and
   * the namespace attribute is passed on as read, even when absent.
   */
  private void processImport(Element paramElement)
    throws LoadingException
  {
    String schemaLocation = XSD_ATTR_SCHEMALOCATION.getAttributeValue(paramElement);
    if (StringUtils.isEmpty(schemaLocation))
    {
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[20] + XSD_ATTR_SCHEMALOCATION.getName() + strings[19]));
      return;
    }
    SchemaName localSchemaName = resolveSchemaLocation(schemaLocation);
    String namespace = XSD_ATTR_NAMESPACE.getAttributeValue(paramElement);
    getSchema().addImport(new SchemaImport(namespace, localSchemaName));
  }

  /**
   * Unlike an import, the included schema is resolved against the target repository immediately. A
   * missing location is only an error message, but a failed resolution throws and ends the whole
   * load.
   */
  private void processInclude(Element paramElement)
    throws LoadingException
  {
    String schemaLocation = XSD_ATTR_SCHEMALOCATION.getAttributeValue(paramElement);
    if (StringUtils.isEmpty(schemaLocation))
    {
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[42] + XSD_ATTR_SCHEMALOCATION.getName() + strings[40]));
      return;
    }
    SchemaName localSchemaName = resolveSchemaLocation(schemaLocation);
    try
    {
      getSchema().addInclude(localSchemaName.resolve(getTargetRepository()));
    }
    catch (Exception localException)
    {
      throw new LoadingException(strings[41] + localSchemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + strings[39] + localException.getMessage());
    }
  }

  /**
   * Resolves the redefined schema first, then parses its children, then registers it. If a child
   * throws, addRedefine is skipped although redefinedSchema has already been assigned.
   */
  private void processRedefine(Element paramElement)
    throws DataConversionException, LoadingException
  {
    String schemaLocation = XSD_ATTR_SCHEMALOCATION.getAttributeValue(paramElement);
    if (StringUtils.isEmpty(schemaLocation))
    {
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[38] + XSD_ATTR_SCHEMALOCATION + strings[36]));
      return;
    }
    SchemaName localSchemaName = resolveSchemaLocation(schemaLocation);
    try
    {
      this.redefinedSchema = localSchemaName.resolve(getTargetRepository());
    }
    catch (Exception localException)
    {
      throw new LoadingException(strings[35] + localSchemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + strings[37] + localException.getMessage());
    }
    Iterator localIterator = paramElement.getChildren().iterator();
    while (localIterator.hasNext())
    {
      Element localElement = (Element)localIterator.next();
      processRedefineChild(localElement);
    }
    getSchema().addRedefine(this.redefinedSchema);
  }

  /**
   * Never lets a failure escape, so schema loading continues. A null binding is ignored, and a
   * LoadingException without a cause is reported by its message alone. One with a cause, or any
   * other Throwable, is reported with fixed text plus the exception.
   */
  private void loadBinding(XsBindingReader paramXsBindingReader, Element paramElement)
  {
    try
    {
      XsBinding localXsBinding = paramXsBindingReader.loadBinding();
      if (localXsBinding != null)
        getSchema().getBindings().addBinding(localXsBinding);
    }
    catch (LoadingException localLoadingException)
    {
      if (localLoadingException.getCause() == null)
      {
        getSchemaCompiler2().addSpecificCompilationError(localLoadingException.getMessage());
        return;
      }
      getSchemaCompiler2().addSpecificCompilationError(strings[1], localLoadingException);
    }
    catch (Throwable localThrowable)
    {
      getSchemaCompiler2().addSpecificCompilationError(strings[2], localThrowable);
    }
  }

  /**
   * An absent attribute leaves the schema's current setting untouched; only a present value is
   * parsed and applied.
   */
  private void processAutoIncrement(Element paramElement)
  {
    String value = OSD_ATTR_AUTOINCR_DISABLE_TABLE_CHECK.getAttributeValue(paramElement);
    if (value == null)
      return;
    boolean disable = XsFormats.SINGLETON.parseBoolean(value);
    getSchema().getAutoIncrementSpec().setDisableMaxTableCheck(disable);
  }

  /**
   * Same pattern as processAutoIncrement, applied to the validation spec's min-occurs switch.
   */
  private void processValidation(Element paramElement)
  {
    String value = VLD_ATTR_DISABLE_MIN_OCCURS_CHECK.getAttributeValue(paramElement);
    if (value == null)
      return;
    boolean disable = XsFormats.SINGLETON.parseBoolean(value);
    getSchema().getValidationSpec().setDisableMinOccursCheck(disable);
  }

  /**
   * Without a class attribute, an attribute error is reported and nothing is set. A second
   * extensions element is reported as an error, but its spec still replaces the earlier one
   * because there is no return after that message.
   */
  private void processExtensions(Element paramElement)
  {
    String className = OSD_ATTR_CLASS.getAttributeValue(paramElement);
    if (className == null)
    {
      addAttributeError(paramElement, SchemaConstants.OSD_ATTR_CLASS, false);
      return;
    }
    SchemaExtensionsHolder localSchemaExtensionsHolder = getSchema().getExtensions();
    if (localSchemaExtensionsHolder.getExtensionsSpec() != null)
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[28]));
    JavaBeanSpecification localJavaBeanSpecification = new JavaBeanSpecification(className, getSchema().getModuleName());
    localJavaBeanSpecification.readPropertiesFromXmlElement(paramElement, getSchemaCompiler2());
    localSchemaExtensionsHolder.setExtensionsSpec(localJavaBeanSpecification);
  }

  /**
   * A repeated inheritance element is reported as an error but still processed. With several valid
   * children of the handled name, the last one's mode wins, and an invalid value adds an error
   * naming that value.
   */
  private void processInheritance(Element paramElement)
  {
    SchemaInheritanceHolder localSchemaInheritanceHolder = getSchema().getInheritanceHolder();
    if (localSchemaInheritanceHolder.isInheritanceDefined())
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[22]));
    if (paramElement.getChildren().isEmpty())
    {
      // An element with no children only warns, and leaves the inheritance setting as it was.
      addMessage(UserMessage.createWarning(strings[25]));
      return;
    }
    Iterator localIterator = paramElement.getChildren().iterator();
    while (localIterator.hasNext())
    {
      Element localElement = (Element)localIterator.next();
      String name = localElement.getName();
      if (name.equals(strings[26]))
      {
        String value = localElement.getValue();
        if (SchemaInheritanceMode.isValidValue(value))
        {
          SchemaInheritanceMode localSchemaInheritanceMode = SchemaInheritanceMode.parseValue(value);
          localSchemaInheritanceHolder.setDataSetInheritance(localSchemaInheritanceMode);
          continue;
        }
        getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(localElement), UserMessage.createError(strings[24] + value + strings[23]));
        continue;
      }
      addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(Severity.INFO, localElement, strings[27], name));
    }
  }

  /**
   * Overwrites any earlier relational-mode spec without a duplicate check.
   */
  private void processRelationalMode(Element paramElement)
  {
    JavaBeanSpecification localJavaBeanSpecification = new JavaBeanSpecification(SchemaRelationalModeBean.class.getName(), getSchema().getModuleName());
    localJavaBeanSpecification.readPropertiesFromXmlElement(paramElement, getSchemaCompiler2());
    getSchema().getRelationalModeHolder().setSpec(localJavaBeanSpecification);
  }

  /**
   * Adds rather than replaces, so several replication elements each contribute a spec.
   */
  private void processReplication(Element paramElement)
  {
    JavaBeanSpecification localJavaBeanSpecification = new JavaBeanSpecification(ReplicationUnit2.class.getName(), getSchema().getModuleName());
    // The default class has to be registered before the properties are read, so that property
    // entries without a class get it.
    localJavaBeanSpecification.registerDefaultClassForJavaBeanSpecificationProperty(strings[0], ReplicationTable.class.getName());
    localJavaBeanSpecification.readPropertiesFromXmlElement(paramElement, getSchemaCompiler2());
    getSchema().getReplicationHolder().addReplicationSpec(localJavaBeanSpecification);
  }

  /**
   * The first resource bundle wins: a second one is rejected with an error and changes nothing. A
   * missing source attribute is also an error with no effect.
   */
  private void processResourceBundle(Element paramElement)
  {
    SchemaResourceBundleHolder localSchemaResourceBundleHolder = getSchema().getResourceBundleHolder();
    if (localSchemaResourceBundleHolder.isResourceBundleDefined())
    {
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[68]));
      return;
    }
    String source = XSD_ATTR_SOURCE.getAttributeValue(paramElement);
    if (source == null)
    {
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[69] + XSD_ATTR_SOURCE.getName() + strings[67]));
      return;
    }
    getSchema().setRessourceBundleHolder(source);
  }

  /**
   * Same rules as processExtensions: a missing class aborts, and a duplicate is reported but still
   * replaces the earlier spec.
   */
  private void processDocumentation(Element paramElement)
  {
    String className = OSD_ATTR_CLASS.getAttributeValue(paramElement);
    if (className == null)
    {
      addAttributeError(paramElement, SchemaConstants.OSD_ATTR_CLASS, false);
      return;
    }
    SchemaDocumentationHolder localSchemaDocumentationHolder = getSchema().getSchemaDocumentationHolder();
    if (localSchemaDocumentationHolder.getDocumentationSpec() != null)
      getSchemaCompiler2().addMessage(new ValidationItemSubjectOnXmlElement(paramElement), UserMessage.createError(strings[18]));
    JavaBeanSpecification localJavaBeanSpecification = new JavaBeanSpecification(className, getSchema().getModuleName());
    localJavaBeanSpecification.readPropertiesFromXmlElement(paramElement, getSchemaCompiler2());
    localSchemaDocumentationHolder.setDocumentationSpec(localJavaBeanSpecification);
  }

  /**
   * True for either of the two named types schemas. Otherwise it defers to the built-in data model
   * extensions, and returns false when there are none.
   */
  private boolean isBuiltInTypesSchema()
  {
    Schema localSchema = getSchema();
    SchemaName localSchemaName = localSchema.getSchemaName();
    if (WorkflowHelper.TYPES_SCHEMA_NAME.equals(localSchemaName))
      return true;
    if (D3RepositoryConstants.TYPES_SCHEMA_NAME.equals(localSchemaName))
      return true;
    SchemaExtensionsForAdvancedIntegration localSchemaExtensionsForAdvancedIntegration = localSchema.getExtensionsForBuiltInDataModel();
    if (localSchemaExtensionsForAdvancedIntegration == null)
      return false;
    return localSchemaExtensionsForAdvancedIntegration.isDependentOnReservedHome();
  }

  /**
   * Resolves relative to the current schema's name, and wraps any failure as a LoadingException
   * that keeps the cause.
   */
  private SchemaName resolveSchemaLocation(String location)
    throws LoadingException
  {
    try
    {
      return getSchema().getSchemaName().resolveLocationString(location);
    }
    catch (Exception localException)
    {
      throw new LoadingException(localException);
    }
  }

  // First step of decoding the string table: flips the first character of very short entries.
  private static char[] prepare(String paramString)
  {
    char[] chars = paramString.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x2f;
    return chars;
  }

  // Second step of decoding the string table: XORs each character with a repeating five-value key.
  private static String decode(char[] paramChars)
  {
    for (int i = 0; i < paramChars.length; i++)
    {
      int key;
      // The key cycles with period five, so positions 0 and 5 both use 81 and position 4 uses 47.
      switch (i % 5)
      {
        case 0:
          key = 81;
          break;
        case 1:
          key = 122;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 46;
          break;
        default:
          key = 47;
          break;
      }
      paramChars[i] = (char)(paramChars[i] ^ key);
    }
    // Interning makes equal entries share one instance, although callers still compare them with
    // equals.
    return new String(paramChars).intern();
  }
}
