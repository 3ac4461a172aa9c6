/*
 * Builds the ajax wizard components for a field's default label, choosing them by a command value
 * read from the request. Each of three command values adds one component class name, plus the
 * request values that component needs, either as wizard parameters or as a tree-path helper spec
 * keyed by that class name. The helper specs, builder, display policy and repository are added
 * whatever the command, and everything goes to AjaxWizardHelper.displayAjaxWizards for the given
 * container.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_defaultLabel_tableRef extends AjaxWizardAbstractComponent {
	public static final String AjaxComponentName;
      
   /**
    * The three checks are separate ifs, so every branch whose command matches adds its component.
    * Calling equals on the table entry means a missing command matches nothing, and the helper
    * then gets an empty class list and an empty specs map.
    */
   protected void displayWizard(UIAjaxContext context, UIBuilder builder, String containerId) {
      // Get the command parameter
      String commandParam =
         builder.getOptionalRequestParameterValue(strings[2]);
      
      List<String> ajaxComponentsClassNames = new ArrayList<String>();
      UIInputTextWizard.WizardParametersMap wizardParametersMap = new UIInputTextWizard.WizardParametersMap();
      // Specs are keyed by the same class name that is added to the list, which pairs each spec
      // with its component.
      Map<String, TreePathHelperSpec> specs = new HashMap<String, TreePathHelperSpec>();

      // Binding-reference command: resolves the referenced path in the model's data model tree and
      // wraps that node in a table-content tree-path helper.
      if (strings[6].equals(commandParam)) {
         // get binding reference
         String absoluteXPathRef = builder.getOptionalRequestParameterValue(strings[1]);

         // Get ref s parent RNode
         DntElement dNode = DntHelper.getNodeFromContainer(getModel(context).getDataModelTree(),
                 Path.parse(absoluteXPathRef));

         // Create helper
         TreePathHelperForDMATableContent treePathHelper = new TreePathHelperForDMATableContent(dNode);
         TreePathHelperSpec spec = new TreePathHelperSpec(containerId, treePathHelper);

         // Build the complete label specification
         spec.setPrefixValue(strings[0]);
         spec.setSuffixValue(""); //$NON-NLS-1$
         // The first call loads the class through loadClass and caches it in the static field, so
         // later calls skip Class.forName.
         ajaxComponentsClassNames.add((uiWizardDmaForTableFieldClass == null
                 ? (uiWizardDmaForTableFieldClass = loadClass(strings[4]))
                 : uiWizardDmaForTableFieldClass).getName());
         // The field was set just above, so this reuses the cached class and keys the spec under
         // exactly the name added to the list.
         specs.put((uiWizardDmaForTableFieldClass == null
                 ? (uiWizardDmaForTableFieldClass = loadClass(strings[4]))
                 : uiWizardDmaForTableFieldClass).getName(), spec);
      }
      // Dataset-instance command: the prefix and empty suffix go in as plain wizard parameters
      // here rather than in a helper spec.
      if (strings[3].equals(commandParam)) {
    	  // get dataSetInstanceReference
          String dataSetInstanceReference = builder.getOptionalRequestParameterValue(strings[5]);
         
          // get Table
          String table = builder.getOptionalRequestParameterValue(strings[10]);
         
          // Add dma for dataset instance ajax component
          ajaxComponentsClassNames.add((dataSetInstanceRNodeTableFieldsClass == null
                  ? (dataSetInstanceRNodeTableFieldsClass = loadClass(strings[8]))
                  : dataSetInstanceRNodeTableFieldsClass).getName());
          
          List nodes = getInstancesRNodes(dataSetInstanceReference, context);
          
          // set parameters for the wizard
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.INSTANCES_RNODES_DATASETS, nodes);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, table);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.PREFIX, strings[0]);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.SUFFIX, ""); //$NON-NLS-1$
      }
      // Dataspace and dataset command: strings[5] is the same parameter name that the branch above
      // reads as the dataset instance reference.
      if (strings[11].equals(commandParam)) {
    	  // get dataSpace
          String dataSpace = builder.getOptionalRequestParameterValue(strings[9]);
          
          // get dataSet
          String dataSet = builder.getOptionalRequestParameterValue(strings[5]);
          
          // get Table
          String table = builder.getOptionalRequestParameterValue(strings[10]);
         
          // Add table fields selection ajax component
          ajaxComponentsClassNames.add((dataSetTableFieldsClass == null
                  ? (dataSetTableFieldsClass = loadClass(strings[7]))
                  : dataSetTableFieldsClass).getName());
          
          // set parameters for the wizard
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE, dataSpace);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.DATASET, dataSet);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.TABLE, table);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.PREFIX, strings[0]);
          wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.SUFFIX, ""); //$NON-NLS-1$
      }

      // The specs map stays empty unless the binding-reference branch ran.
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, specs);
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
      
      // Get the display policy
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, builder.getDisplayPolicy());
            
      // Get the repository
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, builder.getRepository());
      
      // Display wizards
      AjaxWizardHelper.displayAjaxWizards(builder, ajaxComponentsClassNames, wizardParametersMap,
         containerId);
   }
   
	/**
	 * Each cached class stays null until its branch first runs, then serves all later calls.
	 */
	static Class dataSetInstanceRNodeTableFieldsClass;
	
	static Class dataSetTableFieldsClass;
	
	static Class uiWizardDmaForTableFieldClass;
	
	/**
	 * Holds the request parameter names, command values, prefix and class names that displayWizard
	 * uses. The static initializer fills it once, before any instance exists.
	 */
	private static String[] strings;
	
	public AjaxWizard_defaultLabel_tableRef() {
	}
	
	/**
	 * A ClassNotFoundException becomes the cause of a NoClassDefFoundError thrown through rethrow,
	 * so callers handle no checked exception.
	 */
	static Class loadClass(String className) {
	
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw rethrow(new NoClassDefFoundError().initCause(e));
	    }
	}
	
	private static char[] stringToKeyChars(String str) {
	
	    char[] chars = str.toCharArray();
	    // Only arrays shorter than two chars have their first char XORed with 72; longer input
	    // comes back unchanged.
	    if (chars.length < 2) {
	        chars[0] = (char) (chars[0] ^ 72);
	    }
	    return (char[]) chars;
	}
	
	private static String decryptString(char[] messageBuffer) {
	    // Arrays used as char buffers
	    char[] cipherText = messageBuffer;
	    char[] plainText = cipherText;
	    int size = plainText.length;
	    for (int i = 0; i < size; i++) {
	        // XORs in place with the key for each index; for example, index 7 gives 7 % 5 = 2, so
	        // that char is XORed with 23.
	        plainText[i] = (char) (plainText[i] ^ componentKey(i));
	    }
	    return (new String(plainText)).intern();
	}
	
	private static int componentKey(int index) {
	    switch (index % 5) {
	    case 0:
	        return 51;
	    case 1:
	        return 77;
	    case 2:
	        return 23;
	    case 3:
	        return 29;
	    default:
	        return 72;
	    }
	}
	
	// Throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	
	    // The unchecked cast lets a checked throwable leave without a throws clause. The
	    // RuntimeException return type only lets callers write throw rethrow(...); nothing is ever
	    // returned.
	    throw (T) t;
	}


    static {
        String[] obfuscatedStrings = new String[12];
        AjaxComponentName = decryptString(stringToKeyChars(""));
        obfuscatedStrings[0] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[1] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[2] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[3] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[4] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[5] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[6] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[7] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[8] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[9] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[10] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[11] = decryptString(stringToKeyChars(""));
        strings = obfuscatedStrings;
    }
}
