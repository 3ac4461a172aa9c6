/*
 * Renders and reads back the service-call part of a user task definition: a service declaration
 * key, its input and output parameter lists, and a version number stored on the parent node. Both
 * addForEdit and addForDisplay call display. display first stores the session, display policy and
 * a fresh HTML id in instance fields, then emits JavaScript. It then shows either the service
 * label or a combo box, and renders parameter rows through WfAjaxComponentDisplayServiceParameters
 * when a key is set, or through addParameterRows otherwise. validateInput rebuilds both lists from
 * request parameters whose names come from getIdForParameter and the htmlUniqueId field. Page
 * fragments are taken by position from decodedStrings, which is filled when the class loads.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessageRef;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.workflow.impl.definition.WfbVariableValue;
import com.valbenia.workflow.impl.definition.WfsPaths;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.ArrayList;
import java.util.List;

public final class WfUIBeanUserTaskDefinitionService extends UIBeanEditor
{
  /**
   * Paths built on Path.SELF point inside the edited node, while those built on Path.PARENT
   * (version, profiles, extension class) reach siblings under the user task; each uses the last
   * step of a WfsPaths constant.
   */
  public static final Path PATH_SERVICE_DECLARATION_KEY =
    Path.SELF.add(WfsPaths._Pnode._UserTask_Action_ServiceDeclarationKey.getLastStep());
  public static final Path PATH_VERSION =
          Path.PARENT.add(WfsPaths._Pnode._UserTask_Version.getLastStep());
  public static final Path PATH_INPUT_PARAMETERS =
    Path.SELF.add(WfsPaths._Pnode._UserTask_Action_Input.getLastStep()).add(WfsPaths._Pnode._UserTask_Action_Input_Parameters.getLastStep().toSelfPath());
  public static final Path PATH_OUTPUT_PARAMETERS =
    Path.SELF.add(WfsPaths._Pnode._UserTask_Action_Output.getLastStep()).add(WfsPaths._Pnode._UserTask_Action_Output_Parameters.getLastStep().toSelfPath());
  public static final Path PATH_PROFILES =
        Path.PARENT.add(WfsPaths._Pnode._UserTask_OfferPolicy.getLastStep()).add(WfsPaths._Pnode._UserTask_OfferPolicy_Profiles.getLastStep().toSelfPath());
  public static final Path PATH_EXTENSION_CLASS_NAME =
        Path.PARENT.add(WfsPaths._Pnode._UserTask_Bean.getLastStep()).add(WfsPaths._Pnode._UserTask_Bean_OsdClass.getLastStep().toSelfPath());

  public static final String HTML_ID_PREFIX_PARAMETER_INPUT = xorToString(toXorChars(""));
  public static final String HTML_ID_PREFIX_PARAMETER_OUTPUT = xorToString(toXorChars(""));
  private static final String UNUSED_STRING_CONSTANT = xorToString(toXorChars(""));
  public static final String HTML_ID_DIV_PARAMETERS = xorToString(toXorChars(""));

  /**
   * These fields are assigned only in initRenderState; validateInput reads htmlUniqueId from here
   * without setting it, so its ids depend on this instance's last rendering.
   */
  private DisplayPolicyImpl displayPolicy;
  private SessionImpl session;
  private String htmlUniqueId;

  /**
   * Both entry points share display, which picks its behaviour from the context's rendering mode
   * rather than from which method was called.
   */
  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    display(aContext);
  }

  @Override
  public void addForDisplay(UIResponseContext aContext)
  {
    display(aContext);
  }

  public void display(UIResponseContext aContext)
  {
    // initRenderState must come before addScripts and the label lookups, because addScripts embeds
    // htmlUniqueId and the display-mode branch uses displayPolicy.
    initRenderState(aContext);
    addScripts(aContext);

    UIBuilder uiBuilder = UIContextBridge.getBuilder(aContext);
    WfUIBeanUtils.includeWorkflowJavascriptFile(aContext);

    boolean isDisplayMode = aContext.getRenderingMode().isDisplay();
    List<WfbVariableValue> inputParameters = (List<WfbVariableValue>)aContext.getValue(PATH_INPUT_PARAMETERS);
    List<WfbVariableValue> outputParameters = (List<WfbVariableValue>)aContext.getValue(PATH_OUTPUT_PARAMETERS);
    Integer version = (Integer) aContext.getValue(PATH_VERSION);
    // A null or zero version marks the record as old format, which may hold free parameter lists
    // without any service key.
    boolean isOldVersion = version == null || version == 0;

    String serviceKey = (String)aContext.getValue(PATH_SERVICE_DECLARATION_KEY);
    // In display mode a non-empty key is replaced by its declaration's label before being shown
    // read-only, and an empty key is shown as it is.
    if (isDisplayMode)
    {
      if (! StringUtils.isEmpty(serviceKey))
      {
        JBSServiceDeclarationKey key = JBSServiceDeclarationKey.parse(serviceKey);
        // The declaration is searched for in every module of the builder's repository, not only
        // the current one.
        JBSServiceDeclaration declaration = JBSHelper.lookUpServiceDeclarationInAllModules(key, uiBuilder.getRepository());
        serviceKey = displayPolicy.getServiceDeclarationLabel(declaration);
      }

      WfUIBeanUtils.displayReadOnlyValue(aContext, serviceKey);
    } else
    {
      UIComboBox serviceDeclarationKeyComboBox = aContext.newComboBox(PATH_SERVICE_DECLARATION_KEY);
      serviceDeclarationKeyComboBox.setSpecificNomenclature(
        WfUIBeanUtils.getNomenclatureForServices(
                (TNode)aContext.getNode(PATH_SERVICE_DECLARATION_KEY),
                aContext));
      // Changing the selection calls a client-side function whose name is taken from
      // decodedStrings.
      serviceDeclarationKeyComboBox.setActionOnAfterValueChanged(JsFunctionCall.on(decodedStrings[20]));
      aContext.addComboBox(serviceDeclarationKeyComboBox);
    }

    // Writes markup around an id that WfUIBeanUtils.getUniqueId builds from htmlUniqueId, so each
    // rendering gets its own id.
    aContext.add(decodedStrings[27]).add(WfUIBeanUtils.getUniqueId(htmlUniqueId, decodedStrings[25])).add(decodedStrings[26]).add_cr();

    if (! isDisplayMode)
    {
      // This only happens when editing an old-format record with no key. If WfUIBeanUtils returns
      // a default declaration for the stored input parameters, a message naming its label is
      // written; a null result writes nothing.
      if (isOldVersion && StringUtils.isEmpty(serviceKey))
      {
        JBSServiceDeclaration defaultServiceDeclaration = WfUIBeanUtils.getDefaultServiceDeclarationForOldVersion(inputParameters, aContext);

        if (defaultServiceDeclaration != null)
        {
          aContext.add(decodedStrings[24]);
          aContext.add(decodedStrings[23])
                  .add(decodedStrings[21]).add("");
          aContext.add(decodedStrings[29]);
          aContext.add(""); 
          aContext.add(WorkflowMessages.get_Workflow_Services_ServiceDeclarationKey_Default(displayPolicy.getServiceDeclarationLabel(defaultServiceDeclaration)));
          aContext.add(decodedStrings[28]);
        }
      }
    }

    // With a key, the declaration drives the parameter fields, and the stored lists are passed so
    // their values can be shown. Without a key, only old-format records get rows; a newer record
    // without a key shows no parameters.
    if (! StringUtils.isEmpty(serviceKey))
    {
      WfAjaxComponentDisplayServiceParameters.displayServiceDeclarationParameters(
              htmlUniqueId,
              aContext,
              uiBuilder.getManagerContext().getCurrentAdaptation(),
              uiBuilder,
              serviceKey,
              isDisplayMode,
              inputParameters,
              outputParameters);
    } else
    {
      if (isOldVersion) {
        addParameterRows(aContext, uiBuilder, inputParameters, true, isDisplayMode);
        addParameterRows(aContext, uiBuilder, outputParameters, false, isDisplayMode);
      }
    }

    aContext.add_cr(decodedStrings[22]);
  }

  private void initRenderState(UIResponseContext aContext)
  {
    // The cast requires the session to be a SessionImpl. Each call replaces all three fields, so
    // every rendering takes a new unique id.
    session = (SessionImpl) aContext.getSession();
    displayPolicy = DisplayPolicyFactory.getPolicyForSession(session);
    htmlUniqueId = UIContextBridge.getBuilder(aContext).getNewUniqueId();

  }

  /**
   * The id is getUniqueId(aHtmlUniqueId, aServiceKey plus a suffix chosen by aInputParameter)
   * followed by the raw parameter name. For example, a parameter "amount" yields an id ending in
   * "amount". Rendering and validateInput must call this with the same arguments to meet on the
   * same request parameter.
   */
  public static String getIdForParameter(String aHtmlUniqueId, String aServiceKey, String aParameterName, boolean aInputParameter)
  {
    String uniqueName;
    if (aInputParameter)
    {
      uniqueName = aServiceKey + decodedStrings[1];
    } else
    {
      uniqueName = aServiceKey + decodedStrings[0];
    }
    String uniqueId = WfUIBeanUtils.getUniqueId(
            aHtmlUniqueId,
            uniqueName);
    return uniqueId + aParameterName;
  }

  private void addParameterRows(UIResponseContext aContext, UIBuilder aUiBuilder,
                                List<WfbVariableValue> aParametersList,
                                boolean aIsInPut,
                                boolean aIsDisplayMode)
  {
    // A null list writes nothing, but an empty list still writes the bordered block with no rows.
    if (aParametersList == null)
      return;

    UserMessageRef messageRef;
    if (aIsInPut)
    {
      messageRef = WorkflowMessages.get_Workflow_UiBean_InputParameters();
    } else
    {
      messageRef = WorkflowMessages.get_Workflow_UiBean_OutputParameters();
    }
    aContext.add_cr(decodedStrings[38]);
      aContext.startBorder(true, messageRef);
        aContext.add_cr(decodedStrings[40]);
        for (WfbVariableValue parameter : aParametersList)
        {
          String parameterValue = parameter.getValue();
          String parameterName = parameter.getName();
          aContext.startFormRow(new UIFormLabelSpec(parameterName));
          if (aIsDisplayMode)
          {
            WfUIBeanUtils.displayReadOnlyValue(aContext, parameterValue);
          } else
          {
            // No declaration key exists in this branch, so the key part of the id is generated
            // from htmlUniqueId and a fixed fragment.
            String serviceKey = WfUIBeanUtils.getUniqueId(htmlUniqueId, decodedStrings[44]);
            String uniqueId = getIdForParameter(
                    htmlUniqueId,
                    serviceKey,
                    parameterName,
                    aIsInPut);
            if (aIsInPut)
            {
              // Input rows write markup carrying uniqueId twice, and the stored value is added
              // only when it is non-empty.
              aContext
                      .add(decodedStrings[41]).add(uniqueId)
                      .add(decodedStrings[33]).add(uniqueId)
                      .add(decodedStrings[35]);
              if (! StringUtils.isEmpty(parameterValue))
              {
                // Escaping for a double-quoted attribute keeps quotes in the stored value from
                // ending the attribute early.
                aContext
                        .add(decodedStrings[42]).add(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(parameterValue))
                          .add(decodedStrings[34]);
              }
              aContext.add_cr(decodedStrings[36]);
            } else
            {
              aContext
                  .add(decodedStrings[43]).add(uniqueId).add(decodedStrings[39]);
              // Output rows list options from the current dataset's data-context variables, and
              // the stored value is passed in so it can be matched among them.
              WfUIBeanUtils.addHtmlOptionsForOutputDataContextVariables(aContext, aUiBuilder.getManagerContext().getCurrentAdaptation(), parameterValue);
              aContext.add(decodedStrings[45]);
            }
          }
          aContext.endFormRow();
        }
        aContext.add_cr(decodedStrings[32]);
      aContext.endBorder();
    aContext.add_cr(decodedStrings[37]);
  }

  @Override
  public void validateInput(UIRequestContext aContext)
  {
    UIBuilder uiBuilder = UIContextBridge.getBuilder(aContext);
    Integer version = (Integer) aContext.getValue(PATH_VERSION);
    boolean isOldVersion = version == null || version == 0;
    String serviceKey = (String) aContext.getValueContext(PATH_SERVICE_DECLARATION_KEY).getValue();
    // Saving an old-format record that now has a key sets the version to 1, so later renderings no
    // longer take the old-format paths.
    if (isOldVersion && !StringUtils.isEmpty(serviceKey)) {
      aContext.getValueContext(PATH_VERSION).setNewValue(new Integer(1));
    }

    JBSServiceDeclarationKey key = JBSServiceDeclarationKey.parse(serviceKey);
    JBSServiceDeclaration declaration = JBSHelper.lookUpServiceDeclarationInAllModules(key, uiBuilder.getRepository());

    List<WfbVariableValue> inputParametersToStore = new ArrayList<>();
    List<WfbVariableValue> outputParametersToStore = new ArrayList<>();
    // With no matching declaration, old-format records keep only the parameter names already
    // stored, and newer records just lose their key while their lists stay untouched, because both
    // branches return early.
    if (declaration == null)
    {
      if(isOldVersion) {
        List<WfbVariableValue> inputParameters = (List<WfbVariableValue>) aContext.getValue(PATH_INPUT_PARAMETERS);
        List<WfbVariableValue> outputParameters = (List<WfbVariableValue>) aContext.getValue(PATH_OUTPUT_PARAMETERS);

        if (inputParameters != null) {
          for (WfbVariableValue parameter : inputParameters) {
            String newValue = aContext.getOptionalRequestParameterValue(
                    getIdForParameter(
                            htmlUniqueId,
                            WfUIBeanUtils.getUniqueId(htmlUniqueId, decodedStrings[31]),
                            parameter.getName(),
                            true));
            // Blank request values are dropped, so a parameter cleared in the form disappears from
            // the stored list. Names that were not already stored are never added.
            if (!StringUtils.isEmpty(newValue)) {
              inputParametersToStore.add(new WfbVariableValue(parameter.getName(), newValue));
            }
          }
        }
        if (outputParameters != null) {
          for (WfbVariableValue parameter : outputParameters) {
            String newValue = aContext.getOptionalRequestParameterValue(
                    getIdForParameter(
                            htmlUniqueId,
                            WfUIBeanUtils.getUniqueId(htmlUniqueId, decodedStrings[30]),
                            parameter.getName(),
                            false));
            if (!StringUtils.isEmpty(newValue)) {
              outputParametersToStore.add(new WfbVariableValue(parameter.getName(), newValue));
            }
          }
        }
        aContext.getValueContext(PATH_INPUT_PARAMETERS).setNewValue(inputParametersToStore);
        aContext.getValueContext(PATH_OUTPUT_PARAMETERS).setNewValue(outputParametersToStore);
        return;

      } else {
        aContext.getValueContext(PATH_SERVICE_DECLARATION_KEY).setNewValue(null);
        return;
      }
    }
    else
    {
      JBSDeclaration declarationDetails = declaration.getDeclaration();
      // A declaration without details returns early and leaves both stored lists as they were.
      if (declarationDetails == null)
        return;

      List<JBSPropertyDeclaration> listBeanPropertyDeclaration = declarationDetails.getListBeanPropertyDeclaration();
      if (listBeanPropertyDeclaration != null)
      {
        for (JBSPropertyDeclaration propertyDeclaration : listBeanPropertyDeclaration)
        {
          String newValue;
          String name = propertyDeclaration.getName();

          // Boolean.TRUE.equals treats a null flag as false. A property flagged both input and
          // output is read twice, under its input id and its output id.
          if (Boolean.TRUE.equals(propertyDeclaration.getInput()))
          {
            newValue = aContext.getOptionalRequestParameterValue(getIdForParameter(
                    htmlUniqueId,
                    serviceKey,
                    propertyDeclaration.getName(),
                    true));

            if (!StringUtils.isEmpty(newValue))
            {
              inputParametersToStore.add(new WfbVariableValue(name, newValue));
            }
          }

          if (Boolean.TRUE.equals(propertyDeclaration.getOutput()))
          {
            newValue = aContext.getOptionalRequestParameterValue(getIdForParameter(
                    htmlUniqueId,
                    serviceKey,
                    propertyDeclaration.getName(),
                    false));

            if (!StringUtils.isEmpty(newValue))
            {
              outputParametersToStore.add(new WfbVariableValue(name, newValue));
            }

          }
        }
      }
    }

    // Both lists are replaced wholesale. For example, with properties a (input) and b (output), a
    // request giving "x" for a and nothing for b stores input [a=x] and output [].
    aContext.getValueContext(PATH_INPUT_PARAMETERS).setNewValue(inputParametersToStore);
    aContext.getValueContext(PATH_OUTPUT_PARAMETERS).setNewValue(outputParametersToStore);
  }

  /**
   * Builds JavaScript by joining fragments from decodedStrings with an ajax component URL, ids
   * derived from htmlUniqueId, htmlUniqueId itself and "false". It therefore needs initRenderState
   * to have run.
   */
  private void addScripts(UIResponseContext aContext)
  {
    aContext.addJS(decodedStrings[12]);
    aContext.addJS(decodedStrings[7]);
    aContext.addJS(decodedStrings[5])
  .addJS(WfUIBeanUtils.getUniqueId(htmlUniqueId, decodedStrings[9]))
  .addJS(decodedStrings[17]);
    aContext.addJS(decodedStrings[3]);
    aContext.addJS(decodedStrings[4]);

    aContext.addJS(decodedStrings[13])
        .addJS(aContext.getURLForAjaxComponent(decodedStrings[10])) 
        .addJS(decodedStrings[18])
        .addJS(WfUIBeanUtils.getUniqueId(htmlUniqueId, decodedStrings[11])) 
        .addJS(decodedStrings[6])
        .addJS(decodedStrings[8])
        .addJS(decodedStrings[15])
        .addJS(decodedStrings[14])
        .addJS("") 
        .addJS(htmlUniqueId) 
        .addJS(decodedStrings[16])
        .addJS(decodedStrings[19])
        .addJS("") 
        .addJS(Boolean.FALSE.toString())
        .addJS(decodedStrings[2])
    ;
    aContext.addJS("");
  }


      /**
       * Converts the string to a char array; a one-character input also has that char XORed with a
       * constant before xorToString runs.
       */
      private final static char[] toXorChars(String str)
      {
        char[] ret = str.toCharArray();
        if(ret.length < 2)
        {
          ret[0] = (char)(ret[0] ^ 0x60);
        }
        return ret;
      }

      /**
       * XORs each char with one of five key chars picked by index modulo 5, so indexes 0 and 5
       * share the first key, 1 and 6 the second, and so on. It changes the passed array in place
       * and returns an interned string.
       */
      private final static String xorToString(char[] str)
      {
        int i = 0;
        char[] keys = {0x7a,0x4,0x25,0x1,0x60};
        while( i < str.length )
        {
          switch(i % 5)
          {
            case 0x0:
              str[i] = (char)(str[i] ^ keys[0x0]);
              break;
            case 0x1:
              str[i] = (char)(str[i] ^ keys[0x1]);
              break;
            case 0x2:
              str[i] = (char)(str[i] ^ keys[0x2]);
              break;
            case 0x3:
              str[i] = (char)(str[i] ^ keys[0x3]);
              break;
            default:
              str[i] = (char)(str[i] ^ keys[0x4]);
              break;
          }
          i++;
        }
        return new String(str).intern();
      }

      /**
       * Filled once at class initialisation; callers index it by position, so reordering entries
       * changes what every method writes.
       */
      private final static String[] decodedStrings =
      { xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))};
}
