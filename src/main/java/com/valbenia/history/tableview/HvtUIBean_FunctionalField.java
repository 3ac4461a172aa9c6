/*
 * Renders history values of a field that may reference another table, in both detail and
 * table-cell form. Before the value, addOperationInfo writes a small badge built from the record's
 * operation: the first letter of a localized operation label, an optional tooltip and an optional
 * color from getOperationColor. When the node has a table-reference facet and its value is a
 * String, buildFacetButton resolves the referenced table in the history context and builds an
 * icon-only preview button that selects the matching record by primary key. In table cells, list
 * nodes show only a localized "see details" message. getOperationValue and getOperationFieldPath
 * read a per-field operation value stored under the table's operation-fields step.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.List;
import java.util.Locale;

public final class HvtUIBean_FunctionalField extends HistoryViewBaseEditor {
    // Add individual value with transformation in history
    @Override
    public void addForDisplay(final UIResponseContext context) {
        final TNode node = (TNode) context.getNode();
        final String value = displayNodeValue(context, node);

        // Add operation information
        addOperationInfo(context, node);

        // The value goes through addSafeInnerHTML between string-table entries 2 and 3, after the
        // badge written just above.
        context.add(encodedStrings[2]);
        context.addSafeInnerHTML(value);
        context.add(encodedStrings[3]);

        final SchemaFacetTableRef functionalTableRef = node.getFacetOnTableReference();
        // Without a table-reference facet, or when no button can be built, the badge and the value
        // are the whole output.
        if (functionalTableRef == null) {
            return;
        }

        final UIButtonSpecJSAction button = buildFacetButton(context, functionalTableRef);
        if (button == null) {
            return;
        }

        context.addButtonJavaScript(button);
    }

    /**
     * This class overrides addEmptyValueText to write the operation badge, so list rendering also
     * gets the badge before the inherited list output.
     */
    @Override
    public void addList(final UIResponseContext context) {
        // Add operation information
        addEmptyValueText(context);

        super.addList(context);
    }

    // Add individual value in history
    @Override
    public void addForDisplayInTable(final UIResponseContext context) {
        final UIBuilder builder = UIContextBridge.getBuilder(context);
        final TNode node = (TNode) context.getNode();

        // toString is called directly on the OPERATION value, so the record must hold one here; a
        // null value would throw NullPointerException.
        final String operation =
                context.getValue(node.getTableNode().getPathInSchema().add(HvtSchemaConstants.OPERATION)).toString();

        // getOperationColor returns null for operations it does not color, and the cell then keeps
        // its default background.
        final String backgroundColor = getOperationColor(context, operation);
        if (backgroundColor != null) {
            context.getTableCellStyleHandler().setBackgroundColor(backgroundColor);
        }

        // For a non-empty list, only a "see details" message is shown
        if (node.isList()) {
            final List<?> occurrences = (List<?>) context.getValue();
            // A null or empty list adds nothing to the cell, but the method still returns, so list
            // nodes never reach the scalar path below.
            if (occurrences != null && !occurrences.isEmpty()) {
                final String propertiesText = builder.getMessageLocalized(EbxMessages.get__general_SeeDetails());
                // The localized message sits between entries 1 and 0.
                final String msg = encodedStrings[1] + propertiesText + encodedStrings[0];
                context.add(msg);
            }
            return;
        }

        final String value = displayNodeValue(context, node);
        // Escaped once here because this path writes with add rather than addSafeInnerHTML; each
        // branch below outputs this escaped form.
        final String safeValue = ValueToHTMLEscaping.INNER_HTML.escape(value);

        final SchemaFacetTableRef functionalTableRef = node.getFacetOnTableReference();

        if (functionalTableRef == null) {
            // No facet, so the cell gets plain escaped text only.
            context.add(safeValue);
            return;
        }

        final UIButtonSpecJSAction button = buildFacetButton(context, functionalTableRef);
        if (button == null) {
            context.add(safeValue);

            if (Hvt_Bridge.breakFlag == 0) {
                return;
            }
        }

        // The escaped value and the button share the cell, with the button placed on the right.
        context.setCellContentWithButtonOnRight(safeValue, button);
    }

    /**
     * Overriding this hook means any inherited code that calls addEmptyValueText writes the
     * operation badge instead.
     */
    @Override
    protected void addEmptyValueText(final UIResponseContext context) {
        final TNode node = (TNode) context.getNode();
        addOperationInfo(context, node);
    }

    /**
     * Returns null instead of failing in several cases: a null or non-String value, a referenced
     * table that cannot be resolved in history, or any Exception thrown along the way, since the
     * catch swallows them all. Callers treat null as "show the value without a button".
     */
    private UIButtonSpecJSAction buildFacetButton(final UIResponseContext context,
            final SchemaFacetTableRef functionalTableRef) {
        try {
            final Object value = context.getValue();
            if (value == null) {
                return null;
            }

            // Not a String. This field has another type, we ignore the facet.
            //
            if (!(value instanceof String)) {
                return null;
            }

            // Return a Table object from a SchemaFacetTableRef in history context
            //
            final AdaptationTable table =
                    SchemaFacetUtils.getTableOrNullForHistory(functionalTableRef, context.getValueContext());

            if (table == null) {
                return null;
            }

            // The raw String value serves as the primary key of the functional table obtained
            // through Hvt_Bridge, and the predicate keeps null and empty-string keys distinct.
            final String predicate =
                    XPathUtils.buildPrimaryKeyPredicate_distinguishNullAndEmptyStrings(Hvt_Bridge.getFunctionalTable(table), (String) value);

            final Path path = table.getTablePath();
            // The formatted table path joined with the predicate forms the selection expression
            // later passed to component.select.
            final String XPathExpression = path.format() + "" + predicate + "";

            // Create the Component
            final UIHttpManagerComponent component =
                    UIHttpManagerComponentBridge.create((SessionImpl) context.getSession(), UIContextBridge.getBuilder(context));

            // Set the target
            final Adaptation mainAdaptation = table.getContainerAdaptation();
            // The component targets the home key and dataset name of the referenced table's
            // container, so the preview opens the referenced record rather than the current one.
            final AdaptationName mainAdaptationName = mainAdaptation.getAdaptationName();

            // Select the target
            component.select(mainAdaptation.getHome().getKey(), mainAdaptationName, XPathExpression);
            // Set the history content type
            UIHttpManagerComponentBridge.setContentType(CfContentType.HISTORY, component);

            // select and the HISTORY content type are both set before this call, so the preview is
            // built from a history-mode component already pointing at the record.
            final UIButtonSpecJSAction result = context.buildButtonPreview(component);
            // ICON_ONLY keeps the button small enough to sit beside the value in a table cell.
            result.setButtonLayout(UIButtonLayout.ICON_ONLY);

            return result;
        } catch (final Exception exception) {
            return null;
        }
    }

    /**
     * Appends the first character of the matching localized label to an initially empty
     * abbreviation; if no branch matches, the abbreviation stays empty and the tooltip stays null,
     * so no tooltip attribute is written.
     */
    private void addOperationInfo(final UIResponseContext context, final SchemaNode node) {
        final Locale locale = context.getLocale();

        String operationAbbreviation = "";
        String operationAbbreviationTooltip = null;
        String operationColor = null;

        final String operation =
                context.getValue(node.getTableNode().getPathInSchema().add(HvtSchemaConstants.OPERATION)).toString();

        // Creation
        if ("".equals(operation)) {
            final String creationLabel = UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Creation().formatMessage(locale);
            // charAt(0) requires a non-empty localized label; an empty one would throw
            // StringIndexOutOfBoundsException.
            operationAbbreviation += creationLabel.charAt(0);

            operationAbbreviationTooltip = UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Created().formatMessage(locale);
        }
        // Deletion
        else if ("".equals(operation)) {
            final String deletionLabel =
                    UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Deletion().formatMessage(locale);
            operationAbbreviation += deletionLabel.charAt(0);

            operationAbbreviationTooltip = UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted().formatMessage(locale);
        }

        // Update
        else if ("".equals(operation)) {
            // Changed to non-inherited
            if ("".equals(getOperationValue(context))) {
                final String updateLabel =
                        UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Modification().formatMessage(locale);
                operationAbbreviation += updateLabel.charAt(0);

                operationAbbreviationTooltip =
                        UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_ModifiedToNonInherited().formatMessage(locale);
            }

            // Changed to inherited
            if ("".equals(getOperationValue(context))) {
                // This check is a separate if, not an else-if; when both per-field checks match,
                // two letters are appended and this tooltip replaces the earlier one.
                final String updateLabel =
                        UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Modification().formatMessage(locale);
                operationAbbreviation += updateLabel.charAt(0);

                operationAbbreviationTooltip =
                        UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Inherited().formatMessage(locale);
            }
        }

        // The color comes from the same operation string as the cell background, so the badge and
        // the cell tint agree.
        operationColor = getOperationColor(context, operation);

        // Output order: entries 4, 5 and 6, then the color part only if a color exists, the
        // tooltip part only if a tooltip exists, then the abbreviation and closing entry 9.
        context.add(encodedStrings[4]);
        context.add(encodedStrings[5]);
        context.add(encodedStrings[6]);
        if (operationColor != null) {
            context.add(encodedStrings[8])
                    .add(operationColor)
                    .add("");
        }
        context.add("");
        if (operationAbbreviationTooltip != null) {
            context.add(encodedStrings[7]).add(operationAbbreviationTooltip).add("");
        }
        context.add("");
        context.add(operationAbbreviation);
        context.add(encodedStrings[9]);
    }

    /**
     * The first two branches return the configured creation or deletion color whenever they match.
     * The third returns the update color only for technical fields, or when the per-field
     * operation value matches one of two codes; otherwise the result is null.
     */
    private String getOperationColor(final UIResponseContext context, final String operation) {
        final UIBuilder builder = UIContextBridge.getBuilder(context);
        final AbstractManagerContext managerContext = builder.getManagerContext();

        String operationColor = null;

        if ("".equals(operation)) {
            operationColor = managerContext.getHistoryTableViewSettings().getTableHistoryViewCreationColor();
        } else if ("".equals(operation)) {
            operationColor = managerContext.getHistoryTableViewSettings().getTableHistoryViewDeletionColor();
        } else if ("".equals(operation)) {
            final Path fieldPath = context.getPathInAdaptation();
            if (HvtUtils.isTechnicalField(fieldPath)
                    || "".equals(getOperationValue(context))
                    || "".equals(getOperationValue(context))) {
                operationColor = managerContext.getHistoryTableViewSettings().getTableHistoryViewUpdateColor();
            }
        }

        return operationColor;
    }

    /**
     * A missing per-field value yields null, and String.equals(null) is false, so the callers'
     * comparisons simply fail instead of throwing.
     */
    private String getOperationValue(final UIResponseContext context) {

        final Path operationFieldPath = getOperationFieldPath(context);
        final Object value = context.getValue(operationFieldPath);
        if (value == null) {
            return null;
        }

        return value.toString();
    }

    /**
     * For a field inside a complex list, the list ancestor's path is used instead of the field's
     * own path. The result is the owning table's schema path, then OPERATION_FIELDS_STEP, then
     * that adaptation path.
     */
    private Path getOperationFieldPath(final UIResponseContext context) {

        // Get schema node
        SchemaNode node = context.getNode();

        // Use the list ancestor, if there is one.
        final TNode firstListAncestorInAdaptation = ((TNode) node).getFirstListAncestorInAdaptation();
        // Only a complex list ancestor replaces the node; a field under a simple list keeps its
        // own path.
        if (firstListAncestorInAdaptation != null && firstListAncestorInAdaptation.isComplex()) {
            node = firstListAncestorInAdaptation;
        }

        // Extract full path from schema node
        final Path path = node.getPathInAdaptation();

        final SchemaNode ownerTableSchemaNode = node.getTableNode();
        // The full adaptation path is appended unchanged; nothing is stripped from it.
        final Path relativePath = path;

        // The field path under the operation fields step of the table
        return ownerTableSchemaNode.getPathInSchema().add(HvtSchemaConstants.OPERATION_FIELDS_STEP).add(relativePath);
    }

    // ----------------------------------------------------------------------
    // Static string encoding
    // ----------------------------------------------------------------------

    private final static String[] encodedStrings;
    static {
        final String[] stringsToEncode =
        {
                "", "", "", "", "",
                "", "", "", "", "" };

        // Built once at class load; every instance reads the same table.
        final String[] encodedStrings0 = new String[stringsToEncode.length];
        for (int i = 0; i < stringsToEncode.length; i++) {
            final char[] chars = decodeChars(stringsToEncode[i]);
            encodedStrings0[i] = decodeString(chars);
        }
        encodedStrings = encodedStrings0;
    }

    private static char[] decodeChars(final String encodedString) {
        final char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            // Strings shorter than two characters get an extra XOR on their first character
            chars[0] = (char) (chars[0] ^ 0xB);
        }
        return chars;
    }

    private static String decodeString(final char[] chars) {
        // XOR each character with a key that cycles every five positions
        for (int i = 0, n = chars.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                chars[i] = (char) (chars[i] ^ '0');
                continue;
            case 1:
                chars[i] = (char) (chars[i] ^ 4);
                continue;
            case 2:
                chars[i] = (char) (chars[i] ^ '\f');
                continue;
            case 3:
                chars[i] = (char) (chars[i] ^ '\t');
                continue;
            default:
                chars[i] = (char) (chars[i] ^ 0xB);
                continue;
            }
        }
        // intern makes equal entries share one pooled String.
        return new String(chars).intern();
    }

}
