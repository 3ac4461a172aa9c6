package com.daldador.core.ui.component;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.ui.UIButtonSpec;

/**
 * This is the root class for a component that is made of a button to activate.
 * 
 */

public class UIButton extends UIRichComponent {

    private UIButtonSpec buttonSpec;



    /**
     * Constructor.
     * 
     * @param buttonSpec
     */

    public UIButton(UIButtonSpec buttonSpec) {

        super();

        this.buttonSpec = buttonSpec;

    }



    /**
     * Utility method for routines that use this component.
     * 
     * @return {@link #buttonSpec}
     */

    public UIButtonSpec getButtonSpec() {

        return this.buttonSpec;

    }



    /**
     * Do the work at response time.
     * 
     * @param uib
     * @param uic
     * @param uricApp
     */

    @Override
    public void doResponse(UIBuilder uib, UIConfigurator uic, UIRichComponentAppender uricApp) {

        uic.getButton().doResponse(this, uib, uricApp);

    }

}
