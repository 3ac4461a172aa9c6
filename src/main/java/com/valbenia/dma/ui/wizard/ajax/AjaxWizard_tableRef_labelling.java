/*
 * Shows the table-field labelling wizard for a binding reference read from the request. The
 * referenced node is looked up in the model's data model tree and wrapped in a table-content
 * tree-path helper spec with a prefix and an empty suffix. That spec is registered under the class
 * name of the single component shown. After display, wizardCounter is raised by one when
 * MdpEntityOnOccurrence.countingEnabled is set. No command parameter is read, so every call takes
 * the same path.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_tableRef_labelling extends AjaxWizardAbstractComponent {
	public static final String AjaxComponentName;
      
   protected void displayWizard(UIAjaxContext context, UIBuilder builder, String containerId) {
      // The counter is read before display and written back afterwards. For example, 2 before
      // gives 3 after when counting is enabled, and if display throws, the counter stays
      // unchanged.
      int wizardCounterOld = wizardCounter;
      
      // get binding reference
      String absoluteXPathRef = builder.getOptionalRequestParameterValue(strings[2]);
      
      // Get ref s parent RNode
      DntElement dNode = DntHelper.getNodeFromContainer(getModel(context).getDataModelTree(),
              Path.parse(absoluteXPathRef));
      // Create helper
      TreePathHelperForDMATableContent treePathHelper = new TreePathHelperForDMATableContent(dNode);
      // The spec is bound to this call's container id.
      TreePathHelperSpec spec = new TreePathHelperSpec(containerId, treePathHelper);

      // Build the complete label specification
      spec.setPrefixValue(strings[1]);
      spec.setSuffixValue(""); //$NON-NLS-1$
      
      // Register the ajax component by its class name
      List<String> ajaxComponentsClassNames = new ArrayList<String>();
      // The class is loaded and cached on first use; the ternary at the specs key then finds the
      // field set and reuses it.
      ajaxComponentsClassNames.add((uiWizardDmaForTableFieldClass == null
              ? (uiWizardDmaForTableFieldClass = loadClass(strings[0]))
              : uiWizardDmaForTableFieldClass).getName());
      
      // Create the parameters Map which will be passed to the wizard
      UIInputTextWizard.WizardParametersMap wizardParametersMap = new UIInputTextWizard.WizardParametersMap();
      // Build helper specs map
      Map<String, TreePathHelperSpec> specs = new HashMap<String, TreePathHelperSpec>();
      specs.put((uiWizardDmaForTableFieldClass == null
              ? (uiWizardDmaForTableFieldClass = loadClass(strings[0]))
              : uiWizardDmaForTableFieldClass).getName(), spec);
      // The specs map always holds exactly one entry, keyed by the same class name as the single
      // listed component.
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, specs);
      
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
      
      // Display wizard for input text field
      AjaxWizardHelper.displayAjaxWizards(builder, ajaxComponentsClassNames, wizardParametersMap, containerId);
      
      // With counting disabled, the copied value is discarded and wizardCounter keeps its old
      // value.
      if (MdpEntityOnOccurrence.countingEnabled) {
         wizardCounterOld++;
         wizardCounter = wizardCounterOld;
      }
   }
   
	/**
	 * Stays null until the first display, then holds the loaded class.
	 */
	static Class uiWizardDmaForTableFieldClass;
	
	private static String[] strings;
	
	public AjaxWizard_tableRef_labelling() {
	}
	
	static Class loadClass(String className) {
	
	    try {
	        // A ClassNotFoundException is passed on as the cause of a NoClassDefFoundError.
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw rethrow(new NoClassDefFoundError().initCause(e));
	    }
	}
	
	private static char[] stringToKeyChars(String str) {
	
	    char[] chars = str.toCharArray();
	    // Only single-char arrays get their first char XORed with 44.
	    if (chars.length < 2) {
	        chars[0] = (char) (chars[0] ^ 44);
	    }
	    return (char[]) chars;
	}
	
	private static String decryptString(char[] messageBuffer) {
	    // Arrays used as char buffers
	    char[] cipherText = messageBuffer;
	    char[] plainText = cipherText;
	    int size = plainText.length;
	    for (int i = 0; i < size; i++) {
	        // For example, index 4 falls to the default key, so that char is XORed with 44.
	        plainText[i] = (char) (plainText[i] ^ componentKey(i));
	    }
	    return (new String(plainText)).intern();
	}
	
	private static int componentKey(int index) {
	    switch (index % 5) {
	    case 0:
	        return 109;
	    case 1:
	        return 56;
	    case 2:
	        return 105;
	    case 3:
	        return 119;
	    default:
	        return 44;
	    }
	}
	
	// Throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	
	    // Throws the given throwable undeclared through an unchecked cast; nothing is returned.
	    throw (T) t;
	}


    static {
        // Sets AjaxComponentName and the three table entries, then publishes the table to strings.
        String[] obfuscatedStrings = new String[3];
        AjaxComponentName = decryptString(stringToKeyChars(""));
        obfuscatedStrings[0] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[1] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[2] = decryptString(stringToKeyChars(""));
        strings = obfuscatedStrings;
    }
}
