package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * A node of an association.
 * 
 */

public final class UIAssociationNode extends UIComponentChangingValue {

    /**
     * Constructor.
     * 
     * @param aspectPath
     * @param context
     */

    public UIAssociationNode(Path aspectPath, Context context) {

        this(ParameterName.forPath(aspectPath), context, new MdwBestMatchingWidget(aspectPath));

    }



    /**
     * Constructor.
     * 
     * @param alias
     * @param aspectPath
     * @param context
     */

    public UIAssociationNode(ParameterName alias, Path aspectPath, Context context) {

        this(alias, context, new MdwBestMatchingWidget(aspectPath));

    }



    /**
     * @param context
     * @param w
     */

    public UIAssociationNode(Context context, UIWidget w) {

        this(context, (MdwWidget) w);

    }



    /**
     * @param c
     * @param w
     */

    private UIAssociationNode(Context c, MdwWidget w) {

        this(ParameterName.forPath(w.getPath()), c, w);

    }



    /**
     * Private constructor.
     * 
     * @param alias
     * @param c
     * @param w
     **/

    private UIAssociationNode(ParameterName alias, Context c, MdwWidget w) {

        super(alias, c, w);

    }



    /**
     * Do the work at response time for a component that is rendered in a VC.
     * 
     * @param uib
     * @param uic
     */

    @Override
    public final void doResponse(UIBuilder uib, UIConfigurator uic) {

        uic.getAssociationNode().doResponse(this, uib);

    }



    /**
     * Instantiate a new <code>UIAssociationNode</code>.
     * 
     * @param alias
     * @param aspectPath
     * @param context
     * @return a new <code>UIComponent</code>
     */

    @Override
    public final UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath,
            ValidationContext context) {

        return new UIAssociationNode(alias, aspectPath, context);

    }

}
