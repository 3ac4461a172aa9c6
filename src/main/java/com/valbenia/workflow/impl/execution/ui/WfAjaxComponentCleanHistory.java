/*
 * Clears the workflow history up to an end-of-day cut-off built from day, month and year request
 * parameters, then reports the outcome in the AJAX response. doAjaxResponse parses the three
 * parameters and asks the repository's history helper to clean the table. On success it writes a
 * message with the deleted-row count and a back button aimed at the service's ending URL. On
 * failure it logs the error and shows a localized failure message. The fixed texts it uses come
 * from encodedStrings, which the static block fills through toCharBuffer and decode when the class
 * loads.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class WfAjaxComponentCleanHistory extends UIAjaxComponent
{
  private static final String [] encodedStrings = new String [8];
  public static final String PARAMETER_MONTH = decode(toCharBuffer(""));
  public static final String PARAMETER_YEAR = decode(toCharBuffer(""));
  public static final String PARAMETER_DAY = decode(toCharBuffer(""));
  public static final String COMPONENT_NAME = decode(toCharBuffer(""));

  /**
   * Clean history table
   */
  @Override
  public void doAjaxResponse(UIAjaxContext context)
  {
    // Text that is not a number makes Integer.parseInt throw NumberFormatException below, before
    // any history row is touched.
    String day = context.getOptionalRequestParameterValue(encodedStrings[3]);
    String month = context.getOptionalRequestParameterValue(encodedStrings[5]);
    String year = context.getOptionalRequestParameterValue(encodedStrings[1]);

    // Calendar months are zero-based, so a month parameter of 3 becomes 2. The 23:59:59 time puts
    // the cut-off at the last second of the chosen day. The calendar is lenient by default, so day
    // 31 in a 30-day month rolls over into the next month.
    Calendar date = new GregorianCalendar(Integer.parseInt(year),
                               Integer.parseInt(month) - 1,
                               Integer.parseInt(day), 23, 59, 59);
    
    // The repository comes from the current home, so the cleaning works on that home's workflow
    // data.
    WorkflowRepository workflowRepository = WorkflowRepository.getRepository(context.getCurrentHome().getRepository());

    int nbDeletedRows;
    try
    {
      nbDeletedRows = workflowRepository.getHistoryHelper().cleanHistoryTable(date.getTime());

    }
    catch (OperationException oe)
    {
        // The exception is logged with a fixed context text, and the user sees only the localized
        // failure message. Returning here skips the success message and the back button.
        new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), encodedStrings[7], oe).log();
        context.add(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Fail());
        return;
    }
    context.add(WorkflowMessages.get_Workflow_Services_CleanHistory_Success(String.valueOf(nbDeletedRows)));
    context.add(encodedStrings[6]);
    // Output follows call order, so the fixed texts added just before and just after wrap the
    // button. The button's script is the ending-service URL placed between two fixed texts.
    context.addButtonJavaScript(new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Back(),
                                        encodedStrings[0]
                                                + context.getServiceContext().getURLForEndingService()
                                                + encodedStrings[2] ));
    context.add(encodedStrings[4]);
  }

  /**
   * Static initializers run in textual order, so the array is already allocated when this block
   * fills it.
   */
  static
  {
    encodedStrings[0] = decode(toCharBuffer(""));
    encodedStrings[1] = decode(toCharBuffer(""));
    encodedStrings[2] = decode(toCharBuffer(""));
    encodedStrings[3] = decode(toCharBuffer(""));
    encodedStrings[4] = decode(toCharBuffer(""));
    encodedStrings[5] = decode(toCharBuffer(""));
    encodedStrings[6] = decode(toCharBuffer(""));
    encodedStrings[7] = decode(toCharBuffer(""));
  }

  /**
   * A one-character input gets one extra mask on its single char before decode. Longer inputs are
   * returned unchanged.
   */
  private static final char[] toCharBuffer(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x24;
    return chars;
  }

  // Removes the XOR mask from an embedded string, using a five-character key.
  private static final String decode(char[] s)
  {
    // The key cycles with the position, so index 7 uses 7 % 5 = 2, which is key 96. The passed
    // array is changed in place before it is turned into an interned String.
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: 
          key = 22;
          break;
        case 1: 
          key = 73;
          break;
        case 2: 
          key = 96;
          break;
        case 3: 
          key = 25;
          break;
        default: 
          key = 36;
          break;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    return new String(s).intern();
  }
}
