package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * AKA check button.
 * 
 */

public class UICheckBox_Internal extends UIEnumeration {

    /**
     * Constructor.
     * 
     * @param firstName
     * @param cPath
     * @param trueLabel
     * @param context
     */
    public UICheckBox_Internal(ParameterName firstName, Path cPath, String trueLabel, Context context) {

        super(firstName, cPath, trueLabel, context);

    }



    /**
     * Constructor.
     * 
     * @param alias
     * @param context
     * @param w
     */

    public UICheckBox_Internal(ParameterName alias, Context context, MdwWidget w) {

        super(alias, context, w);

    }



    /**
     * Do the work at response time.
     * 
     * @param uib
     * @param uic
     */

    @Override
    public void doResponse(UIBuilder uib, UIConfigurator uic) {

        super.doResponse(uib, uic);

        uic.getCheckBox().doResponse(this, uib);

    }



    /**
     * Create a new UI component.
     * 
     * @param alias
     * @param cPath
     * @param context
     * @return a <code>UIComponent</code>
     */

    @Override
    public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path cPath,
            ValidationContext context) {

        return new UICheckBox_Internal(alias, context, new MdwBestMatchingWidget(cPath));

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

        uic.getCheckBox().preValidate(this, uib, vc);

    }
}
