package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForForeignKeyTables;
import com.valbenia.dma.ui.wizard.UIWizardDMAForInstanceTables;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ajax component to attach a wizard for either:
 * <ul>
 * <li>Selecting a table (Dataset Path and Table path) from all datasets compatible with the current schema,</li>
 * <li>Selecting a table (Table path) from the current dataset (blank DataSet name).</li>
 * </ul>
 * 
 *
 */
public final class AjaxWizard_Select_TablePath extends AjaxWizardAbstractComponent {

  /** Name of this Ajax component */
  public static final String AjaxComponentName = unscrambleString(scrambleChars(""));
  private static final String requestParameterName = 
    unscrambleString(scrambleChars("")); //$NON-NLS-1$

  /* *****************************************************
   * Constructor
   ***************************************************** */
  /**
   * Constructor
   */
  public AjaxWizard_Select_TablePath() {
    super();
  }

  /* *****************************************************
   * AjaxFragmentUIBean Interface
   ***************************************************** */
  /**
   * The methods displays a specific Ajax component depending on the parameter.
   */
  @SuppressWarnings("nls")
  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String componentID) {
    String datasetName = builder.getOptionalRequestParameterValue(requestParameterName);
    if (StringUtils.isEmpty(datasetName)) {
      displayWizardForInternalTable(ajaxContext, builder, componentID);
      if (_skipFlag == 0) {
        return;
      }
    }
    displayWizardForExternalTable(ajaxContext, builder, datasetName, componentID);
  }

  /**
   * @param ajaxContext
   * @param builder
   * @param dataset
   * @param componentID
   */
  private void displayWizardForExternalTable(UIAjaxContext ajaxContext,
      UIBuilder builder,
      String dataset,
      String componentID) {
  	
    // Wizards to attach
    List components = new ArrayList();

    // * Setup parameters for the new Ajax components
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    // Add dataset/table tree objects
    components.add(UIInputTextWizard_datasetsInRepository_tables.class.getName());
    // Enable the combo box for the dataset
    Iterable compatibleSchemas = getCandidateSchemasUsedByDataset(dataset, ajaxContext);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, dataset);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.SCHEMAS_DATASETS, compatibleSchemas);
    // Pass parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, ajaxContext.getCurrentHome()
        .getRepository());
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getSession()
        .getDisplayPolicy());
    // Display the icon
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_ICON, Boolean.TRUE);
    // Create the Wizards and display them !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }

  /**
   * @param ajaxContext
   * @param builder
   * @param componentID
   */
  private void displayWizardForInternalTable(UIAjaxContext ajaxContext,
      UIBuilder builder,
      String componentID) {
    // Attach the TreePathHelper Component
    // Create the helper associated with the current record
    TreePathHelper treePathHelper = TreePathHelperForForeignKeyTables.createHelper(DntHelper.getRecordEntity(ajaxContext.getCurrentRecord()));
    // Create its UI parameters
    TreePathHelperSpec helperSpec = new TreePathHelperSpec(componentID, treePathHelper);
    helperSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title());
    helperSpec.concatValue(false);
    // * Setup parameters for the new Ajax components
    List components = new ArrayList();
    components.add(UIWizardDMAForInstanceTables.class.getName());
    // Declare it
    UIInputTextWizard.WizardParametersMap mapParams = new UIInputTextWizard.WizardParametersMap();
    Map map = new HashMap();
    map.put(UIWizardDMAForInstanceTables.class.getName(), helperSpec);
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, map);
    // Pass the necessary parameters
    mapParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
    // Create the Wizards and display them !
    AjaxWizardHelper.displayAjaxWizards(builder, components, mapParams, componentID);
  }
  
  private static char[] scrambleChars(final String value) {
  	
  	final char[] chars = value.toCharArray();
  	if (chars.length < 2)
  		chars[0] ^= 0x60;
  	return chars;
  }
  
  // Decodes an obfuscated string constant
  private static String unscrambleString(final char[] chars) {
  	
  	final char[] result = chars;
  	final int length = result.length;
  	for (int i = 0; i < length; i += 1)
  		result[i] ^= (char) (i % 5 == 4 ? 96 : 
  																		(i % 5 == 3 ? 52 : 
  																			(i % 5 == 2 ? 34 : 
  																				(i % 5 == 1 ? 46 : 
  																					99))));
  	return new String(result).intern();
  }
}
