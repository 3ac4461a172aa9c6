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
 * A check box group.
 * 
 */

public class UICheckBoxGroup_Internal extends UIEnumerationGroup {

    /**
     * Constructor.
     * 
     * @param name
     * @param context
     * @param w
     */

    public UICheckBoxGroup_Internal(ParameterName name, Context context, MdwWidget w) {

        super(name, context, w);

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

        uic.getCheckBoxGroup().doResponse(this, uib);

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

        return new UICheckBoxGroup_Internal(alias, context, new MdwBestMatchingWidget(cPath));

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

        uic.getCheckBoxGroup().preValidate(this, uib, vc);

    }
}
