/*
 * Wraps a component whose class is named by the first token of its tag. setupInternal looks that
 * class up through the compiler, asks the same TagParser to instantiate it, and sets it up. Every
 * response and prevalidation call then forwards to the wrapped component, so setup must run before
 * any of them. If the class is not found, a compilation message is recorded and the wrapped
 * component stays null.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.i18n.CompilationMessages;

/**
 * This class is a basic wrapper on a UIComponent to build the UI with specific components.
 *
 */
public class UISpecificComponent extends UIComponent {

  /**
   * Raw class name as read from the tag; it is resolved only during setup.
   */
  protected String componentClassName;
  protected UIComponent _component;
  /**
   * Kept so that the remaining tag tokens can be consumed when the wrapped component is created
   * later, in setupInternal.
   */
  protected TagParser parser;
  

  public UISpecificComponent(TagParser uiParser) {
    super();
    componentClassName = uiParser.getNextToken();
    parser = uiParser;
  }

  @Override
  public void doResponse(UIBuilder uiBuilder) {
    _component.doResponse(uiBuilder);
  }

  @Override
  public void doResponse(UIBuilder uiBuilder, ActiveComponentModel activeCompModel) {
    _component.doResponse(uiBuilder, activeCompModel);
  }
  
  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiComponentFactory) {
    _component.doResponse(uiBuilder, uiComponentFactory);
  }

  @Override
  public boolean isPrevalidating(ParameterName paramName) {
    return _component.isPrevalidating(paramName);
  }

  @Override
  public void preValidate(UIBuilder uiBuilder, ValidationContext validationContext) {
    _component.preValidate(uiBuilder, validationContext);
  }
  
  @Override
  public void preValidate(UIBuilder uiBuilder, ValidationContext validationContext,  UIConfigurator uiConfigurator) {
    _component.preValidate(uiBuilder, validationContext, uiConfigurator);
  }
  
  @Override
  protected void setupInternal(UIComponentCompiler sessionContext) throws OCompilationError {
    super.setupInternal(sessionContext);
    
      // A lookup failure is recorded as a compilation message instead of being thrown, and setup
      // returns early, leaving _component unset.
      Class componentClass;
      try {
        componentClass = sessionContext.findClass(componentClassName);
      } catch (ClassNotFoundException e) {
        sessionContext.addMessage(CompilationMessages.get_Instanciation_ClassNotFoundException(e, componentClassName));
        return;
      }
      // The new component is set up with the same compiler context, so its own setup runs at the
      // same point as the wrapper's.
      _component = parser.createUIComponent(componentClass);
      _component.setupComponent(sessionContext);
      
  }
}
