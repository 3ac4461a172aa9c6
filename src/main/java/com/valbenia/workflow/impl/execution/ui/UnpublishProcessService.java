/*
 * Unpublishes the process publication behind the current adaptation in two steps. If the command
 * is not strings[14], displayForm renders a confirmation form that warns when process instances
 * still belong to the publication. If the command is strings[14], unpublishProcess calls
 * unpublish(true) and renders a result form whose button returns to the administration selection
 * of the record's table. Each step reads the publication again from the adaptation's primary key.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A servlet service to unpublish a process publication.
 */
final class UnpublishProcessService extends WfiAbstractService
{

  private static final String[] strings;

  static
  {
    // Builds the fifteen strings that serve as command values, resource name and markup fragments.
    strings = new String[] { xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")) };
  }

  /**
   * Constructor.
   *
   * @param request
   *          The HTTP request.
   */
  public UnpublishProcessService(HttpServletRequest request)
  {
    super(request);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleResponse() throws IOException
  {
    try
    {
      // The constant is the receiver of equals, so a null command is simply unequal and leads to
      // the form.
      if (!strings[14].equals(getCommand()))
      {
        displayForm();
        return;
      }
    } catch (IOException e)
    {
      throw e;
    }

    unpublishProcess();
  }

  /**
   * The form's action defaults to the included-resource URL built from strings[4]. When the
   * current command equals strings[5], the ending-service URL is used instead.
   */
  public void displayForm() throws IOException
  {

    WfiProcessPublication processPublication = getRepository2().getProcessPublicationHelper()
        .newProcessPublicationForRead(getAdaptation().getOccurrencePrimaryKey());
    List listProcessInstances;

    // The list is used only for its size, which decides whether the running-process warning
    // appears and which count it shows.
    listProcessInstances = processPublication.getAllProcessInstanceForProcessPublished();

    String url = getIncludedResourceURL(strings[4]);
    if (strings[5].equals(getCommand()))
    {
      url = getContext().getURLForEndingService();
    }

    UIFormSpec formSpec = new UIFormSpec();

    formSpec.setURLForAction(url);

    formSpec.addActionBackInBottomBar(
        getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
    formSpec.addActionForwardInBottomBar(
        getSubmitButton(WorkflowMessages.get_Workflow_Services_Unpublish_Submit(), true));

    writer.startForm(formSpec);

    writer.add(strings[11])
        .add(strings[12])
        .add(strings[9]);
    // if there is some running processes tell it to the user
    if (listProcessInstances.size() > 0)
    {
      // The warning block is wrapped in fragments and shows the instance count. For example, three
      // attached instances produce the message with 3.
      writer.add(strings[6]).add(strings[13]).add(" ").add(strings[8]);
      writer.add(WorkflowMessages
          .get_Workflow_Services_Unpublish_ProcessRunning(new Integer(listProcessInstances.size())));
      writer.add(strings[10]);

    }
    writer.add(strings[7]);
    writer.endForm();
  }

  private void unpublishProcess() throws IOException
  {

    Adaptation record = getAdaptation();
    WfiProcessPublication processPublication = getRepository2().getProcessPublicationHelper()
        .newProcessPublicationForRead(record.getOccurrencePrimaryKey());
    ServiceContext sc = getContext();
    // The return URL targets the admin functional category and the record's container and table
    // path, so the button leads back to that table's selection.
    String returnTo = ServiceContextBridge.getURLForSelection(FunctionalCategory.getAdmin(),
        record.getContainer(),
        record.getContainerTable().getTablePath(),
        sc);

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setURLForAction(returnTo);
    formSpec.addActionForwardInBottomBar(
        getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Terminate(), true));

    // The form and its closing fragment strings[2] are written whether unpublishing succeeds or
    // fails. Only the subtitle or the context message differs.
    writer.startForm(formSpec);

    writer.add(strings[0]).add(strings[1]).add(strings[3]);

    try
    {
      processPublication.unpublish(true);
      writer.addSubtitle(WorkflowMessages.get_Workflow_Services_Unpublish_Succeeded());

    }
    catch (Throwable t)
    {
      // Any Throwable from unpublish is turned into a context message that carries the exception.
      sc.addMessage(WorkflowErrorMessages.get_Workflow_Services_Unpublish_Error(t));
    }

    writer.add(strings[2]);
    writer.endForm();
  }

  /**
   * Returns the literal's characters. When the array is shorter than two characters, the first
   * character is also XORed with 0xE.
   */
  private static char[] toCharArrayXor(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();

    if (arrayOfChar.length < 2)
    {
      arrayOfChar[0] = ((char) (arrayOfChar[0] ^ 0xE));
    }
    return arrayOfChar;
  }

  /**
   * XORs each character with the key chosen by index modulo 5 (0x5B, 0x5F, 0x53, 0x66, 0xE). For
   * example, index 8 gives 8 % 5 = 3, so it uses 0x66. The result is returned interned.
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
        k ^= 0x5B;
        break;
        case 1:
        k ^= 0x5F;
        break;
        case 2:
        k ^= 0x53;
        break;
        case 3:
        k ^= 0x66;
        break;
        default:
        k ^= 0xE;
      }
      paramArrayOfChar[i] = ((char) k);

      i++;

    }

    return new String(paramArrayOfChar).intern();
  }

}
