/*
 * Builds the confirmation page for a version deletion. handleStep reads the action and the start
 * and end date fields through readParameter, which also records each value in parameterValues for
 * the back button. It then asks a VersionDeletionPlanner for a plan and keeps that plan in the
 * HTTP session before the form is written. showDeleteForm writes summary rows and, when the plan
 * has keys, a table filled by addVersionRows, with lists of more than ten keys cut to a head and a
 * tail. A planning OperationException is turned into a WizardException localized for the request.
 */
package com.valbenia.d3.slave.version;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.UserMessage;
import com.valbenia.d3.ui.D3ServiceDispatcher;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Service to show confirmation to delete versions.
 */
public final class DeleteVersionDisplayUIService extends AbstractDeleteVersionUIService
{

  /**
   * Command name declaration.
   */
  public static final String COMMAND = decode(toChars(""));

  /**
   * Constructs the service for the given request.
   */
  public DeleteVersionDisplayUIService(final HttpServletRequest request)
  {
    super(request);
  }

  @Override
  protected void handleStep() throws WizardException
  {
    // createDeletionContext parses the date fields with Integer.parseInt, so a missing or
    // non-numeric field throws NumberFormatException here. That exception is not an
    // OperationException, so the catch below does not handle it.
    final VersionDeletionPlanner context = createDeletionContext();
    try
    {
      VersionDeletionPlan plan = context.computePlan();

      // The plan goes into the session under STRINGS[0] before any markup is written. Each call
      // replaces whatever plan was stored under that key.
      getRequest().getSession().setAttribute(STRINGS[0], plan);

      showDeleteForm(plan);
    }
    catch (OperationException e)
    {
      // The planner's failure becomes a WizardException that carries the message in the context
      // locale.
      throw WizardException.create(
        e.getMessageForLocale(getContext().getLocale()), true);
    }
  }

  private void showDeleteForm(VersionDeletionPlan plan)
  {
    // stopAfterFirst is a static field read through the class, so one value applies to every
    // request in the same class loader.
    boolean stopAfterFirst = DeleteVersionFormUIService.stopAfterFirst;

    final UIFormSpec uiFormSpec = new UIFormSpec();

    // An empty plan offers a Finish button that points to the ending service URL, and the error
    // state is cleared.
    if (plan.getVersionKeys().isEmpty())
    {
      // No version/analyse ==> just go to the end
      final UIButtonSpec uiButtonSpecFinish =
        new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Finish(), STRINGS[17]
          + getContext().getURLForEndingService() + "");
      uiButtonSpecFinish.setDefaultButton(true);
      uiFormSpec.addActionForwardInBottomBar(uiButtonSpecFinish, false);
      clearErrorState();
    }
    // The Delete button appears when the plan has keys, or when stopAfterFirst is set. In that
    // second case it appears even beside the Finish button of an empty plan.
    if (!plan.getVersionKeys().isEmpty() || stopAfterFirst)
    {
      final UIButtonSpec uiButtonSpecDeleteVersion =
        new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Delete(), STRINGS[28]
          + getContext().getURLForIncludingResource(
            D3ServiceDispatcher.URL_PATTERN + STRINGS[25]
              + STRINGS[27])
          + "");
      uiButtonSpecDeleteVersion.setDefaultButton(true);
      uiFormSpec.addActionForwardInBottomBar(uiButtonSpecDeleteVersion, true);
    }
    // parameterValues was filled by createDeletionContext earlier in the same handleStep. That is
    // why createDeletionContext must run before showDeleteForm, or the back button would carry no
    // values.
    final UIButtonSpec backButtonSpec = buildBackButton(parameterValues);
    uiFormSpec.addActionBackInBottomBar(backButtonSpec, true);

    writer.startForm(uiFormSpec);
    writer.addSubtitle(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_TargetDataSpace(plan.getBranchKey().getName()));

    writer.startTableFormRow();

    // One formatter, built from the pattern in STRINGS[9] and the request locale, formats the
    // start date, the end date and every creation date. It is created per call because
    // SimpleDateFormat holds mutable state.
    final SimpleDateFormat dateFormat = new SimpleDateFormat(STRINGS[9], getContext().getLocale());

    writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_StartDate()));
    writer.add(dateFormat.format(plan.getStartDate()));
    writer.endFormRow();

    writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_EndDate()));
    writer.add(dateFormat.format(plan.getEndDate()));
    writer.endFormRow();

    writer.startFormRow(new UIFormLabelSpec(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_VersionCount()));
    // The count is the full plan size, even when the table below lists only part of the keys.
    writer.add(plan.getVersionKeys().size());
    writer.endFormRow();

    if (!plan.getVersionKeys().isEmpty())
    {
      writer.startFormRow(new UIFormLabelSpec(UiMessages
        .get_UIService_D3_Slave_DeleteVersion_VersionToDelete()));

      writer.add(STRINGS[10]);
      writer.add(STRINGS[20]).add(STRINGS[18]).add(" ").add(STRINGS[23]).add(" ").add(STRINGS[11]).add(STRINGS[22]);
      writer.add(STRINGS[12]);
      writer.add(STRINGS[26]);
      writer.add(UiMessages.get_UIDataSpaceInformations_Snapshot_Date());
      writer.add(STRINGS[24]);
      writer.add(STRINGS[13]);
      writer.add(UiMessages.get_UICommon_Id());
      writer.add(STRINGS[21]);
      writer.add(STRINGS[15]);
      writer.add(UiMessages.get_UIDataSpaceInformations_Snapshot_Label());
      writer.add(STRINGS[16]);
      writer.add(STRINGS[14]);

      // Example: with 23 keys, rows 0 to 4 are written, then a header, then rows 18 to 22, and the
      // middle 13 appear only in the count. With 11 keys, one key is left out. With 10 or fewer
      // keys, every key is listed.
      if (plan.getVersionKeys().size() > 10)
      {
        // Only the first and last versions are listed
        addVersionRows(dateFormat, firstVersions(plan.getVersionKeys()));
        addVersionTableHeader();
        addVersionRows(dateFormat, lastVersions(plan.getVersionKeys()));
        if (stopAfterFirst)
        {
          addVersionRows(dateFormat, plan.getVersionKeys());
        }
      }
      else
      {
        addVersionRows(dateFormat, plan.getVersionKeys());
      }
      writer.add_cr(STRINGS[19]);
      writer.endFormRow();
    }
    writer.endTableFormRow();
    writer.endForm();
  }

  /**
   * Each key is looked up in the repository. A row holds the home's creation date, its key name
   * and its label, and the label cell stays empty when the label is null. Keys with no home are
   * skipped unless stopAfterFirst is set, and with that flag each call writes at most one row.
   */
  private void addVersionRows(SimpleDateFormat dateFormat, List<VersionKey> versionKeys)
  {
    boolean stopAfterFirst = DeleteVersionFormUIService.stopAfterFirst;
    for (VersionKey versionKey : versionKeys)
    {
      AdaptationHome instance = getHome().getRepository().lookupHome(versionKey);

      if (instance == null && !stopAfterFirst)
        continue;
      writer.add(STRINGS[7]);
      writer.add(STRINGS[3] + dateFormat.format(instance.getCreationDate()) + STRINGS[1]);
      writer.add(STRINGS[2] + instance.getKey().getName() + STRINGS[8]);
      writer.add(STRINGS[4]);
      final UserMessage label = instance.getLabel();
      if (label != null)
      {
        writer.add(label);
      }
      writer.add(STRINGS[5]);
      writer.add(STRINGS[6]);
      if (stopAfterFirst) break;
    }
  }

  /**
   * Writes the fixed markup in STRINGS[33], [31], [29], [30] and [32], in that order, between the
   * head and the tail row groups.
   */
  private void addVersionTableHeader()
  {
    writer.add(STRINGS[33]);
    writer.add(STRINGS[31]);
    writer.add(STRINGS[29]);
    writer.add(STRINGS[30]);
    writer.add(STRINGS[32]);
  }

  /**
   * subList returns a view backed by the plan's list. It is reached only with more than ten keys,
   * so the end index of 5 is in range.
   */
  private List<VersionKey> firstVersions(List<VersionKey> allVersions)
  {
    return allVersions.subList(0, TAIL_SIZE);
  }

  /**
   * Returns the last five keys. For 23 keys this is the view of indices 18 to 22.
   */
  private List<VersionKey> lastVersions(List<VersionKey> allVersions)
  {
    return allVersions.subList(allVersions.size() - HEAD_SIZE, allVersions.size());
  }

  private VersionDeletionPlanner createDeletionContext()
  {
    // Every value goes through readParameter so that the back button can resend it.
    final String action = readParameter(DeleteVersionFormUIService.getActionPath());

    final String startDay = readParameter(DeleteVersionFormUIService.getDayParamName(true));
    final String startMonth = readParameter(DeleteVersionFormUIService.getMonthParamName(true));
    final String startYear = readParameter(DeleteVersionFormUIService.getYearParamName(true));

    // clear() zeroes every field, milliseconds included, so the start is midnight of the given day
    // in the default time zone. The month value goes straight to Calendar.set, which counts from
    // zero, so 0 means January.
    final Calendar startCalendar = new GregorianCalendar();
    startCalendar.clear();
    startCalendar.set(Integer.parseInt(startYear), Integer.parseInt(startMonth), Integer
      .parseInt(startDay), 0, 0, 0);

    final String endDay = readParameter(DeleteVersionFormUIService.getDayParamName(false));
    final String endMonth = readParameter(DeleteVersionFormUIService.getMonthParamName(false));
    final String endYear = readParameter(DeleteVersionFormUIService.getYearParamName(false));

    final Calendar endCalendar = new GregorianCalendar();
    endCalendar.clear();
    // The hour, minute and second are set to their actual maxima (23, 59 and 59 on a
    // GregorianCalendar), so the range covers the whole end day; milliseconds stay 0 from clear().
    endCalendar.set(Integer.parseInt(endYear), Integer.parseInt(endMonth), Integer
      .parseInt(endDay), endCalendar.getActualMaximum(Calendar.HOUR_OF_DAY), endCalendar
      .getActualMaximum(Calendar.MINUTE), endCalendar.getActualMaximum(Calendar.SECOND));

    // The repository comes from the current home, and the display policy comes from the builder.
    final VersionDeletionPlanner context =
      new VersionDeletionPlanner(getContext().getCurrentHome().getRepository(), action,
        startCalendar.getTime(), endCalendar.getTime(), getBuilder()
          .getDisplayPolicy());

    return context;
  }

  /**
   * The value is stored even when it is null, and reading the same name twice keeps the later
   * value.
   */
  private String readParameter(String paramName)
  {
    String v = getParameterValue(paramName);
    parameterValues.put(paramName, v);
    return v;
  }

  /**
   * Per-instance map, filled during createDeletionContext and read by buildBackButton.
   */
  private final Map<String, String> parameterValues = new HashMap<String, String>();

  // UI constants
  private static final int HEAD_SIZE = 5;
  /**
   * Head and tail are five keys each, so a cut table shows ten rows. The more-than-ten threshold
   * in showDeleteForm is a separate literal.
   */
  private static final int TAIL_SIZE = 5;

  // Encoded string constants
  private static final String[] STRINGS = new String[34];

  static {
    // Runs once when the class loads, so every entry is set before any instance renders.
    STRINGS[0] = decode(toChars(""));
    STRINGS[1] = decode(toChars(""));
    STRINGS[2] = decode(toChars(""));
    STRINGS[3] = decode(toChars(""));
    STRINGS[4] = decode(toChars(""));
    STRINGS[5] = decode(toChars(""));
    STRINGS[6] = decode(toChars(""));
    STRINGS[7] = decode(toChars(""));
    STRINGS[8] = decode(toChars(""));
    STRINGS[9] = decode(toChars(""));
    STRINGS[10] = decode(toChars(""));
    STRINGS[11] = decode(toChars(""));
    STRINGS[12] = decode(toChars(""));
    STRINGS[13] = decode(toChars(""));
    STRINGS[14] = decode(toChars(""));
    STRINGS[15] = decode(toChars(""));
    STRINGS[16] = decode(toChars(""));
    STRINGS[17] = decode(toChars(""));
    STRINGS[18] = decode(toChars(""));
    STRINGS[19] = decode(toChars(""));
    STRINGS[20] = decode(toChars(""));
    STRINGS[21] = decode(toChars(""));
    STRINGS[22] = decode(toChars(""));
    STRINGS[23] = decode(toChars(""));
    STRINGS[24] = decode(toChars(""));
    STRINGS[25] = decode(toChars(""));
    STRINGS[26] = decode(toChars(""));
    STRINGS[27] = decode(toChars(""));
    STRINGS[28] = decode(toChars(""));
    STRINGS[29] = decode(toChars(""));
    STRINGS[30] = decode(toChars(""));
    STRINGS[31] = decode(toChars(""));
    STRINGS[32] = decode(toChars(""));
    STRINGS[33] = decode(toChars(""));
  }

  /**
   * Returns the string's characters. A one-character string also has that character XORed with 97
   * before decode sees it.
   */
  private static char[] toChars(java.lang.String s) {
    int key = 97;
    int length = s.length();
    char[] chars = s.toCharArray();
    if (length < 2)
      chars[0] ^= key;
    return chars;
  }

  /**
   * XORs each character in place with a key picked by index modulo 5, cycling through 127, 53, 94,
   * 7 and 97. For example, index 7 gives 7 % 5 = 2, so that character is XORed with 94. The passed
   * array is changed, and the result is interned.
   */
  private static java.lang.String decode(char[] input) {
    int length = input.length;
    char[] chars;
    chars = input;
    for (int index = 0; length > index; index++) {
      switch (index % 5) {
      case 0:
        chars[index] ^= ((char) 127);
        break;
      case 1:
        chars[index] ^= ((char) 53);
        break;
      case 2:
        chars[index] ^= ((char) 94);
        break;
      case 3:
        chars[index] ^= ((char) 7);
        break;
      default:
        chars[index] ^= ((char) 97);
      }
    }
    return new java.lang.String(chars).intern();
  }

}
