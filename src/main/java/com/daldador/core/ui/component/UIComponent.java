package com.daldador.core.ui.component;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.daldador.core.ui.UIConfigurator;

import java.util.ArrayList;
import java.util.List;

/**
 * The root class for all UI components. A <code>UIComponent</code> is an object used to build the
 * components of the UI.
 * 
 * @see com.daldador.base.schema.path.ParameterName
 * 
 */
public abstract class UIComponent implements CompilableObject {
  public static boolean controlFlag;
  public static boolean aliasFallback;

    /**
     * Additional HTML attributes to display when rendering the component.
     */
    protected List additionalHTMLAttributes;

    /**
     * Global flag toggled by some constructors; when set, {@link UIActivableComponent} rejects its
     * configurator at response time.
     */
    public static boolean toggleFlag;

    /**
     * Default initialization.
     */

    {

        this.additionalHTMLAttributes = new ArrayList();

    }



    /**
     * Default constructor for a UIComponent.
     */

    public UIComponent() {

    }



    /**
     * Do the work at response time using the current <code>UIConfigurator</code>.
     * 
     * @param uib User Interface builder adapted for the work.
     */

    public void doResponse(UIBuilder uib) {

        this.doResponse(uib, uib.getUIConfigurator());

    }



    /**
     * Do the work at response time with an active component model.
     * 
     * @param uib User Interface builder adapted for the work.
     * @param acm object parameter (view component).
     */

    public void doResponse(UIBuilder uib, ActiveComponentModel acm) {

        this.doResponse(uib);

    }



    /**
     * Do the work at response time for a component that is rendered in a VC.
     * 
     * @param uib User Interface builder adapted for the work.
     * @param uic object parameter (user interface configurator).
     */

    public abstract void doResponse(UIBuilder uib, UIConfigurator uic);



    /**
     * @return the alias name, <code>null</code> by default
     */

    public ParameterName getAlias() {

        return null;

    }



    /**
     * Gets the list of additional HTML attributes.
     * 
     * @return {@link #additionalHTMLAttributes}
     */

    public List getAdditionalHTMLAttributes() {

        return this.additionalHTMLAttributes;

    }



    /**
     * @return true if there are additional HTML attributes to display
     */

    public boolean hasAdditionalHTMLAttributes() {

        return
            (this.additionalHTMLAttributes != null)
            && (this.additionalHTMLAttributes.size() != 0);

    }



    /**
     * @return True if the component is a pane component, false otherwise
     */

    public boolean isPaneComponent() {

        return false;

    }



    /**
     * For internal use only.
     * 
     * @param parameterName
     * @return a boolean value
     */

    public boolean isPrevalidating(ParameterName parameterName) {

        return false;

    }



    /**
     * Pre-validates the component using the current <code>UIConfigurator</code>.
     * 
     * @param uib User Interface builder adapted for the work.
     * @param vc {@link ValidationContext}
     * 
     */

    public void preValidate(UIBuilder uib, ValidationContext vc) {

        this.preValidate(uib, vc, uib.getUIConfigurator());

    }



    /**
     * Pre-validates the component. Does nothing by default.
     * 
     * @param uib User Interface builder adapted for the work.
     * @param vc {@link ValidationContext}
     * @param uic object parameter (user interface configurator).
     */

    public void preValidate(UIBuilder uib, ValidationContext vc, UIConfigurator uic) {

    }



    /**
     * Sets additional HTML attributes to display when rendering the component.
     * 
     * @param el {@link #additionalHTMLAttributes}
     */

    public void setAdditionalHTMLAttributes(List el) {

        this.additionalHTMLAttributes = el;

    }



    /**
     * Sets up the component at compilation time.
     * 
     * @param compiler the component compiler
     * @throws OCompilationError
     */

    public void setupComponent(UIComponentCompiler compiler) throws OCompilationError {

        this.setupInternal(compiler);

    }



    /**
     * This method should be overridden by the descendants. Does nothing by default.
     * 
     * @param compiler
     * @throws OCompilationError
     */

    protected void setupInternal(UIComponentCompiler compiler) throws OCompilationError {

    }



    /**
     * Summary of the component used for diagnostic purposes.
     * 
     * @return this object as a string
     */

    public String toStringForLog() {

        return this.toString();

    }



    /**
     * Adds details to the summary of the component. Does nothing by default.
     * 
     * @param msg
     */

    protected void toStringDetail(OToString msg) {

    }



    /**
     * Summary of the component used for diagnostic purposes.
     * 
     * @return this object as a string
     */

    @Override
    public String toString() {

        OToString msg = new OToString(this);

        this.toStringDetail(msg);

        return msg.finish();

    }

}
