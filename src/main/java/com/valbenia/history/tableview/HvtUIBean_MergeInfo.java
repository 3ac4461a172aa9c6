/*
 * Renders the merge-information field of a history record. Both display forms write the formatted
 * value, then call addSubSessionLink when the manager context has sub-session links enabled. That
 * method creates a sub-session component in history mode, scoped to the node, and builds a view of
 * the merged data spaces from the context. When a matching history record exists, it adds that
 * record's user name and an icon-only preview button that filters the history table by functional
 * primary key. Without such a record it lists the display names of the merged data spaces, joined
 * by buildMergedSpaceNames.
 */
package com.valbenia.history.tableview;

import com.daldador.base.text.UserMessageRef;
import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.cce.history.CfCache;
import com.valbenia.history.repository.HvgDataSpaceUIBean;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceKeyBridge;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class HvtUIBean_MergeInfo extends HistoryViewBaseEditor {
    // Add individual value with transformation in history
    @Override
    public void addForDisplay(final UIResponseContext context) {
        final UIBuilder builder = UIContextBridge.getBuilder(context);
        final AbstractManagerContext managerContext = builder.getManagerContext();

        final TNode node = (TNode) context.getNode();
        final String value = displayNodeValue(context, node);

        // Whatever addEmptyValueText writes comes before the wrapped value.
        addEmptyValueText(context);

        // The value sits between entries 4 and 5, and the optional link follows it.
        context.add(encodedStrings[4]).add(value).add(encodedStrings[5]);

        if (managerContext.isDisplayingSubSessionLink()) {
            addSubSessionLink(context);
        }
    }

    // Add individual value in history
    @Override
    public void addForDisplayInTable(final UIResponseContext context) {
        final UIBuilder builder = UIContextBridge.getBuilder(context);
        final AbstractManagerContext managerContext = builder.getManagerContext();

        final TNode node = (TNode) context.getNode();
        // Only a non-null technical color is applied to the cell.
        final String backgroundColor = getTechnicalColor(context);
        if (backgroundColor != null) {
            context.getTableCellStyleHandler().setBackgroundColor(backgroundColor);
        }

        // Add value
        final String value = displayNodeValue(context, node);
        // The value is added as displayNodeValue returned it; this method applies no extra
        // escaping.
        context.add(value);

        // Add sub session link
        if (managerContext.isDisplayingSubSessionLink()) {
            addSubSessionLink(context);
        }
    }

    private void addSubSessionLink(final UIResponseContext context) {
        // Content type, service and scope are set before the view is built; when
        // createViewFromContext returns null the method returns and adds nothing.
        final UIHttpManagerComponent component = context.createWebComponentForSubSession();

        UIHttpManagerComponentBridge.setContentType(CfContentType.HISTORY, component);
        component.setService(ServiceKeyBridge.HISTORY);
        component.setScope(UIHttpManagerComponent.Scope.NODE);

        final HvtViewOnMergedDataSpaces mergeInfo = HvtViewOnMergedDataSpaces.createViewFromContext(context);
        if (mergeInfo == null) {
            return;
        }

        // The component's history mode follows the mode of the merged-space view.
        UIHttpManagerComponentBridge.setHistoryMode(component, mergeInfo.getMode());

        final AdaptationTable historyTable = mergeInfo.getHistoryTable();
        final Adaptation toHistoryAdapation = historyTable.getContainerAdaptation();
        final XPathPredicateFilter recordFilter = mergeInfo.getXPathPredicateOnFunctionalPrimaryKey();

        // The first matching history row decides the branch: present, link to it; absent, list the
        // merged spaces.
        final Adaptation recordInHistory = mergeInfo.getFirstMatchingAdaptation();

        if (recordInHistory == null) {
            addMergedDataSpaces(mergeInfo.getMergedChildren(), context);
            return;
        }

        // The filter is the formatted history-table path joined with the primary-key predicate's
        // XPath expression.
        final String filter =
                historyTable.getTablePath().format() + "" + recordFilter.toXPathExpression() + "";

        component.select(toHistoryAdapation.getHome().getKey(), toHistoryAdapation.getAdaptationName(), filter);

        // Unlike the functional-field button, this preview is built from the component's URI with
        // parameters.
        final UIButtonSpecJSAction result = context.buildButtonPreview(component.getURIWithParameters());
        result.setButtonLayout(UIButtonLayout.ICON_ONLY);

        final String userName = recordInHistory.getString(HvtSchemaConstants.USER);
        if (userName == null) {
            context.add("");
            if (Hvt_Bridge.breakFlag != 0) {
                context.add(displayUserName(context, userName));
            }
        } else {
            context.add(displayUserName(context, userName));
        }
        // In this branch the button always follows the user-name output.
        context.addButtonJavaScript(result);
    }

    /**
     * Writes the tooltip wrapper (entries 3 and 2 around the tooltip text), then the localized
     * message holding the joined space names, then closing entry 1.
     */
    private void addMergedDataSpaces(final List<CfCache> mergeInfo, final UIResponseContext context) {
        final Repository repository = context.getValueContext().getHome().getRepository();
        final Locale locale = context.getLocale();

        final String tooltipMessage =
                UiMessages.get_UIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Tooltip().formatMessage(locale);

        // The tooltip text passes through replaceDoubleQuoteByHtmlQuote before it is placed inside
        // the wrapper entries.
        final String tooltip = TextUtils.replaceDoubleQuoteByHtmlQuote(tooltipMessage);
        final String tooltipElement = encodedStrings[3] + tooltip + encodedStrings[2];

        context.add(tooltipElement);
        final UserMessageRef titleMessage =
                UiMessages.get_UIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Text(buildMergedSpaceNames(mergeInfo, repository, locale));
        context.add(titleMessage);
        context.add(encodedStrings[1]);
    }

    /**
     * For each CfCache entry, maps its merged home history id to a home name through HistoryTables
     * and then to a display name. Entry 0 is the separator, added only while iter.hasNext is true.
     * Example: spaces A, B, C give A, sep, B, sep, C with no trailing separator; an empty list
     * returns the initial empty result.
     */
    private String buildMergedSpaceNames(final List<CfCache> mergeInfo, final Repository repository, final Locale locale) {
        final boolean breakFlag = Hvt_Bridge.breakFlag != 0;
        String mergedSpaceNames = "";

        for (final Iterator<CfCache> iter = mergeInfo.iterator(); iter.hasNext();) {
            final CfCache spaceInfo = iter.next();

            final int historyId = spaceInfo.getMergedHomeHistoryId();
            final String spaceKeyName = HistoryTables.getHomeNameForHistoryHomeId(historyId, repository);
            final String dataSpaceName = HvgDataSpaceUIBean.getDataSpaceNameForDisplay(spaceKeyName, repository, locale);

            mergedSpaceNames += dataSpaceName;
            if (iter.hasNext()) {
                mergedSpaceNames += encodedStrings[0];
            }

            if (breakFlag) {
                break;
            }
        }

        return mergedSpaceNames;
    }

    // ----------------------------------------------------------------------
    // Static string encoding
    // ----------------------------------------------------------------------

    private final static String[] encodedStrings;
    static {
        final String[] stringsToEncode =
        {
                "",
                "",
                "",
                "", "",
                "" };

        // Filled once at class load and shared by every instance.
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
            chars[0] = (char) (chars[0] ^ 0x1D);
        }
        return chars;
    }

    private static String decodeString(final char[] chars) {
        // XOR each character with a key that cycles every five positions
        for (int i = 0, n = chars.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                chars[i] = (char) (chars[i] ^ '9');
                continue;
            case 1:
                chars[i] = (char) (chars[i] ^ 0x13);
                continue;
            case 2:
                chars[i] = (char) (chars[i] ^ '>');
                continue;
            case 3:
                chars[i] = (char) (chars[i] ^ 'a');
                continue;
            default:
                chars[i] = (char) (chars[i] ^ 0x1D);
                continue;
            }
        }
        // intern lets equal entries share one pooled String.
        return new String(chars).intern();
    }

}
