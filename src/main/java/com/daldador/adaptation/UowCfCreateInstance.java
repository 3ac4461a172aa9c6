/*
 * Runs a unit of work that creates one dataset in a home, either as a root dataset of a named
 * schema or as a child of an existing parent dataset, and can import content from a source
 * instance. Setters supply the parent name, schema name, requested reference, owner, documentation
 * and source before execute runs. execute locks the home and then runs its checks in a fixed
 * order: licence, parent or schema, home restrictions, permission, reference name and relational
 * mode. It then fires before-create triggers and builds the instance. It fills in metadata and
 * default values or copies the source tables, fires after-create triggers, rebuilds dependencies
 * and validates the result, which the other methods read from createdInstance.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationDispatcher2;
import com.daldador.adaptation.validation.WriteValidationResult;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder_Header;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaRelationalModeHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.dependency.DependenciesRegistry;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.test.TestExecutionMode;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.List;

public class UowCfCreateInstance extends UowCfCreate
{
  /**
   * When null at execute time, a reference is generated by the home instead.
   */
  private AdaptationReference requestedName;
  /**
   * A non-null value makes this a child creation, and execute then takes the schema from the
   * parent rather than from schemaName.
   */
  private AdaptationName      parentName;
  /**
   * Resolved from parentName inside execute; it stays null for root creations.
   */
  private CfInstance          parentInstance;
  /**
   * Required for root creation; execute throws an inconsistency error when it is null on that
   * path.
   */
  private SchemaName          schemaName;
  /**
   * When set, finishInstanceCreation copies the VALUES and RIGHTS tables from this instance
   * instead of initialising metadata and defaults.
   */
  private CfInstance          sourceToImport;
  /**
   * Assigned only after finishInstanceCreation succeeds, so it stays null if creation fails part
   * way.
   */
  private CfInstance          createdInstance;
  /**
   * A root creation without a source to import must have an owner, or execute rejects the unit of
   * work.
   */
  private Profile             owner;
  private LabelDescription    localizedDocumentation;
  private static final String[] _encodedStrings =
  {
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars(""))
  };
  
  /**
   * Child creation defers to the permission for creating a child under the parent dataset. Root
   * creation asks about the schema in the current home and turns a refusal into a disabled
   * permission with an error-level reason.
   */
  public ActionPermission getActionPermission(AccessControl ctxt)
  {
    if (isChildCreation())
      return ctxt.getActionPermissionToCreateChild(this.parentInstance.getHead().getInstance());
    if (ctxt.getActionPermissionToCreateRootInstance(getHome().getAdaptationHome(), this.schemaName).isEnabled())
      return ActionPermission.getEnabled();
    return ActionPermission.getDisabled(CompilationMessages.get_Perm_Instance_Action_Reason_RootCreation_NotAllowed(Severity.ERROR));
  }

  /**
   * Root creations add nothing to the description, because only a parent name is written.
   */
  protected void appendDescription(OToString crs)
  {
    if (this.parentName != null)
    {
      crs.appendKeyValue(_encodedStrings[11], this.parentName.getStringName());
    }
  }

  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.add_CreateInstance(this);
  }

  /**
   * Null until execute has finished successfully.
   */
  public CfInstance exec_getCreatedInstance()
  {
    return this.createdInstance;
  }

  protected CfContent getCreatedContent()
  {
    return exec_getCreatedInstance();
  }

  public CfHead exec_getCreatedHead()
  {
    return exec_getCreatedInstance().getHead();
  }

  public CfInstance exec_getParent()
  {
    return this.parentInstance;
  }

  
  public AdaptationName getParentName()
  {
    return this.parentName;
  }

  /**
   * Decided only by parentName, so calling setParentName with a non-null name switches the whole
   * execute path to child creation.
   */
  public boolean isChildCreation()
  {
    return this.parentName != null;
  }

  @Override
  public boolean isOccurrenceCreation()
  {
    return false;
  }

  public void setParentName(AdaptationName an)
  {
    this.parentName = an;
  }

  public SchemaName getSchemaName()
  {
    return this.schemaName;
  }

  public void setSchemaRoot(SchemaName pn)
  {
    this.schemaName = pn;
  }

  
  /**
   * Dataset creation reports no definition mode and returns null.
   */
  public DefinitionMode getDefinitionMode()
  {
    return null;
  }

  public AdaptationReference getRequestedName()
  {
    return this.requestedName;
  }

  public void setOwner(Profile o)
  {
    this.owner = o;
  }

  public void setLocalizedDocumentation(LabelDescription ld)
  {
    this.localizedDocumentation = ld;
  }

  
  /**
   * Checks the product licence before taking any lock, so an unlicensed repository fails without
   * touching the home.
   */
  protected void execute(CfHome cfh) throws OperationException
  {
    if (!VM.productLicenseManager.isValid(getCache().getRepositoryImpl()))
    {
      throw new UowErrorNotAvailableForLicense(this);
    }

    
    // The home is locked before the parent lookup, the duplicate-reference check and creation, so
    // these steps all see the same home state.
    lockHome(cfh);

    // Set when the schema's only compilation errors come from links between datasets. Creation
    // then still goes ahead, but triggers and default values are skipped and importing a source is
    // refused.
    boolean handleOnlyInterInstanceLinkErrors = false;
    Schema schema = null;
    CfInstance parent = (CfInstance) null;
    // A child needs a parent that exists, is an instance, has no severe error, and whose schema
    // defines no relational tables. The parent's schema becomes the schema of the new dataset.
    if (this.parentName != null)
    {
      CfContent cfContent = cfh.lookupContent(this.parentName);
      if (cfContent == null)
      {
        throw new UowErrorCannotCreateSinceParentNotFound(this.parentName.getStringName(), this);
      }
      if (!cfContent.isInstance())
      {
        throw new UowErrorInconsistentUnitOfWork(_encodedStrings[5] + this.parentName + _encodedStrings[6]);
      }
      parent = cfContent.toInstance();
      this.parentInstance = parent;
      schema = parent.getSchema();
      if (parent.hasSevereError())
        throw new UowErrorCannotPerformOperationSinceSchemaHasErrors(this, parent.getSchema());
      SchemaCompiler compiler = schema.getSchemaCompiler();
      if ((compiler.isDefiningRelationalTables()) || (TestExecutionMode.isRMX())||(TestExecutionMode.isRMS()))
      {
        throw new UowErrorWithUserMessage(UserMessage.createError(_encodedStrings[4]));
      }
    }
    if (this.parentName == null || ValueContextInternal.controlFlag != 0)
    {
      // The schema is resolved with full compilation so that its error state is final before the
      // checks that follow.
      SchemaName sn = getSchemaName();
      if (sn == null)
      {
        throw new UowErrorInconsistentUnitOfWork(_encodedStrings[3]);
      }
      schema = sn.resolveByEnsuringFullCompilation(getHome());
      SchemaCompiler compiler = schema.getSchemaCompiler();
      boolean hasErrors = compiler.hasErrors();
      if (hasErrors)
      {
        // For example, a schema whose only errors are unresolved references to other datasets
        // passes here with the flag set, while any other error aborts the creation.
        boolean hasOnlyInterInstanceLinkErrors = compiler.hasErrorsOnlyBecauseOfInterInstanceLinks();
        if (!hasOnlyInterInstanceLinkErrors)
          throw new UowErrorCannotPerformOperationSinceSchemaHasErrors(this, schema);
        handleOnlyInterInstanceLinkErrors = true;
      }

      // Only the side effect of compiling the header schema matters here; the resolved result is
      // discarded.
      SchemaName headerSN = SchemaBuilder_Header.getSingleton().getSchema().getSchemaName();
      headerSN.resolveByEnsuringFullCompilation(getHome());
      HomeKey hk = cfh.getKey();
      // The home's specification can forbid this particular schema and reference pair, and the
      // error message names the home key.
      boolean forbidden = HomeSpecs.SINGLETON.getHomeSpec(hk).isForbiddenToCreateDataSet(sn, this.requestedName);
      if (forbidden)
        throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Create_NotAllowedOnCurrentHome(Severity.ERROR, hk.format()));
      // These checks reject special-purpose schemas, namely DMA, workflow configuration,
      // definition and execution, and D3, when the home is not the branch dedicated to them.
      checkDmaSchema(sn);
      checkWorkflowSchemas(sn);
      checkWorkflowExecutionSchema(sn);
      checkD3Schema(sn);
      if ((this.owner == null) && (this.sourceToImport == null))
      {
        throw new UowErrorInconsistentUnitOfWork(_encodedStrings[2]);
      }
    }
    // Importing a source is refused under inter-dataset link errors, even though a plain creation
    // would be allowed.
    if ((handleOnlyInterInstanceLinkErrors) && (this.sourceToImport != null))
    {
      throw new UowErrorCannotPerformOperationSinceSchemaHasErrors(this, _encodedStrings[1], schema);
    }

    // Permission is checked only after all structural checks have passed.
    checkPermission();
    AdaptationReference newRef = getRequestedName();

    // A generated reference also goes through checkReferenceName, so an invalid generated name
    // raises IllegalArgumentException rather than an OperationException.
    if (newRef == null)
    {
      newRef = getHome().generateReference(this);
    }
    checkReferenceName(newRef);

    // A reference that already exists in this home is rejected before any trigger fires.
    boolean duplicateReference = cfh.containsReference(newRef);
    if (duplicateReference)
    {
      throw new UowErrorCannotCreateSinceDuplicateName(this);
    }
    checkRelationalMode(schema, newRef);
    
    // The root node is taken from the schema before the instance exists, so the same trigger
    // support brackets the creation on both sides.
    TNodeRootForInstance root = schema.getRootTNode();
    if (!handleOnlyInterInstanceLinkErrors)
    {
      root.getTriggerSupport().handleBeforeCreate(this);
    }
    // The draft comes from the cache and is then attached to the home as a root instance, or under
    // the resolved parent as a child.
    AdaptationInstance newDraft = getCache().createInstance(newRef, this);
    CfInstance newInstance;
    if (this.parentName == null)
    {
      newInstance = getHome().createRootInstance(newDraft);
      if (ValueContextInternal.controlFlag != 0)
        newInstance = this.parentInstance.createChild(newDraft);
    }
    else
    {
      newInstance = this.parentInstance.createChild(newDraft);
    }
    // Metadata and content are completed before createdInstance is assigned, so after-create
    // triggers can read the finished instance.
    finishInstanceCreation(newInstance, handleOnlyInterInstanceLinkErrors);
    this.createdInstance = newInstance;
    if (!handleOnlyInterInstanceLinkErrors)
    {
      root.getTriggerSupport().handleAfterCreate(this);
    }
    
    // A new dataset changes the structure of the home, so dependencies are rebuilt and the home is
    // notified before validation runs.
    DependenciesRegistry dependenciesRegistry = DependenciesRegistry.SINGLETON;
    dependenciesRegistry.rebuildDependencies(getHome(), false);
    getHome().afterStructureChange();
    
    WriteValidationResult.validateCreate(this);
    // The flag passed here tells validation whether the content was imported from a source.
    ValidationDispatcher2.INSTANCE.validateInstanceLogged(newInstance, this.sourceToImport != null, new Logger(String.valueOf(this)), this);
  }
  /**
   * In RMS test mode only one root dataset per schema is allowed. Otherwise the schema and the
   * home must agree on relational mode, and a relational schema also pins the data space key and
   * the dataset reference. For example, a schema declared relational for home H and dataset D
   * accepts D in H but rejects E in H with the dataset-restricted message.
   */
  private void checkRelationalMode(Schema schema,AdaptationReference newRef)throws OperationException
  {
    if(TestExecutionMode.isRMS())
    {
      if (!getHome().findAllRoots(getSchemaName()).isEmpty())
        throw OperationException.createError(_encodedStrings[0]);
      
    }
    else
    {
      SchemaRelationalModeHolder relationalModeHolder = schema.getRelationalModeHolder();
      boolean declaringModeRelational = relationalModeHolder.isDeclaringRelationalMode();
      if (!declaringModeRelational)
      {
        boolean homeModeRelational = getHome().isHomeRelationalMode();
        if (homeModeRelational)
          throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateInstance_CannotPerformSinceDataSpaceRelational(Severity.ERROR, getHome().getKey().getName()));
      }
      else
      {
        boolean homeModeRelational = getHome().isHomeRelationalMode();
        if (!homeModeRelational)
          throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateInstance_CannotPerformSinceDataSpaceNotRelational(Severity.ERROR, getHome().getKey().getName()));
        HomeKey declaringHK = relationalModeHolder.getDataSpaceKey();
        HomeKey currentHK = getHome().getKey();
        if (!currentHK.equals(declaringHK))
          throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateInstance_CannotPerformSinceDataSpaceRestrictedByRelationalMode(Severity.ERROR, declaringHK.getName()));
        AdaptationReference declaringDS = relationalModeHolder.getDataSet();
        if (!newRef.equals(declaringDS))
          throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_CreateInstance_CannotPerformSinceDataSetRestrictedByRelationalMode(Severity.ERROR, newRef.getStringName(), declaringDS.getStringName()));
      }
    }
  }
  
  /**
   * Only D3 master and slave schemas are restricted; any other schema passes whatever the home is.
   */
  private void checkD3Schema(SchemaName schemaName)throws UowErrorWithUserMessage
  {
    boolean isD3Home = D3HomeSpecForConfiguration.isDedicatedBranch(getHome().getAdaptationHome());

    boolean isD3Schema = false;
    if ((RepositoryConstants.isD3MasterSchema(schemaName)) || (RepositoryConstants.isD3SlaveSchema(schemaName)))
    {
      isD3Schema = true;
    }

    if ((isD3Schema) && (!isD3Home))
      throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Create_NotAllowedOnCurrentHome_D3(Severity.ERROR));
  }

  /**
   * A DMA schema can be created only in a DMA home; non-DMA schemas pass unchecked.
   */
  private void checkDmaSchema(SchemaName schemaName)throws UowErrorWithUserMessage
  {
    boolean isDMAHome = DmaHomeSpec.isDMAHome(getHome().getAdaptationHome());

    boolean isDMASchema = RepositoryConstants.isDMASchema(schemaName);

    if ((isDMASchema) && (!isDMAHome))
      throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Create_NotAllowedOnCurrentHome_Dma(Severity.ERROR));
  }

  /**
   * A workflow configuration schema needs both a system user and the workflow definition branch,
   * and a non-system user gets the configuration-duplicate message. A workflow definition schema
   * needs only the branch.
   */
  private void checkWorkflowSchemas(SchemaName schemaName) throws UowErrorWithUserMessage
  {
    if (RepositoryConstants.isWorkflowConfigurationSchema(schemaName))
    {
      if (!SessionImpl.isSystemUser(getSession().getUserReference()))
      {
        throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Duplicate_NotAllowedOnConfigurationAdaptation(Severity.ERROR));
      }

      if (!RepositoryConstants.isWorkflowDefinitionBranch(getHome().getAdaptationHome().getKey()))
      {
        throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Create_NotAllowedOnCurrentHome_Workflow_Definition(Severity.ERROR));
      }
    }

    if (RepositoryConstants.isWorkflowDefinitionSchema(schemaName) && 
      (!RepositoryConstants.isWorkflowDefinitionBranch(getHome().getAdaptationHome().getKey())))
    {
      throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Create_NotAllowedOnCurrentHome_Workflow_Definition(Severity.ERROR));
    }
  }

  /**
   * Workflow execution datasets are allowed only in the dedicated workflow executions branch.
   */
  private void checkWorkflowExecutionSchema(SchemaName schemaName)
    throws UowErrorWithUserMessage
  {
    if ((RepositoryConstants.isWorkflowExecutionSchema(schemaName)) && (!WorkflowExecutionsHomeSpec.isDedicatedBranch(getHome().getAdaptationHome())))
    {
      throw new UowErrorWithUserMessage(CompilationMessages.get_Action_Instance_Create_NotAllowedOnCurrentHome_Workflow_Execution(Severity.ERROR));
    }
  }

  /**
   * Validates only the string form of the reference and signals failure with
   * IllegalArgumentException, which is not an OperationException.
   */
  private void checkReferenceName(AdaptationReference refName)
    throws IllegalArgumentException
  {
    AdaptationReference.checkAdaptationReferenceStringName(refName.getStringName());
  }

  /**
   * Without a source, the metadata is reset to defaults, the owner is stored in its formatted
   * form, and the documentation is stored even when null. The revision time is taken from this
   * unit of work, and default values are written only for a root instance outside link-error mode.
   * Pending content is then applied.
   */
  private final void finishInstanceCreation(CfInstance newInstance,
                                            boolean handleOnlyInterInstanceLinkErrors)
    throws OperationException
  {
    AdaptationHeader dcsBkp = newInstance.getRevision().getMetadata();
    if (this.sourceToImport == null)
    {
      dcsBkp.initDefaults();
      if (this.owner != null)
        dcsBkp.setOwner(this.owner.format());
      dcsBkp.setDocumentation(this.localizedDocumentation);

      newInstance.getRevision().setTimeFromWork(this);
      if ((newInstance.isRoot()) && (!handleOnlyInterInstanceLinkErrors))
      {
        initDefaultValues(newInstance);
      }
      applyContent(newInstance, null); 

      if (ValueContextInternal.controlFlag == 0) 
        return; 
    }
    // With a source to import, metadata initialisation is skipped and table contents are copied
    // instead.
    copyFromSource(newInstance);
  }

  
  /**
   * Selects the terminal nodes under the path held in the string table and writes each node's
   * default value. A node with no default gets its adapter's external null value instead.
   */
  public void initDefaultValues(CfInstance cfInstance)
  {
    List<TNode> nodeList = cfInstance.getTNodeForInstance().selectNodes(Path.parse(_encodedStrings[7]), TNodeFilter.TERMINAL);
    AdaptationInstance ctn = cfInstance.getRevision();
    int i = 0;
    while (i < nodeList.size())
    {
      TNode tnode = nodeList.get(i);
      Object value = tnode.getDefaultValue(true);
      if (value != null)
      {
        ctn.setValue(value, tnode, CfContentType.VALUES);
        if (ValueContextInternal.controlFlag != 0)
          ctn.setValue(tnode.getIccAdapter().handleExternalNullValue(), tnode, CfContentType.VALUES);
      }
      else
      {
        ctn.setValue(tnode.getIccAdapter().handleExternalNullValue(), tnode, CfContentType.VALUES);
      } ++i;
      if (ValueContextInternal.controlFlag != 0) {
        break;
      }
    }
  }

  /**
   * Values are copied first, then rights, each with the same table-by-table transfer.
   */
  private void copyFromSource(CfInstance newInstance)
    throws OperationException
  {
    CfHead targetHead = newInstance.getHead();
    copyTableContent(targetHead, CfContentType.VALUES);
    copyTableContent(targetHead, CfContentType.RIGHTS);
  }

  /**
   * Target tables are loaded for the content type and matched to source tables by table path. Each
   * matched source table is transferred into its target, with this unit of work passed along.
   */
  private void copyTableContent(CfHead targetHead,
                                CfContentType type)
    throws OperationException
  {
    CfInstance targetRecord = targetHead.getInstance(type);
    CfInstance sourceRecord = this.sourceToImport.getHead().getInstance(type);
    TableImpl[] targetTables = targetRecord.getOrLoadTables();
    int i = 0;
    while (i < targetTables.length)
    {
      TableImpl targetTable = targetTables[i];
      Path tablePath = targetTable.getTablePath();
      TableImpl sourceTable = sourceRecord.getTableCache(tablePath);
      if ((sourceTable != null) || (ValueContextInternal.controlFlag != 0))
        targetTable.transferTable(sourceTable, true, this);
      ++i;
      if (ValueContextInternal.controlFlag != 0) {
        break;
      }
    }
  }

  public void setRequestedName(AdaptationReference newRef)
  {
    this.requestedName = newRef;
  }

  
  /**
   * Returns the most specific label available, in the order requested name, parent name, schema
   * name and then a fixed fallback string.
   */
  public String displayInfoOnAdaptationToCreate()
  {
    if (this.requestedName != null)
      return this.requestedName.getStringName();
    if (this.parentName != null)
      return _encodedStrings[8] + this.parentName.getStringName();
    if (this.schemaName != null)
      return _encodedStrings[10] + this.schemaName.toStringInfo(VM.getLocalization().getLocaleForLog());
    return _encodedStrings[9];
  }

  public CfInstance getSourceToImport()
  {
    return this.sourceToImport;
  }

  public void setSourceToImport(CfInstance sourceToImport)
  {
    this.sourceToImport = sourceToImport;
  }

  // First decoding step of a string table entry.
  private static char[] stringToChars(String str)
  {
    char chars[]=str.toCharArray();
    if(chars.length<2)
       chars[0]=(char)(chars[0]^50);

    return chars;
  }
  // Second decoding step: XOR with a repeating five-value key.
  private static String decodeString(char[] buff)
  {
    int bufsize=buff.length;
    for(int i=0;i<bufsize;i++)
    {
      char c=buff[i];
      switch(i%5)
      {
        case 0: c=(char)(c^50);break;
        case 1: c=(char)(c^9);break;
        case 2: c=(char)(c^99);break;
        case 3: c=(char)(c^109);break;
        case 4: c=(char)(c^50);break;
      }
      buff[i]=c;
    }
    return new String(buff).intern();
  }
}
