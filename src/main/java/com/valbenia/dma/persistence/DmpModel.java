package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfRepository;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SchemaCompilationError;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaPublicationName;
import com.daldador.base.schema.definition.SchemaRelationalModeBean;
import com.daldador.base.schema.definition.SchemaVirtualName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.Severity;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.beans.GenerateXSDProcedureBean;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.beans.SchemaConfigurationBean;
import com.valbenia.dma.beans.SchemaGenerationInformationBean;
import com.valbenia.dma.beans.SchemaInheritanceBean;
import com.valbenia.dma.exceptions.ImportModelException;
import com.valbenia.dma.exceptions.ModelGenerationException;
import com.valbenia.dma.exceptions.ModelPublicationException;
import com.valbenia.dma.exceptions.ModelValidationException;
import com.valbenia.dma.exceptions.ModelVersionException;
import com.valbenia.dma.navigation.DataModelNavigationTreeBuilder;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.procedure.CreateNodeRefProcedure;
import com.valbenia.dma.procedure.ElementCreationSpec;
import com.valbenia.dma.procedure.GenerateTmpXSDProcedure;
import com.valbenia.dma.procedure.GenerateXSDProcedure;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.dma.services.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeProcedure;
import com.valbenia.dma.services.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeSpec;
import com.valbenia.dma.services.createComplexType.ComplexTypeCreationSpec;
import com.valbenia.dma.services.createComplexType.CreateComplexTypeProcedure;
import com.valbenia.dma.services.createSimpleType.CreateSimpleTypeProcedure;
import com.valbenia.dma.services.createSimpleType.SimpleTypeCreationSpec;
import com.valbenia.dma.services.deleteType.DeleteTypeProcedure;
import com.valbenia.dma.services.duplicateEntity.DuplicateElementProcedure;
import com.valbenia.dma.services.duplicateEntity.DuplicateEntitySpec;
import com.valbenia.dma.services.duplicateEntity.DuplicateTypeProcedure;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.dma.utils.Constants;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvPublicationsProcedure;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of Dma Model. <br> <br>
 */
public final class DmpModel extends com.valbenia.persistence.MdpEntityOnInstance
{
  protected DmpModel()
  {
    super();
  }

  /**
   * Updates the entity state in the database
   */
  public void commitUpdates(com.valbenia.service.ProcedureContext procedureContext) throws com.valbenia.service.OperationException
  {
    this.mdpAdapter().doModify(procedureContext);
  }

  // /////////////////////////////////////////////////
  // ////////////// Getters
  // /////////////////////////////////////////////////

  /**
   * Returns the publication mode of the model, "Embedded" when no schema configuration is defined.
   */
  public DataModelCategory getPublicationMode()
  {
    SchemaConfigurationBean schemaConf = (SchemaConfigurationBean)this.mdpAdapter().get(MetaModel_All._Root_Schema);
    if (schemaConf == null)
    {
      return DataModelCategory.EMBEDDED_MODE;
    }
    return DataModelCategory.parseFlag(schemaConf.getPublicationMode());
  }

  /**
   * If the model is "In module", this is theName of the Module where the model is stored.
   */
  public String getModuleName()
  {
    return this.mdpAdapter().getString(MetaModel_All._Root_Schema_ModuleName);
  }

  public String getModulePath()
  {
    String modulePath = "";
    try
    {
      final com.daldador.base.repository.Module currentModule = getModuleDefinedOrNull();
      if (currentModule == null)
      {
        return "";
      }
      modulePath = DMAHelper.getModulePath(currentModule);
    }
    catch (final com.valbenia.ui.ModuleNotFoundException ex1)
    {
      com.daldador.boot.VM.log.kernelWarn(encodedStrings[57]);
      return encodedStrings[56];
    }
    return modulePath;
  }

  /**
   * Configuration of the Schema used to store the Data Model structure.
   */
  public SchemaConfigurationBean getSchemaConfiguration()
  {
    return (SchemaConfigurationBean)this.mdpAdapter().get(MetaModel_All._Root_Schema);
  }

  /**
   * If the model is "In module", this is the qualified path of the Schema to use into the specified module.
   */
  public String getSchemaPathInModule()
  {
    return this.mdpAdapter().getString(MetaModel_All._Root_Schema_PathInModule);
  }

  /**
   * Location used for the classes of the model.
   */
  public String getLocationForClasses()
  {
    return this.mdpAdapter().getString(MetaModel_All._Root_Schema_LocationForClasses);
  }

  /**
   * Indicates that no check on "minOccurs" facets should be done.
   */
  public boolean isDisableMinOccursCheck()
  {
    return this.mdpAdapter().get_boolean(MetaModel_All._Root_Schema_DisableMinOccursCheck);
  }

  public boolean isDisableAutoIncrementTableCheck()
  {
    return this.mdpAdapter().get_boolean(MetaModel_All._Root_Schema_DisableAutoIncrementTableCheck);
  }

  /**
   * Indicates whether dataset inheritance is enabled for the model.
   */
  public boolean isDataSetInheritanceEnabled()
  {
    return this.mdpAdapter().get_boolean(MetaModel_All._Root_Schema_Inheritance_DataSetInheritance);
  }

  /**
   * Indicates if a relational model will be published.
   */
  public boolean isRelationalModel()
  {
    return getRelationalModeProperties() != null;
  }

  /**
   * Properties of the relational mode, null if the model is not relational.
   */
  public SchemaRelationalModeBean getRelationalModeProperties()
  {
    return (SchemaRelationalModeBean)this.mdpAdapter().get(MetaModel_All._Root_Schema_RelationMode);
  }

  public JBSJavaBeanSpec getExtension()
  {
    return (JBSJavaBeanSpec)this.mdpAdapter().get(MetaModel_All._Root_Schema_Extension);
  }

  public JBSJavaBeanSpec getDocumentation()
  {
    return (JBSJavaBeanSpec)this.mdpAdapter().get(MetaModel_All._Root_Schema_Documentation);
  }

  /**
   * Configuration of the inheritance relationships
   */
  public SchemaInheritanceBean getInheritance()
  {
    return (SchemaInheritanceBean)this.mdpAdapter().get(MetaModel_All._Root_Schema_Inheritance);
  }

  // /////////////////////////////////////////////////
  // ////////////// Setters
  // /////////////////////////////////////////////////
  /**
   * Setter for: Configuration of the Schema used to store the Data Model structure.
   */
  public void setSchemaConfiguration(SchemaConfigurationBean schemaConfiguration)
  {
    this.mdpAdapter().setValue(schemaConfiguration, MetaModel_All._Root_Schema);
  }

  /**
   * Setter for: the publication mode of the model.
   */
  public void setPublicationMode(String publicationMode)
  {
    this.mdpAdapter().setValue(publicationMode, MetaModel_All._Root_Schema_PublicationMode);
  }

  public void setExtension(JBSJavaBeanSpec extension)
  {
    this.mdpAdapter().setValue(extension, MetaModel_All._Root_Schema_Extension);
  }

  public void setDocumentation(JBSJavaBeanSpec documentation)
  {
    this.mdpAdapter().setValue(documentation, MetaModel_All._Root_Schema_Documentation);
  }

  /**
   * Setter for: the location used for the classes of the model.
   */
  public void setLocationForClass(String locationForClass)
  {
    this.mdpAdapter().setValue(locationForClass, MetaModel_All._Root_Schema_LocationForClasses);
  }

  /**
   * Setter for: If the model is "In module", this is theName of the Module where the model is stored.
   */
  public void setModuleName(String moduleName)
  {
    this.mdpAdapter().setValue(moduleName, MetaModel_All._Root_Schema_ModuleName);
  }

  /**
   * Setter for: If the model is "In module", this is the qualified path of the Schema to use into the specified module.
   */
  public void setPathInModule(String pathInModule)
  {
    this.mdpAdapter().setValue(pathInModule, MetaModel_All._Root_Schema_PathInModule);
  }

  /**
   * Setter for: the properties of the relational mode.
   */
  public void setRelationalModeProperties(SchemaRelationalModeBean relationalModeProperties)
  {
    this.mdpAdapter().setValue(relationalModeProperties, MetaModel_All._Root_Schema_RelationMode);
  }

  /**
   * Setter for: whether dataset inheritance is enabled for the model.
   */
  public void setDataSetInheritance(boolean dataSetInheritance)
  {
    this.mdpAdapter().setValue(dataSetInheritance, MetaModel_All._Root_Schema_Inheritance_DataSetInheritance);
  }

  /**
   * Setter for: Indicates that no check on "minOccurs" facets should be done.
   */
  public void setDisableMinOccursCheck(boolean disableMinOccursCheck)
  {
    this.mdpAdapter().setValue(disableMinOccursCheck, MetaModel_All._Root_Schema_DisableMinOccursCheck);
  }

  public void setDisableAutoIncrementTableCheck(boolean disableAutoIncrementCheck)
  {
    this.mdpAdapter().setValue(disableAutoIncrementCheck, MetaModel_All._Root_Schema_DisableAutoIncrementTableCheck);
  }

  /**
   * Setter for: Configuration of the inheritance relationships
   */
  public void setInheritance(SchemaInheritanceBean inheritance)
  {
    this.mdpAdapter().setValue(inheritance, MetaModel_All._Root_Schema_Inheritance);
  }

  // ================================================================
  // METHODS
  // ================================================================
  public AdaptationName getModelName()
  {
    return this.mdpAdapter().getAdaptation().getAdaptationName();
  }

  public Adaptation getAdaptation()
  {
    return this.mdpAdapter().getAdaptation();
  }

  public boolean hasSchemaExtendedProperties()
  {
    final JBSJavaBeanSpec _documentation = this.getDocumentation();
    if (_documentation != null && _documentation.getOsdClass() != null)
    {
      return true;
    }
    final JBSJavaBeanSpec _extension = this.getExtension();
    if (_extension != null && _extension.getOsdClass() != null)
    {
      return true;
    }
    if (this.isDisableMinOccursCheck())
    {
      return true;
    }
    if (this.isDisableAutoIncrementTableCheck())
    {
      return true;
    }
    if (this.isDataSetInheritanceEnabled())
    {
      return true;
    }
    if (this.getRelationalModeProperties() != null)
    {
      return true;
    }
    if (!this.getReplications().isEmpty())
    {
      return true;
    }
    if (this.hasSchemaBindings())
    {
      return true;
    }
    return false;
  }

  private boolean hasSchemaBindings()
  {
    final AdaptationTable table = this.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema());
    final RequestResult result = table.createRequest().execute();
    if (result.isSizeGreaterOrEqual(1))
    {
      return true;
    }
    return false;
  }

  public String getJavaClassQualifiedName(String ruleTreeNodeId)
  {
    final AdaptationTable ruleTable = this.mdpAdapter().getTable(MetaModel_All._Root_Rules.getPathInSchema());
    if (StringUtils.isEmpty(ruleTreeNodeId))
    {
      return null;
    }
    final PrimaryKey ruleKey = PrimaryKey.parseString(ruleTreeNodeId);
    final Adaptation rule = ruleTable.lookupAdaptationByPrimaryKey(ruleKey);
    if (rule == null)
    {
      return null;
    }
    return rule.getString(MetaModel_All._Root_Rules._Configuration_OsdClass);
  }

  public DmpComponentLibrary getRule(final String ruleKeyAsString)
  {
    final AdaptationTable ruleTable = this.mdpAdapter().getTable(MetaModel_All._Root_Rules.getPathInSchema());
    final PrimaryKey rootKey = PrimaryKey.parseString(ruleKeyAsString);
    final Adaptation ruleAdaptation = ruleTable.lookupAdaptationByPrimaryKey(rootKey);
    if (ruleAdaptation == null)
    {
      return null;
    }
    return DmpFactory.newBOAndRuleForRead(ruleAdaptation);
  }
  
  /**
   * Returns a List of {@link DataModelElement}.
   */
  public List getRoots()
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema());
    final Request request = nodeTable.createRequest();
    XPathAtomicPredicate catPredicate = XPathPredicateFactory.createEqual((TNode)nodeTable.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._NodeCategory),
        CategoryTypeDefinition.CATEGORY_ROOT.getFlagString());
    request.setSpecificFilter(catPredicate);
    final RequestResult nodes = request.execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpType newType = DmpFactory.newTypeForRead(node);
          result.addAll(newType.getElementsReferencingType());
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    return result;
  }

  
  public List getBindings()
  {
    final List lBindings = new ArrayList();
    final AdaptationTable serviceTable = this.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema());
    final RequestResult binding = serviceTable.createRequest().execute();
    Adaptation bindingAdapt;
    try
    {
      do
      {
        bindingAdapt = binding.nextAdaptation();
        if (bindingAdapt == null)
          break;
        final DmpBinding myService = DmpFactory.newBindingForRead(bindingAdapt);
        lBindings.add(myService);
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      binding.close();
    }
    return lBindings;
  }
  
  /**
   * Retrieve all the replications defined in this model.
   * 
   * @return
   *         {@link List} of {@link DmpReplication}.
   */
  public List getReplications()
  {
    final List result = new ArrayList();
    final AdaptationTable repTable = this.mdpAdapter().getTable(MetaModel_All._Root_Replications.getPathInSchema());
    final RequestResult replications = repTable.createRequest().execute();
    try
    {
      do
      {
        final Adaptation replication = replications.nextAdaptation();
        if (replication == null)
        {
          break;
        }
        result.add(DmpFactory.newReplicationForRead(replication));
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      replications.close();
    }
    return result;
  }
  
  /**
   * Retrieve all the services of this model that have both a name and a resource path.
   * 
   * @return
   *         {@link List} of {@link DmpService}.
   */
  public List getServices()
  {
    final List result = new ArrayList();
    final AdaptationTable repTable = this.mdpAdapter().getTable(MetaModel_All._Root_Service.getPathInSchema());
    final RequestResult services = repTable.createRequest().execute();
    try
    {
      do
      {
        final Adaptation service = services.nextAdaptation();
        if (service == null)
        {
          break;
        }
        final String serviceName = (String)service.get(MetaModel_All._Root_Service._Name);
        if (StringUtils.isEmpty(serviceName) && DmpEntity.flowGuard == 0)
        {
          continue;
        }
        final String servicePath = (String)service.get(MetaModel_All._Root_Service._ResourcePath);
        if (StringUtils.isEmpty(servicePath) && DmpEntity.flowGuard == 0)
        {
          continue;
        }
        result.add(DmpFactory.newServiceForRead(service));
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      services.close();
    }
    return result;
  }
  
  /**
   * Retrieve all the Ajax components of this model.
   * 
   * @return
   *         {@link List} of {@link DmpAjaxComponent}.
   */
  public List getAjaxComponents()
  {
    final List result = new ArrayList();
    final AdaptationTable repTable = this.mdpAdapter().getTable(MetaModel_All._Root_AjaxComponents.getPathInSchema());
    final RequestResult ajaxComponents = repTable.createRequest().execute();
    try
    {
      do
      {
        final Adaptation ajaxComponent = ajaxComponents.nextAdaptation();
        if (ajaxComponent == null)
        {
          break;
        }
        result.add(DmpFactory.newAjaxComponentForRead(ajaxComponent));
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      ajaxComponents.close();
    }
    return result;
  }
  
  /**
   * Retrieve from its name ({@link DmpService#getName()}) the service.
   * 
   * @param theServiceName
   *          The name of the service to find.
   * @return
   *         {@link DmpService} with the given name.
   */
  public DmpService lookupService(String theServiceName)
  {
    if (StringUtils.isEmpty(theServiceName))
    {
      throw new IllegalArgumentException(encodedStrings[12]);
    }
    final AdaptationTable serviceTable = this.mdpAdapter().getTable(MetaModel_All._Root_Service.getPathInSchema());
    final PrimaryKey serviceKey = PrimaryKey.parseString(theServiceName);
    final Adaptation serviceAdp = serviceTable.lookupAdaptationByPrimaryKey(serviceKey);
    if (serviceAdp == null)
    {
      return null;
    }
    return DmpFactory.newServiceForRead(serviceAdp);
  }
  
  /**
   * Retrieve the binding whose primary key is made of the given model name and service name.
   * 
   * @param bindingModelName
   *          The first part of the binding key.
   * @param bindingServiceName
   *          The second part of the binding key.
   * @return
   *         {@link DmpBinding} with the given key, null if absent.
   */
  public DmpBinding lookupBinding(final String bindingModelName, final String bindingServiceName)
  {
    final AdaptationTable bindingTable = this.mdpAdapter().getTable(MetaModel_All._Root_Bindings.getPathInSchema());
    final PrimaryKey bindingKey = bindingTable.computePrimaryKey(new Object[]
    { bindingModelName, bindingServiceName });
    final Adaptation bindingAdp = bindingTable.lookupAdaptationByPrimaryKey(bindingKey);
    if (bindingAdp == null)
    {
      return null;
    }
    return DmpFactory.newBindingForRead(bindingAdp);
  }

  /**
   * Retrieve a DmpComponentLibrary for a rule name ({@link DmpComponentLibrary#getName()} which represents the key) in the source model.
   * </br>
   * 
   * @param theRuleName
   *          The name of the rule to find.
   * @return
   *         {@link DmpComponentLibrary} with the given name, if present.
   */
  public DmpComponentLibrary lookupBOAndRule(String theRuleName)
  {
    if (StringUtils.isEmpty(theRuleName))
    {
      throw new IllegalArgumentException(encodedStrings[45]);
    }
    final AdaptationTable ruleTable = this.mdpAdapter().getTable(MetaModel_All._Root_Rules.getPathInSchema());
    final PrimaryKey ruleKey = PrimaryKey.parseString(theRuleName);
    final Adaptation ruleAdp = ruleTable.lookupAdaptationByPrimaryKey(ruleKey);
    if (ruleAdp == null)
    {
      return null;
    }
    return DmpFactory.newBOAndRuleForRead(ruleAdp);
  }

   
  /**
   * Get all complex types as List of {@link DmpType}.
   * 
   * @return
   *         List of {@link DmpType}.
   */
  public List getComplexTypes()
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema());

    final XPathAtomicPredicate catPredicate = XPathPredicateFactory.createEqual((TNode)nodeTable.getTableOccurrenceRootNode().getNode(
        MetaModel_All._Root_Node._NodeCategory), CategoryTypeDefinition.CATEGORY_COMPLEX.getFlagString());

    final RequestSortCriteria sc = new RequestSortCriteria();
    sc.add(MetaModel_All._Root_Node._TypeName, true);
    
    final Request request = nodeTable.createRequest();
    request.setSpecificFilter(catPredicate);
    request.setSortCriteria(sc);
    
    final RequestResult nodes = request.execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          if (node.get(MetaModel_All._Root_Node._TypeName) == null)
          {
            continue;
          }
          if (StringUtils.isEmpty(node.getString(MetaModel_All._Root_Node._TypeName)) && DmpEntity.flowGuard == 0)
          {
            continue;
          }
          final DmpType newType = DmpFactory.newTypeForRead(node);
          result.add(newType);
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    if (MdpEntityOnOccurrence.flowGuardEnabled)
    {
      DmpEntity.flowGuard++;
    }
    return result;
  }

  /**
   * Get all simple types as List of {@link DmpType}.
   * 
   * @return
   *         List of {@link DmpType}.
   */
  public List getSimpleTypes(Session s)
  {
    final List result = this.collectSimpleTypes(false, s);
    return result;
  }

  /**
   * Get all simple types names included as List of String.
   * 
   * @return
   *         List of String.
   */
  public List getIncludedSimpleTypesNames()
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpSchemaIncluded newType = DmpFactory.newSchemaIncludedForRead(node);
          result.addAll(newType.getIncludedSimpleTypesNames());
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    Collections.sort(result);
    return result;
  }

  /**
   * Get all simple types included as List of {@link DataModelExternalType}.
   * 
   * @return
   *         List of {@link DataModelExternalType}.
   */
  public List getIncludedSimpleTypes()
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpSchemaIncluded newType = DmpFactory.newSchemaIncludedForRead(node);
          result.addAll(newType.getIncludedSimpleTypes());
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    final Comparator sc = new DataModelExternalType.DataModelExternalTypeComparator();
    Collections.sort(result, sc);
    return result;
  }

  /**
   * Are there any simple types included ?
   * 
   * @return
   *         boolean.
   */
  public boolean hasIncludedSimpleTypes()
  {
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpSchemaIncluded newType = DmpFactory.newSchemaIncludedForRead(node);
          if (!newType.getIncludedSimpleTypesNames().isEmpty())
          {
            return true;
          }
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    return false;
  }

  /**
   * Get all complex types names included as List of String.
   * 
   * @return
   *         List of String.
   */
  public List getIncludedComplexTypesNames()
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpSchemaIncluded newType = DmpFactory.newSchemaIncludedForRead(node);
          result.addAll(newType.getIncludedComplexTypesNames());
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    Collections.sort(result);
    return result;
  }

  /**
   * Get all complex types included as List of {@link DataModelExternalType}.
   * 
   * @return
   *         List of {@link DataModelExternalType}.
   */
  public List getIncludedComplexTypes()
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpSchemaIncluded newType = DmpFactory.newSchemaIncludedForRead(node);
          result.addAll(newType.getIncludedComplexTypes());
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    final Comparator sc = new DataModelExternalType.DataModelExternalTypeComparator();
    Collections.sort(result, sc);
    return result;
  }

  /**
   * Are there any complex types included ?
   * 
   * @return
   *         boolean.
   */
  public boolean hasIncludedComplexTypes()
  {
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpSchemaIncluded newType = DmpFactory.newSchemaIncludedForRead(node);
          if (!newType.getIncludedComplexTypesNames().isEmpty())
          {
            return true;
          }
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    return false;
  }

  /**
   * Returns all named types defined in the model that are available for the given session.
   */
  public List getTypes(Session s)
  {
    final List result = this.collectTypes(false, s);
    return result;
  }

  /**
   * Collects the named simple types of the model, or their UUIDs when {@code valueOnly} is set.
   */
  private List collectSimpleTypes(final boolean valueOnly, final Session session)
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema());

    final Request request = nodeTable.createRequest();

    final XPathAtomicPredicate catPredicate = XPathPredicateFactory.createEqual((TNode)nodeTable.getTableOccurrenceRootNode().getNode(
        MetaModel_All._Root_Node._NodeCategory), CategoryTypeDefinition.CATEGORY_SIMPLE.getFlagString());
    
    final RequestSortCriteria sc = new RequestSortCriteria();
    sc.add(MetaModel_All._Root_Node._TypeName, true);
    
    request.setSortCriteria(sc);
    request.setSpecificFilter(catPredicate);
    
    final RequestResult nodes = request.execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpType myType = DmpFactory.newTypeForRead(node);
          if (myType.isAnonymousType() && DmpEntity.flowGuard == 0)
          {
            continue;
          }
          final String typeName = myType.getTypeName();

          if (myType.isBuiltInType() && !Constants.isBuiltInTypeAvailable(typeName, session) && DmpEntity.flowGuard == 0)
          {
            continue;
          }
          if (valueOnly)
          {
            result.add(myType.getUUID());
            if (DmpEntity.flowGuard != 0)
              result.add(myType);
          }
          else
          {
            result.add(myType);
          }
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    return result;
  }

  /**
   * Collects the named types of the model, or their UUIDs when {@code valueOnly} is set.
   */
  private List collectTypes(final boolean valueOnly, final Session session)
  {
    final List result = new ArrayList();
    final AdaptationTable nodeTable = this.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema());
    final Request request = nodeTable.createRequest();
    final RequestResult nodes = request.execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpType myType = DmpFactory.newTypeForRead(node);
          if (myType.isAnonymousType() && DmpEntity.flowGuard == 0)
          {
            continue;
          }
          final String typeName = myType.getTypeName();

          if (myType.isBuiltInType() && !Constants.isBuiltInTypeAvailable(typeName, session) && DmpEntity.flowGuard == 0)
          {
            continue;
          }
          if (valueOnly)
          {
            result.add(myType.getUUID());
            if (DmpEntity.flowGuard != 0)
              result.add(myType);
          }
          else
          {
            result.add(myType);
          }
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    return result;
  }

  // /////////////////////////////////////////////////
  // ////////////// Getters from other parts of the model
  // /////////////////////////////////////////////////

  /**
   * Returns the defined {@link com.daldador.base.repository.Module} if any. This method may raise exceptions linked to the {@link #getModuleName()} path which could not be found.
   */
  public com.daldador.base.repository.Module getModuleDefinedOrNull()
  {
    final String moduleName = this.getModuleName();
    if (StringUtils.isEmpty(moduleName))
    {
      return null;
    }
    return getModuleDefinedOrNull(moduleName);
  }

  /**
   * Returns all the locales of the defined {@link com.daldador.base.repository.Module}.
   */
  public List getModuleLocales()
  {
    return com.daldador.base.text.DisplayPolicyHelper.getAllLocalesForModule(this.getModuleDefinedOrNull(), null);
  }

  private com.daldador.base.repository.Module getModuleDefinedOrNull(String moduleModulePath)
  {
    if (StringUtils.isEmpty(moduleModulePath))
    {
      return null;
    }
    final com.daldador.base.repository.ModuleName moduleName = com.daldador.base.repository.ModuleName.forString(moduleModulePath);
    try
    {
      return moduleName.resolve();
    }
    catch (com.valbenia.ui.ModuleNotFoundException ex1)
    {
      throw new com.valbenia.ui.ModuleNotFoundException(encodedStrings[30] + moduleName + encodedStrings[29]);
    }
  }

  public com.daldador.base.repository.Module getTargetModule()
  {
    String moduleNamePath = this.getModuleName();
    if (moduleNamePath == null || moduleNamePath.trim().equals(""))
    {
      moduleNamePath = com.daldador.base.repository.ModuleName.ROOT_NAME.getStringName();
    }
    final com.daldador.base.repository.ModuleName moduleName = com.daldador.base.repository.ModuleName.forString(moduleNamePath);
    try
    {
      return moduleName.resolve();
    }
    catch (com.valbenia.ui.ModuleNotFoundException ex1)
    {
      throw new com.valbenia.ui.ModuleNotFoundException(encodedStrings[30] + moduleName + encodedStrings[29]);
    }
  }

  public final JBSJavaBeanSpec getOrCreateBusinessRuleIfNeeded(JavaBeanSpecification jbs, ProcedureContext procedureContext, boolean initializeFromJBS)
      throws OperationException
  {
    return this.getOrCreateBusinessRuleIfNeeded(null, jbs, procedureContext, initializeFromJBS);
  }

  public final JBSJavaBeanSpec getOrCreateBusinessRuleIfNeeded(String bizRuleName, JavaBeanSpecification jbs, ProcedureContext procedureContext, boolean initializeFromJBS)
      throws OperationException
  {
    final JBSJavaBeanSpec ruleJBS = new JBSJavaBeanSpec();
    if (jbs == null)
    {
      return ruleJBS;
    }
    final String bUEClassName = jbs.getBeanClassName();
    
    if (isReservedClass(bUEClassName))
    {
      return ruleJBS;
    }
    final AdaptationTable current = this.mdpAdapter().getAdaptation().getTable(MetaModel_All._Root_Rules.getPathInSchema());
    final DmpComponentLibrary ordBUEF = DmpFactory.newBOAndRuleForCreate(this, procedureContext);
    String ruleId;
    if (StringUtils.isEmpty(bizRuleName))
    {
      ruleId = bUEClassName;
      if (DmpEntity.flowGuard != 0)
      {
        ruleId = bizRuleName;
      }
    }
    else
    {
      ruleId = bizRuleName;
    }
    
    final Request request = current.createRequest();
    final XPathAtomicPredicate bnP = XPathPredicateFactory.createEqual((TNode)current.getTableOccurrenceRootNode().getNode(
        MetaModel_All._Root_Rules._Name), ruleId);
    request.setSpecificFilter(bnP);
    final RequestResult result = request.execute();
    // filling the JBS
    ruleJBS.setOsdClass(ruleId);
    // setup JBS Parameters
    final RuleConfigurationBean ruleConf = new RuleConfigurationBean();
    ruleConf.setOsdClass(bUEClassName);
    if (initializeFromJBS)
    {
      jbs.feedJBSJavaBeanSpec(ruleJBS);
      ruleConf.feedParametersWith(ruleJBS, false);
    }
    ordBUEF.setName(ruleId);
    ordBUEF.setConfiguration(ruleConf);
    if (result.isEmpty())
    {
      ordBUEF.createRecord(procedureContext);
      if (DmpEntity.flowGuard == 0)
      {
        return ruleJBS;
      }
    }
    try
    {
      final Adaptation ruleRecord = result.nextAdaptation();
      final DmpComponentLibrary bizRuleForUpdate = DmpFactory.newBOAndRuleForUpdate(ruleRecord, procedureContext.getSession());
      final RuleConfigurationBean currentConf = bizRuleForUpdate.getConfiguration();
      currentConf.feedParametersWith(ruleJBS, true);
      bizRuleForUpdate.setConfiguration(currentConf);
      bizRuleForUpdate.commitUpdates(procedureContext);
    }
    finally
    {
      result.close();
    }
    return ruleJBS;
  }

  public List getAvailableLocales()
  {
    List ret = new ArrayList();
    final com.daldador.base.repository.Module module = this.getTargetModule();
    if (module == null)
    {
      ret.addAll(com.daldador.boot.VM.getLocalization().getLocales());
      if (DmpEntity.flowGuard == 0)
        return ret;
    }
    ret = module.getLocales();
    return ret;
  }

  /**
   * This check is to prevent some class to be choose. as UDA.
   * 
   * @param bUEClassName
   *          The fuly qualified name of the class to be checked
   * @return
   *         True if the class is forbidden to be chosen, False in other cases.
   */
  public boolean isReservedClass(final String bUEClassName)
  {
    final Class _class = udaAttributeClass == null ? (udaAttributeClass = classForName(encodedStrings[8])) : udaAttributeClass;
    if (bUEClassName.equals(_class.getName()))
    {
      return true;
    }
    final Class _uCD = udaCatalogDefinitionClass == null ? (udaCatalogDefinitionClass = classForName(encodedStrings[6]))
        : udaCatalogDefinitionClass;
    if (bUEClassName.equals(_uCD.getName()))
    {
      return true;
    }
    final Class _Bean = udaBeanEditorClass == null ? (udaBeanEditorClass = classForName(encodedStrings[5])) : udaBeanEditorClass;
    if (bUEClassName.equals(_Bean.getName()))
    {
      return true;
    }
    final Class _CTF = cfTableFunctionClass == null ? (cfTableFunctionClass = classForName(encodedStrings[2])) : cfTableFunctionClass;
    if (bUEClassName.equals(_CTF.getName()))
    {
      return true;
    }
    final Class _CTF2 = cfSelectFunctionClass == null ? (cfSelectFunctionClass = classForName(encodedStrings[3]))
        : cfSelectFunctionClass;
    if (bUEClassName.equals(_CTF2.getName()))
    {
      return true;
    }
    final Class _SFG = scriptFunctionGenericClass == null ? (scriptFunctionGenericClass = classForName(encodedStrings[4]))
        : scriptFunctionGenericClass;
    if (bUEClassName.equals(_SFG.getName()))
    {
      return true;
    }
    final Class _UPS = uiPasswordClass == null ? (uiPasswordClass = classForName(encodedStrings[7])) : uiPasswordClass;
    if (bUEClassName.equals(_UPS.getName()))
    {
      return true;
    }
    return false;
  }

  /**
   * Returns the built-in type xs:string of this model.
   */
  public DmpType getBuiltInTypeString()
  {
    return lookupTypeFromName(SchemaTypeName.XS_STRING.getNameWithoutPrefix());
  }

  /**
   * Lookup for a {@link DmpType} from a String name.
   */
  public DmpType lookupTypeFromName(String dmaName)
  {
    if (SchemaTypeName.XS_INTEGER.getNameWithoutPrefix().equals(dmaName))
    {
      dmaName = SchemaTypeName.XS_INT.getNameWithoutPrefix();
    }
    final java.util.List types = this.getTypes(null);
    final java.util.Iterator it2 = types.iterator();
    while (it2.hasNext())
    {
      final DmpType nextType = (DmpType)it2.next();
      final String optionalTypeName = nextType.getTypeName();
      if (dmaName.trim().equals(optionalTypeName.trim()))
      {
        return nextType;
      }
      if (DmpEntity.flowGuard != 0)
        break;
    }
    return null;
  }

  /**
   * Lookup for a {@link DataModelExternalType} from a String name in the included data models.
   */
  public DataModelExternalType lookupExternalType(String dmaName)
  {
    if (StringUtils.isEmpty(dmaName))
    {
      throw new IllegalArgumentException(encodedStrings[51]);
    }
    final java.util.List includedIn = this.getIncludedDataModels();
    final java.util.Iterator includedIt = includedIn.iterator();
    while (includedIt.hasNext())
    {
      final DmpSchemaIncluded dmpIncluded = (DmpSchemaIncluded)includedIt.next();
      final com.daldador.base.schema.definition.Schema includedSch = dmpIncluded.loadIncludedSchema();
      if (includedSch == null && DmpEntity.flowGuard == 0)
      {
        continue;
      }
      final com.daldador.base.schema.definition.TypeName stdName = com.daldador.base.schema.definition.TypeName.forName(dmaName);
      final com.daldador.base.schema.definition.Type type = includedSch.getTypeOrNull(stdName);
      if (type != null)
      {
        return DataModelExternalType.createType(type, this);
      }
      if (DmpEntity.flowGuard != 0)
      {
        break;
      }
    }
    return null;
  }

  /**
   * Get the list of included data model as a list of {@link DmpSchemaIncluded}.
   */
  public java.util.List getIncludedDataModels()
  {
    final List result = new ArrayList();
    final AdaptationTable table = this.mdpAdapter().getTable(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
    final RequestResult allIncluded = table.createRequest().execute();
    try
    {
      Adaptation next;
      while ((next = allIncluded.nextAdaptation()) != null)
      {
        final DmpSchemaIncluded ds = DmpFactory.newSchemaIncludedForRead(next);
        result.add(ds);
        if (DmpEntity.flowGuard != 0)
          break;
      }
    }
    finally
    {
      allIncluded.close();
    }
    return result;
  }

  /**
   * Lookup for a {@link DmpType} from its primary key as a String.
   */
  public DmpType lookupTypeFromId(String typeId)
  {
    final AdaptationTable table = this.mdpAdapter().getTable(MetaModel_All._Root_Node.getPathInSchema());
    final Adaptation record = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(typeId));
    return DmpFactory.newTypeForRead(record);
  }

  /**
   * Lookup for a {@link DataModelElement} in the model from an absolute, non-indexed {@link Path}.
   */
  public DataModelElement lookupElementFromAbsolutePath(Path path)
  {
    if (path == null)
    {
      return null;
    }
    if (path.isRelative())
    {
      throw new IllegalArgumentException(encodedStrings[21]);
    }
    if (path.isIndexed())
    {
      throw new IllegalArgumentException(encodedStrings[20]);
    }
    final List roots = getRoots();
    if (roots.isEmpty())
    {
      return null;
    }
    final Step s = path.getFirstStep();
    final Iterator iterator = roots.iterator();
    while (iterator.hasNext())
    {
      final DataModelElement root = (DataModelElement)iterator.next();
      final String name = root.getName();
      if (s.format().equals(name))
      {
        // Found It CQFD
        final Path newPath = path.getSubPath(1);
        if (newPath.getSize() == 0)
        {
          return root;
        }
        return findElementFromParent(root, newPath);
      }
      if (DmpEntity.flowGuard != 0)
        break;
    }
    return null;
  }
  
  /**
   * Lookup for a {@link DmpElement} in the model from a relative {@link Path} to a given {@link DataModelElement} in the model.
   */
  public DataModelElement lookupElementFromRelativePath(DmpElement ownerElement, Path relativePath)
  {
    final DntNode rootNode = this.getDataModelTree();
    final List nodes = new ArrayList();
    DntHelper.getNodesReferencingElement(rootNode, ownerElement, nodes);
    final Iterator iterator = nodes.iterator();
    while (iterator.hasNext())
    {
      final DntElementInternal nextNode = (DntElementInternal)iterator.next();
      final String pathInTree = DntHelper.getPathInTree(nextNode);
      final Path absolutePathFromCurrentNode = Path.parse(pathInTree);
      final Path newPath = absolutePathFromCurrentNode.add(relativePath);
      final DataModelElement result = this.lookupElementFromAbsolutePath(newPath);
      if (result != null)
      {
        return result;
      }
      if (DmpEntity.flowGuard != 0)
        break;
    }
    return null;
  }
  
  private DataModelElement findElementFromParent(DataModelElement parent, Path newPath)
  {
    if (parent == null)
    {
      throw new IllegalArgumentException(encodedStrings[55]);
    }
    if (parent.isSimple())
    {
      return null;
    }
    final List children = parent.getChildren();
    final Step s = newPath.getFirstStep();
    final Iterator iterator = children.iterator();
    while (iterator.hasNext())
    {
      final DataModelElement child = (DataModelElement)iterator.next();
      final String name = child.getName();
      if (s.format().equals(name))
      {
        // Found It CQFD
        final Path newNewPath = newPath.getSubPath(1);
        if (newNewPath.getSize() == 0)
        {
          return child;
        }
        return findElementFromParent(child, newNewPath);
      }
      if (DmpEntity.flowGuard != 0)
        break;
    }
    return null;
  }

  /**
   * Import a given Schema in the current Data Model.
   */
  public void importModel(DataModelImportSpec importSpec) throws ImportModelException
  {
    if (importSpec == null)
    {
      throw new IllegalArgumentException(encodedStrings[18]);
    }
    final com.daldador.base.schema.definition.SchemaName importFrom = importSpec.getSourceSchema();
    if (importFrom == null)
    {
      throw new IllegalArgumentException(encodedStrings[14]);
    }
    this.getRepository().refreshSchemas(false);
    if (importFrom.resolve(this.getRepository()).getSchemaCompiler().hasErrors())
    {
      SchemaCacheSynchronizer.resetSchemaCompilation(importFrom, false, this.getRepository(), new com.daldador.base.misc.Logger(encodedStrings[0] + importFrom.toString()));
      if (importFrom.resolve(this.getRepository()).getSchemaCompiler().hasErrors())
      {
        throw new ImportModelException(encodedStrings[16] + importFrom.toStringInfo(com.daldador.boot.VM.getLocalization().getLocaleForLog()) + encodedStrings[15]);
      }
    }
    final OperationException exception = UnitOfWork.execute(new ReverseSchemaProcedure(this, importSpec), encodedStrings[17]
        + importFrom.toString() + "", this.mdpAdapter().getAdaptation().getHome());
    if (exception != null)
    {
      throw new ImportModelException(encodedStrings[19] + importFrom.toStringInfo(com.daldador.boot.VM.getLocalization().getLocaleForLog())
          + encodedStrings[15], exception);
    }
  }
  
  public void publishModelAsXMLSchemaDocument(boolean assertReady, Session session) throws ModelPublicationException, ModelValidationException
  {
    if (assertReady == true && this.getAdaptation().getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR))
    {
      throw new ModelValidationException(encodedStrings[32] + this.getModelName() + encodedStrings[25]);
    }
    final GenerateXSDProcedureBean gxsdp = GenerateXSDProcedure.launch(this, this.getTargetXsdSchemaName(), session);
    final SchemaGenerationInformationBean infoBean = gxsdp.getSchemaGenerationInformationBean();
    SchemaName sechmaName;
    try
    {
      sechmaName = infoBean.getTmpSchemaName(this.getRepository());
    }
    catch (Exception ex1)
    {
      throw new ModelPublicationException(encodedStrings[32] + this.getModelName() + encodedStrings[10], ex1);
    }
    Schema compiledSchema = sechmaName.resolveByEnsuringFullVirtualCompilation(this.getAdaptation().getHome().getRepository());
    if (compiledSchema.getSchemaCompiler().hasErrors())
    {
      try
      {
        removeTmpSchema(infoBean);
      }
      catch (Exception ex1)
      {
        throw new ModelPublicationException(encodedStrings[49] + compiledSchema.toStringInfo(com.daldador.boot.VM.getLocalization().getLocaleForLog()) + "", ex1);
      }
      throw new SchemaCompilationError(encodedStrings[47] + this.getModelName() + encodedStrings[46]);
    }
    try
    {
      replaceOldSchema(infoBean);
    }
    catch (Exception ex1)
    {
      throw new ModelPublicationException(encodedStrings[48], ex1);
    }
    this.getRepository().refreshSchemas(false);
  }

  private void removeTmpSchema(SchemaGenerationInformationBean info) throws Exception
  {
    // remove the tmp schema
    final File tmpSchema = info.getTmpFile(this.getRepository());
    if (tmpSchema == null)
    {
      throw new Exception(encodedStrings[13]);
    }
    tmpSchema.delete();
  }

  private void replaceOldSchema(SchemaGenerationInformationBean info) throws Exception
  {
    // replace the tmp schema by the real schema
    final File targetSchemaName = info.getTargetFile(this.getRepository());
    final File tmpSchema = info.getTmpFile(this.getRepository());
    if (targetSchemaName == null || tmpSchema == null)
    {
      throw new Exception(encodedStrings[13]);
    }
    targetSchemaName.delete();
    tmpSchema.renameTo(targetSchemaName);
  }

  public DmvVersion createSnapshot(final String versionName, final String comments, final Session session)
      throws ModelValidationException, ModelVersionException, ModelGenerationException
  {
    return createVersion(versionName, comments, true, true, null, session);
  }

  public DmvVersion createVersion(final String versionName, final String comments, final Session session)
      throws ModelValidationException, ModelVersionException, ModelGenerationException
  {
    return createVersion(versionName, comments, false, false, null, session);
  }

  private DmvVersion createVersion(final String versionName, final String comments, final boolean publishSchema, final boolean associateSchema, SchemaName targetSchemaName, final Session session)
      throws ModelValidationException, ModelVersionException, ModelGenerationException
  {
    final Adaptation currentRecord = this.getAdaptation();
    if (publishSchema == true && currentRecord.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR))
    {
      throw new ModelValidationException(encodedStrings[22] + this.getModelName() + encodedStrings[25]);
    }
    final StringBuffer output = new StringBuffer();
    if (associateSchema)
    {
      this.publishModelToBuffer(output, true, targetSchemaName, session);
    }
    final BranchKey newHomeKey = HomeKey.forBranchName(encodedStrings[27] + XsFormats.SINGLETON.formatDateTime(new Date()));
    final HomeCreationSpec homeSpec = new HomeCreationSpec();
    homeSpec.setKey(newHomeKey);
    homeSpec.setParent(this.mdpAdapter().getAdaptation().getHome());
    homeSpec.setOwner(Profile.EVERYONE);
    homeSpec.setHomeToCopyPermissionsFrom(this.mdpAdapter().getAdaptation().getHome());
    try
    {
      AdaptationHome newHome;
      newHome = this.mdpAdapter().getAdaptation().getHome().getRepository().createHome(homeSpec, session);
      final DmvDataModels dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(this.getRepository());
      final DmvVersion datModelVersion = DmvDataModelsFactory.newVersionForCreate(dataModels, session);
      datModelVersion.setDataModelName(this.getModelName().getStringName());
      if (versionName == null)
      {
        datModelVersion.setVersionName(UUID.createFrom(System.currentTimeMillis(), this.getRepository().getDeclaration().getRepositoryId()).format());
        if (DmpEntity.flowGuard != 0)
          datModelVersion.setVersionName(versionName);
      }
      else
      {
        datModelVersion.setVersionName(versionName);
      }
      datModelVersion.setComments(comments);
      if (associateSchema)
      {
        datModelVersion.setVersionKey(newHome.getParent().getKey().format());
        datModelVersion.setXSDContent(output.toString());
        if (DmpEntity.flowGuard != 0)
          datModelVersion.setVersionKey(newHome.getKey().format());
      }
      else
      {
        datModelVersion.setVersionKey(newHome.getKey().format());
      }
      datModelVersion.setModuleName(this.getModuleName());
      datModelVersion.setSrcPath(this.getLocationForClasses());
      final MdpCreateRecordEntity proc = new MdpCreateRecordEntity(datModelVersion, true);
      final OperationException result = UnitOfWork.execute(proc,
          encodedStrings[23] + newHome.getKey().format() + encodedStrings[24] + this.getModelName() + "", dataModels.mdpAdapter().getAdaptation().getHome());
      if (result != null)
      {
        throw OperationException.createError(result.getCause());
      }
      return datModelVersion;
    }
    catch (OperationException ex1)
    {
      throw new ModelVersionException(encodedStrings[9] + this.getModelName() + encodedStrings[26], ex1);
    }
  }

  public DmvPublication publishAsNewPublication(String publicationName, LabelDescription labelDescription, String versionName, String versionComment,
      boolean setVersionAsOriginal, Session session)
      throws ModelValidationException, ModelVersionException, ModelPublicationException, ModelGenerationException
  {
    return this.publishAsDataModelPublication(publicationName, labelDescription, versionName, versionComment, session, true, setVersionAsOriginal, false);
  }

  public DmvPublication publishAndUpdatePublication(String publicationName, LabelDescription labelDescription, String versionName, String versionComment,
      boolean setVersionAsOriginal, Session session)
      throws ModelValidationException, ModelVersionException, ModelPublicationException, ModelGenerationException
  {
    return this.publishAsDataModelPublication(publicationName, labelDescription, versionName, versionComment, session, false, setVersionAsOriginal, false);
  }
  
  private DmvPublication publishAsDataModelPublication(final String publicationName, final LabelDescription labelDescription, final String versionName,
      final String versionComment, final Session session, final boolean newPublication, final boolean setVersionAsOriginal, final boolean forSnapshot)
      throws ModelValidationException, ModelPublicationException, ModelVersionException, ModelGenerationException
  {
    if (StringUtils.isEmpty(publicationName))
    {
      throw new IllegalArgumentException(encodedStrings[38]);
    }
    // Validation of the model
    final Adaptation currentDataModel = this.getAdaptation();
    if (currentDataModel.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR))
    {
      throw new ModelValidationException(encodedStrings[37] + this.getModelName() + encodedStrings[25]);
    }
    DmvDataModels dataModels;
    try
    {
      dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(this.getAdaptation().getHome().getRepository());
    }
    catch (OperationException ex1)
    {
      VM.log.kernelError(encodedStrings[32] + this.getModelName() + encodedStrings[10], ex1);
      throw new ModelPublicationException(encodedStrings[32] + this.getModelName() + encodedStrings[36]);
    }
    final DmvPublication publication = dataModels.lookupPublication(publicationName);
    if (newPublication)
    {
      if (publication != null)
      {
        throw new ModelPublicationException(encodedStrings[34] + this.getModelName() + encodedStrings[39] + publicationName + encodedStrings[33]);
      }
    }
    else if (publication == null)
    {
      throw new ModelPublicationException(encodedStrings[40] + publicationName + encodedStrings[41]);
    }
    try
    {
      if (forSnapshot && this.isSchemaInModuleToPublish())
      {
        this.publishModelAsXMLSchemaDocument(false, session);
      }
    }
    catch (ModelPublicationException ex1)
    {
      VM.log.kernelError(encodedStrings[35]+this.getModelName()+encodedStrings[10], ex1);
      throw new ModelPublicationException(encodedStrings[32] + this.getModelName() + encodedStrings[36]);
    }
    DmvVersion version;
    if (this.mdpAdapter().getAdaptation().getHome().isBranch())
    {
      SchemaPublicationName spn = SchemaPublicationName.forPublicationName(publicationName);
      if (setVersionAsOriginal)
      {
        version = this.createVersion(versionName, versionComment, false, true, spn, session);
        if (version == null)
        {
          return null;
        }
      }
      else
      {
        version = this.getOrCreateVersionForPublication(spn, session);
        if (version == null)
        {
          return null;
        }
      }
      if (DmpEntity.flowGuard != 0)
      {
        version = dataModels.lookupVersion(this.mdpAdapter().getAdaptation().getHome().getKey(), this.getModelName().getStringName());
      }
    }
    else
    {
      version = dataModels.lookupVersion(this.mdpAdapter().getAdaptation().getHome().getKey(), this.getModelName().getStringName());
    }
    final DmvPublicationsProcedure proc = new DmvPublicationsProcedure(publicationName, labelDescription, currentDataModel, version);
    try
    {
      proc.executeInRepository(this.mdpAdapter().getAdaptation().getHome().getRepository(), session);
    }
    catch (Exception ex1)
    {
      VM.log.kernelError(encodedStrings[35]+this.getModelName()+encodedStrings[10], ex1);
      throw new ModelPublicationException(encodedStrings[32] + this.getModelName() + encodedStrings[36]);
    }
    this.doPostProcessingOnPublication();
    if (setVersionAsOriginal)
    {
      version.mdpAdapter().switchToUpdate(session);
      version.setOriginalPublication(publicationName);
      try
      {
        version.doUpdate(session);
      }
      catch (OperationException ex1)
      {
        VM.log.kernelError(encodedStrings[31] + version.getVersionName() + encodedStrings[10], ex1);
      }
    }
    this.refreshSchemaPublication(publicationName);
    return dataModels.lookupPublication(publicationName);
  }

  /**
   * Resets the compilation of the published schema and of the generated schema file, then refreshes the schemas of the repository.
   * 
   * @param targetPublicationPath
   *          The name of the publication.
   */
  private void refreshSchemaPublication(String targetPublicationPath)
  {
    final Repository repository = this.getRepository();
    final SchemaPublicationName publicationPath = SchemaName.forPublicationName(targetPublicationPath);
    SchemaCacheSynchronizer.resetSchemaCompilation(publicationPath, false, repository, new com.daldador.base.misc.Logger(encodedStrings[0]
        + publicationPath.toString()));
    SchemaCacheSynchronizer.resetSchemaCompilation(SchemaName.forFileName(SchemaGenerationInformationBean.getSchemaFileNameForAdaptation(this.getModelName())),
                                                   false, repository, new com.daldador.base.misc.Logger(encodedStrings[0] + publicationPath.toString()));
    repository.refreshSchemas(false);
  }

  private DmvVersion getOrCreateVersionForPublication(SchemaName targetSchemaName, Session session) throws ModelVersionException
  {
    final AdaptationHome currentHome = this.getAdaptation().getHome();
    try
    {
      final StringBuffer output = new StringBuffer();
      this.publishModelToBuffer(output, true, targetSchemaName, session);
      final DmvDataModels dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(this.getRepository());
      DmvVersion datModelVersion = dataModels.lookupVersion(currentHome.getKey(), this.getModelName().getStringName());
      if (datModelVersion == null)
      {
        datModelVersion = DmvDataModelsFactory.newVersionForCreate(dataModels, session);
        datModelVersion.setDataModelName(this.getModelName().getStringName());
        String finalVersionName = "";
        if (RepositoryConstants.isDMABranch(currentHome.getKey()))
        {
          finalVersionName = this.getModelName().getStringName();
          if (DmpEntity.flowGuard != 0)
          {
            finalVersionName = currentHome.getKey().format();
          }
        }
        else
        {
          finalVersionName = currentHome.getKey().format();
        }
        datModelVersion.setVersionName(finalVersionName.replaceAll(" ", ""));
        datModelVersion.setVersionKey(currentHome.getKey().format());
        datModelVersion.setXSDContent(output.toString());
        datModelVersion.setModuleName(this.getModuleName());
        datModelVersion.setSrcPath(this.getLocationForClasses());
        final MdpCreateRecordEntity proc = new MdpCreateRecordEntity(datModelVersion, true);
        final OperationException result = UnitOfWork.execute(proc, encodedStrings[11] + this.getModelName() + "",
                                                             dataModels.mdpAdapter().getAdaptation().getHome());
        if (result != null)
        {
          throw OperationException.createError(result.getCause());
        }
        if (DmpEntity.flowGuard == 0)
        {
          return datModelVersion;
        }
      }
      datModelVersion.mdpAdapter().switchToUpdate(session);
      datModelVersion.setXSDContent(output.toString());
      datModelVersion.setModuleName(this.getModuleName());
      datModelVersion.setSrcPath(this.getLocationForClasses());
      datModelVersion.doUpdate(session);
      return datModelVersion;
    }
    catch (OperationException ex1)
    {
      String errorMessage = encodedStrings[9] + this.getModelName() + encodedStrings[10];
      throw new ModelVersionException(errorMessage, ex1);
    }
  }

  /**
   * This operation is done directly on the {@link File} that contains the Schema used to get the current Model. The schema of the model is getting out of date so we prevent it
   * from the loader by making it explicitly invisible.
   */
  private void doPostProcessingOnPublication()
  {
    if (isSchemaInModuleToPublish())
    {
      return;
    }
    final SchemaName sn = SchemaName.forFileName(SchemaGenerationInformationBean.getSchemaFileNameForAdaptation(this.getModelName()));
    final File currentSchemaFile = sn.getFileOrNull();
    // rename the file so it is no longer found under its name
    if (currentSchemaFile == null || !currentSchemaFile.exists())
    {
      return;
    }
    final String targetName = currentSchemaFile.getAbsolutePath() + encodedStrings[60];
    currentSchemaFile.renameTo(new File(targetName));
    this.getRepository().refreshSchemas(false);
  }

  /**
   * This method allows to publish the model as an XML document into the specified StringBuffer.
   * 
   * @param output
   *          The StringBuffer where to put the XML Documentation of the complete DataModel.
   * @param assertModelIsReady
   *          If set to true, the generated schema is compiled and an error is raised if the compilation fails.
   * @param targetSchemaName
   *          The schema name used for the generation.
   */
  public void publishModelToBuffer(StringBuffer output, boolean assertModelIsReady, SchemaName targetSchemaName, Session session)
      throws ModelGenerationException
  {
    final SchemaVirtualName tmpSchemaName = generateTmpModel(targetSchemaName, session);
    if (assertModelIsReady == true)
    {
      try
      {
        final Schema compiledSchema = tmpSchemaName.resolveByEnsuringFullVirtualCompilation(this.getAdaptation().getHome().getRepository());
        if (compiledSchema.getSchemaCompiler().hasErrors())
        {
          throw new InvalidModelException(encodedStrings[47] + this.getModelName() + encodedStrings[46]);
        }
      }
      catch (Exception ex1)
      {
        throw new ModelGenerationException(encodedStrings[53] + this.getModelName() + encodedStrings[52], tmpSchemaName, ex1);
      }
    }
    final String xsdModel = tmpSchemaName.getModelContent().toString();
    output.append(xsdModel);
  }

  /**
   * Returns the schema of this model compiled for a minimal use (navigation in its nodes),
   * <code>null</code> if it cannot be generated or has errors.
   */
  public Schema getSchemaForMinimalUse(Session session)
  {
    try
    {
      final SchemaVirtualName tmpSchemaName = generateTmpModel(getTargetXsdSchemaName(), session);
      final Schema schema = tmpSchemaName.resolveByEnsuringFullVirtualCompilation(this.getAdaptation().getHome().getRepository());
      return schema.getSchemaCompiler().hasErrors() ? null : schema;
    }
    catch (Exception ex)
    {
      return null;
    }
  }

  public SchemaVirtualName generateTmpModel(SchemaName targetSchemaName, Session session) throws ModelGenerationException
  {
    return GenerateTmpXSDProcedure.generateTmpXsd(this, targetSchemaName, session);
  }

  /**
   * Returns the Label or the Name if the label is not defined.
   */
  public String getLabelOrName(Locale locale)
  {
    return this.getAdaptation().getLabelOrName(locale);
  }

  /**
   * Returns the list of {@link DmvPublication} for this model.
   * 
   * @return list of {@link DmvPublication} for this model.
   * @throws Exception
   *           if an error occur.
   */
  public List getDataModelPublications() throws Exception
  {
    return DmvDataModelsFactory.newDataModelsPublicationsForRead(this.mdpAdapter().getAdaptation().getHome().getRepository())
        .getPublicationsOfDMAModel(this.getAdaptation());
  }

  /**
   * Return the list of {@link DmvVersion} for this model.
   * 
   * @return the list of {@link DmvVersion} for this model.
   * @throws Exception
   *           if an error occur.
   */
  public List getDataModelVersions() throws Exception
  {
    return DmvDataModelsFactory.newDataModelsPublicationsForRead(this.mdpAdapter().getAdaptation().getHome().getRepository()).getDataModelVersions(this.getModelName().getStringName());
  }

  /**
   * Return the current {@link com.daldador.adaptation.CfRepository} holding the model entity.
   * 
   * @return
   *         the {@link com.daldador.adaptation.CfRepository} holding the model entity.
   */
  private CfRepository getRepository()
  {
    return (CfRepository)this.getAdaptation().getHome().getRepository();
  }

  /**
   * Return the current version of this model.
   * 
   * @return
   *         the current {@link DmvVersion} of this model.
   * @throws Exception
   */
  public DmvVersion getCurrentVersionOrNull() throws Exception
  {
    final List versions = getDataModelVersions();
    final Iterator it = versions.iterator();
    while (it.hasNext())
    {
      final DmvVersion version = (DmvVersion)it.next();
      if (version.isCurrentVersion())
      {
        return version;
      }
      if (DmpEntity.flowGuard != 0)
      {
        break;
      }
    }
    return null;
  }

  /**
   * Set as the {@link DmvVersion} the current version for this {@link DmpModel}.
   * 
   * @param mdpDmaVersion
   *          The {@link DmvVersion} to set as current version.
   * @param session
   *          the {@link Session} used to update previous current version and this version.
   * @throws Exception
   */
  public void setCurrentVersion(DmvVersion mdpDmaVersion, Session session) throws Exception
  {
    // Disable Previous
    this.disablePreviousCurrentVersion(session);
    // Enable given
    mdpDmaVersion.mdpAdapter().switchToUpdate(session);
    mdpDmaVersion.setAsCurrentVersion(true);
    mdpDmaVersion.doUpdate(session);
  }

  public void disablePreviousCurrentVersion(Session session) throws Exception, OperationException
  {
    final DmvVersion current = this.getCurrentVersionOrNull();
    if (current != null)
    {
      current.mdpAdapter().switchToUpdate(session);
      current.setAsCurrentVersion(false);
      current.doUpdate(session);
    }
  }

  /**
   * Finds the {@link DmvVersion} linked to this {@link DmpModel} whose version key is the formatted {@link HomeKey}.
   * 
   * @param homeKey
   *          to find version linked to it.
   * @return the {@link DmvVersion} linked to this {@link DmpModel} from a {@link HomeKey}.
   */
  public DmvVersion getMdpVersionOfHome(final HomeKey homeKey)
  {
    List versions;
    try
    {
      versions = this.getDataModelVersions();
    }
    catch (Exception ex1)
    {
      VM.log.kernelError(encodedStrings[54] + this.getModelName().getStringName() + "", ex1);
      return null;
    }
    for (Iterator it = versions.iterator(); it.hasNext();)
    {
      DmvVersion version = (DmvVersion)it.next();
      if (version.getVersionKey().equals(homeKey.format()))
      {
        return version;
      }
      if (DmpEntity.flowGuard != 0)
      {
        break;
      }
    }
    return null;
  }
  
  public SchemaName getTargetXsdSchemaName()
  {
    com.daldador.base.repository.Module module = this.getModuleDefinedOrNull();
    if (isSchemaInModuleToPublish())
    {
      return com.daldador.base.schema.definition.SchemaName.forPathInModule(getSchemaPathInModule(), module.getModuleName());
    }
    return SchemaName.forFileName(SchemaGenerationInformationBean.getSchemaFileNameForAdaptation(getModelName()));
  }

  /**
   * Indicates if the model is in "In Module" mode.
   * 
   * @return
   *         True if the model is in "In Module" mode.
   */
  public boolean isSchemaInModuleToPublish()
  {
    DataModelCategory mode = getPublicationMode();
    return mode.isInModule();
  }

  /**
   * Retrieve all the table that exists in the DataModel.
   * 
   * @return
   *         List of {@link DmpElement}.
   */
  public List getTables()
  {
    final AdaptationTable nodeTable = this.getAdaptation().getTable(MetaModel_All._Root_NodeRef.getPathInSchema());
    final List result = new ArrayList();

    final RequestResult nodes = nodeTable.createRequest().execute();
    Adaptation node;
    try
    {
      do
      {
        node = nodes.nextAdaptation();
        if (node == null)
        {
          break;
        }
        if (node != null)
        {
          final DmpElement newE = DmpFactory.newElementForRead(node);
          if (newE.isTable())
          {
            result.add(newE);
          }
        }
      }
      while (DmpEntity.flowGuard == 0);
    }
    finally
    {
      nodes.close();
    }
    return result;
  }

  public DntNode getDataModelTree()
  {
    final DataModelNavigationTreeBuilder tree = new DataModelNavigationTreeBuilder(this);
    return tree.createDataModelTreeStructure();
  }

  /**
   * From a {@link SimpleTypeCreationSpec} creates a new simple {@link DataModelType} type.
   * 
   * @param simpleTypeSpecification
   *          The specification necessary for the creation of the new simple type.
   * @param session
   *          The session for user authentification.
   * @return
   *         The new create simple type that could be used.
   * @throws Exception
   *           if an error occurs during the creation.
   */
  public DmpType createSimpleType(SimpleTypeCreationSpec simpleTypeSpecification, Session session) throws Exception
  {
    final CreateSimpleTypeProcedure proc = new CreateSimpleTypeProcedure(simpleTypeSpecification, this);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[58] + simpleTypeSpecification.getTypeName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedType();
  }

  /**
   * From a {@link ComplexTypeCreationSpec} creates a new {@link DataModelType} complex type.
   * 
   * @param complexTypeSpecification
   *          The specification necessary for the creation of the new complex type.
   * @param session
   *          The session for user authentification.
   * @return
   *         The new create complex type that could be used and associated to tables, type, elements.
   * @throws Exception
   *           if an error occurs during the creation.
   */
  public DmpType createComplexType(ComplexTypeCreationSpec complexTypeSpecification, Session session) throws Exception
  {
    final CreateComplexTypeProcedure proc = new CreateComplexTypeProcedure(complexTypeSpecification, this);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[42] + complexTypeSpecification.getTypeName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedType();
  }

  /**
   * From a {@link ElementCreationSpec} creates a new {@link DataModelElement} element instance.
   * 
   * @param elementSpecification
   *          The specification necessary for the creation of the new element.
   * @param session
   *          The session for user authentification.
   * @return
   *         The new create element that could be used and associated to complex types.
   * @throws Exception
   *           if an error occurs during the creation.
   */
  public DmpElement createElement(ElementCreationSpec elementSpecification, Session session) throws Exception
  {
    final CreateNodeRefProcedure proc = new CreateNodeRefProcedure(this, elementSpecification);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[1] + elementSpecification.getElementName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedElement();
  }

  /**
   * From a {@link ElementCreationSpec} creates a new {@link DataModelElement} group instance.
   * 
   * @param elementSpecification
   *          The specification necessary for the creation of the new group.
   * @param session
   *          The session for user authentification.
   * @return
   *         The new create group that could be used and added into a complex type.
   * @throws Exception
   *           if an error occurs during the creation.
   */
  public DmpElement createGroup(ElementCreationSpec elementSpecification, Session session) throws Exception
  {
    final CreateNodeRefProcedure proc = new CreateNodeRefProcedure(this, elementSpecification);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[28] + elementSpecification.getElementName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedElement();
  }

  /**
   * Converts an anonymous complex type to a new named complex type.
   * 
   * @param conversionSpecification
   *          Used to convert the specified anonymous complex type to a new complex type.
   * @param s
   *          The current user session.
   * @return
   *         The newly created complex type.
   * @throws Exception
   *           If an error occur
   */
  public DmpType convertAnonymousComplexToType(ConvertAnonymousComplexToTypeSpec conversionSpecification, SessionImpl s) throws Exception
  {
    final ConvertAnonymousComplexToTypeProcedure proc = new ConvertAnonymousComplexToTypeProcedure(conversionSpecification);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[42]
        + conversionSpecification.getTypeName() + encodedStrings[43] + conversionSpecification.getAnonymousComplexToConvert().getElementName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedType();
  }

  /**
   * From a {@link DuplicateEntitySpec} creates a new {@link DataModelType} by duplicating a given type.
   * 
   * @param duplicateTypeSpecification
   *          The specification necessary for the creation of the duplication of the given initial type.
   * @param session
   *          The session for user authentification.
   * @return
   *         The new duplicated {@link DataModelType}.
   * @throws Exception
   *           if an error occurs during the creation.
   */
  public DmpType duplicateType(final DuplicateEntitySpec duplicateTypeSpecification, Session session) throws Exception
  {
    final DuplicateTypeProcedure proc = new DuplicateTypeProcedure(duplicateTypeSpecification);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[50]
        + duplicateTypeSpecification.getEntityToDuplicate().getName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedType();
  }

  /**
   * From a {@link DuplicateEntitySpec} creates a new {@link DataModelElement} by duplicating a given element.
   * 
   * @param duplicateElementSpec
   *          The specification necessary for the creation of the duplication of the given initial element.
   * @param si
   *          The session for user authentification.
   * @return
   *         The new duplicated {@link DataModelElement}.
   * @throws Exception
   *           if an error occurs during the creation.
   */
  public DmpElement duplicateElement(final DuplicateEntitySpec duplicateElementSpec, SessionImpl si) throws Exception
  {
    final DuplicateElementProcedure proc = new DuplicateElementProcedure(duplicateElementSpec);
    final AdaptationHome home = this.getAdaptation().getHome();
    final OperationException exception = UnitOfWork.execute(proc, encodedStrings[59]
        + duplicateElementSpec.getEntityToDuplicate().getName() + "", home);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return proc.getCreatedElement();
  }

  /**
   * Deletes the specified type through a {@link DeleteTypeProcedure}.
   * 
   * @param forRemovalType
   *          The type to remove from the model.
   * @param session
   *          the session to validate the removal.
   * @return
   *         True once the deletion was performed; failures are thrown.
   * @throws Exception
   *           an error happen
   */
  public boolean deleteType(DmpType forRemovalType, Session session) throws Exception
  {
    DeleteTypeProcedure proc = new DeleteTypeProcedure(forRemovalType);
    AdaptationHome currentHome = this.getAdaptation().getHome();
    OperationException exception = UnitOfWork.execute(proc, encodedStrings[44] + forRemovalType.getTypeName() + "", currentHome);
    if (exception != null)
    {
      throw OperationException.createError(exception.getCause());
    }
    return true;
  }

// /////////////////////////////////////////////////
// ////////////// Inner fields
// /////////////////////////////////////////////////
  static Class udaAttributeClass;
  static Class udaCatalogDefinitionClass;
  static Class udaBeanEditorClass;

  static Class cfTableFunctionClass;
  static Class cfSelectFunctionClass;
  static Class scriptFunctionGenericClass;

  static Class uiPasswordClass;

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(ex);
    }
  }
  private static String[] encodedStrings = 
  { 
    // 0
    decodeString(toCharBuffer("")), 
    // 1
    decodeString(toCharBuffer("")),
    // 2
    decodeString(toCharBuffer("")),
    // 3
    decodeString(toCharBuffer("")),
    // 4
    decodeString(toCharBuffer("")),
    // 5
    decodeString(toCharBuffer("")),
    // 6
    decodeString(toCharBuffer("")),
    // 7
    decodeString(toCharBuffer("")),
    // 8
    decodeString(toCharBuffer("")),
    // 9
    decodeString(toCharBuffer("")),
    // 10
    decodeString(toCharBuffer("")),
    // 11
    decodeString(toCharBuffer("")),
    // 12
    decodeString(toCharBuffer("")),
    // 13
    decodeString(toCharBuffer("")),
    // 14
    decodeString(toCharBuffer("")),
    // 15
    decodeString(toCharBuffer("")), 
    // 16
    decodeString(toCharBuffer("")),
    // 17
    decodeString(toCharBuffer("")),
    // 18
    decodeString(toCharBuffer("")),
    // 19
    decodeString(toCharBuffer("")),
    // 20
    decodeString(toCharBuffer("")),
    // 21
    decodeString(toCharBuffer("")),
    // 22
    decodeString(toCharBuffer("")),
    // 23
    decodeString(toCharBuffer("")),
    // 24
    decodeString(toCharBuffer("")),
    // 25
    decodeString(toCharBuffer("")),
    // 26
    decodeString(toCharBuffer("")),
    // 27
    decodeString(toCharBuffer("")),
    // 28
    decodeString(toCharBuffer("")),
    // 29
    decodeString(toCharBuffer("")),
    // 30
    decodeString(toCharBuffer("")),
    // 31
    decodeString(toCharBuffer("")),
    // 32
    decodeString(toCharBuffer("")), 
    // 33
    decodeString(toCharBuffer("")),
    // 34
    decodeString(toCharBuffer("")),
    // 35
    decodeString(toCharBuffer("")),
    // 36
    decodeString(toCharBuffer("")),
    // 37
    decodeString(toCharBuffer("")),
    // 38
    decodeString(toCharBuffer("")),
    // 39
    decodeString(toCharBuffer("")),
    // 40
    decodeString(toCharBuffer("")),
    // 41
    decodeString(toCharBuffer("")),
    // 42
    decodeString(toCharBuffer("")),
    // 43
    decodeString(toCharBuffer("")),
    // 44
    decodeString(toCharBuffer("")),
    // 45
    decodeString(toCharBuffer("")),
    // 46
    decodeString(toCharBuffer("")),
    // 47
    decodeString(toCharBuffer("")),
    // 48
    decodeString(toCharBuffer("")),
    // 49
    decodeString(toCharBuffer("")),
    // 50
    decodeString(toCharBuffer("")),
    // 51
    decodeString(toCharBuffer("")),
    // 52
    decodeString(toCharBuffer("")), 
    // 53
    decodeString(toCharBuffer("")),
    // 54
    decodeString(toCharBuffer("")),
    // 55
    decodeString(toCharBuffer("")),
    // 56
    decodeString(toCharBuffer("")),
    // 57
    decodeString(toCharBuffer("")),
    // 58
    decodeString(toCharBuffer("")),
    // 59
    decodeString(toCharBuffer("")),
    // 60
    decodeString(toCharBuffer(""))

};
  
  private static char[] toCharBuffer(String value)
  {
    char[] chars = value.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x2e;
    }
    return chars;
  }

  private static String decodeString(char[] value)
  {
    int size = value.length;
    int mask = 0;
    for(int i = 0; i < size; i++)
    {
      switch(i % 5)
      {
      case 0:
        mask = 122;
        break;

      case 1:
        mask = 124;
        break;

      case 2:
        mask = 102;
        break;

      case 3:
        mask = 14;
        break;

      default:
        mask = 46;
        break;
      }
      value[i] ^= mask;
    }

    return (new String(value)).intern();
  }

}
