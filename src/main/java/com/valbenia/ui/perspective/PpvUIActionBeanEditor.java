package com.valbenia.ui.perspective;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Manages the rendering and input validation of a menu item action: the service key and the service input parameters.
 */
public final class PpvUIActionBeanEditor extends UIBeanEditor {
    @Override
    public final boolean shallValidateInput(final UIRequestContext uiRequestContext) {
        return true;
    }

    @Override
    public final void validateInput(UIRequestContext requestContext) {
        final ValidationContext context = (ValidationContext) requestContext.getValueContext();
        final JBSServiceDeclaration serviceDeclaration = getServiceDeclaration(context);
        final List<?> serviceParameters;
        if (serviceDeclaration != null) {
            PpvUIActionContextHelper helper = PpvUIActionContextHelper.ofRequest(requestContext);
            Map<String, String> inputParameters = readInputParameters(helper);
            serviceParameters = buildParameterRows(context, serviceDeclaration, inputParameters);
        } else {
            serviceParameters = Collections.emptyList();
        }
        context.set(serviceParametersPath, serviceParameters);
    }

    @Override
    public final void addForDisplay(final UIResponseContext responseContext) {
        final ValidationContext context = (ValidationContext) responseContext.getValueContext();
        responseContext.startTableFormRow();
        responseContext.addFormRowBestMatchingDisplay(serviceKeyPath);
        responseContext.endTableFormRow();
        responseContext.add(encodedStrings[16]);
        final JBSServiceDeclaration serviceDeclaration = getServiceDeclaration(context);
        final Map<String, String> valueMap = readParameterMap(context);
        final boolean isReadOnly = true;
        writeServiceInputs(responseContext, serviceDeclaration, valueMap, isReadOnly);
        responseContext.add(encodedStrings[17]);
    }

    @Override
    public final void addForEdit(final UIResponseContext responseContext) {
        final ValidationContext valueContext = (ValidationContext) responseContext.getValueContext();
        final String frameId = UIContextBridge.getBuilder(responseContext).getNewUniqueId();
        String servicePickerUrl = "" + responseContext.getURLForAjaxComponent(PpvUIActionAjaxComponent.class.getName());
        String serviceHtmlId = encodedStrings[4] + servicePickerUrl + encodedStrings[3] + frameId + encodedStrings[5];

        responseContext.startTableFormRow();
        {
            UIComboBox cb = responseContext.newComboBox(serviceKeyPath);
            cb.setAjaxPrevalidationEnabled(true);
            cb.setPageSize(defaultPageSize);
            cb.setActionOnAfterValueChanged(JsFunctionCall.on(encodedStrings[0], UIWriterHelper.insertSeparators(serviceHtmlId)));
            responseContext.addFormRow(cb);
        }
        responseContext.endTableFormRow();
        responseContext.add(encodedStrings[1]);
        responseContext.addSafeAttribute(encodedStrings[6], frameId);
        responseContext.add("");
        writeServiceInputs(responseContext, getServiceDeclaration(valueContext), readParameterMap(valueContext), false);
        responseContext.add(encodedStrings[2]);
    }

    static void writeServiceInputs(
        final UIComponentWriter fieldWriter,
        final JBSServiceDeclaration serviceDeclaration,
        final Map<String, String> valueMap,
        final boolean isReadOnly) {
        if (serviceDeclaration != null) {
            fieldWriter.add(encodedStrings[12]);
            fieldWriter.add(encodedStrings[15]);
            UIWriterHelper.writeMessageBlock(fieldWriter, true, PpvMessages.get_Menu_Item_Service_Input_Parameters_Label());
            {
                fieldWriter.startTableFormRow();

                List<JBSPropertyDeclaration> properties = getInputProperties(serviceDeclaration);
                for (int p = 0; p < properties.size(); p++) {
                    JBSPropertyDeclaration property = properties.get(p);
                    String label = localize(property.getLabel(), fieldWriter.getLocale());
                    if (label == null) {
                        label = property.getName();
                    }
                    String description = localize(property.getDescription(), fieldWriter.getLocale());
                    UIFormLabelSpec labelSpec;
                    if (description == null) {
                        labelSpec = new UIFormLabelSpec(label);
                    } else {
                        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(label);
                        documentationPane.setDescription(description);
                        labelSpec = new UIFormLabelSpec(documentationPane, label);
                    }

                    String paramIconIdPrefix = encodedStrings[14] + p;
                    fieldWriter.startFormRow(labelSpec);
                    {
                        if (isReadOnly) {
                            if (encodedStrings[9].equals(property.getName())) {
                                UIWriterHelper.writeInnerHtmlBlock(fieldWriter, property.getValue());
                            } else {
                                UIWriterHelper.writeInnerHtmlBlock(fieldWriter, valueMap.get(property.getName()));
                            }
                        } else {
                            if (encodedStrings[10].equals(property.getName())) {
                                UIWriterHelper.writeInnerHtmlBlock(fieldWriter, property.getValue());
                                UIWriterHelper.openIconBlock(fieldWriter, true, paramIconIdPrefix + encodedStrings[8], property.getValue());
                            } else {
                                UIWriterHelper.openIconBlock(fieldWriter, false, paramIconIdPrefix + encodedStrings[13], valueMap.get(property.getName()));
                            }
                            UIWriterHelper.openIconBlock(fieldWriter, true, paramIconIdPrefix + encodedStrings[7], property.getName());
                        }
                    }
                    fieldWriter.endFormRow();
                }
                fieldWriter.endTableFormRow();
                UIWriterHelper.closeBlock(fieldWriter);
            }
            fieldWriter.add(encodedStrings[11]);
        }
    }

    static Map<String, String> readInputParameters(PpvUIActionContextHelper helper) {
        final Map<String, String> valueMap = new HashMap<>();
        for (int p = 0;; p++) {
            final String paramPrefix = encodedStrings[20] + p;
            final String propertyName = helper.getOptionalRequestParameterValue(paramPrefix + encodedStrings[19]);
            if (propertyName != null) {
                final String propertyValue = helper.getOptionalRequestParameterValue(paramPrefix + encodedStrings[18]);
                valueMap.put(propertyName, propertyValue);
            } else {
                break;
            }
        }
        return valueMap;
    }

    static JBSServiceDeclaration lookUpServiceDeclaration(Repository repository, String serviceKey) {
        if (StringUtils.isEmpty(serviceKey)) {
            return null;
        }
        return JBSHelper.lookUpServiceDeclarationInAllModules(JBSServiceDeclarationKey.parse(serviceKey), repository);
    }

    private static JBSServiceDeclaration getServiceDeclaration(final ValueContextForValidation context) {
        final Repository repository = context.getHome().getRepository();
        final String serviceKey = (String) context.getValue(serviceKeyPath);
        return lookUpServiceDeclaration(repository, serviceKey);
    }

    private static Map<String, String> readParameterMap(final ValueContextForValidation context) {
        final SchemaNode nameNode = context.getNode(serviceParamNamePath);
        final SchemaNode valueNode = context.getNode(serviceParamValuePath);
        final Map<String, String> valueMap = new HashMap<>();
        final Object value = context.getValue(serviceParametersPath);
        if (value != null) {
            List<?> rows = (List<?>) value;
            for (Iterator<?> i = rows.iterator(); i.hasNext();) {
                Object row = i.next();
                final String name = (String) nameNode.executeRead(row);
                if (!StringUtils.isEmpty(name)) {
                    final String propValue = (String) valueNode.executeRead(row);
                    valueMap.put(name, propValue);
                }
            }
        }
        return valueMap;
    }

    private static List<?> buildParameterRows(final ValueContextForValidation context,
        final JBSServiceDeclaration serviceDeclaration, final Map<String, String> inputValues) {
        final SchemaNode parametersNode = context.getNode(serviceParametersPath);
        final SchemaNode nameNode = context.getNode(serviceParamNamePath);
        final SchemaNode valueNode = context.getNode(serviceParamValuePath);
        final List<JBSPropertyDeclaration> properties = getInputProperties(serviceDeclaration);
        final List<Object> rows = new ArrayList<>();
        for (JBSPropertyDeclaration property : properties) {
            final String name = property.getName();
            final Object row = parametersNode.createNewOccurrence();
            nameNode.executeWrite(name, row);
            final String value;
            if (encodedStrings[21].equals(name)) {
                value = property.getValue();
            } else {
                value = inputValues.get(name);
            }
            if (value != null) {
                valueNode.executeWrite(value, row);
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<JBSPropertyDeclaration> getInputProperties(JBSServiceDeclaration serviceDeclaration) {
        final List<JBSPropertyDeclaration> declaredProperties = serviceDeclaration.getDeclaration().getListBeanPropertyDeclaration();
        final List<JBSPropertyDeclaration> inputProperties = new ArrayList<>();
        for (JBSPropertyDeclaration property : declaredProperties) {
            final Boolean isInput = property.getInput();
            if ((isInput == Boolean.TRUE) && PpvServiceHelper.isUsableName(property.getName())) {
                inputProperties.add(property);
            }
        }
        return inputProperties;
    }

    private static String localize(UserMessage message, Locale locale) {
        if (message == null) {
            return null;
        }
        return message.formatMessage(locale);
    }

    // Decodes the encoded string constants of this class.
    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= 'z';
        }
        return c;
    }

    private static String toXorString(char[] c) {
        int len = c.length;
        for (int i = 0; i < len; ++i) {
            c[i] ^= i % 5 == 0 ? '\'' : i % 5 == 1 ? '\u0004' : i % 5 == 2 ? '1' : i % 5 == 3 ? '6' : 'z';
        }
        return (new String(c)).intern();
    }

    private static final String reservedLabel = toXorString(toXorChars(""));

    private static final String reservedValue = toXorString(toXorChars(""));

    private static final String reservedText = toXorString(toXorChars(""));

    private static final String reservedMarkup = toXorString(toXorChars(""));

    private static final String[] encodedStrings = {
        toXorString(toXorChars("")), // 0
        toXorString(toXorChars("")), // 1
        toXorString(toXorChars("")), // 2
        toXorString(toXorChars("")), // 3
        toXorString(toXorChars("")), // 4
        toXorString(toXorChars("")), // 5
        toXorString(toXorChars("")), // 6
        toXorString(toXorChars("")), // 7
        toXorString(toXorChars("")), // 8
        toXorString(toXorChars("")), // 9
        toXorString(toXorChars("")), // 10
        toXorString(toXorChars("")), // 11
        toXorString(toXorChars("")), // 12
        toXorString(toXorChars("")), // 13
        toXorString(toXorChars("")), // 14
        toXorString(toXorChars("")), // 15
        toXorString(toXorChars("")), // 16
        toXorString(toXorChars("")), // 17
        toXorString(toXorChars("")), // 18
        toXorString(toXorChars("")), // 19
        toXorString(toXorChars("")), // 20
        toXorString(toXorChars("")) // 21
    };

    private static final Path serviceKeyPath = Path.SELF.add(PpvPath._MenuItem._Action_ServiceKey.getSubPath(2));

    private static final Path serviceParametersPath = Path.SELF.add(PpvPath._MenuItem._Action_ServiceParameters.getSubPath(2));

    private static final Path serviceParamNamePath = Path.SELF.add(PpvPath._MenuItem._Action_ServiceParameters_Name.getSubPath(2));

    private static final Path serviceParamValuePath = Path.SELF.add(PpvPath._MenuItem._Action_ServiceParameters_Value.getSubPath(2));

    private static final Integer defaultPageSize = new Integer(30);

}
