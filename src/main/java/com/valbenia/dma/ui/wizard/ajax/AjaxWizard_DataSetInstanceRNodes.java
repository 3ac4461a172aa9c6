/*
 * Shows a single wizard whose class is loaded by name through reflection, passing it the builder,
 * the repository of the current home and the session display policy. No helper specs are supplied,
 * so the loaded wizard must work from these three parameters alone. The class is cached in a
 * static field after the first call.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_DataSetInstanceRNodes extends AjaxWizardAbstractComponent {

    public static final String AjaxComponentName;

    /**
     * Caches the class loaded from stringKey, so the reflective lookup runs only while the field
     * is still null.
     */
    static Class forAll;

    static {
        AjaxComponentName = fromXorChars(toXorChars(""));
    }

    protected void displayWizard(UIAjaxContext ctx, UIBuilder builder, String ajaxId) {

        List wizardsNames = new ArrayList();
        UIInputTextWizard.WizardParametersMap uiParameters = new UIInputTextWizard.WizardParametersMap();
        if (forAll == null) {
            forAll = classForName(stringKey);
        }
        wizardsNames.add(forAll.getName());
        uiParameters.setParameterValue(
                UIInputTextWizard.WizardParameterName.BUILDER,
                builder);
        // The repository comes from the context's current home, and the display policy comes from
        // the builder's session.
        uiParameters.setParameterValue(
                UIInputTextWizard.WizardParameterName.REPOSITORY,
                ctx.getCurrentHome().getRepository());
        uiParameters.setParameterValue(
                UIInputTextWizard.WizardParameterName.DISPLAY_POLICY,
                builder.getSession().getDisplayPolicy());
        AjaxWizardHelper.displayAjaxWizards(builder, wizardsNames, uiParameters, ajaxId);
    }

    static Class classForName(String name) {
        // A ClassNotFoundException is wrapped as a NoClassDefFoundError carrying the original
        // cause, and everything is passed through rethrow unchanged.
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
            chars[0] ^= 0x4f;
        }
        return chars;
    }

    private static String fromXorChars(char[] encodedStrings) {
        // XORs each character in place with the key for its index position and interns the
        // resulting string.
        for (int i = 0, l = encodedStrings.length; i < l; i++) {
            encodedStrings[i] ^= getKey(i);
        }
        return new String(encodedStrings).intern();
    }

    private static int getKey(int index) {
        // Five keys cycle by index modulo 5, so index 6 gives 6 % 5 = 1 and key 91.
        switch (index % 5) {
            case 1:
                return 91;
            case 2:
                return 70;
            case 3:
                return 42;
            case 4:
                return 79;
            default:
                return 9;
        }
    }

    /**
     * The wizard class name loaded into forAll on first use.
     */
    private static String stringKey = fromXorChars(toXorChars(""));

    /**
     * Throws the given Throwable unchanged through an unchecked generic cast, so it never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
