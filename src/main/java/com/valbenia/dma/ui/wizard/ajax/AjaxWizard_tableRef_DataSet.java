/*
 * Chooses which ajax wizard components to show for picking a dataset, based on a command value
 * read from the request. When the command matches, the dataset instance component is listed first,
 * followed by the dataspace content component only if wizardCounter is nonzero. Any other command,
 * or none at all, shows just the dataspace content component. Component classes are loaded by name
 * once and cached in static fields. The builder, the current home's repository and the session's
 * display policy are then added before AjaxWizardHelper.displayAjaxWizards renders the list.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_tableRef_DataSet extends AjaxWizardAbstractComponent {
	public static final String AjaxComponentName;
      
   protected void displayWizard(UIAjaxContext context, UIBuilder builder, String containerId) {
      // Get the command parameter
      String commandParam =
         builder.getOptionalRequestParameterValue(strings[3]);
      
      List<String> ajaxComponentsClassNames = new ArrayList<String>();
      UIInputTextWizard.WizardParametersMap wizardParametersMap = new UIInputTextWizard.WizardParametersMap();

      // Calling equals on the table entry means a missing command takes the else branch.
      if (strings[2].equals(commandParam)) {
         ajaxComponentsClassNames.add((dataSetInstanceRNodesClass == null
                 ? (dataSetInstanceRNodesClass = loadClass(strings[1]))
                 : dataSetInstanceRNodesClass).getName());
         
         // With the counter at zero, only the instance component is listed and no DATASPACE
         // parameter is set.
         if (wizardCounter != 0) {
            // get dataSpace
            String dataSpace = builder.getOptionalRequestParameterValue(strings[4]);
            
            // Add dataSpaceContent ajax component
            ajaxComponentsClassNames.add((dataSpaceContentClass == null
                    ? (dataSpaceContentClass = loadClass(strings[0]))
                    : dataSpaceContentClass).getName());
            
            // set parameters for the wizard
            wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE, dataSpace);
         }
      } else {
         // get dataSpace
         String dataSpace = builder.getOptionalRequestParameterValue(strings[4]);
         
         // Add dataSpaceContent ajax component
         ajaxComponentsClassNames.add((dataSpaceContentClass == null
                 ? (dataSpaceContentClass = loadClass(strings[0]))
                 : dataSpaceContentClass).getName());
         
         // set parameters for the wizard
         wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE, dataSpace);
      }

      // Unlike the default-label wizard, the repository here comes from the context's current home
      // and the display policy from the builder's session.
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
      
      // Get the repository
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY,
         context.getCurrentHome().getRepository());
      
      // Get the display policy
      wizardParametersMap.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY,
         builder.getSession().getDisplayPolicy());
      
      // Display wizards
      AjaxWizardHelper.displayAjaxWizards(builder, ajaxComponentsClassNames, wizardParametersMap,
         containerId);
   }
   
	/**
	 * Stays null until loadClass first runs for it, then is reused on every later call.
	 */
	static Class dataSetInstanceRNodesClass;
	
	static Class dataSpaceContentClass;
	
	private static String[] strings;
	
	public AjaxWizard_tableRef_DataSet() {
	}
	
	/**
	 * A missing class surfaces as a NoClassDefFoundError whose cause is the
	 * ClassNotFoundException.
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
	    // Single-char arrays are XORed with 15 before the per-index pass; longer ones are left as
	    // they are.
	    if (chars.length < 2) {
	        chars[0] = (char) (chars[0] ^ 15);
	    }
	    return (char[]) chars;
	}
	
	private static String decryptString(char[] messageBuffer) {
	    // Arrays used as char buffers
	    char[] cipherText = messageBuffer;
	    char[] plainText = cipherText;
	    int size = plainText.length;
	    for (int i = 0; i < size; i++) {
	        // For example, index 3 gives 3 % 5 = 3, so that char is XORed with 90.
	        plainText[i] = (char) (plainText[i] ^ componentKey(i));
	    }
	    return (new String(plainText)).intern();
	}
	
	private static int componentKey(int index) {
	    switch (index % 5) {
	    case 0:
	        return 50;
	    case 1:
	        return 90;
	    case 2:
	        return 115;
	    case 3:
	        return 90;
	    default:
	        return 15;
	    }
	}
	
	// Throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	
	    // The cast is unchecked, so the throwable escapes undeclared; the return type exists only
	    // so callers can write throw rethrow(...).
	    throw (T) t;
	}


    static {
        // All five entries and AjaxComponentName are assigned here, and the table is published to
        // strings in one step.
        String[] obfuscatedStrings = new String[5];
        AjaxComponentName = decryptString(stringToKeyChars(""));
        obfuscatedStrings[0] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[1] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[2] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[3] = decryptString(stringToKeyChars(""));
        obfuscatedStrings[4] = decryptString(stringToKeyChars(""));
        strings = obfuscatedStrings;
    }
}
