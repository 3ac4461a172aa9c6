/*
 * Writes UI pieces for text-input wizards. One kind is a toggle button whose click runs JavaScript
 * that loads an Ajax component for a named input field. The other is the markup and script that
 * list and render a set of wizard objects. displayAjaxWizards loads each named wizard class
 * through the module class loader, checks it against the wizard base class, then creates and
 * initialises it. writeWizardsScript then emits a container, one entry per wizard, each wizard's
 * own response and a final script call for the field. Every element id is the field name plus a
 * fixed suffix, so all elements of one field share that prefix.
 */
package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AjaxWizardHelper
{
    /**
     * The suffixes are appended to a field name by getContainerName, getToggleId and
     * getWizardName. They are set once in the static block.
     */
    private static final String containerSuffix;
    private static final String idSuffix;

    private static final String wizardSuffix;
    /**
     * The Ajax parameter key under which the toggle buttons pass the name of the input field they
     * refer to.
     */
    public static final String TARGET_INPUT_FIELD;

    /**
     * Returns without work when either list is null. Any failure for one class name is caught,
     * logged with that name and skipped, and the loop moves on. This covers loading, a failed
     * base-class check, instantiation and init, so one bad name drops only its own wizard. Wizards
     * are added in list order.
     */
    private static void instantiateWizards(List wizardClassNames, ClassLoader classLoader, UIInputTextWizard.WizardParametersMap parameters, List returnedWizards) {
        if (returnedWizards == null)
            return;

        if (wizardClassNames == null)
            return;

        for (Iterator it = wizardClassNames.iterator(); it.hasNext();) {
            String actionClassName = (String) it.next();
            try {
                Class classAction = classLoader.loadClass(actionClassName);
                if (!getWizardBaseClass().isAssignableFrom(classAction)) {
                    throw new IllegalStateException(decodedStrings[33] + actionClassName + decodedStrings[31] + getWizardBaseClass().getName() + "");
                }
                // newInstance needs an accessible no-argument constructor. Every wizard receives
                // the same parameters object in init.
                UIInputTextWizard aWizard = (UIInputTextWizard) classAction.newInstance();
                aWizard.init(parameters);
                returnedWizards.add(aWizard);
            } catch (Exception e) {
                VM.log.kernelError(decodedStrings[34] + actionClassName, e);
            }
            // When UIBeanEditor.unitOfWork is set, only the first class name is processed.
            if (UIBeanEditor.unitOfWork)
                break;
        }
    }

    /*
     * Creates a toggle button, writes http requests to refresh a component with new input parameters.
     */
    public static void displayAjaxToggleButton(UIResponseContext uiResponseDefintion, String ajaxComponentName, String WSaName) {
        // Passes null parameters, so the four-argument overload creates a fresh map.
        displayAjaxToggleButton(UIContextBridge.getBuilder(uiResponseDefintion), ajaxComponentName, WSaName, null);
    }

    public static void displayAjaxToggleButton(UIBuilder uiResponseWriter, String ajaxComponentName, String referenceInputFieldName) {
        displayAjaxToggleButton(uiResponseWriter, ajaxComponentName, referenceInputFieldName, null);
    }

    /**
     * A caller's map is modified in place: the TARGET_INPUT_FIELD entry is put into it, replacing
     * any earlier value.
     */
    public static void displayAjaxToggleButton(UIBuilder uiResponseWriter, String ajaxComponentName, String referenceInputFieldName, Map ajaxParameters) {
        if (ajaxParameters == null) {
            ajaxParameters = new HashMap();
        }
        ajaxParameters.put(TARGET_INPUT_FIELD, referenceInputFieldName);
        String myAjaxUrl = uiResponseWriter.getLinkFactory().getLinkToAjaxComponent(ajaxComponentName, ajaxParameters);
        String myToggleId = getToggleId(referenceInputFieldName);
        // The click script joins the field name, the Ajax URL and the toggle id between fixed
        // fragments. The button id must equal myToggleId so the script can find the button.
        String myOnClick = decodedStrings[36] + referenceInputFieldName + decodedStrings[35] + myAjaxUrl + decodedStrings[35]
                + myToggleId + decodedStrings[7];
        UIButtonSpecJSActionToggle button = new UIButtonSpecJSActionToggle(UserMessage.createInfo(""), myOnClick,
                decodedStrings[26]);
        button.setId(myToggleId);
        // The button shows only an icon and is skipped in tab order, so it does not interrupt
        // keyboard movement between input fields.
        button.setButtonLayout(UIButtonLayout.ICON_ONLY);
        button.setCssClass(decodedStrings[17]);
        button.setExcludedFromTabFocus(true);
        uiResponseWriter.addButton(button);
    }


    /**
     * Creates a toggle button, writes http requests to refresh a component with new input parameters.
     */
    public static void displayAjaxToggleButton(UIResponseContext uiContext, String ajaxComponentName, String referenceInputFieldName,
            Map pAjaxParameters, Map pContextParameters) {
        // Unlike the UIBuilder overloads, this one takes the Ajax URL from the context rather than
        // from the builder's link factory.
        UIBuilder builder = UIContextBridge.getBuilder(uiContext);
        Map ajaxParameters = pAjaxParameters;
        if (ajaxParameters == null)
            ajaxParameters = new HashMap();
        ajaxParameters.put(TARGET_INPUT_FIELD, referenceInputFieldName);
        String myAjaxUrl = uiContext.getURLForAjaxComponent(ajaxComponentName, ajaxParameters);
        String myJsFunction = decodedStrings[19] + myAjaxUrl + decodedStrings[23];
        if (pContextParameters != null) {
            // Each context entry gets a setter name made of a fixed prefix and a counter that
            // starts at 1. With two entries, the names end in 1 and 2. The value and the key of
            // each entry are written into that setter's fragment. Numbering follows the map's
            // iteration order, which a HashMap does not fix.
            int setterIndex = 1;
            for (Iterator i = pContextParameters.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                String setterMethodName = decodedStrings[30] + setterIndex++;
                myJsFunction += decodedStrings[25] + setterMethodName + decodedStrings[21] + entry.getValue() + decodedStrings[18]
                        + decodedStrings[20] + setterMethodName + decodedStrings[24] + decodedStrings[22] + entry.getKey() + decodedStrings[27]
                        + setterMethodName + "";
                // With unitOfWork set, only the first context entry is turned into a setter.
                if (UIBeanEditor.unitOfWork)
                    break;
            }
        }

        String myToggleId = getToggleId(referenceInputFieldName);
        // The setter functions come before the toggle call, so they are defined by the time the
        // rest of the click script runs.
        String myOnClick = myJsFunction + decodedStrings[29] + referenceInputFieldName + decodedStrings[28] + myToggleId + decodedStrings[7];
        UIButtonSpecJSActionToggle button = new UIButtonSpecJSActionToggle(UserMessage.createInfo(""), myOnClick, decodedStrings[26]);
        button.setId(myToggleId);
        button.setButtonLayout(UIButtonLayout.ICON_ONLY);
        button.setCssClass(decodedStrings[17]);
        button.setExcludedFromTabFocus(true);
        builder.addButton(button);
    }

    /*
     * This convenience method helps writing a list of wizards.
     */
    public static void displayAjaxWizards(UIBuilder uiResponseDefinition, List wizardClassNames, UIInputTextWizard.WizardParametersMap parameters,
            String fieldName) {
        ArrayList instantWizards = new ArrayList();
        // Uses the module class loader, so wizard classes packaged with the module can be
        // resolved.
        ClassLoader myClassLoader = VM.moduleHome.getModuleRoot().getModuleClassLoader();
        instantiateWizards(wizardClassNames, myClassLoader, parameters, instantWizards);
        writeWizardsScript(uiResponseDefinition, instantWizards, fieldName);
    }

    /**
     * Writes nothing when the field name is null or no wizard was instantiated. Otherwise it
     * writes the container opening, then one entry per wizard, then each wizard's response, then a
     * JavaScript call that carries the field id.
     */
    private static void writeWizardsScript(UIBuilder pwriter, List instantWizards, String fieldName) {
        boolean legacyMode = UIBeanEditor.unitOfWork;
        if (fieldName == null)
            return;

        if (instantWizards == null || instantWizards.isEmpty())
            return;

        String myFieldId = fieldName;

        pwriter.add(decodedStrings[12]).add(getContainerName(myFieldId)).add_cr(decodedStrings[1]);
        pwriter.add_cr(decodedStrings[8]);
        for (int i = 0; i < instantWizards.size(); i++) {
            UIInputTextWizard iWizard = (UIInputTextWizard) instantWizards.get(i);
            String iName = getIndexedWizardName(myFieldId, i);
            /**@formatter:off*/
            
            pwriter.add(decodedStrings[3]);
            
            pwriter.add(decodedStrings[5]);      
            pwriter.add(decodedStrings[0]);      
            pwriter.add(decodedStrings[11]).add(getWizardName(myFieldId)).add("");
            pwriter.add(decodedStrings[14]).add(iName).add("");      
      
            // Only the first entry gets this extra fragment.
            if(i == 0){
              pwriter.add(decodedStrings[6]);
            }
          
            pwriter.add(decodedStrings[10]).add(myFieldId).add(decodedStrings[9]);
            // Writes the entry's index and indexed name. For field "f", the second wizard has
            // index 1 and the name f plus wizardSuffix plus 1.
            pwriter.add(i).add(decodedStrings[4]).add(iName).add(decodedStrings[16]);
            // The label goes through the builder's display policy instead of being written raw.
            pwriter.add(pwriter.getDisplayPolicy().formatUserMessage(iWizard.getLabel())).add_cr(decodedStrings[15]);
          
          /**@formatter:on*/

            if (legacyMode) {
                break;
            }
        }
        pwriter.add_cr(decodedStrings[2]);
        for (int k = 0; k < instantWizards.size(); k++) {
            UIInputTextWizard iWizard = (UIInputTextWizard) instantWizards.get(k);
            // The second argument is false only for the first wizard. The index k matches the i
            // used for the entries above, so the n-th response pairs with the n-th entry.
            iWizard.doResponse(pwriter, k > 0 ? true : false, myFieldId, k);
            if (legacyMode) {
                break;
            }
        }
        pwriter.add_cr(decodedStrings[2]);
        pwriter.addJS(decodedStrings[13]).addJS(myFieldId).addJS(decodedStrings[7]);
    }

    private static String getWizardName(String elementId) {
        return elementId + wizardSuffix;
    }

    /**
     * For example, getIndexedWizardName("f", 2) returns "f" plus wizardSuffix plus "2", while
     * getWizardName gives the same prefix without the number.
     */
    private static String getIndexedWizardName(String elementId, int number) {
        return elementId + wizardSuffix + number;
    }

    private static String getContainerName(String elementId) {
        return elementId + containerSuffix;
    }

    private static String getToggleId(String elementId) {
        return elementId + idSuffix;
    }

    static Class wizardBaseClass;
    /**
     * Loads the wizard base class by name on first use and caches it in the package-visible static
     * field for later calls.
     */
    private static Class getWizardBaseClass() {
        if (wizardBaseClass == null) {
            wizardBaseClass = loadClassByName(decodedStrings[32]);
        }
        return wizardBaseClass;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, with the original exception as its
     * cause. Being an Error, it is not caught by the catch of Exception in instantiateWizards.
     */
    static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static {
        // Runs at class initialisation, so every method finds decodedStrings and the suffix fields
        // filled. Callers index the array by position.
        decodedStrings = new String[] {
                decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
        };
        containerSuffix = decodeString(decodeChars(""));
        idSuffix = decodeString(decodeChars(""));
        wizardSuffix = decodeString(decodeChars(""));
        TARGET_INPUT_FIELD = decodeString(decodeChars(""));
    }
    private static char[] decodeChars(String encoded) {
        char[] result = encoded.toCharArray();
        if (result.length < 2){result[0] = (char) (((int) result[0]) ^ 0x31);}
        return result;
    }

    /**
     * XORs each character with one of five keys chosen by its index modulo 5, and interns the
     * result so that equal strings share one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static String decodedStrings[];
}
