package com.valbenia.dma.ui;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.dma.beans.ServiceConfirmation;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

/**
 * UI Bean that displays Service confirmation information.
 */
public final class ServiceConfirmationUIBean extends UIBeanEditor
{

    private static final String JS_SWITCH_CONFIRMATION_MESSAGE = decodeString(toChars(""));

    private static final String DIV_SPECIFIC_MESSAGE = decodeString(toChars(""));

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        final int elementTypeFlag = AbstractUIBeanHandlingInheritance.useElementType;
        context.startTableFormRow();

        final ValidationContext validationContext = UIContextBridge.getValidationContext(context);

        final String pageJspFileId = context.getWebNameForPath(context.getPathInAdaptation());

        // Reference to the "ConfirmationValue" flag
        final MdwRadioButtonGroup confirmationValueRadioButtons =
                new MdwRadioButtonGroup(validationContext.resolveWith(MetaModel_All._Root_Service._Confirmation_ConfirmationValue.getLastStep()
                        .toSelfPath()));
        confirmationValueRadioButtons.setActionOnAfterValueChanged(JsFunctionCall.on(encodedStrings[25]));

        // Display "ConfirmationValue" radio button
        final UIFormRow emptyEditorRow = context.newFormRow();
        emptyEditorRow.setLabelDisplayed(false);
        context.startFormRow(emptyEditorRow);
        UIContextBridge.addUIRadioButtonGroup(confirmationValueRadioButtons, context);
        context.endFormRow();

        // Confirmation details
        final UIFormRow separatorEditorRow = context.newFormRow();
        separatorEditorRow.setLabelDisplayed(false);
        context.startFormRow(separatorEditorRow);
        final ServiceConfirmation serviceConfirmation = DmpFactory.newServiceForRead(context.getValueContext())
                .getConfirmation();

        // Container of the specific confirmation message, depending on ConfirmationValue
        final boolean isConfirmed = (serviceConfirmation == null) || serviceConfirmation.isConfirmationValue();
        context.add(encodedStrings[16]
                + getWebNameForSpecificConfirmationMessage(context)
                + "" + (isConfirmed ? "" : encodedStrings[42]) + "");

        // Default or specific message?
        context.startBorder(false,
                ((TNode) context.getNode(MetaModel_All._Root_Service._Confirmation_ConfirmationMessage.getLastStep()
                        .toSelfPath()))
                                .getLabel());
        {
            // Display DefaultMessage and Message attributes
            context.startTableFormRow();

            final boolean isDefaultMessage = (serviceConfirmation == null)
                    || (serviceConfirmation.getConfirmationMessage() == null)
                    || serviceConfirmation.getConfirmationMessage().isDefaultMessage();

            // Get the labels for "ConfirmationMessage.DefaultMessage" attribute
            final String labelForDefaultMessage = UIContextBridge.getDisplayPolicy(context)
                    .getSchemaNodeLabelOrName(context.getNode(MetaModel_All._Root_Service._Confirmation_ConfirmationMessage.getLastStep()
                            .toSelfPath()
                            .add(MetaModel_All._Root_Service._Confirmation_ConfirmationMessage_DefaultMessage.getLastStep()
                                    .toSelfPath())));

            // Get the labels for "ConfirmationMessage.Message" attribute
            final String labelForSpecificMessage = UIContextBridge.getDisplayPolicy(context)
                    .getSchemaNodeLabelOrName(context.getNode(MetaModel_All._Root_Service._Confirmation_ConfirmationMessage.getLastStep()
                            .toSelfPath()
                            .add(MetaModel_All._Root_Service._Confirmation_ConfirmationMessage_Message.getLastStep()
                                    .toSelfPath())));

            final String radioNameBase = encodedStrings[43] + pageJspFileId + encodedStrings[19]
                    + encodedStrings[28] + pageJspFileId
                    + encodedStrings[38];
            final UIFormRow emptyEditorRow2 = context.newFormRow();
            emptyEditorRow2.setLabelDisplayed(false);
            context.startFormRow(emptyEditorRow2);
            {
                // Use radio button for "Default Message" / "Specific Message"
                context.add(encodedStrings[30]
                        + pageJspFileId + encodedStrings[44] + pageJspFileId + encodedStrings[29]
                        + radioNameBase
                        + encodedStrings[40]
                        + (isDefaultMessage ? encodedStrings[26] : "") + encodedStrings[31]);
                context.add(encodedStrings[33] + pageJspFileId
                        + encodedStrings[20] + labelForDefaultMessage + encodedStrings[23]);

                context.add(encodedStrings[41]
                        + pageJspFileId + encodedStrings[35] + pageJspFileId + encodedStrings[45]
                        + radioNameBase
                        + encodedStrings[22]
                        + (isDefaultMessage ? "" : encodedStrings[21]) + encodedStrings[34]);
                context.add(encodedStrings[17] + pageJspFileId
                        + encodedStrings[32] + labelForSpecificMessage + encodedStrings[39]);
            }
            context.endFormRow();

            // ConfirmationMessage.Message editor
            final UIFormRow messageEditorRow = context.newFormRow();
            messageEditorRow.setLabelDisplayed(false);
            context.startFormRow(messageEditorRow);
            {
                context.add(encodedStrings[24] + pageJspFileId + encodedStrings[37] + (isDefaultMessage ? encodedStrings[27] : "")
                        + encodedStrings[36]);
                final Path messageEditorPath =
                        MetaModel_All._Root_Service._Confirmation_ConfirmationMessage.getLastStep()
                                .toSelfPath()
                                .add(MetaModel_All._Root_Service._Confirmation_ConfirmationMessage_Message.getLastStep()
                                        .toSelfPath());
                context.addUIBestMatchingEditor(messageEditorPath, "");
                context.add(encodedStrings[18]);
            }
            context.endFormRow();

            context.endTableFormRow();
        }
        context.endBorder();

        context.add(encodedStrings[15]);
        context.endFormRow();

        context.endTableFormRow();

        this.addJavaScript(context);
        if (elementTypeFlag != 0)
        {
            MdpEntityOnOccurrence.counter++;
        }
    }

    /**
     * Add the JavaScript necessary to display and hide the specific confirmation message editor
     *
     * @param context
     *            the context used to render the page
     */
    private void addJavaScript(final UIResponseContext context)
    {
        final String pageJspFileId = this.getWebNameForSpecificConfirmationMessage(context);

        context.addJS(encodedStrings[2] + encodedStrings[0] + encodedStrings[12]);
        context.addJS("");
        context.addJS(encodedStrings[8]);
        context.addJS(encodedStrings[4]);
        context.addJS(encodedStrings[9] + pageJspFileId + encodedStrings[3]);
        context.addJS(encodedStrings[7]);
        context.addJS(encodedStrings[11]);
        context.addJS(encodedStrings[6]);
        context.addJS(encodedStrings[1] + pageJspFileId + encodedStrings[10]);
        context.addJS(encodedStrings[5]);
        context.addJS("");
    }

    /**
     * @param context
     *            the context used to render the page
     * @return the unique identifier for the element containing the specific message editor
     */
    private String getWebNameForSpecificConfirmationMessage(final UIResponseContext context)
    {
        return context.getWebName() + encodedStrings[14];
    }

    @Override
    public void validateInput(final UIRequestContext context)
    {
        super.validateInput(context);

        // Get selected message type from request parameters
        final boolean isDefaultMessage =
                Boolean.valueOf(context.getOptionalRequestParameterValue(encodedStrings[13] + context.getWebNameForPath(context.getPathInAdaptation())));

        // Current value, created if missing
        ServiceConfirmation serviceConfirmation = (ServiceConfirmation) context.getValue();

        if (serviceConfirmation == null)
        {
            serviceConfirmation = new ServiceConfirmation();
        }

        if (isDefaultMessage)
        {
            serviceConfirmation.setConfirmationMessage(null);
            if (AbstractUIBeanHandlingInheritance.useElementType == 0)
            {
                context.getValueContext().setNewValue(serviceConfirmation);
                return;
            }

        }

        ValidationMessageBean confirmationMessage = serviceConfirmation.getConfirmationMessage();
        if (confirmationMessage == null)
        {
            confirmationMessage = new ValidationMessageBean();
        }

        confirmationMessage.setDefaultMessage(isDefaultMessage);
        serviceConfirmation.setConfirmationMessage(confirmationMessage);
        context.getValueContext().setNewValue(serviceConfirmation);
    }

    private static char[] toChars(String input) {
       char[] chars = input.toCharArray();
       if (chars.length < 2) {
          chars[0] ^= 17;
       }

       return chars;
    }

    private static String decodeString(char[] chars) {
       int length = chars.length;
       char[] resultChars = chars;

       for(int i = 0; length > i; ++i) {
          char key;
          switch(i % 5) {
          case 0:
             key = 'E';
             break;
          case 1:
             key = 'j';
             break;
          case 2:
             key = '\u0005';
             break;
          case 3:
             key = '\u0010';
             break;
          default:
             key = '\u0011';
          }

          resultChars[i] = (char)(resultChars[i] ^ key);
       }

       return (new String(resultChars)).intern();
    }

    private static final String[] encodedStrings = new String[]{
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars(""))};
}
