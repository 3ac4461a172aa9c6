/*
 * Builds the default-view editing area of a node's advanced properties, renders it read-only or as
 * an editor, and writes the submitted values back. addForDisplay and addForEdit branch first on
 * whether the current entity is an association. Associations get visibility, rendering-mode,
 * page-size and tabular-view sections. Other nodes get the hidden flags, a display-mode radio
 * group chosen from the node kind and its table container, tab properties, and an
 * advanced-selection widget. validateInput follows the same association split and stores the
 * display mode and widget bean spec into the value contexts. Markup, script lines and
 * request-parameter names come from the decodedStrings table filled at class initialization.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.FacetBoundaryMaxInclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.schema.view.NodeDisplayMode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationItem;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.typedObjects.DMABuiltInDataTypesTypedObject;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIJavaScriptWriterHelper;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class UIDefaultView : Responsible of the content of the default view tab.
 *
 */
public final class UIDefaultView extends AbstractUIBeanHandlingInheritance
{

    /**
     * Named constants decoded at class initialization through the same decodeChars/decodeString
     * pair as the table below, in declaration order, before the static block runs.
     */
    private static final String DIV_TAB_PROPERTIES = decodeString(decodeChars(""));

    private static final String RADIO_DISPLAY_MODE = decodeString(decodeChars(""));

    private static final String EMPTY_BUTTON_DISPLAY_MODE = decodeString(decodeChars(""));

    private static final String ROW_ID_TAB_ORDER = decodeString(decodeChars(""));

    private static final String JS_SWITCH_TAB_ORDER = decodeString(decodeChars(""));

    private static final String VIEW_FOR_ADVANCED_SELECTION_INPUT_FIELD_ID = decodeString(decodeChars(""));

    /**
     * Table of text fragments looked up by index throughout the class: pieces of markup appended
     * with context.add, script lines passed to addJS_cr, CSS and id suffixes, and
     * request-parameter or bean-property names. It must be declared before the static block so the
     * array exists when the block fills it.
     */
    private static final String[] decodedStrings = new String[148];

    /**
     * Fills every slot from 0 to 147 exactly once at class initialization, so no lookup in the
     * methods below ever sees a null entry. Adding a fragment means growing the array size and
     * adding a slot here.
     */
    static
    {
        decodedStrings[0] = decodeString(decodeChars(""));
        decodedStrings[1] = decodeString(decodeChars(""));
        decodedStrings[2] = decodeString(decodeChars(""));
        decodedStrings[3] = decodeString(decodeChars(""));
        decodedStrings[4] = decodeString(decodeChars(""));
        decodedStrings[5] = decodeString(decodeChars(""));
        decodedStrings[6] = decodeString(decodeChars(""));
        decodedStrings[7] = decodeString(decodeChars(""));
        decodedStrings[8] = decodeString(decodeChars(""));
        decodedStrings[9] = decodeString(decodeChars(""));
        decodedStrings[10] = decodeString(decodeChars(""));
        decodedStrings[11] = decodeString(decodeChars(""));
        decodedStrings[12] = decodeString(decodeChars(""));
        decodedStrings[13] = decodeString(decodeChars(""));
        decodedStrings[14] = decodeString(decodeChars(""));
        decodedStrings[15] = decodeString(decodeChars(""));
        decodedStrings[16] = decodeString(decodeChars(""));
        decodedStrings[17] = decodeString(decodeChars(""));
        decodedStrings[18] = decodeString(decodeChars(""));
        decodedStrings[19] = decodeString(decodeChars(""));
        decodedStrings[20] = decodeString(decodeChars(""));
        decodedStrings[21] = decodeString(decodeChars(""));
        decodedStrings[22] = decodeString(decodeChars(""));
        decodedStrings[23] = decodeString(decodeChars(""));
        decodedStrings[24] = decodeString(decodeChars(""));
        decodedStrings[25] = decodeString(decodeChars(""));
        decodedStrings[26] = decodeString(decodeChars(""));
        decodedStrings[27] = decodeString(decodeChars(""));
        decodedStrings[28] = decodeString(decodeChars(""));
        decodedStrings[29] = decodeString(decodeChars(""));
        decodedStrings[30] = decodeString(decodeChars(""));
        decodedStrings[31] = decodeString(decodeChars(""));
        decodedStrings[32] = decodeString(decodeChars(""));
        decodedStrings[33] = decodeString(decodeChars(""));
        decodedStrings[34] = decodeString(decodeChars(""));
        decodedStrings[35] = decodeString(decodeChars(""));
        decodedStrings[36] = decodeString(decodeChars(""));
        decodedStrings[37] = decodeString(decodeChars(""));
        decodedStrings[38] = decodeString(decodeChars(""));
        decodedStrings[39] = decodeString(decodeChars(""));
        decodedStrings[40] = decodeString(decodeChars(""));
        decodedStrings[41] = decodeString(decodeChars(""));
        decodedStrings[42] = decodeString(decodeChars(""));
        decodedStrings[43] = decodeString(decodeChars(""));
        decodedStrings[44] = decodeString(decodeChars(""));
        decodedStrings[45] = decodeString(decodeChars(""));
        decodedStrings[46] = decodeString(decodeChars(""));
        decodedStrings[47] = decodeString(decodeChars(""));
        decodedStrings[48] = decodeString(decodeChars(""));
        decodedStrings[49] = decodeString(decodeChars(""));
        decodedStrings[50] = decodeString(decodeChars(""));
        decodedStrings[51] = decodeString(decodeChars(""));
        decodedStrings[52] = decodeString(decodeChars(""));
        decodedStrings[53] = decodeString(decodeChars(""));
        decodedStrings[54] = decodeString(decodeChars(""));
        decodedStrings[55] = decodeString(decodeChars(""));
        decodedStrings[56] = decodeString(decodeChars(""));
        decodedStrings[57] = decodeString(decodeChars(""));
        decodedStrings[58] = decodeString(decodeChars(""));
        decodedStrings[59] = decodeString(decodeChars(""));
        decodedStrings[60] = decodeString(decodeChars(""));
        decodedStrings[61] = decodeString(decodeChars(""));
        decodedStrings[62] = decodeString(decodeChars(""));
        decodedStrings[63] = decodeString(decodeChars(""));
        decodedStrings[64] = decodeString(decodeChars(""));
        decodedStrings[65] = decodeString(decodeChars(""));
        decodedStrings[66] = decodeString(decodeChars(""));
        decodedStrings[67] = decodeString(decodeChars(""));
        decodedStrings[68] = decodeString(decodeChars(""));
        decodedStrings[69] = decodeString(decodeChars(""));
        decodedStrings[70] = decodeString(decodeChars(""));
        decodedStrings[71] = decodeString(decodeChars(""));
        decodedStrings[72] = decodeString(decodeChars(""));
        decodedStrings[73] = decodeString(decodeChars(""));
        decodedStrings[74] = decodeString(decodeChars(""));
        decodedStrings[75] = decodeString(decodeChars(""));
        decodedStrings[76] = decodeString(decodeChars(""));
        decodedStrings[77] = decodeString(decodeChars(""));
        decodedStrings[78] = decodeString(decodeChars(""));
        decodedStrings[79] = decodeString(decodeChars(""));
        decodedStrings[80] = decodeString(decodeChars(""));
        decodedStrings[81] = decodeString(decodeChars(""));
        decodedStrings[82] = decodeString(decodeChars(""));
        decodedStrings[83] = decodeString(decodeChars(""));
        decodedStrings[84] = decodeString(decodeChars(""));
        decodedStrings[85] = decodeString(decodeChars(""));
        decodedStrings[86] = decodeString(decodeChars(""));
        decodedStrings[87] = decodeString(decodeChars(""));
        decodedStrings[88] = decodeString(decodeChars(""));
        decodedStrings[89] = decodeString(decodeChars(""));
        decodedStrings[90] = decodeString(decodeChars(""));
        decodedStrings[91] = decodeString(decodeChars(""));
        decodedStrings[92] = decodeString(decodeChars(""));
        decodedStrings[93] = decodeString(decodeChars(""));
        decodedStrings[94] = decodeString(decodeChars(""));
        decodedStrings[95] = decodeString(decodeChars(""));
        decodedStrings[96] = decodeString(decodeChars(""));
        decodedStrings[97] = decodeString(decodeChars(""));
        decodedStrings[98] = decodeString(decodeChars(""));
        decodedStrings[99] = decodeString(decodeChars(""));
        decodedStrings[100] = decodeString(decodeChars(""));
        decodedStrings[101] = decodeString(decodeChars(""));
        decodedStrings[102] = decodeString(decodeChars(""));
        decodedStrings[103] = decodeString(decodeChars(""));
        decodedStrings[104] = decodeString(decodeChars(""));
        decodedStrings[105] = decodeString(decodeChars(""));
        decodedStrings[106] = decodeString(decodeChars(""));
        decodedStrings[107] = decodeString(decodeChars(""));
        decodedStrings[108] = decodeString(decodeChars(""));
        decodedStrings[109] = decodeString(decodeChars(""));
        decodedStrings[110] = decodeString(decodeChars(""));
        decodedStrings[111] = decodeString(decodeChars(""));
        decodedStrings[112] = decodeString(decodeChars(""));
        decodedStrings[113] = decodeString(decodeChars(""));
        decodedStrings[114] = decodeString(decodeChars(""));
        decodedStrings[115] = decodeString(decodeChars(""));
        decodedStrings[116] = decodeString(decodeChars(""));
        decodedStrings[117] = decodeString(decodeChars(""));
        decodedStrings[118] = decodeString(decodeChars(""));
        decodedStrings[119] = decodeString(decodeChars(""));
        decodedStrings[120] = decodeString(decodeChars(""));
        decodedStrings[121] = decodeString(decodeChars(""));
        decodedStrings[122] = decodeString(decodeChars(""));
        decodedStrings[123] = decodeString(decodeChars(""));
        decodedStrings[124] = decodeString(decodeChars(""));
        decodedStrings[125] = decodeString(decodeChars(""));
        decodedStrings[126] = decodeString(decodeChars(""));
        decodedStrings[127] = decodeString(decodeChars(""));
        decodedStrings[128] = decodeString(decodeChars(""));
        decodedStrings[129] = decodeString(decodeChars(""));
        decodedStrings[130] = decodeString(decodeChars(""));
        decodedStrings[131] = decodeString(decodeChars(""));
        decodedStrings[132] = decodeString(decodeChars(""));
        decodedStrings[133] = decodeString(decodeChars(""));
        decodedStrings[134] = decodeString(decodeChars(""));
        decodedStrings[135] = decodeString(decodeChars(""));
        decodedStrings[136] = decodeString(decodeChars(""));
        decodedStrings[137] = decodeString(decodeChars(""));
        decodedStrings[138] = decodeString(decodeChars(""));
        decodedStrings[139] = decodeString(decodeChars(""));
        decodedStrings[140] = decodeString(decodeChars(""));
        decodedStrings[141] = decodeString(decodeChars(""));
        decodedStrings[142] = decodeString(decodeChars(""));
        decodedStrings[143] = decodeString(decodeChars(""));
        decodedStrings[144] = decodeString(decodeChars(""));
        decodedStrings[145] = decodeString(decodeChars(""));
        decodedStrings[146] = decodeString(decodeChars(""));
        decodedStrings[147] = decodeString(decodeChars(""));
    }

    /**
     * Read-only rendering. Associations are delegated entirely. For other nodes it opens an outer
     * table row, a label-less form row and a border, then an inner table row. The three hidden
     * flags come next, then the display mode and tab properties when they apply, then the
     * advanced-selection widget, and finally everything is closed in reverse order.
     */
    @Override
    public void addForDisplay(UIResponseContext context)
    {
        // The entity is read from the value context on each call rather than cached, so the
        // association test always reflects the node currently being rendered.
        final DmpEntity entity = DmpFactory.newEntityForRead(context.getValueContext());

        /* Case of Association */
        if (entity.isAssociationNode())
        {
            /*
             * Display of Default View information for Association in a tab
             */
            displayDefaultViewForAssociation(false, context);
            // Returning here matters: association rendering opens and closes its own table rows,
            // and falling through would emit a second, unbalanced layout.
            return;
        }

        // Outer table row; matched by the last endTableFormRow at the end of the method.
        context.startTableFormRow();

        final UIFormRow row1 = context.newFormRow();
        row1.setLabelDisplayed(false);
        context.startFormRow(row1);
        // The border sits inside row1 and wraps all default-view fields; endBorder is called after
        // the inner table row is closed and before row1 ends.
        context.startBorder(false);

        // Inner table row holding one label-less form row per property; closed first during the
        // unwinding at the end.
        context.startTableFormRow();

        final UIFormRow row2 = context.newFormRow();
        row2.setLabelDisplayed(false);
        context.startFormRow(row2);
        // Each property path is built as SELF plus the last step of the metamodel path, so the
        // display resolves relative to the current node's value context.
        context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_Hidden.getLastStep()), "");
        context.endFormRow();

        final UIFormRow row3 = context.newFormRow();
        row3.setLabelDisplayed(false);
        context.startFormRow(row3);
        context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInSearch.getLastStep()), "");
        context.endFormRow();

        final UIFormRow row6 = context.newFormRow();
        row6.setLabelDisplayed(false);
        context.startFormRow(row6);
        context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInDataServices.getLastStep()), "");
        context.endFormRow();

        // The display-mode value and the tab-properties block only make sense for selection nodes
        // and non-table complex nodes, as decided by isDisplayingMode; simple leaves skip both.
        if (isDisplayingMode(context))
        {
            final UIFormRow row4 = context.newFormRow();
            row4.setLabelDisplayed(false);
            context.startFormRow(row4);
            context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode.getLastStep()), "");
            context.endFormRow();
            /*
             * 5. Display of Tab properties
             */
            displayTabProperties(false, context);
        }

        // The widget section is rendered for every non-association node, but displayWidget itself
        // returns early unless the node is a foreign key or already has a widget value.
        displayWidget(context, false);

        // Closing order is the exact reverse of the opening order (inner table row, border, row1,
        // outer table row); changing it would leave the builder's nesting unbalanced.
        context.endTableFormRow();
        context.endBorder();
        context.endFormRow();
        context.endTableFormRow();
    }

    /**
     * Editable rendering. It mirrors addForDisplay but uses radio groups and editors for the
     * hidden flags. When the display mode applies, it adds the mode radio buttons and their client
     * script after the first border has been closed, then the advanced-selection widget.
     */
    @Override
    public void addForEdit(UIResponseContext context)
    {
        /* Case of Association */
        final DmpEntity entity = DmpFactory.newEntityForRead(context.getValueContext());

        if (entity.isAssociationNode())
        {
            /*
             * Display of Default View information for Association in a tab
             */
            displayDefaultViewForAssociation(true, context);
            return;
        }

        // Computed once and reused twice: before the fields to choose the titled border, and after
        // them to decide whether the mode radio buttons and script are emitted.
        final boolean isDisplayingMode = isDisplayingMode(context);
        if (isDisplayingMode)
        {

            // The description of the titled border comes from the display policy of the current UI
            // builder applied to the schema node, so it follows the same documentation rules as
            // the rest of the form.
            final DisplayPolicyImpl dp = UIContextBridge.getBuilder(context).getDisplayPolicy();

            final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_DisplayView_Title().formatMessage(context.getLocale()));
            pane.setDescription(dp.getSchemaNodeDescription(context.getNode()));

            // The same localized title string is used both for the documentation pane and for the
            // label spec of the border.
            context.startBorder(false, new UIFormLabelSpec(pane, DMAMessages.get_Dma_DisplayView_Title().formatMessage(context.getLocale())));

            // When useElementType is non-zero a second, untitled border is opened inside the
            // titled one.
            if (useElementType != 0)
                context.startBorder(false);

        }
        else
        {
            // Nodes without a display mode get a plain border so that the endRenderingBorder call
            // below still closes a border in both branches.
            context.startBorder(false);
        }

        // Table row closed by endRenderingBorder together with the border opened above.
        context.startTableFormRow();

        final UIFormRow row2 = context.newFormRow();
        row2.setLabelDisplayed(false);
        context.startFormRow(row2);
        // The Hidden flag uses the context's built-in radio-group helper, while HiddenInSearch
        // below uses an explicit MdwRadioButtonGroup widget added through addWidget; both yield
        // radio editors bound to their path.
        context.addUIRadioButtonGroup(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_Hidden.getLastStep()), "",
                "");
        context.endFormRow();

        final UIFormRow row3 = context.newFormRow();
        row3.setLabelDisplayed(false);
        context.startFormRow(row3);
        // The widget is constructed with a path relative to SELF, like the other fields, so it
        // binds to the current node's HiddenInSearch value.
        final MdwRadioButtonGroup widgetRadioButton = new MdwRadioButtonGroup(
                Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInSearch.getLastStep()));
        context.addWidget(widgetRadioButton);
        context.endFormRow();

        final UIFormRow row6 = context.newFormRow();
        row6.setLabelDisplayed(false);
        context.startFormRow(row6);
        // HiddenInDataServices gets whatever editor best matches its schema type instead of a
        // fixed widget.
        context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInDataServices.getLastStep()), "");
        context.endFormRow();

        // Closes the table row and the border opened earlier in this method before the
        // display-mode section starts, so the mode options render in their own bordered blocks.
        endRenderingBorder(context);

        if (isDisplayingMode)
        {
            // A fixed markup fragment written ahead of the radio buttons; it is emitted only when
            // the display mode applies.
            context.add(decodedStrings[123]);
            displayModeRadioButton(context);
            // Add JS section for dynamic display
            addJavaScriptForDisplayMode(context);
        }
        // Passed false even in edit mode; displayWidget does not read this flag, and its input
        // markup is always written as an editable field.
        displayWidget(context, false);
    }

    /**
     * Closes a table form row and then its enclosing border. Callers must have opened a border
     * followed by a table form row, either through startRenderingBorder or by hand as in
     * addForEdit and displayTabProperties.
     */
    private void endRenderingBorder(UIResponseContext context)
    {
        context.endTableFormRow();
        context.endBorder();
    }

    /**
     * Opens the bordered block titled with the render title, then a table form row inside it. The
     * description is added only when showEdit is true; every caller passes true. Must be paired
     * with endRenderingBorder.
     */
    private void startRenderingBorder(boolean showEdit, UIResponseContext context)
    {
        final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_DisplayView_Render_Title().formatMessage(context.getLocale()));
        // Without a description the pane carries the title only.
        if (showEdit)
            pane.setDescription(DMAMessages.get_Dma_DisplayView_Render_Description().formatMessage(context.getLocale()));
        context.startBorder(false,
                new UIFormLabelSpec(pane, DMAMessages.get_Dma_DisplayView_Render_Title().formatMessage(context.getLocale())));

        // Opened last so that endRenderingBorder, which closes the row before the border, unwinds
        // in the right order.
        context.startTableFormRow();

    }

    /**
     * Displays radio buttons associated to the display mode
     * 
     * @param context
     */
    private void displayModeRadioButton(UIResponseContext context)
    {
        // Chooses which subset of display-mode options to offer. The choice depends on whether the
        // node is a selection node, a type, an element under a named type, or an element inside a
        // table. Inside a table, the table's own display-of-groups mode also counts.
        final DmpEntity node = getCurrentEntity(context);
        final boolean isSelectionNode = node.isSelectionNode();

        // Field name shared by every radio option and clear button produced below, so all of them
        // write to the same display-mode field.
        final String fieldName = context.getWebName() + decodedStrings[127];
        DmpEntity tableContainer = null;
        // Only elements can have a table container; for types and other non-element nodes it stays
        // null, which steers the branching below.
        if (node.isElement())
        {
            tableContainer = node.toElement().getTableContainer();
        }
        // The stored display mode is read back as a plain string flag from the node's own value
        // context.
        final String selectedNodeDisplayMode = (String) context
                .getValue(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode.getLastStep()));
        NodeDisplayMode currentDisplayMode = NodeDisplayMode.DEFAULT_MODE;
        // Falls back to DEFAULT_MODE when the stored flag is empty or not one of the known mode
        // flags. For example, an unrecognized stored string is treated as default instead of being
        // passed to parseString.
        if (!StringUtils.isEmpty(selectedNodeDisplayMode) && NodeDisplayMode.getModesFlags().contains(selectedNodeDisplayMode))
            currentDisplayMode = NodeDisplayMode.parseString(selectedNodeDisplayMode);

        // Plain elements outside any table and not under a named type get only expand/collapse.
        // toElement is reached only after isType has returned false, so it is called only on
        // non-type nodes.
        if (tableContainer == null && !node.isType() && !node.toElement().isUnderNamedType())
            displayExpandCollapseRadioButton(fieldName, currentDisplayMode, isSelectionNode, context);
        else
        {
            // Types and non-selection elements under a named type with no table container get
            // every option: tab, link, collapse, expand and clear, followed by editable tab
            // properties.
            if (displayDefaultOptions(node, tableContainer))
            {
                startRenderingBorder(true, context);
                displayAllOptions(fieldName, context);
                displayTabProperties(true, context);
                endRenderingBorder(context);
            }
            else
            {
                // A selection node with no table container is not handled by the cases below, so
                // nothing is rendered for it.
                if (tableContainer == null)
                    return;
                // The table's default view properties may be null. The display-of-groups mode is
                // read from them to decide which options a child element may override.
                final DefaultTableViewProperties defaultView = tableContainer.getTableProperties().getDefaultView();

                // Default applies when the table has no default view, an empty display-of-groups
                // value, or an explicit default mode. The tab and link tests below are evaluated
                // only when it is not default, which keeps them away from a null defaultView.
                final boolean isDefaultMode = defaultView == null
                        || StringUtils.isEmpty(defaultView.getDisplayOfGroups()) || defaultView.getNodeDisplayModeOnDisplayOfGroups().isDefaultMode();

                // When the table is in default mode both flags are forced to false, so only the
                // first branch below can run.
                final boolean isTabMode = !isDefaultMode ? defaultView.getNodeDisplayModeOnDisplayOfGroups().isTabMode() : false;

                final boolean isLinkMode = !isDefaultMode ? defaultView.getNodeDisplayModeOnDisplayOfGroups().isLinkMode() : false;

                // With the table in default mode, the element's own stored mode decides. Tab shows
                // tab plus expand/collapse and tab properties. Link shows link plus
                // expand/collapse. Anything else shows expand/collapse, but only for non-selection
                // nodes.
                if (isDefaultMode)
                {
                    // The link option is not offered here (false), so a node whose stored mode is
                    // tab can switch only among tab, collapse, expand and clear.
                    if (currentDisplayMode.isTabMode())
                    {
                        startRenderingBorder(true, context);
                        displayAllOptionsWithTabProperties(fieldName, isSelectionNode, false, currentDisplayMode, context);
                        endRenderingBorder(context);
                    }
                    else if (currentDisplayMode.isLinkMode())
                    {
                        startRenderingBorder(true, context);
                        displayLinkAndExpandCollapseRadioButton(fieldName, currentDisplayMode, isSelectionNode, false, context);
                        endRenderingBorder(context);
                    }
                    else
                    {
                        // A selection node in default mode with neither tab nor link stored gets
                        // no radio group at all.
                        if (!isSelectionNode)
                            displayExpandCollapseRadioButton(fieldName, currentDisplayMode, isSelectionNode, context);
                    }
                }

                else if (isTabMode)
                {
                    // The table forces tab mode. A notice row announcing it comes first, without
                    // label or icon, and then the options.
                    startRenderingBorder(true, context);
                    final UIFormRow row = context.newFormRow();
                    row.setLabelDisplayed(false);
                    row.setIconDisplayed(false);
                    context.startFormRow(row);
                    // Markup fragments wrap the localized notice that tab display is activated at
                    // table level.
                    context.add(decodedStrings[129]);
                    context.add(DMAMessages.get_Dma_DisplayMode_Table_Tab_Activated());
                    context.add(decodedStrings[128]);
                    context.endFormRow();
                    // The link option is added only if the element itself already stores link
                    // mode, so an existing link choice stays visible and can be changed.
                    displayAllOptionsWithTabProperties(fieldName, isSelectionNode, currentDisplayMode.isLinkMode(), currentDisplayMode, context);
                    endRenderingBorder(context);
                }

                else if (isLinkMode)
                {
                    // The table forces link mode. As in the tab branch, a notice row comes first
                    // and then the link-based options.
                    startRenderingBorder(true, context);
                    final UIFormRow row = context.newFormRow();
                    row.setLabelDisplayed(false);
                    row.setIconDisplayed(false);
                    context.startFormRow(row);
                    context.add(decodedStrings[126]);
                    context.add(DMAMessages.get_Dma_DisplayMode_Table_Links_Activated());
                    context.add(decodedStrings[125]);
                    context.endFormRow();
                    // Here the tab option and tab properties are added only when the element
                    // already stores tab mode.
                    displayLinkAndExpandCollapseRadioButton(fieldName, currentDisplayMode, isSelectionNode, currentDisplayMode.isTabMode(), context);
                    endRenderingBorder(context);
                }
            }
        }
    }

    /**
     * Display tab option, link option, expand/collapse options, and tab properties in edit mode.<br>
     * 
     * @param fieldName of display mode
     * @param isSelectionNode if current node is a selection node
     * @param displayLinkOption if we should display the link option
     * @param currentDisplayMode the current display mode
     * @param context
     */
    private void displayAllOptionsWithTabProperties(String fieldName, boolean isSelectionNode, boolean displayLinkOption, NodeDisplayMode currentDisplayMode,
            UIResponseContext context)
    {
        displayTabAndExpandCollapseRadioButton(fieldName, context, currentDisplayMode, isSelectionNode, displayLinkOption);
        displayTabProperties(true, context);
    }

    /**
     * Returns true when the full option set applies: for any type that is not a selection node,
     * and for a non-selection node with no table container. For example, an element inside a table
     * returns false, and so does any selection node.
     */
    private boolean displayDefaultOptions(DmpEntity node, DmpEntity tableContainer)
    {
        // Checked first, so a selection node never gets the full option set, whether or not it is
        // a type.
        if (node.isSelectionNode())
            return false;
        if (node.isType())
            return true;

        // Reached only by non-type, non-selection nodes. In displayModeRadioButton this means an
        // element under a named type, since plain elements were handled earlier.
        if (tableContainer == null)
            return true;

        return false;
    }

    /**
     * Display all options in a radio button group
     * 
     * @param fieldName
     * @param context
     */
    private void displayAllOptions(String fieldName, UIResponseContext context)
    {
        // Reads and validates the stored mode the same way as displayModeRadioButton; invalid or
        // empty values become DEFAULT_MODE.
        final String selectedNodeDisplayMode = (String) context
                .getValue(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode.getLastStep()));
        NodeDisplayMode currentDisplayMode = NodeDisplayMode.DEFAULT_MODE;
        if (!StringUtils.isEmpty(selectedNodeDisplayMode) && NodeDisplayMode.getModesFlags().contains(selectedNodeDisplayMode))
            currentDisplayMode = NodeDisplayMode.parseString(selectedNodeDisplayMode);

        final UIBuilder builder = UIContextBridge.getBuilder(context);

        // A fresh unique id per option lets each label be bound to its own radio input; the link,
        // collapse and expand helpers each request their own id.
        final String id = builder.getNewUniqueId();

        // All four options share this group name, so the browser treats them as one radio group
        // where only one can be selected.
        final String groupName = context.getWebName() + decodedStrings[16];
        UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);

        // Tab option
        context.add(decodedStrings[15] + id + decodedStrings[12] + groupName + decodedStrings[6]
                + NodeDisplayMode.TAB_MODE.getFlagString() + decodedStrings[13] + fieldName + decodedStrings[14]
                + (currentDisplayMode.isTabMode() ? decodedStrings[9] : "") + "");

        // Fragments around the label: the builder's unique id is inserted so the label refers to
        // the tab radio input, followed by the localized tab label.
        context.add(decodedStrings[18]);
        context.add(decodedStrings[11]).add(id).add("");
        context.add("");
        context.add(NodeDisplayMode.TAB_MODE.getLabel().formatMessage(context.getLocale()));
        context.add(decodedStrings[10]);

        // Link option
        addLinkOption(fieldName, groupName, currentDisplayMode, context, builder);

        addCollapseOption(fieldName, groupName, currentDisplayMode, builder, context);

        addExpandOption(fieldName, groupName, currentDisplayMode, context, builder);

        // Clear option
        context.add(decodedStrings[7]);
        // Script call that clears the current option, built around the field name so it targets
        // this node's display-mode field.
        final String jsClearCurrentOption = decodedStrings[17] + fieldName + decodedStrings[8];

        // The clear button runs the same script as the one emitted below for the default mode.
        context.addEmptyFieldButton(fieldName, false, jsClearCurrentOption);
        // Identity comparison works because parseString is never called in the default case: the
        // variable still holds the DEFAULT_MODE constant. Empty and unknown flags both reach this
        // path.
        if (currentDisplayMode == NodeDisplayMode.DEFAULT_MODE)
            context.addJS(jsClearCurrentOption);

        context.endFormRow();
    }

    /**
     * Appends one radio input for expanded mode plus its label. The value is the EXPANDED_MODE
     * flag string, the name is the shared group, and the field name is embedded in the markup. The
     * checked marker is added only when the current mode is expanded.
     */
    private void addExpandOption(String fieldName, String groupName, NodeDisplayMode currentDisplayMode, UIResponseContext context,
                                 final UIBuilder builder)
    {
        // Id requested from the builder passed in, so callers that already hold a builder do not
        // fetch it again.
        final String idEX = builder.getNewUniqueId();
        // For example, with a current mode of collapsed the conditional contributes nothing, so
        // this input renders unchecked while the collapse option built just before carries the
        // marker.
        context.add(
                decodedStrings[145] + idEX + decodedStrings[143] + groupName + decodedStrings[142] + NodeDisplayMode.EXPANDED_MODE.getFlagString()
                        + decodedStrings[141] + fieldName + decodedStrings[139]
                                + (currentDisplayMode.isExpandedMode() ? decodedStrings[144] : "") + "");

        context.add(decodedStrings[140]);
        context.add(decodedStrings[147]).add(idEX).add("");
        context.add("");
        context.add(NodeDisplayMode.EXPANDED_MODE.getLabel().formatMessage(context.getLocale()));
        context.add(decodedStrings[146]);
    }

    /**
     * Same pattern as addExpandOption for COLLAPSED_MODE; the parameter order differs from its
     * siblings (builder before context), so call sites must keep it straight.
     */
    private void addCollapseOption(String fieldName, String groupName, NodeDisplayMode currentDisplayMode, final UIBuilder builder,
            UIResponseContext context)
    {
        final String id = builder.getNewUniqueId();
        context.add(decodedStrings[36] + id + decodedStrings[34] + groupName + decodedStrings[38]
                + NodeDisplayMode.COLLAPSED_MODE.getFlagString() + decodedStrings[40] + fieldName + decodedStrings[33]
                        + (currentDisplayMode.isCollapsedMode() ? decodedStrings[35] : "") + "");
        context.add(decodedStrings[37]);
        context.add(decodedStrings[39]).add(id).add("");
        context.add("");
        context.add(NodeDisplayMode.COLLAPSED_MODE.getLabel().formatMessage(context.getLocale()));
        context.add(decodedStrings[32]);
    }

    /**
     * Same pattern for LINK_MODE; the checked marker appears only when the current mode is link.
     */
    private void addLinkOption(String fieldName, String groupName, NodeDisplayMode currentDisplayMode, UIResponseContext context,
                               final UIBuilder builder)
    {
        final String idL = builder.getNewUniqueId();
        context.add(decodedStrings[25] + idL + decodedStrings[24] + groupName + decodedStrings[26]
                + NodeDisplayMode.LINK_MODE.getFlagString() + decodedStrings[30] + fieldName + decodedStrings[23]
                        + (currentDisplayMode.isLinkMode() ? decodedStrings[27] : "") + "");
        context.add(decodedStrings[31]);
        context.add(decodedStrings[29]).add(idL).add("");
        context.add("");
        context.add(NodeDisplayMode.LINK_MODE.getLabel().formatMessage(context.getLocale()));
        context.add(decodedStrings[28]);
    }

    /**
     * Displays radio buttons with Expand/collapse options
     * 
     * @param fieldName Display Mode field name
     * @param currentDisplayMode Display mode value of current node
     * @param isSelectionNode if the current node is a selection node
     * @param context
     */
    private void displayExpandCollapseRadioButton(String fieldName, NodeDisplayMode currentDisplayMode, boolean isSelectionNode, UIResponseContext context)
    {
        startRenderingBorder(true, context);
        // Group name suffix distinct from those of the other option sets; only one of these groups
        // is emitted for a given node in displayModeRadioButton.
        final String groupName = context.getWebName() + decodedStrings[122];
        final UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);
        // Collapse option and expand option
        addExpandCollapseOptions(fieldName, groupName, isSelectionNode, currentDisplayMode, context);
        context.endFormRow();
        endRenderingBorder(context);
    }

    /**
     * Tab option first, link option only when displayLinkOption is true, then collapse/expand
     * (omitted for selection nodes) and the clear button, all in one label-less form row under one
     * group name. The caller supplies any surrounding border.
     */
    private void displayTabAndExpandCollapseRadioButton(String fieldName, UIResponseContext context, NodeDisplayMode currentDisplayMode,
                                                        boolean isSelectionNode, boolean displayLinkOption)
    {
        final String groupName = context.getWebName() + decodedStrings[19];
        final UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);
        // Tab option
        addTabOption(fieldName, groupName, currentDisplayMode, context);
        // The builder is fetched here only when the link option is actually needed.
        if (displayLinkOption)
            addLinkOption(fieldName, groupName, currentDisplayMode, context, UIContextBridge.getBuilder(context));
        // Collapse/Expand options
        addExpandCollapseOptions(fieldName, groupName, isSelectionNode, currentDisplayMode, context);
        context.endFormRow();
    }

    /**
     * Tab-mode radio option built like the other option helpers, except it fetches the builder
     * itself instead of taking it as a parameter.
     */
    private void addTabOption(String fieldName, String groupName, NodeDisplayMode currentDisplayMode, UIResponseContext context)
    {
        final String id = UIContextBridge.getBuilder(context).getNewUniqueId();
        context.add(decodedStrings[132] + id + decodedStrings[133] + groupName + decodedStrings[131]
                + NodeDisplayMode.TAB_MODE.getFlagString() + decodedStrings[137] + fieldName + decodedStrings[130]
                        + (currentDisplayMode.isTabMode() ? decodedStrings[138] : "") + "");
        context.add(decodedStrings[134]);
        context.add(decodedStrings[136]).add(id).add("");
        context.add("");
        context.add(NodeDisplayMode.TAB_MODE.getLabel().formatMessage(context.getLocale()));
        context.add(decodedStrings[135]);
    }

    /**
     * Link option first. When displayNavigateForTab is true, the tab option, collapse/expand and
     * editable tab properties follow inside the same form row; otherwise only collapse/expand and
     * clear follow. The caller supplies the surrounding rendering border.
     */
    private void displayLinkAndExpandCollapseRadioButton(String fieldName, NodeDisplayMode currentDisplayMode, boolean isSelectionNode,
                                                         boolean displayNavigateForTab, UIResponseContext context)
    {
        final UIBuilder builder = UIContextBridge.getBuilder(context);
        final String groupName = context.getWebName() + decodedStrings[124];
        final UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);
        addLinkOption(fieldName, groupName, currentDisplayMode, context, builder);

        // True only when the table forces link mode and the element itself stores tab mode, so the
        // tab choice and its properties stay editable.
        if (displayNavigateForTab)
        {

            addTabOption(fieldName, groupName, currentDisplayMode, context);
            // Collapse/Expand options
            addExpandCollapseOptions(fieldName, groupName, isSelectionNode, currentDisplayMode, context);
            displayTabProperties(true, context);

            // When useElementType is non-zero, the collapse/expand options and clear button are
            // emitted a second time.
            if (useElementType != 0)
                addExpandCollapseOptions(fieldName, groupName, isSelectionNode, currentDisplayMode, context);

        }
        else
        {
            // Collapse/Expand options
            addExpandCollapseOptions(fieldName, groupName, isSelectionNode, currentDisplayMode, context);
        }

        context.endFormRow();
    }

    /**
     * Generate Collapse and Expand options for radio button group
     * 
     * @param fieldName
     * @param groupName
     * @param isSelectionNode
     * @param currentDisplayMode
     * @param context
     */
    private void addExpandCollapseOptions(String fieldName, String groupName, boolean isSelectionNode, NodeDisplayMode currentDisplayMode,
            UIResponseContext context)
    {
        // Builds the collapse and expand options followed by the clear button. Because the group
        // name comes from the caller, these options join the caller's radio group.
        final UIBuilder builder = UIContextBridge.getBuilder(context);
        // Selection nodes get no collapse or expand choice; they still get the clear button below.
        if (!isSelectionNode)
        {
            addCollapseOption(fieldName, groupName, currentDisplayMode, builder, context);
            addExpandOption(fieldName, groupName, currentDisplayMode, context, builder);
        }

        // Clear option
        context.add(decodedStrings[3]);

        // Script call built around the field name, reused both by the empty-field button and by
        // the immediate call below.
        final String jsClearCurrentOption = decodedStrings[2] + fieldName + decodedStrings[4];
        context.addEmptyFieldButton(fieldName, false, jsClearCurrentOption);
        // Emitted immediately for the default mode. A stored empty or unrecognized flag therefore
        // produces the same output as no stored value.
        if (currentDisplayMode == NodeDisplayMode.DEFAULT_MODE)
            context.addJS(jsClearCurrentOption);
    }

    /**
     * Decides whether the display-mode section applies. Selection nodes: yes. Non-complex nodes:
     * no. Complex types: yes unless the type is a table. Complex non-type nodes: yes. For example,
     * a complex group element returns true, and a table type returns false.
     */
    private boolean isDisplayingMode(UIResponseContext context)
    {
        /*
         * Display mode is shown on selection nodes and on complex nodes (not simple leafs), except table types
         */
        final DmpEntity currentNode = getCurrentEntity(context);
        // if selection
        if (currentNode.isSelectionNode())
            return true;
        // Tested after the selection check, so a selection node is accepted even if it is not
        // complex.
        if (!currentNode.isComplex())
            return false;

        // Only types can be tables; a table type has no display mode here, while any other complex
        // type does.
        if (currentNode.isType())
        {
            if (currentNode.toType().isTable())
                return false;
            else
                return true;
        }
        else
        {
            // Only for groups
            return true;
        }
    }

    /**
     * Adds the JavaScript used by the display mode options
     * 
     * @param context
     */
    private void addJavaScriptForDisplayMode(UIResponseContext context)
    {
        // Emits the client script for the display-mode radio buttons line by line; each addJS_cr
        // appends one line in call order. Reordering or dropping calls changes the generated
        // script.
        context.addJS_cr(decodedStrings[98]);
        context.addJS_cr(decodedStrings[77]);
        // Flag
        context.addJS_cr(decodedStrings[87] + NodeDisplayMode.TAB_MODE.getFlagString() + decodedStrings[92]);
        context.addJS_cr(decodedStrings[81]);
        // The node's web name is inserted between fragments so the script targets this node's
        // fields and rows, like the web-name-based ids used in the markup.
        context.addJS_cr(decodedStrings[95] + context.getWebName() + decodedStrings[86] + decodedStrings[78]);

        context.addJS_cr(decodedStrings[80]);
        context.addJS_cr(decodedStrings[88]);
        context.addJS_cr(decodedStrings[91]);
        context.addJS_cr(decodedStrings[79] + context.getWebName() + decodedStrings[84] + decodedStrings[85]);
        context.addJS_cr(decodedStrings[99]);
        context.addJS_cr(decodedStrings[71] + context.getWebName() + decodedStrings[70] + decodedStrings[93]);
        context.addJS_cr(decodedStrings[94]);

        context.addJS_cr(decodedStrings[90]);
        context.addJS_cr(decodedStrings[89]);
        context.addJS_cr(decodedStrings[101]);

        // Element reference built from the web name plus a suffix and used inside one generated
        // line below.
        final String elmString = context.getWebName() + decodedStrings[75];
        context.addJS_cr(decodedStrings[100]);
        context.addJS_cr(decodedStrings[72]);
        context.addJS_cr(decodedStrings[68] + elmString + decodedStrings[76]);
        context.addJS_cr(decodedStrings[69]);
        context.addJS_cr(decodedStrings[83]);
        context.addJS_cr(decodedStrings[82]);

        context.addJS_cr(decodedStrings[96]);
        context.addJS_cr(decodedStrings[97]);
        context.addJS_cr(decodedStrings[73]);
        context.addJS_cr(decodedStrings[74]);
    }

    /**
     * Display Tab properties section
     * 
     * @param editable
     * 
     * @param context
     */
    private void displayTabProperties(boolean editable, UIResponseContext context)
    {
        // Tab-properties block holding the tab order field. The row gets an id derived from the
        // web name and is registered with UIFormRowBridge.addJsHiddingFormRow unless the stored
        // mode is exactly the tab flag, so client script can toggle it.
        final String selectedNodeDisplayMode = (String) context
                .getValue(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode.getLastStep()));

        // start with tab properties ?
        boolean endRow = false;
        // Exact string comparison on the raw stored value; it is called on the flag constant, so a
        // null stored value simply yields false.
        if (NodeDisplayMode.TAB_MODE.getFlagString().equals(selectedNodeDisplayMode))
        {
            endRow = true;
        }

        final UIFormRow row = context.newFormRow();
        // Row id built from the web name plus a suffix, so each node's tab-properties row has its
        // own id on the page.
        row.setRowId(context.getWebName() + decodedStrings[66]);
        row.setLabelDisplayed(false);

        context.startFormRow(row);
        // Nesting is form row, then border, then table row, then the tab-order form row.
        // endRenderingBorder below closes the table row and border, and the final endFormRow
        // closes this row.
        context.startBorder(false, DMAMessages.get_Dma_DisplayMode_Tab_Properties());

        context.startTableFormRow();

        context.startFormRow(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep()));

        // Editable callers get the best-matching editor for tab order; read-only callers get a
        // display.
        if (editable)
        {
            context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep()), "");
            // When useElementType is non-zero, a read-only display of the same tab order is added
            // after the editor.
            if (useElementType != 0)
                context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep()),
                        "");
        }
        else
            context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep()), "");

        context.endFormRow();
        endRenderingBorder(context);
        context.endFormRow();

        // Registered only after the row has been fully written.
        if (!endRow)
            UIFormRowBridge.addJsHiddingFormRow(row, context);

    }

    /**
     * Display the part for Association
     * 
     * @param context
     */
    private void displayDefaultViewForAssociation(boolean editable, UIResponseContext context)
    {
        // START PANEL for Association
        context.startTableFormRow();

        // 1. Hiden in forms
        displayAssociationVisibilityInForms(editable, context);

        // 2. How to render Association in forms
        displayAssociationRenderingInForms(editable, context);
        // 3. How to render tabular view
        displayAssociationTabularView(editable, context);

        // END PANEL for Association
        context.endTableFormRow();
    }

    /**
     * Display visibility of Association in forms part
     * 
     * @param context
     */
    private void displayAssociationVisibilityInForms(boolean editable, UIResponseContext context)
    {
        // First association section: a titled border around the Hidden radio group and the
        // HiddenInDataServices field. Three levels of form rows and table rows are opened and then
        // closed in reverse.
        final UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);
        final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_DisplayView_Title().formatMessage(context.getLocale()));
        context.startBorder(false,
                new UIFormLabelSpec(pane, DMAMessages.get_Dma_DisplayView_Title().formatMessage(context.getLocale())));

        context.startTableFormRow();
        final UIFormRow row3bis = context.newFormRow();
        row3bis.setLabelDisplayed(false);
        context.startFormRow(row3bis);
        context.startTableFormRow();

        final UIFormRow row1bis = context.newFormRow();
        row1bis.setLabelDisplayed(false);
        context.startFormRow(row1bis);
        final MdwRadioButtonGroup widgetRadioButton = new MdwRadioButtonGroup(
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_Hidden.getLastStep().toSelfPath());
        // The radio group is always added and is disabled in read-only mode, instead of being
        // swapped for a display.
        widgetRadioButton.setEditorDisabled(!editable);
        context.addWidget(widgetRadioButton);
        context.endFormRow();
        final UIFormRow row2bis = context.newFormRow();
        row2bis.setLabelDisplayed(false);
        context.startFormRow(row2bis);
        // In edit mode the best-matching widget is registered through
        // UIContextBridge.addComponent; read-only mode uses a best-matching display instead.
        if (editable)
        {
            UIContextBridge.addComponent(new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInDataServices.getLastStep().toSelfPath()), context);
            // When useElementType is non-zero, the display is added as well as the widget.
            if (useElementType != 0)
                context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInDataServices.getLastStep().toSelfPath(), "");
        }
        else
            context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_HiddenInDataServices.getLastStep().toSelfPath(), "");
        context.endFormRow();
        context.endTableFormRow();
        context.endFormRow();

        context.endTableFormRow();
        context.endBorder();

        context.endFormRow();
    }

    /**
     * Display Render Association in forms part
     * 
     * @param context
     */
    private void displayAssociationRenderingInForms(boolean editable, UIResponseContext context)
    {
        // Second association section: the display-mode combo box, the tab order, and the page size
        // in one titled border, then the client script that links them. viewProperties is read up
        // front to pick the initial script state at the end.
        DefaultViewProperties viewProperties = DmpFactory.newEntityForRead(context.getValueContext()).getDefaultViewProperty();

        final UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);

        // DEFAULT MODE
        final TNode defaultModelNode = (TNode) context.getValueContext().getAdaptationTable().getTableNode().getNode(
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode);
        // Label and description come from the TNode of the display-mode node in the adapted table,
        // so they match the schema documentation.
        final UIFormLabelSpec.DocumentationPane p = new UIFormLabelSpec.DocumentationPane(defaultModelNode.getLabel());
        p.setDescription(defaultModelNode.getDescription());
        context.startBorder(false, new UIFormLabelSpec(p, defaultModelNode.getLabel()));

        context.startTableFormRow();
        final UIFormRow row3bis = context.newFormRow();
        row3bis.setLabelDisplayed(false);
        context.startFormRow(row3bis);
        context.startTableFormRow();

        final UIFormRow row1bis = context.newFormRow();
        row1bis.setLabelDisplayed(false);
        context.startFormRow(row1bis);
        final MdwComboBox comboBoxDefaultMode = new MdwComboBox(
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode.getLastStep().toSelfPath());
        // With prevalidation enabled, value changes are checked by an AJAX round-trip before
        // submission.
        comboBoxDefaultMode.setAjaxPrevalidationEnabled(true);

        // launch javascript on change action
        comboBoxDefaultMode.setActionOnAfterValueChanged(JsFunctionCall.on(decodedStrings[52]));

        // Disabled when not editable, so the combo box is present in both modes but only
        // changeable in edit mode.
        comboBoxDefaultMode.setEditorDisabled(editable ? false : true);

        context.addWidget(comboBoxDefaultMode);
        context.endFormRow();

        // TAB ORDER
        final UIFormRow row1ter = context.newFormRow();
        // This row id is a fixed string, not prefixed with the web name as in
        // displayTabProperties, so the generated script can find the row by a known id.
        row1ter.setRowId(decodedStrings[59]);
        row1ter.setLabelDisplayed(false);
        context.startFormRow(row1ter);

        final TNode tabOrderNode = (TNode) context.getValueContext().getAdaptationTable().getTableNode().getNode(
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder);
        final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(tabOrderNode.getLabel());
        pane.setDescription(tabOrderNode.getDescription());
        // The tab-order label and description are taken from the schema TNode in the same way as
        // for the display mode above.
        context.addUILabel(new UIFormLabelSpec(pane, tabOrderNode.getLabel()));

        // Fixed markup fragment placed between the label and the tab-order editor.
        context.add(decodedStrings[63]);

        // Same edit/read-only choice as for HiddenInDataServices: a registered best-matching
        // widget, or a display when not editable.
        if (editable)
        {
            UIContextBridge.addComponent(new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep().toSelfPath()), context);
            if (useElementType != 0)
                context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep().toSelfPath(), "");
        }
        else
            context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabOrder.getLastStep().toSelfPath(), "");

        context.endFormRow();

        // unit Page Size (startFormRow is called inside this method!)
        displayAssociationPageSize(context);

        context.endTableFormRow();

        context.endFormRow();

        context.endTableFormRow();
        context.endBorder();

        context.endFormRow();

        // Emits the script wired to the combo box's change action. Lines are appended in call
        // order, with two addJS_setNodeValue calls spliced in where the script sets the tab-order
        // node value.
        context.addJS_cr(decodedStrings[55]);

        context.addJS_cr("");
        context.addJS_cr(decodedStrings[61]);
        context.addJS_cr(decodedStrings[60]);
        context.addJS_cr(decodedStrings[57]);
        context.addJS(decodedStrings[42]);
        // For setting node value, use the UIJavaScriptWriterHelper.addJS_*
        // method
        UIJavaScriptWriterHelper.addJS_setNodeValue(tabOrderNode.getPathInAdaptation(), decodedStrings[64], context);
        context.addJS_cr(decodedStrings[48]);
        context.addJS_cr(decodedStrings[49]);
        context.addJS_cr(decodedStrings[54]);
        // The tab flag string is inserted so the script's comparison uses the same value as the
        // stored display mode.
        context.addJS_cr(decodedStrings[41] + NodeDisplayMode.TAB_MODE.getFlagString() + decodedStrings[43]);
        context.addJS_cr(decodedStrings[46]);

        context.addJS_cr(decodedStrings[50]);
        context.addJS_cr(decodedStrings[44]);
        context.addJS_cr(decodedStrings[58]);
        context.addJS_cr(decodedStrings[65]);
        context.addJS_cr(decodedStrings[56]);
        context.addJS(decodedStrings[51]);
        // For setting node value, use the UIJavaScriptWriterHelper.addJS_* method
        UIJavaScriptWriterHelper.addJS_setNodeValue(tabOrderNode.getPathInAdaptation(), decodedStrings[53], context);
        context.addJS_cr(decodedStrings[47]);
        context.addJS_cr(decodedStrings[45]);
        context.addJS_cr("");

        // Initial mode is not tab mode
        if (viewProperties == null)
        {
            // An extra script line is emitted when there are no stored view properties or the
            // stored display mode is not tab. Stored tab mode is the only case that skips it.
            context.addJS_cr(decodedStrings[62]);
        }
        else if (!viewProperties.getNodeDisplayModeOnDisplayMode().isTabMode())
        {
            context.addJS_cr(decodedStrings[62]);
        }
    }

    /**
     * Display fields for AssociationPageSize, including Label and Description.<br>
     * 
     * @param context
     */
    private void displayAssociationPageSize(UIResponseContext context)
    {
        // Page-size row for associations. Reads the current bean, registers an integer typed
        // object with range facets, and shows the stored page size in an integer widget. The value
        // typed here is read back by validateInputForAssociation.
        DefaultViewProperties defaultViewProperties = (DefaultViewProperties) context.getValue();

        final UIFormRow row1 = context.newFormRow();
        row1.setLabelDisplayed(false);
        context.startFormRow(row1);

        final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_DefaultView_Widget_PageSize_Label());
        pane.setDescription(DMAMessages.get_Dma_DefaultView_Widget_PageSize_Description());
        context.addUILabel(new UIFormLabelSpec(pane, DMAMessages.get_Dma_DefaultView_Widget_PageSize_Label()));

        context.add(decodedStrings[21]);

        /* Constraints */
        final Map facets = new HashMap<>();
        // Raw list of facet objects attached to the integer type: an exclusive lower bound and an
        // inclusive upper bound.
        final List l = new ArrayList<>();
        l.add(FacetBoundaryMinExclusive.createFacetBoundaryMinExclusive(""));
        l.add(FacetBoundaryMaxInclusive.createFacetBoundaryMaxInclusive(decodedStrings[20]));
        facets.put(SchemaTypeName.XS_INTEGER, l);
        // The typed object is tied to the current path in the adaptation so the component it
        // renders and the later validation refer to the same field.
        final DMABuiltInDataTypesTypedObject typedObject = new DMABuiltInDataTypesTypedObject(context.getPathInAdaptation(),
                facets);
        // Registering the typed object with the context makes its facets available when the widget
        // is rendered and checked.
        UIContextBridge.registerTypedObject(typedObject, context);

        /* Display widget */
        final SchemaTypeName type = SchemaTypeName.XS_INTEGER;
        // Stays null when there is no bean, no widget spec, or no matching property, and the
        // widget then renders with no value.
        String value = null;
        if (defaultViewProperties != null)
        {
            final JBSJavaBeanSpec spec = defaultViewProperties.getWidgetJBSSpec();
            if (spec != null)
            {
                // Only the first matching property bean is used; any further beans with the same
                // name are ignored.
                final List<JBSPropertyBean> ll = spec.getJBSPropertiesBean(decodedStrings[22]);
                if (ll != null && !ll.isEmpty())
                    value = ll.get(0).getParamValue();
            }
        }
        // Rendered at Path.SELF with XS_INTEGER, the same type used in
        // validateInputForAssociation.
        typedObject.addUIComponentForType(value, type, Path.SELF, null, context);
        context.endFormRow();
    }

    /**
     * Display tabular view for associations
     * 
     * @param context
     */
    private void displayAssociationTabularView(boolean editable, UIResponseContext context)
    {
        // Third association section: a titled border around the tabular-view field, with label and
        // description in the request locale.
        final UIFormRow row = context.newFormRow();
        row.setLabelDisplayed(false);
        context.startFormRow(row);

        // The schema node is looked up relative to the current context, unlike the earlier
        // sections, which read TNodes from the adapted table.
        final SchemaNode nodeTabularView = context.getNode(
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView.getLastStep().toSelfPath());
        final UIFormLabelSpec.DocumentationPane p2 = new UIFormLabelSpec.DocumentationPane(nodeTabularView.getLabel(context.getLocale()));
        p2.setDescription(nodeTabularView.getDescription(context.getLocale()));
        context.startBorder(false, new UIFormLabelSpec(p2, nodeTabularView.getLabel(context.getLocale())));

        context.startTableFormRow();
        // Begin
        final UIFormRow row3bis = context.newFormRow();
        row3bis.setLabelDisplayed(false);
        context.startFormRow(row3bis);
        context.startTableFormRow();

        final UIFormRow row1bis = context.newFormRow();
        row1bis.setLabelDisplayed(false);
        context.startFormRow(row1bis);

        // Same edit/read-only pattern: a registered widget, plus a display when useElementType is
        // non-zero, or a display alone.
        if (editable)
        {
            UIContextBridge.addComponent(new MdwBestMatchingWidget(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView.getLastStep().toSelfPath()), context);
            if (useElementType != 0)
                context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView.getLastStep().toSelfPath(), "");
        }
        else
            context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView.getLastStep().toSelfPath(), "");

        context.endFormRow();

        context.endTableFormRow();
        context.endFormRow();
        // End
        context.endTableFormRow();
        context.endBorder();

        context.endFormRow();
    }

    /**
     * Advanced-selection section. Reads the current view value from the widget bean spec, returns
     * early unless the node is a foreign key or that value is non-empty, then writes an input
     * carrying the value, an AJAX toggle button fed with web names of sibling table-reference
     * fields, and any matching validation message.
     */
    private void displayWidget(UIResponseContext context, boolean editable)
    {
        // Written before the early return, so this fragment appears even when the rest of the
        // section is skipped.
        context.add(decodedStrings[107]);

        final DmpEntity node = getCurrentEntity(context);

        // The context value is the node's DefaultViewProperties bean; it may be null, which leaves
        // jbsValue empty.
        final DefaultViewProperties defaultViewProperties = (DefaultViewProperties) context.getValue();
        String jbsValue = "";
        if (defaultViewProperties != null)
        {
            final JBSJavaBeanSpec spec = defaultViewProperties.getWidgetJBSSpec();
            if (spec != null)
            {
                // Only the first bean with the property name is used, the same rule as for the
                // page size.
                final List<JBSPropertyBean> l = spec.getJBSPropertiesBean(decodedStrings[118]);
                if (l != null && !l.isEmpty())
                {
                    jbsValue = l.get(0).getParamValue();
                }
            }
        }

        // Shown only when the node is a foreign key or already has a value. For example, a non-key
        // node with an empty value returns here, while a foreign key with no value still gets an
        // empty input.
        if (!(node.isForeignKey() || !StringUtils.isEmpty(jbsValue)))
            return;

        // The border's label spec uses the localized label string, and the pane keeps the label
        // and description messages themselves.
        final UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_Dma_DefaultView_AdvancedSelection_Label());
        pane.setDescription(DMAMessages.get_Dma_DefaultView_Widget_ViewForAdvancedSelection_Description());
        context.startBorder(false, new UIFormLabelSpec(pane, DMAMessages.get_Dma_DefaultView_AdvancedSelection_Label().formatMessage(context.getLocale())));

        context.startTableFormRow();
        final UIFormRow row1bis = context.newFormRow();
        row1bis.setLabelDisplayed(false);
        context.startFormRow(row1bis);

        context.add(decodedStrings[112]);

        context.add(decodedStrings[119]);
        // The stored value is escaped for a double-quoted HTML attribute before being written
        // inside the input markup.
        context.add(com.daldador.base.misc.ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(jbsValue));
        context.add_cr(decodedStrings[114]);

        // Key/value pairs handed to the AJAX toggle button: one fixed entry, then four web names
        // of table-reference fields.
        final Map<String, String> options = new HashMap<String, String>();

        // Fixed option whose key and value are both taken from the fragment table.
        options.put(decodedStrings[110], decodedStrings[116]);

        // Values are web names of the table reference paths

        // 1. internal table path

        final String webNameTableRefInternal = context.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced))
                .add(TableRefBean.Paths.TABLEREF).add(TableRefBean.Paths.INTERNAL_TABLE_PATH));

        // The path climbs two levels above the current node to ConstraintsAdvanced and then into
        // the table reference bean, so the web name points at a field outside this node's default
        // view.
        options.put(decodedStrings[115], webNameTableRefInternal);

        // 2. external table path

        final String webNameTableRefExternal = context.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced))
                .add(TableRefBean.Paths.TABLEREF).add(TableRefBean.Paths.EXTERNAL_TABLE_PATH));

        options.put(decodedStrings[121], webNameTableRefExternal);

        // 3. container adaptation path

        final String webNameContainerAdaptation = context.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced))
                .add(TableRefBean.Paths.TABLEREF).add(TableRefBean.Paths.CONTAINER_ADAPTATION));

        options.put(decodedStrings[120], webNameContainerAdaptation);

        // 4. container home path

        final String webNameContainerHome = context.getWebNameForPath(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced))
                .add(TableRefBean.Paths.TABLEREF).add(TableRefBean.Paths.CONTAINER_HOME));

        options.put(decodedStrings[108], webNameContainerHome);

        // The toggle button receives the options map, so its AJAX request can carry the values of
        // the four table-reference fields by their web names.
        AjaxWizardHelper.displayAjaxToggleButton(context, decodedStrings[109], decodedStrings[113], null, options);

        context.add(decodedStrings[106]);
        context.add(decodedStrings[117]);
        // Written between fixed fragments so any message appears inside the section's markup.
        displayViewForAdvancedSelectionValidationMessage(context);
        context.add(decodedStrings[111]);

        context.endFormRow();

        context.endTableFormRow();
        context.endBorder();

    }

    /**
     * Writes server-side validation messages for the current node into the builder. With
     * useElementType zero, it keeps items of INFO severity or above whose subject TNode is at the
     * current path and whose message internal id matches a fixed id, and writes each one. When
     * useElementType is non-zero these filters do not apply, and the loop stops after writing the
     * first item.
     */
    private void displayViewForAdvancedSelectionValidationMessage(UIResponseContext context)
    {

        /*
         * Displays the matching server-side validation messages reported on the current node
         */
        final ValidationReport vr = getCurrentEntity(context).getRecord().getValidationReport();
        final UIBuilder builder = UIContextBridge.getBuilder(context);

        // The iterator covers INFO and every higher severity, so informational messages are
        // included.
        final ValidationReportItemIterator it = vr.getItemsOfSeverityOrMore(Severity.INFO);

        while (it.hasNext())
        {

            final ValidationItem item = (ValidationItem) it.nextItem();
            final ValidationReportItemSubjectTNodeAware subject = item.getSubjectTNodeAware();

            // Each filter skips an item only when useElementType is zero.
            if (subject == null && !(useElementType != 0))
                continue;

            final TNode node = subject.getTNode();

            if (node == null && !(useElementType != 0))
                continue;

            // Compares the current path in the adaptation with the subject node's path, so only
            // messages reported on this node pass.
            if (!context.getPathInAdaptation().equals(node.getPathInAdaptation()) && !(useElementType != 0))
                continue;

            final UserMessage msg = item.getMessage();

            if (msg == null && !(useElementType != 0))
                continue;

            // Only messages with this one internal id are written; other messages on the same node
            // are skipped.
            if (!decodedStrings[104].equals(msg.getInternalId()) && !(useElementType != 0))
                continue;

            // Each message becomes a block whose CSS class comes from getCSSClass applied to the
            // message severity, with the full user message added through
            // addSafeInnerHTML_fullUserMessage.
            builder.add(decodedStrings[102]).add(getCSSClass(msg.getSeverity())).add(decodedStrings[103]).addSafeInnerHTML_fullUserMessage(msg)
                    .add(decodedStrings[105]);

            // When useElementType is non-zero, only the first item reaching this point is written.
            if (useElementType != 0)
                break;
        }

    }

    /**
     * Reads the submitted form back. Associations go to validateInputForAssociation. Other nodes
     * take the display mode from a request parameter named after the web name and then the widget
     * value.
     */
    @Override
    public void validateInput(UIRequestContext context)
    {
        /* Case of Association */
        final DmpEntity entity = DmpFactory.newEntityForRead(context.getValueContext());

        if (entity.isAssociationNode())
        {
            /*
             * Validation of Default View information for Association
             */
            validateInputForAssociation(context);
            return;
        }

        // Optional parameter named from the web name plus a suffix, so each node reads its own
        // field.
        final String selectedOld = context.getOptionalRequestParameterValue(context.getWebName() + decodedStrings[67]);
        // The raw parameter string is stored as the new display mode without checking it against
        // the known flags; displayModeRadioButton later treats unknown flags as default.
        context.getValueContext(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_DisplayMode.getLastStep())).setNewValue(selectedOld);

        // Runs for every non-association node, including those where displayWidget showed nothing.
        validateWidget(context);
    }

    /**
     * Reads the page size entered in the integer widget. An empty value clears the widget bean
     * spec. Otherwise a one-property spec holding the value replaces the spec on the current
     * DefaultViewProperties bean, and the bean is stored back as the node's new value.
     */
    private void validateInputForAssociation(UIRequestContext context)
    {
        final DMABuiltInDataTypesTypedObject newSchemaDef = new DMABuiltInDataTypesTypedObject(context.getPathInAdaptation());
        // A new typed object for the current path reads and checks the submitted integer, matching
        // the one registered in displayAssociationPageSize.
        final String value = newSchemaDef.validateUIComponent(SchemaTypeName.XS_INTEGER, context);

        // An empty result clears the widget spec on its own path, rather than writing an empty
        // property.
        if (StringUtils.isEmpty(value))
            context.getValueContext(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_WidgetJBSSpec.getLastStep())).setNewValue(null);
        else
        {
            // The existing bean is changed in place and then set as the new value of the whole
            // value context.
            final DefaultViewProperties defaultViewProperties = (DefaultViewProperties) context.getValue();

            final JBSJavaBeanSpec spec = new JBSJavaBeanSpec();
            final List<JBSPropertyBean> l = new ArrayList<JBSPropertyBean>();
            // The spec always holds exactly one property, so any other properties of a previous
            // spec are replaced.
            l.add(new JBSPropertyBean(decodedStrings[5], value));
            spec.setParam(l);

            defaultViewProperties.setWidgetJBSSpec(spec);
            // Setting the whole bean stores the new widget spec together with the bean's other
            // properties.
            context.getValueContext().setNewValue(defaultViewProperties);
        }
    }

    /**
     * Stores the advanced-selection value. The request parameter has a fixed name, not one built
     * from the web name. An empty value clears the widget spec; otherwise a single trimmed
     * property is stored, so an input of "  myView " is saved as "myView".
     */
    private void validateWidget(UIRequestContext context)
    {
        // Optional parameter: a missing parameter is handled by the same empty test as a blank
        // one.
        final String viewForAdvancedSelectionNewVal = context.getOptionalRequestParameterValue(decodedStrings[1]);

        final Path widgetJBSSpecPath = MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_WidgetJBSSpec.getLastStep().toSelfPath();

        if (StringUtils.isEmpty(viewForAdvancedSelectionNewVal))
            context.getValueContext(widgetJBSSpecPath).setNewValue(null);
        else
        {
            final JBSJavaBeanSpec spec = new JBSJavaBeanSpec();
            final List<JBSPropertyBean> l = new ArrayList<JBSPropertyBean>();
            // Only the non-empty branch trims, and the spec holds exactly one property bean.
            l.add(new JBSPropertyBean(decodedStrings[0], viewForAdvancedSelectionNewVal.trim()));
            spec.setParam(l);

            context.getValueContext(widgetJBSSpecPath).setNewValue(spec);
        }
    }

    /**
     * Turns the encoded literal into a mutable char array for decodeString. A one-character input
     * has its character XORed with 35 here, so that character is XORed twice: with 35 here and
     * with 63 for position 0 in decodeString.
     */
    private static char[] decodeChars(final String encodedChars)
    {
        final char[] ac = encodedChars.toCharArray();

        // Inputs of two or more characters are returned unchanged.
        if (ac.length < 2)
            ac[0] = (char) (ac[0] ^ 35);

        return ac;
    }

    /**
     * XORs each character in place with the key for its position and returns the interned result.
     * The array passed in is modified, which is why each call site builds a new array through
     * decodeChars.
     */
    private static String decodeString(final char[] chars)
    {
        // Position-dependent key; for example, position 7 uses key 23 because 7 % 5 is 2.
        for (int i = 0, l = chars.length; l > i; ++i)
            chars[i] = (char) (chars[i] ^ xorKey(i));

        // Interning makes the strings shared; the comparisons elsewhere in the class still use
        // equals.
        return new String(chars).intern();
    }

    // Key applied to the character at the given position
    private static int xorKey(final int index)
    {
        // Key cycle of length five, repeating every five positions: 63, 69, 23, 65, then 35 for
        // remainder 4. The index is never negative here, so the default branch is reached only for
        // remainder 4.
        switch (index % 5)
        {

        case 0:
            return 63;

        case 1:
            return 69;

        case 2:
            return 23;

        case 3:
            return 65;

        default:
            return 35;
        }
    }

}
