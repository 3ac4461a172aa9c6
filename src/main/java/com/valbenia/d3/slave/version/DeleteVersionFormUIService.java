/*
 * Renders the first page of the version-deletion wizard. It reads the target dataspace name from
 * the current record, checks that the repository holds that home, and writes a form with start and
 * end date pickers. The form posts to a dispatcher URL that carries the action path and the
 * dataspace name. Each picker is three select lists for day, month and year, preselected from
 * request parameters or, when any of the three is missing, from the home's creation date for the
 * start picker or the current date for the end picker. The public stopAfterFirst flag is shared
 * with the base class and the planner.
 */
package com.valbenia.d3.slave.version;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.d3.slave.SlavePaths;
import com.valbenia.d3.ui.D3ServiceDispatcher;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

final public class DeleteVersionFormUIService extends AbstractDeleteVersionUIService
{
  public static final String COMMAND = xorToString(toCharArrayXor(""));

  /**
   * This class's own constant table, separate from the private one of the same name in the base
   * class: 0 to 5 are the date parameter names, 41 is the action path, 33 and 34 are the submit
   * button's arguments, and the rest are text pieces written around the pickers.
   */
  private static final String[] STRINGS;

  static
  {
    final String[] strings = new String[42];
    strings[0] = xorToString(toCharArrayXor(""));
    strings[1] = xorToString(toCharArrayXor(""));
    strings[2] = xorToString(toCharArrayXor(""));
    strings[3] = xorToString(toCharArrayXor(""));
    strings[4] = xorToString(toCharArrayXor(""));
    strings[5] = xorToString(toCharArrayXor(""));
    strings[6] = xorToString(toCharArrayXor(""));
    strings[7] = xorToString(toCharArrayXor(""));
    strings[8] = xorToString(toCharArrayXor(""));
    strings[9] = xorToString(toCharArrayXor(""));
    strings[10] = xorToString(toCharArrayXor(""));
    strings[11] = xorToString(toCharArrayXor(""));
    strings[12] = xorToString(toCharArrayXor(""));
    strings[13] = xorToString(toCharArrayXor(""));
    strings[14] = xorToString(toCharArrayXor(""));
    strings[15] = xorToString(toCharArrayXor(""));
    strings[16] = xorToString(toCharArrayXor(""));
    strings[17] = xorToString(toCharArrayXor(""));
    strings[18] = xorToString(toCharArrayXor(""));
    strings[19] = xorToString(toCharArrayXor(""));
    strings[20] = xorToString(toCharArrayXor(""));
    strings[21] = xorToString(toCharArrayXor(""));
    strings[22] = xorToString(toCharArrayXor(""));
    strings[23] = xorToString(toCharArrayXor(""));
    strings[24] = xorToString(toCharArrayXor(""));
    strings[25] = xorToString(toCharArrayXor(""));
    strings[26] = xorToString(toCharArrayXor(""));
    strings[27] = xorToString(toCharArrayXor(""));
    strings[28] = xorToString(toCharArrayXor(""));
    strings[29] = xorToString(toCharArrayXor(""));
    strings[30] = xorToString(toCharArrayXor(""));
    strings[31] = xorToString(toCharArrayXor(""));
    strings[32] = xorToString(toCharArrayXor(""));
    strings[33] = xorToString(toCharArrayXor(""));
    strings[34] = xorToString(toCharArrayXor(""));
    strings[35] = xorToString(toCharArrayXor(""));
    strings[36] = xorToString(toCharArrayXor(""));
    strings[37] = xorToString(toCharArrayXor(""));
    strings[38] = xorToString(toCharArrayXor(""));
    strings[39] = xorToString(toCharArrayXor(""));
    strings[40] = xorToString(toCharArrayXor(""));
    strings[41] = xorToString(toCharArrayXor(""));
    STRINGS = strings;
  }

  public DeleteVersionFormUIService(final HttpServletRequest request)
  {
    super(request);
  }

  @Override
  public void handleStep() throws WizardException
  {
    // The branch name comes from the record's delivery-branch field; the cast requires that field
    // to hold a String.
    final String dataSpaceName = (String) getAdaptation().get(SlavePaths._DeliveryBranch._Branch);
    final HomeKey homeKey = HomeKey.forBranchName(dataSpaceName);
    final AdaptationHome targetHome = getHome().getRepository().lookupHome(homeKey);
    if (targetHome == null)
    {
      // A missing home stops here with back disallowed, so the error form offers only Finish.
      throw WizardException
        .create(
          CoreMessages.get_D3_Error_Slave_VersionDeletion_DataSpace_Unfound(dataSpaceName)
            .formatMessage(getContext().getLocale()), false);
    }
    final UIFormSpec form = new UIFormSpec();
    final UIButtonSpec button = new UIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
      STRINGS[34], STRINGS[33]);
    button.setDefaultButton(true);
    form.addActionForwardInBottomBar(button, true);
    // Cancel is a plain link to the ending-service URL, so leaving the wizard submits nothing.
    form.addActionBackInBottomBar(new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
      getContext().getURLForEndingService()), false);
    // The action URL is the dispatcher pattern, two fixed segments, the action path and finally
    // the dataspace name, turned into an include URL by the context.
    final StringBuffer url = new StringBuffer();
    url.append(D3ServiceDispatcher.URL_PATTERN).append(STRINGS[38]);
    url.append(STRINGS[35]).append("");
    url.append(getActionPath()).append("");
    url.append(dataSpaceName);
    form.setURLForAction(getContext().getURLForIncludingResource(url.toString()));
    writer.startForm(form);
    writer.add(STRINGS[40]).add(STRINGS[39]).add(STRINGS[37]);
    writer.addSubtitle(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_TargetDataSpace(dataSpaceName));
    writer.addSubSubtitle(UiMessages.get_UIService_D3_Slave_DeleteVersion_DateInput());
    writer.add(STRINGS[36]);
    writer.startTableFormRow();
    writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_StartDate()));
    // The start picker comes first, then the end picker; both read the same request and differ
    // only by the boolean passed to the parameter-name getters.
    renderDatePicker(true, targetHome);
    writer.endFormRow();
    writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_EndDate()));
    renderDatePicker(false, targetHome);
    writer.endFormRow();
    writer.endTableFormRow();
    writer.endForm();
    // When the shared flag is set, each rendering of this page increments the persistence counter,
    // which the planner checks to decide whether to flip that flag.
    if (stopAfterFirst)
    {
      MdpEntityOnOccurrence.counter++;
    }
  }

  /**
   * Writes the day, month and year select lists and marks the option equal to the chosen value;
   * months are zero-based like Calendar.MONTH, so month 0 is the locale's first month name.
   */
  private void renderDatePicker(final boolean startDate, final AdaptationHome home)
  {
    // -1 marks a value absent from the request; a non-numeric parameter makes Integer.parseInt
    // throw NumberFormatException.
    int day = -1;
    final String param = getParameterValue(getDayParamName(startDate));
    if (param != null)
    {
      day = Integer.parseInt(param);
    }
    int month = -1;
    final String param1 = getParameterValue(getMonthParamName(startDate));
    if (param1 != null)
    {
      month = Integer.parseInt(param1);
    }
    int year = -1;
    final String param2 = getParameterValue(getYearParamName(startDate));
    if (param2 != null)
    {
      year = Integer.parseInt(param2);
    }
    // If any part is missing, all three are replaced, so a request with day 15 but no month or
    // year shows the default date, not day 15.
    if ((day == -1) || (month == -1) || (year == -1))
    {
      final Calendar instance = Calendar.getInstance();
      // Only the start picker uses the home's creation date; the end picker keeps
      // Calendar.getInstance(), which is the current time in the default zone.
      if (startDate)
      {
        instance.setTime(home.getCreationDate());
      }
      day = instance.get(Calendar.DAY_OF_MONTH);
      month = instance.get(Calendar.MONTH);
      year = instance.get(Calendar.YEAR);
    }
    final String param4 = getDayParamName(startDate);
    this.writer.add(new StringBuilder().append(STRINGS[12]).append(param4).append(STRINGS[28])
      .append(param4).append(STRINGS[24]).toString());
    // Days run from 1 to 31 whatever the month, and each option's value and text are both the
    // number itself.
    for (int i = 1; i <= 31; i++)
    {
      this.writer
        .add(new StringBuilder().append(STRINGS[7]).append((day == i) ? STRINGS[27] : "")
          .append(STRINGS[17]).append(i).append(STRINGS[26]).append(i).append(STRINGS[19]).toString());
      if (stopAfterFirst)
      {
        break;
      }
    }
    this.writer.add(STRINGS[23]);
    final String param3 = getMonthParamName(startDate);
    this.writer.add(new StringBuilder().append(STRINGS[31]).append(param3).append(STRINGS[10])
      .append(param3).append(STRINGS[30]).toString());
    for (int i = 0; i < 12; i++)
    {
      // DateFormatSymbols follows the request locale, and getMonths()[i] for i from 0 to 11 gives
      // the full month name.
      final DateFormatSymbols sym = new DateFormatSymbols(getContext().getLocale());
      this.writer.add(new StringBuilder().append(STRINGS[6])
        .append((month == i) ? STRINGS[9] : "").append(STRINGS[20]).append(i)
        .append(STRINGS[32]).append(sym.getMonths()[i]).append(STRINGS[21]).toString());
      if (stopAfterFirst)
      {
        break;
      }
    }
    this.writer.add(STRINGS[18]);
    final String param5 = getYearParamName(startDate);
    this.writer.add(new StringBuilder().append(STRINGS[14]).append(param5).append(STRINGS[15])
      .append(param5).append(STRINGS[29]).toString());
    // Years run from 2000 to 2100 inclusive; a year outside that range, such as a creation date in
    // 1999, matches no option, so no option is marked.
    for (int i = 2000; i <= 2100; i++)
    {
      this.writer.add(new StringBuilder().append(STRINGS[22])
        .append((year == i) ? STRINGS[16] : "").append(STRINGS[25]).append(i)
        .append(STRINGS[8]).append(i).append(STRINGS[11]).toString());
      if (stopAfterFirst)
      {
        break;
      }
    }
    this.writer.add(STRINGS[13]);
  }

  /**
   * The picker uses the same name for the select field and for reading the submitted value, so
   * renaming one entry changes both; true gives the start name and false gives the end name.
   */
  protected static final String getDayParamName(final boolean startDate)
  {
    if (startDate)
    {
      return (STRINGS[2]);
    }
    return (STRINGS[3]);
  }

  protected static final String getMonthParamName(final boolean startDate)
  {
    if (startDate)
    {
      return (STRINGS[0]);
    }
    return (STRINGS[1]);
  }

  protected static final String getYearParamName(final boolean startDate)
  {
    if (startDate)
    {
      return (STRINGS[4]);
    }
    return (STRINGS[5]);
  }

  /**
   * Inserted into the form's action URL just before the dataspace name.
   */
  protected static final String getActionPath()
  {
    return (STRINGS[41]);
  }

  /**
   * Public mutable flag, also read by the base class and the planner; when it is true, the loops
   * in these classes stop after their first item and the planner skips most of its filters.
   */
  public static boolean stopAfterFirst = false;

  /** Turns an encoded constant into chars, flipping a lone char. */
  private static char[] toCharArrayXor(final String inputString)
  {
    final char[] a = inputString.toCharArray();
    if (a.length < 2)
    {
      // Only a one-char input is XORed here, with 0x43 rather than the base class's 0x52.
      a[0] ^= 0x43;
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
      // The key cycles through 57, 98, 63, 95, 67 by index modulo 5; for example, index 3 uses 95.
      switch (i % 5)
      {
        case 0:
          key = 57;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 67;
          break;
      }
      b[i] ^= (char) key;
    }
    return new String(b).intern();
  }

}
