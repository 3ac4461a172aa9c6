/*
 * Base class for services that answer one HttpServletRequest. The constructor resolves the
 * request's ServiceContext and caches the command parameter, the UI builder, the current home and
 * the component writer. Callers run a service through handleResponseSafe, which writes shared
 * JavaScript first and then calls the subclass's handleResponse. Any error that escapes becomes a
 * global validation message and a log entry. Helpers build button specs, write paragraph and
 * workspace markup through the shared writer, and end the service by writing JavaScript around a
 * URL from the context, using text fragments from a table filled once at class load.
 */
package com.valbenia.ui.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public abstract class UIService
{
  private final ServiceContext serviceContext;
  private final UIBuilder builder;
  private final HttpServletRequest request;
  private final String command;
  private final AdaptationHome home;

  /**
   * Shared with subclasses, so whatever their handleResponse writes goes to the same output as the
   * helpers here; it is the context's component writer, taken at construction.
   */
  protected final UIServiceComponentWriter writer;

  static public final String PARAMETER_NAME_COMMAND;
  static public final String SUBMIT_BUTTON_NAME;

  static public int counter;

  /**
   * Indexed table filled by the static initializer; each method reads fixed indexes, so reordering
   * entries changes what every method emits.
   */
  private static final String[] STRINGS;

  /**
   * Each entry passes through toMaskedChars and then decode; the local array is assigned to
   * STRINGS only after all of its slots are filled.
   */
  static
  {
    String[] decoded = new String[33];
    PARAMETER_NAME_COMMAND = decode(toMaskedChars(""));
    SUBMIT_BUTTON_NAME = decode(toMaskedChars(""));
    decoded[0] = decode(toMaskedChars(""));
    decoded[1] = decode(toMaskedChars(""));
    decoded[2] = decode(toMaskedChars(""));
    decoded[3] = decode(toMaskedChars(""));
    decoded[4] = decode(toMaskedChars(""));
    decoded[5] = decode(toMaskedChars(""));
    decoded[6] = decode(toMaskedChars(""));
    decoded[7] = decode(toMaskedChars(""));
    decoded[8] = decode(toMaskedChars(""));
    decoded[9] = decode(toMaskedChars(""));
    decoded[10] = decode(toMaskedChars(""));
    decoded[11] = decode(toMaskedChars(""));
    decoded[12] = decode(toMaskedChars(""));
    decoded[13] = decode(toMaskedChars(""));
    decoded[14] = decode(toMaskedChars(""));
    decoded[15] = decode(toMaskedChars(""));
    decoded[16] = decode(toMaskedChars(""));
    decoded[17] = decode(toMaskedChars(""));
    decoded[18] = decode(toMaskedChars(""));
    decoded[19] = decode(toMaskedChars(""));
    decoded[20] = decode(toMaskedChars(""));
    decoded[21] = decode(toMaskedChars(""));
    decoded[22] = decode(toMaskedChars(""));
    decoded[23] = decode(toMaskedChars(""));
    decoded[24] = decode(toMaskedChars(""));
    decoded[25] = decode(toMaskedChars(""));
    decoded[26] = decode(toMaskedChars(""));
    decoded[27] = decode(toMaskedChars(""));
    decoded[28] = decode(toMaskedChars(""));
    decoded[29] = decode(toMaskedChars(""));
    decoded[30] = decode(toMaskedChars(""));
    decoded[31] = decode(toMaskedChars(""));
    decoded[32] = decode(toMaskedChars(""));
    STRINGS = decoded;
  }

  protected UIService(HttpServletRequest aRequest)
  {
    int perfCounter = counter;
    request = aRequest;
    // The context has to be resolved first, because the builder, home and writer below are all
    // read from it rather than from the request.
    serviceContext = ServiceContext.getServiceContext(request);
    // Read once here, so getCommand returns the value the request held when the service was built.
    command = request.getParameter(STRINGS[32]);
    builder = ServiceContextBridge.getBuilder(serviceContext);
    home = serviceContext.getCurrentHome();
    writer = serviceContext.getUIComponentWriter();
    if (perfCounter != 0) MdpEntityOnOccurrence.counter++;
  }

  protected abstract void handleResponse() throws IOException;

  /**
   * Final, so no subclass can skip the shared script or the error handling around its own
   * handleResponse.
   */
  public final void handleResponseSafe()
  {
    try
    {
      // The common functions are written ahead of anything the subclass writes.
      addCommonJavascriptFunctions();
      handleResponse();
    }
    catch (Throwable t)
    {
      // Catching Throwable sends Errors here as well as exceptions. The throwable's message is
      // formatted by the session's display policy into a global error, and the whole throwable is
      // logged with the builder. Nothing is rethrown, so the caller returns normally.
      getValidationContext().addGlobalError(
          formatUserMessage(CoreMessages.get_Service_Failed(t.getMessage())));
      VM.log.kernelError(STRINGS[1], t, getBuilder());
    }
  }

  public final ServiceContext getContext()
  {
    return serviceContext;
  }

  public final UIBuilder getBuilder()
  {
    return builder;
  }

  public final HttpServletRequest getRequest()
  {
    return request;
  }

  public final String getCommand()
  {
    return command;
  }

  protected final String getParameterValue(String parameterName)
  {
    return request.getParameter(parameterName);
  }

  protected final String[] getParameterValues(String parameterName)
  {
    return request.getParameterValues(parameterName);
  }

  protected final DisplayPolicyImpl getDisplayPolicy()
  {
    // Looked up from the session on each call, so formatting follows the session's policy at that
    // moment.
    return DisplayPolicyFactory.getPolicyForSession(serviceContext.getSession());
  }

  protected final String formatUserMessage(UserMessage message)
  {
    return getDisplayPolicy().formatUserMessage(message);
  }

  protected final ValidationContext getValidationContext()
  {
    return builder.getValidationContext();
  }

  protected final String getMandatoryIndicator()
  {
    return STRINGS[6];
  }

  protected UIButtonSpecJSAction getCancelButton(UserMessageRef buttonLabel)
  {
    return new UIButtonSpecJSAction(buttonLabel, STRINGS[0]);
  }

  protected UIButtonSpecSubmit getSubmitButton(UserMessageRef buttonLabel, boolean aDefaultButton)
  {
    // The default flag is set after construction.
    UIButtonSpecSubmit hButton = new UIButtonSpecSubmit(buttonLabel, STRINGS[9], STRINGS[10]);
    hButton.setDefaultButton(aDefaultButton);
    return hButton;
  }

  protected UIButtonSpecSubmit getConfirmationButton(UserMessage confirmationLabel,
      UserMessage confirmationMessage, boolean aDefaultButton)
  {
    // Same spec type as the submit button, but built from other fragments and carrying a message
    // for the user to confirm.
    UIButtonSpecSubmit hButton = new UIButtonSpecSubmit(confirmationLabel, STRINGS[25], STRINGS[24]);
    hButton.setConfirmationMessage(confirmationMessage);
    return hButton;
  }

  /**
   * Not final, unlike the overloads, so a subclass may change how the service ends. The URL sits
   * between two fixed fragments, so the three addJS calls must stay in this order.
   */
  protected void endService() throws IOException
  {
    writer.addJS(STRINGS[8]);
    writer.addJS(serviceContext.getURLForEndingService());
    writer.addJS(STRINGS[7]);
  }

  protected final void endService(Adaptation selection) throws IOException
  {
    int pCounter = UIService.counter;
    writer.addJS(STRINGS[26]);
    // The URL is built from the record's container and the path of the table holding the record.
    writer.addJS(serviceContext.getURLForSelection(selection.getContainer(), selection
        .getContainerTable().getTablePath()));
    writer.addJS(STRINGS[27]);
    if (MdpEntityOnOccurrence.counter != 0) UIService.counter = pCounter + 1;
  }

  protected final void endService(AdaptationTable selection) throws IOException
  {
    writer.addJS(STRINGS[28]);
    // Same three-part pattern; for a table, its container adaptation and its own path give the
    // URL.
    writer.addJS(serviceContext.getURLForSelection(selection.getContainerAdaptation(),
        selection.getTablePath()));
    writer.addJS(STRINGS[29]);
  }

  public final AdaptationHome getHome()
  {
    return home;
  }

  protected final void addCommonJavascriptFunctions()
  {
    // Written as one addJS call with the ending-service URL embedded, where endService writes its
    // pieces as separate calls.
    writer.addJS(STRINGS[30] + serviceContext.getURLForEndingService() + STRINGS[31]);
  }

  protected final Adaptation getAdaptation()
  {
    return serviceContext.getCurrentAdaptation();
  }

  protected final HierarchyNode getHierarchyNode()
  {
    return serviceContext.getCurrentHierarchyNode();
  }

  public void addParagraphWithIcon(UserMessage message, Severity severity)
  {
    // A null severity or message writes nothing, so no markup is left half open.
    if (severity == null || message == null) return;
    writer.add(STRINGS[18]);
    writer.add(STRINGS[20]).add(STRINGS[14]).add("");
    writer.add_cr("");
    String severitySuffix = null;
    String severityPrefix = null;
    // Severity picks a prefix and suffix pair. Info is tested first, then warning, and error and
    // fatal share one pair. A severity that matches none leaves both null, and they are still
    // passed to the writer below.
    if (severity.isInfo())
    {
      severitySuffix = STRINGS[23];
      severityPrefix = STRINGS[12];
    }
    else if (severity.isWarning())
    {
      severitySuffix = STRINGS[13];
      severityPrefix = STRINGS[19];
    }
    else if (severity.isError() || severity.isFatal())
    {
      severitySuffix = STRINGS[11];
      severityPrefix = STRINGS[22];
    }
    writer.add(STRINGS[16]);
    writer.add(STRINGS[17]).add(severityPrefix).add(" ").add(severitySuffix).add("");
    writer.add_cr("");
    // The message object itself is handed to the writer, which renders it between the opening
    // markup above and the closing lines below.
    writer.add(message);
    writer.add_cr(STRINGS[15]);
    writer.add_cr(STRINGS[21]);
  }

  public void startWorkspaceWithMargin()
  {
    // Opens the markup that endWorkspaceWithMargin closes, so the two calls are used as a pair
    // around the workspace content.
    writer.add(STRINGS[4]).add(STRINGS[2]).add(STRINGS[3]);
  }

  public void endWorkspaceWithMargin()
  {
    writer.add_cr(STRINGS[5]);
  }

  // First step of decoding an obfuscated string constant.
  private static char[] toMaskedChars(String s)
  {
    // Returns the characters of s. A single-character input has that character XORed with 0x5b
    // first; longer input is returned unchanged.
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x5b;
    }
    return chars;
  }

  // Second step: XOR with a repeating five-value key.
  private static String decode(char[] chars)
  {
    // The key follows position modulo 5. For example, index 7 gives 7 % 5 = 2, so key 23, and
    // index 10 gives 0, so key 13 again.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 13;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 23;
          break;
        case 3:
          key = 93;
          break;
        default:
          key = 91;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interned, so equal texts share one String instance.
    return new String(chars).intern();
  }
}
