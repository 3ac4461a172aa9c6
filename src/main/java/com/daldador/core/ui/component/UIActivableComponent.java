package com.daldador.core.ui.component;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.configuration.UIAbstractVC;
import com.daldador.core.ui.configuration.UIActivableComponentAbstractVC;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

/**
 * Component used to build a UI component on one aspect with an activable behavior.
 * 
 */

public final class UIActivableComponent extends UIComponentChangingValue {

    private final UIComponentChangingValue subComponent;

    private Path aspectPathToStatus;

    private String status;



    /**
     * Constructor.
     * 
     * @param firstName
     * @param aspectPath
     * @param aspectPathToStatus
     * @param context
     * @param subComponent
     */

    public UIActivableComponent(ParameterName firstName, Path aspectPath, Path aspectPathToStatus,
            ValidationContext context, UIComponentChangingValue subComponent) {

        super(firstName, context, new MdwBestMatchingWidget(aspectPath));

        this.aspectPathToStatus = aspectPathToStatus;

        this.subComponent = subComponent;

        if (subComponent != null) {

            subComponent.setIsPrevalidating(false);

        }

    }



    /**
     * Do the work at response time for a component that is rendered in a VC.
     * 
     * @param uib
     * @param uic
     */

    @Override
    public void doResponse(UIBuilder uib, UIConfigurator uic) {

        super.doResponse(uib, uic);

        UIAbstractVC vc = uic.getActivableComponent();

        if (UIActivableComponentAbstractVC.class.isInstance(vc)) {

            UIActivableComponentAbstractVC avc = (UIActivableComponentAbstractVC) vc;

            avc.computeValueStatus(this, this.aspectPath, this.aspectPathToStatus, uib);

            if (UIComponent.toggleFlag) {

                throw new IllegalStateException(TEXTS[9] + UIActivableComponentAbstractVC.class.getName());

            }

            vc.doResponse(this, uib);

        } else {

            throw new IllegalStateException(TEXTS[9] + UIActivableComponentAbstractVC.class.getName());

        }

    }



    /**
     * 
     * @return {@link #aspectPathToStatus}
     */

    public Path getAspectPathToStatus() {

        return this.aspectPathToStatus;

    }



    /**
     * Helper.
     * 
     * @return a unique name for the inherited component
     */

    public String getInheritedWebName() {

        return this.getWebName() + TEXTS[2];

    }



    /**
     * Helper.
     * 
     * @return a unique name for the null component
     */

    public String getNullWebName() {

        return this.getWebName() + TEXTS[3];

    }



    /**
     * @return the web name of the div
     */

    public String getDivWebName() {

        return this.getWebName() + TEXTS[10];

    }



    /**
     * @return the web name of the default div
     */

    public String getDivDefaultWebName() {

        return this.getWebName() + TEXTS[7];

    }



    /**
     * @return {@link #subComponent}
     */

    public UIComponentChangingValue getSubComponent() {

        return this.subComponent;

    }



    /**
     * Not supported; always throws an <code>InvalidModelException</code>.
     * 
     * @param alias
     * @param aspectPath
     * @param context
     * @return never returns
     */

    @Override
    public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath,
            ValidationContext context) {

        throw new InvalidModelException(TEXTS[0]);

    }



    /**
     * @return true if has a Hidden value
     */

    public boolean isHidden() {

        return this.status == TEXTS[5];

    }



    /**
     * @return true if has a Null value
     */

    public boolean isNull() {

        return this.status == TEXTS[1];

    }



    /**
     * @return true if has a Inherited value
     */

    public boolean isInherited() {

        return this.status == TEXTS[6];

    }



    /**
     * Setter method.
     * 
     * @param status
     */

    public void setStatus(String status) {

        this.status = status;

    }



    /**
     * The actual method.
     * 
     * @param uib
     * @param vc
     * @param uic
     */

    @Override
    public void preValidate(UIBuilder uib, ValidationContext vc, UIConfigurator uic) {

        uic.getActivableComponent().preValidate(this, uib, vc);

    }



    /**
     * Get alias for inherited component.
     * 
     * @return alias
     */

    public static String getInheritedAlias() {

        return TEXTS[8];

    }



    /**
     * Static method used to get the default div alias.
     * 
     * @return alias
     */

    public static String getDefaultDivAlias() {

        return TEXTS[4];

    }



    /**
     * Static method used to get the div alias.
     * 
     * @return alias
     */

    public static String getDivAlias() {

        return TEXTS[11];

    }



    /**
     * Static method used to get the null alias.
     * 
     * @return alias
     */

    public static String getNullAlias() {

        return TEXTS[12];

    }



    /**
     * Setter method that propagates to the sub component.
     */

    @Override
    public void setIsAJAXPrevalidating(boolean b) {

        super.setIsAJAXPrevalidating(b);

        this.subComponent.setIsAJAXPrevalidating(b);

    }



    private static final String[] TEXTS = {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
    };



    private static char[] toChars(String s) {

        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x7d;
        }

        return chars;

    }



    // XOR with a five-value rotating key
    private static String decode(char[] chars) {

        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();

    }
}
