package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpec_Reserved;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * This class contains a few methods to find out if an HomeKey, a DataSet or an Instance belongs to
 * the Workflow definitions.
 */
public final class WorkflowDefinitionsHomeSpec extends HomeSpec_Reserved{
  //============================================================================
  //============================================================================
	
  /**
   * Home identifier
   */
  public static final HomeKey BRANCH =
    HomeKey.forBranchName(unmaskToString(toMaskedCharArray("")));

  public static final SchemaName DEFINITIONS_SCHEMA_NAME = SchemaName.forPathInModule(unmaskToString(toMaskedCharArray("")),
  ModuleName.ROOT_NAME);
  
  public static final AdaptationReference
	CONFIGURATIONS_INSTANCE = AdaptationReference.forPersistentName(unmaskToString(toMaskedCharArray("")));

	/**
	 * Data model of the workflow configurations.
	 */
  public static final SchemaName CONFIGURATIONS_SCHEMA_NAME = SchemaName.forPathInModule(unmaskToString(toMaskedCharArray("")),
    ModuleName.ROOT_NAME);
  

  /**
   * Constructor.
   */
  public WorkflowDefinitionsHomeSpec()
  { // EMPTY
  }
  
  /**
   * 
   * @return the identifier of the home represented by the WorkflowDefinitionsHome
   */
  @Override
  public HomeKey getHomeKey()
  {
    return BRANCH; 
  } 

  /**
   * Return the label of the home.
   */
  @Override
  public UserMessage getHomeLabel()
  {
     return EbxMessages.get_FunctionalCategory_Modeling_WorkflowModel_Label();
  }

  @Override
  public UserMessage getHomeDescription()
  {
     return null;
  }
  
  @Override
  protected FunctionalCategory getFunctionalCategory()
  {
     return FunctionalCategory.getModelingWorkflow();
  }

  /**
   * {@inheritDoc}
   * @return <code>false</code>
   */
  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return false;
  }

  
  
  /**
   * Returns <code>true</code> if dataset creations is forbidden, <code>false</code> otherwise.
   * Only datasets of the definitions and configurations data models may be created.
   */
  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName dataModelIdentifier, AdaptationName dataSpaceIdentifier)
  {
    if(DEFINITIONS_SCHEMA_NAME.equals(dataModelIdentifier) ||
       CONFIGURATIONS_SCHEMA_NAME.equals(dataModelIdentifier))
    {
      return false;
    }
    
    return true;
  }

  /**
   * Check whether deletion of a given dataspace is authorised.
   * @param cfInstance identifier of the dataspace to delete.
   * @return <code>true</code> if the dataspace is the workflow configuration dataspace, <code>false</code>
   *         otherwise.
   */
  @Override
  public boolean isForbiddenToDeleteInstance(CfInstance cfInstance)
  {
    if(isWorkflowConfigurationInstance(cfInstance))
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * Checks if a specified data space is the workflow configurations instance of the WorkflowDefinitionHome.
   * @param cfInstance identifier of the dataspace to test
   */
  public static boolean isWorkflowConfigurationInstance(CfInstance cfInstance)
  {
    if(!BRANCH.equals(cfInstance.getHome()))
    {
      return false;
    }
    
    if(CONFIGURATIONS_INSTANCE.equals(cfInstance.getAdaptationName()))
    {
      return true;
    }

    return false;
  }

// Converts a masked string to a char array; single-character strings get their first char toggled.
private static char[] toMaskedCharArray(String path)
{
	char[] arr = path.toCharArray();
	if(arr.length < 2) arr[0] ^= 0x60;
	return arr;
}

// XORs each char with a five-value repeating key and returns the interned string.
private static String unmaskToString(char[] arr)
{
	int k;
	for(int i=0,j=arr.length;i<j;++i)
		arr[i]^=(k=i%5)==0?54:k==1?117:k==2?114:k==3?95:96;
	return new String(arr).intern();
}


}
