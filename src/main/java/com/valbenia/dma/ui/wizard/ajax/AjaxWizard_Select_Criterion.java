package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.dma.ui.TreePathHelperForSelectionSourceNode;
import com.valbenia.dma.ui.wizard.UIWizardDMAForSelectionSourceNode;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_Select_Criterion extends AjaxWizardAbstractComponent {

  /** Name of this Ajax component */
  public static final String AjaxComponentName = unscrambleString(scrambleChars("")); //$NON-NLS-1$

  private static final String lookupStrings[];
  static {
    lookupStrings = new String[] { unscrambleString(scrambleChars("")), //$NON-NLS-1$
        unscrambleString(scrambleChars("")), //$NON-NLS-1$
        unscrambleString(scrambleChars("")) }; //$NON-NLS-1$
  }

  /* *****************************************************
   * Constructor
   ***************************************************** */
  /**
   * Constructor
   */
  public AjaxWizard_Select_Criterion() {
    super();
  }

  /* *****************************************************
   * AjaxFragmentUIBean Interface
   ***************************************************** */
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentID) {
    String datasetName = builder.getOptionalRequestParameterValue(lookupStrings[2]);
    String tablePath = builder.getOptionalRequestParameterValue(lookupStrings[1]);
    if (StringUtils.isEmpty(datasetName)) {
      displayWizardForInternalTable(ajaxContext, builder, componentID, tablePath);
      if (_skipFlag == 0) {
        return;
      }
    }
    displayWizardForExternalTable(ajaxContext, builder, datasetName, tablePath, componentID);
  }

  /**
   * Create a tree to select a foreign table !
   * 
   * @param ajaxContext
   * @param builder
   * @param currentDataSet
   * @param tablePath
   * @param componentID
   */
  private void displayWizardForExternalTable(UIAjaxContext ajaxContext,
      UIBuilder builder,
      String currentDataSet,
      String tablePath,
      String componentID) {
    List components = new ArrayList();
    // * Setup parameters for the new Ajax components
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    Map treePathHelperSpecs = new HashMap();
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, treePathHelperSpecs);
    // Pass parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, ajaxContext.getCurrentHome()
        .getRepository());
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession()
        .getDisplayPolicy());
    // Choose foreign table
    components.add(UIInputTextWizard_dataset_table_fields.class.getName());
    Iterable compatibleSchemas = getCandidateSchemasUsedByDataset(currentDataSet, ajaxContext);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, currentDataSet);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.SCHEMAS_DATASETS, compatibleSchemas);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, tablePath);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_ICON, Boolean.TRUE);
    // Initialize drill down from the current table
    addWizardForCurrentTable(ajaxContext, componentID, components, treePathHelperSpecs);
    // Display !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }

  /**
   * Create a tree to select a table contained in the current Dataset.
   * 
   * @param ajaxContext
   * @param builder
   * @param componentID
   * @param tablePath
   */
  private void displayWizardForInternalTable(UIAjaxContext ajaxContext,
      UIBuilder builder,
      String componentID,
      String tablePath) {
    List components = new ArrayList();
    // * Setup the helpers
    // * Setup parameters for the new Ajax components
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    Map treePathHelperSpecs = new HashMap();
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, treePathHelperSpecs);
    // Pass parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    // Create the Helper associated with the current dataset
    DntEntity entity = null;
    TreePathHelper treePathHelper;
    // Depending on the parameter, create helper
    if (!StringUtils.isEmpty(tablePath)) {
      entity = getTargetTableNode(ajaxContext, tablePath);
    }
    if (entity != null) {
      // Create the helper associated with the entity
      treePathHelper = TreePathHelperForDMATableContent.createHelper(entity);
      if (_skipFlag != 0) {
        treePathHelper = TreePathHelperForDMATableContent.createHelper(DntHelper.getRecordEntity(ajaxContext
            .getCurrentRecord()));
      }
    } else {
      treePathHelper = TreePathHelperForDMATableContent.createHelper(DntHelper.getRecordEntity(ajaxContext
          .getCurrentRecord()));
    }
    // Create its UI parameters
    TreePathHelperSpec helperSpec = new TreePathHelperSpec(componentID, treePathHelper);
    helperSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetNode_Helper_Title());
    // Declare it
    components.add(UIWizardDMAForTableField.class.getName());
    treePathHelperSpecs.put(UIWizardDMAForTableField.class.getName(), helperSpec);
    addWizardForCurrentTable(ajaxContext, componentID, components, treePathHelperSpecs);
    // Create the Wizards and display them !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }

  /**
   * Add to the parameters a helper with the current table definition
   * 
   * @param ajaxContext
   * @param componentID
   *          ajax form component id
   * @param components
   *          destination list
   * @param treePathHelperSpecs
   *          destination map
   */
  private void addWizardForCurrentTable(UIAjaxContext ajaxContext,
      String componentID,
      List components,
      Map treePathHelperSpecs) {
    // Add a helper that drills down the current table
    TreePathHelper treePathHelper = TreePathHelperForSelectionSourceNode.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));
    TreePathHelperSpec helperSpec = new TreePathHelperSpec(componentID, treePathHelper);
    helperSpec.setPrefixValue(lookupStrings[0]);
    helperSpec.setSuffixValue(""); //$NON-NLS-1$
    helperSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_SourceNode_Helper_Title());
    components.add(UIWizardDMAForSelectionSourceNode.class.getName());
    treePathHelperSpecs.put(UIWizardDMAForSelectionSourceNode.class.getName(), helperSpec);
  }

  /**
   * Return the node that corresponds to the table Path under the data model tree.
   * 
   * @param ajaxContext
   * @param table
   * @return
   */
  private DntEntity getTargetTableNode(UIAjaxContext ajaxContext, String table) {
    // Build a model proxy for exploring Data models and get the matching node
    return DntHelper.getNodeFromContainer(DmpFactory.newModelForRead(ajaxContext.getCurrentDataSet())
        .getDataModelTree(), Path.parse(table));
  }
  
  private static char[] scrambleChars(final String value) {
  	
  	final char[] chars = value.toCharArray();
  	if (chars.length < 2)
  		chars[0] ^= 0x5f;
  	return chars;
  }
  
  // Decodes an obfuscated string constant
  private static String unscrambleString(final char[] chars) {
  	
  	final char[] result = chars;
  	final int length = result.length;
  	for (int i = 0; i < length; i += 1)
  		result[i] ^= (char) (i % 5 == 4 ? 95 : 
  																		(i % 5 == 3 ? 68 : 
  																			(i % 5 == 2 ? 118 : 
  																				(i % 5 == 1 ? 27 : 
  																					27))));
  	return new String(result).intern();
  }
}
