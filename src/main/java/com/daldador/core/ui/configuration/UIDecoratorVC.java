package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

/**
 * The base class for View Controllers that decorate 
 * a sub View Controller.<br/>
 * For a detailled use of 
 * the {@link com.daldador.core.ui.component.UIComponent 
 * UIComponent} decoration see 
 * {@link #doResponse(UIComponentOnOneAspect, UIBuilder)} 
 * and {@link #doResponse(UIComponentOnOneAspect, 
 * UIBuilder, UIRichComponentAppender)}.
 */
public abstract class UIDecoratorVC extends UIAbstractVC {

  private UIAbstractVC subUIViewController;

  /**
   * Constructor with its 
   * {@link #getSubUIViewController() sub view controller} 
   * that decorates.
   *
   * @param subUIViewController the parameter for 
   * {@link #setSubUIViewController(UIAbstractVC) 
   * setSubUIViewController}.
   */
  public UIDecoratorVC(final UIAbstractVC subUIViewController) {
    this.subUIViewController = subUIViewController;
  }

  /*
   * @see UIAbstractVC#doResponse(UIComponent, UIBuilder)
   */
  @Override
  public final void doResponse(final UIComponent component, final UIBuilder uiBuilder) {
    this.doResponse((UIComponentOnOneAspect) component, uiBuilder);
  }

  /*
   * @see UIAbstractVC#doResponse(UIComponent, UIBuilder, 
   *      UIRichComponentAppender)
   */
  @Override
  public final void doResponse(final UIComponent component, 
                               final UIBuilder uiBuilder, 
                               final UIRichComponentAppender composedOutput) {
    this.doResponse((UIComponentOnOneAspect) component, uiBuilder, composedOutput);
  }

  /**
   * Main render decoration.
   *
   * @param component the UI component decorated.
   * @param builder the reference to the current request 
   * user interface builder.
   */
  protected abstract void doResponse(final UIComponentOnOneAspect component, final UIBuilder builder);

  /**
   * Rich render decoration.
   *
   * @param component the UI component decorated.
   * @param builder the reference to the current request 
   * user interface builder.
   * @param richOutput the current output appender that 
   * enables rich rendering.
   */
  protected abstract void doResponse(final UIComponentOnOneAspect component, 
                                     final UIBuilder builder, 
                                     final UIRichComponentAppender richOutput);

  /*
   * @see UIAbstractVC#preValidate(UIComponent, UIBuilder, 
   *      ValidationContext)
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder builder, 
                                final ValidationContext validationContext) {
    this.preValidate((UIComponentOnOneAspect) component, builder, validationContext); 
  }

  /**
   * Pre validation of the decorated component.
   *
   * @param component the UI component decorated.
   * @param builder the reference to the current request 
   * user interface builder.
   * @param validationContext the current web application 
   * validation context.
   */
  protected abstract void preValidate(final UIComponentOnOneAspect component, 
                                      final UIBuilder builder, 
                                      final ValidationContext validationContext);

  /**
   * Set the sub {@link UIAbstractVC View Controller}.
   *
   * @param value the new sub-View Controller.
   */
  protected void setSubUIViewController(final UIAbstractVC value) {
    this.subUIViewController = value;
  }

  /**
   * Returns the sub {@link UIAbstractVC View Controller}.
   *
   * @return the reference to the {@link UIAbstractVC View Controller}.
   */
  protected UIAbstractVC getSubUIViewController() {
    return this.subUIViewController;
  }

}
