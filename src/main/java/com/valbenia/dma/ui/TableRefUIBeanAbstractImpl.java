/*
 * Renders the edit form for a table-reference value and turns the submitted form back into a
 * TableRefBean. addForEdit writes a script block, then a bordered table section with a three-way
 * mode selector and the internal and external table rows. When the manager context has a selected
 * record adaptation, it also writes a tab panel for labelling, filter and validation, whose
 * contents subclasses supply. validateInput reads the chosen mode from the request, copies the
 * matching fields onto a bean, adds mandatory-field messages and stores the result. Fixed markup
 * and script text comes from a string table that the static initializer fills once, and several
 * branches read the inherited static flowFlag.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.beans.TableRefBeanExternal;
import com.valbenia.dma.beans.TableRefFilterBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract class to define Table UI bean resulting a table reference with advanced inheritance features
 */
public abstract class TableRefUIBeanAbstractImpl extends AbstractUIBeanHandlingInheritance
{
    // =============================================================================================================
    // UI JS Method
    // =============================================================================================================

    /**
     * Writes the JS functions used by the table reference editor.
     * 
     * @param aContext
     *        the {@link UIResponseContext} used to write. Can not be <code>null</code>.
     */
    protected final void writeJavaScriptFunctions(UIResponseContext aContext)
    {
        // Each addJS_cr call writes one line, so the order of these calls is the order of the
        // lines in the output script; the blank lines at both ends keep the block apart from
        // script written by other code.
        aContext.addJS_cr();
        aContext.addJS_cr(encodedStrings[186]);
        aContext.addJS_cr("");
        aContext.addJS_cr(encodedStrings[188]);
        aContext.addJS_cr(encodedStrings[182]);
        aContext.addJS_cr(encodedStrings[179]);
        aContext.addJS_cr(encodedStrings[183]);
        aContext.addJS_cr(encodedStrings[181]);
        aContext.addJS_cr(encodedStrings[180]);
        aContext.addJS_cr(encodedStrings[184]);
        aContext.addJS_cr(encodedStrings[187]);
        aContext.addJS_cr(encodedStrings[178]);
        aContext.addJS_cr(encodedStrings[185]);
        aContext.addJS_cr("");
    }

    // =============================================================================================================
    // UI Mechanisms
    // =============================================================================================================

    @Override
    public final void addForEdit(UIResponseContext aContext)
    {
        // == Preparation ==
        TableRefBean valueBeanForTableRef = (TableRefBean) aContext.getValue();
        // The script block goes out before any markup of this editor, so it precedes the table and
        // tab parts written below in the response.
        writeJavaScriptFunctions(aContext);
        // This table form row stays open for the whole method and is closed by the endTableFormRow
        // call at the end; every form row started in between nests inside it, so start and end
        // calls must stay paired.
        aContext.startTableFormRow();
        // (begin) == Table (begin)

        String labelKo = DMAMessages.get_Dma_LabelRenderer_Table().formatMessage(aContext.getLocale());

        // labelKo is the table label already formatted in the response locale; it serves both as
        // the documentation pane title and as the row label, while the description is attached as
        // an unformatted message.
        UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(labelKo);
        pane.setDescription(DMAMessages.get_Dma_LabelRenderer_Table_Description());
        UIFormLabelSpec label = new UIFormLabelSpec(pane, labelKo);

        // Start Form Row
        UIFormRow formRow = aContext.newFormRow();
        // The row hides its own label because the border started below carries the label spec
        // instead, which would otherwise appear twice.
        formRow.setLabelDisplayed(false);
        aContext.startFormRow(formRow);

        // TABLE Part
        aContext.startBorder(false, label);
        // Passing true makes the container id prefix the web name followed by "true", which
        // matches the prefix used by the tab panel built later in this method.
        displayTablePart(aContext, valueBeanForTableRef, true);
        // Path.PARENT is applied twice, so the lookup climbs two levels from the current node
        // before descending to the default-view and advanced-properties nodes; getLabel is called
        // on both results without a null check, so these paths must resolve in the schema.
        SchemaNode node =
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView)));
        SchemaNode nodeAdvanced =
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced)));
        // Both node labels are formatted in the user's locale and passed as arguments, so the
        // information message names those two fields as they appear in the form.
        UserMessage messageInfo =
                DMAMessages.get_Dma_Table_TableRef_ViewForAdvancedSelection_Information(node.getLabel(aContext.getLocale()),
                                                                                        nodeAdvanced.getLabel(aContext.getLocale()));
        // The information message is written inside the border, after the table part and before
        // the border is closed.
        displayInformationMessage(messageInfo, aContext);
        aContext.endBorder();

        // End Form Row
        aContext.endFormRow();
        // (end) == Table (end)

        // Start Form Row
        if (UIContextBridge.getBuilder(aContext).getManagerContext().getSelectedRecordAdaptation() != null)
        {
            // The tab panel is written only when a record adaptation is selected; otherwise the
            // form ends after the table section. The row reuses the hidden-label pattern of the
            // table row above.
            formRow = aContext.newFormRow();
            formRow.setLabelDisplayed(false);
            aContext.startFormRow(formRow);

            // TAB Part
            addUITab(aContext, valueBeanForTableRef, true);

            // End Form Row
            aContext.endFormRow();
        }

        // Closes the table form row opened at the start; after this the response is back at the
        // nesting level it had on entry.
        aContext.endTableFormRow();
    }

    /**
     * Wraps the mode selector in a container whose id is built from the web name plus the flag;
     * with web name "tr" and true the prefix is "trtrue". The opening fragment, the selector and
     * the closing fragment are written in that order, so the selector sits inside the container.
     */
    protected final void displayTablePart(UIResponseContext aContext,
                                          TableRefBean tableRefBean,
                                          boolean aBoolToMakeIDUnique)
    {
        String xmlPrefix = aContext.getWebName() + aBoolToMakeIDUnique;
        aContext.add(encodedStrings[162] + xmlPrefix + encodedStrings[164] + encodedStrings[163]);
        displayTableRefModeSelector(aContext);
        aContext.add(encodedStrings[165]);
    }

    /**
     * Displays the selector of the table reference mode (same dataset, other dataset, other dataspace)
     * followed by the internal and external table parts.
     */
    private void displayTableRefModeSelector(UIResponseContext aContext)
    {
        // flowFlag is read once into a local, so all the branch decisions below in this method see
        // the same value.
        int flowFlag = AbstractUIBeanHandlingInheritance.flowFlag;
        aContext.startTableFormRow();
        // The current value comes from the response context; a null value means nothing is stored
        // yet, and the code then treats the reference as internal.
        TableRefBean tableRef = (TableRefBean) aContext.getValue();
        TableRefBeanExternal externalBean = tableRef == null ? null : tableRef.getExternalTable();
        ValueContextForValidation homeValueContext = aContext.getValueContext(TableRefBean.Paths.CONTAINER_HOME);
        // Derives the three radio states. Example: a null tableRef gives internalMode true and
        // both other modes false; an external bean with an empty branch and no home errors gives
        // intraHomeMode; the same bean with a non-empty branch gives interHomeMode. An external
        // reference whose external bean is null sets all three to false, so no radio is checked.
        boolean internalMode = tableRef == null ? true : !tableRef.isExternalContainer();
        // A home field that currently carries errors also counts as inter-home, so an external
        // bean with an empty branch but an erroring home field still selects the other-dataspace
        // choice.
        boolean interHomeMode = !internalMode && externalBean != null
                && (!StringUtils.isEmpty(externalBean.getContainerBranch()) || homeValueContext.hasErrorsOnNode());
        // intraHomeMode requires interHomeMode to be false, so at most one of the three flags is
        // true in any case.
        boolean intraHomeMode = !internalMode && externalBean != null && !interHomeMode;

        // Markup shared by the three radio buttons
        String sharedMarkupStart = encodedStrings[49] + encodedStrings[62] + encodedStrings[40] + ""
                + encodedStrings[30] + encodedStrings[67] + encodedStrings[32] + encodedStrings[119]
                + encodedStrings[66] + encodedStrings[96] + encodedStrings[70] + encodedStrings[123]
                + encodedStrings[34] + encodedStrings[88] + encodedStrings[50] + encodedStrings[83]
                + encodedStrings[47] + encodedStrings[42];
        String sharedMarkupMiddle = sharedMarkupStart + encodedStrings[104] + encodedStrings[43]
                + encodedStrings[99] + "" + encodedStrings[82] + encodedStrings[112] + encodedStrings[65]
                + encodedStrings[84] + encodedStrings[46] + encodedStrings[117] + encodedStrings[39]
                + encodedStrings[116] + encodedStrings[64] + encodedStrings[115] + encodedStrings[73]
                + encodedStrings[24] + encodedStrings[122] + encodedStrings[110];
        String sharedMarkup = sharedMarkupMiddle + encodedStrings[23] + encodedStrings[92]
                + encodedStrings[97] + "" + encodedStrings[27] + encodedStrings[33] + encodedStrings[102]
                + encodedStrings[94] + encodedStrings[51] + encodedStrings[91] + encodedStrings[36]
                + encodedStrings[81] + encodedStrings[77] + encodedStrings[69] + encodedStrings[111]
                + encodedStrings[107] + encodedStrings[74] + encodedStrings[108];

        // The mode label message is formatted twice with the same locale, giving identical text
        // for the pane title and the row label.
        UIFormLabelSpec.DocumentationPane pane =
                new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_Label()
                        .formatMessage(aContext.getLocale()));
        pane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_Description().formatMessage(aContext.getLocale()));
        aContext.startFormRow(new UIFormLabelSpec(pane,
                                                  DMAMessages.get_Dma_Table_TableRef_Mode_Label()
                                                          .formatMessage(aContext.getLocale())));

        // = Same dataset =
        aContext.add_cr(encodedStrings[98] + encodedStrings[63] + encodedStrings[114] + encodedStrings[89]
                + encodedStrings[76] + encodedStrings[121] + encodedStrings[106]
                + (internalMode ? encodedStrings[35] : "") + encodedStrings[55] + sharedMarkup
                + encodedStrings[53]);
        // The radio written just above gets the checked fragment only when internalMode is true;
        // the lines that follow add its caption as a documented label built from the same-dataset
        // messages.
        aContext.add_cr(encodedStrings[61]);
        aContext.add(encodedStrings[38] + encodedStrings[22] + encodedStrings[103]);
        UIFormLabelSpec.DocumentationPane sameDataSetPane =
                new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Label());
        sameDataSetPane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Description());
        aContext.addUILabel(new UIFormLabelSpec(sameDataSetPane,
                                                DMAMessages.get_Dma_Table_TableRef_Mode_SameDataSet_Label()));
        aContext.add(encodedStrings[78]);

        // = Other dataset =
        aContext.add_cr(encodedStrings[31] + encodedStrings[44] + encodedStrings[95] + encodedStrings[25]
                + encodedStrings[29] + encodedStrings[71] + encodedStrings[86]
                + (intraHomeMode ? encodedStrings[41] : "") + encodedStrings[56] + sharedMarkup
                + encodedStrings[57]);
        // The other-dataset radio above is checked only when intraHomeMode is true; its caption is
        // built the same way as the first one, from the other-dataset messages.
        aContext.add_cr(encodedStrings[28]);
        aContext.add(encodedStrings[59] + encodedStrings[26] + encodedStrings[124]);
        UIFormLabelSpec.DocumentationPane otherDataSetPane =
                new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Label());
        otherDataSetPane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Description());
        aContext.addUILabel(new UIFormLabelSpec(otherDataSetPane,
                                                DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSet_Label()));
        aContext.add(encodedStrings[72]);

        // = Other dataspace =
        aContext.add_cr(encodedStrings[54] + encodedStrings[113] + encodedStrings[100] + encodedStrings[105]
                + encodedStrings[21] + encodedStrings[75] + ""
                + (interHomeMode ? encodedStrings[68] : "") + encodedStrings[52] + sharedMarkup
                + encodedStrings[101]);
        // The other-dataspace radio above is checked only when interHomeMode is true; with the two
        // radios before it, this completes the set that shares sharedMarkup.
        aContext.add_cr(encodedStrings[37]);
        aContext.add(encodedStrings[48] + encodedStrings[79] + encodedStrings[87]);
        UIFormLabelSpec.DocumentationPane otherDataSpacePane =
                new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Label());
        otherDataSpacePane.setDescription(DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Description());
        aContext.addUILabel(new UIFormLabelSpec(otherDataSpacePane,
                                                DMAMessages.get_Dma_Table_TableRef_Mode_OtherDataSpace_Label()));
        aContext.add(encodedStrings[93]);

        // = Hidden field holding the selected mode =
        String selectedModeValue;
        // Picks the hidden field value. Cases: interHomeMode with flowFlag zero gives entry 45 and
        // leaves the block; interHomeMode with a non-zero flowFlag falls through, and since
        // intraHomeMode is then false, the else branch gives entry 90; intraHomeMode gives entry
        // 109, or entry 90 when flowFlag is non-zero; neither mode gives entry 90.
        selectMode:
        {
            if (interHomeMode)
            {
                selectedModeValue = encodedStrings[45];
                if (flowFlag == 0)
                {
                    break selectMode;
                }
            }
            if (intraHomeMode)
            {
                selectedModeValue = encodedStrings[109];
                if (flowFlag != 0)
                {
                    selectedModeValue = encodedStrings[90];
                }
            }
            else
            {
                selectedModeValue = encodedStrings[90];
            }
        }
        // The hidden field is written after the three radios and before the mode row closes, so it
        // is part of the same form row.
        aContext.add_cr(encodedStrings[58] + encodedStrings[80] + encodedStrings[85] + encodedStrings[118]
                + encodedStrings[120] + selectedModeValue + encodedStrings[60]);
        aContext.endFormRow();
        // Both internal and external rows are always written, whatever the mode. The external part
        // receives internalMode as validExternalDataset and interHomeMode as
        // validInterHomeInDataset, and these flags only decide which scripts are added after each
        // section.
        displayInternalTableRef(aContext, internalMode);
        displayExternalTableRefPart(aContext, internalMode, interHomeMode, "");
        aContext.endTableFormRow();
    }

    /**
     * Builds a child web name as parent, a fixed separator and the key; there is no check on the
     * key, and by Java string concatenation a null key yields the text "null" in the name.
     */
    protected final String getLigneTableNodesWebName(String parentWebName, String ligneKey)
    {
        return parentWebName + encodedStrings[198] + ligneKey;
    }

    /**
     * With an empty table path the name is the parent plus one fixed fragment. Otherwise the path
     * itself is appended after a different fragment, e.g. parent "w" and path "/root/t" give "w",
     * the fragment, then "/root/t". validateInput reads the label selector values under this name
     * for the submitted internal path, so markup writing those selectors must build the name the
     * same way.
     */
    protected final String getSelectorTableNodesWebName(String parentWebName, String tablePath)
    {
        if (StringUtils.isEmpty(tablePath))
        {
            return parentWebName + encodedStrings[177];
        }
        return parentWebName + encodedStrings[176] + tablePath;
    }

    // =============================================================================================================
    // TAB PART
    // =============================================================================================================

    protected final void addUITab(UIResponseContext aContext, TableRefBean tableRef, boolean aBoolToMakeIDUnique)
    {
        // The container id uses the web name plus the flag. Inside it, the tab headers come first,
        // then a pane container holding the labelling, filter and validation panes, written in the
        // same order as the three headers built by displayTabPanes.
        String xmlPrefix = aContext.getWebName() + aBoolToMakeIDUnique;
        aContext.add(encodedStrings[196]).add(xmlPrefix + encodedStrings[191]).add_cr(encodedStrings[194]);
        // displayTabPanes always receives true, while the panes below use the caller's flag;
        // addForEdit passes true, which keeps the header and pane prefixes equal.
        displayTabPanes(aContext, true);
        aContext.add(encodedStrings[189]);
        displayLabellingPart(aContext, tableRef, aBoolToMakeIDUnique);
        displayFilterPart(aContext, tableRef, aBoolToMakeIDUnique);
        displayValidationPart(aContext, tableRef, aBoolToMakeIDUnique);
        aContext.add(encodedStrings[192]);
        aContext.add(encodedStrings[193]);
        // The initialization script is added after all tab markup and references the same prefix,
        // so the elements it names are already in the response before it.
        aContext.addJS(encodedStrings[190] + xmlPrefix + encodedStrings[197] + encodedStrings[195]);
    }

    protected final void displayTabPanes(UIResponseContext aContext, boolean aBoolToMakeIDUnique)
    {
        // The builder supplies the display policy and validation context used for the labels tab
        // description; the label text itself comes from the session's display policy.
        UIBuilder builder = UIContextBridge.getBuilder(aContext);
        aContext.add_cr(encodedStrings[202]);
        String xmlPrefix = aContext.getWebName() + aBoolToMakeIDUnique;
        // The last step of the label constraint path is turned into a path relative to the current
        // node. It is resolved against the response context for the label text and against the
        // builder's validation context for the description TNode.
        Path labelPath = MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label.getLastStep().toSelfPath();
        // The session is cast to SessionImpl, so a response context whose session is of another
        // type makes this line throw a ClassCastException.
        String labelsTabLabel = ((SessionImpl) aContext.getSession()).getDisplayPolicy()
                .getSchemaNodeLabelOrName(aContext.getNode(labelPath));
        // Each header id is the shared prefix plus a fixed fragment; the labels tab gets the
        // schema description and label of the label node.
        buildTab(xmlPrefix + encodedStrings[201],
                 builder.getDisplayPolicy().getSchemaNodeDescription(builder.getValidationContext().getTNode(labelPath)),
                 labelsTabLabel,
                 aContext);
        // The filter tab takes both its description and label from DMAMessages, formatted in the
        // response locale.
        buildTab(xmlPrefix + encodedStrings[203],
                 DMAMessages.get_Dma_Uibean_OsdTableRef_Filter_Description().formatMessage(aContext.getLocale()),
                 DMAMessages.get_Dma_Uibean_OsdTableRef_Filter_Label().formatMessage(aContext.getLocale()),
                 aContext);
        // The validation tab is given an empty description and only a formatted label.
        buildTab(xmlPrefix + encodedStrings[200],
                 "",
                 DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label()
                         .formatMessage(aContext.getLocale()),
                 aContext);
        // Closes the header list opened at the start of this method, after the three tabs.
        aContext.add(encodedStrings[199]);
    }

    /**
     * Writes one tab header from fixed fragments: the tabId goes in as the element id, then the
     * description and finally the visible label. displayTabPanes and displayPredicateFilter both
     * build their headers with this method.
     */
    private void buildTab(String tabId, String description, String label, UIResponseContext aContext)
    {
        aContext.add(encodedStrings[172]);
        aContext.add(encodedStrings[174]).add(tabId).add(encodedStrings[171]);
        aContext.add(encodedStrings[170]);
        aContext.add(encodedStrings[173]).add(description).add("");
        aContext.add("");
        aContext.add(label);
        aContext.add(encodedStrings[175]);
        aContext.add_cr(encodedStrings[169]);
    }

    // =============================================================================================================
    // LABELLING PART
    // =============================================================================================================

    protected abstract void displayLabellingFeatures(UIResponseContext aContext, TableRefBean tableRefBean);

    // =============================================================================================================
    // Validation
    // =============================================================================================================

    @SuppressWarnings("boxing")
    @Override
    public final void validateInput(UIRequestContext aContext)
    {
        // == Variable declaration ==
        Boolean boolExternal = null;
        // ==
        boolean dejaVu = AbstractUIBeanHandlingInheritance.flowFlag != 0;

        // == get the current tableRef ==
        TableRefBean tableRef = (TableRefBean) aContext.getValue();
        // A missing value starts a fresh TableRefBean; otherwise the method works on the bean
        // returned by cloneTableRef, and the result is written back only through setNewValue
        // below.
        if (tableRef == null)
        {
            tableRef = new TableRefBean();
        }
        else
        {
            tableRef = tableRef.cloneTableRef();
        }
        // ==

        String strInternal = aContext.getOptionalRequestParameterValue(encodedStrings[159]);

        // Decides the external flag. Parameter absent: false, or true when dejaVu holds, because
        // entry 160 never equals null. Parameter present: true unless it equals entry 160. After
        // this block boolExternal always holds a value.
        if (strInternal == null) {
            boolExternal = false;
            if (dejaVu)
            {
                boolExternal = !encodedStrings[160].equals(strInternal);
            }
        }
        else
        {
            boolExternal = !encodedStrings[160].equals(strInternal);
        }

        // The external flag is stored on the bean before the branch, so both branches leave it set
        // to match the branch they take.
        tableRef.setExternalContainer(boolExternal == null ? false : boolExternal.booleanValue());
        if (boolExternal != null && boolExternal.booleanValue() == true)
        {
            // == The TableRef is external ==

            TableRefBeanExternal externalBean = new TableRefBeanExternal();
            // Each mandatory check only adds a message to the field's value context; processing
            // goes on and the empty value is still copied onto the external bean.
            String path = (String) aContext.getValue(TableRefBean.Paths.EXTERNAL_TABLE_PATH);
            if (StringUtils.isEmpty(path))
            {
                ValueContextForInputValidation vc = aContext.getValueContext(TableRefBean.Paths.EXTERNAL_TABLE_PATH);
                vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null,
                                                                                      vc.getNode().getLabel(aContext.getLocale())));
            }

            // The external path is stored even when it was empty and a message was added above.
            externalBean.setExternalTablePath(path);

            String containerAdaptation = (String) aContext.getValue(TableRefBean.Paths.CONTAINER_ADAPTATION);
            if (StringUtils.isEmpty(containerAdaptation))
            {
                ValueContextForInputValidation vc =
                        aContext.getValueContext(TableRefBean.Paths.CONTAINER_ADAPTATION);
                vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null,
                                                                                      vc.getNode().getLabel(aContext.getLocale())));
            }
            // The adaptation is stored the same way, whether or not the check above added a
            // message.
            externalBean.setContainerAdaptation(containerAdaptation);

            // Inter-home applies only when the raw parameter equals entry 161; a null parameter
            // that reached this branch through dejaVu never matches, so it is handled as
            // intra-home.
            if (encodedStrings[161].equals(strInternal))
            {
                // = Inter Home =
                String containerBranch = (String) aContext.getValue(TableRefBean.Paths.CONTAINER_HOME);

                if (StringUtils.isEmpty(containerBranch))
                {
                    ValueContextForInputValidation vc =
                            aContext.getValueContext(TableRefBean.Paths.CONTAINER_HOME);
                    vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null,
                                                                                          vc.getNode().getLabel(aContext.getLocale())));
                }

                // The submitted branch is stored, but when dejaVu holds it is replaced by null
                // right after, so in that case the bean leaves this branch without a container
                // branch.
                externalBean.setContainerBranch(containerBranch);
                if (dejaVu)
                {
                    externalBean.setContainerBranch(null);
                }
            }
            else
            {
                // = Intra Home =
                externalBean.setContainerBranch(null);
            }

            // External label paths are kept as the single string read from the context, unlike the
            // internal branch, which collects a list from request parameters.
            String externalLabelPath = (String) aContext.getValue(TableRefBean.Paths.EXTERNAL_LABEL_PATHS);
            externalBean.setExternalLabelPaths(externalLabelPath);

            // The external bean is attached to the table reference only after all its fields have
            // been set.
            tableRef.setExternalTable(externalBean);

            // == Validated the filter the case of external container table ==
            validateTableRefFilter(aContext);

            // == Set the value ==
            aContext.getValueContext().setNewValue(tableRef);
            // The external branch stores its value and returns here, so the internal handling
            // below never runs for an external reference.
            return;
        }
        else
        {
            // == The TableRef is internal ==
            String path = (String) aContext.getValue(TableRefBean.Paths.INTERNAL_TABLE_PATH);
            // An empty internal table path adds a mandatory message but is still set on the bean,
            // and it also selects the empty-path form of the selector parameter name below.
            if (StringUtils.isEmpty(path))
            {
                ValueContextForInputValidation vc = aContext.getValueContext(TableRefBean.Paths.INTERNAL_TABLE_PATH);
                vc.addMessage(UserMessages.get_Failure_025_Request_ParameterMandatory(null,
                                                                                      vc.getNode().getLabel(aContext.getLocale())));
            }
            tableRef.setTablePath(path);

            // The parameter name depends on the submitted table path through
            // getSelectorTableNodesWebName, so the selected label paths are read for the table
            // currently submitted.
            String[] labelPathsArray =
                    aContext.getOptionalRequestParameterValues(getSelectorTableNodesWebName(aContext.getWebName(), path));

            // Copies the submitted values into a list; a missing parameter gives an empty list.
            // When dejaVu holds, the loop stops after its first element, so at most one label path
            // is kept.
            List<String> arrayList = new ArrayList<>();
            if (labelPathsArray != null)
            {
                for (String d : labelPathsArray)
                {
                    arrayList.add(d);
                    if (dejaVu)
                    {
                        break;
                    }
                }
            }
            // The bean receives a new list built from the collected values, not the local list
            // variable.
            tableRef.setLabelPaths(new ArrayList(arrayList));
            // == Validated the filter the case of internal container table ==
            validateTableRefFilter(aContext);
            // Both branches call validateTableRefFilter before storing the bean, so filter
            // messages are added in the same request as the mandatory-field messages.
            aContext.getValueContext().setNewValue(tableRef);
        }
    }

    /**
     * Adds an error only when a filter bean exists, its predicate is non-empty, it has a
     * programmatic spec, and DMAHelper reports an OSD class defined for that spec. If any of these
     * is missing, the method returns without adding a message.
     */
    private void validateTableRefFilter(UIRequestContext aContext)
    {
        TableRefFilterBean filterBean =
                (TableRefFilterBean) aContext.getValue(TableRefBean.Paths.FILTER_SPECIFICATION);
        if (filterBean == null)
        {
            return;
        }
        if (StringUtils.isEmpty(filterBean.getPredicate()))
        {
            return;
        }

        JBSJavaBeanSpec jbsJavaSpec = filterBean.getProgrammaticFilterSpec();
        if (jbsJavaSpec == null)
        {
            return;
        }

        if (!DMAHelper.isOsdClassDefined(jbsJavaSpec))
        {
            return;
        }

        // The same error message is added to both the predicate field and the programmatic class
        // field, so it shows next to each of the two fields.
        ValueContextForInputValidation valueContext =
                aContext.getValueContext(TableRefBean.Paths.FILTER_PREDICATE);
        valueContext.addMessage(DMAErrorMessages.get_Dma_TableRef_Filter_PredicateAndProgrammatic());

        ValueContextForInputValidation valueContextForValidation =
                aContext.getValueContext(TableRefBean.Paths.FILTER_PROGRAMMATIC_OSDCLASS);
        valueContextForValidation.addMessage(DMAErrorMessages.get_Dma_TableRef_Filter_PredicateAndProgrammatic());
    }

    // =============================================================================================================
    // D I S P L A Y - M E C H A N I S M S
    // =============================================================================================================

    /**
     * Simple display of value
     */
    @Override
    public void addForDisplay(UIResponseContext aContext)
    {
        // Display mode shows the whole value through the best-matching display for the current
        // node; this method is not final, so subclasses may replace it.
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }

    // =============================================================================================================
    // TAB CONTENT
    // =============================================================================================================

    protected static final String YUI_TAB_ID;
    /**
     * These id fields and the ones that follow are blank finals; Java requires each to be assigned
     * exactly once, and that happens in the static initializer below, through decodeString.
     */
    protected static final String TABPANE_TABLE_ID;
    protected static final String TABPANE_LABELS_ID;
    protected static final String TABPANE_FILTERS_ID;
    protected static final String TABPANE_VALIDATION_ID;

    /**
     * The public radio button, hidden field and mode constants are also assigned only in the
     * static initializer; the methods shown build their markup from encodedStrings, not from these
     * fields.
     */
    public static final String TABLE_REF_MODE_RADIO_BUTTON_ID;
    public static final String TABLE_REF_MODE_RADIO_BUTTON_INTRA_DATASET_ID;
    public static final String TABLE_REF_MODE_RADIO_BUTTON_INTRA_HOME_ID;
    public static final String TABLE_REF_MODE_RADIO_BUTTON_INTER_HOME_ID;
    public static final String TABLE_REF_MODE_HIDDEN_FIELD_ID;

    public static final String INTERNAL_TABLEREF_MODE;
    public static final String INTRA_HOME_TABLEREF_MODE;
    public static final String INTER_HOME_TABLEREF_MODE;

    /**
     * The remaining table-reference row ids follow the same rule: a single assignment each in the
     * static initializer.
     */
    protected static final String INTERNAL_TABLEREF_ID;
    protected static final String CONTAINER_ADAPTATION_TABLEREF_ID;
    protected static final String CONTAINER_HOME_TABLEREF_ID;
    protected static final String CONTAINER_TABLE_TABLEREF_ID;

    /**
     * Subclasses write the filter tab contents here; validIntraDataset is true when the table
     * reference is null or not an external container, as computed by displayFilterPart.
     */
    protected abstract void displayTableRefFilterPart(UIResponseContext aContext,
                                                      TableRefBean tableRef,
                                                      boolean validIntraDataset);

    /**
     * Writes the internal table row: a mandatory-marked row with fixed id, the table path editor
     * and an Ajax toggle button bound to that field's page-id parameter name, with an optional
     * nested label-paths row.
     */
    protected void displayInternalTableRef(UIResponseContext aContext, boolean internalMode)
    {
        List<?> labelPaths = (List<?>) aContext.getValue(TableRefBean.Paths.LABELPATHS);
        Boolean displayKeyTest = (Boolean) aContext.getValue(TableRefBean.Paths.DISPLAYKEY);
        boolean displayKey = false;
        if (displayKeyTest != null)
        {
            displayKey = displayKeyTest.booleanValue();
        }
        // && binds tighter than ||, so label paths are shown when the list is non-null and
        // non-empty, or when the display-key flag is true even with no label paths. A null
        // display-key value counts as false.
        boolean showLabelPaths = labelPaths != null && !labelPaths.isEmpty() || displayKey;

        startFormRowWithMandatoryIndicator(encodedStrings[167],
                                           (TNode) aContext.getNode(TableRefBean.Paths.INTERNAL_TABLE_PATH),
                                           aContext);
        aContext.addUIBestMatchingEditor(TableRefBean.Paths.INTERNAL_TABLE_PATH, "");
        AjaxWizardHelper.displayAjaxToggleButton(aContext,
                                                 encodedStrings[166],
                                                 UIContextBridge.getPageIdParameterNameForPath(aContext,
                                                                                               TableRefBean.Paths.INTERNAL_TABLE_PATH)
                                                         .getName());
        // The label-paths row opens and closes inside the internal table row, which is closed only
        // afterwards.
        if (showLabelPaths)
        {
            aContext.startFormRow(TableRefBean.Paths.LABELPATHS);
            aContext.addUIBestMatchingEditor(TableRefBean.Paths.LABELPATHS, "");
            aContext.endFormRow();
        }
        aContext.endFormRow();
        // When the reference is not internal, a fixed script is added after the row.
        if (!internalMode)
        {
            aContext.addJS(encodedStrings[168]);
        }
    }

    /**
     * Writes three mandatory-marked rows for home, adaptation and table, each with its editor and
     * an Ajax toggle button. The adaptation and table buttons receive extra parameters naming the
     * page-id parameters of the fields above them. The boolean arguments only decide which fixed
     * scripts follow each row.
     */
    protected void displayExternalTableRefPart(UIResponseContext aContext,
                                               boolean validExternalDataset,
                                               boolean validInterHomeInDataset,
                                               String id)
    {
        //  ==================================================================================================================
        // = SECTION TO SELECT HOME=
        //  ==================================================================================================================
        startFormRowWithMandatoryIndicator(encodedStrings[17], (TNode) aContext.getNode(TableRefBean.Paths.CONTAINER_HOME), aContext);

        aContext.addUIBestMatchingEditor(TableRefBean.Paths.CONTAINER_HOME, "");

        AjaxWizardHelper.displayAjaxToggleButton(aContext,
                                                 encodedStrings[5],
                                                 UIContextBridge.getPageIdParameterNameForPath(aContext,
                                                                                               TableRefBean.Paths.CONTAINER_HOME)
                                                         .getName());
        aContext.endFormRow();
        // A script follows the home row whenever the mode is not inter-home.
        if (!validInterHomeInDataset)
        {
            aContext.addJS(encodedStrings[19]);
        }

        //  ==================================================================================================================
        // = SECTION TO SELECT ADAPTATION=
        //  ==================================================================================================================
        startFormRowWithMandatoryIndicator(encodedStrings[10], (TNode) aContext.getNode(TableRefBean.Paths.CONTAINER_ADAPTATION), aContext);

        aContext.addUIBestMatchingEditor(TableRefBean.Paths.CONTAINER_ADAPTATION, "");
        // The adaptation button gets a parameter map: one key maps to the page-id parameter name
        // of the home field, another to a fixed value. The null argument before the map is passed
        // through to AjaxWizardHelper.
        Map<String, String> paramOps = new HashMap<String, String>();
        paramOps.put(encodedStrings[14],
                     UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_HOME).getName());
        paramOps.put(encodedStrings[7], encodedStrings[12]);

        AjaxWizardHelper.displayAjaxToggleButton(aContext,
                                                 encodedStrings[15],
                                                 UIContextBridge.getPageIdParameterNameForPath(aContext,
                                                                                               TableRefBean.Paths.CONTAINER_ADAPTATION)
                                                         .getName(),
                                                 null,
                                                 paramOps);
        aContext.endFormRow();
        // With the call from displayTableRefModeSelector, validExternalDataset holds internalMode,
        // so this script and the one at the end are added only for an internal reference.
        if (validExternalDataset)
        {
            aContext.addJS(encodedStrings[11]);
        }

        //  ==================================================================================================================
        // = SECTION TO SELECT TABLE=
        //  ==================================================================================================================
        startFormRowWithMandatoryIndicator(encodedStrings[9],
                                           (TNode) aContext.getNode(TableRefBean.Paths.EXTERNAL_TABLE_PATH),
                                           aContext);
        aContext.addUIBestMatchingEditor(TableRefBean.Paths.EXTERNAL_TABLE_PATH, "");

        // The table button's map names both the home and the adaptation page-id parameters, plus a
        // fixed entry, so it carries one more upstream field than the adaptation button.
        Map<String, String> map = new HashMap<String, String>();
        map.put(encodedStrings[20],
                UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_HOME).getName());
        map.put(encodedStrings[18],
                UIContextBridge.getPageIdParameterNameForPath(aContext, TableRefBean.Paths.CONTAINER_ADAPTATION)
                        .getName());
        map.put(encodedStrings[6], encodedStrings[13]);

        AjaxWizardHelper.displayAjaxToggleButton(aContext,
                                                 encodedStrings[8],
                                                 UIContextBridge.getPageIdParameterNameForPath(aContext,
                                                                                               TableRefBean.Paths.EXTERNAL_TABLE_PATH)
                                                         .getName(),
                                                 null,
                                                 map);

        // The external label row is shown when the external label string is non-empty or the
        // display-key flag is true; a null flag counts as false.
        final String labels = (String) aContext.getValue(TableRefBean.Paths.EXTERNAL_LABEL_PATHS);

        Boolean displayKeyTest = (Boolean) aContext.getValue(TableRefBean.Paths.DISPLAYKEY);
        boolean displayKey = false;
        if (displayKeyTest != null)
        {
            displayKey = displayKeyTest.booleanValue();
        }
        if (!StringUtils.isEmpty(labels) || displayKey)
        {
            // The row is keyed on the external label paths path, while the editor inside it is the
            // one for LABELPATHS.
            aContext.startFormRow(TableRefBean.Paths.EXTERNAL_LABEL_PATHS);
            aContext.addUIBestMatchingEditor(TableRefBean.Paths.LABELPATHS, "");
            aContext.endFormRow();
        }

        // Closes the table row; the optional label row above nests inside it.
        aContext.endFormRow();

        if (validExternalDataset)
        {
            aContext.addJS(encodedStrings[16]);
        }
    }

    /**
     * validDataSpace is true when tableRef is null or not an external container. The filter pane
     * is wrapped in a container whose id uses the web name plus the flag, matching the prefix
     * scheme of the other panes.
     */
    private void displayFilterPart(UIResponseContext aContext, TableRefBean tableRef, boolean boolFixWebNameMode)
    {
        boolean validDataSpace = tableRef == null ? true : !tableRef.isExternalContainer();
        String xmlPrefix = aContext.getWebName() + boolFixWebNameMode;
        aContext.add(encodedStrings[152] + xmlPrefix + encodedStrings[151] + encodedStrings[153]);
        displayTableRefFilterPart(aContext, tableRef, validDataSpace);
        aContext.add(encodedStrings[154]);
    }

    /**
     * Wraps the subclass's labelling features in a pane whose id uses the web name plus the flag.
     * After them comes a separate block holding an information message from DMAMessages, then the
     * closing fragment.
     */
    protected final void displayLabellingPart(UIResponseContext aContext,
                                              TableRefBean tableRef,
                                              boolean boolFixWebNameMode)
    {
        String xmlPrefix = aContext.getWebName() + boolFixWebNameMode;
        aContext.add(encodedStrings[2] + xmlPrefix + encodedStrings[0] + encodedStrings[4]);
        displayLabellingFeatures(aContext, tableRef);

        aContext.add(encodedStrings[3]);
        UserMessage message = DMAMessages.get_DataModel_Property_Record_Labelling_AccessRights_NotApplied();
        displayInformationMessage(message, aContext);

        aContext.add(encodedStrings[1]);

    }

    /**
     * Builds a two-tab block for the filter predicate. Its ids use the plain web name without the
     * boolean suffix. str1 and str2 are reused for the headers and for the matching pane ids, so
     * each header and its pane get the same id.
     */
    protected final void displayPredicateFilter(UIResponseContext context)
    {
        String str1 = encodedStrings[127];

        String str2 = encodedStrings[148];

        String webName = context.getWebName();

        // Display Code
        context.add(encodedStrings[135])
                .add(webName + encodedStrings[130])
                .add_cr(encodedStrings[149]);
        // The two headers are written through buildTab: a value tab and a validation-properties
        // tab, both with empty descriptions.
        context.add_cr(encodedStrings[128]);
        // Tab Panes
        buildTab(webName + str1,
                 "",
                 DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label().formatMessage(context.getLocale()),
                 context);
        buildTab(webName + str2,
                 "",
                 DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label().formatMessage(context.getLocale()),
                 context);
        context.add(encodedStrings[134]);
        context.add(encodedStrings[139]);
        // The first pane's id is the web name plus str1, the same id its header received above.
        context.add(encodedStrings[125] + webName + str1 + encodedStrings[147]);

        // The predicate editor goes in the first pane, followed by a helper button whose map gives
        // the web names of the internal path, external path, adaptation and home fields, plus one
        // fixed entry.
        context.addUIBestMatchingEditor(TableRefBean.Paths.FILTER_PREDICATE, "");
        // Button Helper
        Map<String, String> map = new HashMap<String, String>();
        map.put(encodedStrings[138], encodedStrings[143]);
        map.put(encodedStrings[126], context.getWebNameForPath(TableRefBean.Paths.INTERNAL_TABLE_PATH));
        map.put(encodedStrings[145], context.getWebNameForPath(TableRefBean.Paths.EXTERNAL_TABLE_PATH));
        map.put(encodedStrings[129], context.getWebNameForPath(TableRefBean.Paths.CONTAINER_ADAPTATION));
        map.put(encodedStrings[141], context.getWebNameForPath(TableRefBean.Paths.CONTAINER_HOME));
        AjaxWizardHelper.displayAjaxToggleButton(context,
                                                 encodedStrings[142],
                                                 UIContextBridge.getPageIdParameterNameForPath(context,
                                                                                               TableRefBean.Paths.FILTER_PREDICATE)
                                                         .getName(),
                                                 null,
                                                 map);
        context.add(encodedStrings[144]);
        // The second pane, with id web name plus str2, holds the editor for the filter error
        // message.
        context.add(encodedStrings[150] + webName + str2 + encodedStrings[136]);
        context.addUIBestMatchingEditor(TableRefBean.Paths.FILTER_ERROR_MESSAGE, "");
        context.add(encodedStrings[131]);
        context.add(encodedStrings[132]);
        context.add(encodedStrings[133]);
        // The script is added last, after all markup of the block, and uses the plain web name
        // like the ids above.
        context.addJS(encodedStrings[137] + webName + encodedStrings[140] + encodedStrings[146]);
    }

    /**
     * The label and its documentation pane both take the node's label; a description is attached
     * only when UserMessageBridge reports it is not void, and the mandatory marker is set only on
     * request.
     */
    private UIFormLabelSpec getLabel(TNode schemaNode, boolean displayAsterix)
    {
        UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(schemaNode.getLabel());
        UserMessage description = schemaNode.getDescription();
        if (!UserMessageBridge.isVoidMessage(description))
        {
            pane.setDescription(description);
        }
        UIFormLabelSpec uiFormLabelSpec = new UIFormLabelSpec(pane, schemaNode.getLabel());
        if (displayAsterix)
        {
            uiFormLabelSpec.setMandatoryIndicator();
        }
        return uiFormLabelSpec;
    }

    /**
     * Starts a row keyed on the node's schema path, with the given row id and a label that always
     * carries the mandatory marker, since true is passed to getLabel; the caller must close the
     * row with endFormRow.
     */
    private void startFormRowWithMandatoryIndicator(String id, TNode node, UIResponseContext aContext)
    {
        UIFormRow uiFormRow =
                aContext.newFormRow(node.getPathInSchema());
        uiFormRow.setRowId(id);
        uiFormRow.setLabel(getLabel(node, true));
        aContext.startFormRow(uiFormRow);
    }

    /**
     * Displays validation part
     * 
     * @param aContext
     *        Response context for display.
     * @param tableRefBean
     *        Bean generated by other bean
     * @param aBoolToMakeIDUnique
     *        Displays in edit mode when <code>true</code>, in read mode otherwise.
     */
    private void displayValidationPart(UIResponseContext aContext,
                                       TableRefBean tableRefBean,
                                       boolean aBoolToMakeIDUnique)
    {
        // In edit mode the validation editor is written, and when flowFlag is non-zero the
        // read-only display follows it in the same pane; in read mode only the display is written.
        String xmlPrefix = aContext.getWebName() + aBoolToMakeIDUnique;
        aContext.add(encodedStrings[157] + xmlPrefix + encodedStrings[158] + encodedStrings[156]);
        if (aBoolToMakeIDUnique)
        {
            aContext.addUIBestMatchingEditor(TableRefBean.Paths.VALIDATION, "");
            if (AbstractUIBeanHandlingInheritance.flowFlag != 0)
            {
                aContext.addUIBestMatchingDisplay(TableRefBean.Paths.VALIDATION, "");
            }
        }
        else
        {
            aContext.addUIBestMatchingDisplay(TableRefBean.Paths.VALIDATION, "");
        }
        aContext.add(encodedStrings[155]);

    }

    /**
     * Holds every markup and script fragment the methods index into; the 204 slots, 0 to 203, are
     * each filled once by the static initializer below.
     */
    private static final String[] encodedStrings =
            new String[204];

    /**
     * Java runs static initializers in textual order, so this block has to stay after the
     * encodedStrings declaration, which must already hold its array when the first slot is
     * assigned. It also gives each blank final field its single assignment.
     */
    static
    {
        TABLE_REF_MODE_RADIO_BUTTON_INTRA_DATASET_ID = decodeString(decodeChars(""));
        TABLE_REF_MODE_RADIO_BUTTON_INTER_HOME_ID = decodeString(decodeChars(""));
        TABLE_REF_MODE_RADIO_BUTTON_ID = decodeString(decodeChars(""));
        CONTAINER_TABLE_TABLEREF_ID = decodeString(decodeChars(""));
        INTRA_HOME_TABLEREF_MODE = decodeString(decodeChars(""));
        TABPANE_TABLE_ID = decodeString(decodeChars(""));
        TABPANE_LABELS_ID = decodeString(decodeChars(""));
        INTER_HOME_TABLEREF_MODE = decodeString(decodeChars(""));
        TABLE_REF_MODE_RADIO_BUTTON_INTRA_HOME_ID = decodeString(decodeChars(""));
        TABPANE_VALIDATION_ID = decodeString(decodeChars(""));
        TABPANE_FILTERS_ID = decodeString(decodeChars(""));
        INTERNAL_TABLEREF_MODE = decodeString(decodeChars(""));
        CONTAINER_HOME_TABLEREF_ID = decodeString(decodeChars(""));
        INTERNAL_TABLEREF_ID = decodeString(decodeChars(""));
        YUI_TAB_ID = decodeString(decodeChars(""));
        TABLE_REF_MODE_HIDDEN_FIELD_ID = decodeString(decodeChars(""));
        CONTAINER_ADAPTATION_TABLEREF_ID = decodeString(decodeChars(""));
        encodedStrings[0] = decodeString(decodeChars(""));
        encodedStrings[1] = decodeString(decodeChars(""));
        encodedStrings[2] = decodeString(decodeChars(""));
        encodedStrings[3] = decodeString(decodeChars(""));
        encodedStrings[4] = decodeString(decodeChars(""));
        encodedStrings[5] = decodeString(decodeChars(""));
        encodedStrings[6] = decodeString(decodeChars(""));
        encodedStrings[7] = decodeString(decodeChars(""));
        encodedStrings[8] = decodeString(decodeChars(""));
        encodedStrings[9] = decodeString(decodeChars(""));
        encodedStrings[10] = decodeString(decodeChars(""));
        encodedStrings[11] = decodeString(decodeChars(""));
        encodedStrings[12] = decodeString(decodeChars(""));
        encodedStrings[13] = decodeString(decodeChars(""));
        encodedStrings[14] = decodeString(decodeChars(""));
        encodedStrings[15] = decodeString(decodeChars(""));
        encodedStrings[16] = decodeString(decodeChars(""));
        encodedStrings[17] = decodeString(decodeChars(""));
        encodedStrings[18] = decodeString(decodeChars(""));
        encodedStrings[19] = decodeString(decodeChars(""));
        encodedStrings[20] = decodeString(decodeChars(""));
        encodedStrings[21] = decodeString(decodeChars(""));
        encodedStrings[22] = decodeString(decodeChars(""));
        encodedStrings[23] = decodeString(decodeChars(""));
        encodedStrings[24] = decodeString(decodeChars(""));
        encodedStrings[25] = decodeString(decodeChars(""));
        encodedStrings[26] = decodeString(decodeChars(""));
        encodedStrings[27] = decodeString(decodeChars(""));
        encodedStrings[28] = decodeString(decodeChars(""));
        encodedStrings[29] = decodeString(decodeChars(""));
        encodedStrings[30] = decodeString(decodeChars(""));
        encodedStrings[31] = decodeString(decodeChars(""));
        encodedStrings[32] = decodeString(decodeChars(""));
        encodedStrings[33] = decodeString(decodeChars(""));
        encodedStrings[34] = decodeString(decodeChars(""));
        encodedStrings[35] = decodeString(decodeChars(""));
        encodedStrings[36] = decodeString(decodeChars(""));
        encodedStrings[37] = decodeString(decodeChars(""));
        encodedStrings[38] = decodeString(decodeChars(""));
        encodedStrings[39] = decodeString(decodeChars(""));
        encodedStrings[40] = decodeString(decodeChars(""));
        encodedStrings[41] = decodeString(decodeChars(""));
        encodedStrings[42] = decodeString(decodeChars(""));
        encodedStrings[43] = decodeString(decodeChars(""));
        encodedStrings[44] = decodeString(decodeChars(""));
        encodedStrings[45] = decodeString(decodeChars(""));
        encodedStrings[46] = decodeString(decodeChars(""));
        encodedStrings[47] = decodeString(decodeChars(""));
        encodedStrings[48] = decodeString(decodeChars(""));
        encodedStrings[49] = decodeString(decodeChars(""));
        encodedStrings[50] = decodeString(decodeChars(""));
        encodedStrings[51] = decodeString(decodeChars(""));
        encodedStrings[52] = decodeString(decodeChars(""));
        encodedStrings[53] = decodeString(decodeChars(""));
        encodedStrings[54] = decodeString(decodeChars(""));
        encodedStrings[55] = decodeString(decodeChars(""));
        encodedStrings[56] = decodeString(decodeChars(""));
        encodedStrings[57] = decodeString(decodeChars(""));
        encodedStrings[58] = decodeString(decodeChars(""));
        encodedStrings[59] = decodeString(decodeChars(""));
        encodedStrings[60] = decodeString(decodeChars(""));
        encodedStrings[61] = decodeString(decodeChars(""));
        encodedStrings[62] = decodeString(decodeChars(""));
        encodedStrings[63] = decodeString(decodeChars(""));
        encodedStrings[64] = decodeString(decodeChars(""));
        encodedStrings[65] = decodeString(decodeChars(""));
        encodedStrings[66] = decodeString(decodeChars(""));
        encodedStrings[67] = decodeString(decodeChars(""));
        encodedStrings[68] = decodeString(decodeChars(""));
        encodedStrings[69] = decodeString(decodeChars(""));
        encodedStrings[70] = decodeString(decodeChars(""));
        encodedStrings[71] = decodeString(decodeChars(""));
        encodedStrings[72] = decodeString(decodeChars(""));
        encodedStrings[73] = decodeString(decodeChars(""));
        encodedStrings[74] = decodeString(decodeChars(""));
        encodedStrings[75] = decodeString(decodeChars(""));
        encodedStrings[76] = decodeString(decodeChars(""));
        encodedStrings[77] = decodeString(decodeChars(""));
        encodedStrings[78] = decodeString(decodeChars(""));
        encodedStrings[79] = decodeString(decodeChars(""));
        encodedStrings[80] = decodeString(decodeChars(""));
        encodedStrings[81] = decodeString(decodeChars(""));
        encodedStrings[82] = decodeString(decodeChars(""));
        encodedStrings[83] = decodeString(decodeChars(""));
        encodedStrings[84] = decodeString(decodeChars(""));
        encodedStrings[85] = decodeString(decodeChars(""));
        encodedStrings[86] = decodeString(decodeChars(""));
        encodedStrings[87] = decodeString(decodeChars(""));
        encodedStrings[88] = decodeString(decodeChars(""));
        encodedStrings[89] = decodeString(decodeChars(""));
        encodedStrings[90] = decodeString(decodeChars(""));
        encodedStrings[91] = decodeString(decodeChars(""));
        encodedStrings[92] = decodeString(decodeChars(""));
        encodedStrings[93] = decodeString(decodeChars(""));
        encodedStrings[94] = decodeString(decodeChars(""));
        encodedStrings[95] = decodeString(decodeChars(""));
        encodedStrings[96] = decodeString(decodeChars(""));
        encodedStrings[97] = decodeString(decodeChars(""));
        encodedStrings[98] = decodeString(decodeChars(""));
        encodedStrings[99] = decodeString(decodeChars(""));
        encodedStrings[100] = decodeString(decodeChars(""));
        encodedStrings[101] = decodeString(decodeChars(""));
        encodedStrings[102] = decodeString(decodeChars(""));
        encodedStrings[103] = decodeString(decodeChars(""));
        encodedStrings[104] = decodeString(decodeChars(""));
        encodedStrings[105] = decodeString(decodeChars(""));
        encodedStrings[106] = decodeString(decodeChars(""));
        encodedStrings[107] = decodeString(decodeChars(""));
        encodedStrings[108] = decodeString(decodeChars(""));
        encodedStrings[109] = decodeString(decodeChars(""));
        encodedStrings[110] = decodeString(decodeChars(""));
        encodedStrings[111] = decodeString(decodeChars(""));
        encodedStrings[112] = decodeString(decodeChars(""));
        encodedStrings[113] = decodeString(decodeChars(""));
        encodedStrings[114] = decodeString(decodeChars(""));
        encodedStrings[115] = decodeString(decodeChars(""));
        encodedStrings[116] = decodeString(decodeChars(""));
        encodedStrings[117] = decodeString(decodeChars(""));
        encodedStrings[118] = decodeString(decodeChars(""));
        encodedStrings[119] = decodeString(decodeChars(""));
        encodedStrings[120] = decodeString(decodeChars(""));
        encodedStrings[121] = decodeString(decodeChars(""));
        encodedStrings[122] = decodeString(decodeChars(""));
        encodedStrings[123] = decodeString(decodeChars(""));
        encodedStrings[124] = decodeString(decodeChars(""));
        encodedStrings[125] = decodeString(decodeChars(""));
        encodedStrings[126] = decodeString(decodeChars(""));
        encodedStrings[127] = decodeString(decodeChars(""));
        encodedStrings[128] = decodeString(decodeChars(""));
        encodedStrings[129] = decodeString(decodeChars(""));
        encodedStrings[130] = decodeString(decodeChars(""));
        encodedStrings[131] = decodeString(decodeChars(""));
        encodedStrings[132] = decodeString(decodeChars(""));
        encodedStrings[133] = decodeString(decodeChars(""));
        encodedStrings[134] = decodeString(decodeChars(""));
        encodedStrings[135] = decodeString(decodeChars(""));
        encodedStrings[136] = decodeString(decodeChars(""));
        encodedStrings[137] = decodeString(decodeChars(""));
        encodedStrings[138] = decodeString(decodeChars(""));
        encodedStrings[139] = decodeString(decodeChars(""));
        encodedStrings[140] = decodeString(decodeChars(""));
        encodedStrings[141] = decodeString(decodeChars(""));
        encodedStrings[142] = decodeString(decodeChars(""));
        encodedStrings[143] = decodeString(decodeChars(""));
        encodedStrings[144] = decodeString(decodeChars(""));
        encodedStrings[145] = decodeString(decodeChars(""));
        encodedStrings[146] = decodeString(decodeChars(""));
        encodedStrings[147] = decodeString(decodeChars(""));
        encodedStrings[148] = decodeString(decodeChars(""));
        encodedStrings[149] = decodeString(decodeChars(""));
        encodedStrings[150] = decodeString(decodeChars(""));
        encodedStrings[151] = decodeString(decodeChars(""));
        encodedStrings[152] = decodeString(decodeChars(""));
        encodedStrings[153] = decodeString(decodeChars(""));
        encodedStrings[154] = decodeString(decodeChars(""));
        encodedStrings[155] = decodeString(decodeChars(""));
        encodedStrings[156] = decodeString(decodeChars(""));
        encodedStrings[157] = decodeString(decodeChars(""));
        encodedStrings[158] = decodeString(decodeChars(""));
        encodedStrings[159] = decodeString(decodeChars(""));
        encodedStrings[160] = decodeString(decodeChars(""));
        encodedStrings[161] = decodeString(decodeChars(""));
        encodedStrings[162] = decodeString(decodeChars(""));
        encodedStrings[163] = decodeString(decodeChars(""));
        encodedStrings[164] = decodeString(decodeChars(""));
        encodedStrings[165] = decodeString(decodeChars(""));
        encodedStrings[166] = decodeString(decodeChars(""));
        encodedStrings[167] = decodeString(decodeChars(""));
        encodedStrings[168] = decodeString(decodeChars(""));
        encodedStrings[169] = decodeString(decodeChars(""));
        encodedStrings[170] = decodeString(decodeChars(""));
        encodedStrings[171] = decodeString(decodeChars(""));
        encodedStrings[172] = decodeString(decodeChars(""));
        encodedStrings[173] = decodeString(decodeChars(""));
        encodedStrings[174] = decodeString(decodeChars(""));
        encodedStrings[175] = decodeString(decodeChars(""));
        encodedStrings[176] = decodeString(decodeChars(""));
        encodedStrings[177] = decodeString(decodeChars(""));
        encodedStrings[178] = decodeString(decodeChars(""));
        encodedStrings[179] = decodeString(decodeChars(""));
        encodedStrings[180] = decodeString(decodeChars(""));
        encodedStrings[181] = decodeString(decodeChars(""));
        encodedStrings[182] = decodeString(decodeChars(""));
        encodedStrings[183] = decodeString(decodeChars(""));
        encodedStrings[184] = decodeString(decodeChars(""));
        encodedStrings[185] = decodeString(decodeChars(""));
        encodedStrings[186] = decodeString(decodeChars(""));
        encodedStrings[187] = decodeString(decodeChars(""));
        encodedStrings[188] = decodeString(decodeChars(""));
        encodedStrings[189] = decodeString(decodeChars(""));
        encodedStrings[190] = decodeString(decodeChars(""));
        encodedStrings[191] = decodeString(decodeChars(""));
        encodedStrings[192] = decodeString(decodeChars(""));
        encodedStrings[193] = decodeString(decodeChars(""));
        encodedStrings[194] = decodeString(decodeChars(""));
        encodedStrings[195] = decodeString(decodeChars(""));
        encodedStrings[196] = decodeString(decodeChars(""));
        encodedStrings[197] = decodeString(decodeChars(""));
        encodedStrings[198] = decodeString(decodeChars(""));
        encodedStrings[199] = decodeString(decodeChars(""));
        encodedStrings[200] = decodeString(decodeChars(""));
        encodedStrings[201] = decodeString(decodeChars(""));
        encodedStrings[202] = decodeString(decodeChars(""));
        encodedStrings[203] = decodeString(decodeChars(""));
    }

    /**
     * toCharArray returns a new array, which decodeString then changes in place. An array shorter
     * than two characters has its first character XORed with 125 before the per-position step in
     * decodeString.
     */
    private static char[] decodeChars(String string)
    {
        char[] arrayChar = string.toCharArray();
        if (arrayChar.length < 2)
        {
            arrayChar[0] ^= 125;
        }
        return arrayChar;
    }

    private static String decodeString(char[] initArray)
    {
        char[] targetArray = initArray;
        // Each character is XORed with a key chosen by its position modulo 5: 78, 23, 100, 100,
        // then 125 for position 4, so the pattern repeats every five characters. Example: position
        // 7 gives 7 % 5 = 2 and key 100. Position 9 gives 4 and key 125.
        for (int i = 0, len = targetArray.length; i < len; i++)
        {
            char originalChar = targetArray[i];
            char processedChar = originalChar;
            int mod = i % 5;
            switch (mod)
            {
                case 0:
                    processedChar = (char) (originalChar ^ 78);
                    break;
                case 1:
                    processedChar ^= 23;
                    break;
                case 2:
                    processedChar ^= 100;
                    break;
                case 3:
                    processedChar ^= 100;
                    break;
                default:
                    processedChar ^= 125;
            }
            targetArray[i] = processedChar;
        }
        // The result is interned, so equal fragments share one String instance from the JVM string
        // pool.
        return new String(targetArray).intern();
    }
}
