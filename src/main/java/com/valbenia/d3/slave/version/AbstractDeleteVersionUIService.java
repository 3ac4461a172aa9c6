/*
 * Base for the version-deletion wizard pages: handleResponse runs the subclass step, and when that
 * step throws a WizardException it writes an error form in place of the step's output. The error
 * is logged in the VM default locale and shown to the user in the request locale. The error form
 * always has a Finish button leading to the ending-service URL, and it has a Back button from
 * buildBackButton only when the exception allows it. Subclasses share the back-button and
 * session-reset helpers, and the text they emit comes from a constant table built when the class
 * loads.
 */
package com.valbenia.d3.slave.version;

import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.d3.ui.D3ServiceDispatcher;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.service.UIService;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

abstract class AbstractDeleteVersionUIService extends UIService
{

  protected static final String ERROR_COMMAND = xorToString(toCharArrayXor(""));

  /**
   * Constants built once at class load and used by index: 4 prefixes the Finish action, 3 names
   * the session attribute that clearErrorState resets, and 0 to 2 build the Back action and its
   * URL.
   */
  private static final String[] STRINGS;

  static
  {
    final String[] strings = new String[5];
    strings[0] = xorToString(toCharArrayXor(""));
    strings[1] = xorToString(toCharArrayXor(""));
    strings[2] = xorToString(toCharArrayXor(""));
    strings[3] = xorToString(toCharArrayXor(""));
    strings[4] = xorToString(toCharArrayXor(""));
    STRINGS = strings;
  }

  protected AbstractDeleteVersionUIService(final HttpServletRequest request)
  {
    super(request);
  }

  @Override
  protected final void handleResponse() throws IOException
  {
    // Only WizardException is handled here; any other exception from the step goes to the caller
    // unchanged.
    try
    {
      handleStep();
    }
    catch (final WizardException ex)
    {
      // The same message is formatted twice, once in the default locale for the log entry and once
      // in the request locale for the user.
      final UserMessageRef bootMessage = CoreMessages
        .get_D3_Error_Slave_VersionDeletion_WizardError();
      VM.log.d3Error(
        bootMessage.formatMessage(VM.getLocalization().getDefaultLocale()), ex);
      showErrorForm(ex, bootMessage.formatMessage(getContext().getLocale()), ex.isBackAllowed());
    }
  }

  /**
   * Writes one wizard page into writer; throwing a WizardException replaces the page with the
   * error form, and the exception's back flag decides whether Back is offered.
   */
  protected abstract void handleStep() throws WizardException;

  /**
   * Builds a two-row form: the localized wizard error message first, then the exception's own
   * reason text.
   */
  private void showErrorForm(final WizardException ex, final String message,
    final boolean backAllowed)
  {
    final UIFormSpec errorForm = new UIFormSpec();
    final UIButtonSpec button = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Finish(),
      STRINGS[4] + getContext().getURLForEndingService() + "");
    // Finish is the default button, so submitting the error form ends the service.
    button.setDefaultButton(true);
    errorForm.addActionForwardInBottomBar(button, false);
    if (backAllowed)
    {
      // A null map makes buildBackButton return to the base URL with no extra parameters.
      errorForm.addActionBackInBottomBar(buildBackButton(null), true);
    }
    // The start and end calls must nest in this order: form, then table, then each row.
    this.writer.startForm(errorForm);
    this.writer.startTableFormRow();
    this.writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_Message()));
    this.writer.add(message);
    this.writer.endFormRow();
    this.writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_Reason()));
    this.writer.add(ex.getReason());
    this.writer.endFormRow();
    this.writer.endTableFormRow();
    this.writer.endForm();
  }

  protected final void clearErrorState()
  {
    // getSession() creates a session if none exists, so this call does not depend on an earlier
    // step having opened one.
    getRequest().getSession().setAttribute(STRINGS[3], null);
  }

  /**
   * Starts from the dispatcher URL pattern plus two fixed segments, then appends each key and
   * value in the map's iteration order; the context turns the result into an include URL, and
   * STRINGS[0] prefixes the action.
   */
  protected final UIButtonSpec buildBackButton(final Map<String, String> params)
  {
    final StringBuilder newURLPattern = new StringBuilder();
    newURLPattern.append(D3ServiceDispatcher.URL_PATTERN + "").append(STRINGS[1])
      .append(STRINGS[2]);
    if (params != null)
    {
      for (final String key : params.keySet())
      {
        final String value = params.get(key);
        newURLPattern.append("" + key).append("").append(value);
        // When the shared flag on DeleteVersionFormUIService is set, only the first map entry is
        // appended.
        if (DeleteVersionFormUIService.stopAfterFirst)
        {
          break;
        }
      }
    }
    return new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Back(),
      STRINGS[0]
        + getContext().getURLForIncludingResource(newURLPattern.toString()) + "");
  }

  /** Turns an encoded constant into chars, flipping a lone char. */
  private static char[] toCharArrayXor(final String inputString)
  {
    final char[] a = inputString.toCharArray();
    // Only a one-char input is changed here, with its char XORed by 0x52 before xorToString
    // applies the cycling key; longer inputs pass through unchanged.
    if (a.length < 2)
    {
      a[0] ^= 0x52;
    }
    return a;
  }

  /** Decodes an encoded constant with a repeating five-value XOR key. */
  private static String xorToString(final char[] a)
  {
    final char[] b = a;
    for (int i = 0, length = b.length; i < length; i++)
    {
      final int key;
      // The key cycles through 45, 82, 90, 41, 82 by index modulo 5; for example, index 7 gives 7
      // % 5 = 2, so key 90.
      switch (i % 5)
      {
        case 0:
          key = 45;
          break;
        case 1:
          key = 82;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 41;
          break;
        default:
          key = 82;
          break;
      }
      b[i] ^= (char) key;
    }
    // intern() returns the pooled instance, so equal constants from different tables share one
    // String object.
    return new String(b).intern();
  }

}
