/*
 * Carries out a planned version deletion. handleStep takes the plan from the HTTP session and
 * stops with a WizardException when no plan is there. Otherwise it looks up the home for each key,
 * then closes and deletes it under one system session. Each failure is logged and kept in a map
 * keyed by version name, so the loop goes on to the next key. showResultPage then reports how many
 * were deleted and lists the failures with their localized reasons, after which the error state is
 * cleared.
 */
package com.valbenia.d3.slave.version;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Service for the final home version deletion step in the D3 Slave Version Deletion
 */
public final class DeleteVersionExecutionUIService extends AbstractDeleteVersionUIService
{

  /**
   * Command name declaration.
   */
  public static final String COMMAND = decode(toChars(""));

  /**
   * Constructs the service for the given request.
   */
  public DeleteVersionExecutionUIService(final HttpServletRequest request)
  {
    super(request);
  }

  @Override
  protected void handleStep() throws WizardException
  {
    // A static flag read through the class, shared by every request in the class loader.
    boolean stopAfterFirst = DeleteVersionFormUIService.stopAfterFirst;

    final VersionDeletionPlan plan =
      (VersionDeletionPlan) getRequest().getSession().getAttribute(STRINGS[21]);

    // The plan is null when the session no longer holds it. The error then uses a message about
    // the deletion context, with false as the second argument.
    if (plan == null)
    {
      throw WizardException.create(
        CoreMessages.get_D3_Error_Slave_VersionDeletion_ContextNoLongerExists().formatMessage(
          getContext().getLocale()), false);
    }

    final Repository repository = getHome().getRepository();
    final Map<String, OperationException> failures = new HashMap<String, OperationException>();

    // One system session is created for the repository and used for every close and delete in the
    // loop.
    final SessionImpl session = SessionImpl.createSessionForSystem(repository);

    for (final VersionKey versionKey : plan.getVersionKeys())
    {
      AdaptationHome instance = repository.lookupHome(versionKey);
      // Without stopAfterFirst, only keys whose home exists and is an open version are processed;
      // all others are skipped.
      if ((instance == null && !stopAfterFirst) || (!instance.isOpenVersion() && !stopAfterFirst))
        continue;
      try
      {
        // Close and delete share one try block. If closing throws, delete is not attempted for
        // that home.
        repository.closeHome(instance, session);
        repository.deleteHome(instance, session);
      }
      catch (OperationException e)
      {
        VM.log.d3Error(STRINGS[22] + instance.getKey().getName(),
          e);
        // Failures are keyed by name, so a second failure with the same name replaces the earlier
        // exception.
        failures.put(instance.getKey().getName(), e);
      }
      // With stopAfterFirst set, only the first key of the plan is processed.
      if (stopAfterFirst)
        break;
    }

    showResultPage(plan, failures);

    // The error state is cleared only after the result page is written.
    clearErrorState();
  }

  private void showResultPage(VersionDeletionPlan plan, Map<String, OperationException> failures)
  {
    boolean stopAfterFirst = DeleteVersionFormUIService.stopAfterFirst;
    final boolean hasFailures = !failures.isEmpty();
    final UIFormSpec uiFormSpec = new UIFormSpec();

    // The result page offers only a Finish button, which points to the ending service URL.
    final UIButtonSpec uiButtonSpecFinish =
      new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Finish(), STRINGS[2]
        + getContext().getURLForEndingService() + "");
    uiButtonSpecFinish.setDefaultButton(true);
    uiFormSpec.addActionForwardInBottomBar(uiButtonSpecFinish, false);

    writer.startForm(uiFormSpec);
    writer.addSubtitle(UiMessages
      .get_UIService_D3_Slave_DeleteVersion_TargetDataSpace(plan.getBranchKey().getName()));
    writer.startTableFormRow();

    UIFormLabelSpec resultLabel =
      new UIFormLabelSpec(UiMessages.get_UIService_D3_Slave_DeleteVersion_Result());
    writer.startFormRow(resultLabel);
    // The count is plan size minus failures, so keys skipped in the loop are counted too. Example:
    // 12 keys with 1 failure shows 11.
    writer.add(plan.getVersionKeys().size() - failures.size());
    writer.add(" ");
    writer.add(UiMessages.get_UIService_D3_Slave_DeleteVersion_DeletedVersion());
    if (hasFailures)
    {
      writer.add(STRINGS[19]);
      writer.add(failures.size());
      writer.add(" ");
      writer.add(UiMessages.get_UIService_D3_Slave_DeleteVersion_FailedVersion());
    }
    writer.endFormRow();

    if (hasFailures)
    {
      UIFormLabelSpec detailLabel =
        new UIFormLabelSpec(UiMessages.get_UIService_D3_Slave_DeleteVersion_Detail());
      writer.startFormRow(detailLabel);
      writer.add(STRINGS[4]);
      writer.add(STRINGS[14]).add(STRINGS[5]).add(" ").add(STRINGS[11]).add(" ").add(STRINGS[6]).add(STRINGS[17]);
      writer.add(STRINGS[18]);
      writer.add(STRINGS[15]);
      writer.add(UiMessages.get_UICommon_Id());
      writer.add(STRINGS[16]);
      writer.add(STRINGS[0]);
      writer.add(UiMessages.get_UIService_D3_Slave_DeleteVersion_Reason());
      writer.add(STRINGS[20]);
      writer.add(STRINGS[12]);
      // HashMap iteration order is unspecified, so failure rows need not follow the plan's order.
      for (final String versionCode : failures.keySet())
      {
        OperationException exception = failures.get(versionCode);
        writer.add(STRINGS[3]);
        writer.add(STRINGS[9]);
        writer.add(versionCode);
        writer.add(STRINGS[10]);
        writer.add(STRINGS[7]);
        writer.add(exception.getMessageForLocale(getContext().getLocale()));
        writer.add(STRINGS[13]);
        writer.add(STRINGS[8]);
        // With stopAfterFirst set, at most one failure row is written.
        if (stopAfterFirst)
          break;
      }
      writer.add(STRINGS[1]);
      writer.endFormRow();
    }
    writer.endTableFormRow();
    writer.endForm();
  }

  // Encoded string constants
  private static final String[] STRINGS = new String[23];

  /**
   * Runs once when the class loads, before any instance renders.
   */
  static
  {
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
  }

  /**
   * Returns the string's characters. A one-character string also has that character XORed with 75.
   */
  private static char[] toChars(java.lang.String s)
  {
    int key = 75;
    int length = s.length();
    char[] chars = s.toCharArray();
    if (length < 2)
      chars[0] ^= key;
    return chars;
  }

  /**
   * XORs each character in place with a key picked by index modulo 5, cycling through 108, 23, 75,
   * 7 and 75. For example, index 6 gives 6 % 5 = 1, so that character is XORed with 23. The result
   * is interned.
   */
  private static java.lang.String decode(char[] input)
  {
    int length = input.length;
    char[] chars;
    chars = input;
    for (int index = 0; length > index; index++)
    {
      switch (index % 5)
      {
        case 0:
          chars[index] ^= ((char) 108);
          break;
        case 1:
          chars[index] ^= ((char) 23);
          break;
        case 2:
          chars[index] ^= ((char) 75);
          break;
        case 3:
          chars[index] ^= ((char) 7);
          break;
        default:
          chars[index] ^= ((char) 75);
      }
    }
    return new java.lang.String(chars).intern();
  }

}
