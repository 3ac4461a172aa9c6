/*
 * Base for AJAX wizard components. doAjaxResponse, which subclasses cannot override, takes the
 * builder from the context and the function name from a request parameter, then hands both to the
 * subclass's displayWizard. Subclasses also get helpers that find the schemas a named data set
 * uses, the repository instance nodes with a given name, the current or parent record's entity,
 * and a read model of the current data set. The public static skipFlag is shared by every caller
 * and changes the schema lookup: at zero it filters and collects, and at any other value it stops
 * after the first data set it checks.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.CfCacheBridge;
import com.daldador.adaptation.CfCacheDependenciesRegistry;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.DatasetKey;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AjaxWizardAbstractComponent extends UIAjaxComponent
{
  // Flags read by the control flow; the default values select the normal flow.
  public static int flowControl;
  protected static int _skipFlag;
  protected static int wizardCounter;


  /**
   * The parameter name is the static requestParamName, fixed at class load; the value read is
   * passed on to displayWizard unchanged.
   */
  @Override
  public final void doAjaxResponse(UIAjaxContext context)
  {
    UIBuilder builder = UIAjaxBridge.getBuilder( context );
    String functionName = context.getOptionalRequestParameterValue( requestParamName );
    
    displayWizard( context, builder, functionName );
  }
  
  protected abstract void displayWizard(UIAjaxContext context, UIBuilder builder, String functionName);

  /**
   * Read on every check in getCandidateSchemasUsedByDataset; because it is public, static and not
   * final, any code can change that filtering for all callers at once.
   */
  public static int skipFlag;

  /**
   * Collects, from the current data set's dependency registry, the schemas that have a data set
   * with the given name. With skipFlag at 0, a schema is dropped if its name is reserved, its
   * compiler has errors, or its built-in extension depends on a reserved home. Each schema is
   * added at most once, because the inner loop breaks on its first match.
   */
  protected final Iterable< Schema > getCandidateSchemasUsedByDataset( String datasetName, UIAjaxContext context )
  {
    
    List< Schema > result = new ArrayList<Schema>();
    
    // An empty name returns before the context is read, so no registry lookup runs.
    if (StringUtils.isEmpty( datasetName ))
    {
      return result;
    }
    
    Adaptation dataset = context.getCurrentDataSet();
    if (dataset == null)
    {
      return result;
    }
    
    Repository repositoryInstance = dataset.getHome().getRepository();
    CfCacheDependenciesRegistry dependenciesRegistry = AdaptationBridge.toCfInstance( dataset ).getDependenciesRegistry();
    for( Object element : dependenciesRegistry.getUsedSchemas() )
    {
      // The registry returns plain Objects that are cast to SchemaName here and to DatasetKey
      // below; any other element type would raise ClassCastException.
      SchemaName schemaName = (SchemaName) element;
      if (schemaName.isReserved() && skipFlag == 0)
      {
        continue;
      }
      

      Schema s = schemaName.resolve( repositoryInstance );
      if (s.getSchemaCompiler().hasErrors() && skipFlag == 0)
      {
        continue;
      }
      

      SchemaExtensionsForAdvancedIntegration builtInDataModel =
        s.getExtensionsForBuiltInDataModel(); 
      if (builtInDataModel != null && builtInDataModel.isDependentOnReservedHome() && skipFlag == 0)
      {
        continue;
      }
      
      for (Object element2 : dependenciesRegistry.getDatasetsUsingSchema( schemaName ) )
      {
        DatasetKey datasetKey = (DatasetKey) element2;
        if (datasetKey.getDatasetName( ).getStringName( ).equals( datasetName ))
        {
          result.add( s );
          if (skipFlag == 0)
          {
            break;
          }
        }
        // With skipFlag nonzero, the three filters above are bypassed and both loops stop after
        // one pass, so only the first data set of the first schema is checked and the result holds
        // at most one schema.
        if (skipFlag != 0)
          break;
      }
      
      if (skipFlag != 0)
        break;
    }
    // Only this path returns an unmodifiable view; the early returns hand back the plain mutable
    // list.
    return Collections.unmodifiableCollection( result );
  }
  
  /**
   * Returns the instances of the repository whose name is the given data set name.
   */
  protected final List getInstancesRNodes( String datasetName, UIAjaxContext context )
  {
    List result = new ArrayList();
    if (StringUtils.isEmpty( datasetName ))
    {
      return result;
    }
    // The home's repository is cast to AdaptationStore to reach the cache holding the raw instance
    // nodes.
    AdaptationStore repository = (AdaptationStore) context.getCurrentHome().getRepository();
    List rNodes = CfCacheBridge.getRawInstanceRNodes( repository.getCache() );
    if (rNodes == null)
    {
      return result;
    }
    // Keeps nodes whose reference name equals datasetName exactly (case-sensitive) and whose
    // schema name is not reserved; a null node list from the cache yields the empty list.
    for (Object element : rNodes)
    {
      CfInstanceRNode rNode = (CfInstanceRNode) element;
      if (!rNode.getSchemaName().isReserved() && datasetName.equals( rNode.getReference().getStringName() ))
      {
        result.add( rNode );
      }
    }
    return result;
  }

  /**
   * Unlike the final helpers this one can be overridden. The association internal-table wizard
   * uses it, while the boundary-dynamic and formula-editor wizards call getRecordEntity on the
   * current record directly, without the parent fallback.
   */
  protected DntEntity getCurrentOrParentEntity(UIAjaxContext context )
  {
    Adaptation origin = context.getCurrentRecord();
    if (origin == null)
    {
      // no current record: fall back to the parent record of the structure context
      UIBuilder uiBuilder = UIAjaxBridge.getBuilder( context );
      origin = uiBuilder.getManagerContext().getAbstractDataModelStructureContext().getParentRecord();
    }
    return DntHelper.getRecordEntity(origin);
  }
 
  /**
   * A new read model is built on each call; nothing is cached.
   */
  protected final DmpModel getModel(UIAjaxContext context)
  {
    return DmpFactory.newModelForRead( context.getCurrentDataSet() );
  }
 
  /**
   * Built at class load; doAjaxResponse reads this parameter, and the five public field names are
   * exposed for use by other classes.
   */
  private static final String requestParamName = unscrambleString(scrambleChars(""));
  	
  public static final String SOURCE_DATASPACE_INPUT_FIELD = unscrambleString(scrambleChars(""));

  public static final String SOURCE_EXTERNAL_TABLE_INPUT_FIELD = unscrambleString(scrambleChars(""));

  public static final String SOURCE_INTERNAL_TABLE_INPUT_FIELD = unscrambleString(scrambleChars(""));

  public static final String TABLEREF_MODE_INPUT_FIELD = unscrambleString(scrambleChars(""));

  public static final String SOURCE_DATASET_INPUT_FIELD = unscrambleString(scrambleChars(""));
 
	
  /**
   * Returns the string's characters and changes them only for arrays shorter than two. A single
   * character is XORed with 99 here and again with 99 at index 0 in unscrambleString, so it comes
   * back unchanged (99 XOR 99 is 0).
   */
  private static char[] scrambleChars(String str)
  {
    char[] charArray = str.toCharArray();
    if(charArray.length < 2)
    {
      charArray[0] = (char) (charArray[0] ^ (char)99);
    }
    return charArray;
  }	

  /**
   * XORs each char in place with a key picked by index modulo 5 (99, 54, 60, 9, 99), so index 6
   * gets key 54, and interns the result.
   */
  private static String unscrambleString(char[] scrambledChars)
  {
    for(int index = 0;index < scrambledChars.length;++index)
    {
      switch(index % 5){
        case 0 : scrambledChars[index] = (char) (scrambledChars[index] ^  99); break;
        case 1 : scrambledChars[index] = (char) (scrambledChars[index] ^  54); break;
        case 2 : scrambledChars[index] = (char) (scrambledChars[index] ^  60); break;
        case 3 : scrambledChars[index] = (char) (scrambledChars[index] ^  9); break;
        case 4 : scrambledChars[index] = (char) (scrambledChars[index] ^  99); break;
      }
    }
    return new String(scrambledChars).intern();			
  }
}
