/*
 * Renders the property editor for a table node, in read-only or editing form depending on which
 * entry point is called. displayEditor first draws a bordered primary-keys block. It then writes a
 * tab strip through displayTabPanes, followed by one pane per tab, and finally a script built
 * around the same suffix. Each optional tab and pane is gated by the same session permission
 * checks: relational mode plus the RMX technical setting, history, and advanced mode. A tab added
 * in displayTabPanes therefore needs a pane in displayEditor, in the same position and under the
 * same condition. All markup comes from lookupStrings by index.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UILabel;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

public final class TableUIBean extends AbstractUIBeanHandlingInheritance
{
        private static final String               YUI_TAB_ID                                                  = decodeString(decodeChars(""));
        private static final String               TABPANE_INHERITANCE_PROPERTIES_ID = decodeString(decodeChars(""));
        private static final String               TABPANE_EXT_ID = decodeString(decodeChars(""));
        private static final String               TABPANE_INDEXES_ID = decodeString(decodeChars(""));
        private static final String               TABPANE_HISTORY_ID = decodeString(decodeChars(""));
        private static final String               TABPANE_FILTERS_ID = decodeString(decodeChars(""));
        private static final String               TABPANE_DEFAULTVIEW_ID = decodeString(decodeChars(""));

    /**
     * Markup fragments written to the response by index, each built once at class load by
     * decodeChars and then decodeString. The indices are grouped by user: 0-6 label-spec tab, 7-10
     * history pane, 11-14 actions pane, 15-18 indexes pane, 19-22 external pane, 23-26 filters
     * pane, 27-33 path tab, 34 toggle button, 35-44 editor frame, 45-48 presentation pane, 49-56
     * tab strip. Changing any index must be matched at every use.
     */
    private static final String[] lookupStrings =
    {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), };

    /**
     * Read-only rendering, delegated to displayEditor with isEditing set to false.
     */
    @Override
    public void addForDisplay(UIResponseContext aContext)
    {    
        displayEditor(aContext, false);
    }

    /**
     * Editable rendering, delegated to displayEditor with isEditing set to true.
     */
    @Override
    public void addForEdit(UIResponseContext aContext)
    {      
        displayEditor(aContext, true);
    }


    /**
     * Writes the whole editor in a fixed order: primary keys border, frame open, tab strip, panes,
     * frame close, then script. The result is built only by appending to aContext, so reordering
     * calls reorders the output.
     */
    public void displayEditor(UIResponseContext aContext, boolean isEditing)
    {
        SessionImpl aSession = (SessionImpl) aContext.getSession();
        // Concatenating a boolean appends its text form, so a web name "tbl" in edit mode gives
        // the suffix "tbltrue". The suffix makes element identifiers differ between display and
        // edit renderings of the same node.
        String suffix = aContext.getWebName() + isEditing;
        // The border's label comes from the metadata of the primary-keys node.
        // displayPrimaryKeysPart writes no border of its own and relies on this one.
        aContext.startBorder(false,UIFormLabelSpecBridge.createLabelSpecForNode((TNode) aContext.getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_PrimaryKeys.getLastStep().toSelfPath())));
        {
            displayPrimaryKeysPart(aContext, isEditing);
        }
        aContext.endBorder();

        aContext.add(lookupStrings[35]);

        // Opens the frame; fragment 38 is appended to the suffix, giving the identifier of the
        // container.
        aContext
                .add(lookupStrings[43])
                .add(suffix + lookupStrings[38])
                .add_cr(lookupStrings[37]);
        {
        	// The tab strip is always built with the editing flag set to true, so its tab
        	// identifiers use web name plus "true" in either mode.
        	this.displayTabPanes(aContext, true);
        }
        aContext.add(lookupStrings[40]);
        {
            // External-table pane, shown only when both relational mode and the RMX technical
            // setting are on, as for its tab.
            if (aSession.getPermissionsImpl().getGlobalActivation_relationalMode().isEnabled() && VM.getTechnicalSettings().isRMXActivated())
            {
                displayExternalTablePart(aContext, isEditing);
            }
            // Presentation has no gating check and is always rendered, second in order.
            displayPresentationPart(aContext, isEditing, aSession);

            if (aSession.getPermissionsImpl().getGlobalActivation_history().isEnabled())
            {
                displayHistoryPart(aContext, isEditing);
            }
            // Indexes pane, always rendered; it sits between the history and filters panes.
            displayIndexesPart(aContext, isEditing);
            if (aSession.getPermissionsImpl().getGlobalActivation_advancedMode().isEnabled())
            {
                displayFiltersPart(aContext, isEditing);
            }
            // This pane renders the actions node and is always last, matching the final tab.
            displayInheritancePropertiesPart(aContext, isEditing);
        }
        aContext.add(lookupStrings[42]);
        aContext.add(lookupStrings[44]);
        
        // The script is added only after all markup has been appended. It concatenates fragment
        // 41, the suffix, and fragments 36 and 39.
        aContext.addJS(lookupStrings[41] + suffix + lookupStrings[36] + lookupStrings[39]);
    }

    /**
     * Display the tab panes
     * 
     * @param aContext 
     */
    private void displayTabPanes(UIResponseContext aContext,
            boolean isEditing)
    {
        // Here the session is taken from the builder, while displayEditor casts it from the
        // context.
        final UIBuilder aBuilder = UIContextBridge.getBuilder(aContext);
        final SessionImpl aSession = aBuilder.getSession();
        // Opens the tab strip; fragment 50 at the end closes it.
        aContext.add_cr(lookupStrings[56]);
        final String suffix = aContext.getWebName() + isEditing;
        Path aPathInTable;

        if (aSession.getPermissionsImpl().getGlobalActivation_relationalMode()
                .isEnabled() && VM.getTechnicalSettings().isRMXActivated())
        {
            aPathInTable = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_ExternalTable
                    .getLastStep().toSelfPath();
            // Each tab identifier is the suffix plus a per-tab fragment, here index 54 for the
            // external table.
            buildTab(suffix + lookupStrings[54],
                    aPathInTable, aContext, aBuilder);
        }

        // Presentation covers several nodes, so it has no single node label. Its label spec is
        // built by hand from catalogue messages, and the label-spec overload of buildTab is used.
        UIFormLabelSpec.DocumentationPane aDocumentationPane = new UIFormLabelSpec.DocumentationPane(
                DMAMessages.get_Dma_Table_Tab_Presentation_Label());
        aDocumentationPane
                .setDescription(DMAMessages.get_Dma_Table_Tab_Presentation_Description());
        final UIFormLabelSpec aLabelSpec = new UIFormLabelSpec(aDocumentationPane,
                DMAMessages.get_Dma_Table_Tab_Presentation_Label());
        buildTab(suffix + lookupStrings[53], aLabelSpec,
                    aContext, aBuilder);

        if (aSession.getPermissionsImpl().getGlobalActivation_history()
                .isEnabled())
        {
            aPathInTable = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_HistoryProfile
                    .getLastStep().toSelfPath();
            buildTab(suffix + lookupStrings[55],
                    aPathInTable, aContext, aBuilder);
        }

        aPathInTable = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes
                .getLastStep().toSelfPath();
        buildTab(suffix + lookupStrings[49], aPathInTable, aContext,
                aBuilder);

        // The filters tab uses the same advanced-mode check as displayFiltersPart's caller.
        if (aSession.getPermissionsImpl().getGlobalActivation_advancedMode()
                .isEnabled())
        {
            aPathInTable = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Filter
                    .getLastStep().toSelfPath();
            buildTab(suffix + lookupStrings[52],
                    aPathInTable, aContext, aBuilder);
        }

        // The actions tab is unconditional and always last.
        aPathInTable = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions
                .getLastStep().toSelfPath();
        buildTab(suffix + lookupStrings[51], aPathInTable,
                aContext, aBuilder);

        aContext.add(lookupStrings[50]);
    }


    /**
     * Build a tab of the tab pane for a specified path
     * 
     * @param aTabId
     * @param aNodePath
     * @param aContext
     * @param aBuilder
     */
    private void buildTab(String aTabId, Path aNodePath,
            UIResponseContext aContext, UIBuilder aBuilder)
    {
        // Builds one tab. Fragments 29 and 31 open it, the identifier comes next, fragment 33
        // follows, and fragment 30 opens the label area. After the label, fragments 28, 32 and 27
        // close it in that order, the last with a line break.
        aContext.add(lookupStrings[29]);
        aContext.add(lookupStrings[31])
                .add(aTabId)
                .add(lookupStrings[33]);
        // UILabel writes the node's label through the builder, using its validation context,
        // rather than through aContext. It is placed between fragments 30 and 28.
        aContext.add(lookupStrings[30]);
        (new UILabel(aNodePath, aBuilder.getValidationContext(),
                true)).doResponse(aBuilder);
        aContext.add(lookupStrings[28]);
        aContext.add(lookupStrings[32]);
        aContext.add_cr(lookupStrings[27]);    
    }
    
    
    /**
     * Build a tab of the tab pane with a specified label
     * 
     * @param aTabId
     * @param aLabelSpec
     * @param aContext
     * @param aBuilder
     */
    private void buildTab(String aTabId, UIFormLabelSpec aLabelSpec,
            UIResponseContext aContext, UIBuilder aBuilder)
    {
        // Same shape as the path overload, using fragments 3, 2, 6 and 5 before the label and 0, 4
        // and 1 after. The label comes from aBuilder.add of the ready-made spec.
        aContext.add(lookupStrings[3]);
        aContext.add(lookupStrings[2])
                .add(aTabId)
                .add(lookupStrings[6]);
        aContext.add(lookupStrings[5]);
        aBuilder.add(aLabelSpec);
        aContext.add(lookupStrings[0]);
        aContext.add(lookupStrings[4]);
        aContext.add_cr(lookupStrings[1]);
    }
    

    /**
     * 
     * @param aContext
     */
    private void displayFiltersPart(UIResponseContext aContext,
            boolean isEditing)
    {
        final String aSuffix = aContext.getWebName() + isEditing;
        // The pane is opened with fragments 26 and 25 around the suffix, then fragment 24;
        // fragment 23 closes it.
        aContext.add(lookupStrings[26] + aSuffix + lookupStrings[25] + lookupStrings[24]);

        final Path aFilterPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Filter
                .getLastStep().toSelfPath();

        aContext.startTableFormRow();
        {
            // A single row with its label hidden, since the tab already names the content.
            final UIFormRow aUIFormRow = aContext.newFormRow();
            aUIFormRow.setLabelDisplayed(false);
            aContext.startFormRow(aUIFormRow);
            {
                if (isEditing)
                {
                    aContext.addUIBestMatchingEditor(aFilterPath, "");
                    // When the inherited flag useElementType is non-zero, a read-only display of
                    // the same node follows the editor in edit mode.
                    if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                    {
                        aContext.addUIBestMatchingDisplay(aFilterPath, "");
                    }
                }
                else
                {
                    aContext.addUIBestMatchingDisplay(aFilterPath, "");
                }
            }
            aContext.endFormRow();
        }
        aContext.endTableFormRow();

        aContext.add(lookupStrings[23]);
    }

    
    /**
     * 
     * @param aContext
     */
    private void displayLabellingPart(UIResponseContext aContext, boolean isEditing)
    {
        final SessionImpl aSession = (SessionImpl) aContext.getSession();
        // Each child path is the default-label node's self path extended by the last step of the
        // child node. The child fields are therefore resolved relative to the default label.
        final Path aDefaultLabelPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel
                .getLastStep().toSelfPath();
        final Path aLabelDefaultPath = aDefaultLabelPath.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized
                .getLastStep().toSelfPath());
        final Path aLabelLanguageIndependtPath = aDefaultLabelPath
                .add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel_Label
                        .getLastStep().toSelfPath());
        final Path aProgrammaticLabelPath = aDefaultLabelPath
                .add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel
                        .getLastStep().toSelfPath());
        final Path aOSDClassPath = aDefaultLabelPath.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass
                .getLastStep().toSelfPath());

        // Every field and the closing message sit inside this border, which is labelled from the
        // default-label node.
        aContext.startBorder(false,
                UIFormLabelSpecBridge.createLabelSpecForNode((TNode) aContext.getNode(aDefaultLabelPath)));
        {
            // Only the language-independent label gets a hand-built row. That row holds an editor,
            // an Ajax toggle button, and the optional display.
            aContext.startFormRow(aLabelLanguageIndependtPath);
            {
                if (isEditing)
                {
                    aContext.addUIBestMatchingEditor(aLabelLanguageIndependtPath, "");
                    
                    // The toggle button is identified by fragment 34. It is tied to the request
                    // parameter name that the page uses for the language-independent label path.
                    AjaxWizardHelper.displayAjaxToggleButton(aContext, lookupStrings[34],
                            UIContextBridge.getPageIdParameterNameForPath(aContext, aLabelLanguageIndependtPath).getName());
                    
                    if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                    {
                        aContext.addUIBestMatchingDisplay(aLabelLanguageIndependtPath, "");
                    }
                }
                else
                {
                    aContext.addUIBestMatchingDisplay(aLabelLanguageIndependtPath, "");
                }
            }
            aContext.endFormRow();

            // The localized label gets whatever component best matches the node and mode, inside
            // its own form row.
            aContext.addFormRowBestMatchingComponent(aLabelDefaultPath);

            // The programmatic label and class fields appear only in advanced mode.
            if (aSession.getPermissionsImpl().getGlobalActivation_advancedMode().isEnabled())
            {
                aContext.addFormRowBestMatchingComponent(aProgrammaticLabelPath);
                aContext.addFormRowBestMatchingComponent(aOSDClassPath);
            }

            // The access-rights information message is always shown, last inside the border.
            final UserMessage aMessage = DMAMessages.get_DataModel_Property_Record_Labelling_AccessRights_NotApplied();
            displayInformationMessage(aMessage, aContext);
        }
        aContext.endBorder();
    }

    /**
     * 
     * @param aContext
     */
    private void displayIndexesPart(UIResponseContext aContext, boolean isEditing)
    {
        Path aIndexesPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes.getLastStep()
                .toSelfPath();

        final String aSuffix = aContext.getWebName() + isEditing;
        // The pane is opened with fragments 15 and 16 around the suffix, then 18; fragment 17
        // closes it.
        aContext.add(lookupStrings[15] + aSuffix + lookupStrings[16]
                + lookupStrings[18]);
        aContext.startTableFormRow();
        {
            final UIFormRow aUIFormRow = aContext.newFormRow();
            aUIFormRow.setLabelDisplayed(false);
            aContext.startFormRow(aUIFormRow);
            {
                if (isEditing)
                {
                    aContext.addUIBestMatchingEditor(aIndexesPath, "");
                    if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                    {
                        aContext.addUIBestMatchingDisplay(aIndexesPath, "");
                    }
                }
                else
                {
                    aContext.addUIBestMatchingDisplay(aIndexesPath, "");
                }
            }
            aContext.endFormRow();
        }

        aContext.endTableFormRow();
        aContext.add(lookupStrings[17]);
    }
    
    
    /**
     * 
     * @param aContext
     */
    private void displayInheritancePropertiesPart(UIResponseContext aContext, boolean isEditing)
    {
        Path aActionsPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions
                .getLastStep().toSelfPath();

        final String aSuffix = aContext.getWebName() + isEditing;
        // Unlike the other panes, the actions editor is written straight into the pane with no
        // table form row around it. Fragments 12 and 11 wrap the suffix, 14 follows, and 13 closes
        // the pane.
        aContext.add(lookupStrings[12] + aSuffix + lookupStrings[11]
                + lookupStrings[14]);
        {
            if (isEditing)
            {
                aContext.addUIBestMatchingEditor(aActionsPath, "");
                if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                {
                    aContext.addUIBestMatchingDisplay(aActionsPath, "");
                }
            }
            else
            {
                aContext.addUIBestMatchingDisplay(aActionsPath, "");
            }
        }
        aContext.add(lookupStrings[13]);
    }

    /**
     * Writes only the form row; the border and its label come from displayEditor.
     */
    private void displayPrimaryKeysPart(UIResponseContext aContext, final boolean isEditing)
    {
        final Path aPrimaryKeysNodePath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_PrimaryKeys.getLastStep().toSelfPath();
        aContext.startTableFormRow();
        {
            final UIFormRow aUIFormRow = aContext.newFormRow();
            aUIFormRow.setLabelDisplayed(false);
            aContext.startFormRow(aUIFormRow);
            {
                if (isEditing)
                {
                    aContext.addUIBestMatchingEditor(aPrimaryKeysNodePath, "");
                    if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                    {
                        aContext.addUIBestMatchingDisplay(aPrimaryKeysNodePath, "");
                    }
                }
                else
                {
                    aContext.addUIBestMatchingDisplay(aPrimaryKeysNodePath, "");
                }
            }
            aContext.endFormRow();
        }

        aContext.endTableFormRow();
    }
    
    /**
     * 
     * @param aContext
     */
    private void displayExternalTablePart(UIResponseContext aContext, boolean isEditing)
    {
        final Path aExternalTablePath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_ExternalTable
                .getLastStep().toSelfPath();

        final String aSuffix = aContext.getWebName() + isEditing;
        // The pane is opened with fragments 22 and 21 around the suffix, then 20; fragment 19
        // closes it.
        aContext.add(lookupStrings[22] + aSuffix + lookupStrings[21]
                + lookupStrings[20]);
        aContext.startTableFormRow();
        {
            final UIFormRow aUIFormRow = aContext.newFormRow();
            aUIFormRow.setLabelDisplayed(false);
            aContext.startFormRow(aUIFormRow);
            {
                if (isEditing)
                {
                    aContext.addUIBestMatchingEditor(aExternalTablePath, "");
                    if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                    {
                        aContext.addUIBestMatchingDisplay(aExternalTablePath, "");
                    }
                }
                else
                {
                    aContext.addUIBestMatchingDisplay(aExternalTablePath, "");
                }
            }
            aContext.endFormRow();
        }

        aContext.endTableFormRow();
        aContext.add(lookupStrings[19]);
    }
    
    /**
     * 
     * @param aContext
     */
    private void displayHistoryPart(UIResponseContext aContext, boolean isEditing)
    {
        final Path aHistoryProfilePath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_HistoryProfile
                .getLastStep().toSelfPath();

        final String aSuffix = aContext.getWebName() + isEditing;
        // The pane is opened with fragments 10 and 7 around the suffix, then 8; fragment 9 closes
        // it.
        aContext.add(lookupStrings[10] + aSuffix + lookupStrings[7]
                + lookupStrings[8]);
        aContext.startTableFormRow();
        {
            final UIFormRow aUIFormRow = aContext.newFormRow();
            aUIFormRow.setLabelDisplayed(false);
            aContext.startFormRow(aUIFormRow);
            {
                if (isEditing)
                {
                    aContext.addUIBestMatchingEditor(aHistoryProfilePath, "");
                    if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                    {
                        aContext.addUIBestMatchingDisplay(aHistoryProfilePath, "");
                    }
                }
                else
                {
                    aContext.addUIBestMatchingDisplay(aHistoryProfilePath, "");
                }
            }
            aContext.endFormRow();
        }

        aContext.endTableFormRow();
        aContext.add(lookupStrings[9]);
    }

    /**
     * 
     * @param aContext
     * @param isEditing
     */
    private void displayPresentationPart(UIResponseContext aContext, boolean isEditing, SessionImpl aSession)
    {
        final String aSuffix = aContext.getWebName() + isEditing;
        // The pane is opened with fragments 46 and 45 around the suffix, then 48; fragment 47
        // closes it.
        aContext.add(lookupStrings[46] + aSuffix
                + lookupStrings[45] + lookupStrings[48]);

        aContext.startTableFormRow();
        {
            // Labelling
            final UIFormRow aUIFormRow = aContext.newFormRow();
            // Labels and icons are hidden on these rows because each nested part draws its own
            // labelled border.
            aUIFormRow.setLabelDisplayed(false);
            aUIFormRow.setIconDisplayed(false);
            aContext.startFormRow(aUIFormRow);
            {
                this.displayLabellingPart(aContext, isEditing);
            }
            aContext.endFormRow();

            // Rendering
            final UIFormRow aDefaultRenderingFormRow = aContext.newFormRow();
            aDefaultRenderingFormRow.setLabelDisplayed(false);
            aDefaultRenderingFormRow.setIconDisplayed(false);
            aContext.startFormRow(aDefaultRenderingFormRow);
            {
                this.displayDefaultRenderingPart(aContext, isEditing);
            }
            aContext.endFormRow();

            // The specific-rendering row is added only in advanced mode, after default rendering.
            if (aSession.getPermissionsImpl().getGlobalActivation_advancedMode().isEnabled())
            {
                final UIFormRow aSpecificRenderingFormRow = aContext.newFormRow();
                aSpecificRenderingFormRow.setLabelDisplayed(false);
                aSpecificRenderingFormRow.setIconDisplayed(false);
                aContext.startFormRow(aSpecificRenderingFormRow);
                {
                    this.displaySpecificRenderingPart(aContext, isEditing);
                }
                aContext.endFormRow();
            }
        }
        aContext.endTableFormRow();

        aContext.add(lookupStrings[47]);
    }

    /**
     * Display specific rendering part
     * 
     * @param aContext
     */
    private void displaySpecificRenderingPart(UIResponseContext aContext, boolean isEditing)
    {
        final Path aSpecificRenderingPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_UiFormLayout
                .getLastStep().toSelfPath();

        // The border label is built from catalogue messages instead of node metadata.
        UIFormLabelSpec.DocumentationPane aDocumentationPane = new UIFormLabelSpec.DocumentationPane(
                DMAMessages.get_Dma_Table_Tab_Presentation_Rendering_Specific_Label());
        aDocumentationPane
                .setDescription(DMAMessages.get_Dma_Table_Tab_Presentation_Rendering_Specific_Description());
        final UIFormLabelSpec aLabelSpec = new UIFormLabelSpec(aDocumentationPane,
                DMAMessages.get_Dma_Table_Tab_Presentation_Rendering_Specific_Label());

        aContext.startBorder(false, aLabelSpec);
        {
            // Here the form row is keyed by the layout node's path, unlike the hand-built rows
            // elsewhere.
            aContext.startFormRow(aSpecificRenderingPath);
            if (isEditing)
            {
                aContext.addUIBestMatchingEditor(aSpecificRenderingPath, "");
                if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                {
                    aContext.addUIBestMatchingDisplay(aSpecificRenderingPath, "");
                }
            }
            else
            {
                aContext.addUIBestMatchingDisplay(aSpecificRenderingPath, "");
            }
            aContext.endFormRow();
        }
        aContext.endBorder();
    }
    
    /**
     * Display default rendering part
     * 
     * @param aContext
     */
    private void displayDefaultRenderingPart(UIResponseContext aContext, boolean isEditing)
    {
        // The default-view node is written straight into a border labelled from its metadata,
        // without a form row.
        final Path aDefaultRenderingPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView
                .getLastStep().toSelfPath();

        aContext.startBorder(false,
                UIFormLabelSpecBridge.createLabelSpecForNode((TNode) aContext.getNode(aDefaultRenderingPath)));
        {
            if (isEditing)
            {
                aContext.addUIBestMatchingEditor(aDefaultRenderingPath, "");
                if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                {
                    aContext.addUIBestMatchingDisplay(aDefaultRenderingPath, "");
                }
            }
            else
            {
                aContext.addUIBestMatchingDisplay(aDefaultRenderingPath, "");
            }
        }
        aContext.endBorder();
    }

    /**
     * Input validation is requested for every request.
     */
    @Override
    public boolean shallValidateInput(UIRequestContext aRequestContext)
    {
        return true;
    }
    @Override
    public void validateInput(UIRequestContext aRequestContext)
    {
        // Validation is entirely delegated to the inherited implementation.
        super.validateInput(aRequestContext);
    }
    /**
     * When the input has fewer than two characters, its first character is XORed with 14 before
     * decodeString runs. Longer inputs pass through unchanged.
     */
    private static char[] decodeChars(String _key) {
          char[] ret = _key.toCharArray();
          if (ret.length < 2) {
              ret[0] = (char) (ret[0] ^ 14);
          }
          return ret;
      } private static String decodeString(char[] _key) {
          // Each character is XORed in place with a key chosen by position modulo 5: 30, 42, 99,
          // 14, 14. For example, index 7 gives 7 % 5 = 2, so the key is 99. The array passed in is
          // overwritten. The result is interned, so equal fragments share one instance.
          int l = _key.length;
          char[] ret = _key;
          for (int i = 0; i < l; i++) {
              ret[i] = (char) (_key[i] ^ (i % 5 == 0 ? 30 : (i % 5 == 1 ? 42 : (i % 5 == 2 ? 99 : 14))));
          }
          return new String(ret).intern();
      }
}
