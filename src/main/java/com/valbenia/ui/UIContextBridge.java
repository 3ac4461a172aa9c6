/*
 * Static helpers that give callers access to state held by the bean editor's context classes. Most
 * methods cast the UIContext argument to AbstractBeanEditorContext, or the UIResponseContext
 * argument to UIBeanEditorResponseContext, and forward to one of its members. Any argument of
 * another implementation therefore fails with a ClassCastException. The two factory methods cast
 * nothing, and the class keeps no state of its own.
 */
package com.valbenia.ui;

import com.daldador.adaptation.CfContent;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * A bridge between the UI context and an API class.
 */

public final class UIContextBridge {


    public static ValidationContext getValidationContext(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).getValidationContext2();
    }


    /**
     * Reads the display policy from the context's UI builder, so it is the policy of the same
     * builder that getBuilder returns.
     */
    public static DisplayPolicyImpl getDisplayPolicy(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).getBuilder().getDisplayPolicy();
    }

    public static UIBuilder getBuilder(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).getBuilder();
    }

    /**
     * Goes through the context's module, so the result is the class loader of the module that
     * getModule returns.
     */
    public static ClassLoader getModuleClassLoader(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).getModule3().getModuleClassLoader();
    }



    public static Module getModule(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).getModule3();
    }



    public static Schema getSchema(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).getSchema6();
    }



    /**
     * Returns the UI policy of the parent bean editor component.
     *
     * @return the UI policy.
     */
    public static UIPolicy getUIPolicy(UIContext uiContext) {
        // Reads the component field directly and asks it for its policy, so the result belongs to
        // the same component that getParentUIBeanEditorComponent returns.
        return  ((AbstractBeanEditorContext)uiContext).component.getPolicy();
    }    



    /**
     * Returns the page id parameter name for the given path.
     */
    public static ParameterName getPageIdParameterNameForPath(UIContext uiContext, Path root) {
        // The two page id lookups resolve through different context members: this one calls
        // resolveParameterName on the root path, while the widget variant below calls
        // getAspectParameterName.
        return ((AbstractBeanEditorContext)uiContext).resolveParameterName(root);
    }

    /**
     * Returns the page id parameter name for the widget at the given path.
     */
    public static ParameterName getPageIdParameterNameForWidget(UIContext uiContext, Path path) {
        return ((AbstractBeanEditorContext)uiContext).getAspectParameterName(path);
    }




    /**
     * Returns the bean editor component the context belongs to.
     */
    public static UIBeanEditorComponent getParentUIBeanEditorComponent(UIContext uiContext) {
        return ((AbstractBeanEditorContext)uiContext).component;
    }

    /**
     * Registers the component changing value for the given path on the response context.
     */
    public static void addUIComponentChangingValue(
          UIResponseContext uiResponseContext, 
          UIComponentChangingValue uiComponentChangingValue,
          Path atPath)
    {
       ((UIBeanEditorResponseContext)uiResponseContext).addChangingValueComponent(
             uiComponentChangingValue,
             atPath);
    }
    
    /**
     * Delegates to getBuilder, so it shares that method's cast precondition and returns the
     * builder's own compatibility flag.
     */
    public static boolean isV4ManagerCompatibility(UIContext context)
    {
       return getBuilder(context).isV4ManagerCompatibility();
    }
    
    /**
     * Only constructs the comparison context from the given arguments; no context is cast here, so
     * the type precondition of the other methods does not apply.
     */
    public static UIResponseContextForComparison createUIResponseContextForComparison(
          CfContent hubObject, 
          CfContent recordAgainst, 
          boolean recurse,
          UIBeanEditorComponent component, 
          UIBuilder builder)
    {
        return new UIResponseContextForComparison(hubObject, recordAgainst, recurse, component, builder);
    }

   public static ValueWrapper getValueWrapper(UIContext uiContext)
   {
       return ((AbstractBeanEditorContext)uiContext).getValueWrapper();
   }
   
   public static TNode getTNode(UIContext context)
   {
     return ((AbstractBeanEditorContext)context).getTNode2();
   }

   /**
    * The argument must be a UIBeanEditorResponseContext; the result is whatever that context
    * reports through isStateValid.
    */
   public static boolean checkState(UIResponseContext uiResponseContext) {
      return ((UIBeanEditorResponseContext) uiResponseContext).isStateValid();
   }

   /**
    * Builds a fresh handler on each call; nothing is cached or tied to a context.
    */
   public static UITableCellStyleHandler buildNewTableCellStyleHandler(){
      return new UITableCellStyleHandler();
   }
   
   public static void addUIRadioButtonGroup(MdwRadioButtonGroup uiRadioButtonGroup, UIResponseContext context){
      ((UIBeanEditorResponseContext)context).addUIRadioButtonGroup(uiRadioButtonGroup);
   }

   public static void addComponent(MdwWidget component, UIResponseContext context){
      ((UIBeanEditorResponseContext)context).addWidget(component);
   }

   /**
    * Convenience overload that passes false for isGroupPathDependent and forwards to the
    * four-argument version below.
    */
   public static void startFormRow(Path path, String i18nlabel, UIResponseContext context){
      startFormRow(path, false, i18nlabel, context);
   }

   /**
    * Forwards path, flag and label unchanged to startFormRowWithId on the response context.
    */
   public static void startFormRow(Path path, boolean isGroupPathDependent, String label, UIResponseContext context){
      ((UIBeanEditorResponseContext)context).startFormRowWithId(path, isGroupPathDependent, label);
   }
   
   /**
    * Sets the temporary flag that disables the "set to null" button on the response context.
    */
   public static final void setDisableSetToNullButton(boolean disableSetToNullButton, UIResponseContext context) {
      ((UIBeanEditorResponseContext)context).setTemporaryFlag(disableSetToNullButton);
   }
   
   /**
    * Registers the typed object with the context.
    */
   public static void registerTypedObject(TypedObject typedObject, UIContext context) {
      ((AbstractBeanEditorContext)context).registerTypedObject(typedObject);
   }



}
