package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

/**
 * An abstract {@link UIComponent UIComponent} 
 * particular {@link UIAbstractVC View Controller}. 
 * <br/>
 * Concerns the display of a value.
 */
public abstract class UIDisplayValueAbstractVC extends UIAbstractVC {

  private static final String displayExceptionPrefix = decodeDisplayXor(toDisplayXorChars(""));

  /**
   * To personalize HTML rendering, overrides 
   * this rather than {@link UIAbstractVC#doResponse(UIComponent, 
   * UIBuilder)}.
   *
   * @param component the particular {@link UIComponentOnOneAspect 
   * UI component} whose value is displayed.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   */
  protected abstract void doResponse(final UIComponentOnOneAspect component, final UIBuilder uiBuilder);

  /**
   * This kind of response is not supported by this {@link 
   * UIAbstractVC View Controller} implementation.
   * @exception ShouldNotBeCalledException under any circumstances.
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder uiBuilder, 
                                final ValidationContext validationContext) {
    throw new ShouldNotBeCalledException(displayExceptionPrefix + getClass().getName());
  }

  private static char[] toDisplayXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 20);
    return chars;
  }

  // decodes the XOR-encoded literal with a five-value key
  private static String decodeDisplayXor(char[] chars) {
    for (int i = 0, j = chars.length ; i < j ; i++) {
      char c = chars[i];
      switch (i % 5) {
        case 0 : c = (char)(c ^ 88);break;
        case 1 : c = (char)(c ^ 96);break;
        case 2 : c = (char)(c ^ 106);break;
        case 3 : c = (char)(c ^ 59);break;
        default : c = (char)(c ^ 20);break;
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  /*
   * @see UIAbstractVC#doResponse(UIComponent, UIBuilder)
   */
  @Override
  public final void doResponse(final UIComponent component, final UIBuilder uiBuilder) {
    UIComponentOnOneAspect uiDisplayValue = checkComponentIsLocal((UIComponentOnOneAspect) component, uiBuilder);
    if (uiDisplayValue == null) return;
    doResponse(uiDisplayValue, uiBuilder);
  }

}
