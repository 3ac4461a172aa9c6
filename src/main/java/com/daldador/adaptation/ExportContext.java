package com.daldador.adaptation;

import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.ui.UIBuilder;

final class ExportContext {
    private final AbstractBuilder builder;
    private final ProcedureContextImpl procedureContext;

    private boolean flag = false;

    private Adaptation adaptation;

    private boolean secondFlag;

    private int rowLimit;

    protected ExportContext(AbstractBuilder builder, ProcedureContextImpl procedureContext) {
        if (procedureContext == null)
            throw new IllegalArgumentException(encodedStrings[1]);

        this.builder = builder;
        this.procedureContext = procedureContext;
    }

    protected AbstractBuilder getBuilder() {
        return this.builder;
    }

    /** Pre condition, builder is a UIBuilder */
    protected UIBuilder getUIBuilder() {
        return (UIBuilder) builder;
    }

    protected boolean isUiBuilder() {
        return (builder != null && UIBuilder.class.isInstance(builder));
    }

    protected ProcedureContextImpl getProcedureContext() {
        return procedureContext;
    }

    protected SessionPermissionsImpl getPermissions() {
        return (SessionPermissionsImpl) procedureContext.getSession().getPermissions();
    }

    protected SessionImpl getSession() {
        return (SessionImpl) procedureContext.getSession();
    }

    protected DisplayPolicyImpl getDisplayPolicy() {
        if (isUiBuilder())
            return builder.getDisplayPolicy();

        return getProcedureContext().getCfSession().getDisplayPolicy();
    }

    /** The display policy of the values written, as seen by the user. */
    protected DisplayPolicyImpl getDisplayPolicyImpl() {
        return getDisplayPolicy();
    }

    /** Labels are rendered as on screen when the export runs from the user interface. */
    protected boolean useLabelRenderer() {
        return isUiBuilder();
    }

    /** The rights that restrict what is exported (see ExportSpec#isCheckAccessRules()). */
    protected SessionPermissionsImpl getAccessChecker() {
        return getPermissions();
    }

    /**
     * Whether the access rights of the user are exported instead of the values (the flag
     * of the permission of each node).
     */
    protected final boolean isFilteringEnabled() {
        return secondFlag;
    }

    /** Whether the records exported are followed one by one, to tell the last one written. */
    protected final boolean isStreaming() {
        return flag;
    }

    /** Records the record just written; null at the end of the records. */
    protected final void streamAdaptation(Adaptation record) {
        setAdaptation(record);
    }

    /** The most records exported from a table, 0 for all. */
    protected int getMaxOccurrences() {
        return getRowLimit();
    }

    protected final boolean isFlag() {
        return flag;
    }

    protected final void setFlag(boolean value) {
        flag = value;
    }

    protected final String getPredicate() {
        if (adaptation == null)
            return null;
        else
            return adaptation.toXPathPredicateString();
    }

    protected final void setAdaptation(Adaptation adaptation) {
        this.adaptation = adaptation;
    }

    protected final void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    protected final boolean isSecondFlag() {
        return secondFlag;
    }

    protected final void setRowLimit(int rowLimit) {
        if (rowLimit < 0)
            throw new IllegalArgumentException(encodedStrings[0]);
        this.rowLimit = rowLimit;
    }

    protected int getRowLimit() {
        return this.rowLimit;
    }

    private static final String[] encodedStrings = { decodeString(toXorChars("")),
            decodeString(toXorChars("")) };

    /** Decodes the obfuscated string constants of this class. */
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x59;
        }
        return chars;

    }

    private static String decodeString(char[] str) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] str2 = str;
        for (int i = 0, len = str2.length; i < len; i++) {
            char c = str2[i];
            int id = i % 5;
            int val;
            switch (id) {
            case 0:
                val = 42;
                break;
            case 1:
                val = 91;
                break;
            case 2:
                val = 38;
                break;
            case 3:
                val = 102;
                break;
            case 4:
                val = 89;
                break;
            default:
                val = id;
                break;
            }
            stringBuilder.append((char) (c ^ val));
        }
        return stringBuilder.toString().intern();
    }

}
