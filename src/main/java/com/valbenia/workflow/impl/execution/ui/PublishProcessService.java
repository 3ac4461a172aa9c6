/*
 * Serves a three-step publication wizard for the workflow models of the current data space, and
 * picks the step from the request's command. The first form lists the root models as checkboxes,
 * with a version label and description. The second form, reached from the first form's action,
 * repeats those values as hidden fields and asks, for each selected model, a publication name and
 * whether to publish anew or update. The third step creates a version, builds one publication spec
 * per model and publishes them. The second and third steps fall back to an earlier form with a
 * message when no model was selected, and the third also does so when publication fails; all state
 * between steps travels in request parameters.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageString;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.PublicationSpec;
import com.valbenia.workflow.PublicationSpecs;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiProcessPublicationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * A servlet service to publish the workflow models of the current data space: first the models to
 * publish and the label of the version that holds them, then the publication name of each model
 * (a new publication, or the update of an existing one), then the publication itself.
 */
final class PublishProcessService extends WfiAbstractService
{
  private static final String PARAM_MODEL = "publishModel";
  private static final String PARAM_VERSION_LABEL = "publishVersionLabel";
  private static final String PARAM_VERSION_DESCRIPTION = "publishVersionDescription";
  /**
   * Each of these two prefixes is followed by the model name, e.g. publishName_Approval and
   * publishUpdate_Approval for a model named Approval, so each selected model gets its own name
   * and mode fields.
   */
  private static final String PARAM_NAME = "publishName_";
  private static final String PARAM_UPDATE = "publishUpdate_";

  public PublishProcessService(HttpServletRequest request)
  {
    super(request);
  }

  @Override
  public void handleResponse() throws IOException
  {
    String command = getCommand();
    if (_command_publishRun.equals(command))
    {
      publish();
    }
    else if (_command_publishSelectPublicationName.equals(command))
    {
      writePublicationNamesForm();
    }
    else
    {
      // Any command other than the two later steps, including none, shows the first form.
      writeModelsForm();
    }
  }

  private void writeModelsForm() throws IOException
  {
    List models = getHome().findAllRoots();
    // With no root model the page holds only a warning and no form, so the wizard cannot advance.
    if (models.isEmpty())
    {
      addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_Publish_NoAdaptation(), Severity.WARNING);
      return;
    }
    Locale locale = getContext().getLocale();
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setURLForAction(getIncludedResourceURL(_command_publishSelectPublicationName));
    formSpec.addActionBackInBottomBar(getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
    formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Next(), true));
    writer.startForm(formSpec);
    writer.addSubtitle(WorkflowMessages.get_Workflow_Services_Publish_Select_Adaptation());
    writer.startTableFormRow();
    for (Iterator it = models.iterator(); it.hasNext();)
    {
      Adaptation model = (Adaptation) it.next();
      String name = model.getAdaptationName().getStringName();
      // Each checked box submits its value under the same parameter, which the next step reads as
      // an array; names are escaped because they go into an attribute.
      writer.add("<label><input type=\"checkbox\" name=\"" + PARAM_MODEL + "\" value=\"" + escape(name) + "\"/> ");
      writer.add(escape(model.getLabelOrName(locale))).add("</label>").add_cr("<br/>");
    }
    writer.endTableFormRow();
    writer.addSubtitle(WorkflowMessages.get_Workflow_Services_Publish_Version_Title());
    writer.startTableFormRow();
    // Both fields start empty; publish later turns empty values into null.
    writeTextRow(WorkflowMessages.get_Workflow_Services_Publish_Version_Label(), PARAM_VERSION_LABEL, "");
    writeTextRow(WorkflowMessages.get_Workflow_Services_Publish_Version_Description(), PARAM_VERSION_DESCRIPTION, "");
    writer.endTableFormRow();
    writer.endForm();
  }

  private void writePublicationNamesForm() throws IOException
  {
    String[] models = getParameterValues(PARAM_MODEL);
    // Nothing checked sends the user back to the first form with a required-selection message.
    if (models == null || models.length == 0)
    {
      getContext().addMessage(WorkflowMessages.get_Workflow_Services_Publish_Required_Adaptation());
      writeModelsForm();
      return;
    }
    // Copied into a new list so the sort leaves the helper's collection untouched; the
    // comparator's order decides which publication the loop below finds first.
    List publications = new ArrayList(getRepository2().getProcessPublicationHelper().getProcessPublications());
    Collections.sort(publications, new PublicationTimeComparator(this));

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setURLForAction(getIncludedResourceURL(_command_publishRun));
    formSpec.addActionBackInBottomBar(getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
    formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Publish(), true));
    writer.startForm(formSpec);
    // The version fields of the first form are carried forward as hidden inputs, because the third
    // step reads them from its own request.
    writeHidden(PARAM_VERSION_LABEL, getParameterValue(PARAM_VERSION_LABEL));
    writeHidden(PARAM_VERSION_DESCRIPTION, getParameterValue(PARAM_VERSION_DESCRIPTION));
    writer.addSubtitle(WorkflowMessages.get_Workflow_Services_Publish_Select_PublicationNames());
    writer.startTableFormRow();
    for (int i = 0; i < models.length; i++)
    {
      String model = models[i];
      // The model name is repeated as a hidden field so the third step receives the same array of
      // models.
      writeHidden(PARAM_MODEL, model);
      // the latest publication of the same model is proposed for update
      WfiProcessPublication previous = null;
      // Stops at the first match in sorted order; publications without a name or model are
      // skipped.
      for (Iterator it = publications.iterator(); it.hasNext() && previous == null;)
      {
        WfiProcessPublication publication = (WfiProcessPublication) it.next();
        if (publication.getName() != null && publication.getAdaptationName() != null
          && model.equals(publication.getAdaptationName().getStringName()))
        {
          previous = publication;
        }
      }
      writer.startFormRow(new UIFormLabelSpec(UserMessageString.createInfo(model)));
      // The name field defaults to the model name when nothing matched, otherwise to the matched
      // publication's name, e.g. model Approval with an earlier publication Approval_v2 proposes
      // Approval_v2.
      writer.add("<input type=\"text\" name=\"" + PARAM_NAME + escape(model) + "\" value=\""
        + escape(previous == null ? model : previous.getName()) + "\"/> ");
      writer.add("<select name=\"" + PARAM_UPDATE + escape(model) + "\">");
      writer.add("<option value=\"false\">").add(WorkflowMessages.get_Workflow_Services_Publish_PublicationMode_New()).add("</option>");
      // The update option exists only when a matching publication was found, and is then
      // preselected; otherwise only the new option can be sent.
      if (previous != null)
      {
        writer.add("<option value=\"true\" selected=\"selected\">")
          .add(WorkflowMessages.get_Workflow_Services_Publish_PublicationMode_Update()).add("</option>");
      }
      writer.add("</select>");
      writer.endFormRow();
    }
    writer.endTableFormRow();
    writer.endForm();
  }

  private void publish() throws IOException
  {
    String[] models = getParameterValues(PARAM_MODEL);
    if (models == null || models.length == 0)
    {
      getContext().addMessage(WorkflowMessages.get_Workflow_Services_Publish_Required_Adaptation());
      writeModelsForm();
      return;
    }
    WfiProcessPublicationHelper publicationHelper = getRepository2().getProcessPublicationHelper();
    try
    {
      String label = getParameterValue(PARAM_VERSION_LABEL);
      String description = getParameterValue(PARAM_VERSION_DESCRIPTION);
      // An empty or missing label and description become null rather than empty messages.
      VersionKey versionKey = publicationHelper.createVersionForPublication(
        StringUtils.isEmpty(label) ? null : UserMessageString.createInfo(label),
        StringUtils.isEmpty(description) ? null : UserMessageString.createInfo(description));
      PublicationSpecs specs = publicationHelper.newPublicationSpecs(getContext().getSession(), versionKey);
      for (int i = 0; i < models.length; i++)
      {
        String model = models[i];
        // Each model's name and mode come from the fields suffixed by its name; a mode other than
        // true (case ignored), or a missing one, gives false, i.e. a new publication.
        specs.addSpec(new PublicationSpec(AdaptationName.forName(model), getParameterValue(PARAM_NAME + model),
          Boolean.valueOf(getParameterValue(PARAM_UPDATE + model)).booleanValue()));
      }
      // Publishes only after every spec is added, so all selected models go under the one created
      // version.
      specs.publish();
    }
    catch (OperationException e)
    {
      // An OperationException at any point, version creation included, shows its localized reason
      // and redisplays the second form, which rebuilds itself from the same request parameters.
      getContext().addMessage(WorkflowErrorMessages.get_Workflow_Publish_Fail_WithReason(
        e.getMessageForLocale(getContext().getLocale())));
      writePublicationNamesForm();
      return;
    }
    UIFormSpec formSpec = new UIFormSpec();
    // On success the only action offered ends the service.
    formSpec.setURLForAction(getContext().getURLForEndingService());
    formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Terminate(), true));
    writer.startForm(formSpec);
    addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_Publish_Success(), Severity.INFO);
    writer.endForm();
  }

  private void writeTextRow(com.daldador.base.text.UserMessageRef label, String parameter, String value)
  {
    writer.startFormRow(new UIFormLabelSpec(label));
    writer.add("<input type=\"text\" name=\"" + parameter + "\" value=\"" + escape(value) + "\"/>");
    writer.endFormRow();
  }

  private void writeHidden(String parameter, String value)
  {
    // Both the name and the value are escaped; a null value gives an empty attribute.
    writer.add("<input type=\"hidden\" name=\"" + escape(parameter) + "\" value=\"" + escape(value) + "\"/>");
  }

  private static String escape(String value)
  {
    // Null maps to an empty string so callers can pass absent request parameters directly.
    if (value == null)
    {
      return "";
    }
    // Replaces the five characters special in HTML text and quoted attributes, e.g. a<"b> becomes
    // a&lt;&quot;b&gt;.
    StringBuilder builder = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': builder.append("&amp;"); break;
        case '<': builder.append("&lt;"); break;
        case '>': builder.append("&gt;"); break;
        case '"': builder.append("&quot;"); break;
        case '\'': builder.append("&#39;"); break;
        default: builder.append(c); break;
      }
    }
    return builder.toString();
  }
}
