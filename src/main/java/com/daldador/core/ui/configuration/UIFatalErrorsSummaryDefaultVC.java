/*
 * Renders only the fatal-level error summary: doResponse casts to UIFatalErrorsSummary and
 * delegates to the inherited addItemsWithLevel with Severity.FATAL.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.text.Severity;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIFatalErrorsSummary;

public final class UIFatalErrorsSummaryDefaultVC extends UIErrorsSummaryAbstractVC {
    @Override
    public final void doResponse(UIComponent uiComponent, UIBuilder uiBuilder) {
        // A component of any other type fails here with ClassCastException.
        this.addFatalErrors((UIFatalErrorsSummary)uiComponent, uiBuilder);
    }

    private final void addFatalErrors(UIFatalErrorsSummary uiFatalErrorsSummary, UIBuilder uiBuilder) {
        // The summary component itself is not passed on; only the level and the builder are.
        this.addItemsWithLevel(Severity.FATAL, uiBuilder);
    }
}
