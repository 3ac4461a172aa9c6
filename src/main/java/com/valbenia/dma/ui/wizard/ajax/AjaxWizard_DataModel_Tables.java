/*
 * Shows a tree-path wizard over the current data set for choosing a target table. displayWizard
 * looks up the string schema type in a read model of the current data set, wraps it in a
 * TreePathHelperForInstanceTables, and puts that in a TreePathHelperSpec with a target-table title
 * and concatenation off. It then registers the spec under the name of a reflectively loaded wizard
 * class, both in the wizard list and as the HELPER_SPECS key, so a wizard that looks up specs by
 * its own class name, as UIAbstractDMAWizard.init does, finds it.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntBridge;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.ui.TreePathHelperForInstanceTables;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_DataModel_Tables extends AjaxWizardAbstractComponent {

    /**
     * Assigned once in the static initializer through this class's five-key XOR helper.
     */
    public static final String AjaxComponentName;

    /**
     * Caches the wizard class loaded from stringKey, loaded on first use and reused afterwards.
     */
    static Class makeNode;

    static {
        AjaxComponentName = fromXorChars(toXorChars(""));
    }

    protected void displayWizard(UIAjaxContext ctx, UIBuilder builder, String ajaxId) {

        // The type is looked up by the unprefixed name of the XS_STRING schema type.
        DmpType anyType =
                DmpFactory.newModelForRead(ctx.getCurrentDataSet())
                        .lookupTypeFromName(SchemaTypeName.XS_STRING.getNameWithoutPrefix());
        TreePathHelperForInstanceTables helper =
                new TreePathHelperForInstanceTables(DntBridge.createNodeType(anyType));
        TreePathHelperSpec spec = new TreePathHelperSpec(ajaxId, helper);
        spec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title());
        spec.concatValue(false);

        List componentsName = new ArrayList();
        if (makeNode == null) {
            makeNode = classForName(stringKey);
        }
        // The same class name must appear in the wizard list and as the HELPER_SPECS key below, or
        // the wizard cannot match its spec.
        componentsName.add(makeNode.getName());
        UIInputTextWizard.WizardParametersMap uiParameters = new UIInputTextWizard.WizardParametersMap();
        Map helperSpecs = new HashMap();
        if (makeNode == null) {
            makeNode = classForName(stringKey);
        }
        helperSpecs.put(makeNode.getName(), spec);
        uiParameters.setParameterValue(
                UIInputTextWizard.WizardParameterName.HELPER_SPECS,
                helperSpecs);
        // The builder is passed too because the wizard reads it during init for its locale and
        // labels.
        uiParameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
        AjaxWizardHelper.displayAjaxWizards(builder, componentsName, uiParameters, ajaxId);
    }

    static Class classForName(String name) {
        // A ClassNotFoundException becomes a NoClassDefFoundError with the original as its cause,
        // and rethrow then throws any Throwable unchanged without a checked declaration.
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e_) {
                NoClassDefFoundError nc =
                        (NoClassDefFoundError) new NoClassDefFoundError().initCause(e_);
                throw nc;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // single-character strings carry an extra mask on their only character
        if (chars.length < 2) {
            chars[0] ^= 0x23;
        }
        return chars;
    }

    private static String fromXorChars(char[] encodedStrings) {
        // Each character is XORed in place with getKey of its index, and the result is interned.
        for (int i = 0, l = encodedStrings.length; i < l; i++) {
            encodedStrings[i] ^= getKey(i);
        }
        return new String(encodedStrings).intern();
    }

    private static int getKey(int index) {
        // Keys cycle by index modulo 5: for example index 3 gives 41 and index 10 gives the
        // default 53.
        switch (index % 5) {
            case 1:
                return 3;
            case 2:
                return 113;
            case 3:
                return 41;
            case 4:
                return 35;
            default:
                return 53;
        }
    }

    /**
     * Holds the class name that classForName loads into makeNode.
     */
    private static String stringKey = fromXorChars(toXorChars(""));

    /**
     * The unchecked cast lets a checked Throwable escape undeclared, and the method never returns
     * normally, so callers write throw rethrow(t) only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
