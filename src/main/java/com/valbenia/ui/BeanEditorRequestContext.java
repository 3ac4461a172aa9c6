/*
 * Request-time bean editor context that adds validation contexts and request parameter reading to
 * the shared lookups. Each parameter value read through it passes through translateNullCode, which
 * turns the enumeration null code into null only when the component registered for that parameter
 * confirms the code stands for null. Other values are passed through unchanged, and in the
 * internal development environment an unconfirmed null code raises an exception instead.
 */
package com.valbenia.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.boot.VM;
import com.daldador.core.session.UserSession_FSM_Utils;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIEnumerationBasedBridge;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;

final class BeanEditorRequestContext extends AbstractBeanEditorContext implements
    UIRequestContext
  {

  protected BeanEditorRequestContext(UIBeanEditorComponent paramComponent,
                                     UIBuilder paramBuilder)
    {
    super(paramComponent,
          paramBuilder);
    }

  @Override
  public ValueContextForInputValidation getValueContext()
    {
    ValueWrapper currentWrapper = getValueWrapper();
    // The wrapper's ValidationContext is returned directly as the input validation context.
    ValidationContext result = currentWrapper.getValidationContext();
    return result;
    }

  @Override
  public ValueContextForInputValidation getValueContext(Path relativePath)
    {
    // A new context is built on each call, positioned at relativePath under the current wrapper.
    ValueContextForInputValidation result = getValidationContextAt(relativePath);
    return result;
    }

  @Override
  public String getOptionalRequestParameterValue(String parameterName)
    {
    String value = builder.getOptionalRequestParameterValue(parameterName);
    // The raw value is read once from the builder and then translated.
    String result = translateNullCode(
        parameterName,
        value);
    return result; // can be null !!
    }

  @Override
  public String[] getOptionalRequestParameterValues(String parameterName)
    {
    int v = UIBeanEditor.flowControlFlag;

    String[] value = builder.getOptionalRequestParameterValues(parameterName);
    // Null here means the parameter is absent; entries are translated into the same array that is
    // returned.
    if (value == null) return null;

    for (int i = 0; i < value.length; i++)
      {
      String decodedValue = translateNullCode(
          parameterName,
          value[i]);
      value[i] = decodedValue;
      if (v != 0)
        break;
      }

    return value;
    }

  private String translateNullCode(String parameterName,
                                   String s)
    {
    // Values that StringUtils.isEmpty accepts are returned before any component lookup.
    if (StringUtils.isEmpty(s)) return s;

    if (UIEnumerationBasedBridge.getCodeForNull().equals(s))
      {
      // the component decides whether the value stands for null
      UIComponentChangingValue uiComponent = UserSession_FSM_Utils.getUIComponent(
          parameterName,
          builder.getOptionalRequestParameterValue(messages[2]),
          builder);
      // With no component registered for the parameter, the null code is kept as ordinary text.
      if (uiComponent == null) return s;
      // Only the component can confirm that the code means null for it.
      if (uiComponent.isCodeForNull(s)) return null;

      // Outside the internal development environment an unconfirmed null code is returned as text;
      // inside it, the mismatch stops the request.
      if (!VM.dev.isInternalDevelopmentEnvironment()) return s;

      throw new IllegalStateException(messages[0] + parameterName + messages[1]
          + UIEnumerationBasedBridge.getCodeForNull());
      }

    return s;
    }

  private static char[] toChars(String s)
    {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      {
      chars[0] ^= 0x71;
      }
    return chars;
    }

  private static String decode(char[] chars)
    {
    for (int i = 0; i < chars.length; i++)
      {
      int key;
      switch (i % 5)
        {
        case 0:
          key = 30;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 103;
          break;
        case 3:
          key = 32;
          break;
        default:
          key = 113;
          break;
        }
      chars[i] = (char) (chars[i] ^ key);
      }
    return new String(chars).intern();
    }

  private static final String[] messages = new String[] {
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")) };

  }
