package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIDescription;

/**
 * An abstract {@link UIComponent UIComponent} 
 * particular {@link UIAbstractVC View Controller}. 
 * <br/>
 * Concerns {@link com.daldador.core.ui.component.UIDescription 
 * UIDescription} components.
 */
public abstract class UIDescriptionAbstractVC extends UIAbstractVC {

  private static final String descriptionExceptionPrefix = decodeDescriptionXor(toDescriptionXorChars(""));

  /**
   * To personalize HTML rendering, overrides 
   * this rather than {@link UIAbstractVC#doResponse(UIComponent, 
   * UIBuilder)}.
   *
   * @param uidescription the particular {@link 
   * com.daldador.core.ui.component.UIDescription description} component.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   */
  protected abstract void doResponse(final UIDescription uidescription, final UIBuilder uiBuilder);

  /**
   * This kind of response is not supported by this {@link 
   * UIAbstractVC View Controller} implementation.
   * @exception ShouldNotBeCalledException under any circumstances.
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder uiBuilder, 
                                final ValidationContext validationContext) {
    throw new ShouldNotBeCalledException(descriptionExceptionPrefix + getClass().getName());
  }

  private static char[] toDescriptionXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 56);
    return chars;
  }

  // decodes the XOR-encoded literal with a five-value key
  private static String decodeDescriptionXor(char[] chars) {
    for (int i = 0, j = chars.length ; i < j ; i++) {
      char c = chars[i];
      switch (i % 5) {
        case 0 : c = (char)(c ^ 113);break;
        case 1 : c = (char)(c ^ 104);break;
        case 2 : c = (char)(c ^ 97);break;
        case 3 : c = (char)(c ^ 116);break;
        default : c = (char)(c ^ 56);break;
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
    UIDescription uiDescription = (UIDescription) checkComponentIsLocal((UIComponentOnOneAspect) component, uiBuilder);
    if (uiDescription == null) return;
    doResponse(uiDescription, uiBuilder);
  }

}
