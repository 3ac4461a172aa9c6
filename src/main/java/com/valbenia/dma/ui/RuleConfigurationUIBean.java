/*
 * Provides the editor for a rule's configuration group. Display, print and table modes hand off to
 * the best-matching display, either for the whole node or only for the class value at CLASS_PATH.
 * Edit mode loads the library record through DmpFactory. When the record has a module name, it
 * delegates to the best-matching editor. Otherwise it writes a two-tab layout: a class input with
 * Ajax hooks, a checkbox list of the parameters that RuleParameterEnumeration finds for that
 * class, and then fixed JavaScript. validateInput reads the checked parameter names from the
 * request and stores them as the new Parameters and LocalizedParameters values.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.constraint.RuleParameterEnumeration;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <code>UIBean</code> for the <code>Rules_Configuration</code> of the <code>Rule</code> schema. This <code>UIBean</code>
 * is used to display the <code>Configuration</code> group fields.
 * <p>
 * This <code>UIBean</code> is specific because it handles:
 * <ul>
 *   <li> Selection of rule class
 *   <li> Display/selection of rule class parameters
 * </ul>
 */
public final class RuleConfigurationUIBean
    extends UIBeanEditor
{

    /**
     * Relative path of the selected class value, built from the OsdClass path by getSubPath with
     * the step count of the Configuration path and attached to Path.SELF. addForDisplayInTable
     * shows it and addUITab reads the current class through it.
     */
    private static final Path CLASS_PATH =
      Path.SELF.add(MetaModel_All._Root_Rules._Configuration_OsdClass.getSubPath(MetaModel_All._Root_Rules._Configuration
        .getSize()));

    private static final String YUI_TAB_ID = decode(toXorChars(""));

    private static final String TABPANE_CLASS_ID = decode(toXorChars(""));

    private static final String TABPANE_PARAMETER_ID = decode(toXorChars(""));

    public static final String PARAMETERS_CHECK_BOX = decode(toXorChars(""));

    public static final String LOCALIZED_PARAMETERS_CHECK_BOX = decode(toXorChars(""));

    /**
     * Table of 85 fixed text pieces; the static block below fills each index from 0 to 84. Methods
     * pick entries by index, so renumbering an entry changes which text is written where.
     */
    private static final String[] strings = new String[85];

    static {
        // Runs once when the class loads, before any method can read the table; every entry goes
        // through toXorChars and then decode.
        strings[0] = decode(toXorChars(""));
        strings[1] = decode(toXorChars(""));
        strings[2] = decode(toXorChars(""));
        strings[3] = decode(toXorChars(""));
        strings[4] = decode(toXorChars(""));
        strings[5] = decode(toXorChars(""));
        strings[6] = decode(toXorChars(""));
        strings[7] = decode(toXorChars(""));
        strings[8] = decode(toXorChars(""));
        strings[9] = decode(toXorChars(""));
        strings[10] = decode(toXorChars(""));
        strings[11] = decode(toXorChars(""));
        strings[12] = decode(toXorChars(""));
        strings[13] = decode(toXorChars(""));
        strings[14] = decode(toXorChars(""));
        strings[15] = decode(toXorChars(""));
        strings[16] = decode(toXorChars(""));
        strings[17] = decode(toXorChars(""));
        strings[18] = decode(toXorChars(""));
        strings[19] = decode(toXorChars(""));
        strings[20] = decode(toXorChars(""));
        strings[21] = decode(toXorChars(""));
        strings[22] = decode(toXorChars(""));
        strings[23] = decode(toXorChars(""));
        strings[24] = decode(toXorChars(""));
        strings[25] = decode(toXorChars(""));
        strings[26] = decode(toXorChars(""));
        strings[27] = decode(toXorChars(""));
        strings[28] = decode(toXorChars(""));
        strings[29] = decode(toXorChars(""));
        strings[30] = decode(toXorChars(""));
        strings[31] = decode(toXorChars(""));
        strings[32] = decode(toXorChars(""));
        strings[33] = decode(toXorChars(""));
        strings[34] = decode(toXorChars(""));
        strings[35] = decode(toXorChars(""));
        strings[36] = decode(toXorChars(""));
        strings[37] = decode(toXorChars(""));
        strings[38] = decode(toXorChars(""));
        strings[39] = decode(toXorChars(""));
        strings[40] = decode(toXorChars(""));
        strings[41] = decode(toXorChars(""));
        strings[42] = decode(toXorChars(""));
        strings[43] = decode(toXorChars(""));
        strings[44] = decode(toXorChars(""));
        strings[45] = decode(toXorChars(""));
        strings[46] = decode(toXorChars(""));
        strings[47] = decode(toXorChars(""));
        strings[48] = decode(toXorChars(""));
        strings[49] = decode(toXorChars(""));
        strings[50] = decode(toXorChars(""));
        strings[51] = decode(toXorChars(""));
        strings[52] = decode(toXorChars(""));
        strings[53] = decode(toXorChars(""));
        strings[54] = decode(toXorChars(""));
        strings[55] = decode(toXorChars(""));
        strings[56] = decode(toXorChars(""));
        strings[57] = decode(toXorChars(""));
        strings[58] = decode(toXorChars(""));
        strings[59] = decode(toXorChars(""));
        strings[60] = decode(toXorChars(""));
        strings[61] = decode(toXorChars(""));
        strings[62] = decode(toXorChars(""));
        strings[63] = decode(toXorChars(""));
        strings[64] = decode(toXorChars(""));
        strings[65] = decode(toXorChars(""));
        strings[66] = decode(toXorChars(""));
        strings[67] = decode(toXorChars(""));
        strings[68] = decode(toXorChars(""));
        strings[69] = decode(toXorChars(""));
        strings[70] = decode(toXorChars(""));
        strings[71] = decode(toXorChars(""));
        strings[72] = decode(toXorChars(""));
        strings[73] = decode(toXorChars(""));
        strings[74] = decode(toXorChars(""));
        strings[75] = decode(toXorChars(""));
        strings[76] = decode(toXorChars(""));
        strings[77] = decode(toXorChars(""));
        strings[78] = decode(toXorChars(""));
        strings[79] = decode(toXorChars(""));
        strings[80] = decode(toXorChars(""));
        strings[81] = decode(toXorChars(""));
        strings[82] = decode(toXorChars(""));
        strings[83] = decode(toXorChars(""));
        strings[84] = decode(toXorChars(""));
    }

    @Override
    public void addForDisplay(
        UIResponseContext aContext)
    {
        // The whole configuration node is shown by the standard best-matching display; only
        // editing gets the custom layout.
        aContext.addUIBestMatchingDisplay(Path.SELF, "");

    }

    @Override
    public void addForDisplayInTable(
        UIResponseContext aContext)
    {
        // In a table cell only the selected class value is shown, not the parameter lists.
        aContext.addUIBestMatchingDisplay(CLASS_PATH, "");
    }

    @Override
    public void addForEditInTable(
        UIResponseContext aContext)
    {
        // nothing special to do
        addForDisplayInTable(aContext);
    }

    @Override
    public void addForPrint(
        UIResponseContext aContext)
    {
        // Printing reuses the non-table display unchanged.
        addForDisplay(aContext);
    }

    @Override
    public void addForEdit(
        UIResponseContext aContext)
    {
        // Retrieve library record
        DmpComponentLibrary library = DmpFactory.newBOAndRuleForRead(aContext.getValueContext());
        // A non-null module name selects the plain best-matching editor; the tabbed class and
        // parameter layout is written only when the name is null.
        String theModuleName = library.getModuleName();

        if (theModuleName != null) {
            // This is a module configuration
            aContext.addUIBestMatchingEditor(Path.SELF, "");
        } else {
            // This is a simple configuration
            addUITab(aContext, library);
            // The JavaScript is added after the tab markup; aContext is passed here in its role as
            // UIJavaScriptWriter.
            addJavaScript(aContext);
        }
    }

    private void addUITab(
        UIResponseContext aContext,
        DmpComponentLibrary aLibrary)
    {
        String theWebName = aContext.getWebName();
        // Element ids are built by prefixing theWebName to fixed suffixes, and the script added at
        // the end of this method uses the same prefix, so both must stay in step.
        aContext.add(strings[80]).add(theWebName + strings[73]).add_cr(strings[79]);

        // Simple Tab
        displayTabPanes(aContext, theWebName);

        // Rules Tab1
        aContext.add(strings[78]);

        // Display the rule class
        displayClassInputText(aContext, theWebName);

        // Display the rule class parameters for the selected rule Class if one is already selected
        String theReport = (String) aContext.getValue(CLASS_PATH);
        // theReport is the class currently held at CLASS_PATH. It may be null when no class is set
        // yet and is passed on unchanged to displayClassesParameters.
        aContext.add(strings[81] + theWebName + strings[75] + strings[74]);
        displayClassesParameters(aContext, aLibrary, theReport);

        aContext.add(strings[76]);

        // Rules Tab2
        aContext.add(strings[72]);
        aContext.add(strings[77]);

        // The script built here is added on each call, using the same web-name prefix as the
        // markup above.
        aContext.addJS(strings[84] + theWebName + strings[83] + strings[82]);
    }

    private void displayTabPanes(
        UIResponseContext aContext,
        String theWebName)
    {
        // Writes the class tab first and the parameters tab second. Each label comes from the
        // display policy's label-or-name of the matching schema node, so a schema label change
        // shows up here without code changes.
        aContext.add_cr(strings[15]);

        DisplayPolicyImpl theDisplayPolicy = UIContextBridge.getDisplayPolicy(aContext);

        SchemaNode selectedClassNode =
            aContext.getNode(Path.SELF.add(MetaModel_All._Root_Rules._Configuration_OsdClass.getLastStep()));
        String theParameterText = theDisplayPolicy.getSchemaNodeLabelOrName(selectedClassNode);
        // The class tab id is theWebName plus strings[14]; the parameters tab below uses
        // strings[17].
        buildTab(theWebName + strings[14], theParameterText, aContext);

        // Parameters Tab
        SchemaNode parameterNode =
            aContext.getNode(Path.SELF.add(MetaModel_All._Root_Rules._Configuration_Parameters.getLastStep()));
        theParameterText = theDisplayPolicy.getSchemaNodeLabelOrName(parameterNode);
        buildTab(theWebName + strings[17], theParameterText, aContext);

        aContext.add(strings[16]);
    }

    private void buildTab(
        String theId,
        String theText,
        UIResponseContext aContext)
    {
        // Writes theId between strings[19] and strings[21], then theText as is, then the closing
        // pieces, ending with a line break.
        aContext.add(strings[22]);
        aContext.add(strings[19]).add(theId).add(strings[21]);
        aContext.add(theText);
        aContext.add(strings[18]);
        aContext.add_cr(strings[20]);
    }

    private void displayClassInputText(
        UIResponseContext aContext,
        String theWebName)
    {

        // The container around the class input is written before the field, and strings[3] is
        // written after the toggle button at the end of this method.
        aContext.add(strings[9] + theWebName + strings[2] + strings[10]);

        // Asks the context for the Ajax URL of the component named by strings[1]; the URL is
        // embedded in the event text below.
        String theURLAjax = aContext.getURLForAjaxComponent(strings[1]);

        // The event text combines theWebName and the Ajax URL. It is built once and inserted twice
        // into the input field's extra text, once after strings[6] and once after strings[0].
        String theAjaxEvent =
            strings[8] + theWebName + strings[4] + strings[5] + theURLAjax
                + strings[11];

        aContext.addUITextInputField(MetaModel_All._Root_Rules._Configuration_OsdClass.getLastStep()
            .toSelfPath(), strings[6] + theAjaxEvent
            + strings[0] + theAjaxEvent + "");

        // The toggle button is bound to the web name of the same class field that the text input
        // above uses.
        AjaxWizardHelper.displayAjaxToggleButton(aContext, strings[7],
            aContext.getWebNameForPath(MetaModel_All._Root_Rules._Configuration_OsdClass.getLastStep()
                .toSelfPath()));

        aContext.add(strings[3]);

    }

    /**
     * Static and writer-based, so it needs only a writer, a library and a class name. Each list is
     * computed twice: the false flag gives plain parameters and the true flag gives localized
     * ones. Each is matched against the selection stored in the library's configuration.
     */
    public static void displayClassesParameters(
        UIComponentWriter aWriter,
        DmpComponentLibrary aLibrary,
        String aClass)
    {

        DmpModel theModel = aLibrary.getDataModel();
        RuleParameterEnumeration theEnumeration = new RuleParameterEnumeration();
        List theReportParams = theEnumeration.computeBeanParameters(aClass, false, theModel);
        List theReportLocalizedParams = theEnumeration.computeBeanParameters(aClass, true, theModel);

        // Get the parameters and localized parameters already selected if any
        List theSelectedParams = getSelectedParameters(aWriter, aLibrary, false);
        List theSelectedLocalizedParams = getSelectedParameters(aWriter, aLibrary, true);

        // Stays empty when the library has no configuration, so the equals check in the display
        // methods fails for any class and every checkbox starts unchecked.
        String theSelectedClass = "";

        // Get the class previously selected
        RuleConfigurationBean theConfiguration = aLibrary.getConfiguration();
        if (theConfiguration != null) {
            theSelectedClass = theConfiguration.getOsdClass();
        }

        // IF there is no parameters nor localized parameters display a message and exit
        if ((theReportParams == null || theReportParams.isEmpty())
            && (theReportLocalizedParams == null || theReportLocalizedParams.isEmpty()))
        {
            // Reached only when both computed lists are null or empty; the message replaces both
            // blocks and nothing else is written.
            aWriter.add(strings[69]).add(strings[70]).add(strings[68]);
            aWriter.add(DMAMessages.get_Dma_Javabean_Parameters_Empty());
            aWriter.add(strings[71]);
            return;
        }

        // Both lists are sorted in place in natural order, so the checkboxes appear sorted by
        // parameter name.
        Collections.sort(theReportParams);
        Collections.sort(theReportLocalizedParams);
        displayParameters(aLibrary, aClass, theSelectedClass, theReportParams, theSelectedParams, aWriter);
        displayLocalizedParameters(aLibrary, aClass, theSelectedClass, theReportLocalizedParams,
            theSelectedLocalizedParams, aWriter);
    }

    private static void displayParameters(
        DmpComponentLibrary aLibrary,
        String aClass,
        String aSelectedClass,
        List theReportParams,
        List theSelectedParams,
        UIComponentWriter aWriter)
    {
        if (theReportParams == null || theReportParams.isEmpty()) {
            return;
        }
        Iterator i = theReportParams.iterator();
        aWriter.startExpandCollapseBlock(DMAMessages.get_Dma_Javabean_Parameters(), false);
        while (i.hasNext()) {
            // Set the selected attribute if parameter selected
            String theParam = (String) i.next();
            // A parameter is checked only if a class is given, it equals the stored class, and the
            // stored list contains the name. For example, with stored class A holding [p1],
            // choosing class B shows p1 unchecked even if B also offers p1.
            boolean isSelected = false;
            if (!StringUtils.isEmpty(aClass)) {
                isSelected = aClass.equals(aSelectedClass) && theSelectedParams.contains(theParam);
            }
            // Every entry in this block uses the same id text from strings[52] in three places.
            // Only theParam varies, written under the strings[45] attribute and as the label text.
            String id = strings[52];
            aWriter.add(strings[42]);
            aWriter.addSafeAttribute(strings[47], strings[53]);
            aWriter.addSafeAttribute(strings[48], id);
            aWriter.addSafeAttribute(strings[54], id);
            aWriter.addSafeAttribute(strings[45], theParam);
            // The attribute is written only for checked entries, so unchecked boxes carry no value
            // for strings[50].
            if (isSelected) {
                aWriter.addSafeAttribute(strings[50], strings[46]);
            }

            aWriter.add(strings[49]);
            aWriter.add(strings[43]).addSafeAttribute(strings[51], id).add("");
            aWriter.add(theParam);
            aWriter.add(strings[44]);
        }
        aWriter.endExpandCollapseBlock();

    }

    private static void displayLocalizedParameters(
        DmpComponentLibrary aLibrary,
        String aClass,
        String aSelectedClass,
        List theReportParams,
        List theSelectedParams,
        UIComponentWriter aWriter)
    {
        // Same layout as displayParameters but with its own string indices 55 to 67 and its own
        // block title, so the two lists stay distinct in the markup.
        if (theReportParams == null || theReportParams.isEmpty()) {
            return;
        }
        Iterator i = theReportParams.iterator();
        aWriter.startExpandCollapseBlock(DMAMessages.get_Dma_Javabean_LocalizedParameters(), false);
        while (i.hasNext()) {
            // Set the selected attribute if parameter selected
            String theParam = (String) i.next();
            boolean isSelected = false;
            if (!StringUtils.isEmpty(aClass)) {
                // Same selection rule as plain parameters, applied to the stored localized list.
                isSelected = aClass.equals(aSelectedClass) && theSelectedParams.contains(theParam);
            }
            String id = strings[58];
            aWriter.add(strings[60]);
            aWriter.addSafeAttribute(strings[64], strings[65]);
            aWriter.addSafeAttribute(strings[55], id);
            aWriter.addSafeAttribute(strings[66], id);
            aWriter.addSafeAttribute(strings[56], theParam);
            if (isSelected) {
                aWriter.addSafeAttribute(strings[62], strings[61]);
            }

            aWriter.add(strings[59]);
            aWriter.add(strings[67]).addSafeAttribute(strings[57], id).add("");
            aWriter.add(theParam);
            aWriter.add(strings[63]);
        }
        aWriter.endExpandCollapseBlock();

    }

    /**
     * Returns a new list that the caller may change. It is empty when there is no record, the
     * record is not a table occurrence, there is no configuration, or the stored list is null or
     * empty.
     */
    private static List getSelectedParameters(
        UIComponentWriter aWriter,
        DmpComponentLibrary aLibrary,
        boolean isLocalizedParams)
    {
        List theSelectedParameters = new ArrayList();
        Adaptation theLibraryRecord = aLibrary.getRecord();

        // If there is no record let all the parameters unselected
        if (theLibraryRecord == null) {
            return theSelectedParameters;
        }

        // IF the library is not a table occurrence let all parameters unselected
        if (!theLibraryRecord.isTableOccurrence()) {
            return theSelectedParameters;
        }

        // If there is no configuration let all parameter unselected
        RuleConfigurationBean theBean = aLibrary.getConfiguration();
        if (theBean == null) {
            return theSelectedParameters;
        }

        List theSelectedParams = null;

        if (isLocalizedParams) {
            theSelectedParams = theBean.getLocalizedParameters();
        } else {
            theSelectedParams = theBean.getParameters();
        }

        if (theSelectedParams == null || theSelectedParams.isEmpty()) {
            return theSelectedParameters;
        }
        // Copies element by element in stored order, so later changes to the returned list do not
        // reach the bean's list.
        Iterator i = theSelectedParams.iterator();
        while (i.hasNext()) {
            theSelectedParameters.add(i.next());
        }

        return theSelectedParameters;
    }

    private void addJavaScript(
        UIJavaScriptWriter aWriter)
    {
        // Adds the fixed script lines one by one in this index order; some calls add an empty
        // literal.
        aWriter.addJS(strings[28]);
        aWriter.addJS(
            "");
        aWriter.addJS(
            "");
        aWriter.addJS(strings[27]);
        aWriter.addJS(
            "");
        aWriter.addJS(strings[40]);
        aWriter.addJS(strings[31]);
        aWriter.addJS(strings[35]);
        aWriter.addJS(strings[25]);
        aWriter.addJS(
            "");
        aWriter.addJS(strings[36]);
        aWriter.addJS(strings[34]);
        aWriter.addJS(strings[29]);
        aWriter.addJS(strings[41]);
        aWriter.addJS(strings[26]);
        aWriter.addJS(strings[37]);
        aWriter.addJS(strings[32]);
        aWriter.addJS(strings[38]);
        aWriter.addJS(strings[24]);
        aWriter.addJS(strings[33]);
        aWriter.addJS(strings[39]);
        aWriter.addJS(
            "");
        aWriter.addJS(strings[23]);
        aWriter.addJS(strings[30]);
    }

    @Override
    public void validateInput(
        UIRequestContext aRequestContext)
    {

        // Retrieve input value
        String[] theInputParameters =
            aRequestContext.getOptionalRequestParameterValues(strings[12]);
        String[] theInputLocalizedParameters =
            aRequestContext.getOptionalRequestParameterValues(strings[13]);

        // Retrieve the parameter node
        List theParameterPath = new ArrayList();
        // Keeps the request order and any repeated names; a null array leaves the list empty.
        if (theInputParameters != null) {
            for (int j = 0; j < theInputParameters.length; j++) {
                theParameterPath.add(theInputParameters[j]);
            }
        }

        List theLocalizedParameterPath = new ArrayList();
        // Retrieve the localized parameter node

        if (theInputLocalizedParameters != null) {
            for (int j = 0; j < theInputLocalizedParameters.length; j++) {
                theLocalizedParameterPath.add(theInputLocalizedParameters[j]);
            }
        }

        // Record the new value
        aRequestContext.getValueContext(MetaModel_All._Root_Rules._Configuration_Parameters.getLastStep()
            .toSelfPath()).setNewValue(theParameterPath);
        // Both lists are always replaced, even when empty, so unchecking every box clears the
        // stored parameters.
        aRequestContext.getValueContext(MetaModel_All._Root_Rules._Configuration_LocalizedParameters
            .getLastStep().toSelfPath()).setNewValue(theLocalizedParameterPath);
    }

    /**
     * Turns the text into its char array. Only an array shorter than two chars has its first char
     * XORed with 17; longer text is returned unchanged for decode to handle.
     */
    private static char[] toXorChars(
        String s)
    {
        char[] result = s.toCharArray();
        if (result.length < 2) {
            result[0] = (char) (result[0] ^ 17);
        }
        return result;
    }

    private static String decode(
        char[] encoded)
    {
        // XORs each char in place with a key that repeats every five positions. For example, index
        // 7 gives 7 % 5 = 2 and uses 57, while index 10 returns to 119. A one-char input run
        // through toXorChars first ends up XORed with 119 ^ 17 = 102.
        char xorBy = 0;
        for (int i = 0, len = encoded.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                xorBy = 119;
                break;
            case 1:
                xorBy = 88;
                break;
            case 2:
                xorBy = 57;
                break;
            case 3:
                xorBy = 111;
                break;
            case 4:
                xorBy = 17;
                break;
            }
            encoded[i] = (char) (encoded[i] ^ xorBy);
        }
        // Builds a String from the changed array and returns the pooled instance from intern, so
        // equal results are the same object.
        return new String(encoded).intern();
    }

}
