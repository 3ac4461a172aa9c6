/*
 * Runs a two-step exchange for reallocating the current work item. If the request command is
 * anything other than strings[0], it renders a form that lists the users who may take the item. If
 * the command is strings[0], it reads the chosen user from a request parameter and reallocates the
 * item to that user. Both steps rebuild the work item from the current adaptation's primary key
 * through the repository's work-item helper, so nothing is kept between requests. Output goes to
 * the inherited writer, and failures become context messages instead of exceptions.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A servlet service to reallocate a work-item to a user belonging to the
 * work-item assignment role.
 */
final class ReallocateWorkItemService extends WfiAbstractService
{

  private static final String constantText;

  private static final String[] strings;

  /**
   * Fills constantText and a table of fourteen strings, each built by passing a literal through
   * toCharArrayXor and then xorToString. The table supplies the command that is compared, the
   * request parameter name, the included resource name and the markup fragments written by the
   * form.
   */
  static
  {
    String[] values = new String[14];
    constantText = xorToString(toCharArrayXor(""));
    values[0] = xorToString(toCharArrayXor(""));
    values[1] = xorToString(toCharArrayXor(""));
    values[2] = xorToString(toCharArrayXor(""));
    values[3] = xorToString(toCharArrayXor(""));
    values[4] = xorToString(toCharArrayXor(""));
    values[5] = xorToString(toCharArrayXor(""));
    values[6] = xorToString(toCharArrayXor(""));
    values[7] = xorToString(toCharArrayXor(""));
    values[8] = xorToString(toCharArrayXor(""));
    values[9] = xorToString(toCharArrayXor(""));
    values[10] = xorToString(toCharArrayXor(""));
    values[11] = xorToString(toCharArrayXor(""));
    values[12] = xorToString(toCharArrayXor(""));
    values[13] = xorToString(toCharArrayXor(""));
    strings = values;
  }

  /**
   * Constructor.
   *
   * @param request
   *          HTTP request.
   */
  public ReallocateWorkItemService(HttpServletRequest request)
  {
    super(request);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void handleResponse() throws IOException
  {
    try
    {
      // Only a request whose command equals strings[0] reaches reallocateWorkItem. Every other
      // command gets the selection form and returns before any change is made.
      if (!getCommand().equals(strings[0]))
      {
        showReallocateForm();
        return;

      }
    } catch (IOException e)
    {
      throw e;
    }

    reallocateWorkItem();

  }

  private void showReallocateForm() throws IOException
  {
    // The flag is read once, so the user loop below sees a single value for the whole rendering.
    boolean enabled = WfiAbstractService.enabled;

    Adaptation wi = getContext().getCurrentAdaptation();
    WorkflowRepository rr = WorkflowRepository
        .getRepository(getContext().getCurrentHome().getRepository());

    try
    {
      // A null result means no work item exists for this key. It is turned into an
      // OperationException so that the catch at the end reports it as a reallocation failure.
      WfiWorkItem workItem = rr.getWorkItemHelper().newWorkItemForKey(wi.getOccurrencePrimaryKey());

      if (workItem == null)
      {
        throw OperationException.createError(strings[13]);
      }

      // Candidate users are computed against the current session. An empty list means the item
      // cannot be handed to anyone, so a warning is shown instead of a form.
      List<UserReference> usrRefList = workItem.getUsersForAllocation(getContext().getSession());
      if (usrRefList.isEmpty())
      {
        { // No user can take this work item in charge: report the role it is offered to, if any
          // strings[4] stays as the message argument when getOfferedTo returns null; otherwise the
          // role's formatted text replaces it.
          String msg = strings[4];
          Profile currentRole = workItem.getOfferedTo();
          if (currentRole != null)
          {
            msg = currentRole.format();
          }
          startWorkspaceWithMargin();
          addParagraphWithIcon(
              WorkflowMessages.get_Workflow_Services_Reallocate_NoUserInRole(msg),
              Severity.WARNING);
          endWorkspaceWithMargin();
        }
      }
      else
      {
        UIFormSpec formSpec = new UIFormSpec();

        // Activate margins
        formSpec.setMarginForContent(true);

        // The form's action is the included-resource URL built from strings[11]. Cancel and Submit
        // are placed in the bottom bar.
        formSpec.setURLForAction(getIncludedResourceURL(strings[11]));

        formSpec.addActionBackInBottomBar(
            getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
        formSpec.addActionForwardInBottomBar(
            getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Submit(), true));

        writer.startForm(formSpec);
        writer.startTableFormRow();

        UIFormLabelSpec labelSpec = new UIFormLabelSpec(
            WorkflowMessages.get_Workflow_Services_Reallocate_Subtitle());
        // The label shows the mandatory indicator because the user choice is the form's only
        // input.
        labelSpec.setMandatoryIndicator();
        writer.startFormRow(labelSpec);

        // These fragments open the choice list. It is closed by strings[10] after the loop, so the
        // per-user entries must be written between the two.
        writer.add(strings[5])
            .add(strings[6])
            .add(strings[7])
            .add(strings[9]).add_cr(strings[8]);

        DirectoryHandler directoryHandler = DirectoryHandler.getInstance(getHome().getRepository());
        for (UserReference u : usrRefList)
        {

          // Each entry pairs the user's formatted reference with the name the directory displays
          // for that user in the current locale.
          writer.add(strings[12]).add(String.valueOf(u.format())).add(strings[3])
              .add(directoryHandler.displayUser(u, getLocale3())).add_cr(strings[2]);
          // When the flag is true, only the first candidate is written. For example, three
          // candidates produce a single entry.
          if (enabled)
          {
            break;
          }

        }

        writer.add_cr(strings[10]);

        writer.endFormRow();

        writer.endTableFormRow();
        writer.endForm();
      }

    } catch (OperationException e)
    {
      // A missing work item and any OperationException raised by the helpers both end here,
      // reported with the message text for the current locale.
      getContext().addMessage(
          WorkflowErrorMessages.get_Workflow_Services_Reallocate_Failed(e.getMessageForLocale(getLocale3())));
    }

  }

  /**
   * Rebuilds the work item from the current adaptation's key and parses the selected user from
   * request parameter strings[1]. It then reallocates the item within the session. Throwable is
   * caught, so any failure in lookup, parsing or reallocation becomes a failure message built from
   * the exception's localized text.
   */
  private void reallocateWorkItem()
  {
    try
    {
      Adaptation wiAda = getContext().getCurrentAdaptation();
      WorkflowRepository rr = WorkflowRepository
          .getRepository(getContext().getCurrentHome().getRepository());
      WfiWorkItem wi = rr.getWorkItemHelper().newWorkItemForKey(wiAda.getOccurrencePrimaryKey());

      UserReference user = (UserReference) UserReference
          .parse(getParameterValue(strings[1]));
      wi.reallocate(user, getContext().getSession());

      // The success text is written only after reallocate returns normally.
      startWorkspaceWithMargin();
      writer.add(WorkflowMessages.get_Workflow_Services_Reallocate_Success());
      endWorkspaceWithMargin();

    } catch (Throwable e)
    {
      getContext().addMessage(
          WorkflowErrorMessages.get_Workflow_Services_Reallocate_Failed(e.getLocalizedMessage()));
    }
  }

  /**
   * Returns the literal's characters. When the array is shorter than two characters, the first
   * character is also XORed with 0x2, the same key xorToString applies at index positions 4, 9, 14
   * and so on.
   */
  private static char[] toCharArrayXor(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();

    if (arrayOfChar.length < 2)
    {
      arrayOfChar[0] = ((char) (arrayOfChar[0] ^ 0x2));
    }
    return arrayOfChar;
  }

  /**
   * XORs each character in place with one of five keys chosen by index modulo 5. For example,
   * index 7 gives 7 % 5 = 2, so it uses 0x7E. The result is interned, so identical entries share
   * one String instance.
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
        k ^= 0x17;
        break;
        case 1:
        k ^= 0xE;
        break;
        case 2:
        k ^= 0x7E;
        break;
        case 3:
        k ^= 0x13;
        break;
        default:
        k ^= 0x2;
      }
      paramArrayOfChar[i] = ((char) k);

      i++;

    }

    return new String(paramArrayOfChar).intern();
  }

}
