/*
 * Terminates and cleans one or more process instances, then shows a summary form. If the current
 * adaptation is a table occurrence, it alone is processed; otherwise the context's selected
 * occurrences are processed. When the enabled flag is set, both sets are added. Each record is
 * handled independently: failures are logged, reported by primary key and marked in the summary,
 * while successes are counted. The closing form posts to the context's ending-service URL, and its
 * text depends on how many records succeeded.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.WorkflowError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A servlet response to terminate a process instance record.
 */
final class TerminateProcessInstanceService2 extends WfiAbstractService
{

  private static final String[] strings;

  /**
   * Builds the fifteen markup and script fragments that are written around the messages below.
   */
  static
  {
    strings = new String[] { xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")) };
  }

  public TerminateProcessInstanceService2(HttpServletRequest request)
  {
    super(request);
  }

  /**
   * Handle the response.
   *
   * @throws IOException
   *           When an error occurs when writing.
   */
  @Override
  public void handleResponse() throws IOException
  {
    // The flag is read once and used for building the list, for the loop exit and for the message
    // choice.
    boolean enabled = WfiAbstractService.enabled;

    boolean actualMode = getAdaptation().isTableOccurrence();
    // A table occurrence adaptation terminates only this occurrence,
    // otherwise all selected occurrences are terminated
    final List<Adaptation> adaptations = new ArrayList<Adaptation>();
    ServiceContext sc = getContext();
    String returnTo = sc.getURLForEndingService();
    // For example, a table occurrence with the flag false yields one entry. With the flag true and
    // two selected occurrences, it yields three entries: the current one followed by both
    // selections.
    if (actualMode)
    {
      adaptations.add(getAdaptation());
    }
    if (!actualMode || enabled)
    {
      adaptations.addAll(sc.getSelectedOccurrences());
    }
    // With nothing to process, the service writes the no-selection message and a button. The
    // button's JavaScript is strings[6] followed by the ending URL. It returns before any record
    // is touched.
    if (adaptations.isEmpty())
    {
      writer.add(strings[11]).add(strings[4]).add(strings[2]);
      writer.add(WorkflowMessages.get_Workflow_Services_TerminateProcessInstance_NoSelection());
      writer.add(strings[0]);
      writer.addButtonJavaScript(new UIButtonSpecJSAction(
          WorkflowMessages.get_Workflow_Services_Button_Terminate(), strings[6] + returnTo + ""));
      writer.add(strings[13]);
      return;
    }
    // The first entry's key is what the single-record message displays.
    Adaptation adaptationForPkToString = adaptations.get(0);

    // Summary text: each success appends strings[14], the key and strings[7]; each failure appends
    // strings[3]; and strings[8] closes the text after the loop.
    final StringBuilder booleanMesssage = new StringBuilder(strings[10]);

    // terminate and clean for each adaptation
    int nbOfRecords = 0;
    for (final Adaptation adaptation : adaptations)
    {

      try
      {
        getRepository2().getProcessInstanceHelper()
            .newProcessInstanceForKey(adaptation.getOccurrencePrimaryKey()).terminateAndClean();
        booleanMesssage.append(strings[14]);
        booleanMesssage.append(adaptation.getOccurrencePrimaryKey().format());
        booleanMesssage.append(strings[7]);
        nbOfRecords++;
      }
      catch (Throwable t)
      {
        // Throwable is caught so that one failing record does not stop the others. The continue
        // skips the flag check, so a failure never ends the loop early. For example, with the flag
        // set and records A (fails), B and C, A is reported, B is terminated, and the loop stops
        // before C.
        WorkflowError internalError = new WorkflowError(
            WorkflowErrorMessages.get_Ebx_TechnicalError(), t);
        internalError.log();

        booleanMesssage.append(strings[3]);
        sc.addMessage(WorkflowErrorMessages
            .get_Workflow_Services_TerminateProcessInstance_Error(adaptation.getOccurrencePrimaryKey()
                .format()));
        continue;
      }
      if (enabled)
      {
        break;
      }

    }

    booleanMesssage.append(strings[8]);

    UIFormSpec formSpec = new UIFormSpec();

    writer.add(strings[9]).add(strings[12]).add(strings[5]);

    // The closing form's submit returns to the ending-service URL taken before the loop.
    formSpec.setURLForAction(returnTo);

    formSpec.addActionForwardInBottomBar(
        getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Terminate(), true));

    writer.startForm(formSpec);
    // With zero successes, the form has only its button. With one success, it shows the
    // one-element message, plus the summary when the flag is set. With two or more, it shows the
    // generic message and the summary.
    if (nbOfRecords > 0)
    {

      if (nbOfRecords == 1)
      {
        writer.add(WorkflowMessages.get_Workflow_Services_TerminateProcessInstance_OneElement(
            adaptationForPkToString.getOccurrencePrimaryKey().format()));
      }
      if (nbOfRecords != 1 || enabled)
      {
        writer.add(WorkflowMessages.get_Workflow_Services_TerminateProcessInstance()).add_cr();
        writer.add_cr(booleanMesssage.toString());
      }
    }
    writer.endForm();
    writer.add(strings[1]);

  }

  /**
   * Returns the literal's characters. When the array is shorter than two characters, the first
   * character is also XORed with 0x3D.
   */
  private static char[] toCharArrayXor(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();

    if (arrayOfChar.length < 2)
    {
      arrayOfChar[0] = ((char) (arrayOfChar[0] ^ 0x3D));
    }
    return arrayOfChar;
  }

  /**
   * XORs each character with the key chosen by index modulo 5 (0x4A, 0x5, 0x24, 0x65, 0x3D). For
   * example, index 6 gives 6 % 5 = 1, so it uses 0x5. The result is returned interned.
   */
  private static String xorToString(char[] paramArrayOfChar)
  {
    int i = 0;

    int j = paramArrayOfChar.length;
    while (j > i)
    {
      int k = paramArrayOfChar[i];
      switch (i % 5)
      {
        case 0:
        k ^= 0x4A;
        break;
        case 1:
        k ^= 0x5;
        break;
        case 2:
        k ^= 0x24;
        break;
        case 3:
        k ^= 0x65;
        break;
        default:
        k ^= 0x3D;
      }
      paramArrayOfChar[i] = ((char) k);

      i++;

    }

    return new String(paramArrayOfChar).intern();
  }

}
